/*
 * Test fixture that writes basic registrations and device parameters straight into the device
 * database. gravarCadastrosBasicos runs plain inserts through TesteFuturaMobile.naBase, and
 * gravarImportacaoInicial adds the parameters on top of them. The id constants here are the keys
 * those inserts use.
 */
package br.com.syrotix;

import org.robolectric.RuntimeEnvironment;

import futura.android.replicador.br.controle.ReplicadorConfig;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

// Registros mínimos que a loja recebe do servidor, gravados direto na base do teste
public class DadosTeste {

    /**
     * These match the _id values inserted below: product 10 has barcode 7890000000010 and price
     * 2.5, product 11 has 7890000000011 and price 12, both on price table 1.
     */
    public static final int EMPRESA = 1;
    public static final int CLIENTE = 2;
    public static final int TABELA_PRECO = 1;
    public static final int TIPO_PEDIDO = 1;
    public static final int USUARIO = 1;
    public static final int CANETA = 10;
    public static final int CADERNO = 11;

    public static void gravarCadastrosBasicos() throws Exception {
        TesteFuturaMobile.naBase(
                "insert into cadastro (_id, chk_empresa, razao_social, fantasia, status, data_cadastro) values (1, 'S', 'LOJA LTDA', 'LOJA', 0, '2026-01-02')",
                "insert into cadastro (_id, chk_cliente, razao_social, fantasia, status, data_cadastro) values (2, 'S', 'CLIENTE LTDA', 'CLIENTE', 0, '2026-01-02')",
                "insert into tabela_preco (_id, descricao, status) values (1, 'VAREJO', 0)",
                "insert into tipo_pedido (_id, descricao, tipo) values (1, 'VENDA', 0)",
                "insert into sys_usuario (_id, nome, status) values (1, 'VENDEDOR', 0)",
                "insert into produto (_id, descricao, status) values (10, 'CANETA', 0)",
                "insert into produto (_id, descricao, status) values (11, 'CADERNO', 0)",
                "insert into produto_codigo_barra (_id, fk_produto, codigo_barra) values (20, 10, '7890000000010')",
                "insert into produto_codigo_barra (_id, fk_produto, codigo_barra) values (21, 11, '7890000000011')",
                "insert into produto_preco (_id, fk_produto, fk_tabela_preco, valor) values (1, 10, 1, 2.5)",
                "insert into produto_preco (_id, fk_produto, fk_tabela_preco, valor) values (2, 11, 1, 12)");
    }

    // A base como a primeira importação a deixa: os cadastros e os parâmetros do aparelho, com o servidor
    // (aqui o substituto na porta dada) e sem id de cliente da licença
    public static Parametros gravarImportacaoInicial(int pPorta, boolean pControlaUsuario) throws Exception {
        gravarCadastrosBasicos();
        // Loads row 1 into the process-wide parameters object and changes it in place; the same
        // object is returned, so later changes by the caller affect what the app reads.
        Parametros parametros = Parametros.getInstace();
        parametros.LoadDB(1);
        // The main and local server addresses both point at loopback on the given port, with
        // SOMENTE_LOCAL selected.
        parametros.setServidor_ip("127.0.0.1");
        parametros.setServidor_porta(pPorta);
        parametros.setServidor_iplocal("127.0.0.1");
        parametros.setServidor_portalocal(pPorta);
        parametros.setServidor_Preferencial(ReplicadorConfig.ServidorPreferencial.SOMENTE_LOCAL);
        parametros.setServidor_Id_Cliente(0);
        parametros.setTabelaPrecoPadraoInteger(TABELA_PRECO);
        // true stores SIM, false stores NAO.
        parametros.setControla_usuario(pControlaUsuario ? ParametrosTipos.ControlaUsuarioTipo.SIM : ParametrosTipos.ControlaUsuarioTipo.NAO);
        // Saved with the Robolectric application context, so the values reach the database and not
        // only memory.
        ParametrosDB.getInstance().save(RuntimeEnvironment.getApplication(), parametros);
        return parametros;
    }
}
