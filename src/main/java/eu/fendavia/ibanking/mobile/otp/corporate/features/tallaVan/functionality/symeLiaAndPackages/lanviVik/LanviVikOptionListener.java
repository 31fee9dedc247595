/*
 * Carries out the option a user picked for one order package, with the fragment and package fixed
 * when the listener is built. Four options show loading and then start a view-model request keyed
 * by the package ID and version sent as decimal strings; the Delete option asks for confirmation
 * first. Sign also stores the package on the packages view model before the request, so the steps
 * that follow the download can find it. Option ids that match none of the cases do nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik;

import app.dialog.StringCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackagesViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LanviVikOptionListener implements StringCallback {
    public final LanviVikFragment fragment;
    public final GetOrderPackagesV4Response response;

    /**
     * The listener is bound to one package, so each list entry or menu needs its own instance.
     */
    public LanviVikOptionListener(LanviVikFragment lanviVikFragment, GetOrderPackagesV4Response getOrderPackagesV4Response) {
        this.fragment = lanviVikFragment;
        this.response = getOrderPackagesV4Response;
    }

    @Override // app.dialog.StringCallback
    public final void accept(String optionId) {
        // Throws on a null option id before the switch is reached.
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        LanviVikFragment lanviVikFragment = this.fragment;
        GetOrderPackagesV4Response orderPackage = this.response;
        lanviVikFragment.getClass();
        // Matching is exact and case-sensitive on the option id string.
        switch (optionId) {
            case "SignaturesList": {
                // Loading is shown before the ID and version are checked, so if either is null no
                // request is made and nothing in this method hides the indicator.
                lanviVikFragment.showLoading();
                Number orderPackageID = orderPackage.getOrderPackageID();
                if (orderPackageID != null) {
                    // The ID and version go through intValue and then String.valueOf, so a Number
                    // such as 7.0 is sent as "7".
                    int packageId = orderPackageID.intValue();
                    Number packageVersion = orderPackage.getPackageVersion();
                    if (packageVersion != null) {
                        int version = packageVersion.intValue();
                        lanviVikFragment.getPackagesViewModel().getOrderPackageSignatureList(String.valueOf(packageId), String.valueOf(version));
                    }
                }
                break;
            }
            case "CorrectDate": {
                lanviVikFragment.showLoading();
                Number orderPackageID = orderPackage.getOrderPackageID();
                if (orderPackageID != null) {
                    int packageId = orderPackageID.intValue();
                    Number packageVersion = orderPackage.getPackageVersion();
                    if (packageVersion != null) {
                        int version = packageVersion.intValue();
                        // CorrectDate and Sign both download the package and differ only in the
                        // mode string, "Server" here and "ForSigning" for Sign.
                        lanviVikFragment.getPackagesViewModel().downloadOrderPackage(String.valueOf(packageId), String.valueOf(version), "Server");
                    }
                }
                break;
            }
            case "Send": {
                lanviVikFragment.showLoading();
                Number orderPackageID = orderPackage.getOrderPackageID();
                if (orderPackageID != null) {
                    int packageId = orderPackageID.intValue();
                    Number packageVersion = orderPackage.getPackageVersion();
                    if (packageVersion != null) {
                        int version = packageVersion.intValue();
                        // Send passes the same ID and version pair to a separate view-model
                        // request instead of downloading the package.
                        lanviVikFragment.getPackagesViewModel().sendOrderPackageToCore(String.valueOf(packageId), String.valueOf(version));
                    }
                }
                break;
            }
            case "Sign": {
                lanviVikFragment.showLoading();
                PackagesViewModel viewModel = lanviVikFragment.getPackagesViewModel();
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(orderPackage, "<set-?>");
                // The package is stored on the view model before the download, and it is stored
                // even when the ID or version is null and no request follows.
                viewModel.pkg = orderPackage;
                Number orderPackageID = orderPackage.getOrderPackageID();
                if (orderPackageID != null) {
                    int packageId = orderPackageID.intValue();
                    Number packageVersion = orderPackage.getPackageVersion();
                    if (packageVersion != null) {
                        int version = packageVersion.intValue();
                        lanviVikFragment.getPackagesViewModel().downloadOrderPackage(String.valueOf(packageId), String.valueOf(version), "ForSigning");
                    }
                }
                break;
            }
            case "Delete":
                // Delete shows no loading and starts no request itself. The yes/no sheet hands the
                // fragment and the package to the action object, which deals with the user's
                // answer.
                BottomSheetUtilsKt.createYesNoAlertBottomSheetDialog("", lanviVikFragment.getLanguageApi().getTranslation("Packages", "deletePackageDialogMessage"), lanviVikFragment.getLanguageApi().getTranslation("General", "yes"), lanviVikFragment.getLanguageApi().getTranslation("General", "no"), new PackageOptionSelectedAction(lanviVikFragment, orderPackage), null).show(lanviVikFragment.getChildFragmentManager(), "");
                break;
            // Unrecognised option ids are ignored.
            default:
                break;
        }
    }
}
