package futura.android.replicador.br.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONNull;
import com.lanronia.javaandroid.TJSONNumber;
import com.lanronia.javaandroid.TJSONObject;
import com.lanronia.javaandroid.TJSONString;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.MobileApp;
import futura.android.br.R;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.replicador.br.controle.ReplicadorLogEnvio;
import futura.android.replicador.br.controle.ReplicadorStatus;
import futura.android.util.br.FuncoesUteis;

import java.util.ArrayList;

/**
 * Sends the local change table to the server in batches. Synchronous mode stops once everything is
 * sent, and asynchronous mode keeps polling until cancelled.
 */
public class ReplicadorEnvio extends ReplicadorBaseCmd {
    //PROPRIEDADES
    protected boolean Finalizada = false; //se este é true indica que não tem mais registro para enviar

    //Indica se é ou não sincrono
    protected boolean Sincrona = false ;

    protected boolean mCnpjCpfEmBranco = false ;

    //Controle de erro
    protected int ChangeIDError      = 0 ;
    protected int ChangeIDErrorCount = 0 ;

    //Log
    protected ArrayList<ReplicadorLogEnvio> LogEnvio = new ArrayList<ReplicadorLogEnvio>() ;
    // CONSTRUTOR
    public ReplicadorEnvio(Handler handler){
        super(handler);
    }

    @Override
    protected void Execute() {
        Execute(null, null);
    }

    /**
     * ids limits a synchronous run to those changes. The listed orders are recalculated only after
     * a synchronous run has sent everything.
     */
    protected void Execute(ArrayList<Integer> ids , ArrayList<Integer> lIdPedidoApartirRecebimentoItemConfirmacao) {
        final Context context = ApplicationContext.get();

        //Inicializa as estruturas de log
        LogEnvio.clear();

        //Verify if is synch
        Sincrona = ( RestConfig.TipoEnvio == ReplicadorConfig.ReplicadorTipo.SINCRONO );

        //Inicio
        while( !getCancelar() ){
            try {

                //Verifica conexao
                if ( !TestConexao() && !Conectar() ) {
                    //disconecta
                    Desconectar() ;

                    //Conexao Webservices
                    if (Sincrona) {
                        SetErro(0, R.string.impossivel_conectar, ReplicadorStatus.ReplicadorStatusTipos.ERRO, true);
                        setCancelar(true);
                    } else {
                        SetErro(0, R.string.impossivel_conectar_um_minuto, ReplicadorStatus.ReplicadorStatusTipos.INFORMACAO);
                        TempoEspera(60000); // 1 minuto
                    }

                    continue;
                }

                //Replica por lote
                Finalizada = ReplicarItemPorLote(ids) ;

                //Verifica se as mudancas foram todas realizadas
                if ( Finalizada && Sincrona) {
                    //Realiza a verificação de change residuais
                    VerificandoChangeResiduais();

                    //Recalcular pedido balcao.
                    if(lIdPedidoApartirRecebimentoItemConfirmacao != null){
                        for ( int PedidoID = 0 ; PedidoID < lIdPedidoApartirRecebimentoItemConfirmacao.size(); PedidoID ++){
                            RecalcularPedido(lIdPedidoApartirRecebimentoItemConfirmacao.get(PedidoID));
                        }
                    }
                }

                //Verifica se as mudancas foram todas realizadas
                if ( Finalizada && !getCancelar() ){
                    if ( getCancelar() ) { //verifica se foi cancelado neste instante pra evitar colocar Finalizada em false
                        SetErro(0, R.string.replicacao_cancelado, ReplicadorStatus.ReplicadorStatusTipos.INFORMACAO);
                        continue;
                    }

                    Finalizada = false;

                    if (Sincrona) {
                        SetErro(0, R.string.registros_replicados_sucesso, ReplicadorStatus.ReplicadorStatusTipos.SUCESSO);
                        //Se for sincrono finaliza neste instante
                        setCancelar(true);
                    } else {
                        // The "30" shown must match the 30000 ms wait below.
                        SetErro(0, context.getString(R.string.replicacao_zerada_dormindo_segundos, "30"), ReplicadorStatus.ReplicadorStatusTipos.SUCESSO);
                        TempoEspera(30000); // 30 segundos
                    }
                }
            }catch (Exception ex){
                // Synchronous mode stops on any error. Asynchronous mode waits a minute and keeps
                // going.
                SetErro(0, context.getString(R.string.erro_replicar_registros) + ": " + FuncoesUteis.getExceptionMessage(ex), ReplicadorStatus.ReplicadorStatusTipos.ERRO, (ex instanceof DBXException));

                //Deve cancelar a replicacao quando for sincrona
                if ( Sincrona ){
                    setCancelar(true);

                    //Disconectando caso for sincrona
                    Desconectar() ;
                } else {
                    TempoEspera(60000); // 1 minuto
                }
            }
        }
    }

