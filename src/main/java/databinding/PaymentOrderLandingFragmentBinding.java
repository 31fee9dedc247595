/*
 * Holds the views of the payment order landing screen as plain final references that the
 * constructor copies one to one from its arguments. Nothing here inflates, looks up or null-checks
 * a view, so each field is whatever the caller passed, null included. The arguments follow the
 * field order, and most of them share the type OutlineRoundedStyleableEditText. Two swapped
 * arguments therefore still compile and silently bind the wrong fields.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout payment_order_landing_fragment (a domestic payment order's first step); the
 * fragment finds them and builds the binding itself.
 */
public final class PaymentOrderLandingFragmentBinding {
    /**
     * root is the layout's top-level ConstraintLayout. Nothing here ties the other references to
     * it, because the caller supplies each one separately.
     */
    public final ConstraintLayout root;
    /**
     * debtorDataContainer is a real ConstraintLayout parent, while groupDebtorData is a Group
     * helper. The first lays out its children; the second only mirrors visibility onto the ids it
     * references.
     */
    public final ConstraintLayout debtorDataContainer;
    public final StyleableImageView debtorDataContainerIcon;
    /**
     * floatingGroup, groupDebtorData and landingGroup are ConstraintLayout Groups. Setting
     * visibility or elevation on a Group applies it to every view whose id the Group references,
     * so one call hides or shows a whole set of views at once.
     */
    public final Group floatingGroup;
    public final Group groupDebtorData;
    public final OutlineRoundedStyleableEditText landingAmountOutlineStyleableEditText;
    public final OutlineRoundedStyleableEditText landingApprovalModelEditText;
    public final OutlineRoundedStyleableEditText landingApprovalReferenceNumberEditText;
    public final StyleableImageButton landingBackButton;
    /**
     * The beneficiary account field has its own account-number subclass rather than the plain
     * outlined edit text the other inputs use, so it must be passed as that subtype.
     */
    public final OutlineRoundedStyleableAccountNumberEditText landingBeneficiaryAccountEditText;
    public final OutlineRoundedStyleableEditText landingBeneficiaryAddressEditText;
    public final OutlineRoundedStyleableEditText landingBeneficiaryNameEditText;
    public final OutlineRoundedStyleableEditText landingBeneficiaryPlaceEditText;
    /**
     * landingContainer is the project's StyleableConstraintLayout rather than the plain
     * ConstraintLayout used by root and the other containers, so it is passed as that subtype.
     */
    public final StyleableConstraintLayout landingContainer;
    public final StyleableMaterialButton landingContinueButton;
    /**
     * The progress bar is a separate view, not part of the continue button, so any busy state has
     * to toggle the two views separately.
     */
    public final ProgressBar landingContinueProgressBar;
    /**
     * The pager shows pages from an adapter set on it elsewhere. This field only holds the pager,
     * and the current page index is the pager's own state.
     */
    public final ViewPager2 landingDebitAccountsViewpager;
    public final OutlineRoundedStyleableEditText landingDebitModelEditText;
    public final OutlineRoundedStyleableEditText landingDebitReferenceNumberEditText;
    public final OutlineRoundedStyleableEditText landingDebtorAddressEditText;
    public final OutlineRoundedStyleableEditText landingDebtorNameEditText;
    public final OutlineRoundedStyleableEditText landingDebtorPlaceEditText;
    public final Group landingGroup;
    /**
     * landingHeaderBackground is typed as a plain View, so only View methods such as visibility or
     * background are available without a cast.
     */
    public final View landingHeaderBackground;
    public final OutlineRoundedStyleableEditText landingInternalOrderNumberEditText;
    /**
     * The payment code is picked from a dropdown spinner rather than typed, unlike the text inputs
     * around it.
     */
    public final OutlineRoundedDropDownSpinner landingPaymentCodeDropDownSpinner;
    public final OutlineRoundedStyleableEditText landingPaymentDateEditText;
    public final OutlineRoundedStyleableEditText landingPaymentPurposeEditText;
    /**
     * landingSaveTemplate and landingUrgentOrder are SwitchCompat toggles. Their checked state
     * lives in the views themselves and is read through isChecked.
     */
    public final SwitchCompat landingSaveTemplate;
    public final StyleableTextView landingStepText;
    public final OutlineRoundedStyleableEditText landingTemplateNameEditText;
    public final StyleableTextView landingTitle;
    public final SwitchCompat landingUrgentOrder;
    public final LnceView lnceView;
    /**
     * A ScrollView accepts only a single direct child, so the scrolled content must stay wrapped
     * in one view.
     */
    public final ScrollView scrollView;
    /**
     * Despite its name, templateSwitchGroup is a ConstraintLayout and not a Group. It is a real
     * parent that lays out its children, not a visibility helper, so hiding it hides its children
     * because they are inside it.
     */
    public final ConstraintLayout templateSwitchGroup;

