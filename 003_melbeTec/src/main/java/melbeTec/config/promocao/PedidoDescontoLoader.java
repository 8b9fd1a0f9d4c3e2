/*
 * Loads discount rules from the local database on a background thread and hands them to a
 * callback. The rules come in four kinds (global, global-variety, product and multi-product), plus
 * the item rows that belong to the multi-product rules. execute builds the task and the
 * constructor may show a progress dialog. onPreExecute raises the shared loading flag, and
 * doInBackground opens the database and runs the four loaders in a fixed order. Each loader copies
 * query rows into string maps, maps each row to a bean and appends it to one of five list fields.
 * onPostExecute clears the flag and passes either the five lists or the caught exception to the
 * callback.
 */
package melbeTec.config.promocao;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;
import futura.android.geral.Tipos;

import melbeTec.config.promocao.consulta.PedidoDescontoConsultaDB;
import melbeTec.config.promocao.consulta.PedidoDescontoItemConsultaDB;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.view.BaseActivity;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PedidoDescontoLoader  extends AsyncTask<Void, Integer, Exception>  {

    /**
     * Set only in doInBackground, so carregarDescontos and the loaders it calls need
     * doInBackground to have run first on this instance.
     */
    private BaseDados mBd;
    private IDescontoLoaderProgress mProgress;
    private Activity mActivity;

    /**
     * Result lists, one per discount kind, filled in query row order by the add helpers and handed
     * to OnSucess in this same order. Each task instance starts with them empty.
     */
    private ArrayList<PedidoDescontoB> mListaPedidoDescontoGlobal=new ArrayList<PedidoDescontoB>();
    private ArrayList<PedidoDescontoB> mListaPedidoDescontoGlobalVariedade=new ArrayList<PedidoDescontoB>();
    private ArrayList<PedidoDescontoB> mListaPedidoDescontoProdutoB = new ArrayList<PedidoDescontoB>();

    private ArrayList<PedidoDescontoB> mListaPedidoDescontoMultiProdutoB=new ArrayList<PedidoDescontoB>();
    /**
     * Holds the items of every multi-product discount in one flat list. A consumer matches them to
     * their discount through fk_pedido_desconto.
     */
    private ArrayList<PedidoDescontoItemB> mListaPedidoDescontoItemMultiProdutoB=new ArrayList<PedidoDescontoItemB>();

    /**
     * Callback run from onPostExecute, so on the UI thread. Exactly one of its two methods is
     * called per run.
     */
    public interface IDescontoLoaderProgress {
        /**
         * @param ListaPedidoDescontoB        = Lista de PedidoDescontoB de Desconto Global
         */
        void OnSucess(ArrayList<PedidoDescontoB> ListaPedidoDescontoB,
                      ArrayList<PedidoDescontoB> ListaPedidoDescontoVariedadeB,
                      ArrayList<PedidoDescontoB> ListaPedidoDescontoProdutoB,
                      ArrayList<PedidoDescontoB> ListaPedidoDescontoMultiProdutoB,
                      ArrayList<PedidoDescontoItemB> ListaPedidoDescontoItemMultiProdutoB);
        /**
         * Receives the first exception raised while loading. Lists filled before the failure are
         * not passed on.
         */
        void OnError(Exception e);
    }

    /**
     * Only builds the task. The quick progress dialog appears only when the activity is non-null,
     * is a BaseActivity and PedidoDescontoVendaDB.mFirstTimeRunning is set; later runs load
     * silently.
     */
    public  PedidoDescontoLoader( IDescontoLoaderProgress Progress, Activity activity) {
        mProgress = Progress;
        mActivity = activity;

        /* O progresso so e exibido na primeira execucao */
        BaseActivity BA = null;
        if (activity instanceof BaseActivity) {
            BA = (BaseActivity) activity;
        }
        if (activity != null) {
            if (PedidoDescontoVendaDB.mFirstTimeRunning) {
                if (BA != null) {
                    BA.showProgressoRapido(activity.getString(R.string.Importando_desconto));
                }
            }
        }
    }



    /**
     * Loads without an activity, so no progress dialog is shown or hidden.
     */
    public static void execute( IDescontoLoaderProgress Progress) {
        execute(Progress, null);
    }



    public static void execute( IDescontoLoaderProgress Progress, Activity activity) {
        // A fresh instance is created per call because an AsyncTask runs only once.
        // THREAD_POOL_EXECUTOR lets this load run alongside other tasks instead of queuing behind
        // them on the serial default executor.
        new PedidoDescontoLoader(Progress, activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPostExecute( Exception e) {

        // Hides the dialog whether or not the constructor showed one, so a non-first run also
        // calls hideProgressoRapido.
        if (mActivity instanceof  BaseActivity) {
            ((BaseActivity) mActivity).hideProgressoRapido();
        }
        // The loading flag is cleared before the callback runs, so a callback that checks the flag
        // already sees the load as finished.
        PedidoDescontoVendaDB.SetLoading(false);
        if (e == null) {
            mProgress.OnSucess(mListaPedidoDescontoGlobal,
                    mListaPedidoDescontoGlobalVariedade,
                    mListaPedidoDescontoProdutoB,
                    mListaPedidoDescontoMultiProdutoB,
                    mListaPedidoDescontoItemMultiProdutoB
                    );
        } else {
            mProgress.OnError(e);
        }
    }

    @Override
    protected void onPreExecute() {
        // Raised on the UI thread before doInBackground starts and lowered again in onPostExecute
        // on both success and error.
        PedidoDescontoVendaDB.SetLoading(true);
    }

    @Override
    protected Exception doInBackground( Void... params) {

        // Database handle for this app's configured base, obtained here so the loaders below can
        // use mBd.
        mBd = BaseDados.getInstance(MobileApp.getInstance().getAppContext(),
                MobileApp.getInstance().getBaseDadosConstante());

        try {
        carregarDescontos(new PedidoDescontoVendaDB.IProgress() {
            @Override
            public void OnProgressUpdate(int value, int count) {
                if (mActivity instanceof BaseActivity) {
                    // The progress text is updated with the current row index and the row count
                    // only while the first-run flag is set, matching the constructor's rule for
                    // showing the dialog.
                    if (PedidoDescontoVendaDB.mFirstTimeRunning) {
                        ((BaseActivity)mActivity).showProgressoRapido(mActivity.getString(R.string.Importando_desconto, Integer.toString(value),
                                Integer.toString(count)));
                    }
                }
            }
        });
        } catch (Exception e) {
            // The loaders wrap every checked failure in RuntimeException, so this single catch
            // gathers query, parse and conversion errors.
            return e;
        }

        return null;
    }

    /**
     * Fixed order global, global variety, product, multi-product. The progress counter restarts
     * for each kind: three global rows report (0,3), (1,3), (2,3), and the first variety row
     * reports (0,n) again.
     */
    public void carregarDescontos(PedidoDescontoVendaDB.IProgress progress) {
        carregarDescontoGlobal(progress);
        carregarDescontosGlobalVariedade(progress);
        carregarDescontosProduto(progress);
        carregarDescontosMultiProduto(progress);
    }



    /**
     * Column names for discount rows, passed to getArrayList. getSettledPedidoDescontoB reads the
     * same names as keys of each row map, so a new column needs a matching entry in both places.
     */
    private ArrayList<String> getFieldList(){
        ArrayList<String> fieldList=new ArrayList<String>();
        fieldList.add("_id");
        fieldList.add("status");
        fieldList.add("tipo");
        fieldList.add("fk_empresa");
        fieldList.add("trtb_fk_tabela_origem");
        fieldList.add("trtb_fk_tabela_destino");
        fieldList.add("fk_tabela_preco_desconto");
        fieldList.add("fk_tabela_preco_variedade");
        fieldList.add("fk_tabela_origem_variedade");
        fieldList.add("fk_tabela_orgm_xvalor");
        fieldList.add("fk_tabela_dstn_xvalor");
        fieldList.add("fk_produto");
        fieldList.add("data_inicio");
        fieldList.add("data_final");
        fieldList.add("levex_quant_leve");
        fieldList.add("levex_quant_pague");
        fieldList.add("acimax_quantidade");
        fieldList.add("quantidade_variedade");
        fieldList.add("acimax_desconto");
        fieldList.add("trtb_quantidade");
        fieldList.add("ecommerce_desconto");
        fieldList.add("produto_desconto");
        fieldList.add("valor_xvalor");
        fieldList.add("hora_inicial");
        fieldList.add("hora_final");
        fieldList.add("utiliza_semanal");
        fieldList.add("chk_domingo");
        fieldList.add("chk_segunda");
        fieldList.add("chk_terca");
        fieldList.add("chk_quarta");
        fieldList.add("chk_quinta");
        fieldList.add("chk_sexta");
        fieldList.add("chk_sabado");
        fieldList.add("multi_quantidade");
        fieldList.add("multi_desconto_variavel");

        return fieldList;
    }

    /**
     * Column names for the item rows of multi-product discounts, read back by
     * getSettledPedidoDescontoItemB.
     */
    private ArrayList<String> getFieldListItem(){
        ArrayList<String> fieldList=new ArrayList<String>();
        fieldList.add("_id");
        fieldList.add("fk_pedido_desconto");
        fieldList.add("fk_produto");
        fieldList.add("codigo_barra");
        fieldList.add("descricao");
        fieldList.add("tipo");
        return fieldList;
    }

    /**
     * Converts row i of the string maps into a PedidoDescontoB. Any parse or conversion failure
     * propagates, and the calling loader wraps it in RuntimeException.
     */
    private PedidoDescontoB getSettledPedidoDescontoB(ArrayList<HashMap<String, String>> arrayList, int i)throws Exception {
        PedidoDescontoB settledPedidoDescontoB=new PedidoDescontoB();

        // The pattern has literal backslashes, so stored dates must be year, month and day
        // separated by a backslash character. Other text makes parse throw ParseException.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy\\MM\\dd");

        /*Necessário realizar o tratamento para caso estejam nullos*/
        Date data_inicio=(arrayList.get(i).get("data_inicio")!=null) ? (Date)formatter.parse(arrayList.get(i).get("data_inicio")) :null;
        // A null date column becomes a null date rather than a parse attempt.
        Date data_final=(arrayList.get(i).get("data_final")!=null) ? (Date)formatter.parse(arrayList.get(i).get("data_final")) :null;

        settledPedidoDescontoB.setId(Integer.parseInt(arrayList.get(i).get("_id")));
        // The stored status number is used as the enum ordinal: "1" selects the second
        // PedidoDescontoStatus constant. A number outside the enum range throws
        // ArrayIndexOutOfBoundsException.
        settledPedidoDescontoB.setStatus(PedidoDesconto.PedidoDescontoStatus.values()[Integer.parseInt(arrayList.get(i).get("status"))]);
        // tipo goes through getInt, so a null or empty value maps to ordinal 0, the first
        // PedidoDescontoTipo constant.
        settledPedidoDescontoB.setTipo(ParametrosTipos.PedidoDescontoTipo.values()[getInt(arrayList, i, "tipo")]);
        settledPedidoDescontoB.setFk_empresa(getInt(arrayList, i, "fk_empresa"));
        settledPedidoDescontoB.setTrtb_fk_tabela_origem(getInt(arrayList, i, "trtb_fk_tabela_origem"));
        settledPedidoDescontoB.setTrtb_fk_tabela_destino(getInt(arrayList, i, "trtb_fk_tabela_destino"));
        settledPedidoDescontoB.setFk_tabela_preco_desconto(getInt(arrayList, i, "fk_tabela_preco_desconto"));
        settledPedidoDescontoB.setFk_tabela_preco_variedade(getInt(arrayList, i, "fk_tabela_preco_variedade"));
        settledPedidoDescontoB.setFk_tabela_origem_variedade(getInt(arrayList, i, "fk_tabela_origem_variedade"));
        settledPedidoDescontoB.setFk_tabela_orgm_xvalor(getInt(arrayList, i, "fk_tabela_orgm_xvalor"));
        settledPedidoDescontoB.setFk_tabela_dstn_xvalor(getInt(arrayList, i, "fk_tabela_dstn_xvalor"));
        settledPedidoDescontoB.setFk_produto(getInt(arrayList, i, "fk_produto"));
        settledPedidoDescontoB.setData_inicio(data_inicio);
        settledPedidoDescontoB.setData_final(data_final);
        settledPedidoDescontoB.setLevex_quant_leve(getFloat(arrayList, i, "levex_quant_leve"));
        settledPedidoDescontoB.setLevex_quant_pague(getFloat(arrayList, i, "levex_quant_pague"));
        settledPedidoDescontoB.setAcimax_quantidade(getFloat(arrayList, i, "acimax_quantidade"));
        settledPedidoDescontoB.setQuantidade_variedade(getFloat(arrayList, i, "quantidade_variedade"));
        settledPedidoDescontoB.setAcimax_desconto(getFloat(arrayList, i, "acimax_desconto"));
        settledPedidoDescontoB.setTrtb_quantidade(getFloat(arrayList, i, "trtb_quantidade"));
        settledPedidoDescontoB.setEcommerce_desconto(getFloat(arrayList, i, "ecommerce_desconto"));
        settledPedidoDescontoB.setProduto_desconto(getFloat(arrayList, i, "produto_desconto"));
        settledPedidoDescontoB.setValor_xvalor(getFloat(arrayList, i, "valor_xvalor"));
        // Time.valueOf expects hh:mm:ss text and throws IllegalArgumentException for any other
        // format.
        settledPedidoDescontoB.setHora_inicial(Time.valueOf(arrayList.get(i).get("hora_inicial")));
        settledPedidoDescontoB.setHora_final(Time.valueOf(arrayList.get(i).get("hora_final")));

        // Weekday and weekly flags are stored as text; only "S" counts as true.
        settledPedidoDescontoB.setUtiliza_semanal(getBool(arrayList.get(i).get("utiliza_semanal")));
        settledPedidoDescontoB.setChk_domingo(getBool(arrayList.get(i).get("chk_domingo")));
        settledPedidoDescontoB.setChk_segunda(getBool(arrayList.get(i).get("chk_segunda")));
        settledPedidoDescontoB.setChk_terca(getBool(arrayList.get(i).get("chk_terca")));
        settledPedidoDescontoB.setChk_quarta(getBool(arrayList.get(i).get("chk_quarta")));
        settledPedidoDescontoB.setChk_quinta(getBool(arrayList.get(i).get("chk_quinta")));
        settledPedidoDescontoB.setChk_sexta(getBool(arrayList.get(i).get("chk_sexta")));
        settledPedidoDescontoB.setChk_sabado(getBool(arrayList.get(i).get("chk_sabado")));
        settledPedidoDescontoB.setMulti_quantidade(getFloat(arrayList, i, "multi_quantidade"));
        settledPedidoDescontoB.setMulti_desconto_variavel(getFloat(arrayList,i,"multi_desconto_variavel"));
        return settledPedidoDescontoB;
    }

    /**
     * Maps an item row the same way as discount rows. codigo_barra is copied as text without
     * conversion.
     */
    private PedidoDescontoItemB getSettledPedidoDescontoItemB(ArrayList<HashMap<String, String>> arrayList, int i)throws Exception{
        PedidoDescontoItemB settledPedidoDescontoItemB=new PedidoDescontoItemB();

        settledPedidoDescontoItemB.setId(Integer.parseInt(arrayList.get(i).get("_id")));
        settledPedidoDescontoItemB.setFk_pedido_desconto(getInt(arrayList,i,"fk_pedido_desconto"));
        settledPedidoDescontoItemB.setFk_produto(getInt(arrayList,i,"fk_produto"));
        settledPedidoDescontoItemB.setCodigo_barra(arrayList.get(i).get("codigo_barra"));
        // Item tipo is an ordinal into Tipos.PedidoDescontoItemTipo; null or empty gives the first
        // constant.
        settledPedidoDescontoItemB.setTipo(Tipos.PedidoDescontoItemTipo.values()[getInt(arrayList,i,"tipo")]);
        return settledPedidoDescontoItemB;
    }

    /**
     * Loads GLOBAL discounts into mListaPedidoDescontoGlobal. The other three loaders follow the
     * same query-then-map pattern with a different genre and target list.
     */
    private void carregarDescontoGlobal(PedidoDescontoVendaDB.IProgress progress){

        PedidoDescontoConsultaDB PedidoDescontoCon=new PedidoDescontoConsultaDB();

        ArrayList<HashMap<String, String>> arrayListPedidoDesconto=null;

        // The query and the copy into maps run in one transaction. On any failure it is rolled
        // back and the error is rethrown wrapped, which stops the whole load.
        mBd.StartTransaction();
        try {
            PedidoDescontoCon.setGeneroDesconto(PedidoDescontoConsultaDB.PedidoDescontoGenero.GLOBAL);
            Cursor Cursor = PedidoDescontoCon.Consulta();
            arrayListPedidoDesconto = PedidoDescontoCon.getArrayList(getFieldList());

            // The cursor from Consulta is closed only after getArrayList has produced the maps,
            // and before the commit.
            if (Cursor != null) {
                Cursor.close();
            }

            mBd.CommitTransaction();
        } catch (Exception error) {
            mBd.RollbackTransaction();
            throw new RuntimeException(error);
        }

        // Mapping happens after the transaction ends, so a bad row here aborts the load without
        // touching the transaction state.
        if (arrayListPedidoDesconto != null) {

            try {
                /*Percorre a lista obtida da consulta*/
                for (int i = 0; i < arrayListPedidoDesconto.size(); i++) {
                    // Reported before the row is mapped, so the last report for n rows is (n-1,
                    // n).
                    callOnProgressUpdate(i, arrayListPedidoDesconto.size(), progress);
                    PedidoDescontoB temp=getSettledPedidoDescontoB(arrayListPedidoDesconto,i);
                    addDescontoGlobal(temp);
                }
            } catch (Exception erro_consul) {
                throw new RuntimeException(erro_consul);
            }
        }
    }

    /**
     * Same steps as carregarDescontoGlobal with the PRODUTO genre, filling
     * mListaPedidoDescontoProdutoB.
     */
    private void carregarDescontosProduto(PedidoDescontoVendaDB.IProgress progress){

        PedidoDescontoConsultaDB PedidoDescontoCon=new PedidoDescontoConsultaDB();

        ArrayList<HashMap<String, String>> arrayListPedidoDesconto=null;

        mBd.StartTransaction();
        try {
            PedidoDescontoCon.setGeneroDesconto(PedidoDescontoConsultaDB.PedidoDescontoGenero.PRODUTO);
            Cursor Cursor = PedidoDescontoCon.Consulta();
            arrayListPedidoDesconto = PedidoDescontoCon.getArrayList(getFieldList());

            if (Cursor != null) {
                Cursor.close();
            }

            mBd.CommitTransaction();
        } catch (Exception error) {
            mBd.RollbackTransaction();
            throw new RuntimeException(error);
        }

        if (arrayListPedidoDesconto != null) {

            try {
                for (int i = 0; i < arrayListPedidoDesconto.size(); i++) {
                    callOnProgressUpdate(i, arrayListPedidoDesconto.size(), progress);
                    PedidoDescontoB temp=getSettledPedidoDescontoB(arrayListPedidoDesconto,i);
                    addDescontoProdutoB(temp);
                }
            } catch (Exception erro_consul) {
                throw new RuntimeException(erro_consul);
            }
        }
    }
    /*Desconto Multi Produto*/
    private void carregarDescontosMultiProduto(PedidoDescontoVendaDB.IProgress progress) {

        // Loads the MULTIPRODUTO discounts first, then runs one item query per loaded discount.
        PedidoDescontoConsultaDB PedidoDescontoCon = new PedidoDescontoConsultaDB();

        ArrayList<HashMap<String, String>> arrayListPedidoDesconto = null;

        mBd.StartTransaction();
        try {
            PedidoDescontoCon.setGeneroDesconto(PedidoDescontoConsultaDB.PedidoDescontoGenero.MULTIPRODUTO);
            Cursor Cursor = PedidoDescontoCon.Consulta();
            arrayListPedidoDesconto = PedidoDescontoCon.getArrayList(getFieldList());

            if (Cursor != null) {
                Cursor.close();
            }

            mBd.CommitTransaction();
        } catch (Exception error) {
            mBd.RollbackTransaction();
            throw new RuntimeException(error);
        }

        if (arrayListPedidoDesconto != null) {

            try {
                for (int i = 0; i < arrayListPedidoDesconto.size(); i++) {
                    callOnProgressUpdate(i, arrayListPedidoDesconto.size(), progress);
                    PedidoDescontoB temp=getSettledPedidoDescontoB(arrayListPedidoDesconto,i);
                    addDescontoMultiProdutoB(temp);
                }
            } catch (Exception erro_consul) {
                throw new RuntimeException(erro_consul);
            }
        }

        /*Carrega os itens de cada desconto multi produto*/
        if(mListaPedidoDescontoMultiProdutoB.size() != 0) {
            // Iterates the whole list, so it depends on this task starting with an empty list and
            // on this loader being the only one that fills it.
            for (PedidoDescontoB valor : mListaPedidoDescontoMultiProdutoB) {
                PedidoDescontoItemConsultaDB PedidoDescontoItemCon = new PedidoDescontoItemConsultaDB();


                    // Each discount gets its own transaction, so a failing item query rolls back
                    // only that query. The RuntimeException still ends the entire load.
                    ArrayList<HashMap<String, String>> arrayListPedidoDescontoItem = null;

                    mBd.StartTransaction();
                    try {
                        // Filters items by the discount's id, linking each item back to its parent
                        // rule.
                        PedidoDescontoItemCon.setFk_pedido_desconto(valor.getId());
                        Cursor Cursor = PedidoDescontoItemCon.Consulta();
                        arrayListPedidoDescontoItem = PedidoDescontoItemCon.getArrayList(getFieldListItem());

                        if (Cursor != null) {
                            Cursor.close();
                        }

                        mBd.CommitTransaction();
                    } catch (Exception error) {
                        mBd.RollbackTransaction();
                        throw new RuntimeException(error);
                    }

                    if (arrayListPedidoDescontoItem != null) {

                        try {
                            for (int i = 0; i < arrayListPedidoDescontoItem.size(); i++) {
                                // The progress counter restarts for every discount's items: two
                                // discounts with 4 and 2 items report 0..3 of 4, then 0..1 of 2.
                                callOnProgressUpdate(i, arrayListPedidoDescontoItem.size(), progress);
                                PedidoDescontoItemB temp = getSettledPedidoDescontoItemB(arrayListPedidoDescontoItem, i);
                                addDescontoItemMultiProdutoB(temp);
                            }
                        } catch (Exception erro_consul) {
                            throw new RuntimeException(erro_consul);
                        }
                    }

            }
        }
    }

    /**
     * Returns 0 for a missing or empty value, such as "" giving 0 and "12" giving 12. Non-numeric
     * text throws NumberFormatException.
     */
    private int getInt(ArrayList<HashMap<String, String>> arrayList, int i,  String field){
        if ((arrayList.get(i).get(field) != null) && !arrayList.get(i).get(field).isEmpty()) {
            return Integer.parseInt(arrayList.get(i).get(field));
        }else{
            return 0;
        }
    }
    /**
     * Same defaulting as getInt, with 0f for missing or empty. For example "2.5" gives 2.5f.
     */
    private Float getFloat(ArrayList<HashMap<String, String>> arrayList, int i,  String field)
    {
        if ((arrayList.get(i).get(field) != null) && !arrayList.get(i).get(field).isEmpty()) {
            return Float.parseFloat(arrayList.get(i).get(field));
        }else{
            return 0f;
        }
    }

    /**
     * Case-sensitive: "S" gives true, while "s", "N" and any other text give false.
     */
    private Boolean getBool(String dado){
        return dado.equals("S");
    }

    /**
     * Same steps as carregarDescontoGlobal with the GLOBAL_VARIEDADE genre, filling
     * mListaPedidoDescontoGlobalVariedade.
     */
    private void carregarDescontosGlobalVariedade(PedidoDescontoVendaDB.IProgress progress){
        PedidoDescontoConsultaDB PedidoDescontoCon=new PedidoDescontoConsultaDB();

        ArrayList<HashMap<String, String>> arrayListPedidoDesconto=null;

        mBd.StartTransaction();
        try {
            PedidoDescontoCon.setGeneroDesconto(PedidoDescontoConsultaDB.PedidoDescontoGenero.GLOBAL_VARIEDADE);
            Cursor Cursor = PedidoDescontoCon.Consulta();
            arrayListPedidoDesconto = PedidoDescontoCon.getArrayList(getFieldList());

            if (Cursor != null) {
                Cursor.close();
            }

            mBd.CommitTransaction();
        } catch (Exception error) {
            mBd.RollbackTransaction();
            throw new RuntimeException(error);
        }

        if (arrayListPedidoDesconto != null) {

            try {
                for (int i = 0; i < arrayListPedidoDesconto.size(); i++) {
                    callOnProgressUpdate(i, arrayListPedidoDesconto.size(), progress);
                    PedidoDescontoB temp=getSettledPedidoDescontoB(arrayListPedidoDesconto,i);
                    addDescontoGlobalVariedade(temp);
                }
            } catch (Exception erro_consul) {
                throw new RuntimeException(erro_consul);
            }
        }
    }

    /**
     * The loaders accept a null progress, in which case nothing is reported.
     */
    private void callOnProgressUpdate(int value, int count, PedidoDescontoVendaDB.IProgress progress) {
        if (progress != null) {
            progress.OnProgressUpdate(value, count);
        }
    }


    /**
     * The add helpers are the only writers of the five result lists and append without checking
     * for duplicates.
     */
    private void addDescontoGlobal( PedidoDescontoB value) {
        mListaPedidoDescontoGlobal.add(value);
    }

    private void addDescontoGlobalVariedade( PedidoDescontoB value) {
        mListaPedidoDescontoGlobalVariedade.add(value);
    }

    private void addDescontoProdutoB( PedidoDescontoB value) {
        mListaPedidoDescontoProdutoB .add(value);
    }

    private void addDescontoMultiProdutoB( PedidoDescontoB value) {
        mListaPedidoDescontoMultiProdutoB.add(value);
    }

    private void addDescontoItemMultiProdutoB (PedidoDescontoItemB value) {
        mListaPedidoDescontoItemMultiProdutoB.add(value);
    }


}
