package melbeTec.replicador.api.services

import melbeTec.replicador.api.entities.MinVersionEntity

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

// Versão mínima do aplicativo de um sistema
interface MinVersionService {

    /**
     * The system id goes into the path, e.g. sistemaId 7 asks for versao-minima/7.
     */
    @GET("versao-minima/{sistema}")
    suspend fun getMinVersion(@Path("sistema") sistemaId: Int): Response<MinVersionEntity>
}
