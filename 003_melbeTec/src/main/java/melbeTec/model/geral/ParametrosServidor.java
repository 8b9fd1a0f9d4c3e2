/*
 * Maps the server-defined mobile settings onto table configuracao_mobile on top of ParametrosBase,
 * and exposes them as integers for the ORM.
 */
package melbeTec.model.geral;

import solvorio.trackable.TrackableField;

import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.geral.Tipos;

// Parâmetros definidos no servidor (configuração mobile) que o dispositivo pode adotar
@ORMTable(TableName = "configuracao_mobile")
public class ParametrosServidor extends ParametrosBase {

    /**
     * Picks the TipoLimiteDescontoFlex constant at that ordinal, so 1 selects the second one; a
     * null or out-of-range value throws.
     */
    public void setLimiteDescontoFlexInteger(Integer value) {
        LimiteDescontoFlex.set(Tipos.TipoLimiteDescontoFlex.values()[value]);
    }

    @ORMField(FieldName = "tipo_desconto_flex", Tipo = ORMField.BaseDadosFieldTipo.INTEGER)
    private TrackableField<Integer> TipoDescontoFlex = new TrackableField<Integer>(0);

    public Integer getTipoDescontoFlexInteger() {
        return TipoDescontoFlex.get();
    }

    public void setTipoDescontoFlexInteger(Integer value) {
        TipoDescontoFlex.set(value);
    }
}
