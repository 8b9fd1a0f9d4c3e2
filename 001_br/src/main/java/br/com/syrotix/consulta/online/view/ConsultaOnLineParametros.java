/*
 * Reads the filters of the on-line query from an Intent, decides which query it is (sales, cash
 * movement, or accounts payable or receivable), and supplies the SQL parts that run on the ERP
 * server. The constructor settles the type, reads each filter extra, maps the sales origin,
 * applies defaults when no TIPO extra came, and then registers the result fields. getSQL,
 * getFiltro, getGroupBy and getOrdem branch on the same type and query kind, and setFiltroPeriodo
 * builds the period condition for every type. limparFiltro drops the optional filters but keeps
 * the type, the query kind and the date kind.
 */
package br.com.syrotix.consulta.online.view;

import android.content.Intent;

import br.com.syrotix.consulta.online.controle.ConsultaOnlineContasControle;
import br.com.syrotix.consulta.online.controle.ConsultaOnlineExtras;
import br.com.syrotix.consulta.online.controle.ConsultaOnlineMovCaixaControle;
import br.com.syrotix.consulta.online.controle.ConsultaOnlineVendasControle;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCaixa;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.consulta.online.br.ConsultaOnLineUtils;
import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.replicador.consulta.BaseConsultaServidor;

import java.util.Calendar;
import java.util.Date;

// Filtros da consulta on-line (lidos do intent da ConsultaOnLineView) e o SQL que roda no servidor do ERP.
// Sem os filtros das telas de consulta (menu, cadastro de clientes) vale a empresa do aparelho e o dia de hoje.
public class ConsultaOnLineParametros extends BaseConsultaServidor
{
    /**
     * A serializable ConsultaOnlineTipo; when absent, the type is worked out from the other
     * extras.
     */
    static final String EXTRA_TIPO = "consulta_cliente";
    // cadastro de clientes: o cliente e a data inicial
    static final String EXTRA_CLIENTE = "consulta_tipo";
    static final String EXTRA_DATA = "consulta_data";

    /**
     * Settled once in the constructor; the fields, SQL, filters and order all branch on it.
     */
    private final ConsultaOnLineView.ConsultaOnlineTipo mTipo;
    /**
     * The name of the filter screen to return to, or "" when none came.
     */
    private final String mCnsActivity;
    /**
     * The ordinal of the sending controller's ConsultaTipo; its meaning depends on mTipo.
     */
    private final int mConsulta;
    /**
     * For the optional filters, null leaves the condition out of the where clause.
     */
    private Integer mEmpresa;
    private Integer mCadastro;
    private Integer mVendedor;
    /**
     * A PedidoOrigem ordinal, or null for every origin.
     */
    private Integer mOrigem;
    /**
     * 0 means emission date; any other value means due date.
     */
    private int mTipoData;
    /**
     * null leaves that end of the period open.
     */
    private Date mDataIni;
    private Date mDataFim;
    /**
     * Field names in the order the result shows them.
     */
    private String[] mCampos;
    /**
     * The id of the string-array holding the label of each field.
     */
    private int mRotulos;

