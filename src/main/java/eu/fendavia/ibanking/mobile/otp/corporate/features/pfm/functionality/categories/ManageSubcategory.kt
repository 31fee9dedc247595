package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories

import androidx.lifecycle.viewModelScope
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateSubcategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSubcategory
import kotlinx.coroutines.launch

/**
 * Adds subcategory [name] to category [categoryId]; [onConfirm] gets the new subcategory's ID. A
 * refusal goes to subcategoryCountState.
 */
fun PfmCategoriesViewModel.addSubcategory(categoryId: Int, name: String, onConfirm: (Int?) -> Unit) {
    viewModelScope.launch {
        val result = repository.createSubcategory(CreateSubcategory(CreateSubcategory.Subcategory(categoryId, name)))
        if (result.isSuccess()) {
            onConfirm(result.data)
        } else {
            result.error?.let { subcategoryCountState.postValue(OperationResult.Error(it)) }
        }
    }
}

/** Renames subcategory [subcategoryId] to [name]; a refusal goes to subcategoryActionState. */
fun PfmCategoriesViewModel.renameSubcategory(subcategoryId: Int?, name: String, onConfirm: (Int?) -> Unit) {
    viewModelScope.launch {
        val result = repository.updateSubcategory(UpdateSubcategory(UpdateSubcategory.Subcategory(subcategoryId ?: -1, name)))
        if (result.isSuccess()) {
            onConfirm(subcategoryId)
        } else {
            result.error?.let { subcategoryActionState.postValue(OperationResult.Error(it)) }
        }
    }
}

/** A custom subcategory of category [categoryId] renamed to [name]. */
fun PfmCategoriesViewModel.editCustomSubcategory(categoryId: Int, subcategoryId: Int?, name: String, onConfirm: (Int?) -> Unit) =
    renameSubcategory(subcategoryId, name, onConfirm)
