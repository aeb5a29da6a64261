package app.privomex.adapters

import app.privomex.handlers.Leaf
import app.privomex.handlers.showFailure

/** A failed login request on the login screen. */
class AdapterViewLambda(view: Any?, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = showFailure(a, v)
}
