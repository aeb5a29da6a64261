/*
 * Filter sheet for a store's items, plus the Category model its lists show. The host sets the
 * public fields before showing it, and the views start from them. Category taps toggle ids in
 * selected, and a brand tap remembers one id. Apply writes that brand into the host
 * StoreActivity's storeId, then calls onApply.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.SerializedName

/** A category or brand a store's items can be filtered by. */
class Category(@SerializedName("categoryId", alternate = ["vendorId"]) var categoryId: Int? = null, var name: String? = null) {
    /**
     * A category with no name shows its id, so id 7 shows "7"; when both are null it shows "null".
     */
    override fun toString() = name ?: "$categoryId"
}

/** Sort, category, brand and availability choices for a store's items; Apply hands them to [onApply]. */
class StoreFilterBottomSheet : BottomSheetDialogFragment() {
    @JvmField var onApply: ((String?, List<*>?, Boolean?, Boolean?) -> Unit)? = null
    @JvmField var sort: String? = null
    @JvmField var enabled = false
    @JvmField var selected = ArrayList<Any?>()
    @JvmField var categories: List<Category> = emptyList()
    @JvmField var brands: List<Category> = emptyList()
    /**
     * Stays null until a brand is tapped; while null, Apply leaves storeId unchanged.
     */
    private var brand: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        inflater.inflate(R.layout.sheet_store_filter, container, false)

    override fun onViewCreated(view: View, state: Bundle?) {
        val sortButton = view.findViewById<Button>(R.id.btnSort)!!
        sortButton.text = sort ?: "REL"
        // Flips between the two sort codes; null, or any other value, becomes PRICE on the first
        // tap.
        sortButton.setOnClickListener { sort = if (sort == "PRICE") "REL" else "PRICE"; sortButton.text = sort }
        val enabledBox = view.findViewById<CheckBox>(R.id.swFilterEnabled)!!
        enabledBox.isChecked = enabled
        view.findViewById<RecyclerView>(R.id.rvCategories)!!.adapter =
            StoreFilterAdapter(categories, false) { id, _ -> if (!selected.remove(id)) selected.add(id) }
        view.findViewById<RecyclerView>(R.id.rvBrands)!!.adapter = StoreFilterAdapter(brands, true) { id, _ -> brand = id }
        view.findViewById<View>(R.id.btnApply)!!.setOnClickListener {
            brand?.let { (activity as? StoreActivity<*, *>)?.storeId = "$it" }
            // Passes a copy of selected, plus the checkbox state and a fixed false.
            onApply?.invoke(sort, ArrayList(selected), enabledBox.isChecked, false) }
    }
}
