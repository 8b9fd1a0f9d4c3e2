package br.com.syrotix.bd.produto;

// Consulta local das reposições, com a situação de envio de cada uma (a mesma das listas de produtos)
public class ReposicaoConsultaDB extends ProdutoListaConsultaDB {

    /**
     * Same send situation as the lists, through reposicao_item.fk_reposicao, under the column
     * reposicaoenvio.
     */
    @Override
    protected String getSQL() {
        return "select rep._id, rep.data_hora, emp.fantasia empresa_fantasia, s.nome solicitador_nome,"
                + " " + getSituacaoEnvio("rep", "reposicao_item", "fk_reposicao") + " reposicaoenvio"
                + " from reposicao rep"
                + " left join sys_usuario s on (s._id = rep.fk_solicitador)"
                + " left join cadastro emp on (emp._id = rep.fk_empresa)";
    }

    @Override
    protected String getOrdem() {
        // Newest first, _id breaking ties.
        return "rep.data_hora desc, rep._id desc";
    }
}
