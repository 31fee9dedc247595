/*
 * Turns OperationResult updates into UI actions on the package list fragment. The kind value fixed
 * at construction picks one of three streams: the package list, a package delete, or the signature
 * preview. Each branch casts the value, reacts to Success and Error, and only the list branch also
 * handles Loading.
 */
package app.lanvivik.ui;

import androidx.lifecycle.Observer;

import androidx.navigation.fragment.NavHostFragment;
import app.core2.OperationResult;

import app.network.NetworkError;


import app.nav.symelia.SymeLiaToSignaturesDirections;

import kotlin.jvm.internal.Intrinsics;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik.LanviVikFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.DeleteOrderPackagesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderSignaturePreviewV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import java.util.List;

public final class LanviVikActionObserver implements Observer {
    /**
     * 0 selects the package list handling and 1 selects the delete handling; any other value uses
     * the signature-preview handling in the default branch.
     */
    public final int kind;
    public final LanviVikFragment fragment;

    public LanviVikActionObserver(LanviVikFragment lanviVikFragment, int kind) {
        this.kind = kind;
        this.fragment = lanviVikFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                LanviVikFragment fragment = this.fragment;
                // A null value fails every instanceof test below, so it changes nothing on screen.
                OperationResult result = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Success) {
                    List packages = (List) ((OperationResult.Success) result).value;
                    // A null or empty list hides the progress and shows the empty state; a
                    // non-empty list goes straight to showPackages, with no hide call in this
                    // branch.
                    if (packages == null || packages.isEmpty()) {
                        fragment.hideProgress();
                        fragment.showEmpty();
                    } else {
                        fragment.showPackages(packages);
                    }
                } else if (result instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) result).error;
                    Intrinsics.checkNotNullParameter(error, "error");
                    // Loading is hidden before the error is shown, so the indicator does not stay
                    // on behind the error.
                    fragment.hideLoading();
                    fragment.showError(error);
                } else if (result instanceof OperationResult.Loading) {
                    fragment.showLoading();
                }
                return;
            }
            // Only Success and Error are handled here; Loading updates are ignored.
            case 1: {
                LanviVikFragment fragment = this.fragment;
                OperationResult result = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Success) {
                    DeleteOrderPackagesV4Response response = (DeleteOrderPackagesV4Response) ((OperationResult.Success) result).value;
                    fragment.hideLoading();
                    // Shows a success sheet whose title, message and button text are localized
                    // texts from the "General" and "Packages" sections, with an image name, in the
                    // child fragment manager under an empty tag.
                    BottomSheetUtilsKt.createSuccessAlertBottomSheetDialog(fragment.getLanguageApi().getText("General", "bottomSheetSuccess"),
                            fragment.getLanguageApi().getText("Packages", "deleteSuccess"),
                            fragment.getLanguageApi().getText("General", "ok"), "img_izvrseno.png").show(fragment.getChildFragmentManager(), "");
                } else if (result instanceof OperationResult.Error) {
                    // Unlike the list branch, this error path does not call hideLoading.
                    fragment.showError(((OperationResult.Error) result).error);
                }
                return;
            }
            default: {
                LanviVikFragment fragment = this.fragment;
                OperationResult result = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Success) {
                    GetOrderSignaturePreviewV4Response preview = (GetOrderSignaturePreviewV4Response) ((OperationResult.Success) result).value;
                    fragment.hideLoading();
                    // A null preview only hides loading; otherwise the preview is set to tab 1 and
                    // non-domestic before it is handed to the signatures screen.
                    if (preview != null) {
                        preview.setTab(1);
                        preview.setDomestic(false);
                        NavHostFragment.findNavController(fragment).navigate(new SymeLiaToSignaturesDirections(preview, false));
                    }
                } else if (result instanceof OperationResult.Error) {
                    fragment.showError(((OperationResult.Error) result).error);
                }
                return;
            }
        }
    }
}
