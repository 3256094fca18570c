/*
 * A cancellable continuation whose whole state sits in one volatile field, changed only through
 * STATE_UPDATER compare-and-set loops. The state is either a ContinuationState marker, a
 * CancelledMarker, an h_2 instance or a List. prepareResume folds a failure into that state while
 * it is registering or already a list. c moves every state except stateCompleted to
 * stateCancelled. invoke forwards its argument to c, so the object can also be called as a
 * one-argument function.
 */
package app.coroutine;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.internal.Intrinsics;
import ld.f2_2;
import ld.f_2;
import ld.h_2;

import app.support.PageViewId;

import qc.q_2;

import thread.context.t_2;

public final class CancellableContinuationImpl<R> extends f_2
     implements ContinuationCallback, f2_2 {
    /**
     * Bound to the field "state" in the static block; every read and swap of the state goes
     * through it, so concurrent callers see one atomic sequence of values.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER;
    private volatile Object state;

    @Override
    public final boolean tryResume(Object failure, Object proposedUpdate) {
        return this.prepareResume(failure) == 0;
    }

    // 1: state updated, 2: already cancelled, 3: already completed
    public final int prepareResume(Object failure) {
        // Retries until a terminal state is seen or one compare-and-set wins.
        while (true) {
            AtomicReferenceFieldUpdater updater = STATE_UPDATER;
            Object currentState = updater.get(this);
            // While the state is an h_2 instance the loop spins, re-reading until some other value
            // appears.
            if (currentState instanceof h_2) {
                continue;
            }
            if (Intrinsics.areEqual(currentState, ContinuationState.stateCompleted) || currentState instanceof CancellableContinuationImpl.CancelledMarker) {
                return 3;
            }
            if (Intrinsics.areEqual(currentState, ContinuationState.stateCancelled)) {
                return 2;
            }
            // From stateReg the state becomes the list built from failure alone; from a List it
            // becomes the list built from that list and failure.
            boolean registering = Intrinsics.areEqual(currentState, ContinuationState.stateReg);
            int updated = 0;
            if (registering) {
                List list = s0.c_2.H(failure);
                // The CAS is retried only while the state still equals currentState; once another
                // thread changes it, control returns to the outer loop to classify the new value.
                do {
                    if (updater.compareAndSet(this, currentState, list)) {
                        updated = 1;
                        break;
                    }
                } while (updater.get(this) == currentState);
                if (updated != 0) {
                    return 1;
                }
                continue;
            }
            if (!(currentState instanceof List)) {
                // Any state other than the markers, an h_2 instance or a List is rejected.
                throw new IllegalStateException(("Unexpected state: " + currentState).toString());
            }
            List list = q_2.y0((Collection) currentState, failure);
            do {
                if (updater.compareAndSet(this, currentState, list)) {
                    updated = 1;
                    break;
                }
            } while (updater.get(this) == currentState);
            if (updated != 0) {
                return 1;
            }
        }
    }

    @Override
    public final void a(t_2<?> cause, int idempotent) {
    }

    @Override
    public final void c(Throwable cause) {
        AtomicReferenceFieldUpdater updater = STATE_UPDATER;
        while (true) {
            Object currentState = updater.get(this);
            // A completed continuation stays completed; any other state, including an already
            // cancelled one, is swapped for stateCancelled.
            if (currentState == ContinuationState.stateCompleted) {
                return;
            }
            PageViewId cancelled = ContinuationState.stateCancelled;
            while (true) {
                if (updater.compareAndSet(this, currentState, cancelled)) {
                    return;
                }
                // another thread changed the state: re-read it
                if (updater.get(this) != currentState) {
                    break;
                }
            }
        }
    }

    @Override
    public final uc.f_2 getContext() {
        return null;
    }

    @Override
    public final Object invoke(Object cause) {
        // The argument is cast to Throwable, so a non-Throwable argument throws
        // ClassCastException.
        c((Throwable) cause);
        return kotlin.Unit.INSTANCE;
    }

    static {
        STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(CancellableContinuationImpl.class, Object.class, "state");
    }

    /**
     * prepareResume treats an instance of this class as a completed state and returns 3.
     */
    public final class CancelledMarker {
    }

}
