/*
 * Provides the filter dialog for sales-order queries, moving values in both directions between its
 * views and a PedidoVendaConsultaDB. The constructor wires row clicks, builds the period, status
 * and send-status spinners, binds each spinner's position to a query property through UiBinder,
 * and then runs loadFiltro to copy the query's current state into the views. The user picks a
 * query origin (device or server) through two image toggles; the chosen origin and the typed order
 * number live in a CamposEspecificosPedidoVenda held by the superclass's field set. setFiltro
 * writes the view state back into the query and notifies the listener, validarFiltro enforces date
 * order and the server-query limits, and limparFiltro restores the defaults.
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
import android.widget.ImageView;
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

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.sistema.BaseConsulta;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.PedidoConsultaDB;
import melbeTec.bd.pedido.PedidoConsultaDB.PedidoEnvioReduzido;
import melbeTec.bd.pedido.PedidoConsultaDB.PeriodoTipo;
import melbeTec.bd.pedido.PedidoConsultaDB.TipoConsultaOrigem;
import melbeTec.bd.pedido.PedidoVendaConsultaDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.dialog.FiltrosDialog;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.view.ConsultaView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class PedidoVendaFiltrosDialog extends FiltrosDialog implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * Common fields handed to the superclass through onGetCamposComum: view id, label, table and
     * column expression for each lookup. The Cadastro expression shows RAZAO_SOCIAL when FANTASIA
     * is an empty string and FANTASIA otherwise.
     */
    private static Campo[] CAMPOS_COMUM = new Campo[]{
            new Campo(R.id.DialogPedidoVendaFiltros_tvEmpresa, R.string.Empresa, "cadastro", "fantasia"),
            new Campo(R.id.DialogPedidoVendaFiltros_tvCadastro, R.string.Cadastro, "cadastro", "case FANTASIA when '' then RAZAO_SOCIAL else fantasia end "),
            new Campo(R.id.DialogPedidoVendaFiltros_tvVendedor, R.string.Vendedor, "cadastro", "fantasia"),
            new Campo(R.id.DialogPedidoVendaFiltros_spPeriodo, R.string.Periodo, "", ""),
            new Campo(R.id.DialogPedidoVendaFiltros_tvDataFin, R.string.DataFim, "", "", true),
            new Campo(R.id.DialogPedidoVendaFiltros_tvDataIni, R.string.DataInicial, "", "", true),
            new Campo(R.id.DialogPedidoVendaFiltros_spStatus, R.string.StatusDoPedido, "pedido", "status"),
            new Campo(R.id.DialogPedidoVendaFiltros_spStatusEnvio, R.string.EnvioStatus, "", ""),
    };
    /**
     * Field initializers run only after the superclass constructor returns, so these lookups see
     * whatever layout that constructor set up.
     */
    private Spinner mSpPeriodo = (Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spPeriodo);
    private Spinner mSpStatus = (Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spStatus);
    private Spinner mSpStatusEnvio = (Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spStatusEnvio);
    private ArrayAdapter<StatusPedido> mAdapterStatus;
    private ArrayAdapter<PeriodoTipo> mAdapterPeriodo;
    private ArrayAdapter<PedidoEnvioReduzido> mAdapterStatusEnvio;

    public PedidoVendaFiltrosDialog(Activity activity, FiltrosDialogListener listener,
                                    BaseConsulta consultaDB, View searchView) {
        // Each dialog gets a fresh CamposEspecificosPedidoVenda, which later holds the selected
        // origin and the order number.
        super(activity, listener, consultaDB, searchView, R.layout.dialog_pedido_venda_filtros, new CamposEspecificosPedidoVenda());

        // The company row is clickable only in multi-company mode. loadFiltro recomputes this
        // state with a different rule.
        findViewById(R.id.DialogPedidoVendaFiltros_lyEmpresa).setEnabled(Parametros.getInstace().getMultiEmpresa());
        findViewById(R.id.DialogPedidoVendaFiltros_lyEmpresa).setOnClickListener(this);
        findViewById(R.id.DialogPedidoVendaFiltros_lyCadastro).setOnClickListener(this);
        findViewById(R.id.DialogPedidoVendaFiltros_lyVendedor).setOnClickListener(this);
        findViewById(R.id.DialogPedidoVendaFiltros_lyNroPedido).setOnClickListener(this);
        findViewById(R.id.DialogPedidoVendaFiltros_lyPeriodo).setOnClickListener(this);
        findViewById(R.id.DialogPedidoVendaFiltros_lyDataIni).setOnClickListener(this);
        findViewById(R.id.DialogPedidoVendaFiltros_lyDataFim).setOnClickListener(this);
        findViewById(R.id.DialogPedidoVendaFiltros_lyStatus).setOnClickListener(this);
        findViewById(R.id.DialogPedidoVendaFiltros_lyStatusEnvio).setOnClickListener(this);

        // One shared listener serves both origin images. The clicked view's id selects the
        // matching ConsultaOrigem in setOrigemConsulta(int).
        View.OnClickListener synck_ClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrigemConsulta(v.getId());
            }
        };
        for (PedidoVendaFiltrosDialog.ConsultaOrigem origem : ConsultaOrigem.values())
            findViewById(origem.mViewId).setOnClickListener(synck_ClickListener);
        // The adapters must be installed before loadFiltro, because loadFiltro sets spinner
        // selections by position and reads their item counts.
        setAdapterPeriodo();
        setAdapterStatus();
        setAdapterStatusEnvio();
        loadFiltro();
        // The server-origin area is shown only when the user has the server order query
        // permission. Otherwise it is removed from the layout.
        findViewById(R.id.LyConsultaPedidoServidor).
                setVisibility(ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_ConsultaPedidoServidor) ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the send-status spinner with every PedidoEnvioReduzido constant in declaration order
     * and binds its position to the query's StatusEnvioReduzidoInteger property in both
     * directions.
     */
    private void setAdapterStatusEnvio() {
        mAdapterStatusEnvio = new ArrayAdapter<PedidoEnvioReduzido>(getActivity(),
                R.layout.pedido_venda_status_envio_spinner_layout, R.id.PedidoVendaStatusEnvio_Text,
                PedidoEnvioReduzido.values()) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.pedido_venda_status_envio_spinner_layout, null);
                }
                TextView tvText = (TextView) view.findViewById(R.id.PedidoVendaStatusEnvio_Text);
                switch (PedidoEnvioReduzido.values()[position]) {
                    case TODOS:
                        tvText.setText(R.string.Todos);
                        break;
                    case ENVIADO:
                        tvText.setText(PedidoEnvioReduzido.ENVIADO.toString());
                        break;
                    case PENDENTE:
                        tvText.setText(PedidoEnvioReduzido.PENDENTE.toString());
                        break;
                }
                return view;
            }
        };
        mAdapterStatusEnvio.setDropDownViewResource(R.layout.pedido_venda_status_envio_spinner_layout);
        mSpStatusEnvio.setAdapter(mAdapterStatusEnvio);
        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpStatusEnvio), getPedidoConsultaDB(), "StatusEnvioReduzidoInteger",
                BindingMode.TWO_WAY);
        mSpStatusEnvio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last item is drawn at half opacity to mark it as the neutral choice.
                // loadFiltro selects that same last position when the query has no send status.
                if (position != mSpStatusEnvio.getCount() - 1) {
                    mSpStatusEnvio.setAlpha(1.0f);
                } else {
                    mSpStatusEnvio.setAlpha(0.5f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fills the period spinner with every PeriodoTipo constant and binds its position to the
     * query's Periodo property. Because of this, spinner positions must line up with PeriodoTipo
     * ordinals.
     */
    private void setAdapterPeriodo() {
        mAdapterPeriodo = new ArrayAdapter<PeriodoTipo>(getActivity(),
                R.layout.pedido_venda_periodo_spinner_layout, R.id.PedidoVendaPeriodo_Text,
                PeriodoTipo.values()) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Dropdown rows reuse the order-status row layout and set only its text view;
                    // the colour strip in that layout is left untouched.
                    view = inflater.inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }
                TextView tvText = (TextView) view.findViewById(R.id.PedidoVendaStatus_Text);
                tvText.setText(PeriodoTipo.values()[position].toString());
                return view;
            }
        };
        mAdapterPeriodo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpPeriodo.setAdapter(mAdapterPeriodo);
        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpPeriodo), getPedidoConsultaDB(), "Periodo",
                BindingMode.TWO_WAY);
    }

    /**
     * Fills the status spinner with the six StatusPedido constants and binds its position to the
     * query's PedidoStatus property. Each dropdown row gets a colour strip from the theme for its
     * status.
     */
    private void setAdapterStatus() {
        mAdapterStatus = new ArrayAdapter<StatusPedido>(getActivity(),
                R.layout.pedido_venda_status_spinner_layout, R.id.PedidoVendaStatus_Text,
                StatusPedido.values()) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }
                LinearLayout lyCorStatus = (LinearLayout) view.findViewById(R.id.PedidoVendaStatus_CorStatus);
                TextView tvText = (TextView) view.findViewById(R.id.PedidoVendaStatus_Text);
                switch (StatusPedido.values()[position]) {
                    case TODOS:
                        lyCorStatus.setAlpha(0.0f);
                        tvText.setText(R.string.Todos);
                        break;
                    case DIGITACAO:
                        lyCorStatus.setAlpha(1.0f);
                        lyCorStatus.setBackgroundColor(getIconColor(TiposComum.PedidoStatus.DIGITACAO));
                        tvText.setText(StatusPedido.DIGITACAO.toString());
                        break;
                    case ABERTO:
                        lyCorStatus.setAlpha(1.0f);
                        lyCorStatus.setBackgroundColor(getIconColor(TiposComum.PedidoStatus.ABERTO));
                        tvText.setText(StatusPedido.ABERTO.toString());
                        break;
                    case BAIXADO:
                        lyCorStatus.setAlpha(1.0f);
                        lyCorStatus.setBackgroundColor(getIconColor(TiposComum.PedidoStatus.BAIXADO));
                        tvText.setText(StatusPedido.BAIXADO.toString());
                        break;
                    case CANCELADO:
                        lyCorStatus.setAlpha(1.0f);
                        lyCorStatus.setBackgroundColor(getIconColor(TiposComum.PedidoStatus.CANCELADO));
                        tvText.setText(StatusPedido.CANCELADO.toString());
                        break;
                    case FATURADO:
                        lyCorStatus.setAlpha(1.0f);
                        lyCorStatus.setBackgroundColor(getIconColor(TiposComum.PedidoStatus.FATURADO));
                        tvText.setText(StatusPedido.FATURADO.toString());
                        break;
                }
                return view;
            }
        };
        mAdapterStatus.setDropDownViewResource(R.layout.pedido_venda_status_spinner_layout);
        mSpStatus.setAdapter(mAdapterStatus);
        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpStatus), getPedidoConsultaDB(), "PedidoStatus",
                BindingMode.TWO_WAY);
        mSpStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != mSpStatus.getCount() - 1) {
                    mSpStatus.setAlpha(1.0f);
                } else {
                    mSpStatus.setAlpha(0.5f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Finds the selected constant by comparing display labels, not positions. This works only
     * while every StatusPedido label is distinct. It returns null if no label matches.
     */
    private StatusPedido getPedidoStatusFromView() {
        for (int i = 0; i < StatusPedido.values().length; i++) {
            if (mSpStatus != null && StatusPedido.values()[i].toString()
                    .equals(mSpStatus.getSelectedItem().toString())) {
                return StatusPedido.values()[i];
            }
        }
        return null;
    }

    /**
     * Same label-matching lookup for the send-status spinner, comparing each constant's toString
     * with the selected item's toString.
     */
    private PedidoEnvioReduzido getPedidoStatusEnvioFromView() {
        for (int i = 0; i < PedidoEnvioReduzido.values().length; i++) {
            if (mSpStatusEnvio != null && PedidoEnvioReduzido.values()[i].toString()
                    .equals(mSpStatusEnvio.getSelectedItem().toString())) {

                return PedidoEnvioReduzido.values()[i];
            }
        }
        return null;
    }

    /**
     * Same label-matching lookup for the period spinner. Its result is written straight into the
     * query by setFiltro.
     */
    private PeriodoTipo getPeriodoFromView() {
        for (int i = 0; i < PeriodoTipo.values().length; i++) {
            if (mSpPeriodo != null && PeriodoTipo.values()[i].toString()
                    .equals(mSpPeriodo.getSelectedItem().toString())) {
                return PeriodoTipo.values()[i];
            }
        }
        return null;
    }

    /**
     * Resolves one theme colour attribute per status (five statuses, five attributes) and reads
     * index 0, falling back to 0 when the attribute has no colour. The TypedArray is recycled once
     * the value has been read.
     */
    private int getIconColor(TiposComum.PedidoStatus pedidoStatus) {
        TypedArray typedArray = null;
        switch (pedidoStatus) {
            case DIGITACAO:
                typedArray = getContext()
                        .obtainStyledAttributes(new TypedValue().data, new int[]{
                                R.attr.PedidoStatusDigitacaoColor,
                        });
                break;
            case ABERTO:
                typedArray = getContext()
                        .obtainStyledAttributes(new TypedValue().data, new int[]{
                                R.attr.PedidoStatusAbertoColor,
                        });
                break;
            case BAIXADO:
                typedArray = getContext()
                        .obtainStyledAttributes(new TypedValue().data, new int[]{
                                R.attr.PedidoStatusBaixadoColor,
                        });
                break;
            case FATURADO:
                typedArray = getContext()
                        .obtainStyledAttributes(new TypedValue().data, new int[]{
                                R.attr.PedidoStatusFaturadoColor,
                        });
                break;
            case CANCELADO:
                typedArray = getContext()
                        .obtainStyledAttributes(new TypedValue().data, new int[]{
                                R.attr.PedidoStatusCanceladoColor,
                        });
                break;
        }
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }

    /**
     * Converts a stored query origin into the view id of its image and then reuses the id-based
     * overload. The loop bound comes from TipoConsultaOrigem while the index goes into
     * ConsultaOrigem, so the two enums need the same number of constants.
     */
    private void setOrigemConsulta(TipoConsultaOrigem mTipoConsulta) {
        for (int i = 0; i < PedidoConsultaDB.TipoConsultaOrigem.values().length; i++) {
            ConsultaOrigem origem = ConsultaOrigem.values()[i];
            if (origem.mTipoConsulta == mTipoConsulta)
                setOrigemConsulta(origem.mViewId);
        }
    }

    /**
     * Radio-style toggle. The image whose id matches gets the selected shape and icon, and its
     * origin is saved in the specific fields and passed to onSetOrigem. Every other image gets the
     * deselected look. If no id matches, all images look deselected and the saved origin stays as
     * it was.
     */
    private void setOrigemConsulta(int originSelected) {
        for (int i = 0; i < ConsultaOrigem.values().length; i++) {
            ConsultaOrigem origem = ConsultaOrigem.values()[i];
            ImageView imgView = (ImageView) findViewById(origem.mViewId);
            if (origem.mViewId == originSelected) {
                getCamposEspecificosPedidoVenda().mConsultaOrigem = origem;
                imgView.setBackgroundResource(R.drawable.shape_ordem_selecionado);
                imgView.setImageResource(origem.mImgSrcSelecionado);
                onSetOrigem(origem);
            } else {
                imgView.setBackgroundResource(R.drawable.shape_ordem_deselecionado);
                imgView.setImageResource(origem.mImgSrc);
            }
        }
    }

    /**
     * Copies the query's stored state into the views. Any exception stops the remaining steps and
     * is reported in an error message.
     */
    protected void loadFiltro() {
        super.loadFiltro();
        setPesquisa(getPedidoConsultaDB().getSearchFiltroView());
        setOrigemConsulta(getPedidoConsultaDB().getTipoConsulta());
        try {
            TiposComum.PedidoStatus mPedidoStatus = getPedidoConsultaDB().getPedidoStatus();
            if (mPedidoStatus == null) {
                ((Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spStatus)).
                        setSelection(((Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spStatus)).getCount() - 1);
            } else {
                ((Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spStatus)).
                        setSelection(getPedidoConsultaDB().getPedidoStatus().ordinal());
            }

            if (getPedidoConsultaDB().getStatusEnvioReduzido() == null) {
                ((Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spStatusEnvio)).
                        setSelection(((Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spStatusEnvio)).getCount() - 1);
            } else {
                ((Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spStatusEnvio)).
                        setSelection(getPedidoConsultaDB().getStatusEnvioReduzido().ordinal());
            }

            ((Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spPeriodo)).
                    setSelection(getPedidoConsultaDB().getPeriodo().ordinal());

            setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvCadastro),
                    getPedidoConsultaDB().getCadastroInteger());
            setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvEmpresa),
                    getPedidoConsultaDB().getEmpresaInteger());
            // Without the seller-sales permission, the seller filter is forced to the current
            // user's employee key and its text view is disabled. onClick likewise refuses to open
            // the seller lookup for such users.
            if (!ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorVendas)) {
                setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvVendedor),
                        ControleAcesso.getInstance().getUser_current().getFk_funcionario());
                findViewById(R.id.DialogPedidoVendaFiltros_tvVendedor).setEnabled(false);
            } else {
                setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvVendedor),
                        getPedidoConsultaDB().getVendedorInteger());

            }
            // The company row is disabled only in single-company mode with a configured company.
            // For example, single-company with company 3 gives disabled, and single-company with
            // no company gives enabled. The text is dimmed to 0.5 alpha when the row is disabled.
            findViewById(R.id.DialogPedidoVendaFiltros_lyEmpresa).setEnabled(
                    (!Parametros.getInstace().getMultiEmpresa()
                            && Parametros.getInstace().getEmpresaInteger() != null) ? false : true);
            findViewById(R.id.DialogPedidoVendaFiltros_tvEmpresa).setAlpha(
                    findViewById(R.id.DialogPedidoVendaFiltros_lyEmpresa).isEnabled() ? 1.0f : 0.5f);
            setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvDataFin),
                    getPedidoConsultaDB().getDataFim());
            setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvDataIni),
                    getPedidoConsultaDB().getDataIni());
            setNroPedido(getPedidoConsultaDB().getNroPedido());
        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e),
                    MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Treats a blank or whitespace-only number as no number. For example, "  " becomes null, so
     * validarFiltro then demands a period for server queries. The value is stored in the specific
     * fields and shown as the row's description.
     */
    private void setNroPedido(String s) {
        String mTemp = s;
        if (mTemp != null && mTemp.trim().equals(""))
            mTemp = null;
        getCamposEspecificosPedidoVenda().mNroPedido = mTemp;
        setRegistroDescricao(R.id.DialogPedidoVendaFiltros_tvNroPedido, mTemp);
    }

    private String getNroPedido() {
        return getCamposEspecificosPedidoVenda().mNroPedido;
    }

    /**
     * Writes the view state back into the query. The listener is told only after every setter has
     * succeeded. If any step throws, the error is shown and the listener is not called.
     */
    protected void setFiltro() {
        try {
            if (getPedidoStatusFromView().mPedidoStatus != null)
                getPedidoConsultaDB().setPedidoStatus(getPedidoStatusFromView().mPedidoStatus);
            else getPedidoConsultaDB().setPedidoStatus(null);

            if (getPedidoStatusEnvioFromView() != null) {
                getPedidoConsultaDB().setStatusEnvioReduzido(getPedidoStatusEnvioFromView());
            } else getPedidoConsultaDB().setStatusEnvioReduzido(null);

            getPedidoConsultaDB().setSearchFiltroView(getPesquisa());
            getPedidoConsultaDB().setPeriodo(getPeriodoFromView());
            // The origin comes from the specific fields kept up to date by setOrigemConsulta, not
            // from a view.
            getPedidoConsultaDB().setTipoConsulta(getCamposEspecificosPedidoVenda().mConsultaOrigem.mTipoConsulta);
            getPedidoConsultaDB().setCadastroInteger(
                    getRegistroId(R.id.DialogPedidoVendaFiltros_tvCadastro));
            getPedidoConsultaDB().setEmpresaInteger(
                    getRegistroId(R.id.DialogPedidoVendaFiltros_tvEmpresa));
            getPedidoConsultaDB().setVendedorInteger(
                    getRegistroId(R.id.DialogPedidoVendaFiltros_tvVendedor));
            getPedidoConsultaDB().setNroPedido(getNroPedido());
            getPedidoConsultaDB().setDataIni(
                    getRegistroDate(R.id.DialogPedidoVendaFiltros_tvDataIni));
            getPedidoConsultaDB().setDataFim(
                    getRegistroDate(R.id.DialogPedidoVendaFiltros_tvDataFin));
            if (mListener != null)
                mListener.onSetFiltro();
        } catch (Exception e) {
            MensagemView.show(getActivity(),
                    FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Rejects a start date later than the end date. Server queries also need a company and, unless
     * an order number is given, a bounded period.
     */
    @Override
    public void validarFiltro() throws Exception {
        Integer empresaId = getRegistroId(R.id.DialogPedidoVendaFiltros_tvEmpresa);
        Integer cadastroId = getRegistroId(R.id.DialogPedidoVendaFiltros_tvCadastro);
        Date dataIni = getRegistroDate(R.id.DialogPedidoVendaFiltros_tvDataIni);
        Date dataFin = getRegistroDate(R.id.DialogPedidoVendaFiltros_tvDataFin);
        if ((dataIni != null && dataFin != null) && (dataIni.getTime() > dataFin.getTime()))
            throw new ExceptionRes(R.string.data_inicial_superior_data_final);
        if (getCamposEspecificosPedidoVenda().mConsultaOrigem.mTipoConsulta == PedidoConsultaDB.TipoConsultaOrigem.SERVIDOR) {
            if (empresaId == null)
                throw new ExceptionRes(R.string.indicar_empresa_para_consultar_servidor);
            else {
                if (getNroPedido() == null) {
                    if (dataIni == null || dataFin == null)
                        throw new ExceptionRes(R.string.indicar_periodo_para_consultar_servidor);
                    else {
                        // The day count is truncated, not rounded. For example, a start on the 1st
                        // and an end at noon on the 11th gives 10 days and 12 hours, which counts
                        // as 10 and passes the 10-day limit. A range from the 1st to the 15th
                        // gives 14 days and fails without a customer.
                        long mans = dataFin.getTime() - dataIni.getTime();
                        long dias = TimeUnit.DAYS.convert(mans, TimeUnit.MILLISECONDS);
                        // A query with no customer may span at most 10 days. A query filtered to
                        // one customer may span up to 60.
                        if (cadastroId == null) {
                            if (dias > 10)
                                throw new ExceptionRes(R.string.indicar_periodo_10_dias_para_consultar_servidor);
                        } else {
                            if (dias > 60)
                                throw new ExceptionRes(R.string.indicar_periodo_60_dias_para_consultar_servidor);
                        }

                    }
                }
            }
        }
    }

    private void ativaFiltroReplicacaoEnvio(boolean vis) {
        getPedidoConsultaDB().setStatusEnvioReduzido(null);
        ((Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spStatusEnvio)).
                setSelection(PedidoEnvioReduzido.TODOS.ordinal());

        ((LinearLayout) findViewById(R.id.DialogPedidoVendaFiltros_lyStatusEnvio)).
                setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    /**
     * When switching to the server origin with no customer and the default date range still in
     * place, the start date is moved to 10 days back, so the range meets the 10-day limit checked
     * in validarFiltro. The send-status filter is then shown only for the device origin, even if
     * the date adjustment threw.
     */
    private void onSetOrigem(ConsultaOrigem origem) {
        try {
            if (origem == ConsultaOrigem.SERVIDOR) {
                Integer cadastroId = getRegistroId(R.id.DialogPedidoVendaFiltros_tvCadastro);
                Date dataIni = getRegistroDate(R.id.DialogPedidoVendaFiltros_tvDataIni);
                Date dataFin = getRegistroDate(R.id.DialogPedidoVendaFiltros_tvDataFin);
                if (cadastroId == null && dataIni != null && dataFin != null) {
                    if (FuncoesUteis.dateEquals(dataIni, PedidoVendaConsultaDB.getDataPadraoInicial()) &&
                            FuncoesUteis.dateEquals(dataFin, PedidoVendaConsultaDB.getDataPadraoFinal())) {
                        setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvDataIni), FuncoesUteis.getDateRetroativo(10));
                    }
                }
            }
        } catch (Exception e) {
            MensagemView.show(getActivity(),
                    FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
        ativaFiltroReplicacaoEnvio(origem == ConsultaOrigem.DISPOSITIVO);
    }

    /**
     * Restores the defaults: all statuses, device origin, the default company and dates, no
     * customer, and no order number.
     */
    protected void limparFiltro() {

        super.limparFiltro();
        getCampos().clear();

        try {

            getPedidoConsultaDB().setPedidoStatus(null);
            ((Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spStatus)).
                    setSelection(StatusPedido.TODOS.ordinal());
            ((Spinner) findViewById(R.id.DialogPedidoVendaFiltros_spStatusEnvio)).
                    setSelection(PedidoEnvioReduzido.TODOS.ordinal());
            setOrigemConsulta(ConsultaOrigem.DISPOSITIVO.mViewId);
            setEmpresaPadrao();
            setDataFiltro();
            setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvCadastro), 0);
            setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvVendedor), 0);
            // Unless the seller-visibility parameter is SEM_CONTROLE, the cleared seller filter
            // falls back to the current user's employee key instead of 0.
            if (Parametros.getInstace().getVendedorVisualizaVendas() != ParametrosTipos.VisualizacaoVendasVendedorTipo.SEM_CONTROLE)
                setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvVendedor), ControleAcesso.getInstance().getUser_current().getFk_funcionario());
            else
                setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvVendedor), 0);
            setNroPedido(null);
        } catch (Exception e) {
            // Failures here are only logged, not shown to the user.
            Log.e(getClass().getSimpleName(), "limparFiltro", e);
        }
        // Company and dates are applied again after the try block, so these defaults are set even
        // if an earlier step threw.
        setEmpresaPadrao();
        setDataFiltro();

    }

    /**
     * The superclass handles its own clicks first. Each row then forwards to its widget: spinner
     * rows open their dropdown through performClick, and lookup rows open a search.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.DialogPedidoVendaFiltros_lyPeriodo:
                findViewById(R.id.DialogPedidoVendaFiltros_spPeriodo).performClick();
                break;
            case R.id.DialogPedidoVendaFiltros_lyStatus:
                findViewById(R.id.DialogPedidoVendaFiltros_spStatus).performClick();
                break;
            case R.id.DialogPedidoVendaFiltros_lyStatusEnvio:
                findViewById(R.id.DialogPedidoVendaFiltros_spStatusEnvio).performClick();
                break;
            case R.id.DialogPedidoVendaFiltros_lyCadastro:
                // The customer and seller lookups report back through OnResult, keyed by the id of
                // the row view passed here.
                ConsultaView.ConsultaCliente(v, getActivity(), this);
                break;
            case R.id.DialogPedidoVendaFiltros_lyVendedor:
                if (ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorVendas))
                    ConsultaView.ConsultaVendedor(v, getActivity(), this);
                break;
            case R.id.DialogPedidoVendaFiltros_lyNroPedido:
                showNroPedidoDialog();
                break;
            case R.id.DialogPedidoVendaFiltros_lyEmpresa:
                // The company search is limited to records whose status equals the ordinal of
                // CadastroStatus.ATIVO and whose chk_empresa flag is 'S'.
                showPesquisa(getCampoByID(R.id.DialogPedidoVendaFiltros_tvEmpresa),
                        "status = " + TiposCadastro.CadastroStatus.ATIVO.ordinal() + " and chk_empresa = 'S' ", true);
                break;
            case R.id.DialogPedidoVendaFiltros_lyDataIni:
                showPesquisa(getCampoByID(R.id.DialogPedidoVendaFiltros_tvDataIni));
                break;
            case R.id.DialogPedidoVendaFiltros_lyDataFim:
                showPesquisa(getCampoByID(R.id.DialogPedidoVendaFiltros_tvDataFin));
                break;
        }
    }

    /**
     * Builds a text prompt for the order number. The field's own background is made transparent
     * and a 2dp coloured line is drawn under it. Side padding is 22dp, while the top padding of 3
     * is in raw pixels.
     */
    private void showNroPedidoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.nro_do_pedido);
        final LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int)(22 * getActivity().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, 3, padding, 0);

        final EditText input = new EditText(getActivity());
        input.setHint("Digite o número do pedido");
        input.setInputType(InputType.TYPE_CLASS_TEXT);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setStroke(0, Color.TRANSPARENT);
        input.setBackground(gradientDrawable);

        View line = new View(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int)(2 * getActivity().getResources().getDisplayMetrics().density));
        line.setLayoutParams(params);
        line.setBackgroundColor(Color.parseColor("#113dae"));
        layout.addView(input);
        layout.addView(line);



        // Pre-fills the current number and places the cursor at its end so the user can keep
        // typing.
        if (getNroPedido() != null) {
            input.setText(getNroPedido());
            input.setSelection(input.getText().length());
        }
        builder.setView(layout);
        builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The raw text is passed to setNroPedido, which turns blank input into null.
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
        // Focus is requested after show so the field is ready for typing when the dialog appears.
        input.requestFocus();
    }

    /**
     * Re-syncs the origin images and dependent rows with the origin held in the specific fields.
     */
    protected void onSetCamposEspecificos() {
        setOrigemConsulta(getCamposEspecificosPedidoVenda().mConsultaOrigem.mViewId);
    }

    private CamposEspecificosPedidoVenda getCamposEspecificosPedidoVenda() {
        return (CamposEspecificosPedidoVenda) getCampos().getCamposEspecificos();
    }

    /**
     * The dialog must be created with a PedidoVendaConsultaDB. Any other BaseConsulta makes every
     * accessor here throw ClassCastException.
     */
    private PedidoVendaConsultaDB getPedidoConsultaDB() {
        return (PedidoVendaConsultaDB) mConsulta;
    }

    protected Campo[] onGetCamposComum() {
        return CAMPOS_COMUM;
    }

    public enum StatusPedido {
        DIGITACAO(TiposComum.PedidoStatus.DIGITACAO, R.string.Digitacao),
        ABERTO(TiposComum.PedidoStatus.ABERTO, R.string.Aberto),
        BAIXADO(TiposComum.PedidoStatus.BAIXADO, R.string.Baixado),
        CANCELADO(TiposComum.PedidoStatus.CANCELADO, R.string.Cancelado),
        FATURADO(TiposComum.PedidoStatus.FATURADO, R.string.Faturado),
        TODOS(null, R.string.Escolher);

        private TiposComum.PedidoStatus mPedidoStatus;
        private int mValue;

        StatusPedido(TiposComum.PedidoStatus statusPedido, int value) {
            this.mPedidoStatus = statusPedido;
            this.mValue = value;
        }

        public TiposComum.PedidoStatus getPedidoStatus() {
            return this.mPedidoStatus;
        }

        @Override
        public String toString() {
            return ApplicationContext.get(). getString(mValue);
        }
    }

    /**
     * Shows the configured company's trade name and stores its id as the company filter.
     */
    protected void setEmpresaPadrao() {
        setRegistroDescricao(R.id.DialogPedidoVendaFiltros_tvEmpresa, Parametros.getInstace().getEmpresaFantasia());
        setRegistroId(R.id.DialogPedidoVendaFiltros_tvEmpresa, Parametros.getInstace().getEmpresaInteger());
    }

    /**
     * Puts the query's default end and start dates into the date fields. Errors are shown to the
     * user, not thrown.
     */
    protected void setDataFiltro() {
        try {
            setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvDataFin), PedidoVendaConsultaDB.getDataPadraoFinal());
            setCampoValor(
                    getCampoByID(R.id.DialogPedidoVendaFiltros_tvDataIni), PedidoVendaConsultaDB.getDataPadraoInicial());
        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e),
                    MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Receives lookup results. The layout id tells which row started the lookup, and the value is
     * cast to an Integer key for the matching field.
     */
    public void OnResult(Object value, Integer layoutID) {
        switch (layoutID) {
            case R.id.DialogPedidoVendaFiltros_lyVendedor:
                try {
                    setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvVendedor), (Integer) value);
                } catch (Exception e1) {
                    MensagemView.show(getActivity(),
                            FuncoesUteis.getExceptionMessage(e1),
                            MensagemView.MensageTipo.ERRO);
                }
                break;
            case R.id.DialogPedidoVendaFiltros_lyCadastro:
                try {
                    setCampoValor(getCampoByID(R.id.DialogPedidoVendaFiltros_tvCadastro), (Integer) value);
                } catch (Exception e1) {
                    MensagemView.show(getActivity(),
                            FuncoesUteis.getExceptionMessage(e1),
                            MensagemView.MensageTipo.ERRO);
                }
                break;
        }
    }

    /**
     * Pairs each query origin with its toggle image's view id and with its normal and selected
     * icons. The constant order matters to setOrigemConsulta(TipoConsultaOrigem), which walks this
     * enum by index.
     */
    private enum ConsultaOrigem {
        DISPOSITIVO(PedidoConsultaDB.TipoConsultaOrigem.DISPOSITIVO, R.id.DialogPedidoVendaFiltros_ImgDispositivo, R.drawable.ic_main_titulo, R.drawable.ic_main_titulo_selecionado),
        SERVIDOR(PedidoConsultaDB.TipoConsultaOrigem.SERVIDOR, R.id.DialogPedidoVendaFiltros_ImgServidor, R.drawable.ic_replicacao, R.drawable.ic_replicacao_selecionado);

        private PedidoConsultaDB.TipoConsultaOrigem mTipoConsulta;
        private final int mViewId;
        private final int mImgSrc;
        private final int mImgSrcSelecionado;

        ConsultaOrigem(PedidoConsultaDB.TipoConsultaOrigem tipoConsulta, int viewId, int imgsrc, int imgSrcSelecionado) {
            this.mTipoConsulta = tipoConsulta;
            this.mViewId = viewId;
            this.mImgSrc = imgsrc;
            this.mImgSrcSelecionado = imgSrcSelecionado;
        }
    }

    /**
     * Dialog-specific state kept in the superclass's field set: the selected origin, and the order
     * number (null when none is given).
     */
    private static class CamposEspecificosPedidoVenda extends CamposEspecificos {
        private ConsultaOrigem mConsultaOrigem;
        private String mNroPedido;
    }

    public boolean isSearchViewVisible() {
        return true;
    }

}
