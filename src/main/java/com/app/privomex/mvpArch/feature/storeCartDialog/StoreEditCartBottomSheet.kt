package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.model.CartItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Edits one cart row: its favourite toggle, its quantity, or its removal; each answer goes to the opener's callback. */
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
        view.findViewById<TextView>(R.id.tvEditCartTitle)!!.text = getString(R.string.product_title, foodItem?.getProductId())
        updateToggleView(isToggled)
        view.findViewById<View>(R.id.btnUpdateQuantity)!!.setOnClickListener {
            onQuantityChanged(foodItem?.getProductId(), view.findViewById<EditText>(R.id.etQuantity)!!.text.toString())
            dismiss()
        }
        view.findViewById<View>(R.id.btnRemoveItem)!!.setOnClickListener {
            onCartItemUpdated(foodItem?.getProductId())
            dismiss()
        }
    }

    fun updateToggleView(on: Boolean) {
        view?.findViewById<Button>(R.id.btnFavouriteToggle)?.setText(if (on) R.string.favourite_remove else R.string.favourite_add)
    }

    fun setFavouriteState(on: Boolean) {
        isToggled = on
        updateToggleView(on)
    }
}
