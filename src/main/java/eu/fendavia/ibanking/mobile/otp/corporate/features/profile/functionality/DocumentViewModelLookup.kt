package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.common.DocumentViewModel
import org.koin.android.ext.android.getKoin as l4_2

class DocumentViewModelLookup(
    private val callbacks: ComponentCallbacks,
    private val owner: DocumentStoreOwner
) : kotlin.jvm.functions.Function0<DocumentViewModel> {

    private val qualifier = null
    private val parameters = null

    /**
     * owner supplies the store of the component given to DocumentStoreOwner, not the activity's. A
     * null qualifier and null parameters are passed.
     */
    override fun invoke(): DocumentViewModel = l4_2.A(
		callbacks,
		qualifier,
		kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DocumentViewModel::class.java),
		owner,
		parameters
	)
}
