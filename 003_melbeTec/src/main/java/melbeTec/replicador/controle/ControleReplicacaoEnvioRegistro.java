package melbeTec.replicador.controle;

import android.database.Cursor;
import android.util.Log;

import futura.android.basedados.br.BaseDados;
import futura.android.replicador.br.controle.ReplicadorLogEnvio;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;

// Comando síncrono de envio: as buscas juntam as mudanças pendentes (tabela change) dos registros escolhidos; o envio
// (ReplicadorEnvio) as manda ao servidor e as tira da change; Resultado traz o id que cada registro enviado tem no servidor
public class ControleReplicacaoEnvioRegistro extends ControleReplicacao {

    /**
     * Each busca call appends to this list in ascending _id order. Calling two searches that match
     * the same change row adds its id twice.
     */
    private final ArrayList<Integer> Registros = new ArrayList<Integer>();

    private final ArrayList<Integer> RegistrosRecalculo = new ArrayList<Integer>();

    private ArrayList<ReplicadorLogEnvio> Resultado;

    public ControleReplicacaoEnvioRegistro() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.ENVIAR);
    }

    public void buscaTerminal(Integer pTerminalId) {
        // The id is bound as text through String.valueOf.
        buscaChanges("(table_name = 'terminal') and (pk_value = ?)", String.valueOf(pTerminalId));
    }

    public void buscaCaixa(Integer pCaixaId) {
        // The caixa row is matched by its own key and its items by pk_master_value. The same id is
        // bound twice, once per ?.
        buscaChanges("((table_name = 'caixa') and (pk_value = ?)) or ((table_name = 'caixa_item') and (pk_master_value = ?))",
                String.valueOf(pCaixaId), String.valueOf(pCaixaId));
    }

    public void buscaCaixas() {
        // Every pending caixa and caixa_item change, whatever its id.
        buscaChanges("table_name in ('caixa', 'caixa_item')");
    }

    public void BuscaPedidoSeparacao() {
        buscaChanges("table_name = 'pedido_separacao'");
    }

    public void BuscaPedidoConferencia() {
        buscaChanges("table_name in ('pedido_conferencia', 'pedido_conferencia_item')");
    }

    /**
     * Three ? placeholders, all bound to the same pedido id: the pedido, its items by master, and
     * its caixa_item rows by fk_pedido.
     */
    public void BuscaPedidos(Integer pPedidoId) {
        // os pagamentos do pedido (caixa_item) têm o caixa como mestre na change: vão pelo seu fk_pedido
        buscaChanges("((table_name = 'pedido') and (pk_value = ?)) or ((table_name = 'pedido_item') and (pk_master_value = ?))"
                        + " or ((table_name = 'caixa_item') and (pk_value in (select _id from caixa_item where fk_pedido = ?)))",
                String.valueOf(pPedidoId), String.valueOf(pPedidoId), String.valueOf(pPedidoId));
    }

    // Junta aos registros a enviar os ids da change que atendem ao filtro
    private void buscaChanges(String pFiltro, String... pArgs) {
        try {
            // Values always go in as ? arguments. pFiltro is only the fixed text written by the
            // busca methods.
            Cursor cursor = BaseDados.getInstance().select("select _id from change where " + pFiltro + " order by _id", pArgs);
            // A null cursor leaves Registros unchanged.
            if (cursor == null)
                return;
            try {
                do {
                    Registros.add(cursor.getInt(0));
                } while (cursor.moveToNext());
            } finally {
                // Closed in finally, even when reading a row throws.
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure is only logged. The ids added before it stay in Registros.
            Log.e(getClass().getSimpleName(), "buscaChanges", e);
        }
    }

    public ArrayList<Integer> getRegistros() {
        return Registros;
    }

    public ArrayList<Integer> getRegistrosRecalculo() {
        return RegistrosRecalculo;
    }

    public ArrayList<ReplicadorLogEnvio> getResultado() {
        return Resultado;
    }

    public void setResultado(ArrayList<ReplicadorLogEnvio> pResultado) {
        this.Resultado = pResultado;
    }
}
