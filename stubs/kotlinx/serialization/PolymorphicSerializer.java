// Stand-in for kotlinx.serialization's PolymorphicSerializer (its annotations are private in the served class): base class a and class annotations b.
package kotlinx.serialization;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;
import kotlin.reflect.KClass;

public class PolymorphicSerializer<T> {
    public final KClass<T> a;
    public final List<Annotation> b;

    public PolymorphicSerializer(KClass<T> baseClass, Annotation... classAnnotations) {
        a = baseClass;
        b = Arrays.asList(classAnnotations);
    }
}
