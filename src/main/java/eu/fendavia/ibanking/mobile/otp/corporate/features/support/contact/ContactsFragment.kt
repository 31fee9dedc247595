/*
 * Shows a support contact screen filled from the contact details held in an activity-scoped
 * WidgetStateViewModel. onCreateView inflates the binding. onViewCreated then copies each non-null
 * detail into its text view and its button's tag, or hides that detail's group. onClick reads the
 * tag back and hands it to DialogHelper to dial, open a URL, send an email or open an address. The
 * binding field must be set in onCreateView before onViewCreated reads it, and the fragment
 * lifecycle runs them in that order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.support.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.ContactsFragmentBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import dialogs.DialogHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import support.ui.WidgetStateViewModel

class ContactsFragment : Fragment(), View.OnClickListener {
  private lateinit var binding: ContactsFragmentBinding
  /**
   * Scoped to the host activity, so this fragment shares one WidgetStateViewModel instance with
   * that activity.
   */
  private val viewModel: WidgetStateViewModel by activityViewModel()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The lateinit field is assigned here because onViewCreated and the click setup read it later.
    val binding = ContactsFragmentBinding.inflate(inflater, container, false)
    this.binding = binding
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // If state is null, no text is set, no group is hidden and no listener is attached, so the
    // layout stays as inflated.
    viewModel.state?.let { mState ->
      mState.phoneNumber?.let { phoneNumber ->
        binding.contactCenterPhone.text = phoneNumber
        binding.phoneButton.tag = phoneNumber
      } ?: run {
        binding.contactCenterPhoneGroup.hide()
      }
      // The listener is attached whether or not a phone number exists, but the tag is set only
      // when it does.
      binding.phoneButton.setOnClickListener(this)

      mState.workHours?.let { workHrs ->
        binding.contactCenterWorkHours.text = workHrs
      } ?: run {
        binding.contactCenterWorkHoursGroup.hide()
      }

      mState.address?.let { address ->
        binding.addressView.text = address
        binding.addressButton.tag = address
      } ?: run {
        binding.addressGroup.hide()
      }
      binding.addressButton.setOnClickListener(this)

      mState.emailAddress?.let { emailAddress ->
        binding.emailAddress.text = emailAddress
        binding.emailAddressButton.tag = emailAddress
      } ?: run {
        binding.emailAddressGroup.hide()
      }
      binding.emailAddressButton.setOnClickListener(this)

      mState.webAddress?.let { webAddress ->
        binding.webAddress.text = webAddress
        binding.webAddressButton.tag = webAddress
      } ?: run {
        binding.webAddressGroup.hide()
      }
      binding.webAddressButton.setOnClickListener(this)

      mState.facebook?.let { facebook ->
        binding.facebook.text = facebook
        binding.facebookButton.tag = facebook
      } ?: run {
        binding.facebookGroup.hide()
      }
      binding.facebookButton.setOnClickListener(this)

      mState.instagram?.let { instagram ->
        binding.instagram.text = instagram
        binding.instagramButton.tag = instagram
      } ?: run {
        binding.instagramGroup.hide()
      }
      binding.instagramButton.setOnClickListener(this)

      mState.linkedin?.let { linkedin ->
        binding.linkedin.text = linkedin
        binding.linkedinButton.tag = linkedin
      } ?: run {
        binding.linkedinGroup.hide()
      }
      binding.linkedinButton.setOnClickListener(this)

      mState.youtube?.let { youtube ->
        binding.youtube.text = youtube
        binding.youtubeButton.tag = youtube
      } ?: run {
        binding.youtubeGroup.hide()
      }
      binding.youtubeButton.setOnClickListener(this)
    }

  }

  // Each button's tag holds the value set for it in onViewCreated
  override fun onClick(v: View?) {
    // A null view gives a null id, and an unknown id matches no branch, so either case does
    // nothing.
    when (v?.id) {
      R.id.phone_button -> {
        DialogHelper.dial(this, v.tag as String)
      }
      // These five buttons all pass the same text they display to openUrl.
      R.id.web_address_button,
      R.id.facebook_button,
      R.id.instagram_button,
      R.id.linkedin_button,
      R.id.youtube_button -> {
        DialogHelper.openUrl(this, v.tag as String)
      }
      R.id.e_mail_address_button -> {
        DialogHelper.sendEmail(this, v.tag as String)
      }
      R.id.address_button -> {
        DialogHelper.openAddress(this, v.tag as String)
      }
    }
  }

  companion object {
    const val INITIAL_INDEX = 0
  }
}
