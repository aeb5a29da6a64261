/*
 * Universal search host. The activity shows a UniversalSearchFragment and loads the cart on
 * creation. The search button sends the typed text to the presenter, with this activity as
 * context. The search answer goes to the fragment along with the text now in the box, so per-row
 * searches reuse it. The cart answer only sets a row count in the status text.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.mvpArch.feature.shared.request
import com.app.foodmandu.mvpArch.feature.shared.text
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchFragment
import com.app.foodmandu.mvpArch.feature.shared.find
import app.privomex.handlers.PresenterCallback
import app.privomex.handlers.CallbackDispatcher

interface HostActivityView : BaseView {
    fun showSearchResult(result: Any?)

    fun showCart(cart: Any?)
}

class HostActivityPresenter : BasePresenter<HostActivityView>() {
    @JvmField val repository = BaseRepository()
    @JvmField val interactor = HostActivityInteractor()

    /**
     * Runs only while the view is attached; the context comes first and the presenter third in the
     * action's arguments.
     */
    fun search(context: Context, searchString: String?) = ifViewAttached(PresenterCallback(context, 11, this, searchString))

    /**
     * The cart result goes straight to showCart.
     */
    fun loadCart() = request({ CallbackDispatcher(this, 11)(it) }) { showCart(it) }
}

/** Universal search: the typed text is searched everywhere; each kind of result is a row of the fragment. */
class HostActivity : BaseMvpActivity<HostActivityView, HostActivityPresenter>(), HostActivityView {
    /**
     * Created together with the activity, so showSearchResult can reach it directly.
     */
    val fragment = UniversalSearchFragment()

    override fun createPresenter() = HostActivityPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_host)
        showFragment(fragment)
        find<View>(R.id.btnSearch).setOnClickListener { presenter?.search(this, window.decorView.text(R.id.etSearch)) }
        presenter?.loadCart()
    }

    override fun showSearchResult(result: Any?) {
        hideLoading()
        // Reads the box when the answer arrives, so text edited after the search is what the
        // fragment reuses.
        fragment.showParents(window.decorView.text(R.id.etSearch), result)
    }

    override fun showCart(cart: Any?) {
        // A cart that is not a List counts as 0.
        find<TextView>(R.id.tvStatus).text = getString(R.string.cart_rows, (cart as? List<*>)?.size ?: 0)
    }
}
