/*
 * Holds one row of table pre_caixa_item, linking a pedido to a payment type together with a
 * transfer code and an integration code, each value kept in a TrackableField. The foreign-key
 * getters report null both for a missing key and for a zero key, while the setters store whatever
 * they are given.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "pre_caixa_item")
public class PreCaixaItem extends BaseCadastro {

    /**
     * Primary key; it starts at 0 until a value is set or loaded.
     */
    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fk_pedido", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_pedido = new TrackableField<Integer>(null);

    @ORMField(FieldName = "fk_tipo_pagamento", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_tipo_pagamento = new TrackableField<Integer>(null);

    /**
     * Transfer code column, at most 80 characters.
     */
    @ORMField(FieldName = "codigo_transferencia", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Codigo_Transferencia = new TrackableField<String>(null);

    /**
     * Flagged with CodigoIntegracao in the ORM mapping, and limited to 80 characters.
     */
    @ORMField(CodigoIntegracao = true, FieldName = "codigo_integracao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Codigo_Integracao = new TrackableField<String>(null);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer Id) {
        this.Id.set(Id);
    }

    /**
     * Treats 0 as no link: a stored 0 or null both return null, while a stored 15 returns 15.
     */
    public Integer getFk_pedidoInteger() {
        if ((Fk_pedido.get() == null) || (Fk_pedido.get() == 0))
            return null;
        return Fk_pedido.get();
    }

    public void setFk_pedidoInteger(Integer Fk_pedido) {
        this.Fk_pedido.set(Fk_pedido);
    }

    /**
     * Follows the same rule as getFk_pedidoInteger, so callers never see 0 as a payment type id.
     */
    public Integer getFk_tipo_pagamentoInteger() {
        if ((Fk_tipo_pagamento.get() == null) || (Fk_tipo_pagamento.get() == 0))
            return null;
        return Fk_tipo_pagamento.get();
    }

    public void setFk_tipo_pagamentoInteger(Integer Fk_tipo_pagamento) {
        this.Fk_tipo_pagamento.set(Fk_tipo_pagamento);
    }

    public String getCodigo_Transferencia() {
        return Codigo_Transferencia.get();
    }

    public void setCodigo_Transferencia(String Codigo_Transferencia) {
        this.Codigo_Transferencia.set(Codigo_Transferencia);
    }

    public String getCodigo_Integracao() {
        return Codigo_Integracao.get();
    }

    public void setCodigo_Integracao(String Codigo_Integracao) {
        this.Codigo_Integracao.set(Codigo_Integracao);
    }
}
