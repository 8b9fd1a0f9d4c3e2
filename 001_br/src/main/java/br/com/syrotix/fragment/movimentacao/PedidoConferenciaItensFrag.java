/*
 * Shows the items of an order under conference and records how many of each were counted, from a
 * typed or collector-read code, a product lookup dialog, the camera barcode screen, or a tap on a
 * row. The order comes from the host activity in onActivityCreated and is shared by every handler
 * and by ItemAdapter, which draws one row per item with ordered, counted and remaining quantities.
 * Typed codes are resolved to a product id through database lookups chosen by the configured code
 * type, optionally through a package barcode that carries a conversion factor, and the first
 * matching item is counted. Counts either go up automatically or are entered in a dialog,
 * depending on a parameter, and each change refreshes the affected row.
 */
package br.com.syrotix.fragment.movimentacao;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.barcodereader.parcelable.BarcodeReaderConferenciaItemParcelable;
import br.com.syrotix.barcodereader.ui.cameraNew.ConferenciaVendaBarcodeCaptureActivity;
import br.com.syrotix.dialog.PedidoVendaConferenciaItemDialog;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoConferenciaVendaListener;
import br.com.syrotix.view.PedidoConferenciaEntregaView;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.PedidoConferenciaVendaItem;
import melbeTec.model.pedido.PedidoVendaConferencia;
import melbeTec.model.produto.Produto;
import melbeTec.utils.GenericUtils;
import melbeTec.view.ConsultaView;

import java.util.ArrayList;

/**
 * Classe {@link Fragment} utilizada na representação da conferência de itens de venda.
 * <p>
 * Recebe os eventos da classe {@link ConferenciaVendaBarcodeCaptureActivity} e atualiza seus itens com as quantidades conferidas
 *
 * @see ConferenciaVendaBarcodeCaptureActivity.OnArrayCaptureListener
 */
