package com.beltemex.services.database

import kotlinx.serialization.KSerializer

/**
 * Interface for virtual type descriptors used by serialization.
 */
public interface VirtualType {
    /** The fully qualified type name (e.g., "com.example.MyClass") */
    public val serialName: String

    /** Creates a KSerializer for this type */
    public fun serializer(registry: SerializationRegistry, arguments: Array<KSerializer<*>?>): KSerializer<*>

    /**
     * Abstract with no default, so every implementation must supply this list, even when empty.
     */
    public val annotations: List<SerializableAnnotation>
}
