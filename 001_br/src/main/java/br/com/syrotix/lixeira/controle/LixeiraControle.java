/*
 * Builds one UNION ALL SQL query from the models in mLixeiraModels, shows its rows in a
 * RecyclerView with a card layout chosen per model, and lets the user mark rows by tapping and
 * delete the marked ones. consultar builds the SQL, runs it through LixeiraConsulta and copies the
 * result into a MatrixCursor whose _id is the row position. That cursor is shared by this class
 * and LixeiraAdapter. Marks are stored as those row positions, so every new query clears them.
 * setActivity must be called before any query or display. As the filter dialog listener, each
 * filter change runs the query again.
 */
package br.com.syrotix.lixeira.controle;

import android.app.Activity;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.lixeira.model.LixeiraModelBase;
import br.com.syrotix.lixeira.model.LixeiraModelProdutoListaBalanco;
import br.com.syrotix.lixeira.model.LixeiraModelProdutoListaCompraInteligente;
import br.com.syrotix.lixeira.model.LixeiraModelProdutoListaEtiqueta;
import br.com.syrotix.lixeira.model.LixeiraModelReposicao;
import br.com.syrotix.lixeira.model.LixeiraModelVenda;

import futura.android.application.br.ApplicationContext;
import futura.android.basedados.br.BaseDadosUtil;
import futura.android.util.br.Formatadores;

import melbeTec.dialog.FiltrosDialog;
import melbeTec.model.geral.Parametros;

import java.util.ArrayList;

