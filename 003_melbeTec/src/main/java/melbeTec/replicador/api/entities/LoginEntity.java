package melbeTec.replicador.api.entities;

import com.google.gson.annotations.SerializedName;

// Resposta do login por token na API: o JWT das chamadas seguintes
public class LoginEntity {

    @SerializedName("access_token")
    private String access_token;

    /**
     * Null when the response has no access_token.
     */
    public String getAccess_token() {
        return access_token;
    }
}
