/*
 * Raw Transform subtype constructed from a source Observable, with no members of its own.
 */
package reactive;

import rx.Observable;

public final class Wrapper extends Transform {

  public Wrapper(Observable source) {
  }
}
