/*
 * Price table record mapped to table tabela_preco, with an id starting at 0, a description of up
 * to 20 characters and a status stored in an ENUM column that starts as ATIVO.
 */
package melbeTec.model.produto;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "tabela_preco")
public class TabelaPreco extends BaseCadastro {

    public enum TabelaPrecoStatus {
        ATIVO, INATIVO
    }

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "descricao", Tamanho = 20, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TabelaPrecoStatus> Status = new TrackableField<TabelaPrecoStatus>(TabelaPrecoStatus.ATIVO);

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

    public TabelaPrecoStatus getStatus() {
        return Status.get();
    }

    /**
     * Status is exchanged as its ordinal, so ATIVO is 0 and INATIVO is 1.
     */
    public Integer getStatusInteger() {
        return Status.get().ordinal();
    }

    /**
     * setStatusInteger(1) stores INATIVO; any value outside 0..1 makes the array lookup throw
     * ArrayIndexOutOfBoundsException, and a null value fails when it is unboxed.
     */
    public void setStatusInteger(Integer value) {
        Status.set(TabelaPrecoStatus.values()[value]);
    }
}
