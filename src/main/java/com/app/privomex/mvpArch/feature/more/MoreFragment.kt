/*
 * The "more" menu inside AccountActivity. Its entries open the profile, password and
 * delete-account pages inside the activity, start login or order history, or log out. Which
 * entries show depends on whether a user is signed in. refresh applies that rule on every resume
 * and after logout, and it loads the profile for the name line when someone is signed in.
 */
package com.app.foodmandu.mvpArch.feature.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.mvpArch.feature.account.AccountActivity
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.orderHistoryActivity.OrderHistoryActivityNew
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteFragment
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.text
import com.google.gson.JsonElement

class MoreFragment : BaseMvpFragment<MoreView, MorePresenter>(), MoreView {
    /**
     * Shown only while signed in; btnLogin follows the opposite rule.
     */
    private val accountButtons = listOf(R.id.btnUpdateProfile, R.id.btnChangePassword, R.id.btnDeleteAccount, R.id.btnMyOrders, R.id.btnLogout)

    override fun createPresenter() = MorePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_more, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be AccountActivity, or this cast throws.
        val account = requireActivity() as AccountActivity
        // Throws on a missing id, so every id passed must exist in fragment_more.
        fun click(id: Int, action: () -> Unit) = view.findViewById<View>(id)!!.setOnClickListener { action() }
        click(R.id.btnLogin) { startActivity(Intent(account, LoginActivity::class.java)) }
        click(R.id.btnUpdateProfile) { account.open(UpdateProfileFragment()) }
        click(R.id.btnChangePassword) { account.open(ChangePasswordFragment()) }
        click(R.id.btnDeleteAccount) { account.open(DeleteAccountImportantNoteFragment()) }
        click(R.id.btnMyOrders) { startActivity(Intent(account, OrderHistoryActivityNew::class.java)) }
        // refresh is passed to logOut as its callback, so the entries are re-evaluated once that
        // callback runs.
        click(R.id.btnLogout) { account.presenter?.logOut(account) { refresh() } }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from LoginActivity shows the signed-in entries.
        refresh()
    }

    /** Shows the signed-in user's entries, or only the log-in entry when signed out. */
    override fun refresh() {
        val view = requireView()
        val signedIn = Util.isLoggedIn()
        accountButtons.forEach { view.findViewById<View>(it)!!.isVisible = signedIn }
        view.findViewById<View>(R.id.btnLogin)!!.isVisible = !signedIn
        // Cleared first so no earlier user's name stays while the profile loads or after sign-out.
        view.findViewById<TextView>(R.id.tvName)!!.text = ""
        // showProfile fills in the name when the profile arrives.
        if (signedIn) presenter?.loadProfile()
    }

    override fun showProfile(profile: JsonElement) {
        // Shows two lines, the full name and then the email, each read from the profile through
        // text. Values N and E show as "N\nE".
        requireView().findViewById<TextView>(R.id.tvName)!!.text = "${profile.text("fullName")}\n${profile.text("email")}"
    }
}
