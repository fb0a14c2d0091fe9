package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import f5.y_2;

public class ItemParcelCreator implements Parcelable.Creator {
    @Override
    public ItemParcel createFromParcel(Parcel parcel) {
        int size = g5.b_2.v(parcel);
        int code = 0;
        b5.a_2 detail = null;
        y_2 program = null;
        // Fields may arrive in any order; a field missing from the parcel keeps its default here
        // (0 or null).
        while (parcel.dataPosition() < size) {
            int position = g5.b_2.p(parcel);
            int field = g5.b_2.l(position);
            switch (field) {
                case 1:
                    code = g5.b_2.r(parcel, position);
                    break;
                case 2:
                    detail = (b5.a_2) g5.b_2.e(parcel, position, b5.a_2.CREATOR);
                    break;
                case 3:
                    program = (y_2) g5.b_2.e(parcel, position, y_2.CREATOR);
                    break;
                // Unknown field numbers are skipped, so parcels carrying extra fields still read.
                default:
                    g5.b_2.u(parcel, position);
                    break;
            }
        }
        // Runs after the loop so the read ends at the given size.
        g5.b_2.k(parcel, size);
        return new ItemParcel(code, detail, program);
    }
    @Override
    public ItemParcel[] newArray(int size) {
        return new ItemParcel[size];
    }
}
