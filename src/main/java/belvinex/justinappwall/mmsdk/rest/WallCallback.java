/*
 * Turns one enqueued wall request into a shown list. A subclass supplies adapterFor, onResponse
 * sets its adapter on the stored RecyclerView, and holding wraps that view for a screen.
 */
package belvinex.justinappwall.mmsdk.rest;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;

import java.util.List;

import belvinex.justinappwall.mmsdk.model.AllAppResponse;
import belvinex.justinappwall.mmsdk.model.Apps;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the apps that the wall server answers in a wall's RecyclerView, through the adapter the
 * wall makes for them. A refused or failed call leaves the wall empty.
 */
public abstract class WallCallback implements Callback<AllAppResponse> {
    private static final String TAG = "JustInAppWall";
    private final RecyclerView recyclerView;

    protected WallCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Called at most once per request, and only with a non-null list; an empty list still yields
     * an adapter with no items.
     */
    protected abstract RecyclerView.Adapter<?> adapterFor(List<Apps> apps);

    @Override
    public void onResponse(Call<AllAppResponse> call, Response<AllAppResponse> response) {
        AllAppResponse body = response.body();
        // body() is null for a non-2xx reply, such as the 403 for a wrong key; apps is null when
        // the reply lacks that key.
        if (body != null && body.getApps() != null) {
            recyclerView.setAdapter(adapterFor(body.getApps()));
        } else {
            Log.w(TAG, "wall refused: HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call<AllAppResponse> call, Throwable t) {
        // Logs once under TAG; WallTest waits for this single entry when the server is down.
        Log.w(TAG, "wall not reached", t);
    }

    /** The LinearLayout that a screen adds to show a wall's RecyclerView. */
    public static LinearLayout holding(Context context, RecyclerView recyclerView) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.addView(recyclerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
