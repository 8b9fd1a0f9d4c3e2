/*
 * Builds the filter dialog for checking order deliveries: it shows company, delivery type, client,
 * order number, period, dates, priority and ordering, and copies them to and from a
 * PedidoConferenciaEntregaConsultaServidor. The constructor wires the views, fills the three
 * spinners and then calls loadFiltro, which copies the query object's stored values into the
 * fields. Period and ordering are bound two-way to the query object through UiBinder, while
 * priority is copied by hand as an ordinal, with -1 meaning no priority. validarFiltro checks the
 * fields first, and setFiltro writes them back and notifies the listener. limparFiltro resets the
 * fields to their defaults, and lookups for client and delivery type report back through OnResult.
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
import br.com.syrotix.replicador.consulta.PedidoConferenciaEntregaConsultaServidor;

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
 * Serves as its own click listener for the field rows and as the result callback for the dynamic
 * lookups it opens, so both onClick and OnResult switch on view ids from this layout.
 */
public class PedidoConferenciaEntregaFiltrosDialog extends FiltrosDialog implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult
{
    /**
     * Each adapter is created once in its setAdapter method and bound to the spinner with the same
     * name.
     */
    private ArrayAdapter<PedidoConsultaDB.PeriodoTipo> mAdapterPeriodo;
    private ArrayAdapter<PrioridadeEntrega> mAdapterPrioridade;
    private ArrayAdapter<TiposPedido.EntregaOrdenacao> mAdapterOrdenacao;

    private Spinner mSpPeriodo;
    private Spinner mSpPrioridade;
    private Spinner mSpOrdenacao;

    public enum PrioridadeEntrega
    {
        BAIXA(TiposPedido.PrioridadeEntregaTipo.BAIXA, R.string.Baixa),
        MEDIA(TiposPedido.PrioridadeEntregaTipo.MEDIA, R.string.Media),
        ALTA(TiposPedido.PrioridadeEntregaTipo.ALTA, R.string.Alta),
        URGENTE(TiposPedido.PrioridadeEntregaTipo.URGENTE, R.string.Urgente),
        /**
         * Must stay the last constant: loadFiltro, limparFiltro and the priority listener all find
         * it as getCount() - 1.
         */
        TODOS(null, R.string.Escolher);

        private TiposPedido.PrioridadeEntregaTipo mPrioridade;
        private int mValue;

        PrioridadeEntrega(TiposPedido.PrioridadeEntregaTipo prioridade, int resourceId)
        {
            mPrioridade = prioridade;
            mValue = resourceId;
        }

        /**
         * Looks up the label each time through the application context, so the text follows the
         * current locale. toString returns this too, which is what ArrayAdapter shows in the
         * closed spinner.
         */
        public String getValue()
        {
            return ApplicationContext.get().getString(mValue);
        }

        public TiposPedido.PrioridadeEntregaTipo getPrioridadeEntrega()
        {
            return mPrioridade;
        }

        @Override
        public String toString()
        {
            return getValue();
        }
    }

    /**
     * The superclass receives the layout and a fresh CamposEspecificosPedidoVenda, which
     * getCamposEspecificosPedidoVenda later casts back. The views must exist before the adapters
     * are set, and the adapters must be set before loadFiltro selects positions on them.
     */
    public PedidoConferenciaEntregaFiltrosDialog(Activity activity, FiltrosDialogListener listener, PedidoConferenciaEntregaConsultaServidor pds, View viewControl)
    {
        super(activity, listener, pds, viewControl, R.layout.dialog_pedido_conferencia_vendas_filtros, new CamposEspecificosPedidoVenda());

        mSpPeriodo = (Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPeriodo);
        mSpPrioridade = (Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade);
        mSpOrdenacao = (Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spOrdenacao);

        // This first enable state comes only from the multi-company flag. loadFiltro, called at
        // the end of this constructor, replaces it with a rule that also checks the default
        // company.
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

        // The spinners need adapters before loadFiltro runs, because setSelection on a spinner
        // with no items cannot select the stored position.
        setAdapterPeriodo();
        setAdapterPrioridade();
        setAdapterOrdenacao();

        loadFiltro();
    }

