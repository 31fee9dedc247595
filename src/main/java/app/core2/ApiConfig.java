package app.core2;

import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor;

import okhttp3.CertificatePinner;

import okhttp3.Interceptor;

/**
 * Endpoint settings: every instance gets the same base URL (the "bank.server.url" setting, else the bank's host), API path and language tag.
 */
public final class ApiConfig {
    public final String baseUrl;
    public final String apiPath;
    public final String language;
    public final Interceptor flipperInterceptor;
    public final CertificatePinner certificatePinner;

    public ApiConfig(FlipperOkhttpInterceptor flipperInterceptor, CertificatePinner certificatePinner) {
        this.baseUrl = System.getProperty("bank.server.url", "https://ebank.example");
        this.apiPath = "/CorporateV4/";
        // BCP 47 tag: Serbian language, Latin script, region CS.
        this.language = "sr-Latn-CS";
        this.flipperInterceptor = flipperInterceptor;
        this.certificatePinner = certificatePinner;
    }
}
