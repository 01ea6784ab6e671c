/*
 * Serializable DimensionData subtype holding one integer default value.
 */
package io.primer.android

import kotlinx.serialization.Serializable

@Serializable
class ResourceDimension private constructor(val default: Int) : DimensionData() {
    companion object {
        /**
         * The constructor is private, so instances come from here.
         */
        fun valueOf(default: Int) = ResourceDimension(default)
    }
}
