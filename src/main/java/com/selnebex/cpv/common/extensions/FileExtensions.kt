package com.selnebex.cpv.common.extensions

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * True only for the file scheme; content URIs return false.
 */
fun Uri.isFile(): Boolean = scheme == ContentResolver.SCHEME_FILE

/**
 * Decoding runs on the IO dispatcher; the result is what BitmapFactory.decodeFile returns for
 * the path, null when the file cannot be decoded.
 */
suspend fun File.toBitmap(): Bitmap? = withContext(Dispatchers.IO) {
    BitmapFactory.decodeFile(this@toBitmap.path)
}
