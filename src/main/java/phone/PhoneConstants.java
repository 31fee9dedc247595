package phone;

/** Constants of the mobile number checks (MobileNumberValidator). */
public final class PhoneConstants {
    public static final int DEFAULT = 0;

    private PhoneConstants() {
    }
}
