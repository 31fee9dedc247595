/*
 * Click handler for the profile contact screen that opens a branch address taken from the client
 * data response. The type passed at construction picks the address: 0 uses branchAddress and any
 * other value uses officerBranchAddress, and the chosen one is handed to BasicFragment.openContact
 * together with the fragment.
 */
package profile.contacts;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts.ProfileContactFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetBizClientDataSOGResponse;

import kotlin.jvm.internal.Intrinsics;

import fragments.BasicFragment;

public final class ProfileContactClickListener implements View.OnClickListener {
    public final int type;
    public final GetBizClientDataSOGResponse response;
    public final ProfileContactFragment fragment;

    /**
     * Nothing is checked here; a null response or fragment only fails later, when onClick runs its
     * not-null checks.
     */
    public ProfileContactClickListener(GetBizClientDataSOGResponse response, ProfileContactFragment fragment, int i) {
        this.type = i;
        this.response = response;
        this.fragment = fragment;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int i = ProfileContactFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(this.response, "$data");
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                String str = this.response.branchAddress;
                // A null address makes the click a no-op: nothing is opened and no error is shown.
                if (str != null) {
                    BasicFragment.openContact(this.fragment, str);
                    break;
                }
                break;
            default:
                int i2 = ProfileContactFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(this.response, "$data");
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                String str2 = this.response.officerBranchAddress;
                if (str2 != null) {
                    BasicFragment.openContact(this.fragment, str2);
                    break;
                }
                break;
        }
    }
}
