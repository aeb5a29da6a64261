/*
 * Routes clicks from many screens through one View.OnClickListener class: each instance holds a
 * target object and an integer kind, and onClick casts target to the type that kind expects and
 * runs one action on it. Both values are immutable constructor properties, so a view that needs a
 * different action or target needs its own instance. Most branches forward to a single method of
 * the target. A few branches run several steps in a fixed order on the target's own fields: the
 * check box animation, the preferred-location confirmation, the cart toggles and the date picker
 * mode switch.
 */
package app.ui.clicks

import game.GameInfoCallback
import checkbox.CheckBoxAnimatorListener
import request.HomePageRequest
import presenter.PresenterTask
import checkbox.CheckBoxEndRunnable

import android.animation.ValueAnimator
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.feature.deliverySchedule.DeliveryScheduleDialogFragment
import com.app.foodmandu.feature.http.HomeCategoriesCallback
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipVH
import com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet.RiderTipBottomSheetFragment
import com.app.foodmandu.mvpArch.feature.cart.unavailableItems.UnavailableItemsDialogFragment
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.preferredLocation.CallApiAndNavigateToHomeCallback
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ParentAdapterUniversalSearchViewHolder
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating.VendorRatingImagesViewHolder
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteFragment
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.PermissionUtil as PermissionUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.PrefUtils
import com.google.android.material.datepicker.MaterialDatePicker
import com.helpcrunch.library.ui.screens.chat.chat.adapters.holders.base.BaseHolder
import com.helpcrunch.library.ui.screens.chats_list.HcChatsListFragment
import com.helpcrunch.library.ui.screens.file_picker.adapters.MediaAdapter
import com.helpcrunch.library.utils.cancel_popup.HcBottomPopupView
import com.helpcrunch.library.utils.extensions.b
import com.helpcrunch.library.utils.locale_picker.KbLocalePickerDialog
import com.helpcrunch.library.utils.views.HCSmoothCheckBox
import com.helpcrunch.library.utils.views.chat_bot_views.NumericKeyboard
import com.helpcrunch.library.utils.views.input.HcInputView

