package components

/** Keys a binding by its qualifier annotation and its type. */
data class Qualified(
    @JvmField val qualifier: Class<out Annotation>,
    @JvmField val type: Class<*>,
)
