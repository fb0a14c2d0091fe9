/*
 * Holds one format string for an XMLTV guide URL; the base URL is joined directly to "xmltv.php",
 * with no separator added.
 */
package com.brabetor.core.common;

public final class EpgUrlTemplate {
    public static final EpgUrlTemplate INSTANCE = new EpgUrlTemplate();
    private static final String urlFormat = "%sxmltv.php?username=%s&password=%s";

    private EpgUrlTemplate() {
    }

    public final String getUrlFormat() {
        return urlFormat;
    }
}