/**
 * Shared click listener: [kind] selects which action [onClick] runs on [target].
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * kind must match the type of target; a mismatch throws ClassCastException, and any kind
     * outside 0 to 28 casts target to HcChatsListFragment.
     */
    override fun onClick(view: View) {
        // The value of this when is discarded, so each branch acts only through side effects on
        // its target, and the cast happens anew on every click.
        when (kind) {
            0 -> (target as BaseHolder).c.c()
            1 -> (target as DeliveryHoursBottomSheetFragment).onCloseClick()
            2 -> (target as DeliveryScheduleDialogFragment).dismiss()
            // The adapter position is read at click time rather than when the listener was built,
            // so it reflects any moves in the list since binding.
            3 -> (target as ParentAdapterUniversalSearchViewHolder).let { it.listener.onParentItemClicked(it.getAbsoluteAdapterPosition()) }
            4 -> (target as MediaAdapter.Listener).a()
            5 -> (target as VendorRatingImagesViewHolder).let { it.onImageClick.invoke(it.getAbsoluteAdapterPosition()) }
            // The activity passes itself as the context along with its gameInfo, a fixed tag
            // string and a new callback.
            6 -> with(target as OffersOnDeviceShakeActivity) { Util.showInfoPage(this, gameInfo, "Game_Info", GameInfoCallback(0), true, null) }
            7 -> (target as OrderHistoryDetailNewFragment).onBackClick()
            // isToggled is flipped first so that updateToggleView and onToggleChanged both receive
            // the new value; for example, false becomes true and both get true. A null foodItem
            // passes a null product id.
            8 -> with(target as StoreAddToCartBottomSheet) { isToggled = !isToggled; updateToggleView(isToggled); onToggleChanged(foodItem?.getProductId(), isToggled) }
            // The edit sheet repeats the add sheet's order exactly, so a change to one branch
            // likely belongs in the other.
            9 -> with(target as StoreEditCartBottomSheet) { isToggled = !isToggled; updateToggleView(isToggled); onToggleChanged(foodItem?.getProductId(), isToggled) }
            10 -> with(target as HcBottomPopupView) { b(100L); a.removeCallbacksAndMessages(null); a.removeCallbacks(b) }
            // If presenter is null, the ?. call skips it and the click does nothing. Otherwise the
            // task only runs through ifViewAttached.
            11 -> with(target as StoreSearchActivity) { (presenter as StoreSearchPresenter?)?.let { it.ifViewAttached(PresenterTask(it, 15)) } }
            12 -> (target as KbLocalePickerDialog).dismiss()
            13 -> with(target as CancelTipVH) { listener.onClick(getAbsoluteAdapterPosition()) }
            // The activity check comes first because requireActivity throws IllegalStateException
            // when the fragment is not attached.
            14 -> with(target as UpdateProfileFragment) { if (activity != null) requireActivity().onBackPressed() }
            15 -> with(target as HCSmoothCheckBox) {
                // toggle() runs before the branch on s, and t and i are reset before any animator
                // starts.
                toggle()
                t = false
                i = 0.toFloat()
                if (s) {
                    ValueAnimator.ofFloat(1.toFloat(), 0.toFloat()).apply {
                        // This animator runs for two thirds of m; for example, m of 300 gives 200.
                        duration = (m / 3 * 2).toLong()
                        interpolator = LinearInterpolator()
                        addUpdateListener(CheckBoxAnimatorListener(this@with, 2))
                        start()
                    }
                    // Both animators start immediately, so this 1 to 0.8 to 1 pulse runs in
                    // parallel with the shorter fade above. Each listener gets a distinct index
                    // from 0 to 3.
                    ValueAnimator.ofFloat(1.toFloat(), 0.8f, 1.toFloat()).apply {
                        duration = m.toLong()
                        interpolator = LinearInterpolator()
                        addUpdateListener(CheckBoxAnimatorListener(this@with, 3))
                        start()
                    }
                    // The delay equals m, so the runnable is posted to fire when the longer pulse
                    // animator ends.
                    postDelayed(CheckBoxEndRunnable(this@with, 1), m.toLong())
                } else {
                    // The false path starts the same length pulse but posts no delayed runnable.
                    ValueAnimator.ofFloat(0.toFloat(), 1.toFloat()).apply {
                        duration = m.toLong()
                        interpolator = LinearInterpolator()
                        addUpdateListener(CheckBoxAnimatorListener(this@with, 0))
                        start()
                    }
                    ValueAnimator.ofFloat(1.toFloat(), 0.8f, 1.toFloat()).apply {
                        duration = m.toLong()
                        interpolator = LinearInterpolator()
                        addUpdateListener(CheckBoxAnimatorListener(this@with, 1))
                        start()
                    }
                }
            }
            // If fragmentManager is null, the ?. call skips the pop and the click has no effect.
            16 -> (target as DeleteAccountFragment).fragmentManager?.popBackStack()
            17 -> (target as DeleteAccountImportantNoteFragment).fragmentManager?.popBackStack()
            18 -> with(target as NumericKeyboard) {
                // Any TextView subclass, such as a Button, takes the first branch and sends its
                // text, with null text becoming an empty string. Views that are neither a TextView
                // nor an ImageView send nothing.
                if (view is TextView) q?.b(view.text?.toString() ?: "")
                else if (view is ImageView) q?.a()
                // Haptic feedback runs for every key view, whichever branch above was taken.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
            19 -> with(target as RiderTipBottomSheetFragment) {
                // The 150 option is selected and the other four are cleared, so exactly one option
                // appears chosen when all bindings exist.
                RiderTipBottomSheetFragment.selectTipOption(binding?.tipOption150)
                RiderTipBottomSheetFragment.clearTipOption(binding?.firstTipOption)
                RiderTipBottomSheetFragment.clearTipOption(binding?.thirdTipOption)
                RiderTipBottomSheetFragment.clearTipOption(binding?.fourthTipOption)
                RiderTipBottomSheetFragment.clearTipOption(binding?.secondTipOption)
                // Both the input text and tipAmount are set to 150 so the view and the field
                // agree. If binding is null, only tipAmount changes.
                binding?.tipAmountInput?.setText("150")
                tipAmount = "150"
            }
            20 -> (target as VoucherVaultActivity).let { it.onBackPressed() }
            21 -> (target as UnavailableItemsDialogFragment).dismiss()
            22 -> with(target as ChangePasswordFragment) { if (activity != null) requireActivity().onBackPressed() }
            23 -> (target as HcInputView).p.requestFocus()
            24 -> (target as CategoryDetailFragmentNew).filterItems("", false)
            25 -> (target as FavoritesFragment).getActivity()?.onBackPressed()
            26 -> (target as OrderHistoryFragmentNew).getActivity()?.onBackPressed()
            27 -> with(target as PreferredLocationActivity) {
                // Location is confirmed and the home request is sent only when the screen came
                // from Splash and permission is granted. Any other origin, or missing permission,
                // falls back to onBackPressed.
                if (navigatedFrom == "Splash") {
                    if (PermissionUtils.hasLocationPermission(this)) {
                        Util.onLocationConfirmed(this)
                        // The confirmation is stored before the request is sent, so it is stored
                        // even if the request later fails.
                        PrefUtils.setLocationConfirmed(true)
                        // The home categories callback wraps the navigate callback, so what
                        // happens after the response is decided by those callbacks and not by this
                        // click.
                        val homeCategoriesCallback = HomeCategoriesCallback(this, CallApiAndNavigateToHomeCallback(this))
                        val requestParams = RequestParams()
                        // Params are only sent when a location is known; otherwise the request goes without them.
                        var locationParams: RequestParams? = null
                        // Presence is checked on location, while the values sent come from the
                        // separate latitude and longitude properties.
                        if (LocationPreference.location != null) {
                            requestParams.put("LocationLat", LocationPreference.latitude)
                            requestParams.put("LocationLng", LocationPreference.longitude)
                            locationParams = requestParams
                        }
                        // The request is built with this activity, the callback, the possibly null
                        // params and the endpoint path, and is passed to the client's enqueue;
                        // this method returns without any further step.
                        FoodManduRestClient.enqueue(HomePageRequest(this, homeCategoriesCallback, locationParams, "General/HomePageLayoutV2"))
                    } else onBackPressed()
                } else onBackPressed()
            }
            28 -> with(target as MaterialDatePicker<*>) {
                // q0's enabled state is refreshed from the current selection before the input mode
                // changes.
                q0.setEnabled(i4().isSelectionComplete)
                o0.toggle()
                // L switches between text and calendar input; any value other than text becomes text.
                L = if (L == MaterialDatePicker.INPUT_MODE_TEXT) MaterialDatePicker.INPUT_MODE_CALENDAR else MaterialDatePicker.INPUT_MODE_TEXT
                // m4 and l4 run only after L holds its new mode, and in that order.
                m4(o0)
                l4()
            }
            else -> (target as HcChatsListFragment).e?.c3(null, null, false, false, false, true, false, null, null, false, 0)
        }
    }
}
