package coroutine

/** A handle kept in a coroutine slot. */
interface SlotHandle
