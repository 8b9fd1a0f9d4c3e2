/*
 * Base dialog for filters whose fields are either a record (an id plus a description read from the
 * field's table) or a date, chosen through search screens and held in a Campos object. Subclasses
 * supply the field list (onGetCamposComum), their own layout and the apply step (setFiltro). The
 * constructor nests that layout inside the common frame and reuses the listener's Campos when it
 * has one, so values picked in an earlier dialog reappear. Search results go through
 * setCampoValor, which updates the maps and the matching TextView together; pressing filter runs
 * validarFiltro, then setFiltro, hands Campos back to the listener and closes.
 */
package melbeTec.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.BaseDados;
import futura.android.consulta.dinamica.br.DataConsultaView;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

// Base dos dialogos de filtro: campos de consulta (cadastro ou data) com id e descricao, pesquisa, limpar e aplicar
public abstract class FiltrosDialog extends Dialog implements View.OnClickListener {

    /**
     * Callback of the dialog; the two default methods let a listener keep the Campos between
     * openings, and a listener that does not override them gets a dialog that starts with empty
     * values each time.
     */
    public interface FiltrosDialogListener {
        void onSetFiltro();

        default Campos getFiltroCampos() {
            return null;
        }

        default void setFiltroCampos(Campos campos) {
        }
    }

    // Campo do filtro: a view que mostra a descricao, o titulo da pesquisa, a tabela e o campo da descricao
    public static class Campo {
        /**
         * Id of the TextView that shows the value; it is also the key of this field in every
         * Campos map.
         */
        private final int mViewID;
        /**
         * String resource used as the title of the record search.
         */
        private final int mTitulo;
        /**
         * Table and column read by the description query and passed to the record search; both are
         * put into the SQL text as they are.
         */
        private final String mTabela;
        private final String mCampo;
        /**
         * True for a date field, which is stored in the date map and chosen with a calendar
         * instead of a record search.
         */
        private final boolean mData;

        public Campo(int viewID, int titulo, String tabela, String campo) {
            this(viewID, titulo, tabela, campo, false);
        }

        public Campo(int viewID, int titulo, String tabela, String campo, boolean data) {
            mViewID = viewID;
            mTitulo = titulo;
            mTabela = tabela;
            mCampo = campo;
            mData = data;
        }

        public int getViewID() {
            return mViewID;
        }

        public boolean isData() {
            return mData;
        }
    }

    // Valores escolhidos por campo, mais os campos proprios de cada dialogo
    public static class CamposEspecificos {
    }

    public static class Campos {
        /**
         * Values per field view id: mIds holds the record id, mDescricoes the text shown, mDatas
         * the date; a cleared record field keeps its key with a null value.
         */
        private final HashMap<Integer, Integer> mIds = new HashMap<>();
        private final HashMap<Integer, String> mDescricoes = new HashMap<>();
        private final HashMap<Integer, Date> mDatas = new HashMap<>();
        /**
         * Extra per-dialog values kept alongside the maps; clear leaves this object untouched.
         */
        private final CamposEspecificos mCamposEspecificos;

        public Campos(CamposEspecificos camposEspecificos) {
            mCamposEspecificos = camposEspecificos;
        }

        public CamposEspecificos getCamposEspecificos() {
            return mCamposEspecificos;
        }

        public void clear() {
            mIds.clear();
            mDescricoes.clear();
            mDatas.clear();
        }
    }

    private final Activity mActivity;
    protected final FiltrosDialogListener mListener;
    protected final Object mConsulta; // BaseConsulta do aparelho ou consulta do servidor (ControleReplicacao)
    /**
     * View whose on-screen centre is the pivot of the opening animation; null skips the animation.
     */
    private final View mViewLoad;
    private final EditText mEdPesquisa;
    private Campos mCampos;
    private boolean mAnimationOnShow = true;

