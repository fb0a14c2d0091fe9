/*
 * Abstract holder for one static resource id constant, read without creating an instance.
 */
package res;

public abstract class TertiaryResource {
    public static final int resId = 2131951786;
}
