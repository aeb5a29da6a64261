package com.app.foodmandu.mvpArch.feature.signUp

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.Signup

class SignUpActivity : BaseMvpActivity<SignUpView, SignUpPresenter>(), SignUpView {
    override fun createPresenter() = SignUpPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        findViewById<View>(R.id.btnSignUp)!!.setOnClickListener { presenter?.signUp(form()) }
    }

    private fun text(id: Int) = findViewById<EditText>(id)!!.text.toString().trim()

    private fun form() = Signup(text(R.id.etFullName), text(R.id.etEmail), text(R.id.etPhone), text(R.id.etPassword))

    override fun onSignUpSuccess() {
        Toast.makeText(this, R.string.sign_up_success, Toast.LENGTH_SHORT).show()
        finish()
    }
}
