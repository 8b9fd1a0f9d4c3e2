/*
 * Price of a product in one price table, mapped to table produto_preco. The product key, profit
 * and value are plain tracked fields. The price table is kept as a whole TabelaPreco object:
 * setTabelaPrecoInteger fills it from the database by id, and getTabelaPrecoInteger turns it back
 * into an id.
 */
package melbeTec.model.produto;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "produto_preco")
public class ProdutoPreco extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fk_produto", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_Produto = new TrackableField<Integer>(null);

    /**
     * The column holds an integer key, but the field keeps a TabelaPreco created up front, so
     * LoadDB can be called on it without a null check.
     */
    @ORMField(FieldName = "fk_tabela_preco", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<TabelaPreco> TabelaPreco = new TrackableField<TabelaPreco>(new TabelaPreco());

    @ORMField(FieldName = "lucro", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Lucro = new TrackableField<Float>(0f);

    @ORMField(FieldName = "valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Valor = new TrackableField<Float>(0f);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public Integer getFk_Produto() {
        return Fk_Produto.get();
    }

    public void setFk_Produto(Integer value) {
        Fk_Produto.set(value);
    }

    public Integer getTabelaPrecoInteger() {
        // Id 0 is the default of a new TabelaPreco, so both a null object and an unset one come
        // back as null instead of key 0.
        if ((TabelaPreco.get() == null) || (TabelaPreco.get().getId() == 0))
            return null;
        else
            return TabelaPreco.get().getId();
    }

    public void setTabelaPrecoInteger(Integer value) throws Exception {
        try {
            // A false result from LoadDB becomes ExceptionRes, which the catch below handles like
            // any exception thrown by LoadDB itself.
            if (!TabelaPreco.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.tabela_preco_nao_encontrada);
            }
        } catch (Exception ex) {
            Log.e("ProdutoPreco", "LoadTabelaPreco", ex);
            // In LOADING state a missing price table is only logged, so this setter does not
            // interrupt the load; in any other state the exception reaches the caller.
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public Float getLucro() {
        return Lucro.get();
    }

    public void setLucro(Float value) {
        Lucro.set(value);
    }

    public Float getValor() {
        return Valor.get();
    }

    public void setValor(Float value) {
        Valor.set(value);
    }
}
