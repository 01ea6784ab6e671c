/*
 * Maps each asset kind to the string value stored alongside it.
 */
package com.raltalor.capturmicromobility.pblic.models

enum class CapturAssetType(val value: String) {
    E_BIKE("eBike"),
    E_SCOOTER("eScooter"),
    SEATED_E_SCOOTER("seatedEScooter"),
    PACKAGE("package")
}
