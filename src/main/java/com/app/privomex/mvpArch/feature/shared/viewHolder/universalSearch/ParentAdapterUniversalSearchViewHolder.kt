package com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.mvpArch.feature.shared.click

class ParentAdapterUniversalSearchViewHolder(row: TextView, val listener: Listener) : RecyclerView.ViewHolder(row) {
    init {
        row.setOnClickListener(click(this, 3))
    }

    interface Listener {
        fun onParentItemClicked(position: Int)
    }
}
