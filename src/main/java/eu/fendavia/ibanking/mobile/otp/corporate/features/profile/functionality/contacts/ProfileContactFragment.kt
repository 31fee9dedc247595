/*
 * Shows the signed-in user's company and contact profile in two stages. onViewCreated observes two
 * view models and then calls loadProfile, which requests profile data for the session's legal
 * entity. When that request succeeds, onGetUserDataResult fills the company, address, CIN and user
 * fields and then asks contactViewModel for business client data in the current language.
 * onGetBizResult posts the client segment to the default EventBus and fills the branch, contact
 * officer and package sections. It also wires icons that open a map, the dialer, mail or a
 * MoreInfoDialog. The fragment stays registered with EventBus from onCreate until onDestroy.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.ProfileContactBinding
import torranor.TorraNor
import torranor.TorraNorDefaults
import profile.contacts.ProfileContactViewModel
import app.core2.LanguagePreferences
import app.core2.OperationResult
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.ProfileTab
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetBizClientDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetUserDataProfileSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetBizClientDataSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserDataProfileSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.ProfileViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import fragments.GenericBaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resourcesprovider.ResourcesProvider
import session.SessionHolder
import utils.DimensionUtils

/**
 * The type argument declares the result type for GenericBaseFragment, matching the list cast in
 * onGetUserDataResult.
 */
class ProfileContactFragment : GenericBaseFragment<List<GetUserDataProfileSOGResponse>>() {

    /**
     * Assigned in onCreateView. Both result handlers write to it, so they must only run once the
     * view exists, which observing with viewLifecycleOwner in onViewCreated ensures.
     */
    private lateinit var binding: ProfileContactBinding

    /**
     * Koin resolves each injected dependency lazily, on first access rather than at construction.
     */
    private val systemParams: SystemParams by inject()

    private val resourcesProvider: ResourcesProvider by inject()

    /**
     * Its language value is sent as the "Language" entry of the business data request.
     */
    private val languageProvider: LanguagePreferences by inject()

    /**
     * Its liveData carries the result of getUserDataProfile to onGetUserDataResult.
     */
    private val profileViewModel: ProfileViewModel by viewModel()

    /**
     * Provides getBizData, the responseLiveData handled by onGetBizResult, and parseLinks for the
     * package section.
     */
    private val contactViewModel: ProfileContactViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment manager, which adds the returned
        // view itself.
        binding = ProfileContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Handles the first stage. On success it shows the container even before checking the
     * response, so a null list leaves an empty container with no error. Only a successful,
     * non-null first element triggers the second-stage request.
     */
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("SetTextI18n")
    private fun onGetUserDataResult(result: OperationResult<*>) {
        when (result) {
            is OperationResult.Success<*> -> {
                val response = result.value as List<GetUserDataProfileSOGResponse>?
                binding.container.show()
                binding.error.hide()
                binding.progressBar.hide()

                if (response != null) {
                    // Only the first profile entry is displayed; any further entries are ignored.
                    val data = response[ZERO_INDEX]


                    if (data != null) {

                        // Each field below is normalised the same way: null, empty, or the literal
                        // text "null" become "", so no text view ever shows the word null.
                        val legalEntityName =
                            if (data.legalEntityName.isNullOrEmpty() || data.legalEntityName == "null") {
                                ""
                            } else {
                                data.legalEntityName
                            }
                        val street = if (data.street.isNullOrEmpty() || data.street == "null") {
                            ""
                        } else {
                            data.street
                        }
                        val streetNumber =
                            if (data.streetNumber.isNullOrEmpty() || data.streetNumber == "null") {
                                ""
                            } else {
                                data.streetNumber
                            }

                        val name = if (data.name.isNullOrEmpty() || data.name == "null") {
                            ""
                        } else {
                            data.name
                        }
                        val companyIdentityNumber =
                            if (data.companyIdentityNumber.isNullOrEmpty() || data.companyIdentityNumber == "null") {
                                ""
                            } else {
                                data.companyIdentityNumber
                            }

                        val firstName =
                            if (data.firstName.isNullOrEmpty() || data.firstName == "null") {
                                ""
                            } else {
                                data.firstName
                            }
                        val lastName =
                            if (data.lastName.isNullOrEmpty() || data.lastName == "null") {
                                ""
                            } else {
                                data.lastName
                            }
                        val mobileNumber =
                            if (data.mobileNumber.isNullOrEmpty() || data.mobileNumber == "null") {
                                ""
                            } else {
                                data.mobileNumber
                            }

                        binding.companyNameValue.text = legalEntityName

                        // For example, street "Main", number "5" and name "Town" give "Main 5,
                        // Town". When all three are blank the text is " , ".
                        binding.addressValue.text = "$street $streetNumber, $name"

                        binding.cinValue.text = companyIdentityNumber

                        // A missing last name leaves a trailing space, so "Ann" and "null" give
                        // "Ann ".
                        binding.userNameValue.text = "$firstName $lastName"
                        binding.userMobileValue.text = mobileNumber

                        // The business request is chained here, so the branch, officer and package
                        // sections load only after the user profile has loaded successfully.
                        contactViewModel.getBizData(
                            GetBizClientDataSOG(
                                mutableMapOf(
                                    "DataKind" to "",
                                    "Language" to languageProvider.language
                                )
                            )
                        )
                    }
                }
            }

            is OperationResult.Error -> {
                binding.progressBar.hide()
                // The retry action repeats loadProfile, which emits Loading and then a new result
                // through the same observer.
                binding.error.showError(result.error) {
                    loadProfile()
                }
            }

            is OperationResult.Loading -> {
                // The error view is hidden so that a retry does not show the old error beside the
                // spinner.
                binding.progressBar.show()
                binding.error.hide()
            }
        }
    }

