package app.cast.media;

import java.util.Objects;

public final class CastUtils {
    private CastUtils() {
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static String formatNamespace(String namespace) {
        com.google.android.gms.cast.internal.CastUtils.throwIfInvalidNamespace(namespace);
        return "urn:x-cast:" + namespace;
    }
}
