package com.app.foodmandu.mvpArch.feature.shared.adapter.vendorRating

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating.VendorRatingImagesViewHolder
import dispatch.LambdaDispatcher

/** [count] rating images (stars); a tapped one goes to [onImageClick] with its position. */
class VendorRatingImagesAdapter(val count: Int, val onImageClick: (Int) -> Any?) :
    RecyclerView.Adapter<VendorRatingImagesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VendorRatingImagesViewHolder(
        ImageView(parent.context).apply { setImageResource(android.R.drawable.btn_star) }, LambdaDispatcher(this, 19)::invoke)

    override fun getItemCount() = count

    override fun onBindViewHolder(holder: VendorRatingImagesViewHolder, position: Int) {
        holder.itemView.contentDescription = (position + 1).toString()
    }
}
