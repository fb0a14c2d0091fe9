/*
 * Sends an int code, a ConnectionResult and a zav value through a Parcel in the safe-parcel field
 * layout. ItemParcelCreator reads back what writeToParcel writes. Field 1 holds the code, field 2
 * the result and field 3 the zav value, and both sides must keep these ids in step.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.zav;

public class ItemParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ItemParcel> CREATOR = new ItemParcelCreator();
    private final int code;

    private final ConnectionResult detail;
    private final zav program;

    /**
     * The given code becomes the ConnectionResult's status, not this object's code, which the
     * chained constructor sets to 1. For example, ItemParcel(8) writes 1 in field 1 and a result
     * with status 8 in field 2, with no program.
     */
    public ItemParcel(int code) {
        this(new ConnectionResult(code, null), null);
    }
    public ConnectionResult getDetail() {
        return detail;
    }
    public zav getProgram() {
        return program;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a header whose length finishObjectHeader fills in once all
        // fields are written, so every field write must sit between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, code);
        SafeParcelWriter.writeParcelable(parcel, 2, getDetail(), flags, false);
        // With the last argument false, a null detail or program is left out of the parcel rather
        // than written, and the creator then leaves that field null.
        SafeParcelWriter.writeParcelable(parcel, 3, getProgram(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
    ItemParcel(int code, ConnectionResult detail, zav program) {
        this.code = code;
        this.detail = detail;
        this.program = program;
    }

    public ItemParcel(ConnectionResult detail, zav program) {
        this(1, detail, program);
    }
}
