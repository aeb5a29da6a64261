/*
 * Declares what the More screen adds to BaseView: receiving the profile as raw JSON.
 */
package com.app.foodmandu.mvpArch.feature.more

import com.app.foodmandu.feature.shared.base.BaseView
import com.google.gson.JsonElement

interface MoreView : BaseView {
    fun showProfile(profile: JsonElement)
}
