/*
 * Represents one produto_grade_item row, which links a product to a grade. Both foreign keys are
 * held as objects inside TrackableFields, and their integer accessors turn an id of 0 into null.
 * setProdutoInteger loads the linked product through ProdutoLoockup.CarregarProduto, using the
 * price table given to setTabelaPreco. It then reports fk_produto and fk_codigo_barra through
 * fieldOnChange. ProdutoGradeItem_Helper reads and writes the row through these accessors.
 */
package br.com.syrotix.produtograde;

import android.util.Log;

import br.com.syrotix.genericmodel.R;

import solvorio.trackable.TrackableField;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.produto.ProdutoLoockup;

@ORMTable(TableName = "produto_grade_item")
public class ProdutoGradeItem extends BaseCadastro {

    /**
     * Not mapped to a column; it stays null until setTabelaPreco is called and is passed on to
     * CarregarProduto.
     */
    private Integer mTabelaPrecoInteger;

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fk_produto", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoLoockup> Produto = new TrackableField<ProdutoLoockup>(
            new ProdutoLoockup());

    @ORMField(FieldName = "fk_produto_grade", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoGrade> ProdutoGrade = new TrackableField<ProdutoGrade>(
            new ProdutoGrade());

    public ProdutoGradeItem() {

    }

    public ProdutoLoockup getProduto() {
        return Produto.get();
    }

    public void setProduto(ProdutoLoockup value) {
        Produto.set(value);
    }

    public ProdutoGrade getProdutoGrade() {
        return ProdutoGrade.get();
    }

    public void setProdutoGrade(ProdutoGrade value) {
        ProdutoGrade.set(value);
    }

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer id) {
        Id.set(id);
    }

    /**
     * Returns null both when there is no product object and when its id is 0, so the helper writes
     * a null fk_produto in those cases.
     */
    public Integer getProdutoInteger() {
        return (Produto.get() != null) && (Produto.get().getId() != 0) ? Produto
                .get().getId() : null;
    }

    public void setProdutoInteger(Integer aProdutoID) throws Exception {
        try {
            // Setting the id already held skips both the reload and the change notifications; for
            // example, with product 5 loaded, setProdutoInteger(5) returns at once.
            if ((getProdutoInteger() != null)
                    && (getProdutoInteger().equals(aProdutoID)))
                return;
            // A false result from CarregarProduto becomes an ExceptionRes carrying the
            // product-not-found string.
            if (!Produto.get().CarregarProduto(aProdutoID, null, null,
                    mTabelaPrecoInteger, null, getState()))
                throw new ExceptionRes(R.string.produto_nao_encontrado);
        } catch (Exception e) {
            Log.e("PedidoItem", "LoadProduto", e);
            // While the item is LOADING the exception is swallowed and execution falls through to
            // the notifications below. In any other state the change is still reported and the
            // exception is rethrown.
            if (getState() != BaseCadastro.BaseCadastroState.LOADING) {
                fieldOnChange("fk_produto", Produto.get().getId());
                fieldOnChange("fk_codigo_barra", Produto.get()
                        .getCodigoBarraID());
                throw e;
            }
        }
        fieldOnChange("fk_produto", Produto.get().getId());
        fieldOnChange("fk_codigo_barra", Produto.get().getCodigoBarraID());
    }

    /**
     * Uses the same rule as getProdutoInteger: a missing grade or grade id 0 yields null.
     */
    public Integer getProdutoGradeInteger() {
        return (ProdutoGrade.get() != null)
                && (ProdutoGrade.get().getId() != 0) ? ProdutoGrade.get()
                .getId() : null;
    }

    public void setTabelaPreco(Integer aTabelaPreco) {
        mTabelaPrecoInteger = aTabelaPreco;
    }
}
