/*
 * Stand-in for the ktx form of Firebase.messaging (com.google.firebase.messaging.ktx). Part of the
 * plain replacement for Firebase Cloud Messaging: it gives the same instance as the main form.
 */
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
