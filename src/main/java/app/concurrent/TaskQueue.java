/*
 * Collects Runnables and runs them in insertion order on the calling thread, then clears the list
 * so each one runs once per runAll.
 */
package app.concurrent;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class TaskQueue {

    public final ArrayList<Runnable>  runnables = new ArrayList();

    public final void runAll() {
        if (!this.runnables.isEmpty()) {
            Iterator iterator = this.runnables.iterator();

            while(iterator.hasNext()) {
                Object item = iterator.next();
                Intrinsics.checkNotNullExpressionValue(item, "arrayList");
                ((Runnable)item).run();
            }

            // The list is cleared only after every task has run; an exception from a task leaves
            // the list as it was.
            this.runnables.clear();
        }

    }
}
