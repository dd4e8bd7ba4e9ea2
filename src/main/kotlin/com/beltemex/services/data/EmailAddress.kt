package com.beltemex.services.data

import kotlinx.serialization.Serializable

/**
 * Represents an email address.
 */
@Serializable(EmailAddressSerializer::class)
@JvmInline
value class EmailAddress @Deprecated("Use String.toEmailAddress()") internal constructor(override val raw: String) : IsRawString {
    /**
     * The domain of the email address.
     */
    val domain: String get() = raw.substringAfter('@')
    /**
     * The part before the @ symbol.
     */
    val localPart: String get() = raw.substringBefore('@')
    /**
     * The character that indicates a sub-address (e.g. "+" for gmail).
     */
    val subAddressChar: Char get() = if(domain == "yahoo.com") '-' else '+'
    /**
     * The "probable" email address of the account that this email address points to.
     * May have false negatives, but won't have false positives.
     * So if the value of this is the same, you can assume it's the same account.
     * However, if the value is different, you can't assume anything.
     */
    val probableAccount: String get() = raw
        .substringBefore('@')
        .substringBefore(subAddressChar)
        .let { if(domain == "gmail.com") it.replace(".", "") else it }
        .replace(commentRegex, "")
    /**
     * The part between the + and @ of the email address.
     * Can be used when you need to know who they actually signed up as.
     */
    val subAddress: String get() = raw
        .substringBefore('@')
        .substringAfter(subAddressChar, "")
    /**
     * The "probable" bare email address that this email address points to.
     * The subAddress and comments will be removed, and for gmail also the dots.
     * May have false negatives, but won't have false positives.
     * So if the value of this is the same, you can assume it's the same account.
     * However, if the value is different, you can't assume anything.
     */
    fun toProbableBaseEmailAddress(): EmailAddress = "$probableAccount@$domain".toEmailAddress()
    /**
     * The mailto: URL
     */
    val url: String get() = "mailto:$raw"
    /** Remaps the string */
    override fun mapRaw(action: (String) -> String): IsRawString = action(raw).toEmailAddress()
    /**
     * Returns the bare address, so string templates print it unwrapped.
     */
    override fun toString(): String {
        return raw
    }
    override fun compareTo(other: IsRawString): Int = super.compareTo(other)

    companion object {
        private val commentRegex = "\\([^)]+\\)".toRegex()
    }
}

private val emailRegex = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+".toRegex()

/**
 * Trims and lowercases the text; throws IllegalArgumentException when it is no email address.
 */
@Suppress("DEPRECATION")
fun String.toEmailAddress(): EmailAddress {
    val normalized = trim().lowercase()
    require(emailRegex.matches(normalized)) { "$this is not an email address" }
    return EmailAddress(normalized)
}
