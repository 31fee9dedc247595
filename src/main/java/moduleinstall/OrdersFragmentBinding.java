package moduleinstall;

import app.barcode.ViewFinder;
import app.beneficiaries.BeneficiariesSharedViewModel;

import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.cyteto.mobile.sdk.android.IPConfiguration;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Five untyped slots whose meaning depends on the caller and on type. inflate stores views in them
 * with type 13, while d reads them as install-call arguments.
 */
public final class OrdersFragmentBinding implements g6.l_2 {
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

    /**
     * Every type gives the same result. Throws ClassCastException if root is not a
     * ConstraintLayout.
     */
    public final ConstraintLayout getRoot() {
        switch (type) {
            case 2:
                return (ConstraintLayout)root;
            case 5:
                return (ConstraintLayout)root;
            case 7:
                return (ConstraintLayout)root;
            case 9:
                return (ConstraintLayout)root;
            default:
                return (ConstraintLayout)root;
        }
    }

    /**
     * Every type casts root. Throws ClassCastException if root is not a StyleableCardView.
     */
    public final StyleableCardView getCardView() {
        switch (type) {
            case 11:
                return (StyleableCardView)root;
            case 14:
                return (StyleableCardView)root;
            default:
                return (StyleableCardView)root;
        }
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

    /**
     * The default instance has all slots null and type 4.
     */
    public OrdersFragmentBinding() {
        this((Object)null,(Object)null,(Object)null,(Object)null,(Object)null,4);
    }

    public OrdersFragmentBinding(int viewType) {
        type = viewType;
        if (viewType != 3) {
            return;
        }
        // Type 3 starts with container set to Integer 0 instead of null.
        container = 0;
    }

    public OrdersFragmentBinding(Object container, Object root, Object third, Object fourth, Object fifth, int viewType) {
        super();
        this.type = viewType;
        // The first two parameters land crosswise: the one named container goes to root, and the
        // one named root goes to container.
        this.root = container;
        this.container = root;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public static OrdersFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.orders_fragment, parent, false);
        StyleableConstraintLayout styleableConstraintLayout = (StyleableConstraintLayout)inflate;
        int i = R.id.lnceView;
        LnceView findChildViewById = (LnceView)ViewFinder.findChildViewById(inflate, i);
        if (findChildViewById != null) {
            i = R.id.orders_and_packages_shimmer_layout;
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout)ViewFinder.findChildViewById(inflate, i);
            if (shimmerFrameLayout != null) {
                i = R.id.orders_list_recycler_view;
                RecyclerView recyclerView = (RecyclerView)ViewFinder.findChildViewById(inflate, i);
                if (recyclerView != null) {
                    // The root layout fills both of the first two slots, so root and container
                    // refer to the same view.
                    return new OrdersFragmentBinding((Object)styleableConstraintLayout, (Object)styleableConstraintLayout, (Object)findChildViewById, (Object)shimmerFrameLayout, (Object)recyclerView, 13);
                }
            }
        }
        // Reports only the first missing id. Views after it are not looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
