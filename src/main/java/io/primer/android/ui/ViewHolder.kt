package io.primer.android.ui

import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import io.primer.android.PrimerTheme
import io.primer.android.R
import io.primer.android.databinding.PaymentMethodItemVaultBinding

/**
 * Both holders below bind the same vault-item layout and share configureCheckIcon for the trailing
 * status icon.
 */
internal sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Status picks the trailing icon: EDITING shows a delete icon tinted with the theme's error
     * text colour, SELECTED shows a check tinted with the primary colour, UNSELECTED hides it, and
     * any other status leaves the icon as it was.
     */
    internal fun configureCheckIcon(
        binding: PaymentMethodItemVaultBinding,
        status: PaymentItemStatus,
        theme: PrimerTheme
    ) {
        binding.checkIcon.apply {
            when (status) {
                PaymentItemStatus.EDITING -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_delete)
                    // Inside apply, drawable is the ImageView's current drawable, so this must
                    // follow setImageResource to tint the new icon rather than the old one.
                    val drawable = DrawableCompat.wrap(drawable)
                    DrawableCompat.setTint(
                        drawable,
                        theme.errorText.defaultColor.getColor(context, theme.isDarkMode)
                    )
                }
                PaymentItemStatus.SELECTED -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_check)
                    val drawable = DrawableCompat.wrap(drawable)
                    DrawableCompat.setTint(
                        drawable,
                        theme.primaryColor.getColor(context, theme.isDarkMode)
                    )
                }
                // INVISIBLE keeps the icon's space, so the row's layout does not shift when
                // selection changes.
                PaymentItemStatus.UNSELECTED -> visibility = View.INVISIBLE
                else -> {}
            }
        }
    }

    class Card(private val binding: PaymentMethodItemVaultBinding, val theme: PrimerTheme) :
        ViewHolder(binding.root) {

        /**
         * Matching is exact and case-sensitive, so "visa", null or any other network falls through
         * to the generic card icon.
         */
        private fun setCardIcon(network: String?) {
            binding.paymentMethodIcon.apply {
                when {
                    network == "Visa" -> setImageResource(R.drawable.ic_visa_card)
                    network == "Mastercard" -> setImageResource(R.drawable.ic_mastercard_card)
                    else -> setImageResource(R.drawable.ic_generic_card)
                }
            }
        }
        /**
         * Text colours come from the theme's payment-method button text, resolved for dark or
         * light mode on every bind.
         */
        fun bind(item: CardData, status: PaymentItemStatus) {
            binding.titleLabel.apply {
                text = item.title
                setTextColor(theme.paymentMethodButton.text.defaultColor.getColor(itemView.context, theme.isDarkMode))
            }
            binding.lastFourLabel.apply {
                text = itemView.context.getString(R.string.last_four, item.lastFour)
                setTextColor(theme.paymentMethodButton.text.defaultColor.getColor(itemView.context, theme.isDarkMode))
            }
            binding.expiryLabel.apply {
                // Single-digit months gain a leading zero, so 3 becomes "03" while 12 stays "12";
                // the year is used unpadded.
                val month = item.expiryMonth.toString().padStart(2, '0')
                val year = item.expiryYear.toString()
                text = itemView.context.getString(R.string.expiry_date, month, year)
                setTextColor(theme.paymentMethodButton.text.defaultColor.getColor(itemView.context, theme.isDarkMode))
            }
            setCardIcon(item.network)
            configureCheckIcon(binding, status, theme)
        }
    }

    class AlternativePaymentMethod(
        private val binding: PaymentMethodItemVaultBinding,
        private val theme: PrimerTheme
    ) :
        ViewHolder(binding.root) {

        /**
         * Types other than these four match no icon branch and keep whatever image the view
         * already shows.
         */
        private fun setCardIcon(type: AlternativePaymentMethodType) {
            binding.paymentMethodIcon.apply {
                when (type) {
                    AlternativePaymentMethodType.PayPal -> setImageResource(R.drawable.ic_paypal_card)
                    AlternativePaymentMethodType.Klarna -> setImageResource(R.drawable.ic_klarna_card)
                    AlternativePaymentMethodType.DirectDebit -> setImageResource(R.drawable.ic_directdebit_card)
                    AlternativePaymentMethodType.Generic -> setImageResource(R.drawable.ic_generic_card)
                    else -> {}
                }
            }
        }
        /**
         * Only the title and icon carry data here; the card-specific labels are blanked.
         */
        fun bind(item: AlternativePaymentMethodData, status: PaymentItemStatus) {
            binding.titleLabel.apply {
                text = item.title
                setTextColor(theme.paymentMethodButton.text.defaultColor.getColor(itemView.context, theme.isDarkMode))
            }
            // Setting empty text leaves the label with no visible content, since alternative
            // methods have no last four digits or expiry.
            binding.lastFourLabel.apply {
                text = ""
            }
            binding.expiryLabel.apply {
                text = ""
            }
            setCardIcon(item.type)
            // The status icon is configured the same way as for cards.
            configureCheckIcon(binding, status, theme)
        }
    }
}
