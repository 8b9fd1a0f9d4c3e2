/*
 * Runs the item-entry part of a sales order screen: it binds the order's item list and the entry
 * fields (product code, quantity, unit value, description and unit labels) to the inherited
 * mPedido and mPedidoItem objects, then routes clicks, long clicks, Enter keys, search results and
 * submenu choices to item actions. The Parametros settings singleton decides the search column,
 * the field hint, the input type, which fields can be typed in and the focus order between them.
 * The inherited flag mLocalizaItemVenda is set by a click or a long click on the search image and
 * read later in OnResult, so the same search result either loads a product into the current item
 * or locates an item already in the order. cancelarItem replaces mPedidoItem and must be followed
 * by rebinding, because dataBinding handed the old object to each binding.
 */
package br.com.syrotix.fragment.movimentacao;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.cardview.widget.CardView;

import solvorio.BindingMode;
import solvorio.converters.ListViewSimpleAdapterConverter;
import solvorio.ui.EditTextTextPropertyFloat;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.barcodereader.ui.cameraNew.VendaBarcodeCaptureActivity;
import br.com.syrotix.dialog.PedidoItemDialog;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoVendaListener;
import br.com.syrotix.view.PedidoVendaProdutoMaisInfoView;
import br.com.syrotix.view.PedidoVendaView;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.dialog.SubMenuDialog;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.view.ProdutoBarcodeCaptureActivity;

