/*
 * Reports the screen's height and width in pixels, taken from the context's DisplayMetrics.
 */
package io.primer.android.analytics.infrastructure.datasource

import android.content.Context
import android.util.DisplayMetrics
import io.primer.android.analytics.data.models.ScreenData
import io.primer.android.data.base.datasource.BaseDataSource

internal class ScreenSizeDataSource(context: Context) : BaseDataSource<ScreenData, Unit> {
    /**
     * Looked up lazily once; each get then reads the pixel fields of that same DisplayMetrics
     * object.
     */
    private val displayMetrics: DisplayMetrics by lazy {
        context.resources.displayMetrics
    }

    override fun get(): ScreenData =
        ScreenData(
            height = displayMetrics.heightPixels,
            width = displayMetrics.widthPixels
        )
}
