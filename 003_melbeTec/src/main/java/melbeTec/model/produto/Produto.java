/*
 * Maps a row of the produto table. It holds seven references to related catalog records as loaded
 * objects, plus plain columns for codes, text, costs, weights, stock and sale limits, conversion
 * factors, flags and status. Every reference follows one pattern. Setting its id makes the nested
 * object load itself. A miss raises a not-found ExceptionRes that is swallowed only while the
 * product is LOADING. The getters return null for an absent object or an id of 0. Barcodes and
 * images are in-memory lists supplied through their setters and carry no column annotation.
 */
package melbeTec.model.produto;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import java.util.ArrayList;
import java.util.Date;

@ORMTable(TableName = "produto")
public class Produto extends BaseCadastro {

    /**
     * The tipo column below is held as a plain integer and is not converted to this enum within
     * this class.
     */
    public enum ProdutoTipo {
        REVENDA, REVENDA_GRADE, ACABADO, ACABADO_GRADE
    }

    /**
     * MULTIPLICACAO is ordinal 0 and DIVISAO is ordinal 1, and the FatorConversaoTipo integer
     * accessors use these positions. Reordering the constants would change how stored integers
     * read back.
     */
    public enum TipoFatorConversao {
        MULTIPLICACAO, DIVISAO
    }

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    /**
     * String.valueOf on the boxed id gives "42" for id 42, and gives the text "null" rather than a
     * null reference if the id is null.
     */
    public String getIdStr() {
        return String.valueOf(Id.get());
    }

