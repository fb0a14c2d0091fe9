/*
 * A text view that takes its line height from its text appearance style when the theme's
 * textAppearanceLineHeightEnabled flag is on, which is the default when the flag is unset. During
 * construction the context is first wrapped by MaterialThemeOverlay, and then readLineHeight
 * applies the appearance's line height only if the view's own attributes set none. Later
 * setTextAppearance calls apply the new appearance's line height whenever the flag is on, even if
 * the layout set one on the view.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class LineHeightTextView extends AppCompatTextView {
    private void applyLineHeight(Resources.Theme theme, int resId) {
        // The TypedArray is recycled once the value has been read; the int it returned stays valid
        // afterwards.
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
        int firstValidAttr = firstValidAttr(getContext(), obtainStyledAttributes, R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
        obtainStyledAttributes.recycle();
        // A result of -1 means neither attribute held a dimension, so the current line height is
        // left alone.
        if (firstValidAttr >= 0) {
            setLineHeight(firstValidAttr);
        }
    }

    private static boolean isLineHeightEnabled(Context context) {
        return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    }

    private static int resolveLineHeightRes(Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        // -1 means no textAppearance was given in the layout, style or theme defaults.
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    // A line height set on the view itself wins over the one from its text appearance.
    private void readLineHeight(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (isLineHeightEnabled(context)) {
            Resources.Theme theme = context.getTheme();
            if (!hasLineHeightAttr(context, theme, attributeSet, defStyleAttr, defStyleRes)) {
                int resolveLineHeightRes = resolveLineHeightRes(theme, attributeSet, defStyleAttr, defStyleRes);
                if (resolveLineHeightRes != -1) {
                    applyLineHeight(theme, resolveLineHeightRes);
                }
            }
        }
    }

    // Returns the first attribute that resolves to a dimension, or -1.
    private static int firstValidAttr(Context context, TypedArray typedArray, int... attrs) {
        int value = -1;
        // The loop stops at the first value that is not negative. For example, android:lineHeight
        // missing gives -1, so lineHeight is tried next, and a 20px value there returns 20.
        for (int index = 0; index < attrs.length && value < 0; index++) {
            value = MaterialResources.getDimensionPixelSize(context, typedArray, attrs[index], -1);
        }
        return value;
    }

    private static boolean hasLineHeightAttr(Context context, Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Reads the view's own attributes, which take precedence, using the same default style
        // sources as resolveLineHeightRes.
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        int firstValidAttr = firstValidAttr(context, obtainStyledAttributes, R.styleable.MaterialTextView_android_lineHeight, R.styleable.MaterialTextView_lineHeight);
        obtainStyledAttributes.recycle();
        return firstValidAttr != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // The superclass applies the rest of the appearance first, and then the line height is set
        // on top of it.
        super.setTextAppearance(context, resId);
        if (isLineHeightEnabled(context)) {
            applyLineHeight(context.getTheme(), resId);
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 16842884);
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The overlay-wrapped context is what getContext returns from here on, so readLineHeight
        // resolves attributes against the overlay theme.
        super(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, 0), attributeSet, defStyleAttr);
        readLineHeight(attributeSet, defStyleAttr, 0);
    }
}
