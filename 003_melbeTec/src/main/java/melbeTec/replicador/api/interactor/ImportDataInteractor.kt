/*
 * Runs a token-driven first load of the remote API's data into the local database and reports
 * progress through LiveData. getDataByToken clears the done flag and starts an asynchronous
 * Retrofit login; when it succeeds, the bearer header is stored and fetchAllTables continues on an
 * IO coroutine. That coroutine reads replication change ids, loads the token configuration into
 * Parametros and saves it, then pages through every table in tabelas, inserting rows inside
 * transactions, and finally writes controle_replicacao rows. Counters such as failedAttempts and
 * currentSkip live on the singleton, are shared by every step and are reset at the start of each
 * step.
 */
package melbeTec.replicador.api.interactor

import android.content.ContentValues
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.internal.LinkedTreeMap

import futura.android.application.br.ApplicationContext
import futura.android.application.br.MobileApp
import futura.android.basedados.br.BaseDados
import futura.android.firebase.FirebaseCloudMessagingController
import futura.android.geral.Tipos
import futura.android.replicador.br.controle.ReplicadorConfig
import futura.android.util.br.FuncoesUteis

import melbeTec.bd.cadastro.ParametrosDB
import melbeTec.model.geral.Parametros
import melbeTec.replicador.api.NetworkUtils
import melbeTec.replicador.api.entities.LoginEntity
import melbeTec.replicador.api.entities.TableValuesEntity
import melbeTec.replicador.api.entities.TokenConfigEntity
import melbeTec.replicador.api.services.ChangeTabletDataService
import melbeTec.replicador.api.services.LoginService
import melbeTec.replicador.api.services.TableValuesService
import melbeTec.replicador.api.services.TokenConfigService
import melbeTec.replicador.api.services.TokenData

import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The constructor is private, so the one instance comes from getInstance in the companion. Its
 * fields, caches included, last across imports.
 */
class ImportDataInteractor private constructor() {

    /**
     * Reloads Parametros from the database first, so fields that the body does not carry keep
     * their stored values, and then overwrites the server settings. Nothing is persisted here;
     * saveParametros does that. Flags are true only for "S", compared case-insensitively.
     */
    fun setConfigParametros(body: TokenConfigEntity) {
        val instanceDB = ParametrosDB.getInstance()
        instanceDB.LoadParametros(ApplicationContext.get())

        val instanceParametros = Parametros.getInstace()
        instanceParametros.servidor_ip = body.servidorIp
        instanceParametros.servidor_iplocal = body.servidorIplocal ?: ""
        instanceParametros.servidor_porta = body.servidorPorta
        instanceParametros.servidor_portalocal = body.servidorPortalocal
        instanceParametros.servidor_user = body.servidorUser
        instanceParametros.servidor_password = body.servidorPassword
        instanceParametros.utilizaAutenticacaoLocal = body.servidorUsaAutLocal.equals("S", true)
        instanceParametros.autenticacaoLocalUsuario = body.servidorUserLocal
        instanceParametros.autenticacaoLocalSenha = body.servidorPasswordLocal
        // servidorPreferencial is used as a position in the enum entries, so 0 picks the first
        // entry. A number outside the entries range throws.
        instanceParametros.servidor_Preferencial = ReplicadorConfig.ServidorPreferencial.entries[body.servidorPreferencial]
        instanceParametros.servidor_Id_Cliente = body.servidorIdCliente
        instanceParametros.usaConfigServidor = body.usaConfigServidor.equals("S", true)

        // Futura Vendas Externas
        if (MobileApp.getInstance().sistemaID == MobileApp.FUTURA_VENDAS_EXTERNAS_ID) {
            instanceParametros.usaConfigServidor = true;
            instanceParametros.servidor_ip = body.servidorIp;
            instanceParametros.servidor_iplocal = body.servidorIp;
            instanceParametros.servidor_porta = body.servidorPorta;
            instanceParametros.servidor_portalocal = body.servidorPorta;
            instanceParametros.servidor_Preferencial = ReplicadorConfig.ServidorPreferencial.SOMENTE_REMOTO;
        }
    }

    /**
     * Reloads right after saving so that the in-memory Parametros matches what was stored.
     */
    fun saveParametros() {
        ParametrosDB.getInstance().save(ApplicationContext.get(), Parametros.getInstace())
        ParametrosDB.getInstance().LoadParametros(ApplicationContext.get())
    }


