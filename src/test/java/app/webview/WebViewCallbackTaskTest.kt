/*
 * Tests WebViewCallbackTask's two uses. Recovery of a sign-in error is refused with a
 * user_recoverable_auth AuthError unless wanted, nothing is pending and an activity is in front;
 * then the request is recorded and the recovery intent started. Releases run on
 * SharedExecutorRegistry's executor, and the last one shuts it down and clears it.
 */
package app.webview

import android.app.Activity
import android.content.Intent
import android.media.AudioTrack
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import audio.PlayerHandle
import audio.SharedExecutorRegistry
import callbacks.TokenCallback
import com.google.android.gms.auth.UserRecoverableAuthException
import enums.IntentErrorType
import listeners.ListenerHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sync.Releasable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WebViewCallbackTaskTest {

    private val errors = mutableListOf<AuthError>()
    private val exception = UserRecoverableAuthException("consent needed", Intent("recover"), IntentErrorType.NOT_PROVIDED)

    /**
     * Runs the task at once on the test thread; each refusal lands in errors through the callback.
     */
    private fun recover(session: AuthSession, shouldRecover: Boolean) =
        WebViewCallbackTask(session, shouldRecover, TokenCallback { errors += it }, exception, "user@example.com", 0).run()

    @Test
    fun recoveryIsRefusedWhenNotWantedOrPendingAndFailsInBackground() {
        // Not wanted: refused with the exception's own message.
        recover(AuthSession(null), false)
        recover(AuthSession(null).apply { pending = AuthSession.PendingRequest("signIn", emptyList(), null) }, true)
        // Wanted, nothing pending, but no activity: the message gains a foreground notice in
        // front.
        recover(AuthSession(null), true)
        assertEquals(List(3) { "user_recoverable_auth" }, errors.map { it.code })
        val background = "Cannot recover auth because app is not in foreground. consent needed"
        assertEquals(listOf("consent needed", "consent needed", background), errors.map { it.message })
    }

    @Test
    fun recoveryRecordsTheRequestAndStartsTheIntent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val session = AuthSession(activity)
        recover(session, true)
        assertEquals("getTokens", session.pending!!.method)
        assertEquals("user@example.com", session.pending!!.account)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("recover", started.intent.action)
        assertEquals(53294, started.requestCode)
    }

    @Test
    fun lastPendingReleaseShutsTheSharedExecutorDown() {
        val told = mutableListOf<PlayerHandle?>()
        val listener = ListenerHandle { told += it }
        val player = object : PlayerHandle {}
        // Its looper is quit below, so the second task's post to this handler is dropped.
        val deadThread = HandlerThread("gone").apply { start() }
        val tracks = List(2) { AudioTrack.Builder().setBufferSizeInBytes(1024).build() }
        val releasables = List(2) { Releasable() }
        val handlers = listOf(Handler(Looper.getMainLooper()), Handler(deadThread.looper))
        deadThread.apply { quit(); join() }
        val tasks = List(2) { WebViewCallbackTask(tracks[it], listener, handlers[it], player, releasables[it], 3) }
        var runningBetween = false
        // refCount counts the two releases about to be submitted.
        val executor = synchronized(SharedExecutorRegistry.LOCK) {
            SharedExecutorRegistry.executor = Executors.newSingleThreadExecutor()
            SharedExecutorRegistry.refCount += 2
            SharedExecutorRegistry.executor.apply {
                execute(tasks[0])
                // Runs between the releases: after the first, the executor must still be live and
                // still registered.
                execute { runningBetween = !isShutdown && SharedExecutorRegistry.executor === this }
                execute(tasks[1])
            }
        }
        // Only a shutdown, done by the last release, lets this return true.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(runningBetween)
        assertNull(SharedExecutorRegistry.executor)
        // One notice only: the first task's reached the listener, the second's went to the quit
        // looper.
        assertEquals(listOf(player), told)
        assertTrue(tracks.all { it.state == AudioTrack.STATE_UNINITIALIZED })
        // block(0) waits with no time limit and then returns true, so passing means each task
        // opened its Releasable.
        assertTrue(releasables.all { it.block(0) })
    }
}