    /**
     * Returns true when there is nothing left to send and false after a batch or an absorbed
     * error, which tells the caller to run it again. It rethrows only after repeated failures of
     * the same change.
     */
    protected Boolean ReplicarItemPorLote(ArrayList<Integer> ids) throws Exception {

        ArrayList<Integer> ExcluirItens = new ArrayList<Integer>();

        //Verifica se será desabilidato a synthfull neste instante
        if ( ( ids == null || ids.size() == 0 ) && Sincrona )
            return true ;

        String filtrochange = null ;
        //Se estiver sendo passado um filtro de change
        if ( ids != null && ids.size() > 0 && Sincrona )
            filtrochange = ReceberGerarFiltroChange(ids) ;

        //Gera a query do item
        int Limit = MobileApp.getInstance().getSistemaID() != 6601 ? 100 : 1 ;

        MobileApp.getInstance().getSistemaID();

        String sSQL = "Select * from change " +
                ( filtrochange != null ? "where " + filtrochange : "" ) +
                " order by _id asc limit " + Limit;

        //Inicia o cursor
        Cursor cursor = bd.select( sSQL, null );

        // Exit Point
        if ( cursor == null )
            return true ;

        int Change_id = 0;
        try {
            // Indices das colunas
            int change_id_index       = cursor.getColumnIndex( "_id" ) ;
            int pk_field_index        = cursor.getColumnIndex( "pk_field" ) ;
            int table_name_index      = cursor.getColumnIndex( "table_name" ) ;
            int pk_value_index        = cursor.getColumnIndex( "pk_value" ) ;
            int type_operation_index  = cursor.getColumnIndex( "type_operation" ) ;
            int pk_master_value_index = cursor.getColumnIndex( "pk_master_value" ) ;

            //Variaveis de controle da Query
            boolean NewReg = false;
            boolean moveCursorNext = false;

            //Inicia o objeto
            TJSONArray jsonLista = new TJSONArray();

            //Do
            do {
                //Change id interno
                Change_id = cursor.getInt( change_id_index ) ;
                String table_name   = cursor.getString( table_name_index ) ;
                String pk_field     = convertPkFieldEnvio( cursor.getString( pk_field_index ) ) ;
                String pk_value     = cursor.getString( pk_value_index ) ;
                String type_ope     = cursor.getString( type_operation_index ) ;
                String master_value = cursor.getString( pk_master_value_index ) ;
                String master_uuid  = null ;

                //Verificando a master
                if ( master_value != null && !master_value.isEmpty() ) {
                    // The cache key is the table name plus the master value, for example
                    // "pedido_item/15".
                    String CacheValor = table_name + "/" + master_value;

                    if (cacheMasterUUID.containsKey(CacheValor)) {
                        Log.d("Utilizou cache", CacheValor + "-" + cacheMasterUUID.get(CacheValor));

                        master_uuid = cacheMasterUUID.get(CacheValor);
                    }else
                        master_uuid = getMasterUUID(table_name, master_value);
                }

                //Caso especiais
                CasosEspeciaisEnvioBefore(Change_id, table_name, pk_field, pk_value, type_ope, master_value, master_uuid);

                // Json Object
                TJSONObject jsonItem = new TJSONObject() ;
                // The server echoes these same keys back in each result item, read below as
                // change, tabela, acao, chave_parametro, chave_valor, master_value and
                // master_uuid.
                jsonItem.addPairs( "change", new TJSONNumber(Change_id) ) ;
                jsonItem.addPairs( "tabela", new TJSONString(table_name) ) ;
                jsonItem.addPairs( "acao", new TJSONString(type_ope) ) ;
                jsonItem.addPairs( "chave_parametro", new TJSONString( pk_field ) ) ;
                jsonItem.addPairs( "chave_valor", new TJSONString( pk_value )) ;
                jsonItem.addPairs( "master_value", new TJSONString( master_value )) ;
                jsonItem.addPairs( "master_uuid", new TJSONString( master_uuid )) ;

                try {
                    // A negative key on an update or delete marks a record that never reached the
                    // server, so nothing is sent for it. A key that is not a number makes
                    // parseLong throw, and the item takes the normal path.
                    if ( Long.parseLong(pk_value) < 0 && ( type_ope.equalsIgnoreCase("U") || type_ope.equalsIgnoreCase("D") ) ) {
                        ExcluirItens.add(Change_id);
                        // In a do-while, continue jumps straight to the while test, so NewReg must
                        // be set before it or the same row would be read again. These changes are
                        // deleted only after the batch succeeds, so a failed batch leaves them
                        // queued.
                        NewReg = !cursor.moveToNext();
                        continue;
                    }
                }catch ( NumberFormatException ignored ){
                }

                //Verifica se não é delete
                if ( type_ope.equalsIgnoreCase("D") ) {
                    jsonLista.add(jsonItem);
                }else {
                    //Cria o item de campo
                    TJSONObject jsonCampo = CursorToJSonObject(table_name, convertPkFieldRetorno( pk_field ), pk_value);
                    if (jsonCampo != null) {
                        jsonItem.addPairs("campos", jsonCampo);

                        jsonLista.add( jsonItem ) ;
                    }else // no caso é uma mudanca realizada mas que não vai para  o server é necessario excluir
                      EnvioDeleteOrUpdateSucefull( Change_id );
                }
                //Indicas se deve ou não mover para o próximo item.
                moveCursorNext = true;

                if (moveCursorNext) {
                    NewReg = !cursor.moveToNext();
                    moveCursorNext = false;
                }
            }while (!NewReg) ;

            //Fecha o cursor
            cursor.close();

            //Reseta Change_id
            Change_id = 0 ;

            //Verifica se existe Lote para enviar
            if ( jsonLista.size() > 0 ) {

                // envio do lote
                DSProxy.TfOtr_ServerMethodsUnit.LoteReturns registros = RestMethods.Lote(jsonLista) ;

                //Se for um erro
                if ( !registros.returnValue )
                    throw new DBXException( registros.pErros ) ;

                //Rotina de inserir os registros pegando do lote de retorno de inserção
                for( int  i = 0 ; i < registros.pResultado.size() ; i++ ){
                    //Seta o valor
                    final TJSONObject jsonItem = (TJSONObject) registros.pResultado.get(i) ;
                    // Change_id follows each result item, so a failing item is counted against its
                    // own change.
                    Change_id  = jsonItem.getInt("change") ;

                    //Verifica se o resultado foi sucesso
                    if ( !jsonItem.getBoolean("resultado") )
                        throw new DBXException(jsonItem.getString("erro")) ;

                    //Dados retornados
                    String tabela      = jsonItem.getString("tabela") ;
                    // The server uses "id", so it is converted back to the local "_id" before the
                    // local update.
                    String chave       = convertPkFieldRetorno( jsonItem.getString("chave_parametro") ) ;
                    String valor       = jsonItem.getString("chave_valor") ;
                    String acao        = jsonItem.getString("acao") ;
                    String master      = jsonItem.getString("master_value") ;
                    String master_uuid = jsonItem.getString("master_uuid") ;
                    int pk_value_insert = 0 ;

                    //Caso for uma inserção
                    if ( acao.equalsIgnoreCase("I") ) {
                        //Pega o valor do ID
                        pk_value_insert = jsonItem.getInt("insert_id") ;

                        //Registrando o insert sucefull( todos os registo associado ao id)
                        EnvioInsertSucefull(Change_id, tabela, chave, Integer.parseInt(valor), pk_value_insert);
                    }else {
                        //Update ou Delete
                        pk_value_insert = Integer.parseInt(valor) ;
                        EnvioDeleteOrUpdateSucefull( Change_id );
                    }

                    //Verifica o fluxo sincrono
                    if ( Sincrona )
                        //Log de envio para tratamento de dados no flux sincrono
                        LogEnvio.add( new ReplicadorLogEnvio( tabela, Change_id, pk_value_insert, acao.charAt(0) ) );

                    //Caos especiais alguma coisas a ser feito edpois da transferencia
                    CasosEspeciaisEnvioAfter( Change_id, tabela, chave, String.valueOf(pk_value_insert), acao, master, master_uuid, jsonItem ) ;
                }
            }

            //Faz a limpeza dos change excluidos anteriormente
            for (Integer changeId: ExcluirItens) {
                EnvioDeleteOrUpdateSucefull(changeId );
            }
            // Exit Point
            return false ;

        }catch ( Exception ex ){
            //Esta repetindo
            if ( ChangeIDError != Change_id ) {
                //Inicia os campos
                ChangeIDError = Change_id;
                ChangeIDErrorCount = 1;

            } else {
                //Incrementa o contador de erro
                ChangeIDErrorCount++;

                //Verifica o limite do erro
                if ( ChangeIDErrorCount > 3 ) {
                    SetErro( Change_id, ApplicationContext.get().getString(R.string.erro_replicar_registros) + ": " + FuncoesUteis.coalesce(ex.getMessage()), ReplicadorStatus.ReplicadorStatusTipos.ERRO );

                    //throw NEW Exception
                    throw ex ;
                }
            }
        }
        // Exit Point
        return false ;
    }

