/*
 * Maps table tipo_pagamento to a description, a TipoPgto kind, an integer status and a
 * venda_cadastra flag, and offers a static loader that filters the rows on venda_utiliza and
 * status. The kind is held as an enum and exposed as its ordinal for the ORM.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import br.com.syrotix.lib.tipo.TiposComum;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.basedados.br.sistema.BaseCadastroUtil;

import java.util.ArrayList;
import java.util.List;

@ORMTable(TableName = "tipo_pagamento")
public class TipoPagamento extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "descricao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 20)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    /**
     * Defaults to DINHEIRO, so a new instance reads as that kind until it is set.
     */
    @ORMField(FieldName = "tipo", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposComum.TipoPgto> Tipo = new TrackableField<TiposComum.TipoPgto>(TiposComum.TipoPgto.DINHEIRO);

    @ORMField(FieldName = "status", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Status = new TrackableField<Integer>(0);

    /**
     * Yes/no flag that defaults to false.
     */
    @ORMField(FieldName = "venda_cadastra", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> VendaCadastra = new TrackableField<Boolean>(false);

    /**
     * Asks BaseCadastroUtil for rows where venda_utiliza is 'S' and status is 0, sorted by
     * descricao; venda_utiliza is not a field of this class. A null result becomes an empty list,
     * so callers can iterate without a null check.
     */
    public static List<TipoPagamento> loadTiposPagamentos() throws Exception {
        ArrayList<TipoPagamento> lista = BaseCadastroUtil.LoadBaseCadastro(BaseDados.getInstance(), TipoPagamento.class,
                "tipo_pagamento", "venda_utiliza = 'S' and status = 0", "descricao");
        if (lista == null)
            return new ArrayList<TipoPagamento>();
        return lista;
    }

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer Id) {
        this.Id.set(Id);
    }

    public String getDescricao() {
        return Descricao.get();
    }

    public void setDescricao(String Descricao) {
        this.Descricao.set(Descricao);
    }

    public TiposComum.TipoPgto getTipo() {
        return Tipo.get();
    }

    /**
     * Returns the TipoPgto ordinal, the inverse of setTipoInteger.
     */
    public Integer getTipoInteger() {
        return Tipo.get().ordinal();
    }

    /**
     * Picks values()[index], so index 0 gives the first TipoPgto constant; a null or out-of-range
     * index throws.
     */
    public void setTipoInteger(Integer index) {
        Tipo.set(TiposComum.TipoPgto.values()[index]);
    }

    public Integer getStatusInteger() {
        return Status.get();
    }

    public void setStatusInteger(Integer Status) {
        this.Status.set(Status);
    }

    public Boolean getVendaCadastra() {
        return VendaCadastra.get();
    }

    public void setVendaCadastra(Boolean VendaCadastra) {
        this.VendaCadastra.set(VendaCadastra);
    }
}
