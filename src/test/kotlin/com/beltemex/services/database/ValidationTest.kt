/*
 * Tests AnnotationValidators on Account and round-trips a VirtualSealedOption through JSON.
 * Pattern checks run on annotated strings and string-like values. Size checks run on annotated
 * lists and sets. Failures come back in property order, and the failures of the nested Address
 * come last.
 */
package com.beltemex.services.database

import com.beltemex.services.data.EmailAddress
import com.beltemex.services.data.ExpectedPattern
import com.beltemex.services.data.IntegerRange
import com.beltemex.services.data.TrimmedString
import com.beltemex.services.data.toEmailAddress
import com.beltemex.services.database.validation.AnnotationValidators
import com.beltemex.services.database.validation.validateCollections
import com.beltemex.services.database.validation.validateStrings
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import kotlin.test.Test
import kotlin.test.assertEquals

/**
 * Address is nested in Account, so the walk checks its zip too.
 */
@Serializable
data class Address(@ExpectedPattern("[0-9]{5}") val zip: String)

@Serializable
data class Account(
    @ExpectedPattern("[a-z]+") val name: String,
    @ExpectedPattern(".+@example\\.com") val email: EmailAddress,
    @ExpectedPattern("[A-Z].*") val title: TrimmedString?,
    @IntegerRange(1, 2) val tags: List<String>,
    @IntegerRange(1, 2) val roles: Set<String>,
    @IntegerRange(1, 2) val groups: HashSet<String>,
    val nickname: String,
    val address: Address,
)

class ValidationTest {
    private val validators = AnnotationValidators(EmptySerializersModule()) {
        validateStrings<ExpectedPattern> { annotation, value ->
            if (Regex(annotation.pattern).matches(value)) null else "'$value' does not match ${annotation.pattern}"
        }
        // The check compares the collection's size with the annotation's min..max.
        validateCollections<IntegerRange> { annotation, collection ->
            if (collection.size in annotation.min..annotation.max) null else "${collection.size} items is not in ${annotation.min}..${annotation.max}"
        }
    }

    private val valid = Account(
        "ann", "ann@example.com".toEmailAddress(), TrimmedString("Dr"), listOf("x"), setOf("y"), hashSetOf("z"),
        "ANY nickname", Address("12345")
    )

    @Test
    fun annotatedPropertiesAreChecked() {
        assertEquals(emptyList(), validators.validate(Account.serializer(), valid))
        // A null property is skipped, so a null title adds no failure.
        assertEquals(emptyList(), validators.validate(Account.serializer(), valid.copy(title = null)))
        val invalid = Account(
            "Ann", "ann@other.com".toEmailAddress(), TrimmedString("dr"), emptyList(), setOf("a", "b", "c"), hashSetOf(),
            "ANY nickname", Address("x")
        )
        // One failure is listed for each annotated property, in declaration order, and the nested
        // zip comes last.
        assertEquals(
            listOf(
                "'Ann' does not match [a-z]+",
                "'ann@other.com' does not match .+@example\\.com",
                "'dr' does not match [A-Z].*",
                "0 items is not in 1..2",
                "3 items is not in 1..2",
                "0 items is not in 1..2",
                "'x' does not match [0-9]{5}",
            ),
            validators.validate(Account.serializer(), invalid)
        )
    }

    @Test
    fun virtualSealedOptionSurvivesJson() {
        val option = VirtualSealedOption(
            "circle", setOf("round"),
            VirtualTypeReference("Shape", listOf(VirtualTypeReference("kotlin.Int", isNullable = true))), 2
        )
        // Encoding to JSON and decoding again must give an equal option, including the nested
        // nullable type argument.
        assertEquals(option, Json.decodeFromString<VirtualSealedOption>(Json.encodeToString(option)))
    }
}
