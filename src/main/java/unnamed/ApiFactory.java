/*
 * Builds Retrofit services on one shared Retrofit instance and rebuilds that instance when
 * HttpRequest reports a different base url. Every call passes through CookieInterceptor, which
 * adds the user's cookie from UserManager. Bodies and replies go through two converters:
 * JsonObjectConverterFactory handles JSONObject types and Gson handles every other type. Calls
 * return RxJava 2 types through the RxJava2 call adapter.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services of the news server API: calls go to the api host with the user's
 * cookie and come back as RxJava observables of a JSONObject or of a Gson-parsed model.
 */
public class ApiFactory {
    /**
     * Content type of JSONObject request bodies, declared as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * The shared instance and the base url it was built with; both change only inside the
     * synchronized retrofit().
     */
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    public static <T> T createApi(Class<T> service) {
        return create(service);
    }

    /**
     * Built again when the api host has been switched.
     */
    private static synchronized Retrofit retrofit() {
        String baseUrl = HttpRequest.getBaseUrl();
        // A host switch is noticed on the next create call; services made earlier keep the old
        // instance and its host.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CookieInterceptor())
                    .build();
            // Retrofit tries converter factories in the order they were added, so the JSONObject
            // factory must come before Gson, or Gson would be asked to handle JSONObject types.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new JsonObjectConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    static class CookieInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String cookie = UserManager.getInstance().getCookie();
            // A Cookie header already set on the call is kept, and an empty cookie adds nothing.
            if (!TextUtils.isEmpty(cookie) && request.header("Cookie") == null) {
                request = request.newBuilder().header("Cookie", cookie).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Reads replies declared as JSONObject and sends JSONObject bodies as JSON text; other types
     * go on to Gson.
     */
    static class JsonObjectConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Only the exact JSONObject type is taken; returning null makes Retrofit move on to
            // the Gson factory.
            if (type != JSONObject.class) {
                return null;
            }
            return new Converter<ResponseBody, JSONObject>() {
                @Override
                public JSONObject convert(ResponseBody value) throws IOException {
                    // A body that is not a JSON object fails with an IOException wrapping the
                    // JSONException, which reaches the observer as an error. The body is closed in
                    // either case.
                    try {
                        return new JSONObject(value.string());
                    } catch (org.json.JSONException e) {
                        throw new IOException(e);
                    } finally {
                        value.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != JSONObject.class) {
                return null;
            }
            return new Converter<JSONObject, RequestBody>() {
                @Override
                public RequestBody convert(JSONObject value) {
                    // Sent as the object's compact JSON text.
                    return RequestBody.create(JSON, value.toString());
                }
            };
        }
    }
}
