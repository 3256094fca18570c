/*
 * Static setup converts rx2.scheduler.drift-tolerance minutes, default 15, to nanoseconds.
 */
package pa;

import java.util.concurrent.TimeUnit;

public abstract class d {
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15).longValue());
    }
}
