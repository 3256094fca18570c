/*
 * Defines a single operation that maps one string to another.
 */
package app.core;

public interface StringTransformer {
    String transform(String s);
}