    public FiltrosDialog(Activity pActivity, FiltrosDialogListener pListener, Object pConsulta, View pViewLoad, int pLayoutID, CamposEspecificos pCamposEspecificos) {
        super(pActivity);
        mActivity = pActivity;
        mListener = pListener;
        mConsulta = pConsulta;
        mViewLoad = pViewLoad;

        // The common frame must be set before findViewById; the subclass layout is then attached
        // to its content container, so its field views are found by the same findViewById calls.
        setContentView(R.layout.dialog_filtros);
        LayoutInflater.from(pActivity).inflate(pLayoutID, (ViewGroup) findViewById(R.id.DialogFiltros_lyConteudo), true);
        mEdPesquisa = (EditText) findViewById(R.id.DialogFiltros_edPesquisa);
        findViewById(R.id.DialogFiltros_btLimpar).setOnClickListener(this);
        findViewById(R.id.DialogFiltros_btFiltrar).setOnClickListener(this);

        // When the listener returns a Campos, that same instance is used here, so edits in the
        // dialog change the listener's object too.
        if (pListener != null && pListener.getFiltroCampos() != null)
            mCampos = pListener.getFiltroCampos();
        else
            mCampos = new Campos(pCamposEspecificos);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Campos getCampos() {
        return mCampos;
    }

    /**
     * Replaces the values and repaints both the common fields and the subclass's own ones.
     */
    public void setCampos(Campos pCampos) {
        mCampos = pCampos;
        exibirCampos();
        onSetCamposEspecificos();
    }

    private void exibirCampos() {
        // Walks the subclass's field list, so views not listed there are never repainted from
        // Campos.
        for (Campo campo : onGetCamposComum())
            exibirCampo(campo.mViewID);
    }

    public void setAnimationOnShow(boolean pAnimationOnShow) {
        mAnimationOnShow = pAnimationOnShow;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Search box visibility is asked of the subclass on every start.
        mEdPesquisa.setVisibility(isSearchViewVisible() ? View.VISIBLE : View.GONE);
        if (mAnimationOnShow && mViewLoad != null && getWindow() != null) {
            // abre a partir da view que chamou o filtro
            int[] pos = new int[2];
            mViewLoad.getLocationOnScreen(pos);
            // Scales the window from 0 to full size over 250 ms around the centre of mViewLoad in
            // screen coordinates; a 40 by 20 view at (100, 300) gives the pivot (120, 310).
            ScaleAnimation animacao = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.ABSOLUTE, pos[0] + mViewLoad.getWidth() / 2f, Animation.ABSOLUTE, pos[1] + mViewLoad.getHeight() / 2f);
            animacao.setDuration(250);
            getWindow().getDecorView().startAnimation(animacao);
        }
    }

    @Override
    public void onClick(View pView) {
        int id = pView.getId();
        if (id == R.id.DialogFiltros_btLimpar) {
            limparFiltro();
        } else if (id == R.id.DialogFiltros_btFiltrar) {
            // An exception from validation or from setFiltro is shown as an error and the dialog
            // stays open; the listener gets the Campos and the dialog closes only when both pass.
            try {
                validarFiltro();
                setFiltro();
                if (mListener != null)
                    mListener.setFiltroCampos(mCampos);
                dismiss();
            } catch (Exception e) {
                MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            }
        }
    }

    //region campos

    protected Campo getCampoByID(int pViewID) {
        // Linear search over the subclass's list; null when the id is not one of its fields.
        for (Campo campo : onGetCamposComum()) {
            if (campo.mViewID == pViewID)
                return campo;
        }
        return null;
    }

    // Integer: id do registro (null ou 0 limpa, a descricao vem da tabela do campo); Date: data do campo
    protected void setCampoValor(Campo pCampo, Object pValor) throws Exception {
        // Date fields store the Date as given, null included, and show it formatted, or empty text
        // for null.
        if (pCampo.mData) {
            mCampos.mDatas.put(pCampo.mViewID, (Date) pValor);
            setTexto(pCampo.mViewID, pValor == null ? "" : Formatadores.getInstance().formataData((Date) pValor));
            return;
        }

        Integer id = (Integer) pValor;
        // An id of null or 0 clears both id and description, e.g. when the search returns nothing.
        if (id == null || id == 0) {
            setRegistroId(pCampo.mViewID, null);
            setRegistroDescricao(pCampo.mViewID, null);
            return;
        }

        String descricao = null;
        // Only the id is bound as a parameter; the first row's column becomes the description, and
        // when no row matches the id is still stored with a null description, which shows as empty
        // text.
        Cursor cursor = BaseDados.getInstance().selectOrThrow("select " + pCampo.mCampo + " from " + pCampo.mTabela + " where _id = ?", new String[]{String.valueOf(id)});
        try {
            if (cursor.moveToFirst())
                descricao = cursor.getString(0);
        } finally {
            cursor.close();
        }
        // The id is written before the description, so both maps already hold the new record when
        // the TextView changes.
        setRegistroId(pCampo.mViewID, id);
        setRegistroDescricao(pCampo.mViewID, descricao);
    }

    protected Integer getRegistroId(int pViewID) {
        return mCampos.mIds.get(pViewID);
    }

