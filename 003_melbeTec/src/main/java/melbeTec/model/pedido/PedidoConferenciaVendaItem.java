/*
 * Maps a row of table pedido_conferencia_item: a counted product, its volume sequence, the
 * expected quantity and the counted quantity quantidade_conf. The row links to its parent
 * conference only by a plain integer id. Unlike PedidoConferenciaItem, the counted quantity is a
 * stored column, and getProduto returns the lookup even when it is empty. The product is reloaded
 * in place by id with the record's state, and errors are tolerated only while LOADING.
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

@ORMTable(TableName = "pedido_conferencia_item")
public class PedidoConferenciaVendaItem extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * A plain Integer, not a loaded object. Through the getter, both null and 0 read back as null.
     */
    @ORMField(FieldName = "fk_pedido_conferencia", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_pedido_conferencia = new TrackableField<Integer>(null);

    @ORMField(FieldName = "fk_produto", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoLoockup> Produto_2 = new TrackableField<ProdutoLoockup>(new ProdutoLoockup());

    @ORMField(FieldName = "sequencia_volume", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> SequenciaVolume = new TrackableField<Integer>(0);

    @ORMField(FieldName = "quantidade", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Quantidade = new TrackableField<Float>(0f);

    @ORMField(FieldName = "quantidade_conf", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> QuantidadeConferida = new TrackableField<Float>(0f);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public Integer getFk_pedido_conferenciaInteger() {
        if ((Fk_pedido_conferencia.get() == null) || (Fk_pedido_conferencia.get() == 0))
            return null;
        return Fk_pedido_conferencia.get();
    }

    public void setFk_pedido_conferenciaInteger(Integer value) {
        Fk_pedido_conferencia.set(value);
    }

    /**
     * Never returns null from the shown code. Check getProdutoInteger() for 0 to see whether a
     * product is set.
     */
    public ProdutoLoockup getProduto() {
        return Produto_2.get();
    }

    /**
     * Returns a primitive int where 0 means no product, unlike the Integer getters here that
     * return null.
     */
    public int getProdutoInteger() {
        return Produto_2.get().getId();
    }

    /**
     * The lookup is loaded with no price table or barcode. A failure is rethrown unless the record
     * is LOADING.
     */
    public void setProdutoInteger(Integer value) throws Exception {
        try {
            if (!Produto_2.get().CarregarProduto(value, null, null, null, null, getState())) {
                throw new ExceptionRes(R.string.produto_nao_encontrado);
            }
        } catch (Exception ex) {
            Log.e("PedidoConferenciaVendaItem", "LoadProduto", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    /**
     * Returns null when no product is loaded, and so do the barcode and reference getters below.
     */
    public String getProdutoDescricao() {
        if (Produto_2.get().getId() == 0)
            return null;
        return Produto_2.get().getDescricao();
    }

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

    public Integer getSequenciaVolume() {
        return SequenciaVolume.get();
    }

    public void setSequenciaVolume(Integer value) {
        SequenciaVolume.set(value);
    }

    public float getQuantidade() {
        return Quantidade.get();
    }

    public void setQuantidade(float value) {
        Quantidade.set(value);
    }

    public float getQuantidadeConferida() {
        return QuantidadeConferida.get();
    }

    public void setQuantidadeConferida(float value) {
        QuantidadeConferida.set(value);
    }
}
