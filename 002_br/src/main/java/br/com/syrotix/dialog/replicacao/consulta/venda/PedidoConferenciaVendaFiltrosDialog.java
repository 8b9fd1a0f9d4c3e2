/*
 * Drives a filter dialog for a sales-order query: spinners pick period, priority and ordering,
 * rows open pickers for company, delivery type, customer record, start and end dates and order
 * number. The constructor wires the rows, builds the three spinner adapters (period and ordering
 * bound two-way to query properties) and then calls loadFiltro, which copies the query's current
 * values into the fields. setFiltro reads the fields back into the same query object and notifies
 * the listener. validarFiltro demands a company and either an order number or a date range of
 * limited length. The order and conference numbers live in a CamposEspecificosPedidoVenda held by
 * the base class, not in the query.
 */
package br.com.syrotix.dialog.replicacao.consulta.venda;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import androidx.appcompat.app.AlertDialog;

import solvorio.BindingMode;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.UiBinder;

import br.com.syrotix.R;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.replicador.consulta.PedidoConferenciaVendaConsultaServidor;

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
 * Rows route clicks through onClick, and DinamicaConsultaResult delivers customer and
 * delivery-type picks back through OnResult, which tells them apart by the row id it receives.
 */
public class PedidoConferenciaVendaFiltrosDialog extends FiltrosDialog implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult  {

    //region Componentes

    private Spinner mSpPeriodo;

    private Spinner mSpPrioridade;

    private Spinner mSpOrdenacao;

    //endregion

    //region membros

    private static Campo[] CAMPOS_COMUM = {
                    new Campo(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa, R.string.Empresa, "cadastro", "fantasia"),
                    new Campo(R.id.DialogPedidoConferenciaVendaFiltros_tvEntrega, R.string.TipoEntrega, "sys_controle_entrega_tipo", "descricao"),
                    new Campo(R.id.DialogPedidoConferenciaVendaFiltros_tvCadastro, R.string.Cadastro, "cadastro", "fantasia"),
                    new Campo(R.id.DialogPedidoConferenciaVendaFiltros_spPeriodo, R.string.Periodo, "", ""),
                    new Campo(R.id.DialogPedidoConferenciaVendaFiltros_tvDataFin, R.string.DataFim, "", "", true),
                    new Campo(R.id.DialogPedidoConferenciaVendaFiltros_tvDataIni, R.string.DataInicial, "", "",  true),
                    new Campo(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade, R.string.Prioridade, "", ""),
                    new Campo(R.id.DialogPedidoConferenciaVendaFiltros_spOrdenacao, R.string.Ordenacao, "", "")
    };

    private ArrayAdapter<PrioridadeEntrega>  mAdapterPrioridade;

    /**
     * Holds every PeriodoTipo value in declaration order, so a spinner position equals the enum
     * ordinal that setFiltro stores.
     */
    private ArrayAdapter<PedidoConsultaDB.PeriodoTipo> mAdapterPeriodo;

    /**
     * Holds every EntregaOrdenacao value in declaration order; like the period spinner, its
     * position equals the stored ordinal.
     */
    private ArrayAdapter<TiposPedido.EntregaOrdenacao> mAdapterOrdenacao;

    //endregion

    //region implementação

    public PedidoConferenciaVendaFiltrosDialog(Activity activity, FiltrosDialogListener listener, PedidoConferenciaVendaConsultaServidor consulta, View ui) {
        // The fresh CamposEspecificosPedidoVenda passed here is what
        // getCamposEspecificosPedidoVenda later casts back, so the two must stay the same type.
        super(activity, listener, consulta, ui, R.layout.dialog_pedido_conferencia_vendas_filtros, new CamposEspecificosPedidoVenda());

        // The spinners must be looked up before the setAdapter methods below, which dereference
        // them.
        mSpPeriodo = (Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPeriodo);

        mSpPrioridade = (Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade);

        mSpOrdenacao = (Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spOrdenacao);

        // Provisional state from the multi-company flag; loadFiltro recomputes it with an extra
        // check on the configured company id.
        findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyEmpresa).setEnabled(Parametros.getInstace().getMultiEmpresa());

        findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyEmpresa).setOnClickListener(this);

        findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyEntrega).setOnClickListener(this);

        findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyCadastro).setOnClickListener(this);

        findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyNroPedido).setOnClickListener(this);

        findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyPeriodo).setOnClickListener(this);

        findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyDataIni).setOnClickListener(this);

        findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyDataFim).setOnClickListener(this);

        findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyPrioridade).setOnClickListener(this);

        findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyOrdenacao).setOnClickListener(this);

        // Adapters are installed before loadFiltro so that setSelection on the priority spinner
        // has items to select and the two-way bindings already exist.
        setAdapterPeriodo();

        setAdapterPrioridade();

        setAdapterOrdenacao();

        // Runs last, after every view and adapter is ready, to copy the query's saved values into
        // the fields.
        loadFiltro();
    }

    /**
     * The closed spinner uses the period layout, while drop-down rows are inflated from the status
     * layout and show the toString of the PeriodoTipo at that position.
     */
    private void setAdapterPeriodo() {
        mAdapterPeriodo = new ArrayAdapter<PedidoConsultaDB.PeriodoTipo>(getActivity(), R.layout.pedido_venda_periodo_spinner_layout, R.id.PedidoVendaPeriodo_Text, PedidoConsultaDB.PeriodoTipo.values()) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    // A row view is inflated only when no recycled view is offered; otherwise the
                    // recycled one is relabelled.
                    convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }

                TextView textView = (TextView) convertView.findViewById(R.id.PedidoVendaStatus_Text);
                textView.setText(PedidoConsultaDB.PeriodoTipo.values()[position].toString());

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

        // Two-way binding keeps the spinner position and the query property "pPeriodo" in step in
        // both directions.
        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpPeriodo),getPedidoConsultaDB(), "pPeriodo", BindingMode.TWO_WAY);
    }

    private void setAdapterPrioridade() {
        mAdapterPrioridade = new ArrayAdapter<PrioridadeEntrega>(getActivity(), R.layout.pedido_venda_status_spinner_layout, R.id.PedidoVendaStatus_Text, PrioridadeEntrega.values()) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }

                TextView textView = (TextView) convertView.findViewById(R.id.PedidoVendaStatus_Text);

                switch (PrioridadeEntrega.values()[position]) {
                    case BAIXA:
                        textView.setText(TiposPedido.PrioridadeEntregaTipo.BAIXA.toString());
                        break;
                    case MEDIA:
                        textView.setText(TiposPedido.PrioridadeEntregaTipo.MEDIA.toString());
                        break;
                    case ALTA:
                        textView.setText(TiposPedido.PrioridadeEntregaTipo.ALTA.toString());
                        break;
                    case URGENTE:
                        textView.setText(TiposPedido.PrioridadeEntregaTipo.URGENTE.toString());
                        break;
                    case TODOS:
                        textView.setText(R.string.Todos);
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

        mAdapterPrioridade.setDropDownViewResource(R.layout.pedido_venda_status_spinner_layout);
        mSpPrioridade.setAdapter(mAdapterPrioridade);

        mSpPrioridade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != (mSpPrioridade.getCount()-1)) {
                    mSpPrioridade.setAlpha(1.0f);
                }else{
                    mSpPrioridade.setAlpha(0.5f);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Same pattern as the period spinner: the closed view uses the period layout and the drop-down
     * rows use the status layout, each labelled with the enum's toString.
     */
    private void setAdapterOrdenacao() {
        mAdapterOrdenacao = new ArrayAdapter<TiposPedido.EntregaOrdenacao>(getActivity(), R.layout.pedido_venda_periodo_spinner_layout, R.id.PedidoVendaPeriodo_Text, TiposPedido.EntregaOrdenacao.values()) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }

                TextView textView = (TextView) convertView.findViewById(R.id.PedidoVendaStatus_Text);
                textView.setText(TiposPedido.EntregaOrdenacao.values()[position].toString());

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

        // Binds the spinner position to the query property "pOrdenacao" in both directions.
        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpOrdenacao),getPedidoConsultaDB(), "pOrdenacao", BindingMode.TWO_WAY);
    }

    /**
     * Finds the PrioridadeEntrega whose localized text equals the selected item's text by scanning
     * every value. Returns null when nothing matches.
     */
    private PrioridadeEntrega getPedidoStatusFromView() {
        for (int i = 0; i < PrioridadeEntrega.values().length; i++) {
            if ((mSpPrioridade != null) && (PrioridadeEntrega.values()[i].getValue().equals(mSpPrioridade.getSelectedItem().toString())))
                return PrioridadeEntrega.values()[i];
        }

        return null;
    }

    /**
     * Matches by text, not by position. setFiltro calls ordinal() on the result without a null
     * check, so the selected text must equal some PeriodoTipo.toString.
     */
    private PedidoConsultaDB.PeriodoTipo getPeriodoFromView() {
        for (int i = 0; i < PedidoConsultaDB.PeriodoTipo.values().length; i++) {
            if ((mSpPeriodo != null) && (PedidoConsultaDB.PeriodoTipo.values()[i].toString().equals(mSpPeriodo.getSelectedItem().toString())))
                return PedidoConsultaDB.PeriodoTipo.values()[i];
        }

        return null;
    }

    /**
     * Text-matching lookup like getPeriodoFromView. setFiltro likewise takes ordinal() of the
     * result directly.
     */
    private TiposPedido.EntregaOrdenacao getOrdenacaoFromView() {
        for (int i = 0; i < TiposPedido.EntregaOrdenacao.values().length; i++) {
            if ((mSpOrdenacao != null) && (TiposPedido.EntregaOrdenacao.values()[i].toString().equals(mSpOrdenacao.getSelectedItem().toString())))
                return TiposPedido.EntregaOrdenacao.values()[i];
        }

        return null;
    }

    /**
     * Compares PrioridadeEntregaTipo text with the selected PrioridadeEntrega's text and returns
     * the first match, or null if none matches. setFiltro stores a null result as -1.
     */
    private TiposPedido.PrioridadeEntregaTipo getPrioridadeFromView() {
        for (int i = 0; i < TiposPedido.PrioridadeEntregaTipo.values().length; i++) {
            if ((mSpPrioridade != null) && (TiposPedido.PrioridadeEntregaTipo.values()[i].toString().equals(mSpPrioridade.getSelectedItem().toString())))
                return TiposPedido.PrioridadeEntregaTipo.values()[i];
        }

        return null;
    }

    /**
     * Picks one theme color attribute per priority level, reads it from a styled-attributes array
     * and returns it.
     */
    private int getIconColor(TiposPedido.PrioridadeEntregaTipo prioridade){
        TypedValue typedValue = new TypedValue();
        TypedArray a=null;

        switch (prioridade){
            case BAIXA:
                a = getContext().obtainStyledAttributes(typedValue.data, new int[] { R.attr.PedidoStatusDigitacaoColor });
                break;
            case MEDIA:
                a = getContext().obtainStyledAttributes(typedValue.data, new int[] { R.attr.PedidoStatusAbertoColor });
                break;
            case ALTA:
                a = getContext().obtainStyledAttributes(typedValue.data, new int[] { R.attr.PedidoStatusBaixadoColor });
                break;
            case URGENTE:
                a = getContext().obtainStyledAttributes(typedValue.data, new int[] { R.attr.PedidoStatusFaturadoColor });
                break;
        }

        // Index 0 is the single requested attribute, and 0 is returned if the theme does not
        // define it. The array is recycled once the value has been read.
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }
    //endregion

    //region filtro

    @Override
    protected void loadFiltro() {

        // The base class loads the common fields first; the code below then overlays the fields
        // specific to this dialog.
        super.loadFiltro();

        try {

            if (getPedidoConsultaDB().getpPrioridade() != -1)
                ((Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade)).setSelection(getPedidoConsultaDB().getpPrioridade());
            else
                ((Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade)).setSelection(((Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade)).getCount() - 1);

            // Restores customer, company and delivery type from the ids saved on the query.
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvCadastro), getPedidoConsultaDB().getpCadastroId());

            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa), getPedidoConsultaDB().getpEmpresaId());

            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvEntrega), getPedidoConsultaDB().getpTipoEntrega());

            // The company row is locked only when the app is single-company and a company id is
            // configured; in every other case it stays selectable.
            if( (!Parametros.getInstace().getMultiEmpresa()) && (Parametros.getInstace().getEmpresaInteger() != null))
                findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyEmpresa).setEnabled(false);
            else
                findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyEmpresa).setEnabled(true);

            // Fades the company text to match whether its row can be clicked.
            findViewById(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa).setAlpha(findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyEmpresa).isEnabled() ? 1.0f: 0.5f);

            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvDataFin), getPedidoConsultaDB().getpPeriodoFinal());

            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvDataIni), getPedidoConsultaDB().getpPeriodoInicial());

            // Goes through setNroPedido so blank values become null and the visible label is
            // refreshed.
            setNroPedido(getPedidoConsultaDB().getpNroPedido());

        } catch (Exception e) {
            // Any failure while restoring is shown to the user as an error message instead of
            // being thrown.
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * A null result means no order-number filter, which validarFiltro uses to decide whether a
     * date range is required.
     */
    private String getNroPedido() {
        return getCamposEspecificosPedidoVenda().mNroPedido;
    }

    private String getNroConferencia() {
        return getCamposEspecificosPedidoVenda().mNroConferencia;
    }

    /**
     * Blank or whitespace-only input becomes null, so "   " and "" both clear the value.
     */
    private void setNroConferencia(String nroConferencia) {
        if ((nroConferencia != null) && (nroConferencia.trim().equals(""))) {
            nroConferencia = null;
        }

        getCamposEspecificosPedidoVenda().mNroConferencia = nroConferencia;
    }

    /**
     * Normalizes like setNroConferencia and also updates the order-number row label, keeping the
     * stored value and the display in step.
     */
    private void setNroPedido(String nroPedido) {
        if ((nroPedido != null) && (nroPedido.trim().equals(""))) {
            nroPedido = null;
        }

        getCamposEspecificosPedidoVenda().mNroPedido = nroPedido;

        setRegistroDescricao(R.id.DialogPedidoConferenciaVendaFiltros_tvNroPedido, nroPedido);
    }

    /**
     * Copies every field into the query and then notifies the listener. If any step throws, the
     * remaining fields are left as they were and the listener is not called.
     */
    protected void setFiltro() {

        try{
            if(getPrioridadeFromView() != null)
                getPedidoConsultaDB().setpPrioridade(getPrioridadeFromView().ordinal());
            else
                getPedidoConsultaDB().setpPrioridade(-1);

            // Stored as an ordinal, the same value the two-way binding writes from the spinner
            // position.
            getPedidoConsultaDB().setpPeriodo(getPeriodoFromView().ordinal());

            getPedidoConsultaDB().setpCadastroId(getRegistroId(R.id.DialogPedidoConferenciaVendaFiltros_tvCadastro));

            getPedidoConsultaDB().setpEmpresaId(getRegistroId(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa));

            getPedidoConsultaDB().setpNroPedido(getNroPedido());

            getPedidoConsultaDB().setpPeriodoInicial(getRegistroDate(R.id.DialogPedidoConferenciaVendaFiltros_tvDataIni));

            getPedidoConsultaDB().setpPeriodoFinal(getRegistroDate(R.id.DialogPedidoConferenciaVendaFiltros_tvDataFin));

            getPedidoConsultaDB().setpTipoEntrega(getRegistroId(R.id.DialogPedidoConferenciaVendaFiltros_tvEntrega));

            getPedidoConsultaDB().setpOrdenacao(getOrdenacaoFromView().ordinal());

            // Reached only when every setter above succeeded.
            if (mListener != null)
                mListener.onSetFiltro();

        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Returns null only for a zero view id. Otherwise a missing selection comes back as 0 rather
     * than null; for example, with no customer picked, the customer id is 0.
     */
    @Override
    protected Integer getRegistroId(int viewId){

        if(viewId == 0)
            return null;

        Integer registroId = super.getRegistroId(viewId);

        if(registroId == null)
            registroId = 0;

        return registroId;
    }

    /**
     * Checks run in a fixed order: date order first, then company, then range rules, which apply
     * only when there is no order number. The first failing check throws, and later checks are not
     * run.
     */
    @Override
    public void validarFiltro() throws Exception {
        Integer empresaId = getRegistroId(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa);
        Integer cadastroId = getRegistroId(R.id.DialogPedidoConferenciaVendaFiltros_tvCadastro);
        Date dataIni = getRegistroDate(R.id.DialogPedidoConferenciaVendaFiltros_tvDataIni);
        Date dataFim = getRegistroDate(R.id.DialogPedidoConferenciaVendaFiltros_tvDataFin);
        // Start after end fails whatever other fields hold.
        if( (dataIni != null) && (dataFim != null) &&
                (dataIni.getTime() > dataFim.getTime()) ) {
            throw new ExceptionRes(br.com.syrotix.R.string.data_inicial_superior_data_final);
        }else if((empresaId == null) || (empresaId == 0)){
            throw new ExceptionRes(R.string.indicar_empresa_para_consultar);
        }else if(getNroPedido() == null){
            if( (dataIni == null) || (dataFim == null) ){
                throw new ExceptionRes(R.string.indicar_periodo_para_consultar);
            }else{
                long diff = dataFim.getTime() - dataIni.getTime();
                // The conversion truncates, so 10 days and 23 hours counts as 10 days and passes
                // the 10-day limit.
                long diferencaEmDias =  TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                // Without a customer the span may be at most 10 days; with one, at most 60. For
                // example, 1 to 15 of a month gives 14 days: rejected without a customer, accepted
                // with one.
                if((cadastroId == null) || (cadastroId == 0)){
                    if(diferencaEmDias > 10){
                        throw new ExceptionRes(R.string.indicar_periodo_10_dias_para_consultar);
                    }
                }else{
                    if(diferencaEmDias > 60){
                        throw new ExceptionRes(R.string.indicar_periodo_60_dias_para_consultar);
                    }
                }
            }
        }
    }

    @Override
    protected void limparFiltro() {

        // Resets the base fields first, then clears the field collection before rebuilding the
        // defaults below.
        super.limparFiltro();

        getCampos().clear();

        try {
            setEmpresaPadrao();
            setTipoPedidoPadrao();
            setDataFiltro();
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvCadastro), 0);
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvEntrega), 0);
            ((Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade)).setSelection(((Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade)).getCount() - 1);
            setNroPedido(null);
            setNroConferencia(null);
        } catch (Exception exception) {
            // Failures here are only logged, not shown to the user.
            Log.e(getClass().getSimpleName(), "limparFiltro", exception);
        }

        // Applied again outside the try so that company and default dates are set even if a step
        // inside the try threw first.
        setEmpresaPadrao();
        setTipoPedidoPadrao();
        setDataFiltro();
    }

    //endregion

    //region listener

    @Override
    protected void onSetCamposEspecificos() {

    }

    @Override
    public void onClick(View v) {

        // The base class sees every click before the row-specific handling below.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.DialogPedidoConferenciaVendaFiltros_lyEmpresa:
                // The company search lists only records with active status that are flagged as
                // companies (chk_empresa = 'S').
                showPesquisa(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa), "status = " + TiposCadastro.CadastroStatus.ATIVO.ordinal() + " and chk_empresa = 'S' ", false);
                break;
            case R.id.DialogPedidoConferenciaVendaFiltros_lyNroPedido:
                showNroPedidoDialog();
                break;
            case R.id.DialogPedidoConferenciaVendaFiltros_lyPeriodo:
                // Tapping the period row opens the period spinner's own list.
                findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPeriodo).performClick();
                break;
            case R.id.DialogPedidoConferenciaVendaFiltros_lyDataIni:
                showPesquisa(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvDataIni));
                break;
            case R.id.DialogPedidoConferenciaVendaFiltros_lyDataFim:
                showPesquisa(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvDataFin));
                break;
            case R.id.DialogPedidoConferenciaVendaFiltros_lyCadastro:
                // Customer and delivery-type pickers answer through OnResult, where the id
                // received is compared with these row ids.
                ConsultaView.ConsultaCliente(v, getActivity(), this);
                break;
            case R.id.DialogPedidoConferenciaVendaFiltros_lyEntrega:
                ConsultaView.ConsultaTipoEntrega(v, getActivity(), null, this);
                break;
        }
    }

    /**
     * Builds the order-number prompt in code: a vertical layout holding a borderless text field
     * with a 2 dp colored line under it.
     */
    private void showNroPedidoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.nro_do_pedido);

        // Layout personalizado
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        // Padding
        int paddingDp = 22;
        float density = getActivity().getResources().getDisplayMetrics().density;
        // Converts dp to pixels; for example, at density 2.0 the 22 dp side padding becomes 44 px.
        int paddingPixel = (int) (density * paddingDp);
        layout.setPadding(paddingPixel, 3, paddingPixel, 0);

        // EditText
        final EditText input = new EditText(getActivity());
        input.setHint("Digite o número do pedido");
        input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);

        // Removendo a linha padrão
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(0, Color.TRANSPARENT);
        input.setBackground(border);

        // Fio (linha divisória)
        View divider = new View(getActivity());
        // The divider height is 2 dp converted to pixels, for example 6 px at density 3.0.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (2 * density)
        );
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#113dae")); // Cor do fio

        // Adicionar EditText e o fio ao layout
        layout.addView(input);
        layout.addView(divider);

        // Definir texto, se aplicável
        if (getNroPedido() != null) {
            input.setText(getNroPedido());
            input.setSelection(input.getText().length()); // Mover o cursor para o final
        }

        // Definir o layout do diálogo
        builder.setView(layout);

        // Botão OK
        builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The raw text is handed to setNroPedido, which turns blank input into null and so
                // clears the filter.
                setNroPedido(input.getText().toString());
            }
        });

        // Botão CANCELAR
        builder.setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Mostrar o diálogo
        builder.show();

        // Definir o foco
        input.requestFocus();
    }

    /**
     * A minimal untitled prompt for the conference number. OK saves through setNroConferencia,
     * which turns blank input into null; Cancel discards the input.
     */
    private void showNroConferenciaDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final EditText input = new EditText(getActivity());

        input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);

        if(getNroConferencia() != null){
            input.setText(getNroConferencia());
            input.setSelection(input.getText().length());
        }

        builder.setView(input);

        builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setNroConferencia(input.getText().toString());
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

    //endregion

    //region campos específicos

    private static class CamposEspecificosPedidoVenda extends CamposEspecificos{
        /**
         * These hold the values chosen in the number prompts; null means that filter is not set.
         */
        private String mNroPedido;
        private String mNroConferencia;
    }

    /**
     * The cast holds because the constructor hands the base class a CamposEspecificosPedidoVenda.
     */
    private CamposEspecificosPedidoVenda getCamposEspecificosPedidoVenda() {
        return (CamposEspecificosPedidoVenda) getCampos().getCamposEspecificos();
    }

    //endregion

    //region getDados

    private PedidoConferenciaVendaConsultaServidor getPedidoConsultaDB() {
        // The cast holds because the constructor accepts only a
        // PedidoConferenciaVendaConsultaServidor as the query.
        return (PedidoConferenciaVendaConsultaServidor) mConsulta;
    }

    @Override
    protected Campo[] onGetCamposComum() {
        // Returns the single static array, so every instance of this dialog shares the same Campo
        // objects.
        return CAMPOS_COMUM;
    }

    protected void setTipoPedidoPadrao() {
    }

    protected void setEmpresaPadrao() {
        // Fills the company row's label and id from the global parameters, as used when the filter
        // is cleared.
        setRegistroDescricao(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa, Parametros.getInstace().getEmpresaFantasia());
        setRegistroId(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa, Parametros.getInstace().getEmpresaInteger());
    }

    protected void setDataFiltro()  {

        try {
            // The default range runs from FuncoesUteis.getDateRetroativo(10) to today.
            // validarFiltro rejects spans over 10 days when no customer is chosen, so this default
            // has to stay inside that limit.
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvDataIni), FuncoesUteis.getDateRetroativo(10));
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvDataFin), FuncoesUteis.getCurrentDate());
        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public void OnResult(Object result, Integer id) {
        // The picker's result is cast to Integer as a record id; a failure in the cast or in
        // setting the field is shown as an error message.
        if(id == R.id.DialogPedidoConferenciaVendaFiltros_lyCadastro){
            try {
                setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvCadastro), (Integer) result);
            } catch (Exception e) {
                MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            }
        }else if(id == R.id.DialogPedidoConferenciaVendaFiltros_lyEntrega){
            try {
                setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvEntrega), (Integer) result);
            } catch (Exception e) {
                MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            }
        }
    }

    /**
     * Always reports that no search view is visible.
     */
    public boolean isSearchViewVisible() {
        return false;
    }
    //endregion

    //region status

    public enum PrioridadeEntrega {
        BAIXA(TiposPedido.PrioridadeEntregaTipo.BAIXA, R.string.Baixa),
        MEDIA(TiposPedido.PrioridadeEntregaTipo.MEDIA, R.string.Media),
        ALTA(TiposPedido.PrioridadeEntregaTipo.ALTA, R.string.Alta),
        URGENTE(TiposPedido.PrioridadeEntregaTipo.URGENTE, R.string.Urgente),
        TODOS(null, R.string.Escolher);

        private TiposPedido.PrioridadeEntregaTipo mPrioridade;
        private int mValue;

        PrioridadeEntrega(TiposPedido.PrioridadeEntregaTipo status, int value) {
            this.mPrioridade = status;
            this.mValue = value;
        }

        /**
         * Resolves the string resource on each call through the application context instead of
         * caching it.
         */
        public String getValue() {
            return ApplicationContext.get().getString(mValue);
        }

        public TiposPedido.PrioridadeEntregaTipo getPrioridadeEntrega() {
            return mPrioridade;
        }

        /**
         * Returns the localized label, which is both what the closed spinner displays and what
         * getPedidoStatusFromView compares against.
         */
        @Override
        public String toString() {
            return getValue();
        }
    }


    //endregion

}
