/*
 * Holds app-wide constants grouped in nested objects: web addresses, a contact number, storage
 * names, entity type tags, and keys for DataStore Preferences. PrefKeys.User reuses
 * Common.PrefName as its key name. ApiUrl builds its addresses on each call, so a system property
 * can swap the host at run time.
 */
package com.selnebex.cpv.common

import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import com.selnebex.cpv.WheelKarelApp

object Constants {

    object Common {

        /**
         * 1,200,000 ms is 20 minutes.
         */
        const val TimeForTicket = 1200000L
        const val AGREEMENT_URL = "https://school.example/agreement"
        const val POLICY_URL = "https://school.example/policy"
        const val SITE_URL = "https://school.example"
        const val SCHOOL_PROGRAMS_URL = "https://school.example/programs"
        const val CHANGE_CATEGORY_URL = "https://school.example/programs/b_to_c"
        const val ADMIN_PHONE_NUMBER = "+70000000000"
        const val PrefName = "user"
        const val DatabaseName = "WheelDatabase"
        /**
         * With versionName() giving "2.1.2", this returns "ANDROID-2.1.2".
         */
        fun platform() = "ANDROID-${WheelKarelApp.versionName()}"
    }

    object EntityType {

        const val Topic = "TOPIC"
        const val Ticket = "TICKET"
    }

    object EncryptedPrefKeys {

        const val PASSWORD = "password"
    }

    object FilterFields {

        const val UPDATED_AT = "updatedAt"
    }

    object PrefKeys {

        val User = stringKey(Common.PrefName)
        val NotInitialLogin = booleanKey("not_initial_login")
        val LoggedIn = booleanKey("logged_in")
        val Category = stringKey("category")
        val FirebaseToken = stringKey("firebase_token")
        val RegisteredUser = stringKey("registered_user")
    }

    object Drivings {

        const val TOTAL_STAGES_AMOUNT = 3
    }

    object ApiUrl {

        /**
         * The system property cpv.api.url, when set, names the host; otherwise the production
         * host, because isDebug() always returns false.
         */
        fun baseApiUrl() = System.getProperty("cpv.api.url") ?: if (WheelKarelApp.isDebug())
            "https://api.staging.example/"
        else
            "https://api.school.example/"
        fun downloadFileUrl(fileId: Long) =
            "${baseApiUrl()}${if (!baseApiUrl().endsWith("/")) "/" else ""}files/$fileId/download"
    }
}
