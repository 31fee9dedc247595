/*
 * Runs the corporate profile screen: a collapsing header with the user's name and last-login and
 * session info, a tabbed pager, and a profile photo that can be replaced from the gallery or the
 * camera. A photo change starts with a source choice in a bottom sheet and goes through the
 * permission and activity-result launchers registered while the fragment is built. It ends in the
 * top-level upload functions, which decode, orient, resize and base64-encode the bitmap on the IO
 * dispatcher, keep it in pendingValue and hand it to uploadProfileImage. uploadProfileImage wraps
 * the image in an XML document for the document view model. A configuration read at construction
 * sets canChangePhoto, which gates taps on the profile image and the recommend button. EventBus
 * registration starts in onViewCreated and onResume and ends in onPause.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import app.core2.AmountFormatter
import common.getRealPath
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.DocumentUpload
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.base64ToBitmap
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem
import imaging.SessionHolder as ImageSessionHolder
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import bundles.BundleUtils
import navigation.NavigationActions
import app.barcode.ViewInflater
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core2.OperationResult
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import storage.SecureStorage
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seldedex.holos.data.common.LayoutType
import com.seldedex.holos.data.model.response.layout.Page
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.DashboardFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.common.PhotoMode
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.common.DocumentViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetDocumentTypeUploadPreviewV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetUserDataProfileSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.UploadDocumentsV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.ProfileViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import app.profile.UserProfileWidgetState
import utils.DimensionUtils
import dialogs.DialogHelper
import hv.ExpandAnimatorListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.layout.LayoutCache
import kotlinx.coroutines.launch
import session.SessionHolder
import torranor.TorraNor
import profile3.DateFormats
import profile3.ProfilePagerAdapter
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.ProfileFragmentBinding
import androidx.navigation.Navigation
import events.CrmPromoEvent

/** Encodes the camera bitmap off the main thread and uploads it. */
internal suspend fun ProfileFragment.uploadCameraAvatar(avatarImage: Bitmap) {
    // withContext suspends the caller until the resize and encode finish on the IO pool, so the
    // upload below starts only once pendingValue holds the finished string.
    pendingValue = withContext(Dispatchers.IO) {
        BundleUtils.bitmapToBase64(BundleUtils.resizeBitmap(ProfileFragment.photoSize, avatarImage))
    }

    // The name here is fixed, while the other two paths derive it from the image Uri.
    uploadProfileImage(
        content = pendingValue,
        name = "profile_image"
    )
}

