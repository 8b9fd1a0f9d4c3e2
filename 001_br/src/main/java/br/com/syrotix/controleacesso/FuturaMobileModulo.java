/*
 * Defines one shared ModuloAcesso per access module of the app, 32 in all. Each is created once
 * when the class is first loaded and held in a public static final field. Every constant is built
 * from a string that matches its own field name letter for letter, including the spelling of
 * SysModulo_Catalago. Because the fields are final, every read of a given constant returns the
 * same object, and the class offers no methods, only these values.
 */
package br.com.syrotix.controleacesso;

import melbeTec.controleacesso.ModuloAcesso;

// Módulos de acesso do Futura Mobile
public final class FuturaMobileModulo {
    /**
     * When adding a module, keep the constructor string identical to the field name, as every
     * entry here does. The constants are listed in alphabetical order of that name.
     */
    public static final ModuloAcesso SysModulo_AjustaEstoque = new ModuloAcesso("SysModulo_AjustaEstoque");
    public static final ModuloAcesso SysModulo_AjustaValorVenda = new ModuloAcesso("SysModulo_AjustaValorVenda");
    public static final ModuloAcesso SysModulo_AlterarDataEmissao = new ModuloAcesso("SysModulo_AlterarDataEmissao");
    public static final ModuloAcesso SysModulo_Aparencia = new ModuloAcesso("SysModulo_Aparencia");
    public static final ModuloAcesso SysModulo_BaixaPedido = new ModuloAcesso("SysModulo_BaixaPedido");
    public static final ModuloAcesso SysModulo_Balanco = new ModuloAcesso("SysModulo_Balanco");
    public static final ModuloAcesso SysModulo_Catalago = new ModuloAcesso("SysModulo_Catalago");
    public static final ModuloAcesso SysModulo_Cliente = new ModuloAcesso("SysModulo_Cliente");
    public static final ModuloAcesso SysModulo_CnsOnlineCtaPagar = new ModuloAcesso("SysModulo_CnsOnlineCtaPagar");
    public static final ModuloAcesso SysModulo_CnsOnlineCtaReceber = new ModuloAcesso("SysModulo_CnsOnlineCtaReceber");
    public static final ModuloAcesso SysModulo_CnsOnlineMovCaixa = new ModuloAcesso("SysModulo_CnsOnlineMovCaixa");
    public static final ModuloAcesso SysModulo_CnsOnlineVendas = new ModuloAcesso("SysModulo_CnsOnlineVendas");
    public static final ModuloAcesso SysModulo_CompraInteligente = new ModuloAcesso("SysModulo_CompraInteligente");
    public static final ModuloAcesso SysModulo_Conferencia = new ModuloAcesso("SysModulo_Conferencia");
    public static final ModuloAcesso SysModulo_ConferenciaEntrega = new ModuloAcesso("SysModulo_ConferenciaEntrega");
    public static final ModuloAcesso SysModulo_ConferenciaProcesso = new ModuloAcesso("SysModulo_ConferenciaProcesso");
    public static final ModuloAcesso SysModulo_DigitaQtdDetalhePedidoVenda = new ModuloAcesso("SysModulo_DigitaQtdDetalhePedidoVenda");
    public static final ModuloAcesso SysModulo_DigitaValorDetalhePedidoVenda = new ModuloAcesso("SysModulo_DigitaValorDetalhePedidoVenda");
    public static final ModuloAcesso SysModulo_EntregaPropria = new ModuloAcesso("SysModulo_EntregaPropria");
    public static final ModuloAcesso SysModulo_EntregaTransportadora = new ModuloAcesso("SysModulo_EntregaTransportadora");
    public static final ModuloAcesso SysModulo_Estoque = new ModuloAcesso("SysModulo_Estoque");
    public static final ModuloAcesso SysModulo_FuturaMobile = new ModuloAcesso("SysModulo_FuturaMobile");
    public static final ModuloAcesso SysModulo_ListaImpressao = new ModuloAcesso("SysModulo_ListaImpressao");
    public static final ModuloAcesso SysModulo_Parametros = new ModuloAcesso("SysModulo_Parametros");
    public static final ModuloAcesso SysModulo_ProdutoImagem = new ModuloAcesso("SysModulo_ProdutoImagem");
    public static final ModuloAcesso SysModulo_Replicacao = new ModuloAcesso("SysModulo_Replicacao");
    public static final ModuloAcesso SysModulo_Reposicao = new ModuloAcesso("SysModulo_Reposicao");
    public static final ModuloAcesso SysModulo_RetiraLoja = new ModuloAcesso("SysModulo_RetiraLoja");
    public static final ModuloAcesso SysModulo_Separacao = new ModuloAcesso("SysModulo_Separacao");
    public static final ModuloAcesso SysModulo_Servidor = new ModuloAcesso("SysModulo_Servidor");
    public static final ModuloAcesso SysModulo_Venda = new ModuloAcesso("SysModulo_Venda");
    public static final ModuloAcesso SysModulo_VendaLixeira = new ModuloAcesso("SysModulo_VendaLixeira");

    /**
     * The private constructor keeps this final class from being instantiated, so it serves only as
     * a holder for these constants.
     */
    private FuturaMobileModulo() {
    }
}