    /**
     * Starts as an empty ProdutoSubGrupo so the setter can load into it. A held object with id 0
     * counts as no subgroup.
     */
    @ORMField(FieldName = "fk_produto_subgrupo", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoSubGrupo> ProdutoSubGrupo = new TrackableField<ProdutoSubGrupo>(new ProdutoSubGrupo());

    public Integer getProdutoSubGrupoInteger() {
        if ((ProdutoSubGrupo.get() == null) || (ProdutoSubGrupo.get().getId() == 0))
            return null;
        else
            return ProdutoSubGrupo.get().getId();
    }

    /**
     * Loads the subgroup by id, and a false result throws the not-found message. Any failure is
     * logged and rethrown unless the product is in the LOADING state, where a dangling key is
     * tolerated.
     */
    public void setProdutoSubGrupoInteger(Integer value) throws Exception {
        try {
            if (!ProdutoSubGrupo.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.subgrupo_nao_encontrado);
            }
        } catch (Exception ex) {
            Log.e("Produto", "LoadProdutoSubGrupo", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    /**
     * The first unit reference. ProdutoUnidade2 below is a second, independent reference of the
     * same type, with its own column and log tag.
     */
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
            Log.e("Produto", "LoadProdutoUnidade", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    @ORMField(FieldName = "fk_produto_unidade_2", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoUnidade> ProdutoUnidade2 = new TrackableField<ProdutoUnidade>(new ProdutoUnidade());

    public Integer getProdutoUnidade2Integer() {
        if ((ProdutoUnidade2.get() == null) || (ProdutoUnidade2.get().getId() == 0))
            return null;
        else
            return ProdutoUnidade2.get().getId();
    }

    /**
     * Uses the same not-found message as the first unit, so the log tag LoadProdutoUnidade2 is
     * what tells the two failures apart.
     */
    public void setProdutoUnidade2Integer(Integer value) throws Exception {
        try {
            if (!ProdutoUnidade2.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.unidade_nao_encontrada);
            }
        } catch (Exception ex) {
            Log.e("Produto", "LoadProdutoUnidade2", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    /**
     * Brand reference, using the same load-or-throw setter and null-for-id-0 getter.
     */
    @ORMField(FieldName = "fk_produto_marca", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoMarca> ProdutoMarca = new TrackableField<ProdutoMarca>(new ProdutoMarca());

    public Integer getProdutoMarcaInteger() {
        if ((ProdutoMarca.get() == null) || (ProdutoMarca.get().getId() == 0))
            return null;
        else
            return ProdutoMarca.get().getId();
    }

    public void setProdutoMarcaInteger(Integer value) throws Exception {
        try {
            if (!ProdutoMarca.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.marca_nao_encontrada);
            }
        } catch (Exception ex) {
            Log.e("Produto", "LoadProdutoMarca", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    @ORMField(FieldName = "fk_produto_cor", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoCor> ProdutoCor = new TrackableField<ProdutoCor>(new ProdutoCor());

    public Integer getProdutoCorInteger() {
        if ((ProdutoCor.get() == null) || (ProdutoCor.get().getId() == 0))
            return null;
        else
            return ProdutoCor.get().getId();
    }

    public void setProdutoCorInteger(Integer value) throws Exception {
        try {
            if (!ProdutoCor.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.cor_nao_encontrada);
            }
        } catch (Exception ex) {
            Log.e("Produto", "LoadProdutoCor", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    /**
     * Returns the ProdutoCor description only when an object with a non-zero id is held, and null
     * otherwise, so callers need no null check on the nested object.
     */
    public String getProdutoCorDescricao() {
        if ((ProdutoCor.get() == null) || (ProdutoCor.get().getId() == 0))
            return null;
        else
            return ProdutoCor.get().getDescricao();
    }

    @ORMField(FieldName = "fk_produto_tamanho", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoTamanho> ProdutoTamanho = new TrackableField<ProdutoTamanho>(new ProdutoTamanho());

    public Integer getProdutoTamanhoInteger() {
        if ((ProdutoTamanho.get() == null) || (ProdutoTamanho.get().getId() == 0))
            return null;
        else
            return ProdutoTamanho.get().getId();
    }

    public void setProdutoTamanhoInteger(Integer value) throws Exception {
        try {
            if (!ProdutoTamanho.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.tamanho_nao_encontrado);
            }
        } catch (Exception ex) {
            Log.e("Produto", "LoadProdutoTamanho", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    /**
     * Reads the nested object's getTamanho value under the same non-zero-id guard.
     */
    public String getProdutoTamanhoDescricao() {
        if ((ProdutoTamanho.get() == null) || (ProdutoTamanho.get().getId() == 0))
            return null;
        else
            return ProdutoTamanho.get().getTamanho();
    }

    @ORMField(FieldName = "fk_produto_especificacao", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoEspecificacao> ProdutoEspecificacao = new TrackableField<ProdutoEspecificacao>(new ProdutoEspecificacao());

    public Integer getProdutoEspecificacaoInteger() {
        if ((ProdutoEspecificacao.get() == null) || (ProdutoEspecificacao.get().getId() == 0))
            return null;
        else
            return ProdutoEspecificacao.get().getId();
    }

    public void setProdutoEspecificacaoInteger(Integer value) throws Exception {
        try {
            if (!ProdutoEspecificacao.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.especificacao_nao_encontrada);
            }
        } catch (Exception ex) {
            Log.e("Produto", "LoadProdutoEspecificacao", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    /**
     * Same guard as above, returning the nested ProdutoEspecificacao description.
     */
    public String getProdutoEspecificacaoDescricao() {
        if ((ProdutoEspecificacao.get() == null) || (ProdutoEspecificacao.get().getId() == 0))
            return null;
        else
            return ProdutoEspecificacao.get().getDescricao();
    }

    /**
     * Defaults to null, unlike the float columns below, which default to 0f, so an unset code
     * reads as null.
     */
    @ORMField(FieldName = "codigo_peso", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> CodigoPeso = new TrackableField<Integer>(null);

    public Integer getCodigoPeso() {
        return CodigoPeso.get();
    }

    public void setCodigoPeso(Integer value) {
        CodigoPeso.set(value);
    }

    /**
     * The text columns declare sizes 50, 80 and 1000. The setters pass values through without
     * truncating or checking their length.
     */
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

    /**
     * A plain integer with default 0, and no enum conversion or range check on set.
     */
    @ORMField(FieldName = "tipo", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Tipo = new TrackableField<Integer>(0);

    public Integer getTipoInteger() {
        return Tipo.get();
    }

    public void setTipoInteger(Integer value) {
        Tipo.set(value);
    }

    /**
     * Typed by ProdutoLoockup.ProdutoStatus and defaulting to ATIVO. The integer setter below
     * indexes the values() of that enum.
     */
    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ProdutoLoockup.ProdutoStatus> Status = new TrackableField<ProdutoLoockup.ProdutoStatus>(ProdutoLoockup.ProdutoStatus.ATIVO);

    public ProdutoLoockup.ProdutoStatus getStatus() {
        return Status.get();
    }

    public Integer getStatusInteger() {
        return Status.get().ordinal();
    }

    /**
     * Must be a valid ordinal; an out-of-range value throws ArrayIndexOutOfBoundsException.
     */
    public void setStatusInteger(Integer value) {
        Status.set(ProdutoLoockup.ProdutoStatus.values()[value]);
    }

    @ORMField(FieldName = "observacao", Tamanho = 1000, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> Observacao = new TrackableField<String>(null);

    public String getObservacao() {
        return Observacao.get();
    }

    public void setObservacao(String value) {
        Observacao.set(value);
    }

    /**
     * Defaults to 0f, so an unloaded product reads as zero rather than null.
     */
    @ORMField(FieldName = "estoque_maximo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> EstoqueMaximo = new TrackableField<Float>(0f);

    public Float getEstoqueMaximo() {
        return EstoqueMaximo.get();
    }

    public void setEstoqueMaximo(Float value) {
        EstoqueMaximo.set(value);
    }

    /**
     * Backed by the itens_caixa column, while fator_conversao maps to FatorConvesaoSemCalculo
     * further down. The two are separate values, and neither is computed from the other here.
     */
    @ORMField(FieldName = "itens_caixa", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> FatorConvercao = new TrackableField<Float>(0f);

    public Float getFatorConvercao() {
        return FatorConvercao.get();
    }

    public void setFatorConvercao(Float value) {
        FatorConvercao.set(value);
    }

    @ORMField(FieldName = "embalagem_quant_itens", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> EmbalagemQtdeItens = new TrackableField<Float>(0f);

    public Float getEmbalagemQtdeItens() {
        return EmbalagemQtdeItens.get();
    }

    public void setEmbalagemQtdeItens(Float value) {
        EmbalagemQtdeItens.set(value);
    }

    /**
     * Declared with the DATE type rather than DATETIME.
     */
    @ORMField(FieldName = "data_cadastro", Tipo = ORMField.BaseDadosFieldTipo.DATE)
    private TrackableField<Date> DataCadastro = new TrackableField<Date>(null);

    public Date getDataCadastro() {
        return DataCadastro.get();
    }

    public void setDataCadastro(Date value) {
        DataCadastro.set(value);
    }

    /**
     * Only stored here. desconto_flex_maximo further down is a separate figure with its own
     * default of 0f.
     */
    @ORMField(FieldName = "desconto_maximo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> DescontoMaximo = new TrackableField<Float>(0f);

    public Float getDescontoMaximo() {
        return DescontoMaximo.get();
    }

    public void setDescontoMaximo(Float value) {
        DescontoMaximo.set(value);
    }

    @ORMField(FieldName = "peso_bruto", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> PesoBruto = new TrackableField<Float>(0f);

    public Float getPesoBruto() {
        return PesoBruto.get();
    }

    public void setPesoBruto(Float value) {
        PesoBruto.set(value);
    }

    @ORMField(FieldName = "peso_liquido", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> PesoLiquido = new TrackableField<Float>(0f);

    /**
     * Returns the TrackableField itself rather than its Float value, unlike the other getters, so
     * callers read the weight by calling get() on the result.
     */
    public TrackableField<Float> getPesoLiquido() {
        return PesoLiquido;
    }

    public void setPesoLiquido(Float value) {
        PesoLiquido.set(value);
    }

    /**
     * Four cost figures are kept side by side (custo, custo_medio, custo_dolar, custo_ultimo),
     * each defaulting to 0f, and none is derived from another here.
     */
    @ORMField(FieldName = "custo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Custo = new TrackableField<Float>(0f);

    public Float getCusto() {
        return Custo.get();
    }

    public void setCusto(Float value) {
        Custo.set(value);
    }

    @ORMField(FieldName = "custo_medio", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> CustoMedio = new TrackableField<Float>(0f);

    public Float getCustoMedio() {
        return CustoMedio.get();
    }

    public void setCustoMedio(Float value) {
        CustoMedio.set(value);
    }

    @ORMField(FieldName = "custo_dolar", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> CustoDolar = new TrackableField<Float>(0f);

    public Float getCustoDolar() {
        return CustoDolar.get();
    }

    public void setCustoDolar(Float value) {
        CustoDolar.set(value);
    }

    @ORMField(FieldName = "cubagem", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Cubagem = new TrackableField<Float>(0f);

    public Float getCubagem() {
        return Cubagem.get();
    }

    public void setCubagem(Float value) {
        Cubagem.set(value);
    }

    @ORMField(FieldName = "custo_ultimo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> CustoUltimo = new TrackableField<Float>(0f);

    public Float getCustoUltimo() {
        return CustoUltimo.get();
    }

    public void setCustoUltimo(Float value) {
        CustoUltimo.set(value);
    }

    /**
     * The boolean columns use the SIMNAO_BOLLEAN type and start false.
     */
    @ORMField(FieldName = "utiliza_balanca_peso", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> UtilizaBalancaPeso = new TrackableField<Boolean>(false);

    public Boolean getUtilizaBalancaPeso() {
        return UtilizaBalancaPeso.get();
    }

    public void setUtilizaBalancaPeso(Boolean value) {
        UtilizaBalancaPeso.set(value);
    }

    @ORMField(FieldName = "site_utiliza", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> SiteUtiliza = new TrackableField<Boolean>(false);

    public Boolean getSiteUtiliza() {
        return SiteUtiliza.get();
    }

    public void setSiteUtiliza(Boolean value) {
        SiteUtiliza.set(value);
    }

    /**
     * Defaults to MULTIPLICACAO. The integer accessors convert through ordinal and values(), so 1
     * selects DIVISAO and any value other than 0 or 1 throws.
     */
    @ORMField(FieldName = "fator_conversao_tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TipoFatorConversao> FatorConversaoTipo = new TrackableField<TipoFatorConversao>(TipoFatorConversao.MULTIPLICACAO);

    public Integer getFatorConversaoTipoInteger() {
        return FatorConversaoTipo.get().ordinal();
    }

    public void setFatorConversaoTipoInteger(Integer value) {
        FatorConversaoTipo.set(TipoFatorConversao.values()[value]);
    }

    /**
     * The stored factor from fator_conversao, returned as is. No multiplication or division by
     * FatorConversaoTipo is applied in this class.
     */
    @ORMField(FieldName = "fator_conversao", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> FatorConvesaoSemCalculo = new TrackableField<Float>(0f);

    public Float getFatorConvesaoSemCalculo() {
        return FatorConvesaoSemCalculo.get();
    }

    public void setFatorConvesaoSemCalculo(Float value) {
        FatorConvesaoSemCalculo.set(value);
    }

    /**
     * The sale limits default to 0f. This class neither enforces them nor compares the minimum
     * with the maximum.
     */
    @ORMField(FieldName = "valor_minimo_venda", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> ValorMinimoVenda = new TrackableField<Float>(0f);

    public Float getValorMinimoVenda() {
        return ValorMinimoVenda.get();
    }

    public void setValorMinimoVenda(Float value) {
        ValorMinimoVenda.set(value);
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

    @ORMField(FieldName = "desconto_flex_maximo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> DescontoFlexMaximo = new TrackableField<Float>(0f);

    public Float getDescontoFlexMaximo() {
        return DescontoFlexMaximo.get();
    }

    public void setDescontoFlexMaximo(Float value) {
        DescontoFlexMaximo.set(value);
    }

    /**
     * Starts as an empty list. The setter replaces the reference with the caller's list, which may
     * be null.
     */
    private ArrayList<ProdutoCodigoBarra> mProdutoCodigoBarras = new ArrayList<ProdutoCodigoBarra>();

    public void setProdutoCodigoBarras(ArrayList<ProdutoCodigoBarra> codigoBarras) {
        mProdutoCodigoBarras = codigoBarras;
    }

    /**
     * Returns the barcode of the first entry, or null when the list is null or empty. With entries
     * A and B, it returns the barcode of A.
     */
    public String getFirstProdutoCodigoBarras() {
        if ((mProdutoCodigoBarras == null) || mProdutoCodigoBarras.isEmpty())
            return null;
        else
            return mProdutoCodigoBarras.get(0).getCodigoBarra();
    }

    /**
     * Starts null rather than empty, so getProdutoImagens can return null until images are set.
     */
    private ArrayList<ProdutoImagem> mProdutoImagens = null;

    public ArrayList<ProdutoImagem> getProdutoImagens() {
        return mProdutoImagens;
    }

    public void setProdutoImagens(ArrayList<ProdutoImagem> imagens) {
        mProdutoImagens = imagens;
    }

    /**
     * Indexes the list directly. It throws NullPointerException while no list is set and
     * IndexOutOfBoundsException for a bad index, so check getProdutoImagensCount first.
     */
    public ProdutoImagem getProdutoImagem(int index) {
        return mProdutoImagens.get(index);
    }

    /**
     * Returns 0 for a null list, which makes it the guard to check before calling
     * getProdutoImagem.
     */
    public int getProdutoImagensCount() {
        return (mProdutoImagens == null) ? 0 : mProdutoImagens.size();
    }
}
