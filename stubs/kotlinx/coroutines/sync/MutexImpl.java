// Stand-in for kotlinx.coroutines' MutexImpl (internal in the served library): a lock flag that d (unlock) clears, and the waiter type CancellableContinuationWithOwner.
package kotlinx.coroutines.sync;

public class MutexImpl {
    private boolean locked;

    public MutexImpl(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public void d(Object owner) {
        if (!locked) throw new IllegalStateException("This mutex is not locked");
        locked = false;
    }

    public final class CancellableContinuationWithOwner {
    }
}