/** Decodes the captured photo, applies its EXIF orientation, encodes and uploads it. */
internal suspend fun ProfileFragment.uploadCapturedPhoto() {
    pendingValue = withContext(Dispatchers.IO) {
        // Without a context (fragment detached) the value becomes null, and uploadProfileImage below
        // then sends nothing.
        val currentContext = context ?: return@withContext null
        // cameraImageUri must be set before this runs or the !! throws; a null bitmap from the
        // loader carries through to a null pendingValue, and nothing is uploaded.
        var bmp = AmountFormatter.loadBitmap(currentContext, cameraImageUri!!)
        // The orientation is read from the file path, not the Uri, so cameraImagePath must name
        // the same file. A missing tag counts as ORIENTATION_NORMAL, and that value and the
        // transpose and transverse values match no branch and leave the bitmap unchanged.
        when (ExifInterface(cameraImagePath!!).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> bmp = ImageSessionHolder.flip(bmp, true, false)
            ExifInterface.ORIENTATION_ROTATE_180 -> bmp = ImageSessionHolder.rotate(bmp, 180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> bmp = ImageSessionHolder.flip(bmp, false, true)
            ExifInterface.ORIENTATION_ROTATE_90 -> bmp = ImageSessionHolder.rotate(bmp, 90f)
            ExifInterface.ORIENTATION_ROTATE_270 -> bmp = ImageSessionHolder.rotate(bmp, 270f)
        }
        // Resizing to photoSize and encoding happen only for a non-null bitmap.
        bmp?.let { BundleUtils.bitmapToBase64(BundleUtils.resizeBitmap(ProfileFragment.photoSize, it)) }
    }

    // The name comes from getRealPath on the same Uri and is null if the fragment has lost its
    // context by now.
    ProfileFragment@ uploadProfileImage(
        content = pendingValue,
        name = context?.let { getRealPath(it, cameraImageUri!!) }
    )
}

/** Decodes the picked image, rotates it as needed, encodes and uploads it. */
internal suspend fun ProfileFragment.uploadPickedImage(uri: Uri) {
    pendingValue = withContext(Dispatchers.IO) {
        val currentContext = context ?: return@withContext null
        // Here applyExifRotation handles orientation itself from the Uri; a null result leaves
        // pendingValue null, so uploadProfileImage sends nothing.
        ImageSessionHolder.applyExifRotation(currentContext, AmountFormatter.loadBitmap(currentContext, uri), uri)
            ?.let { BundleUtils.bitmapToBase64(BundleUtils.resizeBitmap(ProfileFragment.photoSize, it)) }
    }

    uploadProfileImage(
        content = pendingValue,
        name = context?.let { getRealPath(it, uri) }
    )
}

/**
 * Only the first document's content is decoded from base64 and shown; an empty list throws
 * IndexOutOfBoundsException before anything loads.
 */
internal suspend fun ProfileFragment.showDocumentPreview(documents: List<DocumentUpload>) {
    val base64String = documents[0].documentContent.toString()
    val imageBitmap = base64ToBitmap(base64String)
    with(binding.profileImage as StyleableImageView) {
        // Coil loads the bitmap into the profile image without blocking, cropped to a circle and
        // crossfaded in; inside this with block, context is the image view's own.
        context.imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(imageBitmap)
                .target(this)
                .crossfade(true)
                .transformations(CircleCropTransformation())
                .build()
        )
    }
}

/**
 * Maps a choice from the photo-source bottom sheet to a launcher on the fragment: code "1" is the
 * gallery and "2" the camera, the same codes that showPhotoModeDialog builds, and any other code
 * does nothing.
 */
