package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity
import kotlinx.coroutines.Job

/** Switches the session to [legalEntity] (the login chain from the legal entity on). */
fun PinLoginViewModel.selectLegalEntity(legalEntity: LegalEntity?, layoutVersion: String?): Job =
    proceedWithSelectedLegalEntity(legalEntity, layoutVersion)

/** Emits once the login chain has finished, that is once the selected legal entity is in force. */
val PinLoginViewModel.legalEntitySelected: LiveData<Unit>
    get() = MediatorLiveData<Unit>().apply {
        addSource(liveData) { if (it is OperationResult.Success) value = Unit }
    }
