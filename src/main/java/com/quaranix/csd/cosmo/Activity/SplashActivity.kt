package com.quaranix.csd.cosmo.Activity

import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.quaranix.csd.cosmo.Main.TransitionAnimationOption
import com.quaranix.csd.cosmo.Main.gatedContentCode
import com.quaranix.csd.cosmo.Main.handleSupportedOrientations
import com.quaranix.csd.cosmo.Main.startActivity
import com.quaranix.csd.cosmo.Model.AppResources
import com.quaranix.csd.cosmo.Model.ProductSelectorContentManager
import com.quaranix.csd.cosmo.Model.ResourceUpdater
import com.quaranix.csd.cosmo.Notifications.NotificationsAPI
import com.quaranix.csd.cosmo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Splash screen that loads the app resources, registers for notifications and then moves on to
 * the initial navigation.
 */
class SplashActivity : AppCompatActivity() {


    private var isActive: Boolean = false
    private var loading: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        handleSupportedOrientations()
    }


    override fun onStart() {
        super.onStart()

        // Firebase must be initialized before FirebaseMessaging.getInstance() below.
        FirebaseApp.initializeApp(this)

        //Get device token and register to receive notifications
        val firebaseInstance = FirebaseMessaging.getInstance()
        firebaseInstance.token.addOnSuccessListener {token: String? ->
            if(token == null){
            }else{
                val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                val pinCode = preferences.gatedContentCode
                // This runs in lifecycleScope, so registration may be cancelled if this activity
                // is destroyed first, for example after finish().
                lifecycleScope.launchWhenCreated {
                    registerForNotifications(pinCode, token)
                }
            }
        }

        // onStart runs each time the activity comes back to the foreground; loading is launched
        // only the first time.
        loading = loading ?: lifecycleScope.launchWhenCreated {
            loadData()
        }
    }


    override fun onResume() {
        super.onResume()
        this.isActive = true
    }

    override fun onPause() {
        super.onPause()
        this.isActive = false
    }

    /**
     * Present the initial navigation screen and close the splash screen.
     */
    suspend fun goToInitialNavigation() {
        // Starting an activity and finishing must happen on the main thread, but loadData calls
        // this from the IO dispatcher.
        withContext(Dispatchers.Main) {
            //Go to initial navigation
            val intent = InitialNavigationActivity.makeIntent(this@SplashActivity)
            this@SplashActivity.startActivity(intent, TransitionAnimationOption.CROSS_FADE)
            this@SplashActivity.finish()
        }
    }

    /**
     * Update all the required resources, then go to the initial navigation even if an update failed.
     */
    suspend fun loadData() {
        withContext(Dispatchers.IO){
            // The steps run strictly in sequence on the IO dispatcher. A failing remote update
            // does not skip the database update from the stored files.
            try {
                val updater = ResourceUpdater(AppResources.main)
                // save local assets to files
                updater.saveLocalResources()
                ProductSelectorContentManager.doSetup()
                try {
                    updater.updateRemoteStaticResources()
                    updater.updateProductSelectorData()
                } catch(e: Exception) {
                    e.printStackTrace()
                }
                updater.updateDatabase()
            }
            catch(e: Exception) {
                e.printStackTrace()
            }

            // This call sits outside the try block, so the app moves on to initial navigation even
            // when an update step failed.
            goToInitialNavigation()
        }

    }

    private suspend fun registerForNotifications(pinCode: String?, token: String){
        withContext(Dispatchers.IO){
            try {
                // execute() blocks the calling thread, which is why this runs on the IO
                // dispatcher.
                val notificationResponse = NotificationsAPI.sendNotificationsInfo(pinCode, token).execute()
                if(!notificationResponse.isSuccessful){
                    Log.e("NotificationIntentService", "Failed to register token")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
