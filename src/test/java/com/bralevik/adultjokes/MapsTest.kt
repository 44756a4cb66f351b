/*
 * Plain unit tests of app.util's emptyMap, copyToMap and copyToMutableMap, run without Android.
 * Copying an empty map yields the shared emptyMap instance, and a one-entry copy is read-only and
 * detached from its source. Larger copies keep insertion order and ignore later changes to the
 * source.
 */
package com.bralevik.adultjokes

import app.util.copyToMap
import app.util.copyToMutableMap
import app.util.emptyMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class MapsTest {

    @Test
    fun emptyAndSingleEntryCopiesAreReadOnly() {
        assertTrue(emptyMap<String, Int>().isEmpty())
        // assertSame shows the empty copy is the very emptyMap object, not a new empty map.
        assertSame(emptyMap<String, Int>(), linkedMapOf<String, Int>().copyToMap())

        val source = linkedMapOf("a" to 1)
        val single = source.copyToMap()
        source["b"] = 2
        assertEquals(mapOf("a" to 1), single)
        // Writing through a MutableMap cast throws, so the copy is read-only at run time even
        // though the cast compiles.
        assertThrows(UnsupportedOperationException::class.java) { (single as MutableMap<String, Int>)["c"] = 3 }
    }

    @Test
    fun manyEntryCopiesKeepTheOrderAndLeaveTheSourceAlone() {
        val source = linkedMapOf("z" to 1, "a" to 2, "m" to 3)
        val copy = source.copyToMap()
        val mutable = source.copyToMutableMap()
        assertNotSame(source, copy)
        mutable["q"] = 4
        // After both copies are made, "a" is removed from the source and "q" added to the mutable
        // copy. copy is unaffected by either change, and mutable only by its own.
        source.remove("a")
        assertEquals(listOf("z", "a", "m"), copy.keys.toList())
        assertEquals(listOf("z", "a", "m", "q"), mutable.keys.toList())
    }
}
