/*
 * Holds one discount rule stored in the pedido_desconto table, with each column declared as an
 * annotated TrackableField that the ORM maps by FieldName and Tipo. Most accessors read or write
 * the wrapped value directly. References to other records are kept as lookup objects that load
 * themselves by id, never as raw ids. Each "Integer" getter turns an empty reference (id 0) into
 * null. Each "Integer" setter loads the referenced record into the existing object and rejects a
 * missing record, and some setters also reject an inactive one; while the record's state is
 * LOADING those errors are swallowed so stored data can still be read back.
 */
package melbeTec.config.promocao;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.geral.CadastroLoockup;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.model.produto.TabelaPreco;

import java.sql.Time;
import java.util.Date;

@ORMTable(TableName = "pedido_desconto")
public class PedidoDesconto extends BaseCadastro {

    /**
     * Record status. getStatusInteger and setStatusInteger convert by ordinal, so the order of the
     * constants is part of the contract: Ativo is 0 and Inativo is 1. Reordering them or inserting
     * a constant in between would change which status an integer means.
     */
    public enum PedidoDescontoStatus {
        Ativo("Ativo"),
        Inativo("Inativo");
        private String mValue;

        PedidoDescontoStatus(String value) {
            this.mValue = value;
        }

        /**
         * Returns the label passed to the constructor rather than the constant name, so string
         * conversions show "Ativo" or "Inativo".
         */
        @Override
        public String toString() {
            return mValue;
        }
    }

    /**
     * Primary key; it starts at 0 until a value is loaded or assigned.
     */
    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * A new record starts as Ativo.
     */
    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    TrackableField<PedidoDescontoStatus> Status = new TrackableField<PedidoDescontoStatus>(PedidoDescontoStatus.Ativo);

