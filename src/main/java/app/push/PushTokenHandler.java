package app.push;

/**
 * Hands a token fetched from Firebase back to the Registrar that asked for it.
 */
public final class PushTokenHandler {
    public final Registrar this$0;

    public PushTokenHandler(Registrar registrar) {
        this.this$0 = registrar;
    }
}
