package com.app.foodmandu.util.routes

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.foodmandu.feature.deliverySchedule.DeliveryScheduleDialogFragment
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.feature.cart.CartActivity

object Routes {
    @JvmStatic
    fun openDeliverySchedule(fragment: Fragment, schedule: DeliverySchedule) =
        DeliveryScheduleDialogFragment(schedule).show(fragment.childFragmentManager, null)

    /** The cart of [vendorId]; it answers RESULT_OK with the changed products' ids. */
    @JvmStatic
    fun cartIntent(context: Context, vendorId: String?) = Intent(context, CartActivity::class.java).putExtra(CartActivity.VENDOR_ID, vendorId)
}
