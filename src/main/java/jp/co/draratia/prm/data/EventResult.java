/*
 * Holds a value that getContentIfNotHandled hands out once, returning null on later calls;
 * peekContent returns it regardless and getHasBeenHandled reports whether it was taken.
 */
package jp.co.draratia.prm.data;

public class EventResult<T> {
    private boolean hasBeenHandled;
    private final T content;

    public EventResult(T content) {
        this.content = content;
    }

    public final T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        } else {
            hasBeenHandled = true;
            return content;
        }
    }

    public final boolean getHasBeenHandled() {
        return hasBeenHandled;
    }

    public final T peekContent() {
        return content;
    }
}
