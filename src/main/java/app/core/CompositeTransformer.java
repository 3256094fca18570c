/*
 * Combines string transformation and capability marking in one type, adding no members of its own.
 */
package app.core;

public interface CompositeTransformer extends StringTransformer, Capability {
}
