package moduleinstall;

import app.beneficiaries.BeneficiariesSharedViewModel;

import android.os.Parcel;

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.cyteto.mobile.sdk.android.IPConfiguration;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The parts of OrdersFragmentBinding's five-slot holder that are not the orders list's binding: the
 * share targets and the module install call (Play services' minified g6/f6/h6/j6/p7/s6 types),
 * moved out so that the binding builds. Left out of the build (README, "Files left out").
 */
public final class OrdersFragmentBindingSlots implements g6.l_2 {
    public Object root;
    public Object container;
    public Object third;
    public Object fourth;
    public Object fifth;
    public int type;

    /**
     * Adds one share target per non-empty handle, in the order WhatsApp, Telegram, Viber. third,
     * container and root must each be a String or null, or the casts throw.
     */
    public final ArrayList<BeneficiariesSharedViewModel> buildShareTargets() {
        String str;
        ArrayList<BeneficiariesSharedViewModel> arrayList = new ArrayList<>();
        Object obj = this.third;
        boolean z = false;
        if ((obj != null && ((String)obj).length() > 0) == true) {
            IPConfiguration.Companion.getInstance();
            str = "com.whatsapp";
            String str2 = (String)this.third;
            arrayList.add(new BeneficiariesSharedViewModel("wa", str, null, str2));
        }
        Object obj2 = this.container;
        if ((obj2 != null && ((String)obj2).length() > 0) == true) {
            IPConfiguration.Companion companion = IPConfiguration.Companion;
            companion.getInstance();
            companion.getInstance();
            String str3 = (String)this.container;
            // Telegram passes a second package name. The other apps pass null in that position.
            arrayList.add(new BeneficiariesSharedViewModel("telegram", "org.telegram.messenger", "org.telegram.messenger.web", str3));
        }
        Object obj3 = this.root;
        if (obj3 != null && ((String)obj3).length() > 0) {
            z = true;
        }
        if (z == true) {
            IPConfiguration.Companion.getInstance();
            str = "com.viber.voip";
            String str4 = (String)this.root;
            arrayList.add(new BeneficiariesSharedViewModel("viber", str, null, str4));
        }
        return arrayList;
    }

    // Sends the feature request with its callbacks to the service as transaction 2.
    @Override
    public final void d(f6.a_2.e_2 client, Object taskSource) {
        // Slot roles for this call: root is the client, container the response holder, third the
        // listener, fourth the request and fifth the base stub.
        ModuleInstallClient moduleInstallClient = (ModuleInstallClient)root;
        AtomicReference atomicReference = (AtomicReference)container;
        j6.a_2 listener = (j6.a_2)third;
        ApiFeatureRequest apiFeatureRequest = (ApiFeatureRequest)fourth;
        ModuleInstallClientBase moduleInstallClientBase = (ModuleInstallClientBase)fifth;
        h6.a_2 serviceClient = (ModuleInstallServiceClient)client;
        p7.h_2 completionSource = (p7.h_2)taskSource;
        ModuleInstallRegisterCallback moduleInstallRegisterCallback = new ModuleInstallRegisterCallback(moduleInstallClient, atomicReference, completionSource, listener);
        s6.a_2 service = (ModuleInstallServiceProxy)serviceClient.v();
        Parcel parcel = Parcel.obtain();
        // Writes the token, callback, request and base stub in that order. The service reads code
        // 2 in this same order.
        parcel.writeInterfaceToken(service.c);
        s6.c.d(parcel, moduleInstallRegisterCallback);
        s6.c.c(parcel, apiFeatureRequest);
        s6.c.d(parcel, moduleInstallClientBase);
        service.m(parcel, 2);
    }

}
