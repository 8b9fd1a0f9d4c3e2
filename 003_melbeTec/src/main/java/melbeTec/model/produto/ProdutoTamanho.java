/*
 * Product size record mapped to table produto_tamanho: an integer primary key `_id` that starts at
 * 0 and a size label of up to 15 characters that starts null, each held in a TrackableField and
 * read or written only through the get/set pairs.
 */
package melbeTec.model.produto;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "produto_tamanho")
public class ProdutoTamanho extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "tamanho", Tamanho = 15, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> Tamanho = new TrackableField<String>(null);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public String getTamanho() {
        return Tamanho.get();
    }

    public void setTamanho(String value) {
        Tamanho.set(value);
    }
}
