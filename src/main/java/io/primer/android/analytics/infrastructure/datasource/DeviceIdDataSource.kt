/*
 * Supplies a device identifier: the ANDROID_ID secure setting, or a random UUID when that is null.
 */
package io.primer.android.analytics.infrastructure.datasource

import android.content.Context
import android.provider.Settings
import io.primer.android.data.base.datasource.BaseDataSource
import java.util.UUID

internal data class DeviceIdDataSource(private val context: Context) : BaseDataSource<String, Unit> {
    /**
     * When ANDROID_ID is null each call makes a new UUID, so the value then differs between calls.
     */
    @Suppress("HardwareIds")
    override fun get(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: UUID.randomUUID().toString()
}
