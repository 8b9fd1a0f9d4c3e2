/*
 * Maps a row of the cadastro table: a person or company flagged as customer, supplier, seller and
 * so on, with its billing, collection and delivery addresses and a read-only list of negativation
 * records. Foreign keys are held as lookup objects. Each set...Integer setter loads the referenced
 * row and, outside the LOADING state, rejects records that are inactive or of the wrong type by
 * resetting the lookup and throwing. LoadDB and SetDefault refill the addresses and negativations,
 * and Save writes the main row and its addresses in one transaction. Two listeners report CPF/CNPJ
 * and person-type changes made in the BROWSING state.
 */
package melbeTec.model.geral;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.basedados.br.sistema.BaseCadastroUtil;
import futura.android.util.br.Formatadores;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.pedido.FaturaPrazo;
import melbeTec.model.produto.TabelaPreco;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@ORMTable(TableName = "cadastro")
public class Cadastro extends BaseCadastro {

    /**
     * Called by setCnpj_cpf when a non-blank number that differs from the previous one is set in
     * the BROWSING state.
     */
    public interface OnChangeCpfCnpj {
        void onChange();
    }

    /**
     * Called by setFisica_juridicaTipo when the person type actually changes in the BROWSING
     * state.
     */
    public interface OnChangeFisicaJuridica {
        void onChange();
    }

    private OnChangeCpfCnpj mOnChangeCpfCnpj;
    private OnChangeFisicaJuridica mOnChangeFisicaJuridica;

    /**
     * The billing and collection addresses are single objects reused across loads. CarregaEndereco
     * refills them in place, so references returned by the getters keep pointing at the current
     * data.
     */
    private final CadastroEndereco EnderecoFatura = new CadastroEndereco();
    private final CadastroEndereco EnderecoCobranca = new CadastroEndereco();
    /**
     * Delivery addresses in display order. A position in this list is the _id used in
     * EnderecoEntregaListItens.
     */
    private final ArrayList<CadastroEndereco> EnderecoEntregaItens = new ArrayList<CadastroEndereco>();
    /**
     * Removed addresses that already had a database id. Save deletes them and then empties this
     * list; CarregaDetalhes discards it.
     */
    private final ArrayList<CadastroEndereco> EnderecoEntregaItensDeletado = new ArrayList<CadastroEndereco>();
    /**
     * Row maps built from EnderecoEntregaItens. Each rebuild replaces the whole list instead of
     * editing it.
     */
    private TrackableField<ArrayList<HashMap<String, String>>> EnderecoEntregaListItens = new TrackableField<ArrayList<HashMap<String, String>>>(new ArrayList<HashMap<String, String>>());
    /**
     * Negativation rows, newest first, built only when the details are loaded.
     */
    private TrackableField<ArrayList<HashMap<String, String>>> NegativacaoListItens = new TrackableField<ArrayList<HashMap<String, String>>>(new ArrayList<HashMap<String, String>>());

