/*
 * Maps one caixa_item row, which ties a caixa, an optional pedido, a user, a card and a payment
 * type to an amount, history text, timestamp and operation number. The user and the payment type
 * are held as whole objects, and their Integer accessors convert between those objects and ids;
 * the setters load the object from the database. Enum columns are likewise exposed as ordinals. A
 * static helper finds the id of the payment type whose kind is DINHEIRO.
 */
package melbeTec.model.pedido;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCaixa;
import br.com.syrotix.lib.tipo.TiposComum;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.geral.TipoPagamento;
import melbeTec.model.geral.Usuario;

import java.util.Date;

@ORMTable(TableName = "caixa_item")
public class CaixaItem extends BaseCadastro
{
    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * Column log is held in Log_2 and exposed as getLogTipoInteger and setLogTipoInteger.
     */
    @ORMField(FieldName = "log", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Log_2 = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fk_caixa", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_caixa = new TrackableField<Integer>(null);

    @ORMField(FieldName = "fk_pedido", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_pedido = new TrackableField<Integer>(null);

    /**
     * Holds a Usuario object rather than an id, starting as an empty Usuario; getUsuarioInteger
     * and setUsuarioInteger convert between it and the fk_usuario id.
     */
    @ORMField(FieldName = "fk_usuario", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Usuario> Usuario = new TrackableField<Usuario>(new Usuario());

    @ORMField(FieldName = "fk_cartao", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fk_cartao = new TrackableField<Integer>(null);

    /**
     * Follows the same pattern as Usuario, starting with an empty TipoPagamento instance.
     */
    @ORMField(FieldName = "fk_tipo_pagamento", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<TipoPagamento> TipoPagamento = new TrackableField<TipoPagamento>(new TipoPagamento());

    /**
     * Defaults to VENDA. Its column, named tipo_pagamento, holds this TipoCaixaItem ordinal, not
     * the payment type id, which goes in fk_tipo_pagamento.
     */
    @ORMField(FieldName = "tipo_pagamento", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposComum.TipoCaixaItem> CaixaItemTipo = new TrackableField<TiposComum.TipoCaixaItem>(TiposComum.TipoCaixaItem.VENDA);

    /**
     * Defaults to ENTRADA and is exposed as its ordinal.
     */
    @ORMField(FieldName = "entrada_saida", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TiposCaixa.TipoMovimento> MovimentoTipo = new TrackableField<TiposCaixa.TipoMovimento>(TiposCaixa.TipoMovimento.ENTRADA);

    @ORMField(FieldName = "valor", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Valor = new TrackableField<Float>(0f);

    @ORMField(FieldName = "historico", Tamanho = 50, Tipo = ORMField.BaseDadosFieldTipo.STRING)
    private TrackableField<String> Historico = new TrackableField<String>(null);

    @ORMField(FieldName = "data_hora", Tipo = ORMField.BaseDadosFieldTipo.DATETIME)
    private TrackableField<Date> DataHora = new TrackableField<Date>(null);

    @ORMField(FieldName = "nro_operacao", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> NroOperacao = new TrackableField<Integer>(null);

    @ORMField(CodigoIntegracao = true, FieldName = "codigo_integracao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
    private TrackableField<String> Codigo_Integracao = new TrackableField<String>(null);

    /**
     * Looks up, in tipo_pagamento, the _id of the row whose tipo column equals the DINHEIRO
     * ordinal as text, and parses it. If no such row exists, it throws ExceptionRes with the
     * troco_inicial_dinheiro_nao_encontrado message instead of returning null.
     */
    public static Integer getTipoPagamentoDinheiro() throws Exception
    {
        String id = BaseDados.getInstance().getLoockup(String.valueOf(TiposComum.TipoPgto.DINHEIRO.ordinal()), "tipo_pagamento", "tipo", "_id", null);
        if (id == null)
            throw new ExceptionRes(R.string.troco_inicial_dinheiro_nao_encontrado);
        return Integer.valueOf(id);
    }

    public Integer getId()
    {
        return Id.get();
    }

    public void setId(Integer value)
    {
        Id.set(value);
    }

    public Integer getLogTipoInteger()
    {
        return Log_2.get();
    }

    public void setLogTipoInteger(Integer value)
    {
        Log_2.set(value);
    }

    /**
     * The foreign-key getters here return null for both null and 0; for example, a caixa key
     * stored as 0 reads as null.
     */
    public Integer getFk_caixaInteger()
    {
        if ((Fk_caixa.get() == null) || (Fk_caixa.get() == 0))
            return null;
        return Fk_caixa.get();
    }

    public void setFk_caixaInteger(Integer value)
    {
        Fk_caixa.set(value);
    }

    public Integer getFk_pedidoInteger()
    {
        if ((Fk_pedido.get() == null) || (Fk_pedido.get() == 0))
            return null;
        return Fk_pedido.get();
    }

    public void setFk_pedidoInteger(Integer value)
    {
        Fk_pedido.set(value);
    }

    /**
     * Returns null when the held user is absent or has id 0, as the empty Usuario from
     * construction does; otherwise it returns that user's id.
     */
    public Integer getUsuarioInteger()
    {
        if ((Usuario.get() == null) || (Usuario.get().getId() == 0))
            return null;
        return Usuario.get().getId();
    }

    /**
     * Loads the given id into the held Usuario instance; an id with no row makes LoadDB return
     * false, which raises usuario_nao_encontrado.
     */
    public void setUsuarioInteger(Integer value) throws Exception
    {
        try
        {
            if (!Usuario.get().LoadDB(value))
            {
                throw new ExceptionRes(R.string.usuario_nao_encontrado);
            }
        }
        catch (Exception ex)
        {
            // Every failure is logged but only rethrown outside the LOADING state. Reading a
            // caixa_item with an unknown user therefore still completes, while a caller setting a
            // bad id gets the exception.
            Log.e("CaixaItem", "LoadUsuario", ex);
            if (getState() != BaseCadastroState.LOADING)
            {
                throw ex;
            }
        }
    }

    public Integer getFk_cartaoInteger()
    {
        if ((Fk_cartao.get() == null) || (Fk_cartao.get() == 0))
            return null;
        return Fk_cartao.get();
    }

    public void setFk_cartaoInteger(Integer value)
    {
        Fk_cartao.set(value);
    }

    /**
     * Applies the same null-for-0 rule as getUsuarioInteger to the held TipoPagamento.
     */
    public Integer getTipoPagamentoInteger()
    {
        if ((TipoPagamento.get() == null) || (TipoPagamento.get().getId() == 0))
            return null;
        return TipoPagamento.get().getId();
    }

    /**
     * Mirrors setUsuarioInteger: it loads the id into the held TipoPagamento and raises
     * tipo_pagamento_nao_encontrado when no row is found.
     */
    public void setTipoPagamentoInteger(Integer value) throws Exception
    {
        try
        {
            if (!TipoPagamento.get().LoadDB(value))
            {
                throw new ExceptionRes(R.string.tipo_pagamento_nao_encontrado);
            }
        }
        catch (Exception ex)
        {
            Log.e("CaixaItem", "LoadTipoPagamento", ex);
            // As with the user, a missing payment type is only logged while the record is LOADING.
            if (getState() != BaseCadastroState.LOADING)
            {
                throw ex;
            }
        }
    }

    public void setCaixaItemTipo(TiposComum.TipoCaixaItem value)
    {
        CaixaItemTipo.set(value);
    }

    public Integer getCaixaItemTipoInteger()
    {
        return CaixaItemTipo.get().ordinal();
    }

    /**
     * Converts a stored ordinal back to TipoCaixaItem; a null or out-of-range value throws.
     */
    public void setCaixaItemTipoInteger(Integer value)
    {
        CaixaItemTipo.set(TiposComum.TipoCaixaItem.values()[value]);
    }

    public void setMovimentoTipo(TiposCaixa.TipoMovimento value)
    {
        MovimentoTipo.set(value);
    }

    public Integer getMovimentoTipoInteger()
    {
        return MovimentoTipo.get().ordinal();
    }

    /**
     * Uses the same ordinal mapping for TiposCaixa.TipoMovimento, so 0 gives its first constant.
     */
    public void setMovimentoTipoInteger(Integer value)
    {
        MovimentoTipo.set(TiposCaixa.TipoMovimento.values()[value]);
    }

    /**
     * Unboxes the Float field, which starts at 0f; setValor only accepts a primitive.
     */
    public float getValor()
    {
        return Valor.get();
    }

    public void setValor(float value)
    {
        Valor.set(value);
    }

    public String getHistorico()
    {
        return Historico.get();
    }

    public void setHistorico(String value)
    {
        Historico.set(value);
    }

    public Date getDataHora()
    {
        return DataHora.get();
    }

    public void setDataHora(Date value)
    {
        DataHora.set(value);
    }

    public Integer getNroOperacao()
    {
        return NroOperacao.get();
    }

    public void setNroOperacao(Integer value)
    {
        NroOperacao.set(value);
    }

    public String getCodigo_Integracao()
    {
        return Codigo_Integracao.get();
    }

    public void setCodigo_Integracao(String value)
    {
        Codigo_Integracao.set(value);
    }
}
