// Stand-in for kotlinx.serialization's KSerializer (the code calls library-internal members of its package): a serializer's descriptor a().
package kotlinx.serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface KSerializer<T> {
    SerialDescriptor a();
}
