/*
 * Room type converters that store an Instant as epoch seconds, a Long list as semicolon-joined
 * text, and answer-result lists as JSON. Each pair must stay inverse so that values read back as
 * they were written.
 */
package com.selnebex.cpv.redesigned.data.database

import androidx.room.TypeConverter
import com.selnebex.cpv.redesigned.data.database.entity.ExamsResults
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class Converters {
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Sub-second precision is dropped: an Instant at 12.7 s is stored as 12 and read back as 12 s.
     */
    @TypeConverter
    fun fromInstantToTimeStamp(instant: Instant) = instant.epochSeconds

    @TypeConverter
    fun fromTimeStampToInstant(timeStamp: Long) = Instant.fromEpochSeconds(timeStamp)

    @TypeConverter
    fun fromLongListToString(list: List<Long>?): String? =
        list?.joinToString(separator = ";")

    /**
     * Pieces that don't parse are skipped, so "1;x;3" reads as [1, 3] and an empty string gives an
     * empty list.
     */
    @TypeConverter
    fun fromStringToLongList(string: String?): List<Long>? =
        string?.split(";")?.mapNotNull { it.toLongOrNull() }



    @TypeConverter
    fun fromServerErrorToString(serverErrors: List<ExamsResults.AnswerResult>?): String? {
        // An empty list is stored as "[]", since the answers column is NOT NULL.
        return if (serverErrors == null) {
            null
        } else {
            val serializer = ListSerializer(ExamsResults.AnswerResult.serializer())
            json.encodeToString(serializer, serverErrors)
        }
    }

    @TypeConverter
    fun fromStringToServerErrors(serverErrorsString: String?): List<ExamsResults.AnswerResult>? {
        // Null or empty text maps to null; the nullable serializer also turns stored JSON "null"
        // into null.
        return if (serverErrorsString.isNullOrEmpty()) {
            null
        } else {
            json.decodeFromString(
                ListSerializer(ExamsResults.AnswerResult.serializer()).nullable, serverErrorsString
            )
        }
    }
}
