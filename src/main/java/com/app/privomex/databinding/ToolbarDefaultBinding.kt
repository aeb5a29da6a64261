/*
 * bind casts the given view, so any view that is not a Toolbar throws ClassCastException.
 */
package com.app.foodmandu.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

class ToolbarDefaultBinding(@JvmField val rootView: Toolbar) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ToolbarDefaultBinding(view as Toolbar)
    }
}
