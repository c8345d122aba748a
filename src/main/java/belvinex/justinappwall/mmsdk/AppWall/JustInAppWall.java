/*
 * Fetches one account's start apps in CATEGORY and shows them two cards a row. StartAppWall
 * creates the RecyclerView and enqueues the request. The WallCallback later sets a
 * JustAppWallAdapter on that view, on the main thread. layout_recycle wraps the same view, so
 * StartAppWall must run first.
 */
package belvinex.justinappwall.mmsdk.AppWall;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import java.util.List;

import belvinex.justinappwall.mmsdk.model.Apps;
import belvinex.justinappwall.mmsdk.rest.ApiClient;
import belvinex.justinappwall.mmsdk.rest.WallCallback;

/**
 * The app wall of a home screen: the apps of one account in the wall's category, two cards a row.
 * StartAppWall asks the wall server; layout_recycle gives the view to add to the screen.
 */
public class JustInAppWall {
    /** The wall's category, sent to the server under the key "justin". */
    public static final String CATEGORY = "appwall";
    private RecyclerView recyclerView;

    public void StartAppWall(final Activity activity, String name) {
        recyclerView = new RecyclerView(activity);
        // Span count 2: three apps give one full row and a row with a single card.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // The request is enqueued, so the method returns while the wall is still empty.
        ApiClient.getApiInterface(activity)
                .GetStartApps(ApiClient.getApiKey(activity), name, CATEGORY)
                .enqueue(new WallCallback(recyclerView) {
                    @Override
                    protected RecyclerView.Adapter<?> adapterFor(List<Apps> apps) {
                        return new JustAppWallAdapter(activity, apps);
                    }
                });
    }

    public LinearLayout layout_recycle(Activity activity) {
        return WallCallback.holding(activity, recyclerView);
    }
}
