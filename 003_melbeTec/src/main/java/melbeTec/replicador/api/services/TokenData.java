package melbeTec.replicador.api.services;

import com.google.gson.annotations.SerializedName;

// Corpo das chamadas de login e de configuração do token
public class TokenData {

    /**
     * The SerializedName values are the JSON keys, so renaming the Java fields does not change the
     * payload.
     */
    @SerializedName("token")
    private final String token;

    @SerializedName("senha")
    private final String senha;

    /**
     * Both fields are final: a new TokenData is needed for other credentials.
     */
    public TokenData(String token, String senha) {
        this.token = token;
        this.senha = senha;
    }
}
