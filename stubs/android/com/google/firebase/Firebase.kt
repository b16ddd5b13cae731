/*
 * Stand-in for Firebase's entry object (com.google.firebase.Firebase), the receiver of the
 * Firebase.messaging extension. Part of the plain replacement for Firebase Cloud Messaging: the
 * served library needs Google's servers for a token, so the app's calls land here instead.
 */
package com.google.firebase

object Firebase
