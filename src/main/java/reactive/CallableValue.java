/*
 * Holds a fixed value and returns it unchanged from call(), acting as both Observable and
 * Callable.
 */
package reactive;

import java.util.concurrent.Callable;

import rx.Observable;

public final class CallableValue<T> extends Observable<T> implements Callable {

  public final T value;

  public CallableValue(T value) {
    this.value = value;
  }

  @Override
  public final T call() {
    return value;
  }
}
