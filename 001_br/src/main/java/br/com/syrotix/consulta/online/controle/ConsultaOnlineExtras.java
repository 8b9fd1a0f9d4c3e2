package br.com.syrotix.consulta.online.controle;

import android.content.Intent;

import futura.android.basedados.br.BaseDados;

import java.util.Date;

// Chaves dos filtros que os controles das consultas on-line passam à tela da consulta (ConsultaOnLineView)
public final class ConsultaOnlineExtras {

    // activity de filtros para onde a consulta volta
    public static final String CONSULTA_ACTIVITY = "consulta_activity";
    public static final String EMPRESA = "consulta_online_empresa";
    public static final String CADASTRO = "consulta_online_cadastro";
    public static final String VENDEDOR = "consulta_online_vendedor";
    // posição do enum ConsultaTipo do controle
    public static final String TIPO = "consulta_online_tipo";
    // contas: 0 = data de emissão, 1 = data de vencimento
    public static final String TIPO_DATA = "consulta_online_tipo_data";
    // vendas: posição do enum OrigemTipo
    public static final String ORIGEM = "consulta_online_origem";
    // contas: TiposComum.ContaOrigem
    public static final String CONTA_ORIGEM = "consulta_online_conta_origem";
    // datas em milissegundos
    public static final String DATA_INI = "consulta_online_data_ini";
    public static final String DATA_FIM = "consulta_online_data_fim";

    private ConsultaOnlineExtras() {}

    static void putInteger(Intent pIntent, String pChave, Integer pValor) {
        // A null value leaves the extra absent, which the reader takes as no filter.
        if (pValor != null)
            pIntent.putExtra(pChave, pValor.intValue());
    }

    static void putData(Intent pIntent, String pChave, Date pData) {
        if (pData != null)
            pIntent.putExtra(pChave, pData.getTime());
    }

    // nome fantasia do cadastro na base local
    static String getFantasia(Integer pCadastroId) {
        // null or 0 means no cadastro chosen. A lookup error also gives null, so a missing name
        // never stops the screen.
        if (pCadastroId == null || pCadastroId == 0)
            return null;
        try {
            return BaseDados.getInstance().getLoockup(String.valueOf(pCadastroId), "cadastro", "_id", "fantasia", null);
        } catch (Exception e) {
            return null;
        }
    }
}
