/*
 * Two number-handling modes, DEFAULT and STRING, whose constant bodies are empty.
 */
package app.json;

public enum NumberPolicy {
   DEFAULT {},
   STRING {}
}
