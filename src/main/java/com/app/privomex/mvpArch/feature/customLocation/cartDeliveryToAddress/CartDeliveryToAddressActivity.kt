/*
 * Builds a UserAddress from the typed address and phone and hands it to the presenter, with this
 * activity as the listener. Once the listener is called, the activity finishes with RESULT_OK.
 * Callers read the saved id from the result under ADDRESS_ID.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.listener.UserProfileListener
import com.app.foodmandu.mvpArch.feature.shared.find
import com.app.foodmandu.mvpArch.feature.shared.text

/** Saves the address the cart delivers to and answers RESULT_OK with its id. */
class CartDeliveryToAddressActivity : BaseMvpActivity<CartDeliveryToAddressView, CartDeliveryToAddressPresenter>(),
    CartDeliveryToAddressView, UserProfileListener.UserAddressAddOrUpdateListener {
    override fun createPresenter() = CartDeliveryToAddressPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_delivery_to_address)
        find<View>(R.id.btnSaveAddress).setOnClickListener {
            // A new UserAddress is made on each tap, so only address1 and phone1 are set and every
            // other field keeps its default.
            val address = UserAddress().apply {
                address1 = window.decorView.text(R.id.etAddress)
                phone1 = window.decorView.text(R.id.etPhone)
            }
            presenter?.addOrUpdateAddress(address, this)
        }
    }

    override fun onUserAddressAddOrUpdate(result: Any?) {
        // If the result is not a UserAddress or has no id, the extra is 0, so callers always find
        // an id extra.
        setResult(RESULT_OK, Intent().putExtra(ADDRESS_ID, (result as? UserAddress)?.addressId ?: 0))
        finish()
    }

    companion object {
        /**
         * The key under which the result Intent carries the address id.
         */
        const val ADDRESS_ID = "intent_address_id"
    }
}
