/*
 * Groups the registration enums, and most of them are identified by position.
 * CadastroFisicoJuridico and CadastroContribuinteIcms carry explicit codes, with lookups that map
 * a code back to a constant. The enums that have a string resource return a localized label from
 * toString.
 */
package br.com.syrotix.lib.tipo;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ApplicationContext;

// Tipos do cadastro (clientes, empresas, vendedores); o valor gravado e o ordinal, salvo onde indicado.
public class TiposCadastro {

    /**
     * Ordinals are ATIVO 0 and INATIVO 1. A constant inserted ahead of them would shift both.
     */
    public enum CadastroStatus {
        ATIVO(R.string.tipos_cadastro_status_ativo),
        INATIVO(R.string.tipos_cadastro_status_inativo);

        private int mTexto;

        CadastroStatus(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            // The label is looked up through the application context on each call, so it follows
            // the current resources and needs that context to be available.
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum CadastroStatusAprovacao {
        APROVADO,
        PRE_CADASTRO,
        REPROVADO
    }

    /**
     * Stored as the letter code "F" or "J" from getSerializedValue, so the order of these
     * constants does not matter.
     */
    public enum CadastroFisicoJuridico {
        FISICO("F", R.string.tipos_cadastro_fisica),
        JURIDICO("J", R.string.tipos_cadastro_juridica);

        private String mValor;
        private int mTexto;

        CadastroFisicoJuridico(String pValor, int pTexto) {
            mValor = pValor;
            mTexto = pTexto;
        }

        public String getSerializedValue() {
            return mValor;
        }

        /**
         * The input is trimmed and compared ignoring case, so " j " gives JURIDICO. Null or any
         * other text returns null, which callers must handle.
         */
        public static CadastroFisicoJuridico fromString(String pValor) {
            if (pValor != null) {
                for (CadastroFisicoJuridico tipo : values()) {
                    if (tipo.mValor.equalsIgnoreCase(pValor.trim())) {
                        return tipo;
                    }
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    /**
     * The codes 1, 2 and 9 have gaps, which is why they are kept explicitly instead of using
     * ordinals.
     */
    public enum CadastroContribuinteIcms {
        CONTRIBUINTE(1, R.string.tipos_contribuinte_icms),
        CONTRIBUINTE_ISENTO(2, R.string.tipos_contribuinte_isento),
        NAO_CONTRIBUINTE(9, R.string.tipos_nao_contribuinte);

        private int mValor;
        private int mTexto;

        CadastroContribuinteIcms(int pValor, int pTexto) {
            mValor = pValor;
            mTexto = pTexto;
        }

        public int getSerializedValue() {
            return mValor;
        }

        /**
         * A code of 9 gives NAO_CONTRIBUINTE, while null or an unlisted code such as 3 returns
         * null.
         */
        public static CadastroContribuinteIcms fromInt(Integer pValor) {
            if (pValor != null) {
                for (CadastroContribuinteIcms tipo : values()) {
                    // The Integer is unboxed for this comparison, so numeric values are compared,
                    // not references.
                    if (tipo.mValor == pValor) {
                        return tipo;
                    }
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum CadastroRegimeTributacao {
        SIMPLES_NACIONAL(R.string.tipos_regime_simples_nacional),
        SIMPLES_NACIONAL_EXCESSO(R.string.tipos_regime_simples_nacional_excesso),
        REGIME_NORMAL(R.string.tipos_regime_normal);

        private int mTexto;

        CadastroRegimeTributacao(int pTexto) {
            mTexto = pTexto;
        }

        @Override
        public String toString() {
            return ApplicationContext.get().getString(mTexto);
        }
    }

    public enum CadastroTipoVendedor {
        INTERNO,
        EXTERNO
    }
}
