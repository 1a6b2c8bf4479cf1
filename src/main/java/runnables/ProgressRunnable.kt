/*
 * Only kind 18 acts, telling listener that player's audio track was released; other kinds do
 * nothing.
 */
package runnables

import audio.PlayerHandle
import listeners.ListenerHandle

/** Runnable whose [kind] selects which listener call it makes. */
class ProgressRunnable(
    @JvmField val kind: Int,
    @JvmField val listener: Any?,
    @JvmField val player: Any?,
) : Runnable {

    override fun run() {
        // Mismatched types throw ClassCastException.
        if (kind == 18) {
            (listener as ListenerHandle).onAudioTrackReleased(player as PlayerHandle?)
        }
    }
}
