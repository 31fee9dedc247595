/*
 * Wraps the inflated profile contact layout in one object whose public final fields point straight
 * at its views, so callers need no lookups of their own. The static inflate method is the entry
 * point. It inflates the layout, attaches it if asked, looks up each view by id and passes the
 * results to the constructor in field order. The constructor only stores references, and no field
 * changes after that.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of profile_contact_fragment: the "my info" rows, their action icons, the
 * loading/error view and the progress bar.
 */
public final class ProfileContactBinding {
    /**
     * The inflated layout's top view. inflate casts it to FrameLayout, so the layout's root
     * element must be one or a ClassCastException is thrown. When attachToParent is true, this is
     * also the child added to parent.
     */
    public final FrameLayout root;
    /**
     * Like every field below, this comes from findViewById. That call gives null when the layout
     * has no view with the id, and nothing here checks for it. A view of the wrong type fails with
     * a ClassCastException at the constructor call.
     */
    public final LinearLayout container;
    public final LoadingErrorView error;
    public final ProgressBar progressBar;
    /**
     * From here on, fields follow the same order as the constructor's parameters and inflate's
     * lookups. Most share the type StyleableTextView, so a reordering the compiler accepts can
     * still put one id's view into another field.
     */
    public final StyleableTextView companyNameValue;
    public final StyleableTextView addressValue;
    public final StyleableTextView cinValue;
    public final StyleableTextView userNameValue;
    public final StyleableTextView userMobileValue;
    public final StyleableTextView subheader;
    public final StyleableTextView motherBranchLabel;
    public final StyleableTextView motherBranchValue;
    /**
     * This is the first of five StyleableImageButton fields. In field order, each one comes right
     * after a label/value pair: mother branch here, then officer phone, officer email, branch name
     * and package URL.
     */
    public final StyleableImageButton actionLocator;
    public final StyleableTextView contactOfficerNameLabel;
    public final StyleableTextView contactOfficerNameValue;
    public final StyleableTextView contactOfficerPhoneLabel;
    public final StyleableTextView contactOfficerPhoneValue;
    public final StyleableImageButton actionOfficerIcon;
    public final StyleableTextView contactOfficeEmailLabel;
    public final StyleableTextView contactOfficerEmailValue;
    public final StyleableImageButton actionOfficerEmailIcon;
    public final StyleableTextView contactBranchNameLabel;
    public final StyleableTextView contactBranchNameValue;
    public final StyleableImageButton actionOfficerBranchIcon;
    /**
     * Starts the package group: a subheader, then three label/value pairs (name, services, URL),
     * closed by actionPackageIcon.
     */
    public final StyleableTextView packagesSubheader;
    public final StyleableTextView packageNameLabel;
    public final StyleableTextView packageNameValue;
    public final StyleableTextView packageServicesLabel;
    public final StyleableTextView packageServicesValue;
    public final StyleableTextView packageUrlLabel;
    public final StyleableTextView packageUrlValue;
    public final StyleableImageButton actionPackageIcon;