    /**
     * Fills the period spinner with every PeriodoTipo value. The closed spinner uses the period
     * item layout, and each drop-down row is built with the status item layout and shows the
     * value's toString.
     */
    private void setAdapterPeriodo()
    {
        mAdapterPeriodo = new ArrayAdapter<PedidoConsultaDB.PeriodoTipo>(getActivity(), R.layout.pedido_venda_periodo_spinner_layout, R.id.PedidoVendaPeriodo_Text, PedidoConsultaDB.PeriodoTipo.values())
        {
            @Override
            public View getDropDownView(int position, View view, ViewGroup parent)
            {
                // Reuses the recycled row when one is given and inflates a new one only when none
                // is given. It inflates with no parent, so the row takes no layout params from the
                // list.
                if (view == null)
                {
                    view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }

                ((TextView) view.findViewById(R.id.PedidoVendaStatus_Text)).setText(PedidoConsultaDB.PeriodoTipo.values()[position].toString());

                return view;
            }

            // areAllItemsEnabled reports false, but isEnabled returns true for every position, so
            // every row can still be selected.
            @Override
            public boolean areAllItemsEnabled()
            {
                return false;
            }

            @Override
            public boolean isEnabled(int position)
            {
                return true;
            }
        };
        mAdapterPeriodo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpPeriodo.setAdapter(mAdapterPeriodo);

        // Two-way binding keeps the spinner position and the query's pPeriodo equal as integers.
        // The position is the PeriodoTipo ordinal, because the adapter lists values() in order.
        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpPeriodo), getPedidoConsultaDB(), "pPeriodo", BindingMode.TWO_WAY);
    }

    /**
     * Fills the priority spinner with every PrioridadeEntrega value. Unlike period and ordering,
     * this spinner is not bound: loadFiltro and setFiltro copy its value by hand.
     */
    private void setAdapterPrioridade()
    {
        mAdapterPrioridade = new ArrayAdapter<PrioridadeEntrega>(getActivity(), R.layout.pedido_venda_status_spinner_layout, R.id.PedidoVendaStatus_Text, PrioridadeEntrega.values())
        {
            @Override
            public View getDropDownView(int position, View view, ViewGroup parent)
            {
                if (view == null)
                {
                    view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }

                TextView tvTitulo = (TextView) view.findViewById(R.id.PedidoVendaStatus_Text);

                switch (PrioridadeEntrega.values()[position])
                {
                    case BAIXA:
                        tvTitulo.setText(TiposPedido.PrioridadeEntregaTipo.BAIXA.toString());
                        break;
                    case MEDIA:
                        tvTitulo.setText(TiposPedido.PrioridadeEntregaTipo.MEDIA.toString());
                        break;
                    case ALTA:
                        tvTitulo.setText(TiposPedido.PrioridadeEntregaTipo.ALTA.toString());
                        break;
                    case URGENTE:
                        tvTitulo.setText(TiposPedido.PrioridadeEntregaTipo.URGENTE.toString());
                        break;
                    case TODOS:
                        tvTitulo.setText(R.string.Todos);
                        break;
                }

                return view;
            }

            @Override
            public boolean areAllItemsEnabled()
            {
                return false;
            }

            @Override
            public boolean isEnabled(int position)
            {
                return true;
            }
        };
        mAdapterPrioridade.setDropDownViewResource(R.layout.pedido_venda_status_spinner_layout);
        mSpPrioridade.setAdapter(mAdapterPrioridade);

        // Dims the whole spinner, not just its text, so a reset filter looks inactive. Any other
        // choice puts the alpha back to full.
        mSpPrioridade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The last item ("Todos") is shown dimmed
                if (position == mSpPrioridade.getCount() - 1)
                {
                    mSpPrioridade.setAlpha(0.5f);
                }
                else
                {
                    mSpPrioridade.setAlpha(1.0f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    /**
     * Same pattern as the period spinner, over every EntregaOrdenacao value.
     */
    private void setAdapterOrdenacao()
    {
        mAdapterOrdenacao = new ArrayAdapter<TiposPedido.EntregaOrdenacao>(getActivity(), R.layout.pedido_venda_periodo_spinner_layout, R.id.PedidoVendaPeriodo_Text, TiposPedido.EntregaOrdenacao.values())
        {
            @Override
            public View getDropDownView(int position, View view, ViewGroup parent)
            {
                if (view == null)
                {
                    view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pedido_venda_status_spinner_layout, null);
                }

                ((TextView) view.findViewById(R.id.PedidoVendaStatus_Text)).setText(TiposPedido.EntregaOrdenacao.values()[position].toString());

                return view;
            }

            @Override
            public boolean areAllItemsEnabled()
            {
                return false;
            }

            @Override
            public boolean isEnabled(int position)
            {
                return true;
            }
        };
        mAdapterOrdenacao.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpOrdenacao.setAdapter(mAdapterOrdenacao);

        // Position and pOrdenacao are kept equal. setFiltro also writes the ordinal matched by
        // text, which gives the same number when the labels are distinct.
        UiBinder.bind(new SpinnerPositionPropertyInteger(mSpOrdenacao), getPedidoConsultaDB(), "pOrdenacao", BindingMode.TWO_WAY);
    }

    /**
     * Finds the PrioridadeEntrega whose label equals the selected item's text. Returns null when
     * the spinner is missing or nothing matches.
     */
    private PrioridadeEntrega getPedidoStatusFromView()
    {

        for (int i = 0; i < PrioridadeEntrega.values().length; i++)
        {
            if (mSpPrioridade != null && PrioridadeEntrega.values()[i].getValue().equals(mSpPrioridade.getSelectedItem().toString()))
            {
                return PrioridadeEntrega.values()[i];
            }
        }
        return null;
    }

    /**
     * Finds the period by comparing toString texts. It returns null when nothing matches, and
     * setFiltro then calls ordinal() on the result inside its try block.
     */
    private PedidoConsultaDB.PeriodoTipo getPeriodoFromView()
    {

        for (int i = 0; i < PedidoConsultaDB.PeriodoTipo.values().length; i++)
        {
            if (mSpPeriodo != null && PedidoConsultaDB.PeriodoTipo.values()[i].toString().equals(mSpPeriodo.getSelectedItem().toString()))
            {
                return PedidoConsultaDB.PeriodoTipo.values()[i];
            }
        }
        return null;
    }

    /**
     * Same lookup by text for the ordering spinner. Returns null on no match.
     */
    private TiposPedido.EntregaOrdenacao getOrdenacaoFromView()
    {
        for (int i = 0; i < TiposPedido.EntregaOrdenacao.values().length; i++)
        {
            if (mSpOrdenacao != null && TiposPedido.EntregaOrdenacao.values()[i].toString().equals(mSpOrdenacao.getSelectedItem().toString()))
            {
                return TiposPedido.EntregaOrdenacao.values()[i];
            }
        }
        return null;
    }

    /**
     * Compares each PrioridadeEntregaTipo's toString with the selected item's text, which is the
     * PrioridadeEntrega label. It returns the first match, or null when none match, and setFiltro
     * stores a null result as -1.
     */
    private TiposPedido.PrioridadeEntregaTipo getPrioridadeFromView()
    {
        for (int i = 0; i < TiposPedido.PrioridadeEntregaTipo.values().length; i++)
        {
            if (mSpPrioridade != null && TiposPedido.PrioridadeEntregaTipo.values()[i].toString().equals(mSpPrioridade.getSelectedItem().toString()))
            {
                return TiposPedido.PrioridadeEntregaTipo.values()[i];
            }
        }
        return null;
    }

    /**
     * Maps each priority to one theme color attribute: BAIXA to the typing status color, MEDIA to
     * open, ALTA to settled and URGENTE to invoiced. Only these four cases assign typedArray.
     */
    private int getIconColor(TiposPedido.PrioridadeEntregaTipo prioridadeTipo){
        TypedValue tv = new TypedValue();
        TypedArray typedArray = null;

        switch (prioridadeTipo){
            case BAIXA:
                typedArray = getContext().obtainStyledAttributes(tv.data, new int[]{R.attr.PedidoStatusDigitacaoColor});
                break;
            case MEDIA:
                typedArray = getContext().obtainStyledAttributes(tv.data, new int[]{R.attr.PedidoStatusAbertoColor});
                break;
            case ALTA:
                typedArray = getContext().obtainStyledAttributes(tv.data, new int[]{R.attr.PedidoStatusBaixadoColor});
                break;
            case URGENTE:
                typedArray = getContext().obtainStyledAttributes(tv.data, new int[]{R.attr.PedidoStatusFaturadoColor});
                break;
        }

        // Reads index 0 with a default of 0, which is transparent when the attribute is not set.
        // The array is recycled once the color has been read.
        int selectedColor = typedArray.getColor(0, 0);
        typedArray.recycle();

        return selectedColor;
    }

    /**
     * Runs after the superclass has loaded its part. Any exception in the steps below is shown as
     * an error message and the rest of the loading is skipped.
     */
    @Override
    protected void loadFiltro()
    {
        super.loadFiltro();

        try
        {
            if (getPedidoConsultaDB().getpPrioridade() != -1)
            {
                ((Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade)).setSelection(getPedidoConsultaDB().getpPrioridade());
            }
            else
            {
                ((Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade)).setSelection(((Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade)).getCount() - 1);
            }

            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvCadastro), getPedidoConsultaDB().getpCadastroId());
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa), getPedidoConsultaDB().getpEmpresaId());
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvEntrega), getPedidoConsultaDB().getpTipoEntrega());

            // Parses as (!multi && default company != null) ? false : true, so the row is disabled
            // only when multi-company is off and a default company exists. Example: multi off and
            // company 5 gives disabled and 0.5 alpha on the text. Multi off with no company gives
            // enabled.
            findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyEmpresa).setEnabled(!Parametros.getInstace().getMultiEmpresa() && Parametros.getInstace().getEmpresaInteger() != null ? false : true);
            findViewById(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa).setAlpha(findViewById(R.id.DialogPedidoConferenciaVendaFiltros_lyEmpresa).isEnabled() ? 1F : 0.5F);

            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvDataFin), getPedidoConsultaDB().getpPeriodoFinal());
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvDataIni), getPedidoConsultaDB().getpPeriodoInicial());

            setNroPedido(getPedidoConsultaDB().getpNroPedido());
        }
        catch (Exception ex)
        {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * The order number lives in the dialog-specific fields object, not in a view. It is null when
     * blank.
     */
    private String getNroPedido()
    {
        return getCamposEspecificosPedidoVenda().mNroPedido;
    }

    private String getNroConferencia()
    {
        return getCamposEspecificosPedidoVenda().mNroConferencia;
    }

    /**
     * Blank or whitespace-only input becomes null. Any other value is kept untrimmed. Example: "
     * " becomes null and " 12 " stays " 12 ".
     */
    private void setNroConferencia(String nroConferencia)
    {
        nroConferencia = nroConferencia != null ? nroConferencia.trim().equals("") ? null : nroConferencia : nroConferencia;

        getCamposEspecificosPedidoVenda().mNroConferencia = nroConferencia;
    }

    /**
     * Same blank-to-null rule as setNroConferencia. It also refreshes the order-number row text,
     * so the row and the stored value always change together.
     */
    private void setNroPedido(String nropedido)
    {
        nropedido = nropedido != null ? nropedido.trim().equals("") ? null : nropedido : nropedido;

        getCamposEspecificosPedidoVenda().mNroPedido = nropedido;

        setRegistroDescricao(R.id.DialogPedidoConferenciaVendaFiltros_tvNroPedido, nropedido);
    }

    /**
     * Copies every field into the query object and calls onSetFiltro on the listener last. If any
     * step throws, the error is shown, later fields are not written and the listener is not
     * called.
     */
    protected void setFiltro()
    {
        try
        {

            if (getPrioridadeFromView() != null)
            {
                getPedidoConsultaDB().setpPrioridade(getPrioridadeFromView().ordinal());
            }
            else
            {
                getPedidoConsultaDB().setpPrioridade(-1);
            }

            // Writes the ordinal of the selected PeriodoTipo, the same number the two-way binding
            // keeps in pPeriodo.
            getPedidoConsultaDB().setpPeriodo(getPeriodoFromView().ordinal());
            getPedidoConsultaDB().setpCadastroId(getRegistroId(R.id.DialogPedidoConferenciaVendaFiltros_tvCadastro));
            getPedidoConsultaDB().setpEmpresaId(getRegistroId(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa));
            getPedidoConsultaDB().setpNroPedido(getNroPedido());

            getPedidoConsultaDB().setpPeriodoInicial(getRegistroDate(R.id.DialogPedidoConferenciaVendaFiltros_tvDataIni));
            getPedidoConsultaDB().setpPeriodoFinal(getRegistroDate(R.id.DialogPedidoConferenciaVendaFiltros_tvDataFin));
            getPedidoConsultaDB().setpTipoEntrega(getRegistroId(R.id.DialogPedidoConferenciaVendaFiltros_tvEntrega));
            getPedidoConsultaDB().setpOrdenacao(getOrdenacaoFromView().ordinal());

            // The listener is optional. Without one, the values are still stored on the query
            // object.
            if (mListener != null)
            {
                mListener.onSetFiltro();
            }
        }
        catch (Exception ex)
        {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }

    }

    /**
     * A resource id of 0 yields null. Otherwise a field with no chosen record yields 0 rather than
     * null, which is why validarFiltro tests both null and 0 for an empty selection.
     */
    @Override
    protected Integer getRegistroId(int resIdValor)
    {
        if (resIdValor == 0)
        {
            return null;
        }
        else
        {
            Integer id = super.getRegistroId(resIdValor);

            return id == null ? 0 : id;
        }
    }

    /**
     * The checks run in a fixed order, and the first one that fails throws an ExceptionRes with
     * its message resource. Dates are checked first, then company, then the rules for the period.
     */
    @Override
    public void validarFiltro() throws Exception
    {
        Integer idEmpresa = getRegistroId(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa);
        Integer idCadastro = getRegistroId(R.id.DialogPedidoConferenciaVendaFiltros_tvCadastro);

        Date dataIni = getRegistroDate(R.id.DialogPedidoConferenciaVendaFiltros_tvDataIni);
        Date dataFin = getRegistroDate(R.id.DialogPedidoConferenciaVendaFiltros_tvDataFin);

        // Checked even when an order number is given. Equal dates pass.
        if ((dataIni != null) && (dataFin != null) && (dataIni.getTime() > dataFin.getTime()))
        {
            throw new ExceptionRes(R.string.data_inicial_superior_data_final);
        }

        // A company is always required, whether or not an order number is given.
        if (idEmpresa == null || idEmpresa == 0)
        {
            throw new ExceptionRes(R.string.indicar_empresa_para_consultar);
        }

        // With an order number, no dates are required and no period limit applies.
        if (getNroPedido() == null)
        {
            if ((dataIni == null) || (dataFin == null))
            {
                throw new ExceptionRes(R.string.indicar_periodo_para_consultar);
            }
            else
            {

                // TimeUnit.DAYS.convert truncates toward zero, so a gap of 10 days 23 hours counts
                // as 10. Example: without a client, 1st to 11th passes and 1st to 12th fails with
                // the 10-day message. With a client the limit is 60 days.
                long diferencaEntreDatas = TimeUnit.DAYS.convert(dataFin.getTime() - dataIni.getTime(), TimeUnit.MILLISECONDS);

                if (idCadastro == null || idCadastro == 0)
                {
                    if (diferencaEntreDatas > 10)
                    {
                        throw new ExceptionRes(R.string.indicar_periodo_10_dias_para_consultar);
                    }
                }
                else
                {
                    if (diferencaEntreDatas > 60)
                    {
                        throw new ExceptionRes(R.string.indicar_periodo_60_dias_para_consultar);
                    }
                }
            }
        }
    }

    /**
     * Any exception inside the try is only logged, not shown. The company, order type and date
     * defaults are applied again after the try, so they take effect even if an earlier step threw.
     */
    @Override
    protected void limparFiltro()
    {
        super.limparFiltro();

        getCampos().clear();

        try
        {
            setEmpresaPadrao();
            setTipoPedidoPadrao();
            setDataFiltro();

            // Client and delivery type are set to 0, which getRegistroId reports as empty.
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvCadastro), 0);
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvEntrega), 0);

            ((Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade)).setSelection(((Spinner) findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade)).getCount() - 1);
            setNroPedido(null);
            setNroConferencia(null);
        }
        catch (Exception ex)
        {
            Log.e(getClass().getSimpleName(), "limparFiltro", ex);
        }
        // Repeats the default setup from the try block so it runs even when that block was cut
        // short.
        setEmpresaPadrao();
        setTipoPedidoPadrao();
        setDataFiltro();
    }

    /**
     * The superclass handles the click first, and then this switch adds the actions for this
     * layout. Ids not listed here do nothing more in this method.
     */
    @Override
    public void onClick(View view)
    {
        super.onClick(view);

        switch (view.getId())
        {
            case R.id.DialogPedidoConferenciaVendaFiltros_lyEntrega:
                ConsultaView.ConsultaTipoEntrega(view, getActivity(), null, this);
                break;

            case R.id.DialogPedidoConferenciaVendaFiltros_lyEmpresa:
                // The empresa lookup is limited to active records marked as companies. The status
                // number is built from the ATIVO ordinal.
                showPesquisa(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa), "status = " + TiposCadastro.CadastroStatus.ATIVO.ordinal() + " and chk_empresa = 'S' ", false);
                break;

            case R.id.DialogPedidoConferenciaVendaFiltros_lyCadastro:

                ConsultaView.ConsultaCliente(view, getActivity(), this);
                break;

            case R.id.DialogPedidoConferenciaVendaFiltros_lyNroPedido:
                showNroPedidoDialog();
                break;

            case R.id.DialogPedidoConferenciaVendaFiltros_lyPeriodo:
                // Clicking anywhere on the period row opens the spinner's list by forwarding the
                // click to it.
                findViewById(R.id.DialogPedidoConferenciaVendaFiltros_spPeriodo).performClick();
                break;

            case R.id.DialogPedidoConferenciaVendaFiltros_lyDataIni:
                showPesquisa(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvDataIni));
                break;

            case R.id.DialogPedidoConferenciaVendaFiltros_lyDataFim:
                showPesquisa(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvDataFin));
                break;
        }
    }

    /**
     * Opens a text prompt for the order number. It is pre-filled with the current value and writes
     * through setNroPedido only when OK is pressed.
     */
    private void showNroPedidoDialog()
    {
        // Create a new AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.nro_do_pedido);

        //Criando um linear layout para colocar os pading que quero
        LinearLayout containerLayout = new LinearLayout(getActivity());
        containerLayout.setOrientation(LinearLayout.VERTICAL);

        // Set the padding
        int padding = (int) (22 * getActivity().getResources().getDisplayMetrics().density);
        // Horizontal padding is 22dp converted to pixels. The top padding of 3 is in raw pixels.
        containerLayout.setPadding(padding, 3, padding, 0);

        final EditText input = new EditText(getActivity());
        input.setHint("Digite o n\u00famero do pedido");
        input.setInputType(InputType.TYPE_CLASS_TEXT);

        // Remove underline from EditText
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(0, Color.TRANSPARENT);
        input.setBackground(border);

        // A 2dp line drawn under the borderless input takes the place of the removed underline.
        View viewDepoisDaLinha = new View(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (2 * getActivity().getResources().getDisplayMetrics().density) // Set the height to 2dp
        );
        viewDepoisDaLinha.setLayoutParams(params);
        viewDepoisDaLinha.setBackgroundColor(Color.parseColor("#113dae"));

        containerLayout.addView(input);
        containerLayout.addView(viewDepoisDaLinha);

        // Only pre-fills when a number is stored, and puts the cursor at the end so typing appends
        // to it.
        if (getNroPedido() != null)
        {
            input.setText(getNroPedido());
            // Set the cursor to the end of the text
            input.setSelection(input.getText().length());
        }
        // Set the input to Builder
        builder.setView(containerLayout);

        // Add an OK button
        builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // A blank entry clears the order number, because setNroPedido turns it into null.
                setNroPedido(input.getText().toString());
            }
        });

        // Add a Cancel button
        builder.setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });

        // Show the AlertDialog
        builder.show();

        // Focus on the input field
        input.requestFocus();
    }

    /**
     * Same prompt pattern for the conference number, but with no title, hint or padding around the
     * input.
     */
    private void showNroConferenciaDialog()
    {
        // Create a new AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_TEXT);

        if (getNroConferencia() != null)
        {
            input.setText(getNroConferencia());
            // Set the cursor to the end of the text
            input.setSelection(input.getText().length());
        }
        builder.setView(input);

        // Add an OK button
        builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                setNroConferencia(input.getText().toString());
            }
        });

        // Add a Cancel button
        builder.setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });

        // Show the AlertDialog
        builder.show();
    }

    /**
     * Casts the superclass's specific fields to this dialog's type. The constructor passes an
     * instance of that type to the superclass.
     */
    private CamposEspecificosPedidoVenda getCamposEspecificosPedidoVenda()
    {
        return (CamposEspecificosPedidoVenda) getCampos().getCamposEspecificos();
    }

    /**
     * Casts the superclass's query to the type the constructor received, giving access to the
     * p-prefixed getters and setters.
     */
    private PedidoConferenciaEntregaConsultaServidor getPedidoConsultaDB()
    {
        return (PedidoConferenciaEntregaConsultaServidor) mConsulta;
    }

    /**
     * Each entry links a view id to its label, and for lookup fields to the table and column
     * shown. Spinner and date entries leave table and column empty, and only the two date entries
     * pass the extra true flag.
     */
    private static Campo[] CAMPOS_COMUM = {new Campo(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa, R.string.Empresa, "cadastro", "fantasia"),
            new Campo(R.id.DialogPedidoConferenciaVendaFiltros_tvEntrega, R.string.TipoEntrega, "sys_controle_entrega_tipo", "descricao"),
            new Campo(R.id.DialogPedidoConferenciaVendaFiltros_tvCadastro, R.string.Cadastro, "cadastro", "fantasia"),
            new Campo(R.id.DialogPedidoConferenciaVendaFiltros_spPeriodo, R.string.Periodo, "", ""),
            new Campo(R.id.DialogPedidoConferenciaVendaFiltros_tvDataFin, R.string.DataFim, "", "", true),
            new Campo(R.id.DialogPedidoConferenciaVendaFiltros_tvDataIni, R.string.DataInicial, "", "", true),
            new Campo(R.id.DialogPedidoConferenciaVendaFiltros_spPrioridade, R.string.Prioridade, "", ""),
            new Campo(R.id.DialogPedidoConferenciaVendaFiltros_spOrdenacao, R.string.Ordenacao, "", ""),
    };

    /**
     * Returns the shared static array, so every dialog of this class uses the same Campo
     * instances.
     */
    protected Campo[] onGetCamposComum()
    {
        return CAMPOS_COMUM;
    }

    /**
     * Fills the company row with the default company's name and id from Parametros.
     */
    protected void setEmpresaPadrao()
    {
        setRegistroDescricao(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa, Parametros.getInstace().getEmpresaFantasia());
        setRegistroId(R.id.DialogPedidoConferenciaVendaFiltros_tvEmpresa, Parametros.getInstace().getEmpresaInteger());
    }

    /**
     * Sets the start to FuncoesUteis.getDateRetroativo(10) and the end to the current date. The
     * argument 10 is the same limit validarFiltro applies when no client is chosen. A failure is
     * shown as an error message.
     */
    protected void setDataFiltro()
    {
        try
        {
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvDataIni), FuncoesUteis.getDateRetroativo(10));
            setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvDataFin), FuncoesUteis.getCurrentDate());
        }
        catch (Exception ex)
        {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    public boolean isSearchViewVisible()
    {
        return false;
    }

    protected void onSetCamposEspecificos()
    {

    }

    protected void setTipoPedidoPadrao()
    {

    }

    /**
     * Receives lookup results tagged with the id of the row that started them. The result is cast
     * to Integer and stored in the matching client or delivery-type field, and other ids are
     * ignored.
     */
    public void OnResult( Object resultado,Integer id)
    {
        // Unboxes the Integer id so the comparisons below are plain int compares against the
        // resource ids.
        int getId = id;
        if (getId == R.id.DialogPedidoConferenciaVendaFiltros_lyCadastro)
        {
            try
            {

                setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvCadastro), (Integer) (resultado));
            }
            catch (Exception ex)
            {
                MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
            }
        }
        else
        {
            if (getId == R.id.DialogPedidoConferenciaVendaFiltros_lyEntrega)
            {
                try
                {
                    setCampoValor(getCampoByID(R.id.DialogPedidoConferenciaVendaFiltros_tvEntrega),(Integer) resultado);
                }
                catch (Exception ex)
                {
                    MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
                }
            }
        }
    }

    /**
     * Holds the values that have no view of their own. Both numbers are null when unset, and the
     * setters turn blank input into null.
     */
    private static class CamposEspecificosPedidoVenda extends CamposEspecificos
    {
        private String mNroConferencia;
        private String mNroPedido;

        private CamposEspecificosPedidoVenda()
        {
        }
    }

}
