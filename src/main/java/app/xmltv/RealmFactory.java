package app.xmltv;

import io.realm.n0_2;

import la.n_2;

final class RealmFactory extends n_2 implements ka.a_2 {
    public static final RealmFactory INSTANCE = new RealmFactory();

    RealmFactory() {
        super(0);
    }

    @Override
    public final n0_2 invoke() {
        return n0_2.H0();
    }
}
