/*
 * Abstract Observable of U with an extra type parameter T and no members.
 */
package reactive;

import rx.Observable;

public abstract class Transform<T, U> extends Observable<U> {
}
