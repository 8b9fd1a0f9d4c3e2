/*
 * ORM record for one row of table layout. Each column is a TrackableField bound by its ORMField
 * annotation and read or written through a typed getter and setter. BluetoothPrinterLayout loads
 * one by id with LoadDB and reads its column count as the print width. LayoutItem holds one as its
 * parent layout.
 */
package melbeTec.bluetooth.layout;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

/**
 * Getters return the wrapped values, so a fresh instance reports 0 for integers, 0.0 for sizes and
 * null for the description.
 */
@ORMTable(TableName = "layout")
public class Layout extends BaseCadastro {

    /**
     * Constants have ordinals 0 to 2 in declared order. getTipoInteger returns the raw stored
     * integer with no conversion to this enum.
     */
    public enum LayoutTipo {
        FUTURA_MOBILE,
        LISTA_ESCOLAR,
        MOVIMENTACAO_CAIXA_MOBILE
    }

    /**
     * Id 0 is the unloaded default, and LayoutItem.getLayoutInteger reads a parent with id 0 as
     * having no layout.
     */
    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "tipo", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Tipo = new TrackableField<Integer>(0);

    /**
     * Mapped with a length of 50 characters.
     */
    @ORMField(FieldName = "descricao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 50)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    @ORMField(FieldName = "quant_linhas", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> QuantidadeLinhas = new TrackableField<Integer>(0);

    /**
     * Characters per printed line. BluetoothPrinterLayout uses 32 instead when this is zero or
     * less.
     */
    @ORMField(FieldName = "quant_colunas", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> QuantidadeColunas = new TrackableField<Integer>(0);

    @ORMField(FieldName = "quant_lpp", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> QuantidadeLPP = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fonte", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fonte = new TrackableField<Integer>(0);

    /**
     * Largura and Comprimento are floats defaulting to 0.0, with no conversion applied here.
     */
    @ORMField(FieldName = "largura", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Largura = new TrackableField<Float>(0.0f);

    @ORMField(FieldName = "comprimento", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Comprimento = new TrackableField<Float>(0.0f);

    /**
     * Plain integer, returned as stored, with no ordering applied by this class.
     */
    @ORMField(FieldName = "ordem", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Ordem = new TrackableField<Integer>(0);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public Integer getTipoInteger() {
        return Tipo.get();
    }

    public void setTipoInteger(Integer value) {
        Tipo.set(value);
    }

    public String getDescricao() {
        return Descricao.get();
    }

    public void setDescricao(String value) {
        Descricao.set(value);
    }

    public Integer getQuantidadeLinhas() {
        return QuantidadeLinhas.get();
    }

    public void setQuantidadeLinhas(Integer value) {
        QuantidadeLinhas.set(value);
    }

    public Integer getQuantidadeColunas() {
        return QuantidadeColunas.get();
    }

    public void setQuantidadeColunas(Integer value) {
        QuantidadeColunas.set(value);
    }

    public Integer getQuantidadeLPP() {
        return QuantidadeLPP.get();
    }

    public void setQuantidadeLPP(Integer value) {
        QuantidadeLPP.set(value);
    }

    public Integer getFonteInteger() {
        return Fonte.get();
    }

    public void setFonteInteger(Integer value) {
        Fonte.set(value);
    }

    public Float getLargura() {
        return Largura.get();
    }

    public void setLargura(Float value) {
        Largura.set(value);
    }

    public Float getComprimento() {
        return Comprimento.get();
    }

    public void setComprimento(Float value) {
        Comprimento.set(value);
    }

    public Integer getOrdemInteger() {
        return Ordem.get();
    }

    public void setOrdemInteger(Integer value) {
        Ordem.set(value);
    }
}
