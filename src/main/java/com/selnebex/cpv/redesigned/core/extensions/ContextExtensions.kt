/*
 * Context helpers: one shared preferences DataStore, and toasts whose text size comes from a span
 * laid over the whole message.
 */
package com.selnebex.cpv.redesigned.core.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The delegate builds a single instance backed by a file named user and returns it on every
 * access, so all reads and writes share one store.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore("user")

/**
 * Function form of dataStore; the property's getter holds the JVM name getDataStore.
 */
@JvmName("userDataStore")
fun Context.getDataStore(): DataStore<Preferences> = dataStore

fun Context.showToast(@StringRes resId: Int, textSize: Int = 12, duration: Int = Toast.LENGTH_LONG) {
  showToast(getString(resId), textSize, duration)
}

fun Context.showToast(text: String, textSize: Int = 12, duration: Int = Toast.LENGTH_LONG) {
  val spannableStringBuilder = SpannableStringBuilder()
  // The true flag makes textSize count in dp, so the default 12 is scaled by screen density.
  val span = AbsoluteSizeSpan(textSize, true)
  // The builder is still empty, so start is 0 and the span covers all of the text.
  val start = spannableStringBuilder.length
  spannableStringBuilder.append(text)
  spannableStringBuilder.setSpan(
    span,
    start,
    spannableStringBuilder.length,
    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
  )
  Toast.makeText(this, SpannedString(spannableStringBuilder), duration).show()
}
