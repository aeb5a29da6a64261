/*
 * Asks for an email in an alert dialog. On Send, the trimmed text goes to the hosting
 * LoginActivity's presenter.
 */
package com.app.foodmandu.mvpArch.feature.login

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.app.foodmandu.R

class ForgotPasswordDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val email = EditText(requireContext()).apply { setHint(R.string.email) }
        // The host must be LoginActivity, or this cast throws.
        val login = requireActivity() as LoginActivity
        return AlertDialog.Builder(login).setTitle(R.string.forgot_password).setView(email)
            .setPositiveButton(R.string.send) { _, _ -> login.presenter?.forgotPassword(email.text.toString().trim()) }
            .create()
    }
}
