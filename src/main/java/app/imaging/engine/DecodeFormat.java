/*
 * Two decode pixel formats, with DEFAULT set to PREFER_ARGB_8888.
 */
package app.imaging.engine;

public enum DecodeFormat {
    PREFER_ARGB_8888, PREFER_RGB_565;

    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
