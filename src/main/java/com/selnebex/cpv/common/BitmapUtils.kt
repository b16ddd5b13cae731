/*
 * Decodes, scales and rotates bitmaps. The public resizeBitmap decodes the file with toBitmap and
 * then scales the result on the IO dispatcher. rotateBitmap reads the EXIF orientation from the
 * file and turns the bitmap by the matching angle.
 */
package com.selnebex.cpv.common

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.selnebex.cpv.common.extensions.toBitmap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapUtils {

    /**
     * The result is null when toBitmap yields null, and scaling is skipped.
     */
    suspend fun resizeBitmap(source: File, maxSize: Int): Bitmap? = source.toBitmap()?.let {
        resizeBitmap(it, maxSize)
    }

    // Scales so that the longer side equals maxSize, keeping the aspect ratio
    private suspend fun resizeBitmap(source: Bitmap, maxSize: Int): Bitmap? =
        withContext(Dispatchers.IO) {
            val width: Int
            val height: Int
            val aspectRatio = source.width.toFloat() / source.height.toFloat()
            // For 4000x3000 and maxSize 1024, the ratio is 1.333, giving 1024x768. For 3000x4000,
            // 0.75 gives 768x1024. A square image takes the else branch and becomes 1024x1024.
            // Smaller images are scaled up too.
            if (aspectRatio > 1) {
                width = maxSize
                height = (width / aspectRatio).toInt()
            } else {
                height = maxSize
                width = (height * aspectRatio).toInt()
            }
            Bitmap.createScaledBitmap(source, width, height, true)
        }

    fun rotateBitmap(bitmap: Bitmap, file: File): Bitmap {
        val exif = ExifInterface(file)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        // The EXIF values 6, 3 and 8 map to 90, 180 and 270 degrees. Mirrored values and a missing
        // tag (default 0) return the input bitmap itself.
        return when (orientation) {
            6 -> transformBitmap(bitmap, 90f)
            3 -> transformBitmap(bitmap, 180f)
            8 -> transformBitmap(bitmap, 270f)
            else -> bitmap
        }
    }

    private fun transformBitmap(source: Bitmap, rotationAngle: Float): Bitmap {
        val matrix = Matrix()
        matrix.setRotate(rotationAngle)
        // createBitmap swaps width and height for 90 and 270 degrees, and true enables filtering
        // while transforming.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }
}
