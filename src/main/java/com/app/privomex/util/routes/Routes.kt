/*
 * Navigation helpers: one shows the delivery-schedule dialog, the other builds the intent that
 * opens the cart screen.
 */
package com.app.foodmandu.util.routes

import android.content.Context
import androidx.fragment.app.Fragment
import com.app.foodmandu.feature.deliverySchedule.DeliveryScheduleDialogFragment
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.shared.FragmentHostActivity

object Routes {
    @JvmStatic
    fun openDeliverySchedule(fragment: Fragment, schedule: DeliverySchedule) =
        DeliveryScheduleDialogFragment(schedule).show(fragment.childFragmentManager, null)

    /** The cart of [vendorId]; it answers RESULT_OK with the changed products' ids. */
    @JvmStatic
    fun cartIntent(context: Context, vendorId: String?) =
        FragmentHostActivity.intent(context, CartFragment::class.java, CartFragment.VENDOR_ID to vendorId)
}
