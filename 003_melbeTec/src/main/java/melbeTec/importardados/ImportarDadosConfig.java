/*
 * Holds what an initial import needs: the customer id, login data, the origin and a TokenConfig
 * with the server connection settings tied to the token. ImportarDados reads only the token from
 * this object and hands the whole object to the Application when the import completes. The
 * TokenConfig is created together with this object and never replaced, so callers fill it in
 * place.
 */
package melbeTec.importardados;

import futura.android.replicador.br.controle.ReplicadorConfig;

// Dados da importação inicial: o cliente, o acesso ao servidor do ERP e a configuração do token de onde os dados vêm
public class ImportarDadosConfig {

    /**
     * The enum has a single value, TOKEN_DADOS.
     */
    public enum Origem {
        TOKEN_DADOS
    }

    // configuração do servidor ligada ao token, como o servidor do ERP a devolveu (GetTokenConfig)
    public static class TokenConfig {
        /**
         * The token is what ImportarDados passes to the interactor to fetch the data.
         */
        private String mToken;
        private String mIpRemoto;
        private String mIpLocal;
        /**
         * The ports use boxed types, so they stay null until they are set.
         */
        private Integer mPortaRemoto;
        private Integer mPortaLocal;
        private String mUsuario;
        private String mSenha;
        /**
         * The Boolean settings are boxed too, so each can be true, false or null when it was never
         * set.
         */
        private Boolean mUsaAutenticacaoLocal;
        private String mUsuarioLocal;
        private String mSenhaLocal;
        /**
         * The preferred server uses the replicator's own enum.
         */
        private ReplicadorConfig.ServidorPreferencial mServidorPreferencial;
        private Integer mIdCliente;
        private Boolean mUsaConfigServidor;

        public String getToken() {
            return mToken;
        }

        public void setToken(String pToken) {
            mToken = pToken;
        }

        public void setIpRemoto(String pIpRemoto) {
            mIpRemoto = pIpRemoto;
        }

        public void setIpLocal(String pIpLocal) {
            mIpLocal = pIpLocal;
        }

        public void setPortaRemoto(Integer pPortaRemoto) {
            mPortaRemoto = pPortaRemoto;
        }

        public void setPortaLocal(Integer pPortaLocal) {
            mPortaLocal = pPortaLocal;
        }

        public void setUsuario(String pUsuario) {
            mUsuario = pUsuario;
        }

        public void setSenha(String pSenha) {
            mSenha = pSenha;
        }

        public void setUsaAutenticacaoLocal(Boolean pUsaAutenticacaoLocal) {
            mUsaAutenticacaoLocal = pUsaAutenticacaoLocal;
        }

        public void setUsuarioLocal(String pUsuarioLocal) {
            mUsuarioLocal = pUsuarioLocal;
        }

        public void setSenhaLocal(String pSenhaLocal) {
            mSenhaLocal = pSenhaLocal;
        }

        public void setServidorPreferencial(ReplicadorConfig.ServidorPreferencial pServidorPreferencial) {
            mServidorPreferencial = pServidorPreferencial;
        }

        public void setIdCliente(Integer pIdCliente) {
            mIdCliente = pIdCliente;
        }

        public void setUsaConfigServidor(Boolean pUsaConfigServidor) {
            mUsaConfigServidor = pUsaConfigServidor;
        }
    }

    /**
     * The customer id is boxed; null means it was never set.
     */
    private Integer mClienteId;
    private String mUsuario;
    private String mSenha;
    private Origem mOrigem;
    /**
     * Final and created here, so getTokenConfig always returns the same object and the setters on
     * it change this config directly.
     */
    private final TokenConfig mTokenConfig = new TokenConfig();

    public Integer getClienteId() {
        return mClienteId;
    }

    public void setClienteId(Integer pClienteId) {
        mClienteId = pClienteId;
    }

    public void setUsuario(String pUsuario) {
        mUsuario = pUsuario;
    }

    public void setSenha(String pSenha) {
        mSenha = pSenha;
    }

    public void setOrigem(Origem pOrigem) {
        mOrigem = pOrigem;
    }

    public TokenConfig getTokenConfig() {
        return mTokenConfig;
    }
}
