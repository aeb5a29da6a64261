/*
 * Profile edit screen. It binds its layout, wires back and submit to dispatchers, and asks the
 * presenter for the profile once the view exists. Presenter callbacks fill the fields and put
 * validation messages on the first name, last name or phone field. A successful update shows a
 * toast and goes back. The binding is cleared in onDestroyView and every field is reached through
 * a null-checked call, so field updates are skipped once the view is gone.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import app.privomex.handlers.CallbackDispatcher
import app.ui.clicks.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentUpdateProfileBinding
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.util.extensions.text
import com.google.gson.JsonElement

class UpdateProfileFragment : BaseMvpFragment<UpdateProfileView, UpdateProfilePresenter>(), UpdateProfileView {
    var binding: FragmentUpdateProfileBinding? = null

    override fun createPresenter() = UpdateProfilePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUpdateProfileBinding.inflate(inflater, container).also { binding = it }.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnBack?.setOnClickListener(ClickDispatcher(this, 14))
        binding?.btnSubmit?.setOnClickListener { CallbackDispatcher(this, 12)(it) }
        presenter?.loadProfile()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Sets the field's error to the given string resource; a null field is skipped.
     */
    private fun error(field: EditText?, message: Int) {
        field?.error = getString(message)
    }

    override fun showFirstNameError() = error(binding?.firstNameEditText, R.string.error_first_name)

    override fun showLastNameError() = error(binding?.lastNameEditText, R.string.error_last_name)

    override fun showPhoneLengthError() = error(binding?.phoneNumberEditText, R.string.error_phone_length)

    override fun showPhoneFormatError() = error(binding?.phoneNumberEditText, R.string.error_phone_format)

    override fun showProfile(profile: JsonElement) {
        hideLoading()
        val name = profile.text("fullName").orEmpty()
        // A null first or last name falls back to splitting fullName at its first space: "First
        // Middle Last" gives "First" and "Middle Last", and a single word gives that word and an
        // empty last name.
        binding?.firstNameEditText?.setText(profile.text("firstName") ?: name.substringBefore(' '))
        binding?.lastNameEditText?.setText(profile.text("lastName") ?: name.substringAfter(' ', ""))
        // The phone has no fallback; a missing value is passed to setText as it is.
        binding?.phoneNumberEditText?.setText(profile.text("phone"))
    }

    override fun onProfileUpdated() {
        hideLoading()
        Toast.makeText(requireContext(), R.string.profile_updated, Toast.LENGTH_SHORT).show()
        // After the toast, leaves the screen through the host's back handling.
        requireActivity().onBackPressed()
    }
}
