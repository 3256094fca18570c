/*
 * Init and release hooks; ManagedIndexer calls release on close.
 */
package app.model2;

public interface Lifecycle {
    void init();
    void release();
}
