/*
 * Carries one answer option of a ticket question, read from JSON through Moshi and made
 * Parcelable. writeToParcel and CREATOR.createFromParcel must stay in step: two strings come
 * first, then each Boolean? as a presence int with a value int after it.
 */
package com.selnebex.cpv.data.entity.tickets.remote

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class Answer(
    @Json(name = "id")
    val id: String?,
    @Json(name = "text")
    val text: String?,
    @Json(name = "isRight")
    val isRight: Boolean?,
    @Json(name = "isAnswered")
    val isAnswered: Boolean? = null,
    @Json(name = "isAnsweredCorrect")
    val isAnsweredCorrect: Boolean? = null,
) : Parcelable {

    /**
     * Example: isRight=false, isAnswered=null, isAnsweredCorrect=true writes the ints 1,0 then 0
     * then 1,1, and reading them back gives the same three values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        // A flag of 0 means null and no value int follows, so the reader must not read a value
        // after a 0.
        dest.writeInt(if (isRight == null) 0 else 1)
        isRight?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(if (isAnswered == null) 0 else 1)
        isAnswered?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(if (isAnsweredCorrect == null) 0 else 1)
        isAnsweredCorrect?.let { dest.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer {
                // Each Boolean? is stored as a presence flag followed by its value
                return Answer(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
