// Stand-in for androidx.transition's Transition (cancel() is protected in the served class): cancel() tells the transition's listeners.
package androidx.transition;

import java.util.ArrayList;
import java.util.List;

public class Transition {
    private final List<TransitionListener> listeners = new ArrayList<>();

    public Transition addListener(TransitionListener listener) {
        listeners.add(listener);
        return this;
    }

    public void cancel() {
        for (TransitionListener listener : new ArrayList<>(listeners)) listener.onTransitionCancel(this);
    }

    public interface TransitionListener {
        void onTransitionCancel(Transition transition);
    }
}
