/*
 * One-argument function that passes a changed Task to the event screen's view model and then
 * redraws the whole event list through its adapter. It returns Unit so it can stand where Kotlin
 * expects a function from Task to Unit.
 */
package app.observers;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.ui.activity.EventActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class EventTaskUpdater extends Lambda implements Function1 {

    public final EventActivity activity;

    @Override
    public final Object invoke(Object _inputTask) {
        Task task = (Task)_inputTask;
        Intrinsics.checkNotNullParameter(task, "_inputTask");

        activity.viewModel.updateTask(task);
        RecyclerView.Adapter eventAdapter = activity.eventAdapter;
        // The view model update has already run when this throws; only the redraw is skipped.
        if (eventAdapter == null) {
            // adapter is not initialized yet
            Intrinsics.throwUninitializedPropertyAccessException("eventAdapter");
            throw null;
        }
        eventAdapter.notifyDataSetChanged();

        return Unit.INSTANCE;
    }
    public EventTaskUpdater(EventActivity eventActivity) {
        super(1);
        this.activity = eventActivity;
    }
}
