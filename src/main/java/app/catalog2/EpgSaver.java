package app.catalog2;

import com.brabetor.core.data.Epg;

import io.realm.Realm;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import io.reactivex.ObservableEmitter;

/**
 * Runs inside the import transaction. Each programme is written through copyToRealmOrUpdate and then the running
 * total is emitted. The progress counter is shared with finishEpgImport.
 */
final class EpgSaver extends Lambda implements Function1 {
    final Realm val$realm;
    final Ref.IntRef val$progress;
    final ObservableEmitter val$emitter;

    EpgSaver(Realm realm, Ref.IntRef progress, ObservableEmitter emitter) {
        super(1);
        this.val$realm = realm;
        this.val$progress = progress;
        this.val$emitter = emitter;
    }

    public final void saveEpgItem(Epg epg) {
        this.val$realm.copyToRealmOrUpdate(epg);
        int item = ++this.val$progress.element;
        this.val$emitter.onNext(item);
    }

    @Override
    public Object invoke(Object epg) {
        this.saveEpgItem((Epg) epg);
        return kotlin.Unit.INSTANCE;
    }
}