    public PaymentOrderLandingFragmentBinding(ConstraintLayout root, ConstraintLayout debtorDataContainer, StyleableImageView debtorDataContainerIcon, Group
            floatingGroup, Group groupDebtorData, OutlineRoundedStyleableEditText landingAmountOutlineStyleableEditText,
            OutlineRoundedStyleableEditText landingApprovalModelEditText, OutlineRoundedStyleableEditText
            landingApprovalReferenceNumberEditText, StyleableImageButton landingBackButton,
            OutlineRoundedStyleableAccountNumberEditText landingBeneficiaryAccountEditText,
            OutlineRoundedStyleableEditText landingBeneficiaryAddressEditText, OutlineRoundedStyleableEditText
            landingBeneficiaryNameEditText, OutlineRoundedStyleableEditText landingBeneficiaryPlaceEditText,
            StyleableConstraintLayout landingContainer, StyleableMaterialButton landingContinueButton, ProgressBar
            landingContinueProgressBar, ViewPager2 landingDebitAccountsViewpager, OutlineRoundedStyleableEditText
            landingDebitModelEditText, OutlineRoundedStyleableEditText landingDebitReferenceNumberEditText,
            OutlineRoundedStyleableEditText landingDebtorAddressEditText, OutlineRoundedStyleableEditText
            landingDebtorNameEditText, OutlineRoundedStyleableEditText landingDebtorPlaceEditText, Group landingGroup,
            View landingHeaderBackground, OutlineRoundedStyleableEditText landingInternalOrderNumberEditText,
            OutlineRoundedDropDownSpinner landingPaymentCodeDropDownSpinner, OutlineRoundedStyleableEditText
            landingPaymentDateEditText, OutlineRoundedStyleableEditText landingPaymentPurposeEditText, SwitchCompat
            landingSaveTemplate, StyleableTextView landingStepText, OutlineRoundedStyleableEditText
            landingTemplateNameEditText, StyleableTextView landingTitle, SwitchCompat landingUrgentOrder, LnceView
            lnceView, ScrollView scrollView, ConstraintLayout templateSwitchGroup) {
        // Every field is final and assigned once here, so the binding cannot be pointed at other
        // views later; a new set of views needs a new binding.
        this.root = root;
        this.debtorDataContainer = debtorDataContainer;
        this.debtorDataContainerIcon = debtorDataContainerIcon;
        this.floatingGroup = floatingGroup;
        this.groupDebtorData = groupDebtorData;
        this.landingAmountOutlineStyleableEditText = landingAmountOutlineStyleableEditText;
        this.landingApprovalModelEditText = landingApprovalModelEditText;
        this.landingApprovalReferenceNumberEditText = landingApprovalReferenceNumberEditText;
        this.landingBackButton = landingBackButton;
        this.landingBeneficiaryAccountEditText = landingBeneficiaryAccountEditText;
        this.landingBeneficiaryAddressEditText = landingBeneficiaryAddressEditText;
        this.landingBeneficiaryNameEditText = landingBeneficiaryNameEditText;
        this.landingBeneficiaryPlaceEditText = landingBeneficiaryPlaceEditText;
        this.landingContainer = landingContainer;
        this.landingContinueButton = landingContinueButton;
        this.landingContinueProgressBar = landingContinueProgressBar;
        this.landingDebitAccountsViewpager = landingDebitAccountsViewpager;
        this.landingDebitModelEditText = landingDebitModelEditText;
        this.landingDebitReferenceNumberEditText = landingDebitReferenceNumberEditText;
        this.landingDebtorAddressEditText = landingDebtorAddressEditText;
        this.landingDebtorNameEditText = landingDebtorNameEditText;
        this.landingDebtorPlaceEditText = landingDebtorPlaceEditText;
        this.landingGroup = landingGroup;
        this.landingHeaderBackground = landingHeaderBackground;
        this.landingInternalOrderNumberEditText = landingInternalOrderNumberEditText;
        this.landingPaymentCodeDropDownSpinner = landingPaymentCodeDropDownSpinner;
        this.landingPaymentDateEditText = landingPaymentDateEditText;
        this.landingPaymentPurposeEditText = landingPaymentPurposeEditText;
        this.landingSaveTemplate = landingSaveTemplate;
        this.landingStepText = landingStepText;
        this.landingTemplateNameEditText = landingTemplateNameEditText;
        this.landingTitle = landingTitle;
        this.landingUrgentOrder = landingUrgentOrder;
        this.lnceView = lnceView;
        this.scrollView = scrollView;
        this.templateSwitchGroup = templateSwitchGroup;
    }
}
