/*
 * Read-only list of the payments recorded for an order. carregarPagamentos takes the order id from
 * the launching intent and reads its pre_caixa_item rows through getPreCaixaItens. It loads each
 * row's TipoPagamento and shows one text per row, with an empty-state view when there are none.
 */
package melbeTec.view;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.mensage.br.MensagemView;

import melbeTec.model.geral.PreCaixaItem;
import melbeTec.model.geral.TipoPagamento;

import java.util.ArrayList;

// Pagamentos informados para um pedido (pre_caixa_item): forma de pagamento e código de transferência
public class PedidoVendaPagamentoView extends BaseActivity {

    /**
     * Key for the order id extra, also used by the PDV payment screen.
     */
    public static final String PEDIDO_ID_EXTRA_NAME = "pedido_parcelable";

    private ListView mLvPagamentos;
    private View mTvVazio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedido_venda_pagamento_view);
        setTitle(R.string.pagamento_pedido_titulo);

        mLvPagamentos = findViewById(R.id.PedidoVendaPagamento_lvPagamentos);
        mTvVazio = findViewById(R.id.PedidoVendaPagamento_tvVazio);

        carregarPagamentos();
    }

    protected int getPedidoId() {
        // 0 when the extra is absent.
        return getIntent().getIntExtra(PEDIDO_ID_EXTRA_NAME, 0);
    }

    protected void carregarPagamentos() {
        try {
            ArrayList<String> descricoes = new ArrayList<String>();

            for (PreCaixaItem item : getPreCaixaItens(getPedidoId())) {
                TipoPagamento tipoPagamento = new TipoPagamento();
                tipoPagamento.LoadDB(item.getFk_tipo_pagamentoInteger());

                // A payment type without a description shows as an empty string rather than
                // "null".
                String descricao = tipoPagamento.getDescricao() == null ? "" : tipoPagamento.getDescricao();
                String transferencia = item.getCodigo_Transferencia();
                // A null or whitespace-only transfer code shows the description alone; otherwise
                // both fill the pagamento_pedido_transferencia format.
                if (transferencia == null || transferencia.trim().isEmpty())
                    descricoes.add(descricao);
                else
                    descricoes.add(getString(R.string.pagamento_pedido_transferencia, descricao, transferencia));
            }

            mLvPagamentos.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, descricoes));
            mTvVazio.setVisibility(descricoes.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // Any failure, from the query or from loading a payment type, shows the error and
            // closes the screen.
            MensagemView.showErrorAndFinish(this, e);
        }
    }

    /**
     * Static, so other code can read an order's payments without opening this screen; rows come in
     * ascending _id order.
     */
    public static ArrayList<PreCaixaItem> getPreCaixaItens(int pPedidoId) throws Exception {
        ArrayList<PreCaixaItem> result = new ArrayList<PreCaixaItem>();
        BaseDados bd = BaseDados.getInstance();
        ORMEntityHelper<PreCaixaItem> helper = bd.getHelperForClass(PreCaixaItem.class);

        Cursor cursor = bd.select("select * from pre_caixa_item where fk_pedido = ? order by _id",
                new String[]{String.valueOf(pPedidoId)});

        if (cursor == null)
            return result;

        try {
            // Reads before moving, so this relies on select giving a cursor already on its first
            // row, or null when there are none, which yields an empty list.
            do {
                PreCaixaItem item = new PreCaixaItem();
                helper.readFromCursor(cursor, item, false);
                result.add(item);
            } while (cursor.moveToNext());
        } finally {
            cursor.close();
        }

        return result;
    }
}
