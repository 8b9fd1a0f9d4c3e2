package futura.android.replicador.br.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.servidor.ServidorSubstituto;

import futura.android.basedados.br.BaseDados;

import melbeTec.bd.pedido.PedidoDB;
import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.replicador.controle.ControleReplicacaoGetRegistros;
import melbeTec.replicador.controle.ControleReplicacaoValidaToken;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// A replicação com o servidor substituto do ERP: recebe, envia, consulta e a checagem do token recusada
@RunWith(RobolectricTestRunner.class)
public class ReplicadorManagerTest extends TesteFuturaMobile {
    private ServidorSubstituto mServidor;

    @Before
    public void iniciarServidor() throws Exception {
        mServidor = new ServidorSubstituto();
        int porta = mServidor.start(0);
        Parametros.getInstace().setServidor_ip("127.0.0.1");
        Parametros.getInstace().setServidor_porta(porta);
        Parametros.getInstace().setServidor_Preferencial(ReplicadorConfig.ServidorPreferencial.SOMENTE_REMOTO);
    }

    @After
    public void pararServidor() {
        mServidor.stop();
    }

    private int contar(String pSQL) throws Exception {
        Cursor c = BaseDados.getInstance().select(pSQL, null);
        try {
            return c == null ? 0 : c.getInt(0);
        } finally {
            if (c != null)
                c.close();
        }
    }

    // Comando síncrono num replicador novo, com a configuração de servidor dos parâmetros
    private void executar(melbeTec.replicador.controle.ControleReplicacao pControle) throws Exception {
        ReplicadorSincronoRunnable replicador = ReplicadorSincronoRunnable.getNewInstance();
        replicador.setRestConfig(Parametros.getParametrosConfigReplicacao());
        replicador.setParametros(pControle);
        replicador.run();
    }

    @Test
    public void sincronizacaoRecebeClientesEProdutosDoServidor() throws Exception {
        // como a importação por token deixa: última mudança recebida da base 01 e a marca de finalizada
        ContentValues origem = new ContentValues();
        origem.put("origem", ServidorSubstituto.BASE_ORIGEM);
        origem.put("inc_ultimo", 0);
        BaseDados.getInstance().insert("controle_replicacao", origem);
        ContentValues marca = new ContentValues();
        marca.put("origem", "TT");
        marca.put("tt_table_name", "FINALIZADA");
        marca.put("tt_id", -1);
        BaseDados.getInstance().insert("controle_replicacao", marca);

        ReplicadorManager.getInstance(null).Sincronizar();

        assertEquals(((Number) mServidor.consultar("select count(*) as total from cadastro").get(0).get("TOTAL")).intValue(), contar("select count(*) from cadastro"));
        assertEquals(3, contar("select count(*) from produto"));
        Cursor c = BaseDados.getInstance().select("select valor from produto_preco where _id = 2", null);
        assertEquals(27.5, c.getDouble(0), 0.001);
        c.close();
        assertEquals(0, contar("select count(*) from change"));
        Object ultima = mServidor.consultar("select max(id) as ultima from change_tablet").get(0).get("ULTIMA");
        assertEquals(((Number) ultima).intValue(), contar("select inc_ultimo from controle_replicacao where origem = '01'"));
    }

    @Test
    public void pedidoGravadoNoAparelhoChegaAoServidor() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        Pedido pedido = new Pedido();
        pedido.setEmpresaInteger(DadosTeste.EMPRESA);
        pedido.setCadastroInteger(DadosTeste.CLIENTE);
        pedido.setTipoPedidoInteger(DadosTeste.TIPO_PEDIDO);
        pedido.setTabelaPrecoInteger(DadosTeste.TABELA_PRECO);
        pedido.setSysUsuarioInteger(DadosTeste.USUARIO);
        PedidoItem item = new PedidoItem();
        item.setTabelaPrecoInteger(DadosTeste.TABELA_PRECO);
        item.setProdutoInteger(DadosTeste.CADERNO);
        item.setQuantidade(3f);
        pedido.AddItem(item);
        PedidoDB.getInstance().Save(pedido);

        ReplicadorManager.getInstance(null).Sincronizar();

        assertEquals(0, contar("select count(*) from change"));
        int idServidor = contar("select max(_id) from pedido");
        assertEquals(1, mServidor.consultar("select id from pedido where id = ? and fk_cadastro = ?", idServidor, DadosTeste.CLIENTE).size());
        Object quantidade = mServidor.consultar("select quantidade from pedido_item where fk_pedido = ? and fk_produto = ?",
                idServidor, DadosTeste.CADERNO).get(0).get("QUANTIDADE");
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

        assertFalse(token.getRegistros().returnValue);
        assertTrue(token.getRegistros().pErrors.startsWith("Licença não validada"));
        assertEquals(0, token.getRegistros().pSistemas.size());
    }
}
