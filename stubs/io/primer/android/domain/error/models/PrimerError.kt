// Stand-in for the Primer Android SDK (io.primer.android.domain.error.models.PrimerError): an error reported to the
// checkout listener.
package io.primer.android.domain.error.models

data class PrimerError(val errorId: String, val description: String, val recoverySuggestion: String?)
