/*
 * Static logging front end that filters messages against one shared minimum level and writes them
 * through android.util.Log. Each convenience method passes its own level to log. Once per entry in
 * loggers, log skips the message if Logger.level ranks above it, and otherwise picks the Log call
 * for that level, with or without the throwable. The level field is public, mutable and shared by
 * all callers.
 */
package logging;

import android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class Logger {

  /**
   * Entries are only null-checked in log, and each one leads to one write of the message, so this
   * one-element list writes each message once.
   */
  public static final List<ConsoleLogger> loggers = CollectionsKt.listOf(new ConsoleLogger());

  /**
   * Log only if the level is >= than the {@link Logger#level}
   */
  public static LogLevel level = LogLevel.WARN;

  public static void verbose(String tag, String message) {
    log(LogLevel.VERBOSE, tag, message, null);
  }

  public static final void debug(String tag, String message, Throwable throwable) {
    log(LogLevel.DEBUG, tag, message, throwable);
  }

  public static void info(String tag, String message) {
    log(LogLevel.INFO, tag, message, null);
  }

  public static void warn(String tag, String message) {
    log(LogLevel.WARN, tag, message, null);
  }

  public static final void error(String tag, String message, Throwable throwable) {
    log(LogLevel.ERROR, tag, message, throwable);
  }

  public static final void log(LogLevel level, String tag, String message, Throwable throwable) {

    Iterator<ConsoleLogger> iterator = loggers.iterator();
    while (iterator.hasNext()) {
      Objects.requireNonNull(iterator.next());
      // compareTo uses declaration order: with Logger.level WARN (ordinal 3), INFO (2) gives a
      // positive result and is skipped, while WARN and ERROR pass; with level OFF every message
      // except OFF itself is skipped.
      if (Logger.level.compareTo(level) > 0) {
        continue;
      }
      switch (level) {
        case VERBOSE:
          if (throwable == null) Log.v(tag, message);
          else Log.v(tag, message, throwable);
          break;
        case DEBUG:
          if (throwable == null) Log.d(tag, message);
          else Log.d(tag, message, throwable);
          break;
        case INFO:
          if (throwable == null) Log.i(tag, message);
          else Log.i(tag, message, throwable);
          break;
        case WARN:
          if (throwable == null) Log.w(tag, message);
          else Log.w(tag, message, throwable);
          break;
        case ERROR:
          if (throwable == null) Log.e(tag, message);
          else Log.e(tag, message, throwable);
          break;
        // OFF used as a message level reaches here and writes nothing.
        default:
          break;
      }
    }
  }
}