    // Shared preference key used to mark that the import has completed successfully
    val IMPORTDATA_SHAREDPREF_DONE: String = "importdata_sharedpref_done"

    /**
     * Set by doLogin and renewLogin and copied into the Authorization header.
     */
    private var jwt: String = ""

    // Number of rows requested per API call
    private val first: Int = 5000

    // Max retry attempts before failing
    private val maxAttempts: Int = 3

    // Maximum number of times to retry a request when a DNS/host resolution error occurs
    private val maxDnsRetries: Int = 5

    /**
     * Column names per local table, read once on a table's first page and kept for later pages and
     * later imports.
     */
    private var fieldsByTable: MutableMap<String, ArrayList<String>> = LinkedHashMap()
    /**
     * row, response, values, result and fields are scratch state reused on every iteration. result
     * keeps only the return value of the latest insert.
     */
    private lateinit var row: LinkedTreeMap<String, Any>
    private lateinit var response: Response<TableValuesEntity>
    private var values : Array<Any>? = null
    private var result: Long = 0

    private var fields : ArrayList<String>? = null
    
    // Centralized Retrofit client for API communication
    private val retrofitClient: Retrofit by lazy {
        NetworkUtils.getRetrofitInstance()
    }

    // Table name mapping for better UI display, replacing raw table identifiers with readable descriptions.
    private val tablesNamesMap = mapOf(
            "LAYOUT" to "layouts",
            "LAYOUT_ORDEM" to "ordem dos layouts",
            "LAYOUT_ITEM" to "itens dos layouts",
            "REGIAO" to "regiões",
            "TABELA_PRECO" to "tabelas de preço",
            "UF_MUNICIPIO_IBGE" to "municípios",
            "PAISES" to "países",
            "FATURA_PRAZO" to "fatura prazo",
            "CADASTRO" to "clientes, empresas e fornecedores",
            "CADASTRO_ENDERECO" to "endereços",
            "SYS_USUARIO" to "usuários",
            "SYS_MODULO" to "permissões",
            "SYS_USUARIO_MODULO" to "permissões",
            "TIPO_PEDIDO" to "tipos de pedido",
            "PRODUTO_TAMANHO" to "cadastro de tamanho",
            "PRODUTO_COR" to "cores",
            "PRODUTO_ESPECIFICACAO" to "especificações dos produtos",
            "PRODUTO_UNIDADE" to "unidades",
            "PRODUTO_MARCA" to "marcas",
            "PRODUTO_GRUPO" to "grupos",
            "PRODUTO_SUBGRUPO" to "subgrupos",
            "PRODUTO" to "produtos",
            "PRODUTO_CODIGO_BARRA" to "códigos de barra",
            "PRODUTO_PRECO" to "preços",
            "CADASTRO_NEGATIVACAO" to "negativação de clientes",
            "PEDIDO_PROMOCAO" to "promoções",
            "PEDIDO_DESCONTO" to "descontos",
            "TIPO_PAGAMENTO" to "tipos de pagamento",
            "CONFIGURACAO_MOBILE" to "configurações do Futura Mobile",
            "CADASTRO_GRUPO_VENDA" to "grupos de venda",
            "CADASTRO_GRUPO_VENDA_ITEM" to "itens dos grupos de venda",
            "PRODUTO_GRADE" to "grade de produtos",
            "PRODUTO_GRADE_ITEM" to "itens das grades de produtos",
            "PRODUTO_CODIGO_CAIXA" to "códigos de caixa",
            "PRODUTO_CONVERSAO" to "conversão de produtos",
            "SYS_CONTROLE_ENTREGA_TIPO" to "tipos de controle de entrega",
            "PRODUTO_ESTOQUE" to "localização dos produtos",
            "PRODUTO_KIT" to "kits de produtos",
            "PRODUTO_KIT_ITEM" to "itens dos kits de produtos",
            "PRODUTO_CTL_EST" to "estoque unificado",
            "PRODUTO_CTL_EST_ITEM" to "itens do estoque unificado",
            "PEDIDO_DESCONTO_ITEM" to "descontos automáticos",
            "PRODUTO_IMAGEM" to "imagens dos produtos"
    )

    // LiveData that tracks the names of the currently importing table
    private val _currentTable = MutableLiveData<String>()
    val currentTable: LiveData<String>
        get() = _currentTable

