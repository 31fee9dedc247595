/*
 * Turns the option a user picks for one order package into an action on the packages screen. The
 * fragment and package response are fixed at construction, so each instance serves one package.
 * SignaturesList, CorrectDate, Send and Sign show progress and then send a view-model request
 * keyed by the package ID and version, both as decimal strings. Delete only opens a confirmation
 * sheet, and any other option ID is ignored.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import app.dialog.StringCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PackageOptionListener implements StringCallback {
    public final PackagesFragment fragment;
    public final GetOrderPackagesV4Response response;

    public PackageOptionListener(PackagesFragment fragment, GetOrderPackagesV4Response response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override // app.dialog.StringCallback
    public final void accept(String optionId) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        PackagesFragment packagesFragment = this.fragment;
        packagesFragment.getClass();
        // Options match by exact, case-sensitive string comparison; an unknown ID falls to default
        // and does nothing.
        switch (optionId) {
            case "SignaturesList": {
                // Progress is shown before the null checks, so a null package ID or version
                // returns here without any view-model request being made.
                packagesFragment.showProgress();
                Number orderPackageID = response.getOrderPackageID();
                if (orderPackageID != null) {
                    // intValue drops any fraction before the value is turned into a string: an ID
                    // held as 1234.0 is sent as "1234", and 7.9 would be sent as "7".
                    int packageIdValue = orderPackageID.intValue();
                    Number packageVersion = response.getPackageVersion();
                    if (packageVersion != null) {
                        int versionValue = packageVersion.intValue();
                        packagesFragment.getPackagesViewModel().getOrderPackageSignatureList(String.valueOf(packageIdValue), String.valueOf(versionValue));
                        return;
                    }
                    return;
                }
                return;
            }
            case "CorrectDate": {
                packagesFragment.showProgress();
                Number orderPackageID = response.getOrderPackageID();
                if (orderPackageID != null) {
                    int packageIdValue = orderPackageID.intValue();
                    Number packageVersion = response.getPackageVersion();
                    if (packageVersion != null) {
                        int versionValue = packageVersion.intValue();
                        // CorrectDate and Sign both call downloadOrderPackage with the same ID and
                        // version; only the third argument differs, "Server" here and "ForSigning"
                        // for Sign.
                        packagesFragment.getPackagesViewModel().downloadOrderPackage(String.valueOf(packageIdValue), String.valueOf(versionValue), "Server");
                        return;
                    }
                    return;
                }
                return;
            }
            case "Send": {
                packagesFragment.showProgress();
                Number orderPackageID = response.getOrderPackageID();
                if (orderPackageID != null) {
                    int packageIdValue = orderPackageID.intValue();
                    Number packageVersion = response.getPackageVersion();
                    if (packageVersion != null) {
                        // Send passes the same ID and version strings to sendOrderPackageToCore;
                        // its result is not handled in this method.
                        packagesFragment.getPackagesViewModel().sendOrderPackageToCore(String.valueOf(packageIdValue), String.valueOf(packageVersion.intValue()));
                        return;
                    }
                    return;
                }
                return;
            }
            case "Sign": {
                packagesFragment.showProgress();
                PackagesViewModel packagesViewModel = packagesFragment.getPackagesViewModel();
                packagesViewModel.getClass();
                Intrinsics.checkNotNullParameter(response, "<set-?>");
                // Sign is the only option here that stores the package on the view model, and it
                // does so before the null checks, so pkg is set even when the download request is
                // then skipped.
                packagesViewModel.pkg = response;
                Number orderPackageID = response.getOrderPackageID();
                if (orderPackageID != null) {
                    int packageIdValue = orderPackageID.intValue();
                    Number packageVersion = response.getPackageVersion();
                    if (packageVersion != null) {
                        int versionValue = packageVersion.intValue();
                        packagesFragment.getPackagesViewModel().downloadOrderPackage(String.valueOf(packageIdValue), String.valueOf(versionValue), "ForSigning");
                        return;
                    }
                    return;
                }
                return;
            }
            case "Delete":
                // Delete shows no progress and sends no request itself: it opens a yes/no bottom
                // sheet with an empty title and translated message and labels, and hands the
                // fragment and package to OnPackageOptionSelectedCallback to act on the answer.
                BottomSheetUtilsKt.createYesNoAlertBottomSheetDialog("", packagesFragment.getLanguageApi().getTranslation("Packages", "deletePackageDialogMessage"), packagesFragment.getLanguageApi().getTranslation("General", "yes"), packagesFragment.getLanguageApi().getTranslation("General", "no"), new OnPackageOptionSelectedCallback(packagesFragment, response), null).show(packagesFragment.getChildFragmentManager(), "");
                return;
            default:
                return;
        }
    }
}
