/*
 * Groups the views of three different layouts under one set of field names: cards, images, titles,
 * a header, a button and layout helpers. There is no switching_field, so nothing in an instance
 * records which constructor built it; the caller must know the layout before casting the View and
 * ViewGroup fields. Each constructor just stores its arguments, and there is no lookup or
 * inflation here.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.chart.BudgetPieChart;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The field names match the first constructor best. The other two constructors place unrelated
 * widgets in the same fields, for example tab and pager views in firstImage and secondImage.
 */
public final class DashboardLayoutBinding {
  public final ConstraintLayout rootView;

  public final View barrier;

  public final View fourthCard;

  public final View firstCard;

  public final View firstImage;

  public final StyleableTextView firstTitle;

  public final StyleableTextView fourthTitle;

  /**
   * Declared as ViewGroup because the constructors store a ConstraintLayout, an
   * OutlineRoundedDropDownSpinner or an AppBarLayout here.
   */
  public final ViewGroup headerLayout;

  public final View lnceView;

  public final View primaryButton;

  /**
   * A CardView in the first constructor, a ConstraintLayout in the second and a
   * CollapsingToolbarLayout in the third.
   */
  public final ViewGroup secondCard;

  public final View secondImage;

  /**
   * firstTitle to fourthTitle receive a StyleableTextView in all three constructors, so they are
   * the fields a caller can use without knowing which layout was bound.
   */
  public final StyleableTextView secondTitle;

  public final View secondaryGuideline;

  public final View thirdCard;

  public final StyleableTextView thirdTitle;

  /**
   * Its arguments match the field names: four CardViews, two StyleableImageViews, a Barrier, a
   * Guideline, an LnceView and a header ConstraintLayout.
   */
  public DashboardLayoutBinding(
    final ConstraintLayout rootView,
    final StyleableMaterialButton primaryButton,
    final Guideline secondaryGuideline,
    final ConstraintLayout headerLayout,
    final LnceView lnceView,
    final Barrier barrier,
    final CardView firstCard,
    final CardView secondCard,
    final CardView thirdCard,
    final CardView fourthCard,
    final StyleableImageView firstImage,
    final StyleableImageView secondImage,
    final StyleableTextView firstTitle,
    final StyleableTextView secondTitle,
    final StyleableTextView thirdTitle,
    final StyleableTextView fourthTitle
   ) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryGuideline = secondaryGuideline;
    this.headerLayout = headerLayout;
    this.lnceView = lnceView;
    this.barrier = barrier;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.fourthCard = fourthCard;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.thirdTitle = thirdTitle;
    this.fourthTitle = fourthTitle;
  }

  /**
   * Several fields receive other widgets: secondaryGuideline gets a StyleableMaterialButton,
   * firstCard and thirdCard get StyleableRadioButtons, and fourthCard, firstImage and secondImage
   * get Guidelines.
   */
  public DashboardLayoutBinding(
    final ConstraintLayout rootView,
    final StyleableMaterialButton primaryButton,
    final StyleableMaterialButton secondaryGuideline,
    final OutlineRoundedDropDownSpinner headerLayout,
    final ConstraintLayout lnceView,
    final ConstraintLayout barrier,
    final StyleableTextView firstTitle,
    final StyleableRadioButton firstCard,
    final ConstraintLayout secondCard,
    final StyleableTextView secondTitle,
    final StyleableRadioButton thirdCard,
    final StyleableTextView thirdTitle,
    final Guideline fourthCard,
    final Guideline firstImage,
    final Guideline secondImage,
    final StyleableTextView fourthTitle
   ) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryGuideline = secondaryGuideline;
    this.headerLayout = headerLayout;
    this.lnceView = lnceView;
    this.barrier = barrier;
    this.firstTitle = firstTitle;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.secondTitle = secondTitle;
    this.thirdCard = thirdCard;
    this.thirdTitle = thirdTitle;
    this.fourthCard = fourthCard;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.fourthTitle = fourthTitle;
  }

  /**
   * rootView comes from the tenth parameter, not the first. The first, a CoordinatorLayout, goes
   * into primaryButton. The rest are app bar, chart, tab and pager views.
   */
  public DashboardLayoutBinding(
    final CoordinatorLayout primaryButton,
    final StyleableTextView firstTitle,
    final StyleableTextView secondTitle,
    final AppBarLayout headerLayout,
    final StyleableImageButton lnceView,
    final BudgetPieChart firstCard,
    final StyleableTextView thirdTitle,
    final CollapsingToolbarLayout secondCard,
    final StyleableImageButton barrier,
    final ConstraintLayout rootView,
    final ProgressBar thirdCard,
    final View fourthCard,
    final StyleableTextView fourthTitle,
    final TabLayout firstImage,
    final StyleableTextView secondaryGuideline,
    final ViewPager2 secondImage
   ) {
    // Stores the arguments in parameter order; each field is assigned once, as Java requires for
    // final fields.
    this.primaryButton = primaryButton;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.headerLayout = headerLayout;
    this.lnceView = lnceView;
    this.firstCard = firstCard;
    this.thirdTitle = thirdTitle;
    this.secondCard = secondCard;
    this.barrier = barrier;
    this.rootView = rootView;
    this.thirdCard = thirdCard;
    this.fourthCard = fourthCard;
    this.fourthTitle = fourthTitle;
    this.firstImage = firstImage;
    this.secondaryGuideline = secondaryGuideline;
    this.secondImage = secondImage;
  }
}
