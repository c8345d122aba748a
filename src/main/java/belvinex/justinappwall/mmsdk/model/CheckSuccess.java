/*
 * Gson reads "success" into an int, so a reply without that key reads as 0.
 */
package belvinex.justinappwall.mmsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * The wall server's answer to Clicks: 1 when the click was counted, 0 otherwise.
 */
public class CheckSuccess {
    @SerializedName("success")
    private int success;

    public int getSuccess() {
        return success;
    }
}
