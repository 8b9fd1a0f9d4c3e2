/*
 * Checks the local SQLite schema: every table listed for receiving from the server and every
 * detail table of the master-detail map must exist, along with the change table. It also checks
 * that writes to a logged table leave rows in change.
 */
package br.com.syrotix.bd.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import futura.android.basedados.br.BaseDados;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import br.com.syrotix.TesteFuturaMobile;

@RunWith(RobolectricTestRunner.class)
public class DataBaseFuturaMobileTest extends TesteFuturaMobile {

    @Test
    public void criaTodasAsTabelasQueRecebeDoServidorESeusDetalhes() throws Exception {
        DataBaseFuturaMobile esquema = new DataBaseFuturaMobile();
        Set<String> tabelas = new HashSet<>();
        Cursor cursor = BaseDados.getInstance().select("select name from sqlite_master where type = 'table'", null);
        // The loop reads before moveToNext, so it relies on select returning a cursor already on
        // its first row.
        do {
            tabelas.add(cursor.getString(0));
        } while (cursor.moveToNext());
        cursor.close();

        // Every name in TabelasAReceber must exist, and the assert message is the name of the
        // missing table.
        for (String tabela : esquema.TabelasAReceber()) {
            assertTrue(tabela, tabelas.contains(tabela));
        }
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

        Cursor cursor = bd.select("select type_operation from change where table_name = 'cadastro' order by _id", null);
        StringBuilder operacoes = new StringBuilder();
        do {
            operacoes.append(cursor.getString(0));
        } while (cursor.moveToNext());
        cursor.close();
        assertEquals("ID", operacoes.toString());
    }
}
