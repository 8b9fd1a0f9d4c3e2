/*
 * Maps a row of cadastro_veiculo, a vehicle linked to a cadastro id, with plate, model,
 * description and status columns held in TrackableField wrappers. Accessors pass values straight
 * through. The one exception is the cadastro link, which reads back as null when it is stored as 0
 * or null.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "cadastro_veiculo")
public class CadastroVeiculo extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fk_cadastro", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_cadastro = new TrackableField<Integer>(null);

    /**
     * The plate column length is 8, but setPlaca stores whatever it is given, with no formatting
     * or length check.
     */
    @ORMField(FieldName = "placa", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 8)
    private TrackableField<String> Placa = new TrackableField<String>(null);

    @ORMField(FieldName = "modelo", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 40)
    private TrackableField<String> Modelo = new TrackableField<String>(null);

    @ORMField(FieldName = "descricao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    /**
     * Status is a raw INTEGER starting at 0 with no enum behind it. getStatusInteger and
     * setStatusInteger therefore pass any integer through, including null.
     */
    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Status = new TrackableField<Integer>(0);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer Id) {
        this.Id.set(Id);
    }

    /**
     * Returns null for both null and 0, so 0 cannot be read back as a real id.
     */
    public Integer getFk_cadastroInteger() {
        if ((Fk_cadastro.get() == null) || (Fk_cadastro.get() == 0))
            return null;
        return Fk_cadastro.get();
    }

    public void setFk_cadastroInteger(Integer Fk_cadastro) {
        this.Fk_cadastro.set(Fk_cadastro);
    }

    public String getPlaca() {
        return Placa.get();
    }

    public void setPlaca(String Placa) {
        this.Placa.set(Placa);
    }

    public String getModelo() {
        return Modelo.get();
    }

    public void setModelo(String Modelo) {
        this.Modelo.set(Modelo);
    }

    public String getDescricao() {
        return Descricao.get();
    }

    public void setDescricao(String Descricao) {
        this.Descricao.set(Descricao);
    }

    public Integer getStatusInteger() {
        return Status.get();
    }

    public void setStatusInteger(Integer Status) {
        this.Status.set(Status);
    }
}
