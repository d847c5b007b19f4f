package com.quaranix.csd.cosmo

import android.app.Activity
import com.quaranix.csd.cosmo.Activity.InitialNavigationActivity
import com.quaranix.csd.cosmo.Activity.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
