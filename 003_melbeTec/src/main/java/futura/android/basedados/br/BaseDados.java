/*
 * Keeps one BaseDados object per thread and database name behind static getInstance methods, and
 * routes inserts, updates, deletes and queries through a nesting transaction counter, so each call
 * either joins an open transaction or opens and closes its own. Write methods catch SQLException,
 * record it through setUltimoErro, which then probes primary and foreign keys to classify the
 * failure, and return the configured error code instead of throwing. Tables flagged as log tables
 * get their log column set on each write, and a delete on such a table first updates the matching
 * rows. The ORM methods load and cache a generated helper per entity class and use it to bind
 * objects to ContentValues or fill them from a Cursor, a SQL query or a JSON object turned into a
 * one-row MatrixCursor.
 */
package futura.android.basedados.br;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lanronia.javaandroid.TJSONNull;
import com.lanronia.javaandroid.TJSONNumber;
import com.lanronia.javaandroid.TJSONObject;
import com.lanronia.javaandroid.TJSONPair;

import futura.android.application.br.MobileApp;
import futura.android.basedados.br.createdb.BaseDadosConstantes;
import futura.android.basedados.br.createdb.BaseDadosCriador;
import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.util.br.FuncoesUteis;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BaseDados {

    /**
     * Maps keys built by getNameBasebyThread, such as "12-vendas", to instances, so each thread
     * gets its own object, and with it its own Transaction counter, for each database name.
     */
    protected static HashMap<String, BaseDados> Instance = new HashMap<String, BaseDados>();
    /**
     * Keyed by the bare database name, without the thread id, so all threads share one constants
     * object per database.
     */
    protected static HashMap<String, BaseDadosConstantes> InstanceVConstante = new HashMap<String, BaseDadosConstantes>();
    protected static final String CATEGORIA = "BASE DADOS";
    /**
     * Static, so every getInstance call and every constructor overwrites it, and all instances
     * read the constants of whichever database was selected last.
     */
    protected static BaseDadosConstantes dbConstante;
    /**
     * Per instance and overwritten by each recorded failure; callers read it after a method
     * returns the error code or null.
     */
    protected BaseDadosUltimoErro ultimoErro = new BaseDadosUltimoErro();

    /**
     * Values written to the log column of log tables: LogEnabled while Replicacao is true,
     * LogDisabled otherwise and during initial loads.
     */
    protected final int LogEnabled = 1;
    protected final int LogDisabled = 0;
    /**
     * Name of the database most recently selected through getInstance; the no-argument getInstance
     * and getNameBasebyThread(null) fall back to it.
     */
    private static String mBase;

    protected BaseDadosCriador dbCreator;
    protected SQLiteDatabase db;
    /**
     * Nesting depth of StartTransaction calls: only the step from 0 to 1 begins a SQLite
     * transaction and only the step from 1 back to 0 ends it.
     */
    protected int Transaction;
    /**
     * Chooses which log value insert, update and delete write to log tables; starts as true.
     */
    protected Boolean Replicacao;

    private static final HashMap<Class<?>, ORMEntityHelper<?>> helperCache = new HashMap<>();

    /**
     * Failures while opening or creating the database are caught here, so db stays null and the
     * message is kept only in ultimoErro and the log.
     */
    private BaseDados(Context context, BaseDadosConstantes cs) {
        this.dbCreator = null;
        this.db = null;
        this.Transaction = 0;
        this.Replicacao = true;

        try {
            // Writes the static field, so building any instance, even through getNewInstance,
            // changes the constants every other instance sees.
            dbConstante = cs;
            dbCreator = BaseDadosCriador.getInstance(context,
                    dbConstante.getBdNome(), dbConstante.getBdVersao(),
                    dbConstante.getCriacaoTabelas(),
                    dbConstante.getDeleteTabelas(),
                    dbConstante.getScriptsUpdate());
            db = dbCreator.getWritableDatabase();
        } catch (Exception e) {
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.CREATE, null, null);
            Log.e("BASE DADOS",
                    "Erro ao conectar/instalar base de dados : "
                            + e.getMessage());
        }
    }

    /**
     * Example: on thread 12, Base "vendas" gives "12-vendas"; with Base null it uses mBase, giving
     * "12-null" if no database was ever selected.
     */
    public static String getNameBasebyThread(String Base) {

        if (Base == null)
            return Thread.currentThread().getId() + "-" + mBase;
        else
            return Thread.currentThread().getId() + "-" + Base;
    }

    /**
     * Returns this thread's cached instance for the name or builds one and registers it. On the
     * reuse path the constants come from InstanceVConstante, so a different cs for an already
     * registered name is not applied.
     */
    public synchronized static BaseDados getInstance(Context context,
                                                     BaseDadosConstantes cs) {
        String nameDB = getNameBasebyThread(cs.getBdNome());
        if (Instance.containsKey(nameDB)) {
            mBase = cs.getBdNome();
            dbConstante = InstanceVConstante.get(cs.getBdNome());
            return Instance.get(nameDB);
        } else {
            BaseDados db = new BaseDados(context, cs);
            InstanceVConstante.put(cs.getBdNome(), cs);
            Instance.put(nameDB, db);
            mBase = cs.getBdNome();
            return db;
        }
    }

    /**
     * Needs at least one instance on any thread; if the current thread has none for mBase, it
     * builds one from the application context and the stored constants of mBase.
     */
    public synchronized static BaseDados getInstance() throws Exception {
        String nameDB = getNameBasebyThread(null);

        if (Instance.isEmpty())
            throw new Exception(
                    "É necessario instanciar a Base de Dados Antes de Usar esta função!");

        // Restores the static constants to those of mBase, which a getNewInstance call may have
        // replaced.
        dbConstante = InstanceVConstante.get(mBase);

        BaseDados db = Instance.get(nameDB);
        if (db == null)
            return getInstance(MobileApp.getInstance().getAppContext(),
                    dbConstante);
        else
            return db;
    }

    /**
     * Only selects: it never builds an instance and throws when this thread has none for Base,
     * then makes Base the current database for later no-argument calls.
     */
    public synchronized static BaseDados getInstance(String Base)
            throws Exception {
        String nameDB = getNameBasebyThread(Base);

        if (!Instance.containsKey(nameDB))
            throw new Exception(
                    "É necessario instanciar a Base de Dados Antes de Usar esta função!");

        else {
            mBase = Base;
            dbConstante = InstanceVConstante.get(Base);
            return Instance.get(nameDB);
        }
    }

    /**
     * Bypasses the per-thread map, so the object is not returned by later getInstance calls,
     * although it still replaces the static dbConstante.
     */
    public synchronized static BaseDados getNewInstance(Context context,
                                                        BaseDadosConstantes cs) {

        return new BaseDados(context, cs);

    }

    /**
     * Which kind of call recorded the last error in BaseDadosUltimoErro.
     */
    public enum BaseDadosOperacaoTipo {
        INSERT, UPDATE, DELETE, SELECT, CREATE, EXECUTE
    }

    /**
     * GERAL unless setUltimoErro can tell a repeated primary key from a missing foreign-key
     * target.
     */
    public enum BaseDadosErroTipo {
        GERAL, PRIMARYKEY_JAEXITE, FOREIGNKEY_NAOEXITE
    }

    public class BaseDadosForeignKeyList {
        public String TableName;
        public String FieldKey;
        public String ForeignTable;
        public String ForeignKey;
    }

    /**
     * Starts as an empty GERAL message; setUltimoErro replaces all four fields on each failure.
     */
    public class BaseDadosUltimoErro {
        public String Menssage = "";
        public BaseDados.BaseDadosOperacaoTipo Operacao = BaseDadosOperacaoTipo.INSERT;
        public BaseDados.BaseDadosErroTipo Tipo = BaseDados.BaseDadosErroTipo.GERAL;
        public BaseDados.BaseDadosForeignKeyList ForeignKeyErro = null;
    }

    public BaseDadosConstantes getDbConstante() {
        return BaseDados.dbConstante;
    }

    public BaseDadosUltimoErro getUltimoErro() {
        return ultimoErro;
    }

    /**
     * Sentinel that write methods return on failure; callers compare results against it, so a real
     * row count or id equal to it cannot be told apart.
     */
    public int getCodigoErro() {
        return dbConstante.getErroComando();
    }

    public Boolean getReplicacao() {
        return Replicacao;
    }

    public void setReplicacao(Boolean replicacao) {
        Replicacao = replicacao;
    }

    /**
     * Resets the record to GERAL first, then classifies only when the message mentions a key or
     * constraint failure and both the table and the values are known, which holds only for insert
     * and update failures.
     */
    protected void setUltimoErro(String Message,
                                 BaseDadosOperacaoTipo Operacao, String Table, ContentValues Values) {
        ultimoErro.Menssage = Message;
        ultimoErro.Operacao = Operacao;
        ultimoErro.Tipo = BaseDadosErroTipo.GERAL;
        ultimoErro.ForeignKeyErro = null;
        // Example: SQLite's "UNIQUE constraint failed: cliente._id" matches through "constraint
        // failed" after lower-casing.
        if ((Message.toLowerCase().contains("primary key must be unique") || Message
                .toLowerCase().contains("constraint failed"))
                && (Table != null && Values != null)) {
            String id = null;
            // Primary Key
            if (Values.containsKey("_id")) {
                try {
                    // Runs a further select inside the caller's still open transaction; a row with
                    // that _id proves the key already exists.
                    id = getLoockup(Values.getAsString("_id"), Table, "_id",
                            "_id", null);

                } catch (Exception e) {
                    Log.e("[BaseDados]", "[setUltimoErro]", e);
                }
                // Only an INSERT is classified as a repeated key; an UPDATE that hits an existing
                // _id stays GERAL and goes on to the foreign-key scan.
                if (Operacao == BaseDadosOperacaoTipo.INSERT && id != null) {
                    ultimoErro.Tipo = BaseDadosErroTipo.PRIMARYKEY_JAEXITE;
                }
            }

            if (ultimoErro.Tipo != BaseDadosErroTipo.PRIMARYKEY_JAEXITE) {

                for (BaseDadosForeignKeyList value : ForeignKey(Table)) {

                    // A column absent from the values or set to null cannot point to a missing
                    // row, so it is skipped.
                    if (Values.containsKey(value.FieldKey) && Values.get(value.FieldKey) != null) {

                        id = null;
                        try {
                            id = getLoockup(Values.getAsString(value.FieldKey),
                                    value.ForeignTable, value.ForeignKey, value.ForeignKey,
                                    null);
                        } catch (Exception e) {
                            Log.e("[BaseDados]", "[setUltimoErro]", e);
                        }
                        if (id == null) {
                            ultimoErro.Tipo = BaseDadosErroTipo.FOREIGNKEY_NAOEXITE;
                            ultimoErro.ForeignKeyErro = value;
                            break;
                        }
                    }

                }

            }

        }

    }

    /**
     * Switches off foreign-key enforcement, check constraints and synchronous disk writes for bulk
     * loading; pair it with fimCargaInicial. Android rejects the foreign-key toggle while a
     * transaction is open, so call it outside any StartTransaction pair.
     */
    public void inicioCargaInicial() {
        db.setForeignKeyConstraintsEnabled(false);
        db.execSQL("PRAGMA ignore_check_constraints = true;");
        db.execSQL("PRAGMA synchronous = OFF;");
    }

    /**
     * Restores foreign keys and check constraints and sets synchronous to NORMAL, not to the
     * setting that was active before inicioCargaInicial.
     */
    public void fimCargaInicial() {
        db.setForeignKeyConstraintsEnabled(true);
        db.execSQL("PRAGMA ignore_check_constraints = false;");
        db.execSQL("PRAGMA synchronous = NORMAL;");
    }

    public void StableMode() {
        db.rawQuery("PRAGMA synchronous=NORMAL", null).close();
        // With a busy timeout of 3000 ms, SQLite waits up to 3 seconds for a lock before a
        // statement fails as busy.
        db.rawQuery("PRAGMA busy_timeout = 3000", null).close();

    }

    /**
     * Bulk-load insert: no transaction counter, log forced to LogDisabled, and a failure returns
     * the error code without touching ultimoErro.
     */
    public long insertCargaInicial(String nmTabela, ContentValues values) {
        long linha_afetada = -1;
        try {
            if (dbConstante.isTabelasLog(nmTabela)) {
                // Mutates the caller's ContentValues; the added log column stays in them after the
                // call.
                values.put("log", LogDisabled);
            }
            linha_afetada = db.insertOrThrow(nmTabela, null, values);
            return linha_afetada;
        } catch (SQLException e) {
            return dbConstante.getErroComando();

        }
    }

    public long insertReplaceCargaInicial(String nmTabela, ContentValues values) {
        long linha_afetada = -1;
        try {
            if (dbConstante.isTabelasLog(nmTabela)) {
                values.put("log", LogDisabled);
            }
            // CONFLICT_REPLACE deletes any row that clashes on a unique key and inserts this one,
            // so repeated loads overwrite instead of failing.
            linha_afetada = db.insertWithOnConflict(nmTabela, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            return linha_afetada;
        } catch (SQLException e) {
            return dbConstante.getErroComando();

        }
    }

    /**
     * Empties the whole table and returns the number of rows removed, or the error code.
     */
    public long deleteCargaInicial(String nmTabela) {
        long linhas_afetadas = -1;
        try {
            linhas_afetadas = db.delete(nmTabela, null, null);

        } catch (SQLException e) {
            return dbConstante.getErroComando();
        }
        return linhas_afetadas;
    }

    /**
     * Returns the new row id from insertOrThrow, or the error code on failure. The call runs in
     * its own nested transaction and adds the log column to the caller's values for log tables.
     */
    public long insert(String nmTabela, ContentValues values) {
        long linha_afetada = -1;
        Boolean insertCancelado = false;
        try {
            StartTransaction();
            if (dbConstante.isTabelasLog(nmTabela)) {
                if (getReplicacao()) {
                    values.put("log", LogEnabled);
                } else {
                    values.put("log", LogDisabled);

                }
            }
            linha_afetada = db.insertOrThrow(nmTabela, null, values);

        } catch (SQLException e) {
            insertCancelado = true;

            Log.e(CATEGORIA,
                    "Erro ao inserir registro : " + dbConstante.getBdNome()
                            + " " + (e.getMessage())
                            + e.getStackTrace().toString());
            // Classification runs before the finally block rolls back, so its lookups still see
            // the transaction this insert opened.
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.INSERT, nmTabela, values);
            return dbConstante.getErroComando();
        } finally {
            // The finally block runs even after the return in the catch. When nested, a rollback
            // only lowers the counter, and the outermost Commit or Rollback decides the
            // surrounding transaction.
            if (insertCancelado) {
                RollbackTransaction();
            } else {
                CommitTransaction();
            }
        }
        return linha_afetada;
    }

    /**
     * Returns the number of rows changed, or the error code; it uses the same transaction, log
     * column and error handling as insert.
     */
    public int update(String nmTabela, ContentValues values,
                      String whereClause, String[] whereArgs) {
        int linhas_afetadas = -1;
        Boolean updateCancelado = false;
        try {
            StartTransaction();
            if (dbConstante.isTabelasLog(nmTabela)) {
                if (getReplicacao()) {
                    values.put("log", LogEnabled);
                } else {
                    values.put("log", LogDisabled);

                }
            }
            linhas_afetadas = db.update(nmTabela, values, whereClause,
                    whereArgs);
        } catch (SQLException e) {
            updateCancelado = true;

            Log.e(CATEGORIA,
                    "Erro ao atualizar registro : " + dbConstante.getBdNome()
                            + " " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.UPDATE, nmTabela, values);

            return dbConstante.getErroComando();
        } finally {
            if (updateCancelado) {
                RollbackTransaction();
            } else {
                CommitTransaction();
            }
        }
        return linhas_afetadas;

    }

    /**
     * Returns the number of rows deleted, or the error code. On log tables the matching rows are
     * first updated so their log column takes the current value, within the same transaction, and
     * then removed.
     */
    public int delete(String nmTabela, String whereClause, String[] whereArgs) {
        int linhas_afetadas = -1;
        Boolean deleteCancelado = false;
        try {
            StartTransaction();
            if (dbConstante.isTabelasLog(nmTabela)) {
                ContentValues values = new ContentValues();
                String FiltroOk = "";
                int res = -1;
                if (whereClause != null
                        && !whereClause.trim().equalsIgnoreCase("")) {
                    // Example: whereClause "cod = ?" with Replicacao true becomes "(cod = ?) and
                    // (log<>1)"; whereArgs still line up because the added test has no
                    // placeholders.
                    FiltroOk = "(" + whereClause + ") and ";
                }
                if (getReplicacao()) {
                    values.put("log", LogEnabled);
                    res = update(nmTabela, values, FiltroOk + "(log<>"
                            + String.valueOf(LogEnabled) + ")", whereArgs);

                } else {
                    values.put("log", LogDisabled);
                    res = update(nmTabela, values, FiltroOk + "(log<>"
                            + String.valueOf(LogDisabled) + ")", whereArgs);

                }
                // Turns a failed update into an exception so the catch rolls back the whole
                // delete.
                if (res == dbConstante.getErroComando())
                    throw new SQLException(
                            "Erro ao executar o update da replicacao :"
                                    + getUltimoErro());
            }
            linhas_afetadas = db.delete(nmTabela, whereClause, whereArgs);

        } catch (SQLException e) {
            deleteCancelado = true;
            Log.e(CATEGORIA, "Erro ao deletar registro: " + (e.getMessage()));
            // Values is null here, so setUltimoErro records the message but never classifies a
            // delete failure.
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.DELETE, nmTabela, null);
            return dbConstante.getErroComando();
        } finally {
            if (deleteCancelado) {
                RollbackTransaction();
            } else {
                CommitTransaction();
            }
        }
        return linhas_afetadas;
    }

    /**
     * Unlike the raw-SQL select, this one returns the cursor even when it has no rows; callers
     * must check moveToFirst. It returns null only when the query fails.
     */
    public Cursor select(String nmTabela, String[] Columns,
                            String selection, String[] selectionArgs, String groupBy,
                            String having, String orderBy) {
        Cursor c = null;
        Boolean selectCancelado = false;
        try {
            StartTransaction();
            c = db.query(nmTabela, Columns, selection, selectionArgs,
                    groupBy, having, orderBy);
            // Moving to the first row makes the query run while the transaction is open, so SQL
            // errors surface in this catch instead of later in the caller.
            c.moveToFirst();

        } catch (SQLException e) {
            selectCancelado = true;
            Log.e(CATEGORIA,
                    "Erro ao selecionar registro: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return null;
        } finally {
            if (selectCancelado) {
                RollbackTransaction();
            } else {
                CommitTransaction();
            }
        }
        return c;
    }

    /**
     * Returns null when there are no rows and passes SQLException on after rolling back, without
     * recording it in ultimoErro.
     */
    public Cursor selectOrThrow(String sql, String[] selectionArgs) throws Exception {
        StartTransaction();
        try {
            Cursor c = db.rawQuery(sql, selectionArgs);
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }
            CommitTransaction();
            return c;
        } catch (SQLException e) {
            RollbackTransaction();
            throw e;
        }
    }
    


    /**
     * Returns a cursor already on its first row, or null both when the query finds nothing and
     * when it fails; only a failure updates ultimoErro.
     */
    public Cursor select(String sql, String[] selectionArgs) {
        Cursor c = null;
        Boolean selectCancelado = false;
        try {
            StartTransaction();
            c = db.rawQuery(sql, selectionArgs);
            if (!c.moveToFirst()) {
                c.close();
                c = null;
            }

        } catch (SQLException e) {
            selectCancelado = true;
            Log.e(CATEGORIA,
                    "Erro ao selecionar registro: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return null;
        } finally {
            if (selectCancelado) {
                RollbackTransaction();
            } else {
                CommitTransaction();
            }
        }
        return c;
    }

    public ArrayList<String> fieldNames(String TableName) {
        Cursor cursor = null;
        ArrayList<String> Lista = new ArrayList<String>();
        try {
            cursor = select("PRAGMA table_info (" + TableName + ")", null);
            if (cursor != null) {
                // A do-while loop is used because select already placed the cursor on the first
                // row.
                do {
                    Lista.add(cursor
                            .getString(cursor.getColumnIndex("name"))
                            .toLowerCase());
                } while (cursor.moveToNext());
                cursor.close();
                return Lista;
            } else {
                return Lista;
            }
        } catch (SQLException e) {
            Log.e(CATEGORIA,
                    "Erro ao selecionar registro: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return null;
        }
    }

    public ArrayList<String> fieldNamesNotNull(String TableName) {
        Cursor cursor = null;
        ArrayList<String> Lista = new ArrayList<String>();
        try {
            cursor = select("PRAGMA table_info (" + TableName + ")", null);
            if (cursor != null) {
                do {
                    if (cursor.getInt(cursor.getColumnIndex("notnull")) == 1)
                        Lista.add(cursor
                                .getString(cursor.getColumnIndex("name"))
                                .toLowerCase());
                } while (cursor.moveToNext());
                cursor.close();
                return Lista;
            } else {
                return Lista;
            }
        } catch (SQLException e) {
            Log.e(CATEGORIA,
                    "Erro ao selecionar registro: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return null;
        }
    }

    public ArrayList<BaseDadosForeignKeyList> ForeignKey(String TableName) {
        Cursor cursor = null;
        ArrayList<BaseDadosForeignKeyList> Lista = new ArrayList<BaseDadosForeignKeyList>();
        try {
            cursor = select("PRAGMA foreign_key_list(" + TableName + ")", null);
            if (cursor != null) {
                do {
                    BaseDadosForeignKeyList val = new BaseDadosForeignKeyList();
                    val.TableName = TableName.toLowerCase();
                    val.FieldKey = cursor
                            .getString(cursor.getColumnIndex("from"))
                            .toLowerCase();
                    val.ForeignTable = cursor
                            .getString(cursor.getColumnIndex("table"))
                            .toLowerCase();
                    val.ForeignKey = cursor
                            .getString(cursor.getColumnIndex("to"))
                            .toLowerCase();

                    Lista.add(val);
                } while (cursor.moveToNext());
                cursor.close();
                return Lista;
            } else {
                return Lista;
            }
        } catch (SQLException e) {
            Log.e(CATEGORIA,
                    "Erro ao selecionar registro: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return null;
        }
    }

    /**
     * Returns the first column of the first matching row, or null when no row matches, and throws
     * with ultimoErro's message when the query itself fails. Example: ("5", "cliente", "_id",
     * "nome", null) queries nome from cliente where "(  _id= ? )" with argument "5".
     */
    public String getLoockup(String CodigoRegistro, String TableToPesquisa,
                             String Key, String FieldToRetornar, String FiltroAdic)
            throws Exception {
        String res = null;
        String Clausule = "";
        // O valor pesquisado vai como parâmetro, não concatenado no SQL
        if (FiltroAdic == null || FiltroAdic.equalsIgnoreCase(""))
            Clausule = "(  " + Key + "= ? )";
        else
            Clausule = FiltroAdic + " and (  " + Key + "= ? )";
        try {
            Cursor cursor = select(TableToPesquisa,
                    new String[]{FieldToRetornar}, Clausule,
                    new String[]{String.valueOf(CodigoRegistro)}, null,
                    null, null);
            if (cursor != null) {
                // This select overload returns empty cursors too, so a missing row is checked
                // here.
                res = cursor.moveToFirst() ? cursor.getString(0) : null;
                cursor.close();

            } else {
                throw new Exception(getUltimoErro().Menssage);
            }
        } catch (SQLException e) {
            Log.e(CATEGORIA, "Erro ao fazer Loockup: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return null;
        }

        return res;

    }

    /**
     * Same lookup for several columns: returns an array in FieldToRetornar order, or null when no
     * row matches.
     */
    public String[] getLoockup(String CodigoRegistro, String TableToPesquisa,
                               String Key, String[] FieldToRetornar, String FiltroAdic)
            throws Exception {
        String[] res = null;
        String Clausule = "";
        // O valor pesquisado vai como parâmetro, não concatenado no SQL
        if (FiltroAdic == null || FiltroAdic.equalsIgnoreCase(""))
            Clausule = "(  " + Key + "= ? )";
        else
            Clausule = FiltroAdic + " and (  " + Key + "= ? )";
        try {
            Cursor cursor = select(TableToPesquisa, FieldToRetornar, Clausule,
                    new String[]{String.valueOf(CodigoRegistro)}, null,
                    null, null);
            if (cursor != null) {
                res = new String[FieldToRetornar.length];
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < FieldToRetornar.length; i++)
                        res[i] = cursor.getString(i);
                } else {
                    res = null;
                }
                cursor.close();

            } else {
                throw new Exception(getUltimoErro().Menssage);
            }
        } catch (SQLException e) {
            Log.e(CATEGORIA, "Erro ao fazer Loockup: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return null;
        }

        return res;

    }

    /**
     * max() always yields one row, so the cursor is never null here; an empty table gives NULL,
     * which Android's SQLite cursor returns as 0.
     */
    public Integer getMax(String TableToPesquisa)
    {
        Integer res = 0;
        try {
            Cursor cursor = select("Select max(_id) from " + TableToPesquisa,null);
            if (cursor != null) {
                res = cursor.getInt(0);
                cursor.close();
            }
        } catch (SQLException e) {
            Log.e(CATEGORIA, "Erro ao fazer Loockup: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return null;
        }
        return res;
    }

    /**
     * Returns the smallest data_hora in the change table, the current time when the table is
     * empty, or null on any exception, including a parse failure.
     */
    public Date getDataUltimaReplicacao() {
        Date res = new Date();
        try {
            Cursor cursor = select(
                    "Select data_hora from change order by data_hora limit 1;",
                    null);
            if (cursor != null) {
                res = FuncoesUteis.fastParseDateTime(cursor.getString(0));
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(CATEGORIA, "Erro ao fazer Loockup: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return null;
        }
        return res;
    }

    /**
     * Returns the highest _id in the change table, with 0 both for an empty table and on error.
     */
    public int getUltimoIDChangeDataBase() {
        int res = 0;
        try {
            Cursor cursor = select(
                    "Select max(_id) from change;", null);
            if (cursor != null) {
                res = cursor.getInt(0);
                cursor.close();
            }
        } catch (Exception e) {
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return 0;
        }
        return res;
    }

    /**
     * Counts the rows of the change table, returning 0 on error.
     */
    public int getRegistrosPendentes() {
        Integer res = 0;
        try {
            Cursor cursor = select(
                    "Select count(*) from change order by data_hora desc ;",
                    null);
            if (cursor != null) {
                res = cursor.getInt(0);
                cursor.close();

            }
        } catch (Exception e) {
            Log.e(CATEGORIA, "Erro ao fazer Loockup: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return 0;
        }
        return res;
    }

    /**
     * A null code returns false without a query; a non-null code is true only when a row with that
     * _id exists.
     */
    public Boolean isExists(String TableToPesquisa, Integer Codigo) {
        Boolean res = false;

        if (Codigo == null)
            return res;

        try {
            Cursor cursor = select("Select _id from " + TableToPesquisa
                    + " where _id=" + Codigo, null);
            if (cursor != null) {
                cursor.close();
                return true;
            }
        } catch (SQLException e) {
            Log.e(CATEGORIA, "Erro ao fazer Loockup: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return null;
        }
        return res;
    }

    /**
     * Mirror of getMax using min(_id).
     */
    public Integer getMin(String TableToPesquisa) {
        Integer res = 0;
        try {
            Cursor cursor = select("Select min(_id) from " + TableToPesquisa, null);
            if (cursor != null) {
                res = cursor.getInt(0);
                cursor.close();
            }
        } catch (SQLException e) {
            Log.e(CATEGORIA, "Erro ao fazer Loockup: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.SELECT, null, null);
            return null;
        }
        return res;
    }


    /**
     * Draws random ints until one is free in the table and differs from the error code; each draw
     * costs one isExists query. Example: 123456 becomes -123456; negative draws are kept as drawn,
     * and a draw of 0 stays 0.
     */
    public Integer getRadomNegativeID(String Table) {
        Integer res = 0;
        Random gerador = new Random();
        while (true) {
            res = gerador.nextInt();
            if (res > 0) {
                res = (res * -1);
            }
            if (!isExists(Table, res) && res != getCodigoErro()) {
                break;
            }
        }
        return res;
    }

    /**
     * Unlike execRawSQL, CommitTransaction runs on both paths, so a failure only shows up as false
     * plus the error record.
     */
    @Deprecated
    public boolean execSQL(String SQL) {
        boolean retorno = true;
        try {
            StartTransaction();
            db.execSQL(SQL);

        } catch (SQLException e) {
            Log.e(CATEGORIA,
                    "Erro ao executar SQL registro: " + (e.getMessage()));
            setUltimoErro(e.getMessage(),
                    BaseDados.BaseDadosOperacaoTipo.EXECUTE, null, null);

            retorno = false;
        } finally {
            CommitTransaction();
        }
        return retorno;

    }

    /**
     * Rolls back its nesting level and rethrows any exception, without recording it in ultimoErro.
     */
    public void execRawSQL(String SQL) throws Exception {
        StartTransaction();
        try {
            db.execSQL(SQL);
            CommitTransaction();
        } catch (Exception e) {
            RollbackTransaction();
            throw e;
        }
    }

    /**
     * Each call must be matched by exactly one CommitTransaction or RollbackTransaction.
     * beginTransactionNonExclusive opens the transaction in IMMEDIATE mode, taking the write lock
     * at the start.
     */
    public void StartTransaction() {
        if (this.Transaction == 0) {
            db.beginTransactionNonExclusive();
        }
        this.Transaction = this.Transaction + 1;
    }

    /**
     * Also true when a transaction was opened on db directly, outside this counter.
     */
    public boolean inTransaction() {
        return this.Transaction > 0 || db.inTransaction();
    }

    /**
     * yieldIfContendedSafely may commit and reopen the transaction, waiting 10 ms, when another
     * thread is waiting for the database, so earlier writes can become visible before the final
     * commit.
     */
    public void CommitTransaction() {
        this.Transaction = this.Transaction - 1;
        if (this.Transaction == 0) {
            db.yieldIfContendedSafely(10);
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * At the outermost level, ending without setTransactionSuccessful rolls back every write made
     * since StartTransaction.
     */
    public void RollbackTransaction() {
        this.Transaction = this.Transaction - 1;
        if (this.Transaction == 0) {
            db.endTransaction();
        }
    }



    // ==========================================================
    // FUNÇÕES DO ORM SIMPLIFICADO (Com Suporte a Annotations)
    // ==========================================================




    public boolean ORMSave(Object obj) throws Exception {
        // A BaseCadastro stays in SAVING while it is saved and returns to BROWSING in finally,
        // even when saving fails; on success the method always returns true, and failures are
        // thrown.
        boolean changeState = false;
        if (obj instanceof BaseCadastro) {
            ((BaseCadastro) obj).setState(BaseCadastro.BaseCadastroState.SAVING);
            changeState = true;
        }

        boolean isNew = false;
        try {
            ORMEntityHelper helper = this.getHelperForClass(obj.getClass());

            String tableName = helper.getTableName();
            String primaryKeyField = helper.getPrimaryKeyColumnName();

            ContentValues Values = new ContentValues();
            helper.bindToContentValues(Values, obj);

            // Tratamento de Primary Key
            Object pkObj = helper.getPrimaryKeyValue(obj);
            // A key of 0 marks a new record and gets a random negative id, written both to the
            // object and to the values. A null or non-Integer key skips this branch and is
            // inserted as it stands.
            if (pkObj instanceof Integer) {
                Integer primaryKey = (Integer) pkObj;
                if ((primaryKey == null) || (primaryKey == 0)) {
                    isNew = true;
                    primaryKey = getRadomNegativeID(tableName);
                    helper.setPrimaryKeyValue(obj, primaryKey);
                    Values.put(primaryKeyField, primaryKey);
                } else {
                    // A positive or externally chosen key is inserted when no row has it and
                    // updated otherwise.
                    isNew = !isExists(tableName, primaryKey);
                }
            } else {
                isNew = true;
            }

            if (isNew) {
                // The error code from insert or update becomes an exception carrying ultimoErro's
                // message, so the finally block still restores the state.
                if (insert(tableName, Values) == dbConstante.getErroComando()) {
                    throw new Exception(ultimoErro.Menssage);
                }
            } else {
                String whereClause = primaryKeyField + " = ?";
                // Read again from the object so the update matches the key the helper actually
                // holds.
                String pkValue = String.valueOf(helper.getPrimaryKeyValue(obj));
                String[] whereArgs = new String[]{pkValue};

                if (update(tableName, Values, whereClause, whereArgs) == dbConstante.getErroComando()) {
                    throw new Exception(ultimoErro.Menssage);
                }
            }
        } catch (Exception e) {
            Log.e(CATEGORIA, "ORM : Erro ao Salvar Classe", e);
            throw e;
        } finally {
            if (changeState) {
                ((BaseCadastro) obj).setState(BaseCadastro.BaseCadastroState.BROWSING);
            }
        }

        return true;
    }


    /**
     * Helpers are found by the naming rule entity class name plus "_Helper", loaded once by
     * reflection and kept in a static cache shared by all instances and threads.
     */
    public <T> ORMEntityHelper<T> getHelperForClass(Class<T> clazz) throws Exception {
        // Verifica se já temos o Helper na memória para não ter que re-instanciar
        if (!helperCache.containsKey(clazz)) {

            // Nome da classe gerada ("GetCepClasse" vira "GetCepClasse_Helper")
            String helperClassName = clazz.getName() + "_Helper";
            try {
                // Loading needs the generated class to be on the classpath under exactly that
                // name, and newInstance needs a public no-argument constructor.
                Class<?> helperClass = Class.forName(helperClassName);

                // Cria a instância do Helper e coloca no cache
                helperCache.put(clazz, (ORMEntityHelper<?>) helperClass.newInstance());

            } catch (ClassNotFoundException e) {
                throw new RuntimeException("FALHA DO ORM: Helper não encontrado para a classe [" + clazz.getSimpleName() +
                        "].\n" +
                        "Possíveis causas:\n" +
                        "1. Você esqueceu de colocar a anotação @ORMTable na classe " + clazz.getSimpleName() + "?\n" +
                        "2. O Android Studio falhou ao compilar. Tente dar um 'Build -> Rebuild Project' para forçar o Annotation Processor a gerar o arquivo '" + helperClassName + "'.");
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException("FALHA DO ORM: Não foi possível instanciar o Helper [" + helperClassName + "]. Verifique se a classe gerada tem um construtor público vazio.", e);
            }
        }

        // The cache is keyed by the entity class, so this unchecked cast matches the helper
        // created for clazz.
        return (ORMEntityHelper<T>) helperCache.get(clazz);
    }



    /**
     * Delegates to the helper's getClassAsString, with a BaseCadastro held in SAVING for the call
     * and returned to BROWSING afterwards.
     */
    public String ORMClassToString(Object obj, String DBAlias) throws Exception {

        boolean emInsert = false;
        if (obj instanceof BaseCadastro) {
            ((BaseCadastro) obj).setState(BaseCadastro.BaseCadastroState.SAVING);
            emInsert = true;
        }

        try {
            ORMEntityHelper helper = this.getHelperForClass(obj.getClass());

            // Chama o método gerado pelo Annotation Processor
            return helper.getClassAsString(obj);

        } catch (Exception e) {
            Log.e(CATEGORIA, "ORM : Erro ao gerar String da Classe", e);
            throw e;
        } finally {
            if (emInsert) {
                ((BaseCadastro) obj).setState(BaseCadastro.BaseCadastroState.BROWSING);
            }
        }
    }


    /**
     * Builds the filter as text, e.g. ID 7 with key "_id" gives "_id = 7"; a null ID gives "_id =
     * null", which matches no row.
     */
    public Boolean ORMPopular(Integer ID, Object obj) throws Exception {

        ORMEntityHelper helper = this.getHelperForClass(obj.getClass());
        String PrimaryKey = helper.getPrimaryKeyColumnName();

        if (PrimaryKey == null || PrimaryKey.isEmpty()) {
            throw new Exception("Primary Key não Encontrada para a classe " + obj.getClass().getSimpleName());
        }
        return ORMPopular(PrimaryKey + " = " + ID, obj);
    }


    /**
     * Where is appended as raw SQL, with no selection arguments.
     */
    public boolean ORMPopular(String Where, Object obj) throws Exception {
        ORMEntityHelper helper = this.getHelperForClass(obj.getClass());
        String[] selectionArgs = null;

        String tableName = helper.getTableName();
        String selectSQL = helper.getSqlConsulta();

        if (selectSQL == null || selectSQL.trim().isEmpty()) {
            // Sem consulta definida: seleciona direto da tabela
            selectSQL = "Select * from " + tableName + " Where " + Where;
        } else {
            // Se tiver consulta definida, apenas anexa o Where do usuário
            if (!selectSQL.toLowerCase().contains("where")) {
                // The test is a plain substring search on the lower-cased SQL, so "where" inside
                // any column or table name also selects the "and" branch.
                selectSQL += " Where " + Where;
            } else {
                selectSQL += " and (" + Where + ")"; // Adiciona o 'and' se já houver where
            }
        }

        return ORMPopular(selectSQL, selectionArgs, obj);
    }



    /**
     * Returns true only when the query found a row; the object is passed to the helper either way.
     * The whole read runs inside one transaction level that the inner select nests into.
     */
    public boolean ORMPopular(String selectSQL, String[] selectionArgs, Object obj) throws Exception {
        Boolean localResult = false;
        this.StartTransaction();
        try {

            Cursor cursor = select(selectSQL, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                localResult = true;
            }
            // Called even when the cursor is null or empty, so the helper still runs, with
            // isEmptyData true.
            ORMPopular(cursor, obj);
            if (cursor != null) {
                cursor.close();
            }


            this.CommitTransaction();
        } catch (Exception e) {
            this.RollbackTransaction();
            throw e;
        }
        return localResult;
    }


    /**
     * Takes ownership of the cursor: it is closed in finally whether or not reading succeeds. A
     * BaseCadastro is kept in LOADING while the helper fills it.
     */
    public void ORMPopular(Cursor cursor, Object obj) throws Exception {
        // moveToFirst also places the cursor on the row the helper reads.
        boolean isEmptyData = (cursor == null || !cursor.moveToFirst());
        boolean changeState = obj instanceof BaseCadastro;
        if (changeState) {
            ((BaseCadastro) obj).setState(BaseCadastro.BaseCadastroState.LOADING);
        }
        try {
            // Delega a leitura para a classe de ORM gerada pelo Annotation Processor
            ORMEntityHelper helper = this.getHelperForClass(obj.getClass());
            helper.readFromCursor(cursor, obj, isEmptyData);
        } catch (Exception e) {
            Log.e(CATEGORIA, "Erro ao popular Classe", e);
            throw e;
        } finally {
            if (changeState) {
                ((BaseCadastro) obj).setState(BaseCadastro.BaseCadastroState.BROWSING);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    /**
     * Turns the JSON pairs into one MatrixCursor row so the same cursor-based helper fills the
     * object. Names are lower-cased and "id" becomes "_id"; both loops walk the same list in the
     * same order, so names and values stay aligned by index.
     */
    public void ORMPopular(TJSONObject JS, Object obj) throws Exception {
        String[] Colunas = new String[JS.values().size()];
        Object[] Linhas = new Object[JS.values().size()];

        int i = 0;
        for (Iterator iterator = JS.values().iterator(); iterator.hasNext(); i++) {

            Colunas[i] = ((TJSONPair) iterator.next()).name.toLowerCase();
            if (Colunas[i].equals("id")) {
                Colunas[i] = "_id";
            }
        }

        i = 0;
        for (TJSONPair pair : (List<TJSONPair>) (List) JS.values()) {

            if (pair.value instanceof TJSONNumber) {
                try {
                    Number numero = ((TJSONNumber) pair.value).getValue();
                    // Example: 3.0 is stored as the Integer 3, while 2.5 stays the original
                    // Number.
                    Linhas[i] = (numero.doubleValue() == Math.rint(numero.doubleValue()))
                            ? (Object) numero.intValue() : numero;
                } catch (Exception e) {
                    Linhas[i] = pair.value;
                }
            } else if (pair.value instanceof TJSONNull) {
                try {
                    Linhas[i] = null;

                } catch (Exception e) {
                    // continuar
                }
            } else {
                // Other pair values, such as strings, are put into the row as the JSON value
                // objects themselves.
                Linhas[i] = pair.value;
            }
            i++;
        }

        MatrixCursor c = new MatrixCursor(Colunas);

        c.addRow(Linhas);

        ORMPopular(c, obj);

    }

    /**
     * Deletes through delete(), so rows in log tables get the log update before removal; a missing
     * key column or value, or the error code, becomes an exception.
     */
    public void ORMDelete(Object obj) throws Exception {
        ORMEntityHelper helper = this.getHelperForClass(obj.getClass());

        String table = helper.getTableName();
        String primaryKeyColumnPojo = helper.getPrimaryKeyColumnName();
        Object primaryKeyValuePojo = helper.getPrimaryKeyValue(obj);

        if (primaryKeyColumnPojo == null || primaryKeyColumnPojo.isEmpty() || primaryKeyValuePojo == null) {
            throw new Exception("Chave Primaria não encontrada para gerar o delete !");
        }

        String where = primaryKeyColumnPojo + " = ?";
        int retorno = this.delete(table, where, new String[]{String.valueOf(primaryKeyValuePojo)});

        if (retorno == dbConstante.getErroComando()) {
            throw new Exception(ultimoErro.Menssage);
        }
    }

    /**
     * Returns the key only when the helper gives an Integer; other key types, and null, give null.
     */
    public Integer getOrmPrimaryKey(Object obj) throws Exception {
        ORMEntityHelper helper = this.getHelperForClass(obj.getClass());

        Object pkObj = helper.getPrimaryKeyValue(obj);

        if (pkObj instanceof Integer) {
            return (Integer) pkObj;
        }
        return null;
    }

    /**
     * A null value leaves the object unchanged and returns false; otherwise the key is set from
     * the unboxed int.
     */
    public boolean setOrmPrimaryKey(Object obj, Integer value) throws Exception {
        if (value == null) {
            return false;
        }
        ORMEntityHelper helper = this.getHelperForClass(obj.getClass());

        helper.setPrimaryKeyValue(obj, value.intValue());
        return true;
    }

    /**
     * Only the calling thread's map entry for Base is removed; entries other threads hold for the
     * same name stay in the map.
     */
    public void beforeDeleteDb(String Base) {

        String nameDB = getNameBasebyThread(Base);
        // 1. Remove a instância do mapa estático antes de tentar fechar o banco
        Instance.remove(nameDB);

        if (this.db != null) {
            // 2. Verifica se o banco está em transação ou aberto antes de fechar
            if (this.db.inTransaction()) {
                // Ending without setTransactionSuccessful rolls back the open transaction so the
                // database can be closed.
                this.db.endTransaction();
            }

            if (this.db.isOpen()) {
                this.db.close();
            }
        }
    }

    /**
     * Statements compiled here run outside the Transaction counter unless the caller wraps them in
     * StartTransaction and CommitTransaction.
     */
    public SQLiteStatement compileStatement(String sql) throws SQLException {
        if (db != null && db.isOpen()) {
            return db.compileStatement(sql);
        } else {
            throw new SQLException("O banco de dados não está inicializado ou está fechado.");
        }
    }

}
