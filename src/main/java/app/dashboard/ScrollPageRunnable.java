/*
 * Jumps a ViewPager2 to a fixed page when run, without the smooth-scroll animation. The position
 * is stored at construction, and viewPager must be non-null or run throws.
 */
package app.dashboard;

import androidx.viewpager2.widget.ViewPager2;


import kotlin.jvm.internal.Intrinsics;

public final class ScrollPageRunnable implements Runnable {
   public final int position;
   public final ViewPager2 viewPager;

   public ScrollPageRunnable(ViewPager2 viewPager, int position) {
      this.viewPager = viewPager;
      this.position = position;
   }

   @Override
   public final void run() {
      ViewPager2 viewPager = this.viewPager;
      int position = this.position;
      Intrinsics.checkNotNullParameter(viewPager, "$viewPager2");
      viewPager.setCurrentItem(position, false);
   }
}
