/*
 * Supplies JavaRandomAdapter with the Random held in implStorage, fetched on each call. If the
 * storage yields null, NullPointerException is thrown instead of returning it.
 */
package app.util.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class StorageRandom extends JavaRandomAdapter {
    public final Storage implStorage = new Storage();

    @Override
    public final Random getRandom() {
        Object random = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return (Random) random;
    }
}
