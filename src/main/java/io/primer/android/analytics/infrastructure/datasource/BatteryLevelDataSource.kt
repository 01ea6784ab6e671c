/*
 * Reads the battery charge level from the system BatteryManager's capacity property, querying it
 * again on every get call.
 */
package io.primer.android.analytics.infrastructure.datasource

import android.content.Context
import android.os.BatteryManager
import io.primer.android.data.base.datasource.BaseDataSource

internal class BatteryLevelDataSource(context: Context) : BaseDataSource<Int, Unit> {
    /**
     * Resolved lazily, so the system service is looked up only on the first get.
     */
    private val batteryManager: BatteryManager by lazy {
        context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }

    override fun get(): Int = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
}
