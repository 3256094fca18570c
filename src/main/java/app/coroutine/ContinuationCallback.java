package app.coroutine;

import uc.f_2;

public interface ContinuationCallback<R> {
    f_2 getContext();

    /**
     * Returns whether resuming with the given failure took effect.
     */
    boolean tryResume(Object failure, Object proposedUpdate);
}
