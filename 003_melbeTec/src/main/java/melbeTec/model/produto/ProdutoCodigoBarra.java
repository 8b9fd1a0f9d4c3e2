/*
 * Maps one produto_codigo_barra row: a barcode string and the bare Integer id of the product that
 * owns it. Each value sits in a TrackableField and is read or written by one-line getters and
 * setters, with no validation.
 */
package melbeTec.model.produto;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "produto_codigo_barra")
public class ProdutoCodigoBarra extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * The setter stores the string exactly as given. ProdutoLoockup searches this column with
     * trimmed, upper-cased input.
     */
    @ORMField(FieldName = "codigo_barra", Tamanho = 50, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> CodigoBarra = new TrackableField<String>(null);

    /**
     * The product is kept as a raw id rather than a loaded object, so it stays null until it is
     * set.
     */
    @ORMField(FieldName = "fk_produto", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_Produto = new TrackableField<Integer>(null);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public String getCodigoBarra() {
        return CodigoBarra.get();
    }

    public void setCodigoBarra(String value) {
        CodigoBarra.set(value);
    }

    public Integer getFk_Produto() {
        return Fk_Produto.get();
    }

    public void setFk_Produto(Integer value) {
        Fk_Produto.set(value);
    }
}
