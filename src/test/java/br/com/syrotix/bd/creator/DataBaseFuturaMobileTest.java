/*
 * Checks the schema defined by DataBaseFuturaMobile in three ways: the created database holds
 * every table it lists, the log triggers write to change, and the upgrade scripts keep data. The
 * upgrade test uses a separate in-memory database and builds by hand only the old tables each
 * script touches. It then runs selected versions in a chosen order rather than the whole chain.
 * executar and linha run a script list and flatten the first result row.
 */
package br.com.syrotix.bd.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import futura.android.basedados.br.BaseDados;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import br.com.syrotix.TesteFuturaMobile;

@RunWith(RobolectricTestRunner.class)
public class DataBaseFuturaMobileTest extends TesteFuturaMobile {

    @Test
    public void criaTodasAsTabelasQueRecebeDoServidorESeusDetalhes() throws Exception {
        // Used only for its table lists; the database itself comes from BaseDados.
        DataBaseFuturaMobile esquema = new DataBaseFuturaMobile();
        Set<String> tabelas = new HashSet<>();
        // The do-while reads before moving, so it expects select to return the cursor already on
        // the first row.
        Cursor cursor = BaseDados.getInstance().select("select name from sqlite_master where type = 'table'", null);
        do {
            tabelas.add(cursor.getString(0));
        } while (cursor.moveToNext());
        cursor.close();

        for (String tabela : esquema.TabelasAReceber()) {
            assertTrue(tabela, tabelas.contains(tabela));
        }
        // Every detail table of a master-detail pair must exist too, not only the tables received.
        for (ArrayList<String> detalhes : esquema.getMestreDetalhe().values()) {
            assertTrue(detalhes.toString(), tabelas.containsAll(detalhes));
        }
        assertTrue(tabelas.contains("change"));
    }

    @Test
    public void registraNaTabelaChangeOQueMudaNasTabelasComLog() throws Exception {
        BaseDados bd = BaseDados.getInstance();
        android.content.ContentValues valores = new android.content.ContentValues();
        valores.put("_id", -5);
        valores.put("razao_social", "NOVO CLIENTE");
        valores.put("data_cadastro", "2026-01-02");
        bd.insert("cadastro", valores);
        bd.delete("cadastro", "_id = -5", null);

        // Only the operations on cadastro, in the order they were logged.
        Cursor cursor = bd.select("select type_operation from change where table_name = 'cadastro' order by _id", null);
        StringBuilder operacoes = new StringBuilder();
        do {
            operacoes.append(cursor.getString(0));
        } while (cursor.moveToNext());
        cursor.close();
        // One insert and one delete give exactly "I" then "D".
        assertEquals("ID", operacoes.toString());
    }

