/*
 * Serializable settings whose nullable order, business, customer and options parts are turned into
 * one PrimerSettings by format.
 */
package com.quavovel.datamodels

import io.primer.android.model.dto.Business
import io.primer.android.model.dto.Customer
import io.primer.android.model.dto.Options
import io.primer.android.model.dto.Order
import io.primer.android.model.dto.PrimerSettings
import kotlinx.serialization.Serializable

@Serializable
class PrimerSettingsRN(val order: OrderRN? = null,
                       val business: BusinessRN? = null,
                       private val customer: CustomerRN? = null,
                       private val options: OptionsRN? = null)  {

    fun format() : PrimerSettings {
     // A missing part falls back to a default-constructed object, so none of the four values
     // passed on is null.
     var order = this.order?.format() ?: Order()
     var customer = this.customer?.format() ?: Customer()
     var business = this.business?.format() ?: Business()
     var options = this.options?.format() ?: Options()
     // The arguments go in the order order, customer, business, options, which differs from this
     // class's constructor order.
     return PrimerSettings(order, customer, business, options)
    }
}
