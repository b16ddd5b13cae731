/*
 * Stores one password string in an encrypted preferences file whose keys and values are encrypted
 * with AES-256 under a master key. encryptPassword writes it, decryptPassword reads it back and
 * clear empties the whole file. Writes use apply, so they return before reaching disk.
 */
package com.selnebex.cpv.data.source.common

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class SecurityUtils(private val context: Context) {

    private val SHARED_PREFS_FILENAME = "shared_prefs_misc"

    private val masterKey: MasterKey by lazy {
        MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    }

    /**
     * Built at construction, so creating this class initializes masterKey and opens the file.
     */
    private val encryptedSharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(
        context.applicationContext,
        SHARED_PREFS_FILENAME,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun encryptPassword(value: String) {
        val editor = encryptedSharedPreferences.edit()
        editor.putString("password", value)
        editor.apply()
    }

    /**
     * Returns null when nothing is stored or after clear.
     */
    fun decryptPassword() = encryptedSharedPreferences.getString("password", null)

    fun clear() {
        val editor = encryptedSharedPreferences.edit()
        editor.clear()
        editor.apply()
    }
}
