/*
 * What the cart presenter calls: progress on, progress off, then the loaded cart.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.app.foodmandu.feature.shared.base.BaseView

interface EditShoppingCartDialogView : BaseView {
    fun showCartProgress()

    fun hideCartProgress()

    fun onCartLoaded(cart: Any?)
}
