package com.raltalor.capturmicromobility.pblic.models

/**
 * Enum representing different parking decisions.
 *
 * @property decision The string value representing the parking decision.
 */
enum class CapturDecision(val decision: String) {
    /**
     * Represents a good parking decision.
     */
    GOOD_PARKING("goodParking"),

    /**
     * Represents an improvable parking decision.
     */
    IMPROVABLE_PARKING("improvableParking"),

    /**
     * Represents a bad parking decision.
     */
    BAD_PARKING("badParking"),

    /**
     * Represents insufficient information for making a parking decision.
     */
    INSUFFICIENT_INFORMATION("insufficientInformation"),

    /**
     * Represents no decision being map detected.
     */
    NO_DECISION_MAP_DETECTED("noDecisionMapDetected");

    companion object {
        /**
         * Retrieves the corresponding [CapturDecision] for a given decision string.
         *
         * @param decision The decision string to match.
         * @return The corresponding [CapturDecision] enum value.
         */
        fun getDecisionForDecisionString(decision: String): CapturDecision {
            // Exact, case-sensitive match on the wire string; this never throws. Anything else,
            // including "" or "GoodParking", maps to NO_DECISION_MAP_DETECTED, and so does
            // "noDecisionMapDetected" itself, through else.
            return when (decision) {
                GOOD_PARKING.decision -> GOOD_PARKING
                IMPROVABLE_PARKING.decision -> IMPROVABLE_PARKING
                BAD_PARKING.decision -> BAD_PARKING
                INSUFFICIENT_INFORMATION.decision -> INSUFFICIENT_INFORMATION
                else -> NO_DECISION_MAP_DETECTED
            }
        }

    }
}
