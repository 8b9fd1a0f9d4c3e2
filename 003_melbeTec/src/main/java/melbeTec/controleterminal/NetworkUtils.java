/*
 * Builds a new Retrofit client with a Gson converter on each call.
 */
package melbeTec.controleterminal;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Cliente Retrofit (Gson) de uma API pelo endereço base
public class NetworkUtils {

    private NetworkUtils() {}

    public static Retrofit getRetrofitInstance(String pUrl) {
        return new Retrofit.Builder()
                .baseUrl(pUrl.endsWith("/") ? pUrl : pUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
