package melbeTec.replicador.api;

import futura.android.util.br.FuncoesUteis;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Cliente Retrofit da API de nuvem da importação de dados por token; o endereço vem das preferências do app
public class NetworkUtils {

    // preferência com o endereço base da API (ex.: http://host:porta/)
    public static final String PREF_URL_API = "url_api_importacao";

    private NetworkUtils() {}

    public static Retrofit getRetrofitInstance() {
        String url = FuncoesUteis.getStringSharedpreferences(PREF_URL_API);
        // Fails before building when the preference is missing or blank.
        if (url == null || url.trim().isEmpty())
            throw new IllegalStateException("Endereço da API de importação não configurado");
        url = url.trim();
        // Retrofit requires a base URL ending in "/". Without it the builder rejects the URL.
        if (!url.endsWith("/"))
            url = url + "/";
        // A new instance is built on each call, so a changed preference takes effect on the next
        // call.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
