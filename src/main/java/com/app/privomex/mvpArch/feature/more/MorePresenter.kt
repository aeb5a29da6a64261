package com.app.foodmandu.mvpArch.feature.more

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository

class MorePresenter : BasePresenter<MoreView>() {
    val repository = UpdateProfileRepository()
}
