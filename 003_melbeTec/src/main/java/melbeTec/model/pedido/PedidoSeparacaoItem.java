/*
 * Represents one line of a separation. It points to its parent separation by a plain id, loads the
 * order item it refers to, and records a quantity and a separated flag. When the order item is
 * set, a second query fetches the stock location of that item's product for the order's company
 * and keeps it in memory. Sequence, description, barcode and reference are read through the loaded
 * order item.
 */
package melbeTec.model.pedido;

import android.database.Cursor;
import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "pedido_separacao_item")
public class PedidoSeparacaoItem extends BaseCadastro {

    /**
     * Joins the order item to its order, then to the product stock row that matches both the
     * item's product and the order's company. The single parameter is the order item id.
     */
    private static final String SQL_LOCALIZACAO = "select pe.local_estoque from pedido_item pi " +
            " inner join pedido p on (p._id = pi.fk_pedido) " +
            " inner join produto_estoque pe on (pe.fk_produto = pi.fk_produto and pe.fk_empresa = p.fk_empresa) " +
            " where pi._id = ?";

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * Kept as a plain integer, and its getter maps both null and 0 to null.
     */
    @ORMField(FieldName = "fk_pedido_separacao", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_pedido_separacao = new TrackableField<Integer>(null);

    @ORMField(FieldName = "fk_pedido_item", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<PedidoItem> PedidoItem_2 = new TrackableField<PedidoItem>(new PedidoItem());

    @ORMField(FieldName = "quantidade", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Quantidade = new TrackableField<Float>(0f);

    @ORMField(FieldName = "separado", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Separado = new TrackableField<Boolean>(false);

    /**
     * Filled only by setPedidoItemInteger and not annotated as a column, so it stays null until an
     * order item id has been set.
     */
    private TrackableField<String> Localizacao = new TrackableField<String>(null);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public Integer getFk_pedido_separacaoInteger() {
        if ((Fk_pedido_separacao.get() == null) || (Fk_pedido_separacao.get() == 0))
            return null;
        return Fk_pedido_separacao.get();
    }

    public void setFk_pedido_separacaoInteger(Integer value) {
        Fk_pedido_separacao.set(value);
    }

    public Integer getPedidoItemInteger() {
        if ((PedidoItem_2.get() == null) || (PedidoItem_2.get().getId() == 0))
            return null;
        return PedidoItem_2.get().getId();
    }

    /**
     * Loads the order item first. On failure, the location is cleared before the throw, so it
     * cannot describe an earlier item. The location query runs only after a successful load. Any
     * exception is logged and rethrown outside the LOADING state.
     */
    public void setPedidoItemInteger(Integer value) throws Exception {
        try {
            if (!PedidoItem_2.get().LoadDB(value)) {
                Localizacao.set(null);
                throw new ExceptionRes(R.string.item_pedido_nao_encontrado);
            }
            Localizacao.set(carregarLocalizacao(value));
        } catch (Exception ex) {
            Log.e("PedidoSeparacaoItem", "LoadPedidoItem", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    /**
     * Returns the first column of the first row, or null when the cursor is null or empty. When
     * several stock rows match, only the first one returned is used. The finally block closes the
     * cursor on both paths.
     */
    private String carregarLocalizacao(Integer pPedidoItemId) throws Exception {
        Cursor cursor = BaseDados.getInstance().select(SQL_LOCALIZACAO, new String[]{String.valueOf(pPedidoItemId)});
        if (cursor == null)
            return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * These getters go straight to the nested order item, without the id-0 check that
     * getPedidoItemInteger uses.
     */
    public Integer getSequencia() {
        return PedidoItem_2.get().getSequencia();
    }

    public String getProdutoDescricao() {
        return PedidoItem_2.get().getProdutoDescricao();
    }

    public String getCodigoBarra() {
        return PedidoItem_2.get().getProdutoCodigoBarra();
    }

    public String getProdutoReferencia() {
        return PedidoItem_2.get().getProdutoReferencia();
    }

    public String getLocalizacao() {
        return Localizacao.get();
    }

    public Float getQuantidade() {
        return Quantidade.get();
    }

    public void setQuantidade(Float value) {
        Quantidade.set(value);
    }

    public Boolean getSeparado() {
        return Separado.get();
    }

    public void setSeparado(Boolean value) {
        Separado.set(value);
    }
}
