/*
 * Lets the user add, merge, delete and view the items of a product list that the host activity
 * supplies, binding the code field, the quantity field, a description label and the item ListView
 * to the list and to the item currently being typed. The host must implement
 * ListaEtiquetaCadastroListener, which provides the list, the current item, the enabled flag, the
 * operation, the list type and a fresh item after each entry. Pressing OK or Enter runs
 * gravarItem, which validates the typed item and then either appends it or adds its quantity to an
 * existing entry for the same product. After that, mListaItem is replaced and the bindings are
 * re-pointed through atualizarDataBindingProduto. For LISTACOMPRAMOBILE lists, a verify button
 * runs a stock query and then a main-supplier query in sequence.
 */
package br.com.syrotix.fragment.produtolista;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import solvorio.Binding;
import solvorio.BindingMode;
import solvorio.converters.ListViewSimpleAdapterConverter;
import solvorio.ui.EditTextTextPropertyFloat;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.barcodereader.ui.cameraNew.ListaEtiquetaBarcodeCaptureActivity;
import br.com.syrotix.barcodereader.ui.cameraNew.VendaBarcodeCaptureActivity;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ListaEtiquetaCadastroListener;
import br.com.syrotix.model.produto.ProdutoLista;
import br.com.syrotix.model.produto.ProdutoListaItem;
import br.com.syrotix.replicador.controle.ControleReplicacaoConsultaEstoque;
import br.com.syrotix.replicador.controle.ControleReplicacaoConsultaFornecedorPrincipal;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;
import br.com.syrotix.view.ListaEtiquetaCadastroView;
import br.com.syrotix.view.ProdutoBalancoMaisInfoView;
import br.com.syrotix.view.ProdutoCompraInteligenteMaisInfoView;
import br.com.syrotix.view.ProdutoListaMaisInfoView;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.dialog.SubMenuDialog;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.produto.ProdutoCodigoCaixa;
import melbeTec.view.ConsultaView;

import java.util.ArrayList;

/**
 * Implements four callback interfaces: the row submenu, button clicks and long clicks, and
 * product-lookup results. Every callback casts getActivity() to ListaEtiquetaCadastroListener, so
 * the fragment only works inside a host that implements it.
 */
public class ProdutoListaCadastroItensFrag extends Fragment implements SubMenuDialog.OnSubMenuClick, View.OnClickListener, View.OnLongClickListener, DinamicaConsultaView.DinamicaConsultaResult {
    /**
     * The list being edited, owned by the host; its items feed the one-way ListView binding.
     */
    private ProdutoLista mLista;
    /**
     * The item being typed. It is replaced by a fresh host item after each add, merge or cancel,
     * so the three bindings must be re-pointed every time.
     */
    private ProdutoListaItem mListaItem;
    /**
     * Both query controllers are created once in onActivityCreated and reused by every check; each
     * check installs a new completion callback before it runs.
     */
    private ControleReplicacaoConsultaEstoque mConsultaEstoque;
    private ControleReplicacaoConsultaFornecedorPrincipal mConsultaFornecedorPrincipal;
    /**
     * Last value passed to setEnabled; it is stored even when no view exists yet.
     */
    private boolean mEnabled;
    /**
     * If this is true when a stock or supplier query succeeds, the callback records the item with
     * gravarItem(false); every callback resets it to false.
     */
    private boolean mWaitgForCalculo;
    /**
     * Binding handles are kept so atualizarDataBindingProduto can move them to a new item without
     * creating new bindings.
     */
    private Binding ProdutoListaItemCodBarra;
    private Binding ProdutoListaItemQuantidade;
    private Binding ProdutoListaItemLkpCodBarra;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates with a null parent, so the root's layout params are not resolved against the
        // container and the view is not attached here.
        return inflater.inflate(R.layout.frag_produtolista_itens, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            mWaitgForCalculo = false;

            if (getActivity() instanceof ListaEtiquetaCadastroListener) {
                mLista = ((ListaEtiquetaCadastroListener) getActivity()).getProdutoLista();
                mListaItem = ((ListaEtiquetaCadastroListener) getActivity()).getProdutoListaItem();
            } else throw new Exception("Interface ListaEtiquetaCadastroListener não implementada!");

            mConsultaEstoque = new ControleReplicacaoConsultaEstoque();
            mConsultaFornecedorPrincipal = new ControleReplicacaoConsultaFornecedorPrincipal();

            iniciaComponentes();

            dataBinding();

            setEnabled(((ListaEtiquetaCadastroListener) getActivity()).getEnabled());
        } catch (Exception ex) {
            Log.e(getClass().getSimpleName().toString(), "onActivityCreated", ex);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }

