/*
 * Builds the filter dialog for the order conferencing query and moves filter values between its
 * views and a PedidoConferenciaConsultaServidor. loadFiltro copies the query's current values into
 * the views. The user edits lookup fields, spinners, dates and an order number typed into a small
 * pop-up. setFiltro copies the views back into the query and notifies the listener. validarFiltro
 * enforces the required fields and date-span limits, and limparFiltro restores defaults taken from
 * Parametros and the logged-in user.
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
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.replicador.consulta.PedidoConferenciaConsultaServidor;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.ExceptionRes;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.PedidoConsultaDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.dialog.FiltrosDialog;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.view.ConsultaView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Lookup rows open searches and report back through OnResult, while the period and status rows
 * just open their spinners; the order number lives in CamposEspecificosPedidoVenda rather than in
 * a view.
 */
public class PedidoConferenciaFiltrosDialog extends FiltrosDialog implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * Shared field table handed to the base class through onGetCamposComum; getCampoByID later
     * finds entries by the view id in each element. The period spinner's entry has empty strings,
     * and the two date entries pass an extra true flag.
     */
    private static FiltrosDialog.Campo[] CAMPOS_COMUM = new FiltrosDialog.Campo[]{
            new FiltrosDialog.Campo(R.id.DialogPedidoConferenciaFiltros_tvEmpresa, R.string.Empresa, "cadastro", "fantasia"),
            new FiltrosDialog.Campo(R.id.DialogPedidoConferenciaFiltros_tvTipoPedido, R.string.Tipo_Pedido, "tipo_pedido", "descricao"),
            new FiltrosDialog.Campo(R.id.DialogPedidoConferenciaFiltros_tvCadastro, R.string.Cadastro, "cadastro", "fantasia"),
            new FiltrosDialog.Campo(R.id.DialogPedidoConferenciaFiltros_tvVendedor, R.string.Vendedor, "cadastro", "fantasia"),
            new FiltrosDialog.Campo(R.id.DialogPedidoConferenciaFiltros_spPeriodo, R.string.Periodo, "", ""),
            new FiltrosDialog.Campo(R.id.DialogPedidoConferenciaFiltros_tvDataFin, R.string.DataFim, "", "", true),
            new FiltrosDialog.Campo(R.id.DialogPedidoConferenciaFiltros_tvDataIni, R.string.DataInicial, "", "", true),
            new FiltrosDialog.Campo(R.id.DialogPedidoConferenciaFiltros_spStatus, R.string.StatusDoPedido, "pedido", "status")
    };

    public enum StatusPedido {
        DIGITACAO(TiposComum.PedidoStatus.DIGITACAO, R.string.Digitacao),
        ABERTO(TiposComum.PedidoStatus.ABERTO, R.string.Aberto),
        BAIXADO(TiposComum.PedidoStatus.BAIXADO, R.string.Baixado),
        FATURADO(TiposComum.PedidoStatus.FATURADO, R.string.Faturado),
        TODOS(null, R.string.Escolher);

        private TiposComum.PedidoStatus mPedidoStatus;
        private int mValue;

        StatusPedido(TiposComum.PedidoStatus pedidoStatus, int pValue) {
            this.mPedidoStatus = pedidoStatus;
            this.mValue = pValue;
        }

        /**
         * Resolves the string resource on every call, so the label follows the current locale;
         * getPedidoStatusFromView matches the selected item against this text.
         */
        public String getValue() {
            return ApplicationContext.get().getString(mValue);
        }

        public TiposComum.PedidoStatus getPedidoStatus() {
            return this.mPedidoStatus;
        }

        /**
         * The spinner adapter displays items through toString, so the label shown matches getValue
         * exactly; that is what lets getPedidoStatusFromView find the enum again by comparing
         * text.
         */
        @Override
        public String toString() {
            return getValue();
        }
    }

    private Spinner mSpPeriodo;
    private Spinner mSpStatus;
    private ArrayAdapter<StatusPedido> mAdapterStatus;
    private ArrayAdapter<PedidoConsultaDB.PeriodoTipo> mAdapterPeriodo;

    /**
     * Passes a fresh CamposEspecificosPedidoVenda to the base class;
     * getCamposEspecificosPedidoVenda later casts back to that type, so the two must stay in step.
     */
    public PedidoConferenciaFiltrosDialog(Activity activity, FiltrosDialog.FiltrosDialogListener pListener, PedidoConferenciaConsultaServidor pPedidoConferenciaConsultaServidor, View pPai) {
        super(activity, pListener, pPedidoConferenciaConsultaServidor, pPai, R.layout.dialog_pedido_conferencia_filtros, new CamposEspecificosPedidoVenda());

        // Both spinner fields must be assigned before setAdapterPeriodo and setAdapterStatus run,
        // because those methods install adapters on them.
        mSpPeriodo = (Spinner)  findViewById(R.id.DialogPedidoConferenciaFiltros_spPeriodo);
        mSpStatus = (Spinner) findViewById(R.id.DialogPedidoConferenciaFiltros_spStatus);

        // First enablement of the company row comes from the multi-company flag alone; loadFiltro
        // recomputes it with an extra condition.
        findViewById(R.id.DialogPedidoConferenciaFiltros_lyEmpresa).setEnabled(Parametros.getInstace().getMultiEmpresa());

        // Each clickable row is routed to this class's onClick.
        findViewById(R.id.DialogPedidoConferenciaFiltros_lyEmpresa).setOnClickListener(this);
        findViewById(R.id.DialogPedidoConferenciaFiltros_lyTipoPedido).setOnClickListener(this);
        findViewById(R.id.DialogPedidoConferenciaFiltros_lyCadastro).setOnClickListener(this);
        findViewById(R.id.DialogPedidoConferenciaFiltros_lyVendedor).setOnClickListener(this);
        findViewById(R.id.DialogPedidoConferenciaFiltros_lyNroPedido).setOnClickListener(this);
        findViewById(R.id.DialogPedidoConferenciaFiltros_lyPeriodo).setOnClickListener(this);
        findViewById(R.id.DialogPedidoConferenciaFiltros_lyDataIni).setOnClickListener(this);
        findViewById(R.id.DialogPedidoConferenciaFiltros_lyDataFim).setOnClickListener(this);
        findViewById(R.id.DialogPedidoConferenciaFiltros_lyStatus).setOnClickListener(this);

        // Adapters go in before loadFiltro, because loadFiltro selects spinner positions by
        // ordinal and uses the status spinner's item count. On an empty spinner, getCount() - 1
        // would be -1.
        setAdapterPeriodo();
        setAdapterStatus();
        loadFiltro();
    }

    /**
     * Lists every PeriodoTipo value in declaration order and binds the chosen position two-way to
     * the query's Periodo property. Both loadFiltro and the binding therefore rely on spinner
     * position equalling the PeriodoTipo ordinal.
     */
    private void setAdapterPeriodo() {
        mAdapterPeriodo = new ArrayAdapter<PedidoConsultaDB.PeriodoTipo>(getActivity(), R.layout.pedido_venda_periodo_spinner_layout, R.id.PedidoVendaPeriodo_Text, PedidoConsultaDB.PeriodoTipo.values()) {
            // Returning false here, while isEnabled returns true for every position, still leaves
            // all periods selectable.
            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            public boolean isEnabled(int position) {
                return true;
            }

            // Reuses the recycled row when one is given and otherwise inflates the status row
            // layout. Only its text view is filled, from the PeriodoTipo at the same position.
            @Override
            public View getDropDownView(int position, View row, ViewGroup parent) {

                if (row == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    row = inflater.inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }

                TextView text = row.findViewById(R.id.PedidoVendaStatus_Text);

                text.setText(PedidoConsultaDB.PeriodoTipo.values()[position].toString());

                return row;
            }
        };

        mAdapterPeriodo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpPeriodo.setAdapter(mAdapterPeriodo);

        // Two-way binding means spinner moves update the query's Periodo and property changes move
        // the spinner, without waiting for setFiltro.
        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpPeriodo), getPedidoConsultaDB(), "Periodo", BindingMode.TWO_WAY);
    }

    private void setAdapterStatus() {
        mAdapterStatus = new ArrayAdapter<StatusPedido>(getActivity(), R.layout.pedido_venda_status_spinner_layout, R.id.PedidoVendaStatus_Text, StatusPedido.values()) {
            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(int position, View row, ViewGroup parent) {

                if(row == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    row = inflater.inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }

                LinearLayout ly = row.findViewById(R.id.PedidoVendaStatus_CorStatus);
                TextView text = row.findViewById(R.id.PedidoVendaStatus_Text);

                switch (position) {
                    case 0:
                        ly.setAlpha(1);
                        ly.setBackgroundColor(getIconColor(TiposComum.PedidoStatus.DIGITACAO));
                        text.setText(StatusPedido.DIGITACAO.toString());
                        break;
                    case 1:
                        ly.setAlpha(1);
                        ly.setBackgroundColor(getIconColor(TiposComum.PedidoStatus.ABERTO));
                        text.setText(StatusPedido.ABERTO.toString());
                        break;
                    case 2:
                        ly.setAlpha(1);
                        ly.setBackgroundColor(getIconColor(TiposComum.PedidoStatus.BAIXADO));
                        text.setText(StatusPedido.BAIXADO.toString());
                        break;
                    case 3:
                        ly.setAlpha(1);
                        ly.setBackgroundColor(getIconColor(TiposComum.PedidoStatus.FATURADO));
                        text.setText(StatusPedido.FATURADO.toString());
                        break;
                    case 4:
                        ly.setAlpha(0);
                        text.setText(R.string.Todos);
                        break;
                }

                return row;
            }
        };

        mAdapterStatus.setDropDownViewResource(R.layout.pedido_venda_status_spinner_layout);

        mSpStatus.setAdapter(mAdapterStatus);

        // Position-based binding, so the PedidoStatus property and the spinner position must use
        // the same numbering as the enum order above.
        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpStatus), getPedidoConsultaDB(), "PedidoStatus", BindingMode.TWO_WAY);

        mSpStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position != (mSpStatus.getCount() - 1)) {
                    mSpStatus.setAlpha(1);
                } else {
                    mSpStatus.setAlpha((float) 0.5);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Finds the StatusPedido whose localized label equals the selected item's text. Example: with
     * ABERTO selected, its toString gives the Aberto string, which equals ABERTO.getValue(), so
     * ABERTO is returned. Returns null if the spinner field is null or no label matches; with
     * duplicate labels the first declared wins.
     */
    private PedidoConferenciaFiltrosDialog.StatusPedido getPedidoStatusFromView() {
        for(int i = 0; i < StatusPedido.values().length; i++) {
            if( mSpStatus != null) {
                if (StatusPedido.values()[i].getValue().equals(mSpStatus.getSelectedItem().toString())) {
                    return StatusPedido.values()[i];
                }
            }
        }

        return null;
    }

    /**
     * Same text-matching lookup as for status, but compares PeriodoTipo.toString() values; returns
     * null if the spinner field is null or nothing matches.
     */
    private PedidoConsultaDB.PeriodoTipo getPeriodoFromView() {
        for(int i = 0; i < PedidoConsultaDB.PeriodoTipo.values().length; i++) {
            if( mSpPeriodo != null) {
                if (PedidoConsultaDB.PeriodoTipo.values()[i].toString().equals(mSpPeriodo.getSelectedItem().toString())) {
                    return PedidoConsultaDB.PeriodoTipo.values()[i];
                }
            }
        }

        return null;
    }

    /**
     * Reads the theme color attribute for the given status from the context's styled attributes;
     * getColor falls back to 0 when the attribute holds no color.
     */
    private int getIconColor(TiposComum.PedidoStatus pStatus) {

        TypedArray a = null; int value = 0;

        switch (pStatus) {
            case DIGITACAO:
                a = getContext().obtainStyledAttributes(new TypedValue().data, new int[] {R.attr.PedidoStatusDigitacaoColor});
                value = a.getColor(0, 0);
                break;
            case ABERTO:
                a = getContext().obtainStyledAttributes(new TypedValue().data, new int[] {R.attr.PedidoStatusAbertoColor});
                value = a.getColor(0, 0);
                break;
            case BAIXADO:
                a = getContext().obtainStyledAttributes(new TypedValue().data, new int[] {R.attr.PedidoStatusBaixadoColor});
                value = a.getColor(0, 0);
                break;
            case FATURADO:
                a = getContext().obtainStyledAttributes(new TypedValue().data, new int[] {R.attr.PedidoStatusFaturadoColor});
                value = a.getColor(0, 0);
                break;
            case CANCELADO:
                a = getContext().obtainStyledAttributes(new TypedValue().data, new int[] {R.attr.PedidoStatusCanceladoColor});
                value = a.getColor(0, 0);
                break;
        }

        // The TypedArray has to be recycled after its color is read so the framework can reuse it;
        // a status with no case above leaves it null.
        a.recycle();

        return value;
    }

    /**
     * Runs the base load first, then pushes the query's stored values into every view. Any failure
     * is shown to the user as an error message rather than thrown.
     */
    @Override
    protected void loadFiltro() {
        super.loadFiltro();

        try {

            if (getPedidoConsultaDB().getPedidoStatus() == null) {
                ((Spinner) findViewById(R.id.DialogPedidoConferenciaFiltros_spStatus)).setSelection(((Spinner) findViewById(R.id.DialogPedidoConferenciaFiltros_spStatus)).getCount() - 1);
            } else {
                ((Spinner) findViewById(R.id.DialogPedidoConferenciaFiltros_spStatus)).setSelection(getPedidoConsultaDB().getPedidoStatus().ordinal());
            }

            ((Spinner) findViewById(R.id.DialogPedidoConferenciaFiltros_spPeriodo)).setSelection(getPedidoConsultaDB().getPeriodo().ordinal());

            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvCadastro), getPedidoConsultaDB().getCadastroInteger());
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvEmpresa), getPedidoConsultaDB().getEmpresaInteger());
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvTipoPedido), getPedidoConsultaDB().getTipoPedidoInteger());

            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvVendedor), getPedidoConsultaDB().getVendedorInteger());
            // The salesperson row is editable only when sales visibility has no seller control, or
            // when the current user holds the seller-clients module permission.
            findViewById(R.id.DialogPedidoConferenciaFiltros_lyVendedor).setEnabled(Parametros.getInstace().getVendedorVisualizaVendas() == ParametrosTipos.VisualizacaoVendasVendedorTipo.SEM_CONTROLE || ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorClientes));

            // The company row is editable with multi-company on, or when no default company is
            // configured; it is dimmed to half opacity when locked.
            findViewById(R.id.DialogPedidoConferenciaFiltros_lyEmpresa).setEnabled(Parametros.getInstace().getMultiEmpresa() || Parametros.getInstace().getEmpresaInteger() == null);
            findViewById(R.id.DialogPedidoConferenciaFiltros_tvEmpresa).setAlpha(findViewById(R.id.DialogPedidoConferenciaFiltros_lyEmpresa).isEnabled() ? 1 : (float) 0.5);

            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvDataFin), getPedidoConsultaDB().getDataFim());
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvDataIni), getPedidoConsultaDB().getDataIni());

            // Goes through setNroPedido, so a blank stored number becomes null and the description
            // view is refreshed at the same time.
            setNroPedido(getPedidoConsultaDB().getNroPedido());

        }catch (Exception ex) {
            MensagemView.show(this.getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * The order number has no backing view value and is read from the dialog-specific fields
     * object.
     */
    private String getNroPedido() {
        return getCamposEspecificosPedidoVenda().mNroPedido;
    }

    /**
     * Trims only for the blank test: "   " becomes null, but " 12 " is stored untrimmed. Null
     * matters because validarFiltro requires a date range only when there is no order number.
     */
    private void setNroPedido(String pNro) {
        if (pNro != null && pNro.trim().equals(""))
            pNro = null;

        getCamposEspecificosPedidoVenda().mNroPedido = pNro;

        setRegistroDescricao(R.id.DialogPedidoConferenciaFiltros_tvNroPedido, pNro);
    }

    /**
     * Copies every view value into the query object, then calls the listener's onSetFiltro if one
     * is set. An exception stops the copy part-way and is shown as an error, and the listener is
     * then not notified.
     */
    protected void setFiltro() {
        try {

            if (getPedidoStatusFromView().getPedidoStatus() != null) {
                getPedidoConsultaDB().setPedidoStatus(getPedidoStatusFromView().getPedidoStatus());
            }else {
                getPedidoConsultaDB().setPedidoStatus(null);
            }

            // May store null if the spinner's text matches no PeriodoTipo.
            getPedidoConsultaDB().setPeriodo(getPeriodoFromView());

            getPedidoConsultaDB().setCadastroInteger(getRegistroId(R.id.DialogPedidoConferenciaFiltros_tvCadastro));
            getPedidoConsultaDB().setEmpresaInteger(getRegistroId(R.id.DialogPedidoConferenciaFiltros_tvEmpresa));
            getPedidoConsultaDB().setTipoPedidoInteger(getRegistroId(R.id.DialogPedidoConferenciaFiltros_tvTipoPedido));
            getPedidoConsultaDB().setVendedorInteger(getRegistroId(R.id.DialogPedidoConferenciaFiltros_tvVendedor));

            getPedidoConsultaDB().setNroPedido(getNroPedido());

            getPedidoConsultaDB().setDataIni(getRegistroDate(R.id.DialogPedidoConferenciaFiltros_tvDataIni));
            getPedidoConsultaDB().setDataFim(getRegistroDate(R.id.DialogPedidoConferenciaFiltros_tvDataFin));

            if (mListener != null)
                mListener.onSetFiltro();

        }catch (Exception ex) {
            MensagemView.show(this.getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Checks run in order and the first failure throws an ExceptionRes with its message resource.
     * Date order comes first, then the company and order type, which are mandatory.
     */
    @Override
    public void validarFiltro() throws Exception {

        Integer idEmpresa = getRegistroId(R.id.DialogPedidoConferenciaFiltros_tvEmpresa);
        Integer idTipoPedido = getRegistroId(R.id.DialogPedidoConferenciaFiltros_tvTipoPedido);
        Integer idCadastro = getRegistroId(R.id.DialogPedidoConferenciaFiltros_tvCadastro);
        Date dataIni = getRegistroDate(R.id.DialogPedidoConferenciaFiltros_tvDataIni);
        Date dataFim = getRegistroDate(R.id.DialogPedidoConferenciaFiltros_tvDataFin);

        // Date order is checked whenever both dates exist, even if an order number makes the range
        // itself optional.
        if (dataIni != null && dataFim != null) {
            if (dataIni.getTime() > dataFim.getTime())
                throw new ExceptionRes(R.string.data_inicial_superior_data_final);
        }

        if (idEmpresa == null)
            throw new ExceptionRes(R.string.indicar_empresa_para_consultar);

        if (idTipoPedido == null)
            throw new ExceptionRes(R.string.indicar_tipo_pedido_para_consultar);

        // Without an order number both dates are required and the span is capped. With one, the
        // span is never checked.
        if(getNroPedido() == null) {
            if (dataIni == null || dataFim == null) {
                throw new ExceptionRes(R.string.indicar_periodo_para_consultar);
            }

            // TimeUnit truncates to whole days. A start at 00:00 and an end 10 days and 23 hours
            // later gives 10, which passes the 10-day cap; one hour more gives 11 and fails.
            long ndias = TimeUnit.DAYS.convert(dataFim.getTime() - dataIni.getTime(), TimeUnit.MILLISECONDS);

            // Choosing a specific customer or supplier widens the allowed span from 10 to 60 days.
            if (idCadastro == null) {
                if (ndias > 10) {
                    throw new ExceptionRes(R.string.indicar_periodo_10_dias_para_consultar);
                }
            } else {
                if (ndias > 60) {
                    throw new ExceptionRes(R.string.indicar_periodo_60_dias_para_consultar);
                }
            }
        }
    }

    /**
     * Resets everything to defaults after the base reset. Failures inside the try are only logged,
     * never shown.
     */
    @Override
    protected void limparFiltro() {
        super.limparFiltro();

        // Clears the base class's field collection before the defaults are written back.
        getCampos().clear();

        try{
            getPedidoConsultaDB().setPedidoStatus(null);

            ((Spinner)findViewById(R.id.DialogPedidoConferenciaFiltros_spStatus)).setSelection(StatusPedido.TODOS.ordinal());

            setEmpresaPadrao();
            setTipoPedidoPadrao();
            setDataFiltro();
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvCadastro), 0);
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvVendedor), 0);
            // With any seller visibility control active, the salesperson filter is forced to the
            // logged-in user's employee id; otherwise it stays at 0.
            if (Parametros.getInstace().getVendedorVisualizaVendas() != ParametrosTipos.VisualizacaoVendasVendedorTipo.SEM_CONTROLE)
                setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvVendedor), ControleAcesso.getInstance().getUser_current().getFk_funcionario());
            else
                setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvVendedor), 0);

            setNroPedido(null);

        } catch (Exception e) {
            // The exception is logged under this class's simple name and not shown to the user.
            Log.e(getClass().getSimpleName(), "limparFiltro", e);
        }

        // Defaults are applied again outside the try, so company, order type and dates are reset
        // even if a step above threw part-way.
        setEmpresaPadrao();
        setTipoPedidoPadrao();
        setDataFiltro();
    }

    /**
     * The base handler runs first, then the row id picks the action.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            case R.id.DialogPedidoConferenciaFiltros_lyEmpresa:
                // The company search is limited to active records marked as companies; the status
                // is written into the condition as the ATIVO ordinal.
                showPesquisa(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvEmpresa), "status = " + TiposCadastro.CadastroStatus.ATIVO.ordinal() + " and chk_empresa = 'S' ", false);
                break;
            case R.id.DialogPedidoConferenciaFiltros_lyTipoPedido:
                showPesquisa(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvTipoPedido), "", false);
                break;
            case R.id.DialogPedidoConferenciaFiltros_lyCadastro:
                // Customer/supplier and salesperson lookups report back through OnResult with this
                // row's id, which is why OnResult switches on the layout ids.
                ConsultaView.ConsultaClienteFornecedor(view, this.getActivity(), this);
                break;
            case R.id.DialogPedidoConferenciaFiltros_lyVendedor:
                ConsultaView.ConsultaVendedor(view, this.getActivity(), this);
                break;
            case R.id.DialogPedidoConferenciaFiltros_lyNroPedido:
                showNroPedidoDialog();
                break;
            case R.id.DialogPedidoConferenciaFiltros_lyPeriodo:
                // The period and status rows just open their spinners, so a tap anywhere on the
                // row behaves like a tap on the spinner.
                findViewById(R.id.DialogPedidoConferenciaFiltros_spPeriodo).performClick();
                break;
            case R.id.DialogPedidoConferenciaFiltros_lyDataIni:
                showPesquisa(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvDataIni));
                break;
            case R.id.DialogPedidoConferenciaFiltros_lyDataFim:
                showPesquisa(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvDataFin));
                break;
            case R.id.DialogPedidoConferenciaFiltros_lyStatus:
                findViewById(R.id.DialogPedidoConferenciaFiltros_spStatus).performClick();
                break;
        }
    }

    /**
     * Shows a pop-up with one text field for the order number, prefilled with the current value.
     * OK stores the text through setNroPedido, where blank becomes null; Cancel leaves the value
     * unchanged.
     */
    private void showNroPedidoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.nro_do_pedido);

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // 22 dp converted to pixels, for example 44 px at density 2.0; the top padding of 3 is raw
        // pixels.
        int padding = (int) (22 * getActivity().getResources().getDisplayMetrics().density);
        linearLayout.setPadding(padding, 3, padding, 0);

        final EditText input = new EditText(getActivity());
        input.setHint("Digite o número do pedido");
        input.setInputType(InputType.TYPE_CLASS_TEXT);

        // A transparent background replaces the field's default one, and the 2 dp colored view
        // added below draws the underline instead.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(0x00000000);
        gd.setStroke(0, 0x00000000);
        input.setBackground(gd);

        View line = new View(getActivity());
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (2 * getActivity().getResources().getDisplayMetrics().density));
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(Color.parseColor("#113dae"));

        linearLayout.addView(input);
        linearLayout.addView(line);

        // The cursor is placed after the prefilled text so the user can append or delete from the
        // end.
        if (getNroPedido() != null) {
            input.setText(getNroPedido());
            input.setSelection(input.getText().length());
        }

        builder.setView(linearLayout);

        builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String m_Text = input.getText().toString();
                // Input type is plain text, so any characters are accepted and stored as typed,
                // apart from the blank-to-null rule.
                setNroPedido(m_Text);
            }
        });
        builder.setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();

        // Focus is requested after show, once the field is attached to the displayed dialog.
        input.requestFocus();
    }

    /**
     * The cast relies on the CamposEspecificosPedidoVenda instance the constructor passes to the
     * base class.
     */
    private PedidoConferenciaFiltrosDialog.CamposEspecificosPedidoVenda getCamposEspecificosPedidoVenda() {
        return ((PedidoConferenciaFiltrosDialog.CamposEspecificosPedidoVenda)getCampos().getCamposEspecificos());
    }

    /**
     * The cast succeeds only while mConsulta holds a PedidoConferenciaConsultaServidor, the type
     * the constructor takes.
     */
    private PedidoConferenciaConsultaServidor getPedidoConsultaDB() {
        return ((PedidoConferenciaConsultaServidor)mConsulta);
    }

    protected void onSetCamposEspecificos() { }

    protected FiltrosDialog.Campo[] onGetCamposComum() { return CAMPOS_COMUM; }

    /**
     * Dialog-specific state kept alongside the common fields; its only field is the order number,
     * which has no backing lookup view.
     */
    private static class CamposEspecificosPedidoVenda extends CamposEspecificos {

        private String mNroPedido;

        public CamposEspecificosPedidoVenda() {  }
    }

    public boolean isSearchViewVisible() {
        return false;
    }

    /**
     * Fills the company field with the configured default's name and id; when no default company
     * exists, loadFiltro leaves the row editable.
     */
    protected void setEmpresaPadrao() {
        setRegistroDescricao(R.id.DialogPedidoConferenciaFiltros_tvEmpresa, Parametros.getInstace().getEmpresaFantasia());
        setRegistroId(R.id.DialogPedidoConferenciaFiltros_tvEmpresa, Parametros.getInstace().getEmpresaInteger());
    }

    protected void setTipoPedidoPadrao() {
        setRegistroDescricao(R.id.DialogPedidoConferenciaFiltros_tvTipoPedido, Parametros.getInstace().getTipoPedidoDescricao());
        setRegistroId(R.id.DialogPedidoConferenciaFiltros_tvTipoPedido, Parametros.getInstace().getTipoPedidoInteger());
    }

    /**
     * Sets the start from getDateRetroativo(10) and the end to the current date. Without a
     * customer chosen, validarFiltro accepts at most 10 whole days between the two.
     */
    protected void setDataFiltro() {
        try {
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvDataIni), FuncoesUteis.getDateRetroativo(10));
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvDataFin), FuncoesUteis.getCurrentDate());
        }catch (Exception ex) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Receives lookup results. pObject is cast to Integer and stored for the matching row, and
     * results for any other view id are ignored.
     */
    public void OnResult(Object pObject, Integer pIdView) {
        switch (pIdView) {
            case R.id.DialogPedidoConferenciaFiltros_lyCadastro:
                try {
                    setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvCadastro), (Integer) pObject);
                } catch (Exception e) {
                    MensagemView.show(this.getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }
                break;
            case R.id.DialogPedidoConferenciaFiltros_lyVendedor:
                try {
                    setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaFiltros_tvVendedor), (Integer) pObject);
                } catch (Exception e) {
                    MensagemView.show(this.getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }
                break;
        }
    }
}
