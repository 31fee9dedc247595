/*
 * Callback that receives the saving goal whose row options were tapped.
 */
package soltetec;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;

public interface SavingGoalClickListener {
    void onGoalClicked(SavingGoal goal);
}
