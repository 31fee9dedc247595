/*
 * Wraps a split row's openCategories call as a no-argument callback.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.widget

internal class OpenCategoriesAction(private val owner: SplitTransactionView) : Function0<Unit> {
  override operator fun invoke() {
    owner.openCategories()
  }
}
