/*
 * Keeps a set of attribute-id arrays and colour tables that one static initializer fills once;
 * after that they are only read. Beside them sit helpers that hold no state and share none of it.
 * The helpers build navigation options by writing into the builder an options object exposes,
 * convert dp to pixels, read the installed version name, turn sRGB channels and a lightness of 50
 * into luminance on the white point's 0..100 scale, and build bulleted text. Version lookups pass
 * any failure through sneakyThrow unchanged, so checked package-manager exceptions reach callers
 * undeclared.
 */
package app.ui.style;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;

import app.navigation.DestinationOptions;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import locks.Lockable;

import navigation2.NavigationOptions;

/**
 * Static holder for style attribute arrays, CAM16/sRGB color constants and small helpers for
 * navigation and text. Lockable is implemented with bodies that do nothing. The library copies that
 * stood here are in StyleUtilsLibraryCopies.
 */
public final class StyleUtils implements Lockable {
   /**
    * Each int[] here gets no value at its declaration and is assigned in the static block. The
    * order of entries chosen there is the only record of which position holds which attribute.
    * Reordering or inserting an id shifts every later position for any code that reads these
    * arrays by index.
    */
   public static final int[] ItemHorizontalStyle;
   public static final int[] ChartColors;
   public static final int[] PositionStyle;
   public static final int[] StateLayoutStyle;
   /**
    * SimpleStyle, GroupStyle, ItemStyle, ButtonGroupStyle, TextStyle, ResourceStyle and TitleStyle
    * each end up holding only the styleName attribute. They are separate array objects, so
    * changing one leaves the others as they are.
    */
   public static final int[] SimpleStyle;
   public static final int[] GroupStyle;
   public static final int[] SpinnerStyle;
   public static final int[] ItemStyle;
   public static final int[] HintStyle;
   public static final int[] BoxCornerStyle;
   public static final int[] StepIndicatorStyle;
   public static final int[] ButtonGroupStyle;
   public static final int[] TextStyle;
   public static final int[] ImageStyle;
   public static final int[] ShapedImageStyle;
   public static final int[] IconStyle;
   public static final int[] ResourceStyle;
   public static final int[] ResourceKeyStyle;
   public static final int[] TitleStyle;
   public static final int[] LeftIconStyle;
   public static final int[] AppBarStyle;
   public static final int[] ScrollStyle;
   public static final int[] BadgeStyle;
   public static final int[] ProgressStyle;
   public static final int[] MinHeightStyle;
   public static final int[] BottomSheetStyle;
   public static final int[] CardStyle;
   public static final int[] ChipStyle;
   public static final int[] ChipGroupStyle;
   public static final int[] ClockFaceStyle;
   public static final int[] ClockHandStyle;
   public static final int[] CollapsingToolbarStyle;
   public static final int[] CollapsingLayoutStyle;
   public static final int[] ExtendedFabStyle;
   public static final int[] AutoHideStyle;
   public static final int[] FabStyle;
   public static final int[] FabBehaviorStyle;
   public static final int[] FlowSpacingStyle;
   public static final int[] ForegroundStyle;
   public static final int[] IndeterminateStyle;
   public static final int[] BackgroundInsetStyle;
   public static final int[] SimpleItemStyle;
   public static final int[] MaterialButtonStyle;
   public static final int[] ToggleGroupStyle;
   public static final int[] CalendarStyle;
   public static final int[] NavigationItemStyle;
   public static final int[] CheckableCardStyle;
   public static final int[] CompoundButtonStyle;
   public static final int[] CheckboxStyle;
   public static final int[] ShapeStyle;
   public static final int[] LetterSpacingStyle;
   public static final int[] TextLineHeightStyle;
   public static final int[] LogoStyle;
   public static final int[] DividerStyle;
   public static final int[] NavigationBarStyle;
   public static final int[] CircleRadiusStyle;
   public static final int[] OverlapTopStyle;
   public static final int[] CornerStyle;
   public static final int[] SliderStyle;
   public static final int[] SnackbarStyle;
   public static final int[] TabLayoutStyle;
   public static final int[] TextAppearanceStyle;
   public static final int[] TextInputFocusStyle;
   public static final int[] TextInputStyle;
   public static final int[] ThemeEnforcementStyle;
   public static final int[] TextViewStyle;
   public static final int[] OrientationStyle;
   public static final int[] CoordinatorStyle;
   public static final int[] CoordinatorLayoutStyle;
   public static final int[] ColorStateStyle;
   public static final int[] FontFamilyStyle;
   public static final int[] FontStyle;
   public static final int[] GradientStyle;
   public static final int[] ColorOffsetStyle;
   /**
    * Static field initializers and static blocks run in the order they appear in the source. This
    * line therefore runs before the static block, and every array and table is still null while
    * the constructor runs. The constructor must not read them.
    */
   public static final StyleUtils INSTANCE = new StyleUtils();
   /**
    * A 3×3 table assigned in the static block. Its matrix inverse is CAM16_RGB_TO_XYZ, so the two
    * must be edited together or round trips between the spaces drift.
    */
   public static final float[][] XYZ_TO_CAM16_RGB;
   public static final float[][] CAM16_RGB_TO_XYZ;
   /**
    * X, Y and Z of the reference white, with Y exactly 100. This matches the 0..100 scale that
    * linearize and midToneY return.
    */
   public static final float[] WHITE_POINT_D65;
   /**
    * Each row, applied to linear R, G, B on the 0..100 scale from linearize, yields X, Y and Z in
    * turn. The row sums in the static block show this.
    */
   public static final float[][] SRGB_TO_XYZ;

