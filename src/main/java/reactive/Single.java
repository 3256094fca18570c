/*
 * Declares an Observable subtype with no members of its own.
 */
package reactive;

import rx.Observable;

public final class Single<T> extends Observable<T> {
}
