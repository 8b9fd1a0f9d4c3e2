/*
 * Drives the order-item entry screen of a sale: it binds the item fields to mPedidoItem and the
 * item list to mPedido, then routes taps, long taps, Enter keys and lookup results into product
 * loading, saving, cancelling and stock checks. dataBinding creates the Binding fields and
 * atualizarDataBindingProduto re-points them, so it must run before any code that replaces
 * mPedidoItem. The mLocalizaItemVenda flag is shared between the click handlers and OnResult: a
 * plain tap loads a product into the current item, while a long tap finds an existing order line.
 * Settings read from the Parametros singleton decide focus order, the code-field hint, which
 * fields can be typed in and when stock is checked.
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

import solvorio.Binding;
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
import melbeTec.view.ConsultaView;
import melbeTec.view.ProdutoBarcodeCaptureActivity;

/**
 * Layout variant that adds a second quantity, a second unit value and a unit-conversion button to
 * the common item-entry flow of the base class.
 */
public class PedidoVendaCadastroItensMod2Frag extends AbsPedidoVendaCadastroItensFrag implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, SubMenuDialog.OnSubMenuClick, View.OnLongClickListener {
    
    /**
     * Stay null until dataBinding assigns them, so atualizarDataBindingProduto would throw a
     * NullPointerException if it ran first; if a binding earlier in dataBinding throws, the later
     * ones also stay null.
     */
    protected Binding ProdutoConversao = null;
    protected Binding PedidoItemQuantidade2 = null;
    protected Binding PedidoItemValor2 = null;

    @Override
    public int getLayoutId(){
        return R.layout.frag_venda_itens_mod2;
    }

    @Override
    public void dataBinding() {
        
        // LOADING is set while the bindings are built; the finally block always restores BROWSING
        // and calls SetListItens, so the list is refreshed even when a bind throws (the exception
        // is only printed).
        mPedido.setState(BaseCadastro.BaseCadastroState.LOADING);
        try {
            
            // One-way list binding: each item's keys sequencia, descricao, valorunit and
            // quantidade fill, in that order, the number, description, unit value and quantity
            // views of a row.
            UiBinder.bind(getActivity(), R.id.listViewItens, "Adapter", mPedido, "ListItens", BindingMode.ONE_WAY,
                    new ListViewSimpleAdapterConverter(getActivity(), R.layout.list_venda_item_mod_2, new String[]{"sequencia", "descricao", "valorunit", "quantidade"},
                            new int[]{R.id.txtItemNro, R.id.ItemDescProd, R.id.ItemUnitValor, R.id.ItemQtdProd}));
            
            // Two-way binding on CarregarProdutoByType, the same property OnResult sets when a
            // lookup returns a code, so typing a code and picking one from the lookup both reach
            // the item the same way.
            PedidoItemCodBarra = UiBinder.bind(new EditTextTextPropertyString((EditText) getView().findViewById(R.id.txtPedidoItemCodBarra), Property.OnBlinding.FOCUS,true), mPedidoItem, "CarregarProdutoByType", BindingMode.TWO_WAY);
            
            // Quantity fields format with getCasasDecimaisQuantidade and value fields with
            // getCasasDecimais, so the two kinds of field can use different decimal places.
            PedidoItemQuantidade = UiBinder.bind(new EditTextTextPropertyFloat((EditText) getView().findViewById(R.id.txtPedidoItemQuantidade), Parametros.getInstace().getCasasDecimaisQuantidade()), mPedidoItem, "Quantidade", BindingMode.TWO_WAY);
            PedidoItemValor = UiBinder.bind(new EditTextTextPropertyFloat((EditText) getView().findViewById(R.id.txtPedidoItemUnitValor), Parametros.getInstace().getCasasDecimais()), mPedidoItem, "UnitValor", BindingMode.TWO_WAY);
            
            PedidoItemLkpCodBarra = UiBinder.bind(getActivity(), R.id.txtPedidoItemLkpCodBarra, "Text", mPedidoItem, "ProdutoDescricao", BindingMode.ONE_WAY);
            PedidoItemUnidade = UiBinder.bind(getActivity(), R.id.txtPedidoItemUnidade, "Text", mPedidoItem, "ProdutoUnidade", BindingMode.ONE_WAY);
            
            // The conversion button only shows the item's ProdutoConversao as text; it is changed
            // through the conversion lookup in onClick and OnResult.
            ProdutoConversao = UiBinder.bind(getActivity(), R.id.ibProdutoConversao, "Text", mPedidoItem, "ProdutoConversao", BindingMode.ONE_WAY);
            PedidoItemQuantidade2 = UiBinder.bind(new EditTextTextPropertyFloat((EditText) getView().findViewById(R.id.txtPedidoItemQuantidade2), Parametros.getInstace().getCasasDecimaisQuantidade()), mPedidoItem, "Quantidade2", BindingMode.TWO_WAY);
            PedidoItemValor2 = UiBinder.bind(new EditTextTextPropertyFloat((EditText) getView().findViewById(R.id.txtPedidoItemUnitValor2), Parametros.getInstace().getCasasDecimais()), mPedidoItem, "ValorUnit2", BindingMode.TWO_WAY);
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mPedido.setState(BaseCadastro.BaseCadastroState.BROWSING);
            mPedido.SetListItens();
        }
    }

