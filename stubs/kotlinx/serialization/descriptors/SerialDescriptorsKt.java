// Stand-in for kotlinx.serialization's SerialDescriptorsKt (the code calls library-internal members of its package): e builds a descriptor of a name and kind with no elements.
package kotlinx.serialization.descriptors;

public final class SerialDescriptorsKt {
    private SerialDescriptorsKt() {
    }

    public static SerialDescriptor e(String serialName, SerialKind kind, SerialDescriptor[] typeParameters) {
        if (serialName.isBlank()) throw new IllegalArgumentException("Blank serial names are prohibited");
        return new SerialDescriptorImpl(serialName, kind, new ClassSerialDescriptorBuilder(serialName));
    }
}
