/*
 * Serializable search-field theme in which every field is required and non-null.
 */
package io.primer.android

import kotlinx.serialization.Serializable

@Serializable
data class SearchInputTheme(
    val backgroundColor: ColorData,
    val cornerRadius: DimensionData,
    val text: TextTheme,
    val hintText: TextTheme,
)
