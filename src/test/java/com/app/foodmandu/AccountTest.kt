/*
 * Robolectric tests drive the login, sign-up, social-login and account screens through real views
 * against the shared test server. Each test then checks the users, tokens, password resets,
 * feedback and click logs that the server recorded. Helpers fill EditTexts, click a view and drain
 * the main looper, so presenter callbacks have landed before any assertion runs. Every activity is
 * opened after the fixed e-mail is signed in, so that user always exists with password secret1.
 */
package com.app.foodmandu

import android.view.View
import android.widget.EditText
import com.app.foodmandu.R.id.*
import com.app.foodmandu.R.string.*
import com.app.foodmandu.mvpArch.feature.account.AccountActivity
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.signUp.SignUpActivity
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.app.foodmandu.util.prefs.Prefs
import com.app.foodmandu.mvpArch.feature.shared.find
import org.junit.Assert.*
import org.junit.Test
import signin.SocialSignIn
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast

class AccountTest : AppTest() {
    /**
     * Sets every (id, text) pair before clicking, then idles the looper so the response is shown.
     * Returns the same root view so taps can be chained.
     */
    private fun View.tap(id: Int, vararg text: Pair<Int, String>) = apply {
        text.forEach { find<EditText>(it.first).setText(it.second) }
        find<View>(id).performClick()
        idle()
    }
    /**
     * With e true, reads the field's error (null when it has none); otherwise reads its displayed
     * text.
     */
    private fun View.text(id: Int, e: Boolean = true) = find<android.widget.TextView>(id).run { if (e) error else text }?.toString()
    /**
     * Maps the stored access token back to its server user. This is null once prefs are cleared or
     * the server drops the token.
     */
    private val signedIn get() = server.tokens[Prefs.getString(Prefs.KEY_ACCESS_TOKEN)]
    private val email = "ram@mail.com"
    private inline fun <reified T : android.app.Activity> open() = signIn(email).let { buildActivity(T::class.java).setup().get() }

    @Test
    fun logInSignUpAndForgotPassword() {
        val login = open<LoginActivity>()
        // Clicking with both fields empty must set field errors, one of them the empty-password
        // message.
        val v = login.window.decorView.tap(btnLogin)
        assertNotNull(v.text(etEmail))
        assertEquals(login.getString(error_password_empty), v.text(etPassword))
        // The e-mail keeps its surrounding spaces for the rest of the test, yet the later correct
        // password signs in as the bare address.
        v.tap(btnLogin, etEmail to " $email ", etPassword to "wrong")
        assertEquals("Invalid username or password", toast())
        assertNull(signedIn)
        v.tap(btnLogin, etPassword to "secret1")
        assertEquals(email, signedIn)
        login.presenter!!.forgotPassword(email)
        idle()
        assertEquals(listOf(email), server.passwordResets)
        val up = open<SignUpActivity>().window.decorView.tap(btnSignUp)
        // An empty sign-up shows a toast and leaves no user keyed by an empty e-mail on the
        // server.
        assertEquals("E-mail and password are required" to false, toast() to ("" in server.users))
        up.tap(btnSignUp, etEmail to "r@x", etPassword to "secret1")
        assertTrue("r@x" in server.users)
    }

    @Test
    fun socialLogin() {
        val login = open<LoginActivity>().window.decorView
        // The user is linked only to a Google token, so the Facebook attempt below must be
        // rejected.
        server.users[email]!!.addProperty("social", "google:tok")
        Prefs.clear()
        SocialSignIn.provider = "facebook"
        SocialSignIn.token = "tok"
        login.tap(btnSocialLogin)
        assertEquals("Invalid username or password", toast())
        SocialSignIn.provider = "google"
        // With Google selected, the splash screen signs in on its own and starts exactly one
        // activity; the sequence counts queued starts until none is left.
        buildActivity(SplashScreenActivity::class.java).setup()
        idle()
        assertEquals(email to 1, signedIn to generateSequence { shadowOf(app).nextStartedActivity }.count())
        // Signed out again, so that the button path is checked separately from the splash path.
        Prefs.clear()
        login.tap(btnSocialLogin)
        assertEquals(email, signedIn)
    }

