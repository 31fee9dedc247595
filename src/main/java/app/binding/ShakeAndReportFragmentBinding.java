/*
 * Keeps the shake and report screen's views in fields named for another layout. The constructor
 * takes twelve typed views and stores most of them under different names, and getRoot returns the
 * root. Every field except the root and subtitleTextView is typed View, so callers must cast
 * before using a field as its real type.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Binds shake_and_report_fragment (ShakeAndReportFragment): MultiLayoutBinding's variant 5, whose
 * constructor and field names the fragment uses (MultiLayoutBinding itself is out of the build).
 */
public final class ShakeAndReportFragmentBinding {
    public final ConstraintLayout rootLayout;
    public final View primaryButton;
    public final View guidelineStart;
    public final View guidelineTop;
    public final View guidelineEnd;
    public final View secondaryButton;
    public final View contentLayout;
    public final View titleTextView;
    public final View recyclerView;
    public final StyleableTextView subtitleTextView;
    public final View lnceView;
    public final View actionButton;

    public ShakeAndReportFragmentBinding(ConstraintLayout rootView, StyleableImageButton addAttachment,
                                         Guideline guidelineStart, Guideline guidelineTop, Guideline guidelineEnd,
                                         Guideline guidelineBottom, ConstraintLayout contentLayout, ProgressBar progressBar,
                                         StyleableImageButton backButton, StyleableTextView title, TabLayout tabLayout,
                                         ViewPager2 viewPager) {
        // Argument to field: addAttachment becomes primaryButton, guidelineBottom becomes
        // secondaryButton, progressBar becomes titleTextView, backButton becomes recyclerView,
        // title becomes subtitleTextView, tabLayout becomes lnceView and viewPager becomes
        // actionButton. The other three guidelines and contentLayout keep their names.
        this.rootLayout = rootView;
        this.primaryButton = addAttachment;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.secondaryButton = guidelineBottom;
        this.contentLayout = contentLayout;
        this.titleTextView = progressBar;
        this.recyclerView = backButton;
        this.subtitleTextView = title;
        this.lnceView = tabLayout;
        this.actionButton = viewPager;
    }

    /**
     * Returns the ConstraintLayout passed to the constructor as rootView.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
