/*
 * Every getApiInterface call returns a new Retrofit instance and interface; nothing is cached, and
 * the URL and key are read from string resources each time.
 */
package belvinex.justinappwall.mmsdk.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import belvinex.justinappwall.mmsdk.R;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the wall server named in the app's settings. Callbacks run on the
 * main thread, so they may touch views.
 */
public class ApiClient {

    public static ApiInterface getApiInterface(Context context) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL whose path doesn't end in a slash, so wall_base_url must end
        // in one.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.wall_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(ApiInterface.class);
    }

    /**
     * Read on each call; WallTest sends another key instead to get a 403.
     */
    public static String getApiKey(Context context) {
        return context.getString(R.string.wall_api_key);
    }
}
