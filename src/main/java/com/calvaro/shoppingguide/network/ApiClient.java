package com.calvaro.shoppingguide.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the API service. The system property {@code api.base.url}, when set, replaces the base URL
 * given by the caller. An answer whose {@code status} is not 0 is delivered as an error.
 */
public class ApiClient {
    /** The backend's address, which the calls name (the system property replaces it). */
    public static final String BASE_URL = "http://api.guide.example/";
    /**
     * One Retrofit per effective base URL, reused across calls. The synchronized create() guards
     * this HashMap.
     */
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    public static synchronized ApiService create(String baseUrl) {
        // The property wins over the argument, and the cache is keyed on the result.
        String url = System.getProperty("api.base.url", baseUrl);
        Retrofit retrofit = RETROFITS.get(url);
        if (retrofit == null) {
            // StatusCheck is added before Gson so it sees every body first, because Retrofit asks
            // converter factories in the order they were added.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(new StatusCheck())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(url, retrofit);
        }
        return retrofit.create(ApiService.class);
    }

    /** Reads {@code {"status":..,"msg":..,"data":..}}: status 0 goes on to Gson, any other fails. */
    private static class StatusCheck extends Converter.Factory {
        private final Gson gson = new Gson();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Skips this factory, so the checked body goes on to Gson.
            final Converter<ResponseBody, ?> next = retrofit.nextResponseBodyConverter(this, type, annotations);
            return body -> {
                String text = body.string();
                JsonObject answer = gson.fromJson(text, JsonObject.class);
                // An answer without a status field is passed on as success.
                if (answer.has("status") && answer.get("status").getAsInt() != 0) {
                    // An IOException reaches the subscriber's error callback.
                    throw new IOException("status " + answer.get("status") + ": " + answer.get("msg"));
                }
                // string() has used up the body, so a new body is built from the same text and
                // content type.
                return next.convert(ResponseBody.create(body.contentType(), text));
            };
        }
    }
}
