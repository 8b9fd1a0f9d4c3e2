/*
 * Posts the token and password as the body, with the caller's headers, and returns the
 * configuration inside a Response, so status and body are read separately.
 */
package melbeTec.replicador.api.services

import melbeTec.replicador.api.entities.TokenConfigEntity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

// Configuração do servidor do ERP ligada ao token
interface TokenConfigService {

    @POST("token/config")
    suspend fun getTokenConfig(@Body token: TokenData, @HeaderMap header: Map<String, String>): Response<TokenConfigEntity>
}
