/*
 * Declares the map screen's view contract, its presenter, and a function object that routes a
 * result back to that view. The presenter hands its work to dispatch objects through
 * ifViewAttached. A MapLambda then hides loading and calls the view method chosen by its kind.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository
import callbacks.DispatchAdapter
import app.privomex.handlers.PresenterCallback

interface DirectionMapView : BaseView {
    fun showAddresses(addresses: Any?)

    fun showDirections(directions: Any?)
}

/** [query] is the address text searched for. */
class DirectionMapPresenter : BasePresenter<DirectionMapView>() {
    @JvmField val repository = DirectionMapRepository()
    /**
     * Set by searchAddress before dispatching, because the DispatchAdapter receives only the
     * presenter.
     */
    @JvmField var query: String? = null

    fun searchAddress(query: String) {
        this.query = query
        ifViewAttached(DispatchAdapter(this, 0))
    }

    fun loadDirections(origin: String?, destination: String?) = ifViewAttached(PresenterCallback(this, 20, origin, destination))
}

/** The map screen's results: 0 directions, 2 addresses found, any other kind the error. */
class MapLambda(val view: DirectionMapView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Loading is hidden before every branch, including the error branch.
        view.hideLoading()
        // invoke returns whatever the chosen view call returns. For any kind other than 0 or 2,
        // the value must be a Throwable or null, and its localized message, possibly null, goes to
        // showError.
        return when (kind) {
            0 -> view.showDirections(value)
            2 -> view.showAddresses(value)
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }
}
