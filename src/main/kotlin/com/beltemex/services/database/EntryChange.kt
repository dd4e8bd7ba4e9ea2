package com.beltemex.services.database

/**
 * A model before and after a change; a null [old] means it was created, a null [new] that it was
 * deleted.
 */
public data class EntryChange<T>(val old: T? = null, val new: T? = null)
