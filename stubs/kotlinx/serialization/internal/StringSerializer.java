// Stand-in for kotlinx.serialization's StringSerializer (internal in the served library): the String serializer and its descriptor b, named kotlin.String.
package kotlinx.serialization.internal;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class StringSerializer implements KSerializer<String> {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final SerialDescriptor b = () -> "kotlin.String";

    private StringSerializer() {
    }

    @Override
    public SerialDescriptor a() {
        return b;
    }
}
