/*
 * Maps a produto_kit_item row: one component line of a kit, holding the kit id, the component
 * product id, a quantity, a unit value and a loss percentage. Both references are raw Integer ids
 * that start null. The float fields start at 0, and their setters take primitive floats, so those
 * setters can never store null. ProdutoKit.getQuantidadeTotal reads getQuantidade from each item
 * in its list.
 */
package melbeTec.model.produto;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "produto_kit_item")
public class ProdutoKitItem extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * Id of the parent kit. ProdutoKit.addProdutoKitItem does not set it, so callers keep it in
     * step with the list the item is added to.
     */
    @ORMField(FieldName = "fk_produto_kit", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> FkProdutoKit = new TrackableField<Integer>(null);

    @ORMField(FieldName = "fk_produto", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> FkProduto = new TrackableField<Integer>(null);

    @ORMField(FieldName = "quantidade", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Quantidade = new TrackableField<Float>(0f);

    @ORMField(FieldName = "valor_unitario", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> ValorUnitario = new TrackableField<Float>(0f);

    /**
     * Stored as given, with no range check. Neither this class nor ProdutoKit applies it to the
     * quantity or the totals.
     */
    @ORMField(FieldName = "percentual_perda", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> PercentualPerda = new TrackableField<Float>(0f);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public Integer getFkProdutoKit() {
        return FkProdutoKit.get();
    }

    public void setFkProdutoKit(Integer value) {
        FkProdutoKit.set(value);
    }

    public Integer getFkProduto() {
        return FkProduto.get();
    }

    public void setFkProduto(Integer value) {
        FkProduto.set(value);
    }

    public Float getQuantidade() {
        return Quantidade.get();
    }

    public void setQuantidade(float value) {
        Quantidade.set(value);
    }

    public Float getValorUnitario() {
        return ValorUnitario.get();
    }

    public void setValorUnitario(float value) {
        ValorUnitario.set(value);
    }

    public Float getPercentualPerda() {
        return PercentualPerda.get();
    }

    public void setPercentualPerda(float value) {
        PercentualPerda.set(value);
    }
}
