// Stand-in for kotlinx.serialization's SerialKind (the code calls library-internal members of its package): the CONTEXTUAL kind, instance a.
package kotlinx.serialization.descriptors;

public abstract class SerialKind {
    public static final class CONTEXTUAL extends SerialKind {
        public static final CONTEXTUAL a = new CONTEXTUAL();

        private CONTEXTUAL() {
        }
    }
}
