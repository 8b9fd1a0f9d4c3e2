/*
 * Collects the order, process, payment, cash and list enums used across modules. Some carry a
 * string resource so that toString shows a localized label. TipoPgto carries a flag for each
 * payment type. None of them declare explicit codes, so new constants must go at the end to keep
 * existing values.
 */
package br.com.syrotix.lib.tipo;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ApplicationContext;

// Tipos comuns a pedido, caixa, contas e listas; o valor gravado no banco/servidor e o ordinal.
public class TiposComum {

    /**
     * Ordinals run from DIGITACAO 0 through ABERTO 1, BAIXADO 2 and CANCELADO 3 to FATURADO 4.
     */
    public enum PedidoStatus {
        DIGITACAO(R.string.tipos_pedido_status_digitacao),
        ABERTO(R.string.tipos_pedido_status_aberto),
        BAIXADO(R.string.tipos_pedido_status_baixado),
        CANCELADO(R.string.tipos_pedido_status_cancelado),
        FATURADO(R.string.tipos_pedido_status_faturado);

        private int mTexto;

        PedidoStatus(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            // The text is resolved through the application context on each call, not cached.
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum ProcessoPedidoSituacao {
        INICIADO,
        FINALIZADO,
        EMERRO
    }

    /**
     * Ordinals run from PROCESSO_INICIAL 0 to ENTREGA 4. Inserting a step would renumber every
     * later step.
     */
    public enum ProcessoPedidoStatus {
        PROCESSO_INICIAL(R.string.tipos_processo_inicial),
        SEPARACAO(R.string.tipos_processo_separacao),
        CONFERENCIA(R.string.tipos_processo_conferencia),
        CONFERENCIA_ENTREGA(R.string.tipos_processo_conferencia_entrega),
        ENTREGA(R.string.tipos_processo_entrega);

        private int mTexto;

        ProcessoPedidoStatus(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * This enum and PedidoConferenciaVendaStatus have the same constants and ordinals, but they
     * are separate types and cannot be used in place of each other.
     */
    public enum PedidoSeparacaoStatus {
        INICIADO,
        FINALIZADO
    }

    public enum PedidoConferenciaVendaStatus {
        INICIADO,
        FINALIZADO
    }

    /**
     * The constructor flag is true only for FATURA, CONVENIO and VENDAFUNC.
     */
    public enum TipoPgto {
        DINHEIRO(false),
        CHEQUE(false),
        CARTAO_CREDITO(false),
        CARTAO_DEBITO(false),
        FATURA(true),
        CONVENIO(true),
        VENDAFUNC(true),
        CREDITOENCOMENDA(false),
        TEF(false),
        TEF_CREDITO(false),
        TEF_DEBITO(false),
        TEF_CARTEIRA_DIGITAL(false),
        PIX(false),
        PIXESTATICO(false);

        private boolean mGeraContaPDV;

        TipoPgto(boolean pGeraContaPDV) {
            mGeraContaPDV = pGeraContaPDV;
        }

        /**
         * Returns true for exactly three types, FATURA, CONVENIO and VENDAFUNC. Every other
         * payment type returns false.
         */
        public boolean isGeraContaPDV() {
            return mGeraContaPDV;
        }
    }

    public enum TipoCaixaItem {
        VENDA,
        MOVIMENTO
    }

    public enum TrocaPDVTipo {
        TROCA,
        DEVOLUCAO
    }

    public enum ContaOrigem {
        RECEBER,
        PAGAR
    }

    /**
     * CHEQUE here is a different constant from TipoPgto.CHEQUE, even though the names match.
     */
    public enum CobrancaTipoPreferencial {
        CARTEIRA(R.string.tipos_cobranca_carteira),
        BOLETO(R.string.tipos_cobranca_boleto),
        CHEQUE(R.string.tipos_cobranca_cheque),
        DEPOSITO(R.string.tipos_cobranca_deposito);

        private int mTexto;

        CobrancaTipoPreferencial(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * The PrLst_ prefix is part of the name, so name() and valueOf() use the prefixed form.
     */
    public enum TProdutoLista {
        PrLst_ListaVenda,
        PrLst_ListaEscolar
    }

    public enum TListaVendaStatus {
        TListVendStts_Ativo,
        TListVendStts_Inativo
    }
}