   /**
    * The constructor does no work. Every instance, INSTANCE included, sees the same static arrays
    * and tables, so creating more instances adds no state.
    */
   public StyleUtils() {
   }

   /**
    * Returns fresh options that pop back to destinationId and give all four transitions the
    * platform slide animations.
    */
   public static NavigationOptions createSlideTransition(int destinationId) {
      // Every setting below is written into the builder object that options.navOptionsBuilder
      // refers to. No build step is called here, so the returned options carries the settings only
      // through that reference.
      NavigationOptions options = new NavigationOptions(0);
      DestinationOptions.Builder builder = options.navOptionsBuilder;
      // Enter and pop-enter both use slide_in_left, and exit and pop-exit both use
      // slide_out_right. Moving forward and popping back therefore slide in the same direction.
      builder.enterAnim = android.R.anim.slide_in_left;
      builder.exitAnim = android.R.anim.slide_out_right;
      builder.popEnterAnim = android.R.anim.slide_in_left;
      builder.popExitAnim = android.R.anim.slide_out_right;
      // Pops back to destinationId by id. The route is cleared so the id is what is matched.
      builder.popUpToId = destinationId;
      builder.route = null;
      // Both pop flags are set to false explicitly here. navOptions instead leaves them at
      // whatever values NavigationOptions(0) starts with.
      builder.popUpToInclusive = false;
      builder.popUpToSaveState = false;
      return options;
   }

   /**
    * Options that pop back to destinationId and keep it on the stack, without animations.
    */
   public static NavigationOptions navOptions(int destinationId) {
      // Only popUpToId is written. Route, animations and both pop flags keep the starting values
      // of NavigationOptions(0), so the route is not cleared here as it is in
      // createSlideTransition.
      NavigationOptions options = new NavigationOptions(0);
      options.navOptionsBuilder.popUpToId = destinationId;
      return options;
   }

   public static final float dpToPx(float dp) {
      // The density comes from Resources.getSystem(), not from any Context, and the product is not
      // rounded. For example, 16 dp gives 32.0 at density 2.0 and 44.0 at density 2.75. Callers
      // that need whole pixels must round or truncate the result themselves.
      return dp * Resources.getSystem().getDisplayMetrics().density;
   }

   // First dot-separated part of the installed version name, or "" if there is none.
   public static final String getMajorVersion(Context context) {
      // The whole body, Kotlin's null check on context included, sits inside the try. A null
      // context or a failed package lookup both leave through the same rethrow, with the original
      // exception object.
      try {
         Intrinsics.checkNotNullParameter(context, "<this>");
         String version = "";
         if ("".length() == 0) {
            // Looks up this app's own package with flags 0. A PackageManager.NameNotFoundException
            // is checked, but the catch below lets it propagate without a throws clause.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String major;
            if (versionName != null) {
               // Kotlin's split with the single delimiter ".", no case folding and limit 0 (no
               // limit) always returns at least one element, so get(0) stays in range. For
               // example, "2.14.3" gives ["2","14","3"] and returns "2", "7" gives ["7"] and
               // returns "7", and "" gives [""] and returns "".
               major = (String) kotlin.text.StringsKt.split(versionName, new String[]{"."}, false, 0).get(0);
            } else {
               major = null;
            }
            // major is null only when versionName was null. In that case version keeps its initial
            // empty string, so the method never returns null.
            if (major != null) {
               version = major;
            }
         }
         return version;
      } catch (Throwable throwable) {
         // sneakyThrow never returns normally. The throw keyword only lets the compiler see that
         // the method ends here, which works because sneakyThrow's declared return type is
         // RuntimeException.
         throw sneakyThrow(throwable);
      }
   }

   // The whole installed version name, or "" if there is none.
   public static final String getAppVersionName(Context context) {
      try {
         // Unlike getMajorVersion, context is not checked first. A null context fails with a
         // NullPointerException at getPackageManager, and the catch rethrows it.
         String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
         // A null versionName maps to "", so callers never receive null. Any non-null name,
         // including "", is returned as is.
         return versionName != null ? versionName : "";
      } catch (Throwable throwable) {
         // The throwable keeps its original type, not a wrapper. A Java caller can still only
         // catch an undeclared checked one, such as NameNotFoundException, as Exception or
         // Throwable.
         throw sneakyThrow(throwable);
      }
   }

