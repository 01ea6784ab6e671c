/*
 * Pairs an environment with a licence key and certificate list, each of which may be null.
 */
package io.primer.android.threeds.domain.models

import io.primer.android.data.configuration.model.Environment
import io.primer.android.model.dto.ThreeDsSecureCertificate

data class ThreeDsKeysParams(
    val environment: Environment,
    val licenceKey: String?,
    val threeDsCertificates: List<ThreeDsSecureCertificate>?
)
