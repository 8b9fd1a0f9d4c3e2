package br.com.syrotix.bd.creator;

import futura.android.basedados.br.createdb.BaseDadosConstantes;

import melbeTec.geral.DadosCliente;

import java.util.ArrayList;
import java.util.HashMap;

public class DataBaseFuturaMobile implements BaseDadosConstantes {

    // relaciona cada tabela mestre com suas tabelas de detalhe
    public HashMap<String, ArrayList<String>> getMestreDetalhe() {
        HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();

        ArrayList<String> tabelasPedido = new ArrayList<String>();
        tabelasPedido.add("pedido_item");
        tabelasPedido.add("agenda");
        map.put("pedido", tabelasPedido);

        ArrayList<String> listaCadastro = new ArrayList<String>();
        listaCadastro.add("cadastro_endereco");
        map.put("cadastro", listaCadastro);

        ArrayList<String> listaProdutoLista = new ArrayList<String>();
        listaProdutoLista.add("produto_lista_item");
        map.put("produto_lista", listaProdutoLista);

        ArrayList<String> listaReposicao = new ArrayList<String>();
        listaReposicao.add("reposicao_item");
        map.put("reposicao", listaReposicao);

        ArrayList<String> listaCaixa = new ArrayList<String>();
        listaCaixa.add("caixa_item");
        map.put("caixa", listaCaixa);

        ArrayList<String> listaProdutoCtlEst = new ArrayList<String>();
        listaProdutoCtlEst.add("produto_ctl_est_item");
        map.put("produto_ctl_est", listaProdutoCtlEst);
        return map;
    }

    public String[] TabelasAReceber() {
        return new String[]{"configuracao_mobile", "sys_usuario", "sys_modulo", "sys_usuario_modulo", "fatura_prazo",
                "tipo_pedido", "uf_municipio_ibge", "paises", "cadastro", "cadastro_endereco", "tabela_preco", "produto_tamanho",
                "produto_cor", "produto_especificacao", "produto_unidade", "produto_marca",
                "produto_grupo", "produto_subgrupo", "produto", "produto_codigo_barra", "produto_preco",
                "cadastro_negativacao", "regiao", "pedido_promocao", "pedido_desconto", "produto_imagem",
                "tipo_pagamento", "vale_presente", "produto_grade", "produto_grade_item", "produto_codigo_caixa", "layout",
                "layout_ordem", "layout_item", "produto_conversao", "cadastro_grupo_venda", "cadastro_grupo_venda_item",
                "sys_controle_entrega_tipo", "produto_estoque", "pedido_separacao", "pedido_conferencia", "pedido_conferencia_item",
                "cadastro_veiculo", "produto_kit", "produto_kit_item",

                "produto_ctl_est", "produto_ctl_est_item",

                "pedido_desconto_item", "agenda", "agenda_categoria"
                };

    }

    public String[] TabelasAImportar() {
        return new String[]{"LAYOUT",
                "LAYOUT_ORDEM",
                "LAYOUT_ITEM",
                "REGIAO",
                "TABELA_PRECO",
                "UF_MUNICIPIO_IBGE",
                "PAISES",
                "FATURA_PRAZO",
                "CADASTRO",
                "CADASTRO_ENDERECO",
                "SYS_USUARIO",
                "SYS_MODULO",
                "SYS_USUARIO_MODULO",
                "TIPO_PEDIDO",
                "PRODUTO_TAMANHO",
                "PRODUTO_COR",
                "PRODUTO_ESPECIFICACAO",
                "PRODUTO_UNIDADE",
                "PRODUTO_MARCA",
                "PRODUTO_GRUPO",
                "PRODUTO_SUBGRUPO",
                "PRODUTO",
                "PRODUTO_CODIGO_BARRA",
                "PRODUTO_PRECO",
                "CADASTRO_NEGATIVACAO",
                "PEDIDO_PROMOCAO",
                "PEDIDO_DESCONTO",
                "TIPO_PAGAMENTO",
                "CONFIGURACAO_MOBILE",
                "CADASTRO_GRUPO_VENDA",
                "CADASTRO_GRUPO_VENDA_ITEM",
                "PRODUTO_GRADE",
                "PRODUTO_GRADE_ITEM",
                "PRODUTO_CODIGO_CAIXA",
                "PRODUTO_CONVERSAO",
                "SYS_CONTROLE_ENTREGA_TIPO",
                "PRODUTO_ESTOQUE",
                "PRODUTO_KIT",
                "PRODUTO_KIT_ITEM",
                "PRODUTO_CTL_EST",
                "PRODUTO_CTL_EST_ITEM",
                "PEDIDO_DESCONTO_ITEM",
                "PRODUTO_IMAGEM",
                "AGENDA",
                "AGENDA_CATEGORIA"
        };


    }


    public int getErroComando() {
        return -1;
    }

    public void setBdSufix(String dbSufix) {
    }

    public String getDbSufix() {
        return DadosCliente.getToken();
    }

    public int getBdVersao() {
        return 149;
    }


    public boolean isTabelasLog(String stNomeTabela) {
        String[] itens = {"cadastro", "cadastro_endereco", "pedido", "pedido_item",
                "produto_lista", "produto_lista_item",
                "reposicao", "reposicao_item",
                "terminal", "caixa", "caixa_item", "agenda", "produto_imagem", "cadastro_grupo_venda_item",
                "pedido_conferencia", "pedido_conferencia_item"};
        for (String tabela : itens) {
            if (tabela.equalsIgnoreCase(stNomeTabela)) return true;
        }
        return false;
    }

}
