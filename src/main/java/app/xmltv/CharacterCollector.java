package app.xmltv;

import ka.q_2;

import la.n_2;
import la.s_2;
import la.u_2;

final class CharacterCollector extends n_2 implements q_2 {
    final s_2 collecting;
    final u_2 text;

    CharacterCollector(s_2 collecting, u_2 text) {
        super(3);
        this.collecting = collecting;
        this.text = text;
    }

    public final void onCharacters(char[] ch, int start, int length) {
        if (collecting.g) {
            text.g = (String) text.g + new String(ch, start, length);
        }
    }

    @Override
    public Object e(Object p1, Object p2, Object p3) {
        onCharacters((char[]) p1, ((Number) p2).intValue(), ((Number) p3).intValue());
        return z9.t_2.a;
    }
}
