/*
 * Optional search-input settings as raw Int values or text data, each defaulting to null.
 */
package io.primer.android

data class SearchInputThemeData(
    val backgroundColor: Int? = null,
    val text: TextThemeData? = null,
    val hintText: TextThemeData? = null,
    val cornerRadius: Int? = null,
)
