package com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.rowText
import dispatch.LambdaDispatcher

/** A category's rows that contain the filter text; a tapped row goes to [onRowClick] with the callback for its answer. */
class CategoryDetailAdapterNew : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var rows: List<Any?> = emptyList()
    @JvmField var onRowClick: ((Any?, (Any?) -> Any?) -> Unit)? = null
    private var shown: List<Any?> = emptyList()

    fun filter(query: String) {
        shown = rows.filter { rowText(it).contains(query, true) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = rowText(shown[position])
        holder.itemView.setOnClickListener { onRowClick?.invoke(shown[position], LambdaDispatcher(this, 20)::invoke) }
    }
}
