package com.quaranix.csd.cosmo

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under its host: `mvn -q test -Dtest=StartApp`. Launches the launcher activity with the
 * stand-in content server running, follows the activities the app starts, then prints the activity
 * showing and its texts, and saves a PNG of its screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppDriver.startServer()
        var activity: Activity = AppDriver.start()
        println("started: ${activity.javaClass.simpleName}")
        while (true) {
            activity = runCatching { AppDriver.follow<Activity>(20) }.getOrNull() ?: break
            println("started: ${activity.javaClass.simpleName}")
        }
        AppDriver.runUntil(2) { false }
        println("showing: ${activity.javaClass.name}")
        AppDriver.texts(activity).forEach { println("  text: $it") }
        AppDriver.screenshot(activity, File("target/start.png"))
        println("screenshot: target/start.png")
    }
}
