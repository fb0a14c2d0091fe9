/*
 * Callback handed to the PIN setup dialog. When invoked, it redraws the owning
 * ParentalLockFragment's lock state and ignores its Unit argument.
 */
package app.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LockRefreshCallback extends Lambda<Unit> implements Function1<Unit, Unit> {
    final ParentalLockFragment fragment;

    LockRefreshCallback(ParentalLockFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Unit it) {
        ParentalLockFragment.refreshLockState(this.fragment);
        return Unit.INSTANCE;
    }
}
