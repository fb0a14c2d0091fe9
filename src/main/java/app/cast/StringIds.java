/*
 * Holds three consecutive fixed string resource ids.
 */
package app.cast;

/**
 * String resource ids.
 */
public abstract class StringIds {

    public static final int first = 2132017461;

    public static final int second = 2132017462; 

    public static final int third = 2132017463; 

}
