package app.catalog2;

import com.brabetor.core.data.Epg;

import io.realm.n0_2;

import ka.l_2;

import la.n_2;
import la.t_2;

import t8.k_2;

/**
 * Runs inside the import transaction. Each programme is written through v0 and then the running
 * total is emitted. The progress counter is shared with finishEpgImport.
 */
final class EpgSaver extends n_2 implements l_2 {
    final n0_2 val$realm;
    final t_2 val$progress;
    final k_2 val$emitter;

    EpgSaver(n0_2 realm, t_2 progress, k_2 emitter) {
        super(1);
        this.val$realm = realm;
        this.val$progress = progress;
        this.val$emitter = emitter;
    }

    public final void saveEpgItem(Epg epg) {
        this.val$realm.v0(epg);
        int item = ++this.val$progress.g;
        this.val$emitter.onNext(item);
    }

    @Override
    public Object invoke(Object epg) {
        this.saveEpgItem((Epg) epg);
        return z9.t_2.a;
    }
}
