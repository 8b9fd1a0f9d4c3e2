/*
 * Builds the settings catalogue for the configuration screens. Each ParametrosType is one section:
 * a localized title, the view class that shows that section, and an ordered array of
 * ParametrosEntry rows. Each row holds a localized title, a localized description (or an empty
 * string), and the Android resource id of the widget it belongs to. getParametrosTypes resolves
 * every string through the Context it is given, so the text follows that Context's current locale,
 * and it builds a new tree on each call. No state is shared between calls.
 */
package br.com.syrotix.controle;

import android.content.Context;

import br.com.syrotix.R;
import br.com.syrotix.view.ConfiguracaoBaixaPedidoView;
import br.com.syrotix.view.ConfiguracaoClienteView;
import br.com.syrotix.view.ConfiguracaoImpressoraView;
import br.com.syrotix.view.ConfiguracaoListaView;
import br.com.syrotix.view.ConfiguracaoOutrosView;
import br.com.syrotix.view.ConfiguracaoPadraoView;
import br.com.syrotix.view.ConfiguracaoProdutoView;
import br.com.syrotix.view.ConfiguracaoVendaView;
import br.com.syrotix.view.ConfiguracaoVendedorView;
import br.com.syrotix.view.NavigationDrawerView;

/**
 * Holds only a static factory method and two nested value types, so callers never need an instance
 * of it.
 */
public class ConfiguracaoInfo {

