/*
 * Appends SAX character data to the shared text holder, but only while the shared collecting flag
 * is set. The start handler raises that flag at a title or desc tag, and the end handler clears it
 * at the matching end tag.
 */
package app.xmltv;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref;

final class CharacterCollector extends Lambda implements Function3 {
    final Ref.BooleanRef collecting;
    final Ref.ObjectRef text;

    CharacterCollector(Ref.BooleanRef collecting, Ref.ObjectRef text) {
        super(3);
        this.collecting = collecting;
        this.text = text;
    }

    public final void onCharacters(char[] ch, int start, int length) {
        if (collecting.element) {
            // SAX may deliver one element's text in several chunks, so each chunk is appended
            // instead of replacing the text. The end handler empties the text after storing it.
            text.element = (String) text.element + new String(ch, start, length);
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The generic Function3 arguments arrive as Objects, so start and length are unboxed
        // through Number.
        onCharacters((char[]) p1, ((Number) p2).intValue(), ((Number) p3).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
