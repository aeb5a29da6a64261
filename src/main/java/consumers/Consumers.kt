/*
 * Small callback classes for the request chains. All of them except PresenterArgsHolder only pass
 * their arguments to Forward or EmitterLeaf and add nothing.
 */
package consumers

import app.privomex.handlers.EmitterLeaf
import app.privomex.handlers.Forward
import app.privomex.handlers.api
import app.privomex.handlers.unwrap
import io.reactivex.SingleEmitter

class ConsumerAdapter(t: Any?, k: Int) : Forward(t, k)

class ResultConsumer(t: Any?, k: Int) : Forward(t, k)

class EmitterForwarder(e: SingleEmitter<*>, k: Int) : EmitterLeaf(e, k)

class EmitterHomeMapper(e: Any?, repo: Any?, k: Int) : EmitterLeaf(e, repo, k)

class SingleEmitterMapper(e: Any?, repo: Any?, k: Int) : EmitterLeaf(e, repo, k)

class VendorTimingMapper(e: Any?, repo: Any?, k: Int) : EmitterLeaf(e, repo, k)

/** Token in, a request with three numbers out: 1 a store's favourite items, 3 a store's items (search), 7 the carts. */
class PresenterArgsHolder(val presenter: Any?, val first: Int?, val second: Int?, val third: Int?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any = (v as String).let {
        // v is cast to String. Kind 7 asks for carts and every other kind asks for store items,
        // with "FAVOURITE" only for kind 1, so kind 3 passes null.
        unwrap(if (kind == 7) api().getCarts(it) else api().getStoreItems(it, first, second, if (kind == 1) "FAVOURITE" else null))
    }
}
