// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid): conexão com o
// servidor; envia cada comando por HTTP (GET: parâmetros no caminho da URL; POST: {"_parameters":[...]}) e
// devolve o vetor "result" da resposta (saídas e retorno na ordem declarada).
package com.lanronia.javaandroid;

import android.util.Base64;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class DSRESTConnection {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private String mProtocol = "http";
    private String mHost;
    private int mPort;
    private String mUrlPath = "";
    private String mUserName;
    private String mPassword;
    private int mConnectionTimeout;
    private int mCommunicationTimeout;

    public DSRESTConnection() {
    }

    public String getProtocol() {
        return mProtocol;
    }

    public void setProtocol(String protocol) {
        mProtocol = protocol;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public String getUrlPath() {
        return mUrlPath;
    }

    public void setUrlPath(String urlPath) {
        mUrlPath = urlPath;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public int getConnectionTimeout() {
        return mConnectionTimeout;
    }

    /** Tempo máximo (ms) para abrir a conexão; 0 = sem limite. */
    public void setConnectionTimeout(int connectionTimeout) {
        mConnectionTimeout = connectionTimeout;
    }

    public int getCommunicationTimeout() {
        return mCommunicationTimeout;
    }

    /** Tempo máximo (ms) de espera pela resposta; 0 = sem limite. */
    public void setCommunicationTimeout(int communicationTimeout) {
        mCommunicationTimeout = communicationTimeout;
    }

    public DSRESTCommand CreateCommand() {
        return new DSRESTCommand();
    }

    /** Executa o comando e devolve o vetor "result" da resposta. */
    public JsonNode executeFast(DSRESTCommand command) throws DBXException {
        HttpURLConnection http = null;
        try {
            DSHTTPRequestType tipo = command.getRequestType();
            boolean comCorpo = tipo == DSHTTPRequestType.POST || tipo == DSHTTPRequestType.PUT;

            http = (HttpURLConnection) new URL(montarUrl(command, !comCorpo)).openConnection();
            http.setRequestMethod(tipo.name());
            http.setConnectTimeout(mConnectionTimeout);
            http.setReadTimeout(mCommunicationTimeout);
            http.setUseCaches(false);
            http.setRequestProperty("Accept", "application/json");
            if (mUserName != null && mUserName.length() > 0) {
                String credencial = mUserName + ":" + (mPassword == null ? "" : mPassword);
                http.setRequestProperty("Authorization", "Basic "
                        + Base64.encodeToString(credencial.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
            if (comCorpo) {
                byte[] corpo = montarCorpo(command).getBytes(StandardCharsets.UTF_8);
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                http.setFixedLengthStreamingMode(corpo.length);
                OutputStream out = http.getOutputStream();
                try {
                    out.write(corpo);
                } finally {
                    out.close();
                }
            }

            int status = http.getResponseCode();
            String texto = ler(status < 400 ? http.getInputStream() : http.getErrorStream());
            JsonNode resposta = null;
            try {
                resposta = texto.length() == 0 ? null : MAPPER.readTree(texto);
            } catch (IOException ignorado) {
                // resposta sem JSON: cai no erro abaixo
            }
            if (resposta != null && resposta.hasNonNull("error")) {
                throw new DBXException(resposta.get("error").asText());
            }
            if (status != HttpURLConnection.HTTP_OK || resposta == null || !resposta.has("result")) {
                throw new DBXException("HTTP " + status + " " + http.getResponseMessage() + ": " + texto);
            }
            return resposta.get("result");
        } catch (DBXException e) {
            throw e;
        } catch (Exception e) {
            throw new DBXException(e);
        } finally {
            if (http != null) {
                http.disconnect();
            }
        }
    }

    /** Executa o comando numa thread à parte; pAoTerminar (opcional) roda ao fim. */
    public void executeFastBackgroud(final DSRESTCommand command, final Runnable pAoTerminar) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    executeFast(command);
                } catch (DBXException e) {
                    Log.e("executeFast", "erro", e);
                } finally {
                    if (pAoTerminar != null) {
                        pAoTerminar.run();
                    }
                }
            }
        }).start();
    }

    private String montarUrl(DSRESTCommand command, boolean parametrosNaUrl) throws IOException {
        String texto = command.getText();
        int ponto = texto.indexOf('.');
        StringBuilder url = new StringBuilder();
        url.append(mProtocol == null || mProtocol.length() == 0 ? "http" : mProtocol).append("://").append(mHost);
        if (mPort > 0) {
            url.append(':').append(mPort);
        }
        url.append('/');
        String caminho = mUrlPath == null ? "" : mUrlPath.replaceAll("^/+|/+$", "");
        if (caminho.length() > 0) {
            url.append(caminho).append('/');
        }
        url.append("datasnap/rest/").append(codificar(texto.substring(0, ponto)))
                .append('/').append(codificar(texto.substring(ponto + 1)));
        if (parametrosNaUrl) {
            for (DSRESTParameter parametro : command.mParameters) {
                if (parametro.mMetaData.isEntrada()) {
                    TJSONValue valor = parametro.getValue().getJSONValue();
                    url.append('/').append(codificar(valor instanceof TJSONString
                            ? ((TJSONString) valor).getValue() : valor.toString()));
                }
            }
        }
        return url.toString();
    }

    private static String montarCorpo(DSRESTCommand command) {
        TJSONArray parametros = new TJSONArray();
        for (DSRESTParameter parametro : command.mParameters) {
            if (parametro.mMetaData.isEntrada()) {
                parametros.add(parametro.getValue().getJSONValue());
            }
        }
        return new TJSONObject().addPairs("_parameters", parametros).toString();
    }

    private static String codificar(String valor) throws IOException {
        return URLEncoder.encode(valor, "UTF-8").replace("+", "%20");
    }

    private static String ler(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bloco = new byte[8192];
            int lidos;
            while ((lidos = in.read(bloco)) != -1) {
                buffer.write(bloco, 0, lidos);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
