/*
 * Function0 that holds an EventQueue as its receiver; invoke runs EventQueue.dequeue on it and
 * returns Unit, and the super call records the "dequeue()V" signature.
 */
package app.analytics.queue;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function reference to EventQueue.dequeue()
 */
public final class DequeueReferenceCopy extends FunctionReferenceImpl implements Function0 {
  public DequeueReferenceCopy(EventQueue eventQueue) {
    super(0, eventQueue, EventQueue.class, "dequeue", "dequeue()V", 0);
  }

  @Override
  public final Object invoke() {
    EventQueue.dequeue((EventQueue) receiver);
    return Unit.INSTANCE;
  }
}
