package coil3.request

import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapPresenter
import com.app.foodmandu.mvpArch.feature.repository.getAddress

/** The app's own lambda (no such class in coil). 2: token in, the map screen's lookup of its address text out. */
class RequestLambda(val presenter: DirectionMapPresenter, val kind: Int) : (Any?) -> Any? {
    override fun invoke(v: Any?) = presenter.repository.getAddress(v as String, presenter.query, presenter.compositeDisposable)
}
