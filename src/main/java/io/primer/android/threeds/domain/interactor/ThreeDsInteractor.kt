/*
 * Declares the 3DS steps as operations that return Flows, with initialize the only suspending one.
 * authenticateSdk emits a Transaction and beginRemoteAuth emits a BeginAuthResponse, and
 * performChallenge takes both of those types along with an Activity. So those two results feed the
 * challenge, which emits ChallengeStatusData.
 */
package io.primer.android.threeds.domain.interactor

import android.app.Activity

import com.netcetera.threeds.sdk.api.transaction.Transaction

import io.primer.android.threeds.data.models.BeginAuthResponse
import io.primer.android.threeds.data.models.PostAuthResponse
import io.primer.android.threeds.domain.models.ChallengeStatusData
import io.primer.android.threeds.domain.models.ThreeDsInitParams
import io.primer.android.threeds.domain.models.ThreeDsParams

import kotlin.Unit

import kotlinx.coroutines.flow.Flow

/**
 * The Three DS use cases interface
 * Handle the  Three DS Process : perform threeDs, etc
 */
internal interface ThreeDsInteractor {

    suspend fun initialize(threeDsInitParams: ThreeDsInitParams): Flow<Unit>

    fun authenticateSdk(): Flow<Transaction>

    fun beginRemoteAuth(
        threeDsParams: ThreeDsParams
    ): Flow<BeginAuthResponse>

    fun performChallenge(
        activity: Activity,
        transaction: Transaction,
        authResponse: BeginAuthResponse
    ): Flow<ChallengeStatusData>

    fun continueRemoteAuth(
        sdkTokenId: String
    ): Flow<PostAuthResponse>

    /**
     * Neither suspends nor returns a Flow, so callers get no signal of when it finishes.
     */
    fun cleanup()
}
