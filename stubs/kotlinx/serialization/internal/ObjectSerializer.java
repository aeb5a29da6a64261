// Stand-in for kotlinx.serialization's ObjectSerializer (internal in the served library): an object's class annotations b.
package kotlinx.serialization.internal;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

public final class ObjectSerializer<T> {
    public final List<Annotation> b;

    public ObjectSerializer(Annotation... classAnnotations) {
        b = Arrays.asList(classAnnotations);
    }
}
