/*
 * Builds and runs the filter dialog for the order-separation query, moving values between its
 * widgets and the PedidoSeparacaoConsultaServidor held by the base FiltrosDialog. The constructor
 * wires click handlers, fills three spinners and then calls loadFiltro to copy the stored filter
 * into the views. The period and sort spinners are bound two-way to the query object through
 * UiBinder; the other fields go through base helpers such as setCampoValor and getRegistroId. When
 * the filter is applied, setFiltro writes each view back into the query and notifies the listener.
 * validarFiltro enforces the company, date-order and date-range rules, and limparFiltro restores
 * defaults.
 */
package br.com.syrotix.dialog.replicacao.consulta.venda;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;

import solvorio.BindingMode;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.UiBinder;

import br.com.syrotix.R;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.replicador.consulta.PedidoSeparacaoConsultaServidor;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.ExceptionRes;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.PedidoConsultaDB;
import melbeTec.dialog.FiltrosDialog;
import melbeTec.model.geral.Parametros;
import melbeTec.view.ConsultaView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Implements DinamicaConsultaResult so the cadastro and delivery-type lookups opened from onClick
 * can report their chosen ids back through OnResult.
 */
public class PedidoSeparacaoFiltrosDialog extends FiltrosDialog implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * Common fields handed to the base class through onGetCamposComum. Each entry pairs a view id
     * with a label string and, for lookup fields, a table and column ("cadastro"/"fantasia").
     * Spinner and date entries pass empty strings, and only the two date entries carry the extra
     * true flag.
     */
    private static Campo[] CAMPOS_COMUM = {
            new Campo(R.id.DialogPedidoSeparacaoFiltros_tvEmpresa, R.string.Empresa, "cadastro", "fantasia"),
            new Campo(R.id.DialogPedidoSeparacaoFiltros_tvEntrega, R.string.TipoEntrega, "sys_controle_entrega_tipo", "descricao"),
            new Campo(R.id.DialogPedidoSeparacaoFiltros_tvCadastro, R.string.Cadastro, "cadastro", "fantasia"),
            new Campo(R.id.DialogPedidoSeparacaoFiltros_spPeriodo, R.string.Periodo, "", ""),
            new Campo(R.id.DialogPedidoSeparacaoFiltros_tvDataFin, R.string.DataFim, "", "", true),
            new Campo(R.id.DialogPedidoSeparacaoFiltros_tvDataIni, R.string.DataInicial, "", "", true),
            new Campo(R.id.DialogPedidoSeparacaoFiltros_spPrioridade, R.string.Prioridade, "", ""),
            new Campo(R.id.DialogPedidoSeparacaoFiltros_spOrdenacao, R.string.Ordenacao, "", "")
    };

    /**
     * Holds the two free-text filters that have no Campo entry; the constructor passes an instance
     * to super so getCamposEspecificosPedidoVenda can cast it back.
     */
    private static class CamposEspecificosPedidoVenda extends CamposEspecificos {
        private String mNroPedido;
        private String mNroSeparacao;
    }

    /**
     * Spinner items for the priority filter; the order of the constants is the spinner's position
     * order.
     */
    public enum PrioridadeEntrega {
        BAIXA(TiposPedido.PrioridadeEntregaTipo.BAIXA, R.string.Baixa),
        MEDIA(TiposPedido.PrioridadeEntregaTipo.MEDIA, R.string.Media),
        ALTA(TiposPedido.PrioridadeEntregaTipo.ALTA, R.string.Alta),
        URGENTE(TiposPedido.PrioridadeEntregaTipo.URGENTE, R.string.Urgente),
        TODOS(null, R.string.Escolher);

        private TiposPedido.PrioridadeEntregaTipo mPrioridade;
        private int mValue;

        PrioridadeEntrega(TiposPedido.PrioridadeEntregaTipo prioridade, int id) {
            mPrioridade = prioridade;
            mValue = id;
        }

        /**
         * The label is resolved from resources on every call; toString relies on it, so the closed
         * spinner shows this text.
         */
        public String getValue(){
            return ApplicationContext.get().getString(mValue);
        }

        public TiposPedido.PrioridadeEntregaTipo getPrioridadeEntrega(){
            return  mPrioridade;
        }

        @Override
        public String toString(){
            return getValue();
        }
    }

    private ArrayAdapter<PedidoConsultaDB.PeriodoTipo> mAdapterPeriodo;
    private ArrayAdapter<PrioridadeEntrega> mAdapterPrioridade;
    private ArrayAdapter<TiposPedido.EntregaOrdenacao> mAdapterOrdenacao;

    /**
     * Instance field initializers run after the super constructor returns, so the layout passed to
     * super is already set when these lookups execute.
     */
    private Spinner mSpPeriodo = (Spinner) findViewById(R.id.DialogPedidoSeparacaoFiltros_spPeriodo);
    private Spinner mSpPrioridade = (Spinner) findViewById(R.id.DialogPedidoSeparacaoFiltros_spPrioridade);
    private Spinner mSpOrdenacao = (Spinner) findViewById(R.id.DialogPedidoSeparacaoFiltros_spOrdenacao);


    /**
     * The order of steps matters: adapters and bindings must exist before loadFiltro, because
     * loadFiltro sets spinner selections by position.
     */
    public PedidoSeparacaoFiltrosDialog(Activity activity,
                              FiltrosDialogListener listener,
                              PedidoSeparacaoConsultaServidor consulta,
                              View btnSearch) {
        super(activity, listener, consulta, btnSearch, R.layout.dialog_pedido_separacao_filtros, new CamposEspecificosPedidoVenda());

        // loadFiltro, called at the end of the constructor, recomputes this enabled state with its
        // own rule.
        findViewById(R.id.DialogPedidoSeparacaoFiltros_lyEmpresa).setEnabled(Parametros.getInstace().getMultiEmpresa());
        findViewById(R.id.DialogPedidoSeparacaoFiltros_lyEmpresa).setOnClickListener(this);
        findViewById(R.id.DialogPedidoSeparacaoFiltros_lyEntrega).setOnClickListener(this);
        findViewById(R.id.DialogPedidoSeparacaoFiltros_lyCadastro).setOnClickListener(this);
        findViewById(R.id.DialogPedidoSeparacaoFiltros_lyNroPedido).setOnClickListener(this);
        findViewById(R.id.DialogPedidoSeparacaoFiltros_lyNroSeparacao).setOnClickListener(this);
        findViewById(R.id.DialogPedidoSeparacaoFiltros_lyPeriodo).setOnClickListener(this);
        findViewById(R.id.DialogPedidoSeparacaoFiltros_lyDataIni).setOnClickListener(this);
        findViewById(R.id.DialogPedidoSeparacaoFiltros_lyDataFim).setOnClickListener(this);
        findViewById(R.id.DialogPedidoSeparacaoFiltros_lyPrioridade).setOnClickListener(this);
        findViewById(R.id.DialogPedidoSeparacaoFiltros_lyOrdenacao).setOnClickListener(this);

        // Each setter creates an adapter over an enum's values(), so a spinner position equals the
        // enum ordinal.
        setAdapterPeriodo();
        setAdapterPrioridade();
        setAdapterOrdenacao();

        // Copies any previously stored filter from the query object into the freshly built views.
        loadFiltro();
    }

    private void setAdapterPeriodo() {
        mAdapterPeriodo = new ArrayAdapter<PedidoConsultaDB.PeriodoTipo>(getActivity(),
                R.layout.pedido_venda_periodo_spinner_layout, R.id.PedidoVendaPeriodo_Text, PedidoConsultaDB.PeriodoTipo.values()) {
            @Override
            public View getDropDownView(final int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when there is one; otherwise it inflates the status row
                // layout without a parent and fills it with the enum text at this position.
                if (convertView == null)
                    convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pedido_venda_status_spinner_layout, null);

                ((TextView) convertView.findViewById(R.id.PedidoVendaStatus_Text)).setText(PedidoConsultaDB.PeriodoTipo.values()[position].toString());

                return convertView;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };

        mAdapterPeriodo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpPeriodo.setAdapter(mAdapterPeriodo);

        // Binds the spinner position two-way to the query property "pPeriodo", so the selection
        // follows that property; setFiltro also writes pPeriodo explicitly.
        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpPeriodo), getPedidoConsultaDB(), "pPeriodo", BindingMode.TWO_WAY);
    }

    private void setAdapterPrioridade() {
        mAdapterPrioridade = new ArrayAdapter<PrioridadeEntrega>(getActivity(),
                R.layout.pedido_venda_status_spinner_layout, R.id.PedidoVendaStatus_Text, PrioridadeEntrega.values()) {
            @Override
            public View getDropDownView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null)
                    convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pedido_venda_status_spinner_layout, null);

                TextView Texto = ((TextView) convertView.findViewById(R.id.PedidoVendaStatus_Text));

                switch (PrioridadeEntrega.values()[position]) {
                    case BAIXA:
                        Texto.setText(TiposPedido.PrioridadeEntregaTipo.BAIXA.toString());
                        break;
                    case MEDIA:
                        Texto.setText(TiposPedido.PrioridadeEntregaTipo.MEDIA.toString());
                        break;
                    case ALTA:
                        Texto.setText(TiposPedido.PrioridadeEntregaTipo.ALTA.toString());
                        break;
                    case URGENTE:
                        Texto.setText(TiposPedido.PrioridadeEntregaTipo.URGENTE.toString());
                        break;
                    case TODOS:
                        Texto.setText(R.string.Todos);
                        break;
                }
                return convertView;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };

        // getDropDownView above inflates its own row, so this resource is only a fallback layout
        // for the adapter.
        mAdapterPrioridade.setDropDownViewResource(R.layout.pedido_venda_status_spinner_layout);
        mSpPrioridade.setAdapter(mAdapterPrioridade);

        mSpPrioridade.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        if (pos != mSpPrioridade.getCount() -1)
                            mSpPrioridade.setAlpha(1.0f);
                        else
                            mSpPrioridade.setAlpha(0.50f);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );

    }

    private void setAdapterOrdenacao() {
        mAdapterOrdenacao = new ArrayAdapter<TiposPedido.EntregaOrdenacao>(getActivity(),
                R.layout.pedido_venda_periodo_spinner_layout, R.id.PedidoVendaPeriodo_Text, TiposPedido.EntregaOrdenacao.values()) {
            @Override
            public View getDropDownView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null)
                    convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pedido_venda_status_spinner_layout, null);

                ((TextView) convertView.findViewById(R.id.PedidoVendaStatus_Text)).setText(TiposPedido.EntregaOrdenacao.values()[position].toString());

                return convertView;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };

        mAdapterOrdenacao.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpOrdenacao.setAdapter(mAdapterOrdenacao);

        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpOrdenacao), getPedidoConsultaDB(), "pOrdenacao", BindingMode.TWO_WAY);
    }

    /**
     * Finds the PrioridadeEntrega whose localized label equals the selected item's text; it
     * returns null when nothing matches.
     */
    private PrioridadeEntrega getPedidoStatusFromView() {
        for (int i = 0; i < PrioridadeEntrega.values().length; i++) {
            if (mSpPrioridade != null && (PrioridadeEntrega.values()[i].getValue().equals(mSpPrioridade.getSelectedItem().toString())))
                return PrioridadeEntrega.values()[i];
        }

        return null;
    }

    /**
     * Matches by comparing toString texts rather than by position; the result is null if no
     * constant's text equals the selection.
     */
    private PedidoConsultaDB.PeriodoTipo getPeriodoFromView() {
        for (int i = 0; i < PedidoConsultaDB.PeriodoTipo.values().length; i++) {
            if (mSpPeriodo != null && (PedidoConsultaDB.PeriodoTipo.values()[i].toString().equals(mSpPeriodo.getSelectedItem().toString())))
                return PedidoConsultaDB.PeriodoTipo.values()[i];
        }
        return null;
    }

    private TiposPedido.EntregaOrdenacao getOrdenacaoFromView() {
        for (int i = 0; i < TiposPedido.EntregaOrdenacao.values().length; i++) {
            if (mSpOrdenacao != null && (TiposPedido.EntregaOrdenacao.values()[i].toString().equals(mSpOrdenacao.getSelectedItem().toString())))
                return TiposPedido.EntregaOrdenacao.values()[i];
        }
        return null;
    }

    private TiposPedido.PrioridadeEntregaTipo getPrioridadeFromView() {
        for (int i = 0; i < TiposPedido.PrioridadeEntregaTipo.values().length; i++) {
            if (mSpPrioridade != null && (TiposPedido.PrioridadeEntregaTipo.values()[i].toString().equals(mSpPrioridade.getSelectedItem().toString())))
                return TiposPedido.PrioridadeEntregaTipo.values()[i];
        }
        return null;
    }


    /**
     * Maps a priority to a color read from a theme attribute. The four cases reuse the
     * order-status color attributes. The first entry is read with 0 as the default, and the
     * TypedArray is recycled afterwards.
     */
    private @ColorInt
    int getIconColor(TiposPedido.PrioridadeEntregaTipo prioridade) {
        TypedArray a = null;

        switch (prioridade) {
            case BAIXA:
                a = getContext().obtainStyledAttributes(new TypedValue().data,
                        new int[] {R.attr.PedidoStatusDigitacaoColor});
                break;

            case MEDIA:
                a = getContext().obtainStyledAttributes(new TypedValue().data,
                        new int[] {R.attr.PedidoStatusAbertoColor});
                break;

            case ALTA:
                a = getContext().obtainStyledAttributes(new TypedValue().data,
                        new int[] {R.attr.PedidoStatusBaixadoColor});
                break;

            case URGENTE:
                a = getContext().obtainStyledAttributes(new TypedValue().data,
                        new int[] {R.attr.PedidoStatusFaturadoColor});
                break;
        }

        @ColorInt
        int color = a.getColor(0, 0);
        a.recycle();

        return color;
    }

    /* ****************************************************************************************************************************************************
     * Filtros
     * **************************************************************************************************************************************************** */
    @Override
    protected void loadFiltro(){
        // The base load runs first; the fields below then override or complete what it set.
        super.loadFiltro();

        try{

            if (getPedidoConsultaDB().getpPrioridade() != -1)
                ((Spinner) findViewById(R.id.DialogPedidoSeparacaoFiltros_spPrioridade)).setSelection(getPedidoConsultaDB().getpPrioridade());
            else
                ((Spinner) findViewById(R.id.DialogPedidoSeparacaoFiltros_spPrioridade)).setSelection(((Spinner) findViewById(R.id.DialogPedidoSeparacaoFiltros_spPrioridade)).getCount() -1 );

            setCampoValor(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvCadastro), getPedidoConsultaDB().getpCadastroId());
            setCampoValor(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvEmpresa), getPedidoConsultaDB().getpEmpresaId());
            setCampoValor(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvEntrega), getPedidoConsultaDB().getpTipoEntrega());

            // The company field is disabled only when the setup is single-company and a default
            // company id exists. For example, multiEmpresa false and id 3 gives disabled, while
            // multiEmpresa false and a null id leaves it enabled.
            findViewById(R.id.DialogPedidoSeparacaoFiltros_lyEmpresa).setEnabled((!Parametros.getInstace().getMultiEmpresa()) && (Parametros.getInstace().getEmpresaInteger() != null) ? false : true);
            // The text is shown at 50% opacity so that a locked company looks greyed out.
            findViewById(R.id.DialogPedidoSeparacaoFiltros_tvEmpresa).setAlpha(findViewById(R.id.DialogPedidoSeparacaoFiltros_lyEmpresa).isEnabled() ? 1.0f : 0.5f);

            // Dates and the two free-text numbers are restored last, and any failure in this block
            // is shown to the user as an error message.
            setCampoValor(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvDataFin), getPedidoConsultaDB().getpPeriodoFinal());
            setCampoValor(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvDataIni), getPedidoConsultaDB().getpPeriodoInicial());
            setNroPedido(getPedidoConsultaDB().getpNroPedido());
            setNroSeparacao(getPedidoConsultaDB().getpNroSeparacao());
        }
        catch (Exception e){
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    private String getNroPedido(){
        return getCamposEspecificosPedidoVenda().mNroPedido;
    }

    private String getNroSeparacao(){return getCamposEspecificosPedidoVenda().mNroSeparacao; }

    private void setNroSeparacao(String nrosep) {
        // Blank or whitespace-only input is stored as null. validarFiltro then treats "   " the
        // same as no separation number.
        if ((nrosep != null) && (nrosep.trim().equals("")))
            nrosep = null;

        getCamposEspecificosPedidoVenda().mNroSeparacao = nrosep;
        setRegistroDescricao(R.id.DialogPedidoSeparacaoFiltros_tvNroSeparacao, nrosep);
    }

    private void setNroPedido(String nroped) {
        // The same blank-to-null rule applies here, and it matters because a null order number is
        // what makes validarFiltro require a date range.
        if ((nroped != null) && (nroped.trim().equals("")))
            nroped = null;

        getCamposEspecificosPedidoVenda().mNroPedido = nroped;
        setRegistroDescricao(R.id.DialogPedidoSeparacaoFiltros_tvNroPedido, nroped);
    }

    protected void setFiltro() {
        try {
            if (getPrioridadeFromView() != null)
                getPedidoConsultaDB().setpPrioridade(getPrioridadeFromView().ordinal());
            else
                getPedidoConsultaDB().setpPrioridade(-1);

            // Period and sort order are stored as enum ordinals, the same numbers the spinner
            // positions use.
            getPedidoConsultaDB().setpPeriodo(getPeriodoFromView().ordinal());
            getPedidoConsultaDB().setpCadastroId(getRegistroId(R.id.DialogPedidoSeparacaoFiltros_tvCadastro));
            getPedidoConsultaDB().setpEmpresaId(getRegistroId(R.id.DialogPedidoSeparacaoFiltros_tvEmpresa));
            getPedidoConsultaDB().setpNroPedido(getNroPedido());
            getPedidoConsultaDB().setpNroSeparacao(getNroSeparacao());
            getPedidoConsultaDB().setpPeriodoInicial(getRegistroDate(R.id.DialogPedidoSeparacaoFiltros_tvDataIni));
            getPedidoConsultaDB().setpPeriodoFinal(getRegistroDate(R.id.DialogPedidoSeparacaoFiltros_tvDataFin));
            getPedidoConsultaDB().setpTipoEntrega(getRegistroId(R.id.DialogPedidoSeparacaoFiltros_tvEntrega));
            getPedidoConsultaDB().setpOrdenacao(getOrdenacaoFromView().ordinal());

            // The listener is notified only after every field has been written; an exception
            // anywhere above skips the notification and shows the message instead.
            if (mListener != null)
                mListener.onSetFiltro();
        }
        catch (Exception e){
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    protected Integer getRegistroId(int textViewResource) {
        // A resource id of 0 yields null. Otherwise a missing id comes back as 0, so validarFiltro
        // and the query see 0 for "not chosen".
        if (textViewResource == 0)
            return null;

        Integer Registro = super.getRegistroId(textViewResource);
        return Registro == null ? 0 : Registro;
    }

    @Override
    public void validarFiltro() throws Exception{
        Integer empresaId = getRegistroId(R.id.DialogPedidoSeparacaoFiltros_tvEmpresa);
        Integer clienteId = getRegistroId(R.id.DialogPedidoSeparacaoFiltros_tvCadastro);
        Date dataini = getRegistroDate(R.id.DialogPedidoSeparacaoFiltros_tvDataIni);
        Date datafim = getRegistroDate(R.id.DialogPedidoSeparacaoFiltros_tvDataFin);

        // Checked first: a start date later than the end date is rejected even when an order
        // number is given.
        if ((dataini != null) && (datafim != null)){
            if (dataini.getTime() > datafim.getTime())
                throw new ExceptionRes(R.string.data_inicial_superior_data_final);
        }

        // A company is always required; both null and 0 count as missing.
        if ((empresaId == null) || (empresaId == 0))
            throw new ExceptionRes(R.string.indicar_empresa_para_consultar);

        // Supplying an order number skips every date-range rule below; without one, both dates are
        // required.
        if (getNroPedido() == null) {
            if ((dataini == null) || (datafim == null))
                throw new ExceptionRes(R.string.indicar_periodo_para_consultar);

            // Whole days between the dates, truncated. For example, start on the 1st and end on
            // the 15th gives 14; start and end on the same day gives 0.
            long diferenca = TimeUnit.DAYS.convert(datafim.getTime() - dataini.getTime(), TimeUnit.MILLISECONDS);

            // Without a cadastro the range may be at most 10 days; with one it may be at most 60.
            // So 14 days fails the first rule but passes the second.
            if ((clienteId == null) || (clienteId == 0)) {
                if (diferenca > 10)
                    throw new ExceptionRes(R.string.indicar_periodo_10_dias_para_consultar);
            }
            else {
                if (diferenca > 60)
                    throw new ExceptionRes(R.string.indicar_periodo_60_dias_para_consultar);
            }
        }
    }

    @Override
    protected void limparFiltro() {
        super.limparFiltro();

        // The field values are cleared after the base reset, and the defaults below are then
        // written into the emptied fields.
        getCampos().clear();

        try {
            // Any failure while applying the defaults is only logged, not shown to the user.
            setEmpresaPadrao();
            setDataFiltro();

            // Cadastro and delivery type are reset to 0, the same "not chosen" value that
            // getRegistroId returns.
            setCampoValor(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvCadastro), 0);
            setCampoValor(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvEntrega), 0);
            ((Spinner) findViewById(R.id.DialogPedidoSeparacaoFiltros_spPrioridade)).setSelection(((Spinner)findViewById(R.id.DialogPedidoSeparacaoFiltros_spPrioridade)).getCount() -1);

            // Passing null through the setters also clears the displayed descriptions, not just
            // the stored numbers.
            setNroPedido(null);
            setNroSeparacao(null);
        }
        catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "limparFiltro", e);
        }
    }

    /*****************************************************************************************************************************************************
     * DinamicaConsultaResult
     * **************************************************************************************************************************************************** */
    public void OnResult(Object obj, Integer integer){
        // The second argument is compared with the layout ids that onClick passes to the cadastro
        // and delivery-type lookups, and the returned object is cast to the chosen Integer id.
        if (integer == R.id.DialogPedidoSeparacaoFiltros_lyCadastro){
            try{
                setCampoValor(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvCadastro), (Integer)obj);

            }
            catch (Exception e){
                MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            }
        }
        else if (integer == R.id.DialogPedidoSeparacaoFiltros_lyEntrega){
            try{
                setCampoValor(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvEntrega), (Integer)obj);

            }
            catch (Exception e){
                MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            }
        }
    }

    public boolean isSearchViewVisible() {
        return false;
    }

    @Override
    public void onClick(View view) {

        // The base handler runs first for every click; the switch adds the handling for this
        // dialog's own rows.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.DialogPedidoSeparacaoFiltros_lyNroPedido:
                showNroPedidoDialog();
                break;
            case R.id.DialogPedidoSeparacaoFiltros_lyNroSeparacao:
                showNroSeparacaoDialog();
                break;
            case R.id.DialogPedidoSeparacaoFiltros_lyPeriodo:
                // Tapping the whole period row opens the spinner as if the spinner itself had been
                // tapped.
                findViewById(R.id.DialogPedidoSeparacaoFiltros_spPeriodo).performClick();
                break;
            case R.id.DialogPedidoSeparacaoFiltros_lyCadastro:
                ConsultaView.ConsultaCliente(view, getActivity(), this);
                break;
            case R.id.DialogPedidoSeparacaoFiltros_lyEmpresa:
                // The company search is restricted to records whose status equals the ordinal of
                // ATIVO and that are flagged chk_empresa = 'S'.
                String query = "status = " + TiposCadastro.CadastroStatus.ATIVO.ordinal() + " and chk_empresa = 'S' ";
                showPesquisa(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvEmpresa), query, false);
                break;
            case R.id.DialogPedidoSeparacaoFiltros_lyEntrega:
                ConsultaView.ConsultaTipoEntrega(view, getActivity(), null, this);
                break;
            case R.id.DialogPedidoSeparacaoFiltros_lyDataIni:
                showPesquisa(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvDataIni));
                break;
            case R.id.DialogPedidoSeparacaoFiltros_lyDataFim:
                showPesquisa(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvDataFin));
                break;
        }
    }

    private void showNroPedidoDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.nro_do_pedido);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 22 dp to pixels using the screen density. For example, at density 2.0 this
        // gives 44 px of side padding.
        int padding = (int) (22 * getActivity().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, 3, padding, 00);

        final EditText input = new EditText(getActivity());
        input.setHint("Digite o número do pedido");
        input.setInputType(InputType.TYPE_CLASS_TEXT);

        // A transparent background removes the EditText's default underline; the 2 dp view added
        // below draws a colored line in its place.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.TRANSPARENT);
        gd.setStroke(0, Color.TRANSPARENT);

        input.setBackground(gd);

        View textInputLine = new View(getActivity());
        textInputLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (2 * getActivity().getResources().getDisplayMetrics().density)));
        textInputLine.setBackgroundColor(Color.parseColor("#113dae"));

        layout.addView(input);
        layout.addView(textInputLine);

        // Pre-fills the current value and moves the cursor to its end so the user can edit it.
        if (getNroPedido() != null) {
            input.setText(getNroPedido());
            input.setSelection(input.getText().length());
        }

        builder.setView(layout);

        // OK stores the text through setNroPedido, which turns blank input into null. Cancel
        // leaves the stored value unchanged.
        builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setNroPedido(input.getText().toString());
            }
        });
        builder.setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();

        // Focus is requested after show(), once the input is attached to the displayed dialog.
        input.requestFocus();
    }

    private void showNroSeparacaoDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.nro_separacao);

        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_TEXT);

        // The separation dialog uses the plain EditText as its view, without the custom padding or
        // underline of the order-number dialog.
        if (getNroSeparacao() != null) { input.setText(getNroSeparacao()); input.setSelection(input.getText().length());}

        builder.setView(input);

        builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setNroSeparacao(input.getText().toString());
            }
        });
        builder.setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    private CamposEspecificosPedidoVenda getCamposEspecificosPedidoVenda(){
        // The cast holds because the constructor hands a CamposEspecificosPedidoVenda to the base
        // class.
        return (CamposEspecificosPedidoVenda)getCampos().getCamposEspecificos();
    }

    private PedidoSeparacaoConsultaServidor getPedidoConsultaDB(){
        // The constructor only accepts a PedidoSeparacaoConsultaServidor as the query, and this
        // cast expects mConsulta to hold that object.
        return (PedidoSeparacaoConsultaServidor)mConsulta;
    }

    protected Campo[] onGetCamposComum() {
        return CAMPOS_COMUM;
    }

    protected void onSetCamposEspecificos() {

    }

    protected void setEmpresaPadrao() {
        // The description is set before the id, both taken from the global Parametros default
        // company.
        setRegistroDescricao(R.id.DialogPedidoSeparacaoFiltros_tvEmpresa, Parametros.getInstace().getEmpresaFantasia());
        setRegistroId(R.id.DialogPedidoSeparacaoFiltros_tvEmpresa, Parametros.getInstace().getEmpresaInteger());
    }

    protected void setDataFiltro() {
        try{
            // The default range starts from FuncoesUteis.getDateRetroativo(10) and ends at the
            // current date; the argument 10 matches the 10-day limit validarFiltro applies when no
            // cadastro is chosen.
            setCampoValor(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvDataIni), FuncoesUteis.getDateRetroativo(10));
            setCampoValor(getCampoByID(R.id.DialogPedidoSeparacaoFiltros_tvDataFin), FuncoesUteis.getCurrentDate());
        }
        catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }
}
