/*
 * Contract for exposing a coroutine context and attempting a resume.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

public interface ContinuationCallback<R> {
    CoroutineContext getContext();

    boolean tryResume(Object failure, Object proposedUpdate);
}
