/*
 * Gives typed access to the four required views of the event_item layout: a header image and three
 * text labels inside a RelativeLayout. The inflate overloads build the layout and call bind. bind
 * finds each child by id and throws a NullPointerException naming the first id that is missing.
 * Fields are final and fixed by the private constructor.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class EventItemBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    private final RelativeLayout rootView;

    public final ImageView eventHeader;
    public final TextView eventTime;
    public final TextView eventTitle;
    public final TextView nextEvents;

    private EventItemBinding(RelativeLayout rootView,
                             ImageView eventHeader,
                             TextView eventTime,
                             TextView eventTitle,
                             TextView nextEvents) {
        this.rootView = rootView;
        this.eventHeader = eventHeader;
        this.eventTime = eventTime;
        this.eventTitle = eventTitle;
        this.nextEvents = nextEvents;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The ids use snake_case while the fields use camelCase, so event_header fills eventHeader and
     * so on. The lookups run header, time, title, next_events. If event_time is missing, id is
     * still R.id.event_time when the break jumps to the throw.
     */
    public static EventItemBinding bind(View view) {
        ImageView eventHeader;
        TextView eventTime;
        TextView eventTitle;
        TextView nextEvents;
        int id;

        missingId: {
            id = R.id.event_header;
            eventHeader = (ImageView) AppUtils.findViewByIdRecursive(view, R.id.event_header);
            if (eventHeader == null) break missingId;

            id = R.id.event_time;
            eventTime = (TextView) AppUtils.findViewByIdRecursive(view, R.id.event_time);
            if (eventTime == null) break missingId;

            id = R.id.event_title;
            eventTitle = (TextView) AppUtils.findViewByIdRecursive(view, R.id.event_title);
            if (eventTitle == null) break missingId;

            id = R.id.next_events;
            nextEvents = (TextView) AppUtils.findViewByIdRecursive(view, R.id.next_events);
            if (nextEvents == null) break missingId;

            // The root is cast only after all four children are found.
            return new EventItemBinding((RelativeLayout) view,
                                        eventHeader,
                                        eventTime,
                                        eventTitle,
                                        nextEvents);
        }
        // Reached only by a break, with id naming the lookup that returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EventItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached, then added to parent only when asked; attachToParent true
     * needs a non-null parent.
     */
    public static EventItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.event_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