public class PedidoVendaCadastroItensFrag extends AbsPedidoVendaCadastroItensFrag
        implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, View.OnLongClickListener {


    @Override
    public void dataBinding() {
        // The order is marked as loading while the bindings are built; the finally block sets it
        // back to browsing even if a bind throws, then refreshes the item list.
        mPedido.setState(BaseCadastro.BaseCadastroState.LOADING);
        try {
            // One-way list binding: the converter maps each row of ListItens onto four text views
            // by position, so sequencia goes to txt1, descricao to txt2, valorunit to txt3 and
            // quantidade to txt4; both arrays must keep the same order and length.
            UiBinder.bind(getActivity(), R.id.lstPedidoVendaIten, "Adapter", mPedido, "ListItens", BindingMode.ONE_WAY,
                    new ListViewSimpleAdapterConverter(getActivity(), R.layout.list_item_pedidovendaitem_new, new String[]{"sequencia", "descricao", "valorunit", "quantidade"},
                            new int[]{R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4}));

            // Two-way binding of the code field to the item's CarregarProdutoByType property;
            // OnResult writes the same property through setCarregarProdutoByType when a product is
            // picked from a search.
            PedidoItemCodBarra = UiBinder.bind(
                    new EditTextTextPropertyString((EditText) getView().findViewById(R.id.txtCodigoBarras), Property.OnBlinding.FOCUS, true),
                    mPedidoItem, "CarregarProdutoByType",
                    BindingMode.TWO_WAY);

            // Quantity is bound as a float whose precision is taken from the quantity
            // decimal-places setting, which is separate from the one used for the unit value
            // below.
            PedidoItemQuantidade = UiBinder.bind(
                    new EditTextTextPropertyFloat((EditText) getView().findViewById(R.id.txtQtde),
                            Parametros.getInstace().getCasasDecimaisQuantidade()), mPedidoItem, "Quantidade",
                    BindingMode.TWO_WAY);

            PedidoItemValor = UiBinder.bind(new EditTextTextPropertyFloat((EditText) getView().findViewById(R.id.txtValorItem),
                    Parametros.getInstace().getCasasDecimais()), mPedidoItem, "UnitValor", BindingMode.TWO_WAY);

            // Description and unit labels are one-way, so they only show values from the item and
            // never write back.
            PedidoItemLkpCodBarra = UiBinder.bind(getActivity(), R.id.lblCodBarra, "Text",
                    mPedidoItem, "ProdutoDescricao", BindingMode.ONE_WAY);

            PedidoItemUnidade =  UiBinder.bind(getActivity(), R.id.lblUnitValor, "Text",
                    mPedidoItem, "ProdutoUnidade", BindingMode.ONE_WAY);

        } finally {
            mPedido.setState(BaseCadastro.BaseCadastroState.BROWSING);
            mPedido.SetListItens();
        }
    }

    @Override
    public CardView getCardViewItens() {
        return (CardView) getView().findViewById(R.id.cardItens);
    }

    @Override
    public void pesquisarProduto() {
        // The view passed to the search is the search image, found through the activity rather
        // than the fragment view, and the current text of the code field is used as the initial
        // search text.
        View view = getActivity().findViewById(R.id.imgPesquisarProdutoItem);
        // The search column follows the code type: CODIGO_BARRA and CODIGO_BARRA_REFERENCIA search
        // codigo_barra, REFERENCIA and REFERENCIA_CODIGO_BARRA search referencia, ID searches _id;
        // any other value starts no search.
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case CODIGO_BARRA:
                melbeTec.view.ConsultaView.Produto(view, getActivity(), this, new String("codigo_barra"),
                        getEditCodigoBarras().getText().toString(), getString(R.string.consulta_produto));
                break;
            case REFERENCIA:
                melbeTec.view.ConsultaView.Produto(view, getActivity(), this, new String("referencia"),
                        getEditCodigoBarras().getText().toString(), getString(R.string.consulta_produto));
                break;
            case ID:
                melbeTec.view.ConsultaView.Produto(view, getActivity(), this, new String("_id"),
                        getEditCodigoBarras().getText().toString(), getString(R.string.consulta_produto));
                break;
            case CODIGO_BARRA_REFERENCIA:
                melbeTec.view.ConsultaView.Produto(view, getActivity(), this, new String("codigo_barra"),
                        getEditCodigoBarras().getText().toString(), getString(R.string.consulta_produto));
                break;
            case REFERENCIA_CODIGO_BARRA:
                melbeTec.view.ConsultaView.Produto(view, getActivity(), this, new String("referencia"),
                        getEditCodigoBarras().getText().toString(), getString(R.string.consulta_produto));
                break;
        }
    }

    @Override
    public void iniciaComponentes() {
        // Every button shares this fragment as its click listener, and onClick tells them apart by
        // view id.
        getView().findViewById(R.id.imgBtnPedidoCancelarItem)
                .setOnClickListener(PedidoVendaCadastroItensFrag.this);
        getView().findViewById(R.id.imgBtnPesquisarEstoque)
                .setOnClickListener(PedidoVendaCadastroItensFrag.this);
        getView().findViewById(R.id.imgBtnPedidoItemInserir)
                .setOnClickListener(PedidoVendaCadastroItensFrag.this);
        getView().findViewById(R.id.imgLerCodigoBarras)
                .setOnClickListener(PedidoVendaCadastroItensFrag.this);
        // The scanner image, the search image and the description label also get long-click
        // actions, handled in onLongClick.
        getView().findViewById(R.id.imgLerCodigoBarras)
                .setOnLongClickListener(this);
        getView().findViewById(R.id.imgPesquisarProdutoItem).setOnClickListener(
                PedidoVendaCadastroItensFrag.this);
        getView().findViewById(R.id.imgPesquisarProdutoItem)
                .setOnLongClickListener(this);
        getView().findViewById(R.id.lblCodBarra).setOnLongClickListener(
                PedidoVendaCadastroItensFrag.this);
        // Quantity and value can only take focus when the matching settings allow typing them;
        // setEnabled applies the same settings to enabling.
        getView().findViewById(R.id.txtQtde)
                .setFocusable(Parametros.getInstace().getVendaQuantidadeDigita());
        getView().findViewById(R.id.txtValorItem)
                .setFocusable(Parametros.getInstace().getVendaValorDigita());
        ((ListView) getView().findViewById(R.id.lstPedidoVendaIten))
                .setOnItemClickListener(new ListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // A tap on a row passes its list position to selecionaItem.
                        selecionaItem(i);
                    }
                });

        // Focus order and Enter handling are set up here; see navegacaoItens.
        navegacaoItens();

        ((EditText) getView().findViewById(R.id.txtCodigoBarras)).setInputType(InputType.TYPE_CLASS_TEXT);

        // Text input is the default set just above; only the ID code type switches the field to
        // numeric input, and each type gets its own hint.
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case CODIGO_BARRA:
                ((EditText) getView().findViewById(R.id.txtCodigoBarras))
                        .setHint(getActivity().getString(R.string.CodigoDeBarras));
                break;
            case REFERENCIA:
                ((EditText) getView().findViewById(R.id.txtCodigoBarras)).setHint(getActivity().getString(R.string.Ref));
                break;
            case ID:
                ((EditText) getView().findViewById(R.id.txtCodigoBarras)).setHint(getActivity().getString(R.string.ID));
                ((EditText) getView().findViewById(R.id.txtCodigoBarras)).setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case CODIGO_BARRA_REFERENCIA:
                ((EditText) getView().findViewById(R.id.txtCodigoBarras)).setHint(getActivity().getString(R.string.CodigoBarrasReferencia));
                break;
            case REFERENCIA_CODIGO_BARRA:
                ((EditText) getView().findViewById(R.id.txtCodigoBarras))
                        .setHint(getActivity().getString(R.string.ReferenciaCodigoBarras));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnPedidoCancelarItem:
                this.cancelarItem();
                break;
            case R.id.imgBtnPedidoItemInserir:
                this.gravarItem(true);
                break;
            case R.id.imgPesquisarProdutoItem:
                // Clearing the flag makes OnResult load the chosen product into the current item
                // instead of locating an existing order item.
                mLocalizaItemVenda = false;
                switch (Parametros.getInstace().getProdutoCodigoTipos()) {
                    case CODIGO_BARRA:
                        melbeTec.view.ConsultaView.Produto(v, getActivity(), this);
                        break;
                    case REFERENCIA:
                        melbeTec.view.ConsultaView.ProdutoReferencia(v, getActivity(), this);
                        break;
                    case ID:
                        melbeTec.view.ConsultaView.ProdutoId(v, getActivity(), this);
                        break;
                    case CODIGO_BARRA_REFERENCIA:
                        melbeTec.view.ConsultaView.Produto(v, getActivity(), this);
                        break;
                    case REFERENCIA_CODIGO_BARRA:
                        melbeTec.view.ConsultaView.ProdutoReferencia(v, getActivity(), this);
                        break;
                }
                break;
            case R.id.imgBtnPesquisarEstoque:
                this.calcularEstoque(mPedidoItem);
                break;
            case R.id.imgLerCodigoBarras:
                // The camera scanner is opened only when the activity implements the capture
                // listener and the order has a price table; in every other case, including an
                // activity without the listener, the price table warning is shown.
                if (getActivity() instanceof VendaBarcodeCaptureActivity.OnArrayCaptureListener
                        && mPedido.getTabelaPrecoInteger() != null) {

                    // The soft keyboard is closed before the scanner screen opens.
                    FuncoesUteis.fecharTeclado(getActivity(), (EditText) getView().findViewById(R.id.txtCodigoBarras));

                    VendaBarcodeCaptureActivity
                            .execute(getActivity(),
                                    (VendaBarcodeCaptureActivity.OnArrayCaptureListener) getActivity(),
                                    mPedido);
                } else {
                    MensagemView.show(getActivity(), R.string.indique_tabela_preco_pedido_para_continuar,
                            MensagemView.MensageTipo.AVISO);
                }
                break;
        }
    }

    @Override
    public void cancelarItem() {
        // Focus is cleared first so the field being edited lets go before the item is replaced;
        // the new item comes from the activity, which must implement PedidoVendaListener, and any
        // failure, including a failed cast, is shown as an error.
        try {
            if (getActivity().getCurrentFocus() != null) {
                getActivity().getCurrentFocus().clearFocus();
            }
            mPedidoItem = ((PedidoVendaListener) getActivity()).onNovoItemDigitacao();
            mPedidoItem.setpesquisaProduto(this);

            // The bindings made in dataBinding were given the previous item object, so they are
            // rebuilt after the field is reassigned.
            this.atualizarDataBindingProduto();

        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
        // This runs outside the try, so the code field gets focus back even when creating the new
        // item failed.
        if (!getEditCodigoBarras().isFocused()) {
            getEditCodigoBarras().requestFocus();
        }
    }

    /**
     * Only results from the product search image are handled; other control ids are ignored, and
     * any exception is shown as an error message.
     */
    public void OnResult(Object _id, Integer idControl) {
        try {
            switch (idControl) {
                case R.id.imgPesquisarProdutoItem:
                    if (!mLocalizaItemVenda) {
                        // A false result from loading the product by the configured code type
                        // means nothing matched, and a warning is shown; the keyboard is reopened
                        // on the code field either way.
                        if (!mPedidoItem.setCarregarProdutoByType((String) _id)) {
                            MensagemView.show(getActivity(), R.string.produto_nao_encontrado,
                                    MensagemView.MensageTipo.AVISO);
                        }
                        FuncoesUteis.exibirTeclado(getActivity(), (EditText) getView().findViewById(R.id.txtCodigoBarras));
                    } else {
                        ((PedidoVendaView) getActivity()).localizarItemVenda(_id);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * The item id arrives as a long and is narrowed to int before lookup in the order.
     */
    public void SubMenuClick(final SubMenuDialog.SubMenuTipo menuItem, long aPedidoItemId) {
        try {
            switch (menuItem) {
                case EDITAR: {
                    PedidoItemDialog dialogoItem = new PedidoItemDialog();
                    // EDITAR opens the item dialog with editing allowed (true) and VISUALIZAR
                    // opens it read-only (false); both then run the automatic stock check for that
                    // item.
                    dialogoItem.show(getActivity(), mPedido.getPedidoItem((int) aPedidoItemId),
                            mPedido, true);
                    estoqueAutomatico(mPedido.getPedidoItem((int) aPedidoItemId));
                    break;
                }
                case VISUALIZAR: {
                    PedidoItemDialog dialogoItem = new PedidoItemDialog();
                    dialogoItem.show(getActivity(), mPedido.getPedidoItem((int) aPedidoItemId),
                            mPedido, false);
                    estoqueAutomatico(mPedido.getPedidoItem((int) aPedidoItemId));
                    break;
                }
                case EXCLUIR:
                    final Integer vExcluir = (int) aPedidoItemId;

                    // The removal runs later, when the user confirms, so it is outside the outer
                    // try and needs its own error handling; after removal the item card visibility
                    // is recomputed.
                    DialogInterface.OnClickListener clickYes = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                PedidoItem vPedidoItem = mPedido.getPedidoItem(vExcluir);
                                mPedido.RemoveItem(vPedidoItem);
                                setVisibleCardViewItens();
                            } catch (Exception e) {
                                MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e),
                                        MensagemView.MensageTipo.ERRO);
                            }
                        }
                    };

                    // No listener is passed for the negative answer, so declining leaves the item
                    // in place.
                    FuncoesUteis.Confirmacao(R.string.excluir_item, R.string.excluir_item_confirmacao, getActivity(), clickYes, null);
                    break;

                case ESTOQUE:
                    // The id is passed as an Integer, picking the id-based calcularEstoque instead
                    // of the one taking a PedidoItem.
                    this.calcularEstoque(Integer.valueOf((int) aPedidoItemId));
                    break;
            }
        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public void estoqueAutomatico(PedidoItem pedidoItem) {
        // Stock is only calculated when the stock setting for sales is anything other than
        // NAO_VALIDA.
        if (Parametros.getInstace().getCalculoEstoqueVenda() != ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA) {
            this.calcularEstoque(pedidoItem);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.imgPesquisarProdutoItem:
                // Setting the flag makes OnResult locate the picked item in the order; the search
                // is by _id with no initial text.
                mLocalizaItemVenda = true;
                melbeTec.view.ConsultaView.Produto(v, getActivity(), this, new String("_id"), null,
                        getString(R.string.localiza_item_venda));
                return true;
            case R.id.imgLerCodigoBarras:
                // The product scanner opens only when the activity implements its capture
                // listener; the long click is consumed either way.
                if (getActivity() instanceof ProdutoBarcodeCaptureActivity.OnCaptureListener) {
                    ProdutoBarcodeCaptureActivity
                            .execute(
                                    getActivity(), (ProdutoBarcodeCaptureActivity.OnCaptureListener) getActivity());
                }
                return true;
            case R.id.lblCodBarra:
                // Extra product information needs a product on the current item; its id is sent to
                // the info screen under produto_id.
                if (mPedidoItem.getProdutoInteger() == null) {
                    MensagemView.show(getActivity(), R.string.necessario_selecionar_produto,
                            MensagemView.MensageTipo.AVISO);
                } else {
                    Intent intent = new Intent(getActivity(), PedidoVendaProdutoMaisInfoView.class);
                    intent.putExtra("produto_id",
                            mPedidoItem.getProdutoInteger());
                    startActivity(intent);
                }
                return true;
        }
        return false;
    }

    /**
     * Focus chain: quantity moves to value when value can be typed, else back to the code field;
     * value always moves to the code field; the code field moves to quantity when quantity can be
     * typed, to value when only value can, and to itself when neither can.
     */
    public void navegacaoItens() {
        if (Parametros.getInstace().getVendaValorDigita()) {
            getView().findViewById(R.id.txtQtde).setNextFocusDownId(R.id.txtValorItem);
        } else {
            getView().findViewById(R.id.txtQtde).setNextFocusDownId(R.id.txtCodigoBarras);
        }

        getView().findViewById(R.id.txtValorItem).setNextFocusDownId(R.id.txtCodigoBarras);

        // Enter on key down with non-empty text saves the item through gravarItem(false); the
        // listener always returns false, so the default key handling, such as moving focus, still
        // happens.
        View.OnKeyListener listener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("Key", String.valueOf(keyCode));
                Log.d("Action", String.valueOf(event.getAction()));
                if (v.getId() == R.id.txtQtde) {
                    // When value can also be typed, Enter on quantity only moves on to the value
                    // field and does not save, so the value can be entered first.
                    if (Parametros.getInstace().getVendaValorDigita()) {
                        return false;
                    }

                    if (keyCode == KeyEvent.KEYCODE_ENTER &&
                            !((EditText) v).getText().toString().equalsIgnoreCase("") &&
                            event.getAction() == KeyEvent.ACTION_DOWN) {
                        gravarItem(false);
                    }
                } else {
                    if (keyCode == KeyEvent.KEYCODE_ENTER &&
                            !((EditText) v).getText().toString().equalsIgnoreCase("") &&
                            event.getAction() == KeyEvent.ACTION_DOWN) {
                        gravarItem(false);
                    }

                }
                return false;
            }
        };

        getView().findViewById(R.id.txtQtde).setOnKeyListener(listener);
        getView().findViewById(R.id.txtValorItem).setOnKeyListener(listener);

        //Se nenhum foi habilitado
        if (!Parametros.getInstace().getVendaValorDigita() &&
                !Parametros.getInstace().getVendaQuantidadeDigita()) {
            // With neither quantity nor value typed, the code field keeps focus on itself and gets
            // the Enter listener, so a filled code plus Enter saves the item at once.
            getEditCodigoBarras().setNextFocusDownId(R.id.txtCodigoBarras);
            getEditCodigoBarras().setOnKeyListener(listener);
        }

        //Se quantidade foi habilitada
        if ((!Parametros.getInstace().getVendaValorDigita() && Parametros.getInstace().getVendaQuantidadeDigita()) ||
                (Parametros.getInstace().getVendaValorDigita() && Parametros.getInstace().getVendaQuantidadeDigita())) {
            // Both halves of this condition need quantity to be typed, so it holds whenever
            // quantity can be typed, whatever the value setting.
            getEditCodigoBarras().setNextFocusDownId(R.id.txtQtde);
        }

        //Se só valor foi habilitado
        if (Parametros.getInstace().getVendaValorDigita() && !Parametros.getInstace().getVendaQuantidadeDigita()) {
            getEditCodigoBarras().setNextFocusDownId(R.id.txtValorItem);
        }
    }

    @Override
    public void setEnabled(Boolean pEnabled) {
        // The flag is stored even when no view exists yet; view changes are skipped in that case.
        mEnabled = pEnabled;

        if (getView() != null) {
            // Everything is switched first, then the list is forced back on so items can still be
            // tapped when the order is read-only.
            FuncoesUteis.SetEnableAllItens(getView(), pEnabled);
            getView().findViewById(R.id.lstPedidoVendaIten)
                    .setEnabled(true);
            // Quantity and value are on only if the fragment is enabled and the matching typing
            // setting allows it; for example, enabled with value typing off leaves the value field
            // disabled.
            getView().findViewById(R.id.txtQtde)
                    .setEnabled(mEnabled && Parametros.getInstace().getVendaQuantidadeDigita());
            getView().findViewById(R.id.txtValorItem)
                    .setEnabled(mEnabled && Parametros.getInstace().getVendaValorDigita());

            if (!pEnabled) {
                // When disabling, the two cards are hidden and focus is cleared; enabling does not
                // show the cards again here.
                getView().findViewById(R.id.cardstore).setVisibility(View.GONE);
                getView().findViewById(R.id.CardNumbers).setVisibility(View.GONE);
            }

            if (!pEnabled && getActivity().getCurrentFocus() != null) {
                getActivity().getCurrentFocus().clearFocus();
            }
        }
    }

    @Override
    public EditText getEditCodigoBarras() {
        // Returns null before the fragment view exists; callers that use the result directly need
        // a created view.
        if (getView() != null) {
            return (EditText) getView().findViewById(R.id.txtCodigoBarras);
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pedidovendaitem;
    }
}