   // Linearizes an sRGB channel (0..255) and scales it to 0..100.
   public static float linearize(int channel) {
      // The float literal 255.0F keeps the division in floating point. Channels outside 0..255 are
      // not clamped: 300 gives a result above 100, and -10 gives about -0.30.
      float normalized = channel / 255.0F;
      // Piecewise sRGB decoding: values at or below 0.04045 are divided by 12.92, and larger ones
      // go through the power-2.4 curve. For example, 10 → 0.0392 → 0.00304 → 0.304; 128 → 0.50196
      // → 0.52792^2.4 ≈ 0.2159 → 21.59; 255 → 1.0 → 100.
      return (normalized <= 0.04045F ? normalized / 12.92F : (float) Math.pow((normalized + 0.055F) / 1.055F, 2.4000000953674316)) * 100.0F;
   }

   // Puts every line of the text into its own bullet point.
   public static SpannableStringBuilder createBulletedText(int gapWidth, int color, String string) {
      // Kotlin's check throws on a null string before any builder is created.
      Intrinsics.checkNotNullParameter(string, "string");
      // Only "\n" splits lines, so with "\r\n" line endings each "\r" stays at the end of its
      // line, inside the bullet span. The split never returns an empty list, so an empty string
      // gives one empty line.
      List lines = kotlin.text.StringsKt.split(string, new String[]{"\n"}, false, 0);
      SpannableStringBuilder builder = new SpannableStringBuilder();
      // size is read once. The list is not changed inside the loop, so it equals the lines.size()
      // read again after each increment.
      int size = lines.size();
      int index = 0;
      while (index < size) {
         SpannableString line = new SpannableString((CharSequence) lines.get(index));
         // The span runs from 0 to the line's own length and is set on the line's separate
         // SpannableString before appending. Its offsets are therefore relative to the line, and
         // append places the span at the line's shifted position in the builder. An empty line
         // gets a span from 0 to 0.
         line.setSpan(new BulletSpan(gapWidth, color), 0, ((String) lines.get(index)).length(), 33);
         builder.append(line);
         // index advances before the check, so a newline is appended between lines but not after
         // the last. "a\nb" yields "a", "\n", "b" with two bullet spans. "a\n" yields "a", "\n"
         // and an empty final line that still gets a span.
         index++;
         if (index < lines.size()) {
            builder.append("\n");
         }
      }
      // A new builder is created on every call, so the caller owns the result and can append to or
      // restyle it.
      return builder;
   }

   // Relative luminance Y (0..100) for L* = 50.
   public static float midToneY() {
      // Uses the cube branch of the CIE inverse-lightness formula: ((50 + 16) / 116)^3 =
      // 0.568966^3 ≈ 0.18419, and × 100 ≈ 18.42. The value is recomputed on each call rather than
      // stored.
      return (float) Math.pow((50.0F + 16.0) / 116.0, 3.0) * 100.0F;
   }

   /**
    * Neither lock nor unlock touches the static fields. Calling them in any order or any number of
    * times changes nothing for the other methods.
    */
   @Override
   public void lock() {
   }

   @Override
   public void unlock() {
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so it never fails at run time and the throwable
      // passed in is thrown as it is. At each call site T is inferred as RuntimeException, which
      // is why callers need no throws clause. A null argument would make the throw itself raise a
      // NullPointerException.
      throw (T) thrown;
   }

