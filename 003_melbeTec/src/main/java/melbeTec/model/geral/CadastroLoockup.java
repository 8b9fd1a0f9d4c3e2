/*
 * Maps a row of the cadastro table onto TrackableField-wrapped fields, one per column named in the
 * ORMField annotations, and exposes them through getters and setters. Most accessors pass values
 * straight through. The enum columns for status, approval status and seller type are also read and
 * written as ordinal integers. The person type is read and written as a serialized string, which
 * is turned back into an enum on the way in. Foreign keys are kept as plain Integer ids rather
 * than loaded objects, so callers resolve related rows themselves.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "cadastro")
public class CadastroLoockup extends BaseCadastro {

    /**
     * Id starts at 0 rather than null, so getId returns null on a new object only after
     * setId(null), unlike the fk_ fields below, which start at null.
     */
    @ORMField(PrimaryKey = true, FieldName = "_id", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fantasia", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Fantasia = new TrackableField<String>(null);

    @ORMField(FieldName = "razao_social", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Razao_social = new TrackableField<String>(null);

    /**
     * Declared with a length of 18, but setCnpj_cpf stores whatever it is given, with no trimming,
     * formatting or length check.
     */
    @ORMField(FieldName = "cnpj_cpf", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 18)
    private TrackableField<String> Cnpj_cpf = new TrackableField<String>(null);

    /**
     * Status and StatusAprovacao start as ATIVO and APROVADO. Neither has an enum setter, only the
     * ordinal-based setters further down, and those always store an element of values(), so no
     * path shown here leaves them null.
     */
    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposCadastro.CadastroStatus> Status = new TrackableField<TiposCadastro.CadastroStatus>(TiposCadastro.CadastroStatus.ATIVO);

    @ORMField(FieldName = "status_aprovacao", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposCadastro.CadastroStatusAprovacao> StatusAprovacao = new TrackableField<TiposCadastro.CadastroStatusAprovacao>(TiposCadastro.CadastroStatusAprovacao.APROVADO);

    /**
     * The seven Chk_ flags use the SIMNAO_BOLLEAN column type and each starts as false. No code
     * here ties them together, so a record can have any combination set at once.
     */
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

    /**
     * Declared as a one-character STRING column although the field holds an enum.
     * getFisica_juridica and setFisica_juridica convert between the two, and new objects start as
     * JURIDICO.
     */
    @ORMField(FieldName = "fisica_juridica", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 1)
    private TrackableField<TiposCadastro.CadastroFisicoJuridico> Fisica_juridica = new TrackableField<TiposCadastro.CadastroFisicoJuridico>(TiposCadastro.CadastroFisicoJuridico.JURIDICO);

    /**
     * Starts as INTERNO and is reached only through the ordinal accessors and getTipo_vendedor.
     */
    @ORMField(FieldName = "tipo_vendedor", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposCadastro.CadastroTipoVendedor> Tipo_vendedor = new TrackableField<TiposCadastro.CadastroTipoVendedor>(TiposCadastro.CadastroTipoVendedor.INTERNO);

    @ORMField(FieldName = "observacao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 300)
    private TrackableField<String> Observacao = new TrackableField<String>(null);

    /**
     * The five fk_ columns hold bare ids and start as null. Their getters return the stored value
     * unchanged, so 0 comes back as 0 here, whereas the getters in CadastroNegativacao and
     * CadastroVeiculo turn 0 into null.
     */
    @ORMField(ForeignKey = true, FieldName = "fk_vendedor", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Vendedor = new TrackableField<Integer>(null);

    @ORMField(ForeignKey = true, FieldName = "fk_representante", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Representante = new TrackableField<Integer>(null);

    @ORMField(ForeignKey = true, FieldName = "fk_tabela_preco", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> TabelaPreco = new TrackableField<Integer>(null);

    @ORMField(ForeignKey = true, FieldName = "fk_transportadora", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Transportadora = new TrackableField<Integer>(null);

    @ORMField(ForeignKey = true, FieldName = "fk_fatura_prazo", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> FaturaPrazo = new TrackableField<Integer>(null);

    /**
     * Both discount fields start at 0f and are stored as FLOAT. Their setters enforce no range and
     * accept null.
     */
    @ORMField(FieldName = "desconto_flex_maximo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> DescontoFlexMaximo = new TrackableField<Float>(0f);

    @ORMField(FieldName = "pedido_desconto", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Pedido_desconto = new TrackableField<Float>(0f);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer Id) {
        this.Id.set(Id);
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

    public String getCnpj_cpf() {
        return Cnpj_cpf.get();
    }

    public void setCnpj_cpf(String Cnpj_cpf) {
        this.Cnpj_cpf.set(Cnpj_cpf);
    }

    public TiposCadastro.CadastroStatus getStatus() {
        return Status.get();
    }

    /**
     * Returns the enum's position in declaration order, so the first declared constant gives 0.
     * Reordering the constants of CadastroStatus changes which status an already stored integer
     * maps to.
     */
    public Integer getStatusInteger() {
        return Status.get().ordinal();
    }

    /**
     * Indexes values() directly. An index outside 0 to values().length-1 throws
     * ArrayIndexOutOfBoundsException, and a null index throws NullPointerException while unboxing,
     * so the value must use the same ordering that getStatusInteger produces.
     */
    public void setStatusInteger(Integer index) {
        Status.set(TiposCadastro.CadastroStatus.values()[index]);
    }

    public TiposCadastro.CadastroStatusAprovacao getStatusAprovacao() {
        return StatusAprovacao.get();
    }

    /**
     * Same ordinal scheme as getStatusInteger, applied to CadastroStatusAprovacao, so its constant
     * order is part of the stored value too.
     */
    public Integer getStatusAprovacaoInteger() {
        return StatusAprovacao.get().ordinal();
    }

    /**
     * Same indexing rules as setStatusInteger: an out-of-range or null index throws before
     * anything is stored.
     */
    public void setStatusAprovacaoInteger(Integer index) {
        StatusAprovacao.set(TiposCadastro.CadastroStatusAprovacao.values()[index]);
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

    /**
     * Returns the enum's getSerializedValue form rather than the enum itself, matching the
     * one-character STRING column. Use getFisica_juridicaTipo when the enum is needed.
     */
    public String getFisica_juridica() {
        return Fisica_juridica.get().getSerializedValue();
    }

    /**
     * When fromString returns null, the field is set to JURIDICO instead of null. As a result,
     * getFisica_juridica always has an enum to serialize after this setter runs.
     */
    public void setFisica_juridica(String value) {
        TiposCadastro.CadastroFisicoJuridico tipo = TiposCadastro.CadastroFisicoJuridico.fromString(value);
        Fisica_juridica.set(tipo != null ? tipo : TiposCadastro.CadastroFisicoJuridico.JURIDICO);
    }

    public TiposCadastro.CadastroFisicoJuridico getFisica_juridicaTipo() {
        return Fisica_juridica.get();
    }

    public TiposCadastro.CadastroTipoVendedor getTipo_vendedor() {
        return Tipo_vendedor.get();
    }

    /**
     * Ordinal of the seller type, under the same ordering rule as getStatusInteger.
     */
    public Integer getTipo_vendedorInteger() {
        return Tipo_vendedor.get().ordinal();
    }

    /**
     * Throws on a null or out-of-range index, just as setStatusInteger does.
     */
    public void setTipo_vendedorInteger(Integer index) {
        Tipo_vendedor.set(TiposCadastro.CadastroTipoVendedor.values()[index]);
    }

    public String getObservacao() {
        return Observacao.get();
    }

    public void setObservacao(String Observacao) {
        this.Observacao.set(Observacao);
    }

    public Integer getVendedor() {
        return Vendedor.get();
    }

    public void setVendedor(Integer Vendedor) {
        this.Vendedor.set(Vendedor);
    }

    public Integer getRepresentante() {
        return Representante.get();
    }

    public void setRepresentante(Integer Representante) {
        this.Representante.set(Representante);
    }

    public Integer getTabelaPreco() {
        return TabelaPreco.get();
    }

    public void setTabelaPreco(Integer TabelaPreco) {
        this.TabelaPreco.set(TabelaPreco);
    }

    public Integer getTransportadora() {
        return Transportadora.get();
    }

    public void setTransportadora(Integer Transportadora) {
        this.Transportadora.set(Transportadora);
    }

    public Integer getFaturaPrazo() {
        return FaturaPrazo.get();
    }

    public void setFaturaPrazo(Integer FaturaPrazo) {
        this.FaturaPrazo.set(FaturaPrazo);
    }

    public Float getDescontoFlexMaximo() {
        return DescontoFlexMaximo.get();
    }

    public void setDescontoFlexMaximo(Float DescontoFlexMaximo) {
        this.DescontoFlexMaximo.set(DescontoFlexMaximo);
    }

    public Float getPedido_desconto() {
        return Pedido_desconto.get();
    }

    public void setPedido_desconto(Float Pedido_desconto) {
        this.Pedido_desconto.set(Pedido_desconto);
    }
}
