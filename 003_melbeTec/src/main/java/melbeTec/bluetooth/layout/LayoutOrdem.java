/*
 * ORM entity for the table layout_ordem, which stores a section number and an order number against
 * a layout. Each column is held in a TrackableField whose ORMField annotation gives the column
 * name and type. The layout foreign key is read and written as an integer id, while the field
 * itself holds a whole Layout object that the setter loads from the database.
 */
package melbeTec.bluetooth.layout;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "layout_ordem")
public class LayoutOrdem extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    @ORMField(FieldName = "fk_layout", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Layout> Layout = new TrackableField<Layout>(new Layout());

    @ORMField(FieldName = "secao", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Secao = new TrackableField<Integer>(0);

    @ORMField(FieldName = "ordem", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Ordem = new TrackableField<Integer>(0);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    /**
     * Returns null, not 0, when no layout is held or the held layout has id 0; otherwise it
     * returns that id.
     */
    public Integer getLayoutInteger() {
        if ((Layout.get() == null) || (Layout.get().getId() == 0))
            return null;
        else
            return Layout.get().getId();
    }

    /**
     * Loads the row with the given id into the held Layout object. A false result from LoadDB
     * becomes a layout-not-found ExceptionRes. Any failure is logged, but it is rethrown only
     * outside the LOADING state, so reading a stored row whose layout is gone does not stop the
     * load.
     */
    public void setLayoutInteger(Integer value) throws Exception {
        try {
            if (!Layout.get().LoadDB(value))
                throw new ExceptionRes(R.string.layout_nao_encontrado);
        } catch (Exception ex) {
            Log.e("LayoutOrdem", "LoadLayout", ex);
            if (getState() != BaseCadastroState.LOADING)
                throw ex;
        }
    }

    public Integer getSecaoInteger() {
        return Secao.get();
    }

    public void setSecaoInteger(Integer value) {
        Secao.set(value);
    }

    public Integer getOrdem() {
        return Ordem.get();
    }

    public void setOrdem(Integer value) {
        Ordem.set(value);
    }
}
