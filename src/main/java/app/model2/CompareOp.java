/*
 * Lists equality tests, each pairing an operator symbol, which FilterLabel reads, with a run
 * method that compares two objects.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public enum CompareOp {
    Equal("=", null) {
        @Override
        public final boolean run(Object a, Object b) {
            // Both arguments must be non-null or Intrinsics throws; areEqual then compares them
            // with equals.
            Intrinsics.checkNotNullParameter(a, "a");
            Intrinsics.checkNotNullParameter(b, "b");
            return Intrinsics.areEqual(a, b);
        }
    },
    Unequal("!=", null) {
        @Override
        public final boolean run(Object a, Object b) {
            Intrinsics.checkNotNullParameter(a, "a");
            Intrinsics.checkNotNullParameter(b, "b");
            return !Intrinsics.areEqual(a, b);
        }
    };

    private final String value;

    public abstract boolean run(Object a, Object b);

    public final String getValue() {
        return this.value;
    }

    CompareOp(String value) {
        this.value = value;
    }

    /**
     * Only delegates to the one-argument constructor and ignores the marker.
     */
    CompareOp(String value, DefaultConstructorMarker marker) {
        this(value);
    }
}
