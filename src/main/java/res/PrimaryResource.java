/*
 * Holds one integer resource id as a compile-time constant for other code to reference.
 */
package res;

public abstract class PrimaryResource {
    public static final int resId = 2131361973;
}
