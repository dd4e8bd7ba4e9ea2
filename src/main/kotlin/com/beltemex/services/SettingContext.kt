package com.beltemex.services

import kotlinx.serialization.modules.SerializersModule

/**
 * What the services share: the SerializersModule that caches and pub/subs take their serializers
 * from.
 */
public class SettingContext(public val internalSerializersModule: SerializersModule)