    /**
     * The key is parsed first, so a non-numeric key aborts before anything is read or posted.
     * Returns the server id as a string, or null if only the change was deleted.
     */
    protected String EnvioInsert(Integer ChangeID, String Tabela, String Chave, String Valor) throws Exception {
        //Valida se o valor da chave é numérico
        Integer.parseInt(Valor);

        //Cria o item de campo
        TJSONObject jsonCampo = CursorToJSonObject(Tabela, Chave, Valor);

        //Mudanca que não vai para o server, apenas exclui o change
        if ( jsonCampo == null ) {
            EnvioDeleteOrUpdateSucefull( ChangeID ) ;
            return null ;
        }

        //Post
        DSProxy.TfOtr_ServerMethodsUnit.InsertReturns returns = RestMethods.Insert( Tabela, jsonCampo ) ;

        //  Verifica se ocorreu ou não erro
        if( !returns.returnValue )
            throw new DBXException( returns.pErros ) ;

        //Registrando insert sucefull
        EnvioInsertSucefull( ChangeID, Tabela, Chave, Integer.parseInt(Valor), returns.pID ) ;

        return String.valueOf( returns.pID ) ;
    }

    /**
     * Returns the local id unchanged, since an update keeps the key.
     */
    protected String EnvioUpdate(Integer ChangeID, String Tabela, String Chave, String Valor) throws Exception {
        Integer ID = Integer.parseInt(Valor);

        //Cria o item de campo
        TJSONObject jsonCampo = CursorToJSonObject(Tabela, Chave, Valor);

        //Mudanca que não vai para o server, apenas exclui o change
        if ( jsonCampo == null ) {
            EnvioDeleteOrUpdateSucefull( ChangeID ) ;
            return null ;
        }

        //Post
        DSProxy.TfOtr_ServerMethodsUnit.UpdateReturns returns = RestMethods.Update( Tabela, convertPkFieldEnvio( Chave ), Valor, jsonCampo ) ;

        //  Verifica se ocorreu ou não erro
        if( !returns.returnValue )
            throw new DBXException( returns.pErros ) ;

        //Registrando update sucefull
        EnvioDeleteOrUpdateSucefull( ChangeID ) ;

        return String.valueOf( ID ) ;
    }

