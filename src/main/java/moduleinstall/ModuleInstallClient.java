/*
 * Client that asks whether optional module APIs are available. checkAvailability checks the
 * varargs and builds an ApiFeatureRequest from them. It then either returns an already completed
 * task or submits a call built with g6.m_2.a_2 through c(0, ...). The static API pairs the name
 * "ModuleInstall.API" with ModuleInstallClientBuilder, which creates the
 * ModuleInstallServiceClient.
 */
package moduleinstall;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.Arrays;

import lambdas.IndexedLambda;

import p7.t_2;

public final class ModuleInstallClient extends f6.b_2 {
    public static final f6.a_2 API;

    public final t_2 checkAvailability(f6.d_2... apis) {
        int length = apis.length;
        // The length check and the per-element null checks run before ApiFeatureRequest.j sees the
        // list; their messages state the rule each one enforces.
        h6.i_2.a("Please provide at least one OptionalModuleApi.", length > 0);
        for (int i = 0; i < length; i++) {
            h6.i_2.i(apis[i], "Requested API must not be null.");
        }
        ApiFeatureRequest request = ApiFeatureRequest.j(Arrays.asList(apis), false);
        // When request.a is empty, the task completes at once with ModuleAvailabilityResponse(0,
        // true), and c(0, ...) is never reached.
        if (request.a.isEmpty()) {
            return p7.j_2.e(new ModuleAvailabilityResponse(0, true));
        }
        g6.m_2.a_2 builder = new g6.m_2.a_2<>();
        builder.c = new Feature[]{s6.j_2.a};
        builder.b = false;
        builder.d = 27301;
        // The builder's a field carries this client and the request into an IndexedLambda tagged
        // 4.
        builder.a = new IndexedLambda(4, (Object) this, request);
        return c(0, builder.a());
    }

    static {
        f6.a_2.f_2 clientKey = new f6.a_2.f_2<>();
        ModuleInstallClientBuilder moduleInstallClientBuilder = new ModuleInstallClientBuilder();
        f6.a_2 api = new f6.a_2<>("ModuleInstall.API", moduleInstallClientBuilder, clientKey);
        API = api;
    }

    public ModuleInstallClient(Context context) {
        super(context, API, f6.a_2.c.a, f6.b_2.a_2.b);
    }
}
