/*
 * Shows one store's cart and opening details. onCreate asks the presenter for the cart and, for
 * the storeId extra, the timing and availability. Each goes through the shared request helper,
 * which shows loading, takes the token and routes the result or error to the view. The three
 * results arrive independently and in any order. The activity keeps each one and redraws the title
 * from those known, and on finish it returns the cart's product ids.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.feature.shared.repository.RestaurantRepository
import com.app.foodmandu.feature.shared.repository.VendorRepository
import com.app.foodmandu.feature.shared.repository.getVendorTiming
import com.app.foodmandu.feature.shared.repository.vendorAvailability
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor
import com.app.foodmandu.mvpArch.feature.shared.request
import dispatch.LambdaDispatcher
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.productIdsIn
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.showRows

interface RestaurantDetailView : BaseView {
    fun showCart(cart: Any?)

    fun showVendorTiming(timing: Any?)

    fun showVendorAvailability(availability: Any?)
}

class RestaurantDetailPresenter : BasePresenter<RestaurantDetailView>() {
    @JvmField val shoppingCartInteractor = ShoppingCartInteractor()

    /** The signed-in user's cart. */
    fun loadCart() = request({ LambdaDispatcher(this, 15)(it) }) { showCart(it) }
    /**
     * Starts two separate requests, each with its own loading and error handling; a null id is
     * passed on unchanged.
     */
    fun loadVendor(id: String?) {
        request({ RestaurantRepository().getVendorTiming(it, id, compositeDisposable) }) { showVendorTiming(it) }
        request({ VendorRepository().vendorAvailability(it, id, compositeDisposable) }) { showVendorAvailability(it) }
    }
}

/** A restaurant's cart, opening times and availability; going back reports the cart's products as changed. */
class RestaurantDetailActivity : BaseMvpActivity<RestaurantDetailView, RestaurantDetailPresenter>(), RestaurantDetailView {
    /**
     * Kept so that finish can report the cart's products; null until showCart runs.
     */
    private var cart: Any? = null
    private var timing: Any? = null
    private var availability: Any? = null

    override fun createPresenter() = RestaurantDetailPresenter()

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.fragment_store_list)
        findViewById<View>(R.id.btnBack)!!.setOnClickListener { finish() }
        presenter?.loadCart()
        presenter?.loadVendor(intent.getStringExtra("storeId"))
    }

    /**
     * Always reports RESULT_OK, even when no cart arrived, in which case productIdsIn receives
     * null.
     */
    override fun finish() {
        setResult(RESULT_OK, Intent().putIntegerArrayListExtra("intent_cart_changed_products", productIdsIn(cart)))
        super.finish()
    }

    override fun showCart(cart: Any?) {
        this.cart = cart
        findViewById<ListView>(R.id.lvItems)!!.showRows(cart)
    }

    override fun showVendorTiming(timing: Any?) {
        this.timing = timing
        showVendor()
    }

    override fun showVendorAvailability(availability: Any?) {
        this.availability = availability
        showVendor()
    }

    private fun showVendor() {
        // For example, a timing of "9–5" with no availability yet shows "9–5", and once both
        // arrive they join as "9–5 · open".
        findViewById<TextView>(R.id.tvTitle)!!.text = listOfNotNull(timing, availability).joinToString(" · ")
    }
}
