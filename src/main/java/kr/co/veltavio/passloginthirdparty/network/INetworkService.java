/*
 * Retrofit declarations for the login service's HTTP calls: fetching a login transaction id,
 * exchanging a code and state for an access token, reading the user's info and id with an
 * Authorization header, and disconnecting a user by plid. Every call yields the raw response body
 * as a String, so callers parse it themselves.
 */
package kr.co.veltavio.passloginthirdparty.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface INetworkService {
    /**
     * client_id here and grant_type in getAccessToken are marked encoded, so Retrofit sends them
     * exactly as given instead of percent-encoding them again; the other query values are encoded.
     */
    @GET("oauth2/login")
    Call<String> getLoginTxId(@Header("Authorization") String authorization,
                              @Query(value = "client_id", encoded = true) String client_id,
                              @Query("app_name") String app_name,
                              @Query("telco_tycd") String telco_tycd,
                              @Query("deviceOsTycd") String deviceOsTycd);

    @POST("v1/user/disconnect")
    Call<String> disconnect(@Header("Authorization") String authorization,
                            @Header("Content-Type") String contentType,
                            @Query("plid") String plid);

    @GET("v1/user/me")
    Call<String> getLoginInfo(@Header("Authorization") String authorization);

    @GET("v1/user/id")
    Call<String> getLoginId(@Header("Authorization") String authorization);

    @POST("oauth2/token")
    Call<String> getAccessToken(@Header("Content-Type") String contentType,
                                @Query(value = "grant_type", encoded = true) String grant_type,
                                @Query("client_id") String client_id,
                                @Query("client_secret") String client_secret,
                                @Query("code") String code,
                                @Query("state") String state);
}
