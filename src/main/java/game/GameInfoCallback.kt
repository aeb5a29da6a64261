package game

import com.app.foodmandu.util.prefs.Prefs

/** 0: the game's info page was closed, so it counts as read. */
class GameInfoCallback(val kind: Int) : (Any?) -> Any? {
    override fun invoke(extra: Any?) = Prefs.putString(KEY_GAME_INFO_READ, "true")

    companion object {
        const val KEY_GAME_INFO_READ = "key_prefs_game_info_read"
    }
}
