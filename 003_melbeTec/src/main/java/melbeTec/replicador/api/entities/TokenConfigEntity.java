/*
 * Gson mapping of the server settings JSON. Each upper-case key is bound to a camel-case field by
 * @SerializedName, and each getter only returns what was read. Address, port, user and password
 * each come in a public and a local version, next to two S/N flags, the preferred server and the
 * client id.
 */
package melbeTec.replicador.api.entities;

import com.google.gson.annotations.SerializedName;

// Configuração do servidor do ERP ligada ao token (endereços, portas, usuários, servidor preferencial, cliente)
public class TokenConfigEntity {

    @SerializedName("SERVIDOR_IP")
    private String servidorIp;

    @SerializedName("SERVIDOR_IPLOCAL")
    private String servidorIplocal;

    /**
     * Ports and client id are Integer, so a key absent from the JSON leaves them null, and callers
     * must check before unboxing.
     */
    @SerializedName("SERVIDOR_PORTA")
    private Integer servidorPorta;

    @SerializedName("SERVIDOR_PORTALOCAL")
    private Integer servidorPortalocal;

    @SerializedName("SERVIDOR_USER")
    private String servidorUser;

    @SerializedName("SERVIDOR_PASSWORD")
    private String servidorPassword;

    @SerializedName("SERVIDOR_USA_AUT_LOCAL")
    private String servidorUsaAutLocal;

    @SerializedName("SERVIDOR_USER_LOCAL")
    private String servidorUserLocal;

    @SerializedName("SERVIDOR_PASSWORD_LOCAL")
    private String servidorPasswordLocal;

    /**
     * A primitive int, so when the key is missing the field keeps its default 0 instead of null.
     */
    @SerializedName("SERVIDOR_PREFERENCIAL")
    private int servidorPreferencial;

    @SerializedName("SERVIDOR_ID_CLIENTE")
    private Integer servidorIdCliente;

    @SerializedName("USA_CONFIG_SERVIDOR")
    private String usaConfigServidor;

    public String getServidorIp() {
        return servidorIp;
    }

    public String getServidorIplocal() {
        return servidorIplocal;
    }

    public Integer getServidorPorta() {
        return servidorPorta;
    }

    public Integer getServidorPortalocal() {
        return servidorPortalocal;
    }

    public String getServidorUser() {
        return servidorUser;
    }

    public String getServidorPassword() {
        return servidorPassword;
    }

    // "S" ou "N"
    public String getServidorUsaAutLocal() {
        return servidorUsaAutLocal;
    }

    public String getServidorUserLocal() {
        return servidorUserLocal;
    }

    public String getServidorPasswordLocal() {
        return servidorPasswordLocal;
    }

    // posição em ReplicadorConfig.ServidorPreferencial
    public int getServidorPreferencial() {
        return servidorPreferencial;
    }

    public Integer getServidorIdCliente() {
        return servidorIdCliente;
    }

    // "S" ou "N"
    public String getUsaConfigServidor() {
        return usaConfigServidor;
    }
}
