/*
 * Binds the change-password form's three password fields and its submit and back buttons. Each is
 * looked up once by id at construction and asserted non-null with !!, so a layout missing any id
 * throws NullPointerException there.
 */
package com.app.foodmandu.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.app.foodmandu.R

class FragmentChangePasswordBinding(val rootView: View) : ViewBinding {
    val oldPasswordEditText: EditText = rootView.findViewById(R.id.oldPasswordEditText)!!
    val newPasswordEditText: EditText = rootView.findViewById(R.id.newPasswordEditText)!!
    val confirmPasswordEditText: EditText = rootView.findViewById(R.id.confirmPasswordEditText)!!
    val btnSubmit: View = rootView.findViewById(R.id.btnSubmit)!!
    val btnBack: View = rootView.findViewById(R.id.btnBack)!!

    override fun getRoot() = rootView

    companion object {
        /**
         * The parent is passed with attach false, so it supplies layout params while the fragment
         * attaches the view itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentChangePasswordBinding(inflater.inflate(R.layout.fragment_change_password, parent, false))
    }
}
