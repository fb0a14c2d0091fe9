/*
 * Holds a single string resource id as a compile-time constant.
 */
package resources;

public abstract class StringIds {
  public static final int stringId = 2131820548;
}
