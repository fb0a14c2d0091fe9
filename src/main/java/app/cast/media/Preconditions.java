/*
 * Throws NullPointerException on null and otherwise returns the argument unchanged, so it can be
 * used inline.
 */
package app.cast.media;

public abstract class Preconditions {

  public static Object checkNotNull(Object reference) {
    if (reference == null) {
      throw new NullPointerException();
    } else {
      return reference;
    }
  }

}
