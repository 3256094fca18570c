/*
 * Wraps one Task in a zero-argument Kotlin function that, when invoked, saves it through the
 * group-task DAO from RealmManager and returns Unit.
 */
package app.print;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveGroupTaskTask extends Lambda implements Function0 {
    public final Task task;

    public SaveGroupTaskTask(Task task2) {
        // The argument 0 gives the lambda's arity, matching Function0.
        super(0);
        this.task = task2;
    }

    @Override
    public final Object invoke() {
        RealmManager.Companion.createGroupTaskDao().save(this.task);
        return Unit.INSTANCE;
    }
}
