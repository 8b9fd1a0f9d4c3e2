/*
 * Maps table regiao_entrega_bairro, which ties a bairro name to column fk_regiao_entrega; the
 * values live in TrackableFields.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "regiao_entrega_bairro")
public class RegiaoEntregaBairro extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * Bairro name, at most 50 characters.
     */
    @ORMField(FieldName = "bairro", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 50)
    private TrackableField<String> Bairro = new TrackableField<String>(null);

    /**
     * Foreign key column fk_regiao_entrega; it starts as null, so a new row is unlinked until the
     * key is set.
     */
    @ORMField(FieldName = "fk_regiao_entrega", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_regiao_entrega = new TrackableField<Integer>(null);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer Id) {
        this.Id.set(Id);
    }

    public String getBairro() {
        return Bairro.get();
    }

    public void setBairro(String Bairro) {
        this.Bairro.set(Bairro);
    }

    /**
     * Collapses both null and 0 to null, so a caller only has to check for null to know the row
     * has no linked region.
     */
    public Integer getFk_regiao_entregaInteger() {
        if ((Fk_regiao_entrega.get() == null) || (Fk_regiao_entrega.get() == 0))
            return null;
        return Fk_regiao_entrega.get();
    }

    public void setFk_regiao_entregaInteger(Integer Fk_regiao_entrega) {
        this.Fk_regiao_entrega.set(Fk_regiao_entrega);
    }
}
