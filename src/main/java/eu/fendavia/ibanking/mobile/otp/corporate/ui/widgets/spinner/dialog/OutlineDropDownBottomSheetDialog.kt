/*
 * Shows a bottom sheet listing spinner items, optionally with a search field, and reports the
 * tapped item to a listener before closing itself. newInstance packs the items, the preselected
 * id, the search flag and the title into the fragment arguments. onViewCreated reads them back,
 * builds the adapter and list through initData, and calls initSearch when search is on. initSearch
 * sends each text change to the adapter's filter. Selection only works once a listener has been
 * set through the setter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DropDownBottomSheetBinding
import app.image.ImageSource
import storage.SecureStorage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import extensions.withArgs
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.adapter.OutlineDropDownBottomSheetAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem
import utils.DimensionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class OutlineDropDownBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; onViewCreated and the search setup depend on it, so touching it
     * earlier throws.
     */
    internal lateinit var binding: DropDownBottomSheetBinding

    /**
     * Read from the arguments and handed to the adapter so it can mark the current choice.
     */
    lateinit var selectedId: String

    private var items: List<OutlineDropDownSpinnerItem>? = listOf()

    private var search: Boolean = false

    private var title: String = ""

    /**
     * While this is null, tapping an item neither reports anything nor closes the sheet.
     */
    private var itemSelectedListener: OutlineDropDownSpinnerSelectedListener? = null

    /**
     * Created in initData; the search watcher filters through this same instance.
     */
    internal lateinit var itemsAdapter: OutlineDropDownBottomSheetAdapter

    val languageApi: SecureStorage by inject()

    val imageApi: ImageSource by inject()

    private fun initData() {
        // The adapter's click callback notifies the listener first and only then dismisses, so the
        // listener sees the choice while the sheet is still attached.
        itemsAdapter = OutlineDropDownBottomSheetAdapter(items!!, selectedId) { _, item ->
            itemSelectedListener?.let {
                it.onSelected(item)
                this@OutlineDropDownBottomSheetDialog.dismiss()
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The safe cast skips the peek setup if the dialog is not a BottomSheetDialog.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        // PEEK_HEIGHT_AUTO lets the behavior size the collapsed sheet from its content, and true
        // animates the change.
        bottomSheetDialog?.behavior?.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, true)
        return dialog
    }

    private fun initSearch() {
        binding.searchLayout.show()
        binding.recyclerView.layoutParams.height = DimensionUtils.toPx(0)
        // The icon is loaded on the IO dispatcher and assigned back on the main thread; the
        // coroutine is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            binding.searchLayout.apply {
                endIconMode = TextInputLayout.END_ICON_CUSTOM
                endIconDrawable = withContext(Dispatchers.IO) {
                    imageApi.loadImage("ic_search.png")
                }
            }
        }
        // The hint colour changes only when the field gains focus and is not reset when focus is
        // lost.
        binding.etSearch.setOnFocusChangeListener { _, b ->
            if (b) binding.searchLayout.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    Color.parseColor(
                        "#52AE30"
                    )
                )
            )
        }

        // The same title argument serves as the search hint.
        binding.searchLayout.hint = title

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Every edit re-runs the adapter's filter with the full current text.
                itemsAdapter.filter.filter(editable)
                // Filter results are published asynchronously, so after clearing the field the
                // list waits 500 ms before scrolling to the top.
                if (editable?.isEmpty() == true) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        // bring the list back to its first item
                        binding.recyclerView.layoutManager?.scrollToPosition(0)
                    }, 500)
                }
            }
        })
    }

    override fun getTheme() = eu.fendavia.iBanking.mobile.SOG.Corporate.R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DropDownBottomSheetBinding.inflate(inflater, container)

        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All four argument keys are written by newInstance, so arguments must come from there.
        items = arguments?.get(BUNDLE_ARGS_ITEMS) as List<OutlineDropDownSpinnerItem>

        // The non-null assertion throws if the id argument is absent.
        selectedId = arguments?.getString(BUNDLE_ARGS_SELECTED_ID)!!

        // A missing flag falls back to no search.
        search = arguments?.getBoolean(SEARCH) ?: false

        title = arguments?.getString(SEARCH_TITLE)!!

        // The list is only built when the items argument was present.
        if (items != null) {
            lifecycleScope.launch {
                initData()
            }
        }

        if (search) {
            initSearch()
        }
    }

    /**
     * Set this before the user can tap an item, or the selection is lost.
     */
    fun setOutlineDropDownSpinnerSelectedListener(outlineDropDownSpinnerSelectedListener: OutlineDropDownSpinnerSelectedListener) {
        this.itemSelectedListener = outlineDropDownSpinnerSelectedListener
    }

    companion object {
        fun newInstance(
            items: List<OutlineDropDownSpinnerItem>,
            selectedId: String,
            showSearch: Boolean = false,
            searchTitle: String = ""
        ) = OutlineDropDownBottomSheetDialog().withArgs {
            // The items are copied into an ArrayList because the Bundle stores a parcelable array
            // list, so each item must be Parcelable.
            putParcelableArrayList(BUNDLE_ARGS_ITEMS, ArrayList(items))
            putString(BUNDLE_ARGS_SELECTED_ID, selectedId)
            putBoolean(SEARCH, showSearch)
            putString(SEARCH_TITLE, searchTitle)
        }
    }
}
