/*
 * Runs a chain of steps for one order, each reporting failure through onErro: the checks, then the
 * payment screen, whose onPago leads to fecharPago and then to the send and the baixa, which run
 * asynchronously one after the other. The Pedido loaded at the start is the one saved after
 * payment, and afterValidarPedido and afterAtualizarPedido let the caller react between steps.
 * onSucesso is reached only after the server accepts the baixa.
 */
package melbeTec.geral;

import android.app.Activity;
import android.database.Cursor;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposComum;

import com.lanronia.javaandroid.TJSONObject;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.replicador.br.controle.ReplicadorLogEnvio;

import melbeTec.bd.pedido.PedidoDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModuloAcesso;
import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Pedido;
import melbeTec.replicador.controle.ControleReplicacaoBaixarPedido;
import melbeTec.replicador.controle.ControleReplicacaoEnvioRegistro;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.view.PDVPedidoVendaPagamentoView;

import java.util.ArrayList;

// Baixa do pedido no servidor ERP pelo PDV: confere a permissão do módulo, valida o pedido, abre a tela de pagamento e,
// pago (sem pagamentos de tipo não suportado), fecha a digitação, envia o pedido e os itens e pede a baixa (BaixarPedido)
public class PedidoBaixa {

    public interface Listener {
        void onSucesso(int pPedidoID);

        void onErro(Exception pException);

        ArrayList<TiposComum.TipoPgto> onGetTiposPagamentoNaoSuportados();

        void afterAtualizarPedido();

        void afterValidarPedido();
    }

    public static void executePDV(final Activity pActivity, final int pPedidoId, ModuloAcesso pModulo, final Listener pListener) {
        try {
            // Permission is checked before the order is even loaded.
            if (!ControleAcesso.getInstance().permicao(pModulo))
                throw new ExceptionRes(R.string.h27_pedido_baixa_sem_permissao);

            final Pedido pedido = new Pedido();
            // getPedido fills the given object and returns false when the id is not found; the
            // message carries the id.
            if (!PedidoDB.getInstance().getPedido(pPedidoId, pedido))
                throw new ExceptionRes(R.string.h27_pedido_baixa_nao_encontrado, pPedidoId);
            // Only orders in DIGITACAO or ABERTO go on; any other status is reported by its name.
            if (pedido.getStatus() != TiposComum.PedidoStatus.DIGITACAO && pedido.getStatus() != TiposComum.PedidoStatus.ABERTO)
                throw new ExceptionRes(R.string.h27_pedido_baixa_status, pedido.getStatus().toString());
            pedido.Validar();
            // Runs only after Validar returned without throwing.
            pListener.afterValidarPedido();

            // The rest runs only when the payment screen reports the order paid; this catch covers
            // only the steps up to opening it.
            PDVPedidoVendaPagamentoView.execute(pActivity, pPedidoId, new PDVPedidoVendaPagamentoView.Listener() {
                @Override
                public void onPago(int pPedidoID) {
                    fecharPago(pActivity, pedido, pListener);
                }
            });
        } catch (Exception e) {
            pListener.onErro(e);
        }
    }

    // Pago: confere as formas de pagamento, abre o pedido e o envia para a baixa
    private static void fecharPago(Activity pActivity, Pedido pPedido, Listener pListener) {
        try {
            // Checked before the status change, so an unsupported payment leaves the saved order
            // as it was.
            validarPagamentos(pPedido.getId(), pListener.onGetTiposPagamentoNaoSuportados());
            // Status is set to ABERTO and saved locally before anything is sent.
            pPedido.setStatus(TiposComum.PedidoStatus.ABERTO);
            PedidoDB.getInstance().Save(pPedido);
            pListener.afterAtualizarPedido();

            enviar(pActivity, pPedido.getId(), pListener);
        } catch (Exception e) {
            pListener.onErro(e);
        }
    }

    private static void validarPagamentos(int pPedidoId, ArrayList<TiposComum.TipoPgto> pNaoSuportados) throws Exception {
        // Without a list of unsupported types there is nothing to check.
        if (pNaoSuportados == null || pNaoSuportados.isEmpty())
            return;
        // distinct gives each stored payment type once; rows with no type are left out.
        Cursor cursor = BaseDados.getInstance().select("select distinct tipo_pagamento from caixa_item where fk_pedido = ? and tipo_pagamento is not null",
                new String[]{String.valueOf(pPedidoId)});
        if (cursor == null)
            return;
        try {
            do {
                // The column holds the enum ordinal, e.g. 2 is the third TipoPgto constant; the
                // first unsupported type found stops the check with its name.
                TiposComum.TipoPgto tipo = TiposComum.TipoPgto.values()[cursor.getInt(0)];
                if (pNaoSuportados.contains(tipo))
                    throw new ExceptionRes(R.string.h27_pedido_baixa_pagamento_nao_suportado, tipo.name());
            } while (cursor.moveToNext());
        } finally {
            cursor.close();
        }
    }

    // Envia as mudanças pendentes do pedido; o id do pedido no servidor vem no resultado do envio quando ele é inserido lá
    private static void enviar(final Activity pActivity, final int pPedidoId, final Listener pListener) {
        final ControleReplicacaoEnvioRegistro envio = new ControleReplicacaoEnvioRegistro();
        // Gathers the pending records of this order for the send.
        envio.BuscaPedidos(pPedidoId);
        envio.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                // Starts from the local id; a log of table pedido with IDNew above 0 replaces it,
                // the last such log winning, e.g. local order 15 inserted on the server as 842
                // makes the baixa use 842.
                int id = pPedidoId;
                if (envio.getResultado() != null) {
                    for (ReplicadorLogEnvio log : envio.getResultado()) {
                        if (log.getTableName().equalsIgnoreCase("pedido") && log.getIDNew() > 0)
                            id = log.getIDNew();
                    }
                }
                // The baixa starts only after the send succeeded.
                baixar(pActivity, id, pListener);
            }

            @Override
            public void OnErro(String pMensagem) {
                // Errors of the asynchronous send arrive as text and are wrapped in an Exception
                // for the listener.
                pListener.onErro(new Exception(pMensagem));
            }
        });
        envio.execute(pActivity);
    }

    private static void baixar(Activity pActivity, final int pPedidoId, final Listener pListener) {
        try {
            TJSONObject json = new TJSONObject();
            json.addPairs("PEDIDO_ID", pPedidoId);
            // The baixa type configured in the parameters is sent as its enum ordinal.
            json.addPairs("PEDIDO_BAIXA_TIPO", Parametros.getInstace().getTipoPedidoBaixa().ordinal());

            ControleReplicacaoBaixarPedido baixa = new ControleReplicacaoBaixarPedido();
            baixa.setJSONIn(json);
            baixa.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
                @Override
                public void OnSucesso() {
                    // Reports the id the baixa used, which is the server id when the send returned
                    // one.
                    pListener.onSucesso(pPedidoId);
                }

                @Override
                public void OnErro(String pMensagem) {
                    pListener.onErro(new Exception(pMensagem));
                }
            });
            baixa.execute(pActivity);
        } catch (Exception e) {
            pListener.onErro(e);
        }
    }
}
