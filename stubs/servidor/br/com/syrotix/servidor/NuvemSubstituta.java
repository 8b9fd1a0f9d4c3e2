// API de nuvem substituta (stand-in) da importação de dados por token (ImportDataInteractor, MinVersionInteractor;
// serviços Retrofit de melbeTec.replicador.api.services). O login por token é sempre recusado e nenhum token de
// acesso é emitido, portanto as rotas que pedem "Authorization: bearer ..." respondem 401; a versão mínima não
// exige build algum. Endereço para o app: preferência NetworkUtils.PREF_URL_API = http://host:porta/
package br.com.syrotix.servidor;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class NuvemSubstituta {
    static final String MSG_LOGIN = "Token não liberado: a API substituta não valida tokens de importação.";
    static final String MSG_SEM_ACESSO = "Token de acesso inválido: faça o login por token.";

    private HttpServer mHttp;

    public static void main(String[] args) throws Exception {
        int porta = new NuvemSubstituta().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("API de nuvem substituta em http://127.0.0.1:" + porta + "/ (Ctrl+C encerra)");
        Thread.currentThread().join();
    }

    /** Atende HTTP na porta pedida (0 = livre); devolve a porta. */
    public synchronized int start(int porta) throws Exception {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        mHttp.createContext("/", this::atender);
        mHttp.start();
        return mHttp.getAddress().getPort();
    }

    public synchronized void stop() {
        if (mHttp != null) {
            mHttp.stop(0);
            mHttp = null;
        }
    }

    private void atender(HttpExchange troca) {
        String caminho = troca.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String metodo = troca.getRequestMethod();
        int status;
        ObjectNode resposta = ServidorSubstituto.NOS.objectNode();
        if (metodo.equals("POST") && (caminho.equals("login") || caminho.equals("login/renovar"))) {
            status = 401;
            resposta.put("erros", MSG_LOGIN);
        } else if (metodo.equals("GET") && caminho.startsWith("versao-minima/")) {
            status = 200;
            resposta.put("build_minimo", 0).put("versao", "");
        } else if ((metodo.equals("GET") && (caminho.equals("replicacao/change-tablet") || caminho.startsWith("tabelas/")))
                || (metodo.equals("POST") && caminho.equals("token/config"))) {
            status = 401;
            resposta.put("erros", MSG_SEM_ACESSO);
        } else {
            status = 404;
            resposta.put("erros", "Rota não disponível na API substituta: " + metodo + " /" + caminho);
        }
        try {
            byte[] bytes = ServidorSubstituto.JSON.writeValueAsBytes(resposta);
            troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            troca.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignorado) {
        } finally {
            troca.close();
        }
    }
}
