package com.beltemex.services.database

import kotlinx.serialization.modules.SerializersModule

/**
 * The serializers that virtual types are built from.
 */
public class SerializationRegistry(public val module: SerializersModule)
