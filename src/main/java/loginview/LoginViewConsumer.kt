/*
 * Routes the login result: kind 5 hides loading and then reports success, and every other kind
 * goes to showFailure.
 */
package loginview

import app.privomex.handlers.Leaf
import app.privomex.handlers.showFailure
import com.app.foodmandu.mvpArch.feature.login.LoginView

/** 5: signed in; 0: the login failed. */
class LoginViewConsumer(view: Any?, kind: Int) : Leaf(view, null, kind) {
    override fun invoke(v: Any?) = if (kind == 5) (a as LoginView).run { hideLoading(); onLoginSuccess() } else showFailure(a, v)
}
