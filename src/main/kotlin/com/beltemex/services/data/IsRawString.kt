package com.beltemex.services.data

/**
 * A value held as one string, ordered by that string.
 */
interface IsRawString : Comparable<IsRawString> {
    val raw: String
    fun mapRaw(action: (String) -> String): IsRawString
    override fun compareTo(other: IsRawString): Int = raw.compareTo(other.raw)
}
