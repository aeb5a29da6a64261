/*
 * Binds the activity_store_detail layout: inflate builds the view tree, and the constructor looks
 * up each child once, so callers read fields instead of searching. Every lookup ends in !!, so a
 * layout that lacks one of these ids fails at construction.
 */
package com.app.foodmandu.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.foodmandu.R

/** Both store screens' views (layout activity_store_detail). */
class ActivityStoreDetailBinding(@JvmField val rootView: View) : ViewBinding {
    @JvmField val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)!!
    @JvmField val tvCart: TextView = rootView.findViewById(R.id.tvCart)!!
    @JvmField val filterCount: TextView = rootView.findViewById(R.id.filterCount)!!
    @JvmField val toolbarFilterCount: TextView = rootView.findViewById(R.id.toolbarFilterCount)!!
    @JvmField val lvItems: ListView = rootView.findViewById(R.id.lvItems)!!

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityStoreDetailBinding(inflater.inflate(R.layout.activity_store_detail, null))
    }
}
