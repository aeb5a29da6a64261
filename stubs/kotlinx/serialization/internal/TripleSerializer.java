// Stand-in for kotlinx.serialization's TripleSerializer (its element serializers are private in the served class): the serializers a, b and c of a Triple's parts.
package kotlinx.serialization.internal;

import kotlinx.serialization.KSerializer;

public final class TripleSerializer<A, B, C> {
    public final KSerializer<A> a;
    public final KSerializer<B> b;
    public final KSerializer<C> c;

    public TripleSerializer(KSerializer<A> a, KSerializer<B> b, KSerializer<C> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