    /**
     * An id of 0 means a record not yet saved; for such a record CarregaDetalhes reads no child
     * rows.
     */
    @ORMField(PrimaryKey = true, FieldName = "_id", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "contato_id", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> ContatoId = new TrackableField<Integer>(0);

    /**
     * Each foreign key holds a lookup object instead of a number. An id of 0 inside it means no
     * reference, and the Integer getters turn that into null.
     */
    @ORMField(FieldName = "fk_vendedor", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<CadastroLoockup> Vendedor = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    @ORMField(FieldName = "fk_representante", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<CadastroLoockup> Representante = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    @ORMField(FieldName = "fk_tabela_preco", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<TabelaPreco> TabelaPreco_2 = new TrackableField<TabelaPreco>(new TabelaPreco());

    @ORMField(FieldName = "fk_empresa", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<CadastroLoockup> Empresa = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    @ORMField(FieldName = "fk_transportadora", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<CadastroLoockup> Transportadora = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    @ORMField(FieldName = "fk_regiao", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Regiao> Regiao = new TrackableField<Regiao>(new Regiao());

    @ORMField(FieldName = "fk_fatura_prazo", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<FaturaPrazo> FaturaPrazo_2 = new TrackableField<FaturaPrazo>(new FaturaPrazo());

    @ORMField(FieldName = "chk_contabilidade", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Chk_contabilidade = new TrackableField<Boolean>(false);

    @ORMField(FieldName = "chk_cliente", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Chk_cliente = new TrackableField<Boolean>(false);

    @ORMField(FieldName = "chk_funcionario", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Chk_funcionario = new TrackableField<Boolean>(false);

    @ORMField(FieldName = "chk_fornecedor", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Chk_fornecedor = new TrackableField<Boolean>(false);

    @ORMField(FieldName = "chk_transportadora", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Chk_transportadora = new TrackableField<Boolean>(false);

    @ORMField(FieldName = "chk_empresa", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Chk_empresa = new TrackableField<Boolean>(false);

    @ORMField(FieldName = "chk_vendedor", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Chk_vendedor = new TrackableField<Boolean>(false);

    @ORMField(FieldName = "chk_ecommerce", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Chk_ecommerce = new TrackableField<Boolean>(false);

    /**
     * Stored by ordinal, like the other ENUM fields. SetDefault sets ATIVO again explicitly.
     */
    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposCadastro.CadastroStatus> Status = new TrackableField<TiposCadastro.CadastroStatus>(TiposCadastro.CadastroStatus.ATIVO);

    /**
     * Starts as APROVADO; SetDefault switches it to PRE_CADASTRO when customer approval is turned
     * on.
     */
    @ORMField(FieldName = "status_aprovacao", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposCadastro.CadastroStatusAprovacao> StatusAprovacao = new TrackableField<TiposCadastro.CadastroStatusAprovacao>(TiposCadastro.CadastroStatusAprovacao.APROVADO);

    /**
     * Kept in the column as a one-character string, converted through getSerializedValue and
     * fromString.
     */
    @ORMField(FieldName = "fisica_juridica", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 1)
    private TrackableField<TiposCadastro.CadastroFisicoJuridico> Fisica_juridica = new TrackableField<TiposCadastro.CadastroFisicoJuridico>(TiposCadastro.CadastroFisicoJuridico.JURIDICO);

    /**
     * Has no default, so null means not informed. Its stored integer comes from
     * getSerializedValue, not from the ordinal.
     */
    @ORMField(FieldName = "contribuinte_icms", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<TiposCadastro.CadastroContribuinteIcms> Contribuinte_icms = new TrackableField<TiposCadastro.CadastroContribuinteIcms>(null);

    @ORMField(FieldName = "regime_apuracao_icms", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposCadastro.CadastroRegimeTributacao> Regime_apuracao_icms = new TrackableField<TiposCadastro.CadastroRegimeTributacao>(TiposCadastro.CadastroRegimeTributacao.SIMPLES_NACIONAL);

    @ORMField(FieldName = "cnpj_cpf", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 18)
    private TrackableField<String> Cnpj_cpf = new TrackableField<String>(null);

    @ORMField(FieldName = "inscricao_rg", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 20)
    private TrackableField<String> Inscricao_rg = new TrackableField<String>(null);

    @ORMField(FieldName = "inscricao_municipal", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 15)
    private TrackableField<String> Inscricao_municipal = new TrackableField<String>(null);

    @ORMField(FieldName = "inscricao_suframa", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 15)
    private TrackableField<String> Inscricao_suframa = new TrackableField<String>(null);

    @ORMField(FieldName = "fantasia", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Fantasia = new TrackableField<String>(null);

    @ORMField(FieldName = "razao_social", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Razao_social = new TrackableField<String>(null);

    @ORMField(FieldName = "e_mail", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 50)
    private TrackableField<String> E_mail = new TrackableField<String>(null);

    @ORMField(FieldName = "e_mail_alternativo", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 50)
    private TrackableField<String> E_mail_alternativo = new TrackableField<String>(null);

    @ORMField(FieldName = "observacao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 300)
    private TrackableField<String> Observacao = new TrackableField<String>(null);

    @ORMField(FieldName = "observacao_aprovacao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 300)
    private TrackableField<String> Observacao_aprovacao = new TrackableField<String>(null);

    @ORMField(FieldName = "data_hora_aprovacao", Tipo = ORMField.BaseDadosFieldTipo.DATETIME)
    private TrackableField<Date> Data_hora_aprovacao = new TrackableField<Date>(null);

    @ORMField(FieldName = "fk_usuario_aprovacao", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Usuario> Usuario_aprovacao = new TrackableField<Usuario>(new Usuario());

    @ORMField(FieldName = "fk_usuario", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Usuario> Usuario = new TrackableField<Usuario>(new Usuario());

    @ORMField(FieldName = "site", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 150)
    private TrackableField<String> Site = new TrackableField<String>(null);

    @ORMField(FieldName = "tipo_vendedor", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposCadastro.CadastroTipoVendedor> Tipo_vendedor = new TrackableField<TiposCadastro.CadastroTipoVendedor>(TiposCadastro.CadastroTipoVendedor.INTERNO);

    @ORMField(FieldName = "frete_por_conta", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Frete_por_conta = new TrackableField<Integer>(0);

    @ORMField(FieldName = "tipo_cobranca", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Tipo_cobranca = new TrackableField<Integer>(0);

    @ORMField(FieldName = "limite_venda_valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Limite_venda_valor = new TrackableField<Float>(0f);

    /**
     * The per-customer cap that ValidaDesconto reads directly from this column under the CLIENTE
     * rule; 0 means no cap.
     */
    @ORMField(FieldName = "limite_desconto_percentual", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Limite_desconto_percentual = new TrackableField<Float>(0f);

    @ORMField(FieldName = "pedido_desconto", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Pedido_desconto = new TrackableField<Float>(0f);

    @ORMField(FieldName = "data_cadastro", Tipo = ORMField.BaseDadosFieldTipo.DATETIME)
    private TrackableField<Date> Data_cadastro = new TrackableField<Date>(null);

    /**
     * Flagged to the ORM as the integration code column.
     */
    @ORMField(CodigoIntegracao = true, FieldName = "codigo_integracao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Codigo_Integracao = new TrackableField<String>(null);

    @ORMField(FieldName = "desconto_flex_maximo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> DescontoFlexMaximo = new TrackableField<Float>(0f);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer Id) {
        this.Id.set(Id);
    }

    public Integer getContatoId() {
        return ContatoId.get();
    }

    public void setContatoId(Integer ContatoId) {
        this.ContatoId.set(ContatoId);
    }

    /**
     * Returns null rather than 0 when no seller is linked, so the value can be written back
     * through setVendedorInteger.
     */
    public Integer getVendedorInteger() {
        if ((Vendedor.get() == null) || (Vendedor.get().getId() == 0))
            return null;
        return Vendedor.get().getId();
    }

    /**
     * Loads the referenced row into the existing lookup. Outside LOADING the record must be an
     * active, seller-flagged INTERNO seller; otherwise the lookup is emptied with LoadDB(0) and an
     * error is thrown. While LOADING every failure, including a missing row, is swallowed, so a
     * stored id never stops a record from loading. For example, setting an EXTERNO seller's id in
     * BROWSING throws vendedor_nao_encontrado and leaves the field empty.
     */
    public void setVendedorInteger(Integer value) throws Exception {
        try {
            if (!Vendedor.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
            if ((getState() != BaseCadastroState.LOADING) && (!Vendedor.get().getChk_vendedor() || (Vendedor.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) || (Vendedor.get().getTipo_vendedor() != TiposCadastro.CadastroTipoVendedor.INTERNO))) {
                Vendedor.get().LoadDB(0);
                throw new ExceptionRes(R.string.vendedor_nao_encontrado);
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getVendedorFantasia() {
        if ((Vendedor.get() == null) || (Vendedor.get().getId() == 0))
            return null;
        return Vendedor.get().getFantasia();
    }

    public Integer getRepresentanteInteger() {
        if ((Representante.get() == null) || (Representante.get().getId() == 0))
            return null;
        return Representante.get().getId();
    }

    /**
     * Follows the same pattern as the seller, but requires the EXTERNO seller type.
     */
    public void setRepresentanteInteger(Integer value) throws Exception {
        try {
            if (!Representante.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.representante_nao_encontrado);
            }
            if ((getState() != BaseCadastroState.LOADING) && (!Representante.get().getChk_vendedor() || (Representante.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO) || (Representante.get().getTipo_vendedor() != TiposCadastro.CadastroTipoVendedor.EXTERNO))) {
                Representante.get().LoadDB(0);
                throw new ExceptionRes(R.string.representante_nao_encontrado);
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getRepresentanteFantasia() {
        if ((Representante.get() == null) || (Representante.get().getId() == 0))
            return null;
        return Representante.get().getFantasia();
    }

    public Integer getTabelaPrecoInteger() {
        if ((TabelaPreco_2.get() == null) || (TabelaPreco_2.get().getId() == 0))
            return null;
        return TabelaPreco_2.get().getId();
    }

    /**
     * Outside LOADING only a price table with ATIVO status is accepted.
     */
    public void setTabelaPrecoInteger(Integer value) throws Exception {
        try {
            if (!TabelaPreco_2.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
            if ((getState() != BaseCadastroState.LOADING) && (TabelaPreco_2.get().getStatus() != TabelaPreco.TabelaPrecoStatus.ATIVO)) {
                TabelaPreco_2.get().LoadDB(0);
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getTabelaPrecoDescricao() {
        if ((TabelaPreco_2.get() == null) || (TabelaPreco_2.get().getId() == 0))
            return null;
        return TabelaPreco_2.get().getDescricao();
    }

    public Integer getEmpresaInteger() {
        if ((Empresa.get() == null) || (Empresa.get().getId() == 0))
            return null;
        return Empresa.get().getId();
    }

    /**
     * Outside LOADING the record must have the company flag and ATIVO status.
     */
    public void setEmpresaInteger(Integer value) throws Exception {
        try {
            if (!Empresa.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
            if ((getState() != BaseCadastroState.LOADING) && (!Empresa.get().getChk_empresa() || (Empresa.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO))) {
                Empresa.get().LoadDB(0);
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public Integer getTransportadoraInteger() {
        if ((Transportadora.get() == null) || (Transportadora.get().getId() == 0))
            return null;
        return Transportadora.get().getId();
    }

    /**
     * Outside LOADING the record must have the carrier flag and ATIVO status.
     */
    public void setTransportadoraInteger(Integer value) throws Exception {
        try {
            if (!Transportadora.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.transportadora_nao_encontrada);
            }
            if ((getState() != BaseCadastroState.LOADING) && (!Transportadora.get().getChk_transportadora() || (Transportadora.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO))) {
                Transportadora.get().LoadDB(0);
                throw new ExceptionRes(R.string.transportadora_nao_encontrada);
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getTransportadoraFantasia() {
        if ((Transportadora.get() == null) || (Transportadora.get().getId() == 0))
            return null;
        return Transportadora.get().getFantasia();
    }

    public Integer getRegiaoInteger() {
        if ((Regiao.get() == null) || (Regiao.get().getId() == 0))
            return null;
        return Regiao.get().getId();
    }

    /**
     * Checks only that the region exists; there is no status rule and the lookup is not reset.
     */
    public void setRegiaoInteger(Integer value) throws Exception {
        try {
            if (!Regiao.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.regiao_nao_encontrada);
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getRegiaoDescricao() {
        if ((Regiao.get() == null) || (Regiao.get().getId() == 0))
            return null;
        return Regiao.get().getDescricao();
    }

    public Integer getFaturaPrazoInteger() {
        if ((FaturaPrazo_2.get() == null) || (FaturaPrazo_2.get().getId() == 0))
            return null;
        return FaturaPrazo_2.get().getId();
    }

    /**
     * Rejects only an INATIVO payment term, so any other status is accepted.
     */
    public void setFaturaPrazoInteger(Integer value) throws Exception {
        try {
            if (!FaturaPrazo_2.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.tipo_pagamento_nao_encontrado);
            }
            if ((getState() != BaseCadastroState.LOADING) && (FaturaPrazo_2.get().getStatus() == FaturaPrazo.FaturaPrazoStatus.INATIVO)) {
                FaturaPrazo_2.get().LoadDB(0);
                throw new ExceptionRes(R.string.tipo_pagamento_nao_encontrado);
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getFaturaPrazoDescricao() {
        if ((FaturaPrazo_2.get() == null) || (FaturaPrazo_2.get().getId() == 0))
            return null;
        return FaturaPrazo_2.get().getDescricao();
    }

    public Boolean getChk_contabilidade() {
        return Chk_contabilidade.get();
    }

    public void setChk_contabilidade(Boolean Chk_contabilidade) {
        this.Chk_contabilidade.set(Chk_contabilidade);
    }

    public Boolean getChk_cliente() {
        return Chk_cliente.get();
    }

    public void setChk_cliente(Boolean Chk_cliente) {
        this.Chk_cliente.set(Chk_cliente);
    }

    public Boolean getChk_funcionario() {
        return Chk_funcionario.get();
    }

    public void setChk_funcionario(Boolean Chk_funcionario) {
        this.Chk_funcionario.set(Chk_funcionario);
    }

    public Boolean getChk_fornecedor() {
        return Chk_fornecedor.get();
    }

    public void setChk_fornecedor(Boolean Chk_fornecedor) {
        this.Chk_fornecedor.set(Chk_fornecedor);
    }

    public Boolean getChk_transportadora() {
        return Chk_transportadora.get();
    }

    public void setChk_transportadora(Boolean Chk_transportadora) {
        this.Chk_transportadora.set(Chk_transportadora);
    }

    public Boolean getChk_empresa() {
        return Chk_empresa.get();
    }

    public void setChk_empresa(Boolean Chk_empresa) {
        this.Chk_empresa.set(Chk_empresa);
    }

    public Boolean getChk_vendedor() {
        return Chk_vendedor.get();
    }

    public void setChk_vendedor(Boolean Chk_vendedor) {
        this.Chk_vendedor.set(Chk_vendedor);
    }

    public Boolean getChk_ecommerce() {
        return Chk_ecommerce.get();
    }

    public void setChk_ecommerce(Boolean Chk_ecommerce) {
        this.Chk_ecommerce.set(Chk_ecommerce);
    }

    /**
     * Stored by ordinal. Setting an index outside the enum's range throws
     * ArrayIndexOutOfBoundsException, and a null index throws when it is unboxed.
     */
    public Integer getStatusInteger() {
        return Status.get().ordinal();
    }

    public void setStatusInteger(Integer index) {
        Status.set(TiposCadastro.CadastroStatus.values()[index]);
    }

    public TiposCadastro.CadastroStatusAprovacao getStatusAprovacao() {
        return StatusAprovacao.get();
    }

    public Integer getStatusAprovacaoInteger() {
        return StatusAprovacao.get().ordinal();
    }

    public void setStatusAprovacaoInteger(Integer index) {
        StatusAprovacao.set(TiposCadastro.CadastroStatusAprovacao.values()[index]);
    }

    /**
     * Returns the one-character stored form; getFisica_juridicaTipo returns the enum itself.
     */
    public String getFisica_juridica() {
        return Fisica_juridica.get().getSerializedValue();
    }

    /**
     * Parses the stored form and runs the same change logic as setFisica_juridicaTipo.
     */
    public void setFisica_juridica(String value) {
        setFisica_juridicaTipo(TiposCadastro.CadastroFisicoJuridico.fromString(value));
    }

    public TiposCadastro.CadastroFisicoJuridico getFisica_juridicaTipo() {
        return Fisica_juridica.get();
    }

    /**
     * A null value becomes JURIDICO. The reaction happens only in BROWSING and only on a real
     * change: switching to FISICO forces NAO_CONTRIBUINTE for ICMS, and then the listener runs.
     * During LOADING, for example inside SetDefault, the value is set without any reaction.
     */
    public void setFisica_juridicaTipo(TiposCadastro.CadastroFisicoJuridico value) {
        TiposCadastro.CadastroFisicoJuridico anterior = Fisica_juridica.get();
        Fisica_juridica.set(value != null ? value : TiposCadastro.CadastroFisicoJuridico.JURIDICO);
        if ((getState() == BaseCadastroState.BROWSING) && (Fisica_juridica.get() != anterior)) {
            if (Fisica_juridica.get() == TiposCadastro.CadastroFisicoJuridico.FISICO) {
                Contribuinte_icms.set(TiposCadastro.CadastroContribuinteIcms.NAO_CONTRIBUINTE);
            }
            if (mOnChangeFisicaJuridica != null) {
                mOnChangeFisicaJuridica.onChange();
            }
        }
    }

    public Integer getFisica_juridicaInteger() {
        return Fisica_juridica.get().ordinal();
    }

    /**
     * Picks the constant by ordinal and runs the same change logic.
     */
    public void setFisica_juridicaInteger(Integer index) {
        setFisica_juridicaTipo(TiposCadastro.CadastroFisicoJuridico.values()[index]);
    }

    /**
     * Returns the serialized integer, or null when the field is unset; getContribuinte_icmsIndex
     * returns the ordinal instead.
     */
    public Integer getContribuinte_icmsInteger() {
        if (Contribuinte_icms.get() == null)
            return null;
        return Contribuinte_icms.get().getSerializedValue();
    }

    /**
     * Converts the stored integer through fromInt, which is a different numbering from the ordinal
     * used by the Index accessors.
     */
    public void setContribuinte_icmsInteger(Integer value) {
        Contribuinte_icms.set(TiposCadastro.CadastroContribuinteIcms.fromInt(value));
    }

    public Integer getContribuinte_icmsIndex() {
        if (Contribuinte_icms.get() == null)
            return null;
        return Contribuinte_icms.get().ordinal();
    }

    /**
     * A null or negative index clears the field. Otherwise the index selects by ordinal, so 1
     * means the second constant.
     */
    public void setContribuinte_icmsIndex(Integer index) {
        if ((index == null) || (index < 0))
            Contribuinte_icms.set(null);
        else
            Contribuinte_icms.set(TiposCadastro.CadastroContribuinteIcms.values()[index]);
    }

    public Integer getRegime_apuracao_icmsInteger() {
        return Regime_apuracao_icms.get().ordinal();
    }

    public void setRegime_apuracao_icmsInteger(Integer index) {
        Regime_apuracao_icms.set(TiposCadastro.CadastroRegimeTributacao.values()[index]);
    }

    public String getCnpj_cpf() {
        return Cnpj_cpf.get();
    }

    /**
     * The new value is stored first. The listener fires only in BROWSING, only for a non-blank
     * value and only if it differs from the previous one; clearing the field or typing the same
     * number again does not fire it.
     */
    public void setCnpj_cpf(String Cnpj_cpf) {
        String anterior = this.Cnpj_cpf.get();
        this.Cnpj_cpf.set(Cnpj_cpf);
        if ((mOnChangeCpfCnpj != null) && (getState() == BaseCadastroState.BROWSING)
                && (Cnpj_cpf != null) && !Cnpj_cpf.trim().isEmpty() && !Cnpj_cpf.equals(anterior)) {
            mOnChangeCpfCnpj.onChange();
        }
    }

    public String getInscricao_rg() {
        return Inscricao_rg.get();
    }

    public void setInscricao_rg(String Inscricao_rg) {
        this.Inscricao_rg.set(Inscricao_rg);
    }

    public String getInscricao_municipal() {
        return Inscricao_municipal.get();
    }

    public void setInscricao_municipal(String Inscricao_municipal) {
        this.Inscricao_municipal.set(Inscricao_municipal);
    }

    public String getInscricao_suframa() {
        return Inscricao_suframa.get();
    }

    public void setInscricao_suframa(String Inscricao_suframa) {
        this.Inscricao_suframa.set(Inscricao_suframa);
    }

    public String getFantasia() {
        return Fantasia.get();
    }

    public void setFantasia(String Fantasia) {
        this.Fantasia.set(Fantasia);
    }

    public String getRazao_social() {
        return Razao_social.get();
    }

    public void setRazao_social(String Razao_social) {
        this.Razao_social.set(Razao_social);
    }

    public String getE_mail() {
        return E_mail.get();
    }

    public void setE_mail(String E_mail) {
        this.E_mail.set(E_mail);
    }

    public String getE_mail_alternativo() {
        return E_mail_alternativo.get();
    }

    public void setE_mail_alternativo(String E_mail_alternativo) {
        this.E_mail_alternativo.set(E_mail_alternativo);
    }

    public String getObservacao() {
        return Observacao.get();
    }

    public void setObservacao(String Observacao) {
        this.Observacao.set(Observacao);
    }

    public String getObservacao_aprovacao() {
        return Observacao_aprovacao.get();
    }

    public void setObservacao_aprovacao(String Observacao_aprovacao) {
        this.Observacao_aprovacao.set(Observacao_aprovacao);
    }

    public Date getData_hora_aprovacao() {
        return Data_hora_aprovacao.get();
    }

    public void setData_hora_aprovacao(Date Data_hora_aprovacao) {
        this.Data_hora_aprovacao.set(Data_hora_aprovacao);
    }

    public Integer getUsuario_aprovacaoInteger() {
        if ((Usuario_aprovacao.get() == null) || (Usuario_aprovacao.get().getId() == 0))
            return null;
        return Usuario_aprovacao.get().getId();
    }

    /**
     * For the approval user, only existence is checked; there is no status rule.
     */
    public void setUsuario_aprovacaoInteger(Integer value) throws Exception {
        try {
            if (!Usuario_aprovacao.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.usuario_nao_encontrado);
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getUsuario_aprovacaoReprovacao() {
        if ((Usuario_aprovacao.get() == null) || (Usuario_aprovacao.get().getId() == 0))
            return null;
        return Usuario_aprovacao.get().getNome();
    }

    public Integer getUsuarioInteger() {
        if ((Usuario.get() == null) || (Usuario.get().getId() == 0))
            return null;
        return Usuario.get().getId();
    }

    /**
     * The creator user is checked only for existence, as with the approval user.
     */
    public void setUsuarioInteger(Integer value) throws Exception {
        try {
            if (!Usuario.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.usuario_nao_encontrado);
            }
        } catch (Exception ex) {
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getSite() {
        return Site.get();
    }

    public void setSite(String Site) {
        this.Site.set(Site);
    }

    public Integer getTipo_vendedorInteger() {
        return Tipo_vendedor.get().ordinal();
    }

    public void setTipo_vendedorInteger(Integer index) {
        Tipo_vendedor.set(TiposCadastro.CadastroTipoVendedor.values()[index]);
    }

    /**
     * Stored as a raw integer with no enum conversion, and the same holds for tipo_cobranca.
     */
    public Integer getFrete_por_contaInteger() {
        return Frete_por_conta.get();
    }

    public void setFrete_por_contaInteger(Integer value) {
        Frete_por_conta.set(value);
    }

    public Integer getTipo_cobrancaInteger() {
        return Tipo_cobranca.get();
    }

    public void setTipo_cobrancaInteger(Integer value) {
        Tipo_cobranca.set(value);
    }

    public Float getLimite_venda_valor() {
        return Limite_venda_valor.get();
    }

    public void setLimite_venda_valor(Float Limite_venda_valor) {
        this.Limite_venda_valor.set(Limite_venda_valor);
    }

    public Float getLimite_desconto_percentual() {
        return Limite_desconto_percentual.get();
    }

    public void setLimite_desconto_percentual(Float Limite_desconto_percentual) {
        this.Limite_desconto_percentual.set(Limite_desconto_percentual);
    }

    public Float getPedido_desconto() {
        return Pedido_desconto.get();
    }

    public void setPedido_desconto(Float Pedido_desconto) {
        this.Pedido_desconto.set(Pedido_desconto);
    }

    public Date getData_cadastro() {
        return Data_cadastro.get();
    }

    public void setData_cadastro(Date Data_cadastro) {
        this.Data_cadastro.set(Data_cadastro);
    }

    public String getCodigo_Integracao() {
        return Codigo_Integracao.get();
    }

    public void setCodigo_Integracao(String Codigo_Integracao) {
        this.Codigo_Integracao.set(Codigo_Integracao);
    }

    public Float getDescontoFlexMaximo() {
        return DescontoFlexMaximo.get();
    }

    public void setDescontoFlexMaximo(Float DescontoFlexMaximo) {
        this.DescontoFlexMaximo.set(DescontoFlexMaximo);
    }

    /**
     * Each listener slot holds one listener. A new call replaces the previous one, and null turns
     * it off.
     */
    public void setOnChange(OnChangeCpfCnpj pOnChange) {
        mOnChangeCpfCnpj = pOnChange;
    }

    public void setOnChangeFisicaJuridica(OnChangeFisicaJuridica pOnChange) {
        mOnChangeFisicaJuridica = pOnChange;
    }

    public CadastroEndereco getEnderecoFatura() {
        return EnderecoFatura;
    }

    public CadastroEndereco getEnderecoCobranca() {
        return EnderecoCobranca;
    }

    /**
     * Returns the live list. Changing it directly does not rebuild the display rows;
     * AddEnderecoEntrega and RemoveEnderecoEntrega do.
     */
    public ArrayList<CadastroEndereco> getEnderecoEntregaItens() {
        return EnderecoEntregaItens;
    }

    /**
     * Forces the type to ENTREGA before adding and then rebuilds the rows, so the new address
     * appears last and its _id is the next position.
     */
    public void AddEnderecoEntrega(CadastroEndereco pEndereco) {
        pEndereco.setTipo_endereco(CadastroEndereco.CadastroEnderecoTipo.ENTREGA);
        EnderecoEntregaItens.add(pEndereco);
        setEnderecoEntregaListItens();
    }

    /**
     * Only an address that was in the list and has a nonzero database id is queued for deletion.
     * An unsaved address with id 0 is simply dropped.
     */
    public void RemoveEnderecoEntrega(CadastroEndereco pEndereco) {
        if (EnderecoEntregaItens.remove(pEndereco) && (pEndereco.getId() != null) && (pEndereco.getId() != 0)) {
            EnderecoEntregaItensDeletado.add(pEndereco);
        }
        setEnderecoEntregaListItens();
    }

    /**
     * The _id is the position in the list, not the database id, so after a removal every later row
     * shifts down by one.
     */
    public void setEnderecoEntregaListItens() {
        ArrayList<HashMap<String, String>> lista = new ArrayList<HashMap<String, String>>(EnderecoEntregaItens.size());
        for (int i = 0; i < EnderecoEntregaItens.size(); i++) {
            CadastroEndereco endereco = EnderecoEntregaItens.get(i);
            HashMap<String, String> map = new HashMap<String, String>(5);
            map.put("_id", String.valueOf(i));
            map.put("descricao", endereco.getDescricao());
            map.put("endereco_completo", endereco.getEnderecoCompleto());
            map.put("bairro", endereco.getBairro());
            map.put("cidade", endereco.getCidade());
            lista.add(map);
        }
        EnderecoEntregaListItens.set(lista);
    }

    /**
     * Each rebuild puts a new list here, so a reference taken earlier shows old rows.
     */
    public ArrayList<HashMap<String, String>> getEnderecoEntregaListItens() {
        return EnderecoEntregaListItens.get();
    }

    /**
     * Refreshed only by CarregaDetalhes.
     */
    public ArrayList<HashMap<String, String>> getNegativacaoListItens() {
        return NegativacaoListItens.get();
    }

    /**
     * Always clears the in-memory delivery and deleted lists first, so unsaved changes to them are
     * lost. For an unsaved record (id null or 0), the billing and collection addresses are emptied
     * and nothing is read. Otherwise the addresses come from cadastro_endereco by type ordinal,
     * and the negativations from cadastro_negativacao, newest first. Both display lists are
     * rebuilt at the end.
     */
    private void CarregaDetalhes() throws Exception {
        EnderecoEntregaItens.clear();
        EnderecoEntregaItensDeletado.clear();
        ArrayList<HashMap<String, String>> negativacoes = new ArrayList<HashMap<String, String>>();

        Integer id = getId();
        if ((id == null) || (id == 0)) {
            CarregaEndereco(EnderecoFatura, CadastroEndereco.CadastroEnderecoTipo.FATURA, null);
            CarregaEndereco(EnderecoCobranca, CadastroEndereco.CadastroEnderecoTipo.COBRANCA, null);
        } else {
            CarregaEndereco(EnderecoFatura, CadastroEndereco.CadastroEnderecoTipo.FATURA, id);
            CarregaEndereco(EnderecoCobranca, CadastroEndereco.CadastroEnderecoTipo.COBRANCA, id);

            ArrayList<CadastroEndereco> entregas = BaseCadastroUtil.LoadBaseCadastro(BaseDados.getInstance(), CadastroEndereco.class, "cadastro_endereco",
                    "fk_cadastro = " + id + " and tipo_endereco = " + CadastroEndereco.CadastroEnderecoTipo.ENTREGA.ordinal(), "_id");
            // A null result from the loader counts as no rows.
            if (entregas != null) {
                EnderecoEntregaItens.addAll(entregas);
            }

            ArrayList<CadastroNegativacao> lista = BaseCadastroUtil.LoadBaseCadastro(BaseDados.getInstance(), CadastroNegativacao.class, "cadastro_negativacao",
                    "fk_cadastro = " + id, "data_hora desc");
            if (lista != null) {
                for (CadastroNegativacao negativacao : lista) {
                    HashMap<String, String> map = new HashMap<String, String>(5);
                    map.put("_id", String.valueOf(negativacao.getId()));
                    map.put("operacao", negativacao.getOperacaoTipo().toString());
                    map.put("usuario", negativacao.getUsuarioNome());
                    // A missing date shows as empty text instead of being passed to the formatter.
                    map.put("data_hora", negativacao.getDataHora() == null ? "" : Formatadores.getInstance().formatadorDataHora().format(negativacao.getDataHora()));
                    map.put("observacao_tablet", negativacao.getObservacaoTablet());
                    negativacoes.add(map);
                }
            }
        }
        NegativacaoListItens.set(negativacoes);
        setEnderecoEntregaListItens();
    }

    /**
     * Loads the address of the given type for this customer. With no customer id, or no matching
     * row, it loads id 0 to empty the address. The type is set afterwards, so even an empty
     * address carries the right type when it is saved.
     */
    private void CarregaEndereco(CadastroEndereco pEndereco, CadastroEndereco.CadastroEnderecoTipo pTipo, Integer pCadastroId) throws Exception {
        if ((pCadastroId == null) || !pEndereco.LoadDB("fk_cadastro = " + pCadastroId + " and tipo_endereco = " + pTipo.ordinal())) {
            pEndereco.LoadDB(0);
        }
        pEndereco.setTipo_endereco(pTipo);
    }

    /**
     * Details are reloaded whether or not the row was found, so a failed load leaves empty
     * addresses and lists instead of those of the previous record.
     */
    @Override
    public boolean LoadDB(Integer id) throws Exception {
        boolean result = super.LoadDB(id);
        CarregaDetalhes();
        return result;
    }

    @Override
    public boolean LoadDB(String where) throws Exception {
        boolean result = super.LoadDB(where);
        CarregaDetalhes();
        return result;
    }

    /**
     * Everything runs in one transaction: the customer row, then the billing address always, the
     * collection address only when it already has a nonzero id, every delivery address, and
     * finally the deletion of removed ones. Any failure rolls the transaction back and rethrows.
     */
    @Override
    public void Save(boolean validar) throws Exception {
        BaseDados bd = BaseDados.getInstance();
        bd.StartTransaction();
        try {
            // The main row is saved before the addresses, which take their foreign key from getId.
            super.Save(validar);

            SalvaEndereco(EnderecoFatura);
            if ((EnderecoCobranca.getId() != null) && (EnderecoCobranca.getId() != 0)) {
                SalvaEndereco(EnderecoCobranca);
            }
            for (CadastroEndereco endereco : EnderecoEntregaItens) {
                SalvaEndereco(endereco);
            }
            for (CadastroEndereco endereco : EnderecoEntregaItensDeletado) {
                endereco.Delete();
            }
            EnderecoEntregaItensDeletado.clear();

            bd.CommitTransaction();
        } catch (Exception ex) {
            bd.RollbackTransaction();
            throw ex;
        }
        // Reached only after a commit, because the catch rethrows.
        setEnderecoEntregaListItens();
    }

    private void SalvaEndereco(CadastroEndereco pEndereco) throws Exception {
        // Links the address to this customer's current id and saves it without validation.
        pEndereco.setFk_cadastroInteger(getId());
        pEndereco.Save(false);
    }

    /**
     * Applies the defaults with the state set to LOADING, so the setters skip their status checks
     * and change listeners and swallow failed lookups. Approval starts as PRE_CADASTRO when
     * customer approval is on, and as APROVADO otherwise. Exceptions are only logged, and the
     * previous state is restored in finally.
     */
    @Override
    public void SetDefault() {
        super.SetDefault();
        BaseCadastroState anterior = getState();
        try {
            setState(BaseCadastroState.LOADING);

            setStatusInteger(TiposCadastro.CadastroStatus.ATIVO.ordinal());
            setStatusAprovacaoInteger((Parametros.getInstace().getAprovacaoClientes() == ParametrosTipos.AprovacaoClientesTipo.SIM
                    ? TiposCadastro.CadastroStatusAprovacao.PRE_CADASTRO : TiposCadastro.CadastroStatusAprovacao.APROVADO).ordinal());
            setFisica_juridicaTipo(TiposCadastro.CadastroFisicoJuridico.JURIDICO);
            setContribuinte_icmsIndex(TiposCadastro.CadastroContribuinteIcms.NAO_CONTRIBUINTE.ordinal());
            setChk_cliente(true);
            setData_cadastro(new Date(System.currentTimeMillis()));
            setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());

            // Runs only when a user is logged in: that user is recorded as creator, and its
            // employee id becomes the default seller.
            Usuario usuario = ControleAcesso.getInstance().getUser_current();
            if (usuario != null) {
                setUsuarioInteger(usuario.getId());
                setVendedorDefault(usuario.getFk_funcionario());
            }

            // Loads the details last, still in LOADING. For a new record with id 0 this empties
            // the addresses and sets their types.
            CarregaDetalhes();
        } catch (Exception ex) {
            Log.e("Cadastro", "SetDefault", ex);
        } finally {
            setState(anterior);
        }
    }

    /**
     * Chooses the slot by seller type: an active, seller-flagged employee of type EXTERNO becomes
     * representante, and any other type becomes vendedor. An employee that is missing, not a
     * seller or inactive leaves both empty.
     */
    private void setVendedorDefault(Integer pFuncionarioId) throws Exception {
        if (pFuncionarioId == null) {
            return;
        }
        CadastroLoockup funcionario = new CadastroLoockup();
        if (funcionario.LoadDB(pFuncionarioId) && funcionario.getChk_vendedor()
                && (funcionario.getStatus() == TiposCadastro.CadastroStatus.ATIVO)) {
            if (funcionario.getTipo_vendedor() == TiposCadastro.CadastroTipoVendedor.EXTERNO)
                setRepresentanteInteger(pFuncionarioId);
            else
                setVendedorInteger(pFuncionarioId);
        }
    }

    /**
     * After the base checks, requires a non-blank razão social, a non-blank fantasia and a
     * CPF/CNPJ unless the parameter allows it to be empty, and then validates the billing address.
     * The checks run in that order, so only the first missing field is reported.
     */
    @Override
    public void Validar() throws Exception {
        super.Validar();

        if ((getRazao_social() == null) || getRazao_social().trim().isEmpty())
            throw new ExceptionRes(R.string.informe_razao_social);
        if ((getFantasia() == null) || getFantasia().trim().isEmpty())
            throw new ExceptionRes(R.string.informe_fantasia);
        if (((getCnpj_cpf() == null) || getCnpj_cpf().trim().isEmpty()) && !Parametros.getInstace().getCpfCnpjNulo())
            throw new ExceptionRes(R.string.informe_cnpj_cpf);

        EnderecoFatura.Validar();
    }
}
