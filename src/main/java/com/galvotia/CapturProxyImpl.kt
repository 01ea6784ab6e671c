package com.galvotia

import android.content.Context
import com.raltalor.capturmicromobility.network.module.CapturInitialiseModelResult
import com.raltalor.capturmicromobility.pblic.Captur
import com.raltalor.capturmicromobility.pblic.models.CapturAssetType

/**
 * Passes each call on to the Captur SDK.
 */
class CapturProxyImpl : CapturProxy {
    override fun init(context: Context, apiKey: String) {
        // The SDK keeps the context it is given for as long as the process lives, so it gets the
        // application's context, never the activity that calls.
        Captur.init(context.applicationContext, apiKey)
    }

    override fun setTimeout(value: Int) {
        Captur.setTimeout(value)
    }

    override fun prepareModel(locationName: String?, assetType: CapturAssetType, latitude: Double?, longitude: Double?, callback: CapturPrepareModelCallback) {
        Captur.prepareModel(locationName, assetType, latitude, longitude, callback)
    }

    override fun initialiseModel(): CapturInitialiseModelResult = Captur.initialiseModel()

    override fun getConfig(locationName: String?, assetType: CapturAssetType, latitude: Double?, longitude: Double?, callback: CapturGetConfigCallback) {
        Captur.getConfig(locationName, assetType, latitude, longitude, callback)
    }
}
