/*
 * Sorts season keys by int value in ascending order for populateSeasons, e.g. keys 3, 1, 2 become
 * 1, 2, 3.
 */
package app.catalog;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class KeyComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Number) obj).intValue(), ((Number) obj2).intValue());
    }
}
