package melbeTec.replicador.api.services

import melbeTec.replicador.api.entities.TableValuesEntity

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

// Linhas de uma tabela da carga inicial, em páginas (first = tamanho, skip = deslocamento)
interface TableValuesService {

    /**
     * Page n of size first uses skip = n * first. For example, first 500 and skip 1000 bring rows
     * 1001 to 1500. The table name goes into the path.
     */
    @GET("tabelas/{tabela}")
    suspend fun getCadastros(
        @Path("tabela") tabela: String,
        @Query("first") first: Int,
        @Query("skip") skip: Int,
        @HeaderMap header: Map<String, String>
    ): Response<TableValuesEntity>
}
