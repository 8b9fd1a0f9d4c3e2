/*
 * Maps a produto_imagem row: the owning product id, two image strings declared with size 300 (foto
 * and foto_low), a timestamp and a principal flag. The getters and setters read and write the
 * TrackableField holders with no checks. Keeping the two image strings consistent, or keeping the
 * principal flags of one product consistent, is left to callers.
 */
package melbeTec.model.produto;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import java.util.Date;

@ORMTable(TableName = "produto_imagem")
public class ProdutoImagem extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * The product reference is a raw id rather than a loaded object, and it is null until set.
     */
    @ORMField(FieldName = "fk_produto", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_Produto = new TrackableField<Integer>(null);

    @ORMField(FieldName = "foto", Tamanho = 300, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> Foto = new TrackableField<String>(null);

    @ORMField(FieldName = "foto_low", Tamanho = 300, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> FotoLow = new TrackableField<String>(null);

    /**
     * A java.util.Date mapped with the DATETIME column type. It starts null.
     */
    @ORMField(FieldName = "data_hora", Tipo = ORMField.BaseDadosFieldTipo.DATETIME)
    private TrackableField<Date> DataHora = new TrackableField<Date>(null);

    /**
     * Uses the SIMNAO_BOLLEAN column type rather than INTEGER. In memory it is a Boolean that
     * starts false, and the setter also accepts null.
     */
    @ORMField(FieldName = "principal", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Principal = new TrackableField<Boolean>(false);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public Integer getFk_Produto() {
        return Fk_Produto.get();
    }

    public void setFk_Produto(Integer value) {
        Fk_Produto.set(value);
    }

    public String getFoto() {
        return Foto.get();
    }

    public void setFoto(String value) {
        Foto.set(value);
    }

    public String getFotoLow() {
        return FotoLow.get();
    }

    public void setFotoLow(String value) {
        FotoLow.set(value);
    }

    public Date getDataHora() {
        return DataHora.get();
    }

    public void setDataHora(Date value) {
        DataHora.set(value);
    }

    public Boolean getPrincipal() {
        return Principal.get();
    }

    public void setPrincipal(Boolean value) {
        Principal.set(value);
    }
}
