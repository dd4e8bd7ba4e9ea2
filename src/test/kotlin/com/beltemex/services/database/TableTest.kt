/*
 * Tests the wrappers on InMemoryTable. interceptCreate changes only created models; postCreate
 * sees only inserted rows. interceptDelete sees each deleted row in delete order, and a throw from
 * it leaves every row stored. The test also checks the four message shapes of
 * UniqueViolationException.
 */
package com.beltemex.services.database

import com.beltemex.services.stubs.InMemoryTable
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue

data class Item(val name: String, val count: Int)

class TableTest {
    /**
     * Builds a condition that matches items by exact name.
     */
    private val named = { name: String -> Condition<Item> { it.name == name } }
    private val all = Condition<Item> { true }
    private val byCountDescending = listOf(SortPart<Item>({ it.count }, ascending = false))

    @Test
    fun interceptCreateChangesCreatedModels() = runBlocking {
        val stored = InMemoryTable<Item>()
        val table = stored.interceptCreate { it.copy(name = it.name.uppercase()) }
        assertEquals(listOf(Item("A", 1)), table.insert(listOf(Item("a", 1))))
        // An upsert that matches nothing inserts the model, and the interceptor uppercases it
        // there as well.
        assertEquals(EntryChange(null, Item("B", 2)), table.upsertOne(named("b"), { it }, Item("b", 2)))
        // The result is false because nothing existed and the model was inserted.
        assertFalse(table.upsertOneIgnoringResult(named("c"), { it }, Item("c", 3)))
        // "A" exists, so the modification applies, the given model is ignored and the interceptor
        // does not run.
        val change = table.upsertOne(named("A"), { it.copy(count = 9) }, Item("ignored", 0))
        assertEquals(EntryChange(Item("A", 1), Item("A", 9)), change)
        assertEquals(listOf(Item("A", 9), Item("B", 2), Item("C", 3)), stored.models)
    }

    @Test
    fun postCreateRunsForInsertedRowsOnly() = runBlocking {
        val created = ArrayList<Item>()
        val table = InMemoryTable(Item("a", 1)).postCreate { created += it }
        table.insert(listOf(Item("b", 2), Item("c", 3)))
        table.upsertOne(named("d"), { it }, Item("d", 4))
        // This upsert changes an existing row, so postCreate does not record it.
        table.upsertOne(named("a"), { it.copy(count = 5) }, Item("a", 0))
        assertEquals(listOf(Item("b", 2), Item("c", 3), Item("d", 4)), created)
    }

    @Test
    fun interceptDeleteSeesEachItemBeforeItGoes() = runBlocking {
        val stored = InMemoryTable(Item("a", 1), Item("b", 3), Item("c", 2), Item("d", 5), Item("e", 4))
        val seen = ArrayList<Item>()
        val table = stored.interceptDelete { seen += it }
        // In count-descending order d (count 5) goes first, then e (count 4). The name match takes
        // a, and deleteMany takes b and c in stored order.
        assertTrue(table.deleteOne(all, byCountDescending))
        table.deleteOneIgnoringOld(all, byCountDescending)
        assertEquals(1, table.deleteMany(named("a")))
        table.deleteManyIgnoringOld(all)
        // The table is empty now, so deleteOne returns false.
        assertFalse(table.deleteOne(all, null))
        assertEquals(listOf(Item("d", 5), Item("e", 4), Item("a", 1), Item("b", 3), Item("c", 2)), seen)
        assertEquals(emptyList(), stored.find(all).toList())
    }

    @Test
    fun throwingOnDeleteLeavesTheRows() = runBlocking {
        val stored = InMemoryTable(Item("a", 1), Item("b", 2))
        val table = stored.interceptDelete { if (it.name == "b") throw IllegalStateException("kept") }
        // Even a, which the interceptor lets through, is still stored after the throw.
        assertFailsWith<IllegalStateException> { table.deleteMany(all) }
        assertFailsWith<IllegalStateException> { table.deleteOne(named("b"), null) }
        assertEquals(listOf(Item("a", 1), Item("b", 2)), stored.find(all).toList())
    }

    @Test
    fun uniqueViolationMessages() {
        val cause = RuntimeException("duplicate")
        // The message names the key and the table, the key alone, the table alone, or neither.
        assertEquals("Key k already exists in users", UniqueViolationException(cause, "k", "users").message)
        assertEquals("Key k already exists", UniqueViolationException(cause, "k").message)
        assertEquals("Unique violation in users", UniqueViolationException(cause, table = "users").message)
        assertEquals("Unique violation", UniqueViolationException(null).message)
    }
}