    /**
     * The Context must be non-null, because every title and description is read through
     * context.getString while the arrays are built. A null Context fails with a
     * NullPointerException on the first entry. The result always has nine sections holding 57
     * entries in total: 10, 17, 7, 2, 3, 2, 6, 6 and 4, in the order listed. Because the arrays
     * are new each time, writing into a returned array does not affect later calls.
     */
    public static ParametrosType[] getParametrosTypes(Context context) {

        // Array position sets the section order, and the order of each inner array sets the row
        // order. Index 0 is always the defaults section with the Empresa lookup first. Any code
        // that picks a section or row by index shifts if an element is inserted or moved here.
        return new ParametrosType[]{
                new ParametrosType(
                        context.getString(R.string.config_padroes),
                        ConfiguracaoPadraoView.class,
                        new ParametrosEntry[]{
                                new ParametrosEntry(context.getString(R.string.Empresa), "", R.id.ConfiguracaoFrag_lkpEmpresa),
                                new ParametrosEntry(context.getString(R.string.Cliente), "", R.id.ConfiguracaoFrag_lkpCliente),
                                new ParametrosEntry(context.getString(R.string.Tipo_Pedido), "", R.id.ConfiguracaoFrag_lkpTipoPedido),
                                new ParametrosEntry(context.getString(R.string.TabelaDePreco), "", R.id.ConfiguracaoFrag_lkpTabelaPreco),
                                new ParametrosEntry(context.getString(R.string.Vendedor), "", R.id.ConfiguracaoFrag_lkpVendedor),
                                new ParametrosEntry(context.getString(R.string.VendedorExterno), "", R.id.ConfiguracaoFrag_lkpVendedorExterno),
                                new ParametrosEntry(context.getString(R.string.UsuarioPadrao), "", R.id.ConfiguracaoFrag_lkpUsuarioPadrao),
                                new ParametrosEntry(context.getString(R.string.MultiEmpresa), context.getString(R.string.ConfigMultiEmpresa), R.id.ConfiguracaoFrag_swMultiEmpresa),
                                new ParametrosEntry(context.getString(R.string.ControleDeUsuarios), context.getString(R.string.ConfigDescControlaUsuario), R.id.ConfiguracaoFrag_swLoginObrigatorio),
                                new ParametrosEntry(context.getString(R.string.Bloquear_Dados_Padrao), context.getString(R.string.ConfigDescBloquearDadosPadrao), R.id.ConfiguracaoFrag_swBloquearDadosPadrao)
                        }
                )
                ,
                new ParametrosType(
                        context.getString(R.string.ConfiguracaoVendas),
                        ConfiguracaoVendaView.class,
                        new ParametrosEntry[]{
                                new ParametrosEntry(context.getString(R.string.modelo_digitacao), context.getString(R.string.config_modelo_digitacao), R.id.ConfiguracaoFrag_spModeloDigitacao),
                                new ParametrosEntry(context.getString(R.string.OrigemDosDados), context.getString(R.string.ConfigDescOrigemDados), R.id.ConfiguracaoFrag_spOrigemDados),
                                new ParametrosEntry(context.getString(R.string.DigitacaoCodigo), context.getString(R.string.ConfigDescCodigoTipo),R.id.ConfiguracaoFrag_spCodigoTipo),
                                new ParametrosEntry(context.getString(R.string.DigitaQuantidadeVenda), context.getString(R.string.ConfigDescDigitaQuantVenda), R.id.ConfiguracaoFrag_swDigitaQuantVenda),
                                new ParametrosEntry(context.getString(R.string.DigitaValorVenda), context.getString(R.string.ConfigDescDigitaValorVenda), R.id.ConfiguracaoFrag_swDigitaValorVenda),
                                new ParametrosEntry(context.getString(R.string.TravaValorMiniVenda), context.getString(R.string.ConfigTravaValorMinimoVenda), R.id.ConfiguracaoFrag_spTravaValorMinimoVenda),
                                new ParametrosEntry(context.getString(R.string.TravaQuantidadeMinimaVenda), context.getString(R.string.ConfigTravaQtdeMinimoVenda), R.id.ConfiguracaoFrag_spTravaQuantidadeMinimaVenda),
                                new ParametrosEntry(context.getString(R.string.TravaQuantidadeMaximaVenda), context.getString(R.string.ConfigTravaQtdeMaximaVenda), R.id.ConfiguracaoFrag_spTravaQuantidadeMaximaVenda),
                                new ParametrosEntry(context.getString(R.string.ControlaDescontoMaximo), context.getString(R.string.ConfigDescDescontoMaximo), R.id.ConfiguracaoFrag_spDescontoMaximo),
                                new ParametrosEntry(context.getString(R.string.DescontoAutomatico), context.getString(R.string.ConfiguracaoDescontoVendaTipo), R.id.ConfiguracaoFrag_spDescontoAutomatico),
                                new ParametrosEntry(context.getString(R.string.permite_venda_de_meia_caixa), context.getString(R.string.ConfigPermiteMeiaCaixa), R.id.ConfiguracaoFrag_spPermiteMeiaCaixa),
                                new ParametrosEntry(context.getString(R.string.ItemRepetidoVenda), context.getString(R.string.ConfigDescAvisaItemRepetidoVenda), R.id.ConfiguracaoFrag_swAvisaItemRepetidoVenda),
                                new ParametrosEntry(context.getString(R.string.CalculoEstoqueVenda), context.getString(R.string.ConfigDescCalculoEstoqueVenda), R.id.ConfiguracaoFrag_spCalculoEstoqueVenda),
                                new ParametrosEntry(context.getString(R.string.PrecoCustoVenda), context.getString(R.string.ConfigDescPrecoCustoVenda), R.id.ConfiguracaoFrag_spPrecoCustoVenda),
                                new ParametrosEntry(context.getString(R.string.ProcessoVenda), context.getString(R.string.ConfigDescProcessoVenda), R.id.ConfiguracaoFrag_spProcessoVenda),
                                new ParametrosEntry(context.getString(R.string.LancarItensKit), context.getString(R.string.ConfigLancarItensKit), R.id.ConfiguracaoFrag_spLancarItensKit),
                                new ParametrosEntry(context.getString(R.string.ImprimeDocAuxiliar), context.getString(R.string.ConfigDescImprimeDocAuxiliar), R.id.ConfiguracaoFrag_swImprimeDocAuxiliar)
                        }
                )
                ,
                new ParametrosType(
                        context.getString(R.string.ConfiguracaoVendedor),
                        ConfiguracaoVendedorView.class,
                        new ParametrosEntry[]{
                                new ParametrosEntry(context.getString(R.string.UsuarioVendedor), context.getString(R.string.ConfigDescVendedorPadrao), R.id.ConfiguracaoFrag_spUsuarioVendedor),
                                new ParametrosEntry(context.getString(R.string.vendedorObrigatorio), context.getString(R.string.DescVendedorObrigatorio), R.id.ConfiguracaoFrag_swVendedorObrigatorio),
                                new ParametrosEntry(context.getString(R.string.Vendedor_Visualiza_Clientes), context.getString(R.string.ConfigDescVendedorVisualizaClientes), R.id.ConfiguracaoFrag_spVendedorVisualiza),
                                new ParametrosEntry(context.getString(R.string.Vendedor_Visualiza_Vendas), context.getString(R.string.ConfigDescVendedorVisualizaVendas), R.id.ConfiguracaoFrag_spVendedorVisualizaVendas),
                                new ParametrosEntry(context.getString(R.string.UtilizaVendedorExterno), context.getString(R.string.ConfigDescUtilizaVendedorExterno), R.id.ConfiguracaoFrag_swUtilizaVendedorExterno),
                                new ParametrosEntry(context.getString(R.string.vendedorExternoObrigatorio), context.getString(R.string.DescVendedorExternoObrigatorio), R.id.ConfiguracaoFrag_swVendedorExternoObrigatorio),
                                new ParametrosEntry(context.getString(R.string.vendedorPorItem), context.getString(R.string.DescVendedorPorItem), R.id.ConfiguracaoFrag_swVendedorPorItem)

                        }
                )
                ,
                new ParametrosType(
                        context.getString(R.string.ConfiguracaoCliente),
                        ConfiguracaoClienteView.class,
                        new ParametrosEntry[]{
                                new ParametrosEntry(context.getString(R.string.PermiteCNPJCPFEmBranco), context.getString(R.string.DescPermiteCNPJCPFNulo), R.id.ConfiguracaoFrag_swPermiteCPFCNPJNulo),
                                new ParametrosEntry(context.getString(R.string.AprovacaoClientes), context.getString(R.string.ConfigDescAprovacaoClientes), R.id.ConfiguracaoFrag_spAprovacaoClientes)
                        }
                ) ,
                new ParametrosType(
                        context.getString(R.string.ConfiguracaoProduto),
                        ConfiguracaoProdutoView.class,
                        new ParametrosEntry[]{
                                new ParametrosEntry(context.getString(R.string.AgrupaProdutos), context.getString(R.string.ConfigAgrupamentoProdutos), R.id.ConfiguracaoFrag_swAgrupamentoProduto),
                                new ParametrosEntry(context.getString(R.string.UtilizaProdutoCodigoCaixa), context.getString(R.string.ConfigDescUtilizaCodigoCaixa), R.id.ConfiguracaoFrag_swUtilizaProdutoCodigoCaixa),
                                new ParametrosEntry(context.getString(R.string.UtilizaCodigoBarraFormatado), context.getString(R.string.ConfigCodigoBarrasFormatado), R.id.ConfiguracaoFrag_swCodigoFormatado)
                        }
                )
                ,
                new ParametrosType(
                        context.getString(R.string.ConfiguracaoLista),
                        ConfiguracaoListaView.class,
                        new ParametrosEntry[]{
                                new ParametrosEntry(context.getString(R.string.tipo_lista), context.getString(R.string.config_tipo_lista), R.id.ConfiguracaoFrag_spTipoListaPadrao),
                                new ParametrosEntry(context.getString(R.string.ordem_lista), context.getString(R.string.config_ordem_lista), R.id.ConfiguracaoFrag_spOrdemLista)
                        }
                )
                ,
                new ParametrosType(
                        context.getString(R.string.ConfiguracaoBaixa),
                        ConfiguracaoBaixaPedidoView.class,
                        new ParametrosEntry[]{
                                new ParametrosEntry(context.getString(R.string.PermitirBaixa), context.getString(R.string.ConfigDescPermitirBaixa), R.id.ConfiguracaoFrag_swPedidoBaixaUtiliza),
                                new ParametrosEntry(context.getString(R.string.BaixaAutomatica), context.getString(R.string.ConfigDescUtilizaBaixaAutomatica), R.id.ConfiguracaoFrag_swPedidoBaixaAutomatica),
                                new ParametrosEntry(context.getString(R.string.ControlaMovimentoDoCaixa), context.getString(R.string.ConfigDescControlaMovimentoDoCaixa), R.id.ConfiguracaoFrag_swControlaCaixa),
                                new ParametrosEntry(context.getString(R.string.ControlaTrocaDeOperador), context.getString(R.string.ConfigDescControlaTrocaDeOperador), R.id.ConfiguracaoFrag_swTrocaOperador),
                                new ParametrosEntry(context.getString(R.string.TipoDeBaixa), context.getString(R.string.ConfigDescTipoBaixa), R.id.ConfiguracaoFrag_spPedidoBaixaTipo),
                                new ParametrosEntry(context.getString(R.string.NroCaixaResponsavel), "", R.id.ConfiguracaoFrag_edPedidoBaixaNroCaixa)
                        }
                )
                ,
                new ParametrosType(
                        context.getString(R.string.ConfiguracaoImpressora),
                        ConfiguracaoImpressoraView.class,
                        new ParametrosEntry[]{
                                new ParametrosEntry(context.getString(R.string.UtilizaImpressoraBluetooth), context.getString(R.string.ConfigImpressoraBluetooth),  R.id.ConfiguracaoFrag_swImpressoraBluetooth),
                                new ParametrosEntry(context.getString(R.string.TipoImpressoraBluetooth), context.getString(R.string.ConfigBluetoothDesc), R.id.ConfiguracaoFrag_spTipoImpressoraBluetooth),
                                new ParametrosEntry(context.getString(R.string.ImpressoraBluetooth), "", R.id.ConfiguracaoFrag_BtnImpressoraBluetooth),
                                new ParametrosEntry(context.getString(R.string.LayoutVendaBluetooth), "", R.id.ConfiguracaoFrag_lkpImpressoraBluetoothLayout),
                                new ParametrosEntry(context.getString(R.string.LayoutListaEscolarBluetooth), "", R.id.ConfiguracaoFrag_lkpImpressoraBluetoothLayoutListaEscolar),
                                new ParametrosEntry(context.getString(R.string.LayoutMovimentacaoBluetooth), "", R.id.ConfiguracaoFrag_lkpImpressoraBluetoothLayoutMovimentacao)
                        }
                )
                ,
                new ParametrosType(context.getString(R.string.ConfiguracaoOutros),
                        ConfiguracaoOutrosView.class,
                        new ParametrosEntry[]{
                                new ParametrosEntry(context.getString(R.string.CasasDecimais), "", R.id.ConfiguracaoFrag_edCasasDecimais),
                                new ParametrosEntry(context.getString(R.string.CasasDecimaisQuantidade), "", R.id.ConfiguracaoFrag_edCasasDecimaisQuantidade),
                                new ParametrosEntry(context.getString(R.string.DigitaQuantidadeConferencia), context.getString(R.string.ConfigBluetoothDesc), R.id.ConfiguracaoFrag_swDigitaQuantConferencia),
                                new ParametrosEntry(context.getString(R.string.ItemRepetidoBalanco), context.getString(R.string.ConfigDescAvisaItemRepetidoBalanco), R.id.ConfiguracaoFrag_swAvisaItemRepetidoBalanco)
                        }
                )
        };
    }

