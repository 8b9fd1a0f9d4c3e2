package melbeTec.bd.cadastro;

import futura.android.basedados.br.BaseDadosUtil;

// Consulta local de clientes: a consulta de cadastros restrita aos marcados como cliente
public class ClienteConsultaDB extends CadastroConsultaDB {

    /**
     * Adds c.chk_cliente = 'S' to whatever the parent filter built.
     */
    @Override
    protected String getFiltro() {
        return BaseDadosUtil.SetFiltroString("c.chk_cliente", super.getFiltro(), "S", BaseDadosUtil.FiltroStringTipo.IGUAL);
    }
}
