package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher

/** The chosen rider tip's row; tapping it tells [listener] to cancel the tip. */
class CancelTipVH(view: View, val listener: Listener) : RecyclerView.ViewHolder(view) {
    fun interface Listener {
        fun onClick(position: Int)
    }

    init {
        view.setOnClickListener(ClickDispatcher(this, 13))
    }
}
