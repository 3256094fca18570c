package app.model2;

import cd.e_2;

import ld.e0_2;

/**
 * Operator text goes into filter labels; run performs the comparison itself.
 */
public enum CompareOp {
    Equal("=", null) {
        @Override
        public final boolean run(Object a, Object b) {
            e0_2.v(a, "a");
            e0_2.v(b, "b");
            return e0_2.n(a, b);
        }
    },
    Unequal("!=", null) {
        @Override
        public final boolean run(Object a, Object b) {
            e0_2.v(a, "a");
            e0_2.v(b, "b");
            // Always the negation of the Equal test, with the same argument checks.
            return !e0_2.n(a, b);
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
     * The marker argument is ignored; only the operator text is kept.
     */
    CompareOp(String value, e_2 marker) {
        this(value);
    }
}
