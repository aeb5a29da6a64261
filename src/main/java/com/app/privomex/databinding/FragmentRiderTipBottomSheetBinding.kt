package com.app.foodmandu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.foodmandu.R

class FragmentRiderTipBottomSheetBinding(@JvmField val rootView: LinearLayout) : ViewBinding {
    @JvmField val firstTipOption = rootView.findViewById<TextView>(R.id.firstTipOption)!!
    @JvmField val secondTipOption = rootView.findViewById<TextView>(R.id.secondTipOption)!!
    @JvmField val tipOption150 = rootView.findViewById<TextView>(R.id.tipOption150)!!
    @JvmField val thirdTipOption = rootView.findViewById<TextView>(R.id.thirdTipOption)!!
    @JvmField val fourthTipOption = rootView.findViewById<TextView>(R.id.fourthTipOption)!!
    @JvmField val tipAmountInput = rootView.findViewById<EditText>(R.id.tipAmountInput)!!
    @JvmField val btnTipDone = rootView.findViewById<View>(R.id.btnTipDone)!!

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = FragmentRiderTipBottomSheetBinding(
            inflater.inflate(R.layout.fragment_rider_tip_bottom_sheet, parent, attachToParent) as LinearLayout
        )
    }
}
