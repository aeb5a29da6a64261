// Stand-in for kotlinx.serialization's SerialDescriptor (the code calls library-internal members of its package): a descriptor's serial name i().
package kotlinx.serialization.descriptors;

public interface SerialDescriptor {
    String i();
}
