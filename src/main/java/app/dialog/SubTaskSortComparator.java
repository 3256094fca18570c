/*
 * Compares SubTask sort numbers with Kotlin's compareValues, which ranks a null sort number before
 * any non-null one.
 */
package app.dialog;

import java.util.Comparator;

import jp.co.draratia.prm.data.model.entity.SubTask;

// Orders sub-tasks by their sort number
public final class SubTaskSortComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((SubTask) t).getSortNumber(), ((SubTask) t2).getSortNumber());
    }
}