public class PedidoConferenciaItensFrag extends Fragment implements
        View.OnClickListener,
        DinamicaConsultaView.DinamicaConsultaResult, ConferenciaVendaBarcodeCaptureActivity.OnArrayCaptureListener {

    /**
     * Order being checked, taken from the host activity; each lookup, count and row binding reads
     * or changes its items directly, so it must be set before iniciaComponentes attaches the
     * adapter.
     */
    private PedidoVendaConferencia mPedido;

    /**
     * Enabled state requested through setEnabled, kept here because setEnabled may be called
     * before the view exists; it is reapplied in onActivityCreated and read again on each row
     * bind.
     */
    protected boolean mEnabled;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frg_pedido_conferencia_itens, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without the listener interface there is no order to read, so the method stops after the
        // error: no listeners or adapter are attached and mPedido stays null.
        if (!(getActivity() instanceof PedidoConferenciaVendaListener)) {
            MensagemView.show(getActivity(), "Interface PedidoConferenciaVendaListener não implementada.", MensagemView.MensageTipo.ERRO);
            return;
        }

        mPedido = ((PedidoConferenciaVendaListener) getActivity()).getPedidoVendaConferencia();

        // Must run after mPedido is set, since the adapter reads the item count and items from it
        // as soon as it is attached.
        iniciaComponentes();

        // Reapplies a state chosen before the view existed; with no earlier setEnabled call the
        // flag is still false, so SetEnableAllItens receives false.
        setEnabled(mEnabled);
    }

    public void setEnabled(final boolean enabled) {
        this.mEnabled = enabled;

        // Before the view exists only the flag is stored; the view part is applied later from
        // onActivityCreated.
        if (getView() != null)
            FuncoesUteis.SetEnableAllItens(getView(), enabled);
    }

    private void iniciaComponentes() {
        getView().findViewById(R.id.btnConsulta).setOnClickListener(this);
        getView().findViewById(R.id.btnBarcode).setOnClickListener(this);

        //ITENS
        RecyclerView mRecyclerView = getView().findViewById(R.id.rvItens);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(new ItemAdapter());

        //CAMPO DE DIGITAÇÃO
        EditText edtCodigoBarra = getView().findViewById(R.id.edtCodigoBarra);
        // Enter on a non-empty field runs setItemByCodigo once per key press, since only
        // ACTION_DOWN passes; returning false leaves the key event unconsumed for the default
        // handling.
        edtCodigoBarra.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER &&
                        !((EditText) v).getText().toString().equalsIgnoreCase("") &&
                        event.getAction() == KeyEvent.ACTION_DOWN)
                    setItemByCodigo();

                return false;
            }
        });

        // Moving focus down stays on the same field, so the next code can be entered right after
        // the previous one.
        edtCodigoBarra.setNextFocusDownId(R.id.edtCodigoBarra);

        // With the COLETOR device type the field takes plain text input, replacing whatever input
        // type the layout gave it.
        if (Parametros.getInstace().getProdutoDigitacaoTipos() == ParametrosTipos.DispositivoTipo.COLETOR)
            edtCodigoBarra.setInputType(InputType.TYPE_CLASS_TEXT);

        // The hint tells which kind of code the field expects; a code type outside these five
        // cases keeps the layout hint.
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case CODIGO_BARRA:
                edtCodigoBarra.setHint(R.string.CodigoDeBarras);
                break;
            case REFERENCIA:
                edtCodigoBarra.setHint(R.string.Ref);
                break;
            case ID:
                edtCodigoBarra.setHint(R.string.ID);
                break;
            case CODIGO_BARRA_REFERENCIA:
                edtCodigoBarra.setHint(R.string.CodigoBarrasReferencia);
                break;
            case REFERENCIA_CODIGO_BARRA:
                edtCodigoBarra.setHint(R.string.ReferenciaCodigoBarras);
                break;
        }
    }

    /**
     * Responsável por setar fazer a contagem do item passado ou abrir para digitação da quantidade
     */
    private void setItemByCodigo() {
        // Every failure, including the empty-field and not-found ExceptionRes and a
        // NumberFormatException from a non-numeric code in the ID case, is shown as an error
        // message instead of propagating.
        try {

            final EditText edtCodigoBarra = (EditText) getView().findViewById(R.id.edtCodigoBarra);
            String codigoDeBarras = edtCodigoBarra.getText().toString().trim();

            if (codigoDeBarras.equals("")) throw new ExceptionRes(R.string.digite_o_produto);

            // The field is cleared before the search, so it is already empty for the next code
            // even when no item is found or an error is shown.
            edtCodigoBarra.setText("");

            String produtoIdBuscado;
            final Parametros Param = Parametros.getInstace();
            Param.getProdutoCodigoTipos();
            // Items are tested in list order and the first whose product matches is counted, then
            // the method returns; the lookups use only the typed code, so each pass resolves the
            // same id and only the comparison with p changes.
            for (int i = 0; i < mPedido.getItemCount(); i++) {
                PedidoConferenciaVendaItem p = mPedido.getItem(i);
                // Zero means not resolved and never counts an item; it is reset for each item.
                int produtoID = 0;
                String PRODUTO_TABELA = "";
                String PRODUTO_CAMPO_PESQUISA = "";
                // Lookups in the PRODUTO table return its _ID, which is the product id itself;
                // barcode lookups return FK_PRODUTO instead.
                final String PRODUTO_CAMPO_RETORNO = "_ID";
                String[] fields;
                switch (Param.getProdutoCodigoTipos()) {
                    case CODIGO_BARRA:

                        // With package codes enabled the code is first tried as a package: its row
                        // _ID in PRODUTO_CODIGO_BARRA is looked up in PRODUTO_CODIGO_CAIXA, which
                        // gives the unit barcode row, the operation and the factor, and that unit
                        // barcode row then gives the product id.
                        if (Param.getUtilizaProdutoCodigoCaixa()) {
                            PRODUTO_TABELA = "PRODUTO_CODIGO_BARRA";
                            PRODUTO_CAMPO_PESQUISA = "CODIGO_BARRA";
                            final String codBarraPacote = BaseDados.getInstance().getLoockup(String.valueOf(codigoDeBarras), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, PRODUTO_CAMPO_RETORNO, "");
                            if (codBarraPacote != null && !codBarraPacote.isEmpty()) {

                                PRODUTO_TABELA = "PRODUTO_CODIGO_CAIXA";
                                PRODUTO_CAMPO_PESQUISA = "FK_COD_BAR_CAIXA";
                                // Order matters: fields[0] is the unit barcode row id, fields[1]
                                // the operation and fields[2] the factor, as read below.
                                final String campoRetorno[] = {"FK_COD_BAR_PRODUTO", "OPERACAO", "FATOR_CONVERSAO"};
                                fields = BaseDados.getInstance().getLoockup(codBarraPacote, PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, campoRetorno, "");

                                if (fields != null && fields.length != 0) {
                                    PRODUTO_TABELA = "PRODUTO_CODIGO_BARRA";
                                    PRODUTO_CAMPO_PESQUISA = "_ID";
                                    final String fkProduto = BaseDados.getInstance().getLoockup(fields[0], PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, "FK_PRODUTO", "");
                                    if (fkProduto != null && !fkProduto.isEmpty())
                                        produtoID = Integer.valueOf(fkProduto);
                                    else
                                        produtoID = 0;


                                    // A package belonging to this item counts it with its factor
                                    // and ends the search; a package of another product falls
                                    // through to the plain barcode lookup below.
                                    if (produtoID != 0 && p.getProduto().getId().equals(produtoID)) {
                                        // fields[1] is used as an ordinal of TipoFatorConversao
                                        // and fields[2] is parsed as a float, so for example
                                        // OPERACAO 1 picks the second constant and FATOR_CONVERSAO
                                        // 12 gives 12.0f.
                                        beforeSetContagemPacote(p,
                                                Produto.TipoFatorConversao.values()[Integer.valueOf(fields[1])],
                                                Float.valueOf(fields[2]));
                                        return;
                                    }
                                }
                            }
                        }

                        // Plain barcode: the barcode row gives the product through FK_PRODUTO;
                        // when nothing is found produtoID keeps whatever value the package path
                        // left in it.
                        PRODUTO_TABELA = "PRODUTO_CODIGO_BARRA";
                        PRODUTO_CAMPO_PESQUISA = "CODIGO_BARRA";
                        produtoIdBuscado = BaseDados.getInstance().getLoockup(String.valueOf(codigoDeBarras), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, "FK_PRODUTO", "");
                        if (produtoIdBuscado != null && !produtoIdBuscado.isEmpty())
                            produtoID = Integer.valueOf(produtoIdBuscado);
                        break;
                    case REFERENCIA:
                        // Reference codes are looked up directly in PRODUTO, with no package path.
                        PRODUTO_TABELA = "PRODUTO";
                        PRODUTO_CAMPO_PESQUISA = "REFERENCIA";
                        produtoIdBuscado = BaseDados.getInstance().getLoockup(String.valueOf(codigoDeBarras), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, PRODUTO_CAMPO_RETORNO, "");
                        if (produtoIdBuscado != null && !produtoIdBuscado.isEmpty())
                            produtoID = Integer.valueOf(produtoIdBuscado);
                        else
                            produtoID = 0;
                        break;
                    case ID:
                        // The code itself is the product id; non-numeric text throws
                        // NumberFormatException, reported by the catch below.
                        produtoID = Integer.valueOf(String.valueOf(codigoDeBarras));
                        break;
                    case CODIGO_BARRA_REFERENCIA:

                        // Same package chain as the CODIGO_BARRA case; only when it does not count
                        // p does the search fall back to barcode and then reference.
                        if (Param.getUtilizaProdutoCodigoCaixa()) {
                            PRODUTO_TABELA = "PRODUTO_CODIGO_BARRA";
                            PRODUTO_CAMPO_PESQUISA = "CODIGO_BARRA";
                            final String codBarraPacote = BaseDados.getInstance().getLoockup(String.valueOf(codigoDeBarras), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, PRODUTO_CAMPO_RETORNO, "");
                            if (codBarraPacote != null && !codBarraPacote.isEmpty()) {

                                PRODUTO_TABELA = "PRODUTO_CODIGO_CAIXA";
                                PRODUTO_CAMPO_PESQUISA = "FK_COD_BAR_CAIXA";
                                final String campoRetorno[] = {"FK_COD_BAR_PRODUTO", "OPERACAO", "FATOR_CONVERSAO"};
                                fields = BaseDados.getInstance().getLoockup(codBarraPacote, PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, campoRetorno, "");

                                if (fields != null && fields.length != 0) {
                                    PRODUTO_TABELA = "PRODUTO_CODIGO_BARRA";
                                    PRODUTO_CAMPO_PESQUISA = "_ID";
                                    final String fkProduto = BaseDados.getInstance().getLoockup(fields[0], PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, "FK_PRODUTO", "");
                                    if (fkProduto != null && !fkProduto.isEmpty())
                                        produtoID = Integer.valueOf(fkProduto);
                                    else
                                        produtoID = 0;

                                    if (produtoID != 0 && p.getProduto().getId().equals(produtoID)) {
                                        beforeSetContagemPacote(p,
                                                Produto.TipoFatorConversao.values()[Integer.valueOf(fields[1])],
                                                Float.valueOf(fields[2]));
                                        return;
                                    }
                                }
                            }
                        }

                        PRODUTO_TABELA = "PRODUTO_CODIGO_BARRA";
                        PRODUTO_CAMPO_PESQUISA = "CODIGO_BARRA";
                        produtoIdBuscado = BaseDados.getInstance().getLoockup(String.valueOf(codigoDeBarras), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, "FK_PRODUTO", "");

                        // Barcode is tried before reference, so a code that exists as both
                        // resolves to the product found by barcode.
                        if (produtoIdBuscado == null || produtoIdBuscado.isEmpty()) {
                            PRODUTO_TABELA = "PRODUTO";
                            PRODUTO_CAMPO_PESQUISA = "REFERENCIA";
                            produtoIdBuscado = BaseDados.getInstance().getLoockup(String.valueOf(codigoDeBarras), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, PRODUTO_CAMPO_RETORNO, "");
                        }

                        if (produtoIdBuscado != null && !produtoIdBuscado.isEmpty())
                            produtoID = Integer.valueOf(produtoIdBuscado);

                        break;
                    case REFERENCIA_CODIGO_BARRA:

                        // Reversed order: reference first, then the package chain, then the plain
                        // barcode.
                        PRODUTO_TABELA = "PRODUTO";
                        PRODUTO_CAMPO_PESQUISA = "REFERENCIA";
                        produtoIdBuscado = BaseDados.getInstance().getLoockup(String.valueOf(codigoDeBarras), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, PRODUTO_CAMPO_RETORNO, "");

                        // The package chain is tried only when the reference matched nothing and
                        // package codes are enabled.
                        if ((produtoIdBuscado == null || produtoIdBuscado.isEmpty()) && Param.getUtilizaProdutoCodigoCaixa()) {
                            PRODUTO_TABELA = "PRODUTO_CODIGO_BARRA";
                            PRODUTO_CAMPO_PESQUISA = "CODIGO_BARRA";
                            final String codBarraPacote = BaseDados.getInstance().getLoockup(String.valueOf(codigoDeBarras), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, PRODUTO_CAMPO_RETORNO, "");
                            if (codBarraPacote != null && !codBarraPacote.isEmpty()) {

                                PRODUTO_TABELA = "PRODUTO_CODIGO_CAIXA";
                                PRODUTO_CAMPO_PESQUISA = "FK_COD_BAR_CAIXA";
                                final String campoRetorno[] = {"FK_COD_BAR_PRODUTO", "OPERACAO", "FATOR_CONVERSAO"};
                                fields = BaseDados.getInstance().getLoockup(codBarraPacote, PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, campoRetorno, "");

                                if (fields != null && fields.length != 0) {
                                    PRODUTO_TABELA = "PRODUTO_CODIGO_BARRA";
                                    PRODUTO_CAMPO_PESQUISA = "_ID";
                                    // This assigns produtoIdBuscado, so when the package belongs
                                    // to a product other than p that id stays set and the plain
                                    // barcode lookup below is skipped.
                                    produtoIdBuscado = BaseDados.getInstance().getLoockup(fields[0], PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, "FK_PRODUTO", "");
                                    if (produtoIdBuscado != null && !produtoIdBuscado.isEmpty())
                                        produtoID = Integer.valueOf(produtoIdBuscado);
                                    else
                                        produtoID = 0;

                                    if (produtoID != 0 && p.getProduto().getId().equals(produtoID)) {
                                        beforeSetContagemPacote(p,
                                                Produto.TipoFatorConversao.values()[Integer.valueOf(fields[1])],
                                                Float.valueOf(fields[2]));
                                        return;
                                    }
                                }
                            }
                        }

                        if (produtoIdBuscado == null || produtoIdBuscado.isEmpty()) {
                            PRODUTO_TABELA = "PRODUTO_CODIGO_BARRA";
                            PRODUTO_CAMPO_PESQUISA = "CODIGO_BARRA";
                            produtoIdBuscado = BaseDados.getInstance().getLoockup(String.valueOf(codigoDeBarras), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, "FK_PRODUTO", "");
                        }

                        if (produtoIdBuscado != null && !produtoIdBuscado.isEmpty())
                            produtoID = Integer.valueOf(produtoIdBuscado);

                        break;
                    default:
                        // Unknown code types resolve to zero and never match an item.
                        produtoID = 0;
                        break;
                }

                // Only a non-zero id equal to this item's product id counts it; since the first
                // match returns, a product listed twice only ever has its first row counted here.
                if (produtoID != 0 && p.getProduto().getId().equals(produtoID)) {
                    beforeSetContagem(p);
                    return;
                }
            }

            // Reached when no item matched, including when the order has no items.
            throw new ExceptionRes(R.string.produto_nao_encontrado);

        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Counts the first item whose product number equals produtoID, for ids resolved by the lookup
     * dialog; unlike setItemByCodigo it compares with getProdutoInteger and never applies a
     * package factor.
     */
    private void setItemById(int produtoID) {
        try {

            for (int i = 0; i < mPedido.getItemCount(); i++) {
                PedidoConferenciaVendaItem p = mPedido.getItem(i);
                if (produtoID == p.getProdutoInteger()) {
                    beforeSetContagem(p);
                    return;
                }
            }
            // Plain Exception with a fixed message, shown by the catch like the other errors.
            throw new Exception("Produto não Encontrado!");
        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Método chamado antes de se realizar alguma contagem de item.
     * Caso a contagem esteja parametrizada para ser digitada, será aberto uma caixa de diálogo
     *
     * @param p item a ser contado
     * @throws Exception caso ocorra alguma falha durante o processo de contagem
     */
    private void beforeSetContagem(PedidoConferenciaVendaItem p) throws Exception {
        // In typed mode the dialog asks for the quantity; otherwise the count goes up by one, e.g.
        // 2 counted becomes 3, with a toast.
        if (Parametros.getInstace().getConferenciaQuantidadeDigita())
            showItemDialog(p);
        else //Aumenta 1 no item informado
            setContagem(p, p.getQuantidadeConferida() + 1, true);
    }

    /**
     * Package form of beforeSetContagem: in typed mode the dialog opens as for a single unit and
     * the factor is not used; otherwise the operation and factor decide the increment.
     */
    private void beforeSetContagemPacote(PedidoConferenciaVendaItem p, Produto.TipoFatorConversao fatorConversao, Float fatorConversao2) throws Exception {
        if (Parametros.getInstace().getConferenciaQuantidadeDigita())
            showItemDialog(p);
        else { //Aumenta quantidade baseado no código de barras informado

            // A value matching neither case leaves the count unchanged and shows no toast.
            switch (fatorConversao) {
                case DIVISAO:
                    // DIVISAO adds a fraction of a unit, e.g. factor 4 adds 0.25, so four reads of
                    // that code add one unit.
                    setContagem(p, p.getQuantidadeConferida() + (1.0f / fatorConversao2), true);
                    break;
                case MULTIPLICACAO:
                    // MULTIPLICACAO adds the whole factor, e.g. factor 12 adds 12 units for one
                    // read of the package code.
                    setContagem(p, p.getQuantidadeConferida() + fatorConversao2, true);
                    break;
            }
        }
    }

    /**
     * The dialog's value replaces the counted quantity instead of adding to it, and is stored
     * without the toast.
     */
    private void showItemDialog(PedidoConferenciaVendaItem p) throws Exception {
        PedidoVendaConferenciaItemDialog.show(getActivity(), p,
                new PedidoVendaConferenciaItemDialog.Listener() {
                    @Override
                    public void onSetContagem(PedidoConferenciaVendaItem item, Float quantidade) {
                        setContagem(item, quantidade);
                    }
                });
    }

    private void setContagem(PedidoConferenciaVendaItem p, float quantidade) {
        setContagem(p, quantidade, false);
    }

    /**
     * Atualiza o item informado com a nova contagem e mostra ao usuário caso a mensagem seja para ser mostrada
     *
     * @param p                     item a ser contado
     * @param quantidade            quantidade contada
     * @param mostrarMensagemContar caso verdadeiro será mostrada a mensagem de contagem ao usuário
     */
    private void setContagem(PedidoConferenciaVendaItem p, float quantidade, boolean mostrarMensagemContar) {
        // The quantity is stored as given with no check against the ordered amount, so
        // over-counting shows as a negative remainder in the row.
        p.setQuantidadeConferida(quantidade);

        // Redraws only the row of p; if indexOfItem gives a negative index,
        // notifyDataSetChanged(int) redraws the whole list instead.
        notifyDataSetChanged(mPedido.indexOfItem(p));

        if (mostrarMensagemContar)
            Toast.makeText(getActivity(), R.string.efetuando_contagem_do_produto, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tapping a row always opens the dialog, whatever the typed-quantity parameter says.
     */
    private void onItemClick(PedidoConferenciaVendaItem p) {
        try {
            showItemDialog(p);
        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * A negative index selects a full redraw.
     */
    public void notifyDataSetChanged() {
        notifyDataSetChanged(-1);
    }

    public void notifyDataSetChanged(int index) {
        // Before the view exists or after it is destroyed there is nothing to redraw; the model
        // change remains and appears on the next bind.
        if (getView() == null) return;

        RecyclerView mRecyclerView = getView().findViewById(R.id.rvItens);
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();

        if (adapter != null) {

            if (index >= 0) adapter.notifyItemChanged(index);
            else adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBarcode:
                // Starts as the sales conference origin and switches to delivery when the host is
                // PedidoConferenciaEntregaView; the origin is handed to the capture screen with
                // the items.
                ConferenciaVendaBarcodeCaptureActivity.OriginToComeBack conferenciaVendaOrigin = ConferenciaVendaBarcodeCaptureActivity.OriginToComeBack.CONFERENCIA_VENDA;
                try {
                    if (getActivity() instanceof PedidoConferenciaEntregaView) {
                        conferenciaVendaOrigin = ConferenciaVendaBarcodeCaptureActivity.OriginToComeBack.CONFERENCIA_ENTREGA;
                    }
                } catch (Exception ex) {
                    Log.e(getClass().getSimpleName(), ex.getMessage());
                }
                // The capture screen gets a snapshot list of the items and this fragment as
                // listener; its result comes back through onCapture.
                ConferenciaVendaBarcodeCaptureActivity.execute(getActivity(), this, conferenciaItensToBarcode(), conferenciaVendaOrigin);
                break;
            case R.id.btnConsulta:
                // Opens the lookup dialog matching the code type; the combined types open the
                // dialog of the type they try first, and the chosen value comes back in OnResult.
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
        }
    }

    @Override
    public void OnResult(Object retorno, Integer idOrigem) {
        try {
            // Only results from the btnConsulta lookup are handled; other origins are ignored.
            switch (idOrigem) {
                case R.id.btnConsulta:
                    int produtoID = 0;
                    String produtoIdBuscado;

                    final Parametros Param = Parametros.getInstace();

                    String PRODUTO_TABELA = "";
                    String PRODUTO_CAMPO_PESQUISA = "";
                    final String PRODUTO_CAMPO_RETORNO = "_ID";

                    // The returned value is resolved like a typed code but without the package
                    // chain, so a lookup never applies a conversion factor.
                    switch (Param.getProdutoCodigoTipos()) {

                        case CODIGO_BARRA:
                            PRODUTO_TABELA = "PRODUTO_CODIGO_BARRA";
                            PRODUTO_CAMPO_PESQUISA = "CODIGO_BARRA";
                            produtoIdBuscado = BaseDados.getInstance().getLoockup(String.valueOf(retorno), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, "FK_PRODUTO", "");
                            if (produtoIdBuscado != null && !produtoIdBuscado.isEmpty())
                                produtoID = Integer.valueOf(produtoIdBuscado);
                            else
                                produtoID = 0;
                            break;
                        case REFERENCIA:
                            PRODUTO_TABELA = "PRODUTO";
                            PRODUTO_CAMPO_PESQUISA = "REFERENCIA";
                            produtoIdBuscado = BaseDados.getInstance().getLoockup(String.valueOf(retorno), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, PRODUTO_CAMPO_RETORNO, "");
                            if (produtoIdBuscado != null && !produtoIdBuscado.isEmpty())
                                produtoID = Integer.valueOf(produtoIdBuscado);
                            else
                                produtoID = 0;
                            break;
                        case ID:
                            // The value is parsed as the product id; non-numeric text throws and
                            // is shown by the catch below.
                            produtoID = Integer.valueOf(String.valueOf(retorno));
                            break;
                        case CODIGO_BARRA_REFERENCIA:
                            PRODUTO_TABELA = "PRODUTO_CODIGO_BARRA";
                            PRODUTO_CAMPO_PESQUISA = "CODIGO_BARRA";
                            produtoIdBuscado = BaseDados.getInstance().getLoockup(String.valueOf(retorno), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, "FK_PRODUTO", "");
                            if (produtoIdBuscado == null || produtoIdBuscado.isEmpty()) {
                                PRODUTO_TABELA = "PRODUTO";
                                PRODUTO_CAMPO_PESQUISA = "REFERENCIA";
                                produtoIdBuscado = BaseDados.getInstance().getLoockup(String.valueOf(retorno), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, PRODUTO_CAMPO_RETORNO, "");
                            }

                            if (produtoIdBuscado != null && !produtoIdBuscado.isEmpty())
                                produtoID = Integer.valueOf(produtoIdBuscado);
                            else
                                produtoID = 0;

                            break;
                        case REFERENCIA_CODIGO_BARRA:
                            PRODUTO_TABELA = "PRODUTO";
                            PRODUTO_CAMPO_PESQUISA = "REFERENCIA";
                            produtoIdBuscado = BaseDados.getInstance().getLoockup(String.valueOf(retorno), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, PRODUTO_CAMPO_RETORNO, "");
                            if (produtoIdBuscado == null || produtoIdBuscado.isEmpty()) {
                                PRODUTO_TABELA = "PRODUTO_CODIGO_BARRA";
                                PRODUTO_CAMPO_PESQUISA = "CODIGO_BARRA";
                                produtoIdBuscado = BaseDados.getInstance().getLoockup(String.valueOf(retorno), PRODUTO_TABELA, PRODUTO_CAMPO_PESQUISA, "FK_PRODUTO", "");
                            }
                            if (produtoIdBuscado != null && !produtoIdBuscado.isEmpty())
                                produtoID = Integer.valueOf(produtoIdBuscado);
                            else
                                produtoID = 0;

                            break;
                        default:
                            produtoID = 0;
                            break;
                    }
                    // Zero means no product was found; a found product that is not in this order
                    // is still reported by setItemById.
                    if (produtoID == 0)
                        throw new ExceptionRes(R.string.produto_nao_encontrado);

                    setItemById(produtoID);
                    break;
            }
        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Builds the list for the capture screen with one entry per order item in the same order,
     * which onCapture depends on.
     */
    private ArrayList<BarcodeReaderConferenciaItemParcelable> conferenciaItensToBarcode() {
        ArrayList<BarcodeReaderConferenciaItemParcelable> list = new ArrayList<>();

        for (int i = 0; i < mPedido.getItemCount(); i++) {
            PedidoConferenciaVendaItem item = mPedido.getItem(i);

            BarcodeReaderConferenciaItemParcelable conferenciaItem = new BarcodeReaderConferenciaItemParcelable();
            conferenciaItem.setIdProduto(item.getProduto().getId());

            // codBarra holds the code the entry is matched by: barcode, reference or product
            // number, following the code type; types outside these cases leave it unset.
            switch (Parametros.getInstace().getProdutoCodigoTipos()) {
                case CODIGO_BARRA:
                    conferenciaItem.setCodBarra(item.getProdutoCodigoBarra());
                    break;
                case REFERENCIA:
                    conferenciaItem.setCodBarra(item.getProdutoCodigoReferencia());
                    break;
                case ID:
                    conferenciaItem.setCodBarra(String.valueOf(item.getProdutoInteger()));
                    break;
                case CODIGO_BARRA_REFERENCIA:
                    conferenciaItem.setCodBarra(item.getProdutoCodigoBarra());
                    break;
                case REFERENCIA_CODIGO_BARRA:
                    conferenciaItem.setCodBarra(item.getProdutoCodigoReferencia());
                    break;
            }

            // Ordered and current counted quantities go with each entry; the counts come back in
            // onCapture.
            conferenciaItem.setQuantidade(item.getQuantidade());
            conferenciaItem.setContagem(item.getQuantidadeConferida());
            conferenciaItem.setDescricao(item.getProdutoDescricao());

            list.add(conferenciaItem);
        }

        return list;
    }

    @Override
    public void onCapture(ArrayList<BarcodeReaderConferenciaItemParcelable> list) {
        // Entries are paired with order items by position, so the returned list must keep the
        // order and size built by conferenciaItensToBarcode; each count replaces the item's
        // counted quantity, then the whole list is redrawn.
        for (int i = 0; i < list.size(); i++) {
            PedidoConferenciaVendaItem item = mPedido.getItem(i);

            item.setQuantidadeConferida(list.get(i).getContagem());
        }

        notifyDataSetChanged();
    }

    /**
     * Draws one row per order item straight from mPedido, so changes to the items only need a
     * notify call to appear.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout mLinearLayout;

            public ViewHolder(LinearLayout v) {
                super(v);
                mLinearLayout = v;
            }
        }

        @Override
        public ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_pedido_conferencia_item, parent, false);
            return new ItemAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ItemAdapter.ViewHolder holder, int position) {

            final PedidoConferenciaVendaItem pedidoItem = mPedido.getItem(position);
            final LinearLayout mLinearLayout = holder.mLinearLayout;

            // The row's enabled state follows mEnabled at bind time, so a setEnabled change
            // reaches existing rows only when they are bound again.
            mLinearLayout.setEnabled(mEnabled);

            // Remaining quantity, e.g. ordered 5 and counted 3 gives 2, and counted 6 gives -1.
            float quantidadeNaoConferida = pedidoItem.getQuantidade() - pedidoItem.getQuantidadeConferida();

            // The separator is hidden above the first row only.
            mLinearLayout.findViewById(R.id.lnlItemSeparador).setVisibility(position == 0 ? LinearLayout.GONE : LinearLayout.VISIBLE);

            ((TextView) mLinearLayout.findViewById(R.id.txvCodigo)).setText(String.valueOf(pedidoItem.getProdutoInteger()));
            ((TextView) mLinearLayout.findViewById(R.id.txvCodigoBarras)).setText(pedidoItem.getProdutoCodigoBarra());
            ((TextView) mLinearLayout.findViewById(R.id.txvProdutoDescricao)).setText(pedidoItem.getProdutoDescricao());

            ((TextView) mLinearLayout.findViewById(R.id.txvQuantidadePedida)).setText(GenericUtils.formatarQuantidade(pedidoItem.getQuantidade()));
            ((TextView) mLinearLayout.findViewById(R.id.txvQuantidadeContada)).setText(GenericUtils.formatarQuantidade(pedidoItem.getQuantidadeConferida()));
            ((TextView) mLinearLayout.findViewById(R.id.txvQuantidadeNaoContada)).setText(GenericUtils.formatarQuantidade(quantidadeNaoConferida));

            setStatusColor(mLinearLayout.findViewById(R.id.viewColor), quantidadeNaoConferida);

            // The listener is set on each bind, so a recycled row always opens the item it
            // currently shows.
            mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(pedidoItem);
                }
            });
        }

        /**
         * Only a remainder of exactly zero gets the pedido_status_aberto colour; any other value,
         * positive or negative, gets pedido_status_cancelado.
         */
        private void setStatusColor(View view, float quantidadeNaoConferida) {

            int color;
            if (quantidadeNaoConferida == 0) {
                color = R.color.pedido_status_aberto;
                view.setBackgroundColor(ContextCompat.getColor(getContext(), color));
                return;

            }

            color = R.color.pedido_status_cancelado;
            view.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        }

        @Override
        public int getItemCount() {
            // Read from mPedido each time, so items added or removed elsewhere need
            // notifyDataSetChanged() before the list is scrolled or redrawn.
            return mPedido.getItemCount();
        }

    }

}
