/*
 * Recycler adapter for the filter sheet's category and brand lists. Every row is a plain text row
 * showing the Category's name, or its id when the name is null. The brands flag picks which view
 * holder wraps the row, and both holders get the same click callback.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFilter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterBrandListViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterCategoryViewHolder

/** The filter sheet's category rows, or its brand rows when [brands]. */
class StoreFilterAdapter(private val rows: List<Category>, private val brands: Boolean, private val onCategoryClick: (Int?, Int?) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return if (brands) StoreFilterBrandListViewHolder(row, onCategoryClick) else StoreFilterCategoryViewHolder(row, onCategoryClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = rows[position].toString()
        // Only category holders receive their Category; brand holders get only the text.
        if (holder is StoreFilterCategoryViewHolder) holder.category = rows[position]
    }
}
