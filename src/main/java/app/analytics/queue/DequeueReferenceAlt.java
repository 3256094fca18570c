/*
 * No-argument function bound to an EventQueue; each invoke passes the bound receiver to the static
 * EventQueue.dequeue and returns Unit.
 */
package app.analytics.queue;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DequeueReferenceAlt extends FunctionReferenceImpl implements Function0 {
  public DequeueReferenceAlt(EventQueue eventQueue) {
    super(0, eventQueue, EventQueue.class, "dequeue", "dequeue()V", 0);
  }

  @Override
  public final Object invoke() {
    EventQueue.dequeue((EventQueue) receiver);
    return Unit.INSTANCE;
  }
}
