/*
 * Gson target for the wall server's app list; apps stays null when the reply has no "apps" key.
 */
package belvinex.justinappwall.mmsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The wall server's answer to GetStartApps and GetMoreApps.
 */
public class AllAppResponse {
    @SerializedName("apps")
    private List<Apps> apps;

    public List<Apps> getApps() {
        return apps;
    }
}
