/*
 * Checks the launch path through AppDriver: the launcher's splash screen hands over to home and
 * finishes. It also checks that a splash stopped and resumed while loading still starts home only
 * once.
 */
package com.quaranix.csd.cosmo

import android.app.Activity
import android.content.Intent
import com.quaranix.csd.cosmo.Activity.InitialNavigationActivity
import com.quaranix.csd.cosmo.Activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherHandsOverToHome() {
        val splash: Activity = AppDriver.start()
        assertTrue(splash is SplashActivity)
        val home: Activity = AppDriver.follow()
        assertTrue(home is InitialNavigationActivity)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun returningToTheSplashWhileItLoadsOpensHomeOnce() {
        AppDriver.startServer()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash is stopped and started again right after setup, which the test name calls
        // returning to it while it loads.
        splash.pause().stop().start().resume()
        val started = mutableListOf<Intent>()
        // collect moves every intent started since the last call into started and returns that
        // same list, so its size only grows across calls.
        fun collect() = generateSequence { shadowOf(AppDriver.app).nextStartedActivity }.toCollection(started)
        assertTrue(AppDriver.runUntil { collect().isNotEmpty() })
        // This wait's result is ignored: it only gives a second start time to appear, up to a
        // limit of 10, before the list is checked to hold home alone.
        AppDriver.runUntil(10) { collect().size > 1 }
        assertEquals(listOf(InitialNavigationActivity::class.java.name), started.map { it.component!!.className })
    }
}
