/*
 * Opens the shake offers screen and routes the info button through a ClickDispatcher. gameInfo is
 * read from the intent on every access and falls back to the game_info string when the GAME_INFO
 * extra is absent.
 */
package com.app.foodmandu.feature.offersOnShake

import android.os.Bundle
import android.view.View
import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.R
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.mvpArch.feature.shared.find

/** The offers game a device shake opens; the info button explains it. */
class OffersOnDeviceShakeActivity : GodFatherActivity() {
    val gameInfo get() = intent.getStringExtra(GAME_INFO) ?: getString(R.string.game_info)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offers_on_device_shake)
        find<View>(R.id.btnInfo).setOnClickListener(ClickDispatcher(this, 6))
    }

    companion object {
        const val GAME_INFO = "gameInfo"
    }
}
