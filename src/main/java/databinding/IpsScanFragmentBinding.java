/*
 * Holds the IPS scan tab's views: the camera preview and its overlay, the labelled flash, gallery
 * and PDF buttons, and the message texts. The fragment finds the views and constructs the holder.
 * getRoot then returns the root it was given, with no further lookups.
 */
package databinding;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel.camera.CameraOverlayView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout ips_scan_fragment (the IPS scan tab: the camera's finder in its card, the
 * import and flash controls, the error message), looked up by EvneTorFragment.
 */
public final class IpsScanFragmentBinding {
    public final StyleableConstraintLayout root;
    public final ConstraintLayout bottomControls;
    /**
     * The overlay is a separate view from viewFinder, so it can be drawn above the camera image
     * independently.
     */
    public final CameraOverlayView cameraOverlay;
    public final CardView cardView;
    public final StyleableTextView errorMessage;
    public final StyleableImageButton flashButton;
    public final StyleableTextView flashButtonLabel;
    public final StyleableImageButton galleryButton;
    public final StyleableTextView galleryButtonLabel;
    public final StyleableTextView message;
    public final StyleableImageButton pdfButton;
    public final StyleableTextView pdfButtonLabel;
    /**
     * A CameraX PreviewView, which shows the stream once a CameraX Preview use case is given its
     * surface provider.
     */
    public final PreviewView viewFinder;

    /**
     * Arguments are stored without checks. The five StyleableTextView parameters, and the three
     * StyleableImageButton parameters, can be passed in another order without a compile error,
     * which would pair a button with the wrong label.
     */
    public IpsScanFragmentBinding(StyleableConstraintLayout root, ConstraintLayout bottomControls, CameraOverlayView cameraOverlay,
            CardView cardView, StyleableTextView errorMessage, StyleableImageButton flashButton, StyleableTextView flashButtonLabel,
            StyleableImageButton galleryButton, StyleableTextView galleryButtonLabel, StyleableTextView message,
            StyleableImageButton pdfButton, StyleableTextView pdfButtonLabel, PreviewView viewFinder) {
        this.root = root;
        this.bottomControls = bottomControls;
        this.cameraOverlay = cameraOverlay;
        this.cardView = cardView;
        this.errorMessage = errorMessage;
        this.flashButton = flashButton;
        this.flashButtonLabel = flashButtonLabel;
        this.galleryButton = galleryButton;
        this.galleryButtonLabel = galleryButtonLabel;
        this.message = message;
        this.pdfButton = pdfButton;
        this.pdfButtonLabel = pdfButtonLabel;
        this.viewFinder = viewFinder;
    }

    /**
     * Returns the constructor's root unchanged.
     */
    public StyleableConstraintLayout getRoot() {
        return root;
    }
}
