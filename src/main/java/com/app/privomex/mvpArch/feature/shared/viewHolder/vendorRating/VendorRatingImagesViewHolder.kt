package com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.mvpArch.feature.shared.click

class VendorRatingImagesViewHolder(image: ImageView, val onImageClick: (Int) -> Any?) : RecyclerView.ViewHolder(image) {
    init {
        image.setOnClickListener(click(this, 5))
    }
}
