/*
 * Shows the change-password form and puts the presenter's checks onto its three password fields.
 * The view binding exists from onCreateView to onDestroyView. Every show and hide method reaches
 * the fields through that nullable binding, so a call that arrives after the view is gone does
 * nothing. Taps on back and submit go to dispatcher objects built around this fragment instead of
 * being handled here. When the change succeeds, loading is hidden, a toast confirms it and the
 * screen is left through the activity's back handling.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import app.privomex.handlers.CallbackDispatcher
import app.ui.clicks.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentChangePasswordBinding
import com.app.foodmandu.feature.base.BaseMvpFragment

class ChangePasswordFragment : BaseMvpFragment<ChangePasswordView, ChangePasswordPresenter>(), ChangePasswordView {
    /**
     * Null whenever no view exists, so every reader must use a safe call.
     */
    var binding: FragmentChangePasswordBinding? = null

    override fun createPresenter() = ChangePasswordPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentChangePasswordBinding.inflate(inflater, container).also { binding = it }.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnBack?.setOnClickListener(ClickDispatcher(this, 22))
        // A new CallbackDispatcher is created on each submit tap and is then called with the
        // tapped view.
        binding?.btnSubmit?.setOnClickListener { CallbackDispatcher(this, 21)(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets go of the destroyed views, and any later show or hide
        // call becomes a no-op.
        binding = null
    }

    /**
     * A null message clears the field's error because the let yields null, so hideOldPasswordError
     * removes both the text and the icon. A null field, which means there is no view, leaves
     * nothing to set.
     */
    private fun error(field: EditText?, message: Int?) {
        field?.error = message?.let { getString(it) }
    }

    override fun showOldPasswordError() = error(binding?.oldPasswordEditText, R.string.error_old_password)

    override fun hideOldPasswordError() = error(binding?.oldPasswordEditText, null)

    override fun showNewPasswordError() = error(binding?.newPasswordEditText, R.string.error_new_password)

    override fun hideNewPasswordError() = error(binding?.newPasswordEditText, null)

    override fun showConfirmPasswordError() = error(binding?.confirmPasswordEditText, R.string.error_new_password)

    override fun hideConfirmPasswordError() = error(binding?.confirmPasswordEditText, null)

    /**
     * Uses the confirm field, so it replaces whatever error showConfirmPasswordError put there.
     */
    override fun showPasswordMismatchError() = error(binding?.confirmPasswordEditText, R.string.error_password_mismatch)

    override fun onPasswordChanged() {
        hideLoading()
        Toast.makeText(requireContext(), R.string.password_changed, Toast.LENGTH_SHORT).show()
        // Runs after the toast is queued, so the message stays on screen once this screen is left.
        requireActivity().onBackPressed()
    }
}
