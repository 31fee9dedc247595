/*
 * Callback for taps on a budget row's options button, passing that row's item.
 */
package app.budget2;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem;

public interface BudgetItemClickListener {
    void onOptionsClick(BudgetItem budgetItem);
}
