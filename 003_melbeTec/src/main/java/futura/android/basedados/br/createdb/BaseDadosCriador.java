/*
 * Opens SQLite databases through one cached helper per file name and enables foreign keys on every
 * connection. A new file gets the full creation scripts. An older file is brought forward by
 * running, in order, the update scripts of each version above its own. DeleteDatabase drops and
 * closes the cached helper before deleting the file, so the next getInstance builds a new one.
 */
package futura.android.basedados.br.createdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

// Cria a base com o esquema atual e a atualiza versão a versão com os scripts de update
public class BaseDadosCriador extends SQLiteOpenHelper {

    private static final String CATEGORIA = "BASE DADOS CRIADOR";
    /**
     * Keyed by database name and guarded by the synchronized static methods.
     */
    private static final HashMap<String, BaseDadosCriador> Instance = new HashMap<String, BaseDadosCriador>();

    private final String[] mCriacaoTabelas;
    private final HashMap<Integer, ArrayList<String>> mScriptsUpdate;

    private BaseDadosCriador(Context context, String nome, int versao, String[] criacaoTabelas,
                             String[] deleteTabelas, HashMap<Integer, ArrayList<String>> scriptsUpdate) {
        super(context, nome, null, versao);
        mCriacaoTabelas = criacaoTabelas;
        mScriptsUpdate = scriptsUpdate;
    }

    public synchronized static BaseDadosCriador getInstance(Context context, String nome, int versao,
                                                            String[] criacaoTabelas, String[] deleteTabelas,
                                                            HashMap<Integer, ArrayList<String>> scriptsUpdate) {
        BaseDadosCriador criador = Instance.get(nome);
        if (criador == null) {
            // Later calls with the same name return this helper unchanged and ignore the version
            // and scripts they pass. The application context keeps the cached helper from holding
            // on to an activity.
            criador = new BaseDadosCriador(context.getApplicationContext(), nome, versao,
                    criacaoTabelas, deleteTabelas, scriptsUpdate);
            Instance.put(nome, criador);
        }
        return criador;
    }

    public synchronized static boolean DeleteDatabase(Context context, String nome) {
        BaseDadosCriador criador = Instance.remove(nome);
        if (criador != null) {
            criador.close();
        }
        return context.deleteDatabase(nome);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Set in onConfigure so it applies to every connection the helper opens, before onCreate
        // or onUpgrade run.
        db.setForeignKeyConstraintsEnabled(true);
    }

    // Os scripts de criação já trazem o esquema da versão atual
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(CATEGORIA, "Criando base de dados " + getDatabaseName());
        if (mCriacaoTabelas != null) {
            for (String sql : mCriacaoTabelas) {
                db.execSQL(sql);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(CATEGORIA, "Atualizando base de dados " + getDatabaseName() + " de " + oldVersion + " para " + newVersion);
        // For example, going from version 3 to 5 runs the scripts stored under key 4 and then key
        // 5. A version with no entry, or a null map, runs nothing.
        for (int versao = oldVersion + 1; versao <= newVersion; versao++) {
            ArrayList<String> scripts = (mScriptsUpdate == null) ? null : mScriptsUpdate.get(versao);
            if (scripts == null) {
                continue;
            }
            for (String sql : scripts) {
                db.execSQL(sql);
            }
        }
    }
}
