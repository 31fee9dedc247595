/*
 * Gets saving goals ready for display, then submits the whole list to the fragment's adapter.
 * Goals that lack a category code or a color have their non-empty base64 custom image decoded into
 * a bitmap. Each decode runs in its own child coroutine. Callers invoke it from a coroutine, and
 * it suspends until every decode has finished.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.base64ToBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Decodes the missing goal images in parallel before the list is handed to the adapter
internal class GoalsSuccessHandler(
    private val fragment: SolteTecListFragment,
    private val data: List<SavingGoal>
) {
    suspend operator fun invoke() {
        // coroutineScope returns only after all launched children complete, so submitList below
        // never sees a goal whose bitmap is still being decoded.
        coroutineScope {
            data.forEach { savingGoal ->
                if (savingGoal.savingGoalCategoryCode != null && savingGoal.color != null) return@forEach
                savingGoal.customImage?.let { imageBase64 ->
                    if (imageBase64.isNotEmpty()) {
                        launch {
                            // The decode runs on the Default dispatcher, and the result is stored
                            // on the goal itself.
                            savingGoal.bitmap = withContext(Dispatchers.Default) {
                                base64ToBitmap(imageBase64)
                            }
                        }
                    }
                }
            }
        }
        fragment.savingGoalAdapter.submitList(data)
    }
}