        // The items card starts hidden and is shown here only when the list already has items;
        // later changes go through setVisibleCardViewItens.
        if (mLista.getListItens().size() > 0) {
            getView().findViewById(R.id.ProdutoListaItemLyt).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes every button to onClick and every list row tap to selecionaItem with the row
     * position. The verify button, which starts the stock check, is shown only for
     * LISTACOMPRAMOBILE lists.
     */
    private void iniciaComponentes() {
        getView().findViewById(R.id.ProdutoListaItemBtnConsultar).setOnClickListener(this);
        getView().findViewById(R.id.ProdutoListaItemBtnOk).setOnClickListener(this);
        getView().findViewById(R.id.ProdutoListaItemBtnCancelar).setOnClickListener(this);
        getView().findViewById(R.id.ProdutoListaItemBtnVerificar).setOnClickListener(this);
        if (mLista.getTipo() == ProdutoLista.ProdutoListaTipo.LISTACOMPRAMOBILE)
            getView().findViewById(R.id.ProdutoListaItemBtnVerificar).setVisibility(View.VISIBLE);
        else
            getView().findViewById(R.id.ProdutoListaItemBtnVerificar).setVisibility(View.GONE);
        // onLongClick returns false, so a long press on the search button is reported as not
        // consumed.
        getView().findViewById(R.id.ProdutoListaItemBtnConsultar).setOnLongClickListener(this);
        getView().findViewById(R.id.ProdutoListaItemBtnCodBarras).setOnClickListener(this);
        ((ListView) getView().findViewById(R.id.ProdutoListaView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selecionaItem(position);
            }
        });


        // Adds the Enter-key handling on the quantity field, which records the item like the OK
        // button does.
        navegacaoItens();
    }

