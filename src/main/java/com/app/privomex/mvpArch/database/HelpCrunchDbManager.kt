package com.app.foodmandu.mvpArch.database

import com.activeandroid.ActiveAndroid
import java.util.UUID

/** The chat's local store in the app database: the chat user of this install, made on first use. */
class HelpCrunchDbManager {
    fun getChatUser(): String {
        val db = ActiveAndroid.getDatabase()
        db.execSQL("CREATE TABLE IF NOT EXISTS hc_user (id TEXT)")
        db.rawQuery("SELECT id FROM hc_user", null).use { if (it.moveToFirst()) return it.getString(0) }
        return UUID.randomUUID().toString().also { db.execSQL("INSERT INTO hc_user (id) VALUES (?)", arrayOf(it)) }
    }
}
