/*
 * Maps an order item row of table pedido_item with its product, ordered quantity and sequence,
 * plus a contagem value that lives only in memory for the counting. The product is one lookup
 * reloaded in place with CarregarProduto, either by product id or by barcode id, using the
 * record's own state. Id 0 means there is no product, and then the product getters return null.
 * Load errors are swallowed only while the record is LOADING.
 */
package melbeTec.model.pedido;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.produto.ProdutoLoockup;

@ORMTable(TableName = "pedido_item")
public class PedidoConferenciaItem extends BaseCadastro implements PedidoConferenciaItemInterface {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fk_produto", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoLoockup> Produto_2 = new TrackableField<ProdutoLoockup>(new ProdutoLoockup());

    @ORMField(FieldName = "quantidade", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Quantidade = new TrackableField<Float>(0f);

    @ORMField(FieldName = "sequencia", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Sequencia = new TrackableField<Integer>(0);

    private TrackableField<Float> Contagem = new TrackableField<Float>(0f);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    /**
     * Returns null rather than the empty lookup when the id is 0, and PedidoConferencia.Validar
     * relies on that when it builds its message.
     */
    @Override
    public ProdutoLoockup getProduto() {
        if (Produto_2.get().getId() == 0)
            return null;
        return Produto_2.get();
    }

    public Integer getProdutoInteger() {
        if (Produto_2.get().getId() == 0)
            return null;
        return Produto_2.get().getId();
    }

    /**
     * Errors are logged and swallowed only in LOADING state, so a row whose product is missing
     * still loads. In any other state the exception reaches the caller.
     */
    public void setProdutoInteger(Integer value) throws Exception {
        try {
            if (!Produto_2.get().CarregarProduto(value, null, null, null, null, getState())) {
                throw new ExceptionRes(R.string.produto_nao_encontrado);
            }
        } catch (Exception ex) {
            Log.e("PedidoConferenciaItem", "LoadProduto", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public Integer getFk_codigo_barraInteger() {
        return Produto_2.get().getCodigoBarraID();
    }

    /**
     * Null, 0, or the barcode id the lookup already holds is ignored. For example, with barcode 15
     * loaded, setting 15 returns at once, while setting 16 reloads the lookup by barcode id
     * through CarregarProduto. Errors follow the same LOADING rule as setProdutoInteger.
     */
    public void setFk_codigo_barraInteger(Integer value) throws Exception {
        if ((value == null) || (value == 0) || value.equals(getFk_codigo_barraInteger()))
            return;
        try {
            if (!Produto_2.get().CarregarProduto(null, null, null, null, value, getState())) {
                throw new ExceptionRes(R.string.produto_nao_encontrado);
            }
        } catch (Exception ex) {
            Log.e("PedidoConferenciaItem", "LoadCodigoBarra", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    @Override
    public String getProdutoCodigoBarra() {
        if (Produto_2.get().getId() == 0)
            return null;
        return Produto_2.get().getCodigoBarra();
    }

    public String getProdutoCodigoReferencia() {
        if (Produto_2.get().getId() == 0)
            return null;
        return Produto_2.get().getReferencia();
    }

    @Override
    public float getQuantidade() {
        return Quantidade.get();
    }

    public void setQuantidade(float value) {
        Quantidade.set(value);
    }

    public Integer getSequencia() {
        return Sequencia.get();
    }

    public void setSequencia(Integer value) {
        Sequencia.set(value);
    }

    @Override
    public float getContagem() {
        return Contagem.get();
    }

    public void setContagem(float value) {
        Contagem.set(value);
    }
}
