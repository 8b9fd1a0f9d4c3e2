/*
 * Lets the user check an order's items by counting them. The order comes from the host activity,
 * which must implement Listener. A code can be typed or scanned, picked from a search, or returned
 * in a batch by the camera scanner. Each code is resolved to a product id through database lookups
 * chosen by the product-code mode parameter. The matching item's count is then changed in place on
 * the shared order, and the list refreshes to compare ordered and counted quantities. Depending on
 * a parameter, counting either adds one unit (or a box's conversion factor) or opens a dialog for
 * typing the amount.
 */
package br.com.syrotix.fragment.movimentacao;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.barcodereader.parcelable.BarcodeReaderConferenciaItemParcelable;
import br.com.syrotix.barcodereader.ui.cameraNew.ConferenciaBarcodeCaptureActivity;
import br.com.syrotix.dialog.PedidoConferenciaItemDialog;
import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.PedidoConferencia;
import melbeTec.model.pedido.PedidoConferenciaItem;
import melbeTec.model.pedido.PedidoConferenciaItemInterface;
import melbeTec.model.produto.Produto;
import melbeTec.utils.GenericUtils;
import melbeTec.view.ConsultaView;

import java.util.ArrayList;

/**
 * Acts in three callback roles: view clicks for the search and scanner buttons, search results
 * through OnResult, and camera scanner results through onCapture. All of them act on the same
 * order held by the fragment.
 */
