package br.com.syrotix.replicador.controle;

import android.database.Cursor;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

import futura.android.basedados.br.BaseDados;
import futura.android.replicador.br.controle.ReplicadorLogEnvio;

import java.util.ArrayList;

// Envio ao servidor das mudanças locais (tabela change): todas as pendentes ou as de um cadastro / conferência
public class ControleReplicacaoEnvioRegistro extends ControleReplicacao {

    /**
     * Change ids with no duplicates, in the order found. The lists are final, so callers fill and
     * read these same instances.
     */
    private final ArrayList<Integer> mRegistros = new ArrayList<>();
    private final ArrayList<Integer> mRegistrosRecalculo = new ArrayList<>();
    private ArrayList<ReplicadorLogEnvio> mResultado = new ArrayList<>();

    public ControleReplicacaoEnvioRegistro() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.ENVIAR);
    }

    // ids da tabela change a enviar
    public ArrayList<Integer> getRegistros() {
        return mRegistros;
    }

    // pedidos a recalcular no servidor depois do envio
    public ArrayList<Integer> getRegistrosRecalculo() {
        return mRegistrosRecalculo;
    }

    public void clearRegistros() {
        mRegistros.clear();
    }

    public void clearRegistrosRecalculo() {
        mRegistrosRecalculo.clear();
    }

    public ArrayList<ReplicadorLogEnvio> getResultado() {
        return mResultado;
    }

    public void setResultado(ArrayList<ReplicadorLogEnvio> pResultado) {
        // Copies the list, so later changes to the caller's list do not alter the result. A null
        // argument throws.
        mResultado = new ArrayList<>(pResultado);
    }

    // Todas as mudanças ainda não enviadas; true se há alguma
    public boolean BuscaRegistroPendente() {
        // Adds to the ids already collected instead of replacing them. It returns true even when
        // only earlier calls had added ids.
        addChanges("select _id from change order by _id", null);
        return mRegistros.size() > 0;
    }

    // O cliente e os seus endereços
    public void BuscaCadastro(int pCadastroID) {
        String id = String.valueOf(pCadastroID);
        // The same id binds both placeholders: the client row itself, and the address rows whose
        // master is that client.
        addChanges("select _id from change"
                + " where (table_name = 'cadastro' and pk_value = ?)"
                + " or (table_name = 'cadastro_endereco' and pk_master_value = ?)"
                + " order by _id", new String[] { id, id });
    }

    // O pedido conferido (a situação, na tabela pedido) e os seus itens; o pedido é recalculado no servidor em seguida
    public void BuscaPedidoConferencia(int pPedidoID) {
        String id = String.valueOf(pPedidoID);
        addChanges("select _id from change"
                + " where (table_name = 'pedido' and pk_value = ?)"
                + " or (table_name = 'pedido_item' and pk_master_value = ?)"
                + " order by _id", new String[] { id, id });
        // Each order is listed once, even when the same conference is searched again.
        if (!mRegistrosRecalculo.contains(pPedidoID))
            mRegistrosRecalculo.add(pPedidoID);
    }

    private void addChanges(String pSQL, String[] pArgs) {
        Cursor cursor = null;
        try {
            // o cursor vem na primeira linha, ou nulo se não há linhas
            cursor = BaseDados.getInstance().select(pSQL, pArgs);
            if (cursor == null)
                return;
            // A do-while is used because the cursor already sits on the first row. A plain while
            // on moveToNext would skip that row.
            do {
                int changeId = cursor.getInt(0);
                if (!mRegistros.contains(changeId))
                    mRegistros.add(changeId);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            // Any failure goes up unchecked. Ids added before it stay in the list.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
}
