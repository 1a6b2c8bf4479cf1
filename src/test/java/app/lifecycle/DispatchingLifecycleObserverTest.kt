/*
 * Tests DispatchingLifecycleObserver built three ways: unregistering a go-parent callback on
 * destroy, driving a LifecycleController and its job, and registering a pending back callback with
 * an activity on create. Events are fed by hand through onStateChanged.
 */
package app.lifecycle

import android.app.Activity
import android.window.OnBackInvokedCallback
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleOwner
import backpress.BackInvokerHost
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchingLifecycleObserverTest {

    /**
     * Reading this owner's lifecycle throws, so the observer must go by the event alone.
     */
    private val owner = LifecycleOwner { throw UnsupportedOperationException() }

    @Test
    fun goParentCallbackIsUnregisteredOnDestroyOnly() {
        var clicks = 0
        val callback = OnGoParentClick { clicks++ }
        val registry = CallbackRegistry().apply { register(callback) }
        val observer = DispatchingLifecycleObserver(0, registry, callback)
        observer.onStateChanged(owner, Event.ON_START)
        registry.dispatch()
        observer.onStateChanged(owner, Event.ON_DESTROY)
        registry.dispatch()
        // One click: the dispatch after ON_START counted, the one after ON_DESTROY found the
        // callback gone.
        assertEquals(1, clicks)
    }

    @Test
    fun controllerPausesBelowItsMinimumAndCancelsOnDestroy() {
        val controller = LifecycleController(State.STARTED)
        val job = Job()
        val observer = DispatchingLifecycleObserver(1, controller, job)
        observer.onStateChanged(owner, Event.ON_CREATE)
        // ON_CREATE targets CREATED, below the STARTED minimum, so work pauses; ON_START reaches
        // the minimum and resumes it.
        assertTrue(controller.paused)
        observer.onStateChanged(owner, Event.ON_START)
        assertFalse(controller.paused)
        assertFalse(job.isCancelled)
        observer.onStateChanged(owner, Event.ON_DESTROY)
        assertTrue(job.isCancelled)
    }

    @Test
    fun onCreateRegistersThePendingCallbackWithTheActivity() {
        // Opts the app in to OnBackInvokedCallback before the activity is built, so its window's
        // dispatcher accepts app callbacks.
        RuntimeEnvironment.getApplication().applicationInfo.setEnableOnBackInvokedCallback(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val callback = OnBackInvokedCallback {}
        val host = BackInvokerHost(callback)
        val observer = DispatchingLifecycleObserver(2, host, activity)
        observer.onStateChanged(owner, Event.ON_START)
        // ON_START leaves the host alone: no dispatcher is set yet.
        assertNull(host.dispatcher)
        observer.onStateChanged(owner, Event.ON_CREATE)
        assertSame(callback, activity.window.decorView.viewRootImpl.onBackInvokedDispatcher.topCallback)
    }
}
