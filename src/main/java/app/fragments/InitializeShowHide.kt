package app.fragments

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details.CardsDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView

/**
 * The card details' extra section starts closed, its toggle offering "more details"; the toggle's
 * click flips both (the state this sets is the one that click starts from).
 */
fun CardsDetailsFragment.initializeShowHide() {
    binding.detailsLayout.hideView()
    binding.toggleText.text = languageApi.translate("PaymentOrder.Details", "moreDetails")
    binding.icon.loadImage("ic_vise.png")
}
