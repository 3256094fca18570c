/*
 * Runs tasks on a ThreadPoolExecutor with a 100-slot bounded queue and a lock that every worker
 * briefly takes before each task. A static block sizes POOL_SIZE once per class load from the
 * number of CPU entries, but the constructor uses the sizes given by the caller.
 */
package app.executor;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public final class CpuBoundExecutor extends ThreadPoolExecutor
{
    /**
     * Two threads per core plus one, e.g. 4 cores give 9; it is 1 only if no core count is found.
     */
    public static final int POOL_SIZE;
    /**
     * Holding this lock from outside stops workers before their next task until it is released.
     */
    public ReentrantLock lock = new ReentrantLock();

    // Counts the cpu entries in sysfs, falling back to the runtime's processor count.
    static {
        File[] folders;
        int cores = 0;
        Pattern CPU_PATTERN = Pattern.compile("cpu[0-9]+");

        try {
            File cpuInfo = new File("/sys/devices/system/cpu/");
            // Only names matching the whole pattern count, so cpu0 to cpu7 give 8 while entries
            // such as cpufreq are left out.
            folders = cpuInfo.listFiles(new RegexFileFilter(CPU_PATTERN));
            if (folders != null)
                cores = folders.length;
        } catch (SecurityException ignore) {
        }
        if (cores <= 0)
            cores = Runtime.getRuntime().availableProcessors();
        POOL_SIZE = cores > 0 ? 1 + (cores * 2) : 1;
    }

    public CpuBoundExecutor(int corePoolSize, int maximumPoolSize) {
        // Extra threads above the core size end as soon as they are idle; once the queue holds 100
        // tasks and the maximum thread count is busy, the default policy rejects new tasks with
        // RejectedExecutionException.
        super(corePoolSize, maximumPoolSize, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100));
        lock.newCondition();
    }

    // Waits here while another holder keeps the lock.
    @Override
    public final void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        lock.lock();
        // Released at once, so a worker never keeps the lock while running its task.
        lock.unlock();
    }
}
