/*
 * Shows one vendor's checkout and places its order. CartFragment supplies the vendor, cart and tip
 * as arguments. On start the presenter loads the checkout and the cart, and the home-page listener
 * fills deliveryHours and deliverySchedule for the hours and schedule buttons. The address picker
 * sets addressId, and Place Order sends it with the cart id, cash payment and the tip. Results
 * return through the CartCheckoutView methods, which print data as text or JSON, show voucher
 * messages in a toast and go to order history once the order is placed.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import app.privomex.handlers.CallbackDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.checkout.CheckoutOrderRequest
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity.OrderHistoryActivityNew
import com.app.foodmandu.mvpArch.feature.shared.find
import com.app.foodmandu.mvpArch.feature.shared.text
import com.google.gson.Gson

/** Checkout of one vendor's cart: its data, vouchers, delivery address, hours and schedule, and placing the order. */
class CartCheckoutFragment : BaseMvpFragment<CartCheckoutView, CartCheckoutPresenter>(), CartCheckoutView {
    var deliverySchedule: DeliverySchedule? = null
    var deliveryHours: String? = null
    /**
     * Read from the arguments on every access; requireArguments throws if no arguments were set.
     */
    val vendorId get() = requireArguments().getInt(VENDOR_ID)
    /**
     * Stays null until an address is picked, so an order placed before that carries no address id.
     */
    private var addressId: Int? = null
    private val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only an OK result changes the id. A missing extra gives 0, and missing result data gives
        // null.
        if (it.resultCode == Activity.RESULT_OK) addressId = it.data?.getIntExtra(CartDeliveryToAddressActivity.ADDRESS_ID, 0)
    }

    override fun createPresenter() = CartCheckoutPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cart_checkout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt gives 0 when the argument is missing.
        val cartId = requireArguments().getInt(CART_ID)
        presenter?.loadCheckout(vendorId, cartId)
        presenter?.loadCart()
        getHomePageData()
        view.find<View>(R.id.btnApplyVoucher).setOnClickListener { applyVoucher(view.text(R.id.etVoucher)) }
        view.find<View>(R.id.btnVouchers).setOnClickListener { presenter?.loadVouchers() }
        view.find<View>(R.id.btnDeliveryAddress).setOnClickListener {
            addressLauncher.launch(Intent(requireContext(), CartDeliveryToAddressActivity::class.java))
        }
        // Does nothing until the home-page listener has set a schedule.
        view.find<View>(R.id.btnDeliverySchedule).setOnClickListener { deliverySchedule?.let(CallbackDispatcher(this, 4)) }
        view.find<View>(R.id.btnDeliveryHours).setOnClickListener { DeliveryHoursBottomSheetFragment(deliveryHours).show(childFragmentManager, null) }
        // The tip arrives as text: "50" becomes 50.0, and an empty, missing or non-numeric tip
        // becomes null.
        view.find<View>(R.id.btnPlaceOrder).setOnClickListener { presenter?.placeOrder(CheckoutOrderRequest(cartId, addressId, "CASH", arguments?.getString(TIP)?.toFloatOrNull())) }
    }

    private fun getHomePageData() {
        presenter?.getHomePageData(requireActivity(), CartCheckoutHomePageListener(this))
    }

    /** A number is a voucher's id, anything else its code. */
    private fun applyVoucher(voucher: String) {
        val message = getString(R.string.voucher_applied)
        // For "42", getVoucherById(42) runs. For "SAVE10", toIntOrNull gives null, so addVoucher
        // sends the code instead.
        voucher.toIntOrNull()?.let { presenter?.getVoucherById(it, message) } ?: presenter?.addVoucher(AddVoucherRequest(voucher), message)
    }

    private fun show(data: Any?) {
        // Strings are shown as they are; anything else is shown as Gson JSON, and null as the text
        // "null".
        requireView().find<TextView>(R.id.tvCheckoutData).text = data as? String ?: Gson().toJson(data)
    }

    override fun showCheckoutData(data: Any?) = show(data)

    override fun showVouchers(vouchers: Any?) = show(vouchers)

    override fun onOrderPlaced(order: Any?) {
        startActivity(Intent(requireContext(), OrderHistoryActivityNew::class.java))
        // Finishing the host keeps back from returning to a checkout whose order was already
        // placed.
        requireActivity().finish()
    }

    override fun onVoucherApplied(result: Any?, message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val VENDOR_ID = "vendor_id"
        const val CART_ID = "cart_id"
        const val TIP = "tip"
    }
}
