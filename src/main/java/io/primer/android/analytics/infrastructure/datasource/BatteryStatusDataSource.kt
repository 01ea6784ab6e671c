/*
 * Maps the BatteryManager charging flag to a BatteryStatus, either CHARGING or NOT_CHARGING.
 */
package io.primer.android.analytics.infrastructure.datasource

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import io.primer.android.analytics.data.models.BatteryStatus
import io.primer.android.data.base.datasource.BaseDataSource

internal class BatteryStatusDataSource(context: Context) : BaseDataSource<BatteryStatus, Unit> {
    private val batteryManager: BatteryManager by lazy {
        context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }

    override fun get(): BatteryStatus =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when (batteryManager.isCharging) {
                true -> BatteryStatus.CHARGING
                false -> BatteryStatus.NOT_CHARGING
            }
        } else {
            BatteryStatus.UNKNOWN
        }
}
