package com.beltemex.services.database.validation

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * A serializable type, known by the serial name its serializer in [serializersModule] gives it,
 * so it matches the descriptors met while a value is serialized. Type arguments do not change the
 * serial name, so a star projection is filled with any serializer.
 */
@OptIn(ExperimentalSerializationApi::class)
public class SerialKType(kType: KType, serializersModule: SerializersModule) {
    private val serialName: String = serializersModule.serializer(
        kType.classifier as KClass<*>,
        kType.arguments.map { argument -> argument.type?.let { serializersModule.serializer(it) } ?: String.serializer() },
        kType.isMarkedNullable,
    ).descriptor.serialName.removeSuffix("?")

    internal fun matches(descriptor: SerialDescriptor): Boolean = descriptor.serialName.removeSuffix("?") == serialName
}
