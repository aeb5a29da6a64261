package com.app.foodmandu.mvpArch.feature.shared.adapter.feedback

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dispatch.LambdaDispatcher

/** The feedback's attached images; a tapped one goes to [onImageClick] with its position. */
class FeedbackGetImagesAdapter(val imageUrls: List<String>, val onImageClick: (Int) -> Any?) :
    RecyclerView.Adapter<FeedbackGetImagesAdapter.Holder>() {
    private val imageClick = LambdaDispatcher(this, 17)

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(160, 160)
    })

    override fun getItemCount() = imageUrls.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.image).load(imageUrls[position]).into(holder.image)
        holder.image.setOnClickListener { imageClick(holder.absoluteAdapterPosition) }
    }
}
