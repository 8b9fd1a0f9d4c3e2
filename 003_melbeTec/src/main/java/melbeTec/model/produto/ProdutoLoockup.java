/*
 * Loads one product together with its price in one price table and one of its barcodes, choosing
 * the query by whichever identifier the caller supplies. CarregarProduto picks a filter, and
 * popular appends it to the shared SQL and has BaseDados fill this object. If an exact barcode
 * search fails, a scale-barcode fallback decodes the product code and a weight or an amount from
 * positions configured in Parametros. Fields marked VirtualField are filled from the query's
 * column aliases. getCodigoCaixa separately resolves a box barcode to a ProdutoCodigoCaixa.
 */
package melbeTec.model.produto;

import android.text.TextUtils;
import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.geral.Parametros;
import melbeTec.model.produto.Produto.TipoFatorConversao;

@ORMTable(TableName = "PRODUTO")
public class ProdutoLoockup extends BaseCadastro {

    /**
     * getStatusInteger and setStatusInteger convert through the ordinal, so ATIVO is 0 and INATIVO
     * is 1. Reordering the constants changes what each number means.
     */
    public enum ProdutoStatus {
        ATIVO, INATIVO
    }

    /**
     * Contains two placeholders, bound in order. The first, the price table, sits inside the
     * produto_preco left join, so a product with no price in that table still loads. The query
     * selects cb columns without joining cb itself, so every caller must append one of the joins
     * below plus a where clause that holds the second placeholder.
     */
    private static final String SQL_PRODUTO = "select pr.*, cb.codigo_barra as codigobarra, cb._id as codigobarraid,"
            + " pp.valor as valorvenda, pp._id as produtoprecoid, pp.lucro as produtoprecolucro"
            + " from produto pr"
            + " left join produto_preco pp on pp.fk_produto = pr._id and pp.fk_tabela_preco = ?";

    /**
     * Joins at most one barcode per product: the subquery orders that product's barcodes by
     * cod_bar_caixa and then _id and keeps the first. A product with several barcodes therefore
     * yields one row, and a product with none still matches.
     */
    private static final String JOIN_PRIMEIRO_CODIGO_BARRA = " left join produto_codigo_barra cb on cb._id ="
            + " (select b._id from produto_codigo_barra b where b.fk_produto = pr._id order by b.cod_bar_caixa, b._id limit 1)";

