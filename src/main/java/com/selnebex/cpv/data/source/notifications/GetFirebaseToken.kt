/*
 * Wraps the asynchronous Firebase Messaging token request in a cancellable suspending call that
 * resumes with the token when the task succeeds and with null when it fails.
 */
package com.selnebex.cpv.data.source.notifications

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object GetFirebaseToken {
    suspend fun getFirebaseToken(): String? = suspendCancellableCoroutine { cont ->
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { cont.resume(if (it.isSuccessful) it.result else null) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        cont.invokeOnCancellation {
            cont.resume(null)
        }
    }
}
