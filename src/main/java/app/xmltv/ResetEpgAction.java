package app.xmltv;

import com.brabetor.core.data.Epg;

import la.n_2;
import la.u_2;

final class ResetEpgAction extends n_2 implements ka.a_2 {
    final u_2 currentEpg;

    ResetEpgAction(u_2 currentEpg) {
        super(0);
        this.currentEpg = currentEpg;
    }

    public final void resetEpg() {
        currentEpg.g = new Epg();
    }

    @Override
    public Object invoke() {
        resetEpg();
        return z9.t_2.a;
    }
}
