/*
 * A fun interface, so a lambda will do; player may be null.
 */
package listeners

import audio.PlayerHandle

/** Hears that a player's audio track was released. */
fun interface ListenerHandle {
    fun onAudioTrackReleased(player: PlayerHandle?)
}
