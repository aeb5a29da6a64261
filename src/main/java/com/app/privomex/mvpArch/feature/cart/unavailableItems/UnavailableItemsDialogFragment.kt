package com.app.foodmandu.mvpArch.feature.cart.unavailableItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.app.foodmandu.R

/** Tells why the cart cannot go to checkout, e.g. the items no longer available. */
class UnavailableItemsDialogFragment(private val message: String?) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_unavailable_items, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvMessage)!!.text = message
    }
}
