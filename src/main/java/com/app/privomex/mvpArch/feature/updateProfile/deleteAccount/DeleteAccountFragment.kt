/*
 * Lets the user pick a reason and delete the account. On creation it asks the presenter for the
 * form. showDeleteForm turns the form's reasons into radio buttons, and the submit button sends
 * the checked button's text to deleteAccount. When the presenter reports success, onAccountDeleted
 * leaves for the login screen.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import app.ui.clicks.ClickDispatcher
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.google.gson.JsonElement

class DeleteAccountFragment : BaseMvpFragment<DeleteAccountView, DeleteAccountPresenter>(), DeleteAccountView {
    override fun createPresenter() = DeleteAccountPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_delete_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnBack)!!.setOnClickListener(ClickDispatcher(this, 16))
        // reason() is read at tap time, so it follows the current check; with no button checked,
        // checkedRadioButtonId is -1, the lookup finds nothing and the reason sent is null.
        view.findViewById<View>(R.id.btnSubmit)!!.setOnClickListener { presenter?.deleteAccount(reason()) }
        presenter?.loadDeleteForm()
    }

    /**
     * Looked up on every call rather than kept; requireView throws once the fragment's view is
     * gone.
     */
    private fun reasons() = requireView().findViewById<RadioGroup>(R.id.rgReasons)!!

    /** The picked reason's text; the first reason is picked to start with. */
    private fun reason() = reasons().findViewById<RadioButton>(reasons().checkedRadioButtonId)?.text?.toString()

    override fun showDeleteForm(form: JsonElement) {
        hideLoading()
        // Earlier buttons are cleared so a repeated form does not add its reasons twice.
        reasons().removeAllViews()
        // Expects a "reasons" array of strings, and a missing key throws; each button gets a
        // generated id so check and checkedRadioButtonId can find it.
        form.asJsonObject["reasons"].asJsonArray.forEach { reasons().addView(RadioButton(context).apply { id = View.generateViewId(); text = it.asString }) }
        // With an empty array nothing is checked, and reason() then gives null.
        reasons().getChildAt(0)?.let { reasons().check(it.id) }
    }

    override fun onAccountDeleted() {
        Toast.makeText(requireContext(), R.string.account_deleted, Toast.LENGTH_SHORT).show()
        startActivity(Intent(requireContext(), LoginActivity::class.java))
        // Finishes the host activity so back does not return to the deleted account's screens.
        requireActivity().finish()
    }
}
