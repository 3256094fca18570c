package app.sort;

import java.util.Comparator;

import jp.co.draratia.prm.util.ImageCorrection;

import z.e_2;

public final class DistanceComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        // Both arguments must be ImageCorrection.LineMerge, or the cast throws ClassCastException.
        return e_2.A(((ImageCorrection.LineMerge) t1).getDistance(), ((ImageCorrection.LineMerge) t2).getDistance());
    }
}