    public ConsultaOnLineParametros( Intent pIntent )
    {
        // The cast assumes the extra was stored as a ConsultaOnlineTipo.
        ConsultaOnLineView.ConsultaOnlineTipo tipo = (ConsultaOnLineView.ConsultaOnlineTipo) pIntent.getSerializableExtra( EXTRA_TIPO );
        TiposComum.ContaOrigem contaOrigem = (TiposComum.ContaOrigem) pIntent.getSerializableExtra( ConsultaOnlineExtras.CONTA_ORIGEM );

        // as telas de contas e de caixa não mandam o tipo: vale o que os filtros indicam
        if( tipo == null )
        {
            // An account origin wins, then a sales origin; with neither, which is what the cash
            // controller sends, the query is a cash movement query.
            if( contaOrigem != null )
                tipo = contaOrigem == TiposComum.ContaOrigem.PAGAR ? ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_PAGAR : ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_RECEBER;
            else if( pIntent.hasExtra( ConsultaOnlineExtras.ORIGEM ) )
                tipo = ConsultaOnLineView.ConsultaOnlineTipo.VENDAS;
            else
                tipo = ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_MOV_CAIXA;
        }

        mTipo = tipo;
        String cnsActivity = pIntent.getStringExtra( ConsultaOnlineExtras.CONSULTA_ACTIVITY );
        mCnsActivity = cnsActivity != null ? cnsActivity : "";
        mConsulta = pIntent.getIntExtra( ConsultaOnlineExtras.TIPO, 0 );
        mEmpresa = getInteger( pIntent, ConsultaOnlineExtras.EMPRESA );
        mCadastro = getInteger( pIntent, ConsultaOnlineExtras.CADASTRO );
        mVendedor = getInteger( pIntent, ConsultaOnlineExtras.VENDEDOR );
        mTipoData = pIntent.getIntExtra( ConsultaOnlineExtras.TIPO_DATA, 0 );
        mDataIni = getData( pIntent, ConsultaOnlineExtras.DATA_INI );
        mDataFim = getData( pIntent, ConsultaOnlineExtras.DATA_FIM );

        // Converts by name, so OrigemTipo.TABLET (ordinal 2) becomes the ordinal of
        // PedidoOrigem.TABLET, wherever that sits. An ordinal outside OrigemTipo's range throws
        // ArrayIndexOutOfBoundsException.
        int origem = pIntent.getIntExtra( ConsultaOnlineExtras.ORIGEM, ConsultaOnlineVendasControle.OrigemTipo.TODAS.ordinal( ) );
        if( origem != ConsultaOnlineVendasControle.OrigemTipo.TODAS.ordinal( ) )
            mOrigem = TiposPedido.PedidoOrigem.valueOf( ConsultaOnlineVendasControle.OrigemTipo.values( )[ origem ].name( ) ).ordinal( );

        // Runs after the extras were read, so its defaults replace the company and possibly the
        // customer, dates and salesperson.
        if( !pIntent.hasExtra( ConsultaOnlineExtras.TIPO ) )
            setFiltrosPadrao( pIntent );

        // Called last because the field set depends on mTipo and mConsulta.
        iniciaCampos( );
    }

    private static Integer getInteger( Intent pIntent, String pChave )
    {
        // hasExtra keeps an absent key (null, no filter) apart from a real 0.
        return pIntent.hasExtra( pChave ) ? pIntent.getIntExtra( pChave, 0 ) : null;
    }

    private static Date getData( Intent pIntent, String pChave )
    {
        // The extra holds milliseconds.
        return pIntent.hasExtra( pChave ) ? new Date( pIntent.getLongExtra( pChave, 0 ) ) : null;
    }

    // Os mesmos padrões das telas de filtros, com o cliente e a data do cadastro de clientes
    private void setFiltrosPadrao( Intent pIntent )
    {
        Parametros parametros = Parametros.getInstace( );
        // The company always comes from the device parameters, replacing any value read from the
        // intent.
        mEmpresa = parametros.getEmpresaInteger( );

        // Given only by the customer register screen; without it, mCadastro keeps whatever was
        // read before.
        if( pIntent.hasExtra( EXTRA_CLIENTE ) )
            mCadastro = pIntent.getIntExtra( EXTRA_CLIENTE, 0 );

        if( mTipo == ConsultaOnLineView.ConsultaOnlineTipo.VENDAS || mTipo == ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_MOV_CAIXA )
        {
            // Only sales and cash queries get a default period, running from EXTRA_DATA or today
            // to today; accounts queries keep whatever dates were read.
            mDataIni = pIntent.hasExtra( EXTRA_DATA ) ? new Date( pIntent.getLongExtra( EXTRA_DATA, 0 ) ) : new Date( );
            mDataFim = new Date( );
        }

        try
        {
            // For sales the salesperson is forced to the current user's employee when the sales
            // visibility rule is controlled or the user lacks SysModulo_VendedorClientes.
            if( mTipo == ConsultaOnLineView.ConsultaOnlineTipo.VENDAS
                    && ( parametros.getVendedorVisualizaVendas( ) != ParametrosTipos.VisualizacaoVendasVendedorTipo.SEM_CONTROLE
                    || !ControleAcesso.getInstance( ).permicao( ModulosGenericos.SysModulo_VendedorClientes ) ) )
                mVendedor = ControleAcesso.getInstance( ).getUser_current( ).getFk_funcionario( );

            // Receivables get the same forced salesperson when the client visibility rule is
            // controlled; payables never do.
            if( mTipo == ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_RECEBER
                    && parametros.getVendedorVisualizaClientes( ) != ParametrosTipos.VisualizacaoVendedorTipo.SEM_CONTROLE )
                mVendedor = ControleAcesso.getInstance( ).getUser_current( ).getFk_funcionario( );
        }
        catch( Exception e )
        {
            // sem usuário logado: sem filtro de vendedor
        }
    }

