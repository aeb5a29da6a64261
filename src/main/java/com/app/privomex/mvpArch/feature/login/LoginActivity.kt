/*
 * The login screen sends email and password to the presenter and a social provider's token to
 * socialLogin. It also opens sign-up and the forgot-password dialog. The presenter answers through
 * the LoginView methods: field errors, success (which closes this screen) and confirmation that
 * the reset mail was requested.
 */
package com.app.foodmandu.mvpArch.feature.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.signUp.SignUpActivity
import signin.SocialSignIn

class LoginActivity : BaseMvpActivity<LoginView, LoginPresenter>(), LoginView {
    override fun createPresenter() = LoginPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The email is trimmed, but the password is sent exactly as typed.
        findViewById<View>(R.id.btnLogin)!!.setOnClickListener { presenter?.login(field(R.id.etEmail).text.toString().trim(), field(R.id.etPassword).text.toString()) }
        // Social sign-in always passes a null user.
        findViewById<View>(R.id.btnSocialLogin)!!.setOnClickListener { SocialSignIn.signIn { provider, token -> onSocialSignIn(provider, token, null) } }
        findViewById<View>(R.id.btnSignUp)!!.setOnClickListener { startActivity(Intent(this, SignUpActivity::class.java)) }
        findViewById<View>(R.id.btnForgotPassword)!!.setOnClickListener { ForgotPasswordDialog().show(supportFragmentManager, null) }
    }

    fun onSocialSignIn(provider: String, token: String, user: Any?) = presenter?.socialLogin(provider, token, user)

    /**
     * Throws if the layout lacks the id.
     */
    private fun field(id: Int) = findViewById<EditText>(id)!!

    /**
     * A null message clears the field's error; the same holds for showPasswordError.
     */
    override fun showEmailError(message: Int?) {
        field(R.id.etEmail).error = message?.let { getString(it) }
    }

    override fun showPasswordError(message: Int?) {
        field(R.id.etPassword).error = message?.let { getString(it) }
    }

    override fun onLoginSuccess() {
        loginRequested = false
        finish()
    }

    override fun onForgotPasswordSent() {
        // Loading is hidden first, then the toast confirms the request.
        hideLoading()
        Toast.makeText(this, R.string.forgot_password_sent, Toast.LENGTH_SHORT).show()
    }
}
