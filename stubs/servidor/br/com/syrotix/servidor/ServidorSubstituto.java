// Servidor substituto (stand-in) do servidor DataSnap REST do ERP da loja (TfOtr_ServerMethodsUnit), para testes e
// para rodar o app sem o ERP. Guarda as tabelas num H2 em memória (esquema.sql, dados.sql) e atende os métodos
// que o app chama (DSProxy). Protocolo: GET/POST /datasnap/rest/<Classe>/<Metodo>; resposta {"result":[saídas...,
// retorno]} ou HTTP 500 {"error":"..."}. Sincronização: change_tablet registra (por gatilho) cada inclusão,
// alteração ou exclusão; GetAllNextChanges(último ID recebido) entrega as alterações com o registro (REGISTRO),
// GetProximosChange(condição SQL sobre change_tablet) só as alterações. Sem módulo fiscal/impressão/atualização;
// token, licença e uso de terminal sempre recusados.
package br.com.syrotix.servidor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.h2.api.Trigger;
import org.h2.engine.SessionLocal;
import org.h2.jdbc.JdbcConnection;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ServidorSubstituto {
    public static final String BASE_ORIGEM = "01";
    static final String MSG_LICENCA = "Licença não validada: o servidor substituto não valida tokens, liberações de CNPJ nem uso de terminais.";
    static final ObjectMapper JSON = new ObjectMapper();
    static final JsonNodeFactory NOS = JsonNodeFactory.instance;
    private static final AtomicInteger mContador = new AtomicInteger();
    private static final DateTimeFormatter DATA_HORA = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DATA_DELPHI = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final int STATUS_ABERTO = 1, STATUS_BAIXADO = 2, STATUS_CANCELADO = 3;
    private static final String[] TABELAS_SEM_CHANGE = { "change_tablet", "produto_saldo", "balanco", "balanco_item" };

    interface Metodo {
        List<Object> executar(Parametros p) throws Exception;
    }

    private final Map<String, Metodo> mMetodos = new HashMap<>();
    private final Map<String, Map<String, Integer>> mColunas = new HashMap<>();
    private final Map<String, Integer> mIdsNovos = new HashMap<>();
    private Connection mConexao;
    private HttpServer mHttp;

    public ServidorSubstituto() {
        registrarMetodos();
    }

    public static void main(String[] args) throws Exception {
        int porta = new ServidorSubstituto().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Servidor substituto do ERP (DataSnap REST) em http://127.0.0.1:" + porta + "/datasnap/rest/ (Ctrl+C encerra)");
        Thread.currentThread().join();
    }

    /** Cria a base H2 (esquema e dados iniciais) e atende HTTP na porta pedida (0 = livre); devolve a porta. */
    public synchronized int start(int porta) throws Exception {
        mConexao = DriverManager.getConnection("jdbc:h2:mem:servidor_substituto_" + mContador.incrementAndGet() + ";DB_CLOSE_DELAY=-1");
        // como o banco do ERP (Firebird), "group by 1, 2" são as colunas 1 e 2 do select (o modo do H2 os lê como constantes)
        ((SessionLocal) mConexao.unwrap(JdbcConnection.class).getSession()).getMode().groupByColumnIndex = true;
        executarScript(lerRecurso("esquema.sql"));
        try (Statement st = mConexao.createStatement()) {
            st.execute("create alias SP_GET_PRODUTO_SALDO for '" + ServidorSubstituto.class.getName() + ".spGetProdutoSaldo'");
            for (String tabela : tabelas()) {
                if (!Arrays.asList(TABELAS_SEM_CHANGE).contains(tabela)) {
                    st.execute("create trigger tg_change_" + tabela + " after insert, update, delete on " + tabela
                            + " for each row call \"" + RegistroChange.class.getName() + "\"");
                }
            }
        }
        executarScript(lerRecurso("dados.sql"));
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        mHttp.createContext("/", this::atender);
        mHttp.start();
        return mHttp.getAddress().getPort();
    }

    public void stop() {
        // o HTTP para fora da trava: um pedido em curso espera por ela (atender), e o stop espera o pedido
        HttpServer http = mHttp;
        mHttp = null;
        if (http != null) {
            http.stop(0);
        }
        synchronized (this) {
            fecharBase();
        }
    }

    private void fecharBase() {
        try {
            if (mConexao != null) {
                mConexao.createStatement().execute("shutdown");
                mConexao.close();
            }
        } catch (SQLException ignorado) {
        }
        mConexao = null;
    }

    public int getPorta() {
        return mHttp.getAddress().getPort();
    }

    /** Consulta a base do servidor (para conferir nos testes); colunas com o nome em maiúsculas, como o app recebe. */
    public synchronized List<Map<String, Object>> consultar(String pSQL, Object... pParametros) throws SQLException {
        List<Map<String, Object>> linhas = new ArrayList<>();
        try (PreparedStatement ps = preparar(pSQL, pParametros); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> linha = new LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    linha.put(md.getColumnLabel(i), rs.getObject(i));
                }
                linhas.add(linha);
            }
        }
        return linhas;
    }

    /** Executa um comando na base do servidor (insert/update/delete); devolve as linhas afetadas. */
    public synchronized int executar(String pSQL, Object... pParametros) throws SQLException {
        try (PreparedStatement ps = preparar(pSQL, pParametros)) {
            return ps.executeUpdate();
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void atender(HttpExchange troca) {
        int status = 200;
        JsonNode resposta;
        try {
            List<String> partes = Arrays.asList(troca.getRequestURI().getRawPath().split("/", -1));
            int rest = partes.indexOf("rest");
            if (rest < 0 || partes.size() < rest + 3) {
                throw new Exception("caminho inválido: " + troca.getRequestURI().getRawPath());
            }
            // The class segment after "rest" is never read, and "datasnap" need not appear in the
            // path. Any class name reaches the same method table, whereas DataSnap dispatches by
            // class and method.
            String nome = URLDecoder.decode(partes.get(rest + 2), "UTF-8");
            List<JsonNode> entradas = new ArrayList<>();
            if ("GET".equalsIgnoreCase(troca.getRequestMethod())) {
                for (String parte : partes.subList(rest + 3, partes.size())) {
                    entradas.add(new TextNode(URLDecoder.decode(parte, "UTF-8")));
                }
            } else {
                byte[] corpo = lerTudo(troca.getRequestBody());
                JsonNode json = corpo.length == 0 ? NOS.objectNode() : JSON.readTree(corpo);
                if (json.has("_parameters")) {
                    json.get("_parameters").forEach(entradas::add);
                }
            }
            Metodo metodo = mMetodos.get(nome);
            if (metodo == null) {
                throw new Exception("método não disponível no servidor substituto: " + nome);
            }
            List<Object> saidas;
            synchronized (this) {
                saidas = metodo.executar(new Parametros(entradas));
            }
            ArrayNode result = NOS.arrayNode();
            for (Object saida : saidas) {
                result.add(saida instanceof JsonNode ? (JsonNode) saida : JSON.valueToTree(saida));
            }
            resposta = NOS.objectNode().set("result", result);
        } catch (Exception e) {
            status = 500;
            resposta = NOS.objectNode().put("error", e.getMessage() == null ? e.toString() : e.getMessage());
        }
        try {
            byte[] bytes = JSON.writeValueAsBytes(resposta);
            troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            troca.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignorado) {
        } finally {
            troca.close();
        }
    }

    /** Parâmetros de entrada: texto do caminho (GET) ou valores JSON (POST). */
    static class Parametros {
        private final List<JsonNode> mValores;

        Parametros(List<JsonNode> pValores) {
            mValores = pValores;
        }

        JsonNode no(int i) throws Exception {
            if (i >= mValores.size()) {
                throw new Exception("parâmetro " + (i + 1) + " não informado");
            }
            return mValores.get(i);
        }

        String texto(int i) throws Exception {
            JsonNode no = no(i);
            return no.isNull() ? null : no.isTextual() ? no.asText() : no.toString();
        }

        int inteiro(int i) throws Exception {
            JsonNode no = no(i);
            if (no.isNumber()) {
                return no.asInt();
            }
            String texto = texto(i);
            return texto == null || texto.trim().isEmpty() || texto.equals("null") ? 0 : new BigDecimal(texto.trim()).intValue();
        }

        BigDecimal decimal(int i) throws Exception {
            JsonNode no = no(i);
            return no.isNumber() ? no.decimalValue() : new BigDecimal(texto(i).trim().replace(',', '.'));
        }

        JsonNode json(int i) throws Exception {
            JsonNode no = no(i);
            return no.isTextual() ? JSON.readTree(no.asText()) : no;
        }
    }

    // ---------------------------------------------------------------- métodos

    private void registrarMetodos() {
        Map<String, Metodo> m = mMetodos;
        m.put("DSServerModuleCreate", p -> lista());
        m.put("DSServerModuleDestroy", p -> lista());
        m.put("AfterConstruction", p -> lista());
        m.put("EchoString", p -> lista(p.texto(0)));
        m.put("GetReplicadorVersion", p -> lista("servidor substituto"));
        m.put("CloseSession", p -> lista(true));
        m.put("GetStatus", p -> lista(NOS.arrayNode(), "", true));

        // Consultas e sincronização
        m.put("GetRegistros", p -> ok(consultarJson(p.texto(0))));
        m.put("GetRegistrosJson", p -> ok(consultarJson(p.json(0).path("SQL").asText())));
        m.put("GetRegistrosSQL", p -> {
            ArrayNode resultados = NOS.arrayNode();
            for (JsonNode item : p.json(0)) {
                String sql = item.path("SQL").asText();
                resultados.addObject().put("SQL", sql).set("resultado", consultarJson(sql));
            }
            return ok(resultados);
        });
        m.put("GetProximosRegistros", p -> {
            String tabela = nomeSeguro(p.texto(0)), campo = nomeSeguro(campoServidor(p.texto(1)));
            return ok(consultarJson("select * from " + tabela + " where " + campo + " > ? order by " + campo + " limit 500", p.inteiro(2)));
        });
        m.put("GetProximosChange", p -> {
            String filtro = p.texto(0);
            return ok(consultarJson("select * from change_tablet" + (filtro == null || filtro.trim().isEmpty() ? "" : " where " + filtro)
                    + " order by id limit 500"));
        });
        m.put("GetAllNextChanges", p -> {
            String filtro = p.texto(0);
            int ultimo = filtro == null || filtro.trim().isEmpty() ? 0 : Integer.parseInt(filtro.trim());
            ArrayNode changes = consultarJson("select * from change_tablet where id > ? order by id limit 500", ultimo);
            for (JsonNode change : changes) {
                ArrayNode registro = change.get("TYPE_OPERATION").asText().equals("D") ? NOS.arrayNode()
                        : consultarJson("select * from " + change.get("TABLE_NAME").asText() + " where id = ?", change.get("PK_VALUE").asInt());
                ((ObjectNode) change).set("REGISTRO", registro.size() > 0 ? registro.get(0) : NOS.nullNode());
            }
            return ok(changes);
        });

        // Gravação
        m.put("Insert", p -> ok(inserir(p.texto(0), p.json(1))));
        m.put("Update", p -> {
            alterar(p.texto(0), p.texto(1), p.texto(2), p.json(3));
            return ok();
        });
        m.put("UpdateUserSession", mMetodos.get("Update"));
        m.put("Delete", p -> {
            excluir(p.texto(0), p.texto(1), p.texto(2));
            return ok();
        });
        m.put("Lote", p -> ok(lote(p.json(0))));
        m.put("VerificaCadatroCNPFCPF", p -> {
            String numero = p.texto(0).replaceAll("\\D", "");
            for (Map<String, Object> linha : consultar("select id, cnpj_cpf from cadastro where cnpj_cpf is not null order by id")) {
                if (numero.length() > 0 && numero.equals(String.valueOf(linha.get("CNPJ_CPF")).replaceAll("\\D", ""))) {
                    return ok(linha.get("ID"));
                }
            }
            return ok(-1);
        });
        m.put("UpdateAgenda", p -> {
            int linhas = executar("update agenda set state = ? where id = ?", p.inteiro(3), p.inteiro(0));
            return linhas == 0 ? erro("Agenda " + p.inteiro(0) + " não encontrada", "a") : ok(NOS.arrayNode());
        });

        // Estoque
        m.put("EstoqueAjuste", p -> {
            if (executar("update produto_saldo set saldo = ? where fk_empresa = ? and fk_produto = ?", p.decimal(3), p.inteiro(0), p.inteiro(1)) == 0) {
                executar("insert into produto_saldo (fk_empresa, fk_produto, saldo) values (?, ?, ?)", p.inteiro(0), p.inteiro(1), p.decimal(3));
            }
            return ok();
        });
        m.put("GetEstoqueTodasEmpresas", p -> ok(consultarJson("select s.fk_empresa, c.fantasia as empresa, s.saldo from produto_saldo s"
                + " left join cadastro c on c.id = s.fk_empresa where s.fk_produto = ? order by s.fk_empresa", p.inteiro(0))));
        m.put("GetLocalizacao", p -> {
            List<Map<String, Object>> linhas = consultar("select local_estoque from produto_estoque where fk_produto = ? and fk_empresa = ?",
                    p.inteiro(0), p.inteiro(1));
            return ok(linhas.isEmpty() || linhas.get(0).get("LOCAL_ESTOQUE") == null ? "" : linhas.get(0).get("LOCAL_ESTOQUE"));
        });

        // Balanço: as contagens abertas da empresa; a lista de balanço enviada soma os seus itens à contagem aberta da empresa
        m.put("BalancoAtivos", p -> ok(consultar("select id from balanco where fk_empresa = ? and status = 0", p.inteiro(0)).size()));
        m.put("ListaToBalanco", p -> {
            List<Map<String, Object>> abertos = consultar("select b.id from balanco b join produto_lista l on l.fk_empresa = b.fk_empresa"
                    + " where l.id = ? and b.status = 0", p.inteiro(0));
            if (abertos.size() != 1) {
                return erro("A empresa da lista " + p.inteiro(0) + " tem " + abertos.size() + " balanços abertos; é preciso um.");
            }
            int balanco = ((Number) abertos.get(0).get("ID")).intValue();
            for (Map<String, Object> item : consultar("select fk_produto, sum(quantidade) as quantidade from produto_lista_item"
                    + " where fk_produto_lista = ? group by fk_produto", p.inteiro(0))) {
                if (executar("update balanco_item set quantidade = quantidade + ? where fk_balanco = ? and fk_produto = ?",
                        item.get("QUANTIDADE"), balanco, item.get("FK_PRODUTO")) == 0) {
                    inserir("balanco_item", NOS.objectNode().put("fk_balanco", balanco).put("fk_produto", ((Number) item.get("FK_PRODUTO")).intValue())
                            .put("quantidade", (BigDecimal) item.get("QUANTIDADE")));
                }
            }
            return ok();
        });

        // Pedidos
        m.put("AbrirPedido", p -> {
            ObjectNode pedido = pedido(p.inteiro(0));
            return ok(pedido, itens(p.inteiro(0)));
        });
        m.put("AbrirFicha", p -> abrirFicha(p.inteiro(0), p.inteiro(1), null, null, null, p.texto(2)));
        m.put("AbrirFichaDadosPadrao", p -> abrirFicha(p.inteiro(0), p.inteiro(1), p.inteiro(2), p.inteiro(3), p.inteiro(4), p.texto(6)));
        m.put("CalculaPedido", p -> {
            calcularPedido(p.inteiro(0));
            return ok();
        });
        m.put("BaixarPedido", p -> baixarPedido(p.json(0)));
        m.put("CancelarPedido", p -> {
            int id = p.json(0).path("PEDIDO_ID").asInt();
            int status = pedido(id).path("STATUS").asInt();
            if (status == STATUS_CANCELADO) {
                return erro("Pedido " + id + " já está cancelado.", "o");
            }
            String motivo = p.json(0).path("MOTIVO_CANCELAMENTO").asText(p.json(0).path("MOTIVO").asText(""));
            executar("update pedido set status = ?, data_cancelamento = current_timestamp, motivo_cancelamento = ?,"
                    + " fk_usuario_ped_cancelamento = ? where id = ?", STATUS_CANCELADO, motivo,
                    p.json(0).path("USUARIO_ID").isMissingNode() ? null : p.json(0).path("USUARIO_ID").asInt(), id);
            if (status == STATUS_BAIXADO) {
                moverEstoque(id, 1);
            }
            return ok(pedidoCompleto(id).put("UID", ""));
        });
        // as colunas do processo vêm depois das do pedido: o app casa cada coluna pelo nome contido no seu campo
        String separacao = ", coalesce(x.id, 0) as separacao_id, x.nro_separacao, x.data_hora_inicio, x.data_hora_fim,"
                + " coalesce(x.status, -1) as lkp_sep_status from pedido p left join pedido_separacao x on x.id ="
                + " (select max(id) from pedido_separacao where fk_pedido = p.id)";
        String conferencia = ", coalesce(x.id, 0) as conferencia_id, x.data_hora_inicio, x.data_hora_fim, coalesce(x.status, -1) as status_conf"
                + " from pedido p left join pedido_conferencia x on x.id = (select max(id) from pedido_conferencia where fk_pedido = p.id and tipo = ";
        m.put("CnsPedidoSeparacao", p -> ok(consultarPedidos(p.json(0), separacao, "")));
        m.put("CnsPedidoConferencia", p -> ok(consultarPedidos(p.json(0), conferencia + "0)", "")));
        m.put("CnsPedidoConferenciaEntrega", p -> ok(consultarPedidos(p.json(0), conferencia + "1)", "")));
        m.put("CnsPedidoControleEntrega", p -> ok(consultarPedidos(p.json(0), " from pedido p", p.json(0).path("pEnviando").asBoolean()
                ? " and coalesce(p.entrega_status, 0) not in (2, 3)"
                : " and p.entrega_status = 3 and p.fk_sys_controle_entrega_tipo in (select id from sys_controle_entrega_tipo where tipo = "
                        + p.json(0).path("pTipoEntregaTipo").asInt() + ")")));
        m.put("RetornaSeparacao", p -> retornaSeparacao(p.inteiro(1), p.inteiro(2)));
        m.put("RetornaConferencia", p -> retornaConferencia(p.inteiro(1), p.inteiro(2), 0));
        m.put("RetornaConferenciaEntrega", p -> retornaConferencia(p.inteiro(1), p.inteiro(2), 1));
        // entrega_status: 2 entregue, 3 enviado (TiposPedido.PedidoEntregaStatus); o tipo de controle 0 próprio, 1 transportadora
        m.put("GerarPedidoEnvio", p -> {
            for (int id : ids(p.json(0).path("pPedidos"))) {
                marcarEntrega(id, 3);
                marcarTipoEntrega(id, p.json(0).path("pTipoControleEntrega").asInt());
            }
            return ok();
        });
        m.put("GerarPedidoEnvioTransp", p -> {
            for (JsonNode pedido : p.json(0)) {
                int id = pedido.path("pedidoid").asInt();
                marcarEntrega(id, 3);
                marcarTipoEntrega(id, 1);
                for (JsonNode envio : pedido.path("itens")) {
                    executar("update pedido set fk_transportadora = coalesce(nullif(?, 0), fk_transportadora), data_previsao = ? where id = ?", envio.path("transportadoraid").asInt(),
                            LocalDate.parse(envio.path("dataprevisao").asText(), DATA_DELPHI), id);
                }
            }
            return ok();
        });
        m.put("GerarPedidoEntrega", p -> {
            marcarEntrega(p.json(0).path("pPedidoID").asInt(), 2);
            return ok();
        });
        m.put("VerificarEntrega", p -> {
            String problema = problemaEntrega(p.inteiro(0));
            return problema == null ? ok() : erro(problema);
        });
        m.put("VerificarEntregaArray", p -> {
            ArrayNode corretos = NOS.arrayNode(), incorretos = NOS.arrayNode();
            for (int id : ids(p.json(0))) {
                String problema = problemaEntrega(id);
                if (problema == null) {
                    corretos.add(id);
                } else {
                    incorretos.addObject().put("ID", id).put("ERRO", problema);
                }
            }
            return ok(corretos, incorretos);
        });
        // Envios já gerados dos pedidos parcialmente enviados (entrega_status 4), como a tela de envio por transportadora os lê:
        // {pedidoid, gerar_novo_envio, itens: [{data_previsao, nro_envio, fk_transportadora}]}; pedido sem envio não vem
        m.put("RetornaDadosEntregas", p -> {
            ArrayNode registros = NOS.arrayNode();
            for (int id : ids(p.json(0))) {
                for (Map<String, Object> envio : consultar("select nro_pedido, fk_transportadora, data_previsao from pedido where id = ? and entrega_status = 4", id)) {
                    ObjectNode registro = registros.addObject().put("pedidoid", String.valueOf(id)).put("gerar_novo_envio", "S");
                    registro.putArray("itens").addObject()
                            .put("data_previsao", envio.get("DATA_PREVISAO") == null ? "" : ((java.sql.Date) envio.get("DATA_PREVISAO")).toLocalDate().format(DATA_DELPHI))
                            .put("nro_envio", String.valueOf(envio.get("NRO_PEDIDO")))
                            .put("fk_transportadora", String.valueOf(envio.get("FK_TRANSPORTADORA")));
                }
            }
            return ok(registros);
        });

        // Sem o módulo no servidor substituto: recusa simples (saídas vazias, pErros, false)
        Object[][] semModulo = {
                { "CalculaST", "o" }, { "GerarNotaFiscal", "s" }, { "GetStatusNotaFiscal", "is" }, { "getNotaFiscalXML", "s" },
                { "GetNfeXml", "o" }, { "GetStatusCancelarPedido", "o" }, { "CnsPedidoChaveAcesso", "i" },
                { "GetImpressoras", "o" }, { "Imprimir", "" }, { "ImprimirJson", "" }, { "ImprimirNroVias", "" },
                { "ImprimirDocAuxiliar", "" }, { "ImprimirLista", "" }, { "ImprimirTexto", "o" }, { "ImprimirTextoByLayoutId", "o" },
                { "CompartilharListaEscolar", "o" }, { "ImprimirCozinha", "" }, { "ImprimirCaixaMovimento", "" },
                { "ImprimirCaixaFechamento", "" }, { "CaixaFechamento", "o" }, { "NotificacaoDiferencaCaixaFechamento", "" },
                { "GerarLink", "s" }, { "GetTrocaDevolucao", "ida" }, { "AbrirPedidoFila", "oai" }, { "JuntarMesa", "" },
                { "ListaToCompraInteligente", "" },
                { "GetNrosLote", "a" }, { "SetNrosLote", "" }, { "SetLocalizacao", "" }, { "ProdutoImagemCamera", "i" },
                { "AtualizacaoNew", "is" }, { "AtualizacaoDinamica", "iss" }, { "AtualizacaoAutomaticaNew", "iss" },
                { "GetVersoesLancadas", "a" } };
        for (Object[] item : semModulo) {
            final String nome = (String) item[0], saidas = (String) item[1];
            m.put(nome, p -> erro("Módulo não disponível no servidor substituto: " + nome, saidas));
        }
        // Licença, token e uso de terminal: sempre recusados
        Object[][] licenca = { { "ValidaToken", "a" }, { "ValidaSemToken", "a" }, { "RecuperarToken", "a" },
                { "EsqueciMeuToken", "a" }, { "GetTokenConfig", "a" }, { "getMenorNroTerminal", "i" } };
        for (Object[] item : licenca) {
            final String saidas = (String) item[1];
            m.put((String) item[0], p -> erro(MSG_LICENCA, saidas));
        }

        // Área estoque: local de estoque do produto na empresa
        m.put("SetLocalizacao", p -> {
            JsonNode linha = p.json(0);
            if (executar("update produto_estoque set local_estoque = ? where fk_empresa = ? and fk_produto = ?", linha.path("LOCAL_ESTOQUE").asText(),
                    linha.path("FK_EMPRESA").asInt(), linha.path("FK_PRODUTO").asInt()) == 0) {
                inserir("produto_estoque", linha);
            }
            return ok();
        });
        // Imagem tirada no aparelho: o arquivo fica na pasta de imagens do servidor, o registro em produto_imagem
        m.put("ProdutoImagemCamera", p -> {
            java.nio.file.Path arquivo = java.nio.file.Files.createTempFile("produto_" + p.inteiro(0) + "_", ".jpg");
            arquivo.toFile().deleteOnExit();
            java.nio.file.Files.write(arquivo, Base64.getMimeDecoder().decode(p.json(1).path("image").asText()));
            ObjectNode imagem = NOS.objectNode().put("FK_PRODUTO", p.inteiro(0)).put("FOTO", arquivo.toString())
                    .put("FOTO_LOW", arquivo.toString()).put("DATA_HORA", LocalDateTime.now().format(DATA_HORA)).put("PRINCIPAL", "N");
            return ok(inserir("produto_imagem", imagem));
        });
    }

    // ---------------------------------------------------------------- respostas

    private static List<Object> lista(Object... valores) {
        return new ArrayList<>(Arrays.asList(valores));
    }

    /** Saídas do método seguidas de pErros vazio e retorno true. */
    private static List<Object> ok(Object... saidas) {
        List<Object> lista = lista(saidas);
        lista.add("");
        lista.add(true);
        return lista;
    }

    /** Recusa: saídas vazias conforme os tipos (o objeto, a vetor, i número, d decimal, s texto), pErros e false. */
    private static List<Object> erro(String pMensagem, String... pTipos) {
        List<Object> lista = new ArrayList<>();
        for (char tipo : (pTipos.length == 0 ? "" : pTipos[0]).toCharArray()) {
            lista.add(tipo == 'o' ? NOS.objectNode() : tipo == 'a' ? NOS.arrayNode() : tipo == 's' ? "" : (Object) 0);
        }
        lista.add(pMensagem);
        lista.add(false);
        return lista;
    }

    // ---------------------------------------------------------------- base de dados

    private PreparedStatement preparar(String pSQL, Object... pParametros) throws SQLException {
        PreparedStatement ps = mConexao.prepareStatement(traduzir(pSQL));
        for (int i = 0; i < pParametros.length; i++) {
            ps.setObject(i + 1, pParametros[i]);
        }
        return ps;
    }

    /** SQL do app vem no dialeto do ERP (Firebird): "select first n" vira "select top n". */
    private static String traduzir(String pSQL) {
        // Only "first n" is rewritten; a Firebird "skip m" or "rows" clause reaches H2 unchanged.
        return pSQL.trim().replaceAll(";+$", "").replaceAll("(?i)\\bselect(\\s+)first\\s+(\\d+)", "select$1top $2");
    }

    ArrayNode consultarJson(String pSQL, Object... pParametros) throws SQLException {
        ArrayNode linhas = NOS.arrayNode();
        try (PreparedStatement ps = preparar(pSQL, pParametros); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                ObjectNode linha = linhas.addObject();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    linha.set(md.getColumnLabel(i).toUpperCase(Locale.ROOT), paraJson(rs.getObject(i)));
                }
            }
        }
        return linhas;
    }

    /** Datas no formato que o app grava na base (yyyy\MM\dd[ HH:mm:ss]), pois a recepção as grava como vêm. */
    private static JsonNode paraJson(Object valor) {
        if (valor == null) {
            return NOS.nullNode();
        } else if (valor instanceof java.sql.Timestamp) {
            return NOS.textNode(((java.sql.Timestamp) valor).toLocalDateTime().format(DATA_HORA).replace('-', '\\'));
        } else if (valor instanceof LocalDateTime) {
            return NOS.textNode(((LocalDateTime) valor).format(DATA_HORA).replace('-', '\\'));
        } else if (valor instanceof java.sql.Date || valor instanceof java.sql.Time || valor instanceof LocalDate || valor instanceof LocalTime) {
            return NOS.textNode(valor.toString().replace('-', '\\'));
        } else if (valor instanceof byte[]) {
            return NOS.textNode(Base64.getEncoder().encodeToString((byte[]) valor));
        }
        return JSON.valueToTree(valor);
    }

    private List<String> tabelas() throws SQLException {
        List<String> tabelas = new ArrayList<>();
        for (Map<String, Object> linha : consultar("select table_name from information_schema.tables where table_schema = 'PUBLIC'")) {
            tabelas.add(linha.get("TABLE_NAME").toString().toLowerCase(Locale.ROOT));
        }
        return tabelas;
    }

    private Map<String, Integer> colunas(String pTabela) throws Exception {
        String tabela = nomeSeguro(pTabela).toLowerCase(Locale.ROOT);
        Map<String, Integer> colunas = mColunas.get(tabela);
        if (colunas == null) {
            colunas = new LinkedHashMap<>();
            try (ResultSet rs = mConexao.getMetaData().getColumns(null, "PUBLIC", tabela.toUpperCase(Locale.ROOT), null)) {
                while (rs.next()) {
                    colunas.put(rs.getString("COLUMN_NAME").toLowerCase(Locale.ROOT), rs.getInt("DATA_TYPE"));
                }
            }
            if (colunas.isEmpty()) {
                throw new Exception("Tabela " + pTabela + " não existe no servidor substituto");
            }
            mColunas.put(tabela, colunas);
        }
        return colunas;
    }

    private static String nomeSeguro(String pNome) throws Exception {
        if (pNome == null || !pNome.trim().matches("[A-Za-z_][A-Za-z0-9_]*")) {
            throw new Exception("Nome inválido: " + pNome);
        }
        return pNome.trim();
    }

    private static String campoServidor(String pCampo) {
        return pCampo.equalsIgnoreCase("_id") ? "id" : pCampo;
    }

    /** Valor JSON do app para a coluna: datas aceitas como yyyy-MM-dd ou yyyy\MM\dd[ HH:mm:ss] ou dd/MM/yyyy[ HH:mm:ss]. */
    private Object valorColuna(String pTabela, String pColuna, int pTipo, JsonNode pValor) {
        if (pValor == null || pValor.isNull() || (pValor.isTextual() && pValor.asText().equals("null"))) {
            return null;
        }
        if (pValor.isBoolean()) {
            return pTipo == Types.CHAR || pTipo == Types.VARCHAR ? (pValor.asBoolean() ? "S" : "N") : (Object) (pValor.asBoolean() ? 1 : 0);
        }
        if (pValor.isNumber()) {
            BigDecimal numero = pValor.decimalValue();
            if (pColuna.startsWith("fk_") && numero.signum() < 0) {
                Integer novo = mIdsNovos.get(pColuna.substring(3) + "/" + numero.intValue());
                return novo != null ? novo : numero;
            }
            return numero;
        }
        String texto = pValor.isTextual() ? pValor.asText() : pValor.toString();
        if ((pTipo == Types.DATE || pTipo == Types.TIMESTAMP || pTipo == Types.TIME) && !texto.isEmpty()) {
            String iso = texto.matches("\\d{2}/\\d{2}/\\d{4}.*")
                    ? LocalDate.parse(texto.substring(0, 10), DATA_DELPHI) + texto.substring(10) : texto.replace('T', ' ').replace('\\', '-');
            if (pTipo == Types.DATE) {
                return LocalDate.parse(iso.substring(0, 10));
            } else if (pTipo == Types.TIME) {
                return LocalTime.parse(iso.length() > 8 ? iso.substring(11) : iso);
            }
            return iso.length() <= 10 ? LocalDate.parse(iso).atStartOfDay() : LocalDateTime.parse(iso.substring(0, 19).replace(' ', 'T'));
        }
        return texto;
    }

    /** Inclui o registro com um ID novo do servidor; devolve o ID. */
    private int inserir(String pTabela, JsonNode pCampos) throws Exception {
        String tabela = nomeSeguro(pTabela).toLowerCase(Locale.ROOT);
        Map<String, Integer> colunas = colunas(tabela);
        int id = ((Number) consultar("select coalesce(max(id), 0) + 1 as novo from " + tabela).get(0).get("NOVO")).intValue();
        List<String> nomes = new ArrayList<>();
        List<Object> valores = new ArrayList<>();
        nomes.add("id");
        valores.add(id);
        for (Map.Entry<String, JsonNode> campo : iterar(pCampos)) {
            String coluna = campo.getKey().toLowerCase(Locale.ROOT);
            if (colunas.containsKey(coluna) && !coluna.equals("id") && !coluna.equals("_id")) {
                nomes.add(coluna);
                valores.add(valorColuna(tabela, coluna, colunas.get(coluna), campo.getValue()));
            }
        }
        if (tabela.equals("pedido")) {
            int i = nomes.indexOf("nro_pedido");
            if (i < 0) {
                nomes.add("nro_pedido");
                valores.add(String.valueOf(id));
            } else {
                valores.set(i, String.valueOf(id));
            }
        }
        executar("insert into " + tabela + " (" + String.join(", ", nomes) + ") values (" + String.join(", ", java.util.Collections.nCopies(nomes.size(), "?")) + ")",
                valores.toArray());
        JsonNode idLocal = pCampos.has("id") ? pCampos.get("id") : pCampos.get("_id");
        if (idLocal != null && idLocal.asInt() < 0) {
            mIdsNovos.put(tabela + "/" + idLocal.asInt(), id);
        }
        return id;
    }

    private void alterar(String pTabela, String pChave, String pValor, JsonNode pCampos) throws Exception {
        String tabela = nomeSeguro(pTabela).toLowerCase(Locale.ROOT), chave = nomeSeguro(campoServidor(pChave)).toLowerCase(Locale.ROOT);
        Map<String, Integer> colunas = colunas(tabela);
        List<String> sets = new ArrayList<>();
        List<Object> valores = new ArrayList<>();
        for (Map.Entry<String, JsonNode> campo : iterar(pCampos)) {
            String coluna = campo.getKey().toLowerCase(Locale.ROOT);
            if (colunas.containsKey(coluna) && !coluna.equals("id") && !coluna.equals(chave)) {
                sets.add(coluna + " = ?");
                valores.add(valorColuna(tabela, coluna, colunas.get(coluna), campo.getValue()));
            }
        }
        if (sets.isEmpty()) {
            return;
        }
        valores.add(valorColuna(tabela, chave, colunas.getOrDefault(chave, Types.VARCHAR), NOS.textNode(pValor)));
        if (executar("update " + tabela + " set " + String.join(", ", sets) + " where " + chave + " = ?", valores.toArray()) == 0) {
            throw new Exception("Registro não encontrado: " + tabela + " " + chave + " = " + pValor);
        }
    }

    private void excluir(String pTabela, String pChave, String pValor) throws Exception {
        String tabela = nomeSeguro(pTabela).toLowerCase(Locale.ROOT), chave = nomeSeguro(campoServidor(pChave)).toLowerCase(Locale.ROOT);
        Map<String, Integer> colunas = colunas(tabela);
        executar("delete from " + tabela + " where " + chave + " = ?", valorColuna(tabela, chave, colunas.getOrDefault(chave, Types.VARCHAR), NOS.textNode(pValor)));
    }

    /** Lote do ReplicadorEnvio: cada item (change, tabela, acao I/U/D, chave_parametro, chave_valor, campos) é aplicado. */
    private ArrayNode lote(JsonNode pItens) throws Exception {
        ArrayNode resultado = NOS.arrayNode();
        for (JsonNode item : pItens) {
            ObjectNode saida = resultado.addObject();
            for (String nome : new String[] { "change", "tabela", "acao", "chave_parametro", "chave_valor", "master_value", "master_uuid" }) {
                saida.set(nome, item.has(nome) ? item.get(nome) : NOS.nullNode());
            }
            String tabela = item.path("tabela").asText(), acao = item.path("acao").asText();
            try {
                if (acao.equalsIgnoreCase("I")) {
                    int id = inserir(tabela, item.path("campos"));
                    saida.put("insert_id", id);
                    if (tabela.equalsIgnoreCase("pedido")) {
                        saida.put("insert_nro_pedido", String.valueOf(id));
                    }
                } else if (acao.equalsIgnoreCase("U")) {
                    alterar(tabela, item.path("chave_parametro").asText(), item.path("chave_valor").asText(), item.path("campos"));
                } else if (acao.equalsIgnoreCase("D")) {
                    excluir(tabela, item.path("chave_parametro").asText(), item.path("chave_valor").asText());
                } else {
                    throw new Exception("Ação inválida: " + acao);
                }
                saida.put("resultado", true).put("erro", "");
            } catch (Exception e) {
                saida.put("resultado", false).put("erro", tabela + ": " + e.getMessage());
            }
        }
        return resultado;
    }

    // ---------------------------------------------------------------- pedidos

    private ObjectNode pedido(int pId) throws Exception {
        ArrayNode linhas = consultarJson("select * from pedido where id = ?", pId);
        if (linhas.size() == 0) {
            throw new Exception("Pedido " + pId + " não encontrado no servidor");
        }
        return (ObjectNode) linhas.get(0);
    }

    private ArrayNode itens(int pPedido) throws SQLException {
        return consultarJson("select * from pedido_item where fk_pedido = ? order by sequencia, id", pPedido);
    }

    /** {PEDIDO, PEDIDO_ITEM, CAIXA_ITEM}, como BaixarPedido e CancelarPedido devolvem. */
    private ObjectNode pedidoCompleto(int pId) throws Exception {
        ObjectNode json = NOS.objectNode();
        json.set("PEDIDO", pedido(pId));
        json.set("PEDIDO_ITEM", itens(pId));
        json.set("CAIXA_ITEM", consultarJson("select * from caixa_item where fk_pedido = ? order by id", pId));
        return json;
    }

    private void calcularPedido(int pId) throws Exception {
        pedido(pId);
        executar("update pedido p set total_produto = (select coalesce(sum(round(i.quantidade * i.valor_unitario, 2)), 0) from pedido_item i where i.fk_pedido = p.id),"
                + " total_desconto = (select coalesce(sum(i.valor_desconto), 0) from pedido_item i where i.fk_pedido = p.id),"
                + " total_acrescimo = (select coalesce(sum(i.valor_acrescimo), 0) from pedido_item i where i.fk_pedido = p.id),"
                + " total_peso_bruto = (select coalesce(sum(i.quantidade * pr.peso_bruto), 0) from pedido_item i join produto pr on pr.id = i.fk_produto where i.fk_pedido = p.id),"
                + " total_peso_liquido = (select coalesce(sum(i.quantidade * pr.peso_liquido), 0) from pedido_item i join produto pr on pr.id = i.fk_produto where i.fk_pedido = p.id)"
                + " where p.id = ?", pId);
        executar("update pedido set total_pedido = total_produto - total_desconto + total_acrescimo + total_frete + total_seguro + dispesas_diversas where id = ?", pId);
    }

    private List<Object> baixarPedido(JsonNode pEntrada) throws Exception {
        int id = pEntrada.path("PEDIDO_ID").asInt();
        int status = pedido(id).path("STATUS").asInt();
        if (status == STATUS_BAIXADO || status == STATUS_CANCELADO) {
            List<Object> recusa = erro("Pedido " + id + (status == STATUS_BAIXADO ? " já baixado." : " cancelado."));
            recusa.add(0, pedidoCompleto(id));
            return recusa;
        }
        calcularPedido(id);
        executar("update pedido set status = ?, pedido_baixa_tipo = ?, data_saida_entrada = current_date where id = ?",
                STATUS_BAIXADO, pEntrada.path("PEDIDO_BAIXA_TIPO").asInt(), id);
        moverEstoque(id, -1);
        return ok(pedidoCompleto(id));
    }

    /** Movimenta o saldo dos produtos do pedido na empresa do pedido (tipos de pedido que geram estoque). */
    private void moverEstoque(int pPedido, int pSinal) throws SQLException {
        for (Map<String, Object> item : consultar("select p.fk_empresa, i.fk_produto, i.quantidade from pedido p join pedido_item i on i.fk_pedido = p.id"
                + " join tipo_pedido t on t.id = p.fk_tipo_pedido where p.id = ? and t.gera_estoque = 'S'", pPedido)) {
            BigDecimal quantidade = ((BigDecimal) item.get("QUANTIDADE")).multiply(BigDecimal.valueOf(pSinal));
            if (executar("update produto_saldo set saldo = saldo + ? where fk_empresa = ? and fk_produto = ?", quantidade,
                    item.get("FK_EMPRESA"), item.get("FK_PRODUTO")) == 0) {
                executar("insert into produto_saldo (fk_empresa, fk_produto, saldo) values (?, ?, ?)", item.get("FK_EMPRESA"), item.get("FK_PRODUTO"), quantidade);
            }
        }
    }

    /** Abre o pedido da ficha/comanda (em digitação ou aberto) ou cria um novo com os dados padrão. */
    private List<Object> abrirFicha(int pEmpresa, int pUsuario, Integer pCliente, Integer pTipoPedido, Integer pVendedor, String pFicha) throws Exception {
        List<Map<String, Object>> abertos = consultar("select id from pedido where nro_ficha = ? and status in (0, 1) order by id desc", pFicha);
        int id;
        if (abertos.isEmpty()) {
            ObjectNode campos = NOS.objectNode().put("fk_empresa", pEmpresa).put("fk_usuario_ped", pUsuario).put("nro_ficha", pFicha)
                    .put("status", 0).put("origem", 0).put("data_emissao", LocalDate.now().toString());
            if (pCliente != null && pCliente > 0) campos.put("fk_cadastro", pCliente);
            if (pTipoPedido != null && pTipoPedido > 0) campos.put("fk_tipo_pedido", pTipoPedido);
            if (pVendedor != null && pVendedor > 0) campos.put("fk_vendedor", pVendedor);
            id = inserir("pedido", campos);
        } else {
            id = ((Number) abertos.get(0).get("ID")).intValue();
        }
        return ok(pedido(id), itens(id));
    }

    /** Pedidos (não cancelados) para as consultas de separação, conferência e entrega, pelos filtros pXxx do app. */
    private ArrayNode consultarPedidos(JsonNode pFiltros, String pProcesso, String pCondicao) throws SQLException {
        StringBuilder sql = new StringBuilder("select p.id, p.nro_pedido, p.data_emissao, p.total_pedido, p.origem, p.prioridade_entrega, p.status,"
                + " p.entrega_status, e.fantasia as lkp_empresa, e.id as lkp_empresa_id, c.razao_social as lkp_cadastro_razao,"
                + " c.fantasia as lkp_cadastro_fantasia, c.fantasia as lkp_cliente, c.id as lkp_cadastro_id,"
                + " p.fk_sys_controle_entrega_tipo as lkp_sys_controle_entrega_tipo" + pProcesso
                + " left join cadastro e on e.id = p.fk_empresa left join cadastro c on c.id = p.fk_cadastro where p.status <> " + STATUS_CANCELADO + pCondicao);
        List<Object> valores = new ArrayList<>();
        String[][] filtros = { { "pPedidoID", "p.id = ?" }, { "pEmpresaId", "p.fk_empresa = ?" }, { "pCadastroId", "p.fk_cadastro = ?" },
                { "pNroPedido", "p.nro_pedido = ?" }, { "pCadastroNome", "upper(coalesce(c.razao_social, '') || ' ' || coalesce(c.fantasia, '')) like ?" },
                { "pPeriodoInicial", "p.data_emissao >= ?" }, { "pPeriodoFinal", "p.data_emissao <= ?" } };
        for (String[] filtro : filtros) {
            JsonNode valor = pFiltros.path(filtro[0]);
            if (valor.isMissingNode() || valor.isNull() || valor.asText().isEmpty() || (valor.isNumber() && valor.asInt() <= 0)) {
                continue;
            }
            sql.append(" and ").append(filtro[1]);
            valores.add(filtro[0].startsWith("pPeriodo") ? LocalDate.parse(valor.asText(), DATA_DELPHI)
                    : filtro[0].equals("pCadastroNome") ? "%" + valor.asText().toUpperCase(Locale.ROOT) + "%" : valor.isNumber() ? valor.asInt() : valor.asText());
        }
        return consultarJson(sql.append(" order by p.id").toString(), valores.toArray());
    }

    private List<Object> retornaSeparacao(int pPedido, int pUsuario) throws Exception {
        pedido(pPedido);
        List<Map<String, Object>> abertas = consultar("select id from pedido_separacao where fk_pedido = ? and status = 0", pPedido);
        int id;
        if (abertas.isEmpty()) {
            Integer usuario = pUsuario > 0 ? pUsuario : null; // 0: aparelho sem controle de usuário
            id = inserir("pedido_separacao", NOS.objectNode().put("fk_pedido", pPedido).put("fk_usuario_separador", usuario)
                    .put("fk_usuario_digitacao", usuario).put("status", 0).put("data_hora_inicio", LocalDateTime.now().format(DATA_HORA)));
            executar("update pedido_separacao set nro_separacao = ? where id = ?", String.valueOf(id), id);
            for (JsonNode item : itens(pPedido)) {
                inserir("pedido_separacao_item", NOS.objectNode().put("fk_pedido_separacao", id).put("fk_pedido_item", item.get("ID").asInt()).put("quantidade", 0));
            }
        } else {
            id = ((Number) abertas.get(0).get("ID")).intValue();
        }
        return ok(consultarJson("select * from pedido_separacao where id = ?", id).get(0),
                consultarJson("select * from pedido_separacao_item where fk_pedido_separacao = ? order by id", id), pedido(pPedido), itens(pPedido));
    }

    private List<Object> retornaConferencia(int pPedido, int pUsuario, int pTipo) throws Exception {
        pedido(pPedido);
        List<Map<String, Object>> abertas = consultar("select id from pedido_conferencia where fk_pedido = ? and tipo = ? and status = 0", pPedido, pTipo);
        int id;
        if (abertas.isEmpty()) {
            id = inserir("pedido_conferencia", NOS.objectNode().put("fk_pedido", pPedido).put("fk_usuario", pUsuario > 0 ? pUsuario : null).put("tipo", pTipo)
                    .put("status", 0).put("data_hora_inicio", LocalDateTime.now().format(DATA_HORA)));
            for (Map<String, Object> item : consultar("select fk_produto, sum(quantidade) as quantidade from pedido_item where fk_pedido = ? group by fk_produto order by fk_produto", pPedido)) {
                inserir("pedido_conferencia_item", NOS.objectNode().put("fk_pedido_conferencia", id).put("fk_produto", ((Number) item.get("FK_PRODUTO")).intValue())
                        .put("quantidade", (BigDecimal) item.get("QUANTIDADE")).put("quantidade_conf", 0).put("sequencia_volume", 1));
            }
        } else {
            id = ((Number) abertas.get(0).get("ID")).intValue();
        }
        return ok(consultarJson("select * from pedido_conferencia where id = ?", id).get(0),
                consultarJson("select * from pedido_conferencia_item where fk_pedido_conferencia = ? order by id", id), pedido(pPedido), itens(pPedido));
    }

    private String problemaEntrega(int pPedido) throws SQLException {
        List<Map<String, Object>> linhas = consultar("select status from pedido where id = ?", pPedido);
        if (linhas.isEmpty()) {
            return "Pedido " + pPedido + " não encontrado no servidor";
        }
        int status = ((Number) linhas.get(0).get("STATUS")).intValue();
        return status == STATUS_CANCELADO ? "Pedido " + pPedido + " cancelado" : status < STATUS_ABERTO ? "Pedido " + pPedido + " em digitação" : null;
    }

    private void marcarEntrega(int pPedido, int pEntregaStatus) throws Exception {
        String problema = problemaEntrega(pPedido);
        if (problema != null) {
            throw new Exception(problema);
        }
        executar("update pedido set entrega_status = ? where id = ?", pEntregaStatus, pPedido);
    }

    private void marcarTipoEntrega(int pPedido, int pTipo) throws SQLException {
        executar("update pedido set fk_sys_controle_entrega_tipo = (select min(id) from sys_controle_entrega_tipo where tipo = ?) where id = ?", pTipo, pPedido);
    }

    /** IDs de pedidos num vetor JSON: números ou objetos com ID / PEDIDO_ID / pPedidoID. */
    private static List<Integer> ids(JsonNode pVetor) {
        List<Integer> ids = new ArrayList<>();
        for (JsonNode item : pVetor) {
            JsonNode id = item.isObject() ? (item.has("ID") ? item.get("ID") : item.has("PEDIDO_ID") ? item.get("PEDIDO_ID") : item.path("pPedidoID")) : item;
            ids.add(id.asInt());
        }
        return ids;
    }

    // ---------------------------------------------------------------- apoio

    private static Iterable<Map.Entry<String, JsonNode>> iterar(JsonNode pObjeto) {
        return pObjeto.properties();
    }

    private void executarScript(String pTexto) throws SQLException {
        StringBuilder sb = new StringBuilder();
        for (String linha : pTexto.split("\n")) {
            if (!linha.trim().startsWith("--")) {
                sb.append(linha).append('\n');
            }
        }
        try (Statement st = mConexao.createStatement()) {
            for (String comando : sb.toString().split(";\\s*\n")) {
                if (!comando.trim().isEmpty()) {
                    st.execute(comando);
                }
            }
        }
    }

    /** Arquivo ao lado da classe no classpath. */
    private static String lerRecurso(String pNome) throws Exception {
        try (InputStream in = ServidorSubstituto.class.getResourceAsStream(pNome)) {
            return new String(lerTudo(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] lerTudo(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        byte[] bloco = new byte[8192];
        int lidos;
        while ((lidos = in.read(bloco)) != -1) {
            buffer.write(bloco, 0, lidos);
        }
        return buffer.toByteArray();
    }

    /** Procedimento do ERP usado nas consultas do app: select saldo from SP_GET_PRODUTO_SALDO(empresa, produto). */
    public static ResultSet spGetProdutoSaldo(Connection pConexao, Integer pEmpresa, Integer pProduto) throws SQLException {
        PreparedStatement ps = pConexao.prepareStatement("select coalesce((select saldo from produto_saldo where fk_empresa = ? and fk_produto = ?), 0) as saldo");
        ps.setObject(1, pEmpresa);
        ps.setObject(2, pProduto);
        return ps.executeQuery();
    }

    /** Gatilho H2: registra em change_tablet cada inclusão (I), alteração (U) e exclusão (D) das tabelas replicadas. */
    public static class RegistroChange implements Trigger {
        private String mTabela;

        @Override
        public void init(Connection conn, String schemaName, String triggerName, String tableName, boolean before, int type) {
            mTabela = tableName.toLowerCase(Locale.ROOT);
        }

        @Override
        public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException {
            String operacao = oldRow == null ? "I" : newRow == null ? "D" : "U";
            try (PreparedStatement ps = conn.prepareStatement("insert into change_tablet (base_origem, table_name, pk_field, pk_value, type_operation)"
                    + " values (?, ?, 'id', ?, ?)")) {
                ps.setString(1, BASE_ORIGEM);
                ps.setString(2, mTabela);
                ps.setString(3, String.valueOf((newRow != null ? newRow : oldRow)[0]));
                ps.setString(4, operacao);
                ps.executeUpdate();
            }
        }
    }
}
