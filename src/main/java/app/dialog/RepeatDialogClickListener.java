/*
 * Click handler that holds an id string and a TaskDetailFragment. Kind 0 opens
 * EventRegisterFragment and any other kind opens RegisterPrintFragment. Each gets the id in its
 * arguments together with a false boolean. Both paths show the new fragment through the activity's
 * support fragment manager, then call trackTaskList on the owner, and then dismiss the owner.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import app.calendar3.EventRegisterFragment;
import app.print.register.RegisterPrintFragment;

public final class RepeatDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final String targetId;
    public final TaskDetailFragment owner;

    public RepeatDialogClickListener(String str, TaskDetailFragment taskDetailFragment, int i) {
        this.kind = i;
        this.targetId = str;
        this.owner = taskDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                String id = this.targetId;
                TaskDetailFragment taskDetailFragment = this.owner;
                int flag = TaskDetailFragment.DEFAULT_ID;
                // A null id or owner throws here, before any fragment is built.
                Intrinsics.checkNotNullParameter(id, "$id");
                Intrinsics.checkNotNullParameter(taskDetailFragment, "this$0");
                EventRegisterFragment eventRegisterFragment = new EventRegisterFragment();
                Bundle bundle = new Bundle();
                // The event screen reads the id under param2 and the flag under param4. These keys
                // differ from the ones used by the print branch.
                bundle.putString("param2", id);
                bundle.putBoolean("param4", false);
                eventRegisterFragment.setArguments(bundle);
                FragmentActivity activity = taskDetailFragment.getActivity();
                // A detached owner has no activity, and this throws before anything is shown or
                // dismissed.
                Intrinsics.checkNotNull(activity);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity!!.supportFragmentManager");
                // The new fragment is shown in the activity's manager rather than the owner's
                // child manager. A child manager would be torn down when the owner is dismissed.
                eventRegisterFragment.showDialog(supportFragmentManager);
                taskDetailFragment.trackTaskList();
                // The owner is dismissed only after the register screen has been handed to the
                // activity.
                taskDetailFragment.dismiss();
                return;
            default:
                String id2 = this.targetId;
                TaskDetailFragment taskDetailFragment2 = this.owner;
                int flag2 = TaskDetailFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(id2, "$id");
                Intrinsics.checkNotNullParameter(taskDetailFragment2, "this$0");
                RegisterPrintFragment registerPrintFragment = new RegisterPrintFragment();
                Bundle bundle2 = new Bundle();
                // The print screen reads the id under param1 and the flag under param3.
                bundle2.putString("param1", id2);
                bundle2.putBoolean("param3", false);
                registerPrintFragment.setArguments(bundle2);
                FragmentActivity activity2 = taskDetailFragment2.getActivity();
                // This throws when the owner is detached, just as in the event branch.
                Intrinsics.checkNotNull(activity2);
                FragmentManager supportFragmentManager2 = activity2.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "activity!!.supportFragmentManager");
                registerPrintFragment.showDialog(supportFragmentManager2);
                taskDetailFragment2.trackTaskList();
                // The order is the same as in the event branch: show first, then track, then
                // dismiss.
                taskDetailFragment2.dismiss();
                return;
        }
    }
}
