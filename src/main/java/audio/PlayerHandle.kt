package audio

/** The player that a listener is told about. */
interface PlayerHandle
