/*
 * Keeps one shared instance that loads and saves the device's parameters row, always addressing
 * the lowest existing _id.
 */
package melbeTec.bd.cadastro;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import futura.android.basedados.br.BaseDados;

import melbeTec.model.geral.Parametros;

// Carga e gravação do registro único de parâmetros do dispositivo
public class ParametrosDB {

    private static ParametrosDB mInstance = null;

    private ParametrosDB() {
    }

    public static ParametrosDB getInstance() {
        if (mInstance == null)
            mInstance = new ParametrosDB();
        return mInstance;
    }

    // null quando a base não tem parâmetros (aparelho ainda não configurado: as telas abrem o token)
    public Parametros LoadParametros(Context pContext) {
        // Fills the shared Parametros instance. A load error is only logged, so the instance is
        // returned even if it was not refreshed.
        Parametros vParametros = Parametros.getInstace();
        try {
            Integer vId = getParametrosId();
            if (vId == null) {
                return null;
            }
            vParametros.LoadDB(vId);
        } catch (Exception e) {
            Log.e("ParametrosDB", "LoadParametros", e);
        }
        return vParametros;
    }

    public void save(Context pContext, Parametros pParametros) throws Exception {
        // Validation runs first, so invalid parameters are rejected before any id is assigned or
        // any row is written.
        pParametros.validar();
        // An object without an id takes the existing row's id, or 1 when the table is empty, so
        // saving reuses the stored row instead of adding another.
        if ((pParametros.getId() == null) || (pParametros.getId() == 0)) {
            Integer vId = getParametrosId();
            pParametros.setId(vId != null ? vId : 1);
        }
        pParametros.Save();
    }

    private Integer getParametrosId() throws Exception {
        Cursor vCursor = BaseDados.getInstance().select("select _id from parametros order by _id limit 1", null);
        if (vCursor == null) {
            return null;
        }
        try {
            return vCursor.getInt(0);
        } finally {
            vCursor.close();
        }
    }
}
