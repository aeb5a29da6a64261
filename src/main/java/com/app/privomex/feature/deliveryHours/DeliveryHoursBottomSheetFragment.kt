/*
 * Shows the store's delivery hours in a bottom sheet built from the dialog_message layout. The
 * text goes into tvMessage, and a null value leaves it empty. Close clicks go through a
 * ClickDispatcher, and onCloseClick dismisses the sheet.
 */
package com.app.foodmandu.feature.deliveryHours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.shared.find
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Shows the hours the store delivers in. */
class DeliveryHoursBottomSheetFragment(private val hours: String?) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.find<TextView>(R.id.tvMessage).text = hours
        view.find<View>(R.id.btnClose).setOnClickListener(ClickDispatcher(this, 1))
    }

    fun onCloseClick() = dismiss()
}
