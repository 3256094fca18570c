package app.modules;

import android.content.Intent;

/**
 * A module that sees the intent of every activity KarteApp watches being created or started.
 */
public interface IntentHandler extends Module {
    void handle(Intent intent);
}
