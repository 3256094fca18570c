package pa;

public abstract class b_2<T> {
    public static final int a;

    static {
        // Always 0, whatever rx2.buffer-size holds.
        a = 0;
        // The configured buffer size is read but not stored.
        Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());
    }
}
