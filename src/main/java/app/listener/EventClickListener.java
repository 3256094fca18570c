package app.listener;

import java.time.LocalDate;

/**
 * Told that an event bar of a day row was tapped: the event's id and the day it was shown on.
 */
public interface EventClickListener {
    void onEventClicked(String eventId, LocalDate date);
}
