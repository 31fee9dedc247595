/*
 * Wraps a split row's openCategories call as a view callback; the passed view is ignored.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.widget

import android.view.View

internal class OpenCategoriesViewAction(private val owner: SplitTransactionView) : Function1<View, Unit> {
  override operator fun invoke(view: View) {
    owner.openCategories()
  }
}
