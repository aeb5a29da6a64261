// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor (internal in the served library): element names e and each element's descriptor h(i) from its child serializer.
package kotlinx.serialization.internal;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PluginGeneratedSerialDescriptor implements SerialDescriptor {
    public final String[] e;
    private final String serialName;
    private final KSerializer<?>[] children;

    public PluginGeneratedSerialDescriptor(String serialName, String[] elementNames, KSerializer<?>... children) {
        this.serialName = serialName;
        e = elementNames;
        this.children = children;
    }

    public SerialDescriptor h(int index) {
        return children[index].a();
    }

    @Override
    public String i() {
        return serialName;
    }
}