    /**
     * Inner join to every barcode of the product. When filtered by cb._id or cb.codigo_barra it
     * returns the row for that exact barcode.
     */
    private static final String JOIN_CODIGO_BARRA = " inner join produto_codigo_barra cb on cb.fk_produto = pr._id";

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    @ORMField(FieldName = "referencia", Tamanho = 50, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> Referencia = new TrackableField<String>(null);

    public String getReferencia() {
        return Referencia.get();
    }

    public void setReferencia(String value) {
        Referencia.set(value);
    }

    @ORMField(FieldName = "descricao", Tamanho = 80, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    public String getDescricao() {
        return Descricao.get();
    }

    public void setDescricao(String value) {
        Descricao.set(value);
    }

    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ProdutoStatus> Status = new TrackableField<ProdutoStatus>(ProdutoStatus.ATIVO);

    public ProdutoStatus getStatus() {
        return Status.get();
    }

    public Integer getStatusInteger() {
        return Status.get().ordinal();
    }

    public void setStatusInteger(Integer value) {
        Status.set(ProdutoStatus.values()[value]);
    }

    @ORMField(FieldName = "tipo", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Tipo = new TrackableField<Integer>(0);

    public Integer getTipoInteger() {
        return Tipo.get();
    }

    public void setTipoInteger(Integer value) {
        Tipo.set(value);
    }

    @ORMField(FieldName = "custo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Custo = new TrackableField<Float>(0f);

    public Float getCusto() {
        return Custo.get();
    }

    public void setCusto(Float value) {
        Custo.set(value);
    }

    /**
     * Has no produto column. It is filled from the valorvenda alias, which is the produto_preco
     * value for the bound table, and the scale fallback divides an encoded amount by it.
     */
    @ORMField(FieldName = "valorvenda", Tipo = ORMField.BaseDadosFieldTipo.FLOAT, VirtualField = true)
    private TrackableField<Float> ValorVenda = new TrackableField<Float>(0f);

    public Float getValorVenda() {
        return ValorVenda.get();
    }

    public void setValorVenda(Float value) {
        ValorVenda.set(value);
    }

    @ORMField(FieldName = "fator_conversao_tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TipoFatorConversao> FatorConversaoTipo = new TrackableField<TipoFatorConversao>(TipoFatorConversao.MULTIPLICACAO);

    public TipoFatorConversao getFatorConversaoTipo() {
        return FatorConversaoTipo.get();
    }

    public Integer getFatorConversaoTipoInteger() {
        return FatorConversaoTipo.get().ordinal();
    }

    public void setFatorConversaoTipoInteger(Integer value) {
        FatorConversaoTipo.set(TipoFatorConversao.values()[value]);
    }

    /**
     * Maps fator_conversao, while FatorConversao below maps itens_caixa. The getter names do not
     * match the column names, so check the annotation before using either.
     */
    @ORMField(FieldName = "fator_conversao", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> FatorConvesaoSemCalculo = new TrackableField<Float>(0f);

    public Float getFatorConvesaoSemCalculo() {
        return FatorConvesaoSemCalculo.get();
    }

    public void setFatorConvesaoSemCalculo(Float value) {
        FatorConvesaoSemCalculo.set(value);
    }

    @ORMField(FieldName = "itens_caixa", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> FatorConversao = new TrackableField<Float>(0f);

    public Float getFatorConversao() {
        return FatorConversao.get();
    }

    public void setFatorConversao(Float value) {
        FatorConversao.set(value);
    }

    @ORMField(FieldName = "produtoprecolucro", Tipo = ORMField.BaseDadosFieldTipo.FLOAT, VirtualField = true)
    private TrackableField<Float> ProdutoPrecoLucro = new TrackableField<Float>(0f);

    public Float getProdutoPrecoLucro() {
        return ProdutoPrecoLucro.get();
    }

    public void setProdutoPrecoLucro(Float value) {
        ProdutoPrecoLucro.set(value);
    }

    @ORMField(FieldName = "produtoprecoid", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, VirtualField = true)
    private TrackableField<Integer> ProdutoPrecoID = new TrackableField<Integer>(0);

    public Integer getProdutoPrecoID() {
        return ProdutoPrecoID.get();
    }

    public void setProdutoPrecoID(Integer value) {
        ProdutoPrecoID.set(value);
    }

    /**
     * Filled from the codigobarra alias. After a lookup by barcode it is the barcode searched for.
     * Otherwise it is the first barcode picked by the join, which applies even after a
     * scale-barcode match, so it need not equal the scanned code.
     */
    @ORMField(FieldName = "codigobarra", Tamanho = 50, Tipo = ORMField.BaseDadosFieldTipo.STRING, VirtualField = true)
    private TrackableField<String> CodigoBarra = new TrackableField<String>(null);

    public String getCodigoBarra() {
        return CodigoBarra.get();
    }

    public void setCodigoBarra(String value) {
        CodigoBarra.set(value);
    }

    @ORMField(FieldName = "codigobarraid", Tipo = ORMField.BaseDadosFieldTipo.INTEGER, VirtualField = true)
    private TrackableField<Integer> CodigoBarraID = new TrackableField<Integer>(0);

    public Integer getCodigoBarraID() {
        return CodigoBarraID.get();
    }

    public void setCodigoBarraID(Integer value) {
        CodigoBarraID.set(value);
    }

    @ORMField(FieldName = "desconto_maximo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> DescontoMaximo = new TrackableField<Float>(0f);

    public Float getDescontoMaximo() {
        return DescontoMaximo.get();
    }

    public void setDescontoMaximo(Float value) {
        DescontoMaximo.set(value);
    }

    @ORMField(FieldName = "valor_minimo_venda", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> ValorMinimoVenda = new TrackableField<Float>(0f);

    public Float getValorMinimoVenda() {
        return ValorMinimoVenda.get();
    }

    public void setValorMinimoVenda(Float value) {
        ValorMinimoVenda.set(value);
    }

    @ORMField(FieldName = "fk_produto_unidade_2", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoUnidade> ProdutoUnidade2 = new TrackableField<ProdutoUnidade>(new ProdutoUnidade());

    public ProdutoUnidade getProdutoUnidade2() {
        return ProdutoUnidade2.get();
    }

    /**
     * Returns null both when no unit object is held and when its id is 0. getProdutoUnidadeInteger
     * and the two Sigla getters use the same test.
     */
    public Integer getProdutoUnidade2Integer() {
        if ((ProdutoUnidade2.get() == null) || (ProdutoUnidade2.get().getId() == 0))
            return null;
        else
            return ProdutoUnidade2.get().getId();
    }

    /**
     * A missing unit raises ExceptionRes, which is logged and rethrown unless this record is
     * LOADING.
     */
    public void setProdutoUnidade2Integer(Integer value) throws Exception {
        try {
            if (!ProdutoUnidade2.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.unidade_nao_encontrada);
            }
        } catch (Exception ex) {
            Log.e("ProdutoLoockup", "LoadProdutoUnidade2", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getProdutoUnidade2Sigla() {
        if ((ProdutoUnidade2.get() == null) || (ProdutoUnidade2.get().getId() == 0))
            return null;
        else
            return ProdutoUnidade2.get().getSigla();
    }

    @ORMField(FieldName = "qtde_minima_venda", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> QuantidadeMinimaVenda = new TrackableField<Float>(0f);

    public Float getQuantidadeMinimaVenda() {
        return QuantidadeMinimaVenda.get();
    }

    public void setQuantidadeMinimaVenda(Float value) {
        QuantidadeMinimaVenda.set(value);
    }

    @ORMField(FieldName = "qtde_maxima_venda", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> QuantidadeMaximaVenda = new TrackableField<Float>(0f);

    public Float getQuantidadeMaximaVenda() {
        return QuantidadeMaximaVenda.get();
    }

    public void setQuantidadeMaximaVenda(Float value) {
        QuantidadeMaximaVenda.set(value);
    }

    @ORMField(FieldName = "fk_produto_unidade", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoUnidade> ProdutoUnidade = new TrackableField<ProdutoUnidade>(new ProdutoUnidade());

    public Integer getProdutoUnidadeInteger() {
        if ((ProdutoUnidade.get() == null) || (ProdutoUnidade.get().getId() == 0))
            return null;
        else
            return ProdutoUnidade.get().getId();
    }

    public void setProdutoUnidadeInteger(Integer value) throws Exception {
        try {
            if (!ProdutoUnidade.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.unidade_nao_encontrada);
            }
        } catch (Exception ex) {
            Log.e("ProdutoLoockup", "LoadProdutoUnidade", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getProdutoUnidadeSigla() {
        if ((ProdutoUnidade.get() == null) || (ProdutoUnidade.get().getId() == 0))
            return null;
        else
            return ProdutoUnidade.get().getSigla();
    }

    @ORMField(FieldName = "desconto_flex_maximo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> DescontoFlexMaximo = new TrackableField<Float>(0f);

    public Float getDescontoFlexMaximo() {
        return DescontoFlexMaximo.get();
    }

    public void setDescontoFlexMaximo(Float value) {
        DescontoFlexMaximo.set(value);
    }

    /**
     * Not an ORM column and has no setter. CarregarProduto clears it first on every call, and only
     * CarregarProdutoBalanca sets it.
     */
    private TrackableField<Float> PesoBalanca = new TrackableField<Float>(null);

    public Float getPesoBalanca() {
        return PesoBalanca.get();
    }

    /**
     * Tries one identifier in a fixed priority: produtoBarraId, then codigoBarra, then referencia,
     * then produtoId. For example, given both a barcode and a product id, it searches by barcode
     * only.
     */
    public boolean CarregarProduto(Integer produtoId, String codigoBarra, String referencia, Integer tabelaPrecoId,
                                   Integer produtoBarraId, BaseCadastroState state) throws Exception {
        PesoBalanca.set(null);
        if (tabelaPrecoId == null) {
            tabelaPrecoId = Parametros.getInstace().getTabelaPrecoPadraoInteger();
        }
        // If no price table is known, 0 is bound. The price join then looks for fk_tabela_preco =
        // 0, and the product can still load.
        String tabela = String.valueOf(tabelaPrecoId == null ? 0 : tabelaPrecoId);
        boolean encontrado;
        if (produtoBarraId != null) {
            encontrado = popular(JOIN_CODIGO_BARRA + " where cb._id = ?", tabela, String.valueOf(produtoBarraId));
        } else if (codigoBarra != null) {
            // The search value is trimmed and upper-cased, so " abc123 " searches for ABC123.
            encontrado = popular(JOIN_CODIGO_BARRA + " where cb.codigo_barra = ?", tabela, codigoBarra.trim().toUpperCase());
            // The scale fallback runs only when the exact match fails and Parametros enables
            // formatted barcodes. It receives the trimmed value, which is not upper-cased.
            if (!encontrado && Parametros.getInstace().getUtilizaCbFormatado()) {
                encontrado = CarregarProdutoBalanca(codigoBarra.trim(), tabela);
            }
        } else if (referencia != null) {
            encontrado = popular(JOIN_PRIMEIRO_CODIGO_BARRA + " where pr.referencia = ?", tabela, referencia.trim().toUpperCase());
        } else if (produtoId != null) {
            encontrado = popular(JOIN_PRIMEIRO_CODIGO_BARRA + " where pr._id = ?", tabela, String.valueOf(produtoId));
        } else {
            // With no identifier at all, it calls LoadDB(0) and reports not found.
            LoadDB(0);
            return false;
        }
        // An inactive product counts as not found, except when state is LOADING, in which case it
        // is returned as found.
        if (encontrado && (state != BaseCadastroState.LOADING) && (getStatus() == ProdutoStatus.INATIVO)) {
            LoadDB(0);
            return false;
        }
        return encontrado;
    }

    /**
     * Reads 1-based, inclusive spans whose positions come from Parametros. It returns false if the
     * product-code span is unusable or no product has that codigo_peso. Once a product matches, it
     * returns true even if neither a weight nor an amount can be read, leaving PesoBalanca null.
     */
    private boolean CarregarProdutoBalanca(String codigoBarra, String tabela) throws Exception {
        Parametros parametros = Parametros.getInstace();
        String codigo = getTrechoCodigoBarra(codigoBarra, parametros.getCbCodigoProdIni(), parametros.getCbCodigoProdFim());
        if (codigo == null) {
            return false;
        }
        // Parsing as a long drops leading zeros, so the span 00123 searches for codigo_peso 123.
        if (!popular(JOIN_PRIMEIRO_CODIGO_BARRA + " where pr.codigo_peso = ?", tabela, String.valueOf(Long.parseLong(codigo)))) {
            return false;
        }
        String peso = getTrechoCodigoBarra(codigoBarra, parametros.getCbPesoIni(), parametros.getCbPesoFim());
        String valor = getTrechoCodigoBarra(codigoBarra, parametros.getCbValorIni(), parametros.getCbValorFim());
        // A weight span takes precedence: 01500 gives 1500 / 1000 = 1.5. Without one, the amount
        // is read in cents and divided by the sale price. For example, 002500 is 25.00, which at a
        // price of 10.00 gives 2.5. A missing or non-positive price leaves PesoBalanca null.
        if (peso != null) {
            PesoBalanca.set(Long.parseLong(peso) / 1000f);
        } else if ((valor != null) && (getValorVenda() != null) && (getValorVenda() > 0)) {
            PesoBalanca.set((Long.parseLong(valor) / 100f) / getValorVenda());
        }
        return true;
    }

    /**
     * Positions are 1-based and inclusive, hence the substring(inicio - 1, fim) call. For example,
     * inicio 2 and fim 6 on 2001230015006 give 00123. Missing, non-positive or reversed positions,
     * an end past the barcode, or any non-digit in the span all give null.
     */
    private String getTrechoCodigoBarra(String codigoBarra, Integer inicio, Integer fim) {
        if ((inicio == null) || (fim == null) || (inicio <= 0) || (fim < inicio) || (fim > codigoBarra.length())) {
            return null;
        }
        String trecho = codigoBarra.substring(inicio - 1, fim);
        return TextUtils.isDigitsOnly(trecho) ? trecho : null;
    }

    /**
     * Binds the price table first and the search value second, matching the order of the
     * placeholders.
     */
    private boolean popular(String filtro, String tabela, String valor) throws Exception {
        return BaseDados.getInstance().ORMPopular(SQL_PRODUTO + filtro, new String[]{tabela, valor}, this);
    }

    /**
     * Matches the trimmed, upper-cased barcode against the barcode linked by fk_cod_bar_caixa,
     * then loads the ProdutoCodigoCaixa with that id. A null barcode, no match, or a failed load
     * all give null, and the product fields of this object are left untouched.
     */
    public ProdutoCodigoCaixa getCodigoCaixa(String codigoBarra) throws Exception {
        if (codigoBarra == null) {
            return null;
        }
        String id = BaseDados.getInstance().getLoockup(codigoBarra.trim().toUpperCase(),
                "produto_codigo_caixa cx inner join produto_codigo_barra cb on cb._id = cx.fk_cod_bar_caixa",
                "cb.codigo_barra", "cx._id", "");
        if (id == null) {
            return null;
        }
        ProdutoCodigoCaixa codigoCaixa = new ProdutoCodigoCaixa();
        if (!codigoCaixa.LoadDB(Integer.valueOf(id))) {
            return null;
        }
        return codigoCaixa;
    }

    /**
     * Each call runs both the lookup and the full load.
     */
    public boolean isCodigoCaixas(String codigoBarra) throws Exception {
        return getCodigoCaixa(codigoBarra) != null;
    }
}
