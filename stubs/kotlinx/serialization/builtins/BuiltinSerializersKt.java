// Stand-in for kotlinx.serialization's BuiltinSerializersKt (the code calls library-internal members of its package): d gives String's serializer.
package kotlinx.serialization.builtins;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class BuiltinSerializersKt {
    private BuiltinSerializersKt() {
    }

    public static KSerializer<String> d(StringCompanionObject companion) {
        return StringSerializer.INSTANCE;
    }
}
