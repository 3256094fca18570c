/*
 * Raw comparator ordering ImageCorrection.LineMerge items by ascending getDistance; any other
 * element type throws ClassCastException.
 */
package app.sort;

import java.util.Comparator;

import jp.co.draratia.prm.util.ImageCorrection;

import kotlin.comparisons.ComparisonsKt;

public final class DistanceComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(((ImageCorrection.LineMerge) t1).getDistance(), ((ImageCorrection.LineMerge) t2).getDistance());
    }
}