    // LiveData with the error message that requires restarting the import
    private val _restartErrorMessage = MutableLiveData<String>()
    val restartErrorMessage: LiveData<String>
        get() = _restartErrorMessage

    // LiveData that tracks the simple names of importing error
    private val _simpleErrorMessage = MutableLiveData<String>()
    val simpleErrorMessage: LiveData<String>
        get() = _simpleErrorMessage

    // LiveData for "tracking import status"
    private val _importDataStateEvent = MutableLiveData<ImportDataState>()
    val importDataStateEvent: LiveData<ImportDataState>
        get() = _importDataStateEvent

    private val cadastrosService: TableValuesService by lazy {
        retrofitClient.create(TableValuesService::class.java)
    }

    /**
     * Authorization header sent with every request after login. renewLogin replaces its value in
     * place.
     */
    private val header: MutableMap<String, String> = LinkedHashMap()
    /**
     * keepRunning ends paging for the current table. failedAttempts also tells fetchAllTables
     * whether the last step ran out of attempts.
     */
    private var keepRunning: Boolean = true
    private var failedAttempts: Int = 0
    private var dnsRetryCount: Int = 0
    private lateinit var currentToken: String
    /**
     * Row offset of the next page request, advanced by first for each non-empty page.
     */
    private var currentSkip: Int = 0

    // Tables to import, in import order
    private val tabelas: Array<String> by lazy {
        MobileApp.getInstance().getBaseDadosConstante().TabelasAImportar() }

    /**
     * Reused for every row and cleared before each one, so no value leaks from the previous row.
     */
    private val contentValues : ContentValues = ContentValues();

    // Last replication change id per origin base, saved to controle_replicacao
    // so it can be used for upcoming incremental data imports.
    private val changeTabletData: MutableMap<String, String> = LinkedHashMap()

    /**
     * Entry point. The done flag is cleared before anything else, so an interrupted import is
     * never read as complete. currentToken is lateinit and must be set here before the other steps
     * read it.
     */
    fun getDataByToken(token: String) {
        FuncoesUteis.setBooleanSharedPreferences(IMPORTDATA_SHAREDPREF_DONE, false)
        currentToken = token
        doLogin()
    }

