package app.core;

/**
 * Marker for a transformer that can be combined with others (CompositeTransformer).
 */
public interface Capability {
}
