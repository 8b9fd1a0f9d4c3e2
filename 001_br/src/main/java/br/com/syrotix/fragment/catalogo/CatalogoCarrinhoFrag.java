/*
 * Cart screen of the catalog: the order header fields (company, client, sellers, order type,
 * payment term, price table, contact) are bound to mControle.mPedido, above a product list and the
 * order total. Setup needs setListener called beforehand, so that mControle and the total are
 * available, and a host activity that implements CatalogoProdutoFrag.Listener. Lookup dialogs
 * opened by onClick return their codes through OnResult. Price-table changes on the order pass
 * through onBeforeTabelaPrecoChange. That method checks that the id exists, asks for confirmation
 * unless the order's skip flag is set, then applies the id to the order and the activity and
 * refreshes the list.
 */
package br.com.syrotix.fragment.catalogo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import solvorio.BindingMode;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.view.CatalogoView;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.FaturaPrazo;
import melbeTec.model.pedido.Pedido;
import melbeTec.utils.GenericUtils;
import melbeTec.view.ConsultaView;

public class CatalogoCarrinhoFrag extends CatalogoProdutoFrag implements
        View.OnClickListener,
        DinamicaConsultaView.DinamicaConsultaResult,
        Pedido.OnPedidoBeforeTabelaPrecoChange {

    /**
     * Supplies the order total and the sales control. If it is null, mControle stays null and
     * dataBinding fails at its first line; onActivityCreated catches that failure and shows it as
     * an error.
     */
    CatalogoCarrinhoListener mListener;

    public interface CatalogoCarrinhoListener {
        Float onGetTotal();
        CatalogoView.Controle onGetControleVenda();
    }

    /**
     * Fetched once in iniciaComponentes. Its mPedido is the order that every binding and lookup
     * result writes to.
     */
    CatalogoView.Controle mControle;

    @Override
    public boolean isCarrinho() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.catalogo_carrinho,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // The host is checked before it is cast below. Any failure in this block aborts the
            // rest of setup and is shown as an error message.
            if (!(this.getActivity() instanceof CatalogoProdutoFrag.Listener)) {
                throw new Exception("Interface CatalogoCarrinhoFrag.Listener não implementada!");
            }
            setModoExibicao(getModoExibicao());

            //Verifica se a tabela de preço padrão está cadastrada
            if (Parametros.getInstace().getTabelaPrecoPadraoInteger() == null) {
                throw new ExceptionRes(R.string.tabela_preco_padrao_nao_informada);
            }
            //Seta a tabela de preço padrão
            ((CatalogoProdutoFrag.Listener) getActivity()).setTabelaPrecoInteger(Parametros.getInstace().getTabelaPrecoPadraoInteger());

            iniciaComponentes();
            dataBinding();
        } catch (Exception ex) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    private void iniciaComponentes() {
        if (mListener != null) {
            mControle = mListener.onGetControleVenda();
        }
        //Seta os eventos
        getView().findViewById(R.id.nmEmpresa).setOnClickListener(this);
        getView().findViewById(R.id.nmCliente).setOnClickListener(this);
        getView().findViewById(R.id.nmTipoPedido).setOnClickListener(this);
        getView().findViewById(R.id.nmVendedor).setOnClickListener(this);
        getView().findViewById(R.id.nmVendedorExterno).setOnClickListener(this);
        getView().findViewById(R.id.nmFaturaPrazo).setOnClickListener(this);
        getView().findViewById(R.id.nmTabelaPreco).setOnClickListener(this);
        // The company lookup is enabled only in multi-company mode. Price table, sellers and order
        // type are disabled when BloquearDadosPadrao is set.
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.nmEmpresa), Parametros.getInstace().getMultiEmpresa());
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.nmTabelaPreco), !Parametros.getInstace().getBloquearDadosPadrao());
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.nmVendedor), !Parametros.getInstace().getBloquearDadosPadrao());
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.nmVendedorExterno), !Parametros.getInstace().getBloquearDadosPadrao());
        FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.nmTipoPedido), !Parametros.getInstace().getBloquearDadosPadrao());
        //Verifica se a empresa utiliza vendedor externo
        getView().findViewById(R.id.nmVendedorExterno).setVisibility(Parametros.getInstace().getUtilizaVendedorExterno() ? View.VISIBLE : View.GONE);
    }

    private void dataBinding() {
        // The order is kept in LOADING while the bindings are built. The finally block returns it
        // to BROWSING even if a bind throws.
        mControle.mPedido.setState(BaseCadastro.BaseCadastroState.LOADING);
        try {
            // Each lookup gets a pair of bindings: a two-way one for the numeric code typed in the
            // Getlookup, and a one-way one that fills the same view's description text.
            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.nmEmpresa)), mControle.mPedido, "EmpresaInteger", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(), R.id.nmEmpresa, "AutoFitTextViewText", mControle.mPedido, "EmpresaFantasia", BindingMode.ONE_WAY);

            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.nmCliente)), mControle.mPedido, "CadastroInteger", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(), R.id.nmCliente, "AutoFitTextViewText", mControle.mPedido, "CadastroFantasia", BindingMode.ONE_WAY);

            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.nmVendedor)), mControle.mPedido, "VendedorInteger", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(), R.id.nmVendedor, "AutoFitTextViewText", mControle.mPedido, "VendedorFantasia", BindingMode.ONE_WAY);

            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.nmVendedorExterno)), mControle.mPedido, "VendedorExternoInteger", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(), R.id.nmVendedorExterno, "AutoFitTextViewText", mControle.mPedido, "VendedorExternoFantasia", BindingMode.ONE_WAY);

            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.nmTipoPedido)), mControle.mPedido, "TipoPedidoInteger", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(), R.id.nmTipoPedido, "AutoFitTextViewText", mControle.mPedido, "TipoPedidoDescricao", BindingMode.ONE_WAY);

            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.nmFaturaPrazo)), mControle.mPedido, "FaturaPrazoInteger", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(), R.id.nmFaturaPrazo, "AutoFitTextViewText", mControle.mPedido, "FaturaPrazoDescricao", BindingMode.ONE_WAY);

            UiBinder.bind(new EditTextTextPropertyString((EditText) getView().findViewById(R.id.txtContato), Property.OnBlinding.FOCUS), mControle.mPedido, "Contato", BindingMode.TWO_WAY);

            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.nmTabelaPreco)), mControle.mPedido, "TabelaPrecoInteger", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(), R.id.nmTabelaPreco, "AutoFitTextViewText", mControle.mPedido, "TabelaPrecoDescricao", BindingMode.ONE_WAY);


            if (mListener != null) {
                ((TextView)getView().findViewById(R.id.txt_Total_Pedido)).setText(GenericUtils.formatarValor(mListener.onGetTotal()));
            }

            // The hook is registered only after all binds, so any value the price-table binding
            // writes during setup is not routed through the confirmation logic.
            mControle.mPedido.setOnBeforeTabelaPrecoChange(this);
        } finally {
           mControle.mPedido.setState(BaseCadastro.BaseCadastroState.BROWSING);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (getView() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) getView().findViewById(R.id.rv_produtos)).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (mListener != null) {
                ((TextView)getView().findViewById(R.id.txt_Total_Pedido)).setText(GenericUtils.formatarValor(mListener.onGetTotal()));
            }
        }
    }

    @Override
    public void notifyItemChanged(int position) {
        if (getView() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) getView().findViewById(R.id.rv_produtos)).getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
            if (mListener != null) {
                ((TextView)getView().findViewById(R.id.txt_Total_Pedido)).setText(GenericUtils.formatarValor(mListener.onGetTotal()));
            }
        }
    }

    @Override
    public void notifyItemRemoved(int position) {
        if (getView() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) getView().findViewById(R.id.rv_produtos)).getAdapter();
            if (adapter != null) {
                adapter.notifyItemRemoved(position);
            }
            if (mListener != null) {
                ((TextView)getView().findViewById(R.id.txt_Total_Pedido)).setText(GenericUtils.formatarValor(mListener.onGetTotal()));
            }
        }
    }

    @Override
    public void scrollRecyclerView() {
        if (getView() != null) {
            final RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.rv_produtos);
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(0);
                    }
                });
            }
        }
    }

    @Override
    public CatalogoView.ModoExibicao getModoExibicao() {
        return CatalogoView.ModoExibicao.LISTA_PEQUENA;
    }

    @Override
    public void setModoExibicao(CatalogoView.ModoExibicao pModoExibicao) {
        if (getView() == null) {
            return;
        }
        final RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.rv_produtos);
        // Two-column grid. When the adapter shows filters, position 0 spans both columns. For
        // example, with filters and four products, the filter row fills one line and the products
        // fill two lines of two.
        if (pModoExibicao == CatalogoView.ModoExibicao.LISTA_GRID) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (((CatalogoAdapter) recyclerView.getAdapter()).isExibirFiltros() && position == 0) {
                        return 2;
                    }
                    return 1;
                }

            });
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // A new adapter is created on every call. The span lookup reads the adapter at query time,
        // so the adapter in use is always the current one.
        recyclerView.setAdapter(new CatalogoAdapter());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nmEmpresa:
                ConsultaView.ConsultaEmpresa(view, getActivity(), this);
                break;
            case R.id.nmCliente:
                ConsultaView.ConsultaCliente(view, getActivity(), this);
                break;
            case R.id.nmVendedor:
                ConsultaView.ConsultaVendedor(view, getActivity(), TiposCadastro.CadastroTipoVendedor.INTERNO, this);
                break;
            case R.id.nmVendedorExterno:
                ConsultaView.ConsultaVendedor(view, getActivity(), TiposCadastro.CadastroTipoVendedor.EXTERNO, this);
                break;
            case R.id.nmTipoPedido:
                ConsultaView.TipoPedidoVenda(view, getActivity(), this);
                break;
            case R.id.nmFaturaPrazo:
                ConsultaView.FaturaPrazo(view, getActivity(), this, FaturaPrazo.FaturaPrazoTipoConta.RECEBER);
                break;
            case R.id.nmTabelaPreco:
                ConsultaView.TabelaPreco(view, getActivity(), this);
                break;
        }
    }

    @Override
    public void OnResult(Object valor, Integer viewID) {
        try {
            switch (viewID) {
                case R.id.nmEmpresa:
                    mControle.mPedido.setEmpresaInteger((Integer) valor);
                    break;
                case R.id.nmCliente:
                    mControle.mPedido.setCadastroInteger((Integer) valor);
                    break;
                case R.id.nmVendedor:
                    mControle.mPedido.setVendedorInteger((Integer) valor);
                    break;
                case R.id.nmVendedorExterno:
                    mControle.mPedido.setVendedorExternoInteger((Integer) valor);
                    break;
                case R.id.nmFaturaPrazo:
                    mControle.mPedido.setFaturaPrazoInteger((Integer) valor);
                    break;
                case R.id.nmTabelaPreco:
                    mControle.mPedido.setTabelaPrecoInteger((Integer) valor);
                    break;
                case R.id.nmTipoPedido:
                    mControle.mPedido.setTipoPedidoInteger((Integer) valor);
                    break;
            }
            ((Getlookup) getView().findViewById(viewID)).getEditText().requestFocus();
        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public void onBeforeTabelaPrecoChange(final Integer pTabelaPrecoID) {
        try {
            if (BaseDados.getInstance().getLoockup(String.valueOf(pTabelaPrecoID), "tabela_preco", "_id", "_id", "") == null) {
                mControle.mPedido.setOnBeforeTabelaPrecoChange(null);
                mControle.mPedido.setTabelaPrecoInteger(0);
            }
        } catch (Exception e) {
            ((Getlookup) getView().findViewById(R.id.nmTabelaPreco)).getEditText().setText("");
            return;
        } finally {
            mControle.mPedido.setOnBeforeTabelaPrecoChange(this);
        }
        // Without the skip flag, the user must confirm, because changing the table recalculates
        // the values. Otherwise the change is applied at once and the flag is reset in finally, so
        // it skips only one confirmation.
        if (!mControle.mPedido.getPulaConfirmacaoRecalculo()) {
            FuncoesUteis.Confirmacao("Tabela de preço", "Ao alterar a tabela de preço, os valores serão atualizados. Deseja continuar?", getActivity(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                // The hook is detached around the order update so it does not fire
                                // again. The activity is told with a second argument of false, and
                                // the list and total are refreshed.
                                mControle.mPedido.setOnBeforeTabelaPrecoChange(null);
                                mControle.mPedido.setTabelaPrecoInteger(pTabelaPrecoID);
                                ((Listener) getActivity()).setTabelaPrecoInteger(pTabelaPrecoID, false);
                                notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The outer instance is named explicitly here, because inside the
                                // anonymous listener `this` is the dialog listener.
                                mControle.mPedido.setOnBeforeTabelaPrecoChange(CatalogoCarrinhoFrag.this);
                            }
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // On cancel, the field shows the order's current table again, or blank
                            // when it is null or 0.
                            if (mControle.mPedido.getTabelaPrecoInteger() != null && !mControle.mPedido.getTabelaPrecoInteger().equals(0)) {
                                ((Getlookup) getView().findViewById(R.id.nmTabelaPreco)).getEditText().setText(mControle.mPedido.getTabelaPrecoInteger().toString());
                            } else {
                                ((Getlookup) getView().findViewById(R.id.nmTabelaPreco)).getEditText().setText("");
                            }
                        }
                    });
        } else {
            try {
                mControle.mPedido.setOnBeforeTabelaPrecoChange(null);
                mControle.mPedido.setTabelaPrecoInteger(pTabelaPrecoID);
                ((Listener) getActivity()).setTabelaPrecoInteger(pTabelaPrecoID, false);
                Thread.sleep(100);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mControle.mPedido.setOnBeforeTabelaPrecoChange(this);
                mControle.mPedido.setPulaConfirmacaoRecalculo(false);
            }
        }
    }

    /**
     * Must be called before onActivityCreated. iniciaComponentes and dataBinding read mControle
     * and the total from this listener.
     */
    public void setListener(CatalogoCarrinhoListener listener) {
        this.mListener = listener;
    }
}