public class PedidoConferenciaFrag extends Fragment implements View.OnClickListener,
        DinamicaConsultaView.DinamicaConsultaResult,ConferenciaBarcodeCaptureActivity.OnArrayCaptureListener {

    /**
     * Must be implemented by the host activity; its single method supplies the order to be
     * checked, read once when the activity is created.
     */
    public interface Listener {
        PedidoConferencia onGetPedidoConferencia();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_pedido_conferencia, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Valida activity
        if (!(getActivity() instanceof Listener)) {
            // If the host does not implement Listener, only an error message is shown and the
            // views are never wired, so the buttons, list and code field stay inert.
            MensagemView.show(getActivity(), "Interface PedidoConferenciaFrag.Listener não implementada.", MensagemView.MensageTipo.ERRO);
            return;
        }


        // The order must be set before iniciaComponentes, because the adapter created there reads
        // its items and item count from this field.
        mPedido = ((Listener) getActivity()).onGetPedidoConferencia();

        iniciaComponentes();
    }

    /**
     * Wires the two buttons to onClick and attaches the list adapter. It also configures the code
     * field so that pressing Enter on non-empty text resolves the code through setItemByCodigo.
     */
    private void iniciaComponentes() {
        getView().findViewById(R.id.BtnConsultar).setOnClickListener(this);

        getView().findViewById(R.id.ScannerActivityButton).setOnClickListener(this);

        RecyclerView mRecyclerView = (RecyclerView) getView().findViewById(R.id.RecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setAdapter( new ItemAdapter());

        EditText mEditText_PedidoItem = (EditText) getView().findViewById(R.id.EditText_Produto);
        //Captura evento de tecla
        mEditText_PedidoItem.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Identifica o enter
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (!((EditText) v).getText().toString().equalsIgnoreCase(""))) {
                    // Only the key-down half of Enter triggers a lookup, so one press counts once
                    // instead of twice; returning false leaves the key event unconsumed.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        setItemByCodigo();
                    }
                }
                return false;
            }
        });

        // Pointing the next-focus target at the field itself keeps focus there after Enter, so
        // consecutive scans land in the same field.
        mEditText_PedidoItem.setNextFocusDownId(R.id.EditText_Produto);

        //Coletor de codigo de barras
        if (Parametros.getInstace().getProdutoDigitacaoTipos() == ParametrosTipos.DispositivoTipo.COLETOR) {
            // Plain text input for the COLETOR device type; for other device types the input type
            // defined in the layout is kept.
            mEditText_PedidoItem.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Hint depende do tipo de codigo do produto
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            // Code modes without a case here keep the hint from the layout.
            case CODIGO_BARRA:
                mEditText_PedidoItem.setHint(R.string.CodigoDeBarras);
                break;
            case REFERENCIA:
                mEditText_PedidoItem.setHint(R.string.Ref);
                break;
            case ID:
                mEditText_PedidoItem.setHint(R.string.ID);
                break;
            case CODIGO_BARRA_REFERENCIA:
                mEditText_PedidoItem.setHint(R.string.CodigoBarrasReferencia);
                break;
            case REFERENCIA_CODIGO_BARRA:
                mEditText_PedidoItem.setHint(R.string.ReferenciaCodigoBarras);
                break;
        }
    }

    /**
     * Resolves the code in the field to a product id according to the code mode, then counts the
     * first order item whose product matches. Any failure, including an unknown product or a
     * non-numeric ID, ends in an error message rather than a thrown exception.
     */
    private void setItemByCodigo() {
        try {

            String mTipoCodigo = "";
            int mProdutoId = 0;

            EditText mEditText_PedidoItem = (EditText) getView().findViewById(R.id.EditText_Produto);
            String mCodigo = mEditText_PedidoItem.getText().toString().trim();

            // The Enter listener already filters empty text, so this mainly catches
            // whitespace-only input, which trim reduces to empty; the catch below shows the
            // message.
            if (mCodigo.equals(""))
                throw new ExceptionRes(R.string.digite_o_produto);

            //Limpa o edittext para proxima bipagem
            mEditText_PedidoItem.setText("");

            // The field was cleared before this loop, so it is empty for the next scan even when
            // the code is not found. Lookups are repeated for each item because the box checks
            // compare the resolved product with the current item. Label and id are reset per
            // iteration, so with an empty order the error message carries an empty label.
            for (int i = 0; i < mPedido.getItemCount(); i++) {
                PedidoConferenciaItem mPedidoConferenciaItem = mPedido.getItem(i);
                mTipoCodigo = "";
                mProdutoId = 0;
                switch (Parametros.getInstace().getProdutoCodigoTipos()) {
                    case CODIGO_BARRA:
                        //Monta o valor para exibir msg
                        mTipoCodigo = "Código de barras";
                        String mIDProdutoCaixa = null;
                        // Box path: the scanned barcode's row _ID is looked up in
                        // PRODUTO_CODIGO_CAIXA. That row gives the unit barcode id, the conversion
                        // operation (an ordinal of Produto.TipoFatorConversao) and the factor, and
                        // the unit barcode then leads to the product.
                        if (Parametros.getInstace().getUtilizaProdutoCodigoCaixa()) {
                            mIDProdutoCaixa = (String) BaseDados.getInstance().getLoockup(String.valueOf(mCodigo), "PRODUTO_CODIGO_BARRA", "CODIGO_BARRA", "_ID","");
                            if (mIDProdutoCaixa != null && !mIDProdutoCaixa.isEmpty()) {

                                // mCaixa holds FK_COD_BAR_PRODUTO, OPERACAO and FATOR_CONVERSAO in
                                // that order, which indexes 0, 1 and 2 below rely on.
                                String[] mCaixa = BaseDados.getInstance().getLoockup(mIDProdutoCaixa, "PRODUTO_CODIGO_CAIXA", "FK_COD_BAR_CAIXA", new String[]{"FK_COD_BAR_PRODUTO", "OPERACAO", "FATOR_CONVERSAO"},"");
                                if (mCaixa != null && mCaixa.length != 0) {

                                    mIDProdutoCaixa = (String) BaseDados.getInstance().getLoockup(mCaixa[0], "PRODUTO_CODIGO_BARRA", "_ID", "FK_PRODUTO","");
                                    if (mIDProdutoCaixa != null && !mIDProdutoCaixa.isEmpty()) {
                                        mProdutoId = Integer.valueOf(mIDProdutoCaixa);
                                    }

                                    // A box whose product is this item is counted with its
                                    // conversion factor and ends the search; otherwise the plain
                                    // barcode lookup below still runs.
                                    if (mProdutoId != 0 && mPedidoConferenciaItem.getProduto().getId().equals(mProdutoId)) {
                                        beforeSetContagemPacote(mPedidoConferenciaItem, Produto.TipoFatorConversao.values()[Integer.valueOf(mCaixa[1])], Float.valueOf(mCaixa[2]));
                                        return;
                                    }
                                }
                            }
                        }

                        // Plain barcode: the product comes from FK_PRODUTO of the barcode row. If
                        // this finds nothing, mProdutoId keeps any value set by the box path.
                        mIDProdutoCaixa = (String) BaseDados.getInstance().getLoockup(String.valueOf(mCodigo), "PRODUTO_CODIGO_BARRA", "CODIGO_BARRA", "FK_PRODUTO","");

                        if (mIDProdutoCaixa != null && !mIDProdutoCaixa.isEmpty()) {
                            mProdutoId = Integer.valueOf(mIDProdutoCaixa);
                        }
                        break;
                    case REFERENCIA:
                        //Monta o valor para exibir msg
                        mTipoCodigo = "Ref.";
                        // Reference mode reads the product _ID straight from the PRODUTO table by
                        // REFERENCIA.
                        String mIDProduto = (String) BaseDados.getInstance().getLoockup(String.valueOf(mCodigo), "PRODUTO", "REFERENCIA", "_ID","");
                        if (mIDProduto != null && !mIDProduto.isEmpty()) {
                            mProdutoId = Integer.valueOf(mIDProduto);
                        }
                        break;
                    case ID:
                        //Monta o valor para exibir msg
                        mTipoCodigo = "ID";
                        // ID mode uses the code itself as the product id; a non-numeric code makes
                        // Integer.valueOf throw NumberFormatException, which the catch reports.
                        mProdutoId = Integer.valueOf(String.valueOf(mCodigo));
                        break;
                    case CODIGO_BARRA_REFERENCIA:
                        //Monta o valor para exibir msg
                        mTipoCodigo = "Cod. Barras / Ref.";

                        // Same box path as CODIGO_BARRA, followed by barcode and then reference
                        // lookups.
                        mIDProdutoCaixa = null;
                        if (Parametros.getInstace().getUtilizaProdutoCodigoCaixa()) {
                            mIDProdutoCaixa = (String) BaseDados.getInstance().getLoockup(String.valueOf(mCodigo), "PRODUTO_CODIGO_BARRA", "CODIGO_BARRA", "_ID","");
                            if (mIDProdutoCaixa != null && !mIDProdutoCaixa.isEmpty()) {

                                String[] mCaixa = BaseDados.getInstance().getLoockup(mIDProdutoCaixa, "PRODUTO_CODIGO_CAIXA", "FK_COD_BAR_CAIXA", new String[]{"FK_COD_BAR_PRODUTO", "OPERACAO", "FATOR_CONVERSAO"},"");
                                if (mCaixa != null && mCaixa.length != 0) {

                                    mIDProdutoCaixa = (String) BaseDados.getInstance().getLoockup(mCaixa[0], "PRODUTO_CODIGO_BARRA", "_ID", "FK_PRODUTO","");
                                    if (mIDProdutoCaixa != null && !mIDProdutoCaixa.isEmpty()) {
                                        mProdutoId = Integer.valueOf(mIDProdutoCaixa);
                                    }

                                    if (mProdutoId != 0 && mPedidoConferenciaItem.getProduto().getId().equals(mProdutoId)) {
                                        beforeSetContagemPacote(mPedidoConferenciaItem, Produto.TipoFatorConversao.values()[Integer.valueOf(mCaixa[1])], Float.valueOf(mCaixa[2]));
                                        return;
                                    }
                                }
                            }
                        }

                        // Barcode first, reference as fallback: the barcode row's FK_PRODUTO if
                        // found, otherwise the PRODUTO _ID for that reference.
                        String mCodBarras = (String) BaseDados.getInstance().getLoockup(String.valueOf(mCodigo), "PRODUTO_CODIGO_BARRA", "CODIGO_BARRA", "FK_PRODUTO","");
                        if (mCodBarras == null || mCodBarras.isEmpty())
                            mCodBarras = (String) BaseDados.getInstance().getLoockup(String.valueOf(mCodigo), "PRODUTO", "REFERENCIA", "_ID","");

                        if (mCodBarras != null && !mCodBarras.isEmpty())
                            mProdutoId = Integer.valueOf(mCodBarras);
                        break;
                    case REFERENCIA_CODIGO_BARRA:
                        //Monta o valor para exibir msg
                        mTipoCodigo = "Ref. / Cod. Barras";

                        // Reference first; the box path is tried only when no reference matches
                        // and the box parameter is on.
                        mIDProduto = (String) BaseDados.getInstance().getLoockup(String.valueOf(mCodigo), "PRODUTO", "REFERENCIA", "_ID","");

                        if ((mIDProduto == null || mIDProduto.isEmpty()) && Parametros.getInstace().getUtilizaProdutoCodigoCaixa()) {
                            mIDProdutoCaixa = (String) BaseDados.getInstance().getLoockup(String.valueOf(mCodigo), "PRODUTO_CODIGO_BARRA", "CODIGO_BARRA", "_ID","");
                            if (mIDProdutoCaixa != null && !mIDProdutoCaixa.isEmpty()) {

                                String[] mCaixa = BaseDados.getInstance().getLoockup(mIDProdutoCaixa, "PRODUTO_CODIGO_CAIXA", "FK_COD_BAR_CAIXA", new String[]{"FK_COD_BAR_PRODUTO", "OPERACAO", "FATOR_CONVERSAO"},"");
                                if (mCaixa != null && mCaixa.length != 0) {

                                    // When a box is found, mIDProduto takes the unit product id,
                                    // so the barcode fallback below is skipped even when that
                                    // product is not this item.
                                    mIDProduto = (String) BaseDados.getInstance().getLoockup(mCaixa[0], "PRODUTO_CODIGO_BARRA", "_ID", "FK_PRODUTO","");
                                    if (mIDProduto != null && !mIDProduto.isEmpty()) {
                                        mProdutoId = Integer.valueOf(mIDProduto);
                                    }

                                    if (mProdutoId != 0 && mPedidoConferenciaItem.getProduto().getId().equals(mProdutoId)) {
                                        beforeSetContagemPacote(mPedidoConferenciaItem, Produto.TipoFatorConversao.values()[Integer.valueOf(mCaixa[1])], Float.valueOf(mCaixa[2]));
                                        return;
                                    }
                                }
                            }
                        }

                        // Sem referencia nem caixa: busca o produto pelo codigo de barras
                        if (mIDProduto == null || mIDProduto.isEmpty())
                            mIDProduto = (String) BaseDados.getInstance().getLoockup(String.valueOf(mCodigo), "PRODUTO_CODIGO_BARRA", "CODIGO_BARRA", "FK_PRODUTO","");

                        if (mIDProduto != null && !mIDProduto.isEmpty())
                            mProdutoId = Integer.valueOf(mIDProduto);
                        break;
                    // Modes without a case resolve to no product, so no item can match.
                    default:
                        mProdutoId = 0;
                        break;
                }

                // A plain match, with no box, is counted through beforeSetContagem: one unit added
                // or the dialog opened.
                if (mProdutoId != 0 && mPedidoConferenciaItem.getProduto().getId().equals(mProdutoId)) {
                    beforeSetContagem(mPedidoConferenciaItem);
                    return;
                }
            }

            // Reached only when no item matched. The message shows the last label set and the
            // typed code, for example a line break followed by "Ref. : 1234".
            throw new ExceptionRes(R.string.produto_nao_encontrado_com_parenteses, "\n" + mTipoCodigo + " : " + mCodigo);


        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Counts the first item whose product id equals pProdutoId, for search results already
     * resolved to an id. The label and value only feed the not-found message.
     */
    private void setItemById(int pProdutoId, String pTipoCodigo, String pValor) {
        try {

            for (int i = 0; i < mPedido.getItemCount() ; i++) {
                PedidoConferenciaItem mPedidoConferenciaItem = mPedido.getItem(i);

                if (pProdutoId == mPedidoConferenciaItem.getProdutoInteger()) {

                    beforeSetContagem(mPedidoConferenciaItem);
                    return;
                }

            }

            throw new ExceptionRes(R.string.produto_nao_encontrado_com_parenteses, "\n" + pTipoCodigo + " : " + pValor);


        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * With the typed-quantity parameter on, the dialog lets the user enter the count. Otherwise
     * the count goes up by one, e.g. 3 to 4, with a toast.
     */
    private void beforeSetContagem(PedidoConferenciaItem pPedidoConferenciaItem) throws Exception {

        if (Parametros.getInstace().getConferenciaQuantidadeDigita()) {
            showItemDialog(pPedidoConferenciaItem);
        } else {
            setContagem(pPedidoConferenciaItem, pPedidoConferenciaItem.getContagem() + 1, true);
        }

    }

    /**
     * Adds one box's worth of units. DIVISAO adds 1 / factor, so factor 12 raises 2 to about
     * 2.083; MULTIPLICACAO adds the factor, so 2 becomes 14. In typed-quantity mode the dialog
     * opens and the factor is not applied, and an operation without a case leaves the count
     * unchanged.
     */
    private void beforeSetContagemPacote(PedidoConferenciaItem pPedidoItem, Produto.TipoFatorConversao pFatorConversaoTipo, Float pFatorConversao) throws Exception {

        if (Parametros.getInstace().getConferenciaQuantidadeDigita()) {
            showItemDialog(pPedidoItem);
        } else {
            switch (pFatorConversaoTipo) {
                case DIVISAO:
                    setContagem(pPedidoItem, pPedidoItem.getContagem() + (1f / pFatorConversao), true);
                    break;
                case MULTIPLICACAO:
                    setContagem(pPedidoItem, pPedidoItem.getContagem() + pFatorConversao, true);
                    break;
            }
        }

    }

    /**
     * Opens the quantity dialog for the item, passing the order's company id. A confirmed value
     * replaces the count, and cancelling leaves it untouched.
     */
    private void showItemDialog(PedidoConferenciaItem pPedidoConferenciaItem) throws Exception {

        PedidoConferenciaItemDialog.show(getActivity(), pPedidoConferenciaItem, new PedidoConferenciaItemDialog.Listener() {
            @Override
            public void onSetContagem(PedidoConferenciaItemInterface pPedidoConferenciaItem, Float contagem) {
                setContagem((PedidoConferenciaItem) pPedidoConferenciaItem, contagem);
            }
            @Override
            public void onCancel() {
            }
        }, mPedido.getEmpresaInteger());

    }

    /**
     * Dialog path: sets the count without the automatic-count toast.
     */
    private void setContagem(PedidoConferenciaItem pPedidoConferenciaItem, float pContagem) {
        setContagem(pPedidoConferenciaItem, pContagem, false);
    }

    /**
     * Stores the new count on the shared item and refreshes its row. The toast marks automatic
     * counting (scan or box), not dialog entry.
     */
    private void setContagem(PedidoConferenciaItem pPedidoConferenciaItem, float pContagem, boolean pContagemAutomatica) {
        pPedidoConferenciaItem.setContagem(pContagem);
        // indexOfItem gives the row position; a negative value falls back to a full refresh in
        // notifyDataSetChanged(int).
        notifyDataSetChanged(mPedido.indexOfItem(pPedidoConferenciaItem));
        if (pContagemAutomatica)
            Toast.makeText(getActivity(), R.string.efetuando_contagem_do_produto, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tapping a row always opens the dialog, whatever the typed-quantity parameter says.
     */
    private void onItemClick(PedidoConferenciaItem pPedidoConferenciaItem) {
        try {
            showItemDialog(pPedidoConferenciaItem);
        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    //region Adapter Recycleview

    private PedidoConferencia mPedido;

    /**
     * Full refresh, signalled by position -1.
     */
    public void notifyDataSetChanged() {
        notifyDataSetChanged(-1);
    }

    /**
     * Refreshes one row for a non-negative position, or the whole list otherwise. It does nothing
     * when the fragment has no view or no adapter is attached yet, e.g. when called before
     * iniciaComponentes.
     */
    public void notifyDataSetChanged(int pPosition) {

        if (getView() == null)
            return;

        RecyclerView mRecyclerView = (RecyclerView) getView().findViewById(R.id.RecyclerView);
        RecyclerView.Adapter mAdapter = mRecyclerView.getAdapter();

        if (mAdapter == null)
            return;

        if (pPosition >= 0) {
            mAdapter.notifyItemChanged(pPosition);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Binds rows directly to the order's items by position, holding no data of its own, so counts
     * changed in place show after a refresh.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout mLinearLayout;

            public ViewHolder(LinearLayout itemLayoutView) {
                super(itemLayoutView);
                mLinearLayout = itemLayoutView;
            }
        }

        public ItemAdapter() {

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
            LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.view_pedido_conferencia_item, parent, false);

            ViewHolder mViewHolder = new ViewHolder(mLinearLayout);

            return mViewHolder;
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Each row shows the product id, barcode, description, ordered quantity, count and
            // difference.
            final PedidoConferenciaItem pedidoItem = mPedido.getItem(position);
            LinearLayout mLinearLayout = holder.mLinearLayout;

            // Difference is ordered minus counted: 10 ordered and 7 counted give 3, and
            // over-counting gives a negative value.
            float mDiferenca = pedidoItem.getQuantidade() - pedidoItem.getContagem();

            // The separator is hidden only above the first row.
            mLinearLayout.findViewById(R.id.Separador).setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            (((TextView) mLinearLayout.findViewById(R.id.PedidoItemId))).setText(pedidoItem.getProduto().getId().toString());
            (((TextView) mLinearLayout.findViewById(R.id.PedidoItemProdutoCodigo))).setText(pedidoItem.getProdutoCodigoBarra());
            (((TextView) mLinearLayout.findViewById(R.id.PedidoItemProdutoDescricao))).setText(pedidoItem.getProduto().getDescricao());
            (((TextView) mLinearLayout.findViewById(R.id.Quantidade))).setText(GenericUtils.formatarQuantidade(pedidoItem.getQuantidade()));
            (((TextView) mLinearLayout.findViewById(R.id.Contagem))).setText(GenericUtils.formatarQuantidade(pedidoItem.getContagem()));
            (((TextView) mLinearLayout.findViewById(R.id.Diferenca))).setText(GenericUtils.formatarQuantidade(mDiferenca));
            setStatusColor(mLinearLayout.findViewById(R.id.Status), mDiferenca);

            // The listener is reset on every bind so a recycled row opens the item it currently
            // shows.
            mLinearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onItemClick(pedidoItem);
                }
            });

        }

        /**
         * A zero difference uses the pedido_status_aberto color; any other value, positive or
         * negative, uses pedido_status_cancelado.
         */
        private void setStatusColor(View pView, float pDiferenca) {
            if (pDiferenca == 0)
                pView.setBackgroundColor(ContextCompat.getColor(PedidoConferenciaFrag.this.getContext(), R.color.pedido_status_aberto));
            else
                pView.setBackgroundColor(ContextCompat.getColor(PedidoConferenciaFrag.this.getContext(), R.color.pedido_status_cancelado));
        }

        @Override
        public int getItemCount() {
            return mPedido.getItemCount();
        }
    }

    //endregion


    @Override
    public void onClick(View v) {
        // The search button opens the product search that matches the code mode; the combined
        // modes use the search for their first code kind. The chosen value returns through
        // OnResult with the button's id.
        switch (v.getId()) {
            case R.id.BtnConsultar:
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
            case R.id.ScannerActivityButton:
                // Sends a snapshot of all items to the camera scanner, with this fragment as
                // listener, so the counts come back through onCapture.
                ConferenciaBarcodeCaptureActivity.execute(getActivity(), this, conferenciaItensToBarcode());
                break;
        }
    }

    /**
     * Resolves a search result to a product id as setItemByCodigo does, but without the box path,
     * then counts the matching item through setItemById. Results for other view ids are ignored.
     */
    @Override
    public void OnResult(Object valor, Integer idView) {
        try {
            switch (idView) {
                case R.id.BtnConsultar:
                    String mRotulo = "";
                    int mProdutoId = 0;
                    switch (Parametros.getInstace().getProdutoCodigoTipos()) {
                        case CODIGO_BARRA:
                            mRotulo = "Código de barras";
                            String mIDProduto = (String) BaseDados.getInstance().getLoockup(String.valueOf(valor), "PRODUTO_CODIGO_BARRA", "CODIGO_BARRA", "FK_PRODUTO","");
                            if (mIDProduto != null && !mIDProduto.isEmpty())
                                mProdutoId = Integer.valueOf(mIDProduto);
                            break;
                        case REFERENCIA:
                            mRotulo = "Ref.";
                            mIDProduto = (String) BaseDados.getInstance().getLoockup(String.valueOf(valor), "PRODUTO", "REFERENCIA", "_ID","");
                            if (mIDProduto != null && !mIDProduto.isEmpty())
                                mProdutoId = Integer.valueOf(mIDProduto);
                            break;
                        case ID:
                            mRotulo = "ID";
                            mProdutoId = Integer.valueOf(String.valueOf(valor));
                            break;
                        case CODIGO_BARRA_REFERENCIA:
                            mRotulo = "Cod. Barras / Ref.";
                            String mCodBarras = (String) BaseDados.getInstance().getLoockup(String.valueOf(valor), "PRODUTO_CODIGO_BARRA", "CODIGO_BARRA", "FK_PRODUTO","");
                            if (mCodBarras == null || mCodBarras.isEmpty())
                                mCodBarras = (String) BaseDados.getInstance().getLoockup(String.valueOf(valor), "PRODUTO", "REFERENCIA", "_ID","");

                            if (mCodBarras != null && !mCodBarras.isEmpty())
                                mProdutoId = Integer.valueOf(mCodBarras);
                            break;
                        case REFERENCIA_CODIGO_BARRA:
                            mRotulo = "Ref. / Cod. Barras";
                            // Reference first, then the barcode row's FK_PRODUTO as fallback.
                            String mRef = (String) BaseDados.getInstance().getLoockup(String.valueOf(valor), "PRODUTO", "REFERENCIA", "_ID","");
                            if (mRef == null || mRef.isEmpty())
                                mRef = (String) BaseDados.getInstance().getLoockup(String.valueOf(valor), "PRODUTO_CODIGO_BARRA", "CODIGO_BARRA", "FK_PRODUTO","");

                            if (mRef != null && !mRef.isEmpty())
                                mProdutoId = Integer.valueOf(mRef);
                            break;
                        default:
                            mProdutoId = 0;
                            break;
                    }

                    // The break leaves the outer switch, so the throw below runs only when no
                    // product id was resolved.
                    if (mProdutoId != 0) {
                        setItemById(mProdutoId, mRotulo, String.valueOf(valor));
                        break;
                    }

                    throw new ExceptionRes(R.string.produto_nao_encontrado_com_parenteses, "\n" + mRotulo + " : " + valor);


            }
        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Builds one parcelable per item in order, with the code field set by mode: the barcode, the
     * reference, or the id as text. The order matters because onCapture maps results back by
     * index.
     */
    private ArrayList<BarcodeReaderConferenciaItemParcelable> conferenciaItensToBarcode(){
        ArrayList<BarcodeReaderConferenciaItemParcelable> list = new ArrayList<>();
        for(int i = 0; i < mPedido.getItemCount(); i ++){
            PedidoConferenciaItem item = mPedido.getItem(i);
            BarcodeReaderConferenciaItemParcelable parcelable = new BarcodeReaderConferenciaItemParcelable();
            parcelable.setSequencia(item.getSequencia());
            parcelable.setIdProduto(item.getProdutoInteger());

            switch (Parametros.getInstace().getProdutoCodigoTipos()) {
                case CODIGO_BARRA:
                    parcelable.setCodBarra(item.getProdutoCodigoBarra());
                    break;
                case REFERENCIA:
                    parcelable.setCodBarra(item.getProdutoCodigoReferencia());
                    break;
                case ID:
                    parcelable.setCodBarra(String.valueOf(item.getProdutoInteger()));
                    break;
                case CODIGO_BARRA_REFERENCIA:
                    parcelable.setCodBarra(item.getProdutoCodigoBarra());
                    break;
                case REFERENCIA_CODIGO_BARRA:
                    parcelable.setCodBarra(item.getProdutoCodigoReferencia());
                    break;
            }

            parcelable.setQuantidade(item.getQuantidade());
            parcelable.setContagem(item.getContagem());
            parcelable.setDescricao(item.getProduto().getDescricao());
            list.add(parcelable);
        }
        return list;
    }

    /**
     * Copies each returned count onto the item at the same index, relying on the list keeping the
     * order built by conferenciaItensToBarcode; the returned list's size drives the loop. A full
     * refresh follows because any row may have changed.
     */
    @Override
    public void onCapture(ArrayList<BarcodeReaderConferenciaItemParcelable> pList) {

        for(int i = 0; i< pList.size(); i++){
            PedidoConferenciaItem item = mPedido.getItem(i);
            item.setContagem(pList.get(i).getContagem());
        }

        notifyDataSetChanged();
    }
}
