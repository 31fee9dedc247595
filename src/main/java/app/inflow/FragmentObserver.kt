/*
 * Routes asynchronous results to screen-specific handlers: each FragmentObserver pairs an integer
 * id with a target object, and onChanged switches on that id, casts the target to one particular
 * fragment or dialog and reacts to an OperationResult. Most branches share one shape: Loading
 * shows a spinner or loading view, Error surfaces the error's message, and Success unpacks
 * result.value, stores it on the target and fills views or navigates. Several ids instead hand the
 * whole result to a static handler on the target's class. The same object also serves as an
 * activity-result callback that always targets a LoanMenuFragment, and as a map location listener
 * that feeds a LocationLiveData. Whoever creates it must pair each id with a target of the
 * matching type, because every path casts target without checking.
 */
package app.inflow

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.details.InflowDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.UnprocessedInflowsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFifthFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFourthFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.list.InsurancesListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelMobileSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.RetailUniqaSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesApiKeyFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.outgoing.InvoicesOutgoingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.received.InvoicesReceivedFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.settings.InvoicesSettingsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetApiKeyResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu.LoanMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.details.LoanDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.LoansListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.LoansAnnuityPlanFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.menu.other.OtherMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.ui.P2PSendFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.confirmation.DordaLorConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.confirmation.InternalTransferConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.confirmation.EvneTorConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.success.IpsPaymentSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show.IpsShowFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.limit.change.PaymentLimitChangeBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation.DorneVelConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation.PaymentOrderConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.PaymentOrderDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PersistOrderInCoreSystemV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderUnauthorizedResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.update.dialog.ManageBudgetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog.ManageReminderDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.dialog.CategoriesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createSuccessAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView
import dialogs.DialogHelper
import app.core2.AmountFormatter
import app.core2.OperationResult
import endpoint.ApiUrl
import app.ui.adapters.DropdownAdapter
import app.insurances.ActionClickListener
import app.evnetor.EvneTorConfirmationAction
import app.internaltransfer.confirmation.InternalTransferConfirmationToSuccessAction
import app.payment.PaymentConfirmationAdapter
import org.greenrobot.eventbus.EventBus
import tallavan.uploadeddocuments.UploadedDocumentsAdapter
import paymentsummary.OrderConfirmationRows
import paymentlimit.PaymentLimitChangeEvent
import locations3.LocationLiveData
import appstatus.AppStatus
import common.DialogFactory
import com.google.android.gms.maps.GoogleMap
import resource.ResourceListener
import dates.DateUtils
import bundles.BundleUtils

/**
 * Shared callback that forwards observed results to the screen selected by [id].
 */
