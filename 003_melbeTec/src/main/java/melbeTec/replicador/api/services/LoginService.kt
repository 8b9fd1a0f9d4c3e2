package melbeTec.replicador.api.services

import melbeTec.replicador.api.entities.LoginEntity

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

// Login por token na API de nuvem (JWT) e a sua renovação quando expira
interface LoginService {

    /**
     * Returns a plain Call that the caller must execute or enqueue, and its body may be null.
     * renewLogin below is a suspend function instead.
     */
    @POST("login")
    fun doLogin(@Body token: TokenData): Call<LoginEntity?>

    /**
     * Must be called from a coroutine. It takes the same TokenData body as doLogin.
     */
    @POST("login/renovar")
    suspend fun renewLogin(@Body token: TokenData): Response<LoginEntity>
}
