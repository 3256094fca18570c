/*
 * Orders severities from VERBOSE to OFF; comparisons follow this declaration order.
 */
package logging;

public enum LogLevel {
  VERBOSE,
  DEBUG,
  INFO,
  WARN,
  ERROR,
  OFF
}
