package melbeTec.replicador.api.entities;

import com.google.gson.annotations.SerializedName;

// Versão mínima do aplicativo aceita pela API: o build (versionCode) e o nome da versão
public class MinVersionEntity {

    /**
     * A primitive int, so a missing build_minimo reads as 0.
     */
    @SerializedName("build_minimo")
    private int buildMinimo;

    @SerializedName("versao")
    private String versao;

    public int getBuildMinimo() {
        return buildMinimo;
    }

    public String getVersao() {
        return versao;
    }
}
