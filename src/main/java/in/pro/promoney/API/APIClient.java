package in.pro.promoney.API;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the one Retrofit client of the app. The server's address is a setting: the system
 * property "promoney.api_url", else the stand-in server on this machine. The session token that
 * log-in stored goes with every call, and the answers reach the screens on the main thread.
 */
public class APIClient {

    public static final String BASE_URL = System.getProperty("promoney.api_url", "http://127.0.0.1:8080/api/");
    private static String token;
    private static ApiInterface apiInterface;

    public static void setToken(String sessionToken) {
        token = sessionToken;
    }

    public static ApiInterface getAPIClient() {
        if (apiInterface == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder().header("Accept", "application/json");
                        if (token != null && !token.isEmpty()) {
                            request.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            apiInterface = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return apiInterface;
    }
}
