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
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity.OrderHistoryActivityNew
import com.google.gson.Gson

/** Checkout of one vendor's cart: its data, vouchers, delivery address and schedule, and placing the order. */
class CartCheckoutFragment : BaseMvpFragment<CartCheckoutView, CartCheckoutPresenter>(), CartCheckoutView {
    var deliverySchedule: DeliverySchedule? = null
    private var addressId: Int? = null
    private val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) addressId = it.data?.getIntExtra(CartDeliveryToAddressActivity.ADDRESS_ID, 0)
    }

    override fun createPresenter() = CartCheckoutPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_cart_checkout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cartId = requireArguments().getInt(CART_ID)
        getHomePageData()
        view.findViewById<View>(R.id.btnApplyVoucher)!!.setOnClickListener { applyVoucher(view.findViewById<TextView>(R.id.etVoucher)!!.text.toString().trim()) }
        view.findViewById<View>(R.id.btnDeliveryAddress)!!.setOnClickListener {
            addressLauncher.launch(Intent(requireContext(), CartDeliveryToAddressActivity::class.java))
        }
    }

    private fun getHomePageData() {
    }

    /** A number is a voucher's id, anything else its code. */
    private fun applyVoucher(voucher: String) {
        val message = getString(R.string.voucher_applied)
    }

    private fun show(data: Any?) {
        requireView().findViewById<TextView>(R.id.tvCheckoutData)!!.text = data as? String ?: Gson().toJson(data)
    }

    override fun showCheckoutData(data: Any?) = show(data)

    override fun showVouchers(vouchers: Any?) = show(vouchers)

    override fun onOrderPlaced(order: Any?) {
        startActivity(Intent(requireContext(), OrderHistoryActivityNew::class.java))
        requireActivity().finish()
    }

    override fun onVoucherApplied(result: Any?, message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val VENDOR_ID = "vendor_id"
        const val CART_ID = "cart_id"
    }
}
