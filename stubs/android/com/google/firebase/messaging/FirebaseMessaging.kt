/*
 * Stand-in for Firebase Cloud Messaging's client (com.google.firebase.messaging.FirebaseMessaging)
 * with only the members the app calls: token and deleteToken(), as play-services Tasks so that
 * kotlinx-coroutines-play-services' await() works. The served library gets its token from Google's
 * servers; this one makes it on the device: a random id kept in the application's
 * SharedPreferences until deleteToken() drops it, after which the next token is a new one.
 */
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.util.UUID

class FirebaseMessaging private constructor() {

    private var memoryToken: String? = null

    /** The device's push token; made on first use. */
    val token: Task<String>
        get() = synchronized(this) {
            val prefs = preferences()
            val stored = prefs?.getString(TOKEN_KEY, null) ?: memoryToken
            val current = stored ?: UUID.randomUUID().toString().also {
                prefs?.edit()?.putString(TOKEN_KEY, it)?.apply()
            }
            memoryToken = current
            // The Task is always already complete here, unlike the library's, which completes only
            // once its servers answer.
            Tasks.forResult(current)
        }

    /** Drops the device's push token. */
    fun deleteToken(): Task<Void> = synchronized(this) {
        preferences()?.edit()?.remove(TOKEN_KEY)?.apply()
        memoryToken = null
        Tasks.forResult<Void>(null)
    }

    /**
     * The running application's preferences, reached without any initialisation step; null where no
     * application runs (then the token is kept in memory only).
     */
    private fun preferences() = runCatching {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    }.getOrNull()?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFERENCES_NAME = "firebase_messaging_stand_in"
        private const val TOKEN_KEY = "token"
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}

/** Firebase.messaging: the FirebaseMessaging instance. */
val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
