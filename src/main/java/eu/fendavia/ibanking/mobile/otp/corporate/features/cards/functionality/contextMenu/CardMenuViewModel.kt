package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu

import androidx.lifecycle.ViewModel
import app.cards.params.CardsSystemParams
import storage.SecureStorage
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CardMenuViewModel : ViewModel(), KoinComponent {
	
	/**
	 * Looked up from Koin on first access, not at construction.
	 */
	private val secure by lazy { get<SecureStorage>() }
	/**
	 * The first two must be assigned before being read; reading an unassigned lateinit property
	 * throws. cardService stays null until the card menu has loaded the card system parameters.
	 */
	lateinit var productData: ProductData
	lateinit var cardItemForCardDetails: List<CardItem>
	var cardService: CardsSystemParams? = null
}
