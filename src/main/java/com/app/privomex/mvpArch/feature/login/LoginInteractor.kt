/*
 * Holds a LoginRepository. repository returns whatever loginRepository currently holds, so it can
 * be null.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.mvpArch.feature.repository.LoginRepository

class LoginInteractor {
    @JvmField var loginRepository: LoginRepository? = LoginRepository()
    val repository get() = loginRepository
}
