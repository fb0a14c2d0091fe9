/*
 * Wraps one JSON scalar, a Boolean, Number or String, as a Gson JsonElement. setValue is the only
 * place a value is stored: it turns a Character into a one-character String and rejects other
 * unsupported types. The getAs methods convert between forms and parse the stored text when the
 * value is not already the requested type, and getAsNumber wraps strings in a LazilyParsedNumber.
 * equals and hashCode compare integral numbers by their long value and all other numbers by their
 * double value, so a stored Integer 5 equals a stored Long 5.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;

public final class JsonPrimitive extends JsonElement {
   /**
    * isPrimitiveOrString checks these classes against the value's runtime class with
    * isAssignableFrom.
    */
   private static final Class[] PRIMITIVE_CLASSES = new Class[]{Integer.TYPE, Long.TYPE, Short.TYPE, Float.TYPE, Double.TYPE, Byte.TYPE, Boolean.TYPE, Character.TYPE, Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class};
   private Object value;

   public JsonPrimitive(Boolean bool) {
      this.setValue(bool);
   }

   /**
    * True only for BigInteger, Long, Integer, Short or Byte values; Float, Double and any other
    * Number return false, which moves numeric comparisons in equals and hashCode to the double
    * path.
    */
   private static boolean isIntegral(JsonPrimitive primitive) {
      Object value = primitive.value;
      boolean integral;
      if(value instanceof Number) {
         Number number = (Number)value;
         if(number instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte) {
            integral = true;
            return integral;
         }
      }

      integral = false;
      return integral;
   }

   /**
    * A String passes at once; any other object passes if one of the listed classes is assignable
    * from its runtime class.
    */
   private static boolean isPrimitiveOrString(Object target) {
      boolean isString = target instanceof String;
      boolean result = true;
      if(!isString) {
         Class targetClass = target.getClass();
         Class[] classes = PRIMITIVE_CLASSES;
         int count = classes.length;

         int index;
         for(index = 0; index < count; ++index) {
            if(classes[index].isAssignableFrom(targetClass)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   public boolean equals(Object other) {
      boolean result;
      if(this == other) {
         result = true;
      } else {
         if(other != null) {
            Class otherClass = other.getClass();
            if(JsonPrimitive.class == otherClass) {
               JsonPrimitive primitive = (JsonPrimitive)other;
               if(this.value == null) {
                  return primitive.value == null;
               }

               // When both values are integral they compare as longs, so Integer 5 and Long 5 give
               // 5 == 5; Integer 1 and Double 1.0 fall to the double branch and compare 1.0 ==
               // 1.0.
               if(isIntegral(this) && isIntegral(primitive)) {
                  long firstLong = this.getAsNumber().longValue();
                  long secondLong = primitive.getAsNumber().longValue();
                  result = firstLong == secondLong;
               } else {
                  Object value = this.value;
                  if(value instanceof Number && primitive.value instanceof Number) {
                     double firstDouble = this.getAsNumber().doubleValue();
                     double secondDouble = primitive.getAsNumber().doubleValue();
                     // two NaN values are treated as equal
                     result = firstDouble == secondDouble || Double.isNaN(firstDouble) && Double.isNaN(secondDouble);
                  } else {
                     // Mixed kinds also end here, so a String "1" never equals an Integer 1, and a
                     // Boolean never equals a number.
                     result = value.equals(primitive.value);
                  }
               }
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   public int hashCode() {
      int nullHash = 31;
      int hash;
      if(this.value == null) {
         hash = nullHash;
      } else {
         long bits;
         if(isIntegral(this)) {
            bits = this.getAsNumber().longValue();
            // Folds the 64 bits into 32 by XORing the high half into the low half; for a value of
            // 1 this gives 1.
            hash = (int)(bits >>> 32 ^ bits);
         } else {
            Object value = this.value;
            if(value instanceof Number) {
               // Non-integral numbers hash the bit pattern of their double value.
               bits = Double.doubleToLongBits(this.getAsNumber().doubleValue());
               hash = (int)(bits >>> 32 ^ bits);
            } else {
               hash = value.hashCode();
            }
         }
      }

      return hash;
   }

   public boolean getAsBoolean() {
      boolean result;
      if(this.isBoolean()) {
         result = this.getAsBooleanWrapper().booleanValue();
      } else {
         // Non-Boolean values go through their string form, and Boolean.parseBoolean gives true
         // only for "true" in any letter case, so a number 1 gives false.
         result = Boolean.parseBoolean(this.getAsString());
      }

      return result;
   }

   Boolean getAsBooleanWrapper() {
      return (Boolean)this.value;
   }

   public double getAsDouble() {
      double result;
      if(this.isNumber()) {
         result = this.getAsNumber().doubleValue();
      } else {
         // Text is parsed with the JDK parser, which throws NumberFormatException for input such
         // as "abc"; a Boolean value reaches this branch as "true" or "false" and fails in the
         // same way.
         result = Double.parseDouble(this.getAsString());
      }

      return result;
   }

   public int getAsInt() {
      int result;
      if(this.isNumber()) {
         // A non-integral number is narrowed by intValue, so 3.7 becomes 3.
         result = this.getAsNumber().intValue();
      } else {
         result = Integer.parseInt(this.getAsString());
      }

      return result;
   }

   public long getAsLong() {
      long result;
      if(this.isNumber()) {
         result = this.getAsNumber().longValue();
      } else {
         result = Long.parseLong(this.getAsString());
      }

      return result;
   }

   public Number getAsNumber() {
      Object value = this.value;
      Number result;
      if(value instanceof String) {
         // A new LazilyParsedNumber is built on each call, and the text is parsed only when one of
         // its numeric methods runs; a Boolean value fails the cast below with ClassCastException.
         result = new LazilyParsedNumber((String)this.value);
      } else {
         result = (Number)value;
      }

      return result;
   }

   public String getAsString() {
      String result;
      if(this.isNumber()) {
         result = this.getAsNumber().toString();
      } else if(this.isBoolean()) {
         result = this.getAsBooleanWrapper().toString();
      } else {
         // Only a String can reach this branch, because setValue stores only numbers, Booleans and
         // Strings, and Characters are turned into Strings.
         result = (String)this.value;
      }

      return result;
   }

   public boolean isBoolean() {
      boolean result;
      if(this.value instanceof Boolean) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean isNumber() {
      boolean result;
      if(this.value instanceof Number) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean isString() {
      boolean result;
      if(this.value instanceof String) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   void setValue(Object newValue) {
      if(newValue instanceof Character) {
         this.value = String.valueOf(((Character)newValue).charValue());
      } else {
         boolean supported;
         // Any Number is accepted, including BigInteger and BigDecimal, which the class list does
         // not contain.
         if(!(newValue instanceof Number) && !isPrimitiveOrString(newValue)) {
            supported = false;
         } else {
            supported = true;
         }

         // Throws IllegalArgumentException for an unsupported type before the field is written, so
         // the old value stays.
         $Gson$Preconditions.checkArgument(supported);
         this.value = newValue;
      }

   }

   public JsonPrimitive deepCopy() {
      // Returns this same instance, not a copy.
      return this;
   }

   public JsonPrimitive(Number number) {
      this.setValue(number);
   }

   public JsonPrimitive(String string) {
      this.setValue(string);
   }
}