    /**
     * A new record starts with the AcimaXDesconto rule type; the other type-specific fields below
     * stay at their defaults unless set.
     */
    @ORMField(FieldName = "tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    TrackableField<ParametrosTipos.PedidoDescontoTipo> Tipo = new TrackableField<ParametrosTipos.PedidoDescontoTipo>(ParametrosTipos.PedidoDescontoTipo.AcimaXDescontoY);

    /**
     * The lookup is created eagerly, so getEmpresa returns an object, not null, unless null is set
     * explicitly. An id of 0 on that object is how "no company" is represented.
     */
    @ORMField(FieldName = "fk_empresa", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<CadastroLoockup> Empresa = new TrackableField(new CadastroLoockup());

    /**
     * Each price-table reference gets its own TabelaPreco instance. The Integer setters load data
     * into that instance in place through LoadDB, rather than replacing it, so any object obtained
     * earlier from the getter sees the new data.
     */
    @ORMField(FieldName = "trtb_fk_tabela_origem", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<TabelaPreco> TrocaTabelaTabelaPrecoOrigem = new TrackableField<TabelaPreco>(new TabelaPreco());

    @ORMField(FieldName = "trtb_fk_tabela_destino", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<TabelaPreco> TrocaTabelaTabelaPrecoDestino = new TrackableField<TabelaPreco>(new TabelaPreco());

    @ORMField(FieldName = "fk_tabela_preco_desconto", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<TabelaPreco> TabelaPrecoDesconto = new TrackableField<TabelaPreco>(new TabelaPreco());

    @ORMField(FieldName = "fk_tabela_preco_variedade", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<TabelaPreco> TabelaPrecoVariedade = new TrackableField<TabelaPreco>(new TabelaPreco());

    @ORMField(FieldName = "fk_tabela_origem_variedade", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<TabelaPreco> TabelaOrigemVariedade = new TrackableField<TabelaPreco>(new TabelaPreco());

    @ORMField(FieldName = "fk_tabela_orgm_xvalor", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<TabelaPreco> TrocaTabelaXValorOrigem = new TrackableField<TabelaPreco>(new TabelaPreco());

    @ORMField(FieldName = "fk_tabela_dstn_xvalor", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<TabelaPreco> TrocaTabelaXValorDestino = new TrackableField<TabelaPreco>(new TabelaPreco());

    /**
     * Product reference; setProdutoInteger fills it through CarregarProduto rather than LoadDB.
     */
    @ORMField(FieldName = "fk_produto", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<ProdutoLoockup> Produto = new TrackableField(new ProdutoLoockup());

    /**
     * Dates default to null and are not checked against each other in this class.
     */
    @ORMField(FieldName = "data_inicio", Tipo = ORMField.BaseDadosFieldTipo.DATE)
    protected TrackableField<Date> DataInicio = new TrackableField(null);

    @ORMField(FieldName = "data_final", Tipo = ORMField.BaseDadosFieldTipo.DATE)
    protected TrackableField<Date> DataFinal = new TrackableField(null);

    /**
     * The integer quantities default to null, not 0, so their getters can return null and callers
     * that unbox the value must check for it first.
     */
    @ORMField(FieldName = "levex_quant_leve", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Integer> LeveXQuantLeve = new TrackableField(null);

    @ORMField(FieldName = "levex_quant_pague", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Integer> LeveXQuantPague = new TrackableField(null);

    @ORMField(FieldName = "acimax_quantidade", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Integer> AcimaXQuantidade = new TrackableField(null);

    @ORMField(FieldName = "quantidade_variedade", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    protected TrackableField<Integer> QuantidadeVariedade = new TrackableField(null);

    /**
     * The float amounts default to 0f, so their getters return a value even on a new record.
     */
    @ORMField(FieldName = "acimax_desconto", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> AcimaXDesconto = new TrackableField<Float>(0f);

    @ORMField(FieldName = "trtb_quantidade", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> TrocaTabelaQuantidade = new TrackableField<Float>(0f);

    @ORMField(FieldName = "ecommerce_desconto", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> ECommerceDesconto = new TrackableField<Float>(0f);

    @ORMField(FieldName = "produto_desconto", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> ProdutoDesconto = new TrackableField<Float>(0f);

    @ORMField(FieldName = "valor_xvalor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    protected TrackableField<Float> ValorXValor = new TrackableField<Float>(0f);

    /**
     * Start and end times default to null.
     */
    @ORMField(FieldName = "hora_inicial", Tipo = ORMField.BaseDadosFieldTipo.TIME)
    protected TrackableField<Time> HoraInicial = new TrackableField(null);

    @ORMField(FieldName = "hora_final", Tipo = ORMField.BaseDadosFieldTipo.TIME)
    protected TrackableField<Time> HoraFinal = new TrackableField(null);

    /**
     * The weekday flags and UtilizaSemanal default to false and are persisted with the
     * SIMNAO_BOLLEAN column type.
     */
    @ORMField(FieldName = "utiliza_semanal", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    protected TrackableField<Boolean> UtilizaSemanal = new TrackableField(false);

    @ORMField(FieldName = "chk_domingo", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    protected TrackableField<Boolean> UtilizaDomingo = new TrackableField(false);

    @ORMField(FieldName = "chk_segunda", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    protected TrackableField<Boolean> UtilizaSegunda = new TrackableField(false);

    @ORMField(FieldName = "chk_terca", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    protected TrackableField<Boolean> UtilizaTerca = new TrackableField(false);

    @ORMField(FieldName = "chk_quarta", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    protected TrackableField<Boolean> UtilizaQuarta = new TrackableField(false);

    @ORMField(FieldName = "chk_quinta", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    protected TrackableField<Boolean> UtilizaQuinta = new TrackableField(false);

    @ORMField(FieldName = "chk_sexta", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    protected TrackableField<Boolean> UtilizaSexta = new TrackableField(false);

    @ORMField(FieldName = "chk_sabado", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    protected TrackableField<Boolean> UtilizaSabado = new TrackableField(false);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer id) {
        Id.set(id);
    }

    public PedidoDescontoStatus getStatus() {
        return Status.get();
    }

    public void setStatus(PedidoDescontoStatus status) {
        Status.set(status);
    }

    /**
     * Returns the ordinal, for example 1 for Inativo. It throws NullPointerException if the status
     * was set to null.
     */
    public Integer getStatusInteger() {
        return Status.get().ordinal();
    }

    /**
     * Indexes values() directly: 0 gives Ativo and 1 gives Inativo. Any other number throws
     * ArrayIndexOutOfBoundsException, and a null id fails when unboxed.
     */
    public void setStatusInteger(Integer id) {
        Status.set(PedidoDescontoStatus.values()[id]);
    }

    public ParametrosTipos.PedidoDescontoTipo getTipo() {
        return Tipo.get();
    }

    /**
     * Uses the toString of ParametrosTipos.PedidoDescontoTipo, whatever that enum defines.
     */
    public String getTipoToString() {
        return Tipo.get().toString();
    }

    public Integer getTipoInteger() {
        return Tipo.get().ordinal();
    }

    public void setTipo(ParametrosTipos.PedidoDescontoTipo tipo) {
        Tipo.set(tipo);
    }

    /**
     * Maps an ordinal back to a PedidoDescontoTipo, with the same range and null rules as
     * setStatusInteger.
     */
    public void setTipoInteger(Integer id) {
        Tipo.set(ParametrosTipos.PedidoDescontoTipo.values()[id]);
    }

    public CadastroLoockup getEmpresa() {
        return Empresa.get();
    }

    /**
     * Maps the empty lookup (id 0) to null and returns any other id unchanged. For example, a new
     * record gives null, and a company loaded with id 3 gives 3.
     */
    public Integer getEmpresaInteger() {
        if (Empresa.get().getId() == 0) {
            return null;
        } else {
            return Empresa.get().getId();
        }
    }

    /**
     * Loads the company with this id into the existing lookup. Outside LOADING, it throws
     * empresa_nao_encontrada when LoadDB fails, or when the loaded company has chk_empresa false
     * or a status other than ATIVO. During LOADING, the status check is skipped and every
     * exception is dropped, so a stored rule whose company is now inactive still loads.
     */
    public void setEmpresaInteger(Integer id) throws Exception {
        try {
            if (!Empresa.get().LoadDB(id)) {
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
            if (!Empresa.get().getChk_empresa() || Empresa.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) {
                // Only outside LOADING is an inactive or non-company record rejected; during
                // loading it is left attached as read from the database.
                if(getState() != BaseCadastroState.LOADING) {
                    // Resets the lookup to id 0 before throwing, so a rejected company does not
                    // stay attached to the record after the error.
                    Empresa.get().LoadDB(0);
                    throw new ExceptionRes(R.string.empresa_nao_encontrada);
                }
            }
        } catch (Exception ex) {
            // Rethrows outside LOADING. During LOADING even a not-found error is ignored, and the
            // lookup is left in whatever state LoadDB left it.
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public TabelaPreco getTrocaTabelaTabelaPrecoOrigem() {
        return TrocaTabelaTabelaPrecoOrigem.get();
    }

    /**
     * Same zero-to-null mapping as getEmpresaInteger.
     */
    public Integer getTrocaTabelaTabelaPrecoOrigemInteger() {
        if (TrocaTabelaTabelaPrecoOrigem.get().getId() == 0) {
            return null;
        } else {
            return TrocaTabelaTabelaPrecoOrigem.get().getId();
        }
    }

    public void setTrocaTabelaTabelaPrecoOrigem(TabelaPreco tabelaPreco) {
        TrocaTabelaTabelaPrecoOrigem.set(tabelaPreco);
    }

    /**
     * Follows the same pattern as setEmpresaInteger, except that the only rejection after a
     * successful load is status INATIVO; any other price-table status is accepted. On rejection,
     * the table is reset with LoadDB(0) before throwing tabela_preco_nao_encontrada.
     */
    public void setTrocaTabelaTabelaPrecoOrigemInteger(Integer id) throws Exception {
        try {
            if (!TrocaTabelaTabelaPrecoOrigem.get().LoadDB(id)) {
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
            if (TrocaTabelaTabelaPrecoOrigem.get().getStatus() == TabelaPreco.TabelaPrecoStatus.INATIVO) {
                if(getState() != BaseCadastroState.LOADING) {
                    // Clears the origin table so a rejected inactive table is not kept.
                    TrocaTabelaTabelaPrecoOrigem.get().LoadDB(0);
                    throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
                }
            }
        } catch (Exception ex) {
            // Outside LOADING the error reaches the caller; during LOADING it is swallowed.
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public TabelaPreco getTrocaTabelaTabelaPrecoDestino() {
        return TrocaTabelaTabelaPrecoDestino.get();
    }

    /**
     * Returns null for the empty destination table (id 0), otherwise its id.
     */
    public Integer getTrocaTabelaTabelaPrecoDestinoInteger() {
        if (TrocaTabelaTabelaPrecoDestino.get().getId() == 0) {
            return null;
        } else {
            return TrocaTabelaTabelaPrecoDestino.get().getId();
        }
    }

    public TabelaPreco getTabelaPrecoDesconto() {
        return TabelaPrecoDesconto.get();
    }

    public void setTabelaPrecoDesconto(TabelaPreco tabelaPreco) {
        TabelaPrecoDesconto.set(tabelaPreco);
    }

    /**
     * Returns null for an empty discount table, otherwise its id.
     */
    public Integer getTabelaPrecoDescontoInteger() {
        if (TabelaPrecoDesconto.get().getId() == 0) {
            return null;
        } else {
            return TabelaPrecoDesconto.get().getId();
        }
    }

    /**
     * Takes a primitive int, so callers holding an Integer must unbox it and cannot pass null.
     * Otherwise it validates the same way as the origin-table setter: not found or INATIVO throws,
     * except during LOADING.
     */
    public void setTabelaPrecoDescontoInteger(int id) throws Exception {
        try {
            if (!TabelaPrecoDesconto.get().LoadDB(id)) {
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
            if (TabelaPrecoDesconto.get().getStatus() == TabelaPreco.TabelaPrecoStatus.INATIVO) {
                if(getState() != BaseCadastroState.LOADING) {
                    // Resets the discount table to id 0 so the inactive one is dropped before the
                    // error is raised.
                    TabelaPrecoDesconto.get().LoadDB(0);
                    throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
                }
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    /**
     * Destination-table counterpart of setTrocaTabelaTabelaPrecoOrigemInteger. It also takes a
     * primitive int and follows the same LOADING rule.
     */
    public void setTrocaTabelaTabelaPrecoDestinoInteger(int id) throws Exception {
        try {
            if (!TrocaTabelaTabelaPrecoDestino.get().LoadDB(id)) {
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
            if (TrocaTabelaTabelaPrecoDestino.get().getStatus() == TabelaPreco.TabelaPrecoStatus.INATIVO) {
                if(getState() != BaseCadastroState.LOADING) {
                    TrocaTabelaTabelaPrecoDestino.get().LoadDB(0);
                    throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
                }
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    /**
     * Returns null when no product is loaded (id 0).
     */
    public Integer getProdutoInteger() {
        if (Produto.get().getId() == 0) {
            return null;
        } else {
            return Produto.get().getId();
        }
    }

    /**
     * An id of 0 is ignored entirely: it does not clear a product that is already set. The id must
     * not be null, because equals is called on it before the try block, so a null fails even
     * during LOADING. Unlike the other reference setters, there is no active or status check here.
     */
    public void setProdutoInteger(Integer id) throws Exception {
        if (!id.equals(0)) {
            try {
                // Skips the database call when the same product is already loaded. For example,
                // with product 5 loaded, setting 5 does nothing, while setting 7 calls
                // CarregarProduto(7, ...). An empty product yields null here, which always
                // triggers a load.
                if (getProdutoInteger() == null || !getProdutoInteger().equals(id)) {
                    // Passes this record's own state into CarregarProduto; a false return is
                    // treated as "product not found".
                    if (!Produto.get().CarregarProduto(id, null, null, null, null, getState())) {
                        throw new ExceptionRes(R.string.produto_nao_encontrado);
                    }
                }
            } catch (Exception ex) {
                // During LOADING a failed product load is swallowed, and the previous lookup
                // contents stay as CarregarProduto left them.
                if (getState() != BaseCadastroState.LOADING) {
                    throw ex;
                }
            }
        }
    }

    public void setProduto(ProdutoLoockup produto) {
        Produto.set(produto);
    }

    public Date getDataInicio() {
        return DataInicio.get();
    }

    public void setDataInicio(Date data) {
        DataInicio.set(data);
    }

    public Date getDataFinal() {
        return DataFinal.get();
    }

    public void setDataFinal(Date data) {
        DataFinal.set(data);
    }

    public Integer getLeveXQuantLeve() {
        return LeveXQuantLeve.get();
    }

    public void setLeveXQuantLeve(Integer quantidade) {
        LeveXQuantLeve.set(quantidade);
    }

    public Integer getLeveXQuantPague() {
        return LeveXQuantPague.get();
    }

    public void setLeveXQuantPague(Integer quantidade) {
        LeveXQuantPague.set(quantidade);
    }

    public Integer getAcimaXQuantidade() {
        return AcimaXQuantidade.get();
    }

    public void setAcimaXQuantidade(Integer quantidade) {
        AcimaXQuantidade.set(quantidade);
    }

    public Float getAcimaXDesconto() {
        return AcimaXDesconto.get();
    }

    public void setAcimaXDesconto(Float desconto) {
        AcimaXDesconto.set(desconto);
    }

    public Float getTrocaTabelaQuantidade() {
        return TrocaTabelaQuantidade.get();
    }

    public void setTrocaTabelaQuantidade(Float quantidade) {
        TrocaTabelaQuantidade.set(quantidade);
    }

    public Float getECommerceDesconto() {
        return ECommerceDesconto.get();
    }

    public void setECommerceDesconto(Float desconto) {
        ECommerceDesconto.set(desconto);
    }

    public Float getProdutoDesconto() {
        return ProdutoDesconto.get();
    }

    public void setProdutoDesconto(Float desconto) {
        ProdutoDesconto.set(desconto);
    }

    public Float getValorXValor() {
        return ValorXValor.get();
    }

    public void setValorXValor(Float valor) {
        ValorXValor.set(valor);
    }

    public Time getHoraInicial() {
        return HoraInicial.get();
    }

    public void setHoraInicial(Time hora) {
        HoraInicial.set(hora);
    }

    public Time getHoraFinal() {
        return HoraFinal.get();
    }

    public void setHoraFinal(Time hora) {
        HoraFinal.set(hora);
    }


    public Boolean getUtilizaSemanal() {
        return UtilizaSemanal.get();
    }

    public void setUtilizaSemanal(Boolean utiliza) {
        UtilizaSemanal.set(utiliza);
    }

    public Boolean getUtilizaDomingo() {
        return UtilizaDomingo.get();
    }

    public void setUtilizaDomingo(Boolean utiliza) {
        UtilizaDomingo.set(utiliza);
    }

    public Boolean getUtilizaSegunda() {
        return UtilizaSegunda.get();
    }

    public void setUtilizaSegunda(Boolean utiliza) {
        UtilizaSegunda.set(utiliza);
    }

    public Boolean getUtilizaTerca() {
        return UtilizaTerca.get();
    }

    public void setUtilizaTerca(Boolean utiliza) {
        UtilizaTerca.set(utiliza);
    }

    public Boolean getUtilizaQuarta() {
        return UtilizaQuarta.get();
    }

    public void setUtilizaQuarta(Boolean utiliza) {
        UtilizaQuarta.set(utiliza);
    }

    public Boolean getUtilizaQuinta() {
        return UtilizaQuinta.get();
    }

    public void setUtilizaQuinta(Boolean utiliza) {
        UtilizaQuinta.set(utiliza);
    }

    public Boolean getUtilizaSexta() {
        return UtilizaSexta.get();
    }

    public void setUtilizaSexta(Boolean utiliza) {
        UtilizaSexta.set(utiliza);
    }

    public Boolean getUtilizaSabado() {
        return UtilizaSabado.get();
    }

    public void setUtilizaSabado(Boolean utiliza) {
        UtilizaSabado.set(utiliza);
    }

    /**
     * Returns the variety table's id, or null when it is the empty id 0.
     */
    public Integer getTabelaPrecoVariedadeInteger() {
        if (TabelaPrecoVariedade.get().getId() != 0) {
            return TabelaPrecoVariedade.get().getId();
        } else {
            return null;
        }
    }

    public void setTabelaPrecoVariedade(TabelaPreco tabelaPreco) {
        TabelaPrecoVariedade.set(tabelaPreco);
    }

    /**
     * Validates the variety price table: not found, or INATIVO outside LOADING, throws
     * tabela_preco_nao_encontrada. An inactive table is reset to id 0 first.
     */
    public void setTabelaPrecoVariedadeInteger(Integer id) throws Exception {
        try {
            if (!TabelaPrecoVariedade.get().LoadDB(id)) {
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
            if (TabelaPrecoVariedade.get().getStatus() == TabelaPreco.TabelaPrecoStatus.INATIVO) {
                if(getState() != BaseCadastroState.LOADING) {
                    TabelaPrecoVariedade.get().LoadDB(0);
                    throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
                }
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public TabelaPreco getTabelaOrigemVariedade() {
        return TabelaOrigemVariedade.get();
    }

    /**
     * Zero-to-null mapping for the variety origin table.
     */
    public Integer getTabelaOrigemVariedadeInteger() {
        if (TabelaOrigemVariedade.get().getId() != 0) {
            return TabelaOrigemVariedade.get().getId();
        } else {
            return null;
        }
    }

    public void setTabelaOrigemVariedade(TabelaPreco tabelaPreco) {
        TabelaOrigemVariedade.set(tabelaPreco);
    }

    /**
     * Validates the variety origin table with the same rules: a missing table or an INATIVO one
     * outside LOADING throws, and all errors are ignored during LOADING.
     */
    public void setTabelaOrigemVariedadeInteger(Integer id) throws Exception {
        try {
            if (!TabelaOrigemVariedade.get().LoadDB(id)) {
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
            if (TabelaOrigemVariedade.get().getStatus() == TabelaPreco.TabelaPrecoStatus.INATIVO) {
                if(getState() != BaseCadastroState.LOADING) {
                    TabelaOrigemVariedade.get().LoadDB(0);
                    throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
                }
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    /**
     * Despite the Integer suffix, this returns the raw field, which is null by default; no
     * zero-to-null conversion is applied.
     */
    public Integer getQuantidadeVariedadeInteger() {
        return QuantidadeVariedade.get();
    }

    public void setQuantidadeVariedade(Integer quantidade) {
        QuantidadeVariedade.set(quantidade);
    }

    public TabelaPreco getTrocaTabelaXValorOrigem() {
        return TrocaTabelaXValorOrigem.get();
    }

    /**
     * Zero-to-null mapping for the origin table of the value-exchange rule.
     */
    public Integer getTrocaTabelaXValorOrigemInteger() {
        if (TrocaTabelaXValorOrigem.get().getId() != 0) {
            return TrocaTabelaXValorOrigem.get().getId();
        } else {
            return null;
        }
    }

    public void setTrocaTabelaXValorOrigem(TabelaPreco tabelaPreco) {
        TrocaTabelaXValorOrigem.set(tabelaPreco);
    }

    /**
     * Loads and validates the value-exchange origin table, rejecting missing or INATIVO tables
     * except while LOADING.
     */
    public void setTrocaTabelaXValorOrigemInteger(Integer id) throws Exception {
        try {
            if (!TrocaTabelaXValorOrigem.get().LoadDB(id)) {
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
            if (TrocaTabelaXValorOrigem.get().getStatus() == TabelaPreco.TabelaPrecoStatus.INATIVO) {
                if(getState() != BaseCadastroState.LOADING) {
                    TrocaTabelaXValorOrigem.get().LoadDB(0);
                    throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
                }
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public TabelaPreco getTrocaTabelaXValorDestino() {
        return TrocaTabelaXValorDestino.get();
    }

    /**
     * Zero-to-null mapping for the destination table of the value-exchange rule.
     */
    public Integer getTrocaTabelaXValorDestinoInteger() {
        if (TrocaTabelaXValorDestino.get().getId() != 0) {
            return TrocaTabelaXValorDestino.get().getId();
        } else {
            return null;
        }
    }

    public void setTrocaTabelaXValorDestino(TabelaPreco tabelaPreco) {
        TrocaTabelaXValorDestino.set(tabelaPreco);
    }

    /**
     * Loads and validates the value-exchange destination table. An inactive table is reset to id 0
     * before the error, and nothing is thrown while the record is LOADING.
     */
    public void setTrocaTabelaXValorDestinoInteger(Integer id) throws Exception {
        try {
            if (!TrocaTabelaXValorDestino.get().LoadDB(id)) {
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
            if (TrocaTabelaXValorDestino.get().getStatus() == TabelaPreco.TabelaPrecoStatus.INATIVO) {
                if(getState() != BaseCadastroState.LOADING) {
                    TrocaTabelaXValorDestino.get().LoadDB(0);
                    throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
                }
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

}