    protected Boolean ReplicarItem(ArrayList<Integer> ids) throws Exception {
        final Context context = ApplicationContext.get() ;

        //Nenhum change a enviar no fluxo sincrono
        if ( ( ids == null || ids.size() == 0 ) && Sincrona )
            return true ;

        String filtrochange = null ;
        //Se estiver sendo passado um filtro de change
        if ( ids != null && ids.size() > 0 && Sincrona )
            filtrochange = ReceberGerarFiltroChange(ids) ;

        //Gera a query do item
        String sSQL = "Select * from change " +
                ( filtrochange != null ? "where " + filtrochange : "" ) +
                " order by _id asc limit 1";

        //Inicia o cursor
        Cursor cursor = bd.select( sSQL, null ) ;

        // Exit Point
        if ( cursor == null )
            return true ;

        //Do
        do {
            int Change_id       = cursor.getInt( cursor.getColumnIndex( "_id" ) ) ;
            String table_name   = cursor.getString( cursor.getColumnIndex( "table_name" ) ) ;
            String pk_field     = cursor.getString( cursor.getColumnIndex( "pk_field" ) ) ;
            String pk_value     = cursor.getString( cursor.getColumnIndex( "pk_value" ) ) ;
            String type_ope     = cursor.getString( cursor.getColumnIndex( "type_operation" ) ) ;
            String master_value = cursor.getString( cursor.getColumnIndex( "pk_master_value" ) ) ;

            try {
                //Caso especiais
                CasosEspeciaisEnvioBefore( Change_id, table_name, pk_field, pk_value, type_ope, master_value, null ) ;

                // Rollback covers only the local writes made here. A request the server has
                // already received is not part of this transaction.
                try {
                    //Start transaction
                    bd.StartTransaction() ;

                    //Verifica se o item é uma inserção
                    if ( cursor.getString( cursor.getColumnIndex("type_operation") ).equalsIgnoreCase("I") )
                        pk_value = EnvioInsert( Change_id, table_name, pk_field, pk_value ) ;

                    //Verifica se o item é um update
                    if ( cursor.getString( cursor.getColumnIndex("type_operation") ).equalsIgnoreCase("U") )
                        pk_value = EnvioUpdate( Change_id, table_name, pk_field, pk_value ) ;

                    //Verifica se o item é um delete
                    if ( cursor.getString( cursor.getColumnIndex("type_operation") ).equalsIgnoreCase("D") )
                        EnvioDelete( Change_id, table_name, pk_field, pk_value ) ;

                    // Commit transaction
                    bd.CommitTransaction() ;
                }catch ( Exception ex ) {
                    bd.RollbackTransaction();

                    throw ex ;
                }

                //Casos especiais depois do envio
                if ( pk_value != null )
                    CasosEspeciaisEnvioAfter( Change_id, table_name, pk_field, pk_value, type_ope, master_value, null, null ) ;

            }catch ( Exception ex ){
                SetErro( cursor.getInt(cursor.getColumnIndex("_id")), context.getString(R.string.erro_enviar) + ": " + table_name + " ID:" + pk_field + "(" + type_ope + ") - " + FuncoesUteis.coalesce(ex.getMessage()), ReplicadorStatus.ReplicadorStatusTipos.ERRO ) ;

                //Esta repetindo
                if ( ChangeIDError != Change_id ) {
                    //Inicia os campos
                    ChangeIDError      = Change_id;
                    ChangeIDErrorCount = 1;

                    // sair do while
                    break ;
                }

                //Incrementa o contador de erro e verifica o limite
                if ( ++ChangeIDErrorCount > 5 )
                    throw ex ;
            }
        }while ( cursor.moveToNext() ) ;

        // Exit Point
        return false ;
    }

    /**
     * Builds "( _id in (3, 7, 9) )" from [3, 7, 9]. An empty list gives null, and the query then
     * has no where clause.
     */
    protected String ReceberGerarFiltroChange(ArrayList<Integer> ids) {
        String lista = null;
        for (Integer id : ids) {
            if (lista == null)
                lista = String.valueOf(id);
            else
                lista += ", " + id;
        }

        String retorno = null;

        if (lista != null )
            retorno = "( _id in (" + lista + ") )";

        return retorno;
    }

    protected void EnvioDelete(Integer ChangeID, String Tabela, String Chave, String Valor ) throws Exception {
        //Caso o registro tenha sido gravado no abase local e não no server apenas exclua
        try{
            // A negative local id was never on the server, so only the change row is removed. A
            // key that is not a number falls through to the server delete.
            if (Integer.parseInt(Valor) < 0){
                EnvioDeleteOrUpdateSucefull( ChangeID ) ;
                return ;
            }
        }catch (Exception ignored){}

        //Post
        DSProxy.TfOtr_ServerMethodsUnit.DeleteReturns returns = RestMethods.Delete( Tabela, convertPkFieldEnvio( Chave ), Valor ) ;

        //  Verifica se ocorreu ou não erro
        if( !returns.returnValue ) //Verifica se o retorno foi sucesso
            throw new DBXException( returns.pErros ) ;

        //Registrando delete sucefull
        EnvioDeleteOrUpdateSucefull( ChangeID ) ;
    }

