/*
 * Shows one or two rows. Position 0 is the subtotal with the item count. Position 1 exists only
 * while tip is non-null and is a CancelTipVH showing the tip. The view type equals the position,
 * so onCreateViewHolder picks the holder from it. Setting tip redraws everything.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipVH
import dispatch.LambdaDispatcher

/** The cart's subtotal row (tapping it hands [items] to [listener]) and, once a rider tip is chosen, the tip's cancel row. */
class CartSubTotalAdapter(var items: List<Food>, val listener: (List<Food>) -> Unit, private val tipListener: CancelTipVH.Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var tip: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * For example, a null tip gives 1 row, and a tip of "50" gives 2.
     */
    override fun getItemCount() = if (tip == null) 1 else 2

    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 1) return CancelTipVH(inflater.inflate(R.layout.item_cancel_tip, parent, false), tipListener)
        return object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_cart_sub_total, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both layouts must have a TextView as their root, or this cast throws.
        val row = holder.itemView as TextView
        if (holder is CancelTipVH) {
            row.text = row.context.getString(R.string.cancel_tip, tip)
        } else {
            row.text = row.context.getString(R.string.cart_sub_total, items.size)
            // A new LambdaDispatcher with 16 is built on each click and is given the clicked view.
            row.setOnClickListener { LambdaDispatcher(this, 16)(it) }
        }
    }
}
