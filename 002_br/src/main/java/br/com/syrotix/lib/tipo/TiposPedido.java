/*
 * Groups the enums for sales orders, freight, priority, delivery and item ordering. Most are
 * identified by position and give a localized label through toString. PedidoFretePorConta keeps
 * explicit codes and maps an unknown code to NAO_DEFINIDO instead of null.
 */
package br.com.syrotix.lib.tipo;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ApplicationContext;

// Tipos do pedido de venda; o valor gravado no banco/servidor e o ordinal, salvo onde indicado.
public class TiposPedido {

    /**
     * Ordinals are VENDA 0, COMPRA 1, ORCAMENTO_VENDA 2 and ORCAMENTO_COMPRA 3.
     */
    public enum TipoPedidoTipo {
        VENDA,
        COMPRA,
        ORCAMENTO_VENDA,
        ORCAMENTO_COMPRA
    }

    /**
     * Ordinals run from RETAGUARDA 0 to VENDAS_EXTERNAS 3, and the labels come from string
     * resources.
     */
    public enum PedidoOrigem {
        RETAGUARDA(R.string.tipos_pedido_origem_retaguarda),
        TABLET(R.string.tipos_pedido_origem_tablet),
        PDV_PAF_SC(R.string.tipos_pedido_origem_pdv_paf_sc),
        VENDAS_EXTERNAS(R.string.tipos_pedido_origem_vendas_externas);

        private int mTexto;

        PedidoOrigem(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum PedidoSituacao {
        NAO_CONFERIDO,
        CONFERIDO
    }

    /**
     * The explicit codes are 0 to 4, then 9, and -1 for NAO_DEFINIDO. Because of these gaps,
     * getSerializedValue must be used instead of ordinal().
     */
    public enum PedidoFretePorConta {
        EMITENTE(0, R.string.tipos_frete_emitente),
        DESTINATARIO(1, R.string.tipos_frete_destinatario),
        TERCEIROS(2, R.string.tipos_frete_terceiros),
        PROPRIO_REMETENTE(3, R.string.tipos_frete_proprio_remetente),
        PROPRIO_DESTINATARIO(4, R.string.tipos_frete_proprio_destinatario),
        SEM_FRETE(9, R.string.tipos_frete_sem_frete),
        NAO_DEFINIDO(-1, R.string.tipos_nao_definido);

        private int mValor;
        private int mTexto;

        PedidoFretePorConta(int pValor, int pTexto) {
            mValor = pValor;
            mTexto = pTexto;
        }

        public int getSerializedValue() {
            return mValor;
        }

        /**
         * Unlike the registration lookups, this one never returns null. A null or unlisted code
         * gives NAO_DEFINIDO, so 9 gives SEM_FRETE and 5 gives NAO_DEFINIDO.
         */
        public static PedidoFretePorConta fromInt(Integer pValor) {
            if (pValor != null) {
                for (PedidoFretePorConta tipo : values()) {
                    // The Integer is unboxed here, so the comparison is by numeric value.
                    if (tipo.mValor == pValor) {
                        return tipo;
                    }
                }
            }
            return NAO_DEFINIDO;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Has the same constants and label resources as PrioridadeEntregaTipo, but the two types do
     * not convert into each other.
     */
    public enum PedidoPrioridade {
        BAIXA(R.string.tipos_prioridade_baixa),
        MEDIA(R.string.tipos_prioridade_media),
        ALTA(R.string.tipos_prioridade_alta),
        URGENTE(R.string.tipos_prioridade_urgente);

        private int mTexto;

        PedidoPrioridade(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum PrioridadeEntregaTipo {
        BAIXA(R.string.tipos_prioridade_baixa),
        MEDIA(R.string.tipos_prioridade_media),
        ALTA(R.string.tipos_prioridade_alta),
        URGENTE(R.string.tipos_prioridade_urgente);

        private int mTexto;

        PrioridadeEntregaTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Ordinals are OPERACAO_NORMAL_ST 0, USO_CONSUMO 1 and ZFM_ALC 2.
     */
    public enum PedidoFinalidadeNfe {
        OPERACAO_NORMAL_ST(R.string.tipos_finalidade_operacao_normal_st),
        USO_CONSUMO(R.string.tipos_finalidade_uso_consumo),
        ZFM_ALC(R.string.tipos_finalidade_zfm_alc);

        private int mTexto;

        PedidoFinalidadeNfe(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Ordinals are SEM_ENTREGA 0, PARCIAL_ENTREGUE 1, ENTREGUE 2, ENVIADO 3, PARCIAL_ENVIADO 4 and
     * AGUARDANDO_COLETA 5. New states must be appended at the end.
     */
    public enum PedidoEntregaStatus {
        SEM_ENTREGA(R.string.tipos_entrega_status_sem_entrega),
        PARCIAL_ENTREGUE(R.string.tipos_entrega_status_parcial_entregue),
        ENTREGUE(R.string.tipos_entrega_status_entregue),
        ENVIADO(R.string.tipos_entrega_status_enviado),
        PARCIAL_ENVIADO(R.string.tipos_entrega_status_parcial_enviado),
        AGUARDANDO_COLETA(R.string.tipos_entrega_status_aguardando_coleta);

        private int mTexto;

        PedidoEntregaStatus(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Has the same constants as ControleEntregaTipo; they are distinct types with matching
     * ordinals.
     */
    public enum TipoEntregaTipo {
        PROPRIA,
        TRANSPORTADORA
    }

    public enum ControleEntregaTipo {
        PROPRIA,
        TRANSPORTADORA
    }

    /**
     * The sort criteria for the delivery list. Anything that displays toString shows the localized
     * name.
     */
    public enum EntregaOrdenacao {
        PRIORIDADE(R.string.tipos_entrega_ordenacao_prioridade),
        DATA_PREVISAO(R.string.tipos_entrega_ordenacao_data_previsao),
        NUMERO_PEDIDO(R.string.tipos_entrega_ordenacao_numero_pedido),
        CLIENTE(R.string.tipos_entrega_ordenacao_cliente);

        private int mTexto;

        EntregaOrdenacao(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Ascending and descending pairs for sequence, description and location. Each pair sits next
     * to the other, so an even ordinal is always ascending.
     */
    public enum OrdenacaoVisualizacaoPedidoSeparacaoItem {
        SEQUENCIA_CRESCENTE(R.string.tipos_ordenacao_sequencia_crescente),
        SEQUENCIA_DECRESCENTE(R.string.tipos_ordenacao_sequencia_decrescente),
        DESCRICAO_CRESCENTE(R.string.tipos_ordenacao_descricao_crescente),
        DESCRICAO_DECRESCENTE(R.string.tipos_ordenacao_descricao_decrescente),
        LOCALIZACAO_CRESCENTE(R.string.tipos_ordenacao_localizacao_crescente),
        LOCALIZACAO_DECRESCENTE(R.string.tipos_ordenacao_localizacao_decrescente);

        private int mTexto;

        OrdenacaoVisualizacaoPedidoSeparacaoItem(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Ordinals are PEDDESC_NORMAL 0 and PEDDESC_FLEX 1.
     */
    public enum PedDescontoTipo {
        PEDDESC_NORMAL,
        PEDDESC_FLEX
    }
}
