/*
 * Exposes a single integer resource id constant through an uninstantiable holder class.
 */
package res;

public abstract class SecondaryResource {
    public static final int resId = 2131689472;
}
