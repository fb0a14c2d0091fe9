/*
 * Rebuilds an ItemParcel from a Parcel written by ItemParcel.writeToParcel, reading tagged fields
 * until the end recorded in the object header.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;

public class ItemParcelCreator implements Parcelable.Creator {
    @Override
    public ItemParcel createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object, which bounds the loop
        // below.
        int size = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: code 0, detail and program null.
        int code = 0;
        ConnectionResult detail = null;
        zav program = null;
        // Fields may arrive in any order; each header carries the field id and the value's length.
        while (parcel.dataPosition() < size) {
            int position = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(position);
            switch (field) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, position);
                    break;
                case 2:
                    detail = (ConnectionResult) SafeParcelReader.createParcelable(parcel, position, ConnectionResult.CREATOR);
                    break;
                case 3:
                    program = (zav) SafeParcelReader.createParcelable(parcel, position, zav.CREATOR);
                    break;
                // Unknown ids are skipped by their length, so a parcel with extra fields still
                // reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, position);
                    break;
            }
        }
        // Throws if reading stopped anywhere but the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, size);
        return new ItemParcel(code, detail, program);
    }
    @Override
    public ItemParcel[] newArray(int size) {
        return new ItemParcel[size];
    }
}
