package com.selnebex.cpv.presentation.screen

import android.graphics.Bitmap
import android.net.Uri
import com.selnebex.cpv.common.BitmapUtils
import java.io.File

/**
 * A decoded image together with the file it came from, if it has one.
 */
data class ImageFileWrapper(
    val file: File?,
    val bitmap: Bitmap
) {
    /**
     * Null for an image that has no file.
     */
    val uri: Uri?
        get() = file?.let { Uri.fromFile(it) }

    companion object {
        /**
         * Decodes the cached files named by filesIds, scaled to 1024 px and upright; ids whose file
         * is missing, empty or unreadable are skipped.
         */
        suspend fun fromFileNames(
            filesIds: List<Long>,
            fileByName: (String) -> File?
        ): List<ImageFileWrapper> = filesIds.mapNotNull { id ->
            val file = fileByName(id.toString())
                ?.takeIf { it.exists() && it.length() > 0 }
                ?: return@mapNotNull null
            // A file that fails to decode yields null and is skipped; the rest keep the order of
            // filesIds.
            BitmapUtils.resizeBitmap(file, 1024)
                ?.let { ImageFileWrapper(file, BitmapUtils.rotateBitmap(it, file)) }
        }
    }
}
