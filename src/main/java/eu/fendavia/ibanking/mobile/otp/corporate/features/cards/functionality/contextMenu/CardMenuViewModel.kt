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
	 * All three must be assigned before being read; reading an unassigned lateinit property
	 * throws.
	 */
	lateinit var productData: ProductData
	lateinit var cardItemForCardDetails: List<CardItem>
	lateinit var cardService: CardsSystemParams
}
