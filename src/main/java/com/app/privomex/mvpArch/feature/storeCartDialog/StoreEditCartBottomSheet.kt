/*
 * A bottom sheet built with the cart row and the callbacks it reports to. Both the quantity and
 * the remove buttons end in change, which saves the row, sends the quantity and then the product
 * id, and closes the sheet. Favourite clicks go to ClickDispatcher kind 9, and setFavouriteState
 * redraws the button while keeping isToggled in step.
 */
package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.mvpArch.feature.shared.find
import com.app.foodmandu.mvpArch.feature.shared.text
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Edits one cart row: its favourite toggle, its quantity, or its removal; each goes to the opener's callbacks. */
class StoreEditCartBottomSheet(
    val foodItem: CartItem?,
    var isToggled: Boolean,
    val onToggleChanged: (Int?, Boolean) -> Unit,
    val onQuantityChanged: (Int?, String) -> Unit,
    val onCartItemUpdated: (Int?) -> Any?,
) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_store_edit_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.find<TextView>(R.id.tvEditCartTitle).text = getString(R.string.product_title, foodItem?.getProductId())
        updateToggleView(isToggled)
        view.find<View>(R.id.btnFavouriteToggle).setOnClickListener(ClickDispatcher(this, 9))
        view.find<View>(R.id.btnUpdateQuantity).setOnClickListener {
            // The text is checked with toFloatOrNull but sent as typed: "3" and "2.5" go through,
            // while "" or "abc" does nothing and leaves the sheet open.
            val quantity = view.text(R.id.etQuantity)
            if (quantity.toFloatOrNull() != null) change(quantity)
        }
        // Removal is a quantity of "0" through the same path, so the row is saved before it is
        // reported.
        view.find<View>(R.id.btnRemoveItem).setOnClickListener { change("0") }
    }

    /** Sends the row's new quantity (0 removes it), keeps the row on the device and tells the opener it changed. */
    private fun change(quantity: String) {
        foodItem?.save()
        onQuantityChanged(foodItem?.getProductId(), quantity)
        onCartItemUpdated(foodItem?.getProductId())
        dismiss()
    }

    /**
     * Only redraws, leaving isToggled as it was, unlike setFavouriteState; with no view there is
     * no change.
     */
    fun updateToggleView(on: Boolean) {
        view?.findViewById<Button>(R.id.btnFavouriteToggle)?.setText(if (on) R.string.favourite_remove else R.string.favourite_add)
    }

    fun setFavouriteState(on: Boolean) {
        isToggled = on
        updateToggleView(on)
    }
}
