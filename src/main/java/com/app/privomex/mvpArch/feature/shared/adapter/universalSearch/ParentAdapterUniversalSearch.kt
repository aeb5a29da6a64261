package com.app.foodmandu.mvpArch.feature.shared.adapter.universalSearch

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ParentAdapterUniversalSearchViewHolder

/** The universal search's rows, each with the results loaded for it underneath. */
class ParentAdapterUniversalSearch(val listener: ParentAdapterUniversalSearchViewHolder.Listener) :
    RecyclerView.Adapter<ParentAdapterUniversalSearchViewHolder>() {
    var rows = listOf<String>()
    private val details = mutableMapOf<Int, String?>()

    fun show(rows: List<String>) {
        this.rows = rows
        details.clear()
        notifyDataSetChanged()
    }

    fun showDetail(position: Int, detail: String?) {
        details[position] = detail
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ParentAdapterUniversalSearchViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }, listener)

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: ParentAdapterUniversalSearchViewHolder, position: Int) {
        (holder.itemView as TextView).text = listOfNotNull(rows[position], details[position]).joinToString("\n")
    }
}
