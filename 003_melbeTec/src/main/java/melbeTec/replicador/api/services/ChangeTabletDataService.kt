package melbeTec.replicador.api.services

import melbeTec.replicador.api.entities.TableValuesEntity

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

// Último id de replicação por base de origem (CHANGE_TABLET_BASE_ORIGEM, CHANGE_TABLET_ID), para as sincronizações seguintes
interface ChangeTabletDataService {

    /**
     * Sent with the caller's header map. The reply reuses TableValuesEntity, the same type as the
     * table pages.
     */
    @GET("replicacao/change-tablet")
    suspend fun getChangeTabletData(@HeaderMap header: Map<String, String>): Response<TableValuesEntity>
}
