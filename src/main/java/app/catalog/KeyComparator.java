package app.catalog;

import ca.a_2;

import java.util.Comparator;

/**
 * Orders season numbers ascending by their int value.
 */
public final class KeyComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return a_2.a(((Number) obj).intValue(), ((Number) obj2).intValue());
    }
}
