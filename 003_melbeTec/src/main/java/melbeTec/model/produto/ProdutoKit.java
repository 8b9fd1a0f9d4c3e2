/*
 * Maps a produto_kit row (description, owning product id and unit value) and also keeps an
 * in-memory list of ProdutoKitItem objects. Items enter the list through addProdutoKitItem or
 * through the list returned by getProdutoKitItens. getQuantidadeTotal sums their quantities.
 */
package melbeTec.model.produto;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import java.util.ArrayList;

@ORMTable(TableName = "produto_kit")
public class ProdutoKit extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "descricao", Tamanho = 150, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    @ORMField(FieldName = "fk_produto", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> FkProduto = new TrackableField<Integer>(null);

    @ORMField(FieldName = "valor_unitario", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> ValorUnitario = new TrackableField<Float>(0f);

    /**
     * Has no ORMField annotation, unlike the column fields, and is final, so one list lasts as
     * long as the kit. This class never fills it from the database.
     */
    private final ArrayList<ProdutoKitItem> mProdutoKitItens = new ArrayList<ProdutoKitItem>();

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

    public Integer getFkProduto() {
        return FkProduto.get();
    }

    public void setFkProduto(Integer value) {
        FkProduto.set(value);
    }

    public Float getValorUnitario() {
        return ValorUnitario.get();
    }

    public void setValorUnitario(float value) {
        ValorUnitario.set(value);
    }

    /**
     * Returns the live list rather than a copy, so a caller's add or remove changes this kit
     * directly.
     */
    public ArrayList<ProdutoKitItem> getProdutoKitItens() {
        return mProdutoKitItens;
    }

    /**
     * Accepts duplicates and null. A null entry later makes getQuantidadeTotal throw
     * NullPointerException.
     */
    public void addProdutoKitItem(ProdutoKitItem item) {
        mProdutoKitItens.add(item);
    }

    /**
     * Accumulates each item's quantity in a primitive float. For example, items of 2 and 1.5 give
     * 3.5, and an empty list gives 0. The items' ValorUnitario and PercentualPerda play no part.
     */
    public Float getQuantidadeTotal() {
        float total = 0f;
        for (ProdutoKitItem item : mProdutoKitItens) {
            total += item.getQuantidade();
        }
        return total;
    }
}