public class LixeiraControle
        implements FiltrosDialog.FiltrosDialogListener
{

    /**
     * Column aliases written into the SQL text and later used to look up columns by name in the
     * cursor, so both uses must stay in step.
     */
    private static final String CAMPO_STATUS_ENVIO = "STATUS_ENVIO";
    private static final String CAMPO_MARCADO = "MARCADO";
    private static final String CAMPO_NOME_TABELA = "NOME_TABELA";
    private static final String CAMPO_ALIAS_TABELA = "ALIAS_TABELA";
    private static final String CAMPO_REGISTRO_ID = "REGISTRO_ID";
    private static final String CAMPO_ID = "_id";

    //views
    private Activity mActivity;
    /**
     * Loaded again on every tap; the shared listener in setAnimacoes tells the two apart by
     * comparing against these fields.
     */
    private Animation mAnimation; //animacao de click
    private Animation mAnimation2; //animacao de click

    /**
     * The order of this list sets both the order of the UNION ALL branches and the layout of the
     * model columns, and getLixeiraViewIDs walks the same order.
     */
    private ArrayList<LixeiraModelBase> mLixeiraModels = new ArrayList<>();
    /**
     * Maps cursor column index to view ID: the entry at position i is the view that shows column
     * i, so indexOf(viewID) gives the column to read.
     */
    private ArrayList<Integer> mFieldDefs = new ArrayList<>();
    /**
     * Holds the renumbered _id values (row positions 0..n-1) of marked rows, not the database keys
     * in REGISTRO_ID.
     */
    private final ArrayList<Integer> mRegistrosMarcados = new ArrayList<>();

    /**
     * Same cursor object the adapter holds, so moving it in the adapter also moves it here.
     */
    private Cursor mCursor;
    private LixeiraAdapter mCursorAdapter;
    private Listener mListener;

    private int[] mLixeiraViewIDs;
    private String[] colunas;
    private final LixeiraConsulta mLixeiraConsulta;
    private FiltrosDialog.Campos mFiltroCampos;

    /**
     * The ordinal of each constant is used as the RecyclerView view type, and onCreateViewHolder
     * maps it back to this layout, so the order of constants matters only within this enum.
     */
    public enum LixeiraTipo{
        LIXEIRA_BALANCO(R.layout.lixeira_item_balanco),
        LIXEIRA_IMPRESSAO(R.layout.lixeira_item_impressao),
        LIXEIRA_REPOSICAO(R.layout.lixeira_item_reposicao),
        LIXEIRA_VENDA(R.layout.lixeira_item_venda),
        LIXEIRA_COMPRAINTELIGENTE(R.layout.lixeira_item_compra_inteligente);

        private final int mID;

        LixeiraTipo(int id) {
            this.mID = id;
        }

        public int getId() {
            return mID;
        }
    }

    /**
     * Each model gets its own UNION ALL branch in createSQL.
     */
    public LixeiraControle() {
        mLixeiraModels.add(new LixeiraModelVenda());
        mLixeiraModels.add(new LixeiraModelProdutoListaEtiqueta());
        mLixeiraModels.add(new LixeiraModelProdutoListaBalanco());
        mLixeiraModels.add(new LixeiraModelProdutoListaCompraInteligente());
        mLixeiraModels.add(new LixeiraModelReposicao());
        mLixeiraConsulta = new LixeiraConsulta();
    }

    //region START REGION - initAnimation

    private void setAnimacoes(final View view) {
        //inicia a animacao
        mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.icon_rotate_left);
        // Both animations share one listener; only the end of the first one does work, then it
        // starts the second so the icon turns one way and back.
        mAnimation2 = AnimationUtils.loadAnimation(mActivity, R.anim.icon_rotate_right);

        // These lookups run on the tapped card view, so they change only that card, not the
        // rebound item.
        final LinearLayout mItemLayoutAnimation = (LinearLayout) view.findViewById(R.id.LinearLayoutCardLixeiraItem);
        final ImageView mIconeMarcacao = (ImageView) mItemLayoutAnimation.findViewById(R.id.ImageViewLixeiraMarcacao);
        final FrameLayout mFrameAnimation = (FrameLayout) mItemLayoutAnimation.findViewById(R.id.FrameLixeiraAnimation);
        final ImageView mIconeDinamico = (ImageView) mItemLayoutAnimation.findViewById(R.id.ImageViewLixeiraIconeDinamico);

        // define o que ocorre no fim da animação
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                //primeiro caso gira pra esquerda, segundo pra direita
                if (a == mAnimation) {
                    // Reads the mark from mCursor's current row; this relies on onClick having
                    // just moved the shared cursor to the tapped position.
                    if (isRegChecked(mCursor)) {
                        mItemLayoutAnimation.setBackgroundColor(getBackgroundColor());
                        mIconeMarcacao.setImageResource(R.drawable.ic_marcado);
                        mIconeDinamico.setVisibility(View.GONE);
                    } else {
                        mIconeMarcacao.setImageResource(getIconFromModule(mCursor));
                        mItemLayoutAnimation.setBackground(null);
                        mIconeMarcacao.setImageResource(R.drawable.ic_desmarcado);
                        mIconeDinamico.setVisibility(View.VISIBLE);
                    }

                    // começa o outro efeito
                    mFrameAnimation.clearAnimation();
                    // Starting the second animation from the end of the first chains the two; the
                    // end of the second matches no branch and stops there.
                    mFrameAnimation.setAnimation(mAnimation2);
                    mFrameAnimation.startAnimation(mAnimation2);
                }
            }
        };

        mAnimation.setAnimationListener(listener);
        mAnimation2.setAnimationListener(listener);

        // Clearing first cancels any animation still running on the frame before the new one
        // starts.
        mFrameAnimation.clearAnimation();
        mFrameAnimation.setAnimation(mAnimation);
        mFrameAnimation.startAnimation(mAnimation);
    }

    /**
     * Reads the theme's itemSelected colour; a result of 0 (attribute missing or transparent)
     * falls back to white.
     */
    private int getBackgroundColor() {
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[] { R.attr.itemSelected };
        TypedArray array = mActivity.obtainStyledAttributes(typedValue.data, attribute);
        int itemSelected = array.getColor(0, 0);
        // TypedArray must be recycled after use; the colour has already been copied into
        // itemSelected.
        array.recycle();
        if(itemSelected == 0)
            return Color.WHITE;

        return itemSelected;
    }

    //endregion - END REGION - initAnimation

    //region START REGION - Eventos

    private boolean existeRegistroMarcado(int id){
        // Linear search; the list holds at most one entry per row because setRegistroMarcado
        // toggles and marcarTodos clears before adding.
        for(int cont = 0; cont < mRegistrosMarcados.size(); cont++){
            int regID = mRegistrosMarcados.get(cont);
            if(regID == id)
                return true;
        }
        return false;
    }

    /**
     * Toggles the mark: removes the id if present, otherwise adds it; the listener is notified
     * either way so a count such as getQuantMarcados can refresh.
     */
    private void setRegistroMarcado(int id){
        boolean removido = false;
        for(int cont = 0; cont < mRegistrosMarcados.size(); cont++){
            int regID = mRegistrosMarcados.get(cont);
            if (regID == id) {
                // Removing by index inside the loop is fine here because the loop breaks right
                // after.
                mRegistrosMarcados.remove(cont);
                removido = true;
                break;
            }
        }

        if(removido) {
            if(mListener != null)
                mListener.onSelectRegistro();
        } else{
            mRegistrosMarcados.add(id);
            if(mListener != null)
                mListener.onSelectRegistro();
        }


    }

    public void setListener(Listener listener){
        mListener = listener;
    }

    //endregion - END REGION - Eventos

    //region START REGION - Construir

    private String createSQL(){
        // Every branch must return the same number of columns in the same order for UNION ALL,
        // which getLixeiraCampos ensures by emitting every model's columns in every branch and
        // filling the others with null.
        String sql = "";
        for(int cont = 0; cont < mLixeiraModels.size(); cont++){

            LixeiraModelBase modelo = mLixeiraModels.get(cont);
            // The first branch gets no separator; e.g. with five models the result is select ...
            // union all select ... four times.
            sql += (cont == 0 ? "" : " union all ");
            sql += "select ";

            //campos principais
            sql += getCampo("0", CAMPO_ID);
            // A null placeholder; iniciarCursor replaces it with the text false.
            sql += getCampo("null", CAMPO_MARCADO);
            sql += getCampo("'" + modelo.getTabelaNome() + "'", CAMPO_NOME_TABELA);
            sql += getCampo("'" + modelo.getTabelaNome() + "'", CAMPO_NOME_TABELA);
            sql += getCampo("'" + modelo.getTabelaAlias() + "'", CAMPO_ALIAS_TABELA);
            // The real key of the source record, later passed to the model's excluir.
            sql += getCampo(modelo.getTabelaAlias() + "." + modelo.getCampoID(), CAMPO_REGISTRO_ID);

            //campos do modelo
            sql += getLixeiraCampos(modelo);

            //from
            sql += getLixeiraFrom(modelo);

            //joins
            sql += modelo.getJoins();

            //filtros
            sql += getLixeiraFiltro(modelo);

            //order by
            sql += modelo.getOrderBy();

        }
        return sql;
    }

    @NonNull
    private String getLixeiraFiltro(LixeiraModelBase modelo) {
        // Starts from the model's default conditions, then each BaseDadosUtil call merges one more
        // condition into the same string.
        String filtros = "";
        if (modelo.getFiltrosDefault() != null)
            filtros += modelo.getFiltrosDefault();

        FiltroDef[] filtrosDef = modelo.getFiltrosDef();
        for (int idx = 0; idx < filtrosDef.length; idx++) { // - filtros
            FiltroDef filtroDef = filtrosDef[idx];
            FiltroTipo filtroTipo = filtroDef.getFiltroTipo();
            String campoWhere = filtroDef.getCampo();

            switch (filtroTipo) {
                case EMPRESA:
                    // Empty search fields (null) add no condition, so that filter is skipped.
                    if (mLixeiraConsulta.getEmpresaInteger() != null)
                        filtros = BaseDadosUtil.SetFiltroInteger(campoWhere, filtros, mLixeiraConsulta.getEmpresaInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
                    break;
                case CLIENTE:
                    if (mLixeiraConsulta.getCadastroInteger() != null)
                        filtros = BaseDadosUtil.SetFiltroInteger(campoWhere, filtros, mLixeiraConsulta.getCadastroInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
                    break;
                case PEDIDO_ORIGEM:
                    // Always added for this filter type: the origin column must equal the ordinal
                    // of VENDA or of ORCAMENTO_VENDA.
                    filtros = BaseDadosUtil.SetFiltro("( (" + campoWhere + " = " + TiposPedido.TipoPedidoTipo.VENDA.ordinal() + ") or (" + campoWhere + " = " + TiposPedido.TipoPedidoTipo.ORCAMENTO_VENDA.ordinal() + ") )", filtros);
                    break;
                case DATA_FIM:
                    if (mLixeiraConsulta.getDataFim() != null)
                        filtros = BaseDadosUtil.SetFiltroData(campoWhere, filtros, mLixeiraConsulta.getDataFim(), BaseDadosUtil.FiltroDataTipo.MENOR_OU_IGUAL);
                    break;
                case DATA_INI:
                    if (mLixeiraConsulta.getDataIni() != null)
                        filtros = BaseDadosUtil.SetFiltroData(campoWhere, filtros, mLixeiraConsulta.getDataIni(), BaseDadosUtil.FiltroDataTipo.MAIOR_OU_IGUAL);
                    break;
            }

        }
        //- filtros

        //filtro - status de envio
        if (mLixeiraConsulta.getStatusEnvio().getRegistroEnvio() == RegistroEnvio.PENDENTE && mLixeiraConsulta.getStatusEnvio().getRegistroEnvio() != null) {
            // - status de envio - pendente
            filtros = BaseDadosUtil.SetFiltroInteger(getCampoStatusEnvio(modelo), filtros, RegistroEnvio.PENDENTE.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
            // The next two calls pass an extra true argument to SetFiltroInteger, unlike the first
            // call.
            filtros = BaseDadosUtil.SetFiltroInteger(getCampoStatusEnvio(modelo), filtros, RegistroEnvio.ITEM_PENDENTE.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL, true);
            filtros = BaseDadosUtil.SetFiltroInteger(getCampoStatusEnvio(modelo), filtros, RegistroEnvio.DADOS_PENDENTE.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL, true);
        } else if (mLixeiraConsulta.getStatusEnvio().getRegistroEnvio() != null) {
            // - status de envio - enviado ou sem envio
            filtros = BaseDadosUtil.SetFiltroInteger(getCampoStatusEnvio(modelo), filtros, mLixeiraConsulta.getStatusEnvio().getRegistroEnvio().ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }
        // Added in every case: rows whose computed status equals ENVIADO are left out.
        filtros = BaseDadosUtil.SetFiltroInteger(getCampoStatusEnvio(modelo), filtros, RegistroEnvio.ENVIADO.ordinal(), BaseDadosUtil.FiltroIntegerTipo.DIFERENTE);
        // WHERE is added only when at least one condition was built.
        if (!filtros.equals(""))
            filtros = " where " + filtros + " ";
        //fim filtro - status de envio
        return filtros;
    }

    /**
     * Builds the model part of the select list for the branch of modelo. For each model m it
     * writes m's status column and then m's fields; only m equal to modelo gets real expressions
     * and the rest get null. E.g. with models A and B, the A branch holds A_STATUS_ENVIO with its
     * CASE, then A's fields, then null for B's status and fields.
     */
    private String getLixeiraCampos(LixeiraModelBase modelo){
        //status de envio
        String result = "";

        //Campos:
        for(int cont1 = 0; cont1 < mLixeiraModels.size(); cont1++) {
            LixeiraModelBase m = mLixeiraModels.get(cont1);
            CampoDef[] campos = m.getCamposDef();

            //status de envio
            result += getCampoStatusEnvio(m, modelo);

            for(int cont2 = 0; cont2 < campos.length; cont2++) {
                CampoDef campo = campos[cont2];
                // Models are matched by table alias, so each model needs a distinct alias.
                String campoNome = modelo.getTabelaAlias().equals(m.getTabelaAlias()) ? campo.getTabelaAlias() + "." + campo.getCampoNome() : "null";
                //os outros campos recebem null
                //ai os da classe atual recebem os campos
                boolean ultimo = cont1 == mLixeiraModels.size()-1 && cont2 == campos.length - 1;
                result += getCampo(campoNome, getCampoAlias(m, campo), !ultimo);
            }

        }
        return result;
    }

    /**
     * The WHEN clauses are tested in order and the first match wins. A negative own _id gives
     * PENDENTE; otherwise a detail row with negative _id gives ITEM_PENDENTE; otherwise a row in
     * the change table for this record or its detail rows gives DADOS_PENDENTE; otherwise ENVIADO.
     * The numbers written are RegistroEnvio ordinals, e.g. 0 for PENDENTE.
     */
    private String getCampoStatusEnvio(LixeiraModelBase modelo){
        String campo = "(case";

        campo = campo + " when (" + modelo.getTabelaAlias() + "." + CAMPO_ID + " < 0) then " + RegistroEnvio.PENDENTE.ordinal();
        campo = campo +
                " \t\twhen exists(" +
                "select reg_it." + CAMPO_ID + " from " + modelo.getTabelaDetalheNome() + " reg_it " +
                "where " +
                "(reg_it." + modelo.getTabelaDetalheFK() + " = " + modelo.getTabelaAlias() + "." + CAMPO_ID + ") and " +
                "(reg_it." + CAMPO_ID + " < 0) ) then " + RegistroEnvio.ITEM_PENDENTE.ordinal() +
                " \t\twhen exists(" +
                        "select ch." + CAMPO_ID + " from change ch where " +
                        "( (ch.pk_value = " + modelo.getTabelaAlias() + "." + CAMPO_ID + ") and (ch.table_name='" + modelo.getTabelaNome() + "' ) ) or " +
                        "       ( (ch.pk_master_value = " + modelo.getTabelaAlias() + "." + CAMPO_ID + ") and (ch.table_name='" + modelo.getTabelaDetalheNome() + "' ) ) " +
                ") then " + RegistroEnvio.DADOS_PENDENTE.ordinal() +
                " \t\telse " + RegistroEnvio.ENVIADO.ordinal() + " end)";

        return campo;
    }

    /**
     * Gives a null column in branches of other models, so every branch has one status column per
     * model.
     */
    private String getCampoStatusEnvio(LixeiraModelBase Model, LixeiraModelBase currentModel){
        if(Model != currentModel)
            return getCampo("null", getStatusEnvioAlias(Model));
        else
            return getCampo(getCampoStatusEnvio(Model), getStatusEnvioAlias(Model));
    }

    /**
     * E.g. alias v gives v_STATUS_ENVIO; setStatusEnvio reads the status by this name.
     */
    private String getStatusEnvioAlias(LixeiraModelBase modelo){
        return modelo.getTabelaAlias() + "_STATUS_ENVIO";
    }

    private String getLixeiraFrom(LixeiraModelBase modelo){
        String result = " from ";
        result += modelo.getTabelaNome() + " " + modelo.getTabelaAlias() + " ";
        return result;
    }

    /**
     * E.g. getCampo("0", "_id") gives " (0)_id, "; the alias follows the closing parenthesis with
     * no AS.
     */
    private String getCampo(String campo, String alias) {
       return getCampo(campo, alias, true);
    }

    private String getCampo(String campo, String alias, boolean complementoFinal) {
        String result = " (" + campo + ")" + alias + (complementoFinal ? ", " : " ");
        return result;
    }

    /**
     * Prefixing the model alias keeps column names unique across models, e.g. model v, table c,
     * field nome gives v_c_nome.
     */
    private String getCampoAlias(LixeiraModelBase model, CampoDef campo){
        return model.getTabelaAlias() + "_" + campo.getTabelaAlias() + "_" + campo.getCampoAlias();
    }

    /**
     * Builds the view IDs in the same order as the columns of createSQL. The five leading entries,
     * together with the -1 that setConsulta puts in front, cover the six leading columns (_id,
     * MARCADO, two NOME_TABELA, ALIAS_TABELA, REGISTRO_ID). Then each model adds its status view
     * and its field views, matching getLixeiraCampos.
     */
    private int[] getLixeiraViewIDs(){
        ArrayList<Integer> ids = new ArrayList<Integer>();
        ids.add(0);
        ids.add(R.id.ImageViewLixeiraMarcacao);
        ids.add(0);
        ids.add(0);
        ids.add(0);
        for(int cont1 = 0; cont1 < mLixeiraModels.size(); cont1++) {
            LixeiraModelBase m = mLixeiraModels.get(cont1);
            ids.add(m.getStatusEnvioViewID());
            CampoDef[] campos = m.getCamposDef();
            for(int cont2 = 0; cont2 < campos.length; cont2++) {
                CampoDef campo = campos[cont2];
                ids.add(campo.getViewID());
            }
        }

        int[] finalI = new int[ids.size()];
        for(int cont1 = 0; cont1 < ids.size(); cont1++) {
            finalI[cont1] = ids.get(cont1);
        }

        return finalI;
    }

    //endregion - START REGION - Construir

    //region START REGION - Exibir Dados

    public void consultar() throws Exception {
        consultar(true);
    }

    /**
     * Marks are cleared first because _id values are row positions of the new result, so old marks
     * would point at other rows.
     */
    public void consultar(boolean mensagem) throws Exception{
        marcarTodos(false);
        String sql = createSQL();
        mLixeiraConsulta.setSQL(sql);
        Cursor cursor = mLixeiraConsulta.Consulta();
        Cursor cursorAux = iniciarCursor(cursor);

        setConsulta(cursorAux, mensagem);
    }

    /**
     * Rebuilds the adapter from the current cursor without running the query again.
     */
    public void setConsulta(boolean exibirMensagem){
        setConsulta(mCursor, exibirMensagem);
    }

    private void setConsulta(Cursor c, boolean exibirMensagem){
        mCursor = c;

        // The adapter is detached first, so an empty result leaves the list blank.
        RecyclerView recyclerView = (RecyclerView) mActivity.findViewById(R.id.RecyclerViewLixeira);
        recyclerView.setAdapter(null);

        // iniciarCursor returns null for both a failed query and an empty result, so both show the
        // same message.
        if(mCursor == null){
            if(exibirMensagem)
                Toast.makeText(mActivity, R.string.nenhum_registro_encontrado, Toast.LENGTH_SHORT).show();
            return;
        }

        mLixeiraViewIDs = getLixeiraViewIDs();

        colunas = mCursor.getColumnNames();

        // The -1 takes the place of column 0 (_id), shifting the view IDs so each list index
        // equals its cursor column index.
        mFieldDefs.add(-1);
        for(int cont = 0; cont < mLixeiraViewIDs.length; cont++) {
            int field = mLixeiraViewIDs[cont];
            mFieldDefs.add(field);
        }

        if(mCursor != null){
            mCursorAdapter = new LixeiraAdapter(mCursor);
            recyclerView.setAdapter(mCursorAdapter);
        }
    }

    //endregion

    //region START REGION - Eventos

    public int getIconFromModule(Cursor cursor){
        switch (getLixeiraByCursor(cursor).getMainLayoutID()){
            case R.id.BalancoLayout:
                return R.drawable.ic_balanco_titulo;
            case R.id.EtiquetaLayout:
                return R.drawable.ic_etiqueta_titulo;
            case R.id.ReposicaoLayout:
                return R.drawable.ic_reposicao_titulo;
            case R.id.VendaLayout:
                return R.drawable.ic_venda_titulo;
            case R.id.CompraInteligenteLayout:
                return R.drawable.ic_compra_inteligente_titulo;
            default:
                return R.drawable.ic_desmarcado;
        }
    }

    public LixeiraConsulta getLixeiraConsulta() {
        return mLixeiraConsulta;
    }

    /**
     * Any failure while reading is logged and counts as not marked.
     */
    private boolean isRegChecked(Cursor cursor){
        try {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));

            if (existeRegistroMarcado(id)) {
                return true;
            }
        } catch (Exception ex){
            Log.d("LixeiraControle", "isRegChecked");
        }

        return false;

    }

    /**
     * Copies the result into a MatrixCursor with the same columns. _id is replaced by the row
     * counter, so three rows get 0, 1 and 2, which makes _id unique across the union branches even
     * though the query writes 0 for all. MARCADO becomes the text false, and every other value is
     * copied as a string.
     */
    private Cursor iniciarCursor(Cursor cursor){
        int cont = 0;
        if(cursor == null)
            return null;

        // A cursor with no rows gives null here, not an empty MatrixCursor.
        cursor.moveToFirst();
        if (cursor.moveToFirst()) {
            String[] colunasOld = cursor.getColumnNames();
            MatrixCursor mc = new MatrixCursor(colunasOld);
            while (cursor.isAfterLast() == false) {
                MatrixCursor.RowBuilder builder = mc.newRow();

                for(String coluna : colunasOld){

                    if(coluna.equals(CAMPO_ID)){
                        builder.add(String.valueOf(cont));
                    } else if(coluna.equals(CAMPO_MARCADO)){
                        builder.add(String.valueOf(false));
                    } else {
                        builder.add(cursor.getString(cursor.getColumnIndex(coluna)));
                    }

                }
                cont++;
                cursor.moveToNext();
            }

            return mc;
        }

        return null;
    }

    // Preenche os campos com os valores do cursor
    private void setViewValue(View view, Cursor cursor, int index, LixeiraModelBase modelo) {
        // formatarCampo returns true only when it has set the text itself; otherwise the raw
        // string of the column is shown.
        if (!formatarCampo(view, cursor, index, modelo))
            ((TextView) view).setText(cursor.getString(index));

        // The status view is filled again here with the status text, replacing the raw ordinal.
        if(view.getId() == modelo.getStatusEnvioViewID()){
            setStatusEnvio(view, cursor, modelo);
        }

    }

    // formata o campo de acordo com o tipo
    private boolean formatarCampo(View view, Cursor cursor, int index, LixeiraModelBase modelo) {
        try {
            if(!(view instanceof TextView))
                return false;

            TextView textView = (TextView) view;

            CampoTipo tipo = getCampoTipoByViewID(view, modelo);

            switch (tipo) {
                case STRING:
                    break;
                case ID:
                    // Negative ids are shown blank.
                    if(cursor.getInt(index) < 0) {
                        textView.setText("");
                        return true;
                    }
                    break;
                case FLOAT:
                    Float d = cursor.getFloat(index);
                    // Formats as currency using the decimal places taken from Parametros.
                    textView.setText(Formatadores.getInstance().formataMoeda(d, Parametros.getInstace().getCasasDecimaisMask()));
                    return true;
                case INTEGER:
                    break;

                case DATE_TIME:
                    textView.setText(Formatadores.getInstance().formataDataHoraSqliteStringToDate(cursor.getString(index)));
                    return true;
                case DATE:
                    textView.setText(Formatadores.getInstance().formataDataSqliteStringToDate(cursor.getString(index)));
                    return true;
                case TIME:
                    break;

                default:
            }
        } catch (Exception ex){
            Log.d("LixeiraControle", "formatarCampo");
        }

        return false;
    }

    /**
     * Returns the type of the first CampoDef of modelo whose view ID matches, or null when none
     * does.
     */
    private CampoTipo getCampoTipoByViewID(View view, LixeiraModelBase modelo){
        CampoDef[] campos = modelo.getCamposDef();
        for(int idx = 0; idx < campos.length; idx++){
            CampoDef campo = campos[idx];
            if(view.getId() == campo.getViewID())
                return campo.getCampoTipo();
        }
        return null;
    }

    private void setStatusEnvio(View view, Cursor cursor, LixeiraModelBase modelo){
        if(!(view instanceof TextView))
            return;

        TextView textView = (TextView) view;

        try {

            // E.g. a stored value of 2 gives DADOS_PENDENTE and shows its string; an ordinal out
            // of range throws and is only logged.
            int ordinal = cursor.getInt(cursor.getColumnIndex(getStatusEnvioAlias(modelo)));
            RegistroEnvio registroEnvio = RegistroEnvio.values()[ordinal];
            textView.setText(registroEnvio.getText());

        } catch (Exception ex){
            Log.d("LixeiraControle", "setStatusEnvio");
        }

    }

    /**
     * Finds the model by the ALIAS_TABELA column of the current row; returns null when no alias
     * matches or the read fails.
     */
    private LixeiraModelBase getLixeiraByCursor(Cursor cursor){

        try{
            String tabelaAlias = cursor.getString(cursor.getColumnIndex(CAMPO_ALIAS_TABELA));

            for(int cont = 0; cont < mLixeiraModels.size(); cont++){
                LixeiraModelBase m = mLixeiraModels.get(cont);
                if(m.getTabelaAlias().equals(tabelaAlias))
                    return m;
            }
        } catch (Exception ex){

        }

       return null;
    }

    /**
     * Needs a prior query, since it reads mCursor. Walks every row and calls the model's excluir
     * with the REGISTRO_ID of each marked row; mCursor and the marks are left unchanged.
     */
    public void excluir() throws Exception{
        if(mCursor.moveToFirst()) {
            while (!mCursor.isAfterLast()) {
                int id = mCursor.getInt(mCursor.getColumnIndex(CAMPO_ID));
                int regId = mCursor.getInt(mCursor.getColumnIndex(CAMPO_REGISTRO_ID));

                if (existeRegistroMarcado(id)) {
                    getLixeiraByCursor(mCursor).excluir(regId);
                }

                mCursor.moveToNext();
            }
        }
    }

    /**
     * Always clears the marks; with true it adds the _id of every row. The adapter is refreshed so
     * cards redraw in the new state.
     */
    public void marcarTodos(boolean marcar){
        mRegistrosMarcados.clear();
        if(marcar){
            if(mCursor != null) {
                if (mCursor.moveToFirst()) {
                    while (!mCursor.isAfterLast()) {
                        int id = mCursor.getInt(mCursor.getColumnIndex(CAMPO_ID));
                        mRegistrosMarcados.add(id);

                        mCursor.moveToNext();
                    }
                }
            }
        }

        if (mCursorAdapter != null) {
            mCursorAdapter.notifyDataSetChanged();
        }
    }

    public int getQuantMarcados(){
        return mRegistrosMarcados.size();
    }

    //endregion

    //region START REGION - Inner Class
    public static class FiltroDef{
        private final FiltroTipo mFiltroTipo;
        private final String mCampo;

        public FiltroDef(FiltroTipo filtroTipo, String campo) {
            this.mFiltroTipo = filtroTipo;
            this.mCampo = campo;
        }

        public FiltroTipo getFiltroTipo() {
            return mFiltroTipo;
        }

        public String getCampo() {
            return mCampo;
        }
    }

    public enum FiltroTipo {

        PEDIDO_ORIGEM, EMPRESA, CLIENTE, DATA_INI, DATA_FIM

    }

    /**
     * Describes one shown field: the column getLixeiraCampos selects, the alias part used in
     * getCampoAlias, the view that shows it, and how formatarCampo formats it.
     */
    public static class CampoDef{
        private final String mTabelaAlias;
        private final String mCampoNome;
        private final String mCampoAlias;
        private final int mViewID;
        private final CampoTipo mCampoTipo;

        public CampoDef(String tabelaAlias, String campoNome, String campoAlias, int viewID, CampoTipo tipo) {
            this.mTabelaAlias = tabelaAlias;
            this.mCampoNome = campoNome;
            this.mCampoAlias = campoAlias;
            this.mViewID = viewID;
            this.mCampoTipo = tipo;
        }

        public String getTabelaAlias() {
            return mTabelaAlias;
        }

        public String getCampoNome() {
            return mCampoNome;
        }

        public String getCampoAlias() {
            return mCampoAlias;
        }

        public int getViewID() {
            return mViewID;
        }

        public CampoTipo getCampoTipo() {
            return mCampoTipo;
        }
    }

    public enum CampoTipo {
        ID,
        STRING,
        FLOAT,
        INTEGER,
        DATE,
        TIME,
        DATE_TIME
    }

    /**
     * Ordinals are the numbers the SQL CASE writes and the filters compare against, so reordering
     * these constants changes what stored statuses mean.
     */
    public enum RegistroEnvio{

        PENDENTE(R.string.AguardandoEnvio),
        ITEM_PENDENTE(R.string.itens_pendente_envio),
        DADOS_PENDENTE(R.string.dados_pendente_envio),
        ENVIADO(R.string.enviando);

        final int mText;

        RegistroEnvio(int text) {
            mText = text;
        }

        public String getText(){
            return ApplicationContext.get().getString(mText);
        }
    }

    public enum StatusEnvioFiltro{
        TODOS(R.string.Todos),
        PENDENTE(RegistroEnvio.PENDENTE),
        ITEM_PENDENTE(RegistroEnvio.ITEM_PENDENTE),
        DADOS_PENDENTE(RegistroEnvio.DADOS_PENDENTE),
        ENVIADO(RegistroEnvio.ENVIADO);

        final RegistroEnvio mRegistroEnvio;
        final int mValue;

        StatusEnvioFiltro(RegistroEnvio registroEnvio) {
            this.mRegistroEnvio = registroEnvio;
            this.mValue = 0;
        }

        StatusEnvioFiltro(int value) {
            this.mRegistroEnvio = null;
            this.mValue = value;
        }

        public RegistroEnvio getRegistroEnvio() {
            return mRegistroEnvio;
        }

        @Override
        public String toString() {
            if(mRegistroEnvio != null)
                return mRegistroEnvio.toString();
            else
                return ApplicationContext.get().getString(mValue);
        }
    }

    //endregion

    public interface Listener{
        void onSelectRegistro();
    }

    @Override
    public FiltrosDialog.Campos getFiltroCampos() {
        return mFiltroCampos;
    }

    @Override
    public void setFiltroCampos(FiltrosDialog.Campos mFiltroCampos) {
        this.mFiltroCampos = mFiltroCampos;
    }

    @Override
    public void onSetFiltro() {
        try {
            consultar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cursor given here is the controller's mCursor, so positioning it also moves the
     * controller's cursor.
     */
    public class LixeiraAdapter extends RecyclerView.Adapter<LixeiraAdapter.ViewHolder> {
        private Cursor mCursor;

        // Construtor que recebe o cursor com os dados
        public LixeiraAdapter(Cursor cursor) {
            mCursor = cursor;
        }

        // ViewHolder que referencia um CardView
        public class ViewHolder extends RecyclerView.ViewHolder {
            // Campos respectivos de um item
            public CardView mLinearLayout;
            public ViewHolder(CardView mLinearLayout) {
                super(mLinearLayout);
                this.mLinearLayout = mLinearLayout;
            }
        }

        @Override
        public LixeiraAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cria um novo View
            CardView v = (CardView) LayoutInflater.from(parent.getContext()).inflate(LixeiraTipo.values()[viewType].getId(), parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(LixeiraAdapter.ViewHolder holder, final int position) {
            // Every read below comes from this row, so the cursor must be positioned before the
            // model lookup.
            mCursor.moveToPosition(position);
            LixeiraModelBase modelo = getLixeiraByCursor(mCursor);

            ImageView marcacao = (ImageView)holder.mLinearLayout.findViewById(R.id.ImageViewLixeiraMarcacao);
            marcacao.setImageResource(R.drawable.ic_desmarcado);

            ImageView dinamico = (ImageView)holder.mLinearLayout.findViewById(R.id.ImageViewLixeiraIconeDinamico);
            dinamico.setImageResource(getIconFromModule(mCursor));

            // muda imagem e fundo dependendo se estava marcado ou nao
            boolean checked = isRegChecked(mCursor);
            if (checked) {
                dinamico.setVisibility(View.GONE);
                marcacao.setImageResource(R.drawable.ic_marcado);
                final LinearLayout linearPai = (LinearLayout) holder.mLinearLayout.findViewById(R.id.LinearLayoutCardLixeiraItem);
                linearPai.setBackgroundColor(getBackgroundColor());
            } else {
                dinamico.setVisibility(View.VISIBLE);
                marcacao.setImageResource(R.drawable.ic_desmarcado);
                dinamico.setImageResource(getIconFromModule(mCursor));
                final LinearLayout linearPai = (LinearLayout) holder.mLinearLayout.findViewById(R.id.LinearLayoutCardLixeiraItem);
                linearPai.setBackground(null);
            }

            // The listener keeps the bound position, moves the shared cursor there, toggles the
            // mark, then starts the animation that redraws the card.
            holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        mCursor.moveToPosition(position);
                        int id = mCursor.getInt(mCursor.getColumnIndex("_id"));

                        setRegistroMarcado(id);

                        setAnimacoes(v);

                    } catch (Exception ex){
                        Log.d("LixeiraControle", "onItemClick");
                    }

                }
            });

            for (int cont2 = 0; cont2 < modelo.getCamposDef().length; cont2++) {
                // mFieldDefs.indexOf turns the view ID into the column index; it returns the first
                // match, so a view ID repeated in two models maps to the first one.
                setViewValue(holder.mLinearLayout.findViewById(modelo.getCamposDef()[cont2].getViewID()), mCursor, mFieldDefs.indexOf(modelo.getCamposDef()[cont2].getViewID()), modelo);
            }

            setViewValue(holder.mLinearLayout.findViewById(modelo.getStatusEnvioViewID()), mCursor, mFieldDefs.indexOf(modelo.getStatusEnvioViewID()), modelo);

        }

        @Override
        public int getItemCount() {
            // Row count of the copied cursor; mCursor is never null here because setConsulta only
            // builds the adapter after a null check.
            return mCursor.getCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Picks the layout from the model class of the row; -1 is returned when the row's
            // alias matches no model.
            mCursor.moveToPosition(position);
            LixeiraModelBase l = getLixeiraByCursor(mCursor);
            if(l instanceof LixeiraModelVenda)
                return LixeiraTipo.LIXEIRA_VENDA.ordinal();
            else if(l instanceof LixeiraModelProdutoListaBalanco)
                return LixeiraTipo.LIXEIRA_BALANCO.ordinal();
            else if(l instanceof LixeiraModelProdutoListaCompraInteligente)
                return LixeiraTipo.LIXEIRA_COMPRAINTELIGENTE.ordinal();
            else if(l instanceof LixeiraModelProdutoListaEtiqueta)
                return LixeiraTipo.LIXEIRA_IMPRESSAO.ordinal();
            else if(l instanceof LixeiraModelReposicao)
                return LixeiraTipo.LIXEIRA_REPOSICAO.ordinal();

            return -1;
        }
    }

    /**
     * Must be set before consultar or setConsulta, which use it for view lookup, toasts,
     * animations and theme colours.
     */
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

}