    /**
     * One section of the catalogue. It binds the section title, the view class to open for it, and
     * its rows. Nothing is validated, so the section has no special case for empty or null
     * arguments. It simply keeps what it was given.
     */
    public static class ParametrosType {
        /**
         * Package-private and final, so code outside br.com.syrotix.controle reads it only through
         * getDescricao.
         */
        final String mDescricao;
        /**
         * Stores a Class token, not a view instance; nothing is instantiated here. The bounded
         * wildcard means only NavigationDrawerView or its subclasses can be stored, which the
         * compiler checks at each call site.
         */
        final Class<? extends NavigationDrawerView> mFragment;
        /**
         * The final modifier fixes only which array is referenced. The array's slots can still be
         * reassigned through this public field or through getEntries.
         */
        public final ParametrosEntry[] mEntries;

        /**
         * Keeps the three references exactly as passed, with no copy and no null check. A null
         * entries array would surface only when a caller iterates it.
         */
        public ParametrosType(String descricao, Class<? extends NavigationDrawerView> fragment, ParametrosEntry[] entries) {
            mDescricao = descricao;
            mFragment = fragment;
            mEntries = entries;
        }

        /**
         * Returns the title that getParametrosTypes resolved when the section was built. If the
         * locale changes later, this text does not update; only a new call to getParametrosTypes
         * picks up the new locale.
         */
        public String getDescricao() {
            return mDescricao;
        }

