/*
 * Key that lets an element type be found under a base key as well as under its own. matchesKey
 * accepts either this key or the top base key, and tryCast narrows an element through the supplied
 * cast function.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class ElementKey implements CoroutineContext.Key {
    private final Function1 safeCast;
    private final CoroutineContext.Key topKey;

    public ElementKey(CoroutineContext.Key key, Function1 function1) {
        Intrinsics.checkNotNullParameter(key, "baseKey");
        Intrinsics.checkNotNullParameter(function1, "safeCast");
        this.safeCast = function1;
        // Chained keys collapse to the outermost base: when the base is itself an ElementKey, its
        // topKey is taken, so a key built on a key built on K still matches K.
        this.topKey = key instanceof ElementKey ? ((ElementKey) key).topKey : key;
    }

    public final boolean matchesKey(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || this.topKey == key;
    }

    public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (CoroutineContext.Element) this.safeCast.invoke(element);
    }
}
