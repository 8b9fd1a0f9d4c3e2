/*
 * Represents one separation record for an order. It links the order, the typing user and the
 * separator user, stamps start and end times, carries a number and a status, and holds an
 * in-memory list of item lines. The order and the users are held as loaded objects: setting an id
 * makes the nested object load itself, and the getters read back through it, treating an absent
 * object or an id of 0 as null. Items go to the front of the list. After that, SetListItens must
 * run to rebuild the string map rows that getListItens returns. Validar refuses to pass while any
 * item is still not separated.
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
import java.util.HashMap;

@ORMTable(TableName = "pedido_separacao")
public class PedidoSeparacao extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * Starts with an empty Pedido instance rather than null, so setPedidoInteger can call LoadDB
     * on it directly. The instance's id of 0 is what the getters read as no order.
     */
    @ORMField(FieldName = "fk_pedido", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Pedido> Pedido_2 = new TrackableField<Pedido>(new Pedido());

    @ORMField(FieldName = "data_hora_inicio", Tipo = ORMField.BaseDadosFieldTipo.DATETIME)
    private TrackableField<Date> DataHoraInicio = new TrackableField<Date>(null);

    @ORMField(FieldName = "data_hora_fim", Tipo = ORMField.BaseDadosFieldTipo.DATETIME)
    private TrackableField<Date> DataHoraFim = new TrackableField<Date>(null);

    /**
     * Both user references start as fresh Usuario objects for the same reason, and each is loaded
     * through its own setter.
     */
    @ORMField(FieldName = "fk_usuario_digitacao", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Usuario> UsuarioDigitacao = new TrackableField<Usuario>(new Usuario());

    @ORMField(FieldName = "fk_usuario_separador", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Usuario> UsuarioSeparador = new TrackableField<Usuario>(new Usuario());

    @ORMField(FieldName = "nro_separacao", Tamanho = 20, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> NroSeparacao = new TrackableField<String>(null);

    /**
     * A new separation starts as INICIADO.
     */
    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposComum.PedidoSeparacaoStatus> Status = new TrackableField<TiposComum.PedidoSeparacaoStatus>(TiposComum.PedidoSeparacaoStatus.INICIADO);

    /**
     * Holds the display rows built by SetListItens and has no ORMField annotation, unlike the
     * columns above. It is replaced only when SetListItens or CleanItem runs, so it can lag behind
     * the item list.
     */
    private TrackableField<ArrayList<HashMap<String, String>>> ListItens = new TrackableField<ArrayList<HashMap<String, String>>>(new ArrayList<HashMap<String, String>>());

    /**
     * Final, so the list object itself is never replaced. getPedidoSeparacaoItens hands out this
     * same list, and changes made through it also skip the rebuild of ListItens.
     */
    private final ArrayList<PedidoSeparacaoItem> PedidoSeparacaoItens = new ArrayList<PedidoSeparacaoItem>();

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    /**
     * Returns null both when no order object is held and when the held one still has id 0, so
     * callers get null rather than 0 for an unset order.
     */
    public Integer getPedidoInteger() {
        if ((Pedido_2.get() == null) || (Pedido_2.get().getId() == 0))
            return null;
        return Pedido_2.get().getId();
    }

    /**
     * Loads the nested order by id instead of storing the integer. A false return from LoadDB
     * becomes an ExceptionRes with the not-found message. That exception, or any other, is logged
     * and rethrown, except in the LOADING state, where it is swallowed so a row with a dangling
     * key can still be read.
     */
    public void setPedidoInteger(Integer value) throws Exception {
        try {
            if (!Pedido_2.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.pedido_nao_encontrado);
            }
        } catch (Exception ex) {
            Log.e("PedidoSeparacao", "LoadPedido", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    /**
     * The order-derived getters from here on share the same guard: with no loaded order they
     * return null instead of reaching into an empty object.
     */
    public TiposComum.PedidoStatus getPedidoStatus() {
        if ((Pedido_2.get() == null) || (Pedido_2.get().getId() == 0))
            return null;
        return Pedido_2.get().getStatus();
    }

    public String getPedidoNroPedido() {
        if ((Pedido_2.get() == null) || (Pedido_2.get().getId() == 0))
            return null;
        return Pedido_2.get().getNroPedido();
    }

    public Integer getPedidoEmpresaInteger() {
        if ((Pedido_2.get() == null) || (Pedido_2.get().getId() == 0))
            return null;
        return Pedido_2.get().getEmpresaInteger();
    }

    public String getPedidoEmpresa() {
        if ((Pedido_2.get() == null) || (Pedido_2.get().getId() == 0))
            return null;
        return Pedido_2.get().getEmpresaFantasia();
    }

    public Integer getPedidoClienteInteger() {
        if ((Pedido_2.get() == null) || (Pedido_2.get().getId() == 0))
            return null;
        return Pedido_2.get().getCadastroInteger();
    }

    public String getPedidoCliente() {
        if ((Pedido_2.get() == null) || (Pedido_2.get().getId() == 0))
            return null;
        return Pedido_2.get().getCadastroFantasiaRazao();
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

    public Integer getUsuarioDigitacaoInteger() {
        if ((UsuarioDigitacao.get() == null) || (UsuarioDigitacao.get().getId() == 0))
            return null;
        return UsuarioDigitacao.get().getId();
    }

    /**
     * Follows the same load-or-throw rule as setPedidoInteger, applied to the user who typed the
     * record. A missing user is tolerated only during LOADING.
     */
    public void setUsuarioDigitacaoInteger(Integer value) throws Exception {
        try {
            if (!UsuarioDigitacao.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.usuario_nao_encontrado);
            }
        } catch (Exception ex) {
            Log.e("PedidoSeparacao", "LoadUsuarioDigitacao", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public Integer getUsuarioSeparadorInteger() {
        if ((UsuarioSeparador.get() == null) || (UsuarioSeparador.get().getId() == 0))
            return null;
        return UsuarioSeparador.get().getId();
    }

    /**
     * Mirrors setUsuarioDigitacaoInteger for the separator user, with its own log tag so the two
     * failures can be told apart in the log.
     */
    public void setUsuarioSeparadorInteger(Integer value) throws Exception {
        try {
            if (!UsuarioSeparador.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.usuario_nao_encontrado);
            }
        } catch (Exception ex) {
            Log.e("PedidoSeparacao", "LoadUsuarioSeparador", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public String getNroSeparacao() {
        return NroSeparacao.get();
    }

    public void setNroSeparacao(String value) {
        NroSeparacao.set(value);
    }

    public TiposComum.PedidoSeparacaoStatus getStatus() {
        return Status.get();
    }

    public void setStatus(TiposComum.PedidoSeparacaoStatus value) {
        Status.set(value);
    }

    /**
     * Returns the ordinal of the status. setStatusInteger reverses it by indexing values(), which
     * throws for any value outside 0 to the constant count minus one.
     */
    public Integer getStatusInteger() {
        return Status.get().ordinal();
    }

    public void setStatusInteger(Integer value) {
        Status.set(TiposComum.PedidoSeparacaoStatus.values()[value]);
    }

    public ArrayList<PedidoSeparacaoItem> getPedidoSeparacaoItens() {
        return PedidoSeparacaoItens;
    }

    /**
     * Inserts at index 0, so the list runs newest first: adding items A then B leaves [B, A].
     * ListItens is not touched here.
     */
    public void AddItem(PedidoSeparacaoItem pItem) {
        PedidoSeparacaoItens.add(0, pItem);
    }

    /**
     * Empties the items and then rebuilds ListItens at once, which leaves ListItens as an empty
     * list rather than the old rows.
     */
    public void CleanItem() {
        PedidoSeparacaoItens.clear();
        SetListItens();
    }

    /**
     * Builds a fresh list sized to the item count and swaps it in whole. Each map has the keys
     * sequencia, descricao, quantidade and separado. Numbers go through String.valueOf, so a
     * quantity of 2.5f becomes "2.5", and the boolean becomes "S" or "N".
     */
    public void SetListItens() {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>(PedidoSeparacaoItens.size());
        for (PedidoSeparacaoItem item : PedidoSeparacaoItens) {
            HashMap<String, String> mapa = new HashMap<String, String>();
            mapa.put("sequencia", String.valueOf(item.getSequencia()));
            mapa.put("descricao", item.getProdutoDescricao());
            mapa.put("quantidade", String.valueOf(item.getQuantidade()));
            mapa.put("separado", item.getSeparado() ? "S" : "N");
            list.add(mapa);
        }
        ListItens.set(list);
    }

    public ArrayList<HashMap<String, String>> getListItens() {
        return ListItens.get();
    }

    /**
     * Runs the base validation first, then stops at the first item not yet separated, in list
     * order (newest first). The detail is a newline followed by, for example, "3 - " and the
     * description for sequence 3. An empty item list passes.
     */
    @Override
    public void Validar() throws Exception {
        super.Validar();

        for (PedidoSeparacaoItem item : PedidoSeparacaoItens) {
            if (!item.getSeparado()) {
                throw new ExceptionRes(R.string.item_pedido_nao_separado,
                        "\n" + item.getSequencia() + " - " + item.getProdutoDescricao());
            }
        }
    }
}
