/*
 * Gson fills the two fields from the reply's app_name and app_icon keys; a key the reply lacks
 * leaves its field null.
 */
package belvinex.justinappwall.mmsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * One promoted app of the wall, as the wall server sends it.
 */
public class Apps {
    @SerializedName("app_name")
    private String appName;

    /** The icon's URL. */
    @SerializedName("app_icon")
    private String appIcon;

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }
}
