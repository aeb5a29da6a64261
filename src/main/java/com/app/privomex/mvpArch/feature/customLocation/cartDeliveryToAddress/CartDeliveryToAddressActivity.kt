package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.listener.UserProfileListener

/** Saves the address the cart delivers to and answers RESULT_OK with its id. */
class CartDeliveryToAddressActivity : BaseMvpActivity<CartDeliveryToAddressView, CartDeliveryToAddressPresenter>(),
    CartDeliveryToAddressView, UserProfileListener.UserAddressAddOrUpdateListener {
    override fun createPresenter() = CartDeliveryToAddressPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_delivery_to_address)
    }

    private fun address() = UserAddress().apply {
        address1 = findViewById<TextView>(R.id.etAddress)!!.text.toString().trim()
        phone1 = findViewById<TextView>(R.id.etPhone)!!.text.toString().trim()
    }

    override fun onUserAddressAddOrUpdate(result: Any?) {
        setResult(RESULT_OK, Intent().putExtra(ADDRESS_ID, (result as? UserAddress)?.addressId ?: 0))
        finish()
    }

    companion object {
        const val ADDRESS_ID = "intent_address_id"
    }
}