   static {
      // Each array mixes platform android.R.attr ids with ids from the app's R class and from a
      // library's R class. ItemHorizontalStyle gets the same three ids, in the same order, as
      // MinHeightStyle, but the two are separate array objects.
      ItemHorizontalStyle = new int[]{android.R.attr.minHeight, com.karumi.dexter.R.attr.itemHorizontalTranslationEnabled, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      ChartColors = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.chartBackgroundColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.chartColors, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.chartHighlightColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.chartTextColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.dropShadow, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shadowColor};
      PositionStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.position};
      // Nine entries: image-name and style-name pairs for content error, network error and no
      // content at positions 0–6, with noContentResourceKey falling between the last pair.
      // resourceGroup and styleName sit at 7 and 8.
      StateLayoutStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.contentErrorImageName, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.contentErrorStyleName, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.networkErrorImageName, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.networkErrorStyleName, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.noContentImageName, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.noContentResourceKey, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.noContentStyleName, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.resourceGroup, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      SimpleStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      GroupStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      SpinnerStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.classicDropdown, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.spinnerType, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      ItemStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      HintStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.hintResourceKey, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.resourceGroup, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.uiMode};
      // Twelve entries. Only cornerRadius, first, comes from the library R class; the rest come
      // from the app's R class.
      BoxCornerStyle = new int[]{com.karumi.dexter.R.attr.cornerRadius, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.distanceInBetween, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.fieldBgColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.fieldColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.highlightColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.highlightEnabled, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.highlightSingleFieldMode, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.highlightType, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.isCursorEnabled, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.isCustomBackground, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.lineThickness, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.noOfFields};
      StepIndicatorStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.activeStep, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.numberOfSteps};
      ButtonGroupStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      TextStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      ImageStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.applyDensity, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.imageName};
      ShapedImageStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.applyDensity, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.corners, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.imageName, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.transformation};
      // IconStyle, ResourceKeyStyle and LeftIconStyle share the pattern of resourceGroup,
      // resourceKey and styleName at the end. IconStyle and LeftIconStyle differ only in their
      // first id, iconName versus iconNameLeft.
      IconStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.iconName, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.resourceGroup, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.resourceKey, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      ResourceStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      ResourceKeyStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.resourceGroup, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.resourceKey, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      TitleStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      LeftIconStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.iconNameLeft, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.resourceGroup, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.resourceKey, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      // The first three entries are platform ids: background, touchscreenBlocksFocus and
      // keyboardNavigationCluster. The library and app ids follow.
      AppBarStyle = new int[]{android.R.attr.background, android.R.attr.touchscreenBlocksFocus, android.R.attr.keyboardNavigationCluster, com.karumi.dexter.R.attr.elevation, com.karumi.dexter.R.attr.expanded, com.karumi.dexter.R.attr.liftOnScroll, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.liftOnScrollTargetViewId, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.statusBarForeground};
      ScrollStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.layout_scrollEffect, com.karumi.dexter.R.attr.layout_scrollFlags, com.karumi.dexter.R.attr.layout_scrollInterpolator};
      BadgeStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.backgroundColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.badgeGravity, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.badgeRadius, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.badgeTextColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.badgeWidePadding, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.badgeWithTextRadius, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.horizontalOffset, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.horizontalOffsetWithText, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.maxCharacterCount, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.number, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.verticalOffset, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.verticalOffsetWithText};
      ProgressStyle = new int[]{android.R.attr.indeterminate, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.hideAnimationBehavior, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.indicatorColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.minHideDelay, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.showAnimationBehavior, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.showDelay, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.trackColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.trackCornerRadius, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.trackThickness};
      // Same ids as ItemHorizontalStyle. Changing one array does not change the other.
      MinHeightStyle = new int[]{android.R.attr.minHeight, com.karumi.dexter.R.attr.itemHorizontalTranslationEnabled, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName};
      BottomSheetStyle = new int[]{android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, com.karumi.dexter.R.attr.backgroundTint, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.behavior_draggable, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.behavior_expandedOffset, com.karumi.dexter.R.attr.behavior_fitToContents, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.behavior_halfExpandedRatio, com.karumi.dexter.R.attr.behavior_hideable, com.karumi.dexter.R.attr.behavior_peekHeight, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.behavior_saveFlags, com.karumi.dexter.R.attr.behavior_skipCollapsed, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.gestureInsetBottomIgnored, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.marginLeftSystemWindowInsets, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.marginRightSystemWindowInsets, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.marginTopSystemWindowInsets, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.paddingBottomSystemWindowInsets, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.paddingLeftSystemWindowInsets, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.paddingRightSystemWindowInsets, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.paddingTopSystemWindowInsets, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearanceOverlay};
      CardStyle = new int[]{android.R.attr.minWidth, android.R.attr.minHeight, com.karumi.dexter.R.attr.cardBackgroundColor, com.karumi.dexter.R.attr.cardCornerRadius, com.karumi.dexter.R.attr.cardElevation, com.karumi.dexter.R.attr.cardMaxElevation, com.karumi.dexter.R.attr.cardPreventCornerOverlap, com.karumi.dexter.R.attr.cardUseCompatPadding, com.karumi.dexter.R.attr.contentPadding, com.karumi.dexter.R.attr.contentPaddingBottom, com.karumi.dexter.R.attr.contentPaddingLeft, com.karumi.dexter.R.attr.contentPaddingRight, com.karumi.dexter.R.attr.contentPaddingTop};
      ChipStyle = new int[]{android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, com.karumi.dexter.R.attr.checkedIcon, com.karumi.dexter.R.attr.checkedIconEnabled, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.checkedIconTint, com.karumi.dexter.R.attr.checkedIconVisible, com.karumi.dexter.R.attr.chipBackgroundColor, com.karumi.dexter.R.attr.chipCornerRadius, com.karumi.dexter.R.attr.chipEndPadding, com.karumi.dexter.R.attr.chipIcon, com.karumi.dexter.R.attr.chipIconEnabled, com.karumi.dexter.R.attr.chipIconSize, com.karumi.dexter.R.attr.chipIconTint, com.karumi.dexter.R.attr.chipIconVisible, com.karumi.dexter.R.attr.chipMinHeight, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.chipMinTouchTargetSize, com.karumi.dexter.R.attr.chipStartPadding, com.karumi.dexter.R.attr.chipStrokeColor, com.karumi.dexter.R.attr.chipStrokeWidth, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.chipSurfaceColor, com.karumi.dexter.R.attr.closeIcon, com.karumi.dexter.R.attr.closeIconEnabled, com.karumi.dexter.R.attr.closeIconEndPadding, com.karumi.dexter.R.attr.closeIconSize, com.karumi.dexter.R.attr.closeIconStartPadding, com.karumi.dexter.R.attr.closeIconTint, com.karumi.dexter.R.attr.closeIconVisible, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.ensureMinTouchTargetSize, com.karumi.dexter.R.attr.hideMotionSpec, com.karumi.dexter.R.attr.iconEndPadding, com.karumi.dexter.R.attr.iconStartPadding, com.karumi.dexter.R.attr.rippleColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearanceOverlay, com.karumi.dexter.R.attr.showMotionSpec, com.karumi.dexter.R.attr.textEndPadding, com.karumi.dexter.R.attr.textStartPadding};
      ChipGroupStyle = new int[]{com.karumi.dexter.R.attr.checkedChip, com.karumi.dexter.R.attr.chipSpacing, com.karumi.dexter.R.attr.chipSpacingHorizontal, com.karumi.dexter.R.attr.chipSpacingVertical, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.selectionRequired, com.karumi.dexter.R.attr.singleLine, com.karumi.dexter.R.attr.singleSelection};
      ClockFaceStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.clockFaceBackgroundColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.clockNumberTextColor};
      ClockHandStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.clockHandColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.materialCircleRadius, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.selectorSize};
      CollapsingToolbarStyle = new int[]{com.karumi.dexter.R.attr.collapsedTitleGravity, com.karumi.dexter.R.attr.collapsedTitleTextAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.collapsedTitleTextColor, com.karumi.dexter.R.attr.contentScrim, com.karumi.dexter.R.attr.expandedTitleGravity, com.karumi.dexter.R.attr.expandedTitleMargin, com.karumi.dexter.R.attr.expandedTitleMarginBottom, com.karumi.dexter.R.attr.expandedTitleMarginEnd, com.karumi.dexter.R.attr.expandedTitleMarginStart, com.karumi.dexter.R.attr.expandedTitleMarginTop, com.karumi.dexter.R.attr.expandedTitleTextAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.expandedTitleTextColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.extraMultilineHeightEnabled, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.forceApplySystemWindowInsetTop, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.maxLines, com.karumi.dexter.R.attr.scrimAnimationDuration, com.karumi.dexter.R.attr.scrimVisibleHeightTrigger, com.karumi.dexter.R.attr.statusBarScrim, com.karumi.dexter.R.attr.title, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.titleCollapseMode, com.karumi.dexter.R.attr.titleEnabled, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.titlePositionInterpolator, com.karumi.dexter.R.attr.toolbarId};
      CollapsingLayoutStyle = new int[]{com.karumi.dexter.R.attr.layout_collapseMode, com.karumi.dexter.R.attr.layout_collapseParallaxMultiplier};
      ExtendedFabStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.collapsedSize, com.karumi.dexter.R.attr.elevation, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.extendMotionSpec, com.karumi.dexter.R.attr.hideMotionSpec, com.karumi.dexter.R.attr.showMotionSpec, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shrinkMotionSpec};
      // AutoHideStyle starts with behavior_autoHide, which is also the only entry of
      // FabBehaviorStyle. A position-0 read gives the same attribute in both.
      AutoHideStyle = new int[]{com.karumi.dexter.R.attr.behavior_autoHide, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.behavior_autoShrink};
      FabStyle = new int[]{android.R.attr.enabled, com.karumi.dexter.R.attr.backgroundTint, com.karumi.dexter.R.attr.backgroundTintMode, com.karumi.dexter.R.attr.borderWidth, com.karumi.dexter.R.attr.elevation, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.ensureMinTouchTargetSize, com.karumi.dexter.R.attr.fabCustomSize, com.karumi.dexter.R.attr.fabSize, com.karumi.dexter.R.attr.hideMotionSpec, com.karumi.dexter.R.attr.hoveredFocusedTranslationZ, com.karumi.dexter.R.attr.maxImageSize, com.karumi.dexter.R.attr.pressedTranslationZ, com.karumi.dexter.R.attr.rippleColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearanceOverlay, com.karumi.dexter.R.attr.showMotionSpec, com.karumi.dexter.R.attr.useCompatPadding};
      FabBehaviorStyle = new int[]{com.karumi.dexter.R.attr.behavior_autoHide};
      FlowSpacingStyle = new int[]{com.karumi.dexter.R.attr.itemSpacing, com.karumi.dexter.R.attr.lineSpacing};
      ForegroundStyle = new int[]{android.R.attr.foreground, android.R.attr.foregroundGravity, com.karumi.dexter.R.attr.foregroundInsidePadding};
      IndeterminateStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.indeterminateAnimationType, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.indicatorDirectionLinear};
      BackgroundInsetStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.backgroundInsetBottom, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.backgroundInsetEnd, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.backgroundInsetStart, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.backgroundInsetTop};
      SimpleItemStyle = new int[]{android.R.attr.inputType, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.simpleItemLayout, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.simpleItems};
      MaterialButtonStyle = new int[]{android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, com.karumi.dexter.R.attr.backgroundTint, com.karumi.dexter.R.attr.backgroundTintMode, com.karumi.dexter.R.attr.cornerRadius, com.karumi.dexter.R.attr.elevation, com.karumi.dexter.R.attr.icon, com.karumi.dexter.R.attr.iconGravity, com.karumi.dexter.R.attr.iconPadding, com.karumi.dexter.R.attr.iconSize, com.karumi.dexter.R.attr.iconTint, com.karumi.dexter.R.attr.iconTintMode, com.karumi.dexter.R.attr.rippleColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearanceOverlay, com.karumi.dexter.R.attr.strokeColor, com.karumi.dexter.R.attr.strokeWidth};
      ToggleGroupStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.checkedButton, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.selectionRequired, com.karumi.dexter.R.attr.singleSelection};
      CalendarStyle = new int[]{android.R.attr.windowFullscreen, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.dayInvalidStyle, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.daySelectedStyle, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.dayStyle, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.dayTodayStyle, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.nestedScrollable, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.rangeFillColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.yearSelectedStyle, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.yearStyle, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.yearTodayStyle};
      NavigationItemStyle = new int[]{android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.itemFillColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.itemShapeAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.itemShapeAppearanceOverlay, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.itemStrokeColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.itemStrokeWidth, com.karumi.dexter.R.attr.itemTextColor};
      CheckableCardStyle = new int[]{android.R.attr.checkable, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.cardForegroundColor, com.karumi.dexter.R.attr.checkedIcon, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.checkedIconGravity, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.checkedIconMargin, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.checkedIconSize, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.checkedIconTint, com.karumi.dexter.R.attr.rippleColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearanceOverlay, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.state_dragged, com.karumi.dexter.R.attr.strokeColor, com.karumi.dexter.R.attr.strokeWidth};
      CompoundButtonStyle = new int[]{com.karumi.dexter.R.attr.buttonTint, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.centerIfNoTextEnabled, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.useMaterialThemeColors};
      CheckboxStyle = new int[]{com.karumi.dexter.R.attr.buttonTint, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.useMaterialThemeColors};
      ShapeStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearanceOverlay};
      // LetterSpacingStyle and TextLineHeightStyle both hold the platform lineHeight at 1 and the
      // library lineHeight at 2. They differ only at position 0: letterSpacing here,
      // textAppearance in the next array.
      LetterSpacingStyle = new int[]{android.R.attr.letterSpacing, android.R.attr.lineHeight, com.karumi.dexter.R.attr.lineHeight};
      TextLineHeightStyle = new int[]{android.R.attr.textAppearance, android.R.attr.lineHeight, com.karumi.dexter.R.attr.lineHeight};
      LogoStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.logoAdjustViewBounds, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.logoScaleType, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.navigationIconTint, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.subtitleCentered, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.titleCentered};
      DividerStyle = new int[]{android.R.attr.height, android.R.attr.width, android.R.attr.color, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.marginHorizontal, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearance};
      NavigationBarStyle = new int[]{com.karumi.dexter.R.attr.backgroundTint, com.karumi.dexter.R.attr.elevation, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.itemActiveIndicatorStyle, com.karumi.dexter.R.attr.itemBackground, com.karumi.dexter.R.attr.itemIconSize, com.karumi.dexter.R.attr.itemIconTint, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.itemPaddingBottom, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.itemPaddingTop, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.itemRippleColor, com.karumi.dexter.R.attr.itemTextAppearanceActive, com.karumi.dexter.R.attr.itemTextAppearanceInactive, com.karumi.dexter.R.attr.itemTextColor, com.karumi.dexter.R.attr.labelVisibilityMode, com.karumi.dexter.R.attr.menu};
      CircleRadiusStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.materialCircleRadius};
      OverlapTopStyle = new int[]{com.karumi.dexter.R.attr.behavior_overlapTop};
      CornerStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.cornerFamily, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.cornerFamilyBottomLeft, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.cornerFamilyBottomRight, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.cornerFamilyTopLeft, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.cornerFamilyTopRight, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.cornerSize, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.cornerSizeBottomLeft, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.cornerSizeBottomRight, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.cornerSizeTopLeft, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.cornerSizeTopRight};
      SliderStyle = new int[]{android.R.attr.enabled, android.R.attr.value, android.R.attr.stepSize, android.R.attr.valueFrom, android.R.attr.valueTo, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.haloColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.haloRadius, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.labelBehavior, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.labelStyle, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.thumbColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.thumbElevation, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.thumbRadius, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.thumbStrokeColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.thumbStrokeWidth, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.tickColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.tickColorActive, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.tickColorInactive, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.tickVisible, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.trackColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.trackColorActive, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.trackColorInactive, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.trackHeight};
      SnackbarStyle = new int[]{android.R.attr.maxWidth, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.actionTextColorAlpha, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.animationMode, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.backgroundOverlayColorAlpha, com.karumi.dexter.R.attr.backgroundTint, com.karumi.dexter.R.attr.backgroundTintMode, com.karumi.dexter.R.attr.elevation, com.karumi.dexter.R.attr.maxActionInlineWidth};
      TabLayoutStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.styleName, com.karumi.dexter.R.attr.tabBackground, com.karumi.dexter.R.attr.tabContentStart, com.karumi.dexter.R.attr.tabGravity, com.karumi.dexter.R.attr.tabIconTint, com.karumi.dexter.R.attr.tabIconTintMode, com.karumi.dexter.R.attr.tabIndicator, com.karumi.dexter.R.attr.tabIndicatorAnimationDuration, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.tabIndicatorAnimationMode, com.karumi.dexter.R.attr.tabIndicatorColor, com.karumi.dexter.R.attr.tabIndicatorFullWidth, com.karumi.dexter.R.attr.tabIndicatorGravity, com.karumi.dexter.R.attr.tabIndicatorHeight, com.karumi.dexter.R.attr.tabInlineLabel, com.karumi.dexter.R.attr.tabMaxWidth, com.karumi.dexter.R.attr.tabMinWidth, com.karumi.dexter.R.attr.tabMode, com.karumi.dexter.R.attr.tabPadding, com.karumi.dexter.R.attr.tabPaddingBottom, com.karumi.dexter.R.attr.tabPaddingEnd, com.karumi.dexter.R.attr.tabPaddingStart, com.karumi.dexter.R.attr.tabPaddingTop, com.karumi.dexter.R.attr.tabRippleColor, com.karumi.dexter.R.attr.tabSelectedTextColor, com.karumi.dexter.R.attr.tabTextAppearance, com.karumi.dexter.R.attr.tabTextColor, com.karumi.dexter.R.attr.tabUnboundedRipple};
      // Twelve platform ids come first, then the library's fontFamily, fontVariationSettings and
      // textAllCaps, then the app's textLocale, sixteen in all. fontFamily appears twice: the
      // platform one at 10 and the library one at 12.
      TextAppearanceStyle = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.karumi.dexter.R.attr.fontFamily, com.karumi.dexter.R.attr.fontVariationSettings, com.karumi.dexter.R.attr.textAllCaps, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.textLocale};
      TextInputFocusStyle = new int[]{eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.textInputLayoutFocusedRectEnabled};
      // The array opens with seven platform ids: enabled, textColorHint, maxWidth, minWidth, hint,
      // maxEms and minEms. The box, counter, icon, error, helper, hint, password, placeholder,
      // prefix, shape and suffix attributes follow.
      TextInputStyle = new int[]{android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms, com.karumi.dexter.R.attr.boxBackgroundColor, com.karumi.dexter.R.attr.boxBackgroundMode, com.karumi.dexter.R.attr.boxCollapsedPaddingTop, com.karumi.dexter.R.attr.boxCornerRadiusBottomEnd, com.karumi.dexter.R.attr.boxCornerRadiusBottomStart, com.karumi.dexter.R.attr.boxCornerRadiusTopEnd, com.karumi.dexter.R.attr.boxCornerRadiusTopStart, com.karumi.dexter.R.attr.boxStrokeColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.boxStrokeErrorColor, com.karumi.dexter.R.attr.boxStrokeWidth, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.boxStrokeWidthFocused, com.karumi.dexter.R.attr.counterEnabled, com.karumi.dexter.R.attr.counterMaxLength, com.karumi.dexter.R.attr.counterOverflowTextAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.counterOverflowTextColor, com.karumi.dexter.R.attr.counterTextAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.counterTextColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.endIconCheckable, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.endIconContentDescription, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.endIconDrawable, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.endIconMode, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.endIconTint, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.endIconTintMode, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.errorContentDescription, com.karumi.dexter.R.attr.errorEnabled, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.errorIconDrawable, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.errorIconTint, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.errorIconTintMode, com.karumi.dexter.R.attr.errorTextAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.errorTextColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.expandedHintEnabled, com.karumi.dexter.R.attr.helperText, com.karumi.dexter.R.attr.helperTextEnabled, com.karumi.dexter.R.attr.helperTextTextAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.helperTextTextColor, com.karumi.dexter.R.attr.hintAnimationEnabled, com.karumi.dexter.R.attr.hintEnabled, com.karumi.dexter.R.attr.hintTextAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.hintTextColor, com.karumi.dexter.R.attr.passwordToggleContentDescription, com.karumi.dexter.R.attr.passwordToggleDrawable, com.karumi.dexter.R.attr.passwordToggleEnabled, com.karumi.dexter.R.attr.passwordToggleTint, com.karumi.dexter.R.attr.passwordToggleTintMode, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.placeholderText, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.placeholderTextAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.placeholderTextColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.prefixText, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.prefixTextAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.prefixTextColor, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.shapeAppearanceOverlay, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.startIconCheckable, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.startIconContentDescription, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.startIconDrawable, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.startIconTint, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.startIconTintMode, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.suffixText, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.suffixTextAppearance, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.suffixTextColor};
      ThemeEnforcementStyle = new int[]{android.R.attr.textAppearance, com.karumi.dexter.R.attr.enforceMaterialTheme, com.karumi.dexter.R.attr.enforceTextAppearance};
      TextViewStyle = new int[]{android.R.attr.textAppearance, android.R.attr.textColor, android.R.attr.padding, android.R.attr.layout_margin, android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.text, com.karumi.dexter.R.attr.backgroundTint};
      OrientationStyle = new int[]{android.R.attr.orientation};
      CoordinatorStyle = new int[]{com.karumi.dexter.R.attr.keylines, com.karumi.dexter.R.attr.statusBarBackground};
      CoordinatorLayoutStyle = new int[]{android.R.attr.layout_gravity, com.karumi.dexter.R.attr.layout_anchor, com.karumi.dexter.R.attr.layout_anchorGravity, com.karumi.dexter.R.attr.layout_behavior, com.karumi.dexter.R.attr.layout_dodgeInsetEdges, com.karumi.dexter.R.attr.layout_insetEdge, com.karumi.dexter.R.attr.layout_keyline};
      // Holds both the platform and the app lStar, and both the platform and the library alpha. A
      // read by position decides which source a value comes from.
      ColorStateStyle = new int[]{android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, com.karumi.dexter.R.attr.alpha, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.lStar};
      FontFamilyStyle = new int[]{com.karumi.dexter.R.attr.fontProviderAuthority, com.karumi.dexter.R.attr.fontProviderCerts, com.karumi.dexter.R.attr.fontProviderFetchStrategy, com.karumi.dexter.R.attr.fontProviderFetchTimeout, com.karumi.dexter.R.attr.fontProviderPackage, com.karumi.dexter.R.attr.fontProviderQuery, eu.fendavia.iBanking.mobile.SOG.Corporate.R.attr.fontProviderSystemFontFamily};
      // Five platform font ids come first, then five library ones in a different order. Platform
      // fontWeight is at 1, while the library fontWeight is at 8.
      FontStyle = new int[]{android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, com.karumi.dexter.R.attr.font, com.karumi.dexter.R.attr.fontStyle, com.karumi.dexter.R.attr.fontVariationSettings, com.karumi.dexter.R.attr.fontWeight, com.karumi.dexter.R.attr.ttcIndex};
      // All twelve entries are platform ids, starting with startColor and endColor.
      GradientStyle = new int[]{android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
      ColorOffsetStyle = new int[]{android.R.attr.color, android.R.attr.offset};
      // Row one of this table times column one of CAM16_RGB_TO_XYZ is 0.401288×1.8620678 +
      // 0.650173×0.38752654 + (−0.051461)×(−0.0158415) ≈ 0.74722 + 0.25196 + 0.00082 ≈ 1.0000. Row
      // one times column two comes out ≈ −0.000003. The two tables are therefore inverses to float
      // precision.
      XYZ_TO_CAM16_RGB = new float[][]{{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F}, {-0.002079F, 0.048952F, 0.953127F}};
      CAM16_RGB_TO_XYZ = new float[][]{{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
      // These values equal 100 times the row sums of SRGB_TO_XYZ. Linear white (100, 100, 100)
      // therefore maps exactly onto this point.
      WHITE_POINT_D65 = new float[]{95.047F, 100.0F, 108.883F};
      // The row sums are 0.41233894 + 0.35762063 + 0.18051042 = 0.95046999, then 0.2126 + 0.7152 +
      // 0.0722 = 1.0, then 0.01932141 + 0.11916382 + 0.9503448 = 1.08883003. A grey of 128, which
      // linearize turns into 21.59 per channel, therefore gives Y = 21.59.
      SRGB_TO_XYZ = new float[][]{{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F}, {0.01932141F, 0.11916382F, 0.9503448F}};
   }
}
