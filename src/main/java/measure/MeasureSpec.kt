package measure

/** The measuring that a layout spec is made with. */
class MeasureSpec
