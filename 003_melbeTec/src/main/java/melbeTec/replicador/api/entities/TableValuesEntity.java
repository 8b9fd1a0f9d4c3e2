package melbeTec.replicador.api.entities;

import com.google.gson.annotations.SerializedName;

// Página de linhas de uma tabela na API; cada linha é um objeto JSON (campo -> valor)
public class TableValuesEntity {

    /**
     * With Object as the type, Gson turns each row into a map and each number into a Double.
     */
    @SerializedName("values")
    private Object[] values;

    public Object[] getValues() {
        return values;
    }
}
