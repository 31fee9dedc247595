/*
 * Builds a product details screen: a header from ProductData and a list fed by a ResourceViewModel
 * whose OperationResult states switch a loading/error view between loading, error, no-content and
 * content. Subclasses supply the view model, the ProductData, the reload trigger, the mapping of
 * loaded details into list items and the click handling. onViewCreated fetches the view model and
 * data, observes, binds the header and calls reload last, so the states that reload causes reach
 * handleState.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import bindings.ProductDetailsBinding
import app.core2.OperationResult
import app.product.details.ProductDetailsBackCallback
import app.viewmodel.ResourceViewModel

import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.adapter.ProductDetailsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible

import kotlinx.coroutines.launch

abstract class ProductDetailsFragment : BaseFragment<List<ProductDetails>>() {

    private var backCallback: ProductDetailsBackCallback? = null
    lateinit var viewModel: ResourceViewModel<List<ProductDetails>>

    abstract fun provideViewModel(): ResourceViewModel<List<ProductDetails>>

    abstract fun provideProductData(): ProductData

    lateinit var productData: ProductData

    abstract fun reload()

    /**
     * Maps the loaded details to adapter items; an empty result makes handleState show the
     * no-content view instead of the list.
     */
    abstract fun transformData(data: List<ProductDetails>?): List<Any>

    abstract fun onItemClick(item: Any)

    lateinit var binding: ProductDetailsBinding

    /**
     * Final, so every subclass inflates the same ProductDetailsBinding layout that the other
     * methods write into.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProductDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    final override fun onResume() {
        super.onResume()
        // Removing the callback from the previous resume first leaves one back callback
        // registered. It is tied to viewLifecycleOwner, so the dispatcher drops it when the view
        // is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, ProductDetailsBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both must be set before the observer and the header code below, which read them.
        viewModel = provideViewModel()
        productData = provideProductData()

        viewModel.liveData.observe(
            viewLifecycleOwner,
            Observer(::handleState)
        )

        binding.product_details_back_button.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.product_details_title.text = productData.title

        // With dynamic data the header image loads asynchronously into the large card. Otherwise
        // the small icon shows the value as an image or as its first letter.
        if (productData.dynamicData) {
            binding.product_details_large_header_cardView.visible()

            // Load the large header image, falling back to the secondary image when the first one is unavailable
            lifecycleScope.launch {
                // Without a primary image reference the card stays visible but empty. The tooltip
                // image is tried only when loading the first image returns null.
                val imgResource = productData.value ?: return@launch
                val drawable = imageApi.loadImage(imgResource)
                if (drawable != null) {
                    binding.product_details_large_header_icon.setImageDrawable(drawable)
                }
                else {
                    val additionInfoImg = productData.tooltip ?: return@launch
                    val drawableAdditionInfoImg = imageApi.loadImage(additionInfoImg)
                    if(drawableAdditionInfoImg != null) {
                        binding.product_details_large_header_icon.setImageDrawable(drawableAdditionInfoImg)
                    }
                }
            }
        } else {
            binding.product_details_header_icon.visible()
            binding.product_details_header_icon.setIcon(productData.value)
        }

        bindTitle()
        bindSubtitle()

        // Called after the observer is attached, so the states it triggers are rendered.
        reload()
    }

    private fun handleState(state: OperationResult<List<ProductDetails>>) {
        when(state) {
            is OperationResult.Success -> {
                val data = transformData(state.value)
                if (data.isEmpty()) {
                    binding.loadingErrorView.showNoContent(
                        languageApi("ProductDetails", "noData"),
                        "StyleableTextView.ErrorMessage",
                        "ic_error_no_content.png"
                    )
                } else {
                    showData(data)
                }
            }
            is OperationResult.Error ->
                binding.loadingErrorView.showError(state.error, refreshHandler = ::reload)
            is OperationResult.Loading ->
                binding.loadingErrorView.showLoading()
        }
    }

    open fun showData(data: List<Any>) {
        binding.loadingErrorView.showContent()
        binding.product_details_recycler_view.apply {
            this.show()

            // A new layout manager and adapter are built on every Success, so each update replaces
            // the whole list. Clicks forward only the item to onItemClick.
            layoutManager = LinearLayoutManager(context)
            adapter = ProductDetailsAdapter(data) { _, item -> onItemClick(item) }
            hasFixedSize()
        }
    }

    open fun bindTitle() {
        // The primary header text comes from productData.subtitle. Subclasses can override this.
        binding.product_details_header_primary_text.text = productData.subtitle
    }

    open fun bindSubtitle() {
        binding.product_details_header_secondary_text.text = productData.actionIcon
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
