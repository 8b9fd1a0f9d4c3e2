/*
 * Maps a row of sys_controle_entrega_tipo to an id, a type enum and a description of up to 80
 * characters, each held in a TrackableField. The type is exposed only as its ordinal.
 */
package melbeTec.model.pedido;

import solvorio.trackable.TrackableField;

import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "sys_controle_entrega_tipo")
public class TipoEntrega extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * Defaults to PROPRIA until an ordinal is loaded.
     */
    @ORMField(FieldName = "tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposPedido.TipoEntregaTipo> Tipo = new TrackableField<TiposPedido.TipoEntregaTipo>(TiposPedido.TipoEntregaTipo.PROPRIA);

    @ORMField(FieldName = "descricao", Tamanho = 80, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public Integer getTipoInteger() {
        return Tipo.get().ordinal();
    }

    /**
     * Indexes values(), so the integer must be a valid ordinal of TipoEntregaTipo, or
     * ArrayIndexOutOfBoundsException follows.
     */
    public void setTipoInteger(Integer value) {
        Tipo.set(TiposPedido.TipoEntregaTipo.values()[value]);
    }

    public String getDescricao() {
        return Descricao.get();
    }

    public void setDescricao(String value) {
        Descricao.set(value);
    }
}
