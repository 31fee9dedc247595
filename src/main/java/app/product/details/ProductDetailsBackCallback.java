/*
 * Back-press callback for the product details screen. It navigates up through the fragment's
 * navigation controller and is enabled as soon as it is constructed.
 */
package app.product.details;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.ProductDetailsFragment;

public final class ProductDetailsBackCallback extends OnBackPressedCallback {

  public final ProductDetailsFragment fragment;

  public ProductDetailsBackCallback(ProductDetailsFragment productDetailsFragment) {
    super(true);
    fragment = productDetailsFragment;
  }

  @Override
  public final void handleOnBackPressed() {
    // The boolean returned by navigateUp is ignored, so nothing further happens when there is no
    // destination to go up to.
    NavHostFragment.findNavController(fragment).navigateUp();
  }
}
