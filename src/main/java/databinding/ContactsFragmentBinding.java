package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/** Holds the views of contacts_fragment: the support contact channels, each a text, a button and the group hidden when the channel has no value. */
public final class ContactsFragmentBinding {
    public final ConstraintLayout root;
    public final TextView contactCenterPhone;
    public final ImageView phoneButton;
    public final Group contactCenterPhoneGroup;
    public final TextView contactCenterWorkHours;
    public final Group contactCenterWorkHoursGroup;
    public final TextView addressView;
    public final ImageView addressButton;
    public final Group addressGroup;
    public final TextView emailAddress;
    public final ImageView emailAddressButton;
    public final Group emailAddressGroup;
    public final TextView webAddress;
    public final ImageView webAddressButton;
    public final Group webAddressGroup;
    public final TextView facebook;
    public final ImageView facebookButton;
    public final Group facebookGroup;
    public final TextView instagram;
    public final ImageView instagramButton;
    public final Group instagramGroup;
    public final TextView linkedin;
    public final ImageView linkedinButton;
    public final Group linkedinGroup;
    public final TextView youtube;
    public final ImageView youtubeButton;
    public final Group youtubeGroup;

    private ContactsFragmentBinding(ConstraintLayout root) {
        this.root = root;
        this.contactCenterPhone = root.findViewById(R.id.contact_center_phone);
        this.phoneButton = root.findViewById(R.id.phone_button);
        this.contactCenterPhoneGroup = root.findViewById(R.id.contact_center_phone_group);
        this.contactCenterWorkHours = root.findViewById(R.id.contact_center_work_hours);
        this.contactCenterWorkHoursGroup = root.findViewById(R.id.contact_center_work_hours_group);
        this.addressView = root.findViewById(R.id.address_view);
        this.addressButton = root.findViewById(R.id.address_button);
        this.addressGroup = root.findViewById(R.id.address_group);
        this.emailAddress = root.findViewById(R.id.email_address);
        this.emailAddressButton = root.findViewById(R.id.e_mail_address_button);
        this.emailAddressGroup = root.findViewById(R.id.email_address_group);
        this.webAddress = root.findViewById(R.id.web_address);
        this.webAddressButton = root.findViewById(R.id.web_address_button);
        this.webAddressGroup = root.findViewById(R.id.web_address_group);
        this.facebook = root.findViewById(R.id.facebook);
        this.facebookButton = root.findViewById(R.id.facebook_button);
        this.facebookGroup = root.findViewById(R.id.facebook_group);
        this.instagram = root.findViewById(R.id.instagram);
        this.instagramButton = root.findViewById(R.id.instagram_button);
        this.instagramGroup = root.findViewById(R.id.instagram_group);
        this.linkedin = root.findViewById(R.id.linkedin);
        this.linkedinButton = root.findViewById(R.id.linkedin_button);
        this.linkedinGroup = root.findViewById(R.id.linkedin_group);
        this.youtube = root.findViewById(R.id.youtube);
        this.youtubeButton = root.findViewById(R.id.youtube_button);
        this.youtubeGroup = root.findViewById(R.id.youtube_group);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ContactsFragmentBinding bind(View view) {
        return new ContactsFragmentBinding((ConstraintLayout) view);
    }

    public static ContactsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.contacts_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ContactsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
