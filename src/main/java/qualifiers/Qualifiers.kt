package qualifiers

/** Marks the executor for background work. */
annotation class BackgroundQualifier

/** Marks the executor for blocking work. */
annotation class BlockingQualifier

/** Marks the executor for short, lightweight work. */
annotation class LightweightQualifier

/** Marks the executor of the UI thread. */
annotation class UiQualifier
