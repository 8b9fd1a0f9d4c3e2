/*
 * Maps a produto_conversao row: a unit reference, an operation from TipoFatorConversao, and two
 * floats stored in separate columns, fator and fator_conversao. The unit is held as a
 * ProdutoUnidade built up front. setProdutoUnidadeInteger fills it through LoadDB, and
 * getProdutoUnidadeInteger turns it back into an id. Nothing in this class derives one factor from
 * the other.
 */
package melbeTec.model.produto;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.produto.Produto.TipoFatorConversao;

@ORMTable(TableName = "produto_conversao")
public class ProdutoConversao extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fk_produto_unidade", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<ProdutoUnidade> ProdutoUnidade = new TrackableField<ProdutoUnidade>(new ProdutoUnidade());

    @ORMField(FieldName = "operacao", Tipo = ORMField.BaseDadosFieldTipo.ENUM)
    private TrackableField<TipoFatorConversao> Operacao = new TrackableField<TipoFatorConversao>(TipoFatorConversao.MULTIPLICACAO);

    @ORMField(FieldName = "fator", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> Fator = new TrackableField<Float>(0f);

    @ORMField(FieldName = "fator_conversao", Tipo = ORMField.BaseDadosFieldTipo.FLOAT)
    private TrackableField<Float> FatorConversao = new TrackableField<Float>(0f);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    public ProdutoUnidade getProdutoUnidade() {
        return ProdutoUnidade.get();
    }

    /**
     * Returns null both when no unit object is held and when its id is 0, so callers get a single
     * "no unit" value instead of 0.
     */
    public Integer getProdutoUnidadeInteger() {
        if ((ProdutoUnidade.get() == null) || (ProdutoUnidade.get().getId() == 0))
            return null;
        else
            return ProdutoUnidade.get().getId();
    }

    /**
     * A missing unit raises ExceptionRes. The catch logs it and rethrows it unless this record is
     * LOADING, in which case loading continues without the unit.
     */
    public void setProdutoUnidadeInteger(Integer value) throws Exception {
        try {
            if (!ProdutoUnidade.get().LoadDB(value)) {
                throw new ExceptionRes(R.string.unidade_nao_encontrada);
            }
        } catch (Exception ex) {
            Log.e("ProdutoConversao", "LoadProdutoUnidade", ex);
            if (getState() != BaseCadastroState.LOADING) {
                throw ex;
            }
        }
    }

    public TipoFatorConversao getOperacao() {
        return Operacao.get();
    }

    /**
     * The value is an index into TipoFatorConversao.values(). An index out of range throws instead
     * of being stored.
     */
    public void setOperacaoInteger(Integer value) {
        Operacao.set(TipoFatorConversao.values()[value]);
    }

    public Float getFator() {
        return Fator.get();
    }

    public void setFator(float value) {
        Fator.set(value);
    }

    public Float getFatorConversao() {
        return FatorConversao.get();
    }

    public void setFatorConversao(float value) {
        FatorConversao.set(value);
    }
}
