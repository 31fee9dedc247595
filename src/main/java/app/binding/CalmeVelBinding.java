/*
 * Holds the views of one of several layouts in one set of shared fields, with layoutVariant (0 to
 * 3) recording which constructor filled them. Each inflate method inflates its layout without
 * attaching it, adds it to parent on request, then looks up every child by id and hands the cast
 * views to the matching constructor. The same field holds a different widget type in each variant,
 * so callers check layoutVariant before casting a View field to a concrete class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel.camera.CameraOverlayView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class CalmeVelBinding {
    /**
     * Typed View because variants store different widgets here: a StyleableImageButton in variants
     * 0, 2 and 3, but a Group in variant 1.
     */
    public final View backButton;
    public final StyleableTextView bodyText;
    /**
     * Holds a ConstraintLayout in variant 0, a CameraOverlayView in 1, a StyleableTextView in 2
     * and a PinView in 3.
     */
    public final View cameraOverlay;
    /**
     * A Guideline in variant 0 and a StyleableTextView in the other three.
     */
    public final View footerText;
    /**
     * Holds a RecyclerView in variant 0, a Group in 1, a StyleableTextView in 2 and a PinView in
     * 3.
     */
    public final View groupView;
    /**
     * Holds a Guideline in variant 0, a StyleableImageView in 1 and a StyleableTextView in 2 and
     * 3.
     */
    public final View imageView;
    // Identifies the layout these views were bound from.
    public final int layoutVariant;
    /**
     * Holds a StyleableMaterialButton in variants 0 and 3, a PinView in 1 and a
     * StyleableImageButton in 2.
     */
    public final View pinView;
    public final ProgressBar progressBar;
    /**
     * Holds a Guideline in variant 0, a LinearProgressIndicator in 1, a StyleableTextView in 2 and
     * a PinView in 3.
     */
    public final View progressIndicator;
    /**
     * Typed ViewGroup so that it can hold both the ConstraintLayout roots and variant 2's
     * StyleableCardView.
     */
    public final ViewGroup root;
    public final StyleableTextView titleText;

    /**
     * Variant 1. inflateIpsShow passes its lookups in this parameter order. The two Groups and the
     * three StyleableTextViews share types, so swapping any two of them still compiles but binds
     * the wrong views.
     */
    public CalmeVelBinding(ConstraintLayout root, CameraOverlayView cameraOverlay, Group backButton, StyleableTextView titleText, PinView pinView, ProgressBar progressBar, Group groupView, StyleableImageView imageView, StyleableTextView bodyText, LinearProgressIndicator progressIndicator, StyleableTextView footerText) {
        this.layoutVariant = 1;
        this.root = root;
        this.cameraOverlay = cameraOverlay;
        this.backButton = backButton;
        this.titleText = titleText;
        this.pinView = pinView;
        this.progressBar = progressBar;
        this.groupView = groupView;
        this.imageView = imageView;
        this.bodyText = bodyText;
        this.progressIndicator = progressIndicator;
        this.footerText = footerText;
    }

    /**
     * Variant 0. Three Guidelines fill imageView, progressIndicator and footerText, and two
     * ConstraintLayouts fill root and cameraOverlay. Arguments of the same type can be swapped
     * without any compile error.
     */
    public CalmeVelBinding(ConstraintLayout root, StyleableImageButton backButton, StyleableMaterialButton pinView, RecyclerView groupView, StyleableTextView titleText, StyleableTextView bodyText, Guideline imageView, Guideline progressIndicator, Guideline footerText, ConstraintLayout cameraOverlay, ProgressBar progressBar) {
        this.layoutVariant = 0;
        this.root = root;
        this.backButton = backButton;
        this.pinView = pinView;
        this.groupView = groupView;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.imageView = imageView;
        this.progressIndicator = progressIndicator;
        this.footerText = footerText;
        this.cameraOverlay = cameraOverlay;
        this.progressBar = progressBar;
    }

    /**
     * Variant 2 is the only constructor whose root is a StyleableCardView. Seven of its arguments
     * are StyleableTextViews, so only their order decides which field gets which view.
     */
    public CalmeVelBinding(StyleableCardView root, StyleableTextView titleText, StyleableTextView bodyText, StyleableImageButton backButton, StyleableTextView cameraOverlay, StyleableImageButton pinView, StyleableTextView groupView, ProgressBar progressBar, StyleableTextView imageView, StyleableTextView progressIndicator, StyleableTextView footerText) {
        this.layoutVariant = 2;
        this.root = root;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.backButton = backButton;
        this.cameraOverlay = cameraOverlay;
        this.pinView = pinView;
        this.groupView = groupView;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.progressIndicator = progressIndicator;
        this.footerText = footerText;
    }

    /**
     * Variant 3. Three PinViews go to cameraOverlay, groupView and progressIndicator in that
     * order. inflateChangePin passes the repeat, new and old PIN views respectively.
     */
    public CalmeVelBinding(ConstraintLayout root, StyleableImageButton backButton, StyleableMaterialButton pinView, StyleableTextView titleText, PinView cameraOverlay, StyleableTextView bodyText, PinView groupView, StyleableTextView imageView, PinView progressIndicator, ProgressBar progressBar, StyleableTextView footerText) {
        this.layoutVariant = 3;
        this.root = root;
        this.backButton = backButton;
        this.pinView = pinView;
        this.titleText = titleText;
        this.cameraOverlay = cameraOverlay;
        this.bodyText = bodyText;
        this.groupView = groupView;
        this.imageView = imageView;
        this.progressIndicator = progressIndicator;
        this.progressBar = progressBar;
        this.footerText = footerText;
    }

    /**
     * Inflates token_change_pin_fragment (the token's PIN change) into variant 3: the old PIN in
     * progressIndicator, the new PIN in groupView, its repetition in cameraOverlay, the confirm
     * button in pinView.
     */
    public static CalmeVelBinding inflateChangePin(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the layout's own root view, which the
        // ConstraintLayout cast below needs. Passing parent still gives that root its layout
        // params.
        View root = inflater.inflate(R.layout.token_change_pin_fragment, parent, false);
        // Adding by hand keeps root as the returned view either way. parent must be non-null when
        // attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Each child is fetched through ScreenLayoutBinding.required and cast to its parameter's
        // type. A view of another class throws ClassCastException, and the root then stays added
        // to parent if attachToParent was true.
        return new CalmeVelBinding(
            (ConstraintLayout) root,
            (StyleableImageButton) ScreenLayoutBinding.required(root, R.id.back),
            (StyleableMaterialButton) ScreenLayoutBinding.required(root, R.id.btn_continue),
            (StyleableTextView) ScreenLayoutBinding.required(root, R.id.title),
            (PinView) ScreenLayoutBinding.required(root, R.id.repeat_pin_view),
            (StyleableTextView) ScreenLayoutBinding.required(root, R.id.message),
            (PinView) ScreenLayoutBinding.required(root, R.id.new_pin_view),
            (StyleableTextView) ScreenLayoutBinding.required(root, R.id.new_pin_label),
            (PinView) ScreenLayoutBinding.required(root, R.id.old_pin_view),
            (ProgressBar) ScreenLayoutBinding.required(root, R.id.progressBar),
            (StyleableTextView) ScreenLayoutBinding.required(root, R.id.repeat_message));
    }

    /**
     * Inflates default_ips_account_fragment (the default IPS account's choice) into variant 0: the
     * accounts list in groupView, the confirm button in pinView.
     */
    public static CalmeVelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.default_ips_account_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Here the three guideline ids fill imageView, progressIndicator and footerText, and
        // content_layout fills cameraOverlay. In this variant those fields hold layout helpers.
        return new CalmeVelBinding(
            (ConstraintLayout) root,
            (StyleableImageButton) ScreenLayoutBinding.required(root, R.id.back),
            (StyleableMaterialButton) ScreenLayoutBinding.required(root, R.id.btn_continue),
            (RecyclerView) ScreenLayoutBinding.required(root, R.id.recycler_view),
            (StyleableTextView) ScreenLayoutBinding.required(root, R.id.title),
            (StyleableTextView) ScreenLayoutBinding.required(root, R.id.message),
            (Guideline) ScreenLayoutBinding.required(root, R.id.guideline_vertical_begin_24),
            (Guideline) ScreenLayoutBinding.required(root, R.id.guideline_horizontal_begin_56),
            (Guideline) ScreenLayoutBinding.required(root, R.id.guideline_vertical_end_24),
            (ConstraintLayout) ScreenLayoutBinding.required(root, R.id.content_layout),
            (ProgressBar) ScreenLayoutBinding.required(root, R.id.progressBar));
    }

    /**
     * Inflates ips_show_fragment (the IPS show tab) into variant 1: the QR code's frame in
     * cameraOverlay, the PIN's group in backButton, the QR code's group in groupView, the QR code in
     * imageView, its validity's countdown in progressIndicator and footerText.
     */
    public static CalmeVelBinding inflateIpsShow(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ips_show_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // camera_overlay goes into cameraOverlay and pin_group into backButton. The argument order
        // must keep matching the variant 1 constructor's parameters.
        return new CalmeVelBinding(
            (ConstraintLayout) root,
            (CameraOverlayView) ScreenLayoutBinding.required(root, R.id.camera_overlay),
            (Group) ScreenLayoutBinding.required(root, R.id.pin_group),
            (StyleableTextView) ScreenLayoutBinding.required(root, R.id.title),
            (PinView) ScreenLayoutBinding.required(root, R.id.pin_view),
            (ProgressBar) ScreenLayoutBinding.required(root, R.id.progressBar),
            (Group) ScreenLayoutBinding.required(root, R.id.qr_group),
            (StyleableImageView) ScreenLayoutBinding.required(root, R.id.qr_image),
            (StyleableTextView) ScreenLayoutBinding.required(root, R.id.message),
            (LinearProgressIndicator) ScreenLayoutBinding.required(root, R.id.progress_indicator),
            (StyleableTextView) ScreenLayoutBinding.required(root, R.id.timer_text));
    }

    /**
     * Every branch returns root as it is: variant 2's StyleableCardView or the others'
     * ConstraintLayout.
     */
    public ViewGroup getRoot() {
        switch(this.layoutVariant) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            default:
                return this.root;
        }
    }
}
