package app.privomex.listeners

import app.privomex.handlers.Leaf
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.feature.shared.repository.logClickAction
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.util.Util

/** (presenter): token in, the log-out log request out. (callback, presenter): the user's data goes, then the callback runs. */
class LogOutLambda(a: Any?, b: Any?) : Leaf(a, b, 0) {
    constructor(presenter: Any?) : this(presenter, null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?): Any? = if (b == null) HomeRepository().logClickAction(v as String?, LogAction("logout"))
    else { Util.clearPref(true); (a as? () -> Any?)?.invoke() }
}
