/*
 * Builds, once when the class loads, an OkHttp certificate pinner with six SHA-256 pins for the
 * host of ApiConfig's base URL. It also fixes the SDK environment to PRODUCTION. A connection
 * through this pinner to that host fails unless a certificate in its chain matches one of the
 * pins.
 */
package network;

import com.cyteto.mobile.sdk.android.IPEnvironment;

import app.core2.ApiConfig;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;

public final class NetworkConfig {
    public static final CertificatePinner certificatePinner;
    public static final IPEnvironment environment;

    static {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        // The pins hold for the bank server's host (ApiConfig's base URL).
        String host = HttpUrl.get(new ApiConfig(null, null).baseUrl).host();
        builder.add(host, "sha256/Z708YVaIjXtUuYb2dfSuuJndML0ri01LcuGTze5F1/g=");
        builder.add(host, "sha256/zUIraRNo+4JoAYA7ROeWjARtIoN4rIEbCpfCRQT6N6A=");
        builder.add(host, "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=");
        builder.add(host, "sha256/d2sxh1lgQxPxn4cIAHwAMZc6s2mPE7FhGwpuqsp94/I=");
        builder.add(host, "sha256/Jcac35pyLMMT+vtAS5D851w1KDurcMQQvXaPvqk3oJc=");
        builder.add(host, "sha256/kpuh5iUbILfJLbrKp/97w1u5kj9b7wFVL1TApu1SGbg=");
        // Only this host gets pins, so this pinner places no restriction on connections to any
        // other host.
        certificatePinner = builder.build();
        environment = IPEnvironment.PRODUCTION;
    }
}
