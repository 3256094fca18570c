/*
 * Function0 bound to one EventQueue; invoking it calls the static EventQueue.dequeue with that
 * receiver and returns Unit. The super call records the name and JVM signature.
 */
package app.analytics.queue;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function reference to EventQueue.dequeue()
 */
public final class DequeueReference extends FunctionReferenceImpl implements Function0 {
  public DequeueReference(EventQueue eventQueue) {
    super(0, eventQueue, EventQueue.class, "dequeue", "dequeue()V", 0);
  }

  @Override
  public final Object invoke() {
    EventQueue.dequeue((EventQueue) receiver);
    return Unit.INSTANCE;
}
}