    // Campos do resultado: o primeiro é o código, o segundo a descrição e os demais vão na linha de baixo
    private void iniciaCampos( )
    {
        // default covers CONTAS_PAGAR, CONTAS_RECEBER and any other type.
        switch( mTipo )
        {
            case VENDAS:
                // The product view lists product totals, and any other mConsulta value lists
                // orders.
                if( mConsulta == ConsultaOnlineVendasControle.ConsultaTipo.PRODUTOS.ordinal( ) )
                    setCampos( R.array.consulta_online_rotulos_produtos, new String[]{ "ID", "DESCRICAO", "QUANTIDADE", "TOTAL" },
                            ReplicadorBaseCmd.FormatTipo.INTEGER, ReplicadorBaseCmd.FormatTipo.STRING, ReplicadorBaseCmd.FormatTipo.FLOAT, ReplicadorBaseCmd.FormatTipo.FLOAT );
                else
                    setCampos( R.array.consulta_online_rotulos_pedidos, new String[]{ "NRO_PEDIDO", "CLIENTE", "DATA_EMISSAO", "TOTAL_PEDIDO" },
                            ReplicadorBaseCmd.FormatTipo.STRING, ReplicadorBaseCmd.FormatTipo.STRING, ReplicadorBaseCmd.FormatTipo.DATE, ReplicadorBaseCmd.FormatTipo.FLOAT );
                break;
            case CONTAS_MOV_CAIXA:
                // DATA_HORA is formatted as date and time, unlike the date-only fields of the
                // other queries.
                setCampos( R.array.consulta_online_rotulos_caixa, new String[]{ "ID", "HISTORICO", "DATA_HORA", "VALOR" },
                        ReplicadorBaseCmd.FormatTipo.INTEGER, ReplicadorBaseCmd.FormatTipo.STRING, ReplicadorBaseCmd.FormatTipo.DATE_TIME, ReplicadorBaseCmd.FormatTipo.FLOAT );
                break;
            default:
                // The accounts query is the only one with five fields, the fifth being the saldo.
                setCampos( R.array.consulta_online_rotulos_contas, new String[]{ "DOCUMENTO", "CADASTRO", "DATA_VENCIMENTO", "VALOR", "SALDO" },
                        ReplicadorBaseCmd.FormatTipo.STRING, ReplicadorBaseCmd.FormatTipo.STRING, ReplicadorBaseCmd.FormatTipo.DATE, ReplicadorBaseCmd.FormatTipo.FLOAT, ReplicadorBaseCmd.FormatTipo.FLOAT );
        }
    }

    private void setCampos( int pRotulos, String[] pCampos, ReplicadorBaseCmd.FormatTipo... pTipos )
    {
        mRotulos = pRotulos;
        mCampos = pCampos;

        // pTipos is indexed in parallel with pCampos, so fewer formats than names throw
        // ArrayIndexOutOfBoundsException.
        for( int i = 0; i < pCampos.length; i++ )
            addCampo( pCampos[ i ], pTipos[ i ] );
    }

    public String[] getCampos( )
    {
        return mCampos;
    }

    // nomes dos campos para exibir (string-array na ordem dos campos)
    public int getRotulos( )
    {
        return mRotulos;
    }

    public ConsultaOnLineView.ConsultaOnlineTipo getTipo( )
    {
        return mTipo;
    }

    public String getCnsActivity( )
    {
        return mCnsActivity;
    }

    private boolean isContas( )
    {
        // True for either account kind, which share the CONTA table.
        return mTipo == ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_PAGAR || mTipo == ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_RECEBER;
    }

    private boolean isProdutos( )
    {
        // True only for the sales query in its product view; this drives the SQL, grouping and
        // order.
        return mTipo == ConsultaOnLineView.ConsultaOnlineTipo.VENDAS && mConsulta == ConsultaOnlineVendasControle.ConsultaTipo.PRODUTOS.ordinal( );
    }

