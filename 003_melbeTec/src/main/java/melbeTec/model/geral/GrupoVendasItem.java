/*
 * Maps cadastro_grupo_venda_item, a row that ties a sales group (fk_cadastro_grupo_venda) to
 * another record (fk_cadastro), with a GrupoVendaTipo type and an integration code. Both foreign
 * keys are stored as plain integers, and their getters turn both null and 0 into null, so callers
 * see a single "no link" value. The type is kept in an ENUM column and crosses the accessors only
 * as its ordinal, which the setter turns back into a constant.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "cadastro_grupo_venda_item")
public class GrupoVendasItem extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fk_cadastro_grupo_venda", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_cadastro_grupo_venda = new TrackableField<Integer>(null);

    @ORMField(FieldName = "fk_cadastro", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_cadastro = new TrackableField<Integer>(null);

    /**
     * Defaults to CLIENTE. No accessor gets or sets the constant itself; only the ordinal pair
     * below does.
     */
    @ORMField(FieldName = "tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<ParametrosTipos.GrupoVendaTipo> Tipo = new TrackableField<ParametrosTipos.GrupoVendaTipo>(ParametrosTipos.GrupoVendaTipo.CLIENTE);

    @ORMField(CodigoIntegracao = true, FieldName = "codigo_integracao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Codigo_Integracao = new TrackableField<String>(null);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer Id) {
        this.Id.set(Id);
    }

    /**
     * Example: a stored 0 reads back as null and a stored 12 reads back as 12. The setter does not
     * do the reverse mapping, so setting 0 keeps 0 in the field.
     */
    public Integer getfk_cadastro_grupo_vendaInteger() {
        if ((Fk_cadastro_grupo_venda.get() == null) || (Fk_cadastro_grupo_venda.get() == 0))
            return null;
        return Fk_cadastro_grupo_venda.get();
    }

    public void setfk_cadastro_grupo_vendaInteger(Integer Fk_cadastro_grupo_venda) {
        this.Fk_cadastro_grupo_venda.set(Fk_cadastro_grupo_venda);
    }

    public Integer getFk_cadastroInteger() {
        if ((Fk_cadastro.get() == null) || (Fk_cadastro.get() == 0))
            return null;
        return Fk_cadastro.get();
    }

    public void setFk_cadastroInteger(Integer Fk_cadastro) {
        this.Fk_cadastro.set(Fk_cadastro);
    }

    public Integer getTipoInteger() {
        return Tipo.get().ordinal();
    }

    /**
     * The index goes straight into values(). An index outside the enum's range throws
     * ArrayIndexOutOfBoundsException, and a null index throws NullPointerException on unboxing.
     * Reordering the GrupoVendaTipo constants changes which constant a stored number means.
     */
    public void setTipoInteger(Integer index) {
        Tipo.set(ParametrosTipos.GrupoVendaTipo.values()[index]);
    }

    public String getCodigo_Integracao() {
        return Codigo_Integracao.get();
    }

    public void setCodigo_Integracao(String Codigo_Integracao) {
        this.Codigo_Integracao.set(Codigo_Integracao);
    }
}