    /**
     * Valor and MasterValue must parse as ints for these tables, or a NumberFormatException
     * reaches the caller. ReplicarItem passes a null jsonRetorno, so the order number is not
     * updated on that path.
     */
    protected void CasosEspeciaisEnvioAfter(Integer ChangeID, String Tabela, String Chave, String Valor, String Acao, String MasterValue,
            String MasterUUID, TJSONObject jsonRetorno) {
        //Pedido inserido ou alterado
        if ( Tabela.equalsIgnoreCase("pedido") && ( Acao.equalsIgnoreCase("I") || Acao.equalsIgnoreCase("U") ) ) {
            // The order number is stored before the recalculation, which rewrites the order from
            // the server.
            if ( Acao.equalsIgnoreCase("I") )
                SetNroPedido( Integer.valueOf(Valor), jsonRetorno ) ;

            EnvioPedidoCalcula( Integer.parseInt(Valor) ) ;
        }

        //Item do pedido inserido ou alterado
        if ( Tabela.equalsIgnoreCase("pedido_item") && ( Acao.equalsIgnoreCase("I") || Acao.equalsIgnoreCase("U") ) )
            EnvioPedidoItemCalcula( Integer.parseInt(Valor) ) ;

        //Item do pedido excluido, recalcula o pedido master
        if ( Tabela.equalsIgnoreCase("pedido_item") && Acao.equalsIgnoreCase("D") && MasterValue != null )
            EnvioPedidoCalcula( Integer.parseInt(MasterValue) ) ;

        //Item da lista
        if ( Tabela.equalsIgnoreCase("produto_lista_item") && ( Acao.equalsIgnoreCase("I") || Acao.equalsIgnoreCase("U") ) )
            ListaToBaseDados( Integer.parseInt(Valor) ) ;

        //Batida de ponto
        if ( Tabela.equalsIgnoreCase("repn_batida") && ( Acao.equalsIgnoreCase("I") || Acao.equalsIgnoreCase("U") ) )
            LimpandoFoto( Integer.parseInt(Valor) ) ;
    }

    /**
     * Once a punch is sent, its local photo is set to null and log to 0.
     */
    private void LimpandoFoto(Integer BatidaID) {
        Log.d("Replicacao", "Limpando Foto");

        ContentValues values = new ContentValues();
        values.put("self", (byte[]) null);
        values.put("log", 0);

        bd.update("REPN_BATIDA", values, "_id = ?", new String[]{String.valueOf(BatidaID)});
    }

    private void SetNroPedido(Integer PedidoID, TJSONObject jsonRetorno) {
        //Atualiza o numero do pedido retornado pelo servidor
        if ( jsonRetorno != null && jsonRetorno.getString("insert_nro_pedido") != null ) {
            ContentValues values = new ContentValues();
            values.put("nro_pedido", jsonRetorno.getString("insert_nro_pedido"));

            bd.update("pedido", values, "_id = ?", new String[]{String.valueOf(PedidoID)});
        }
    }

    /**
     * Any exception here aborts the change before it is sent, so the batch or item is retried
     * later.
     */
    protected void CasosEspeciaisEnvioBefore(Integer ChangeID, String Tabela, String Chave, String Valor, String Acao, String MasterValue,
            String MasterUUID) throws Exception {
        //Cadastro novo
        if ( Tabela.equalsIgnoreCase("cadastro") && Acao.equalsIgnoreCase("I") )
            EnvioVerificaCadastroExistente( Valor ) ;

        //Lista nova
        if ( Tabela.equalsIgnoreCase("produto_lista") && Acao.equalsIgnoreCase("I") )
            BalancoAtivo( Integer.valueOf(Valor) ) ;

        //Movimento novo de caixa
        if ( Tabela.equalsIgnoreCase("caixa_item") && Acao.equalsIgnoreCase("I") && Integer.valueOf(MasterValue) > 0 )
            VerificaCaixaEmAberto( MasterValue ) ;
    }

    /**
     * The lookup, the server check, the pull of the server record, moving the orders and deleting
     * the local duplicate all run in one local transaction. It commits on success, or rolls back
     * and rethrows. The whole check is skipped while mCnpjCpfEmBranco is true.
     */
    protected void EnvioVerificaCadastroExistente(String CadastroID) throws Exception {
        boolean Erro = false;

        if ( mCnpjCpfEmBranco )
            return ;

        try {
            bd.StartTransaction();

            //CNPJ/CPF do cadastro local
            String CnpjCpf = bd.getLoockup( CadastroID, "cadastro", "_id", "cnpj_cpf", null ) ;

            if ( CnpjCpf != null ) {
                //Verifica se o CNPJ/CPF ja existe no servidor
                DSProxy.TfOtr_ServerMethodsUnit.VerificaCadatroCNPFCPFReturns returns = RestMethods.VerificaCadatroCNPFCPF( "-" + FuncoesUteis.getNumber(CnpjCpf) + "-" ) ;

                if ( !returns.returnValue )
                    throw new DBXException( returns.pErros ) ;

                //Cadastro existente no servidor
                if ( returns.pID != -1 ) {
                    Cursor cursor = bd.select( "cadastro", new String[]{"_id", "razao_social", "fantasia", "cnpj_cpf", "inscricao_rg", "e_mail"},
                            "_id = ?", new String[]{String.valueOf(returns.pID)}, null, null, null ) ;

                    //Traz o cadastro do servidor e seus enderecos caso nao exista localmente
                    if ( !cursor.moveToFirst() ) {
                        ReceberInsertItem( "cadastro", ReceberGetItem( "cadastro", "_id", String.valueOf(returns.pID) ), "_id", String.valueOf(returns.pID) ) ;

                        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns enderecos = RestMethods.GetRegistros( "select id from cadastro_endereco where fk_cadastro =" + String.valueOf(returns.pID) ) ;

                        if ( !enderecos.returnValue )
                            throw new DBXException( enderecos.pErros ) ;

                        for ( int i = 0 ; i < enderecos.pResult.size() ; i++ ) {
                            Integer EnderecoID = enderecos.pResult.getJSONObject(i).getInt("ID") ;
                            ReceberInsertItem( "cadastro_endereco", ReceberGetItem( "cadastro_endereco", "_id", String.valueOf(EnderecoID) ), "_id", String.valueOf(EnderecoID) ) ;
                        }
                    }
                    cursor.close();

                    String Fantasia = bd.getLoockup( CadastroID, "cadastro", "_id", "fantasia", null ) ;

                    //Transfere os pedidos para o cadastro existente
                    ContentValues values = new ContentValues();
                    values.put("fk_cadastro", returns.pID);

                    // Orders are moved to the existing record before the duplicate is deleted, so
                    // no order points at a removed row.
                    if ( bd.update("pedido", values, "fk_cadastro=?", new String[]{CadastroID}) == bd.getCodigoErro() )
                        throw new Exception( bd.getUltimoErro().Menssage ) ;

                    //Exclui o cadastro local duplicado
                    if ( bd.delete("cadastro", "_id = ?", new String[]{CadastroID}) == bd.getCodigoErro() )
                        throw new Exception( bd.getUltimoErro().Menssage ) ;

                    SetErro( 0, ApplicationContext.get().getString(R.string.cliente_cpf_existente_deletado, CnpjCpf, FuncoesUteis.coalesce(Fantasia), String.valueOf(returns.pID)),
                            Sincrona ? ReplicadorStatus.ReplicadorStatusTipos.AUTO_CORRECAO : ReplicadorStatus.ReplicadorStatusTipos.NOTIFICACAO ) ;
                }
            }
        }catch ( Exception ex ){
            Erro = true;
            throw ex ;
        }finally {
            if ( !Erro )
                bd.CommitTransaction();
            else
                bd.RollbackTransaction();
        }
    }

