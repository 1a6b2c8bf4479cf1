/*
 * An implementation reads what it needs from the container it is given.
 */
package components

import runtime.ComponentContainer

/** Makes a component out of what the [ComponentContainer] holds. */
interface ComponentFactory<T> {
    fun create(container: ComponentContainer): T
}
