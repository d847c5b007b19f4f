package com.quaranix.csd.cosmo.Main

import android.content.Context

class AppContext {

    companion object {
        /**
         * Single instance, filled once by MediaFrameworkApplication.onCreate.
         */
        val instance = AppContext()

        val context get() = instance.context
        val dataProvider get() = instance.dataProvider

        // This exists in the data provider, but as a convenience in appcontext to assume the full variable name there
        val appElasticNetworkToken: String
            get() = dataProvider.elasticAccessKey
    }

    /**
     * Reading this before setup throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set

    lateinit var dataProvider: MediaFrameworkDataProvider
        private set;

    fun setup(context: Context, dataProvider: MediaFrameworkDataProvider) {
        this.context = context
        this.dataProvider = dataProvider
    }
}
