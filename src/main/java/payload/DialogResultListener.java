package payload;

import java.util.Map;

/**
 * The data of a received FCM message; isKarteMessage is true when KARTE sent it (push or mass
 * push).
 */
public final class DialogResultListener {
    public final Map<String, String> data;
    public final boolean isKarteMessage;

    public DialogResultListener(Map<String, String> data) {
        this.data = data;
        this.isKarteMessage = "true".equals(data.get("krt_push_notification"))
                || "true".equals(data.get("krt_mass_push_notification"));
    }
}
