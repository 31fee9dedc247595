/*
 * Holds fourteen view references of the profile screen in public final fields, each filled once by
 * the constructor from whatever the caller passes. Nothing is inflated or looked up here, so the
 * caller must already have found every view in the profile layout. Apart from the declared
 * parameter types, nothing is checked, and a null argument is stored as it is.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of profile_fragment (ProfileFragment binds them itself): the collapsing header
 * with the photo, name and last login, the tabs and their pager.
 */
public final class ProfileFragmentBinding {
    /**
     * There is no getRoot() in this class, so callers read this field directly.
     */
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final StyleableImageButton changePhoto;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final StyleableImageButton profileBackButton;
    public final ConstraintLayout profileHeaderBackground;
    public final StyleableImageView profileImage;
    public final StyleableTextView profileLastLoginInfo;
    public final StyleableTextView profileLastLoginLabel;
    public final StyleableTextView profileName;
    public final StyleableTextView profileTitle;
    /**
     * A plain ImageView rather than one of the styleable widgets, so only the platform ImageView
     * API is available on it.
     */
    public final ImageView recommendToFriend;
    /**
     * The tab row and the pager are stored side by side, and nothing in this class links them.
     */
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Parameters are assigned in the order given. Several share a type (four StyleableTextView,
     * two StyleableImageButton), so swapping two arguments of one type still compiles but wires
     * the wrong view into the field.
     */
    public ProfileFragmentBinding(CoordinatorLayout root, AppBarLayout appBar, StyleableImageButton changePhoto, CollapsingToolbarLayout collapsingToolbar, StyleableImageButton profileBackButton, ConstraintLayout profileHeaderBackground, StyleableImageView profileImage, StyleableTextView profileLastLoginInfo, StyleableTextView profileLastLoginLabel, StyleableTextView profileName, StyleableTextView profileTitle, ImageView recommendToFriend, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.appBar = appBar;
        this.changePhoto = changePhoto;
        this.collapsingToolbar = collapsingToolbar;
        this.profileBackButton = profileBackButton;
        this.profileHeaderBackground = profileHeaderBackground;
        this.profileImage = profileImage;
        this.profileLastLoginInfo = profileLastLoginInfo;
        this.profileLastLoginLabel = profileLastLoginLabel;
        this.profileName = profileName;
        this.profileTitle = profileTitle;
        this.recommendToFriend = recommendToFriend;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
