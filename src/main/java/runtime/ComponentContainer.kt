/*
 * Looks components up by qualifier and type in the map it was built with.
 */
package runtime

import components.Qualified

/** Holds the components that its maker binds, each under its [Qualified] key. */
class ComponentContainer(private val bindings: Map<Qualified, Any>) {

    /** Returns what is bound under [qualified]; a missing binding throws IllegalArgumentException. */
    fun get(qualified: Qualified): Any {
        // Qualified is a data class, so both qualifier and type must match.
        return bindings[qualified] ?: throw IllegalArgumentException("Nothing is bound under $qualified")
    }
}
