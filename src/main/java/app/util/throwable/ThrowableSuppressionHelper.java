/*
 * Calls Throwable.addSuppressed and getSuppressed through reflection, with both methods looked up
 * once in the nested ThrowableMethods class when it is first used. When a method was not found,
 * adding does nothing and reading returns an empty list. Any error from the reflective calls is
 * rethrown unchanged through sneakyThrow. newStrategy is unrelated and returns a new
 * StorageRandom.
 */
package app.util.throwable;

import app.util.random.RandomBase;
import app.util.random.StorageRandom;

import java.lang.reflect.Method;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public class ThrowableSuppressionHelper {
    public void addSuppressed(Throwable cause, Throwable exception) {
        Method method_;
        try {
            // The null checks sit inside the try, so their exceptions also pass through
            // sneakyThrow unchanged.
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            method_ = ThrowableMethods.addSuppressedMethod;
            if (method_ != null) {
                // Method.invoke wraps anything addSuppressed throws in InvocationTargetException,
                // which is rethrown as is, not unwrapped.
                method_.invoke(cause, exception);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public RandomBase newStrategy() {
        // Each call builds a new instance; nothing is cached.
        return new StorageRandom();
    }

    public List<Throwable> getSuppressed(Throwable e) {
        try {
            Method method_ = ThrowableMethods.getSuppressedMethod;
            if (method_ == null) {
                return CollectionsKt.emptyList();
            }
            // e is not null-checked; a null e makes invoke throw NullPointerException, which is
            // rethrown through sneakyThrow.
            Object suppressedException = method_.invoke(e);
            if (suppressedException == null) {
                return CollectionsKt.emptyList();
            }
            // The array becomes a list in the same order, e.g. two suppressed exceptions give a
            // list of two.
            return ArraysKt.toList((Throwable[]) suppressedException);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // escapes; the RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Holds the two Method handles, resolved in the static initializer the first time the class is
     * used; either can be null.
     */
    public static final class ThrowableMethods {
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method getMethod;
            Method addMethod;
            // getMethods lists public methods, inherited ones included, in no fixed order.
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            int i = 0;
            int length = throwableMethods.length;
            while (true) {
                if (i < length) {
                    Method it = throwableMethods[i];
                    boolean match = true;
                    if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
                        Class<?>[] clsArr = it.getParameterTypes();
                        Intrinsics.checkNotNullExpressionValue(clsArr, "it.parameterTypes");
                        // Only a one-parameter addSuppressed taking exactly Throwable matches;
                        // with any other parameter count the compared value is null, so the method
                        // is skipped.
                        if (!Intrinsics.areEqual((Class<?>) (clsArr.length == 1 ? clsArr[0] : null), Throwable.class)) {
                            match = false;
                        }
                    } else {
                        match = false;
                    }
                    if (match) {
                        addMethod = it;
                        break;
                    } else {
                        i++;
                    }
                } else {
                    // Reaching the end with no match leaves the handle null.
                    addMethod = null;
                    break;
                }
            }
            addSuppressedMethod = addMethod;
            Method[] throwableMethods2 = throwableMethods;
            int length2 = throwableMethods2.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length2) {
                    getMethod = null;
                    break;
                }
                Method it2 = throwableMethods2[i2];
                // getSuppressed is matched by name alone, and the first method with that name is
                // taken.
                if (Intrinsics.areEqual(it2.getName(), "getSuppressed")) {
                    getMethod = it2;
                    break;
                }
                i2++;
            }
            getSuppressedMethod = getMethod;
        }
    }
}
