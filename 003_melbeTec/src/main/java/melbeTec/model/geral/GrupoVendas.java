/*
 * Maps the cadastro_grupo_venda table: an integer primary key, a description declared as an
 * 80-character string, and an integration code marked with CodigoIntegracao = true, also 80
 * characters. Each value lives in a TrackableField, and the accessors read and write it directly,
 * with no validation or conversion.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "cadastro_grupo_venda")
public class GrupoVendas extends BaseCadastro {

    /**
     * Starts at 0 rather than null, so a new record reports id 0 until one is assigned; the
     * description and the integration code start as null.
     */
    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "descricao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    @ORMField(CodigoIntegracao = true, FieldName = "codigo_integracao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Codigo_Integracao = new TrackableField<String>(null);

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

    public String getCodigo_Integracao() {
        return Codigo_Integracao.get();
    }

    public void setCodigo_Integracao(String Codigo_Integracao) {
        this.Codigo_Integracao.set(Codigo_Integracao);
    }
}
