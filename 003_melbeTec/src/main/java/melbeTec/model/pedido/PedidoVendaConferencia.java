/*
 * Represents a conference session for an order. The order is stored as a plain id, while the user
 * is loaded as an object through its id. The record keeps start and end times, a status, an
 * especie text and a volume count. Items are appended to an in-memory list that can be walked by
 * position. Validar blocks completion while any item's conferred quantity differs from its ordered
 * quantity.
 */
package melbeTec.model.pedido;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposComum;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.geral.Usuario;

import java.util.ArrayList;
import java.util.Date;

@ORMTable(TableName = "pedido_conferencia")
public class PedidoVendaConferencia extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * Unlike the user, the order is not loaded here. setPedidoInteger stores the id as given, and
     * getPedidoInteger maps null and 0 to null.
     */
    @ORMField(FieldName = "fk_pedido", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_pedido = new TrackableField<Integer>(null);

    @ORMField(FieldName = "data_hora_inicio", Tipo = ORMField.BaseDadosFieldTipo.DATETIME)
    private TrackableField<Date> DataHoraInicio = new TrackableField<Date>(null);

    @ORMField(FieldName = "data_hora_fim", Tipo = ORMField.BaseDadosFieldTipo.DATETIME)
    private TrackableField<Date> DataHoraFim = new TrackableField<Date>(null);

    /**
     * Starts as an empty Usuario so that setUsuarioInteger can load into it. Its id of 0 is read
     * as no user.
     */
    @ORMField(FieldName = "fk_usuario", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Usuario> Usuario = new TrackableField<Usuario>(new Usuario());

    /**
     * New sessions start as INICIADO, and only the ordinal form of the status can be read back.
     */
    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposComum.PedidoConferenciaVendaStatus> Status = new TrackableField<TiposComum.PedidoConferenciaVendaStatus>(TiposComum.PedidoConferenciaVendaStatus.INICIADO);

    /**
     * Text of up to 15 characters by the column size, starting null. The volume count below starts
     * at 0.
     */
    @ORMField(FieldName = "especie", Tamanho = 15, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> Especie = new TrackableField<String>(null);

    @ORMField(FieldName = "quantidade_volume", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> QuantidadeVolume = new TrackableField<Integer>(0);

    private final ArrayList<PedidoConferenciaVendaItem> PedidoConferenciaItens = new ArrayList<PedidoConferenciaVendaItem>();

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public Integer getPedidoInteger() {
        if ((Fk_pedido.get() == null) || (Fk_pedido.get() == 0))
            return null;
        return Fk_pedido.get();
    }

    public void setPedidoInteger(Integer value) {
        Fk_pedido.set(value);
    }

    public Date getDataHoraInicio() {
        return DataHoraInicio.get();
    }

    public void setDataHoraInicio(Date value) {
        DataHoraInicio.set(value);
    }

    public Date getDataHoraFim() {
        return DataHoraFim.get();
    }

    public void setDataHoraFim(Date value) {
        DataHoraFim.set(value);
    }

    public Integer getUsuarioInteger() {
        if ((Usuario.get() == null) || (Usuario.get().getId() == 0))
            return null;
        return Usuario.get().getId();
    }

    /**
     * Loads the user by id. A false LoadDB result or any exception is logged and rethrown, except
     * during LOADING, where the error is swallowed.
     */
    public void setUsuarioInteger(Integer value) throws Exception {
        try {
            if (!Usuario.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.usuario_nao_encontrado);
            }
        } catch (Exception ex) {
            Log.e("PedidoVendaConferencia", "LoadUsuario", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public void setStatus(TiposComum.PedidoConferenciaVendaStatus value) {
        Status.set(value);
    }

    public Integer getStatusInteger() {
        return Status.get().ordinal();
    }

    /**
     * Indexes values(), so the integer must be a valid ordinal. An out-of-range value throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setStatusInteger(Integer value) {
        Status.set(TiposComum.PedidoConferenciaVendaStatus.values()[value]);
    }

    public String getEspecie() {
        return Especie.get();
    }

    public void setEspecie(String value) {
        Especie.set(value);
    }

    public Integer getQuantidadeVolume() {
        return QuantidadeVolume.get();
    }

    public void setQuantidadeVolume(Integer value) {
        QuantidadeVolume.set(value);
    }

    public ArrayList<PedidoConferenciaVendaItem> getPedidoConferenciaItens() {
        return PedidoConferenciaItens;
    }

    /**
     * Appends at the end, so positions follow insertion order: the first item added is getItem(0).
     */
    public void AddItem(PedidoConferenciaVendaItem pItem) {
        PedidoConferenciaItens.add(pItem);
    }

    public int getItemCount() {
        return PedidoConferenciaItens.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position below 0 or at or past getItemCount().
     */
    public PedidoConferenciaVendaItem getItem(int pPosicao) {
        return PedidoConferenciaItens.get(pPosicao);
    }

    /**
     * Uses the items' equals to find the first match, and returns -1 when the item is not in the
     * list.
     */
    public int indexOfItem(PedidoConferenciaVendaItem pItem) {
        return PedidoConferenciaItens.indexOf(pItem);
    }

    /**
     * Base validation runs first. Then the first item, in insertion order, whose conferred
     * quantity differs from its ordered quantity stops the check with its product id and
     * description after a newline. An empty list passes.
     */
    @Override
    public void Validar() throws Exception {
        super.Validar();

        for (PedidoConferenciaVendaItem item : PedidoConferenciaItens) {
            if (item.getQuantidadeConferida() != item.getQuantidade()) {
                throw new ExceptionRes(R.string.quantidade_conferida_diferente_pedida,
                        "\n" + item.getProdutoInteger() + " - " + item.getProdutoDescricao());
            }
        }
    }
}
