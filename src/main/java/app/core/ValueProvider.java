/*
 * Supplies one value asynchronously through Kotlin's suspending continuation-passing convention.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface ValueProvider<T> {
    Object fetch(Continuation<? super T> continuation);
}
