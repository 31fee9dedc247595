/*
 * Declares one callback method that receives a selected AtmBranch.
 */
package app.locations.ui;

import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch;

public interface BranchCallback {
    void onBranchSelected(AtmBranch atmBranch);
}
