package logging;

/**
 * The console appender: Logger writes each message once through android.util.Log for every entry
 * in Logger.loggers.
 */
public final class ConsoleLogger {
}
