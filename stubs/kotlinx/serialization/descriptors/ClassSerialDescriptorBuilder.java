// Stand-in for kotlinx.serialization's ClassSerialDescriptorBuilder (the code calls library-internal members of its package): collects named elements in order (a) and the class annotations b.
package kotlinx.serialization.descriptors;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClassSerialDescriptorBuilder {
    private final String serialName;
    public List<Annotation> b = Collections.emptyList();
    final List<String> names = new ArrayList<>();
    final List<SerialDescriptor> descriptors = new ArrayList<>();

    public ClassSerialDescriptorBuilder(String serialName) {
        this.serialName = serialName;
    }

    public static void a(ClassSerialDescriptorBuilder builder, String elementName, SerialDescriptor descriptor) {
        if (builder.names.contains(elementName))
            throw new IllegalArgumentException("Element with name '" + elementName + "' is already registered in " + builder.serialName);
        builder.names.add(elementName);
        builder.descriptors.add(descriptor);
    }
}
