package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dispatch.LambdaDispatcher
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFilter.Category

open class StoreFilterCategoryViewHolder(view: View, @JvmField val onCategoryClick: (Int?, Int?) -> Unit) : RecyclerView.ViewHolder(view) {
    @JvmField var position: Int? = null
    @JvmField var category: Category? = null

    init {
        view.setOnClickListener { LambdaDispatcher(this, 22)(adapterPosition) }
    }
}

class StoreFilterBrandListViewHolder(view: View, onClick: (Int?, Int?) -> Unit) : StoreFilterCategoryViewHolder(view, onClick) {
    init { view.setOnClickListener { LambdaDispatcher(this, 21)(null) } }
}
