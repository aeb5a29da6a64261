/*
 * Runs the cart request for the search screen while the loading indicator shows.
 */
package presenter

import app.privomex.handlers.CallbackDispatcher
import app.privomex.handlers.showFailure
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import dispatch.request

/** 15: the search screen's cart button; the cart loads and shows beside the results. */
class PresenterTask(val presenter: StoreSearchPresenter, val kind: Int) : MvpBasePresenter.ViewAction<StoreSearchView> {
    override fun run(view: StoreSearchView) {
        view.showLoading()
        // CallbackDispatcher 10 builds the request. Success hides loading before showCart, and
        // failure goes to showFailure.
        presenter.request(CallbackDispatcher(presenter, 10), { view.hideLoading(); view.showCart(it) }, { showFailure(view, it) })
    }
}