        /**
         * Returns the class token stored at construction; a caller that needs the screen must
         * create the instance itself.
         */
        public Class<? extends NavigationDrawerView> getFragment() {
            return mFragment;
        }

        /**
         * Returns the stored array itself, not a copy. A slot replaced through it is seen by every
         * holder of this section, including through the public mEntries field.
         */
        public ParametrosEntry[] getEntries() {
            return mEntries;
        }
    }

    /**
     * One setting row inside a section. It pairs display text with the id of the widget that edits
     * the setting. All fields are private and final, and no setter exists, so a row never changes
     * after construction.
     */
    public static class ParametrosEntry {
        /**
         * Two strings are declared on one line. mSubTitulo carries the longer description and is
         * "" for rows that have none in getParametrosTypes.
         */
        private final String mTitulo, mSubTitulo;
        /**
         * Holds an R.id constant, not a position. It names a widget in some inflated layout and
         * can be matched against View.getId or passed to findViewById.
         */
        private final int mComponent;

        /**
         * Stores the arguments as given. The factory method always passes a non-null subtitle, but
         * nothing here enforces that for other callers.
         */
        public ParametrosEntry(String titulo, String subTitulo, int component) {
            mTitulo = titulo;
            mSubTitulo = subTitulo;
            mComponent = component;
        }

        /**
         * Returns the localized title resolved when getParametrosTypes ran.
         */
        public String getTitulo() {
            return mTitulo;
        }

        /**
         * Returns "" for rows built without a description, such as the default Empresa lookup or
         * the decimal-places fields. A caller can test isEmpty to decide whether to show a second
         * line.
         */
        public String getSubTitulo() {
            return mSubTitulo;
        }

        /**
         * Returns the widget id stored for this row. For example, the first row of the defaults
         * section yields R.id.ConfiguracaoFrag_lkpEmpresa, so a lookup in a layout that lacks that
         * id returns null from findViewById.
         */
        public int getComponent() {
            return mComponent;
        }
    }
}
