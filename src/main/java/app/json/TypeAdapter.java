/*
 * Base for converting values to and from JSON streams. Subclasses supply read and write. nullSafe
 * wraps an adapter so that JSON null and Java null are handled without reaching it. toJsonTree
 * runs write against an in-memory tree writer to produce a JsonElement.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class TypeAdapter {
   public final TypeAdapter nullSafe() {
      return new TypeAdapter() {
         public Object read(JsonReader reader) throws IOException {
            Object result;
            // A JSON null token is consumed and returned as null; any other token goes to the
            // wrapped adapter's read.
            if(reader.peek() == JsonToken.NULL) {
               reader.nextNull();
               result = null;
            } else {
               result = TypeAdapter.this.read(reader);
            }

            return result;
         }

         public void write(JsonWriter writer, Object value) throws IOException {
            if(value == null) {
               writer.nullValue();
            } else {
               TypeAdapter.this.write(writer, value);
            }

         }
      };
   }

   public abstract Object read(JsonReader reader) throws IOException;

   public final JsonElement toJsonTree(Object value) {
      JsonElement result;
      try {
         JsonTreeWriter treeWriter = new JsonTreeWriter();
         this.write(treeWriter, value);
         result = treeWriter.get();
      } catch (IOException e) {
         // An IOException from write is rethrown unchecked as JsonIOException.
         throw new JsonIOException(e);
      }

      return result;
   }

   public abstract void write(JsonWriter writer, Object value) throws IOException;
}
