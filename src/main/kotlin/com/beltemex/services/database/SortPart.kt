package com.beltemex.services.database

/**
 * One key of an ordering and its direction.
 */
public data class SortPart<T>(val field: (T) -> Comparable<*>?, val ascending: Boolean = true)
