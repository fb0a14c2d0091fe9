package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import f5.y_2;

/**
 * Written and read as three numbered fields; the numbers here must match the cases in
 * ItemParcelCreator or the values land in the wrong place.
 */
public class ItemParcel extends g5.a_2 {
    public static final Parcelable.Creator<ItemParcel> CREATOR = new ItemParcelCreator();
    private final int code;

    private final b5.a_2 detail;
    private final y_2 program;

    public ItemParcel(int code) {
        this(new b5.a_2(code, null), null);
    }
    public b5.a_2 getDetail() {
        return detail;
    }
    public y_2 getProgram() {
        return program;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = g5.c_2.a(parcel);
        g5.c_2.i(parcel, 1, code);
        g5.c_2.m(parcel, 2, getDetail(), flags, false);
        g5.c_2.m(parcel, 3, getProgram(), flags, false);
        g5.c_2.b(parcel, header);
    }
    /**
     * Package-private so the creator can restore any code read from the parcel.
     */
    ItemParcel(int code, b5.a_2 detail, y_2 program) {
        this.code = code;
        this.detail = detail;
        this.program = program;
    }

    /**
     * Callers building a new parcel always get code 1.
     */
    public ItemParcel(b5.a_2 detail, y_2 program) {
        this(1, detail, program);
    }
}
