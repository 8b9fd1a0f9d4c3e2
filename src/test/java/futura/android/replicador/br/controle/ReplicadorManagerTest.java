/*
 * Runs the replicator against the substitute ERP server that iniciarServidor starts, with the
 * parameters pointed at its loopback port in remote-only mode. The two sync tests drive
 * ReplicadorManager.Sincronizar and compare the local base with the server. One receives
 * cadastros, products and prices and records the last change id. The other sends a locally
 * recorded order so that the change queue empties. The last two run single commands through
 * executar: a query whose result comes back with upper-case keys, and a token check the server
 * refuses.
 */
package futura.android.replicador.br.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;

import melbeTec.model.geral.Parametros;
import melbeTec.replicador.controle.ControleReplicacaoGetRegistros;
import melbeTec.replicador.controle.ControleReplicacaoValidaToken;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// A replicação com o servidor substituto do ERP: recebe, envia, consulta e a checagem do token recusada
@RunWith(RobolectricTestRunner.class)
public class ReplicadorManagerTest extends TesteFuturaMobile {

    @Before
    public void apontarParaOServidor() throws Exception {
        int porta = iniciarServidor();
        Parametros.getInstace().setServidor_ip("127.0.0.1");
        Parametros.getInstace().setServidor_porta(porta);
        Parametros.getInstace().setServidor_Preferencial(ReplicadorConfig.ServidorPreferencial.SOMENTE_REMOTO);
    }

    // Comando síncrono num replicador novo, com a configuração de servidor dos parâmetros
    private void executar(melbeTec.replicador.controle.ControleReplicacao pControle) throws Exception {
        // Each command gets a new instance, and run() executes on the test thread, so the result
        // can be read as soon as it returns.
        ReplicadorSincronoRunnable replicador = ReplicadorSincronoRunnable.getNewInstance();
        replicador.setRestConfig(Parametros.getParametrosConfigReplicacao());
        replicador.setParametros(pControle);
        replicador.run();
    }

    @Test
    public void sincronizacaoRecebeClientesEProdutosDoServidor() throws Exception {
        gravarImportacaoFinalizada();

        ReplicadorManager.getInstance(null).Sincronizar();

        // The expected local count is read from the server instead of being fixed, so it follows
        // the substitute's data.
        assertEquals(String.valueOf(((Number) mServidor.consultar("select count(*) as total from cadastro").get(0).get("TOTAL")).intValue()), lerBase("select count(*) from cadastro"));
        assertEquals("3", lerBase("select count(*) from produto"));
        assertEquals(27.5, Double.parseDouble(lerBase("select valor from produto_preco where _id = 2")), 0.001);
        // After the sync the change table is empty: nothing is left to send.
        assertEquals("0", lerBase("select count(*) from change"));
        Object ultima = mServidor.consultar("select max(id) as ultima from change_tablet").get(0).get("ULTIMA");
        // The local control row of origin '01' must hold the highest change_tablet id on the
        // server, where the next incremental receive starts.
        assertEquals(String.valueOf(((Number) ultima).intValue()), lerBase("select inc_ultimo from controle_replicacao where origem = '01'"));
    }

    @Test
    public void pedidoGravadoNoAparelhoChegaAoServidor() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        gravarPedido(montarItem(DadosTeste.CADERNO, 3f));

        ReplicadorManager.getInstance(null).Sincronizar();

        assertEquals("0", lerBase("select count(*) from change"));
        // The server lookups use the local order's largest _id as the server's pedido id.
        int idServidor = Integer.parseInt(lerBase("select max(_id) from pedido"));
        assertEquals(1, mServidor.consultar("select id from pedido where id = ? and fk_cadastro = ?", idServidor, DadosTeste.CLIENTE).size());
        Object quantidade = mServidor.consultar("select quantidade from pedido_item where fk_pedido = ? and fk_produto = ?",
                idServidor, DadosTeste.CADERNO).get(0).get("QUANTIDADE");
        // The quantity of 3 recorded locally must arrive on the server as 3.0 for that order and
        // product.
        assertEquals(3.0, ((Number) quantidade).doubleValue(), 0.001);
    }

    @Test
    public void consultaDoAppVoltaDoServidor() throws Exception {
        ControleReplicacaoGetRegistros consulta = new ControleReplicacaoGetRegistros();
        consulta.setSQL("select id, descricao from produto where referencia = 'ARR5KG'");
        executar(consulta);

        assertEquals(1, consulta.getResult().size());
        assertEquals("ARROZ TIPO 1 5KG", consulta.getResult().getAsJsonObject(0).getString("DESCRICAO"));
        assertEquals(Integer.valueOf(2), consulta.getResult().getAsJsonObject(0).getInt("ID"));
    }

    @Test
    public void checagemDoTokenERecusada() throws Exception {
        ControleReplicacaoValidaToken token = new ControleReplicacaoValidaToken();
        token.setToken("TOKEN-QUALQUER");
        executar(token);

        // The refusal comes as returnValue false, an error text beginning "Licença não validada"
        // and an empty list of systems.
        assertFalse(token.getRegistros().returnValue);
        assertTrue(token.getRegistros().pErrors.startsWith("Licença não validada"));
        assertEquals(0, token.getRegistros().pSistemas.size());
    }
}
