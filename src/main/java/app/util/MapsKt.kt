package app.util

/**
 * Returns an empty read-only map of specified type.
 */
public inline fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

/**
 * Returns a read-only copy of this map.
 */
public fun <K, V> Map<out K, V>.copyToMap(): Map<K, V> =
    when (size) {
        // No entries: return the shared empty map rather than allocating a copy.
        0 -> emptyMap()
        // A single entry becomes a read-only singleton map.
        1 -> entries.single().let { java.util.Collections.singletonMap(it.key, it.value) }
        else -> this.copyToMutableMap()
    }

/**
 * Returns a new [MutableMap] initialized with all key-value pairs from the given map.
 * The returned map preserves the entry iteration order of the original map.
 */
public inline fun <K, V> Map<out K, V>.copyToMutableMap(): MutableMap<K, V> {
    return LinkedHashMap(this)
}
