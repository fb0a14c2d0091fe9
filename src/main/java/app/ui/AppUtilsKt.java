/*
 * Stateless UI helpers built on Joda-Time and Android resources. They format times and dates,
 * resolve theme attributes, read a drawable or a color from styled attributes, and give a
 * null-tolerant size for an EPG source. None of them calls another.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.res.TypedArrayKt;

import app.epg.EpgSource;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public abstract class AppUtilsKt {
    public static final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static final String formatPattern(long j, String str) {
        Intrinsics.checkNotNullParameter(str, "pattern");
        // The pattern is compiled on every call, and the millis are printed in the default time
        // zone.
        String print = DateTimeFormat.forPattern(str).print(j);
        Intrinsics.checkNotNullExpressionValue(print, "forPattern(pattern).print(this)");
        return print;
    }

    public static final Drawable getDrawableOrColor(TypedArray typedArray, int index, int defaultColor) {
        Drawable drawable;
        Intrinsics.checkNotNullParameter(typedArray, "<this>");
        try {
            // An absent attribute also lands in the fallback, where getColor returns defaultColor.
            drawable = TypedArrayKt.getDrawableOrThrow(typedArray, index);
        } catch (Throwable e) {
            // The attribute is not a drawable, so use its color value instead
            drawable = new ColorDrawable(typedArray.getColor(index, defaultColor));
        }
        return drawable;
    }

    public static final String formatShortDate(long l) {
        LocalDate localDate = new LocalDate(l);
        // For 5 March on a Monday this gives "Mon 5/3": short weekday in the default locale, then
        // day/month with no zero padding and no year.
        return localDate.dayOfWeek().getAsShortText() + ' ' + localDate.getDayOfMonth() + '/' + localDate.getMonthOfYear();
    }

    public static final int resolveAttrData(Context context, int attrRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true a reference is followed to its final value; data stays 0 if
        // nothing resolves.
        context.getTheme().resolveAttribute(attrRes, typedValue, true);
        return typedValue.data;
    }

    /**
     * A null source counts as empty, giving 0.
     */
    public static final int sizeOrZero(EpgSource epgSource) {
        if (epgSource != null) {
            return epgSource.size();
        }
        return 0;
    }
}
