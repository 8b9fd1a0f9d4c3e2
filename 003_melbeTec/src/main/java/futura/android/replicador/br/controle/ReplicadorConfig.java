/*
 * Holds the server connection settings for replication, filled by getConfigParametros from one
 * query on the parametros table. Each call returns a new object whose public fields callers may
 * change afterwards. The preferred server is stored as a number and mapped to ServidorPreferencial
 * by its position in the enum.
 */
package futura.android.replicador.br.controle;

import android.database.Cursor;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.br.R;

// Configuração de conexão do replicador (servidores local e remoto), lida dos parâmetros do dispositivo
public class ReplicadorConfig {

    public enum ReplicadorTipo {
        SINCRONO, ASSINCRONO
    }

    public enum ServidorTipo {
        LOCAL, REMOTO
    }

    /**
     * Stored in servidor_preferencial as the position in this list (0 LOCAL, 1 REMOTO, 2
     * SOMENTE_LOCAL, 3 SOMENTE_REMOTO). Reordering or inserting constants therefore changes the
     * meaning of saved rows. toString gives the display label.
     */
    public enum ServidorPreferencial {
        LOCAL("Local"), REMOTO("Remoto"), SOMENTE_LOCAL("Somente local"), SOMENTE_REMOTO("Somente remoto");

        private final String mDescricao;

        ServidorPreferencial(String descricao) {
            mDescricao = descricao;
        }

        @Override
        public String toString() {
            return mDescricao;
        }
    }

    public enum ReplicadorTipoImpressao {
        BLUETOOTH
    }

    public enum ReplicadorTipoPapel {
    }

    public String IPDataCenter;
    public Integer PortaDataCenter;
    public String IPLocal;
    public Integer PortaLocal;
    public String Usuario;
    public String Senha;
    /**
     * These defaults hold until a caller or getConfigParametros overrides them.
     * getConfigParametros sets Preferencial but leaves TipoEnvio at SINCRONO.
     */
    public ReplicadorTipo TipoEnvio = ReplicadorTipo.SINCRONO;
    public ServidorPreferencial Preferencial = ServidorPreferencial.LOCAL;

    /**
     * A null cursor is reported as an ExceptionRes with the missing-parameters message. The
     * finally block closes the cursor even when a column read or the enum lookup throws.
     */
    public static ReplicadorConfig getConfigParametros(BaseDados pBaseDados) throws Exception {
        Cursor cursor = pBaseDados.selectOrThrow("select servidor_ip, servidor_porta, servidor_iplocal, servidor_portalocal, "
                + "servidor_user, servidor_password, servidor_preferencial from parametros order by _id", null);

        if (cursor == null)
            throw new ExceptionRes(R.string.parametros_servidor_nao_encontrados);

        try {
            ReplicadorConfig result = new ReplicadorConfig();
            result.IPDataCenter = cursor.getString(cursor.getColumnIndex("servidor_ip"));
            result.PortaDataCenter = cursor.getInt(cursor.getColumnIndex("servidor_porta"));
            result.IPLocal = cursor.getString(cursor.getColumnIndex("servidor_iplocal"));
            result.PortaLocal = cursor.getInt(cursor.getColumnIndex("servidor_portalocal"));
            result.Usuario = cursor.getString(cursor.getColumnIndex("servidor_user"));
            result.Senha = cursor.getString(cursor.getColumnIndex("servidor_password"));
            // The stored integer indexes values(), so 1 gives REMOTO. A number outside 0 to 3
            // throws ArrayIndexOutOfBoundsException, which leaves this method after the cursor is
            // closed.
            result.Preferencial = ServidorPreferencial.values()[cursor.getInt(cursor.getColumnIndex("servidor_preferencial"))];
            return result;
        } finally {
            cursor.close();
        }
    }
}
