/*
 * Maps an order row of table pedido that is being checked by counting: number, situacao and
 * company. Its items are held in a list in memory that the caller fills with AddItem. Validar
 * first runs the base validation, then rejects the order at the first item whose count differs
 * from the ordered quantity. Situacao is stored as the ordinal of TiposPedido.PedidoSituacao and
 * starts as NAO_CONFERIDO.
 */
package melbeTec.model.pedido;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.geral.CadastroLoockup;

import java.util.ArrayList;

@ORMTable(TableName = "pedido")
public class PedidoConferencia extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "nro_pedido", Tamanho = 20, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> NroPedido = new TrackableField<String>(null);

    @ORMField(FieldName = "situacao", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposPedido.PedidoSituacao> Situacao = new TrackableField<TiposPedido.PedidoSituacao>(TiposPedido.PedidoSituacao.NAO_CONFERIDO);

    @ORMField(FieldName = "fk_empresa", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<CadastroLoockup> Empresa = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    private final ArrayList<PedidoConferenciaItem> PedidoConferenciaItens = new ArrayList<PedidoConferenciaItem>();

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public String getNroPedido() {
        return NroPedido.get();
    }

    public void setNroPedido(String value) {
        NroPedido.set(value);
    }

    public void setSituacao(TiposPedido.PedidoSituacao value) {
        Situacao.set(value);
    }

    public Integer getSituacaoInteger() {
        return Situacao.get().ordinal();
    }

    public void setSituacaoInteger(Integer value) {
        // The value indexes PedidoSituacao.values() directly, so it must be a valid ordinal, or
        // the call throws.
        Situacao.set(TiposPedido.PedidoSituacao.values()[value]);
    }

    public Integer getEmpresaInteger() {
        if ((Empresa.get() == null) || (Empresa.get().getId() == 0))
            return null;
        return Empresa.get().getId();
    }

    /**
     * Lookup errors, including a company that is not found, are always logged. They are rethrown
     * unless the record is in LOADING state, so loading an order whose company is missing still
     * goes on.
     */
    public void setEmpresaInteger(Integer value) throws Exception {
        try {
            if (!Empresa.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.empresa_nao_encontrada);
            }
        } catch (Exception ex) {
            Log.e("PedidoConferencia", "LoadEmpresa", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public ArrayList<PedidoConferenciaItem> getPedidoConferenciaItens() {
        return PedidoConferenciaItens;
    }

    public void AddItem(PedidoConferenciaItem pItem) {
        PedidoConferenciaItens.add(pItem);
    }

    public int getItemCount() {
        return PedidoConferenciaItens.size();
    }

    public PedidoConferenciaItem getItem(int pPosicao) {
        return PedidoConferenciaItens.get(pPosicao);
    }

    public int indexOfItem(PedidoConferenciaItem pItem) {
        return PedidoConferenciaItens.indexOf(pItem);
    }

    /**
     * The comparison is an exact float !=, so a count of 2.0 against 2.0 passes but any fractional
     * difference fails. The message appends a line break, the item sequence, " - " and the product
     * description, or an empty description when getProduto() returns null.
     */
    @Override
    public void Validar() throws Exception {
        super.Validar();

        for (PedidoConferenciaItem item : PedidoConferenciaItens) {
            if (item.getContagem() != item.getQuantidade()) {
                throw new ExceptionRes(R.string.quantidade_conferida_diferente_pedida,
                        "\n" + item.getSequencia() + " - " + (item.getProduto() != null ? item.getProduto().getDescricao() : ""));
            }
        }
    }
}
