/*
 * Wraps a CoordinatorLayout root as a view binding that exposes only that root.
 */
package com.app.foodmandu.databinding

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding

class OrderHistoryActivityNewBinding(@JvmField val rootView: CoordinatorLayout) : ViewBinding {
    override fun getRoot() = rootView
}
