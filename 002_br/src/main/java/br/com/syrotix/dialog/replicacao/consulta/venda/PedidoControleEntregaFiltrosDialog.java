/*
 * Drives the filter form for the delivery-control order query. The constructor wires three
 * spinners and the row click handlers. loadFiltro then copies the query object's stored parameters
 * into the views, and setFiltro copies the user's choices back and notifies the listener. Lookup
 * pickers opened from onClick report back through OnResult, which stores the chosen id in the
 * matching field. validarFiltro requires a company and a sane date range unless an order number is
 * given. The period and ordering spinners are also bound two-way to query properties through
 * UiBinder, while priority is synced by hand.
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

import androidx.appcompat.app.AlertDialog;

import solvorio.BindingMode;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.UiBinder;

import br.com.syrotix.R;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.replicador.consulta.PedidoControleEntregaConsultaServidor;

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
 * CLasse de filtros do fichario de pedidos
 */
public class PedidoControleEntregaFiltrosDialog extends FiltrosDialog implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * Field descriptors handed to the base class through onGetCamposComum, each with view id,
     * label resource, table and column. The view ids here are the ones later passed to
     * getCampoByID. The entries with empty table and column strings are the spinner and date
     * fields, and the two date entries carry the extra true flag.
     */
    private static Campo[] CAMPOS_COMUM = {
            new Campo(R.id.DialogPedidoControleEntregaFiltros_tvEmpresa, R.string.Empresa, "cadastro", "fantasia"),
            new Campo(R.id.DialogPedidoControleEntregaFiltros_tvEntrega, R.string.TipoEntrega, "sys_controle_entrega_tipo", "descricao"),
            new Campo(R.id.DialogPedidoControleEntregaFiltros_tvTransportadora, R.string.TipoEntrega, "cadastro", "fantasia"),
            new Campo(R.id.DialogPedidoControleEntregaFiltros_tvCadastro, R.string.Cadastro, "cadastro", "fantasia"),
            new Campo(R.id.DialogPedidoControleEntregaFiltros_spPeriodo, R.string.Periodo, "", ""),
            new Campo(R.id.DialogPedidoControleEntregaFiltros_tvDataFin, R.string.DataFim, "", "", true),
            new Campo(R.id.DialogPedidoControleEntregaFiltros_tvDataIni, R.string.DataInicial, "", "", true),
            new Campo(R.id.DialogPedidoControleEntregaFiltros_spPrioridade, R.string.Prioridade, "", ""),
            new Campo(R.id.DialogPedidoControleEntregaFiltros_spOrdenacao, R.string.Ordenacao, "", ""),
    };

    /**
     * Looked up once in the constructor and reused by the adapter setup and by the *FromView
     * readers.
     */
    private Spinner mSpPeriodo;
    private Spinner mSpPrioridade;
    private Spinner mSpOrdenacao;

    private ArrayAdapter<TiposPedido.EntregaOrdenacao> mAdapterOrdenacao;

    private ArrayAdapter<PedidoConsultaDB.PeriodoTipo> mAdapterPeriodo;
    private ArrayAdapter<PrioridadeEntrega> mAdapterPrioridade;
    
    public PedidoControleEntregaFiltrosDialog(Activity activity, FiltrosDialogListener listener, PedidoControleEntregaConsultaServidor consultaServidor, 
	    View parent) {
	
        // The layout id and a fresh CamposEspecificosPedidoVenda go to the base class;
        // getCamposEspecificosPedidoVenda later casts back to that type to reach the order number.
        super(activity, listener, consultaServidor, parent, R.layout.dialog_pedido_controle_entrega_filtros, new CamposEspecificosPedidoVenda());
	mSpPeriodo = (Spinner) findViewById(R.id.DialogPedidoControleEntregaFiltros_spPeriodo);
	mSpPrioridade = (Spinner) findViewById(R.id.DialogPedidoControleEntregaFiltros_spPrioridade);
	mSpOrdenacao = (Spinner) findViewById(R.id.DialogPedidoControleEntregaFiltros_spOrdenacao);
	// Starts with the company row enabled only in multi-company mode; loadFiltro recomputes this
	// with a wider condition.
	findViewById(R.id.DialogPedidoControleEntregaFiltros_lyEmpresa).setEnabled(Parametros.getInstace().getMultiEmpresa());
	findViewById(R.id.DialogPedidoControleEntregaFiltros_lyEmpresa).setOnClickListener(this);
	findViewById(R.id.DialogPedidoControleEntregaFiltros_lyEntrega).setOnClickListener(this);
	findViewById(R.id.DialogPedidoControleEntregaFiltros_lyTransportadora).setOnClickListener(this);
	findViewById(R.id.DialogPedidoControleEntregaFiltros_lyCadastro).setOnClickListener(this);
	findViewById(R.id.DialogPedidoControleEntregaFiltros_lyNroPedido).setOnClickListener(this);
	findViewById(R.id.DialogPedidoControleEntregaFiltros_lyPeriodo).setOnClickListener(this);
	findViewById(R.id.DialogPedidoControleEntregaFiltros_lyDataIni).setOnClickListener(this);
	findViewById(R.id.DialogPedidoControleEntregaFiltros_lyDataFim).setOnClickListener(this);
	findViewById(R.id.DialogPedidoControleEntregaFiltros_lyPrioridade).setOnClickListener(this);
	findViewById(R.id.DialogPedidoControleEntregaFiltros_lyOrdenacao).setOnClickListener(this);
	// The adapters must exist before loadFiltro, because loadFiltro selects positions in these
	// spinners and uses the priority spinner's item count.
	setAdapterPeriodo();
	setAdapterPrioridade();
	setAdapterOrdenacao();
        loadFiltro();
        // The carrier row stays visible only when the query's delivery-type kind is the
        // TRANSPORTADORA ordinal.
        if(getPedidoConsultaDB().getpTipoEntregaTipo() != TiposPedido.TipoEntregaTipo.TRANSPORTADORA.ordinal()){
            findViewById(R.id.DialogPedidoControleEntregaFiltros_lyTransportadora).setVisibility(View.GONE);
        }
    }

    /**
     * Lists every PeriodoTipo in declaration order, so a spinner position equals the enum ordinal,
     * which loadFiltro and setFiltro rely on. The two-way binding below keeps the query's pPeriodo
     * index and the spinner position in step.
     */
    private void setAdapterPeriodo() {
        mAdapterPeriodo = new ArrayAdapter<PedidoConsultaDB.PeriodoTipo>(getActivity(), R.layout.pedido_venda_periodo_spinner_layout, R.id.PedidoVendaPeriodo_Text,
                PedidoConsultaDB.PeriodoTipo.values()) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // A recycled row skips inflation. A new row uses the status layout, so the
                    // label is looked up by the PedidoVendaStatus_Text id, not the periodo id used
                    // for the closed view.
                    convertView = inflater.inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }
                TextView texto = (TextView) convertView.findViewById(R.id.PedidoVendaStatus_Text);
                // Indexing values() matches the adapter's items because the adapter was built from
                // the same array in the same order.
                texto.setText(PedidoConsultaDB.PeriodoTipo.values()[position].toString());
                return convertView;
            }

            // Every row is enabled. areAllItemsEnabled returning false only makes the list ask
            // isEnabled per row, and that still answers true.
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }
        };
        mAdapterPeriodo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpPeriodo.setAdapter(mAdapterPeriodo);
        // Two-way: a user selection writes the position into pPeriodo, and a change of pPeriodo
        // moves the spinner.
        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpPeriodo), getPedidoConsultaDB(), "pPeriodo", BindingMode.TWO_WAY);
    }

    private void setAdapterPrioridade() {
        // The closed spinner shows PrioridadeEntrega.toString, which is the localized text of each
        // constant's own resource. Dropdown rows are labelled by the switch below instead. Unlike
        // period and ordering, priority has no binding and is copied by hand in loadFiltro and
        // setFiltro.
        mAdapterPrioridade = new ArrayAdapter<PrioridadeEntrega>(getActivity(), R.layout.pedido_venda_status_spinner_layout, R.id.PedidoVendaStatus_Text, PrioridadeEntrega.values()) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }
                TextView texto = (TextView) convertView.findViewById(R.id.PedidoVendaStatus_Text);
               
                switch (PrioridadeEntrega.values()[position]) {
                    case BAIXA:
                        texto.setText(TiposPedido.PrioridadeEntregaTipo.BAIXA.toString());
                        break;
                    case MEDIA:
                        texto.setText(TiposPedido.PrioridadeEntregaTipo.MEDIA.toString());
                        break;
                    case ALTA:
                        texto.setText(TiposPedido.PrioridadeEntregaTipo.ALTA.toString());
                        break;
                    case URGENTE:
                        texto.setText(TiposPedido.PrioridadeEntregaTipo.URGENTE.toString());
                        break;
                    case TODOS:
                        texto.setText(R.string.Todos);
                        break;
                }
                return convertView;
            }

            public boolean isEnabled(int position) {
                    return true;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }
        };
        mAdapterPrioridade.setDropDownViewResource(R.layout.pedido_venda_status_spinner_layout);
        mSpPrioridade.setAdapter(mAdapterPrioridade);
        mSpPrioridade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != (mSpPrioridade.getCount() - 1)) {
                    mSpPrioridade.setAlpha(1);
                } else {
                    mSpPrioridade.setAlpha((float) 0.5);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setAdapterOrdenacao() {
        // Same pattern as the period adapter, over TiposPedido.EntregaOrdenacao. The binding below
        // ties the position to the query's pOrdenacao index.
        mAdapterOrdenacao = new ArrayAdapter<TiposPedido.EntregaOrdenacao>(getActivity(), R.layout.pedido_venda_periodo_spinner_layout, R.id.PedidoVendaPeriodo_Text,
                TiposPedido.EntregaOrdenacao.values()) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }
                TextView texto = (TextView) convertView.findViewById(R.id.PedidoVendaStatus_Text);
                texto.setText(TiposPedido.EntregaOrdenacao.values()[position].toString());
                return convertView;
            }

            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }
        };
        mAdapterOrdenacao.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpOrdenacao.setAdapter(mAdapterOrdenacao);

        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpOrdenacao), getPedidoConsultaDB(), "pOrdenacao", BindingMode.TWO_WAY);
    }

    public enum PrioridadeEntrega {

        BAIXA(TiposPedido.PrioridadeEntregaTipo.BAIXA, R.string.Baixa), MEDIA(TiposPedido.PrioridadeEntregaTipo.MEDIA, R.string.Media),
        ALTA(TiposPedido.PrioridadeEntregaTipo.ALTA, R.string.Alta), URGENTE(TiposPedido.PrioridadeEntregaTipo.URGENTE, R.string.Urgente),
        TODOS(null, R.string.Escolher);

        private TiposPedido.PrioridadeEntregaTipo mPrioridade;
        private int mValue;

        private PrioridadeEntrega(TiposPedido.PrioridadeEntregaTipo prioridade, int value) {
            mPrioridade = prioridade;
            mValue = value;
        }

        /**
         * Resolves the resource through the application context on every call, so the text follows
         * the current locale. toString delegates here, and that is what the spinner displays.
         */
        public String getValue() {
            return ApplicationContext.get().getString(mValue);
        }
        public TiposPedido.PrioridadeEntregaTipo getPrioridadeEntrega() {
            return mPrioridade;
        }

        @Override
        public String toString() {
            return getValue();
        }
    }

    /**
     * Finds the constant whose display text equals the selected item's text, so two constants with
     * equal text would resolve to the first. Returns null when nothing matches or the spinner is
     * missing.
     */
    private PrioridadeEntrega getPedidoStatusFromView(){
        for(int i=0; i<PrioridadeEntrega.values().length; i++){
            if(mSpPrioridade != null && PrioridadeEntrega.values()[i].getValue().equals(mSpPrioridade.getSelectedItem().toString())) {
                return PrioridadeEntrega.values()[i];
            }
        }
        return null;
    }

    /**
     * Matches by toString text because the adapter displays exactly these values. With a row
     * selected, one constant matches, and setFiltro takes its ordinal.
     */
    private PedidoConsultaDB.PeriodoTipo getPeriodoFromView(){
        for(int i=0; i<PedidoConsultaDB.PeriodoTipo.values().length; i++){
            if(mSpPeriodo != null && PedidoConsultaDB.PeriodoTipo.values()[i].toString().equals(mSpPeriodo.getSelectedItem().toString()))
                return PedidoConsultaDB.PeriodoTipo.values()[i];
        }
        return null;
    }

    /**
     * Same text match as getPeriodoFromView, over the ordering values; setFiltro stores the
     * ordinal it returns.
     */
    private TiposPedido.EntregaOrdenacao getOrdenacaoFromView(){
        for(int i=0; i<TiposPedido.EntregaOrdenacao.values().length; i++){
            if(mSpOrdenacao != null && TiposPedido.EntregaOrdenacao.values()[i].toString().equals(mSpOrdenacao.getSelectedItem().toString()))
                return TiposPedido.EntregaOrdenacao.values()[i];
        }
        return null;
    }

    /**
     * Compares the selected PrioridadeEntrega's display text with each PrioridadeEntregaTipo's
     * toString and returns the first equal one, or null when none is equal. setFiltro turns that
     * null into -1, meaning no priority filter.
     */
    private TiposPedido.PrioridadeEntregaTipo getPrioridadeFromView(){
        for(int i=0; i<TiposPedido.PrioridadeEntregaTipo.values().length; i++){
            if(mSpPrioridade != null && TiposPedido.PrioridadeEntregaTipo.values()[i].toString().equals(mSpPrioridade.getSelectedItem().toString()))
            return TiposPedido.PrioridadeEntregaTipo.values()[i];
        }
        return null;
    }

    // Retorna a cor do icone de acordo com a prioridade
    private int getIconColor(TiposPedido.PrioridadeEntregaTipo prioridade) {
        // Each level reads one theme colour attribute. getColor falls back to 0 when the attribute
        // holds no colour, and the TypedArray is recycled before returning.
        TypedArray styledAttributes = null;
        switch (prioridade) {
            case BAIXA:
                styledAttributes = getContext().obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.PedidoStatusDigitacaoColor});
                break;
            case MEDIA:
                styledAttributes = getContext().obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.PedidoStatusAbertoColor});
                break;
            case ALTA:
                styledAttributes = getContext().obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.PedidoStatusBaixadoColor});
                break;
            case URGENTE:
                styledAttributes = getContext().obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.PedidoStatusFaturadoColor});
                break;
            default:
                break;
        }
        int color = styledAttributes.getColor(0, 0);
        styledAttributes.recycle();
        return color;
    }

    /**
     * Runs after the base load and mirrors setFiltro in the other direction. Stored ordinals are
     * used directly as spinner positions, which works because each adapter lists its enum's
     * values() in order. For example, a stored pPrioridade of 2 selects position 2, ALTA.
     */
    @Override protected void loadFiltro() {
        super.loadFiltro();
        try {

            if(getPedidoConsultaDB().getpPrioridade() != -1) {
                ((Spinner) findViewById(R.id.DialogPedidoControleEntregaFiltros_spPrioridade)).setSelection(getPedidoConsultaDB().getpPrioridade());
            } else {
                ((Spinner) findViewById(R.id.DialogPedidoControleEntregaFiltros_spPrioridade)).setSelection(((Spinner) findViewById(R.id.DialogPedidoControleEntregaFiltros_spPrioridade)).getCount() - 1);
            }
            ((Spinner) findViewById(R.id.DialogPedidoControleEntregaFiltros_spOrdenacao)).setSelection(getPedidoConsultaDB().getpOrdenacao());
            ((Spinner) findViewById(R.id.DialogPedidoControleEntregaFiltros_spPeriodo)).setSelection(getPedidoConsultaDB().getpPeriodo());
            // Each lookup field gets its stored id through setCampoValor, with the dates and the
            // order number following below.
            setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvCadastro), getPedidoConsultaDB().getpCadastroId());
            setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvEmpresa), getPedidoConsultaDB().getpEmpresaId());
            setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvEntrega), getPedidoConsultaDB().getpTipoEntrega());
            setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvTransportadora), getPedidoConsultaDB().getpTransportadoraId());

            // The company row is also enabled when no default company is configured, so the user
            // can still choose one. When it is disabled, its text is drawn at half opacity.
            findViewById(R.id.DialogPedidoControleEntregaFiltros_lyEmpresa).setEnabled(Parametros.getInstace().getMultiEmpresa() || Parametros.getInstace().getEmpresaInteger() == null );
            findViewById(R.id.DialogPedidoControleEntregaFiltros_tvEmpresa).setAlpha(findViewById(R.id.DialogPedidoControleEntregaFiltros_lyEmpresa).isEnabled()? 1 : (float) 0.5);

            setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvDataFin), getPedidoConsultaDB().getpPeriodoFinal());
            setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvDataIni), getPedidoConsultaDB().getpPeriodoInicial());
            setNroPedido(getPedidoConsultaDB().getpNroPedido());

        } catch (Exception e) {
            // Any failure while filling the form is shown to the user as an error message, not
            // thrown.
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * The order number is kept on the specific-fields object rather than in a Campo.
     */
    private String getNroPedido() {
        return getCamposEspecificosPedidoVenda().mNroPedido;
    }

    private void setNroPedido(String value) {
        // Blank or whitespace-only input becomes null. For example, "   " is stored as null, which
        // lets validarFiltro take the path that requires a period.
        if (value != null && value.trim().equals("")) value = null;
        getCamposEspecificosPedidoVenda().mNroPedido = value;
        setRegistroDescricao(R.id.DialogPedidoControleEntregaFiltros_tvNroPedido, value);
    }

    /**
     * Copies every view value into the query object, then notifies the listener only if all the
     * copies succeeded; any exception is shown and the listener is skipped.
     */
    protected void setFiltro() {
        try {
	    if(getPrioridadeFromView() != null) {
                getPedidoConsultaDB().setpPrioridade(getPrioridadeFromView().ordinal());
            } else
                getPedidoConsultaDB().setpPrioridade(-1);
            getPedidoConsultaDB().setpPeriodo(getPeriodoFromView().ordinal());
	    // These ids come through the overridden getRegistroId, so an empty lookup field is stored
	    // as 0, not null.
	    getPedidoConsultaDB().setpCadastroId(getRegistroId(R.id.DialogPedidoControleEntregaFiltros_tvCadastro));
            getPedidoConsultaDB().setpEmpresaId(getRegistroId(R.id.DialogPedidoControleEntregaFiltros_tvEmpresa));
            getPedidoConsultaDB().setpNroPedido(getNroPedido());
            getPedidoConsultaDB().setpPeriodoInicial(getRegistroDate(R.id.DialogPedidoControleEntregaFiltros_tvDataIni));
            getPedidoConsultaDB().setpPeriodoFinal(getRegistroDate(R.id.DialogPedidoControleEntregaFiltros_tvDataFin));
            getPedidoConsultaDB().setpTipoEntrega(getRegistroId(R.id.DialogPedidoControleEntregaFiltros_tvEntrega));
            getPedidoConsultaDB().setpTransportadoraId(getRegistroId(R.id.DialogPedidoControleEntregaFiltros_tvTransportadora));
            getPedidoConsultaDB().setpOrdenacao(getOrdenacaoFromView().ordinal());

	    if (mListener != null) {
		mListener.onSetFiltro();
	    }

	} catch (Exception e) {
	    MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
	}
    }

    protected void onSetCamposEspecificos() {
    }
    /**
     * A viewId of 0 gives null. Otherwise an empty field's null id is reported as 0, so callers
     * get 0 for empty lookups.
     */
    @Override protected Integer getRegistroId(int viewId) {
        if (viewId == 0) return null;
        Integer id = super.getRegistroId(viewId);
        return id == null ? 0: id;
    }

    /**
     * Checks run in this order: date order, company, then period length unless an order number is
     * set. Company is read through super.getRegistroId so that an empty field stays null and
     * reaches the company check, whereas the overridden method would return 0.
     */
    @Override public void validarFiltro() throws Exception {
        Integer empresaId = super.getRegistroId(R.id.DialogPedidoControleEntregaFiltros_tvEmpresa);
        Integer cadastroId = getRegistroId(R.id.DialogPedidoControleEntregaFiltros_tvCadastro);
        Date periodoIni = getRegistroDate(R.id.DialogPedidoControleEntregaFiltros_tvDataIni);
        Date periodoFin = getRegistroDate(R.id.DialogPedidoControleEntregaFiltros_tvDataFin);

        if(periodoIni != null && periodoFin != null) {
            if(periodoIni.getTime() > periodoFin.getTime())
            throw new ExceptionRes(R.string.data_inicial_superior_data_final);
        }

        if (empresaId == null ) {
            throw new ExceptionRes(R.string.indicar_empresa_para_consultar);
        }

        // With no order number, both dates are required, and the span is capped at 10 days without
        // a customer or 60 days with one.
        if (getNroPedido() == null) {
            if(periodoIni == null || periodoFin == null)
                throw new ExceptionRes(R.string.indicar_periodo_para_consultar);

            // DAYS.convert truncates the milliseconds. A span of 10 days and 23 hours counts as 10
            // and passes, while a start 14 days before the end counts as 14 and fails without a
            // customer.
            long dias = TimeUnit.DAYS.convert(periodoFin.getTime() - periodoIni.getTime(), TimeUnit.MILLISECONDS);
            // An empty customer reads as 0 because of the overridden getRegistroId, so both null
            // and 0 mean no customer.
            if(cadastroId == null || cadastroId == 0){
                if (dias > 10)
                    throw new ExceptionRes(R.string.indicar_periodo_10_dias_para_consultar);
            }
            else if (dias > 60)
                throw new ExceptionRes(R.string.indicar_periodo_60_dias_para_consultar);
        }
    }

    public boolean isSearchViewVisible() {
	return false;
    }

    @Override
    protected void limparFiltro() {
        super.limparFiltro();
        getCampos().clear();
        try {
            setEmpresaPadrao();
            setDataFiltro();
	    setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvCadastro), 0);
            setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvEntrega), 0);
            setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvTransportadora), 0);
            ((Spinner) findViewById(R.id.DialogPedidoControleEntregaFiltros_spPrioridade)).setSelection(((Spinner) findViewById(R.id.DialogPedidoControleEntregaFiltros_spPrioridade)).getCount() - 1);
            setNroPedido(null);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "limparFiltro", e);
        }
    }

    /**
     * Gives the base class the descriptor table defined at the top of the class.
     */
    protected Campo[] onGetCamposComum() {
        return CAMPOS_COMUM;
    }

    /**
     * Fills the company row from the parameters, setting both the shown name and the id used by
     * getRegistroId.
     */
    protected void setEmpresaPadrao() {
        setRegistroDescricao(R.id.DialogPedidoControleEntregaFiltros_tvEmpresa, Parametros.getInstace().getEmpresaFantasia());
        setRegistroId(R.id.DialogPedidoControleEntregaFiltros_tvEmpresa, Parametros.getInstace().getEmpresaInteger());
    }

    /**
     * Sets the start to 10 days before the current date and the end to the current date; errors
     * are shown as messages.
     */
    protected void setDataFiltro() {
	try {
	    setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvDataIni), FuncoesUteis.getDateRetroativo(10));
	    setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvDataFin), FuncoesUteis.getCurrentDate());
	} catch (Exception e) {
	    MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
	}
    }

    /**
     * The base handler runs first, then this class handles its own rows. The delivery-type lookup
     * is limited to the query's delivery-type kind, converted from its stored ordinal. Results
     * from the entrega, carrier and customer lookups come back through OnResult, matched by these
     * row ids.
     */
    @Override public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()) {
            case R.id.DialogPedidoControleEntregaFiltros_lyDataFim:
                showPesquisa(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvDataFin));
                break;

            case R.id.DialogPedidoControleEntregaFiltros_lyDataIni:
                showPesquisa(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvDataIni));
                break;

            case R.id.DialogPedidoControleEntregaFiltros_lyEmpresa:
                // The company lookup is filtered to active records flagged with chk_empresa = 'S'.
                showPesquisa(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvEmpresa), "status = " + TiposCadastro.CadastroStatus.ATIVO.ordinal() + " and chk_empresa = 'S' ", false);
                break;

            case R.id.DialogPedidoControleEntregaFiltros_lyNroPedido:
                showNroPedidoDialog();
                break;

            case R.id.DialogPedidoControleEntregaFiltros_lyEntrega:
                ConsultaView.ConsultaTipoEntrega(v, getActivity(), TiposPedido.ControleEntregaTipo.values()[getPedidoConsultaDB().getpTipoEntregaTipo()], this);
                break;
            case R.id.DialogPedidoControleEntregaFiltros_lyTransportadora:
                ConsultaView.ConsultaTransportadora(v, getActivity(), this);
                break;
            case R.id.DialogPedidoControleEntregaFiltros_lyCadastro:
                ConsultaView.ConsultaCliente(v, getActivity(), this);
                break;
            case R.id.DialogPedidoControleEntregaFiltros_lyPeriodo:
                // Tapping the period row forwards the click to its spinner so the spinner opens.
                findViewById(R.id.DialogPedidoControleEntregaFiltros_spPeriodo).performClick();
                break;
        }
    }

    /**
     * Builds an input dialog by hand: a vertical layout padded 22 dp on each side, for example 44
     * px at density 2.0. It holds an EditText with a transparent background and a 2 dp coloured
     * line below it that acts as an underline.
     */
    private void showNroPedidoDialog() {
	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	builder.setTitle(R.string.nro_do_pedido);

	LinearLayout layout = new LinearLayout(getActivity());
	layout.setOrientation(LinearLayout.VERTICAL);

	int pixeldp = (int) (22 * getActivity().getResources().getDisplayMetrics().density);
	layout.setPadding(pixeldp, 3, pixeldp, 0);

	final EditText input = new EditText(getActivity());
	input.setHint("Digite o número do pedido");
	input.setInputType(InputType.TYPE_CLASS_TEXT);

	GradientDrawable sd = new GradientDrawable();
	sd.setColor(0);
	sd.setStroke(0, 0);
	input.setBackground(sd);

	View view = new View(getActivity());

	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.MATCH_PARENT,
		(int) (2 * getActivity().getResources().getDisplayMetrics().density)
	);
	view.setLayoutParams(lp);
	view.setBackgroundColor(Color.parseColor("#113dae"));

	layout.addView(input);
	layout.addView(view);

	// Pre-fills the current order number and puts the cursor at the end of the text.
	if (getNroPedido() != null) {
	    input.setText(getNroPedido());
	    input.setSelection(input.getText().length());
	}

	builder.setView(layout);
	builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
		// The text goes through setNroPedido, so a blank entry clears the filter. Cancel leaves
		// the stored value unchanged.
		setNroPedido(input.getText().toString());
	    }
	});

	builder.setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int i) {
		dialog.cancel();
	    }
	});

	builder.show();
	// The focus request comes after show, once the dialog's views are attached.
	input.requestFocus();
    }

    /**
     * Receives picker results and casts the object to an Integer id. A failed cast or store is
     * caught and shown as an error; view ids other than these three rows are ignored.
     */
    public void OnResult(Object object, Integer viewId) {
        if (viewId == R.id.DialogPedidoControleEntregaFiltros_lyCadastro) {
            try {
                setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvCadastro), (Integer) object);
            } catch (Exception e) {
                MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            }
        }
        else if (viewId == R.id.DialogPedidoControleEntregaFiltros_lyEntrega) {
            try {
                setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvEntrega), (Integer) object);
            } catch (Exception e) {
                MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            }
        }
        else if (viewId == R.id.DialogPedidoControleEntregaFiltros_lyTransportadora) {
            try {
                setCampoValor(getCampoByID(R.id.DialogPedidoControleEntregaFiltros_tvTransportadora), (Integer) object);
            } catch (Exception e) {
                MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            }
        }
    }

    /**
     * mConsulta is the query passed to the constructor, so this cast holds for objects built
     * through this constructor.
     */
    private PedidoControleEntregaConsultaServidor getPedidoConsultaDB() {
        return (PedidoControleEntregaConsultaServidor) mConsulta;
    }
    
    /**
     * Casts back to the object given to the base class in the constructor.
     */
    private CamposEspecificosPedidoVenda getCamposEspecificosPedidoVenda() {
	return (CamposEspecificosPedidoVenda) getCampos().getCamposEspecificos();
    }

    /**
     * Holds the free-text order number, which has no Campo of its own.
     */
    private static class CamposEspecificosPedidoVenda extends CamposEspecificos {
        private String mNroPedido;
    }
}
