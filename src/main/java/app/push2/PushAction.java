/*
 * Push actions, each tied to the string that PushIntent matches against an incoming intent's event
 * name extra.
 */
package app.push2;

public enum PushAction {
    MESSAGE_CLICK("message_click"),
    MESSAGE_IGNORE("message_ignore");

    public static final Companion Companion = new Companion();
    private final String value;

    public static final class Companion {
    }

    private PushAction(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
