/*
 * Tests the DataSnap REST proxy against an in-process JDK HttpServer listening on loopback. The
 * handler records each request as method, raw path and body. It answers Insert with a fixed id and
 * any other path with one JSON row, so the test checks both the requests the proxy builds and how
 * it parses replies. A second test points the proxy at a port that was free a moment earlier, to
 * reach the connection-failure path.
 */
package com.lanronia.javaandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import br.com.syrotix.TesteFuturaMobile;

// Os métodos do servidor (DSProxy) pela conexão DataSnap REST, contra um servidor HTTP do próprio teste
@RunWith(RobolectricTestRunner.class)
public class DSRESTConnectionTest extends TesteFuturaMobile {

    /**
     * Builds the proxy over a connection to loopback on the given port, with short timeouts so
     * that a failed call ends quickly.
     */
    private static DSProxy.TfOtr_ServerMethodsUnit metodos(int porta) {
        DSRESTConnection conexao = new DSRESTConnection();
        conexao.setHost("127.0.0.1");
        conexao.setPort(porta);
        conexao.setConnectionTimeout(5000);
        conexao.setCommunicationTimeout(5000);
        return new DSProxy.TfOtr_ServerMethodsUnit(conexao);
    }

    @Test
    public void insertEGetRegistrosIdaEVoltaPeloServidor() throws Exception {
        final List<String> pedidos = new ArrayList<String>();
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/datasnap/rest/", (HttpExchange troca) -> {
            InputStream in = troca.getRequestBody();
            ByteArrayOutputStream corpo = new ByteArrayOutputStream();
            in.transferTo(corpo);
            // The raw path keeps its percent-encoding, so the GET assertion can see the spaces
            // sent as %20.
            pedidos.add(troca.getRequestMethod() + " " + troca.getRequestURI().getRawPath() + " " + corpo.toString("UTF-8"));
            // Insert gets [42,"",true], which the test reads back as pID 42 and returnValue true.
            // Any other call gets a one-row array containing a non-ASCII name.
            String resposta = troca.getRequestURI().getPath().endsWith("/Insert")
                    ? "{\"result\":[42,\"\",true]}"
                    : "{\"result\":[[{\"id\":7,\"nome\":\"José\"}],\"\",true]}";
            byte[] bytes = resposta.getBytes(StandardCharsets.UTF_8);
            troca.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the UTF-8 byte count, which is larger than the character count because
            // of "é".
            troca.sendResponseHeaders(200, bytes.length);
            troca.getResponseBody().write(bytes);
            troca.close();
        });
        servidor.start();
        try {
            DSProxy.TfOtr_ServerMethodsUnit metodos = metodos(servidor.getAddress().getPort());

            DSProxy.TfOtr_ServerMethodsUnit.InsertReturns inserido =
                    metodos.Insert("cadastro", new TJSONObject().addPairs("nome", "José").addPairs("id", -1));
            assertEquals(42, inserido.pID);
            assertTrue(inserido.returnValue);
            // Insert is sent as a POST whose arguments go in a "_parameters" array, with the
            // object's pairs in the order they were added.
            assertEquals("POST /datasnap/rest/TfOtr_ServerMethodsUnit/Insert "
                    + "{\"_parameters\":[\"cadastro\",{\"nome\":\"José\",\"id\":-1}]}", pedidos.get(0));

            DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns registros = metodos.GetRegistros("select id from cadastro");
            // GetRegistros carries the SQL as a GET path segment with an empty body, which is why
            // the recorded line ends in a space.
            assertEquals("GET /datasnap/rest/TfOtr_ServerMethodsUnit/GetRegistros/select%20id%20from%20cadastro ", pedidos.get(1));
            assertEquals(1L, registros.pResult.size());
            assertEquals(Integer.valueOf(7), registros.pResult.getJSONObject(0).getInt("id"));
            assertEquals("José", registros.pResult.getJSONObject(0).getString("nome"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            servidor.stop(0);
        }
    }

    @Test
    public void servidorForaDoArLevantaDBXException() throws Exception {
        // A socket opened on port 0 and closed again leaves a port nothing listens on, so the
        // connection is refused and the proxy must raise DBXException.
        ServerSocket livre = new ServerSocket(0);
        int porta = livre.getLocalPort();
        livre.close();
        try {
            metodos(porta).GetRegistros("select id from cadastro");
            fail("esperava DBXException");
        } catch (DBXException esperado) {
            // o caminho de erro do app
        }
    }
}
