/*
 * Runs a short tour of the services in one runBlocking coroutine and prints one line for each
 * area. The areas are a prefixed cache, unit values, email addresses and date-times, an
 * intercepted in-memory table, annotation validation, and local pub/sub. The cache and the pub/sub
 * share one SettingContext. In the pub/sub part the collector must start before the emit.
 */
import com.beltemex.services.SettingContext
import com.beltemex.services.cache.PrefixCache
import com.beltemex.services.cache.get
import com.beltemex.services.cache.set
import com.beltemex.services.data.Energy.Companion.kcal
import com.beltemex.services.data.ExpectedPattern
import com.beltemex.services.data.Mass
import com.beltemex.services.data.ZonedDateTime
import com.beltemex.services.data.times
import com.beltemex.services.data.Acceleration
import com.beltemex.services.data.toEmailAddress
import com.beltemex.services.database.Condition
import com.beltemex.services.database.UniqueViolationException
import com.beltemex.services.database.interceptCreate
import com.beltemex.services.database.validation.AnnotationValidators
import com.beltemex.services.database.validation.validateStrings
import com.beltemex.services.pubsub.LocalPubSub
import com.beltemex.services.stubs.InMemoryCache
import com.beltemex.services.stubs.InMemoryTable
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.EmptySerializersModule

@Serializable
data class Signup(@ExpectedPattern("[a-z]+") val user: String)

fun main() = runBlocking {
    val context = SettingContext(EmptySerializersModule())

    // cache: a prefixed view of a cache (here the in-memory stand-in for a cache server)
    val cache = PrefixCache(InMemoryCache("memory", context), "user:")
    /**
     * The value is stored in the in-memory cache under "user:visits", because the prefix is put in
     * front of each key.
     */
    cache.set("visits", 3)
    /**
     * Under the add contract the 3 stored above plus 2 gives 5.
     */
    println("cache: user:visits = ${cache.get<Int>("visits")}, added 2 -> ${cache.add("visits", 2, null)}")

    // data: units, email addresses and zoned date-times
    val email = "Jane.Doe+news@Gmail.com".toEmailAddress()
    println("data: 1 kcal = ${1.kcal}, 2 kg * 9.81 m/s² = ${Mass(2.0) * Acceleration(9.81)}")
    println("data: $email belongs to ${email.toProbableBaseEmailAddress()}")
    println("data: ${ZonedDateTime.parse("2025-07-04T09:42:36.161+02:00[Europe/Berlin]").toOffsetDateTime()}")

    // database: a table (here the in-memory stand-in for a database) whose creates are intercepted
    val table = InMemoryTable<String>().interceptCreate { it.trim() }
    table.insert(listOf("  padded  "))
    /**
     * Condition { true } matches every row, so this prints ["padded"] after the trim.
     */
    println("database: stored ${table.find(Condition { true }).toList()}; ${UniqueViolationException(null, "id", "users").message}")

    // database.validation: annotation checks on a model
    val validators = AnnotationValidators(EmptySerializersModule()) {
        validateStrings<ExpectedPattern> { annotation, value -> if (Regex(annotation.pattern).matches(value)) null else "'$value' fails ${annotation.pattern}" }
    }
    /**
     * Regex.matches needs the whole string to match, so the capital J in "Jane" fails [a-z]+ and
     * the list holds one message.
     */
    println("validation: ${validators.validate(Signup.serializer(), Signup("Jane"))}")

    // pubsub: a value emitted on a channel reaches its collector
    val pubSub = LocalPubSub("local", context)
    /**
     * UNDISPATCHED runs the block up to its first suspension, so the collector is already waiting
     * when emit runs. With the default start it would begin only after the emit.
     */
    val received = async(start = CoroutineStart.UNDISPATCHED) { pubSub.string("greetings").first() }
    pubSub.string("greetings").emit("hello")
    println("pubsub: received ${received.await()}")
}
