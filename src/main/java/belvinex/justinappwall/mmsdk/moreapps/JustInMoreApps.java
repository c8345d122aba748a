/*
 * Fetches every app of one account and shows them one card a row. MoreAppWall creates a
 * RecyclerView with a vertical list layout and enqueues the request, which carries no category.
 * The WallCallback then sets a MoreAppsAdapter on the main thread. layout_recycle wraps that view,
 * so MoreAppWall must run first.
 */
package belvinex.justinappwall.mmsdk.moreapps;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import java.util.List;

import belvinex.justinappwall.mmsdk.model.Apps;
import belvinex.justinappwall.mmsdk.rest.ApiClient;
import belvinex.justinappwall.mmsdk.rest.WallCallback;

/**
 * The more-apps wall: every app of one account, one card a row. MoreAppWall asks the wall server;
 * layout_recycle gives the view to add to the screen.
 */
public class JustInMoreApps {
    /**
     * Replaced by each MoreAppWall call; a pending callback keeps the view it was given.
     */
    private RecyclerView recyclerView;

    public void MoreAppWall(final Activity activity, String name) {
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ApiClient.getApiInterface(activity)
                .GetMoreApps(ApiClient.getApiKey(activity), name)
                .enqueue(new WallCallback(recyclerView) {
                    @Override
                    protected RecyclerView.Adapter<?> adapterFor(List<Apps> apps) {
                        return new MoreAppsAdapter(activity, apps);
                    }
                });
    }

    public LinearLayout layout_recycle(Activity activity) {
        return WallCallback.holding(activity, recyclerView);
    }
}
