package br.com.syrotix;

import futura.android.basedados.br.orm.ORMTable;

import melbeTec.model.geral.ParametrosServidor;

// Parâmetros do servidor usados pelo Futura Mobile (mesma tabela; gravados pelo ParametrosServidorFuturaMobile_Helper)
@ORMTable(TableName = "configuracao_mobile")
public class ParametrosServidorFuturaMobile extends ParametrosServidor {
}
