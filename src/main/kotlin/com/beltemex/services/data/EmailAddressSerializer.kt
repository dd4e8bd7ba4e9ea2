/*
 * Writes an EmailAddress as a bare primitive string and rebuilds it on decode through
 * toEmailAddress.
 */
package com.beltemex.services.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [EmailAddress]
 */
object EmailAddressSerializer : KSerializer<EmailAddress> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("com.beltemex.EmailAddress", PrimitiveKind.STRING)
    /**
     * Decoding trims and lowercases the text, and a string that fails the email pattern throws
     * IllegalArgumentException, which fails the whole decode.
     */
    override fun deserialize(decoder: Decoder): EmailAddress = decoder.decodeString().toEmailAddress()
    override fun serialize(encoder: Encoder, value: EmailAddress) {
        encoder.encodeString(value.raw)
    }
}