class ImageSourceSelectedListener(
    private val dialog: OutlineDropDownBottomSheetDialog,
    private val fragment: ProfileFragment
) : OutlineDropDownSpinnerSelectedListener {

    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        when (item.code) {
            "1" -> {
                // READ_EXTERNAL_STORAGE is requested only below Android 10 (API 29) and only while
                // not granted; on API 29 and up, or once granted, the picker opens directly.
                // dialog.requireContext() throws if the dialog is no longer attached.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(dialog.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.galleryPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    fragment.openImagePicker()
                }
            }
            "2" -> {
                // The camera path always goes through the permission launcher, and its registered
                // callback decides what follows the answer.
                fragment.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
}

class ProfileFragment : Fragment() {

    /**
     * onResume removes this callback before adding a new one, so repeated resumes leave a single
     * back handler from this fragment.
     */
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Holds the client segment from the last TorraNor event; it stays empty until one arrives and
     * is sent as clientSegment when the recommend screen opens.
     */
    var eventText: String = ""


    /**
     * Resets the avatar to the bundled default drawable; requireContext() throws if the fragment
     * is detached.
     */
    fun showDefaultProfileImage() {
        binding.profileImage.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.ico_profile_default
            )
        )
    }

    /**
     * Koin resolves this on first use, but the delegate must stay declared above tabs, whose
     * initializer reads it during construction.
     */
    val languageApi: SecureStorage by inject()

    /**
     * Builds a two-item source picker, labelled from the Profile label set, with nothing
     * preselected.
     */
    fun showPhotoModeDialog() {
        val picker = OutlineDropDownBottomSheetDialog.newInstance(
            items = listOf(
                PhotoMode(languageApi.getLabel("Profile", "gallery"), "1"),
                PhotoMode(languageApi.getLabel("Profile", "camera"), "2")
            ),
            selectedId = ""
        )

        // Dismissing with state loss allowed keeps a pick made after the state was saved from
        // throwing. Gallery then goes straight to openImagePicker, while camera first asks for the
        // CAMERA permission.
        picker.setOutlineDropDownSpinnerSelectedListener { item ->
            picker.dismissAllowingStateLoss()
            when (item.code) {
                "1" -> openImagePicker()
                "2" -> cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
        // Using the child fragment manager ties the sheet to this fragment's lifecycle.
        picker.show(childFragmentManager, "")
    }

    /**
     * Comes from the "page" argument; navigateBack uses its url to choose between stepping back a
     * page and leaving for the dashboard.
     */
    var page: Page? = null
    /**
     * Scoped to the activity and shared with other screens; the two view models below belong to
     * this fragment only.
     */
    val navigationViewModel: NavigationViewModel by activityViewModel()
    val profileViewModel: DocumentViewModel by viewModel()
    val userDataViewModel: ProfileViewModel by viewModel()
    val configManager: LayoutCache by inject()
    /**
     * Holds tab entries with ids 1 and 2, which visibleTabs filters.
     */
    var tabs: List<ProfileTab> = listOf(
        ProfileTab(languageApi.getLabel("Profile", "myInfo"), 1),
        ProfileTab(languageApi.getLabel("Profile", "settingsTab"), 2)
    )

    // tab 3 is only shown when the dashboard configuration enables it
    val visibleTabs: List<ProfileTab> by lazy {
        // The lazy value is computed on first access only, so later changes to tabs or
        // userProfileConfig are not seen; with the default ids 1 and 2 the result is the whole
        // list.
        tabs.filter { it.id != 3 || DashboardFragment.userProfileConfig?.showCasTab == true }
    }
    var lastUploadedValue: String? = null // content of last uploaded image
    var lastUploadedName: String? = null
    /**
     * Taps on the profile image and the recommend button's visibility depend on this flag.
     */
    var canChangePhoto = false

    /**
     * Starts reading the profile widget configuration as soon as the fragment is built;
     * lifecycleScope exists from construction and cancels this job when the fragment is destroyed.
     */
    init {
        lifecycleScope.launch {
            configManager.readWidgetState(
                LayoutType.CORPORATE_AUTHORIZED,
                "profile",
                "UserProfileConfiguration_Android",
                UserProfileWidgetState::class.java
            )?.let { config ->
                canChangePhoto = config.showRecommendApp == true
                // The view check protects the lateinit binding, which only onCreateView assigns;
                // if the config lands first, onViewCreated applies the flag instead. A false flag
                // never hides the button here.
                if (canChangePhoto && view != null) binding.recommendToFriend.show()
            }
        }
    }

    /**
     * Only onCreateView assigns this; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileFragmentBinding

    companion object {
        /**
         * Companion values are shared by every instance, and photoSize is mutable too, so changing
         * it affects all later uploads.
         */
        var blockWidth = DimensionUtils.dp(150)

        /** The side, in pixels, that uploaded profile pictures are scaled to. */
        @JvmField
        var photoSize = 400
    }

    /**
     * Inflates the layout and binds each required view by id into ProfileFragmentBinding, failing
     * fast if any is absent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.profile_fragment, container, false)
        // bind every required view, remembering the id of the one that may be missing
        var missingId = R.id.app_bar
        // Each step records the next id before looking it up, so the exception names the first
        // absent view. For example, if every view up to recommend_to_friend exists but tab_layout
        // does not, missingId is R.id.tab_layout when the throw is reached.
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar)
        if (appBar != null) {
            missingId = R.id.change_photo
            val changePhoto = ViewBindings.findChildViewById<StyleableImageButton>(view, R.id.change_photo)
            if (changePhoto != null) {
                missingId = R.id.collapsing_toolbar
                val collapsingToolbar =
                    ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.collapsing_toolbar)
                if (collapsingToolbar != null) {
                    missingId = R.id.profile_back_button
                    val profileBackButton =
                        ViewBindings.findChildViewById<StyleableImageButton>(view, R.id.profile_back_button)
                    if (profileBackButton != null) {
                        missingId = R.id.profile_header_background
                        val profileHeaderBackground =
                            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.profile_header_background)
                        if (profileHeaderBackground != null) {
                            missingId = R.id.profile_image
                            val profileImage =
                                ViewBindings.findChildViewById<StyleableImageView>(view, R.id.profile_image)
                            if (profileImage != null) {
                                missingId = R.id.profile_last_login_info
                                val profileLastLoginInfo =
                                    ViewBindings.findChildViewById<StyleableTextView>(view, R.id.profile_last_login_info)
                                if (profileLastLoginInfo != null) {
                                    missingId = R.id.profile_last_login_label
                                    val profileLastLoginLabel =
                                        ViewBindings.findChildViewById<StyleableTextView>(view, R.id.profile_last_login_label)
                                    if (profileLastLoginLabel != null) {
                                        missingId = R.id.profile_name
                                        val profileName =
                                            ViewBindings.findChildViewById<StyleableTextView>(view, R.id.profile_name)
                                        if (profileName != null) {
                                            missingId = R.id.profile_title
                                            val profileTitle =
                                                ViewBindings.findChildViewById<StyleableTextView>(view, R.id.profile_title)
                                            if (profileTitle != null) {
                                                missingId = R.id.recommend_to_friend
                                                val recommendToFriend =
                                                    ViewBindings.findChildViewById<ImageView>(view, R.id.recommend_to_friend)
                                                if (recommendToFriend != null) {
                                                    missingId = R.id.tab_layout
                                                    val tabLayout =
                                                        ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                                                    if (tabLayout != null) {
                                                        missingId = R.id.view_pager
                                                        val viewPager =
                                                            ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                                                        if (viewPager != null) {
                                                            // The layout root must be a CoordinatorLayout, or
                                                            // this cast throws ClassCastException.
                                                            val root = view as CoordinatorLayout
                                                            binding = ProfileFragmentBinding(
                                                                root, appBar, changePhoto, collapsingToolbar,
                                                                profileBackButton, profileHeaderBackground,
                                                                profileImage, profileLastLoginInfo,
                                                                profileLastLoginLabel, profileName, profileTitle,
                                                                recommendToFriend, tabLayout, viewPager
                                                            )
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated normally registers first, and EventBus throws on a second register of the
        // same subscriber, so this checks first. After onPause has unregistered, this registers
        // again when the screen comes back.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        backCallback?.remove()
        backCallback = activity?.onBackPressedDispatcher?.addCallback(this) {
            navigateBack()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.attach(this)
        val destination = arguments?.getString("destination")
        // A missing or non-Page value becomes null through the safe cast, which sends navigateBack
        // to the dashboard.
        page = arguments?.get("page") as? Page

        // expand the collapsing toolbar from zero to its measured height
        val toolbar = binding.collapsingToolbar
        // Measuring at the exact screen width with an unspecified height gives the toolbar's
        // natural height before it collapses to zero.
        toolbar.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredHeight = toolbar.measuredHeight
        toolbar.layoutParams.height = 0
        toolbar.visibility = View.VISIBLE
        // Each frame writes the animated value into the layout height and requests a layout, so
        // the toolbar grows from 0 to its measured height over 600 ms.
        val animator = ValueAnimator.ofInt(0, measuredHeight)
        animator.addUpdateListener {
            toolbar.layoutParams.height = it.animatedValue as Int
            toolbar.requestLayout()
        }
        animator.addListener(ExpandAnimatorListener(toolbar, measuredHeight) { })
        animator.duration = 600L
        animator.start()

        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        //get last logon
        var lastLogin = null as String?
        val legalEntities = SessionHolder.legalEntities
        // lastLogin stays null with no legal entities or no recorded logon; otherwise it is
        // converted from the ISO pattern to the display pattern.
        if (legalEntities != null && legalEntities.lastSuccessfulLogon != null) {
            lastLogin = legalEntities.lastSuccessfulLogon!!.reformatDate(
                DateFormats.isoDateTimeFormat,
                DateFormats.displayDateTimeFormat
            )
        }
        // get last session and user
        val logon = SessionHolder.legalEntity
        // Without a session legal entity, the name and last-login views keep their layout text.
        if (logon != null) {
            val sessionId = languageApi.getLabel("Profile", "sessionID") + " " + logon.sessionID
            binding.profileName.text = logon.fullName
            ViewInflater.setJoinedText(lastLogin, ", ", sessionId, binding.profileLastLoginInfo)
        }

        // configure image interaction
        binding.profileImage.setOnClickListener {
            if (canChangePhoto) {
                showPhotoModeDialog()
            }
        }

        // if the go back button is clicked, we want to navigate back
        binding.profileBackButton.setOnClickListener { navigateBack() }

        val transformer = ViewPager2.PageTransformer { _, _ -> }
        // configure viewpager behavior
        binding.viewPager.isUserInputEnabled = false// disable swipping
        // With swiping off, pages change only through tab taps relayed by the mediator or through
        // the setCurrentItem calls below.
        binding.viewPager.setPageTransformer(transformer) // set transformation
        // The adapter must be set before mediator.attach(), which throws IllegalStateException on
        // a pager without one.
        binding.viewPager.adapter = ProfilePagerAdapter(this) // give viewpager adapter

        // link the tab layout with the view pager so that each follows the other
        val mediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager, ProfileLauncherCallback(this, 2)
        )

        mediator.attach()
        // A banner entry and a SETTINGS promo both open the second page at once, without
        // animation.
        if (arguments?.getBoolean("fromBanner") == true) {
            binding.viewPager.setCurrentItem(1, false)
        }
        val bundle = arguments
        if (bundle != null) {
            // Reasons other than the three listed are ignored.
            val reason = bundle.getString("CrmPromo")
            if (reason != null) {
                when (reason) {
                    "SETTINGS" -> {
                        binding.viewPager.setCurrentItem(1, false)
                    }

                    "OFFICER", "PACKAGE_DETAILS" -> {
                        // The promo event is posted once, 1.5 s later on the main thread, to
                        // whatever subscribers are registered by then.
                        Handler(Looper.getMainLooper()).postDelayed({ EventBus.getDefault().post(CrmPromoEvent) }, 1500)
                    }
                }
            }
        }

        // Unlike the profile image, this button opens the dialog without checking canChangePhoto.
        binding.changePhoto.setOnClickListener { showPhotoModeDialog() }

        val recommendToFriend = binding.recommendToFriend
        // Visibility is set here from the flag, and a config that finishes loading later shows the
        // button. The photo click handler checks the flag again
        // on each tap.
        recommendToFriend.setOnClickListener {
            Navigation.findNavController(recommendToFriend).navigate(
                R.id.action_profile_to_recommendFragment, Bundle().apply { putString("clientSegment", eventText) }
            )
        }
        if (canChangePhoto) {
            recommendToFriend.show()
        } else {
            recommendToFriend.hide()
        }

        // This runs before onResume, and onPause has removed any earlier registration, so onResume
        // then finds it registered and skips its own.
        EventBus.getDefault().register(this)


        // Observers bound to viewLifecycleOwner stop with the view and are added again each time
        // the view is recreated.
        profileViewModel.documentUploads.observe(viewLifecycleOwner, ProfileActivityResultListener(this, 0) as Observer<OperationResult<Any?>>)

        profileViewModel.uploadStatus.observe(viewLifecycleOwner, ProfileUploadListener(this) as Observer<OperationResult<Any?>>)

        // With no session entity the request goes out with principal id -1.
        userDataViewModel.getUserDataProfile(
            GetUserDataProfileSOG(
                SessionHolder.legalEntity?.principalID ?: -1
            )
        )



        // Requests the upload preview for the UPLOADIMG document type, with an empty value under
        // that key.
        profileViewModel.getDocumentTypeUploadPreviewV4(
            GetDocumentTypeUploadPreviewV4(
                orderType = Collections.singletonMap(
                    "UPLOADIMG", ""
                )
            )
        )

    }

    /**
     * The name is escaped for XML and the content is placed as given; a null content sends
     * nothing. lastUploadedValue is recorded right after the request is made, without waiting
     * for the upload result.
     */
    fun uploadProfileImage(content: String?, name: String?) {
        // Null content returns before anything is sent or recorded.
        if (content == null) return
        // htmlEncode escapes characters such as <, > and &, so a name like a&b.jpg becomes
        // a&amp;b.jpg; a null name is put into the template as the text null.
        val safeName = name?.let { TextUtils.htmlEncode(it) }
        // The request carries the UPLOADIMG to NOAUTH order type and the session ticket, which is
        // null with no session entity.
        profileViewModel.uploadDocumentsV4(
            UploadDocumentsV4(
                Collections.singletonMap("UPLOADIMG", "NOAUTH"),
                SessionHolder.legalEntity?.ticket,
                UploadDocumentsV4.XmlEntity(
                    "<Document><Name>$safeName</Name><FileDefinitionID>73</FileDefinitionID><Content>$content</Content></Document>"
                )
            )
        )
        lastUploadedValue = content
    }

    /**
     * Delivered on the main thread whatever thread posted it, and only while this fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TorraNor) {
        eventText = event.clientSegment
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Unregisters each time the screen leaves the foreground; onResume registers it again on
     * return.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Holds the latest base64 image from the top-level upload functions, or null when decoding
     * failed or the fragment had no context.
     */
    @JvmField
    var pendingValue: String? = null

    init {
        // registerForActivityResult must run before the fragment is created, so this and the
        // launchers below are registered in initializers, in declaration order.
        registerForActivityResult(ActivityResultContracts.TakePicturePreview(), ProfileLauncherCallback(this, 0) as ActivityResultCallback<Bitmap?>)
    }

    /**
     * TakePicture writes to the Uri given at launch and reports true once the photo is saved.
     */
    val cameraLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        ProfileActivityResultListener(this, 1) as ActivityResultCallback<Boolean>
    )

    // Launcher for gallery permission
    val galleryPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ProfileUploadListener(this) as ActivityResultCallback<Boolean>
    )

    // Launcher for camera permission
    val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ProfileLauncherCallback(this, 1) as ActivityResultCallback<Boolean>
    )

    /**
     * The document picker's raw result comes back here, with the chosen Uri carried in its data
     * intent.
     */
    var imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ProfileActivityResultListener(this, 2) as ActivityResultCallback<ActivityResult>
    )

    // Handle gallery selection
    fun openImagePicker() {
        // runCatching swallows any launch failure, such as ActivityNotFoundException when no app
        // can open documents, so the tap then does nothing.
        runCatching {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
            }
            imagePickerLauncher.launch(intent)
        }

    }

    /**
     * Navigates back one page when the current page is the profile page.
     * Otherwise, navigates to the dashboard.
     */
    fun navigateBack() {
        val currentPage = page
        // Any other url, or no page at all, leads to the dashboard graph; a page with url "home",
        // for instance, lands on the dashboard.
        if (currentPage != null && currentPage.url == "profile") {
            DimensionUtils.navigateToPage(-1, this@ProfileFragment, false)
            return
        }
        // Navigate to the dashboard nav graph
        NavigationActions.navigateToGraph(
            R.id.dashboard_nav_graph, navigationViewModel
        )
    }

    /**
     * uploadCapturedPhoto reads both fields with !!, so both must be set before a capture is
     * processed; EXIF orientation is read from the path.
     */
    @JvmField
    var cameraImageUri: Uri? = null
    @JvmField
    var cameraImagePath: String? = null
}
