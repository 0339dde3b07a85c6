package com.torlanex.jlongg

import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Shadows.shadowOf
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric runs every test in the same process, and it ends no activity that a test started: their pages stay
 * registered on the app's global listeners (socket, event bus, login) and would react to a later test. Before each
 * test (a plugin: META-INF/services), this ends the activities that the test before it left alive and takes their
 * windows away.
 */
class TestIsolation : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        val monitor = try {
            ActivityLifecycleMonitorRegistry.getInstance()
        } catch (none: IllegalStateException) {
            return // the first test
        }
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        val running = setOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED)
        val left = (running + Stage.STOPPED + Stage.CREATED).flatMap { stage -> monitor.getActivitiesInStage(stage).map { it to stage } }
        shadowOf(Looper.getMainLooper()).runPaused {
            for ((activity, stage) in left) {
                if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity)
                if (stage in running) instrumentation.callActivityOnStop(activity)
                instrumentation.callActivityOnDestroy(activity)
                // the platform takes the page's window away after onDestroy: its views lay nothing out any more
                (activity.window?.peekDecorView() as? android.view.ViewGroup)?.removeAllViews()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