    /**
     * The list stays in LOADING while the bindings are created. The finally block always puts it
     * back to BROWSING and refreshes its items, even if a binding throws.
     */
    private void dataBinding() {
        mLista.setState(BaseCadastro.BaseCadastroState.LOADING);
        try {
            EditText txtProdutoCodBarra = ((EditText) getView().findViewById(R.id.ProdutoListaItemTxtCodBarra));
            // For collector devices the code field takes plain text input; otherwise it keeps the
            // input type from the layout.
            if (Parametros.getInstace().getProdutoDigitacaoTipos() == ParametrosTipos.DispositivoTipo.COLETOR) {
                txtProdutoCodBarra.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // Only the hint depends on the code type here. The code field is first bound to
            // CarregarProdutoByType for every type, and the property is chosen per type only
            // later, in atualizarDataBindingProduto.
            switch (Parametros.getInstace().getProdutoCodigoTipos()) {
                case CODIGO_BARRA:
                    txtProdutoCodBarra.setHint(R.string.CodigoDeBarras);
                    break;
                case REFERENCIA:
                    txtProdutoCodBarra.setHint(R.string.Ref);
                    break;
                case ID:
                    txtProdutoCodBarra.setHint(R.string.ID);
                    break;
                case CODIGO_BARRA_REFERENCIA:
                    txtProdutoCodBarra.setHint(R.string.CodigoBarrasReferencia);
                    break;
                case REFERENCIA_CODIGO_BARRA:
                    txtProdutoCodBarra.setHint(R.string.ReferenciaCodigoBarras);
                    break;
            }
            // Builds the ListView adapter from mLista's ListItens one way, mapping each row's
            // "descricao" and "quantidade" keys to the two text views of the row layout.
            UiBinder.bind(getActivity(), R.id.ProdutoListaView, "Adapter", mLista, "ListItens", BindingMode.ONE_WAY,
                    new ListViewSimpleAdapterConverter(getActivity(),
                            R.layout.layout_listitem_listaimpressao,
                            new String[]{"descricao", "quantidade"},
                            new int[]{R.id.lkpPedidoItemDescricao, R.id.lkpPedidoItemQuantidade}));

            // Two-way binding tied to focus (OnBlinding.FOCUS). That is why gravarItem and
            // cancelarItem adjust focus before they read or replace the item.
            ProdutoListaItemCodBarra = UiBinder.bind(new EditTextTextPropertyString((EditText) getView().findViewById(R.id.ProdutoListaItemTxtCodBarra), Property.OnBlinding.FOCUS, true), mListaItem, "CarregarProdutoByType", BindingMode.TWO_WAY);

            // The quantity is read and shown as a float, with the number of decimal places taken
            // from the global parameters.
            ProdutoListaItemQuantidade = UiBinder.bind(new EditTextTextPropertyFloat((EditText) getView().findViewById(R.id.ProdutoListaItemTxtQuantidade), Parametros.getInstace().getCasasDecimaisQuantidade()), mListaItem, "Quantidade", BindingMode.TWO_WAY);

            // A read-only label that shows the loaded product's description.
            ProdutoListaItemLkpCodBarra = UiBinder.bind(getActivity(), R.id.ProdutoListaItemLkpTxtCodBarra, "Text", mListaItem, "ProdutoDescricao", BindingMode.ONE_WAY);

        } finally {
            mLista.setState(BaseCadastro.BaseCadastroState.BROWSING);
            // Refreshes the items so the one-way ListView binding shows the list as it is now.
            mLista.setListItens();
        }

    }

    /**
     * Opens the row submenu for a position, which comes back as pValor in SubMenuClick. Cancel and
     * View are always offered. Delete is offered only when the host operation is EDITAR or NOVO,
     * so a list opened just for viewing cannot lose items.
     */
    public void selecionaItem(Integer pos) {

        SubMenuDialog submenu = new SubMenuDialog();
        submenu.setOnSubMenuClick(this);
        submenu.setCancelar(true);
        submenu.setVisualizar(true);
        if (((ListaEtiquetaCadastroListener) getActivity()).getOperacao() == SubMenuDialog.SubMenuTipo.EDITAR ||
                ((ListaEtiquetaCadastroListener) getActivity()).getOperacao() == SubMenuDialog.SubMenuTipo.NOVO) {
            submenu.setExcluir(true);
        }

        submenu.show(getActivity(), pos, SubMenuDialog.DialogDescricaoView.PEDIDO_ITEM);
    }

    /**
     * Enables or disables every child view, then turns the ListView back on so rows can still be
     * opened for details. Disabling also hides the button group and drops the current focus.
     * Enabling does not show the button group again.
     */
    public void setEnabled(boolean pEnabled) {
        mEnabled = pEnabled;
        if (getView() != null) {

            FuncoesUteis.SetEnableAllItens(getView(), pEnabled);

            getView().findViewById(R.id.ProdutoListaView).setEnabled(true);

            if (!pEnabled) {
                getView().findViewById(R.id.ProdutoListaItemBtnGroup).setVisibility(View.GONE);
            }

            if (!pEnabled && getActivity().getCurrentFocus() != null) {
                getActivity().getCurrentFocus().clearFocus();
            }

        }
    }

    /**
     * pValor is the row position given to submenu.show. It is cast to int and used as an index
     * into getProdutoListaItens. Any exception is shown as an error message.
     */
    public void SubMenuClick(SubMenuDialog.SubMenuTipo pTipo, final long pValor) {
        try {
            switch (pTipo) {
                case EXCLUIR:
                    // The item is removed, and the card visibility updated, only after the user
                    // confirms; a remove failure is shown inside the dialog callback.
                    FuncoesUteis.Confirmacao(R.string.excluir_item, R.string.excluir_item_confirmacao, getActivity(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        mLista.RemoveItem(mLista.getProdutoListaItens().get((int) pValor));
                                        setVisibleCardViewItens();
                                    } catch (Exception ex) {
                                        MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
                                    }
                                }
                            }, null);

                    break;
                case VISUALIZAR:
                    // The detail screen depends on the host's list type: stock count (BALANCO),
                    // smart purchase (LISTACOMPRAMOBILE), or the generic list screen.
                    Intent in;
                    if (((ListaEtiquetaCadastroListener) getActivity()).getTipo() == ProdutoLista.ProdutoListaTipo.BALANCO)
                        in = new Intent(getActivity(), ProdutoBalancoMaisInfoView.class);
                    else if (((ListaEtiquetaCadastroListener) getActivity()).getTipo() == ProdutoLista.ProdutoListaTipo.LISTACOMPRAMOBILE)
                        in = new Intent(getActivity(), ProdutoCompraInteligenteMaisInfoView.class);
                    else
                        in = new Intent(getActivity(), ProdutoListaMaisInfoView.class);

                    in.putExtra("produto_id", mLista.getProdutoListaItens().get((int) pValor).getProdutoInteger());
                    startActivity(in);
                    break;
            }
        } catch (Exception ex) {
            MensagemView.show(getActivity(), ex.getMessage(), MensagemView.MensageTipo.ERRO);

        }
    }

    /**
     * Moves focus down from the quantity field back to the code field, ready for the next entry.
     */
    private void navegacaoItens() {

        EditText txtQuantidade = (EditText) getView().findViewById(R.id.ProdutoListaItemTxtQuantidade);
        txtQuantidade.setNextFocusDownId(R.id.ProdutoListaItemTxtCodBarra);

        txtQuantidade.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                Log.d("Key", String.valueOf(keyCode));
                Log.d("Action", String.valueOf(event.getAction()));

                // Records the item only for Enter on a non-empty field, and only on ACTION_DOWN,
                // so one key press adds once and not twice. Returning false leaves the key
                // unconsumed, so default handling still runs.
                if (keyCode == KeyEvent.KEYCODE_ENTER && !((EditText) view).getText().toString().equalsIgnoreCase("") && event.getAction() == KeyEvent.ACTION_DOWN) {
                    gravarItem(false);
                }
                return false;
            }
        });

    }

    /**
     * btnPress tells an OK button press apart from Enter in the quantity field. Repeated products
     * are matched by product id. For ETIQUETA lists a repeat always asks for confirmation; for
     * other types it asks only when AvisaItemRepetidoBalanco is set, and otherwise merges
     * silently.
     */
    private void gravarItem(boolean btnPress) {
        try {
            View currentFocus = getActivity().getCurrentFocus();
            // Clearing focus lets the focus-bound code field push its text into the item before
            // getProduto is checked. For Enter, focus is requested again so it stays on the same
            // field.
            if (currentFocus != null) {
                if (btnPress) {
                    currentFocus.clearFocus();
                } else {
                    currentFocus.clearFocus();
                    currentFocus.requestFocus();
                }
            }

            // With no product loaded nothing is recorded. Returning here also skips the refocus,
            // the product id reset and the card update below.
            if (mListaItem.getProduto() == null)
                return;

            // Validar may throw; the catch shows the message, and the steps after the try still
            // run.
            mListaItem.Validar();
            // The match is found before the box conversion, because the conversion does not change
            // the product id.
            final ProdutoListaItem item = existeItem();
            if (mLista.getTipo() == ProdutoLista.ProdutoListaTipo.ETIQUETA) {
                if (item != null) {
                    // Converts a box quantity to units before it is added to the existing entry.
                    atualizaCodigoCaixa();
                    FuncoesUteis.Confirmacao(R.string.item_repetido,
                            getString(R.string.produto_inserido_listaimpressao_confirmacao,
                                    item.getProdutoDescricao().trim()), getActivity(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Example: the list holds product X with quantity 2 and the
                                    // user types X with 3; confirming sets the entry to 5.
                                    // mListaItem's quantity is read here, before cancelarItem
                                    // replaces it with a fresh item.
                                    item.setQuantidade((item.getQuantidade() + mListaItem.getQuantidade()));
                                    cancelarItem();
                                    mLista.setListItens();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Declining drops the typed entry without adding it, and a new
                                    // blank item takes its place.
                                    novoItemDigitacao();
                                }
                            });
                } else {
                    addItem(btnPress);
                }

            } else {
                if (Parametros.getInstace().getAvisaItemRepetidoBalanco()) {
                    if (item != null) {
                        atualizaCodigoCaixa();
                        // For non-label lists, declining the repeat warning leaves both the list
                        // and the typed item unchanged.
                        FuncoesUteis.Confirmacao(R.string.item_repetido, getString(R.string.produto_inserido_balanco_confirmacao, item.getProdutoDescricao()), getActivity(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        item.setQuantidade((item.getQuantidade() + mListaItem.getQuantidade()));
                                        cancelarItem();
                                        mLista.setListItens();
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                });
                    } else {
                        addItem(btnPress);
                    }
                } else {
                    // With the warning turned off, repeats are merged straight away, the same way
                    // a confirmed merge is.
                    if (item != null) {
                        atualizaCodigoCaixa();
                        item.setQuantidade((item.getQuantidade() + mListaItem.getQuantidade()));
                        cancelarItem();
                        mLista.setListItens();
                    } else {
                        addItem(btnPress);
                    }
                }
            }
        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }

        // After an OK press the code field gets focus back for the next product.
        if (btnPress) {
            if (!((EditText) getView().findViewById(R.id.ProdutoListaItemTxtCodBarra)).isFocused())
                ((EditText) getView().findViewById(R.id.ProdutoListaItemTxtCodBarra)).requestFocus();
        }

        try {
            // Clears the product id on whatever mListaItem now refers to, which after an add or
            // merge is already the fresh host item. A failure here is only printed.
            mListaItem.setProdutoInteger(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The item count may have changed from or to zero, so the card visibility is checked
        // again.
        setVisibleCardViewItens();

    }

    /**
     * The box conversion must come before AddItem so the stored item holds the unit barcode and
     * the unit quantity. A new blank item is then bound; errors are shown, not rethrown.
     */
    private void addItem(boolean btnPress) {
        try {
            atualizaCodigoCaixa();
            mLista.AddItem(mListaItem);
            novoItemDigitacao();
        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }


    /**
     * Runs only when box codes are turned on and the product's current barcode is a box code. It
     * swaps in the unit product's barcode and converts the quantity by the box factor. Example
     * with factor 12: MULTIPLICACAO turns 2 into 24, and DIVISAO turns 24 into 2; any other
     * operation leaves the quantity as it is.
     */
    private void atualizaCodigoCaixa() throws Exception {
        if (Parametros.getInstace().getUtilizaProdutoCodigoCaixa() && mListaItem.getProduto().isCodigoCaixas(mListaItem.getProduto().getCodigoBarra())) {
            ProdutoCodigoCaixa codigoCaixa = mListaItem.getProduto().getCodigoCaixa(mListaItem.getProduto().getCodigoBarra());
            mListaItem.getProduto().setCodigoBarra(codigoCaixa.getCodigoBarraProduto().getCodigoBarra());
            switch (codigoCaixa.getOperacao()) {
                case MULTIPLICACAO:
                    mListaItem.setQuantidade(mListaItem.getQuantidade() * codigoCaixa.getFatorConversao());
                    break;
                case DIVISAO:
                    mListaItem.setQuantidade(mListaItem.getQuantidade() / codigoCaixa.getFatorConversao());
                    break;
            }

        }
    }

    /**
     * A linear scan that returns the first stored item whose product id equals the typed one, or
     * null if there is none. The ids are compared with equals, so they match by value.
     */
    private ProdutoListaItem existeItem() {
        ProdutoListaItem itemAux = null;
        ArrayList<ProdutoListaItem> itens = mLista.getProdutoListaItens();
        for (int i = 0; i < itens.size(); i++) {
            itemAux = itens.get(i);
            if (itemAux.getProdutoInteger().equals(mListaItem.getProdutoInteger()))
                return itemAux;
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The OK button records the item as a button press, so focus is only cleared and the
            // code field gets focus again afterwards.
            case R.id.ProdutoListaItemBtnOk:
                gravarItem(true);
                break;
            // Cancel drops the typed entry and puts focus back in the code field.
            case R.id.ProdutoListaItemBtnCancelar:
                cancelarItem();
                if (!((EditText) getView().findViewById(R.id.ProdutoListaItemTxtCodBarra)).isFocused())
                    ((EditText) getView().findViewById(R.id.ProdutoListaItemTxtCodBarra)).requestFocus();

                break;
            case R.id.ProdutoListaItemBtnConsultar:
                // The lookup screen follows the code type. The combined types use the search of
                // their first part, for example CODIGO_BARRA_REFERENCIA opens the barcode search.
                // The chosen product comes back in OnResult with this button's id.
                switch (Parametros.getInstace().getProdutoCodigoTipos()) {
                    case CODIGO_BARRA:
                        ConsultaView.Produto(v, getActivity(), this);
                        break;
                    case REFERENCIA:
                        ConsultaView.ProdutoReferencia(v, getActivity(), this);
                        break;
                    case ID:
                        ConsultaView.ProdutoId(v, getActivity(), this);
                        break;
                    case CODIGO_BARRA_REFERENCIA:
                        ConsultaView.Produto(v, getActivity(), this);
                        break;
                    case REFERENCIA_CODIGO_BARRA:
                        ConsultaView.ProdutoReferencia(v, getActivity(), this);
                        break;
                }
                break;
            case R.id.ProdutoListaItemBtnCodBarras:
                // Opens the camera capture only if the host implements the array capture listener.
                // The list type is read by casting the host to ListaEtiquetaCadastroView.
                if (getActivity() instanceof VendaBarcodeCaptureActivity.OnArrayCaptureListener)
                    ListaEtiquetaBarcodeCaptureActivity.execute(getActivity(),
                            (VendaBarcodeCaptureActivity.OnArrayCaptureListener) getActivity(), mLista,
                            ((ListaEtiquetaCadastroView) getActivity()).getTipo());
                break;
            case R.id.ProdutoListaItemBtnVerificar:
                calcularEstoque(mListaItem);
                break;
        }
    }

    /**
     * Second step of the verify chain, started after the stock query succeeds. It asks for the
     * product's main supplier and stores it on the item. A missing company stops it with an error
     * message.
     */
    private void visualizarFornecedor(final ProdutoListaItem pListaItem) {
        if (mLista.getEmpresaInteger() == null) {
            MensagemView.show(getActivity(), R.string.digite_a_empresa, MensagemView.MensageTipo.ERRO);
        } else {
            if (getActivity() != null) {
                // The query is started on the UI thread, because this method is called from the
                // stock query's completion callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mConsultaFornecedorPrincipal.setProduto(pListaItem.getProdutoInteger());
                        mConsultaFornecedorPrincipal.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
                            @Override
                            public void OnSucesso() {
                                try {
                                    pListaItem.setFornecedor(mConsultaFornecedorPrincipal.getFornecedor());

                                    /* Grava o item se estava aguardando a consulta */
                                    if(mWaitgForCalculo) {
                                        gravarItem(false);
                                    }
                                }
                                finally {
                                    mWaitgForCalculo = false;
                                }
                            }

                            @Override
                            public void OnErro(String pErro) {
                                mWaitgForCalculo = false;
                                MensagemView.show(getActivity(), getActivity().getString(R.string.erro_consulta), MensagemView.MensageTipo.ERRO);
                            }
                        });
                        mConsultaFornecedorPrincipal.execute(getActivity());
                    }
                });
            }
        }
    }

    /**
     * First step of the verify chain. It needs both a company on the list and a product on the
     * item, and each missing value gets its own error message. On success it stores the stock and
     * then starts the supplier query; on error the chain stops there.
     */
    private void calcularEstoque(final ProdutoListaItem pListaItem) {
        if (mLista.getEmpresaInteger() == null) {
            MensagemView.show(getActivity(), R.string.digite_a_empresa, MensagemView.MensageTipo.ERRO);
        } else if (pListaItem.getProdutoInteger() == null) {
            MensagemView.show(getActivity(), R.string.digite_o_produto, MensagemView.MensageTipo.ERRO);
        } else {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mConsultaEstoque.setEmpresa(mLista.getEmpresaInteger());
                        mConsultaEstoque.setProduto(pListaItem.getProdutoInteger());
                        mConsultaEstoque.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
                            @Override
                            public void OnSucesso() {
                                try {
                                    pListaItem.setEstoque(mConsultaEstoque.getEstoque());

                                    /* Grava o item se estava aguardando a consulta */
                                    if(mWaitgForCalculo) {
                                        gravarItem(false);
                                    }
                                }
                                finally {
                                    mWaitgForCalculo = false;
                                }

                                // Runs after the finally block, so the supplier query starts even
                                // when gravarItem was called above.
                                visualizarFornecedor(pListaItem);
                            }

                            @Override
                            public void OnErro(String pErro) {
                                mWaitgForCalculo = false;
                                MensagemView.show(getActivity(), getActivity().getString(R.string.ErroConsultarEstoque), MensagemView.MensageTipo.ERRO);
                            }
                        });
                        mConsultaEstoque.execute(getActivity());
                    }
                });
            }
        }
    }

    /**
     * Drops the typed entry by asking the host for a fresh item and re-pointing the bindings to
     * it. Focus is cleared first, and afterwards the code field gets focus back even if the
     * replacement failed.
     */
    private void cancelarItem() {
        try {
            if (getActivity().getCurrentFocus() != null) {
                getActivity().getCurrentFocus().clearFocus();
            }
            mListaItem = ((ListaEtiquetaCadastroListener) getActivity()).onNovoItemDigitacao();

            atualizarDataBindingProduto();

        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }

        if (!(getView().findViewById(R.id.ProdutoListaItemTxtCodBarra).isFocused()))
            getView().findViewById(R.id.ProdutoListaItemTxtCodBarra).requestFocus();
    }

    /**
     * Public so the host can re-point the bindings after it swaps the item; it needs dataBinding
     * to have run first. The code field property is the barcode, the reference or the id string
     * for the single types, and CarregarProdutoByType for both combined types.
     */
    public void atualizarDataBindingProduto() {
        String codigo = "";
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case CODIGO_BARRA:
                codigo = "ProdutoCodigoBarra";
                break;
            case REFERENCIA:
                codigo = "ProdutoCodigoReferencia";
                break;
            case ID:
                codigo = "ProdutoString";
                break;
            case CODIGO_BARRA_REFERENCIA:
            case REFERENCIA_CODIGO_BARRA:
                codigo = "CarregarProdutoByType";
                break;
        }
        ProdutoListaItemCodBarra.SetSourceProperty(mListaItem, codigo);
        ProdutoListaItemQuantidade.SetSourceProperty(mListaItem, "Quantidade");
        ProdutoListaItemLkpCodBarra.SetSourceProperty(mListaItem, "ProdutoDescricao");

    }

    /**
     * Does the same replacement as cancelarItem, but leaves focus alone; it is used after an add
     * and when a repeat is declined.
     */
    private void novoItemDigitacao() {
        mListaItem = ((ListaEtiquetaCadastroListener) getActivity()).onNovoItemDigitacao();
        atualizarDataBindingProduto();
    }

    @Override
    public void OnResult(Object pValor, Integer pViewID) {
        try {
            switch (pViewID) {
                case R.id.ProdutoListaItemBtnConsultar:
                    mListaItem.setCarregarProdutoByType((String) pValor);
                    FuncoesUteis.exibirTeclado(getActivity(), (EditText) getView().findViewById(R.id.ProdutoListaItemTxtCodBarra));
                    break;
            }
        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Hides the items card when the list is empty. In portrait it is GONE, freeing the space; in
     * landscape it is INVISIBLE, so the layout keeps its place. Without a view it does nothing.
     */
    public void setVisibleCardViewItens() {
        if (getView() == null) return;

        //Orientação Vertical
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            getView().findViewById(R.id.ProdutoListaItemLyt).setVisibility(mLista.getProdutoListaItens().size() > 0 ? View.VISIBLE : View.GONE);
        else
            //Orientação horizontal
            getView().findViewById(R.id.ProdutoListaItemLyt).setVisibility(mLista.getProdutoListaItens().size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
