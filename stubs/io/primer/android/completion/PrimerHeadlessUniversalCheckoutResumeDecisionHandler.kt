// Stand-in for the Primer Android SDK (io.primer.android.completion.PrimerHeadlessUniversalCheckoutResumeDecisionHandler):
// handed on with a tokenised payment method; the app calls none of its members.
package io.primer.android.completion

class PrimerHeadlessUniversalCheckoutResumeDecisionHandler internal constructor()
