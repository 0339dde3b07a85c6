package com.jz.basic.network;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.jz.common.interfaci.token.ITokenManager;
import com.jz.scaffold.keel.service.ServiceHelper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit services. Interfaces declare their URLs in their annotations, absolute or
 * relative to {@link #BASE_URL}. Every request carries the login token; the setting
 * {@link #API_BASE_PROPERTY} sends every request to one server instead of the hosts as given.
 */
public final class ApiManager {

    /** System property naming a base such as http://127.0.0.1:8080: every API host is replaced by it. */
    public static final String API_BASE_PROPERTY = "jlongg.api.base";
    public static final String BASE_URL = "https://mapi.jobs-service.example/";
    public static final String TOKEN_HEADER = "token";

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static OkHttpClient client;
    private static Retrofit retrofit;

    private ApiManager() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getAnnotationApiService(Class<T> service) {
        return (T) SERVICES.computeIfAbsent(service, api -> retrofit().create(api));
    }

    /** The HTTP client of every API request (setting and token applied). */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(ApiManager::intercept).build();
        }
        return client;
    }

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder().url(rewrite(request.url()));
        String token = readToken();
        if (token != null && !token.isEmpty()) {
            builder.header(TOKEN_HEADER, token);
        }
        return chain.proceed(builder.build());
    }

    /** The URL with the setting's scheme, host and port; as given when the setting is unset. */
    static HttpUrl rewrite(HttpUrl url) {
        String base = System.getProperty(API_BASE_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(base);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /** The login token, through the app's token manager. */
    public static String readToken() {
        ITokenManager tokens = ServiceHelper.getServiceProvider(ITokenManager.class);
        return tokens == null ? null : tokens.readToken(null);
    }
}
