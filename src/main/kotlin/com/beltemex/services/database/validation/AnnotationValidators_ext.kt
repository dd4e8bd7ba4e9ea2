/*
 * Registers one annotation check against several property types by calling rawValidation once per
 * type. Each registration is keyed by the annotation class and a SerialKType built from typeOf
 * with the builder's serializersModule. Each registered lambda casts the untyped annotation and
 * value back, then hands them to the caller's condition. Wrapper values are first unwrapped to a
 * plain String, and collection values are viewed as Collection. The condition's String? result is
 * returned unchanged.
 */
package com.beltemex.services.database.validation

import com.beltemex.services.data.CaselessString
import com.beltemex.services.data.EmailAddress
import com.beltemex.services.data.PhoneNumber
import com.beltemex.services.data.TrimmedCaselessString
import com.beltemex.services.data.TrimmedString
import kotlin.reflect.typeOf

/**
 * Adds a validation for annotated [String] properties, including the wrapper types [com.beltemex.services.data.TrimmedString],
 * [com.beltemex.services.data.CaselessString], [com.beltemex.services.data.TrimmedCaselessString],
 * [com.beltemex.services.data.EmailAddress], and [com.beltemex.services.data.PhoneNumber].
 */
public inline fun <reified A : Annotation> AnnotationValidators.Builder.validateStrings(
    crossinline condition: (annotation: A, value: String) -> String?,
) {
    // Each registration is keyed by one exact type, so every wrapper needs its own call for the
    // same condition to run on it.
    rawValidation(A::class, SerialKType(typeOf<String>(), serializersModule)) { a, s ->
        condition(a as A, s as String)
    }
    rawValidation(A::class, SerialKType(typeOf<TrimmedString>(), serializersModule)) { a, s ->
        condition(a as A, (s as TrimmedString).value)
    }
    rawValidation(A::class, SerialKType(typeOf<CaselessString>(), serializersModule)) { a, s ->
        condition(a as A, (s as CaselessString).value)
    }
    rawValidation(A::class, SerialKType(typeOf<TrimmedCaselessString>(), serializersModule)) { a, s ->
        condition(a as A, (s as TrimmedCaselessString).value)
    }
    // EmailAddress is unwrapped through raw, while the other wrappers use value.
    rawValidation(A::class, SerialKType(typeOf<EmailAddress>(), serializersModule)) { a, s ->
        condition(a as A, (s as EmailAddress).raw)
    }
    rawValidation(A::class, SerialKType(typeOf<PhoneNumber>(), serializersModule)) { a, s ->
        condition(a as A, (s as PhoneNumber).value)
    }
}

/**
 * Adds a validation for annotated collection properties, including [List], [Set], and [HashSet].
 */
public inline fun <reified A : Annotation> AnnotationValidators.Builder.validateCollections(
    crossinline condition: (annotation: A, collection: Collection<*>) -> String?,
) {
    // Only the outer collection type is cast, so the condition receives Collection<*> without the
    // element type.
    rawValidation(A::class, SerialKType(typeOf<List<*>>(), serializersModule)) { a, s ->
        condition(a as A, s as Collection<*>)
    }
    rawValidation(A::class, SerialKType(typeOf<Set<*>>(), serializersModule)) { a, s ->
        condition(a as A, s as Collection<*>)
    }
    rawValidation(A::class, SerialKType(typeOf<HashSet<*>>(), serializersModule)) { a, s ->
        condition(a as A, s as Collection<*>)
    }
}
