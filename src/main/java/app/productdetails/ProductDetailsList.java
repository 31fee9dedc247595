/*
 * Binds ResourceViewModel to a list of ProductDetails and adds no members of its own.
 */
package app.productdetails;

import app.viewmodel.ResourceViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails;

import java.util.List;

public final class ProductDetailsList extends ResourceViewModel<List<? extends ProductDetails>> {
}
