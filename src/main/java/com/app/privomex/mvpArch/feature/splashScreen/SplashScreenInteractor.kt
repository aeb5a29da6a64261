/*
 * Wraps one LoginRepository, created eagerly, in a mutable nullable field.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.mvpArch.feature.repository.LoginRepository

class SplashScreenInteractor {
    @JvmField var repository: LoginRepository? = LoginRepository()
}
