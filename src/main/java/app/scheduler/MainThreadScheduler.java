/*
 * Adds nothing to SchedulerConfig; its instance is held by Schedulers.
 */
package app.scheduler;

import app.rx.SchedulerConfig;

public final class MainThreadScheduler extends SchedulerConfig {
}
