package com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickDispatcher

class VendorRatingImagesViewHolder(image: ImageView, val onImageClick: (Int) -> Any?) : RecyclerView.ViewHolder(image) {
    init {
        image.setOnClickListener(ClickDispatcher(this, 5))
    }
}
