/*
 * Supplies the default Realm instance on demand. The importer wraps this singleton in a lazy
 * holder, so the Realm opens only on first use.
 */
package app.xmltv;

import io.realm.Realm;

import kotlin.jvm.internal.Lambda;

final class RealmFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final RealmFactory INSTANCE = new RealmFactory();

    RealmFactory() {
        super(0);
    }

    @Override
    public final Realm invoke() {
        return Realm.getDefaultInstance();
    }
}
