package melbeTec.view;

import android.content.Intent;

import futura.android.basedados.br.BaseDados;
import futura.android.mensage.br.MensagemView;

import melbeTec.model.geral.PreCaixaItem;
import melbeTec.model.pedido.Pagamento;

// Pagamento do pedido no PDV: grava as formas escolhidas (Pagamento) como pre_caixa_item do pedido
public class PDVPedidoVendaPagamentoView extends PedidoVendaPagamentoView {

    public static final String TOTAL_PAGO_EXTRA_NAME = "total_pago";
    public static final String TROCO_EXTRA_NAME = "troco";

    public void salvarDados(Pagamento pPagamento) {
        BaseDados bd = null;
        boolean emTransacao = false;
        try {
            bd = BaseDados.getInstance();
            bd.StartTransaction();
            emTransacao = true;

            for (PreCaixaItem item : getPreCaixaItens(pPagamento.getPedidoId()))
                item.Delete();

            for (Pagamento.PagamentoItem pagamentoItem : pPagamento.getPagamentos()) {
                PreCaixaItem item = new PreCaixaItem();
                item.setFk_pedidoInteger(pPagamento.getPedidoId());
                item.setFk_tipo_pagamentoInteger(pagamentoItem.getTipoPagamento().getId());
                item.Save();
            }

            emTransacao = false;
            bd.CommitTransaction();
        } catch (Exception e) {
            if (emTransacao)
                bd.RollbackTransaction();
            MensagemView.show(this, e.getMessage(), MensagemView.MensageTipo.ERRO);
            return;
        }

        Intent resultado = new Intent();
        resultado.putExtra(PEDIDO_ID_EXTRA_NAME, pPagamento.getPedidoId());
        resultado.putExtra(TOTAL_PAGO_EXTRA_NAME, pPagamento.getTotalPago());
        resultado.putExtra(TROCO_EXTRA_NAME, pPagamento.getTroco());
        setResult(RESULT_OK, resultado);
        finish();
    }
}
