package app.observers;

import androidx.recyclerview.widget.RecyclerView;

import bd.l_2;

import cd.i_2;

import jp.co.draratia.prm.data.local.data.Task;
import jp.co.draratia.prm.ui.activity.EventActivity;

import ld.e0_2;

import pc.t_2;

public final class EventTaskUpdater extends i_2 implements l_2 {

    public final EventActivity activity;

    @Override
    public final Object invoke(Object _inputTask) {
        Task task = (Task)_inputTask;
        e0_2.v(task, "_inputTask");

        activity.viewModel.updateTask(task);
        RecyclerView.Adapter eventAdapter = activity.eventAdapter;
        if (eventAdapter == null) {
            // adapter is not initialized yet
            e0_2.j0("eventAdapter");
            throw null;
        }
        // Only reached with a non-null adapter, because the null branch always ends by throwing.
        eventAdapter.notifyDataSetChanged();

        return t_2.a;
    }
    public EventTaskUpdater(EventActivity eventActivity) {
        super(1);
        this.activity = eventActivity;
    }
}
