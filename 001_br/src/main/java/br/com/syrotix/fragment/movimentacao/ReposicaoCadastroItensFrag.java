/*
 * Fragment for typing the items of a restock record: it binds a product-code field and a quantity
 * field to a current item, validates it, adds it to the record's list and starts a fresh item. The
 * host activity must implement ReposicaoCadastroListener, which supplies the record, the current
 * item and each new blank item. Setup runs in onActivityCreated. It wires the listeners, applies
 * the enabled flag and builds the bindings while both models are in LOADING state, then restores
 * BROWSING and refreshes the list. Taps on list rows open a sub-menu whose choice returns to
 * SubMenuClick, and product lookups return to OnResult.
 */
package br.com.syrotix.fragment.movimentacao;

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

import androidx.fragment.app.Fragment;

import solvorio.Binding;
import solvorio.BindingMode;
import solvorio.converters.ListViewSimpleAdapterConverter;
import solvorio.ui.EditTextTextPropertyInteger;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.barcodereader.parcelable.BarcodeReaderProdutoParcelable;
import br.com.syrotix.barcodereader.parcelable.BarcodeReaderReposicaoParcelable;
import br.com.syrotix.barcodereader.ui.cameraNew.ReposicaoBarcodeCaptureActivity;
import br.com.syrotix.barcodereader.ui.cameraNew.VendaBarcodeCaptureActivity;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ReposicaoCadastroListener;
import br.com.syrotix.model.produto.Reposicao;
import br.com.syrotix.model.produto.ReposicaoItem;
import br.com.syrotix.view.ProdutoReposicaoMaisInfoView;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.dialog.SubMenuDialog;
import futura.android.dialog.SubMenuDialog.SubMenuTipo;
import futura.android.mensage.br.MensagemView;
import futura.android.mensage.br.MensagemView.MensageTipo;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.produto.ProdutoCodigoCaixa;
import melbeTec.view.ConsultaView;

import java.util.ArrayList;

/**
 * Acts as the click listener for its buttons, the result receiver for product lookups (OnResult)
 * and the receiver of the item sub-menu choice (SubMenuClick).
 */
