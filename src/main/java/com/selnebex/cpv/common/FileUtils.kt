/*
 * Creates JPEG temporary files and a cache folder under the app's external pictures directory.
 * createPhotoFile pairs the new file with a content URI from FileProvider, whose authority is the
 * package name plus ".fileProvider".
 */
package com.selnebex.cpv.common

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File

object FileUtils {

    private const val TEMP_PREFIX = "temp_file"

    /**
     * toInt keeps only the low 32 bits of the clock. File.createTempFile adds its own random part,
     * so repeated names do not collide.
     */
    fun getTempName() = "${TEMP_PREFIX}_${System.currentTimeMillis().toInt()}"

    /**
     * Created in the default temporary directory.
     */
    fun createTempFile(): File = File.createTempFile(getTempName(), ".jpg")

    fun createPhotoFile(context: Context): Pair<Uri, File> {
        // If this is null, File.createTempFile falls back to the default temporary directory.
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val photoFile = File.createTempFile(
            getTempName(),
            ".jpg",
            storageDir
        )
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileProvider",
            photoFile
        )
        return uri to photoFile
    }

    fun cachedFilesDir(context: Context) =
        File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "fileEntities").apply {
            // mkdir makes only the last level, and its result is ignored; an existing folder is
            // reused.
            mkdir()
        }
}
