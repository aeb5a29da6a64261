/*
 * A bottom sheet whose opener fills the public fields before showing it, and onViewCreated reads
 * them once to draw the title and the heart. The add button saves the item, passes its product id
 * and then the item to the two optional callbacks, and closes the sheet.
 */
package com.app.foodmandu.mvpArch.feature.storeCartDialog

import app.ui.clicks.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.model.CartItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Adds one product to the cart; its heart toggles the product as a favourite. */
class StoreAddToCartBottomSheet : BottomSheetDialogFragment() {
    @JvmField var foodItem: CartItem? = null
    @JvmField var isToggled = false
    /**
     * Defaults to a lambda that does nothing, so invoking it when no opener set it is harmless.
     */
    @JvmField var onToggleChanged: (Int?, Boolean) -> Unit = { _, _ -> }
    @JvmField var onCartItemUpdated: ((Any?) -> Any?)? = null
    @JvmField var onAddToCart: ((CartItem?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        inflater.inflate(R.layout.sheet_add_to_cart, container, false)

    override fun onViewCreated(view: View, state: Bundle?) {
        view.findViewById<TextView>(R.id.tvTitle)!!.text = "#${foodItem?.productId}"
        updateToggleView(isToggled)
        view.findViewById<View>(R.id.ivToggle)!!.setOnClickListener(ClickDispatcher(this, 8))
        view.findViewById<View>(R.id.btnAddToCart)!!.setOnClickListener {
            // With no foodItem the save is skipped, yet both callbacks still run with null and the
            // sheet still closes.
            foodItem?.save()
            onCartItemUpdated?.invoke(foodItem?.productId)
            onAddToCart?.invoke(foodItem)
            dismiss()
        }
    }

    /**
     * Before the view exists or after it is gone, view is null and nothing changes; true shows the
     * filled heart, false the outline.
     */
    fun updateToggleView(on: Boolean) {
        view?.findViewById<TextView>(R.id.ivToggle)?.text = if (on) "♥" else "♡"
    }
}
