/*
 * Parcelable holder for a single string. It is compared and hashed by that string alone and
 * written as a safe-parcel object whose only field has id 2.
 */
package app.cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.Objects;

public final class StringValueParcelable extends AbstractSafeParcelable {

  /**
   * Android's Parcelable machinery needs this public static CREATOR field; the listener stub uses
   * it to rebuild the object from a parcel.
   */
  public static final Parcelable.Creator<StringValueParcelable> CREATOR = new StringValueParcelableCreator();
  private String value;

  StringValueParcelable(String value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof StringValueParcelable)) {
      return false;
    }
    StringValueParcelable other = (StringValueParcelable) object;
    // Equality rests only on value, the same field hashCode uses, so equal objects always hash
    // alike.
    return CastUtils.isEqual(value, other.value);
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(value);
  }

  public final String getValue() {
    return value;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Field id 2 is the key the reading side must use to find the value.
    SafeParcelWriter.writeString(dest, 2, value, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

}
