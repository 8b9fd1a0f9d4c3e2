/*
 * Gson data holder for a notification: each field is filled from the JSON key named in its
 * annotation, tipo included, which stays a string. The class has no setters.
 */
package melbeTec.notificacao;

import com.google.gson.annotations.SerializedName;

// Notificação ao cliente vinda da API (NotificacaoClienteUseCase); tipo: 0 = texto, 1 = imagem em base64, 2 = link
public class Notificacao {

    @SerializedName("tipo")
    private String tipo;

    @SerializedName("assunto")
    private String assunto;

    @SerializedName("mensagem")
    private String mensagem;

    @SerializedName("imagem")
    private String imagem;

    @SerializedName("link")
    private String link;

    public String getTipo() {
        return tipo;
    }

    public String getAssunto() {
        return assunto;
    }

    public String getMensagem() {
        return mensagem;
    }

    public String getImagem() {
        return imagem;
    }

    public String getLink() {
        return link;
    }
}
