package app.core;

import coroutines.Continuation2;

public interface ValueProvider<T> {
    /**
     * The continuation is typed to receive a T, while the return is untyped Object.
     */
    Object fetch(Continuation2<? super T> continuation);
}
