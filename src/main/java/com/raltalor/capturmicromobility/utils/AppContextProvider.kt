package com.raltalor.capturmicromobility.utils

import android.content.Context

/**
 * Holds the application context for SDK parts that have none handed to them. Captur.init sets it.
 */
object AppContextProvider {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context
    }

    fun getContext(): Context {
        return context ?: throw IllegalStateException("AppContextProvider is not initialised. Call Captur.init first")
    }
}
