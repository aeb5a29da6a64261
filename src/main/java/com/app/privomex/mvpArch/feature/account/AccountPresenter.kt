package com.app.foodmandu.mvpArch.feature.account

import androidx.fragment.app.FragmentActivity
import app.privomex.handlers.PresenterCallback
import com.app.foodmandu.feature.shared.base.BasePresenter

class AccountPresenter : BasePresenter<AccountView>() {
    /** Logs the log-out, clears the user's data, then runs [done]. */
    fun logOut(activity: FragmentActivity, done: () -> Unit) = ifViewAttached(PresenterCallback(this, 9, activity, done))
}
