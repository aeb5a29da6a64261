// Stand-in for kotlinx.serialization's SerialDescriptorImpl (internal in the served library): a built descriptor with element names f and element descriptors g.
package kotlinx.serialization.descriptors;

public final class SerialDescriptorImpl implements SerialDescriptor {
    public final SerialKind kind;
    public final String[] f;
    public final SerialDescriptor[] g;
    private final String serialName;

    public SerialDescriptorImpl(String serialName, SerialKind kind, ClassSerialDescriptorBuilder builder) {
        this.serialName = serialName;
        this.kind = kind;
        f = builder.names.toArray(new String[0]);
        g = builder.descriptors.toArray(new SerialDescriptor[0]);
    }

    @Override
    public String i() {
        return serialName;
    }
}
