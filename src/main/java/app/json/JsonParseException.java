/*
 * Unchecked parse error that subclasses Gson's own JsonParseException, so code that catches Gson's
 * type also catches this one.
 */
package app.json;

public final class JsonParseException extends com.google.gson.JsonParseException {
   public JsonParseException(String message) {
      super(message);
   }

   public JsonParseException(String message, Throwable cause) {
      super(message, cause);
   }

   public JsonParseException(Throwable cause) {
      super(cause);
   }
}