    @Override
    public CardView getCardViewItens() {
        return (CardView) getView().findViewById(R.id.cardViewItem);
    }

    @Override
    public void pesquisarProduto() {
        // The lookup column follows the configured code type, and the current text of the code
        // field is passed as the filter. The combined types search only their first-named column:
        // CODIGO_BARRA_REFERENCIA searches codigo_barra and REFERENCIA_CODIGO_BARRA searches
        // referencia. Any other enum value starts no lookup.
        View caller = getActivity().findViewById(R.id.ibPedidoItemCodBarra);

        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case CODIGO_BARRA:
                ConsultaView.Produto(caller, getActivity(), this, new String("codigo_barra"), getEditCodigoBarras().getText().toString(), getString(R.string.consulta_produto));
                break;
            case REFERENCIA:
                ConsultaView.Produto(caller, getActivity(), this, new String("referencia"), getEditCodigoBarras().getText().toString(), getString(R.string.consulta_produto));
                break;
            case ID:
                ConsultaView.Produto(caller, getActivity(), this, new String("_id"), getEditCodigoBarras().getText().toString(), getString(R.string.consulta_produto));
                break;
            case CODIGO_BARRA_REFERENCIA:
                ConsultaView.Produto(caller, getActivity(), this, new String("codigo_barra"), getEditCodigoBarras().getText().toString(), getString(R.string.consulta_produto));
                break;
            case REFERENCIA_CODIGO_BARRA:
                ConsultaView.Produto(caller, getActivity(), this, new String("referencia"), getEditCodigoBarras().getText().toString(), getString(R.string.consulta_produto));
                break;
        }
    }

    @Override
    public void iniciaComponentes() {
        // The lookup and camera buttons get both click and long-click handlers; onLongClick gives
        // them a second action.
        getView().findViewById(R.id.ibPedidoItemCancelar).setOnClickListener(this);
        getView().findViewById(R.id.ibPedidoItemGravar).setOnClickListener(this);
        getView().findViewById(R.id.ibPedidoItemEstoque).setOnClickListener(this);
        getView().findViewById(R.id.ibPedidoCodBarrasCamera).setOnClickListener(this);
        getView().findViewById(R.id.ibPedidoCodBarrasCamera).setOnLongClickListener(this);
        getView().findViewById(R.id.ibPedidoItemCodBarra).setOnClickListener(this);
        getView().findViewById(R.id.ibPedidoItemCodBarra).setOnLongClickListener(this);
        getView().findViewById(R.id.txtPedidoItemLkpCodBarra).setOnLongClickListener(this);
        getView().findViewById(R.id.ibProdutoConversao).setOnClickListener(this);

        // Quantity and unit value accept focus only when the settings allow typing them;
        // setEnabled applies the same two settings to the enabled state.
        getView().findViewById(R.id.txtPedidoItemQuantidade).setFocusable(Parametros.getInstace().getVendaQuantidadeDigita());
        getView().findViewById(R.id.txtPedidoItemUnitValor).setFocusable(Parametros.getInstace().getVendaValorDigita());

        ((ListView) getView().findViewById(R.id.listViewItens)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selecionaItem(position);
            }
        });
        navegacaoItens();

        // On a COLETOR device the code field is switched to plain text input, so codes that are
        // not purely numeric can be entered.
        if (Parametros.getInstace().getProdutoDigitacaoTipos() == ParametrosTipos.DispositivoTipo.COLETOR)
            ((EditText) getView().findViewById(R.id.txtPedidoItemCodBarra)).setInputType(InputType.TYPE_CLASS_TEXT);

        // The hint tells the user which code type the field expects, matching the column that
        // pesquisarProduto searches.
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case CODIGO_BARRA:
                ((EditText) getView().findViewById(R.id.txtPedidoItemCodBarra)).setHint(R.string.CodigoDeBarras);
                break;
            case REFERENCIA:
                ((EditText) getView().findViewById(R.id.txtPedidoItemCodBarra)).setHint(R.string.Ref);
                break;
            case ID:
                ((EditText) getView().findViewById(R.id.txtPedidoItemCodBarra)).setHint(R.string.ID);
                break;
            case CODIGO_BARRA_REFERENCIA:
                ((EditText) getView().findViewById(R.id.txtPedidoItemCodBarra)).setHint(R.string.CodigoBarrasReferencia);
                break;
            case REFERENCIA_CODIGO_BARRA:
                ((EditText) getView().findViewById(R.id.txtPedidoItemCodBarra)).setHint(R.string.ReferenciaCodigoBarras);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ibPedidoItemCodBarra:
                // Clearing the flag makes OnResult load the chosen product into the current item;
                // onLongClick sets it to true to locate an existing order line instead.
                mLocalizaItemVenda = false;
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

            case R.id.ibPedidoItemCancelar:
                cancelarItem();
                break;

            case R.id.ibPedidoItemGravar:
                gravarItem(true);
                break;

            case R.id.ibPedidoItemEstoque:
                calcularEstoque(mPedidoItem);
                break;

            case R.id.ibPedidoCodBarrasCamera:
                // Camera capture of several codes needs the activity to implement the
                // array-capture listener and the order to have a price table; otherwise only a
                // warning is shown.
                if (getActivity() instanceof VendaBarcodeCaptureActivity.OnArrayCaptureListener && mPedido.getTabelaPrecoInteger() != null) {
                    FuncoesUteis.fecharTeclado(getActivity(), (EditText) getView().findViewById(R.id.txtPedidoItemCodBarra));
                    VendaBarcodeCaptureActivity.execute(getActivity(), (VendaBarcodeCaptureActivity.OnArrayCaptureListener) getActivity(), mPedido);
                } else
                    MensagemView.show(getActivity(), R.string.indique_tabela_preco_pedido_para_continuar, MensagemView.MensageTipo.AVISO);
                break;

            case R.id.ibProdutoConversao:
                // The conversion lookup is scoped to the current product's id, so it needs a
                // product to be loaded first.
                if (mPedidoItem.getProduto() != null)
                    ConsultaView.ProdutoConversao(v, getActivity(), this, mPedidoItem.getProduto().getId());
                else
                    MensagemView.show(getActivity(), R.string.selecione_um_produto, MensagemView.MensageTipo.AVISO);
                break;

        }

    }

    @Override
    public void cancelarItem() {
        // Focus is cleared before the item is replaced, so the focused field lets go of the old
        // item first. The activity supplies a fresh item, this fragment becomes its product-search
        // handler, and the bindings are re-pointed to it. Any failure is shown as an error. Focus
        // still returns to the code field afterwards, even after a failure.
        try {
            if (getActivity().getCurrentFocus() != null)
                getActivity().getCurrentFocus().clearFocus();

            mPedidoItem = ((PedidoVendaListener) getActivity()).onNovoItemDigitacao();
            mPedidoItem.setpesquisaProduto(this);

            atualizarDataBindingProduto();
        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
        if (!getView().findViewById(R.id.txtPedidoItemCodBarra).isFocused())
            getView().findViewById(R.id.txtPedidoItemCodBarra).requestFocus();
    }

    @Override
    public void atualizarDataBindingProduto() {
        // Must run whenever mPedidoItem is replaced: super re-points the inherited bindings, and
        // these three lines re-point the ones added by this layout. If they were skipped, those
        // fields would keep editing the previous item.
        super.atualizarDataBindingProduto();
        ProdutoConversao.SetSourceProperty(mPedidoItem, "ProdutoConversao");
        PedidoItemValor2.SetSourceProperty(mPedidoItem, "ValorUnit2");
        PedidoItemQuantidade2.SetSourceProperty(mPedidoItem, "Quantidade2");

    }

    /**
     * TypeResult selects the lookup that answered. A code lookup returns a String: it is loaded
     * into the item when mLocalizaItemVenda is false, or passed to the PedidoVendaView activity to
     * locate that order line when it is true. A conversion lookup returns an Integer. Other types
     * are ignored, and a failed cast or call is reported as an error message.
     */
    public void OnResult(Object Result, Integer TypeResult) {
        try {
            switch (TypeResult) {
                case R.id.ibPedidoItemCodBarra:
                    if (!mLocalizaItemVenda) {
                        mPedidoItem.setCarregarProdutoByType((String) Result);
                        FuncoesUteis.exibirTeclado(getActivity(), (EditText) getView().findViewById(R.id.txtPedidoItemCodBarra));
                    } else {
                        ((PedidoVendaView) getActivity()).localizarItemVenda(Result);
                    }
                    break;
                case R.id.ibProdutoConversao:
                    mPedidoItem.setProdutoConversao((Integer) Result);

                    break;
            }
        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Id is cast to int and used as the index for mPedido.getPedidoItem. VISUALIZAR opens the item
     * dialog read-only (false) and EDITAR opens it editable (true); both then run the stock check
     * chosen by the settings.
     */
    public void SubMenuClick(SubMenuDialog.SubMenuTipo TipoAcao, long Id) {
        try {
            switch (TipoAcao) {

                case VISUALIZAR:
                    PedidoItemDialog vDialog = new PedidoItemDialog();
                    vDialog.show(getActivity(), mPedido.getPedidoItem((int) Id), mPedido, false);
                    estoqueAutomatico(mPedido.getPedidoItem((int) Id));
                    break;
                case EDITAR:
                    PedidoItemDialog vDialogEdit = new PedidoItemDialog();
                    vDialogEdit.show(getActivity(), mPedido.getPedidoItem((int) Id), mPedido, true);
                    estoqueAutomatico(mPedido.getPedidoItem((int) Id));
                    break;
                case EXCLUIR:
                    // Copied to a final local so the confirmation callback can read it after this
                    // method has returned.
                    final Integer vExcluir = (int) Id;
                    FuncoesUteis.Confirmacao(R.string.excluir_item, R.string.excluir_item_confirmacao, getActivity(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                PedidoItem oRemoverItem = mPedido.getPedidoItem(vExcluir);

                                // The item is fetched and removed only once the user confirms;
                                // setVisibleCardViewItens then updates the item card for the new
                                // list.
                                mPedido.RemoveItem(oRemoverItem);

                                setVisibleCardViewItens();

                            } catch (Exception e) {
                                MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                            }
                        }
                    }, null);
                    break;
                case ESTOQUE:
                    // Passes the boxed index, so this uses the calcularEstoque variant that takes
                    // an Integer, not the PedidoItem one used by the stock button.
                    calcularEstoque(Integer.valueOf((int) Id));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public void estoqueAutomatico(PedidoItem oPedidoItem) {
        // Stock is calculated for every setting except NAO_VALIDA.
        if (Parametros.getInstace().getCalculoEstoqueVenda() != ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA)
            calcularEstoque(oPedidoItem);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true to consume handled long clicks; unknown views return false so normal
        // long-click handling still runs.
        switch (v.getId()) {

            case R.id.ibPedidoItemCodBarra:
                // Searches by _id with no filter and a 'locate item' title; the answer comes back
                // through OnResult, where this flag sends it to localizarItemVenda.
                mLocalizaItemVenda = true;
                ConsultaView.Produto(v, getActivity(), this, new String("_id"), null, getString(R.string.localiza_item_venda));
                break;

            case R.id.ibPedidoCodBarrasCamera:
                // A long tap captures a single product code through a different capture screen,
                // again only if the activity implements its listener.
                if (getActivity() instanceof ProdutoBarcodeCaptureActivity.OnCaptureListener)
                    ProdutoBarcodeCaptureActivity.execute(getActivity(), (ProdutoBarcodeCaptureActivity.OnCaptureListener) getActivity());

                break;

            case R.id.txtPedidoItemLkpCodBarra:
                // A long tap on the product description opens the product details screen, keyed by
                // produto_id, and only when a product is loaded.
                if (mPedidoItem.getProdutoInteger() == null) {
                    MensagemView.show(getActivity(), R.string.selecione_um_produto, MensagemView.MensageTipo.AVISO);

                } else {
                    Intent intent = new Intent(getActivity(), PedidoVendaProdutoMaisInfoView.class);
                    intent.putExtra("produto_id", mPedidoItem.getProdutoInteger());
                    startActivity(intent);
                }
                break;

            default:
                return false;
        }

        return true;
    }

    /**
     * Builds the Next/down focus chain and the Enter-to-save key handling. When the value can be
     * typed the chain is quantity, unit value, second quantity, second value, then back to the
     * code field; otherwise it is quantity, second quantity, code field.
     */
    public void navegacaoItens() {

        if (Parametros.getInstace().getVendaValorDigita()) {
            getView().findViewById(R.id.txtPedidoItemQuantidade).setNextFocusDownId(R.id.txtPedidoItemUnitValor);
            getView().findViewById(R.id.txtPedidoItemUnitValor).setNextFocusDownId(R.id.txtPedidoItemQuantidade2);
            getView().findViewById(R.id.txtPedidoItemQuantidade2).setNextFocusDownId(R.id.txtPedidoItemUnitValor2);
            getView().findViewById(R.id.txtPedidoItemUnitValor2).setNextFocusDownId(R.id.txtPedidoItemCodBarra);
        } else {
            getView().findViewById(R.id.txtPedidoItemQuantidade).setNextFocusDownId(R.id.txtPedidoItemQuantidade2);
            getView().findViewById(R.id.txtPedidoItemQuantidade2).setNextFocusDownId(R.id.txtPedidoItemCodBarra);
        }

        View.OnKeyListener oKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Logs every key code and action at debug level.
                Log.d("Key", String.valueOf(keyCode));
                Log.d("Action", String.valueOf(event.getAction()));

                switch (v.getId()) {
                    // On a quantity field, Enter saves only when the value is not typeable;
                    // otherwise focus moves on to a value field. For example, with typing of the
                    // value turned off, Enter on a non-empty second quantity calls
                    // gravarItem(false).
                    case R.id.txtPedidoItemQuantidade2:
                    case R.id.txtPedidoItemQuantidade:
                        if (!Parametros.getInstace().getVendaValorDigita() && keyCode == KeyEvent.KEYCODE_ENTER && !((EditText) v).getText().toString().equalsIgnoreCase("") && event.getAction() == KeyEvent.ACTION_DOWN) {
                            gravarItem(false);
                        }
                        break;
                    default:
                        // Any other field saves on Enter when its text is non-empty. Checking
                        // ACTION_DOWN keeps one key press from saving twice, since the key-up
                        // event also reaches this listener.
                        if (keyCode == KeyEvent.KEYCODE_ENTER && !((EditText) v).getText().toString().equalsIgnoreCase("") && event.getAction() == KeyEvent.ACTION_DOWN) {
                            gravarItem(false);
                        }

                        break;
                }

                // Returns false so the key event is not consumed and focus navigation still runs
                // after the save.
                return false;
            }
        };

        getView().findViewById(R.id.txtPedidoItemQuantidade2).setOnKeyListener(oKeyListener);
        getView().findViewById(R.id.txtPedidoItemUnitValor2).setOnKeyListener(oKeyListener);

        // With neither quantity nor value typeable, the code field points focus to itself and gets
        // the key listener, so entering a code and pressing Enter saves the item at once.
        if (!Parametros.getInstace().getVendaValorDigita() && !Parametros.getInstace().getVendaQuantidadeDigita()) {
            getEditCodigoBarras().setNextFocusDownId(R.id.txtPedidoItemCodBarra);
            getEditCodigoBarras().setOnKeyListener(oKeyListener);
        }

        // Both branches need the quantity to be typeable, so in either case focus moves from the
        // code field to the quantity field.
        if ((!Parametros.getInstace().getVendaValorDigita() && Parametros.getInstace().getVendaQuantidadeDigita()) || (Parametros.getInstace().getVendaValorDigita() && Parametros.getInstace().getVendaQuantidadeDigita())) {
            getEditCodigoBarras().setNextFocusDownId(R.id.txtPedidoItemQuantidade);
        }

        // Only the value is typeable, so focus moves from the code field straight to the unit
        // value.
        if (Parametros.getInstace().getVendaValorDigita() && !Parametros.getInstace().getVendaQuantidadeDigita()) {
            getEditCodigoBarras().setNextFocusDownId(R.id.txtPedidoItemUnitValor);
        }
    }

    @Override
    public void setEnabled(Boolean isEnable) {
        // Enables or disables every view first, then re-enables the item list so lines can still
        // be selected. The four quantity and value fields are enabled only when the screen is
        // enabled and the matching setting allows typing.
        mEnabled = isEnable;
        if (getView() != null) {
            FuncoesUteis.SetEnableAllItens(getView(), isEnable);

            getView().findViewById(R.id.listViewItens).setEnabled(true);
            getView().findViewById(R.id.txtPedidoItemQuantidade).setEnabled(mEnabled && Parametros.getInstace().getVendaQuantidadeDigita());
            getView().findViewById(R.id.txtPedidoItemUnitValor).setEnabled(mEnabled && Parametros.getInstace().getVendaValorDigita());
            getView().findViewById(R.id.txtPedidoItemQuantidade2).setEnabled(mEnabled && Parametros.getInstace().getVendaQuantidadeDigita());
            getView().findViewById(R.id.txtPedidoItemUnitValor2).setEnabled(mEnabled && Parametros.getInstace().getVendaValorDigita());

            // The add-item button is hidden when disabling; this method never makes it visible
            // again.
            if (!isEnable)
                getView().findViewById(R.id.ibPedidoAddItem).setVisibility(View.GONE);

            if (!isEnable && getActivity().getCurrentFocus() != null)
                getActivity().getCurrentFocus().clearFocus();

        }
    }

    @Override
    public EditText getEditCodigoBarras() {
        // Returns null before the fragment's view exists or after it is gone; navegacaoItens and
        // pesquisarProduto call methods on the result without checking for null.
        if (getView() != null)
            return (EditText) getView().findViewById(R.id.txtPedidoItemCodBarra);
        else
            return null;
    }
}
