/*
 * Shows and edits the "other info" section of a sales order (Pedido) that the host activity
 * supplies through PedidoVendaListener. onViewCreated fetches the order, wires click listeners,
 * binds the order's fields to the views with UiBinder, and then reapplies the stored enabled
 * state. Clicks open lookups whose choices come back through OnResult, keyed by the clicked view's
 * id. Clicks also open a date picker, the log screen, barcode capture, or a product-list import.
 * An import turns each list entry into a PedidoItem inside a CustomAsyncTask, and mTotalLista
 * carries the imported net total from doInBackground to onPostExecute so a list discount can be
 * applied.
 */
package br.com.syrotix.fragment.movimentacao;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.GetLookupDateTextViewTextPropertyString;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.controleacesso.FuturaMobileModulo;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoVendaListener;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.parcelable.ListaProdutosParcelable;
import br.com.syrotix.view.ListaDeVendasView;
import br.com.syrotix.view.ListaEscolarView;
import br.com.syrotix.view.PedidoVendaLogView;
import br.com.syrotix.view.PedidoVendaView;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DataConsultaView;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;
import futura.android.util.br.customizacoes.GetlookupDate;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.FaturaPrazo;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.utils.CustomAsyncTask;
import melbeTec.view.ConsultaView;
import melbeTec.view.ProdutoBarcodeCaptureActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PedidoVendaCadastroOutrasInfoFrag extends Fragment implements View.OnClickListener,
        DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * The order being edited, owned by the host activity; it is null until onViewCreated succeeds.
     */
    private Pedido mPedido;
    /**
     * The last requested enabled state, kept so it can be applied once the view exists.
     */
    private boolean mEnabled;
    /**
     * Running sum of imported items' net totals; it is filled by listaToPedido and read by the
     * sales-list onPostExecute.
     */
    float mTotalLista ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("[PedidoVendaViewDesempenho]", "[PedidoVendaCadastroOutrasInfoFrag] - 2");
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.pedido_venda_outras_infor, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("[PedidoVendaViewDesempenho]", "[PedidoVendaCadastroOutrasInfoFrag onActivityCreated] - 1");
        super.onViewCreated(view, savedInstanceState);
        try {
            // Any host that does not implement PedidoVendaListener raises an exception, which the
            // catch below shows as an error, so nothing is bound.
            if (getActivity() instanceof PedidoVendaListener)
                mPedido = ((PedidoVendaListener) getActivity()).getPedido();
            else
                throw new Exception("Interface PedidoVendaListener não implementada!");
            iniciaComponentes();
            this.dataBinding();
            // setEnabled may have been called before the view existed, so the stored flag is
            // applied now that it does.
            setEnabled(this.mEnabled);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName().toString(), "onActivityCreated", e);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e),
                    MensagemView.MensageTipo.ERRO);
        }
        Log.d("[PedidoVendaViewDesempenho]", "[PedidoVendaCadastroOutrasInfoFrag onActivityCreated] - 2");
    }

    private void iniciaComponentes() {
        View v = getView();
        v.findViewById(R.id.pedido_cadastro_condicao_pagamento).setOnClickListener(this);
        // The emission date lookup reacts to clicks only with the SysModulo_AlterarDataEmissao
        // permission; without it the control is disabled.
        if (ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_AlterarDataEmissao))
            v.findViewById(R.id.pedido_cadastro_data_emissao).setOnClickListener(this);
        else
            FuncoesUteis.SetEnableAllItens(v.findViewById(R.id.pedido_cadastro_data_emissao), false);
        v.findViewById(R.id.pedido_cadastro_transportadora).setOnClickListener(this);
        v.findViewById(R.id.pedido_cadastro_rastrear_item).setOnClickListener(this);
        v.findViewById(R.id.pedido_cadastro_log).setOnClickListener(this);
        // The button caption comes from the default list type, and onClick uses that same
        // parameter to choose which list to open.
        v.findViewById(R.id.pedido_venda_item_lista).setOnClickListener(this);
        v.findViewById(R.id.pedido_venda_cadastro_codbarra).setOnClickListener(this);
        ((Button) v.findViewById(R.id.pedido_venda_item_lista)).setText(Parametros.getInstace().getTipoListaPadrao().toString());
    }

    private void dataBinding() {
        // Binding runs with the order in LOADING state, and the finally block restores BROWSING
        // even if a bind throws.
        mPedido.setState(BaseCadastro.BaseCadastroState.LOADING);
        try {
            UiBinder.bind(getActivity(), R.id.pedido_cadastro_status, "Text", mPedido, "Status", BindingMode.ONE_WAY, new ToStringConverter());
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, FuncoesUteis.getLocale());
            // The adapter lists every PedidoFinalidadeNfe value in declaration order; the position
            // binding below maps the spinner index to FinalidadeNFEInteger by that order.
            ArrayAdapter<TiposPedido.PedidoFinalidadeNfe> adapter = new ArrayAdapter<TiposPedido.PedidoFinalidadeNfe>(getActivity(),
                    android.R.layout.simple_spinner_item, TiposPedido.PedidoFinalidadeNfe.values());
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((Spinner) getView().findViewById(R.id.pedido_cadastro_finalidade_nfe)).setAdapter(adapter);
            // The lookup's code is bound two-way to FaturaPrazoInteger, while the next binding
            // shows the matching description one-way.
            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.pedido_cadastro_condicao_pagamento),
                    Property.OnBlinding.FOCUS), mPedido, "FaturaPrazoInteger", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(), R.id.pedido_cadastro_condicao_pagamento, "AutoFitTextViewText",
                    mPedido, "FaturaPrazoDescricao", BindingMode.ONE_WAY);
            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.pedido_cadastro_transportadora),
                    Property.OnBlinding.FOCUS), mPedido, "TransportadoraInteger", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(), R.id.pedido_cadastro_transportadora, "AutoFitTextViewText",
                    mPedido, "TransportadoraFantasia", BindingMode.ONE_WAY);
            UiBinder.bind(getActivity(), R.id.pedido_cadastro_frete, "Text", mPedido, "Contato", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(), R.id.pedido_cadastro_tipo, "Text", mPedido, "Id", BindingMode.ONE_WAY, new ToStringConverter());
            UiBinder.bind(new EditTextTextPropertyString((EditText) getView().findViewById(R.id.pedido_cadastro_seunro), Property.OnBlinding.FOCUS),
                    mPedido, "SeuNroPedido", BindingMode.TWO_WAY);
            // The emission date is shown one-way as a locale short date; it changes only through
            // setData.
            UiBinder.bind(new GetLookupDateTextViewTextPropertyString((GetlookupDate) getView().findViewById(R.id.pedido_cadastro_data_emissao), Property.OnBlinding.FOCUS),
                    mPedido, "DataEmissao", BindingMode.ONE_WAY, new ToStringConverter(dateFormat));
            UiBinder.bind(new EditTextTextPropertyString((EditText) getView().findViewById(R.id.pedido_cadastro_observacao), Property.OnBlinding.FOCUS),
                    mPedido, "Observacao", BindingMode.TWO_WAY);
            UiBinder.bind(new EditTextTextPropertyString((EditText) getView().findViewById(R.id.pedido_cadastro_frete), Property.OnBlinding.FOCUS),
                    mPedido, "Contato", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(), R.id.pedido_cadastro_numero_pedido, "Text", mPedido, "NroPedido", BindingMode.ONE_WAY);
            UiBinder.bind(new SpinnerPositionPropertyInteger((Spinner) getView().findViewById(R.id.pedido_cadastro_finalidade_nfe)),
                    mPedido, "FinalidadeNFEInteger", BindingMode.TWO_WAY);
        } finally {
            mPedido.setState(BaseCadastro.BaseCadastroState.BROWSING);
            // After loading ends, SetListItens is called on the order.
            mPedido.SetListItens();
        }
    }

    /**
     * Stores the flag even when the view is missing, so onViewCreated can apply it later. When the
     * view exists, every item is set to the flag, and focus is cleared when disabling. The log,
     * item-tracking and barcode buttons are then re-enabled, so they stay usable on a read-only
     * order.
     */
    public void setEnabled(boolean enable) {
        this.mEnabled = enable;
        if (getView() != null) {
            FuncoesUteis.SetEnableAllItens(getView(), enable);
            if (!enable && getActivity().getCurrentFocus() != null)
                getActivity().getCurrentFocus().clearFocus();
            getView().findViewById(R.id.pedido_cadastro_log).setEnabled(true);
            getView().findViewById(R.id.pedido_cadastro_rastrear_item).setEnabled(true);
            getView().findViewById(R.id.pedido_venda_cadastro_codbarra).setEnabled(true);
        }
    }

    /**
     * Dispatches clicks by view id. Lookup calls pass this fragment as the receiver, and their
     * results reach OnResult under the same ids.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pedido_venda_item_lista:
                // An order without a company, whether null or 0, cannot import a list.
                if (mPedido.getEmpresaInteger() == null || mPedido.getEmpresaInteger() == 0) {
                    MensagemView.show(getActivity(), R.string.informe_empresa_pedido, MensagemView.MensageTipo.ERRO);
                } else {
                    switch (Parametros.getInstace().getTipoListaPadrao()) {
                        case LISTA_VENDA:
                            setListaVenda();
                            break;
                        case LISTA_ESCOLAR:
                            setListaEscolar();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.pedido_cadastro_transportadora:
                // The chosen carrier arrives in OnResult under pedido_cadastro_transportadora.
                ConsultaView.ConsultaTransportadora(v, getActivity(), this);
                break;
            case R.id.pedido_cadastro_data_emissao:
                setData();
                break;
            case R.id.pedido_cadastro_condicao_pagamento:
                // The lookup is limited to receivable payment terms.
                ConsultaView.FaturaPrazo(v, getActivity(), this, FaturaPrazo.FaturaPrazoTipoConta.RECEBER);
                break;
            case R.id.pedido_cadastro_rastrear_item:
                rastrearItem();
                break;
            case R.id.pedido_cadastro_log:
                startActivityLog();
                break;
            case R.id.pedido_venda_cadastro_codbarra:
                rastrearCodBarra();
                break;
            default:
                break;
        }
    }

    /**
     * The click does nothing unless the activity implements OnCaptureListener, and the captured
     * result goes to the activity, not to this fragment.
     */
    private void rastrearCodBarra() {
        if (getActivity() instanceof ProdutoBarcodeCaptureActivity.OnCaptureListener) {
            ProdutoBarcodeCaptureActivity.execute(getActivity(), (ProdutoBarcodeCaptureActivity.OnCaptureListener) getActivity());
        }
    }

    /**
     * Posts the school-list query to the UI thread.
     */
    private void setListaEscolar() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                consultaListaEscolar();
            }
        });
    }

    private void consultaListaEscolar() {
        // Opens the school-list screen for the order's company, and onFinish receives the chosen
        // products with their quantities and values.
        ListaEscolarView.execute(getActivity(), mPedido.getEmpresaInteger(), new ListaEscolarView.IOnListaEscolar() {
            @Override
            public void onFinish(final ArrayList<ListaProdutosParcelable> pArrayList) {
                CustomAsyncTask.execute(getActivity(), R.string.inserindo_produtos, new CustomAsyncTask.CustomAsyncTaskListener() {

                    @Override
                    public void doInBackground() throws Exception {
                        listaToPedido(pArrayList);
                    }

                    @Override
                    public void onPostExecute() throws Exception {
                        if (getActivity() instanceof PedidoVendaView) {
                            // The order is recalculated only when the host is a PedidoVendaView.
                            mPedido.Calcular();
                        }
                    }

                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void onSucesso() {
                        // For lists under 20 entries, this refreshes the items fragment's
                        // bindings, shows its item cards and switches to the items tab. It casts
                        // the activity to PedidoVendaView.
                        if (pArrayList.size() < 20) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((PedidoVendaView) getActivity()).getItensFrag().atualizarDataBindingProduto();
                                    ((PedidoVendaView) getActivity()).getItensFrag().setVisibleCardViewItens();
                                    ((PedidoVendaView) getActivity()).toPedidoItemFrag();
                                }
                            });
                        }
                    }

                    @Override
                    public void onErro(Exception e) {
                        MensagemView.show(getActivity(), FuncoesUteis.formatErro(R.string.erro_inserir_produtos_lista_escolar, e), MensagemView.MensageTipo.ERRO);
                    }
                });
            }
        });
    }

    /**
     * Posts the sales-list query to the UI thread.
     */
    private void setListaVenda() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                consultaListaDeVendas();
            }
        });
    }

    private void consultaListaDeVendas() {
        ListaDeVendasView.execute(getActivity(), mPedido.getEmpresaInteger(), new ListaDeVendasView.IOnListaVenda() {
            @Override
            public void onFinish(final ArrayList<ListaProdutosParcelable> pArrayList, final float pPercentualDesconto) {
                CustomAsyncTask.execute(getActivity(), R.string.inserindo_produtos, new CustomAsyncTask.CustomAsyncTaskListener() {

                    @Override
                    public void doInBackground() throws Exception {
                        // The total is reset before each import, so an earlier import's total is
                        // not counted again.
                        mTotalLista = 0;
                        listaToPedido(pArrayList);
                    }

                    @Override
                    public void onSucesso() {
                        if (pArrayList.size() < 20) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((PedidoVendaView) getActivity()).getItensFrag().atualizarDataBindingProduto();
                                    ((PedidoVendaView) getActivity()).getItensFrag().setVisibleCardViewItens();
                                    ((PedidoVendaView) getActivity()).toPedidoItemFrag();
                                }
                            });
                        }
                    }

                    @Override
                    public void onErro(Exception e) {
                        MensagemView.show(getActivity(), FuncoesUteis.formatErro(R.string.erro_inserir_produtos_lista_venda, e), MensagemView.MensageTipo.ERRO);
                    }

                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void onPostExecute() throws Exception {
                        if (getActivity() instanceof PedidoVendaView) {
                            // The accumulated net total becomes the discount amount: a total of
                            // 200 with pPercentualDesconto 10 gives 200 × 0.10 = 20.
                            mTotalLista = (mTotalLista*(pPercentualDesconto/100f));
                            // The order is calculated once before the list discount is added to
                            // TotalDesconto, and once more afterwards so the totals reflect it.
                            mPedido.executeCalculo();
                            mPedido.setTotalDesconto(mPedido.getTotalDesconto() + mTotalLista);
                            mPedido.executeCalculo();
                        }
                    }
                });

            }
        });
    }

    /**
     * Each entry gets a fresh item from the activity's onNovoItemDigitacao. Only entries with
     * positive quantity and value are filled and added to the order, using the two-argument
     * AddItem with false when the list has more than 20 entries. A failure rethrows with the
     * product description prepended, which stops the loop, and items added before it stay on the
     * order.
     */
    private void listaToPedido(ArrayList<ListaProdutosParcelable> pArrayList) throws Exception {
        // The method returns quietly when the host is not a PedidoVendaListener or no list was
        // given.
        if (!(getActivity() instanceof PedidoVendaListener) || pArrayList == null)
            return;
        for (int i = 0; i < pArrayList.size(); i++) {
            PedidoItem lItem = ((PedidoVendaListener) getActivity()).onNovoItemDigitacao();
            ListaProdutosParcelable aParcelable = pArrayList.get(i);
            if (aParcelable.getQuantidade() > 0 && aParcelable.getValor() > 0) {
                try {
                    lItem.setProdutoInteger(aParcelable.getProdutoId());
                    lItem.setQuantidade(aParcelable.getQuantidade());
                    lItem.setUnitValor(aParcelable.getValor());
                    lItem.setDescontoPercentual(aParcelable.getDescontoPercentual());
                    if (pArrayList.size() > 20) {
                        mPedido.AddItem(lItem, false);
                    } else {
                        mPedido.AddItem(lItem);
                    }
                } catch (Exception e) {
                    e = new Exception(
                            String.format("%s\n%s", getString(R.string.erro_adicionar_produto_x, new Object[]{aParcelable.getDescricao()}), e.getMessage())
                    );
                    throw e;
                }
            }
            // Each item's net total is added here, for the sales-list discount in onPostExecute.
            mTotalLista += lItem.getTotalLiquido();
        }
    }


    /**
     * Opens a product lookup anchored on the tracking button; OnResult passes the chosen value to
     * PedidoVendaView.localizarItemVenda.
     */
    private void rastrearItem() {
        View v = getView().findViewById(R.id.pedido_cadastro_rastrear_item);
        ConsultaView.Produto(v, getActivity(), this, new String("_id"), null, getString(R.string.localiza_item_venda));
    }

    /**
     * Only orders already sent can open the log screen, which receives the order id in the
     * "pedido_id_log" extra; other orders get an error message instead.
     */
    private void startActivityLog() {
        Intent vIntent = new Intent(getActivity(), PedidoVendaLogView.class);
        if (mPedido.isEnviado()) {
            vIntent.putExtra("pedido_id_log", mPedido.getId());
            startActivity(vIntent);
        } else {
            MensagemView.show(getActivity(), R.string.somente_pedidos_enviados_rastrear, MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Opens a date picker seeded with the current emission date and writes the picked date back to
     * the order. Date.getYear counts years since 1900, so 1900 is added, while getMonth is passed
     * 0-based as it is.
     */
    private void setData() {
        Date dataEmissao = mPedido.getDataEmissao();
        DataConsultaView dataConsultaView = new DataConsultaView();
        dataConsultaView.Show(getActivity(), (dataEmissao.getYear() + 1900), dataEmissao.getMonth(), dataEmissao.getDate(),
                new DataConsultaView.onResultDate() {
                    @Override
                    public void OnSetDate(Date pData) {
                        mPedido.setDataEmissao(pData);
                    }
                });
    }

    /**
     * Receives lookup results by view id. For payment term and carrier, the value is cast to
     * Integer, stored on the order, and focus moves to the lookup's edit text. Any exception,
     * including a failed cast, is shown as an error message.
     */
    public void OnResult(Object pValor, Integer tag) {
        try {
            switch (tag) {
                case R.id.pedido_cadastro_condicao_pagamento:
                    mPedido.setFaturaPrazoInteger((Integer) pValor);
                    ((Getlookup) getView().findViewById(R.id.pedido_cadastro_condicao_pagamento)).getEditText().requestFocus();
                    break;
                case R.id.pedido_cadastro_transportadora:
                    mPedido.setTransportadoraInteger((Integer) pValor);
                    ((Getlookup) getView().findViewById(R.id.pedido_cadastro_transportadora)).getEditText().requestFocus();
                    break;
                case R.id.pedido_cadastro_rastrear_item:
                    ((PedidoVendaView) getActivity()).localizarItemVenda(pValor);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }


}
