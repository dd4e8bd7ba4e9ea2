package com.beltemex.services.database.validation

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KClass

/**
 * Checks the properties of serializable values by their annotations, as registered in [setup].
 */
public class AnnotationValidators(
    private val serializersModule: SerializersModule,
    setup: Builder.() -> Unit,
) {
    private val validations = Builder(serializersModule).apply(setup).validations

    public class Builder(public val serializersModule: SerializersModule) {
        internal val validations = ArrayList<Validation>()

        /**
         * Runs [condition] on each property annotated with [annotation] whose type is [type]; it
         * returns the failure's message, or null when the value passes.
         */
        public fun rawValidation(annotation: KClass<out Annotation>, type: SerialKType, condition: (Annotation, Any) -> String?) {
            validations += Validation(annotation, type, condition)
        }
    }

    internal class Validation(val annotation: KClass<out Annotation>, val type: SerialKType, val condition: (Annotation, Any) -> String?)

    /**
     * Walks [value] through [serializer], nested values included, and returns the messages of the
     * checks that failed. A null property is not checked.
     */
    public fun <T> validate(serializer: SerializationStrategy<T>, value: T): List<String> =
        Walker().apply { encodeSerializableValue(serializer, value) }.failures

    @OptIn(ExperimentalSerializationApi::class)
    private inner class Walker : AbstractEncoder() {
        override val serializersModule: SerializersModule get() = this@AnnotationValidators.serializersModule
        val failures = ArrayList<String>()
        private var annotations: List<Annotation> = emptyList()
        private var type: SerialDescriptor? = null

        override fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
            annotations = descriptor.getElementAnnotations(index)
            type = descriptor.getElementDescriptor(index)
            return true
        }

        // The element's annotations apply once, to its own value and not to what lies inside it.
        private fun check(value: Any) {
            val type = type ?: return
            for (annotation in annotations) for (validation in validations) {
                if (validation.annotation.isInstance(annotation) && validation.type.matches(type))
                    validation.condition(annotation, value)?.let { failures += it }
            }
            annotations = emptyList()
        }

        override fun encodeValue(value: Any) = check(value)
        override fun encodeNull() {
            annotations = emptyList()
        }

        override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
            if (value != null) check(value)
            super.encodeSerializableValue(serializer, value)
        }
    }
}
