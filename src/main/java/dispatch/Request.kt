package dispatch

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.SingleSource

/** The token, the request [source] makes of it, then the answer to [ok] or the failure to [err]; the presenter keeps the call. */
@Suppress("UNCHECKED_CAST")
fun BasePresenter<*>.request(source: (String) -> Any?, ok: (Any?) -> Any?, err: (Any?) -> Any?) {
    createSingle().flatMap { source(it) as SingleSource<Any> }.applySchedulers()
        ?.subscribe({ ok(it) }, { err(it) })?.let { compositeDisposable?.add(it) }
}