    /**
     * Stores each view as given, with no null or type checks. The parameter order is the field
     * order, which inflate relies on. To add a view, add a field, a parameter and a lookup, each
     * at the matching position.
     */
    public ProfileContactBinding(FrameLayout root, LinearLayout container, LoadingErrorView error, ProgressBar progressBar, StyleableTextView companyNameValue, StyleableTextView addressValue, StyleableTextView cinValue, StyleableTextView userNameValue, StyleableTextView userMobileValue, StyleableTextView subheader, StyleableTextView motherBranchLabel, StyleableTextView motherBranchValue, StyleableImageButton actionLocator, StyleableTextView contactOfficerNameLabel, StyleableTextView contactOfficerNameValue, StyleableTextView contactOfficerPhoneLabel, StyleableTextView contactOfficerPhoneValue, StyleableImageButton actionOfficerIcon, StyleableTextView contactOfficeEmailLabel, StyleableTextView contactOfficerEmailValue, StyleableImageButton actionOfficerEmailIcon, StyleableTextView contactBranchNameLabel, StyleableTextView contactBranchNameValue, StyleableImageButton actionOfficerBranchIcon, StyleableTextView packagesSubheader, StyleableTextView packageNameLabel, StyleableTextView packageNameValue, StyleableTextView packageServicesLabel, StyleableTextView packageServicesValue, StyleableTextView packageUrlLabel, StyleableTextView packageUrlValue, StyleableImageButton actionPackageIcon) {
        this.root = root;
        this.container = container;
        this.error = error;
        this.progressBar = progressBar;
        this.companyNameValue = companyNameValue;
        this.addressValue = addressValue;
        this.cinValue = cinValue;
        this.userNameValue = userNameValue;
        this.userMobileValue = userMobileValue;
        this.subheader = subheader;
        this.motherBranchLabel = motherBranchLabel;
        this.motherBranchValue = motherBranchValue;
        this.actionLocator = actionLocator;
        this.contactOfficerNameLabel = contactOfficerNameLabel;
        this.contactOfficerNameValue = contactOfficerNameValue;
        this.contactOfficerPhoneLabel = contactOfficerPhoneLabel;
        this.contactOfficerPhoneValue = contactOfficerPhoneValue;
        this.actionOfficerIcon = actionOfficerIcon;
        this.contactOfficeEmailLabel = contactOfficeEmailLabel;
        this.contactOfficerEmailValue = contactOfficerEmailValue;
        this.actionOfficerEmailIcon = actionOfficerEmailIcon;
        this.contactBranchNameLabel = contactBranchNameLabel;
        this.contactBranchNameValue = contactBranchNameValue;
        this.actionOfficerBranchIcon = actionOfficerBranchIcon;
        this.packagesSubheader = packagesSubheader;
        this.packageNameLabel = packageNameLabel;
        this.packageNameValue = packageNameValue;
        this.packageServicesLabel = packageServicesLabel;
        this.packageServicesValue = packageServicesValue;
        this.packageUrlLabel = packageUrlLabel;
        this.packageUrlValue = packageUrlValue;
        this.actionPackageIcon = actionPackageIcon;
    }

    /**
     * Inflates a new view tree on every call, so each binding owns separate views. If
     * attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static ProfileContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the layout's own root rather than
        // parent, which the FrameLayout cast below needs. Passing parent still gives the root
        // layout params suited to it.
        View view = inflater.inflate(R.layout.profile_contact_fragment, parent, false);
        // Attaching by hand gives the same tree as inflating with attachToRoot true, while the
        // returned view stays the layout root.
        if (attachToParent) {
            parent.addView(view);
        }
        // Each lookup searches only view and its descendants, so a matching id elsewhere in parent
        // is never picked up.
        return new ProfileContactBinding((FrameLayout) view,
                view.findViewById(R.id.container),
                view.findViewById(R.id.error),
                view.findViewById(R.id.progressBar),
                view.findViewById(R.id.company_name_value),
                view.findViewById(R.id.address_value),
                view.findViewById(R.id.cin_value),
                view.findViewById(R.id.user_name_value),
                view.findViewById(R.id.user_mobile_value),
                view.findViewById(R.id.subheader),
                view.findViewById(R.id.mother_branch_label),
                view.findViewById(R.id.mother_branch_value),
                view.findViewById(R.id.action_locator),
                view.findViewById(R.id.contact_officer_name_label),
                view.findViewById(R.id.contact_officer_name_value),
                view.findViewById(R.id.contact_officer_phone_label),
                view.findViewById(R.id.contact_officer_phone_value),
                view.findViewById(R.id.action_officer_icon),
                view.findViewById(R.id.contact_office_email_label),
                view.findViewById(R.id.contact_officer_email_value),
                view.findViewById(R.id.action_officer_email_icon),
                view.findViewById(R.id.contact_branch_name_label),
                view.findViewById(R.id.contact_branch_name_value),
                view.findViewById(R.id.action_officer_branch_icon),
                view.findViewById(R.id.packages_subheader),
                view.findViewById(R.id.package_name_label),
                view.findViewById(R.id.package_name_value),
                view.findViewById(R.id.package_services_label),
                view.findViewById(R.id.package_services_value),
                view.findViewById(R.id.package_url_label),
                view.findViewById(R.id.package_url_value),
                view.findViewById(R.id.action_package_icon));
    }
}
