/*
 * Shows a delivery schedule's icon in a dialog built from dialog_delivery_schedule, with the close
 * button's clicks handed to a ClickDispatcher.
 */
package com.app.foodmandu.feature.deliverySchedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.feature.shared.find
import com.bumptech.glide.Glide

/** Shows a delivery schedule's icon. */
class DeliveryScheduleDialogFragment(private val schedule: DeliverySchedule) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_delivery_schedule, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Glide.with(this) ties the image load to this fragment's lifecycle, so the load is
        // cancelled when the fragment is destroyed.
        Glide.with(this).load(schedule.getTargetIcon()).into(view.find<ImageView>(R.id.ivScheduleIcon))
        view.find<View>(R.id.btnClose).setOnClickListener(ClickDispatcher(this, 2))
    }
}