    /**
     * Handles the second stage. Every non-null field of the first business entry is shown, and the
     * package section takes one of three layouts decided by packageId, services and the parsed
     * links.
     */
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("SetTextI18n")
    private fun onGetBizResult(result: OperationResult<*>) {
        when (result) {
            is OperationResult.Success<*> -> {
                val response = result.value as List<GetBizClientDataSOGResponse>?
                EventBus.getDefault().post(TorraNor(response?.get(ZERO_INDEX)?.clientSegment ?: ""))
                hideProgress()
                // Built from the services list in the non-empty branch below.
                var servicesText = ""

                with(binding) {
                    // With a null response no section is shown, but the progress indicator is
                    // still hidden above.
                    response?.apply {
                        this[ZERO_INDEX]?.run {
                            subheader.show()
                            motherBranchLabel.show()

                            motherBranchValue.text = branchName

                            actionLocator.show()
                            //Logic to toggle locator icon image according to theme
                            if (resourcesProvider.config.isNightMode()) {
                                // The same two image assets are swapped for the officer branch
                                // icon further down.
                                actionLocator.loadImage("ic_lokator_night.png")
                            } else {
                                actionLocator.loadImage("ic_support_address.png")
                            }

                            actionLocator.setOnClickListener {
                                Intent(Intent.ACTION_VIEW).apply {
                                    // The coordinates are joined with a comma into a geo URI, so
                                    // latitude 44.8 and longitude 20.4 give "geo:44.8,20.4".
                                    this.data = Uri.parse("geo:$brancCordinateLat,$brancCordinateLong")
                                }.also {
                                    startActivity(it)
                                }
                            }

                            // Calling show again on subheader repeats the call made above and
                            // leaves it visible.
                            subheader.show()
                            contactOfficerNameLabel.show()
                            contactOfficerNameValue.show()

                            contactOfficerNameValue.text = officerName

                            contactOfficerPhoneLabel.show()
                            contactOfficerPhoneValue.show()
                            contactOfficerPhoneValue.text = officerPhone

                            actionOfficerIcon.show()
                            actionOfficerIcon.setOnClickListener {
                                Intent(Intent.ACTION_VIEW).apply {
                                    // The phone text is used unchanged after "tel:"; the listener
                                    // captures it, so it dials the number from this response.
                                    this.data = Uri.parse("tel:$officerPhone")

                                }.also {
                                    startActivity(it)
                                }
                            }

                            contactOfficeEmailLabel.show()
                            contactOfficerEmailValue.show()
                            contactOfficerEmailValue.text = officerEmail

                            actionOfficerEmailIcon.show()
                            actionOfficerEmailIcon.setOnClickListener {
                                Intent(Intent.ACTION_VIEW).apply {
                                    // Opens the mail app through a mailto URI built from the
                                    // officer's email.
                                    this.data = Uri.parse(
                                        "mailto:$officerEmail"
                                    )
                                }
                                    .also {
                                        startActivity(it)
                                    }
                            }

                            contactBranchNameLabel.show()
                            contactBranchNameValue.show()
                            contactBranchNameValue.text = officerBranchName

                            actionOfficerBranchIcon.show()
                            //Logic to toggle locator icon image according to theme
                            if (resourcesProvider.config.isNightMode()) {
                                actionOfficerBranchIcon.loadImage("ic_lokator_night.png")
                            } else {
                                actionOfficerBranchIcon.loadImage("ic_support_address.png")
                            }
                            actionOfficerBranchIcon.setOnClickListener {
                                Intent(Intent.ACTION_VIEW).apply {
                                    // Uses the officer branch coordinates, which are separate from
                                    // the branch coordinates used by actionLocator.
                                    this.data = Uri.parse("geo:$officerBranchCordinatesLat,$officerBranchCordinateLong")
                                }.also {
                                    startActivity(it)
                                }
                            }

                            // With a packageId and a services list, the services are shown, or
                            // the old package info when the list is empty. Otherwise the
                            // "NoPackage" layout with packagesSubheader is used.
                            if (packageId != null && services != null) {
                                if (services.isEmpty()) {
                                    // code developed to show Old Package relative info.
                                    contactViewModel.parseLinks(linksList)?.run {
                                        packageNameLabel.show()
                                        packageNameValue.show()
                                        // If an OldPackage link exists, its text goes on a second
                                        // line, so package "Basic" and link text "Ended" give
                                        // "Basic\nEnded". Otherwise only the package name is
                                        // shown.
                                        packageNameValue.text =
                                            if (find { it.linkKind?.contains("OldPackage") == true }?.linkText != null)
                                                "$packageName\n${find { it.linkKind?.contains("OldPackage") == true }?.linkText!!}"
                                            else
                                                packageName
                                        packageUrlLabel.show()
                                        packageUrlLabel.text =
                                            find { it.linkKind?.contains("MoreInfo") == true }?.linkText
                                        packageUrlValue.show()
                                        packageUrlValue.text =
                                            find { it.linkKind?.contains("MoreInfo") == true }?.linkUrl
                                        actionPackageIcon.show()
                                        actionPackageIcon.setOnClickListener {
                                            // this@run is the parsed links list, so the dialog
                                            // receives every link and not just the displayed one.
                                            MoreInfoDialog.newInstance(this@run)
                                                .show(parentFragmentManager)
                                        }
                                    }
                                } else {
                                    contactViewModel.parseLinks(linksList)?.run {
                                        // Every service is followed by a newline, so ["A", "B"]
                                        // becomes "A\nB\n".
                                        services.forEach {
                                            servicesText += "$it\n"
                                        }
                                        packageNameLabel.show()
                                        packageNameValue.show()
                                        packageNameValue.text = packageName
                                        packageServicesLabel.show()
                                        packageServicesValue.show()
                                        packageServicesValue.text = servicesText
                                        packageUrlLabel.show()
                                        // Unlike the other two branches, this one uses the first
                                        // parsed link instead of searching for a MoreInfo kind.
                                        packageUrlLabel.text = this[ZERO_INDEX].linkText
                                        packageUrlValue.show()
                                        packageUrlValue.text = this[ZERO_INDEX].linkUrl
                                        actionPackageIcon.show()
                                        actionPackageIcon.setOnClickListener {
                                            MoreInfoDialog.newInstance(this@run)
                                                .show(parentFragmentManager)
                                        }
                                    }
                                }
                            } else {
                                contactViewModel.parseLinks(linksList)?.run {
                                    // Only the no-package layout shows packagesSubheader.
                                    packagesSubheader.show()
                                    packageNameLabel.show()
                                    packageNameValue.show()
                                    // This follows the same pattern as the OldPackage case, but it
                                    // looks for a link whose kind contains "NoPackage".
                                    packageNameValue.text =
                                        if (find { it.linkKind?.contains("NoPackage") == true }?.linkText != null)
                                            "$packageName\n${find { it.linkKind?.contains("NoPackage") == true }?.linkText!!}"
                                        else
                                            packageName
                                    packageUrlLabel.show()
                                    packageUrlLabel.text =
                                        find { it.linkKind?.contains("MoreInfo") == true }?.linkText
                                    packageUrlValue.show()
                                    packageUrlValue.text =
                                        find { it.linkKind?.contains("MoreInfo") == true }?.linkUrl
                                    actionPackageIcon.show()
                                    actionPackageIcon.setOnClickListener {
                                        MoreInfoDialog.newInstance(this@run)
                                            .show(parentFragmentManager)
                                    }

                                }
                            }
                        }
                    }
                }
            }

            is OperationResult.Error -> {

                hideProgress()

                // The alert appears only when the error has a message. Otherwise the progress
                // indicator is hidden and nothing else is shown.
                result.error.message?.let { message ->
                    DialogHelper.showAlert(this,
                        getLocalizedString("General", "error"),
                        message,
                        getLocalizedString("General", "ok"),
                        {
                            // Confirming the alert closes the whole screen rather than retrying,
                            // unlike the first-stage error.
                            DimensionUtils.closeScreen(this)
                        })
                }
            }

            is OperationResult.Loading -> {
                showProgress()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans the fragment's whole lifetime and is paired with the unregister in
        // onDestroy. EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again in each onViewCreated.
        profileViewModel.liveData.observe(viewLifecycleOwner, {
            onGetUserDataResult(it)
        })

        contactViewModel.responseLiveData.observe(viewLifecycleOwner, {
            onGetBizResult(it)
        })

        // This is called after both observers are attached, so the Loading state and the results
        // reach their handlers.
        loadProfile()
    }

    private fun loadProfile() {
        profileViewModel.getUserDataProfile(
            GetUserDataProfileSOG(
                SessionHolder.legalEntity?.principalID ?: -1
            )
        )
    }


    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the fragment once it is
        // being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * This index picks the first element from each response list throughout the fragment.
         */
        const val ZERO_INDEX = 0

        /**
         * The ProfileTab goes into arguments, which is created when it does not exist yet.
         */
        fun newInstance(data: ProfileTab) = ProfileContactFragment().apply {
            // The tab is stored under the key "data", and anything that reads it back must use the
            // same key.
            arguments = (arguments ?: Bundle()).apply { putParcelable("data", data) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TorraNorDefaults) {

    }
}
