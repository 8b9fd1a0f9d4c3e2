/*
 * Moves records between a remote server and the local database. Server rows arrive as TJSON
 * objects, and JSonToContentValue turns them into ContentValues. ReceberInsertItem or
 * ReceberUpdateItem then write them, and their retry loops call CorrecaoDinamica to repair failed
 * writes. Thin wrappers around RestMethods send filters or SQL and turn a false flag or non-empty
 * error text into an exception. Order, box, separation and conference methods replace or refresh
 * local rows from the server reply, some inside bd transactions. After a send, EnvioInsertSucefull
 * and EnvioDeleteOrUpdateSucefull clear change rows, and the static cacheMasterUUID map holds
 * integration codes keyed by table and negative key.
 */
package futura.android.replicador.br.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import br.com.syrotix.lib.tipo.TiposComum;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONFalse;
import com.lanronia.javaandroid.TJSONNull;
import com.lanronia.javaandroid.TJSONNumber;
import com.lanronia.javaandroid.TJSONObject;
import com.lanronia.javaandroid.TJSONPair;
import com.lanronia.javaandroid.TJSONString;
import com.lanronia.javaandroid.TJSONTrue;
import com.lanronia.javaandroid.TJSONValue;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.ExceptionRes;
import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;
import futura.android.br.R;
import futura.android.geral.Tipos;
import futura.android.replicador.br.controle.ReplicadorStatus;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReplicadorBaseCmd extends ReplicadorBase {
    /**
     * Date-time patterns of the two text forms that CursorToJSonObject converts between. The
     * yyyy\MM\dd form, with backslash as a literal separator, is read from local text columns, and
     * the dd/MM/yyyy form is written into the outgoing JSON. Both are static, so every instance
     * shares them.
     */
    private static SimpleDateFormat vFormatDateTimeTipoDelphi = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private static SimpleDateFormat vFormatDateTimeTipoJava = new SimpleDateFormat("yyyy\\MM\\dd HH:mm:ss");
    /**
     * Integration-code cache keyed as "table/key". setMasterUUID and getMasterUUID fill it only
     * for negative keys, and it is emptied whenever it holds more than 9999 entries before a new
     * put. Being static and concurrent, it is shared by all instances and threads.
     */
    protected static final ConcurrentHashMap<String, String> cacheMasterUUID = new ConcurrentHashMap<String, String>();

    /**
     * Date-only versions of the two patterns above, tried by CursorToJSonObject only after the
     * date-time pattern fails.
     */
    private static SimpleDateFormat vFormatDateTipoDelphi = new SimpleDateFormat("dd/MM/yyyy");
    private static SimpleDateFormat vFormatDateTipoJava = new SimpleDateFormat("yyyy\\MM\\dd");
    /**
     * Outcome of CorrecaoDinamica, read by the insert and update retry loops. REGISTRO_JA_INCLUIDO
     * makes them switch to an update. CHAVE_ESTRAGEIRA_ARRUMADA and CORRECAO_INDICE_UNICO make
     * them retry the same write. SEM_CORRECAO and ERRO_CORRECAO_AUTOMATICA make them throw.
     */
    public enum ReplicadorCorrecaoTipo {
        REGISTRO_JA_INCLUIDO,
        CHAVE_ESTRAGEIRA_ARRUMADA,
        ERRO_CORRECAO_AUTOMATICA,
        SEM_CORRECAO,
        CORRECAO_INDICE_UNICO;
    }
/**
 * Count of failed writes in the current chain of ReceberInsertItem and ReceberUpdateItem calls.
 * Each call saves it on entry and restores it in finally. A nested call, such as the parent insert
 * made by CorrecaoDinamica, therefore starts from its caller's count, and its own increments
 * vanish when it returns.
 */
private int ErrosGlobais = 0;
    /**
     * Set once in the constructor. When true, setFoto saves images under the external files
     * directory instead of the internal one.
     */
    public Boolean ExternalStorange = false;
    /**
     * Creates the private external-storage file before probing for it, so ExternalStorange is
     * false only when the file still cannot be found after that attempt.
     */
    public ReplicadorBaseCmd(Handler statusHandler) {
        super(statusHandler);
        FuncoesUteis.createExternalStoragePrivateFile(ApplicationContext.get());
        ExternalStorange = FuncoesUteis.hasExternalStoragePrivateFile(ApplicationContext.get());
    }
    /**
     * Per-table column lists and NOT NULL column lists, keyed by lowercased table name and filled
     * on first use by JSonToContentValue. They are never refreshed for the life of this object, so
     * every later call for the same table reuses the first answer from bd.
     */
    protected HashMap<String, ArrayList<String>> ReplicacaoCacheCampos = new HashMap<String, ArrayList<String>>();
    protected HashMap<String, ArrayList<String>> ReplicacaoCacheCamposNotNull = new HashMap<String, ArrayList<String>>();
    /**
     * Builds the local row for pTabelaSimples from one server object. Pairs whose lowercased name
     * is not a local column are dropped, and keys are written lowercased. A JSON null on a NOT
     * NULL column is left out of the row entirely, so the stored value or default applies.
     * Example: {"ID":5,"Nome":null}, for a table where nome is NOT NULL, yields only _id=5.
     */
    protected ContentValues JSonToContentValue(TJSONObject pValue, String pTabelaSimples) {
        ContentValues values = new ContentValues();
        Locale locale = FuncoesUteis.getLocale();

        // The membership tests below compare lowercased pair names, so these cached lists must
        // hold lowercase column names for any pair to match.
        if(!ReplicacaoCacheCampos.containsKey(pTabelaSimples.toLowerCase(locale))){
            ReplicacaoCacheCampos.put(pTabelaSimples.toLowerCase(locale),bd.fieldNames(pTabelaSimples.toLowerCase(locale)));
        }

        ArrayList<String> campos = ReplicacaoCacheCampos.get(pTabelaSimples.toLowerCase(locale));


        if(!ReplicacaoCacheCamposNotNull.containsKey(pTabelaSimples.toLowerCase(locale))){
            ReplicacaoCacheCamposNotNull.put(pTabelaSimples.toLowerCase(locale),bd.fieldNamesNotNull(pTabelaSimples.toLowerCase(locale)));
        }

        ArrayList<String> CamposNotNull = ReplicacaoCacheCamposNotNull.get(pTabelaSimples.toLowerCase(locale));


        for (TJSONPair vPar : pValue.values()) {
            // The rename is made on the pair inside pValue itself, so the same object, once
            // converted, is keyed _id from then on.
            if (vPar.name.toLowerCase(locale).equals("id")) {
                vPar.name = "_id";
            }

            if(!campos.contains(vPar.name.toLowerCase(locale))) {
                continue;
            }

            // Enters for any non-null value, and for a JSON null only when the column accepts
            // NULL.
            if (!CamposNotNull.contains(vPar.name.toLowerCase(locale)) || (!vPar.value.getClass().equals(TJSONNull.class))) {
                if (vPar.value.getClass().equals(TJSONNull.class)) {
                    values.putNull(vPar.name.toLowerCase(locale));
                } else if (vPar.value.getClass().equals(TJSONString.class)) {
                    // The literal text "null" is treated like a JSON null, but because the guard
                    // above only tests the JSON null type, it is written as NULL even on a NOT
                    // NULL column.
                    if (((TJSONString) vPar.value).getValue().equals("null")) {
                        values.putNull(vPar.name.toLowerCase(locale));
                    } else {
                        values.put(vPar.name.toLowerCase(locale), ((TJSONString) vPar.value).getValue());
                    }
                } else if (vPar.value.getClass().equals(TJSONNumber.class)) {
                    values.put(vPar.name.toLowerCase(locale), ((TJSONNumber) vPar.value).getValue());
                } else if (vPar.value.getClass().equals(TJSONTrue.class)) {
                    values.put(vPar.name.toLowerCase(locale), true);
                } else if (vPar.value.getClass().equals(TJSONFalse.class)) {
                    values.put(vPar.name.toLowerCase(locale), false);
                } else if (vPar.value.getClass().equals(TJSONObject.class) && (vPar.name.equalsIgnoreCase("foto"))) {
                    setFoto(vPar, values, locale, pTabelaSimples);
                } else if (vPar.value.getClass().equals(TJSONObject.class) && (vPar.name.equalsIgnoreCase("foto_low"))) {
                    setFoto(vPar, values, locale, pTabelaSimples);
                }
            }
        }
        return values;
    }

    /**
     * Decodes the base64 image in a foto or foto_low object, saves it as a PNG file, and puts the
     * file path into values under the pair's lowercased name. The object must carry id, tamanho,
     * bytes, and foto_extensao or foto_low_extensao. Any failure is reported through SetErro with
     * ERRO status and leaves the column out of values, so an update keeps whatever path was stored
     * before.
     */
    private void setFoto(TJSONPair vPar, ContentValues values, Locale locale, String tabela){
        Context context = ApplicationContext.get();
        String imageExtension=null;
        String imgDecodableString=null;
        byte[] decodedBytes;
        try {
            TJSONObject pFoto = (TJSONObject) vPar.value;
            imageExtension = pFoto.getString(vPar.name.equalsIgnoreCase("foto") ? "foto_extensao" : "foto_low_extensao");
            // The file name is built from the lowercased table and the object's id, so a new image
            // for the same row overwrites the earlier file. Example: table Produto, id 12 and pair
            // foto_low give produto_12_low.png.
            String filename = tabela.toLowerCase() + "_" + pFoto.getString("id");
            // tamanho is the byte count passed to decodeByteArray. A value larger than the decoded
            // array makes decodeByteArray throw, and the catch reports it.
            Integer size = pFoto.getInt("tamanho");
            Log.d("Foto", "Replicador");

            decodedBytes = Base64.decode(pFoto.getString("bytes").getBytes("CP-1252"), Base64.DEFAULT);

            // An empty payload is not treated as an error: nothing is reported and the column is
            // simply left out.
            if (decodedBytes.length == 0) {
                return;
            }

            // Only PNG, JPG and JPEG pass, compared case-insensitively. The file is written as PNG
            // whatever the source format was.
            if ((!imageExtension.equalsIgnoreCase("PNG")) && (!imageExtension.equalsIgnoreCase("JPG"))&&(!imageExtension.equalsIgnoreCase("JPEG"))) {
                throw new  Exception(context.getString(R.string.erro_imagem_padrao_incompativel));
            }

            Bitmap bM = BitmapFactory.decodeByteArray(decodedBytes,0,size);
            FileOutputStream fos = null;
            String path;

            // decodeByteArray gives null when the bytes do not form a decodable image, and that is
            // turned into an error here.
            if(bM == null){
                throw new  Exception(context.getString(R.string.erro_converter_imagem));
            }

            //Verificando se a imagem é low, sendo para ela ser salva com _low
            String low = vPar.name.equalsIgnoreCase("foto_low") ? "_low" : "";
            File myFile;

            // Both branches produce the name table_id, plus _low for foto_low, with the .png
            // suffix. They differ only in the base directory, which depends on ExternalStorange.
            if(ExternalStorange){
                String fileName= filename+low+".png";
                myFile = new File(ApplicationContext.get().getExternalFilesDir(null),fileName);
                path = ApplicationContext.get().getExternalFilesDir(null).getPath()+"/"+filename+low+".png";
            }else {
                String fileName= filename+low+".png";
                myFile = new File(ApplicationContext.get().getFilesDir(),fileName);
                path = ApplicationContext.get().getFilesDir() + "/" + filename+low+".png";
            }

            //Salvando no ficheiro
            fos = new FileOutputStream(myFile);

            if(vPar.name.equalsIgnoreCase("foto")){
                bM.compress(Bitmap.CompressFormat.PNG, 50, fos);
            }else{
                bM.compress(Bitmap.CompressFormat.PNG, 0, fos);
            }

            fos.flush();
            fos.close();
            // The path is recorded only after the stream has been flushed and closed. The finally
            // block therefore stores a path only for a file that was fully written, and stores
            // nothing after any exception.
            imgDecodableString = path;
        } catch (Exception ex) {
            SetErro(0, String.format("%s %s: %s", context.getString(R.string.impossivel_importar_imagem), context.getString(R.string.Erro), FuncoesUteis.coalesce(ex.getMessage())), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        finally {
            if(imgDecodableString != null) {
                values.put(vPar.name.toLowerCase(locale), imgDecodableString);
            }
        }
    }

    /**
     * Reads one local row and returns it as a JSON object in the server's shape. The SQL is
     * assembled by concatenation, so valor must already be quoted when it is text. A null cursor
     * gives null. Being static, it opens its own BaseDados instance rather than using bd. It reads
     * the row the returned cursor is positioned on and closes the cursor in finally.
     */
    public static TJSONObject CursorToJSonObject(String tabela, String campo, String valor) throws Exception {
        String sql = "select * from " + tabela + " where " + campo + " = " + valor + ";";
        Locale locale = FuncoesUteis.getLocale();

        Cursor c = BaseDados.getNewInstance(MobileApp.getInstance().getAppContext(), MobileApp.getInstance().getBaseDadosConstante()).select(sql,null);

        if (c == null) return null;
        TJSONObject json;
        try {
            json = new TJSONObject();

            // When the row has a codigo_integracao column, its value is cached for the detail
            // tables of this table through setMasterUUID, which acts only when valor is a negative
            // integer.
            int indiceMasterUUID = c.getColumnIndex("codigo_integracao");
            if (indiceMasterUUID != -1) {
                setMasterUUID(tabela,valor,c.getString(indiceMasterUUID));
            }


            for (int i = 0; i < c.getColumnCount(); i++) {

                // SQL NULL becomes a JSON null. Integer and float columns become numbers, text is
                // handled below, and blob columns hit the default branch and are omitted from the
                // object.
                if (c.isNull(i)) {
                    TJSONNull jDimMobile4 = new TJSONNull();
                    json.addPairs(new TJSONPair(c.getColumnName(i), jDimMobile4));
                } else {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            TJSONNumber jDimMobile3 = new TJSONNumber(c.getInt(i));
                            // _id is renamed to id here, the reverse of the rename in
                            // JSonToContentValue, so an object built here can be fed back through
                            // that method.
                            if(c.getColumnName(i).equalsIgnoreCase("_id")){
                                json.addPairs(new TJSONPair("id", jDimMobile3));
                            }else {
                                json.addPairs(new TJSONPair(c.getColumnName(i), jDimMobile3));
                            }
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            // Float columns are read with getFloat, so values are carried at float
                            // precision.
                            TJSONNumber jDimMobile2 = new TJSONNumber(c.getFloat(i));
                            json.addPairs(new TJSONPair(c.getColumnName(i), jDimMobile2));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            // Text columns are tested first against the yyyy\MM\dd HH:mm:ss form
                            // and then against yyyy\MM\dd. A match is rewritten as dd/MM/yyyy
                            // HH:mm:ss or dd/MM/yyyy, and anything else is sent unchanged. Epoch
                            // zero serves as the no-match marker, so a text that parses to exactly
                            // that instant is sent as plain text.
                            Date vResult;
                            //Verificar se é um formato de data e hora
                            try {
                                vResult = vFormatDateTimeTipoJava.parse(c.getString(i).toUpperCase(locale));
                            } catch (Exception ex) {
                                vResult = new Date(0);
                            }
                            if (vResult.compareTo(new Date(0)) == 0) {

                                //Verificar se é um formato de data
                                try {
                                    vResult = vFormatDateTipoJava.parse(c.getString(i).toUpperCase(locale));
                                } catch (Exception ex) {
                                    vResult = new Date(0);
                                }
                                if (vResult.compareTo(new Date(0)) == 0) {
                                    TJSONString jDimMobile1 = new TJSONString(c.getString(i));
                                    json.addPairs(new TJSONPair(c.getColumnName(i), jDimMobile1));
                                } else {
                                    TJSONString jDimMobile1 = new TJSONString(vFormatDateTipoDelphi.format(vResult));
                                    json.addPairs(new TJSONPair(c.getColumnName(i), jDimMobile1));
                                }
                            } else {
                                TJSONString jDimMobile1 = new TJSONString(vFormatDateTimeTipoDelphi.format(vResult));
                                json.addPairs(new TJSONPair(c.getColumnName(i), jDimMobile1));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        } finally {
            c.close();
        }

        return json;
    }

    /**
     * Removes change rows that no longer need sending. Those are inserts and updates whose local
     * row is gone, deletes with a negative key, and deletes the server has no row for. It walks
     * the cursor with do-while, so it first handles the row the cursor is positioned on. pk_value
     * must hold an integer, because a non-numeric value throws NumberFormatException out of the
     * method.
     */
    protected void VerificandoChangeResiduais() {
        Cursor c = bd.select("select * from change", null);
        if (c == null) return ;
        do {
            //Inserts que foram apagadas no registro sem ter sido enviados
            if (c.getString(c.getColumnIndex("type_operation")).equalsIgnoreCase("I")) {
                // bd.isExists receives the table name and the integer key from pk_value. When the
                // local row is missing, the queued insert has nothing left to send.
                if (!bd.isExists(c.getString(c.getColumnIndex("table_name")), Integer.parseInt(c.getString(c.getColumnIndex("pk_value"))))) {
                    bd.delete("change", "_id = ?", new String[] { c.getString(c.getColumnIndex("_id")) });
                }
            }

            //Updates que foram apagados no registro sem ter sido enviados
            if (c.getString(c.getColumnIndex("type_operation")).equalsIgnoreCase("U")) {
                if (!bd.isExists(c.getString(c.getColumnIndex("table_name")), Integer.parseInt(c.getString(c.getColumnIndex("pk_value"))))) {
                    bd.delete("change", "_id = ?", new String[] { c.getString(c.getColumnIndex("_id")) });
                }
            }
            // A delete of a negative key is dropped at once. The server check below still runs for
            // it, and when that check fails its exception is swallowed, leaving the change row as
            // it is.
            if (c.getString(c.getColumnIndex("type_operation")).equalsIgnoreCase("D")) {
                if (Integer.parseInt(c.getString(c.getColumnIndex("pk_value"))) < 0) {
                    //MOBILE APAGOU
                    bd.delete("change", "_id = ?", new String[] { c.getString(c.getColumnIndex("_id")) });
                }
                //Deletes que foram re inseridos sem ter sido enviados
                try {
                    // When the server reports no row for pk_field = pk_value, there is nothing
                    // left to delete remotely, so the change row is removed.
                    if (!ReceberResgistroExiste(c.getString(c.getColumnIndex("table_name")), c.getString(c.getColumnIndex("pk_field")), c.getString(c.getColumnIndex("pk_value")))) {
                        bd.delete("change", "_id = ?", new String[] { c.getString(c.getColumnIndex("_id")) });
                    }
                } catch (Exception e) {

                }
            }
        } while (c.moveToNext());

        // The cursor is closed only after a full pass. An exception from the insert or update
        // checks leaves the method before this line.
        c.close();
    }
    /**
     * Reads the last error recorded by bd after a failed write of pRegistro into pTabela and tries
     * one repair, reporting the outcome through SetErro. Checks run in a fixed order: duplicate
     * primary key on insert, missing foreign key, then unique codigo_barra, referencia,
     * codigo_peso and nome. The first check that acts decides the result. Any exception inside a
     * repair, including a server failure, yields ERRO_CORRECAO_AUTOMATICA.
     */
    protected ReplicadorCorrecaoTipo CorrecaoDinamica(String pTabela, ContentValues pRegistro) {
        Context context = ApplicationContext.get();
        BaseDados.BaseDadosUltimoErro erro  = bd.getUltimoErro();
        try {
            //Verificar se o erro é apenas porque o registro já foi incluido
            if ((erro.Operacao == BaseDados.BaseDadosOperacaoTipo.INSERT) && (erro.Tipo == BaseDados.BaseDadosErroTipo.PRIMARYKEY_JAEXITE)) {
                String vDados = pRegistro.toString();
                if (vDados.length() > 100) {
                    vDados = vDados.substring(0, 100);
                }
                SetErro(pRegistro.containsKey("_id") ? pRegistro.getAsInteger("_id") : 0, "[Correção Automatica] Registro já incluido atualizado: " + vDados + "...", ReplicadorStatus.ReplicadorStatusTipos.AUTO_CORRECAO);
                return ReplicadorCorrecaoTipo.REGISTRO_JA_INCLUIDO;
            }


            //Verificar se o problema não é uma foreigner key e tentar incluir o registro.
           if ((erro.Tipo == BaseDados.BaseDadosErroTipo.FOREIGNKEY_NAOEXITE) && (erro.ForeignKeyErro != null) ) {
                            TJSONObject jSonRegistro = ReceberGetItem(erro.ForeignKeyErro.ForeignTable, erro.ForeignKeyErro.ForeignKey, pRegistro.getAsString(erro.ForeignKeyErro.FieldKey));
                            ContentValues vFKR = JSonToContentValue(jSonRegistro, erro.ForeignKeyErro.ForeignTable);
                            ReceberInsertItem(erro.ForeignKeyErro.ForeignTable, vFKR, erro.ForeignKeyErro.ForeignKey, pRegistro.getAsString(erro.ForeignKeyErro.FieldKey));
                            SetErro(pRegistro.containsKey("_id") ? pRegistro.getAsInteger("_id") : 0, String.format("[%s] %s: %s - %s", context.getString(R.string.correcao_automatica), context.getString(R.string.chave_estrangeira_arrumada), erro.ForeignKeyErro.ForeignTable, erro.ForeignKeyErro.ForeignKey), ReplicadorStatus.ReplicadorStatusTipos.AUTO_CORRECAO);
                            return ReplicadorCorrecaoTipo.CHAVE_ESTRAGEIRA_ARRUMADA;
                }

            // Unique conflict on produto_codigo_barra, recognised by the column message or by a
            // bare "constraint failed" on that table. The local row already holding this
            // codigo_barra is looked up. If it has a different _id, it is refreshed from the
            // server, where its code may have changed. If that is impossible, "r" is appended to
            // its code. Example: incoming _id 7 with 789 clashes with local _id 3, which is
            // reloaded or becomes 789r.
            if ((erro.Tipo == BaseDados.BaseDadosErroTipo.GERAL)&&((erro.Menssage.toLowerCase(FuncoesUteis.getLocale()).contains("column codigo_barra is not unique"))||(pTabela.equalsIgnoreCase("produto_codigo_barra")&& erro.Menssage.toLowerCase(FuncoesUteis.getLocale()).contains("constraint failed")))){
                String CodigoBarraMaster = bd.getLoockup(pRegistro.getAsString("codigo_barra"), "produto_codigo_barra", "codigo_barra", "_id", null);
                if(CodigoBarraMaster != null) {
                    // When the holder is the record itself or no holder is found, nothing changes
                    // and the next check runs. A record without _id throws here and ends as
                    // ERRO_CORRECAO_AUTOMATICA.
                    if (!pRegistro.getAsInteger("_id").toString().equalsIgnoreCase(CodigoBarraMaster)) {

                        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns Produtos = GetRegistros("produto_codigo_barra", "_id", CodigoBarraMaster);

                        // The server copy is used only when the request succeeded and returned at
                        // least one row. Otherwise the local holder is renamed.
                        if ((Produtos.returnValue) && (Produtos.pResult != null) && (Produtos.pResult.size() > 0)) {
                            try {
                                ReceberUpdateItem("produto_codigo_barra", (TJSONObject) Produtos.pResult.get(0), "_id", CodigoBarraMaster);
                            } catch (Exception ex) {
                                // A failed reload falls back to the same rename as a missing
                                // server row, so the conflicting value is always freed before the
                                // caller retries.
                                ContentValues cv = new ContentValues();
                                cv.put("codigo_barra", pRegistro.getAsString("codigo_barra") + "r");
                                bd.update("produto_codigo_barra", cv, "_id = ?", new String[]{CodigoBarraMaster});
                            }
                        } else {
                            ContentValues cv = new ContentValues();
                            cv.put("codigo_barra", pRegistro.getAsString("codigo_barra") + "r");
                            bd.update("produto_codigo_barra", cv, "_id = ?", new String[]{CodigoBarraMaster});
                        }
                        SetErro(pRegistro.containsKey("_id") ? pRegistro.getAsInteger("_id") : 0, String.format("[%s] %s: %s", context.getString(R.string.correcao_automatica), context.getString(R.string.codigo_barra_duplicado_arrumado), pRegistro.getAsString("codigo_barra")), ReplicadorStatus.ReplicadorStatusTipos.AUTO_CORRECAO);
                        return ReplicadorCorrecaoTipo.CORRECAO_INDICE_UNICO;
                    }
                }
            }
            // Same repair for produto.referencia. A bare "constraint failed" on produto matches
            // both this check and the codigo_peso check below. Referencia is therefore tried
            // first, and codigo_peso only when the referencia holder is the record itself or
            // absent.
            if ((erro.Tipo == BaseDados.BaseDadosErroTipo.GERAL)&&((erro.Menssage.toLowerCase(FuncoesUteis.getLocale()).contains("column referencia is not unique"))||(pTabela.equalsIgnoreCase("produto")&& erro.Menssage.toLowerCase(FuncoesUteis.getLocale()).contains("constraint failed")))){
                String ReferenciaMaster = bd.getLoockup(pRegistro.getAsString("referencia"), "produto", "referencia", "_id", null);
                if(ReferenciaMaster != null) {
                    if (!pRegistro.getAsInteger("_id").toString().equalsIgnoreCase(ReferenciaMaster)) {
                        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns Produtos = GetRegistros("produto", "_id", ReferenciaMaster);

                        if ((Produtos.returnValue) && (Produtos.pResult != null) && (Produtos.pResult.size() > 0)) {
                            try {
                                ReceberUpdateItem("produto", (TJSONObject) Produtos.pResult.get(0), "_id", ReferenciaMaster);
                            } catch (Exception ex) {
                                ContentValues cv = new ContentValues();
                                cv.put("referencia", pRegistro.getAsString("referencia") + "r");
                                bd.update("produto", cv, "_id = ?", new String[]{ReferenciaMaster});
                            }
                        } else {
                            ContentValues cv = new ContentValues();
                            cv.put("referencia", pRegistro.getAsString("referencia") + "r");
                            bd.update("produto", cv, "_id = ?", new String[]{ReferenciaMaster});
                        }
                        SetErro(pRegistro.containsKey("_id") ? pRegistro.getAsInteger("_id") : 0, String.format("[%s] %s: %s", context.getString(R.string.correcao_automatica), context.getString(R.string.referencia_duplicada_arrumada), pRegistro.getAsString("referencia")), ReplicadorStatus.ReplicadorStatusTipos.AUTO_CORRECAO);
                        return ReplicadorCorrecaoTipo.CORRECAO_INDICE_UNICO;
                    }
                }
            }

            // Same repair for produto.codigo_peso. The value is numeric, so the fallback negates
            // it instead of appending a letter: 15 becomes -15. A record without codigo_peso makes
            // the negation throw, ending as ERRO_CORRECAO_AUTOMATICA.
            if ((erro.Tipo == BaseDados.BaseDadosErroTipo.GERAL)&&((erro.Menssage.toLowerCase(FuncoesUteis.getLocale()).contains("column codigo_peso is not unique"))||(pTabela.equalsIgnoreCase("produto")&& erro.Menssage.toLowerCase(FuncoesUteis.getLocale()).contains("constraint failed")))){
                String CodigoPesoMaster = bd.getLoockup(pRegistro.getAsString("codigo_peso"), "produto", "codigo_peso", "_id", null);
                if(CodigoPesoMaster != null) {
                    if (!pRegistro.getAsInteger("_id").toString().equalsIgnoreCase(CodigoPesoMaster)) {
                        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns Produtos = GetRegistros("produto", "_id", CodigoPesoMaster);

                        if ((Produtos.returnValue) && (Produtos.pResult != null) && (Produtos.pResult.size() > 0)) {
                            try {
                                ReceberUpdateItem("produto", (TJSONObject) Produtos.pResult.get(0), "_id", CodigoPesoMaster);
                            } catch (Exception ex) {
                                ContentValues cv = new ContentValues();
                                cv.put("codigo_peso", pRegistro.getAsInteger("codigo_peso") * -1);
                                bd.update("produto", cv, "_id = ?", new String[]{CodigoPesoMaster});
                            }
                        } else {
                            ContentValues cv = new ContentValues();
                            cv.put("codigo_peso", pRegistro.getAsInteger("codigo_peso") * -1);
                            bd.update("produto", cv, "_id = ?", new String[]{CodigoPesoMaster});
                        }
                        SetErro(pRegistro.containsKey("_id") ? pRegistro.getAsInteger("_id") : 0, String.format("[%s] %s: %s", context.getString(R.string.correcao_automatica), context.getString(R.string.codigo_peso_duplicado_arrumado), pRegistro.getAsInteger("codigo_peso").toString()), ReplicadorStatus.ReplicadorStatusTipos.AUTO_CORRECAO);
                        return ReplicadorCorrecaoTipo.CORRECAO_INDICE_UNICO;
                    }
                }
            }
            // Same repair for sys_usuario.nome. The holder's name gets an "r" appended when it
            // cannot be reloaded from the server.
            if ((erro.Tipo == BaseDados.BaseDadosErroTipo.GERAL)&&((erro.Menssage.toLowerCase(FuncoesUteis.getLocale()).contains("column nome is not unique"))||(pTabela.equalsIgnoreCase("sys_usuario")&& erro.Menssage.toLowerCase(FuncoesUteis.getLocale()).contains("constraint failed")))){
                String NomeMaster = bd.getLoockup(pRegistro.getAsString("nome"), "sys_usuario", "nome", "_id", null);
                if(NomeMaster != null) {
                    if (!pRegistro.getAsInteger("_id").toString().equalsIgnoreCase(NomeMaster)) {
                        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns Usuarios = GetRegistros("sys_usuario", "_id", NomeMaster);
                        if ((Usuarios.returnValue) && (Usuarios.pResult != null) && (Usuarios.pResult.size() > 0)) {
                            try {
                                ReceberUpdateItem("sys_usuario", (TJSONObject) Usuarios.pResult.get(0), "_id", NomeMaster);
                            } catch (Exception ex) {
                                ContentValues cv = new ContentValues();
                                cv.put("nome", pRegistro.getAsString("nome") + "r");
                                bd.update("sys_usuario", cv, "_id = ?", new String[]{NomeMaster});
                            }
                        } else {
                            ContentValues cv = new ContentValues();
                            cv.put("nome", pRegistro.getAsString("nome") + "r");
                            bd.update("sys_usuario", cv, "_id = ?", new String[]{NomeMaster});
                        }
                        SetErro(pRegistro.containsKey("_id") ? pRegistro.getAsInteger("_id") : 0, String.format("[%s] %s: %s", context.getString(R.string.correcao_automatica), context.getString(R.string.usuario_nome_arrumado), pRegistro.getAsString("nome")), ReplicadorStatus.ReplicadorStatusTipos.AUTO_CORRECAO);
                        return ReplicadorCorrecaoTipo.CORRECAO_INDICE_UNICO;
                    }
                }
            }
            //Não tem mais o que fazer!
            SetErro(pRegistro.containsKey("_id") ? pRegistro.getAsInteger("_id") : 0, String.format("[%s] %s: %s", context.getString(R.string.correcao_automatica), context.getString(R.string.erro_sem_correcao, bd.getUltimoErro().Menssage) , pRegistro.toString()), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
            return ReplicadorCorrecaoTipo.SEM_CORRECAO;
        }
        catch (Exception ex) {
            // The record id is not available here, so the report is tagged 0.
            SetErro(0, String.format("[%s] %s: %s", context.getString(R.string.correcao_automatica), context.getString(R.string.erro_ao_tentar_corrigir), FuncoesUteis.coalesce(ex.getMessage())), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
            return ReplicadorCorrecaoTipo.ERRO_CORRECAO_AUTOMATICA;
        }
    }

    /**
     * Sends one SQL text wrapped as {"SQL": pSQL} and returns the raw reply. Neither the success
     * flag nor the error text is checked here.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosJsonReturns getRegistrosJson(String pSQL) throws DBXException {
        TJSONObject sqlArray = new TJSONObject();
        sqlArray.addPairs("SQL", pSQL);

        return RestMethods.GetRegistrosJson(sqlArray);
    }

    /**
     * Builds a select * on one field value. _id is sent as id, the key name used in every server
     * query in this class. pValor is pasted unquoted, so text values must arrive already quoted.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns GetRegistros(String pTabela, String pCampo, String pValor) throws DBXException {
        return GetRegistros("select * from " + pTabela + " where " + (pCampo.equalsIgnoreCase("_id") ? "id" : pCampo) + " = " + pValor);
    }

    /**
     * Single-SQL form. returnValue and pErros are left for the caller to check.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns GetRegistros(String pSQL) throws DBXException {
        return RestMethods.GetRegistros(pSQL);
    }

    /**
     * Batches several SQL texts into one request as an array of {"SQL": ...} objects. A null or
     * empty list throws DBXException before any request is made. ReceberDadosPedido reads the
     * reply by position, relying on the entries coming back in list order.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosSQLReturns GetRegistros(ArrayList<String> SQLs) throws DBXException {
        if (SQLs == null || (SQLs.size() == 0)) {
            throw new DBXException(ApplicationContext.get().getString(R.string.busca_sem_registros));
        }
        TJSONArray sqlArray = new TJSONArray();
        for (String sql : SQLs) {
            TJSONObject sqlObj = new TJSONObject();
            sqlObj.addPairs("SQL", sql);
            sqlArray.add(sqlObj);
        }
        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosSQLReturns retorno = RestMethods.GetRegistrosSQL(sqlArray);
        return retorno;
    }

    /**
     * Both Execute helpers return pResult without looking at returnValue, so callers get pResult
     * even when the server flagged a failure.
     */
    protected TJSONArray ExecuteGetRegistrosSQL(ArrayList<String> sqlList) throws Exception{
        return GetRegistros(sqlList).pResult;
    }

    protected TJSONArray ExecuteGetRegistros(String sql) throws Exception{
        return GetRegistros(sql).pResult;
    }

    /**
     * Unlike the query helpers, this throws with the server's error text when returnValue is
     * false.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.GetTrocaDevolucaoReturns ExecuteGetTrocaDevolucao(int pId) throws Exception{

        DSProxy.TfOtr_ServerMethodsUnit.GetTrocaDevolucaoReturns retorno = RestMethods.GetTrocaDevolucao(pId);
        if(!retorno.returnValue){

            throw new Exception(retorno.pErros);
        }
        return retorno;
    }

    /**
     * Asks the server for just the key column. The result is true for at least one row and false
     * for none, and it throws when the server reports failure. _id is mapped to id as in the other
     * lookups, and pValor is pasted unquoted.
     */
    protected Boolean ReceberResgistroExiste(String pTabela, String pCampo, String pValor) throws Exception {
        if (pCampo.equalsIgnoreCase("_id")) {
            pCampo = "id";
        }

        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns res = (GetRegistros("select " + pCampo + " from " + pTabela + " where " + pCampo + " = " + pValor));

        if (res.returnValue) {
            if ((res.pResult != null) && (res.pResult.size() > 0)) {

                return true;
            } else {
                return false;
            }
        } else {
            throw new Exception(ApplicationContext.get().getString(R.string.Erro) + ": " + res.pErros);
        }
    }

    /**
     * After the server accepts the agenda change, the same row is read back from the server and
     * written over the local copy, so the local row matches the server's version. A failed server
     * call throws before anything local changes.
     */
    public DSProxy.TfOtr_ServerMethodsUnit.UpdateAgendaReturns ExecuteUpdateAgenda(int pId, String pData, String pHora, int pNovoStatus) throws Exception{
        DSProxy.TfOtr_ServerMethodsUnit.UpdateAgendaReturns retorno = RestMethods.UpdateAgenda(pId, pData, pHora, pNovoStatus);
        if(!retorno.returnValue){
            throw new Exception(ApplicationContext.get().getString(R.string.Erro) + ": " + retorno.pErros);
        }
        ReceberUpdateItem("agenda", ReceberGetItem("agenda", "_id", String.valueOf(pId)), "_id", String.valueOf(pId));
        return retorno;
    }

    /**
     * Returns the first matching server row. No row and a failed request both throw the same
     * not-found text, which names the table, field and value.
     */
    protected TJSONObject ReceberGetItem(String pTabela, String pCampo, String pValor) throws Exception {
        if (pCampo.equalsIgnoreCase("_id")) {
            pCampo = "id";
        }
        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns res = GetRegistros("select * from " + pTabela + " where " + pCampo + " = " + pValor);
        if (res.returnValue) {
            if ((res.pResult != null) && (res.pResult.size() > 0)) {
                return (TJSONObject) res.pResult.getAsJsonObject(0);
            } else {
                throw new Exception(pTabela + " " + pCampo + ":" + pValor + ApplicationContext.get().getString(R.string.registro_nao_encontrado));
            }
        } else {
            throw new Exception(pTabela + " " + pCampo + ":" + pValor + ApplicationContext.get().getString(R.string.registro_nao_encontrado));
        }
    }

    /**
     * Same as the field lookup but for a full SQL text. The server's error text, or an empty one,
     * is appended to the not-found message.
     */
    protected TJSONObject ReceberGetItem(String pSQL) throws Exception {
        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns res = GetRegistros(pSQL);
        if (res.returnValue) {
            if ((res.pResult != null) && (res.pResult.size() > 0)) {
                return (TJSONObject) res.pResult.getAsJsonObject(0);
            } else {
                throw new Exception(ApplicationContext.get().getString(R.string.registro_nao_encontrado) + " " + FuncoesUteis.coalesce(res.pErros));
            }
        } else {
            throw new Exception(ApplicationContext.get().getString(R.string.registro_nao_encontrado) + " " + FuncoesUteis.coalesce(res.pErros));
        }
    }

    /**
     * Returns the whole reply array of a batched query. Only a missing array or a failed request
     * throws, so empty result sets inside the entries pass through to the caller.
     */
    protected TJSONArray ReceberGetItem(ArrayList<String> SQLs) throws Exception {
        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosSQLReturns res = GetRegistros(SQLs);
        if (res.returnValue) {
            if ((res.pResult != null)) {
                return res.pResult;
            } else {
                throw new Exception(ApplicationContext.get().getString(R.string.erro_consulta) + ": " + FuncoesUteis.coalesce(res.pErros));
            }
        } else {
            throw new Exception(ApplicationContext.get().getString(R.string.erro_consulta) + ": " + FuncoesUteis.coalesce(res.pErros));
        }
    }

    /**
     * Turns server rows into maps of display strings keyed by the requested field names, with
     * pListaTipo giving the format for the field at the same index. A requested name matches every
     * pair whose lowercased name occurs inside it, so nome_cliente picks up both NOME and
     * NOME_CLIENTE, and the later pair wins. A null dados gives an empty list.
     */
    public static ArrayList<HashMap<String,String>> FormataValoresCt(TJSONArray dados, ArrayList<String> pListaCampo,ArrayList<FormatTipo> pListaTipo){
        ArrayList<HashMap<String,String>> lista = new ArrayList<>();
        HashMap<String,String> linha;
        if(dados != null){
            for(int i = 0; i< dados.size();i++){
                linha = new HashMap<>();
                TJSONObject ol = dados.getAsJsonObject(i);
                for(int y = 0; y < ol.values().size();y++){
                    for(int p = 0; p < pListaCampo.size(); p++){

                        if(pListaCampo.get(p).toLowerCase().contains(ol.values().get(y).name.toLowerCase())){
                            linha.put(pListaCampo.get(p),getValorFormatado(((TJSONPair)ol.values().get(y)).value,pListaTipo.get(p)));
                        }
                    }
                }
                lista.add(linha);
            }
        }
        return lista;
    }

    /**
     * Exact, case-insensitive version of FormataValoresCt: a requested name takes only the pair
     * with the same name. A field absent from a row is absent from that row's map.
     */
    public static ArrayList<HashMap<String,String>> FormataValoresEq(TJSONArray dados, ArrayList<String> pListaCampo,ArrayList<FormatTipo> pListaTipo){
        ArrayList<HashMap<String,String>> lista = new ArrayList<>();
        HashMap<String,String> linha;
        if(dados != null){
            for(int i = 0; i< dados.size();i++){
                linha = new HashMap<>();
                TJSONObject ol = dados.getAsJsonObject(i);

                for(int y = 0; y < ol.values().size();y++){
                    for(int p = 0; p < pListaCampo.size(); p++){

                        if(pListaCampo.get(p).toLowerCase().equalsIgnoreCase(ol.values().get(y).name.toLowerCase())){
                            linha.put(pListaCampo.get(p),getValorFormatado(((TJSONPair)ol.values().get(y)).value,pListaTipo.get(p)));
                        }
                    }
                }
                lista.add(linha);
            }
        }
        return lista;
    }

    /**
     * Formats one JSON value for display. Text reading "null" in any case becomes empty. STRING
     * returns the text, FLOAT uses the currency formatter, and INTEGER drops the fraction, so 12.9
     * gives 12. The date kinds are parsed from the text and reformatted. Any exception, such as a
     * non-number under FLOAT, falls back to the raw text. pValor must not be null, because
     * toString runs before the try.
     */
    public static String getValorFormatado(TJSONValue pValor, FormatTipo pTipo){

        String retorno =pValor.toString();

        if(retorno.toString().toLowerCase().equals("null")){
            return "";
        }
        try{
            switch (pTipo){
                case STRING:break;
                case FLOAT:{

                    float vValor = ((TJSONNumber) pValor).getValue().floatValue();
                    return Formatadores.getInstance().formataMoeda(vValor);
                }
                case INTEGER:{
                    return String.valueOf(((TJSONNumber) pValor).getValue().intValue());

                }
                case DATE:{

                    Date data = FuncoesUteis.fastParseDate(pValor.toString());
                    return Formatadores.getInstance().formataData(data);

                }
                case TIME:{

                    Time hora = FuncoesUteis.fastParseTime(pValor.toString());
                    return Formatadores.getInstance().formataHora(hora);
                }
                case DATE_TIME:{

                    Date datahora = FuncoesUteis.fastParseDateTime(pValor.toString());
                    return Formatadores.getInstance().formataDataHora(datahora);
                }
            }

        }catch (Exception ex){
            return retorno;
        }

        return retorno;
    }


    /**
     * Returns every matching server row, possibly none. _id is sent as id and pValor is pasted
     * unquoted. Only a missing result or a failed request throws.
     */
    protected TJSONArray ReceberGetItens(String pTabela, String pCampo, String pValor) throws Exception {
        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns res = GetRegistros("select * from " + pTabela + " where " + (pCampo.equalsIgnoreCase("_id") ? "id" : pCampo) + " = " + pValor);
        if (res.returnValue) {
            if ((res.pResult != null)) {
                return res.pResult;
            } else {
                throw new Exception(ApplicationContext.get().getString(R.string.registro_nao_encontrado) + " " + FuncoesUteis.coalesce(res.pErros));
            }
        } else {
            throw new Exception(ApplicationContext.get().getString(R.string.registro_nao_encontrado) + " " + FuncoesUteis.coalesce(res.pErros));
        }
    }

    /**
     * Converts with the target table's columns, then inserts through the correction loop. The
     * conversion renames the JSON's id pair to _id.
     */
    protected void ReceberInsertItem(String pTabela, TJSONObject pValor, String campoKey, String valorKey) throws Exception {
        ReceberInsertItem(pTabela, JSonToContentValue(pValor, pTabela), campoKey, valorKey);
    }

    /**
     * Inserts the row and asks CorrecaoDinamica for a repair after each failure. A duplicate key
     * turns the insert into ReceberUpdateItem on campoKey = valorKey. A repaired foreign key or
     * unique value retries the insert, and anything else throws with the database message. The
     * failure counter is restored on every exit, including throws.
     */
    protected void ReceberInsertItem(String pTabela, ContentValues pRegistro, String campoKey, String valorKey) throws Exception {
        ReplicadorCorrecaoTipo CorrecaoTipo;
        Context context = ApplicationContext.get();
        int vErrosAnteriores = ErrosGlobais;
        try {
            // Insert and update signal failure by returning the database constants' error code,
            // which is compared here. Any other return value counts as success and ends the loop.
            while (bd.insert(pTabela, pRegistro) == MobileApp.getInstance().getBaseDadosConstante().getErroComando()) {
                ErrosGlobais ++;

                // The count includes failures already charged to the calls above this one, so a
                // deep chain of corrections reaches the limit sooner. Example: a fresh call
                // starting at 0 throws on its 21st failed insert instead of correcting again.
                if(ErrosGlobais > 20){
                    throw new Exception(context.getString(R.string.erro_ao_tentar_corrigir) + " Insert(INF LOOP), " + context.getString(R.string.Erro) + ": " + bd.getUltimoErro().Menssage);
                }

                CorrecaoTipo = CorrecaoDinamica(pTabela, pRegistro);
                if (CorrecaoTipo == ReplicadorCorrecaoTipo.REGISTRO_JA_INCLUIDO) {
                    ReceberUpdateItem(pTabela, pRegistro, campoKey, valorKey);
                    return;
                }
                // A successful repair loops back to the same insert. The counter above stops the
                // loop when a repair keeps reporting success without clearing the error.
                if ((CorrecaoTipo == ReplicadorCorrecaoTipo.CHAVE_ESTRAGEIRA_ARRUMADA) || (CorrecaoTipo == ReplicadorCorrecaoTipo.CORRECAO_INDICE_UNICO)) {
                    //Tentar o Insert novamente
                    continue;
                }
                throw new Exception(context.getString(R.string.erro_ao_tentar_corrigir) + " Insert, " + context.getString(R.string.Erro) + ": " + bd.getUltimoErro().Menssage);
            }
        }
        finally {
            ErrosGlobais = vErrosAnteriores;
        }
    }

    /**
     * Accepts id as well as _id for campoKey, since the local key column is _id.
     */
    protected void ReceberUpdateItem(String pTabela, TJSONObject pValor, String campoKey, String valorKey) throws Exception {
        campoKey = campoKey.equalsIgnoreCase("id") ? "_id" : campoKey;
        ReceberUpdateItem(pTabela, JSonToContentValue(pValor, pTabela), campoKey, valorKey);
    }

    /**
     * Updates the rows where campoKey equals valorKey, using the same correction loop as
     * ReceberInsertItem. A duplicate-key answer re-enters this method with the same arguments,
     * starting from the counter this failure has already raised.
     */
    protected void ReceberUpdateItem(String pTabela, ContentValues pRegistro, String campoKey, String valorKey) throws Exception {
        ReplicadorCorrecaoTipo CorrecaoTipo;
        Context context = ApplicationContext.get();
        int vErrosAnteriores = ErrosGlobais;
        try {
            campoKey = campoKey.equalsIgnoreCase("id") ? "_id" : campoKey;
            // The key name is joined into the where clause, while valorKey is bound as an
            // argument, so valorKey needs no quoting here.
            while (bd.update(pTabela, pRegistro, campoKey + "= ?", new String[]{valorKey}) == MobileApp.getInstance().getBaseDadosConstante().getErroComando()) {
                ErrosGlobais ++;

                if(ErrosGlobais > 20){
                    throw new Exception(context.getString(R.string.erro_ao_tentar_corrigir) + " Update(INF LOOP), " + context.getString(R.string.Erro) + ": " + bd.getUltimoErro().Menssage);
                }

                CorrecaoTipo = CorrecaoDinamica(pTabela, pRegistro);
                if (CorrecaoTipo == ReplicadorCorrecaoTipo.REGISTRO_JA_INCLUIDO) {
                    ReceberUpdateItem(pTabela, pRegistro, campoKey, valorKey);
                    return;
                }
                if ((CorrecaoTipo == ReplicadorCorrecaoTipo.CHAVE_ESTRAGEIRA_ARRUMADA) || (CorrecaoTipo == ReplicadorCorrecaoTipo.CORRECAO_INDICE_UNICO)) {
                    //Tentar o Update novamente
                    continue;
                }
                throw new Exception(context.getString(R.string.erro_ao_tentar_corrigir) + " Update, " + context.getString(R.string.Erro) + ": " + bd.getUltimoErro().Menssage);
            }
        }
        finally {
            ErrosGlobais = vErrosAnteriores;
        }
    }


    /**
     * Deletes local rows by field value, accepting id for _id. A database error is thrown with its
     * message.
     */
    protected void ReceberDeleteItem(String pTabela, String pCampo, String pValor) throws Exception {
        pCampo = pCampo.equalsIgnoreCase("id") ? "_id" : pCampo;
        if (bd.delete(pTabela, pCampo + "= ?", new String[]{pValor}) == MobileApp.getInstance().getBaseDadosConstante().getErroComando()) {
            throw new Exception(ApplicationContext.get().getString(R.string.erro_ao_tentar_corrigir) + " Delete: " + bd.getUltimoErro().Menssage);
        }
    }
    /**
     * Replaces one order and its dependants with the server's copy inside one transaction. Local
     * rows and their change entries are deleted first, then the reply of one batched query is
     * inserted. With pVendaCompleta the guarnicao, agrupamento and pre-caixa rows are handled too.
     * Without it, only the order and its items are fetched. Any failure rolls everything back and
     * rethrows, so the local order stays as it was.
     */
    protected void ReceberDadosPedido(Integer pIdPedido, boolean pVendaCompleta) throws Exception {
        Context context = ApplicationContext.get();
        String txt_delete_register_erro = context.getString(R.string.erro_ao_deletar) + " ";
        // The transaction starts before the try, so the rollback in the catch always has a
        // transaction to undo.
        bd.StartTransaction();
        try {
            //Deletar Todos os Dados do Pedido
            SetErro(0, context.getString(R.string.deletanto_registros_dispositivo), ReplicadorStatus.ReplicadorStatusTipos.INFORMACAO);

            if (pVendaCompleta) {
                //Apagar os Netos do Banco de Dados
                Cursor c = bd.select("select _id from pedido_item where fk_pedido = ?", new String[]{pIdPedido.toString()});
                // Walks the order's items to delete their guarnicao rows and change entries. Those
                // change entries are keyed by the item's _id in pk_master_value, while the items'
                // own change entries below are keyed by the order id.
                while (c != null) {
                    //Deletar Netos(Pedido Item Guarnição)
                    if (bd.delete("pedido_item_guarnicao", "fk_pedido_item = ?", new String[]{c.getString(0)}) == bd.getCodigoErro()) throw new Exception(txt_delete_register_erro + "pedido_item_guarnicao: " + bd.getUltimoErro().Menssage);
                    //Deletar os Change de Netos(Pedido Item Guarnição)
                    if (bd.delete("change", "table_name = ? and pk_master_value = ?", new String[]{"pedido_item_guarnicao", c.getString(0)}) == bd.getCodigoErro()) throw new Exception(txt_delete_register_erro + "change change/pedido_item_guarnicao: " + bd.getUltimoErro().Menssage);
                    if (!c.moveToNext()) break;
                }
                //Fechar Conexão
                if (c != null) c.close();
            }

            //Deletar Filhos(Pai = Pedido)
            if (bd.delete("pedido_item", "fk_pedido = ?", new String[]{pIdPedido.toString()}) == bd.getCodigoErro()) throw new Exception(txt_delete_register_erro + "pedido item: " + bd.getUltimoErro().Menssage);
            //Deletar o Change do Filho(Pai = Pedido)
            if (bd.delete("change", "table_name = ? and pk_master_value = ?", new String[]{"pedido_item", pIdPedido.toString()}) == bd.getCodigoErro()) throw new Exception(txt_delete_register_erro + "change/pedido item: " + bd.getUltimoErro().Menssage);
            //Deletar Netos(Pedido Item de Caixa)
            if (bd.delete("caixa_item", "fk_pedido = ?", new String[]{pIdPedido.toString()}) == bd.getCodigoErro()) throw new Exception(txt_delete_register_erro + "caixa item: " + bd.getUltimoErro().Menssage);
            // Box item rows of the order and their change entries are removed in both modes.
            if (bd.delete("change", "table_name = ? and pk_master_value = ?", new String[]{"caixa_item", pIdPedido.toString()}) == bd.getCodigoErro()) throw new Exception(txt_delete_register_erro + "change/caixa item: " + bd.getUltimoErro().Menssage);
            //Deletar Netos(Pedido Item de Pre-Caixa)
            if (pVendaCompleta) {
                if (bd.delete("pre_caixa_item", "fk_pedido = ?", new String[]{pIdPedido.toString()}) == bd.getCodigoErro())
                    throw new Exception(txt_delete_register_erro + "pre caixa item: " + bd.getUltimoErro().Menssage);
                //Deletar Change do Filho(Pai = Pedido) de Pre-Caixa
                if (bd.delete("change", "table_name = ? and pk_master_value = ?", new String[]{"pre_caixa_item", pIdPedido.toString()}) == bd.getCodigoErro())
                    throw new Exception(txt_delete_register_erro + "change/pre caixa item: " + bd.getUltimoErro().Menssage);
            }

            //Deletar Pai(Pedido)
            if (bd.delete("pedido", "_id = ?", new String[]{pIdPedido.toString()}) == bd.getCodigoErro()) throw new Exception(txt_delete_register_erro + "pedido: " + bd.getUltimoErro().Menssage);
            //Deletar Change do Pai(Pedido)
            if (bd.delete("change", "table_name = ? and pk_value = ?", new String[]{"pedido", pIdPedido.toString()}) == bd.getCodigoErro()) throw new Exception(txt_delete_register_erro + "change pedido: " + bd.getUltimoErro().Menssage);

            //Buscando Todos os Dados do Server
            SetErro(0, context.getString(R.string.buscando_informacoes_servidor), ReplicadorStatus.ReplicadorStatusTipos.INFORMACAO);

            //Cria um Array
            ArrayList<String> vDados = new ArrayList<>();
            //Adiconando Dados no Array
            vDados.add("select * from pedido where id =" + pIdPedido.toString()); // Adicionando Dado do Pai(Pedido)
            // Batch positions matter: 0 is pedido and 1 is pedido_item. In complete mode, 2 is
            // guarnicao, 3 is agrupamento and 4 is pre_caixa_item. The reads below take the reply
            // entries by these indexes.
            vDados.add("select * from pedido_item where fk_pedido =" + pIdPedido.toString()); // Adicionando Dados do Filho(Pedido Item) do Pai (Pedido)
            //Verificando Se Veio Todos os Dados ou Somente os Usados por Filas
            if (pVendaCompleta) {
                //Adicionando Dados no Array
                //Adicionando Dados JSon dos Netos(Pedido Item Guarnição) do Filho(Pedido Item) do Pedido
                vDados.add("select g.* from pedido_item_guarnicao g inner join pedido_item it on (it.id = g.fk_pedido_item)where it.fk_pedido =" + pIdPedido.toString());
                //Adicionando Dados do Filho(Pedido Item) do Pai (Pedido)
                vDados.add("select a.* from pedido_item_agrupamento a inner join pedido_item it on (a.id = it.fk_pedido_item_agrupamento)where it.fk_pedido =" + pIdPedido.toString());
                //Adicionando Dados do Filho(Pedido Item) do Pai (Pedido) de Pre-Caixa
                vDados.add("select * from pre_caixa_item where fk_pedido =" + pIdPedido.toString());
            }
            //Recebendo Dados do Servidor
            TJSONArray res = ReceberGetItem(vDados);

            //Inserir no banco de dados os dados recebido
            SetErro(0, context.getString(R.string.atualizando_informacoes), ReplicadorStatus.ReplicadorStatusTipos.INFORMACAO);

            //Verificando Se Veio Todos os Dados ou Somente os Usados por Filas
            if (pVendaCompleta) {
               //Pegando os Dados Json dos Netos
                TJSONArray vPedidoItemAgrupamento_json = (TJSONArray) res.getAsJsonObject(3).get("resultado").value;
                // Each reply entry is an object whose resultado pair holds the row array.
                // Agrupamento rows are inserted before the order and items, since items point to
                // them through fk_pedido_item_agrupamento, as the join in the batch shows.
                for (int vPedidoItemAgrupamento_Numero = 0; vPedidoItemAgrupamento_Numero < vPedidoItemAgrupamento_json.size(); vPedidoItemAgrupamento_Numero++) {
                    TJSONObject tPedidoItemAgrupamento_json = vPedidoItemAgrupamento_json.getAsJsonObject(vPedidoItemAgrupamento_Numero);
                    // The key comes from the upper-case ID number of each row. It is passed as the
                    // insert key, so a row that is already present is updated under that same key.
                    String vPedidoItem_Id = ((Integer) ((TJSONNumber) tPedidoItemAgrupamento_json.get("ID").value).getValue().intValue()).toString();
                    //Inserindo os Dados Json dos Netos
                    ReceberInsertItem("pedido_item_agrupamento", tPedidoItemAgrupamento_json, "_id", vPedidoItem_Id);
                }
            }

            //Pegando os Dados do Pai
            TJSONArray vPedido_json = (TJSONArray) res.getAsJsonObject(0).get("resultado").value;
            //Verificando se o Pedido Existe
            if(vPedido_json.size() == 0){
                // An empty order result throws, and the catch then rolls back the deletes made
                // above.
                throw new Exception(context.getString(R.string.pedido_nao_encontrado));
            }
            for (int vPedido_Numero = 0; vPedido_Numero < vPedido_json.size(); vPedido_Numero++) {
                TJSONObject tPedido_json = vPedido_json.getAsJsonObject(vPedido_Numero);
                String vPedido_Id = ((Integer) ((TJSONNumber) tPedido_json.get("ID").value).getValue().intValue()).toString();
                //Inserindo os Dados Json do Pai
                ReceberInsertItem("pedido", tPedido_json, "_id", vPedido_Id);
            }

            //Pegando os Dados do Filhos
            TJSONArray vPedidoItem_json = (TJSONArray) res.getAsJsonObject(1).get("resultado").value;
            for (int vPedidoItem_Numero = 0; vPedidoItem_Numero < vPedidoItem_json.size(); vPedidoItem_Numero++) {
                TJSONObject tPedidoItem_json = vPedidoItem_json.getAsJsonObject(vPedidoItem_Numero);
                String vPedidoItem_Id = ((Integer) ((TJSONNumber) tPedidoItem_json.get("ID").value).getValue().intValue()).toString();
                //Inserindo os Dados Json dos Filho
                ReceberInsertItem("pedido_item", tPedidoItem_json, "_id", vPedidoItem_Id);
            }

            //Verificando Se Veio Todos os Dados ou Somente os Usados por Filas
            if (pVendaCompleta) {
                //Pegando os Dados Json dos Netos
                TJSONArray vPedidoItemGuarnicao_json = (TJSONArray) res.getAsJsonObject(2).get("resultado").value;
                for (int vPedidoItemGuarnicao_Numero = 0; vPedidoItemGuarnicao_Numero < vPedidoItemGuarnicao_json.size(); vPedidoItemGuarnicao_Numero++) {
                    TJSONObject tPedidoItemGuarnicao_json = vPedidoItemGuarnicao_json.getAsJsonObject(vPedidoItemGuarnicao_Numero);
                    String vPedidoItem_Id = ((Integer) ((TJSONNumber) tPedidoItemGuarnicao_json.get("ID").value).getValue().intValue()).toString();
                    //Inserindo os Dados Json dos Netos
                    ReceberInsertItem("pedido_item_guarnicao", tPedidoItemGuarnicao_json, "_id", vPedidoItem_Id);
                }

                //Pegando os Dados Json dos Netos
                TJSONArray vPedidoItemPreCaixa_json = (TJSONArray) res.getAsJsonObject(4).get("resultado").value;
                for (int vPedidoItemPrecaixa_Numero = 0; vPedidoItemPrecaixa_Numero < vPedidoItemPreCaixa_json.size(); vPedidoItemPrecaixa_Numero++) {
                    TJSONObject tPedidoItemPreCaixa_json = vPedidoItemPreCaixa_json.getAsJsonObject(vPedidoItemPrecaixa_Numero);
                    String vPedidoItemPreCaixa_Id = ((Integer) ((TJSONNumber) tPedidoItemPreCaixa_json.get("ID").value).getValue().intValue()).toString();
                    //Inserindo os Dados Json dos Netos
                    ReceberInsertItem("pre_caixa_item", tPedidoItemPreCaixa_json, "_id", vPedidoItemPreCaixa_Id);
                }
            }
            bd.CommitTransaction();
        } catch (Exception ex) {
            bd.RollbackTransaction();
            throw ex;
        }
    }

    /**
     * Sends separation search filters to the server. Null texts go as empty strings, both period
     * dates as text from FuncoesUteis.formatDateDelphi, and the rest as given. A non-empty error
     * text throws before Desconectar, so Desconectar runs only after a successful call.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.CnsPedidoSeparacaoReturns PedidoSeparacao(int pPedidoID, int pEmpresaId,
          int pCadastroId, String pCadastroNome, String pNroSeparacao, String pNroPedido,
          int pPeriodo, Date pPeriodoInicial, Date pPeriodoFinal, int pPrioridade,
          int pTipoEntrega, int pOrdenacao, int pUsuarioId) throws Exception{

        Context context = ApplicationContext.get();

        TJSONObject filtros = new TJSONObject();

        filtros.addPairs("pPedidoID", pPedidoID);
        filtros.addPairs("pEmpresaId", pEmpresaId);
        filtros.addPairs("pCadastroId", pCadastroId);

        pCadastroNome = pCadastroNome == null ? "" : pCadastroNome;
        filtros.addPairs("pCadastroNome", pCadastroNome);

        pNroSeparacao = pNroSeparacao == null ? "" : pNroSeparacao;
        filtros.addPairs("pNroSeparacao", pNroSeparacao);
        pNroPedido = pNroPedido == null ? "" : pNroPedido;
        filtros.addPairs("pNroPedido", pNroPedido);
        filtros.addPairs("pPeriodo", pPeriodo);

        String dataInicialString = FuncoesUteis.formatDateDelphi(pPeriodoInicial);
        String dataFinalString = FuncoesUteis.formatDateDelphi(pPeriodoFinal);

        filtros.addPairs("pPeriodoInicial", dataInicialString);
        filtros.addPairs("pPeriodoFinal", dataFinalString);
        filtros.addPairs("pPrioridade", pPrioridade);
        filtros.addPairs("pTipoEntrega", pTipoEntrega);
        filtros.addPairs("pOrdenacao", pOrdenacao);
        filtros.addPairs("pUsuarioID", pUsuarioId);

        DSProxy.TfOtr_ServerMethodsUnit.CnsPedidoSeparacaoReturns retorno;

        retorno = RestMethods.CnsPedidoSeparacao(filtros);

        // A null or empty error text counts as success; returnValue is not checked by these search
        // calls.
        if(retorno.pErros != null && !retorno.pErros.equals("")) {
          throw new Exception(retorno.pErros);
        }

        Desconectar();

        return retorno;
    }

    /**
     * Fetches an order's separation from the server and mirrors it locally. A non-null cursor from
     * the local lookup counts as the order being present, so the order and its items are updated.
     * Otherwise they are inserted only when pOrigem is 0. The separation header is inserted when
     * it is absent. When it is present, only its items are written and the header row is left as
     * stored.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.RetornaSeparacaoReturns RetornaPedidoSeparacao(int pOrigem,int pChave,
          int pUsuarioId) throws Exception{

        Context context = ApplicationContext.get();
        Cursor cursorConsulta;

        DSProxy.TfOtr_ServerMethodsUnit.RetornaSeparacaoReturns retorno;

        retorno = RestMethods.RetornaSeparacao(pOrigem, pChave, pUsuarioId);

        if(retorno.pErros != null && !retorno.pErros.equals("")) {
          throw new Exception(retorno.pErros);
        }

        cursorConsulta = bd.select("select _id from pedido where _id = ?",new String[] { String.valueOf(pChave) });

        if(cursorConsulta != null) {

          ReceberUpdateItem("pedido", retorno.pPedido, "_id", String.valueOf(pChave));

          for (int cont = 0; cont < retorno.pPedidoItem.size(); cont++) {
            TJSONObject pedidoItemJSon = (TJSONObject) retorno.pPedidoItem.get(cont);
            String vPedidoItem_Id = pedidoItemJSon.getInt("ID").toString();
            //Inserindo os Dados Json dos Filho
            ReceberUpdateItem("pedido_item", pedidoItemJSon, "_id", vPedidoItem_Id);
          }
        } else {
            Integer vIdPedido = 0;
            // With pOrigem other than 0 and no local order, nothing is stored for the order, but
            // the separation below is still stored.
            if(pOrigem == 0) {
                //Inserindo os dados do pedido
                vIdPedido = retorno.pPedido.getInt("ID");
                ReceberInsertItem("pedido", retorno.pPedido, "_id", vIdPedido.toString());

                for (int cont = 0; cont < retorno.pPedidoItem.size(); cont++) {
                    TJSONObject pedidoItemJSon = (TJSONObject) retorno.pPedidoItem.get(cont);
                    String vPedidoItem_Id = pedidoItemJSon.getInt("ID").toString();
                    //Inserindo os Dados Json dos Filho
                    ReceberInsertItem("pedido_item", pedidoItemJSon, "_id", vPedidoItem_Id);
                }
            }
        }

        //Inserindo os dados da separação
        Integer vIdSeparacao = retorno.pSeparacao.getInt("ID");

        // The separation key is the ID of the returned separation object.
        cursorConsulta = bd.select("select _id from pedido_separacao where _id = ?",new String[] { String.valueOf(vIdSeparacao) });

        if(cursorConsulta != null) {
            try {
                // Each item is first inserted, which for an existing item becomes an update
                // through the duplicate-key correction, and is then updated again from the same
                // JSON. A failure stops the remaining items of both loops, but not the method.
                for (int cont = 0; cont < retorno.pSeparacaoItem.size(); cont++) {
                    TJSONObject separacaoItemJSon = (TJSONObject) retorno.pSeparacaoItem.get(cont);
                    String vSeparacaoItem_Id = separacaoItemJSon.getInt("ID").toString();
                    //Inserindo os Dados Json dos Filho
                    ReceberInsertItem("pedido_separacao_item", separacaoItemJSon, "_id", vSeparacaoItem_Id);
                }
                for (int cont = 0; cont < retorno.pSeparacaoItem.size(); cont++) {
                    TJSONObject separacaoItemJSon = (TJSONObject) retorno.pSeparacaoItem.get(cont);
                    String vSeparacaoItem_Id = separacaoItemJSon.getInt("ID").toString();
                    //Atualizando os Dados Json dos Filho
                    ReceberUpdateItem("pedido_separacao_item", separacaoItemJSon, "_id", vSeparacaoItem_Id);
                }
            } catch (Exception e) {
                //Falhas nos itens são ignoradas
            }

        } else {
            // A new separation header is inserted before its items. Item failures here are not
            // caught and end the method with the header already stored.
            ReceberInsertItem("pedido_separacao", retorno.pSeparacao, "_id", vIdSeparacao.toString());

            for (int cont = 0; cont < retorno.pSeparacaoItem.size(); cont++) {
                TJSONObject separacaoItemJSon = (TJSONObject) retorno.pSeparacaoItem.get(cont);
                String vSeparacaoItem_Id = separacaoItemJSon.getInt("ID").toString();
                //Inserindo os Dados Json dos Filho
                ReceberInsertItem("pedido_separacao_item", separacaoItemJSon, "_id", vSeparacaoItem_Id);
            }
        }

        return retorno;
    }

    /**
     * Same filter building and error handling as PedidoSeparacao, without pCadastroNome and
     * pNroSeparacao.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.CnsPedidoConferenciaReturns PedidoConferencia(int pPedidoID, int pEmpresaId,
          int pCadastroId, String pNroPedido, int pPeriodo, Date pPeriodoInicial, Date pPeriodoFinal,
          int pPrioridade, int pTipoEntrega, int pOrdenacao, int pUsuarioId) throws Exception{

        Context context = ApplicationContext.get();

        TJSONObject filtros = new TJSONObject();

        filtros.addPairs("pPedidoID", pPedidoID);
        filtros.addPairs("pEmpresaId", pEmpresaId);
        filtros.addPairs("pCadastroId", pCadastroId);

        pNroPedido = pNroPedido == null ? "" : pNroPedido;
        filtros.addPairs("pNroPedido", pNroPedido);
        filtros.addPairs("pPeriodo", pPeriodo);

        String dataInicialString = FuncoesUteis.formatDateDelphi(pPeriodoInicial);
        String dataFinalString = FuncoesUteis.formatDateDelphi(pPeriodoFinal);

        filtros.addPairs("pPeriodoInicial", dataInicialString);
        filtros.addPairs("pPeriodoFinal", dataFinalString);
        filtros.addPairs("pPrioridade", pPrioridade);
        filtros.addPairs("pTipoEntrega", pTipoEntrega);
        filtros.addPairs("pOrdenacao", pOrdenacao);
        filtros.addPairs("pUsuarioID", pUsuarioId);

        DSProxy.TfOtr_ServerMethodsUnit.CnsPedidoConferenciaReturns retorno;

        retorno = RestMethods.CnsPedidoConferencia(filtros);

        if(retorno.pErros != null && !retorno.pErros.equals("")) {
          throw new Exception(retorno.pErros);
        }

        Desconectar();

        return retorno;
    }

    /**
     * Same flow as RetornaPedidoSeparacao, with the conference header and items stored in
     * pedido_conferencia and pedido_conferencia_item.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.RetornaConferenciaReturns RetornaPedidoConferencia(int pOrigem,int pChave,
          int pUsuarioId) throws Exception{

        Context context = ApplicationContext.get();
        Cursor cursorConsulta;

        DSProxy.TfOtr_ServerMethodsUnit.RetornaConferenciaReturns retorno;

        retorno = RestMethods.RetornaConferencia(pOrigem, pChave, pUsuarioId);

        if(retorno.pErros != null && !retorno.pErros.equals("")) {
          throw new Exception(retorno.pErros);
        }

        cursorConsulta = bd.select("select _id from pedido where _id = ?",new String[] { String.valueOf(pChave) });

        if(cursorConsulta != null) {

          ReceberUpdateItem("pedido", retorno.pPedido, "_id", String.valueOf(pChave));

          for (int cont = 0; cont < retorno.pPedidoItem.size(); cont++) {
            TJSONObject pedidoItemJSon = (TJSONObject) retorno.pPedidoItem.get(cont);
            String vPedidoItem_Id = pedidoItemJSon.getInt("ID").toString();
            //Inserindo os Dados Json dos Filho
            ReceberUpdateItem("pedido_item", pedidoItemJSon, "_id", vPedidoItem_Id);
          }
        } else {
            Integer vIdPedido = 0;
            if(pOrigem == 0) {
                //Inserindo os dados do pedido
                vIdPedido = retorno.pPedido.getInt("ID");
                ReceberInsertItem("pedido", retorno.pPedido, "_id", vIdPedido.toString());

                for (int cont = 0; cont < retorno.pPedidoItem.size(); cont++) {
                    TJSONObject pedidoItemJSon = (TJSONObject) retorno.pPedidoItem.get(cont);
                    String vPedidoItem_Id = pedidoItemJSon.getInt("ID").toString();
                    //Inserindo os Dados Json dos Filho
                    ReceberInsertItem("pedido_item", pedidoItemJSon, "_id", vPedidoItem_Id);
                }
            }
        }

        //Inserindo os dados da conferencia
        Integer vIdConferencia = retorno.pConferencia.getInt("ID");

        cursorConsulta = bd.select("select _id from pedido_conferencia where _id = ?",new String[] { String.valueOf(vIdConferencia) });
        if(cursorConsulta != null) {
            try {
                // As in the separation case, items go through insert, which becomes an update for
                // an existing item, and then update. One failure skips every remaining item.
                for (int cont = 0; cont < retorno.pConferenciaItem.size(); cont++) {
                    TJSONObject conferenciaItemJSon = (TJSONObject) retorno.pConferenciaItem.get(cont);
                    String vConferenciaItem_Id = conferenciaItemJSon.getInt("ID").toString();
                    //Inserindo os Dados Json dos Filho
                    ReceberInsertItem("pedido_conferencia_item", conferenciaItemJSon, "_id", vConferenciaItem_Id);
                }
                for (int cont = 0; cont < retorno.pConferenciaItem.size(); cont++) {
                    TJSONObject conferenciaItemJSon = (TJSONObject) retorno.pConferenciaItem.get(cont);
                    String vConferenciaItem_Id = conferenciaItemJSon.getInt("ID").toString();
                    //Atualizando os Dados Json dos Filho
                    ReceberUpdateItem("pedido_conferencia_item", conferenciaItemJSon, "_id", vConferenciaItem_Id);
                }
            } catch (Exception e) {
                //Falhas nos itens são ignoradas
            }

        } else {
            ReceberInsertItem("pedido_conferencia", retorno.pConferencia, "_id", vIdConferencia.toString());

            for (int cont = 0; cont < retorno.pConferenciaItem.size(); cont++) {
                TJSONObject conferenciaItemJSon = (TJSONObject) retorno.pConferenciaItem.get(cont);
                String vConferenciaItem_Id = conferenciaItemJSon.getInt("ID").toString();
                //Inserindo os Dados Json dos Filho
                ReceberInsertItem("pedido_conferencia_item", conferenciaItemJSon, "_id", vConferenciaItem_Id);
            }
        }

        return retorno;
    }

    /**
     * Same filter building as PedidoConferencia, sent to CnsPedidoConferenciaEntrega. Desconectar
     * again runs only when no error text came back.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.CnsPedidoConferenciaEntregaReturns PedidoConferenciaEntrega(int pPedidoID, int pEmpresaId,
          int pCadastroId, String pNroPedido, int pPeriodo, Date pPeriodoInicial, Date pPeriodoFinal,
          int pPrioridade, int pTipoEntrega, int pOrdenacao, int pUsuarioId) throws Exception{

        Context context = ApplicationContext.get();

        TJSONObject filtros = new TJSONObject();

        filtros.addPairs("pPedidoID", pPedidoID);
        filtros.addPairs("pEmpresaId", pEmpresaId);
        filtros.addPairs("pCadastroId", pCadastroId);

        pNroPedido = pNroPedido == null ? "" : pNroPedido;
        filtros.addPairs("pNroPedido", pNroPedido);
        filtros.addPairs("pPeriodo", pPeriodo);

        String dataInicialString = FuncoesUteis.formatDateDelphi(pPeriodoInicial);
        String dataFinalString = FuncoesUteis.formatDateDelphi(pPeriodoFinal);

        filtros.addPairs("pPeriodoInicial", dataInicialString);
        filtros.addPairs("pPeriodoFinal", dataFinalString);
        filtros.addPairs("pPrioridade", pPrioridade);
        filtros.addPairs("pTipoEntrega", pTipoEntrega);
        filtros.addPairs("pOrdenacao", pOrdenacao);
        filtros.addPairs("pUsuarioID", pUsuarioId);

        DSProxy.TfOtr_ServerMethodsUnit.CnsPedidoConferenciaEntregaReturns retorno;

        retorno = RestMethods.CnsPedidoConferenciaEntrega(filtros);

        if(retorno.pErros != null && !retorno.pErros.equals("")) {
          throw new Exception(retorno.pErros);
        }

        Desconectar();

        return retorno;
    }

    /**
     * Sends a delivery record. Unlike the search calls, pDataEntrega goes as date and time through
     * the Formatadores date-time formatter. Null texts are not replaced here, and the item array
     * and signature text go as given.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.GerarPedidoEntregaReturns PedidoGerarEntrega(int pPedidoID,
          Date pDataEntrega, String pEntreguePara, int pFuncionarioID, int pTipoControleEntrega,
          String pAssinaturaImagem, TJSONArray pItens, String pLatitude, String pLongitude) throws Exception{

        Context context = ApplicationContext.get();
        String dataEntregaStr = Formatadores.getInstance().formatadorDataHora().format(pDataEntrega);

        TJSONObject filtros = new TJSONObject();

        filtros.addPairs("pPedidoID", pPedidoID);
        filtros.addPairs("pDataEntrega", dataEntregaStr);
        filtros.addPairs("pEntreguePara", pEntreguePara);
        filtros.addPairs("pFuncionarioID", pFuncionarioID);
        filtros.addPairs("pTipoControleEntrega", pTipoControleEntrega);
        filtros.addPairs("pAssinaturaImagem", pAssinaturaImagem);
        filtros.addPairs("pLatitude", pLatitude);
        filtros.addPairs("pLongitude", pLongitude);
        filtros.addPairs("pItens", pItens);

        DSProxy.TfOtr_ServerMethodsUnit.GerarPedidoEntregaReturns retorno;

        retorno = RestMethods.GerarPedidoEntrega(filtros);

        if(retorno.pErros != null && !retorno.pErros.equals("")) {
          throw new Exception(retorno.pErros);
        }

        Desconectar();

        return retorno;
    }

    /**
     * Sends shipping data for a set of orders. Besides the forecast date it adds today's date as
     * pDataEnvio, both as text from formatDateDelphi.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.GerarPedidoEnvioReturns PedidoGerarEnvio(TJSONArray pPedidos,
          Date pDataPrevisao, String pNroEnvio, int pFuncionarioID, int pTipoControleEntrega,
          int pVeiculoId) throws Exception{

        Context context = ApplicationContext.get();
        String dataPrevStr = FuncoesUteis.formatDateDelphi(pDataPrevisao);
        String dataAtual = FuncoesUteis.formatDateDelphi(new Date());

        TJSONObject filtros = new TJSONObject();

        filtros.addPairs("pPedidos", pPedidos);
        filtros.addPairs("pDataPrevisao", dataPrevStr);
        filtros.addPairs("pNroEnvio", pNroEnvio);
        filtros.addPairs("pFuncionarioID", pFuncionarioID);
        filtros.addPairs("pTipoControleEntrega", pTipoControleEntrega);
        filtros.addPairs("pVeiculoId", pVeiculoId);
        filtros.addPairs("pDataEnvio", dataAtual);

        DSProxy.TfOtr_ServerMethodsUnit.GerarPedidoEnvioReturns retorno;

        retorno = RestMethods.GerarPedidoEnvio(filtros);

        if(retorno.pErros != null && !retorno.pErros.equals("")) {
          throw new Exception(retorno.pErros);
        }

        Desconectar();

        return retorno;
    }

    /**
     * Passes the order array unchanged, throws on any error text, and calls Desconectar after
     * success.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.GerarPedidoEnvioTranspReturns PedidoGerarEnvioTransp(
          TJSONArray pPedidos) throws Exception{

        Context context = ApplicationContext.get();

        DSProxy.TfOtr_ServerMethodsUnit.GerarPedidoEnvioTranspReturns retorno;

        retorno = RestMethods.GerarPedidoEnvioTransp(pPedidos);

        if(retorno.pErros != null && !retorno.pErros.equals("")) {
          throw new Exception(retorno.pErros);
        }

        Desconectar();

        return retorno;
    }

    /**
     * Checks a delivery on the server. pComItens is passed through unchanged, and the reply comes
     * back as received once its error text is empty.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.VerificarEntregaReturns PedidoVerificarEntrega(int pPedidoID,
          int pEmpresaID, int pCadastroID, boolean pComItens) throws Exception{

        Context context = ApplicationContext.get();

        DSProxy.TfOtr_ServerMethodsUnit.VerificarEntregaReturns retorno;

        retorno = RestMethods.VerificarEntrega(pPedidoID, pEmpresaID, pCadastroID, pComItens);

        if(retorno.pErros != null && !retorno.pErros.equals("")) {
          throw new Exception(retorno.pErros);
        }

        Desconectar();

        return retorno;
    }

    /**
     * Array form of the delivery check, with the same error handling and Desconectar after
     * success.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.VerificarEntregaArrayReturns PedidoVerificarEntregaArray(
          TJSONArray pArray, int pEmpresaID, int pCadastroID, int pUsuarioID) throws Exception{

        Context context = ApplicationContext.get();

        DSProxy.TfOtr_ServerMethodsUnit.VerificarEntregaArrayReturns retorno;

        retorno = RestMethods.VerificarEntregaArray(pArray, pEmpresaID, pCadastroID, pUsuarioID);

        if(retorno.pErros != null && !retorno.pErros.equals("")) {
          throw new Exception(retorno.pErros);
        }

        Desconectar();

        return retorno;
    }

    /**
     * Throws on error text and returns the reply. Desconectar is not called here.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.GetEstoqueTodasEmpresasReturns getEstoqueTodasEmpresas(int pId_Produto) throws  Exception {
        DSProxy.TfOtr_ServerMethodsUnit.GetEstoqueTodasEmpresasReturns retorno = RestMethods.GetEstoqueTodasEmpresas(pId_Produto);

        if (retorno.pErros != null && !retorno.pErros.equals("")) {
            throw new Exception(retorno.pErros);
        }


        return retorno;
    }


    /**
     * This reply type names its error field pErrors rather than pErros, so the check reads that
     * field.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.GetNrosLoteReturns getNrosLote(int pProduto, int pEmpresa) throws Exception {
        DSProxy.TfOtr_ServerMethodsUnit.GetNrosLoteReturns retorno = RestMethods.GetNrosLote(pProduto,pEmpresa);

        // Verifica se a chamada foi um sucesso
        if (retorno.pErrors != null && !retorno.pErrors.equals("")) { // Houve uma exceção no método do servidor
            throw new Exception(retorno.pErrors);
        }

        return retorno;
    }

    /**
     * Sends the batch JSON as given and throws on a non-empty error text.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.SetNrosLoteReturns setNrosLote(TJSONObject pJson) throws Exception {
        DSProxy.TfOtr_ServerMethodsUnit.SetNrosLoteReturns retorno = RestMethods.SetNrosLote(pJson);

        // Verifica se houve uma Exceção
        if (retorno.pErros != null && !retorno.pErros.equals("")) {
            throw new Exception(retorno.pErros);
        }

        return retorno;
    }

    /**
     * Like getNrosLote, this reply names its error field pErrors.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.GetLocalizacaoReturns getLocalizacao(int pProduto, int pEmpresa) throws Exception {
        DSProxy.TfOtr_ServerMethodsUnit.GetLocalizacaoReturns retorno = RestMethods.GetLocalizacao(pProduto,pEmpresa);

        // Verifica se a chamada foi um sucesso
        if (retorno.pErrors != null && !retorno.pErrors.equals("")) { // Houve uma exceção no método do servidor
            throw new Exception(retorno.pErrors);
        }

        return retorno;
    }

    /**
     * Sends the JSON as given and throws on a non-empty error text.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.SetLocalizacaoReturns setLocalizacao(TJSONObject pJson) throws Exception {
        DSProxy.TfOtr_ServerMethodsUnit.SetLocalizacaoReturns retorno = RestMethods.SetLocalizacao(pJson);

        // Verifica se houve uma Exceção
        if (retorno.pErros != null && !retorno.pErros.equals("")) {
            throw new Exception(retorno.pErros);
        }

        return retorno;
    }

    /**
     * Builds the delivery-control filters and calls CnsPedidoControleEntrega. It adds
     * pTipoEntregaTipo, pEnviando and pTransportadoraId to the usual set and leaves out
     * pUsuarioID.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.CnsPedidoControleEntregaReturns PedidoRetiraLoja(int pPedidoID, int pEmpresaId,
          int pCadastroId, String pNroPedido, int pPeriodo, Date pPeriodoInicial, Date pPeriodoFinal,
          int pPrioridade, int pTipoEntrega, int pOrdenacao, int pTipoEntregaTipo, boolean pEnviando,
          int pTransportadoraId) throws Exception{

        Context context = ApplicationContext.get();

        DSProxy.TfOtr_ServerMethodsUnit.CnsPedidoControleEntregaReturns retorno;

        TJSONObject filtros = new TJSONObject();

        filtros.addPairs("pPedidoID", pPedidoID);
        filtros.addPairs("pEmpresaId", pEmpresaId);
        filtros.addPairs("pCadastroId", pCadastroId);

        pNroPedido = pNroPedido == null ? "" : pNroPedido;
        filtros.addPairs("pNroPedido", pNroPedido);
        filtros.addPairs("pPeriodo", pPeriodo);

        String dataInicialString = FuncoesUteis.formatDateDelphi(pPeriodoInicial);
        String dataFinalString = FuncoesUteis.formatDateDelphi(pPeriodoFinal);

        filtros.addPairs("pPeriodoInicial", dataInicialString);
        filtros.addPairs("pPeriodoFinal", dataFinalString);
        filtros.addPairs("pPrioridade", pPrioridade);
        filtros.addPairs("pTipoEntrega", pTipoEntrega);
        filtros.addPairs("pOrdenacao", pOrdenacao);
        filtros.addPairs("pTipoEntregaTipo", pTipoEntregaTipo);
        filtros.addPairs("pEnviando", pEnviando);
        filtros.addPairs("pTransportadoraId", pTransportadoraId);

        retorno = RestMethods.CnsPedidoControleEntrega(filtros);

        if(retorno.pErros != null && !retorno.pErros.equals("")) {
          throw new Exception(retorno.pErros);
        }

        Desconectar();

        return retorno;
    }

    /**
     * Same flow as RetornaPedidoConferencia, driven by RetornaConferenciaEntrega.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.RetornaConferenciaEntregaReturns RetornaPedidoConferenciaEntrega(
          int pOrigem, int pChave, int pUsuarioId) throws Exception{

        DSProxy.TfOtr_ServerMethodsUnit.RetornaConferenciaEntregaReturns retorno;
        Context context = ApplicationContext.get();
        Cursor cursorConsulta;

        retorno = RestMethods.RetornaConferenciaEntrega(pOrigem, pChave, pUsuarioId);

        if(retorno.pErros != null && !retorno.pErros.equals("")) {
          throw new Exception(retorno.pErros);
        }

        cursorConsulta = bd.select("select _id from pedido where _id = ?",new String[] { String.valueOf(pChave) });

        if(cursorConsulta != null) {

          ReceberUpdateItem("pedido", retorno.pPedido, "_id", String.valueOf(pChave));

          for (int cont = 0; cont < retorno.pPedidoItem.size(); cont++) {
            TJSONObject pedidoItemJSon = (TJSONObject) retorno.pPedidoItem.get(cont);
            String vPedidoItem_Id = pedidoItemJSon.getInt("ID").toString();
            //Inserindo os Dados Json dos Filho
            ReceberUpdateItem("pedido_item", pedidoItemJSon, "_id", vPedidoItem_Id);
          }

        } else {
          Integer vIdPedido = 0;
          if(pOrigem == 0) {
            //Inserindo os dados do pedido
            vIdPedido = retorno.pPedido.getInt("ID");
            ReceberInsertItem("pedido", retorno.pPedido, "_id", vIdPedido.toString());

            for (int cont = 0; cont < retorno.pPedidoItem.size(); cont++) {
              TJSONObject pedidoItemJSon = (TJSONObject) retorno.pPedidoItem.get(cont);
              String vPedidoItem_Id = pedidoItemJSon.getInt("ID").toString();
              //Inserindo os Dados Json dos Filho
              ReceberInsertItem("pedido_item", pedidoItemJSon, "_id", vPedidoItem_Id);
            }
          }
        }

        //Inserindo os dados da conferencia
        Integer vIdConferencia = retorno.pConferencia.getInt("ID");

        cursorConsulta = bd.select("select _id from pedido_conferencia where _id = ?",new String[] { String.valueOf(vIdConferencia) });
        if(cursorConsulta != null) {
          try {
            for (int cont = 0; cont < retorno.pConferenciaItem.size(); cont++) {
              TJSONObject conferenciaItemJSon = (TJSONObject) retorno.pConferenciaItem.get(cont);
              String vConferenciaItem_Id = conferenciaItemJSon.getInt("ID").toString();
              //Inserindo os Dados Json dos Filho
              ReceberInsertItem("pedido_conferencia_item", conferenciaItemJSon, "_id", vConferenciaItem_Id);
            }
            for (int cont = 0; cont < retorno.pConferenciaItem.size(); cont++) {
              TJSONObject conferenciaItemJSon = (TJSONObject) retorno.pConferenciaItem.get(cont);
              String vConferenciaItem_Id = conferenciaItemJSon.getInt("ID").toString();
              //Atualizando os Dados Json dos Filho
              ReceberUpdateItem("pedido_conferencia_item", conferenciaItemJSon, "_id", vConferenciaItem_Id);
            }
          } catch (Exception e) {
            //Falhas nos itens são ignoradas
          }

        } else {
          ReceberInsertItem("pedido_conferencia", retorno.pConferencia, "_id", vIdConferencia.toString());

          for (int cont = 0; cont < retorno.pConferenciaItem.size(); cont++) {
            TJSONObject conferenciaItemJSon = (TJSONObject) retorno.pConferenciaItem.get(cont);
            String vConferenciaItem_Id = conferenciaItemJSon.getInt("ID").toString();
            //Inserindo os Dados Json dos Filho
            ReceberInsertItem("pedido_conferencia_item", conferenciaItemJSon, "_id", vConferenciaItem_Id);
          }
        }

        return retorno;
    }

    /**
     * Opens a ticket on the server and reloads the order it returns. Local items of the server's
     * order id are deleted first, so items dropped on the server disappear. The order is then
     * inserted, becoming an update if it already exists, and its items are inserted. No
     * transaction wraps these steps, so a failure partway leaves the earlier steps in place.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.AbrirFichaDadosPadraoReturns AbrirNroFicha(Integer pEmpresaID,
          Integer pCadastroID, Integer pFuncionarioID, Integer pVeiculoID, Integer pUsuarioID,
          Integer pPedidoID, String pNroFicha) throws Exception {

        DSProxy.TfOtr_ServerMethodsUnit.AbrirFichaDadosPadraoReturns retorno;

        Context context = ApplicationContext.get();
        Integer vPedidoIdServer = 0;

        retorno = RestMethods.AbrirFichaDadosPadrao(pEmpresaID, pCadastroID, pFuncionarioID,
              pVeiculoID, pUsuarioID, pPedidoID, pNroFicha);

        //Verificar se veio algum problema
        if (!retorno.returnValue) {
            throw new Exception(context.getString(R.string.erro_abrir_ficha) + ": " + FuncoesUteis.coalesce(retorno.pErros));
        }

        //Apagar os registros do Banco de Dados
        if (bd.delete("pedido_item", "fk_pedido = ?", new String[] { retorno.pPedido.getInt("ID").toString() }) == bd.getCodigoErro()) throw new Exception(context.getString(R.string.erro_ao_deletar) + " pedido item: " + bd.getUltimoErro().Menssage);

        //Inserindo os dados do pedido
        vPedidoIdServer = retorno.pPedido.getInt("ID");
        ReceberInsertItem("pedido", retorno.pPedido, "_id", vPedidoIdServer.toString());
        for (int cont = 0; cont < retorno.pPedidoItem.size(); cont++) {
            TJSONObject pedidoItemJSon = (TJSONObject) retorno.pPedidoItem.get(cont);
            String vPedidoItem_Id = pedidoItemJSon.getInt("ID").toString();
            //Inserindo os Dados Json dos Filho
            ReceberInsertItem("pedido_item", pedidoItemJSon, "_id", vPedidoItem_Id);
        }

        return retorno;
    }

    /**
     * Same reload as AbrirNroFicha for a known order id, followed by ExecuteReceberCaixaFromPedido
     * to bring in the order's box rows. A null or non-positive id throws before any request.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.AbrirPedidoReturns AbrirPedido(Integer pPedidoID) throws Exception {

        DSProxy.TfOtr_ServerMethodsUnit.AbrirPedidoReturns retorno;
        Context context = ApplicationContext.get();

        if (pPedidoID != null && pPedidoID > 0) {

            retorno = RestMethods.AbrirPedido(pPedidoID);

            //Verificar se veio algum problema
            if (!retorno.returnValue) {
                throw new Exception(context.getString(R.string.erro_ao_abrir_pedido) + ": " + FuncoesUteis.coalesce(retorno.pErros));
            }

            //Apagar os registros do Banco de Dados
            if (bd.delete("pedido_item", "fk_pedido = ?", new String[]{pPedidoID.toString()}) == bd.getCodigoErro())
                throw new Exception(context.getString(R.string.erro_ao_deletar) + " pedido item: " + bd.getUltimoErro().Menssage);

            //Inserindo os dados do pedido
            ReceberInsertItem("pedido", retorno.pPedido, "_id", pPedidoID.toString());
            for (int cont = 0; cont < retorno.pPedidoItem.size(); cont++) {
                TJSONObject pedidoItemJSon = (TJSONObject) retorno.pPedidoItem.get(cont);
                String vPedidoItem_Id = pedidoItemJSon.getInt("ID").toString();
                //Inserindo os Dados Json dos Filho
                ReceberInsertItem("pedido_item", pedidoItemJSon, "_id", vPedidoItem_Id);
            }

            ExecuteReceberCaixaFromPedido(pPedidoID);

        } else {
            throw new Exception(context.getString(R.string.erro_ao_abrir_pedido) + ": " + context.getString(R.string.id_invalido));
        }

        return retorno;
    }

    /**
     * Reloads one box and its items. Both server queries must succeed before anything is deleted.
     * The local items and header are then deleted and re-inserted when the server returned a
     * header. If the server has no header, the local box is simply removed.
     */
    protected void ExecuteReceberCaixa(Integer pCaixaId) throws Exception {
        Context context = ApplicationContext.get();
        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns retornoCaixa,retornoCaixaItens;

        if(pCaixaId != null && pCaixaId > 0){
            retornoCaixa = GetRegistros("caixa","id", String.valueOf(pCaixaId));
            retornoCaixaItens = GetRegistros("caixa_item","fk_caixa",String.valueOf(pCaixaId));

            if(!retornoCaixa.returnValue){
                throw new Exception(context.getString(R.string.erro_ao_receber) + " Caixa: " + FuncoesUteis.coalesce(retornoCaixa.pErros));
            }

            if(!retornoCaixaItens.returnValue){
                throw new Exception(context.getString(R.string.erro_ao_receber) + " Caixa Item: " + FuncoesUteis.coalesce(retornoCaixaItens.pErros));
            }

            //Apagar os registros do Banco de Dados
            if (bd.delete("caixa_item", "fk_caixa = ?", new String[] { pCaixaId.toString() }) == bd.getCodigoErro()) throw new Exception(context.getString(R.string.erro_ao_receber) + " Caixa Item: " + bd.getUltimoErro().Menssage);
            if (bd.delete("caixa", "_id = ?", new String[] { pCaixaId.toString() }) == bd.getCodigoErro()) throw new Exception(context.getString(R.string.erro_ao_deletar) + " Caixa: " + bd.getUltimoErro().Menssage);

            // Items are inserted only together with their header, so a server box without a header
            // leaves neither locally.
            if(retornoCaixa.pResult.size() > 0) {
                //Inserindo os dados do caixa
                ReceberInsertItem("caixa", retornoCaixa.pResult.getAsJsonObject(0), "_id", pCaixaId.toString());
                for (int cont = 0; cont < retornoCaixaItens.pResult.size(); cont++) {
                    TJSONObject CaixaItem = (TJSONObject) retornoCaixaItens.pResult.getAsJsonObject(cont);
                    String vPedidoItem_Id = CaixaItem.getInt("ID").toString();
                    //Inserindo os Dados Json dos Filho
                    ReceberInsertItem("caixa_item", CaixaItem, "_id", vPedidoItem_Id);
                }
            }

        }else{
            throw new Exception(context.getString(R.string.erro_ao_receber) + " Caixa: " + context.getString(R.string.id_invalido));
        }
    }

    /**
     * Reloads the box rows tied to an order. The box id comes from FK_CAIXA of the first server
     * item, so all items of one order are taken to share that box. With no server items it returns
     * without touching local data. Otherwise the order's local items are deleted, then the header
     * and items are inserted, an existing header becoming an update.
     */
    protected void ExecuteReceberCaixaFromPedido(Integer pPedidoId) throws Exception {
        Context context = ApplicationContext.get();
        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns retornoCaixa,retornoCaixaItens;

        if(pPedidoId != null && pPedidoId > 0){
            retornoCaixaItens = GetRegistros("caixa_item","fk_pedido",String.valueOf(pPedidoId));
            if(!retornoCaixaItens.returnValue){
                throw new Exception(context.getString(R.string.erro_ao_receber) + " Caixa: " + FuncoesUteis.coalesce(retornoCaixaItens.pErros));
            }
            if(retornoCaixaItens.pResult.size() ==0){
                return;
            }
            String vCaixaID = String.valueOf(retornoCaixaItens.pResult.getAsJsonObject(0).getInt("FK_CAIXA"));
            retornoCaixa = GetRegistros("caixa","id", vCaixaID);
            if(!retornoCaixa.returnValue){
                throw new Exception(context.getString(R.string.erro_ao_receber) + " Caixa Item: " + FuncoesUteis.coalesce(retornoCaixaItens.pErros));
            }

            //Apagar os registros do Banco de Dados
            if (bd.delete("caixa_item", "fk_pedido = ?", new String[] { pPedidoId.toString() }) == bd.getCodigoErro()) throw new Exception(context.getString(R.string.erro_ao_receber) + " Caixa Item: " + bd.getUltimoErro().Menssage);
            if(retornoCaixa.pResult.size() > 0) {
                //Inserindo os dados do caixa
                ReceberInsertItem("caixa", retornoCaixa.pResult.getAsJsonObject(0), "_id", vCaixaID);
                for (int cont = 0; cont < retornoCaixaItens.pResult.size(); cont++) {
                    TJSONObject CaixaItem = (TJSONObject) retornoCaixaItens.pResult.getAsJsonObject(cont);
                    String vPedidoItem_Id = CaixaItem.getInt("ID").toString();
                    //Inserindo os Dados Json dos Filho
                    ReceberInsertItem("caixa_item", CaixaItem, "_id", vPedidoItem_Id);
                }
            }
        }else{
            throw new Exception(context.getString(R.string.erro_ao_receber) + " Caixa: " + context.getString(R.string.id_invalido));
        }
    }

    /**
     * Settles an order on the server and mirrors the result locally. On success the returned order
     * is stored with baixa_mobile = S and the settlement type ordinal. On failure, when the
     * server's order status is BAIXADO, FATURADO or CANCELADO, the local copy is still refreshed
     * without those two fields, and the server error is thrown anyway.
     */
    protected TJSONObject ExecuteBaixarPedido(TJSONObject pJsonIn) throws Exception {
        int vId = pJsonIn.getInt("PEDIDO_ID");
        // PEDIDO_BAIXA_TIPO is an ordinal of Tipos.PedidoBaixaTipo. A value outside the enum
        // throws here, before any request is sent.
        Tipos.PedidoBaixaTipo tipo = Tipos.PedidoBaixaTipo.values()[pJsonIn.getInt("PEDIDO_BAIXA_TIPO")];

        DSProxy.TfOtr_ServerMethodsUnit.BaixarPedidoReturns res = RestMethods.BaixarPedido(pJsonIn);

        if (!res.returnValue) {
            if ((res.pJSONOut != null) && (res.pJSONOut.get("PEDIDO") != null)) {
                TJSONObject jPedido = (TJSONObject) res.pJSONOut.get("PEDIDO").value;
                if (jPedido.get("STATUS") != null) {
                    // STATUS is likewise an ordinal, of TiposComum.PedidoStatus.
                    TiposComum.PedidoStatus vPedidoStatus = TiposComum.PedidoStatus.values()[((TJSONNumber) jPedido.get("STATUS").value).getValue().intValue()];
                    if ((vPedidoStatus == TiposComum.PedidoStatus.BAIXADO) || (vPedidoStatus == TiposComum.PedidoStatus.FATURADO) || (vPedidoStatus == TiposComum.PedidoStatus.CANCELADO)) {
                        atualizarPedidoBaixa(vId, tipo, false, res);
                    }
                }
            }

            throw new Exception(FuncoesUteis.coalesce(res.pErros));
        }

        atualizarPedidoBaixa(vId, tipo, true, res);

        return res.pJSONOut;
    }

    /**
     * Cancels an order on the server. An empty UID returns at once. Otherwise
     * GetStatusCancelarPedido is polled with the UID until FILE_EXISTS is true or
     * GERAR_NOTA_TIMEOUT passes. Every exit first refreshes the local order through
     * atualizarPedidoCancelamento, which does nothing when the reply lacks PEDIDO. Failure and
     * timeout throw after that refresh.
     */
    protected TJSONObject ExecuteCancelarPedido(TJSONObject pJsonIn) throws Exception {
        int vId = pJsonIn.getInt("PEDIDO_ID");

        DSProxy.TfOtr_ServerMethodsUnit.CancelarPedidoReturns res = RestMethods.CancelarPedido(pJsonIn);

        TJSONObject jsonOut = res.pJSONOut;

        if (!res.returnValue) {
            atualizarPedidoCancelamento(vId, jsonOut);

            throw new Exception(FuncoesUteis.coalesce(res.pErros));
        }

        String uid = jsonOut.getString("UID");

        if (uid.isEmpty()) {
            atualizarPedidoCancelamento(vId, jsonOut);

            return jsonOut;
        }

        long tempoInicial = new Date().getTime();

        while(tempoInicial + GERAR_NOTA_TIMEOUT > new Date().getTime()) {
            TJSONObject jsonInStatus = new TJSONObject();

            jsonInStatus.addPairs("PEDIDO_ID", vId);
            jsonInStatus.addPairs("UID", uid);
            // GET_NOTA_XML repeats the caller's SOMENTE_GERAR flag on every poll.
            jsonInStatus.addPairs("GET_NOTA_XML", pJsonIn.getBoolean("SOMENTE_GERAR"));

            DSProxy.TfOtr_ServerMethodsUnit.GetStatusCancelarPedidoReturns statusRes = RestMethods.GetStatusCancelarPedido(jsonInStatus);
            TJSONObject jsonOutStatus = statusRes.pJSONOut;

            if (!statusRes.returnValue) {
                atualizarPedidoCancelamento(vId, jsonOutStatus);

                throw new Exception(FuncoesUteis.coalesce(statusRes.pErros));
            }

            if (jsonOutStatus.getBoolean("FILE_EXISTS")) {
                atualizarPedidoCancelamento(vId, jsonOutStatus);

                return jsonOutStatus;
            }
        }

        // On timeout, the refresh uses the first reply from CancelarPedido, not a status reply.
        atualizarPedidoCancelamento(vId, jsonOut);

        throw new ExceptionRes(R.string.tempo_limite_excedido);
    }

    /**
     * Replaces the local order, its items and its box items with those in the reply, in one
     * transaction. The order row is deleted and re-inserted rather than updated, so columns
     * missing from the reply get their default or NULL. VerificandoChangeResiduais then drops
     * change rows whose local rows are gone. Any failure rolls back and rethrows.
     */
    private void atualizarPedidoCancelamento(int pPedidoId, TJSONObject pJsonOut) throws Exception {
        if (pJsonOut.get("PEDIDO") == null) {
            return;
        }

        Context context = ApplicationContext.get();

        bd.StartTransaction();

        try {
            if (bd.delete("pedido_item", "fk_pedido = ?", new String[] { String.valueOf(pPedidoId) }) == bd.getCodigoErro()) {
                throw new Exception(context.getString(R.string.erro_ao_deletar) + " pedido_item: " + bd.getUltimoErro().Menssage);
            }

            if (bd.delete("caixa_item", "fk_pedido = ?", new String[] { String.valueOf(pPedidoId) }) == bd.getCodigoErro()) {
                throw new Exception(context.getString(R.string.erro_ao_deletar) + " caixa_item: " + bd.getUltimoErro().Menssage);
            }

            if (bd.delete("pedido", "_id = ?", new String[] { String.valueOf(pPedidoId) }) == bd.getCodigoErro()) {
                throw new Exception(context.getString(R.string.erro_ao_deletar) + " pedido: " + bd.getUltimoErro().Menssage);
            }

            // The order goes in before its items and box items, so their foreign keys find it.
            ReceberInsertItem("pedido", (TJSONObject) pJsonOut.get("PEDIDO").value, "_id", String.valueOf(pPedidoId));

            if (pJsonOut.get("PEDIDO_ITEM") != null) {
                TJSONArray jsonPedidoItens = (TJSONArray) pJsonOut.get("PEDIDO_ITEM").value;

                for (int i = 0; i < jsonPedidoItens.size(); i++) {
                    TJSONObject jsonPedidoItem = (TJSONObject) jsonPedidoItens.get(i);

                    ReceberInsertItem("pedido_item", jsonPedidoItem, "_id", jsonPedidoItem.getInt("ID").toString());
                }
            }

            if (pJsonOut.get("CAIXA_ITEM") != null) {
                TJSONArray jsonCaixaItens = (TJSONArray) pJsonOut.get("CAIXA_ITEM").value;

                for (int i = 0; i < jsonCaixaItens.size(); i++) {
                    TJSONObject jsonCaixaItem = (TJSONObject) jsonCaixaItens.get(i);

                    ReceberInsertItem("caixa_item", jsonCaixaItem, "_id", jsonCaixaItem.getInt("ID").toString());
                }
            }

            VerificandoChangeResiduais();

            bd.CommitTransaction();
        } catch (Exception ex) {
            bd.RollbackTransaction();

            throw ex;
        }
    }

    /**
     * Returns the server's output object and throws the raw error text when returnValue is false.
     */
    public TJSONObject ExecuteGetNfeXml(TJSONObject Text) throws Exception {
        DSProxy.TfOtr_ServerMethodsUnit.GetNfeXmlReturns res = RestMethods.GetNfeXml(Text);

        if (!res.returnValue) {
            throw new Exception(res.pErros);
        }

        return res.pJSONOut;
    }

    /**
     * Requests an invoice for ID_PEDIDO and polls GetStatusNotaFiscal with the returned UID until
     * pNotaID is non-zero. Polls are spaced by GERAR_NOTA_SLEEP (500 ms) for at most
     * GERAR_NOTA_TIMEOUT (60000 ms), about 120 polls plus request time. A failed request or status
     * call throws at once, and running out of time throws the time-limit message.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.GetStatusNotaFiscalReturns ExecuteGerarNotaFiscal(
          TJSONObject pJsonIn) throws Exception {

        long tempoInicial;
        DSProxy.TfOtr_ServerMethodsUnit.GerarNotaFiscalReturns gerarRes = RestMethods.GerarNotaFiscal(pJsonIn);
        int vId = pJsonIn.getInt("ID_PEDIDO");
        String uid = gerarRes.pUID;

        if (!gerarRes.returnValue) {
            throw new Exception(FuncoesUteis.coalesce(gerarRes.pErros));
        }

        tempoInicial = new Date().getTime();

        while(new Date().getTime() < tempoInicial + GERAR_NOTA_TIMEOUT) {
            DSProxy.TfOtr_ServerMethodsUnit.GetStatusNotaFiscalReturns statusRes = RestMethods.GetStatusNotaFiscal(vId, uid);

            if (!statusRes.returnValue) {
                throw new Exception(FuncoesUteis.coalesce(statusRes.pErros));
            }

            if (statusRes.pNotaID != 0) {
                return statusRes;
            }

            Thread.sleep(GERAR_NOTA_SLEEP);
        }

        throw new Exception(ApplicationContext.get().getString(R.string.tempo_limite_excedido));
    }

    /**
     * Same polling as ExecuteGerarNotaFiscal, but once the note id is non-zero the XML is fetched.
     * An empty XML keeps polling until the timeout, and a failed XML call throws at once.
     */
    protected DSProxy.TfOtr_ServerMethodsUnit.getNotaFiscalXMLReturns ExecuteGerarNotaFiscalXML(
          TJSONObject pJsonIn) throws Exception {

        long tempoInicial;
        DSProxy.TfOtr_ServerMethodsUnit.GerarNotaFiscalReturns gerarRes = RestMethods.GerarNotaFiscal(pJsonIn);
        int vPedidoId = pJsonIn.getInt("ID_PEDIDO");
        String uid = gerarRes.pUID;

        if (!gerarRes.returnValue) {
            throw new Exception(FuncoesUteis.coalesce(gerarRes.pErros));
        }

        tempoInicial = new Date().getTime();

        while(new Date().getTime() < tempoInicial + GERAR_NOTA_TIMEOUT) {
            DSProxy.TfOtr_ServerMethodsUnit.GetStatusNotaFiscalReturns statusRes = RestMethods.GetStatusNotaFiscal(vPedidoId, uid);

            if (!statusRes.returnValue) {
                throw new Exception(FuncoesUteis.coalesce(statusRes.pErros));
            }

            if (statusRes.pNotaID != 0) {
                DSProxy.TfOtr_ServerMethodsUnit.getNotaFiscalXMLReturns res = RestMethods.getNotaFiscalXML(vPedidoId, uid);

                if (!res.returnValue) {
                    throw new Exception(FuncoesUteis.coalesce(res.pErros));
                }

                if (!"".equals(res.pXML)) {
                    return res;
                }
            }

            Thread.sleep(GERAR_NOTA_SLEEP);
        }

        throw new Exception(ApplicationContext.get().getString(R.string.tempo_limite_excedido));
    }

    /**
     * Same replacement as atualizarPedidoCancelamento, except that the reply must hold PEDIDO,
     * since it is read without a null check. When pAdicionarCamposMobile is true, the two mobile
     * fields are added to the order JSON before the insert.
     */
    private void atualizarPedidoBaixa(int pPedidoId, Tipos.PedidoBaixaTipo pPedidoBaixaTipo, boolean pAdicionarCamposMobile,
          DSProxy.TfOtr_ServerMethodsUnit.BaixarPedidoReturns pRetorno) throws Exception {
        Context context = ApplicationContext.get();

        bd.StartTransaction();

        try {
            if (bd.delete("pedido_item", "fk_pedido = ?", new String[] { String.valueOf(pPedidoId) }) == bd.getCodigoErro()) {
                throw new Exception(context.getString(R.string.erro_ao_deletar) + " pedido_item: " + bd.getUltimoErro().Menssage);
            }

            if (bd.delete("caixa_item", "fk_pedido = ?", new String[] { String.valueOf(pPedidoId) }) == bd.getCodigoErro()) {
                throw new Exception(context.getString(R.string.erro_ao_deletar) + " caixa_item: " + bd.getUltimoErro().Menssage);
            }

            if (bd.delete("pedido", "_id = ?", new String[] { String.valueOf(pPedidoId) }) == bd.getCodigoErro()) {
                throw new Exception(context.getString(R.string.erro_ao_deletar) + " pedido: " + bd.getUltimoErro().Menssage);
            }

            TJSONObject json = (TJSONObject) pRetorno.pJSONOut.get("PEDIDO").value;
            if (pAdicionarCamposMobile) {
                // These pairs are added to the reply object itself, so the pJSONOut that
                // ExecuteBaixarPedido returns carries them too.
                json.addPairs("baixa_mobile", "S");
                json.addPairs("pedido_baixa_tipo", pPedidoBaixaTipo.ordinal());
            }
            ReceberInsertItem("pedido", json, "_id", String.valueOf(pPedidoId));

            if (pRetorno.pJSONOut.get("PEDIDO_ITEM") != null) {
                TJSONArray jsonPedidoItens = (TJSONArray) pRetorno.pJSONOut.get("PEDIDO_ITEM").value;

                for (int i = 0; i < jsonPedidoItens.size(); i++) {
                    TJSONObject jsonPedidoItem = (TJSONObject) jsonPedidoItens.get(i);

                    ReceberInsertItem("pedido_item", jsonPedidoItem, "_id", jsonPedidoItem.getInt("ID").toString());
                }
            }

            if (pRetorno.pJSONOut.get("CAIXA_ITEM") != null) {
                TJSONArray jsonCaixaItens = (TJSONArray) pRetorno.pJSONOut.get("CAIXA_ITEM").value;

                for (int i = 0; i < jsonCaixaItens.size(); i++) {
                    TJSONObject jsonCaixaItem = (TJSONObject) jsonCaixaItens.get(i);

                    ReceberInsertItem("caixa_item", jsonCaixaItem, "_id", jsonCaixaItem.getInt("ID").toString());
                }
            }

            VerificandoChangeResiduais();

            bd.CommitTransaction();
        } catch (Exception ex) {
            bd.RollbackTransaction();

            throw ex;
        }
    }

    /**
     * Removes one sent change row inside its own transaction, rolling back and rethrowing on
     * error. EnvioInsertSucefull also calls it from inside its own transaction.
     */
    private void EnvioChangeDelete(Integer pIdChange) throws Exception {
        try {
            bd.StartTransaction();
            if (bd.delete("change", "_id = ?", new String[] { String.valueOf(pIdChange) }) == bd.getCodigoErro()) throw new Exception(ApplicationContext.get().getString(R.string.erro_ao_deletar) + " change: " + bd.getUltimoErro().Menssage);
            bd.CommitTransaction();
        } catch (Exception ex){
            bd.RollbackTransaction();
            throw ex;
        }
    }
    /**
     * Finishes a successful send of an insert in one transaction. The local row's key changes from
     * pIdAntigo to pIdNovo. Change rows of each detail table of pTabela that pointed to the old
     * key through pk_master_value move to the new one, and the change row is deleted. Example:
     * pedido sent as -5 and given 120; the pedido row becomes 120, and pedido_item change rows at
     * -5 now hold 120.
     */
    protected void EnvioInsertSucefull(Integer pIdChange,String pTabela, String pCampoPK, Integer pIdAntigo, Integer pIdNovo) throws Exception {
        Context context = ApplicationContext.get();
        try {
            bd.StartTransaction();
            ContentValues cValue = new ContentValues();
            cValue.put(pCampoPK, pIdNovo);
            if (bd.update(pTabela, cValue, pCampoPK + "= ?", new String[]{String.valueOf(pIdAntigo)}) == bd.getCodigoErro())
                throw new Exception(context.getString(R.string.erro_update_id) + ": " + bd.getUltimoErro().Menssage);

            for (Map.Entry<String, ArrayList<String>> entry : bd.getDbConstante().getMestreDetalhe().entrySet()) {
                    String tabelaMestre = entry.getKey();
                    if (tabelaMestre.equalsIgnoreCase(pTabela.trim())) {
                        for (String tabelaDetalhe : entry.getValue()) {
                            ContentValues cValue2 = new ContentValues();
                            cValue2.put("pk_master_value", pIdNovo);
                            // The detail name is lowercased and trimmed before it is compared with
                            // table_name, while the master name is matched case-insensitively
                            // against the trimmed pTabela.
                            if (bd.update("change", cValue2, "(pk_master_value= ?) and (table_name = ?)", new String[]{String.valueOf(pIdAntigo), tabelaDetalhe.toLowerCase().trim()}) == bd.getCodigoErro())
                                throw new Exception(context.getString(R.string.erro_update_id) + ": (" + tabelaMestre + "/" + tabelaDetalhe + ")" + bd.getUltimoErro().Menssage);
                        }
                    }
                }
                // A failure in the change delete reaches the outer catch, which rolls back and
                // rethrows.
                EnvioChangeDelete(pIdChange);
                bd.CommitTransaction();
            } catch (Exception ex){
                bd.RollbackTransaction();
                throw ex;
            }
        }

        /**
         * Sent deletes and updates need no key change, so only their change row is removed.
         */
        public void EnvioDeleteOrUpdateSucefull(Integer pIdChange) throws Exception {
        EnvioChangeDelete(pIdChange);
    }

    /**
     * For a negative key of a detail table, looks up codigo_integracao of the master row whose _id
     * equals pkValue, stores it under "table/pkValue" and returns it. A null or non-negative key,
     * a table listed under no master, or any exception, such as a non-numeric key, gives null. The
     * first master whose detail list names the table decides.
     */
    protected static String getMasterUUID(String tabela,String pkValue) {
        try{

            if((pkValue !=null)&&(Integer.parseInt(pkValue) < 0)) {
                for (Map.Entry<String, ArrayList<String>> entry : BaseDados.getInstance().getDbConstante().getMestreDetalhe().entrySet()) {
                    String tabelaMestre = entry.getKey();

                    for (String tabelaDetalhe : entry.getValue()) {
                        if(tabelaDetalhe.equalsIgnoreCase(tabela.trim())){

                            // The key uses the table name as given, without trimming, while the
                            // match above uses the trimmed name.
                            String key = tabela+"/"+pkValue;
                            String returnMasterUUID = BaseDados.getInstance().getLoockup(pkValue, tabelaMestre.trim(), "_id", "codigo_integracao", null);
                            // The cache is emptied before an insert once it holds more than 9999
                            // entries, which bounds its size.
                            if (cacheMasterUUID.size() > 9999){
                                cacheMasterUUID.clear();
                            }
                            if(!cacheMasterUUID.contains(key)) {
                                cacheMasterUUID.put(key, returnMasterUUID);
                            }

                            return returnMasterUUID;
                        }
                    }
                }
            }
        }
        catch (Exception ex){
            return null;
        }
        return null;
    }

    /**
     * Display formats understood by getValorFormatado. FormataValoresCt and FormataValoresEq take
     * one per requested field, at the same index.
     */
    public enum FormatTipo{STRING,FLOAT,INTEGER,DATE,TIME,DATE_TIME}



    /**
     * For a negative key of a master table, stores pNewValue under "detail/pkValue" for each
     * detail table listed for it. Any error, including a non-numeric key, is swallowed and leaves
     * the cache as it was.
     */
    protected static void setMasterUUID(String tabela,String pkValue, String pNewValue) {
        try{
            if((pkValue !=null)&&(Integer.parseInt(pkValue) < 0)) {
                for (Map.Entry<String, ArrayList<String>> entry : BaseDados.getInstance().getDbConstante().getMestreDetalhe().entrySet()) {
                    String tabelaMestre = entry.getKey();
                    if(tabelaMestre.equalsIgnoreCase(tabela)) {
                        for (String tabelaDetalhe : entry.getValue()) {
                            String key = tabelaDetalhe+"/"+pkValue;
                            if (cacheMasterUUID.size() > 9999){
                                cacheMasterUUID.clear();
                            }
                            if(!cacheMasterUUID.contains(key)) {
                                cacheMasterUUID.put(key, pNewValue);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex){

        }
    }
    /**
     * Invoice polling settings in milliseconds: the pause between status calls and the total wait
     * before the time-limit exception.
     */
    private static final int GERAR_NOTA_SLEEP = 500;
    private static final int GERAR_NOTA_TIMEOUT = 60000;

   private static final Locale LOCALE = new Locale("pt", "BR");
}
