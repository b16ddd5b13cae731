/*
 * Decodes a base64 image string, which may carry a header up to its first comma, into a Bitmap, or
 * returns null on null, empty or bad input.
 */
package com.selnebex.cpv.redesigned.presentation.core.utlis

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object Base64Utils {

    /**
     * Tries to convert a [base64Str] string to a bitmap or returns null on failure.
     */
    fun tryConvertStringToBitmap(base64Str: String?): Bitmap? {
        return if (base64Str.isNullOrEmpty()) {
            null
        } else {
            try {
                // Without a comma, indexOf gives -1 and decoding starts at 0; a
                // "data:image/png;base64," header is skipped.
                val dataStartIndex = base64Str.indexOf(",") + 1
                val imageAsBytes = Base64.decode(base64Str.substring(dataStartIndex), Base64.DEFAULT)
                BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
            } catch (ignored: Exception) {
                null
            }
        }
    }
}