public class ReposicaoCadastroItensFrag extends Fragment implements
        View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, SubMenuDialog.OnSubMenuClick{

    /**
     * Taken from the host activity in onActivityCreated; its item list feeds the bound ListView
     * and the scanner parcel.
     */
    private Reposicao mReposicao;
    /**
     * Replaced by a new instance after every add or cancel, so anything holding the old reference
     * stops seeing edits.
     */
    private ReposicaoItem mItem;

    /**
     * Kept as fields so novoItemDigitacao can point them at each new item; they stay null until
     * DataBinding has run.
     */
    private Binding ReposicaoItemCodBarra;
    private Binding ReposicaoItemQuantidade;
    private Binding ReposicaoItemLkpCodBarra;

    /**
     * Remembered so that a setEnabled call made before the view exists is applied later in
     * onActivityCreated.
     */
    private boolean mEnabled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.reposicao_cadastroitem, null);
    }

    /**
     * Toggles every control in the view, then turns the item list back on so its rows can still be
     * tapped when editing is off. When disabling, it also hides the navigation buttons and drops
     * focus. Before the view exists, only the flag is stored.
     */
    public void setEnabled(Boolean b) {
        this.mEnabled = b;

        if (getView() != null) {
            FuncoesUteis.SetEnableAllItens(getView(), b);
            getView().findViewById(R.id.lvItemPedido).setEnabled(true);

            if (!this.mEnabled) {
                getView().findViewById(R.id.llBtnNavegar).setVisibility(View.GONE);
            }

            if (!b) {
                if (getActivity().getCurrentFocus() != null)
                    getActivity().getCurrentFocus().clearFocus();
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {

            // The exception thrown here is caught below and shown as an error, which skips all
            // setup.
            if (!(getActivity() instanceof ReposicaoCadastroListener)) {
                throw new Exception("Interface ReposicaoCadastroListener não implementada!");
            }

            mReposicao = ((ReposicaoCadastroListener) getActivity()).getReposicao();
            mItem = ((ReposicaoCadastroListener) getActivity()).getReposicaoItem();

            IniciaComponentes();
            setEnabled(mEnabled);

            // LOADING marks the models as being loaded while the bindings are built. The finally
            // block restores BROWSING and rebuilds the list source even when DataBinding throws.
            mReposicao.setState(BaseCadastro.BaseCadastroState.LOADING);
            mItem.setState(BaseCadastro.BaseCadastroState.LOADING);

            try {
                DataBinding();
            } finally {
                mReposicao.setState(BaseCadastro.BaseCadastroState.BROWSING);
                mItem.setState(BaseCadastro.BaseCadastroState.BROWSING);
                mReposicao.setListItens();
            }

            navegacaoItens();

        } catch (Exception e) {
            Log.e(getClass().getSimpleName().toString(), "onActivityCreated", e);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensageTipo.ERRO);
        }
        // Shows the item card when the record already has items; this runs even after a setup
        // error.
        if(mReposicao.getReposicaoItens().size() > 0){
            getView().findViewById(R.id.cardViewItensReposicao).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Makes Enter on the quantity field add the item, as long as the field is not empty. Returning
     * false keeps the default key handling, so focus can still move down to the product-code
     * field.
     */
    private void navegacaoItens() {

        EditText editText = (EditText) getView().findViewById(R.id.etQuantidadePedido);
        editText.setNextFocusDownId(R.id.etProdutoCodigo);

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                Log.d("Key", String.valueOf(i));

                Log.d("Action", String.valueOf(keyEvent.getAction()));

                // The ACTION_DOWN check limits the add to one per press; the key-up event of the
                // same press arrives with ACTION_UP and is ignored.
                if (i == KeyEvent.KEYCODE_ENTER && !((EditText)view).getText().toString().equalsIgnoreCase("") && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    gravarItem(false);
                }

                return false;
            }
        });

    }

    /**
     * Requires getView() to be non-null, so it is only called from onActivityCreated.
     */
    private void IniciaComponentes() {

        getView().findViewById(R.id.llImgCodBarra).setOnClickListener(this);
        getView().findViewById(R.id.btnCancelarItem).setOnClickListener(this);
        getView().findViewById(R.id.btnAdicionarItem).setOnClickListener(this);
        getView().findViewById(R.id.btnConsultar).setOnClickListener(this);


        ((ListView) getView().findViewById(R.id.lvItemPedido)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A lista exibe os itens em ordem inversa
                final Integer posicao = (mReposicao.getReposicaoItens().size()-1) - position;
                selecionaItem(posicao);
            }
        });

    }

    /**
     * View and cancel are always offered; delete is offered only when the host reports an EDITAR
     * or NOVO operation. The index is passed on as the id that SubMenuClick receives.
     */
    public void selecionaItem(final Integer posicao) {
        SubMenuDialog opcao = new SubMenuDialog();
        opcao.setOnSubMenuClick(this);
        opcao.setCancelar(true);
        opcao.setVisualizar(true);
        if (((ReposicaoCadastroListener) getActivity()).getOperacao() == SubMenuTipo.EDITAR || ((ReposicaoCadastroListener) getActivity()).getOperacao() == SubMenuTipo.NOVO) {
            opcao.setExcluir(true);
        }
        opcao.show(getActivity(), posicao, SubMenuDialog.DialogDescricaoView.PEDIDO_ITEM);
    }

    /**
     * isClick is true for the add button and false for the Enter key. In both cases focus is
     * cleared first, so the product-code field, bound with the FOCUS option, loses focus before
     * the item is read.
     */
    private void gravarItem(boolean isClick) {

        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                if (isClick) {
                    view.clearFocus();
                } else {
                    //Remove o foco
                    view.clearFocus();
                    // On the keyboard path, focus is given back to the same field after clearing
                    // it, so typing can go on there.
                    view.requestFocus();
                }
            }

            // With no product loaded, nothing is added and no message is shown.
            if (mItem.getProduto() == null) {
                return;
            }

            //Executa as validações do item
            mItem.Validar();

            // The box conversion runs after validation and before AddItem, so the stored item
            // carries the unit barcode and the converted quantity.
            atualizaCodigoCaixa();

            //adiciona o produto ao lista de itens
            mReposicao.AddItem(mItem);

            //novo produto
            novoItemDigitacao();

        } catch (Exception ex) {
            MensagemView.show(getActivity(), ex.getMessage(), MensageTipo.ERRO);
        }
        // After a button click, focus goes back to the product-code field for the next entry, even
        // if an error was just shown.
        if (isClick && !getView().findViewById(R.id.etProdutoCodigo).isFocused())
            getView().findViewById(R.id.etProdutoCodigo).requestFocus();
    }

    /**
     * Only acts when the parameter is on and the item's barcode is registered as a box code. It
     * swaps in the unit product's barcode and converts the quantity by the box factor. With factor
     * 12, MULTIPLICACAO turns 3 into 36; DIVISAO turns 30 into round(2.5) = 3. Any other operation
     * keeps the quantity.
     */
    private void atualizaCodigoCaixa() throws Exception{
        if (Parametros.getInstace().getUtilizaProdutoCodigoCaixa()) {

            if (mItem.getProduto().isCodigoCaixas(mItem.getProduto().getCodigoBarra())) {
                ProdutoCodigoCaixa codigoCaixa = mItem.getProduto().getCodigoCaixa(mItem.getProduto().getCodigoBarra());
                mItem.getProduto().setCodigoBarra(codigoCaixa.getCodigoBarraProduto().getCodigoBarra());

                switch (codigoCaixa.getOperacao()) {
                    case MULTIPLICACAO:
                        mItem.setQuantidade(Math.round(mItem.getQuantidade() * codigoCaixa.getFatorConversao().floatValue()));
                        break;
                    case DIVISAO:
                        mItem.setQuantidade(Math.round(mItem.getQuantidade() / codigoCaixa.getFatorConversao().floatValue()));
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.llImgCodBarra:
                // If the host does not implement the capture listener, the tap does nothing. The
                // scanner receives the current items as a parcel.
                if (getActivity() instanceof VendaBarcodeCaptureActivity.OnArrayCaptureListener) {
                    ReposicaoBarcodeCaptureActivity.execute(getActivity(), (VendaBarcodeCaptureActivity.OnArrayCaptureListener) getActivity(), reposicaoToParcelable());
                }
                break;
            case R.id.btnCancelarItem:
                cancelarItem();
                break;
            case R.id.btnAdicionarItem:
                gravarItem(true);
                break;
            case R.id.btnConsultar:

                // The lookup follows the code-type parameter; the two combined types search by the
                // code named first. The chosen value comes back through OnResult under the
                // btnConsultar id.
                switch (Parametros.getInstace().getProdutoCodigoTipos()){
                    case CODIGO_BARRA:
                        ConsultaView.Produto(view, getActivity(), this);
                        break;
                    case REFERENCIA:
                        ConsultaView.ProdutoReferencia(view, getActivity(), this);
                        break;
                    case ID:
                        ConsultaView.ProdutoId(view, getActivity(), this);
                        break;
                    case CODIGO_BARRA_REFERENCIA:
                        ConsultaView.Produto(view, getActivity(), this);
                        break;
                    case REFERENCIA_CODIGO_BARRA:
                        ConsultaView.ProdutoReferencia(view, getActivity(), this);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Packs the record's header fields and its items for the barcode capture screen.
     */
    private BarcodeReaderReposicaoParcelable reposicaoToParcelable(){
        BarcodeReaderReposicaoParcelable reposicaoParcelable = new BarcodeReaderReposicaoParcelable();
        reposicaoParcelable.setEmpresaFantasia(mReposicao.getEmpresaFantasia());
        reposicaoParcelable.setSolicitadorNome(mReposicao.getSolicitadorNome());
        reposicaoParcelable.setDataHora(mReposicao.getDataHora());
        reposicaoParcelable.setReposicaoItens(reposicaoItensToArrayList());
        return  reposicaoParcelable;
    }

    /**
     * The code placed in each entry follows the same parameter as the lookup. For ID it is the
     * product id written as a decimal string, and for an unmatched type it is left unset. Every
     * entry is flagged as a pedido item.
     */
    private ArrayList<BarcodeReaderProdutoParcelable> reposicaoItensToArrayList(){
        ArrayList<BarcodeReaderProdutoParcelable> arrayList = new ArrayList<>();
        for(int i=0; i< mReposicao.getReposicaoItens().size(); i++){
            ReposicaoItem reposicaoItem = (ReposicaoItem) mReposicao.getReposicaoItens().get(i);
            BarcodeReaderProdutoParcelable produtoParcelable = new BarcodeReaderProdutoParcelable();
            produtoParcelable.setIdProduto(reposicaoItem.getProdutoInteger());
            produtoParcelable.setIsPedido(true);
            switch (Parametros.getInstace().getProdutoCodigoTipos()){
                case CODIGO_BARRA:
                    produtoParcelable.setCodBarra(reposicaoItem.getProdutoCodigoBarra());
                    break;
                case REFERENCIA:
                    produtoParcelable.setCodBarra(reposicaoItem.getProdutoCodigoReferencia());
                    break;
                case ID:
                    produtoParcelable.setCodBarra(String.valueOf(reposicaoItem.getProdutoInteger()));
                    break;
                case CODIGO_BARRA_REFERENCIA:
                    produtoParcelable.setCodBarra(reposicaoItem.getProdutoCodigoBarra());
                    break;
                case REFERENCIA_CODIGO_BARRA:
                    produtoParcelable.setCodBarra(reposicaoItem.getProdutoCodigoReferencia());
                    break;
                default:
                    break;
            }
            produtoParcelable.setQuantidade(reposicaoItem.getQuantidade());
            produtoParcelable.setDescricao(reposicaoItem.getProduto().getDescricao());
            arrayList.add(produtoParcelable);
        }
        return arrayList;
    }

    /**
     * Drops the typed item without validation by replacing it with a new one, then returns focus
     * to the product-code field.
     */
    private void cancelarItem() {
        try {
            if (getActivity().getCurrentFocus() != null)
                getActivity().getCurrentFocus().clearFocus();

            novoItemDigitacao();

        } catch (Exception ex) {
            MensagemView.show(getActivity(), ex.getMessage(), MensageTipo.ERRO);
        }
        if (!getView().findViewById(R.id.etProdutoCodigo).isFocused())
            getView().findViewById(R.id.etProdutoCodigo).requestFocus();
    }

    /**
     * Needs DataBinding to have run, because it re-points the binding fields. If Novo fails, the
     * error is shown but the bindings are still moved to the new item.
     */
    private void novoItemDigitacao() {

        mItem = ((ReposicaoCadastroListener) getActivity()).onNovoItemDigitacao();
        try {
            mItem.Novo();
        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.formatErro(R.string.erro_inserir, e), MensageTipo.ERRO);
        }

        // These property names must match the ones used in DataBinding, so the fields show the new
        // item's values.
        ReposicaoItemCodBarra.SetSourceProperty(mItem, "CarregarProdutoByType");
        ReposicaoItemQuantidade.SetSourceProperty(mItem, "Quantidade");
        ReposicaoItemLkpCodBarra.SetSourceProperty(mItem, "ProdutoDescricao");

        setVisibleCardViewItens();
    }

    /**
     * Writes the code chosen in the lookup into the item's CarregarProdutoByType, which the
     * two-way binding shows in the field. It then opens the keyboard on that field.
     */
    @Override
    public void OnResult(Object value, Integer id) {

        try {
            switch (id) {
                case R.id.btnConsultar:
                    mItem.setCarregarProdutoByType((String) value);
                    FuncoesUteis.exibirTeclado(getActivity(), (EditText) getView().findViewById(R.id.etProdutoCodigo));
                    break;
            }
        } catch (Exception ex) {
            MensagemView.show(getActivity(), ex.getMessage(), MensageTipo.ERRO);
        }
    }

    @Override
    public void SubMenuClick(SubMenuTipo submenu, long id) {
        try {

            switch (submenu) {
                case VISUALIZAR:
                    // Opens the product detail screen, passing the product id in the produto_id
                    // extra.
                    Intent intent = new Intent(getActivity(), ProdutoReposicaoMaisInfoView.class);
                    intent.putExtra("produto_id", ((ReposicaoItem) mReposicao.getReposicaoItens().get((int) id)).getProdutoInteger());
                    startActivity(intent);
                    break;
                case EXCLUIR:
                    // The item is removed only after the user confirms. Its index is looked up
                    // again when the confirmation arrives.
                    FuncoesUteis.Confirmacao(R.string.excluir_item,
                            R.string.excluir_item_confirmacao,
                            getActivity(), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        mReposicao.RemoveItem((ReposicaoItem) mReposicao.getReposicaoItens().get((int) id));
                                    } catch (Exception e) {
                                        MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensageTipo.ERRO);
                                    }
                                }
                            }, null);
                    break;
            }

        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensageTipo.ERRO);
        }
    }

    /**
     * On a COLETOR device, the code field is switched to plain text input. Its hint then follows
     * the code-type parameter; for an unmatched type, the layout's hint is kept.
     */
    public void DataBinding() {

        if (Parametros.getInstace().getProdutoDigitacaoTipos() == ParametrosTipos.DispositivoTipo.COLETOR) {
            ((EditText) getView().findViewById(R.id.etProdutoCodigo)).setInputType(InputType.TYPE_CLASS_TEXT);
        }

        switch (Parametros.getInstace().getProdutoCodigoTipos()){
            case CODIGO_BARRA:
                ((EditText) getView().findViewById(R.id.etProdutoCodigo)).setHint(R.string.CodigoDeBarras);
                break;
            case REFERENCIA:
                ((EditText) getView().findViewById(R.id.etProdutoCodigo)).setHint(R.string.Ref);
                break;
            case ID:
                ((EditText) getView().findViewById(R.id.etProdutoCodigo)).setHint(R.string.ID);
                break;
            case CODIGO_BARRA_REFERENCIA:
                ((EditText) getView().findViewById(R.id.etProdutoCodigo)).setHint(R.string.CodigoBarrasReferencia);
                break;
            case REFERENCIA_CODIGO_BARRA:
                ((EditText) getView().findViewById(R.id.etProdutoCodigo)).setHint(R.string.ReferenciaCodigoBarras);
                break;
            default:
                break;
        }

        // The code and quantity bindings are two-way, so typing updates the item and item changes
        // update the fields. The description binding only displays the item's ProdutoDescricao.
        ReposicaoItemCodBarra = UiBinder.bind(new EditTextTextPropertyString(((EditText) getView().findViewById(R.id.etProdutoCodigo)), Property.OnBlinding.FOCUS, true),
                mItem,
                "CarregarProdutoByType",
                BindingMode.TWO_WAY);

        ReposicaoItemQuantidade = UiBinder.bind(new EditTextTextPropertyInteger(((EditText) getView().findViewById(R.id.etQuantidadePedido))), mItem,
                "Quantidade",
                BindingMode.TWO_WAY);

        // The list binding that follows maps the descricao and quantidade keys of each ListItens
        // row to the two text views of the row layout.
        ReposicaoItemLkpCodBarra = UiBinder.bind(getActivity(),
                R.id.lkpItemPedidoDescricao,
                "Text",
                mItem,
                "ProdutoDescricao",
                BindingMode.ONE_WAY);

        //Lista de itens da reposição
        UiBinder.bind(
                getActivity(),
                R.id.lvItemPedido,
                "Adapter",
                mReposicao,
                "ListItens",
                BindingMode.ONE_WAY,
                new ListViewSimpleAdapterConverter(
                        getActivity(),
                        R.layout.reposicao_cadastroitem_lvrow,
                        new String[] {"descricao", "quantidade"},
                        new int[] {R.id.tvItemPedidoDescricao, R.id.tvItemPedidoQuantidade}));

        setVisibleCardViewItens();
    }

    /**
     * Does nothing before the view exists. In portrait, an empty list uses GONE so the card gives
     * up its space; in other orientations, INVISIBLE keeps the layout in place.
     */
    public void setVisibleCardViewItens(){

        if(getView() == null) return;

        switch(getResources().getConfiguration().orientation){
            case  Configuration.ORIENTATION_PORTRAIT:
                getView().findViewById(R.id.cardViewItensReposicao).setVisibility(mReposicao.getReposicaoItens().size() > 0 ? View.VISIBLE : View.GONE);
                break;
           default:
                getView().findViewById(R.id.cardViewItensReposicao).setVisibility(mReposicao.getReposicaoItens().size() > 0 ? View.VISIBLE : View.INVISIBLE);
        }


    }

}
