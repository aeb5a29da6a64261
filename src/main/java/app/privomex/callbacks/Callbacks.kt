package app.privomex.callbacks

import app.privomex.handlers.Forward
import app.privomex.handlers.Leaf
import app.privomex.handlers.logError
import app.privomex.handlers.showFailure

class CallbackRxAdapter(t: Any?, k: Int) : Forward(t, k)

/** An error nobody waits for: logged. */
class StatelessCallbackLambda(kind: Int) : Leaf(null, null, kind) {
    override fun invoke(v: Any?) = logError(v)
}

/** A failed request on the order-detail screen. */
class ViewCallbackLambda(view: Any?, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = showFailure(a, v)
}
