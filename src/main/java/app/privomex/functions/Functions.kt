/*
 * Provides the universal-search source and the lambdas that end a request in an emitter.
 * FunctionSource reads the stored token only when subscribed, then relays either the unwrapped
 * body or the IOException to its emitter. Each EmitterLeaf subclass hands its input to emit and
 * keeps any repository as b.
 */
package app.privomex.functions

import android.content.Context
import app.privomex.handlers.EmitterLeaf
import app.privomex.handlers.Forward
import app.privomex.handlers.api
import app.privomex.handlers.unwrap
import com.app.foodmandu.util.prefs.Prefs
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class FunctionRxAdapter(t: Any?, k: Int) : Forward(t, k)

class FunctionEmitterLambda(e: Any?, repo: Any?, k: Int) : EmitterLeaf(e, repo, k) {
    constructor(e: SingleEmitter<*>, k: Int) : this(e, null, k)
}

class FunctionErrorLambda(e: SingleEmitter<*>, k: Int) : EmitterLeaf(e, k)

class FunctionRepositoryLambda(e: Any?, repo: Any?, k: Int) : EmitterLeaf(e, repo, k)

class FunctionResultLambda(e: Any?, repo: Any?, k: Int) : EmitterLeaf(e, repo, k)

/** The universal search for [query], with the stored token. */
class FunctionSource(val context: Context, val query: String?) : SingleOnSubscribe<Any?> {
    override fun subscribe(e: SingleEmitter<Any?>) {
        // tryOnError drops an error that arrives after the emitter is disposed instead of
        // rethrowing it.
        unwrap(api().search(Prefs.getString(Prefs.KEY_ACCESS_TOKEN), query, null)).subscribe({ e.onSuccess(it) }, { e.tryOnError(it) })
    }
}
