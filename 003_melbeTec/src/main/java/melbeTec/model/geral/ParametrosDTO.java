/*
 * Holds six operating parameters as plain fields, with defaults: LembrarEscolhaOperacao,
 * ControleCaixa, PedidoBaixaUtiliza and MultiEmpresa false, ModoOperacao NAO_SELECIONADO and
 * TipoPedidoBaixa FUTURA_SERVER. None of these fields are persisted or tracked.
 */
package melbeTec.model.geral;

import futura.android.geral.Tipos;

// Cópia dos parâmetros em uso, com os valores do dispositivo que prevalecem sobre a configuração do servidor
public class ParametrosDTO {

    private Boolean LembrarEscolhaOperacao = false;
    private Tipos.OperacaoSistema ModoOperacao = Tipos.OperacaoSistema.NAO_SELECIONADO;
    private Tipos.PedidoBaixaTipo TipoPedidoBaixa = Tipos.PedidoBaixaTipo.FUTURA_SERVER;
    private Boolean ControleCaixa = false;
    private Boolean PedidoBaixaUtiliza = false;
    private Boolean MultiEmpresa = false;

    public Boolean getLembrarEscolhaOperacao() {
        return LembrarEscolhaOperacao;
    }

    public void setLembrarEscolhaOperacao(Boolean value) {
        LembrarEscolhaOperacao = value;
    }

    public Tipos.OperacaoSistema getModoOperacao() {
        return ModoOperacao;
    }

    public void setModoOperacao(Tipos.OperacaoSistema value) {
        ModoOperacao = value;
    }

    public Tipos.PedidoBaixaTipo getTipoPedidoBaixa() {
        return TipoPedidoBaixa;
    }

    public void setTipoPedidoBaixa(Tipos.PedidoBaixaTipo value) {
        TipoPedidoBaixa = value;
    }

    /**
     * Returns the position of the current constant in declaration order, so the number shifts if
     * constants are reordered; throws NullPointerException if TipoPedidoBaixa was set to null.
     */
    public Integer getTipoPedidoBaixaInteger() {
        return TipoPedidoBaixa.ordinal();
    }

    public void setTipoPedidoBaixaInteger(Integer value) {
        // values()[value] selects by position: a negative number or one not below the constant
        // count throws ArrayIndexOutOfBoundsException, and a null value throws
        // NullPointerException on unboxing.
        TipoPedidoBaixa = Tipos.PedidoBaixaTipo.values()[value];
    }

    public Boolean getControleCaixa() {
        return ControleCaixa;
    }

    public void setControleCaixa(Boolean value) {
        ControleCaixa = value;
    }

    public Boolean getPedidoBaixaUtiliza() {
        return PedidoBaixaUtiliza;
    }

    public void setPedidoBaixaUtiliza(Boolean value) {
        PedidoBaixaUtiliza = value;
    }

    public Boolean getMultiEmpresa() {
        return MultiEmpresa;
    }

    public void setMultiEmpresa(Boolean value) {
        MultiEmpresa = value;
    }
}
