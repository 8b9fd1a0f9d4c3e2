/*
 * Maps a row of the pedido table to an object that holds only its identifiers, foreign keys,
 * status and money totals. Each value sits in a TrackableField, and the getters and setters read
 * and write that field directly. The ORMField annotations tie every field to its column name and
 * storage type. The status can be read as the enum itself or as its ordinal, and the ordinal
 * setter turns an integer back into the enum.
 */
package melbeTec.model.pedido;

import solvorio.trackable.TrackableField;

import br.com.syrotix.lib.tipo.TiposComum;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "pedido")
public class PedidoLookup extends BaseCadastro {

    /**
     * The primary key starts at 0 rather than null, and 0 is the value the reference getters in
     * this package read as no record.
     */
    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * The three foreign keys are plain integer ids with no loaded object behind them. They start
     * as null, so an unsaved lookup has no reference set.
     */
    @ORMField(FieldName = "fk_empresa", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Empresa = new TrackableField<Integer>(null);

    @ORMField(FieldName = "fk_cadastro", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Cadastro = new TrackableField<Integer>(null);

    @ORMField(FieldName = "fk_fatura_prazo", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> FaturaPrazo = new TrackableField<Integer>(null);

    /**
     * The totals default to 0f rather than null, so reading them before a load gives zero. They
     * are float columns, so amounts carry float precision.
     */
    @ORMField(FieldName = "total_pedido", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> TotalPedido = new TrackableField<Float>(0f);

    /**
     * A new lookup starts in the ABERTO status until a loaded ordinal replaces it.
     */
    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposComum.PedidoStatus> Status = new TrackableField<TiposComum.PedidoStatus>(TiposComum.PedidoStatus.ABERTO);

    @ORMField(FieldName = "total_desconto", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> TotalDesconto = new TrackableField<Float>(0f);

    @ORMField(FieldName = "total_acrescimo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> TotalAcrescimo = new TrackableField<Float>(0f);

    /**
     * The tax and flex totals are independent stored values, and nothing in this class derives one
     * total from another.
     */
    @ORMField(FieldName = "total_fcp_st_valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> TotalFCPSTValor = new TrackableField<Float>(0f);

    @ORMField(FieldName = "total_subs_trib_valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> TotalStValor = new TrackableField<Float>(0f);

    @ORMField(FieldName = "total_flex", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> TotalFlex = new TrackableField<Float>(0f);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public Integer getEmpresa() {
        return Empresa.get();
    }

    public void setEmpresa(Integer value) {
        Empresa.set(value);
    }

    public Integer getCadastro() {
        return Cadastro.get();
    }

    public void setCadastro(Integer value) {
        Cadastro.set(value);
    }

    public Integer getFaturaPrazo() {
        return FaturaPrazo.get();
    }

    public void setFaturaPrazo(Integer value) {
        FaturaPrazo.set(value);
    }

    public Float getTotalPedido() {
        return TotalPedido.get();
    }

    public void setTotalPedido(Float value) {
        TotalPedido.set(value);
    }

    public TiposComum.PedidoStatus getStatus() {
        return Status.get();
    }

    /**
     * Returns the enum's position in declaration order, for example 0 for the first constant, as
     * the integer form of the status.
     */
    public Integer getStatusInteger() {
        return Status.get().ordinal();
    }

    /**
     * Looks the value up by position in values(), so it must lie between 0 and the constant count
     * minus one. Any other value throws ArrayIndexOutOfBoundsException, and null throws
     * NullPointerException on unboxing.
     */
    public void setStatusInteger(Integer value) {
        Status.set(TiposComum.PedidoStatus.values()[value]);
    }

    public Float getTotalDesconto() {
        return TotalDesconto.get();
    }

    public void setTotalDesconto(Float value) {
        TotalDesconto.set(value);
    }

    public Float getTotalAcrescimo() {
        return TotalAcrescimo.get();
    }

    public void setTotalAcrescimo(Float value) {
        TotalAcrescimo.set(value);
    }

    public Float getTotalFCPSTValor() {
        return TotalFCPSTValor.get();
    }

    public void setTotalFCPSTValor(Float value) {
        TotalFCPSTValor.set(value);
    }

    public Float getTotalStValor() {
        return TotalStValor.get();
    }

    public void setTotalStValor(Float value) {
        TotalStValor.set(value);
    }

    public Float getTotalFlex() {
        return TotalFlex.get();
    }

    public void setTotalFlex(Float value) {
        TotalFlex.set(value);
    }
}
