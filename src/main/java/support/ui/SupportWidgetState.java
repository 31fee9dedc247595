/*
 * Immutable set of support contact strings whose SerializedName annotations tie each field to a
 * JSON key for Gson. The set covers phone, work hours, address, email and web details, social
 * profile links and three page URLs. Field values never change after construction, and equality
 * and hashing both cover every field. Renaming a field leaves the JSON mapping as it is, because
 * each annotation alone decides which key fills its field.
 */
package support.ui;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SupportWidgetState {

  @SerializedName("phoneNumber")
  private final String phoneNumber;
  @SerializedName("workHours")
  private final String workHours;
  @SerializedName("address")
  private final String address;
  @SerializedName("emailAddress")
  private final String emailAddress;
  @SerializedName("webAddress")
  private final String webAddress;
  @SerializedName("facebook")
  private final String facebook;
  @SerializedName("instagram")
  private final String instagram;
  @SerializedName("linkedin")
  private final String linkedin;
  @SerializedName("youtube")
  private final String youtube;
  /**
   * The JSON key differs from the field name in both spelling and case, so the payload must use
   * exactly FAQurl.
   */
  @SerializedName("FAQurl")
  private final String faqUrl;
  /**
   * Keys here start with a capital letter, unlike the field names, and matching of JSON keys is
   * case-sensitive.
   */
  @SerializedName("ObjectionsUrl")
  private final String objectionsUrl;
  @SerializedName("WhatsNewUrl")
  private final String whatsNewUrl;

  public SupportWidgetState() {
    this(0);
  }

  /**
   * Every field starts as an empty string rather than null, and the int argument is not read.
   * hashCode and equals still cope with null fields.
   */
  public SupportWidgetState(int defaultMask) {
    this.phoneNumber = "";
    this.workHours = "";
    this.address = "";
    this.emailAddress = "";
    this.webAddress = "";
    this.facebook = "";
    this.instagram = "";
    this.linkedin = "";
    this.youtube = "";
    this.faqUrl = "";
    this.objectionsUrl = "";
    this.whatsNewUrl = "";
  }

  @Override
  public final int hashCode() {
    // Builds a polynomial over all twelve fields in declaration order. Each step multiplies the
    // running value by 31 and then adds the next field's hash, with a null field adding 0. Integer
    // overflow wraps around without error. Changing the order of the steps changes every hash
    // value.
    int result = phoneNumber == null ? 0 : phoneNumber.hashCode();
    result = (result * 31 +
        (workHours == null ? 0 : workHours.hashCode())) * 31 +
        (address == null ? 0 : address.hashCode());
    result *= 31;
    result += emailAddress == null ? 0 : emailAddress.hashCode();
    result *= 31;
    result += webAddress == null ? 0 : webAddress.hashCode();
    result *= 31;
    result += facebook == null ? 0 : facebook.hashCode();
    result *= 31;
    result += instagram == null ? 0 : instagram.hashCode();
    result *= 31;
    result += linkedin == null ? 0 : linkedin.hashCode();
    result *= 31;
    result += youtube == null ? 0 : youtube.hashCode();
    result *= 31;
    result += faqUrl == null ? 0 : faqUrl.hashCode();
    result = result * 31 + (objectionsUrl == null ? 0 : objectionsUrl.hashCode());
    result *= 31;
    result += whatsNewUrl == null ? 0 : whatsNewUrl.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "SupportFragmentWidgetState(phoneNumber=" + phoneNumber + ", workHours=" + workHours +
        ", address=" + address + ", emailAddress=" + emailAddress + ", webAddress=" + webAddress +
        ", facebook=" + facebook + ", instagram=" + instagram + ", linkedin=" + linkedin +
        ", youtube=" + youtube + ", FAQurl=" + faqUrl + ", objectionsURL=" + objectionsUrl +
        ", WhatsNewUrl=" + whatsNewUrl + ")";
  }

  public final String getAddress() {
    return this.address;
  }

  public final String getEmailAddress() {
    return this.emailAddress;
  }

  public final String getFaqUrl() {
    return this.faqUrl;
  }

  public final String getFacebook() {
    return this.facebook;
  }

  public final String getInstagram() {
    return this.instagram;
  }

  @Override
  public final boolean equals(Object object) {
    // Compares the same twelve fields that hashCode uses, with null-aware equality, so equal
    // objects always produce equal hashes.
    if (this == object) return true;
    if (!(object instanceof SupportWidgetState)) return false;
    SupportWidgetState widgetState = (SupportWidgetState) object;
    if (!Intrinsics.areEqual(phoneNumber, widgetState.phoneNumber)) return false;
    if (!Intrinsics.areEqual(workHours, widgetState.workHours)) return false;
    if (!Intrinsics.areEqual(address, widgetState.address)) return false;
    if (!Intrinsics.areEqual(emailAddress, widgetState.emailAddress)) return false;
    if (!Intrinsics.areEqual(webAddress, widgetState.webAddress)) return false;
    if (!Intrinsics.areEqual(facebook, widgetState.facebook)) return false;
    if (!Intrinsics.areEqual(instagram, widgetState.instagram)) return false;
    if (!Intrinsics.areEqual(linkedin, widgetState.linkedin)) return false;
    if (!Intrinsics.areEqual(youtube, widgetState.youtube)) return false;
    if (!Intrinsics.areEqual(faqUrl, widgetState.faqUrl)) return false;
    if (!Intrinsics.areEqual(objectionsUrl, widgetState.objectionsUrl)) return false;
    if (!Intrinsics.areEqual(whatsNewUrl, widgetState.whatsNewUrl)) return false;
    return true;
  }

  public final String getLinkedin() {
    return this.linkedin;
  }

  public final String getObjectionsUrl() {
    return this.objectionsUrl;
  }

  public final String getPhoneNumber() {
    return this.phoneNumber;
  }

  public final String getWebAddress() {
    return this.webAddress;
  }

  public final String getWhatsNewUrl() {
    return this.whatsNewUrl;
  }

  public final String getWorkHours() {
    return this.workHours;
  }

  public final String getYoutube() {
    return this.youtube;
  }
}
