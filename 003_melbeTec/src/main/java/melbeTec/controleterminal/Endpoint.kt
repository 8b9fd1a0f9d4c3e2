/*
 * Retrofit interface for the notification service: a form-encoded POST to token with username and
 * password returning a LoginEntity, and a GET of a client's notifications filtered by system and
 * date-time. The Authorization header value is sent as given, with no prefix added, so the caller
 * supplies the whole header text.
 */
package melbeTec.controleterminal

import melbeTec.notificacao.Notificacao
import melbeTec.replicador.api.entities.LoginEntity

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// API das notificações aos clientes (NotificacaoClienteUseCase): o login do app e as notificações de um cliente
interface Endpoint {

    @FormUrlEncoded
    @POST("token")
    fun setDadosLogin(@Field("username") usuario: String, @Field("password") senha: String): Call<LoginEntity>

    @GET("notificacoes/{cliente}")
    fun getNotificacoesCliente(
        @Path("cliente") clienteId: String,
        @Query("sistema") sistemaId: String,
        @Query("data_hora") dataHora: String,
        @Header("Authorization") token: String
    ): Call<List<Notificacao>>
}
