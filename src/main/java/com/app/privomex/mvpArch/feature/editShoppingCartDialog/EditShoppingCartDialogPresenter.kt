/*
 * Forwards the three ids and this presenter to a CallAction through ifViewAttached; any of the ids
 * may be null.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.app.foodmandu.feature.shared.base.BasePresenter
import app.privomex.action.CallAction

class EditShoppingCartDialogPresenter : BasePresenter<EditShoppingCartDialogView>() {
    fun loadCart(vendorId: Int?, productId: Int?, cartId: Int?) = ifViewAttached(CallAction(this, vendorId, productId, cartId, 12))
}
