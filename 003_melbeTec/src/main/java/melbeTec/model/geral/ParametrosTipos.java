/*
 * Groups the enums used as choices for device and server parameters. Most of them pair each
 * constant with a string resource and resolve it in toString, so a spinner filled with constants
 * shows localized labels. Since the stored value is the ordinal, reordering or inserting constants
 * changes what saved settings mean, and each enum's own order decides what 0 stands for.
 */
package melbeTec.model.geral;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ApplicationContext;

// Tipos dos parametros do dispositivo/servidor; o valor gravado e o ordinal (posicao nos spinners de configuracao).
public class ParametrosTipos {

    /**
     * NAO comes first, so a stored 0 means no and 1 means yes.
     */
    public enum AprovacaoClientesTipo {
        NAO(R.string.tipos_nao),
        SIM(R.string.tipos_sim);

        /**
         * String resource id that toString reads; it is fixed per constant.
         */
        private int mTexto;

        AprovacaoClientesTipo(int pTexto) {
            mTexto = pTexto;
        }

        /**
         * Looks the label up through ApplicationContext on each call, so it follows the current
         * locale and needs the application context to be available.
         */
        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Carries no label, so toString falls back to the constant name, NAO or SIM.
     */
    public enum ControlaUsuarioTipo {
        NAO,
        SIM
    }

    /**
     * Four levels with ordinals 0 to 3, from NAO_VALIDA to BLOQUEIA; a saved 2 selects AVISA.
     */
    public enum CalculoEstoqueVendaTipo {
        NAO_VALIDA(R.string.tipos_estoque_nao_valida),
        SOMENTE_CALCULA(R.string.tipos_estoque_somente_calcula),
        AVISA(R.string.tipos_estoque_avisa),
        BLOQUEIA(R.string.tipos_estoque_bloqueia);

        private int mTexto;

        CalculoEstoqueVendaTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * A stored 0 selects NAO, while 1 and 2 select PRODUTO and CLIENTE.
     */
    public enum DescontoTipo {
        NAO(R.string.tipos_nao),
        PRODUTO(R.string.tipos_desconto_produto),
        CLIENTE(R.string.tipos_desconto_cliente);

        private int mTexto;

        DescontoTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * PADRAO is ordinal 0 and COLETOR is ordinal 1.
     */
    public enum DispositivoTipo {
        PADRAO(R.string.tipos_dispositivo_padrao),
        COLETOR(R.string.tipos_dispositivo_coletor);

        private int mTexto;

        DispositivoTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Like ControlaUsuarioTipo, this enum has no resource, so its labels are the raw constant
     * names.
     */
    public enum GrupoVendaTipo {
        CLIENTE,
        VENDEDOR
    }

    public enum ModeloItensDigitacaoTipo {
        DIGITACAO_MOD1(R.string.tipos_digitacao_mod1),
        DIGITACAO_MOD2(R.string.tipos_digitacao_mod2);

        private int mTexto;

        ModeloItensDigitacaoTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * PARAMETROS is stored as 0 and CLIENTES_PARAMETROS as 1.
     */
    public enum OrigemDadosTipo {
        PARAMETROS(R.string.tipos_origem_parametros),
        CLIENTES_PARAMETROS(R.string.tipos_origem_clientes_parametros);

        private int mTexto;

        OrigemDadosTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Nine constants with ordinals 0 to 8, Multiplo being 8, so adding a constant in the middle
     * shifts every saved value after that point.
     */
    public enum PedidoDescontoTipo {
        AcimaXDescontoY(R.string.tipos_pedido_desconto_acimax),
        LeveXPagueY(R.string.tipos_pedido_desconto_levex),
        TrocaTabela(R.string.tipos_pedido_desconto_troca_tabela),
        ECommerce(R.string.tipos_pedido_desconto_ecommerce),
        Produto(R.string.tipos_pedido_desconto_produto),
        TabelaPreco(R.string.tipos_pedido_desconto_tabela_preco),
        Variedade(R.string.tipos_pedido_desconto_variedade),
        XValor(R.string.tipos_pedido_desconto_xvalor),
        Multiplo(R.string.tipos_pedido_desconto_multiplo);

        private int mTexto;

        PedidoDescontoTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Unlike AprovacaoClientesTipo, SIM comes first here, so a stored 0 means yes and 1 means no.
     */
    public enum PermiteMeiaCaixaTipo {
        SIM(R.string.tipos_sim),
        NAO(R.string.tipos_nao);

        private int mTexto;

        PermiteMeiaCaixaTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Three levels with no calculate-only step, so AVISA is ordinal 1 here but 2 in
     * CalculoEstoqueVendaTipo.
     */
    public enum PrecoCustoVendaTipo {
        NAO_VALIDA(R.string.tipos_preco_custo_nao_valida),
        AVISA(R.string.tipos_preco_custo_avisa),
        BLOQUEIA(R.string.tipos_preco_custo_bloqueia);

        private int mTexto;

        PrecoCustoVendaTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Five code orderings; a saved 3 selects CODIGO_BARRA_REFERENCIA and a saved 4 selects
     * REFERENCIA_CODIGO_BARRA.
     */
    public enum ProdutoCodigoTipo {
        CODIGO_BARRA(R.string.tipos_codigo_barra),
        REFERENCIA(R.string.tipos_codigo_referencia),
        ID(R.string.tipos_codigo_id),
        CODIGO_BARRA_REFERENCIA(R.string.tipos_codigo_barra_referencia),
        REFERENCIA_CODIGO_BARRA(R.string.tipos_codigo_referencia_barra);

        private int mTexto;

        ProdutoCodigoTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Each constant carries both a label resource and a style resource, which getResId returns.
     */
    public enum TemaTipo {
        PADRAO(R.string.tipos_tema_padrao, R.style.FuturaLight),
        ESCURO(R.string.tipos_tema_escuro, R.style.FuturaDark);

        private int mTexto;
        private int mResId;

        TemaTipo(int pTexto, int pResId) {
            mTexto = pTexto;
            mResId = pResId;
        }

        /**
         * Returns the style resource: FuturaLight for PADRAO and FuturaDark for ESCURO.
         */
        public int getResId() {
            return mResId;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * CLIENTES_PARAMETROS is ordinal 0 and USUARIO is ordinal 1.
     */
    public enum UsuarioVendedorTipo {
        CLIENTES_PARAMETROS(R.string.tipos_usuario_vendedor_clientes_parametros),
        USUARIO(R.string.tipos_usuario_vendedor_usuario);

        private int mTexto;

        UsuarioVendedorTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Constant names are mixed-case; the ordinals run Nenhum 0, ClienteSempre 1, ClienteQuandoZero
     * 2.
     */
    public enum VendaDescontoTipo {
        Nenhum(R.string.tipos_venda_desconto_nenhum),
        ClienteSempre(R.string.tipos_venda_desconto_cliente_sempre),
        ClienteQuandoZero(R.string.tipos_venda_desconto_cliente_quando_zero);

        private int mTexto;

        VendaDescontoTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Shares the SEM_CONTROLE and VENDEDOR labels with VisualizacaoVendasVendedorTipo, but ordinal
     * 2 here is GRUPO_VENDAS.
     */
    public enum VisualizacaoVendedorTipo {
        SEM_CONTROLE(R.string.tipos_visualizacao_sem_controle),
        VENDEDOR(R.string.tipos_visualizacao_vendedor),
        GRUPO_VENDAS(R.string.tipos_visualizacao_grupo_vendas);

        private int mTexto;

        VisualizacaoVendedorTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * Ordinals 0 and 1 match VisualizacaoVendedorTipo, then 2 is CLIENTE_VENDEDOR and 3 is
     * CLIENTE_GRUPO_VENDAS, so a stored 2 means different things in the two enums.
     */
    public enum VisualizacaoVendasVendedorTipo {
        SEM_CONTROLE(R.string.tipos_visualizacao_sem_controle),
        VENDEDOR(R.string.tipos_visualizacao_vendedor),
        CLIENTE_VENDEDOR(R.string.tipos_visualizacao_cliente_vendedor),
        CLIENTE_GRUPO_VENDAS(R.string.tipos_visualizacao_cliente_grupo_vendas);

        private int mTexto;

        VisualizacaoVendasVendedorTipo(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }
}
