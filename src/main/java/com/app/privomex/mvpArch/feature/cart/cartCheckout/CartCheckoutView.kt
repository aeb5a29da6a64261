/*
 * Callbacks the checkout presenter uses to show data and vouchers, report a placed order and
 * report voucher results.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.shared.base.BaseView

interface CartCheckoutView : BaseView {
    fun showCheckoutData(data: Any?)

    fun showVouchers(vouchers: Any?)

    fun onOrderPlaced(order: Any?)

    fun onVoucherApplied(result: Any?, message: String?)
}
