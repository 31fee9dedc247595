/*
 * Shows a frameless completion dialog for a finished workflow and sends the user onward when it
 * closes. onCreateView inflates the layout and wires its views into a DorneVelBinding.
 * onViewCreated reads the fragment arguments, picks the texts from two optional parcelables and
 * makes both buttons dismiss the dialog. onDismiss then uses whichever parcelable was stored to
 * choose the navigation target, so the route only follows the arguments once onViewCreated has
 * read them. A saving-goal insert result, observed from a view model, can also show a success or
 * error bottom sheet, and the success sheet dismisses the dialog.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.binding.DorneVelBinding
import app.core2.OperationResult
import app.db.config.DbCurrencyCodebook
import navigation.navigate
import dialogs.DialogHelper
import com.seldedex.holos.data.local.dao.SystemParamsDao
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.InsertSavingGoalViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.SavingsConfirmArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.ibanking.mobile.otp.corporate.ui.rename.ManageRetailAccountCustomNameViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import storage.SecureStorage

class WorkflowCompletedDialog: DialogFragment() {
   /**
    * Set in onCreateView; onViewCreated and its click listeners read it, so they depend on
    * onCreateView having run first.
    */
   private lateinit var binding: DorneVelBinding
   val languageApi: SecureStorage by inject()
   private val systemParamsDao: SystemParamsDao by inject()
   private lateinit var currencyCodebook: List<DbCurrencyCodebook>
   /**
    * Read from the "savingsGoalData" argument in onViewCreated; when non-null it takes priority
    * over savingGoal, both for the texts and for the route in onDismiss.
    */
   private var savingsConfirmArgs: SavingsConfirmArgs? = null
   /**
    * Read from the "standingOrderProcessStartData" argument; onDismiss passes it on under the
    * "destinationData" key.
    */
   private var savingGoal: SavingGoal? = null
   private val insertSavingGoalViewModel: InsertSavingGoalViewModel by viewModel()
   private val manageRetailAccountCustomNameViewModel: ManageRetailAccountCustomNameViewModel by viewModel()

   /**
    * Starts empty, so the lateinit field is already initialised before the IO load in
    * onViewCreated finishes, and it stays empty if that load throws.
    */
   init {
      currencyCodebook = emptyList()
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? {
      // Inflate the layout for this dialog fragment
      val view: View = inflater.inflate(R.layout.dialog_workflow_completed, container, false)
      // Every child view of the layout is required
      fun missingView(id: Int) =
         NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
      // Each lookup throws an exception naming the resource, so a layout without any of these
      // views fails here rather than at a later use.
      val back = view.findViewById<StyleableImageButton>(R.id.back)
         ?: throw missingView(R.id.back)
      val backToHome =
         view.findViewById<StyleableMaterialButton>(R.id.back_to_home)
            ?: throw missingView(R.id.back_to_home)
      // The cast throws ClassCastException if the layout root is not a StyleableConstraintLayout;
      // the root is passed to the binding twice, in the first and fourth positions.
      val myInflatedView = view as StyleableConstraintLayout
      val message = view.findViewById<StyleableTextView>(com.karumi.dexter.R.id.message)
         ?: throw missingView(com.karumi.dexter.R.id.message)
      val subtitle = view.findViewById<StyleableTextView>(R.id.subtitle)
         ?: throw missingView(R.id.subtitle)
      val successImageView = view.findViewById<StyleableImageView>(R.id.success_image_view)
         ?: throw missingView(R.id.success_image_view)
      val title = view.findViewById<StyleableTextView>(com.karumi.dexter.R.id.title)
         ?: throw missingView(com.karumi.dexter.R.id.title)
      this.binding = DorneVelBinding(
         myInflatedView, back, backToHome, myInflatedView, message, subtitle, successImageView, title)
      return binding.root
   }

   override fun onDismiss(dialog: DialogInterface) {
      super.onDismiss(dialog)
      // Checks run in order: savingsConfirmArgs first, then savingGoal, otherwise the dashboard.
      // Both fields are still null if the dialog is dismissed before onViewCreated reads the
      // arguments, which sends the user to the dashboard.
      if (savingsConfirmArgs != null) {
         navigate(graphId = R.id.saving_goals_nav_graph)
         return
      }
      // When savingGoal is set, the saving goals graph receives it as "destinationData", with the
      // solteTecDetailsFragment id as "destination".
      val standingOrderContractData = savingGoal?.let {
         bundleOf(
            "destinationData" to it,
            "destination" to R.id.solteTecDetailsFragment
         )
      } ?: run {
         // With neither parcelable, this navigates to the dashboard graph with popUpTo set to that
         // graph and inclusive true, then returns so the bundle navigation below is skipped.
         navigate(
            graphId = R.id.dashboard_nav_graph,
            popUpToId = R.id.dashboard_nav_graph,
            inclusive = true
         )
         return
      }
      navigate(
         graphId = R.id.saving_goals_nav_graph,
         args = standingOrderContractData
      )
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // The observer is bound to viewLifecycleOwner, so it stops with the view. Loading results
      // are ignored, and an error whose message is null shows nothing.
      insertSavingGoalViewModel.liveData.observe(viewLifecycleOwner) {
         when (it) {
            is OperationResult.Error -> {
               val errorMessage = it.error.message
               if (errorMessage != null) {
                  DialogHelper.showRejectedBottomSheet(
                     this,
                     languageApi.getText("General", "error"),
                     errorMessage,
                     languageApi.getText("General", "ok")
                  )
               }
            }

            is OperationResult.Loading -> {

            }

            is OperationResult.Success -> {
               // If no args are present, the title and the account number both fall back to empty
               // strings.
               manageRetailAccountCustomNameViewModel.manageRetailAccountCustomName(
                  savingsConfirmArgs?.title ?: "", savingsConfirmArgs?.accountNumber ?: ""
               )
               // Dismissing from this sheet's callback triggers onDismiss, which then routes by
               // the stored args.
               DialogHelper.showSuccessBottomSheetWithCallback(
                  this,
                  languageApi.getText("SolteTec", "successMessageTitle"),
                  String.format(
                     languageApi.getText("SolteTec", "savingGoalCreateSuccess"),
                     savingsConfirmArgs?.title
                  ),
                  languageApi.getText("General", "ok")
               ) {
                  dismiss()
               }
            }
         }
      }
      val message = arguments?.getString("message")
      // This text is overwritten below whenever either parcelable is present, so "message" only
      // shows when neither one is passed.
      message?.let { (binding.titleText as TextView).text = it }

      savingsConfirmArgs = arguments?.getParcelable("savingsGoalData")
      savingGoal = arguments?.getParcelable("standingOrderProcessStartData")

      if (savingsConfirmArgs != null) {
         // The load runs on IO in the fragment's lifecycleScope and may finish after the texts
         // below are set; its result is only stored in currencyCodebook.
         lifecycleScope.launch {
            try {
               currencyCodebook = withContext(Dispatchers.IO) {
                  systemParamsDao.loadAllParams()
               }
            } catch (e: Exception) {
               // The codebook stays empty when loading fails
            }
         }
         (this.binding.titleText as TextView).text =
            languageApi.getText("Forms", "avistaPfmWorkflowSuccessMessage")
         (this.binding.errorView as TextView).text =
            languageApi.getText("Forms", "createPfmAvistaDeposit")
      } else if (savingGoal != null) {
         (this.binding.titleText as TextView).text = languageApi.getText("DigitalBank", "standingOrderContractSuccessTitle")
         (this.binding.errorView as TextView).text =
            languageApi.getText("General", "ok")
      }

      // Both buttons only dismiss; the destination is chosen in onDismiss. The button under the
      // texts (back_to_home) is this binding variant's errorView.
      binding.errorView.apply {
         setOnClickListener {
            dismiss()
         }
      }

      binding.backButton.apply {
         setOnClickListener {
            dismiss()
         }
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // setStyle must be called before the dialog is created, which is why it sits in onCreate;
      // STYLE_NO_FRAME removes the frame and LocationSearchDialog is applied as the theme.
      setStyle(STYLE_NO_FRAME, R.style.LocationSearchDialog)

   }
}
