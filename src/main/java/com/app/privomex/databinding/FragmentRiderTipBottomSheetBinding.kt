/*
 * Binds the rider tip sheet: the preset tip options, a free amount field and a done button, each
 * found through the shared find helper at construction. The binding requires the inflated root to
 * be a LinearLayout.
 */
package com.app.foodmandu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.shared.find

class FragmentRiderTipBottomSheetBinding(@JvmField val rootView: LinearLayout) : ViewBinding {
    @JvmField val firstTipOption = rootView.find<TextView>(R.id.firstTipOption)
    @JvmField val secondTipOption = rootView.find<TextView>(R.id.secondTipOption)
    @JvmField val tipOption150 = rootView.find<TextView>(R.id.tipOption150)
    @JvmField val thirdTipOption = rootView.find<TextView>(R.id.thirdTipOption)
    @JvmField val fourthTipOption = rootView.find<TextView>(R.id.fourthTipOption)
    @JvmField val tipAmountInput = rootView.find<EditText>(R.id.tipAmountInput)
    @JvmField val btnTipDone = rootView.find<View>(R.id.btnTipDone)

    override fun getRoot() = rootView

    companion object {
        /**
         * With attachToParent true, LayoutInflater returns the parent rather than the new view, so
         * the LinearLayout cast and every lookup then apply to the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = FragmentRiderTipBottomSheetBinding(
            inflater.inflate(R.layout.fragment_rider_tip_bottom_sheet, parent, attachToParent) as LinearLayout
        )
    }
}
