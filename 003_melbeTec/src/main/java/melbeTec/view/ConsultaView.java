/*
 * Opens lookup dialogs over the local tables by calling DinamicaConsultaView.Show. Each call
 * passes the view's id, a title, a table or join, an optional SQL filter, the column to return, a
 * description expression, an optional detail expression, the searchable columns and, for products,
 * an initial search text. The cadastro lookups share consultaCadastro and differ only in title and
 * filter, which is built from a flag column equal to 'S' plus the active status ordinal. Product
 * lookups choose their query by the name of the column to return. ConsultaCEP is the only one that
 * asks a web service instead of the database.
 */
package melbeTec.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.br.R;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.consulta.dinamica.br.DinamicaConsultaView.DinamicaConsultaResult;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bluetooth.layout.Layout;
import melbeTec.geral.WebServiceCEP;
import melbeTec.model.geral.CadastroEndereco;
import melbeTec.model.pedido.FaturaPrazo;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.model.produto.TabelaPreco;

// Consultas (lookups) das tabelas locais abertas sobre a activity; devolvem o campo escolhido em OnResult(valor, view.getId())
public class ConsultaView {

    /**
     * Uses the trade name (fantasia) when it has non-blank text, otherwise razao_social; e.g.
     * fantasia null or '  ' shows razao_social.
     */
    private static final String CADASTRO_DESCRICAO = "coalesce(nullif(trim(fantasia), ''), razao_social)";
    /**
     * The document number cnpj_cpf is searchable along with the id and both names.
     */
    private static final String[] CADASTRO_PESQUISA = new String[]{"_id", "razao_social", "fantasia", "cnpj_cpf"};

    /**
     * A null reference becomes empty text, because in SQLite NULL || text is NULL and would blank
     * the whole detail in the lookups that concatenate it.
     */
    private static final String PRODUTO_DETALHE = "coalesce(p.referencia, '')";
    /**
     * Qualified with the alias p that every product query gives the produto table.
     */
    private static final String[] PRODUTO_PESQUISA = new String[]{"p._id", "p.descricao", "p.referencia"};

    /**
     * E.g. for chk_cliente this yields chk_cliente = 'S' and status = followed by the ATIVO
     * ordinal as a number.
     */
    private static String filtroCadastroAtivo(String pCampoTipo) {
        return pCampoTipo + " = 'S' and status = " + TiposCadastro.CadastroStatus.ATIVO.ordinal();
    }

    private static String filtroProdutoAtivo() {
        return "p.status = " + ProdutoLoockup.ProdutoStatus.ATIVO.ordinal();
    }

