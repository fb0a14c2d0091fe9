/*
 * Holds a single layout resource id as a compile-time constant.
 */
package resources;

public abstract class LayoutIds {
   public static final int layoutId = 2131427385;
}