    protected void setRegistroId(int pViewID, Integer pId) {
        mCampos.mIds.put(pViewID, pId);
    }

    /**
     * Keeps the text in Campos and on screen in one step, so exibirCampo can repaint it after
     * setCampos.
     */
    protected void setRegistroDescricao(int pViewID, String pDescricao) {
        mCampos.mDescricoes.put(pViewID, pDescricao);
        setTexto(pViewID, pDescricao);
    }

    protected Date getRegistroDate(int pViewID) {
        return mCampos.mDatas.get(pViewID);
    }

    private void exibirCampo(int pViewID) {
        // A stored date wins over a description; a field with neither key keeps whatever its view
        // already shows.
        Date data = mCampos.mDatas.get(pViewID);
        if (data != null)
            setTexto(pViewID, Formatadores.getInstance().formataData(data));
        else if (mCampos.mDescricoes.containsKey(pViewID))
            setTexto(pViewID, mCampos.mDescricoes.get(pViewID));
    }

    private void setTexto(int pViewID, String pTexto) {
        View view = findViewById(pViewID);
        // A missing view or one that is not a TextView is ignored; null text becomes empty.
        if (view instanceof TextView)
            ((TextView) view).setText(pTexto == null ? "" : pTexto);
    }

    //endregion

    //region pesquisas

    // data: calendario na data do campo (ou hoje)
    protected void showPesquisa(final Campo pCampo) {
        // Starts from today when the field has no date yet.
        Calendar calendario = Calendar.getInstance();
        Date data = getRegistroDate(pCampo.mViewID);
        if (data != null)
            calendario.setTime(data);
        // Calendar.MONTH is zero-based, e.g. March comes out as 2, and is passed on as such.
        new DataConsultaView().Show(getActivity(), calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH), calendario.get(Calendar.DAY_OF_MONTH),
                new DataConsultaView.onResultDate() {
                    @Override
                    public void OnSetDate(Date date) {
                        setValorPesquisa(pCampo, date);
                    }
                });
    }

    // cadastro: consulta na tabela do campo; pPesquisaAtual abre a consulta com a descricao atual do campo
    protected void showPesquisa(final Campo pCampo, String pFiltro, boolean pPesquisaAtual) {
        // Searches the field's table by its column with _id as the key; pPesquisaAtual pre-fills
        // the search with the description already shown.
        DinamicaConsultaView.getInstance().Show(getActivity(), pCampo.mViewID, getContext().getString(pCampo.mTitulo), pCampo.mTabela, pFiltro,
                "_id", pCampo.mCampo, null, new String[]{pCampo.mCampo}, pCampo.mCampo,
                pPesquisaAtual ? mCampos.mDescricoes.get(pCampo.mViewID) : null,
                new DinamicaConsultaView.DinamicaConsultaResult() {
                    @Override
                    public void OnResult(Object obj, Integer integer) {
                        // The returned key is turned into an Integer through its text; a null
                        // result clears the field.
                        setValorPesquisa(pCampo, obj == null ? null : Integer.valueOf(obj.toString()));
                    }
                });
    }

    /**
     * The search callbacks cannot throw upward, so a failure of setCampoValor is shown as an error
     * message here.
     */
    private void setValorPesquisa(Campo pCampo, Object pValor) {
        try {
            setCampoValor(pCampo, pValor);
        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    public String getPesquisa() {
        return mEdPesquisa.getText().toString();
    }

    public void setPesquisa(String pPesquisa) {
        mEdPesquisa.setText(pPesquisa == null ? "" : pPesquisa);
    }

    //endregion

    //region filtro

    protected void loadFiltro() {
        // Repaints only the common fields from Campos.
        exibirCampos();
    }

    protected void limparFiltro() {
        // The base clear only empties the search text; the values in Campos are kept.
        setPesquisa(null);
    }

    // cada dialogo valida os seus campos
    protected void validarFiltro() throws Exception {
    }

    /**
     * Called on filter after validarFiltro succeeds and before Campos is handed to the listener.
     */
    protected abstract void setFiltro();

    /**
     * Called from setCampos so the subclass can show its own values from the new Campos.
     */
    protected abstract void onSetCamposEspecificos();

    /**
     * Every lookup, repaint and getCampoByID calls this again, so the field list is read anew on
     * each use.
     */
    protected abstract Campo[] onGetCamposComum();

    /**
     * Read in onStart to show or hide the search box.
     */
    public abstract boolean isSearchViewVisible();

    //endregion
}
