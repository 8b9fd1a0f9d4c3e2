/*
 * Maps table regiao_entrega to a description, an owning empresa key and a float value, each kept
 * in a TrackableField. The empresa key getter reports 0 as null; the other getters return the
 * stored values unchanged.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "regiao_entrega")
public class RegiaoEntrega extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * Description of up to 80 characters, wider than Regiao's 50.
     */
    @ORMField(FieldName = "descricao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    @ORMField(FieldName = "fk_empresa", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_empresa = new TrackableField<Integer>(null);

    /**
     * Float column that starts at 0f, so a new instance reads 0.0 rather than null.
     */
    @ORMField(FieldName = "valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Valor = new TrackableField<Float>(0f);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer Id) {
        this.Id.set(Id);
    }

    public String getDescricao() {
        return Descricao.get();
    }

    public void setDescricao(String Descricao) {
        this.Descricao.set(Descricao);
    }

    /**
     * Returns null for null or 0; for example, a stored 3 comes back as 3 and a stored 0 as null.
     */
    public Integer getFk_empresaInteger() {
        if ((Fk_empresa.get() == null) || (Fk_empresa.get() == 0))
            return null;
        return Fk_empresa.get();
    }

    public void setFk_empresaInteger(Integer Fk_empresa) {
        this.Fk_empresa.set(Fk_empresa);
    }

    public Float getValor() {
        return Valor.get();
    }

    public void setValor(Float Valor) {
        this.Valor.set(Valor);
    }
}
