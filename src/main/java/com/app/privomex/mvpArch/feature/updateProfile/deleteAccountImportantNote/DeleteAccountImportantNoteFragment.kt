/*
 * Shows a warning before account deletion. It loads the form through its presenter and puts the
 * account's email into the note. Its submit button moves on to DeleteAccountFragment through the
 * host AccountActivity.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import app.ui.clicks.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.mvpArch.feature.account.AccountActivity
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountFragment
import com.app.foodmandu.util.extensions.text
import com.google.gson.JsonElement

class DeleteAccountImportantNoteFragment :
    BaseMvpFragment<DeleteAccountImportantNoteView, DeleteAccountImportantNotePresenter>(), DeleteAccountImportantNoteView {
    override fun createPresenter() = DeleteAccountImportantNotePresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_delete_account_important_note, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnBack)!!.setOnClickListener(ClickDispatcher(this, 17))
        presenter?.loadDeleteForm()
        // The cast needs the host activity to be an AccountActivity; any other host makes the tap
        // throw.
        view.findViewById<View>(R.id.btnSubmit)!!.setOnClickListener { (requireActivity() as AccountActivity).open(DeleteAccountFragment()) }
    }

    override fun showDeleteForm(form: JsonElement) {
        hideLoading()
        // hideLoading ends the indicator the presenter started. The email is null when the form
        // lacks the key or holds JSON null there.
        requireView().findViewById<TextView>(R.id.tvNote)!!.text = getString(R.string.delete_account_note, form.text("email"))
    }
}
