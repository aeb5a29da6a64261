/*
 * Message dialog for a cart error, built from dialog_message with the given text and a close
 * button handled by ClickDispatcher.
 */
package com.app.foodmandu.mvpArch.feature.cart.unavailableItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.shared.find

/** Tells why the cart cannot go to checkout, e.g. the items no longer available. */
class UnavailableItemsDialogFragment(private val message: String?) : DialogFragment() {
    /**
     * Inflated without attaching to the container; the dialog adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null message leaves the text empty.
        view.find<TextView>(R.id.tvMessage).text = message
        view.find<View>(R.id.btnClose).setOnClickListener(ClickDispatcher(this, 21))
    }
}
