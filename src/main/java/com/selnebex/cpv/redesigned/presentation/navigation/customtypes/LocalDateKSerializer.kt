/*
 * Lets kotlinx.serialization write java.time.LocalDate, which has no built-in serializer, as a
 * single ISO-8601 string in yyyy-MM-dd form.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.customtypes

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateKSerializer : KSerializer<LocalDate> {
    /**
     * Declaring a primitive STRING makes JSON hold a bare quoted value rather than an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("java.time.LocalDate", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.toString())
    }

    /**
     * LocalDate.parse throws on text that isn't in ISO-8601 form.
     */
    override fun deserialize(decoder: Decoder): LocalDate {
        return LocalDate.parse(decoder.decodeString())
    }
}
