/*
 * ORM record for one row of table layout_item: one piece of a printed line, placed by section,
 * line and column. Each piece is typed as fixed text, record field or dash line.
 * BluetoothPrinterLayout loads each printable item by id and groups them by linha. It reads
 * tipocampo, campo, descricao, coluna, tamanho_maximo and fonte to build the text. The parent
 * layout is a foreign key held as a whole Layout object, not a bare number.
 */
package melbeTec.bluetooth.layout;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

@ORMTable(TableName = "layout_item")
public class LayoutItem extends BaseCadastro {

    @ORMField(FieldName = "_id", PrimaryKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Id = new TrackableField<Integer>(0);

    /**
     * Starts as an empty Layout whose id is 0, which getLayoutInteger reports as null.
     */
    @ORMField(FieldName = "fk_layout", ForeignKey = true, Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Layout> Layout = new TrackableField<Layout>(new Layout());

    /**
     * Compared with BluetoothPrinterLayout.TipoCampo ordinals: 0 prints descricao, 1 looks up
     * campo in the record, 2 prints a dash row.
     */
    @ORMField(FieldName = "tipocampo", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> TipoCampo = new TrackableField<Integer>(0);

    /**
     * Section ordinal; the printer queries it with Secao.ordinal().
     */
    @ORMField(FieldName = "secao", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Secao = new TrackableField<Integer>(0);

    @ORMField(FieldName = "linha", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Linha = new TrackableField<Integer>(0);

    /**
     * 1-based start column, so 1 means no leading spaces.
     */
    @ORMField(FieldName = "coluna", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Coluna = new TrackableField<Integer>(0);

    @ORMField(FieldName = "descricao", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 50)
    private TrackableField<String> Descricao = new TrackableField<String>(null);

    /**
     * Key looked up in each record map when the item is a field; ignored for fixed text and dash
     * lines.
     */
    @ORMField(FieldName = "campo", Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 200)
    private TrackableField<String> Campo = new TrackableField<String>(null);

    /**
     * Zero or less leaves the value uncut. Otherwise longer values are cut to this many
     * characters.
     */
    @ORMField(FieldName = "tamanho_maximo", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> TamanhoMaximo = new TrackableField<Integer>(0);

    /**
     * Stored as a yes/no flag, and only rows with imprime = 'S' are read for printing.
     */
    @ORMField(FieldName = "imprime", Tipo = ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN)
    private TrackableField<Boolean> Imprime = new TrackableField<Boolean>(false);

    /**
     * Font mode 0 to 4 as read by BluetoothPrinter.writeText. Only the first item of a line
     * decides the font of the whole line.
     */
    @ORMField(FieldName = "fonte", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Fonte = new TrackableField<Integer>(0);

    @ORMField(FieldName = "opcao", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> Opcao = new TrackableField<Integer>(0);

    public Integer getId() {
        return Id.get();
    }

    public void setId(Integer value) {
        Id.set(value);
    }

    /**
     * No layout object and an id of 0 both read as null.
     */
    public Integer getLayoutInteger() {
        if ((Layout.get() == null) || (Layout.get().getId() == 0))
            return null;
        else
            return Layout.get().getId();
    }

    /**
     * Loads the parent layout by id instead of only storing the number.
     */
    public void setLayoutInteger(Integer value) throws Exception {
        try {
            if (!Layout.get().LoadDB(value))
                throw new ExceptionRes(R.string.layout_nao_encontrado);
        } catch (Exception ex) {
            Log.e("LayoutItem", "LoadLayout", ex);
            // While this record is loading, a missing or failing layout is only logged so the item
            // still loads. At any other time the error reaches the caller.
            if (getState() != BaseCadastroState.LOADING)
                throw ex;
        }
    }

    public Integer getTipoCampoInteger() {
        return TipoCampo.get();
    }

    public void setTipoCampoInteger(Integer value) {
        TipoCampo.set(value);
    }

    public Integer getSecaoInteger() {
        return Secao.get();
    }

    public void setSecaoInteger(Integer value) {
        Secao.set(value);
    }

    public Integer getLinha() {
        return Linha.get();
    }

    public void setLinha(Integer value) {
        Linha.set(value);
    }

    public Integer getColuna() {
        return Coluna.get();
    }

    public void setColuna(Integer value) {
        Coluna.set(value);
    }

    public String getDescricao() {
        return Descricao.get();
    }

    public void setDescricao(String value) {
        Descricao.set(value);
    }

    public String getCampo() {
        return Campo.get();
    }

    public void setCampo(String value) {
        Campo.set(value);
    }

    public Integer getTamanhoMaximo() {
        return TamanhoMaximo.get();
    }

    public void setTamanhoMaximo(Integer value) {
        TamanhoMaximo.set(value);
    }

    public Boolean getImprime() {
        return Imprime.get();
    }

    public void setImprime(Boolean value) {
        Imprime.set(value);
    }

    public Integer getFonteInteger() {
        return Fonte.get();
    }

    public void setFonteInteger(Integer value) {
        Fonte.set(value);
    }

    public Integer getOpcaoInteger() {
        return Opcao.get();
    }

    public void setOpcaoInteger(Integer value) {
        Opcao.set(value);
    }
}
