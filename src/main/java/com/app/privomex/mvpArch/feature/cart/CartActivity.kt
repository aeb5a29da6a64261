package com.app.foodmandu.mvpArch.feature.cart

import android.os.Bundle
import androidx.core.os.bundleOf
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment

/** Hosts a vendor's cart and then its checkout. */
class CartActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>() {
    override fun createPresenter() = BasePresenter<BaseView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)
        if (savedInstanceState == null) showFragment(CartFragment().apply { arguments = bundleOf(VENDOR_ID to intent.getStringExtra(VENDOR_ID)) })
    }

    companion object {
        const val VENDOR_ID = "intent_vendor_id"
        const val CHANGED_PRODUCTS = "intent_cart_changed_products"
    }
}
