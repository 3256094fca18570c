/*
 * Two tracking endpoint kinds, each supplying its own path segment through an overridden abstract
 * method.
 */
package app.tracking;

public enum TrackEndpoint {
    DEFAULT {
        @Override
        public String getTrackEndpointPath() {
            return "track";
        }
    },
    INGEST {
        @Override
        public String getTrackEndpointPath() {
            return "ingest";
        }
    };

    public abstract String getTrackEndpointPath();
}