    @Test
    fun moreProfileAndPassword() = with(open<AccountActivity>()) {
        val v = window.decorView
        val (f, l, p) = listOf(firstNameEditText, lastNameEditText, phoneNumberEditText)
        // A full name of "Ram Shah" fills the last-name field with "Shah" after the profile loads.
        server.users[email]!!.addProperty("fullName", "Ram Shah")
        v.tap(btnUpdateProfile)
        assertEquals("Shah", v.text(l, false))
        v.tap(btnSubmit, f to "Al", p to "98-1234567")
        // "Al" fails the first-name rule, and the hyphen in the phone number fails the format
        // rule.
        assertEquals(listOf(getString(error_first_name), getString(error_phone_format)), listOf(f, p).map { v.text(it) })
        // The padded first name is accepted; "98 123" now fails only on length. The later name
        // "Hari Shah" shows that the padding was trimmed.
        v.tap(btnSubmit, f to " Hari ", p to "98 123")
        assertEquals(getString(error_phone_length), v.text(p))
        v.tap(btnSubmit, p to "9812345678 ")
        assertEquals("Hari Shah\n$email", v.text(tvName, false))
        val (o, n, c) = listOf(oldPasswordEditText, newPasswordEditText, confirmPasswordEditText)
        v.tap(btnChangePassword).tap(btnSubmit, o to "", n to "abc", c to "abcdef")
        // The empty old password and the three-letter new one get errors; the confirmation gets
        // none yet.
        assertEquals(listOf(true, true, false), listOf(o, n, c).map { v.text(it) != null })
        v.tap(btnSubmit, o to "secret1", n to "abcdef", c to "abcdeg")
        assertEquals(listOf(null, null, getString(error_password_mismatch)), listOf(o, n, c).map { v.text(it) })
        // The leading space is stored as part of the password, not trimmed.
        v.tap(btnSubmit, n to " abcdeg", c to " abcdeg")
        assertEquals(" abcdeg", server.users[email]!!["password"].asString)
    }

    @Test
    fun backDeleteAccountAndLogOut() {
        val a = open<AccountActivity>()
        val v = a.window.decorView.tap(btnDeleteAccount)
        assertTrue(email in v.text(tvNote, false)!!)
        // Each pair is (button, expected back-stack depth): submit on the delete screen pushes a
        // second step, and each back pops one.
        listOf(btnSubmit to 2, btnBack to 1, btnBack to 0, btnUpdateProfile to 1, btnBack to 0, btnChangePassword to 1, btnBack to 0)
            .forEach { (id, depth) -> v.tap(id); assertEquals(depth, a.supportFragmentManager.backStackEntryCount) }
        // The second submit confirms the deletion, which removes the user, records the feedback
        // reason and signs out.
        v.tap(btnDeleteAccount).tap(btnSubmit).tap(btnSubmit)
        assertFalse(email in server.users)
        assertEquals("I have another account", server.feedback.last()["reason"].asString)
        assertNull(signedIn)
        val b = open<AccountActivity>().window.decorView
        // Dropping every server token makes both delete steps answer "Unauthorized".
        server.tokens.clear()
        b.tap(btnDeleteAccount)
        assertEquals("Unauthorized", toast())
        // Reset so the next toast check can only see a toast from the submit tap.
        org.robolectric.shadows.ShadowToast.reset()
        b.tap(btnSubmit)
        assertEquals("Unauthorized", toast())
        b.tap(btnBack).tap(btnBack).tap(btnLogout)
        assertEquals("logout", server.clickLogs.last()["action"].asString)
        assertTrue(b.find<View>(btnLogin).isShown)
    }
}
