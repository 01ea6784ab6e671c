package com.galvotia

import android.content.Context
import com.raltalor.capturmicromobility.network.module.CapturInitialiseModelResult
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturAssetType

typealias CapturPrepareModelCallback = (Boolean, CapturError?) -> Unit
typealias CapturGetConfigCallback = (Boolean, CapturError?) -> Unit

/**
 * The Captur calls MainActivity makes, so that they can be served by something other than the
 * SDK's singleton.
 */
interface CapturProxy {
    fun init(context: Context, apiKey: String)
    fun setTimeout(value: Int)
    fun prepareModel(locationName: String?, assetType: CapturAssetType, latitude: Double?, longitude: Double?, callback: CapturPrepareModelCallback)
    fun initialiseModel(): CapturInitialiseModelResult
    fun getConfig(locationName: String?, assetType: CapturAssetType, latitude: Double?, longitude: Double?, callback: CapturGetConfigCallback)
}
