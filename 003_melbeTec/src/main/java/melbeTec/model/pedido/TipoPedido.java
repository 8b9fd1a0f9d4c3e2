/*
 * Maps a row of tipo_pedido to an id, a type enum, a description of up to 50 characters and a
 * tablet observation text of up to 300, each kept in a TrackableField. The type can be read as the
 * enum or as its ordinal, and the ordinal setter converts back through values().
 */
package melbeTec.model.pedido;

import solvorio.trackable.TrackableField;

import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "tipo_pedido")
public class TipoPedido extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * New instances default to VENDA.
     */
    @ORMField(FieldName = "tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposPedido.TipoPedidoTipo> Tipo = new TrackableField<TiposPedido.TipoPedidoTipo>(TiposPedido.TipoPedidoTipo.VENDA);

    @ORMField(FieldName = "descricao", Tamanho = 50, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    /**
     * Stored and returned as given; nothing in this class formats it or checks its length.
     */
    @ORMField(FieldName = "observacao_pedido_tablet", Tamanho = 300, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> ObservacaoTablet = new TrackableField<String>(null);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public TiposPedido.TipoPedidoTipo getTipo() {
        return Tipo.get();
    }

    public Integer getTipoInteger() {
        return Tipo.get().ordinal();
    }

    /**
     * The argument must be a valid ordinal. A value outside the enum's range throws
     * ArrayIndexOutOfBoundsException, and null throws NullPointerException on unboxing.
     */
    public void setTipoInteger(Integer value) {
        Tipo.set(TiposPedido.TipoPedidoTipo.values()[value]);
    }

    public String getDescricao() {
        return Descricao.get();
    }

    public void setDescricao(String value) {
        Descricao.set(value);
    }

    public String getObservacaoTablet() {
        return ObservacaoTablet.get();
    }

    public void setObservacaoTablet(String value) {
        ObservacaoTablet.set(value);
    }
}