class FragmentObserver(
    val id: Int,
    val target: Any?,
) : Observer<Any?>,
  ActivityResultCallback<Any?>,
  GoogleMap.OnMyLocationChangeListener,
  ResourceListener {
  /**
   * Ignores id, so target must be a LocationLiveData whatever id was given. Null locations from
   * the map are dropped and nothing is passed on for them.
   */
  override fun onMyLocationChange(location: Location?) {
    val liveData = target as LocationLiveData
    if(location != null) {
      liveData.j(location)
    }
  }

  /**
   * Needed because result.value is cast to parameterised lists such as List<PfmTag>, whose element
   * types cannot be checked at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onChanged(result: Any?) {
    // Each branch casts target to the type it expects, so an id paired with the wrong target
    // throws ClassCastException on the first emission. A null result, or one that is not an
    // OperationResult, matches no inner case and is ignored, although the target cast has already
    // run by then.
    when(id) {
      // Success hides progress and sends the uploaded documents either to the empty view or to the
      // recycler's adapter.
      0 -> {
        val fragment = target as InflowDetailsFragment
        when(result) {
          is OperationResult.Success<*> -> {
            // The cast is unchecked; the elements are only stored and handed to the adapter, never
            // read here.
            val documents = result.value as List<Nothing>?
            fragment.hideProgress()
            // A null value only hides progress and leaves the views as they were. An empty list
            // swaps the recycler for the empty view, and a non-empty list goes to the existing
            // adapter.
            if(documents != null) {
              fragment.uploadedDocuments = documents
              if(documents.isEmpty()) {
                fragment.binding.documentsRecycler.hideView()
                fragment.binding.emptyView.showView()
              } else {
                // Assumes an UploadedDocumentsAdapter is already attached to the recycler.
                // notifyDataSetChanged redraws every row because the adapter receives a whole new
                // list.
                val adapter = fragment.binding.documentsRecycler.adapter as UploadedDocumentsAdapter
                adapter.documents = documents
                adapter.notifyDataSetChanged()
              }
            }
          }

          is OperationResult.Error -> {
            fragment.showErrorDialog(result.error)
          }

          is OperationResult.Loading -> {
            fragment.showProgress()
          }
        }
      }

      1 -> {
        val fragment = target as UnprocessedInflowsFragment
        when(result) {
          is OperationResult.Success<*> -> {
            val items = result.value as List<Nothing>?
            if(items.isNullOrEmpty()) {
              BaseFragment.showEmptyState(fragment)
              fragment.setupList(null)
            } else {
              fragment.showContent(items)
            }
          }

          is OperationResult.Error -> {
            fragment.showLoadingError(result.error)
          }

          is OperationResult.Loading -> {
            fragment.showLoadingView()
          }
        }
      }

      // Success does not end this flow. It shows the progress bar again and sends the order stored
      // on the fragment, with null type or envelope replaced before the call.
      2 -> {
        val fragment = target as InsurancesGeneraliFifthFragment
        when(result) {
          is OperationResult.Success<*> -> {
            fragment.ui.progressBar.show()
            fragment.paymentsViewModel.sendOrder(fragment.orderType ?: "", fragment.orderEnvelope ?: "")
          }

          is OperationResult.Error -> {
            fragment.showError(result.error)
          }

          is OperationResult.Loading -> {
            fragment.showLoadingView()
          }
        }
      }

      3 -> {
        val fragment = target as InsurancesGeneraliFourthFragment
        (fragment.ui.progressBar as ProgressBar).hide()
        when(result) {
          is OperationResult.Success<*> -> {
            val policy = result.value as DeltaGeneraliTravelMobileSOG?
            policy?.xmlId
            // The policy number and password are stored on the fragment for later steps. If the
            // value is null, both fields become null and the accounts request still runs.
            fragment.referenceNumber = policy?.policyNo
            fragment.password = policy?.password
            (fragment.ui.progressBar as ProgressBar).show()
            fragment.paymentsViewModel.getAccounts("RSDDGI")
          }

          is OperationResult.Error -> {
            fragment.showErrorDialog(result.error)
          }

          is OperationResult.Loading -> {
            fragment.showLoadingView()
          }
        }
      }

      4 -> {
        val fragment = target as InsurancesListFragment
        // As with id 3, the progress bar is hidden on every emission, before the result type is
        // checked.
        fragment.ui.progressBar.hide()
        when(result) {
          is OperationResult.Success<*> -> {
            val list = result.value as List<*>?
            if(list.isNullOrEmpty()) {
              fragment.ui.uniqaCard.setVisibility(8)
            } else {
              // Throws ClassCastException if the first element is not the expected response type.
              fragment.uniqaSog = list[0] as RetailUniqaSOG
              fragment.ui.uniqaCard.setVisibility(0)
              // Click handling uses the same id-dispatch pattern, with the fragment as target and
              // a fixed id of 3.
              fragment.ui.uniqaCard.setOnClickListener(ActionClickListener(3, fragment))
            }
          }

          is OperationResult.Error -> {
            fragment.showLoadingError(result.error)
          }

          is OperationResult.Loading -> {
            fragment.showLoadingView()
          }
        }
      }

      // Ids 5 to 7 pass the whole result to a static handler on the target's class. A value that
      // is not an OperationResult throws at the cast, while null is passed through unchanged.
      5 -> InvoicesApiKeyFragment.handleApiKeyResult(target as InvoicesApiKeyFragment, result as OperationResult<*>?)
      6 -> InvoicesOutgoingFragment.handleCheckSyncInvoices(target as InvoicesOutgoingFragment, result as OperationResult<*>?)
      7 -> InvoicesReceivedFragment.handleSyncCheckResult(target as InvoicesReceivedFragment, result as OperationResult<*>?)
      8 -> {
        val fragment = target as InvoicesSettingsFragment
        when(result) {
          is OperationResult.Loading -> {
            fragment.showProgress()
          }

          is OperationResult.Success<*> -> {
            // A null response or a null key still overwrites both the stored apiKey and the text
            // in the input, so neither keeps a previous key.
            val response = result.value as GetApiKeyResponse?
            fragment.hideProgress()
            val apiKey = response?.apiKey ?: ""
            fragment.apiKey = apiKey
            fragment.binding.apiKeyInput.setText(apiKey)
          }

          is OperationResult.Error -> {
            fragment.showApiKeyError(result.error)
          }
        }
      }

      // Uses the fragment's dialog field as the loading indicator. Loading creates and shows a
      // dialog, and both Success and Error dismiss whichever dialog is stored there.
      10 -> {
        val fragment = target as LoanDetailsFragment
        if(result is OperationResult.Success<*>) {
          val documents = result.value as List<*>?
          fragment.dialog?.dismiss()
          if(documents != null) {
            // Only the first document string is used. A missing or null first item falls back to
            // empty, which skips the save picker and ends at showPdfError.
            val pdfDocument = documents.getOrNull(0) as String? ?: ""
            fragment.pdfDocument = pdfDocument
            if(pdfDocument.isNotEmpty()) {
              try {
                val pattern = fragment.languageApi.getText("LoansAnnuityPlan", "annuityPlanDownloadedFileName")
                // The translated text is a format pattern that receives the current time in
                // dd.MM.yyyy_HH:mm:ss form. For example, a pattern ending in %s yields a name that
                // carries that timestamp.
                val fileName = String.format(pattern, BundleUtils.formatDate(DateUtils.now(), "dd.MM.yyyy_HH:mm:ss"))
                // Opens the system create-document picker for a PDF. pdfDocument is stored on the
                // fragment before the launch, so it outlives this callback.
                val createPdfActivityIntent = Intent("android.intent.action.CREATE_DOCUMENT").apply {
                  addCategory("android.intent.category.OPENABLE")
                  type = "application/pdf"
                  putExtra("android.intent.extra.TITLE", fileName)
                }
                fragment.documentLauncher.launch(createPdfActivityIntent)
                // Returning here skips showPdfError. Any exception while building or launching the
                // intent falls through to that error instead.
                return
              } catch(e: Exception) {
                // reported by the error below
              }
            }
            // Reached for an empty document string or a failed launch. A null list reaches neither
            // the picker nor this error.
            fragment.showPdfError()
          }
        } else if(result is OperationResult.Error) {
          val error = result.error
          fragment.dialog?.dismiss()
          val message = error.message
          // An error without a message only dismisses the dialog and shows nothing.
          if(message != null) {
            DialogHelper.showErrorDialog(fragment, fragment.getTranslation("General", "error"), message, fragment.getTranslation("General", "ok"))
          }
        } else if(result is OperationResult.Loading) {
          val context = fragment.context
          // Without a context no dialog is built, so dialog is set to null and nothing is shown.
          val loadingDialog = if(context != null) {
            DialogFactory.createLoadingDialog(context)
          } else {
            null
          }
          fragment.dialog = loadingDialog
          loadingDialog?.show()
        }
      }

      11 -> {
        val fragment = target as LoansListFragment
        when(result) {
          is OperationResult.Success<*> -> {
            val loans = result.value as List<Nothing>?
            fragment.loans = loans
            // loans is stored even when null. A null or empty result shows the empty state and
            // clears the list with showLoanList(null).
            if(loans.isNullOrEmpty()) {
              BaseFragment.showEmptyState(fragment)
              fragment.showLoanList(null)
            } else {
              fragment.showContent(loans)
            }
          }

          is OperationResult.Error -> {
            fragment.showLoadingError(result.error)
          }

          is OperationResult.Loading -> {
            fragment.showLoadingView()
          }
        }
      }

      12 -> {
        // Declared as BaseFragment, so the calls below resolve against BaseFragment's members.
        // Unlike ids 1 and 11, an empty plan shows the empty state but clears no list.
        val fragment: BaseFragment = target as LoansAnnuityPlanFragment
        when(result) {
          is OperationResult.Success<*> -> {
            val plan = result.value as List<Nothing>?
            if(plan.isNullOrEmpty()) {
              BaseFragment.showEmptyState(fragment)
            } else {
              fragment.showContent(plan)
            }
          }

          is OperationResult.Error -> {
            fragment.showLoadingError(result.error)
          }

          is OperationResult.Loading -> {
            fragment.showLoadingView()
          }
        }
      }

      15 -> {
        val fragment = target as OtherMenuFragment
        // Only Success matters here, and its value is not read. It posts a navigation event to the
        // app status; Loading and Error are ignored.
        if(result is OperationResult.Success<*>) {
          fragment.otpViewModel.updateAppStatus(AppStatus.NavigationEvent)
        }
      }

      16 -> {
        val fragment = target as P2PSendFragment
        when(result) {
          is OperationResult.Success<*> -> {
            // The cast allows null, so renderState receives whatever URL the success carried, null
            // included.
            fragment.renderState(result.value as ApiUrl?)
          }

          is OperationResult.Error -> {
            // The web view is hidden on error even when there is no message to show.
            val message = result.error.message
            if(message != null) {
              (fragment.binding.loadingErrorView as LoadingErrorView).showError(message)
            }

            (fragment.binding.webView as WebView).hide()
          }

          is OperationResult.Loading -> {
            (fragment.binding.loadingErrorView as LoadingErrorView).showLoading()
            (fragment.binding.webView as WebView).hide()
          }
        }
      }

      17 -> {
        val fragment = target as DordaLorConfirmationFragment
        if(result is OperationResult.Success<*>) {
          // The next step depends on the payment's authentication type code: NOAUTH confirms
          // directly, MTKRO opens token confirmation and FPMTK asks for a fingerprint. Any other
          // code leaves the screen as it is.
          when(fragment.getPaymentViewModel().getPaymentData().authenticationTypeCode) {
            "NOAUTH" -> fragment.confirmPayment(null)
            "MTKRO" -> fragment.openTokenConfirmation()
            "FPMTK" -> fragment.showFingerprintDialog()
          }
        } else if(result is OperationResult.Error) {
          // The confirm button and progress bar are reset before navigating to the failure screen,
          // which receives an empty bundle.
          fragment.binding.confirmButton.show()
          fragment.binding.progressBar.hide()
          NavHostFragment.findNavController(fragment).navigate(R.id.action_dordaLorConfirmationFragment_to_CASSFailureFragment, Bundle(), null, null)
        } else if(result is OperationResult.Loading) {
          fragment.showConfirmationLoading()
        }
      }

      18 -> {
        val fragment = target as InternalTransferConfirmationFragment
        // Success offers two options on the success screen, Repeat and NewTransfer, each with a
        // translated label. It passes them together with the order and the template and
        // standing-order flags from the nav args.
        if(result is OperationResult.Success<*>) {
          val response = result.value as PersistOrderInCoreSystemV4Response?
          fragment.binding.confirmButton.show()
          fragment.binding.progressBar.hide()
          val navController = NavHostFragment.findNavController(fragment)
          val languageApi = fragment.languageApi
          val repeatText = languageApi.getText("InternalTransfer.Success", "repeatTransaction")
          val option1 = OptionItem("Repeat", "ic_ponovi_placanje.png", repeatText, null)
          val newTransferText = languageApi.getText("InternalTransfer.Success", "newTransfer")
          val option2 = OptionItem("NewTransfer", "ic_interni_prenos.png", newTransferText, null)
          // The option list is converted to an array because the navigation action takes one.
          val options = AmountFormatter.listOfItems(arrayOf(option1, option2)).toTypedArray()
          val order = fragment.getNavArgs().order
          val isTemplate = fragment.getNavArgs().isTemplate
          val isStandingOrder = fragment.getNavArgs().isStandingOrder
          navController.navigate(InternalTransferConfirmationToSuccessAction(options, order, isTemplate, isStandingOrder))
        } else if(result is OperationResult.Error) {
          val error = result.error
          fragment.binding.confirmButton.show()
          fragment.binding.progressBar.hide()
          val errorMessage = error.message
          // Without an error message nothing navigates, but the button and progress bar are still
          // reset. The failure screen offers only NewTransfer.
          if(errorMessage != null) {
            val navController = NavHostFragment.findNavController(fragment)
            val languageApi = fragment.languageApi
            val newTransferText = languageApi.getText("InternalTransfer.Success", "newTransfer")
            val options = listOf(OptionItem("NewTransfer", "ic_interni_prenos.png", newTransferText, null)).toTypedArray()
            // The arguments go in a raw Bundle under the keys options and errorMessage, not
            // through a generated action.
            val args = Bundle().apply {
              putParcelableArray("options", options)
              putString("errorMessage", errorMessage)
            }
            navController.navigate(R.id.action_internalTransferConfirmationFragment_to_internalTransferFailedFragment, args, null, null)
          }
        } else if(result is OperationResult.Loading) {
          fragment.showTransferLoading()
        }
      }

      19 -> {
        val fragment = target as EvneTorConfirmationFragment
        if(result is OperationResult.Success<*>) {
          val response = result.value as SendClientOrderUnauthorizedResponse?
          if(response != null) {
            val navController = NavHostFragment.findNavController(fragment)
            val languageApi = fragment.languageApi
            val isCorporateAuthorized = fragment.storage.isCorporateAuthorized()
            val newPaymentText = languageApi.getText("IPS.Scan.Success", "newPayment")
            val newPaymentOption = OptionItem("NewTransfer", "ic_ips_placanje.png", newPaymentText, null)
            val items = AmountFormatter.mutableListOfItems(arrayOf(newPaymentOption))
            // Corporate-authorized users get three options in this order: Download, NewTransfer,
            // PaymentOverview, because Download is inserted at index 0 and PaymentOverview is
            // appended. Everyone else gets NewTransfer alone.
            if(isCorporateAuthorized) {
              val downloadText = languageApi.getText("IPS.Scan.Success", "downloadReceipt")
              items.add(0, OptionItem("Download", "ic_preuzmi_potvrdu.png", downloadText, null))
              val overviewText = languageApi.getText("IPS.Scan.Success", "paymentOverview")
              items.add(OptionItem("PaymentOverview", "ic_lista_placanja.png", overviewText, null))
            }
            val options = items.toTypedArray()
            val ipsData = fragment.getNavArgs().ipsData
            val callbackUrl = fragment.getNavArgs().deeplinkCallbackUrl
            // The IPS data, the send response and the deeplink callback URL are all passed on to
            // the success screen.
            navController.navigate(EvneTorConfirmationAction(options, ipsData, response, callbackUrl))
          }
        } else if(result is OperationResult.Error) {
          fragment.binding.confirmButton.show()
          fragment.binding.progressBar.hide()
          // Error re-enables the confirm adapter that Loading disabled. The two branches toggle
          // the button, the progress bar and the adapter in opposite directions.
          fragment.getConfirmAdapter().enabled = true
          val message = result.error.message
          if(message != null) {
            val navController = NavHostFragment.findNavController(fragment)
            val languageApi = fragment.languageApi
            val newPaymentText = languageApi.getText("IPS.Scan.Success", "newPayment")
            val options = listOf(OptionItem("NewTransfer", "ic_ips_placanje.png", newPaymentText, null)).toTypedArray()
            val callbackUrl = fragment.getNavArgs().deeplinkCallbackUrl
            val args = Bundle().apply {
              putParcelableArray("options", options)
              putString("errorMessage", message)
              // The callback URL may be null and goes into the bundle as it is.
              putString("deeplinkCallbackUrl", callbackUrl)
            }
            navController.navigate(R.id.action_evneTorConfirmationFragment_to_ipsPaymentFailureFragment, args, null, null)
          }
        } else if(result is OperationResult.Loading) {
          fragment.binding.confirmButton.hide()
          fragment.binding.progressBar.show()
          fragment.getConfirmAdapter().enabled = false
        }
      }

      20 -> {
        val fragment = target as IpsPaymentSuccessFragment
        when(result) {
          is OperationResult.Success<*> -> {
            val pdfContent = result.value as String?
            fragment.hideProgress()
            // Null content only hides progress. Otherwise the PDF is stored and the save picker
            // suggests a file name made of a fixed prefix and the payment reference.
            if(pdfContent != null) {
              fragment.pdfDocument = pdfContent
              try {
                val sentOrdersDomesticFlat = fragment.navArgs.paymentDetails.sentOrdersDomesticFlat
                val title = "Placanje" + sentOrdersDomesticFlat?.reference
                val createPdfActivityIntent = Intent("android.intent.action.CREATE_DOCUMENT").apply {
                  addCategory("android.intent.category.OPENABLE")
                  type = "application/pdf"
                  putExtra("android.intent.extra.TITLE", title)
                }
                fragment.documentLauncher.launch(createPdfActivityIntent)
              } catch(e: Exception) {
                // Unlike id 10, a failed launch here shows a translated save error directly.
                fragment.showError(fragment.translate("pdfSaveError"))
              }
            }
          }

          is OperationResult.Error -> {
            val error = result.error
            fragment.hideProgress()
            val message = error.message
            if(message != null) {
              fragment.showError(message)
            }
          }

          is OperationResult.Loading -> {
            fragment.showProgress()
          }
        }
      }

      21 -> IpsShowFragment.handleQrContentResult(target as IpsShowFragment, result as OperationResult<*>?)
      22 -> {
        // There is no Loading case. Success and Error both dismiss the sheet and show an alert
        // through the parent fragment manager, so the alert is attached outside the sheet being
        // dismissed.
        val fragment = target as PaymentLimitChangeBottomSheet
        when(result) {
          is OperationResult.Success<*> -> {
            val limits = result.value as List<*>?
            EventBus.getDefault().postSticky(PaymentLimitChangeEvent())
            createSuccessAlertBottomSheetDialog(IPSDataMapper.getTranslations().getText("Insurances", "successTitle"), IPSDataMapper.getTranslations().getText("StandardPayment.Landing", "successfulLimitChange"), IPSDataMapper.getTranslations().getText("General", "ok"), "img_izvrseno.png").show(fragment.parentFragmentManager, "")
            fragment.dismiss()
          }

          is OperationResult.Error -> {
            val error = result.error
            fragment.dismiss()
            createErrorAlertBottomSheetDialog(IPSDataMapper.getTranslations().getText("General", "error"), error.message.toString(), IPSDataMapper.getTranslations().getText("General", "ok"), "img_odbijen.png").show(fragment.parentFragmentManager, "")
          }
        }
      }

      23 -> {
        val fragment = target as DorneVelConfirmationFragment
        when(result) {
          is OperationResult.Success<*> -> {
            // The currency list is a codebook used to replace currency codes with labels before
            // the confirmation rows are built.
            val currencies = result.value as List<GetCurrencyCodeCodebookResponse>?
            fragment.hideProgress()
            if(currencies != null) {
              val order = fragment.getArgs().order
              // The order and packages cases are checked independently. If both are present, the
              // packages rows replace the order rows, because rows is reassigned.
              var rows = if(order != null) {
                // show the codebook label in place of the currency code
                val currency = currencies.firstOrNull { it.currencyCode == order.currencyCode }
                // Falls back from the codebook label to the code itself, and then to empty. For
                // example, if no entry matches the order's code, the label becomes that code.
                order.currencyLabel = currency?.label ?: order.currencyCode ?: ""
                // The order path requires a commission argument. A null commission throws
                // NullPointerException here.
                OrderConfirmationRows(order = order, commission = fragment.getArgs().commission!!, languageApi = fragment.languageApi, showDetails = fragment.getArgs().showDetails)
              } else {
                null
              }
              val packages = fragment.getArgs().packages
              if(packages != null) {
                val currency = currencies.firstOrNull { it.currencyCode == packages.currencyCode }
                packages.currencyCode = (currency?.label).toString()
                rows = OrderConfirmationRows(packages = packages, languageApi = fragment.languageApi, showDetails = fragment.getArgs().showDetails)
              }
              if(rows != null) {
                val recycler = fragment.binding.detailsRecycler
                // The layout manager and adapter are replaced on every Success, so a repeated
                // emission rebuilds the rows from scratch.
                recycler.layoutManager = LinearLayoutManager(recycler.context)
                val list = rows.buildRows()
                recycler.adapter = PaymentConfirmationAdapter(list, fragment.languageApi)
              }
            }
          }

          is OperationResult.Error -> {
            val error = result.error
            fragment.hideProgress()
            val message = error.message
            if(message != null) {
              DialogHelper.showErrorDialog(fragment, fragment.languageApi.getText("General", "error"), message, fragment.languageApi.getText("General", "ok"))
            }
          }

          is OperationResult.Loading -> {
            fragment.showProgress()
          }
        }
      }

      24 -> {
        val fragment = target as PaymentOrderConfirmationFragment
        if(result is OperationResult.Success<*>) {
          // As with id 15, Success posts a navigation event without reading the value; other
          // states are ignored.
          fragment.sharedViewModel.updateAppStatus(AppStatus.NavigationEvent)
        }
      }

      25 -> PaymentOrderDetailsFragment.handleDetailsResult(target as PaymentOrderDetailsFragment, result as OperationResult<*>?)
      26 -> {
        val fragment = target as BudgetListFragment
        if(result is OperationResult.Success<*>) {
          // Success carries the id of the deleted budget. For example, with rows for budget ids 4,
          // 7 and 9 and a budgetId of 7, index 1 is removed, leaving 4 and 9.
          val budgetId = result.value as Int?
          if(budgetId != null) {
            val adapter = fragment.budgetsAdapter
            val index = adapter.currentList.indexOfFirst { it.budget.id == budgetId }
            if(index != -1) {
              // A copy is edited and resubmitted instead of changing currentList in place. If no
              // row matches, the list is left alone but the success dialog still appears.
              val list = adapter.currentList.toMutableList()
              list.removeAt(index)
              adapter.submitList(list)
            }
            DialogHelper.showSuccessDialog(fragment, fragment.languageApi.getText("BudgetManage", "successMessageTitle"), fragment.languageApi.getText("BudgetManage", "successDeleteMessage"), fragment.languageApi.getText("General", "ok"))
          }
        } else if(result is OperationResult.Error) {
          val message = result.error.message
          if(message != null) {
            DialogHelper.showErrorDialog(fragment, fragment.getTranslation("General", "error"), message, fragment.getTranslation("General", "ok"))
          }
        }
      }

      // Ids 27 and 28 delegate the whole result to static handlers on the dialog classes, just as
      // ids 5 to 7 do.
      27 -> ManageBudgetDialog.onUpdateBudgetsState(target as ManageBudgetDialog, result as OperationResult<*>?)
      28 -> ManageReminderDialog.handleInsertResult(target as ManageReminderDialog, result as OperationResult<*>?)
      else -> {
        // Every id without its own branch ends up here, so the target must then be a
        // CategoriesFilterDialog or the cast throws.
        val dialog = target as CategoriesFilterDialog
        if(result is OperationResult.Success<*>) {
          val tags = result.value as List<PfmTag>?
          if(tags != null) {
            val list = tags.toMutableList()
            // A default PfmTag, copied with the translated show-all label, is inserted at index 0
            // as the first dropdown entry.
            val allTagsItem = PfmTag()
            val allTagsLabel = dialog.getLanguageApi().getText("PfmCategories", "showAllTags")
            list.add(0, allTagsItem.copy(value = allTagsLabel))
            dialog.tags = list
            // Always true here, because the show-all entry was just added.
            if(list.isNotEmpty()) {
              val spinner = dialog.binding.tagSpinner
              spinner.setAdapter(DropdownAdapter(spinner.context, R.layout.transaction_type_item_layout, list, 1))
              val selectedTagId = dialog.data.tagId
              // Tag ids are compared as text. No match gives -1, which Math.max turns into 0,
              // selecting the show-all entry. For example, with tags [all, 12, 30] and a selected
              // id of "30", index 2 is selected.
              val found = dialog.tags.indexOfFirst { selectedTagId == it.tagId.toString() }
              spinner.setSelection(Math.max(0, found))
            }
          }
        }
      }
    }
  }

  /**
   * Ignores id: every activity result goes to LoanMenuFragment, so this callback only works with
   * such a target, and the result must be an ActivityResult or the cast throws.
   */
  override fun onActivityResult(activityResult: Any?) {
    LoanMenuFragment.onDocumentResult(target as LoanMenuFragment, activityResult as ActivityResult)
  }
}