    @Override
    protected String getSQL( )
    {
        switch( mTipo )
        {
            case VENDAS:
                // The product branch sums quantity and net value (unit price × quantity − discount
                // + surcharge) per product, for example 3 × 10.00 − 2.00 + 0.50 = 28.50. Both
                // branches end with the TIPO_PEDIDO join that getFiltro's TP.TIPO condition needs.
                return ( isProdutos( )
                        ? "select PR.ID, PR.DESCRICAO, sum(I.QUANTIDADE) QUANTIDADE, "
                            + "sum(I.VALOR_UNITARIO * I.QUANTIDADE - I.VALOR_DESCONTO + I.VALOR_ACRESCIMO) TOTAL "
                            + "from PEDIDO_ITEM I inner join PEDIDO P on (P.ID = I.FK_PEDIDO) inner join PRODUTO PR on (PR.ID = I.FK_PRODUTO) "
                        : "select P.NRO_PEDIDO, C.FANTASIA CLIENTE, P.DATA_EMISSAO, P.TOTAL_PEDIDO "
                            + "from PEDIDO P left join CADASTRO C on (C.ID = P.FK_CADASTRO) " )
                        + "inner join TIPO_PEDIDO TP on (TP.ID = P.FK_TIPO_PEDIDO)";
            case CONTAS_MOV_CAIXA:
                // Outflows are negated, so a saída of 50 shows as −50 while an entrada of 50 stays
                // 50.
                return "select CI.ID, CI.HISTORICO, CI.DATA_HORA, "
                        + "case when CI.ENTRADA_SAIDA = " + TiposCaixa.TipoMovimento.SAIDA.ordinal( ) + " then -CI.VALOR else CI.VALOR end VALOR "
                        + "from CAIXA_ITEM CI inner join CAIXA CX on (CX.ID = CI.FK_CAIXA)";
            default:
                // A left join keeps accounts with no matching cadastro, whose CADASTRO column is
                // then null.
                return "select CT.DOCUMENTO, C.FANTASIA CADASTRO, CT.DATA_VENCIMENTO, CT.VALOR, CT.SALDO "
                        + "from CONTA CT left join CADASTRO C on (C.ID = CT.FK_CADASTRO)";
        }
    }

    @Override
    protected String getFiltro( )
    {
        // Each filter helper takes the accumulated text and returns it extended, so the calls must
        // be chained through filtro.
        String filtro = "";

        switch( mTipo )
        {
            case VENDAS:
                // Only sale-type orders that are not cancelled are counted.
                filtro = BaseDadosUtil.SetFiltroInteger( "TP.TIPO", filtro, TiposPedido.TipoPedidoTipo.VENDA.ordinal( ), BaseDadosUtil.FiltroIntegerTipo.IGUAL );
                filtro = BaseDadosUtil.SetFiltroInteger( "P.STATUS", filtro, TiposComum.PedidoStatus.CANCELADO.ordinal( ), BaseDadosUtil.FiltroIntegerTipo.DIFERENTE );
                filtro = setFiltroInteger( "P.FK_EMPRESA", filtro, mEmpresa );
                filtro = setFiltroInteger( "P.FK_CADASTRO", filtro, mCadastro );
                filtro = setFiltroInteger( "P.FK_VENDEDOR", filtro, mVendedor );
                // A null origin adds no condition.
                filtro = setFiltroInteger( "P.ORIGEM", filtro, mOrigem );
                return setFiltroPeriodo( "P.DATA_EMISSAO", filtro );
            case CONTAS_MOV_CAIXA:
                filtro = setFiltroInteger( "CX.FK_EMPRESA", filtro, mEmpresa );
                if( mConsulta != ConsultaOnlineMovCaixaControle.ConsultaTipo.TODOS.ordinal( ) )
                    filtro = BaseDadosUtil.SetFiltroInteger( "CI.ENTRADA_SAIDA", filtro,
                            mConsulta == ConsultaOnlineMovCaixaControle.ConsultaTipo.SAIDAS.ordinal( ) ? TiposCaixa.TipoMovimento.SAIDA.ordinal( ) : TiposCaixa.TipoMovimento.ENTRADA.ordinal( ),
                            BaseDadosUtil.FiltroIntegerTipo.IGUAL );
                return setFiltroPeriodo( "CI.DATA_HORA", filtro );
            default:
                // The account kind always filters CT.ORIGEM, as PAGAR or RECEBER by mTipo.
                filtro = BaseDadosUtil.SetFiltroInteger( "CT.ORIGEM", filtro,
                        ( mTipo == ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_PAGAR ? TiposComum.ContaOrigem.PAGAR : TiposComum.ContaOrigem.RECEBER ).ordinal( ),
                        BaseDadosUtil.FiltroIntegerTipo.IGUAL );
                filtro = setFiltroInteger( "CT.FK_EMPRESA", filtro, mEmpresa );
                filtro = setFiltroInteger( "CT.FK_CADASTRO", filtro, mCadastro );
                filtro = setFiltroInteger( "CT.FK_VENDEDOR", filtro, mVendedor );

                // TODAS, or any unknown value, adds no saldo condition.
                if( mConsulta == ConsultaOnlineContasControle.ConsultaTipo.EM_ABERTO.ordinal( ) )
                    filtro = BaseDadosUtil.SetFiltro( "CT.SALDO > 0", filtro );
                else if( mConsulta == ConsultaOnlineContasControle.ConsultaTipo.VENCIDAS.ordinal( ) )
                    filtro = BaseDadosUtil.SetFiltro( "CT.SALDO > 0 and CT.DATA_VENCIMENTO < " + ConsultaOnLineUtils.getDateStr( new Date( ) ), filtro );
                else if( mConsulta == ConsultaOnlineContasControle.ConsultaTipo.QUITADAS.ordinal( ) )
                    filtro = BaseDadosUtil.SetFiltro( "CT.SALDO = 0", filtro );

                // tipo de data: 0 = emissão, 1 = vencimento
                return setFiltroPeriodo( mTipoData == 0 ? "CT.DATA_EMISSAO" : "CT.DATA_VENCIMENTO", filtro );
        }
    }

