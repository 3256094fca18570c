/*
 * Four named outcome values for a select attempt.
 */
package app.coroutine;

public enum SelectResult {
   SUCCESSFUL,
   REREGISTER,
   CANCELLED,
   ALREADY_SELECTED
}