    /**
     * Every cadastro lookup returns _id, describes with CADASTRO_DESCRICAO, shows cnpj_cpf as
     * detail and searches CADASTRO_PESQUISA.
     */
    private static void consultaCadastro(View view, Activity activity, int pTitulo, String pFiltro, DinamicaConsultaResult result) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(pTitulo), "cadastro", pFiltro,
                "_id", CADASTRO_DESCRICAO, "cnpj_cpf", CADASTRO_PESQUISA, CADASTRO_DESCRICAO, null, result);
    }

    public static void ConsultaCliente(View view, Activity activity, DinamicaConsultaResult result) {
        consultaCadastro(view, activity, R.string.consulta_cliente, filtroCadastroAtivo("chk_cliente"), result);
    }

    public static void ConsultaFornecedor(View view, Activity activity, DinamicaConsultaResult result) {
        consultaCadastro(view, activity, R.string.consulta_fornecedor, filtroCadastroAtivo("chk_fornecedor"), result);
    }

    public static void ConsultaClienteFornecedor(View view, Activity activity, DinamicaConsultaResult result) {
        // Either flag qualifies; each cadastro row is listed once, even when it is both client and
        // supplier.
        consultaCadastro(view, activity, R.string.consulta_cliente_fornecedor,
                "(chk_cliente = 'S' or chk_fornecedor = 'S') and status = " + TiposCadastro.CadastroStatus.ATIVO.ordinal(), result);
    }

    public static void ConsultaEmpresa(View view, Activity activity, DinamicaConsultaResult result) {
        consultaCadastro(view, activity, R.string.consulta_empresa, filtroCadastroAtivo("chk_empresa"), result);
    }

    public static void ConsultaTransportadora(View view, Activity activity, DinamicaConsultaResult result) {
        consultaCadastro(view, activity, R.string.consulta_transportadora, filtroCadastroAtivo("chk_transportadora"), result);
    }

    public static void ConsultaVendedor(View view, Activity activity, DinamicaConsultaResult result) {
        consultaCadastro(view, activity, R.string.consulta_vendedor, filtroCadastroAtivo("chk_vendedor"), result);
    }

    /**
     * Also narrows the list to one salesperson type by its ordinal.
     */
    public static void ConsultaVendedor(View view, Activity activity, TiposCadastro.CadastroTipoVendedor tipoVendedor, DinamicaConsultaResult result) {
        consultaCadastro(view, activity, R.string.consulta_vendedor,
                filtroCadastroAtivo("chk_vendedor") + " and tipo_vendedor = " + tipoVendedor.ordinal(), result);
    }

    /**
     * The plain product lookup returns a barcode, ProdutoReferencia the reference and ProdutoId
     * the id.
     */
    public static void Produto(View view, Activity activity, DinamicaConsultaResult result) {
        Produto(view, activity, result, "codigo_barra", null, activity.getString(R.string.consulta_produto));
    }

    public static void ProdutoReferencia(View view, Activity activity, DinamicaConsultaResult result) {
        Produto(view, activity, result, "referencia", null, activity.getString(R.string.consulta_produto));
    }

    public static void ProdutoId(View view, Activity activity, DinamicaConsultaResult result) {
        Produto(view, activity, result, "_id", null, activity.getString(R.string.consulta_produto));
    }

    /**
     * campoRetorno is matched ignoring case. codigo_barra joins produto_codigo_barra, so a product
     * appears once per barcode and the barcode is returned. referencia leaves out products with no
     * reference. Any other value, _id included, returns the id cast to text, with id and reference
     * as detail.
     */
    public static void Produto(View view, Activity activity, DinamicaConsultaResult result, String campoRetorno, String pesquisa, String titulo) {
        if ("codigo_barra".equalsIgnoreCase(campoRetorno)) {
            // The barcode query also searches the barcode column, and its detail starts with the
            // barcode followed by the reference.
            DinamicaConsultaView.getInstance().Show(activity, view.getId(), titulo,
                    "produto p inner join produto_codigo_barra cb on cb.fk_produto = p._id", filtroProdutoAtivo(),
                    "cb.codigo_barra", "p.descricao", "cb.codigo_barra || ' ' || " + PRODUTO_DETALHE,
                    new String[]{"p._id", "p.descricao", "p.referencia", "cb.codigo_barra"}, "p.descricao", pesquisa, result);
        } else if ("referencia".equalsIgnoreCase(campoRetorno)) {
            // Products without a reference are filtered out, since the reference is the value
            // handed back.
            DinamicaConsultaView.getInstance().Show(activity, view.getId(), titulo, "produto p",
                    filtroProdutoAtivo() + " and p.referencia is not null",
                    "p.referencia", "p.descricao", PRODUTO_DETALHE, PRODUTO_PESQUISA, "p.descricao", pesquisa, result);
        } else {
            DinamicaConsultaView.getInstance().Show(activity, view.getId(), titulo, "produto p", filtroProdutoAtivo(),
                    "cast(p._id as text)", "p.descricao", "p._id || ' ' || " + PRODUTO_DETALHE, PRODUTO_PESQUISA,
                    "p.descricao", pesquisa, result);
        }
    }

    /**
     * Lists the unit conversions of one product. The left join keeps a conversion without a unit,
     * whose caption falls back to the sigla and then to empty text. A null produtoId gives
     * pc.fk_produto = null, which matches no row.
     */
    public static void ProdutoConversao(View view, Activity activity, DinamicaConsultaResult result, Integer produtoId) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_produto_conversao),
                "produto_conversao pc left join produto_unidade u on u._id = pc.fk_produto_unidade",
                "pc.fk_produto = " + produtoId,
                "pc._id", "coalesce(u.descricao, u.sigla, '')", "pc.fator_conversao",
                new String[]{"u.descricao", "u.sigla"}, "u.descricao", null, result);
    }

    /**
     * Only active price tables; like the other fixed lists below, it returns _id and searches id
     * and description.
     */
    public static void TabelaPreco(View view, Activity activity, DinamicaConsultaResult result) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_tabela_preco),
                "tabela_preco", "status = " + TabelaPreco.TabelaPrecoStatus.ATIVO.ordinal(),
                "_id", "descricao", null, new String[]{"_id", "descricao"}, "descricao", null, result);
    }

    /**
     * Only order types of kind VENDA or ORCAMENTO_VENDA.
     */
    public static void TipoPedidoVenda(View view, Activity activity, DinamicaConsultaResult result) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_tipo_pedido),
                "tipo_pedido", "tipo in (" + TiposPedido.TipoPedidoTipo.VENDA.ordinal() + ", "
                        + TiposPedido.TipoPedidoTipo.ORCAMENTO_VENDA.ordinal() + ")",
                "_id", "descricao", null, new String[]{"_id", "descricao"}, "descricao", null, result);
    }

    /**
     * Only active payment terms, of any account type.
     */
    public static void FaturaPrazo(View view, Activity activity, DinamicaConsultaResult result) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_fatura_prazo),
                "fatura_prazo", "status = " + FaturaPrazo.FaturaPrazoStatus.ATIVO.ordinal(),
                "_id", "descricao", null, new String[]{"_id", "descricao"}, "descricao", null, result);
    }

    /**
     * Same list, narrowed to one account type.
     */
    public static void FaturaPrazo(View view, Activity activity, DinamicaConsultaResult result, FaturaPrazo.FaturaPrazoTipoConta tipoConta) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_fatura_prazo),
                "fatura_prazo", "status = " + FaturaPrazo.FaturaPrazoStatus.ATIVO.ordinal() + " and tipo_conta = " + tipoConta.ordinal(),
                "_id", "descricao", null, new String[]{"_id", "descricao"}, "descricao", null, result);
    }

    /**
     * No filter, so every user is listed.
     */
    public static void Usuario(View view, Activity activity, DinamicaConsultaResult result) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_usuario),
                "sys_usuario", null, "_id", "nome", null, new String[]{"_id", "nome"}, "nome", null, result);
    }

    /**
     * No filter, so every region is listed.
     */
    public static void ConsultaRegiao(View view, Activity activity, DinamicaConsultaResult result) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_regiao),
                "regiao", null, "_id", "descricao", null, new String[]{"_id", "descricao"}, "descricao", null, result);
    }

    /**
     * Returns _id, while the country code is both the detail and a search column.
     */
    public static void ConsultaPaises(View view, Activity activity, DinamicaConsultaResult result) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_paises),
                "paises", null, "_id", "descricao", "codigo", new String[]{"codigo", "descricao"}, "descricao", null, result);
    }

    /**
     * A null or blank uf lists every municipality. Otherwise uf is trimmed, upper-cased and quoted
     * by sqlEscapeString, so ' sp ' filters on uf = 'SP'.
     */
    public static void ConsultaCidade(View view, Activity activity, String uf, DinamicaConsultaResult result) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_cidade),
                "uf_municipio_ibge", (uf == null || uf.trim().isEmpty()) ? null : "uf = " + DatabaseUtils.sqlEscapeString(uf.trim().toUpperCase()),
                "_id", "municipio", "uf || ' - ' || codigo_municipio", new String[]{"municipio", "codigo_municipio"},
                "municipio", null, result);
    }

    /**
     * Delivery addresses of one cadastro; the caption is descricao or, when blank, the street.
     * Each detail part is wrapped in coalesce so one missing piece shows as empty: no number gives
     * "Rua A,  - Centro - Cidade/UF" instead of a null line.
     */
    public static void EnderecoEntrega(View view, Activity activity, DinamicaConsultaResult result, Integer cadastroId) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_endereco_entrega),
                "cadastro_endereco", "fk_cadastro = " + cadastroId + " and tipo_endereco = " + CadastroEndereco.CadastroEnderecoTipo.ENTREGA.ordinal(),
                "_id", "coalesce(nullif(trim(descricao), ''), logradouro)",
                "coalesce(logradouro, '') || ', ' || coalesce(numero, '') || ' - ' || coalesce(bairro, '') || ' - ' || coalesce(cidade, '') || '/' || coalesce(uf, '')",
                new String[]{"descricao", "logradouro", "bairro", "cidade"}, "descricao", null, result);
    }

    /**
     * A null tipo lists every delivery type.
     */
    public static void ConsultaTipoEntrega(View view, Activity activity, TiposPedido.ControleEntregaTipo tipo, DinamicaConsultaResult result) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_tipo_entrega),
                "sys_controle_entrega_tipo", tipo == null ? null : "tipo = " + tipo.ordinal(),
                "_id", "descricao", null, new String[]{"_id", "descricao"}, "descricao", null, result);
    }

    /**
     * The caption is descricao or, when blank, modelo, with the plate as detail.
     */
    public static void ConsultaVeiculo(View view, Activity activity, DinamicaConsultaResult result) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_veiculo),
                "cadastro_veiculo", null, "_id", "coalesce(nullif(trim(descricao), ''), modelo)", "placa",
                new String[]{"placa", "modelo", "descricao"}, "descricao", null, result);
    }

    /**
     * tipo is required: its ordinal is read directly into the filter.
     */
    public static void ConsultaLayoutFuturaMobile(View view, Activity activity, Layout.LayoutTipo tipo, DinamicaConsultaResult result) {
        DinamicaConsultaView.getInstance().Show(activity, view.getId(), activity.getString(R.string.consulta_layout),
                "layout", "tipo = " + tipo.ordinal(), "_id", "descricao", null, new String[]{"_id", "descricao"},
                "descricao", null, result);
    }

    // Pede o CEP e consulta o endereco no servico de CEP; devolve o WebServiceCEP.CepRetorno em OnResult(retorno, view.getId())
    public static void ConsultaCEP(final View view, final FragmentActivity activity, final DinamicaConsultaResult result) {
        final EditText edCep = new EditText(activity);
        edCep.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The positive button gets no listener here; its handler is attached on show, because a
        // builder listener would close the dialog even for an invalid CEP.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.informe_cep)
                .setView(edCep)
                .setPositiveButton(R.string.Ok, null)
                .setNegativeButton(R.string.Cancelar, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface ignored) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Non-digits are stripped first, so 12345-678 passes as 12345678; any
                        // length other than 8 keeps the dialog open with an error.
                        String cep = FuncoesUteis.SomenteNumeros(edCep.getText().toString());
                        if (cep.length() != 8) {
                            FuncoesUteis.setTextViewError(edCep, R.string.informe_cep);
                            return;
                        }
                        dialog.dismiss();
                        WebServiceCEP.getInstance().executeCEP(activity, cep, new WebServiceCEP.ServiceCEPListener() {
                            public void onGetEndereco(WebServiceCEP.CepRetorno pRetorno) {
                                result.OnResult(pRetorno, view.getId());
                            }

                            // On failure only a message is shown and the caller's callback is not
                            // called.
                            public void onError(String pErro) {
                                MensagemView.show(activity, pErro, MensagemView.MensageTipo.ERRO);
                            }
                        });
                    }
                });
            }
        });
        dialog.show();
    }
}
