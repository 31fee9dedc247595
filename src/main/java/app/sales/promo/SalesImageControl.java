/*
 * Compound view that inflates sales_image_control into itself and shows a bitmap in its image
 * view. The constructor verifies that guideline_end, guideline_start and image exist and keeps
 * only the image in an ImageBinding, which setImage then uses; getUi and setUi expose or replace
 * that binding.
 */
package app.sales.promo;


import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.binding.ImageBinding;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import kotlin.jvm.internal.Intrinsics;

public final class SalesImageControl extends ConstraintLayout {
   public ImageBinding ui;

   public SalesImageControl(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      // Inflated with attachToRoot false and then added explicitly, so root is the layout's own
      // root view rather than this control.
      View root = LayoutInflater.from(context).inflate(R.layout.sales_image_control, this, false);
      this.addView(root);
      View child = ViewBindings.findChildViewById(root, R.id.guideline_end);
      // Views are checked in this order and the first missing one throws NullPointerException
      // naming its resource, so a layout lacking a guideline never reaches the binding.
      if (child == null) {
         String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.guideline_end));
         throw new NullPointerException(message);
      } else {
         child = ViewBindings.findChildViewById(root, R.id.guideline_start);
         if (child == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.guideline_start));
            throw new NullPointerException(message);
         } else {
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(root, R.id.image);
            if (imageView == null) {
               String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.image));
               throw new NullPointerException(message);
            } else {
               // The cast requires the layout root to be a ConstraintLayout, else
               // ClassCastException.
               ConstraintLayout rootLayout = (ConstraintLayout)root;
               this.ui = new ImageBinding(imageView);
            }
         }
      }
   }

   public final ImageBinding getUi() {
      return this.ui;
   }

   public final void setImage(Bitmap bitmap) {
      // A null bitmap is rejected here with an exception before the view is touched.
      Intrinsics.checkNotNullParameter(bitmap, "bitmap");
      this.ui.imageView.setImageBitmap(bitmap);
   }

   public final void setUi(ImageBinding ui) {
      Intrinsics.checkNotNullParameter(ui, "<set-?>");
      this.ui = ui;
   }
}
