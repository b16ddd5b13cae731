/*
 * Stand-in for the older Firebase entry object (com.google.firebase.ktx.Firebase), the receiver of
 * the ktx Firebase.messaging extension. Part of the plain replacement for Firebase Cloud Messaging.
 */
package com.google.firebase.ktx

object Firebase
