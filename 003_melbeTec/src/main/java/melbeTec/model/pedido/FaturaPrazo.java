/*
 * Maps a row of table fatura_prazo: a description of up to 30 characters, a status, a tipo of
 * conta, and a minimum value. Both enums are read and written through the *Integer accessors as
 * ordinals, so the order of the constants is part of the stored data. New instances start as
 * ATIVO, RECEBER and 0.
 */
package melbeTec.model.pedido;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "fatura_prazo")
public class FaturaPrazo extends BaseCadastro {

    /**
     * Stored as an ordinal, ATIVO 0 and INATIVO 1. Reordering the constants would change what
     * existing rows mean.
     */
    public enum FaturaPrazoStatus {
        ATIVO, INATIVO
    }

    /**
     * Stored as an ordinal, RECEBER 0 and PAGAR 1.
     */
    public enum FaturaPrazoTipoConta {
        RECEBER, PAGAR
    }

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "descricao", Tamanho = 30, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<FaturaPrazoStatus> Status = new TrackableField<FaturaPrazoStatus>(FaturaPrazoStatus.ATIVO);

    @ORMField(FieldName = "tipo_conta", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<FaturaPrazoTipoConta> TipoConta = new TrackableField<FaturaPrazoTipoConta>(FaturaPrazoTipoConta.RECEBER);

    @ORMField(FieldName = "valor_minimo", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> ValorMinimo = new TrackableField<Float>(0f);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public String getDescricao() {
        return Descricao.get();
    }

    public void setDescricao(String value) {
        Descricao.set(value);
    }

    public FaturaPrazoStatus getStatus() {
        return Status.get();
    }

    public Integer getStatusInteger() {
        return Status.get().ordinal();
    }

    /**
     * The value indexes values() directly, so only 0 or 1 is accepted. Any other number throws
     * ArrayIndexOutOfBoundsException, and null throws NullPointerException on unboxing.
     */
    public void setStatusInteger(Integer value) {
        Status.set(FaturaPrazoStatus.values()[value]);
    }

    public FaturaPrazoTipoConta getTipoConta() {
        return TipoConta.get();
    }

    public Integer getTipoContaInteger() {
        return TipoConta.get().ordinal();
    }

    /**
     * Same rule as setStatusInteger: 0 gives RECEBER, 1 gives PAGAR, and any other value throws.
     */
    public void setTipoContaInteger(Integer value) {
        TipoConta.set(FaturaPrazoTipoConta.values()[value]);
    }

    public float getValorMinimo() {
        return ValorMinimo.get();
    }

    public void setValorMinimo(float value) {
        ValorMinimo.set(value);
    }
}
