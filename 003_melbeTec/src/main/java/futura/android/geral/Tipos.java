package futura.android.geral;

import futura.android.application.br.ApplicationContext;
import futura.android.br.R;

// Tipos (enums) gerais das configurações e processos; o valor gravado na base é o ordinal (posição nos spinners)
public class Tipos {

    /**
     * The stored value is the ordinal, so new constants go at the end, and none may be reordered
     * or removed; the same applies to every enum here.
     */
    public enum OperacaoSistema {
        NAO_SELECIONADO,
        PDV,
        SERVER
    }

    public enum PedidoBaixaTipo {
        FUTURA_SERVER(R.string.tipos_pedido_baixa_futura_server),
        PDV(R.string.tipos_pedido_baixa_pdv),
        PDV_CONTROLE_CAIXA(R.string.tipos_pedido_baixa_pdv_controle_caixa),
        PDV_CONTROLE_CAIXA_MULTIDIAS(R.string.tipos_pedido_baixa_pdv_controle_caixa_multidias);

        private int mTexto;

        PedidoBaixaTipo(int pTexto) {
            mTexto = pTexto;
        }

        /**
         * A spinner's ArrayAdapter displays toString, so the label shown is the resource text
         * resolved at that moment.
         */
        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * NAO comes first so ordinal 0 means "no", as in the other NAO/SIM enums.
     */
    public enum PedidoBaixaAutomaticaTipo {
        NAO(R.string.tipos_nao),
        SIM(R.string.tipos_sim);

        private int mTexto;

        PedidoBaixaAutomaticaTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum ControlaProcessoVenda {
        NAO(R.string.tipos_nao),
        SIM(R.string.tipos_sim);

        private int mTexto;

        ControlaProcessoVenda(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum LancaItensKit {
        NAO(R.string.tipos_nao),
        SIM(R.string.tipos_sim);

        private int mTexto;

        LancaItensKit(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * The order here is the spinner order, so VALOR is stored as 0 and PERCENTUAL as 1.
     */
    public enum TipoLimiteDescontoFlex {
        VALOR(R.string.tipos_limite_desconto_flex_valor),
        PERCENTUAL(R.string.tipos_limite_desconto_flex_percentual);

        private int mTexto;

        TipoLimiteDescontoFlex(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum TipoLeitorCodigoBarras {
        GOOGLE(R.string.tipos_leitor_codigo_barras_google),
        BARCODE(R.string.tipos_leitor_codigo_barras_barcode);

        private int mTexto;

        TipoLeitorCodigoBarras(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum TipoLista {
        LISTA_ESCOLAR(R.string.tipos_lista_escolar),
        LISTA_VENDA(R.string.tipos_lista_venda);

        private int mTexto;

        TipoLista(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum OrdemLista {
        ALFABETICA(R.string.tipos_ordem_lista_alfabetica),
        POR_SEQUENCIA(R.string.tipos_ordem_lista_sequencia);

        private int mTexto;

        OrdemLista(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum PedidoDescontoItemTipo {
        PRODUTO,
        GRUPO,
        SUBGRUPO,
        MARCA
    }

    public enum ControleEntrega {
        VEICULO_PROPRIO,
        TRANSPORTADORA
    }

    public enum ControleEntregaStatus {
        PENDENTE,
        ENTREGUE
    }

    public enum ConfiguracaoTokenTipo {
        CFG_TP_MOBILE,
        CFG_TP_VENDAS_EXTERNAS
    }
}