    // step 1
    private fun doLogin() {
        // Uses its own Retrofit instance rather than retrofitClient. The callback runs
        // asynchronously, and a failure only posts simpleErrorMessage, with no retry and no
        // fetchAllTables.
        _currentTable.postValue("Conectando aos servidores")

        val service = NetworkUtils.getRetrofitInstance().create(LoginService::class.java)
        service.doLogin(TokenData(currentToken, "")).enqueue(object : Callback<LoginEntity?> {
            override fun onFailure(call: Call<LoginEntity?>, t: Throwable) {
                _simpleErrorMessage.postValue("Ocorreu um erro ao conectar com a api. ${t.message}")
            }

            override fun onResponse(call: Call<LoginEntity?>, response: Response<LoginEntity?>) {
                if (response.body() == null || response.code() != 200) {
                    if (response.errorBody() != null) {
                        // Tries to read the "erros" field of a JSON error body. If the body is not
                        // JSON or lacks that field, the generic message is posted instead.
                        _simpleErrorMessage.postValue(response.errorBody()?.string()?.let { runCatching { JSONObject(it).getString("erros") }.getOrNull() } ?: "Não foi possível importar o token.")
                    } else {
                        _simpleErrorMessage.postValue("Não foi possível importar o token.")
                    }
                } else {
                    jwt = response.body()?.access_token.toString()
                    header.set("Authorization", "bearer ${jwt}")
                    // Only a 200 response with a body reaches this point and starts the table
                    // import.
                    fetchAllTables()
                }
            }
        })
    }
    // step 2
    private fun fetchAllTables() {
        // inicioCargaInicial and fimCargaInicial bracket the whole load, and the finally makes
        // sure the end call runs even when a step throws. Once any step leaves failedAttempts at
        // maxAttempts, every later guarded step is skipped. The table loop still posts a progress
        // text for each name, and completion is not posted.
        CoroutineScope(Dispatchers.IO).launch {
            BaseDados.getInstance().inicioCargaInicial()
            try {
                callChangeTabletData()
                if (failedAttempts < maxAttempts) {
                    callTokenConfig()
                }

                for (tabela in tabelas) {
                    // Map.getOrDefault is a Java 8 default method that is available on Android
                    // only from API 24, hence the version check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        _currentTable.postValue("Importando ${tablesNamesMap.getOrDefault(tabela, "dados")}")
                    } else {
                        _currentTable.postValue("Importando ${tablesNamesMap[tabela]}")
                    }

                    if (failedAttempts < maxAttempts) {
                        newCallDataFromTable(tabela)
                    }
                }

                // Not guarded by failedAttempts, so the replication rows are written even after a
                // failed step.
                saveChangeTabletData()
            } finally {
                BaseDados.getInstance().fimCargaInicial()
            }

            if (failedAttempts < maxAttempts) {
                FuncoesUteis.setBooleanSharedPreferences(IMPORTDATA_SHAREDPREF_DONE, true)
                _importDataStateEvent.postValue(ImportDataState.CONCLUIDO)
            }
        }
    }

    /**
     * Retry pattern shared with callTokenConfig and renewLogin. An unsuccessful response counts
     * one failed attempt. A DNS error, recognised only by its message text, waits 500 ms and
     * retries while dnsRetryCount is below maxDnsRetries, and it clears failedAttempts. Any other
     * exception clears dnsRetryCount and counts one failed attempt. restartErrorMessage is posted
     * once, on the attempt that reaches maxAttempts.
     */
    private suspend fun callChangeTabletData() {
        failedAttempts = 0
        dnsRetryCount = 0
        while (failedAttempts < maxAttempts) {
            try {
                _currentTable.postValue("Buscando informações da replicação")

                val changeTabletDataService = retrofitClient.create(ChangeTabletDataService::class.java)
                val response = changeTabletDataService.getChangeTabletData(header)

                if (response.isSuccessful) {
                    // A successful response with null or empty values leaves changeTabletData
                    // unchanged and still counts as success.
                    response.body()?.values?.takeIf { it.isNotEmpty() }?.forEach {
                        val map = it as LinkedTreeMap<String, Any>
                        // The id is cast to Double because Gson maps untyped JSON numbers to
                        // Double, so 1234.0 becomes "1234". A repeated origin overwrites the
                        // earlier id. Any other type throws and is caught as a failed attempt.
                        changeTabletData[map["CHANGE_TABLET_BASE_ORIGEM"].toString()] = (map["CHANGE_TABLET_ID"] as Double).toInt().toString()
                    }
                    return
                } else {
                    failedAttempts++
                    if (failedAttempts == maxAttempts) {
                        _restartErrorMessage.postValue("Erro em callChangeTabletData; Response is not successful.")
                    }
                }
            } catch (e: Exception) {
                val msg = e.message ?: ""
                val isDnsError =
                    msg.contains("Unable to resolve host") ||
                    msg.contains("no address associated with hostname") ||
                    msg.contains("UnknownHostException")

                if (isDnsError && dnsRetryCount < maxDnsRetries) {
                    dnsRetryCount++
                    delay(500)
                    failedAttempts = 0  // reset failed attempts counter because of dns error
                    continue
                }

                dnsRetryCount = 0
                failedAttempts++
                if (failedAttempts == maxAttempts) {
                    _restartErrorMessage.postValue("Erro em callChangeTabletData = $msg")
                }
            }
        }
    }

    /**
     * Inserts one row per origin with its last change id, then the TT marker. The ContentValues is
     * cleared before each row so that no keys carry over.
     */
    private fun saveChangeTabletData() {
        val data = ContentValues()
        for (item in changeTabletData) {
            data.clear()
            data.put("origem", item.key)
            data.put("inc_ultimo", item.value)
            result = BaseDados.getInstance().insert("controle_replicacao", data)
        }

        // The TT row is a marker that flags the replication as finished.
        data.clear()
        data.put("origem","TT")
        data.put("tt_table_name","FINALIZADA")
        data.put("tt_id", -1)
        result = BaseDados.getInstance().insert("controle_replicacao", data)
    }

    /**
     * The order matters: the config is applied to Parametros, the previous token is read before
     * the preference is overwritten, Parametros is saved, and only then are the topics subscribed,
     * using the reloaded client id.
     */
    private suspend fun callTokenConfig() {
        failedAttempts = 0
        dnsRetryCount = 0
        while (failedAttempts < maxAttempts) {
            try {
                _currentTable.postValue("Carregando configurações do token")

                val service = retrofitClient.create(TokenConfigService::class.java)
                val response = service.getTokenConfig(TokenData(currentToken, ""), header)

                if (response.isSuccessful) {
                    // A successful response with no body throws here. The exception is caught
                    // below and counts as a failed attempt, so the whole config step repeats.
                    setConfigParametros(response.body()!!)

                    // Capture the prior token before persisting the new one so its
                    // FCM topic can be unsubscribed.
                    val previousToken = FuncoesUteis.getStringSharedpreferences("token_atual_prefs")
                    FuncoesUteis.setStringSharedPreferences("token_atual_prefs", currentToken)

                    saveParametros()

                    // Subscribe to the topics of the current token and client.
                    subscribeToFcmTopics(previousToken)
                    return
                } else {
                    failedAttempts++
                    if (failedAttempts == maxAttempts) {
                        _restartErrorMessage.postValue("Erro em callTokenConfig; Response is not successful.")
                    }
                }
            } catch (e: Exception) {
                val msg = e.message ?: ""
                val isDnsError =
                    msg.contains("Unable to resolve host") ||
                    msg.contains("no address associated with hostname") ||
                    msg.contains("UnknownHostException")

                if (isDnsError && dnsRetryCount < maxDnsRetries) {
                    dnsRetryCount++
                    delay(500)
                    failedAttempts = 0
                    continue
                }

                dnsRetryCount = 0
                failedAttempts++
                if (failedAttempts == maxAttempts) {
                    _restartErrorMessage.postValue("Erro em callTokenConfig = $msg")
                }
            }
        }
    }

    /**
     * Atualiza os tópicos FCM após a importação do token/cliente.
     *
     * Responsabilidades:
     * - Se o token mudou, remove o tópico do token anterior.
     * - Garante a inscrição no tópico do token atual e no tópico do cliente.
     *
     * @param previousToken Token ativo anterior (string vazia/null quando não havia token).
     */
    private fun subscribeToFcmTopics(previousToken: String? = null)
    {
        // servidor_Id_Cliente comes from the Parametros that were just saved and reloaded. If it
        // is null, the non-null assertion below throws into callTokenConfig's catch and counts as
        // a failed attempt there.
        val idCliente = Parametros.getInstace().servidor_Id_Cliente

        // Remove a inscrição do token anterior se ele mudou
        if (!previousToken.isNullOrEmpty() && previousToken != currentToken) {
            FirebaseCloudMessagingController.unsubscribeFromTopicToken(previousToken)
        }

        // Inscreve no tópico do token atual
        FirebaseCloudMessagingController.subscribeToTopicToken(currentToken)

        // Inscreve no tópico do cliente
        FirebaseCloudMessagingController.subscribeToTopicCliente(idCliente!!)
    }

    /**
     * Pages through one table, first rows at a time, with currentSkip as the offset: the first
     * request uses skip 0 and the next uses skip 5000, until a page comes back empty. Each page is
     * inserted in its own transaction and committed at the end. On a failure, newFailedAttempt
     * deletes what was loaded for this table and restarts it from offset 0.
     */
    private suspend fun newCallDataFromTable(table: String) {
        failedAttempts = 0
        dnsRetryCount = 0
        currentSkip = 0
        keepRunning = true
        val isConfig = table.equals("CONFIGURACAO_MOBILE", true)
        val tipoMobile = Tipos.ConfiguracaoTokenTipo.CFG_TP_MOBILE.ordinal
        val tipoVendasExternas = Tipos.ConfiguracaoTokenTipo.CFG_TP_VENDAS_EXTERNAS.ordinal
        // Because tipoSelecionado is 0, the CONFIGURACAO_MOBILE filter below always compares rows
        // against tipoMobile.
        val tipoSelecionado = 0
        val tableName = table;

        while (keepRunning && failedAttempts < maxAttempts) {
            try {
                response = cadastrosService.getCadastros(table, first, currentSkip, header)

                if (response.isSuccessful && response.code() == 200) {
                    // A null or empty page means the table is finished. The continue re-tests the
                    // loop condition, which now ends the loop.
                    if(response.body()?.values.isNullOrEmpty()) {
                        currentSkip = 0
                        keepRunning = false
                        continue
                    }
                    values = response.body()?.values!! as Array<Any>;

                    if(values!!.isNotEmpty()) {
                        // The offset is advanced before the rows are inserted. If a row fails,
                        // newFailedAttempt sets it back to 0 unless attempts are exhausted.
                        currentSkip += first
                        BaseDados.getInstance().StartTransaction()

                        if(!fieldsByTable.containsKey(tableName)) {
                            fieldsByTable[tableName] = BaseDados.getInstance().fieldNames(tableName)
                        }

                        fields = fieldsByTable[tableName]!!;
                        // The upper- and lower-case field lists are built once per page instead of
                        // once per row, because the JSON keys may come in either case.
                        val fieldsLower = fields!!.map { it.lowercase() }
                        val fieldsUpper = fields!!.map { it.uppercase() }

                        val fieldsSize = fields!!.size;

                        for (item in values!!) {
                            row = item as LinkedTreeMap<String, Any>

                            // Filtra manualmente as configurações do token:
                            // pula linhas que não pertençam ao token atual ou que não sejam do tipo esperado.
                            if (isConfig) {
                                // Keeps only the rows whose TOKEN matches the current token
                                // (case-insensitively) and whose TIPO equals the selected type. A
                                // missing TIPO becomes -1, which no enum ordinal equals.
                                val rowToken = row["TOKEN"]?.toString() ?: ""
                                if (!rowToken.equals(currentToken, true)) continue
                                val tipo = (row["TIPO"] as? Double)?.toInt() ?: -1
                                if (tipo != (if (tipoSelecionado != 0) tipoVendasExternas else tipoMobile)) continue
                            }

                            contentValues.clear()

                            // Field names may come in upper or lower case

                            // _ID
                            val idValue = row["ID"] ?: row["id"]
                            // The key _ID is added even when both ID and id are absent, holding
                            // null. It is counted in the size check below.
                            contentValues.put("_ID", idValue?.toString())

                            for (fieldIndex in 0 until fieldsSize) {
                                val fieldName = fieldsUpper[fieldIndex];
                                // The upper-case key is looked up first, then the lower-case one,
                                // and the value is stored under the upper-case column name. A
                                // value whose text is NULL, in any case, is left out so that the
                                // column keeps its default.
                                val value = row[fieldName] ?: row[fieldsLower[fieldIndex]]
                                if (value != null) {
                                    val str = value.toString();
                                    if(!str.equals("NULL", true) ) {
                                        contentValues.put(fieldName, str)
                                    }
                                }
                            }

                            // A size of 1 means only _ID matched, so rows with no known column are
                            // skipped without an insert.
                            if(contentValues.size() > 1) { // _ID with fields

                                // When the plain insert returns erroComando, the row is tried
                                // again with insertReplaceCargaInicial, and only a second
                                // erroComando marks it failed. For id -1 the first error is
                                // ignored and the row counts as done.
                                val failed = try {
                                    result = BaseDados.getInstance().insertCargaInicial(tableName, contentValues)
                                    failed_ExceptionThrow@ if(result == BaseDados.getInstance().dbConstante.erroComando.toLong()) {
                                        // The id is parsed through Double because numbers arrive
                                        // as Double, so 12.0 becomes 12. A null id turns into the
                                        // text null, whose parse throws and lands in the catch
                                        // below.
                                        if(idValue.toString().trim().toDouble().toInt() != -1) { // id -1 não deveria dar error no insert com carga inicial;
                                            result = BaseDados.getInstance().insertReplaceCargaInicial(tableName, contentValues)
                                            result == BaseDados.getInstance().dbConstante.erroComando.toLong()
                                        } else {
                                            false;
                                        }
                                    } else {
                                        false;
                                    }
                                } catch (e: Exception) {
                                    newFailedAttempt(tableName, "Erro ao importar ${e.message}")

                                    BaseDados.getInstance().RollbackTransaction();
                                    // The break leaves only the row loop. The transaction is
                                    // already rolled back, so no commit follows, and the while
                                    // loop retries the table from offset 0 while attempts remain.
                                    break
                                }
                                if(failed) {
                                    newFailedAttempt(tableName, "Erro ao importar a tabela ${tableName}, result = $result")
                                    BaseDados.getInstance().RollbackTransaction();

                                    break
                                }
                            }
                        }
                    }
                    // Commits only when no rollback happened during this page.
                    if (BaseDados.getInstance().inTransaction()) {
                        BaseDados.getInstance().CommitTransaction();
                    }
                } else {
                    // Detecta token expirado; obtém um token renovado e repete a mesma requisição
                    if (response.code() == 500) {
                        val errorBody = response.errorBody()?.string()

                        if (errorBody?.contains("TOKEN HAS EXPIRED", true) == true) {
                            renewLogin()

                            // Restores the progress text that renewLogin replaced with its
                            // reconnect message.
                            _currentTable.postValue("Importando ${tablesNamesMap[tableName] ?: "dados"}")
                            continue
                        }
                    }
                    // Any other unsuccessful response counts as a failed attempt, which also
                    // clears the table and restarts it while attempts remain.
                    newFailedAttempt(tableName, "Erro ao importar ${tableName}")
                }
            } catch (e: Exception ) {
                val msg = e.message ?: ""
                // Unlike the other steps, this DNS check ignores case.
                val is_DNS_Error = msg.contains("Unable to resolve host", true) ||
                        msg.contains("no address associated with hostname", true) ||
                        msg.contains("UnknownHostException", true)

                if (is_DNS_Error && dnsRetryCount < maxDnsRetries) {
                    dnsRetryCount++
                    delay(500)
                    failedAttempts = 0

                    continue
                }

                dnsRetryCount = 0
                newFailedAttempt(tableName, "Tabela: ${tableName} : $msg")
            }
        }
    }

    /**
     * Below the limit, the rows loaded so far are deleted and the offset goes back to 0, so the
     * next pass reloads the whole table. For example, the second failure clears the table and the
     * third posts the message, leaving the data as it is.
     */
    private fun newFailedAttempt(table: String, message: String) {
        failedAttempts++

        if (failedAttempts == maxAttempts) {
            _restartErrorMessage.postValue(message)
        } else {
            clearTableToRestart(table)
            currentSkip = 0
        }
    }

    /**
     * Opens its own transaction. The row-loop callers roll back their page transaction before
     * reaching here. A delete error is swallowed after the rollback.
     */
    private fun clearTableToRestart(table: String) {
        BaseDados.getInstance().StartTransaction()
        try {
            BaseDados.getInstance().deleteCargaInicial(table)
            BaseDados.getInstance().CommitTransaction()
        } catch ( ex: Exception)
        {
            BaseDados.getInstance().RollbackTransaction()
        }
    }

    /**
     * Same retry rules as callChangeTabletData. On success it swaps the JWT in header, so the
     * caller's retried request carries the new token. Clearing failedAttempts at the start also
     * discards the count of the table that called it.
     */
    private suspend fun renewLogin() {
        failedAttempts = 0
        dnsRetryCount = 0
        while (failedAttempts < maxAttempts) {
            try {
                _currentTable.postValue("Reconectando aos servidores")

                val token = TokenData(currentToken, "")
                val loginService = retrofitClient.create(LoginService::class.java)
                val response = loginService.renewLogin(token)

                if (response.isSuccessful) {
                    jwt = response.body()?.access_token.toString()
                    header["Authorization"] = "bearer $jwt"
                    return
                } else {
                    failedAttempts++
                    if (failedAttempts == maxAttempts) {
                        _restartErrorMessage.postValue("Erro em renewLogin; Response is not successful.")
                    }
                }
            } catch (e: Exception) {
                val msg = e.message ?: ""
                val isDnsError =
                    msg.contains("Unable to resolve host") ||
                    msg.contains("no address associated with hostname") ||
                    msg.contains("UnknownHostException")

                if (isDnsError && dnsRetryCount < maxDnsRetries) {
                    dnsRetryCount++
                    delay(500)
                    failedAttempts = 0
                    continue
                }

                dnsRetryCount = 0
                failedAttempts++
                if (failedAttempts == maxAttempts) {
                    _restartErrorMessage.postValue("Erro em renewLogin = $msg")
                }
            }
        }
    }

    /**
     * Sealed so that [ImportDataState] can only be one of the states declared here, currently [CONCLUIDO].
     */
    sealed class ImportDataState {
        /**
         * Posted only by fetchAllTables, and only after every step stayed below maxAttempts.
         */
        object CONCLUIDO : ImportDataState()
    }

    companion object {
        private var instance: ImportDataInteractor? = null

        /**
         * Creates the instance on the first call, inside a lock on the companion. Later calls
         * return the stored instance without taking the lock.
         */
        fun getInstance(): ImportDataInteractor {
            return instance ?: synchronized(this) {
                instance ?: ImportDataInteractor().also { instance = it }
            }
        }
    }

}