    // A atualização de uma base antiga: cada versão roda sobre as tabelas como a versão anterior as deixava e guarda
    // os dados delas
    @Test
    public void atualizacaoDeBaseAntigaGuardaOsDados() throws Exception {
        HashMap<Integer, ArrayList<String>> scripts = new DataBaseFuturaMobile().getScriptsUpdate();
        // Passing null creates a database that lives only in memory.
        SQLiteDatabase base = SQLiteDatabase.create(null);
        // A change table with the columns the log triggers fill, needed by the later versions that
        // create such triggers.
        base.execSQL("create table change (_id integer primary key, table_name, pk_field, pk_value, type_operation, pk_master_value)");
        // The cadastro columns as they were before version 20.
        base.execSQL("create table cadastro (_id, fk_vendedor, fk_representante, fk_tabela_preco, fk_empresa, chk_contabilidade,"
                + " chk_cliente, chk_funcionario, chk_fornecedor, chk_transportadora, chk_empresa, chk_vendedor, chk_ecommerce,"
                + " fisica_juridica, contribuinte_icms, regime_apuracao_icms, cnpj_cpf, inscricao_rg, inscricao_municipal,"
                + " inscricao_suframa, razao_social, fantasia, e_mail, e_mail_alternativo, observacao, status, tipo_vendedor,"
                + " tipo_cobranca, frete_por_conta, limite_venda_valor, limite_desconto_percentual, pedido_desconto, site,"
                + " data_cadastro, codigo_integracao)");
        // Triggers with the old names and empty bodies.
        for (String gatilho : new String[]{"cadastro_ai after insert", "cadastro_au after update", "cadastro_ad after delete"})
            base.execSQL("create trigger " + gatilho + " on cadastro begin select 1; end");
        base.execSQL("insert into cadastro (_id, chk_contabilidade, chk_cliente, chk_funcionario, chk_fornecedor, chk_transportadora,"
                + " chk_empresa, chk_vendedor, chk_ecommerce, fisica_juridica, contribuinte_icms, razao_social, limite_venda_valor,"
                + " limite_desconto_percentual, pedido_desconto, data_cadastro) values (1, 'N', 'S', 'N', 'N', 'N', 'N', 'N', 'N', 'F', 'N',"
                + " 'JOAO', 0, 0, 0, '2020-01-02')");
        // Version 20 keeps the name and turns contribuinte_icms 'N' into 9.
        executar(base, scripts.get(20));
        assertEquals("JOAO,9", linha(base, "select razao_social, contribuinte_icms from cadastro"));

        // o desconto como as versões 49 a 88 o deixavam, recriado na 89 com o uuid (a base do teste não tem as tabelas
        // a que as chaves estrangeiras apontam)
        base.execSQL("pragma foreign_keys=OFF");
        // Only the pedido_desconto statements from versions 49 to 88 run, giving the table its
        // shape just before 89. getOrDefault skips versions without scripts.
        for (int versao = 49; versao < 89; versao++)
            for (String sql : scripts.getOrDefault(versao, new ArrayList<String>()))
                if (sql.contains("table pedido_desconto"))
                    base.execSQL(sql);
        base.execSQL("insert into pedido_desconto (_id, tipo, fk_produto, quantidade_variedade, fk_tabela_preco_desconto) values (1, 2, 7, 5, 3)");
        executar(base, scripts.get(89));
        // The four copied values survive. uuid, new in 89, is NULL, which linha renders as "null".
        assertEquals("2,7,5,3,null", linha(base, "select tipo, fk_produto, quantidade_variedade, fk_tabela_preco_desconto, uuid from pedido_desconto"));

        // Version 55 needs these two tables to exist; an _id column is enough.
        base.execSQL("create table parametros (_id integer)");
        base.execSQL("create table configuracao_mobile (_id integer)");
        executar(base, scripts.get(55));
        base.execSQL("insert into caixa_item (_id, valor) values (1, 10)");
        assertEquals("1,10", linha(base, "select _id, valor from caixa_item"));

        base.execSQL("create table pedido (_id integer)");
        base.execSQL("insert into pedido (_id) values (1)");
        executar(base, scripts.get(141));
        // A row that already exists gets controle_itens -1 from version 141.
        assertEquals("-1", linha(base, "select controle_itens from pedido"));

        // o vendedor apagado deixa o item sem ele (99), como na base nova
        base.execSQL("create table pedido_item (_id integer primary key)");
        executar(base, scripts.get(99));
        assertEquals("SET NULL", linha(base, "select on_delete from pragma_foreign_key_list('pedido_item') where \"from\" = 'fk_vendedor'"));

        // a configuração e os parâmetros recriados na 103 com as colunas que as versões anteriores deixavam, e a
        // coluna da 139 acrescentada depois; o layout apagado deixa os parâmetros sem ele (103, 128)
        for (String tabela : new String[]{"configuracao_mobile", "parametros"}) {
            // Takes the statement in version 103 that copies from the table's _old version. The
            // text between select and from is split by commas. An expression such as "case when x
            // = 'S' ..." is reduced to x by the regex, and plain names pass through trimmed.
            String copia = scripts.get(103).stream().filter(sql -> sql.contains("from " + tabela + "_old")).findFirst().get();
            // Insertion order is kept and repeated names are dropped, since one column may appear
            // in several expressions.
            Set<String> colunas = new LinkedHashSet<>();
            for (String coluna : copia.substring(copia.indexOf("select") + 6, copia.indexOf("from")).split(","))
                colunas.add(coluna.replaceAll(".*when (\\w+) .*", "$1").trim());
            base.execSQL("drop table " + tabela);
            // Each column gets default 0, so any column the copy reads exists and has a value.
            base.execSQL("create table " + tabela + " (" + String.join(" default 0, ", colunas) + " default 0)");
        }
        base.execSQL("insert into configuracao_mobile (_id, descricao) values (1, 'LOJA')");
        base.execSQL("insert into parametros (_id, servidor_ip, fk_configuracao_mobile) values (1, 'servidor.loja', 1)");
        // Versions 103, 128 and 139 run in this order. 139 adds imprime_doc_auxiliar, which both
        // tables show as 'N'.
        executar(base, scripts.get(103));
        executar(base, scripts.get(128));
        executar(base, scripts.get(139));
        assertEquals("LOJA,N", linha(base, "select descricao, imprime_doc_auxiliar from configuracao_mobile"));
        assertEquals("servidor.loja,1,N", linha(base, "select servidor_ip, fk_configuracao_mobile, imprime_doc_auxiliar from parametros"));
        // All three foreign keys from parametros to layout use SET NULL.
        assertEquals("SET NULL,SET NULL,SET NULL", linha(base, "select group_concat(on_delete) from pragma_foreign_key_list('parametros') where \"table\" = 'layout'"));

        // a agenda (144) registra também a exclusão
        executar(base, scripts.get(144));
        // log is set to 1 on the row.
        base.execSQL("insert into agenda (_id, log) values (1, 1)");
        base.execSQL("delete from agenda");
        assertEquals("I,D", linha(base, "select group_concat(type_operation) from change where table_name = 'agenda'"));
        base.close();
    }

    /**
     * A statement that fails throws and fails the test; the remaining statements do not run.
     */
    private static void executar(SQLiteDatabase pBase, ArrayList<String> pScripts) {
        for (String sql : pScripts)
            pBase.execSQL(sql);
    }

    // Os valores da primeira linha da consulta, separados por vírgula
    private static String linha(SQLiteDatabase pBase, String pSQL) {
        // With no row, moveToFirst fails and getString throws, so every query passed here must
        // return a row.
        Cursor cursor = pBase.rawQuery(pSQL, null);
        cursor.moveToFirst();
        StringBuilder valores = new StringBuilder();
        for (int i = 0; i < cursor.getColumnCount(); i++)
            valores.append(i == 0 ? "" : ",").append(cursor.getString(i));
        cursor.close();
        return valores.toString();
    }
}
