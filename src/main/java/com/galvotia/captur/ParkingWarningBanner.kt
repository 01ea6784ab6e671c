package com.galvotia.captur

// Set by initialiseSDK; the camera screen shows the yellow banner when true and the FAQ icon when
// false.
private var showParkingWarningTopYellowBanner = false

fun setShowParkingWarningTopYellowBanner(show: Boolean) {
    showParkingWarningTopYellowBanner = show
}

fun isShowParkingWarningTopYellowBanner(): Boolean = showParkingWarningTopYellowBanner
