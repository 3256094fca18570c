package callback;

/**
 * Told about one tapped or chosen item of a list (an Event row in the day list, a colour, a task);
 * the receiver checks the item's type. Kotlin callers pass it as a lambda.
 */
public interface EventCallback {
    void onEvent(Object item);
}
