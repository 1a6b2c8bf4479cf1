/*
 * Holds a coroutine context plus two arrays of equal length, values and handles, sized together.
 */
package app.scope;

import coroutine.SlotHandle;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineSlots {

    public final Object[] values;
    public final SlotHandle[] handles;
    public final CoroutineContext context;

    public CoroutineSlots(int capacity, CoroutineContext context) {
        this.context = context;
        // A negative capacity throws NegativeArraySizeException.
        values = new Object[capacity];
        handles = new SlotHandle[capacity];
    }
}
