/*
 * Gives typed access to the event_app_widget layout: date labels, an icon, a list container and a
 * no-events label inside a RelativeLayout. The inflate overloads create the layout and hand it to
 * bind. bind checks each child id in turn and throws when one is missing. The root is held twice:
 * once privately for getRoot and once as the public rootView field. Both come from the same view
 * passed to bind.
 */
package jp.co.draratia.prm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.co.osakagas.prizero.R;

import app.util.AppUtils;

public final class EventAppWidgetBinding implements ViewBinding {

    /**
     * Backing field for getRoot; it holds the same object as the public rootView field.
     */
    private final RelativeLayout rootView_;

    public final TextView holiday;

    public final ImageView icon;
    public final LinearLayout myList;
    public final TextView noEvents;
    /**
     * Not found by id: bind assigns the bound view itself to it, so it is the layout root and
     * never null once a binding exists.
     */
    public final RelativeLayout rootView;
    public final TextView textDay;

    public final TextView textWeekDay;

    private EventAppWidgetBinding(RelativeLayout rootView_,
                                  TextView holiday,
                                  ImageView icon,
                                  LinearLayout myList,
                                  TextView noEvents,
                                  RelativeLayout rootView,
                                  TextView textDay,
                                  TextView textWeekDay) {
        this.rootView_ = rootView_;
        this.holiday = holiday;
        this.icon = icon;
        this.myList = myList;
        this.noEvents = noEvents;
        this.rootView = rootView;
        this.textDay = textDay;
        this.textWeekDay = textWeekDay;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView_;
    }

    /**
     * Looks up holiday, icon, myList, noEvents, textDay and textWeekDay in that order, and stops
     * at the first null. For example, if noEvents is missing, the root cast and the last two
     * lookups never run and the message names noEvents.
     */
    public static EventAppWidgetBinding bind(View view) {
        TextView holiday;

        ImageView icon;
        LinearLayout myList;
        TextView noEvents;
        RelativeLayout rootView;
        TextView textDay;

        TextView textWeekDay;

        int id;

        missingId: {
            id = R.id.holiday;
            holiday = (TextView) AppUtils.findViewByIdRecursive(view, R.id.holiday);
            if (holiday == null) break missingId;

            id = R.id.icon;
            icon = (ImageView) AppUtils.findViewByIdRecursive(view, R.id.icon);
            if (icon == null) break missingId;

            id = R.id.myList;
            myList = (LinearLayout) AppUtils.findViewByIdRecursive(view, R.id.myList);
            if (myList == null) break missingId;

            id = R.id.noEvents;
            noEvents = (TextView) AppUtils.findViewByIdRecursive(view, R.id.noEvents);
            if (noEvents == null) break missingId;

            // Taken straight from view with no null check and no update to id. A root that is not
            // a RelativeLayout throws ClassCastException here, before textDay is looked up.
            rootView = (RelativeLayout) view;

            id = R.id.textDay;
            textDay = (TextView) AppUtils.findViewByIdRecursive(view, R.id.textDay);
            if (textDay == null) break missingId;

            id = R.id.textWeekDay;
            textWeekDay = (TextView) AppUtils.findViewByIdRecursive(view, R.id.textWeekDay);
            if (textWeekDay == null) break missingId;

            // The same root object is passed twice, once for getRoot and once for the public
            // rootView field.
            return new EventAppWidgetBinding((RelativeLayout) view,
                                             holiday,
                                             icon,
                                             myList,
                                             noEvents,
                                             rootView,
                                             textDay,
                                             textWeekDay);
        }
        // id holds the last id assigned before the break, which is always the lookup that failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EventAppWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the view to parent only if attachToParent is true,
     * which needs a non-null parent. bind always receives the inflated root.
     */
    public static EventAppWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.event_app_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