    private static String setFiltroInteger( String pCampo, String pFiltro, Integer pValor )
    {
        // A null value leaves the filter unchanged.
        return pValor == null ? pFiltro : BaseDadosUtil.SetFiltroInteger( pCampo, pFiltro, pValor, BaseDadosUtil.FiltroIntegerTipo.IGUAL );
    }

    // Do início do dia inicial ao fim do dia final (serve a campos de data e de data e hora)
    private String setFiltroPeriodo( String pCampo, String pFiltro )
    {
        // The start is inclusive: the value is >= the start day's date.
        if( mDataIni != null )
            pFiltro = BaseDadosUtil.SetFiltro( pCampo + " >= " + ConsultaOnLineUtils.getDateStr( mDataIni ), pFiltro );

        if( mDataFim != null )
        {
            Calendar dia = Calendar.getInstance( );
            dia.setTime( mDataFim );
            // The end is exclusive on the following day, so an end day D becomes < D+1 and takes
            // in every time on D.
            dia.add( Calendar.DAY_OF_MONTH, 1 );
            pFiltro = BaseDadosUtil.SetFiltro( pCampo + " < " + ConsultaOnLineUtils.getDateStr( dia.getTime( ) ), pFiltro );
        }

        return pFiltro;
    }

    @Override
    protected String getGroupBy( )
    {
        // Grouping applies only to the product totals and matches their non-aggregated columns.
        return isProdutos( ) ? "PR.ID, PR.DESCRICAO" : null;
    }

    @Override
    protected String getHaving( )
    {
        return null;
    }

    @Override
    protected String getOrdem( )
    {
        // Column 4 is TOTAL, so the best-selling products by value come first.
        if( isProdutos( ) )
            return "4 desc";

        // Accounts are ordered by due date, with the id as tie-breaker.
        if( isContas( ) )
            return "CT.DATA_VENCIMENTO, CT.ID";

        // Orders run newest first, while cash movements run oldest first.
        return mTipo == ConsultaOnLineView.ConsultaOnlineTipo.VENDAS ? "P.DATA_EMISSAO desc, P.ID desc" : "CI.DATA_HORA, CI.ID";
    }

    @Override
    public void limparFiltro( )
    {
        // The type, query kind, date kind and registered fields stay as they are.
        mEmpresa = null;
        mCadastro = null;
        mVendedor = null;
        mOrigem = null;
        mDataIni = null;
        mDataFim = null;
    }
}
