/*
 * Compound view that inflates sales_promo_generic_control into itself and exposes one text setter.
 * The constructor validates the layout's eight expected children in a fixed order and keeps the
 * result in a TitleItemBinding, and setText writes through that binding. setUi can swap the
 * binding, after which setText targets whatever the new binding holds.
 */
package app.sales.promo;


import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.binding.TitleItemBinding;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compound view that inflates sales_promo_generic_control. Of the views it checks, only noteText
 * is kept in ui (its titleText).
 */
public final class SalesPromoGenericControl extends ConstraintLayout {
   /**
    * Assigned only after every required child is found, so it is non-null once the constructor
    * returns normally.
    */
   public TitleItemBinding ui;

   public SalesPromoGenericControl(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      // attachToRoot is false, so inflate returns the layout's root, which addView then attaches
      // to this control.
      View root = LayoutInflater.from(context).inflate(R.layout.sales_promo_generic_control, this, false);
      this.addView(root);
      // Check order is guideline, guideline_end, guideline_start, line, noteImage, noteLayout,
      // noteText, noteTitle; the first absent one throws NullPointerException carrying its
      // resource name, e.g. a layout without line fails there even if noteText exists.
      View child = ViewBindings.findChildViewById(root, R.id.guideline);
      if (child == null) {
         String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.guideline));
         throw new NullPointerException(message);
      } else {
         child = ViewBindings.findChildViewById(root, R.id.guideline_end);
         if (child == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.guideline_end));
            throw new NullPointerException(message);
         } else {
            child = ViewBindings.findChildViewById(root, R.id.guideline_start);
            if (child == null) {
               String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.guideline_start));
               throw new NullPointerException(message);
            } else {
               child = ViewBindings.findChildViewById(root, R.id.line);
               if (child == null) {
                  String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.line));
                  throw new NullPointerException(message);
               } else {
                  // Besides existing, noteImage must be a StyleableImageView, otherwise the cast
                  // throws ClassCastException.
                  StyleableImageView noteImage = (StyleableImageView)ViewBindings.findChildViewById(root, R.id.noteImage);
                  if (noteImage == null) {
                     String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.noteImage));
                     throw new NullPointerException(message);
                  } else {
                     child = ViewBindings.findChildViewById(root, R.id.noteLayout);
                     if (child == null) {
                        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.noteLayout));
                        throw new NullPointerException(message);
                     } else {
                        // noteText must be a StyleableTextView for the cast to succeed.
                        StyleableTextView noteText = (StyleableTextView)ViewBindings.findChildViewById(root, R.id.noteText);
                        if (noteText == null) {
                           String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.noteText));
                           throw new NullPointerException(message);
                        } else {
                           // noteTitle is only required to exist; it is checked after noteText, so
                           // a missing noteText is reported first.
                           child = ViewBindings.findChildViewById(root, R.id.noteTitle);
                           if (child == null) {
                              String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.noteTitle));
                              throw new NullPointerException(message);
                           } else {
                              // The root itself must be a ConstraintLayout or this cast throws
                              // ClassCastException.
                              ConstraintLayout rootLayout = (ConstraintLayout)root;
                              this.ui = new TitleItemBinding(noteText);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   public final TitleItemBinding getUi() {
      return this.ui;
   }

   public final void setText(String text) {
      // A null text is rejected with an exception before the view is touched.
      Intrinsics.checkNotNullParameter(text, "text");
      this.ui.titleText.setText(text);
   }

   public final void setUi(TitleItemBinding ui) {
      // Replaces the binding used by setText; a null binding is rejected.
      Intrinsics.checkNotNullParameter(ui, "<set-?>");
      this.ui = ui;
   }
}
