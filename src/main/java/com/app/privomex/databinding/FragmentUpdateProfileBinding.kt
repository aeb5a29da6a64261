/*
 * Binds the update-profile form: first name, last name and phone fields plus submit and back
 * buttons. Each is fetched by id once and asserted non-null, so a missing id throws at
 * construction.
 */
package com.app.foodmandu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.app.foodmandu.R

class FragmentUpdateProfileBinding(val rootView: View) : ViewBinding {
    val firstNameEditText: EditText = rootView.findViewById(R.id.firstNameEditText)!!
    val lastNameEditText: EditText = rootView.findViewById(R.id.lastNameEditText)!!
    val phoneNumberEditText: EditText = rootView.findViewById(R.id.phoneNumberEditText)!!
    val btnSubmit: View = rootView.findViewById(R.id.btnSubmit)!!
    val btnBack: View = rootView.findViewById(R.id.btnBack)!!

    override fun getRoot() = rootView

    companion object {
        /**
         * The parent only supplies layout params here; the fragment attaches the view.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentUpdateProfileBinding(inflater.inflate(R.layout.fragment_update_profile, parent, false))
    }
}
