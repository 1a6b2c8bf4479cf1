/*
 * Gives each new object the next identifier counting from 0; adding it again returns the first
 * one.
 */
package pigeon

import java.util.IdentityHashMap

/** Gives each native instance that Dart knows of an identifier; instances are told apart by identity. */
class InstanceManager {

    private val identifiers = IdentityHashMap<Any, Long>()

    fun containsInstance(instance: Any?): Boolean {
        return identifiers.containsKey(instance)
    }

    /** Adds [instance] unless it is here already and returns its identifier. */
    fun addInstance(instance: Any): Long {
        // Size is read before insertion, so the third new object gets 2.
        return identifiers.getOrPut(instance) { identifiers.size.toLong() }
    }
}