    protected void VerificaCaixaEmAberto(String CaixaID) throws Exception {
        DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns returns = GetRegistros( "caixa", "_id", CaixaID ) ;

        if ( !returns.returnValue )
            throw new Exception( returns.pErros ) ;

        if ( returns.pResult.size() == 0 )
            throw new Exception( ApplicationContext.get().getString(R.string.caixa_nao_encontrado) ) ;

        //Caixa com usuario de fechamento esta fechado
        TJSONObject jsonCaixa = (TJSONObject) returns.pResult.get(0) ;
        // A non-null FK_FECHAMENTO_USUARIO means the cash register is closed. The throw then stops
        // the movement from being sent.
        if ( jsonCaixa.get("FK_FECHAMENTO_USUARIO") != null && !( jsonCaixa.get("FK_FECHAMENTO_USUARIO").value instanceof TJSONNull ) )
            throw new Exception( ApplicationContext.get().getString(R.string.erro_movimento_caixa_fechado) ) ;
    }

    /**
     * Failures are reported as both a notification and an error and never thrown, so a failed
     * recalculation does not fail the send.
     */
    protected void EnvioPedidoItemCalcula(Integer PedidoItemID) {
        final Context context = ApplicationContext.get() ;

        try{
            //Verifica se o id do pedido esta nulo
            if ( PedidoItemID == null )
                throw new Exception( context.getString(R.string.item_pedido_id_nulo) ) ;

            //Procura pelo pai master do pedido
            String PedidoIDt = bd.getLoockup( String.valueOf( PedidoItemID ), "pedido_item", "_id", "fk_pedido", null ) ;

            //Procura pela pai master
            if ( PedidoIDt == null )
                throw new Exception( context.getString(R.string.id_pedido_nao_encontrado) ) ;

            //Chamando do recalculo do pedido
            EnvioPedidoCalcula( Integer.parseInt(PedidoIDt) ) ;

        }catch ( Exception ex ){
            String Msg = context.getString(R.string.erro_calculo_impostos_pedido) + FuncoesUteis.coalesce(ex.getMessage());

            SetErro( 0, Msg, ReplicadorStatus.ReplicadorStatusTipos.NOTIFICACAO ) ;
            SetErro(0, Msg, ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
    }

    /**
     * Recalculation runs only when both change selects come back null. For items, only changes
     * whose row still exists locally, or deletes, are checked.
     */
    protected void EnvioPedidoCalcula(Integer PedidoID) {
        boolean Executa = false;
        Context context = ApplicationContext.get() ;

        //Start transaction
        try{
            bd.StartTransaction();

            //Verifica se o id do pedido esta nulo
            if ( PedidoID == null )
                throw new Exception( context.getString(R.string.id_pedido_nulo) ) ;

            //Procura no change se existe algo referente ao pedido
            final Cursor cursorPedido = bd.select( "select _id from change where (table_name = ?) and (pk_value = ?)", new String[]{"pedido", String.valueOf(PedidoID)});

            //Procura no change se existe algo referente a algum item do pedido
            final Cursor cursorPedidoItem = bd.select( "select _id from change where (table_name = ?) and \t (pk_master_value = ? ) and   ( exists(select _id from pedido_item where (_id = pk_value) ) or (type_operation='D') )", new String[]{"pedido_item", String.valueOf(PedidoID)});

            //Liga a flag caso indique que não tenha nada no change
            Executa = (cursorPedido == null && cursorPedidoItem == null);

            //Fecha os objetos que estavam sendo utilizados
            if(cursorPedido != null) cursorPedido.close();
            if(cursorPedidoItem != null) cursorPedidoItem.close();

            bd.CommitTransaction();
        }catch ( Exception ex ){
            bd.RollbackTransaction();

            String Msg = context.getString(R.string.erro_calculo_impostos_pedido_id, String.valueOf(PedidoID)) + FuncoesUteis.coalesce(ex.getMessage());
            SetErro( 0, Msg, ReplicadorStatus.ReplicadorStatusTipos.NOTIFICACAO ) ;
            SetErro(0, Msg, ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }

        // This runs after the transaction is committed, so the server call is made outside it.
        if (Executa) {
            try {
                RecalcularPedido( PedidoID ) ;
            }catch ( Exception ex ){
                String Msg = context.getString(R.string.erro_calculo_impostos_pedido_id, String.valueOf(PedidoID)) + FuncoesUteis.coalesce(ex.getMessage());
                SetErro( 0, Msg, ReplicadorStatus.ReplicadorStatusTipos.NOTIFICACAO ) ;
                SetErro(0, Msg, ReplicadorStatus.ReplicadorStatusTipos.ERRO);
            }
        }
    }

    /**
     * Returns 0 when the server reports failure.
     */
    protected int NroTerminalDisponível(Integer EmpresaID) throws Exception {
        DSProxy.TfOtr_ServerMethodsUnit.getMenorNroTerminalReturns registro = RestMethods.getMenorNroTerminal(EmpresaID);

        return registro.returnValue ? registro.pNroTerminal : 0;
    }

    /**
     * Only balance lists (tipo 1) are checked. The server must report exactly one open balance for
     * the company. Zero or less throws, and so does more than one.
     */
    protected void BalancoAtivo(  Integer ListaID ) throws Exception {
        if ( !isListaBalanco( ListaID ) )
            return ;

        final Context context = ApplicationContext.get() ;

        SetErro( 0, R.string.verificando_balanco, ReplicadorStatus.ReplicadorStatusTipos.INFORMACAO ) ;

        //Pegando a empresaID a partir da ListaID
        String EmpresaIdt = bd.getLoockup( String.valueOf( ListaID ), "produto_lista", "_id", "fk_empresa", null ) ;

        DSProxy.TfOtr_ServerMethodsUnit.BalancoAtivosReturns returns = RestMethods.BalancoAtivos( Integer.valueOf(EmpresaIdt) );

        if ( !returns.returnValue )
            throw new Exception(returns.pErros) ;

        if ( returns.pQuantidade <= 0 )
            throw new Exception(context.getString(R.string.erro_balanco_aberto)) ;
        else
        if ( returns.pQuantidade > 1 )
            throw new Exception(context.getString(R.string.erro_balancos_aberto)) ;
    }

    protected void ListaToBaseDados( Integer ListaItemID ){
        try{

            Integer ListaImpressaoID = getProdutoListaByItemID(ListaItemID);

            // Compra inteligente lists (tipo 9) are pushed item by item, and the server's return
            // value is not checked.
            if ( isListaCompraInteligente( ListaImpressaoID ) ) {
                RestMethods.ListaToCompraInteligente(ListaImpressaoID, ListaItemID);
                return;
            }

            //Verifica se este item já é o ultimo dentro da LISTA
            if ( isUltimoProdutoListaItem( ListaImpressaoID )  ){
                //se é um lista de balanço
                if ( isListaBalanco( ListaImpressaoID ) ){
                    //metodo
                    DSProxy.TfOtr_ServerMethodsUnit.ListaToBalancoReturns returns = RestMethods.ListaToBalanco( ListaImpressaoID );

                    // The previous replication flag is restored in finally even if the update
                    // throws. The error is then thrown and caught below, so it is only reported.
                    if ( !returns.returnValue ){
                        //Block replicação
                        Boolean BlockRepServ = bd.getReplicacao();

                        // Try
                        try {
                            //Block replicação sincrono
                            bd.setReplicacao( true );

                            //Atualiza o valor
                            bd.update("produto_lista_item", new ContentValues(), "_id = ?", new String[]{String.valueOf(ListaItemID)});

                        // Finaly
                        }finally {
                            //UNBLOCK replicação sincrono
                            bd.setReplicacao( BlockRepServ );
                        }

                        //Show Error
                        throw new Exception(returns.pErros) ;
                    }
                }
            }

            //Fim se der certo
        }catch ( Exception ex ){
            String Msg = ApplicationContext.get().getString(R.string.erro_envio_balanco) + FuncoesUteis.coalesce(ex.getMessage());

            //Mensagem de erro
            SetErro( 0, Msg, ReplicadorStatus.ReplicadorStatusTipos.NOTIFICACAO ) ;
            SetErro( 0, Msg, ReplicadorStatus.ReplicadorStatusTipos.ERRO ) ;
        }
    }

    private Integer getProdutoListaByItemID(Integer ListaItemID ) throws Exception {
        //Context de uso geral
        final Context context = ApplicationContext.get();

        // verifica lista_impressao_id
        if ( ListaItemID == null )
            throw new Exception( context.getString(R.string.id_lista_impressao_nulo) ) ;

        //Solicita ao banco de dados a LISTAID
        String ListaIDValor = bd.getLoockup( String.valueOf( ListaItemID ), "produto_lista_item", "_id", "fk_produto_lista", null ) ;

        //Leva erro
        if ( ListaIDValor == null )
            throw new Exception(context.getString(R.string.id_lista_impressao_nao_encontrado)) ;

        //Converte para inteiro
        return Integer.parseInt( ListaIDValor );
    }

    private boolean isListaBalanco( Integer ListaImpressaoID) throws Exception {
        //Verifica o TIPO da lista, para que as regras de balanço seja aplicada se necessário
        String TipoListaImpressaoValor = bd.getLoockup( String.valueOf( ListaImpressaoID ), "produto_lista", "_id", "tipo", null ) ;

        // A null or non-numeric tipo throws here.
        return (Integer.valueOf( TipoListaImpressaoValor ) == 1 ); // is balanço .. que==BALANCO 1
    }

    private boolean isListaCompraInteligente(Integer ListaImpressaoID) throws Exception {
        //Verifica o TIPO da lista, para que as regras de compra inteligente seja aplicada se necessário
        String TipoListaImpressaoValor = bd.getLoockup( String.valueOf( ListaImpressaoID ), "produto_lista", "_id", "tipo", null ) ;

        return (Integer.valueOf( TipoListaImpressaoValor ) == 9 ); // is compra inteligente .. tipo 9
    }

    /**
     * Returns true only when both change selects come back null. A failure is rolled back and
     * rethrown.
     */
    private boolean isUltimoProdutoListaItem(Integer ListaImpressaoID) {
        boolean executa = false ;

        //Start transaction
        try{
            bd.StartTransaction();

            //Procura no change se existe algo referente a lista
            final Cursor cursorLista = bd.select( "select _id from change where (table_name = ?) and (pk_value = ?)", new String[]{"produto_lista", String.valueOf(ListaImpressaoID)});

            //Procura no change se existe algo referente a algum item da lista
            final Cursor cursorListaItem = bd.select( "select _id from change where (table_name = ?) and \t (pk_master_value = ? ) and   ( exists(select _id from produto_lista_item where (_id = pk_value) ) or (type_operation='D') )", new String[]{"produto_lista_item", String.valueOf(ListaImpressaoID)});

            //Liga a flag caso indique que não tenha nada no change
            executa = (cursorLista == null && cursorListaItem == null);

            //Fecha os objetos que estavam sendo utilizados
            if(cursorLista != null) cursorLista.close();
            if(cursorListaItem != null) cursorListaItem.close();

            bd.CommitTransaction();
        }catch ( Exception ex ){
            bd.RollbackTransaction() ;
            throw ex ;
        }

        return executa;
    }

    /**
     * The server recalculates first. Then the local order and its items are overwritten from the
     * server in one transaction. Errors are reported, not thrown.
     */
    protected void RecalcularPedido( Integer PedidoID ) {
        final Context context = ApplicationContext.get() ;
        try{
            //  Chamando o metodo de calculo (Iten e Pedido)
            DSProxy.TfOtr_ServerMethodsUnit.CalculaPedidoReturns registro = RestMethods.CalculaPedido( PedidoID );

            //  Caso ocorra erro lança a execessao
            if ( !registro.returnValue ) //  Verifica o erro de retorno da transferencia
                throw new Exception( registro.pErros );

            //Start transaction
            try {
                bd.StartTransaction();

                //Lista dos ids validos ( que devem sobreviver ao calculo do pedido ) de itens
                String NovosIDs = null ;

                //Atualiza o pedido com os novos valores
                TJSONObject jsonPedido = ReceberGetItem( "pedido", "_id", String.valueOf( PedidoID ) );

                //Atualiza este item pois o mesmo já existe no banco local
                ReceberUpdateItem( "pedido", jsonPedido, "_id", String.valueOf( PedidoID ) );

                //Pega a lista de novos itens
                TJSONArray jsonItens = ReceberGetItens( "pedido_item", "fk_pedido", String.valueOf( PedidoID ) ) ;

                //Rotina de atualiza/insere item
                for (int i = 0; i < jsonItens.size(); i++) {
                    //Pega o item
                    TJSONObject jsonItem = jsonItens.getAsJsonObject(i);
                    Integer ItemID = jsonItem.getInt("ID");

                    //Verifica se já existe o item
                    if (this.bd.isExists("pedido_item", ItemID))
                        ReceberUpdateItem("pedido_item", jsonItem, "_id", String.valueOf(ItemID));
                    else
                        ReceberInsertItem("pedido_item", jsonItem, "_id", String.valueOf(ItemID));

                    if (NovosIDs == null)
                        NovosIDs = String.valueOf(ItemID);
                    else
                        NovosIDs += "," + ItemID;
                }

                //Verifica se deixou ID no filtro
                Integer Rows ;

                //Exclui os itens locais que não vieram no recalculo
                if ( NovosIDs == null )
                    Rows = bd.delete("pedido_item", "fk_pedido = ?", new String[]{String.valueOf(PedidoID)});
                else
                    Rows = bd.delete("pedido_item", "(fk_pedido = ?) and not( _id in (" + NovosIDs + "))", new String[]{String.valueOf(PedidoID)});

                //Caso encontre erro no delete
                if ( Rows == bd.getCodigoErro()  )
                    throw new Exception(context.getString(R.string.erro_delete_item_recalculo_pedido) + ": " + bd.getUltimoErro().Menssage);

                //Mensagem de sucesso
                SetErro( 0, context.getString(R.string.recalculo_atualizacao_sucesso) + ": " +  PedidoID, ReplicadorStatus.ReplicadorStatusTipos.SUCESSO ) ;

                //Fecha o block
                bd.CommitTransaction();
            }catch ( Exception ex  ){
                bd.RollbackTransaction();

                throw ex ;
            }

        }catch ( Exception ex ){
            String msg = context.getString(R.string.erro_recalculo_atualizacao_pedido) + ": " + ex.getMessage();

            SetErro( 0, msg, ReplicadorStatus.ReplicadorStatusTipos.ERRO );
            SetErro( 0, msg, ReplicadorStatus.ReplicadorStatusTipos.NOTIFICACAO ) ;
        }
    }

    /**
     * Case-insensitive, so "_ID" also becomes "id". Any other name is returned unchanged.
     */
    protected String convertPkFieldEnvio( String pk_field ){
        //Verifica se PK_FIELD for _ID converter em id
        if ( pk_field.equalsIgnoreCase("_id") )
            return new String("id") ;

        //Retorna o mesmo valor
        return pk_field ;
    }

    /**
     * The mirror of convertPkFieldEnvio. "ID" becomes "_id".
     */
    protected String convertPkFieldRetorno( String pk_field ){
        //Verifica se PK_FIELD for id converter em _id
        if ( pk_field.equalsIgnoreCase("id") )
            return new String("_id") ;

        //Retorna o mesmo valor
        return pk_field ;
    }
}
