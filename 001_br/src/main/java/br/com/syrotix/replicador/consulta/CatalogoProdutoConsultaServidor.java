/*
 * Builds and runs a paged product-catalogue query against the server, then enriches each returned
 * row on the device. The criteria object passed to setProdutoConsultaDB drives everything:
 * getFiltro turns its fields into one WHERE condition, getOrdem picks the ordering, and getSQL
 * writes a Firebird "select first/skip" statement with subselects for stock balance, price, units
 * and barcode. These overridden hooks feed BaseConsultaServidor. getResultado then derives
 * ITENS_CAIXA from the conversion factor and fills FOTO/FOTO_LOW from the local produto_imagem
 * table. Set the criteria, limit, skip and company before the query runs; after limparFiltro,
 * getSQL yields null until new criteria are set.
 */
package br.com.syrotix.replicador.consulta;

import android.util.Log;
import android.widget.Toast;

import futura.android.application.br.ApplicationContext;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.BaseDadosUtil;
import futura.android.replicador.br.base.ReplicadorBaseCmd;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.produto.ProdutoConsultaDB;
import melbeTec.config.promocao.PedidoDesconto;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.replicador.consulta.BaseConsultaServidor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CatalogoProdutoConsultaServidor extends BaseConsultaServidor {
    /**
     * Company id kept as text because it is pasted straight into the sp_get_produto_saldo call;
     * String.valueOf turns a null Integer into the text "null".
     */
    private String empresaId = "0";
    /**
     * Written unchecked into "first N skip M", so limit 20 with skip 40 asks for the third page of
     * 20 rows.
     */
    private int limit = 0;
    private int skip = 0;

    /**
     * Days back from now that still count as a new release; the release filter keeps products
     * whose data_cadastro is on or after that date.
     */
    private static final int LANCAMENTO_DIAS = 30;

    /**
     * Holds every search criterion; it is null before setProdutoConsultaDB and after limparFiltro,
     * and getSQL checks for that.
     */
    private ProdutoConsultaDB mProdutoConsultaDB;

    /**
     * ITENS_CAIXA, FOTO and FOTO_LOW are declared here but not selected by getSQL; getResultado
     * fills them in on each row afterwards.
     */
    public CatalogoProdutoConsultaServidor(){
        addCampo("ID",   ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("REFERENCIA",  ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("DESCRICAO",  ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("STATUS", ReplicadorBaseCmd.FormatTipo.INTEGER);
        addCampo("FATOR_CONVERSAO", ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("FATOR_CONVERSAO_TIPO", ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("DATA_CADASTRO",  ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("ITENS_CAIXA",  ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("VALOR",  ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("UNIDADE1",  ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("UNIDADE2",  ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("CODIGO_BARRA",  ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("FOTO",  ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("FOTO_LOW",  ReplicadorBaseCmd.FormatTipo.STRING);
        addCampo("SALDO", ReplicadorBaseCmd.FormatTipo.STRING);
    }

    public void setProdutoConsultaDB(ProdutoConsultaDB produtoConsultaDB){
        mProdutoConsultaDB = produtoConsultaDB;
    }

    public void setEmpresa(Integer idEmpresa) {
        empresaId = String.valueOf(idEmpresa);
    }

    @Override
    protected String getFiltro() {
        // The base condition always keeps products whose mobile status matches the ordinal of
        // ATIVO, so reordering that enum changes the SQL. Each block below adds one more condition
        // only when its criterion is set.
        String filtro = BaseDadosUtil.SetFiltro("PROD.status_mobile =  " + ProdutoLoockup.ProdutoStatus.ATIVO.ordinal(),"");

        if (mProdutoConsultaDB.getId() != null )
            filtro = BaseDadosUtil.SetFiltroInteger("PROD.id",filtro,mProdutoConsultaDB.getId(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        // Empty text counts as no criterion; the term is trimmed and upper-cased with the app
        // locale before the contains match.
        if (mProdutoConsultaDB.getDescricao() != null && !mProdutoConsultaDB.getDescricao().equalsIgnoreCase(""))
            filtro = BaseDadosUtil.SetFiltroString("PROD.descricao",filtro,mProdutoConsultaDB.getDescricao().trim().toUpperCase(FuncoesUteis.getLocale()), BaseDadosUtil.FiltroStringTipo.CONTENDO);

        if (mProdutoConsultaDB.getStatus() != null)
            filtro = BaseDadosUtil.SetFiltroInteger("PROD.status",filtro,mProdutoConsultaDB.getStatusInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        // The barcode condition is built on an empty base, so the EXISTS subquery holds only the
        // exact-match test against produto_codigo_barra.
        if (mProdutoConsultaDB.getCodigoBarra() != null && !mProdutoConsultaDB.getCodigoBarra().equalsIgnoreCase(""))
            filtro = BaseDadosUtil.SetFiltro("exists(select first 1 pcb.id from produto_codigo_barra pcb where pcb.fk_produto = PROD.id and " + BaseDadosUtil.SetFiltroString("pcb.codigo_barra","",mProdutoConsultaDB.getCodigoBarra(), BaseDadosUtil.FiltroStringTipo.IGUAL) + ")",filtro);

        // A group matches through the product's subgroup, because the product row links only to a
        // subgroup.
        if (mProdutoConsultaDB.getGrupoId() != null)
            filtro = BaseDadosUtil.SetFiltro("exists(select first 1 subgr.id from produto_subgrupo subgr where subgr.id = PROD.fk_produto_subgrupo and " + BaseDadosUtil.SetFiltroInteger("subgr.fk_produto_grupo","",mProdutoConsultaDB.getGrupoId(), BaseDadosUtil.FiltroIntegerTipo.IGUAL) + ")",filtro);

        if (!mProdutoConsultaDB.getSubGrupos().isEmpty())
            filtro = BaseDadosUtil.SetFiltroIntegerIn("PROD.fk_produto_subgrupo", filtro, mProdutoConsultaDB.getSubGrupoIds());

        if (mProdutoConsultaDB.getTamanhoId() != null)
            filtro = BaseDadosUtil.SetFiltroInteger("PROD.fk_produto_tamanho",filtro,mProdutoConsultaDB.getTamanhoId(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        if (mProdutoConsultaDB.getCorId() != null)
            filtro = BaseDadosUtil.SetFiltroInteger("PROD.fk_produto_cor",filtro,mProdutoConsultaDB.getCorId(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        if (mProdutoConsultaDB.getMarca() != null)
            filtro = BaseDadosUtil.SetFiltroInteger("PROD.fk_produto_marca",filtro,mProdutoConsultaDB.getMarca(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        // Free search matches the description, the reference, or any barcode containing the term.
        // The barcode part is inlined in a LIKE, so single quotes are doubled: d'agua becomes
        // d''agua.
        if (mProdutoConsultaDB.getPesquisa() != null && !mProdutoConsultaDB.getPesquisa().equalsIgnoreCase("")) {
            String termProd = mProdutoConsultaDB.getPesquisa().trim().toUpperCase(FuncoesUteis.getLocale());

            String P1 = BaseDadosUtil.SetFiltroString("PROD.descricao","",termProd, BaseDadosUtil.FiltroStringTipo.CONTENDO,true);
            P1 = BaseDadosUtil.SetFiltroString("PROD.referencia",P1,termProd, BaseDadosUtil.FiltroStringTipo.CONTENDO,true);
            String P2 = BaseDadosUtil.SetFiltro("exists(select first 1 pcb.id from produto_codigo_barra pcb where pcb.fk_produto = PROD.id and pcb.codigo_barra like '%" + termProd.replace("'", "''") + "%' )",P1,true);

            // The parentheses make the combined search join the outer filter as one condition.
            filtro = BaseDadosUtil.SetFiltro("(" + P2 + ")" ,filtro);
        }

        if(!mProdutoConsultaDB.getProdutoTipos().isEmpty()){
            // The list of product types is copied into an Integer array sized from the list for
            // the IN clause.
            filtro = BaseDadosUtil.SetFiltroIntegerIn("PROD.tipo", filtro, (Integer[]) mProdutoConsultaDB.getProdutoTipos().toArray(new Integer[mProdutoConsultaDB.getProdutoTipos().toArray().length]));
        }

        if( mProdutoConsultaDB.isLancamento() )
            filtro = SetFiltroDataFirebird("PROD.data_cadastro", filtro, FuncoesUteis.getDateRetroativo(LANCAMENTO_DIAS), BaseDadosUtil.FiltroDataTipo.MAIOR_OU_IGUAL);

        // With chosen promotions and "other promotions" both on, one EXISTS over pedido_desconto
        // for this product joins the chosen promotion ids with discounts that have no promotion
        // but are currently valid.
        if (!mProdutoConsultaDB.getPromocoes().isEmpty() && mProdutoConsultaDB.isOutrasPromocoes()) {
            String P1 = BaseDadosUtil.SetFiltroIntegerIn("(pDesc.fk_pedido_promocao","",mProdutoConsultaDB.getPromocoesIds());

            // Desconto vigente: sem datas definidas ou com a data atual dentro do período
            String CondicaoValidade = SetFiltroDataFirebird("((pDesc.data_inicio", "", Calendar.getInstance().getTime(), BaseDadosUtil.FiltroDataTipo.MENOR_OU_IGUAL);
            // Validity means today is between data_inicio and data_final, or both dates are null,
            // and status equals the ordinal of Ativo. The opening parentheses travel inside the
            // key text and are closed by the next piece.
            CondicaoValidade = SetFiltroDataFirebird("pDesc.data_final", CondicaoValidade, Calendar.getInstance().getTime(), BaseDadosUtil.FiltroDataTipo.MAIOR_OU_IGUAL);
            CondicaoValidade = BaseDadosUtil.SetFiltro("(pDesc.data_inicio is null) and (pDesc.data_final is null))", CondicaoValidade + ")", true);
            CondicaoValidade = BaseDadosUtil.SetFiltroInteger("pdesc.status", CondicaoValidade, PedidoDesconto.PedidoDescontoStatus.Ativo.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);

            P1 = BaseDadosUtil.SetFiltroIntegerIn("pDesc.fk_pedido_promocao", P1, mProdutoConsultaDB.getPromocoesIds());

            P1 = BaseDadosUtil.SetFiltro(" ((pDesc.fk_pedido_promocao is null) and (pdesc.id is not null) and " + CondicaoValidade + " ))", P1, true);


            // The EXISTS is added only when some pedido_desconto condition was built.
            if (!P1.equals("")) {
                P1 = BaseDadosUtil.SetFiltro(" pdesc.fk_produto = PROD.id ", P1);
                P1 = "select pdesc.id from pedido_desconto pdesc where " + P1;
                P1 = " (EXISTS(" + P1 + ")) ";
                filtro = BaseDadosUtil.SetFiltro(P1,filtro);
            }

        }else{

            // This branch covers the remaining cases. If there are neither chosen promotions nor
            // other promotions, P1 stays empty and no discount condition is added.
            String P1 = "";
            if (!mProdutoConsultaDB.getPromocoes().isEmpty()) {
                P1 = BaseDadosUtil.SetFiltroIntegerIn("pDesc.fk_pedido_promocao","",mProdutoConsultaDB.getPromocoesIds());
            }

            if (mProdutoConsultaDB.isOutrasPromocoes()){
                // Desconto vigente: sem datas definidas ou com a data atual dentro do período
                String CondicaoValidade = SetFiltroDataFirebird("((pDesc.data_inicio", "", Calendar.getInstance().getTime(), BaseDadosUtil.FiltroDataTipo.MENOR_OU_IGUAL);
                CondicaoValidade = SetFiltroDataFirebird("pDesc.data_final", CondicaoValidade, Calendar.getInstance().getTime(), BaseDadosUtil.FiltroDataTipo.MAIOR_OU_IGUAL);
                CondicaoValidade = BaseDadosUtil.SetFiltro("(pdesc.data_inicio is null) and (pdesc.data_final is null))", CondicaoValidade + ")", true);
                CondicaoValidade = BaseDadosUtil.SetFiltroInteger("pdesc.status", CondicaoValidade, PedidoDesconto.PedidoDescontoStatus.Ativo.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);


                P1 = BaseDadosUtil.SetFiltro(" ((pDesc.fk_pedido_promocao is null) and (pdesc.id is not null) and " + CondicaoValidade + " )", P1);

            }

            if (!P1.equals("")) {
                P1 = BaseDadosUtil.SetFiltro(" pdesc.fk_produto = PROD.id ", P1);
                P1 = "select pdesc.id from pedido_desconto pdesc where " + P1;
                P1 = " (EXISTS(" + P1 + ")) ";
                filtro = BaseDadosUtil.SetFiltro(P1,filtro);
            }

        }

        // Explicit include and exclude id lists are applied last, on top of every other condition.
        if (!mProdutoConsultaDB.mProdutosIds.isEmpty())
            filtro = BaseDadosUtil.SetFiltroIntegerIn("PROD.id",filtro,mProdutoConsultaDB.mProdutosIds.toArray(new Integer[0]));

        if (!mProdutoConsultaDB.mProdutosNotIn.isEmpty())
            filtro = BaseDadosUtil.SetFiltroIntegerNotIn("PROD.id",filtro,mProdutoConsultaDB.mProdutosNotIn.toArray(new Integer[0]));

        return filtro;
    }

    @Override
    protected String getOrdem() {
        // For new-product listings the ordering text is taken as-is from the criteria object.
        if (mProdutoConsultaDB.isProdutoNovo()) {
            return mProdutoConsultaDB.ordem;
        }

        switch (mProdutoConsultaDB.getOrdenacao()){
            case DESCRICAO:
                return "PROD.descricao, PROD.id";
            case ID:
                return "PROD.id";
            case REFERENCIA:
                return "PROD.referencia";
            // The price orders sort on the "valor" alias computed in getSQL.
            case MENOR_PRECO:
                return "valor";
            case MAIOR_PRECO:
                return "valor desc";
            default:
                return null;
        }
    }

    @Override
    protected String getSQL() {
        // Returning null here is how a cleared filter is signalled.
        if (mProdutoConsultaDB == null)
            return null;

        StringBuilder SQL = new StringBuilder();

        //Tabela de Preço
        String TabelaId = (mProdutoConsultaDB.getTabelaPrecoId() != null)?String.valueOf(mProdutoConsultaDB.getTabelaPrecoId()):"0";

        // Paging is done in the SQL itself, with the values from getLimit and getSkip.
        SQL.append("    select first ");
        SQL.append(getLimit());

        SQL.append(" skip ");
        SQL.append(getSkip());

        SQL.append(" prod.id, prod.referencia, prod.descricao as descricao, prod.status as status, prod.fator_conversao as fator_conversao, ");
        SQL.append("prod.data_cadastro as data_cadastro, ");
        // Stock balance comes from a stored procedure called once per row for the current company.
        SQL.append("(select saldo from sp_get_produto_saldo("+empresaId+", prod.id)) as saldo, ");
        SQL.append("prod.fator_conversao_tipo as fator_conversao_tipo, ");
        SQL.append("  coalesce( ");
        SQL.append("(select FIRST 1 pp.valor from produto_preco pp ");
        SQL.append("           where pp.fk_produto = PROD.id ");
        // coalesce gives 0 when the product has no price in the chosen table.
        SQL.append("             and pp.fk_tabela_preco = "+ TabelaId +"),0) valor, ");
        SQL.append("(select (u1.sigla) from produto_unidade u1 where u1.id = prod.fk_produto_unidade) as unidade1, ");
        SQL.append("(select (u2.sigla) from produto_unidade u2 where u2.id = prod.fk_produto_unidade_2) as unidade2, ");
        // Only one barcode with cod_bar_caixa = 'N' is shown; box barcodes are left out.
        SQL.append("(select first 1 (pr.codigo_barra) from produto_codigo_barra pr where pr.fk_produto = prod.id and pr.cod_bar_caixa = 'N') as codigo_barra ");
        SQL.append("from produto prod ");

        return SQL.toString();
    }

    @Override
    protected String getGroupBy() {
        return null;
    }

    @Override
    protected String getHaving() {
        return null;
    }

    @Override
    public ArrayList<HashMap<String, String>> getResultado() {
        // A null result from the base query is passed on unchanged.
        ArrayList<HashMap<String, String>> resultado = super.getResultado();
        if (resultado == null) return null;

        for (HashMap<String, String> linha : resultado) {
            // Each row is handled inside its own try, so one bad row is logged and given defaults
            // while the rest are still processed.
            try {
                // --- PARTE 1: CÁLCULO DO ITENS_CAIXA ---

                // Recupera os valores brutos que vêm do servidor
                String fatorConversaoStr = linha.get("FATOR_CONVERSAO");
                // These two fields arrive as text from the server and may be null or blank.
                String fatorTipoStr = linha.get("FATOR_CONVERSAO_TIPO");

                // Conversão segura para Double
                double fatorConversao = 0.0;
                if (fatorConversaoStr != null && !fatorConversaoStr.trim().isEmpty()) {
                    // Non-numeric text throws NumberFormatException, which the catch below
                    // handles.
                    fatorConversao = Double.parseDouble(fatorConversaoStr);
                }

                // Conversão segura para Inteiro (Tipo: 0 = Multiplicação, diferente de 0 = Divisão)
                int fatorTipo = 0;
                if (fatorTipoStr != null && !fatorTipoStr.trim().isEmpty()) {
                    // The value is parsed as a double and then truncated, so "1.0" becomes 1.
                    // Worked cases: factor 12 with type 0 gives 12.0, factor 12 with type 1 gives
                    // 0.0833…, and factor 0 gives 0.0 for either type, since division is skipped.
                    fatorTipo = (int) Double.parseDouble(fatorTipoStr);
                }

                // Variável final de multiplicação
                double multiplicador;

                // Lógica de conversão
                if (fatorTipo != 0 && fatorConversao != 0) {
                    // Caso: Divisão
                    multiplicador = 1.0 / fatorConversao;
                } else {
                    // Caso: Multiplicação
                    multiplicador = fatorConversao;
                }

                // Salva o resultado no mapa
                linha.put("ITENS_CAIXA", String.valueOf(multiplicador));

                // --- PARTE 2: BUSCA DO CAMINHO DA FOTO ---

                // Recupera o ID do produto desta linha para achar a foto correta
                String idProduto = linha.get("ID");

                // Consulta a base local pela tabela 'produto_imagem'.
                // Retorna um vetor de Strings, onde [0] é o caminho grande e [1] é o pequeno.
                String[] caminhosFoto = BaseDados.getInstance().getLoockup(
                        String.valueOf(idProduto),
                        "produto_imagem",
                        "fk_produto",
                        new String[]{"foto", "foto_low"},
                        "principal = 'S'" // Filtro importante para pegar apenas a foto principal
                );

                // When the lookup returns nothing, FOTO and FOTO_LOW are simply not set for that
                // row. When it returns something, index 0 is the large photo and index 1 the small
                // one.
                if (caminhosFoto != null) {
                    linha.put("FOTO", caminhosFoto[0]);      // Foto Grande
                    linha.put("FOTO_LOW", caminhosFoto[1]);  // Foto Pequena/Thumbnail
                }

            } catch (Exception e) {
                // Besides logging, a long toast is shown, and only ITENS_CAIXA is reset to "0";
                // photo keys set before the failure stay as they are.
                Log.e("ProdutoConsultaServidor", "Erro ao calcular itens ou buscar fotos", e);
                String msgErro1 = "Erro: " + e.getMessage();
                Toast.makeText(ApplicationContext.get(), msgErro1, Toast.LENGTH_LONG).show();

                // Em caso de erro, define valores padrões para não travar o processo
                linha.put("ITENS_CAIXA", "0");
            }
        }

        // The same list from the base class is returned, changed in place.
        return resultado;
    }

    @Override
    protected int getLimit() {
        return limit;
    }

    @Override
    protected int getSkip() {
        return skip;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    /**
     * Clears the whole criteria object rather than single fields; it must be set again before the
     * next query.
     */
    public void limparFiltro(){
        mProdutoConsultaDB = null;
    }

    /**
     * Builds a date comparison as a quoted 'yyyy-MM-dd' literal, formatted with Locale.US so the
     * digits stay ASCII. The comparison is appended with " and " when the query already has text,
     * otherwise it is returned alone. A null date returns the query unchanged.
     */
    public static String SetFiltroDataFirebird(String key, String query, Date value, BaseDadosUtil.FiltroDataTipo tipoFiltro){
        if (value == null) return query;

        String sDateIni = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(value);

        String filtroData = "";
        switch (tipoFiltro) {
            case IGUAL:  filtroData = key + " = '" + sDateIni +"'"; break;
            case MAIOR:  filtroData = key + " > '" + sDateIni + "'"; break;
            case MAIOR_OU_IGUAL:  filtroData = key + " >= '" + sDateIni + "'"; break;
            case MENOR:  filtroData = key + " < '" + sDateIni +"'"; break;
            case MENOR_OU_IGUAL:  filtroData = key + " <= '" + sDateIni +"'"; break;
        }

        if ((query != null) && (!query.isEmpty())) {
            query = query + " and " + filtroData;
        } else
            query = filtroData;

        return query;
    }

}
