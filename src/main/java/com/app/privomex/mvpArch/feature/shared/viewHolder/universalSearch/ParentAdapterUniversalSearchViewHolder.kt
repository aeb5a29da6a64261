package com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher

class ParentAdapterUniversalSearchViewHolder(row: TextView, val listener: Listener) : RecyclerView.ViewHolder(row) {
    init {
        row.setOnClickListener(ClickDispatcher(this, 3))
    }

    interface Listener {
        fun onParentItemClicked(position: Int)
    }
}
