/*
 * Runs at document start and puts a fresh Epg into the shared holder. The start-element handler
 * therefore has an object to fill before the first programme arrives.
 */
package app.xmltv;

import com.brabetor.core.data.Epg;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class ResetEpgAction extends Lambda implements kotlin.jvm.functions.Function0 {
    final Ref.ObjectRef currentEpg;

    ResetEpgAction(Ref.ObjectRef currentEpg) {
        super(0);
        this.currentEpg = currentEpg;
    }

    public final void resetEpg() {
        currentEpg.element = new Epg();
    }

    @Override
    public Object invoke() {
        resetEpg();
        return kotlin.Unit.INSTANCE;
    }
}
