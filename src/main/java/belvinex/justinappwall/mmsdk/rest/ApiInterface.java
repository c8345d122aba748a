/*
 * Declares Retrofit GET calls to a single index.php endpoint, each call chosen by its query
 * parameters and sent with api_key.
 */
package belvinex.justinappwall.mmsdk.rest;

import belvinex.justinappwall.mmsdk.model.AllAppResponse;
import belvinex.justinappwall.mmsdk.model.CheckSuccess;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {


    /**
     * The category argument is sent under the query name justin.
     */
    @GET("index.php")
    Call<AllAppResponse> GetStartApps(@Query("api_key") String api_key,
                                      @Query("atName") String atName,
                                      @Query("justin") String category);

    @GET("index.php")
    Call<AllAppResponse> GetMoreApps(@Query("api_key") String api_key,
                                     @Query("actName") String actName);



    /**
     * Sends an id with the api key and parses the reply as CheckSuccess.
     */
    @GET("index.php")
    Call<CheckSuccess> Clicks(@Query("api_key") String api_key,
                              @Query("id") String id);
}
