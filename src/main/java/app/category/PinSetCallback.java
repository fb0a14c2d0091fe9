/*
 * Callback used when deactivating the parental lock. It overwrites the stored PIN with an empty
 * string and then redraws the fragment; the write comes first so the redraw reads the updated
 * setting.
 */
package app.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PinSetCallback extends Lambda<Unit> implements Function1<Unit, Unit> {
    final ParentalLockFragment fragment;

    PinSetCallback(ParentalLockFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Unit it) {
        this.fragment.getSettings().setParentalPin("");
        ParentalLockFragment.refreshLockState(this.fragment);
        return Unit.INSTANCE;
    }
}
