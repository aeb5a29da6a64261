/*
 * Offers four tip buttons, plus tipOption150 with its own click dispatcher, and a text input.
 * Choosing one of the four marks only that button as selected and copies its text into the input.
 * Done sends the input, edited or not, and then closes the sheet. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.databinding.FragmentRiderTipBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Picks the rider's tip from the offered amounts or as typed; Done hands it to [onTipChosen]. */
class RiderTipBottomSheetFragment(private val onTipChosen: (String) -> Unit) : BottomSheetDialogFragment() {
    var binding: FragmentRiderTipBottomSheetBinding? = null
    var tipAmount: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentRiderTipBottomSheetBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set in onCreateView, so it is non-null here.
        val b = binding!!
        val others = listOf(b.firstTipOption, b.secondTipOption, b.thirdTipOption, b.fourthTipOption)
        b.tipOption150.setOnClickListener(ClickDispatcher(this, 19))
        others.forEach { option ->
            option.setOnClickListener {
                (others + b.tipOption150).forEach(::clearTipOption)
                selectTipOption(option)
                tipAmount = option.text.toString()
                // Done reads the input, so the copied amount is what gets sent unless the user
                // edits it.
                b.tipAmountInput.setText(tipAmount)
            }
        }
        b.btnTipDone.setOnClickListener {
            // An empty input sends an empty string.
            onTipChosen(b.tipAmountInput.text.toString())
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Drops the views once they are destroyed.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Both helpers ignore a null option.
         */
        fun selectTipOption(option: TextView?) {
            option?.isSelected = true
        }

        fun clearTipOption(option: TextView?) {
            option?.isSelected = false
        }
    }
}
