/*
 * Fetches customer notifications from a remote API and shows each one as an Android system
 * notification. execute reads the last fetch time from shared preferences. If that time falls on
 * an earlier calendar day, it asks getNotificacoes for everything since then and sends each item,
 * by its tipo, to the text, image or link builder. getNotificacoes gets its bearer token from
 * getTokenBearer, which logs in once and keeps the token in tokenBearer for the life of the
 * instance. After a fetch that returns a list, the current time is saved, so the next run starts
 * from there.
 */
package br.com.syrotix.notificacaocliente

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import br.com.syrotix.genericmodel.R
import br.com.syrotix.view.MainView

import futura.android.util.br.FuncoesUteis

import melbeTec.replicador.api.entities.LoginEntity as DadosLogin
import melbeTec.controleterminal.Endpoint
import melbeTec.controleterminal.NetworkUtils
import melbeTec.notificacao.Notificacao

import retrofit2.Retrofit

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isDevBuild only chooses the API base URL; clienteID is the customer whose notifications execute
 * requests.
 */
class NotificacaoClienteUseCase(
    val context: Context,
    val clienteID: Int,
    val isDevBuild: Boolean
) {

    private val userApi = "NOTIFICACAO"
    private val passwordApi = "<API_PASSWORD>"

    /**
     * This is a getter, so the URL is chosen again on each read, but the lazy Retrofit client
     * below reads it only once, at the first request.
     */
    private val urlApiUtil: String
        get() = if (isDevBuild) {
            "https://dev-api.example"
        } else {
            "https://api.example"
        }

    /**
     * Built on first use, so no network objects are created unless getNotificacoes runs.
     */
    private val retrofitClient: Retrofit by lazy {
        NetworkUtils.getRetrofitInstance(urlApiUtil)
    }

    private val endpoint: Endpoint by lazy {
        retrofitClient.create(Endpoint::class.java)
    }

    /**
     * An empty string means no login has been done yet; getTokenBearer fills it once and then
     * reuses it.
     */
    private var tokenBearer: String = ""

    fun exibirNotificacaoComImagem(
        context: Context,
        titulo: String,
        mensagem: String,
        imagemBase64: String?
    ) {
        // The millisecond clock is narrowed to Int, and the result is the id for notify, so
        // notifications posted at different milliseconds get separate ids and do not replace each
        // other.
        val notificationId = System.currentTimeMillis().toInt()

        // Cria um canal de notificação (necessário para Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the literal passed to NotificationCompat.Builder below, or the
            // notification has no channel on Android 8.0 and later. Creating a channel that
            // already exists does not add a second one.
            val channelId = "notificacao_mobile_1"
            val channelName = "Notificação de Clientes"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = channelName
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }

        // Cria uma intent para abrir a MainView
        val intent = Intent(context, MainView::class.java)
        // NEW_TASK is needed because the activity starts from outside any activity; CLEAR_TASK
        // makes MainView the only activity in that task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 with the same MainView intent gives every text and image notification the
        // same PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Decodifica a imagem Base64
        val bitmap = if (imagemBase64 != null) {
            // BitmapFactory returns null when the bytes are not a decodable image, and in that
            // case the notification falls back to plain text below.
            val decodedString = Base64.decode(imagemBase64, Base64.DEFAULT)
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            decodedByte
        } else null


        // Constrói a notificação
        val notificationBuilder = NotificationCompat.Builder(context, "notificacao_mobile_1")
            .setSmallIcon(R.drawable.ic_logo_futura_globo)
            .setContentTitle(titulo)
            .setContentText(mensagem)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true) // A notificação desaparece quando o usuário toca nela

        // Se houver uma imagem, adicione ao estilo de imagem grande
        if (bitmap != null) {
            // The expanded view shows the decoded picture; collapsed, the notification still shows
            // title and message.
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
                .bigPicture(bitmap)
            notificationBuilder.setStyle(bigPictureStyle)
        }

        // Exibe a notificação
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    fun exibirNotificacaoLink(
        context: Context,
        titulo: String,
        mensagem: String,
        link: String
    ) {
        val notificationId = System.currentTimeMillis().toInt()

        // Cria um canal de notificação (necessário para Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "notificacao_mobile_1"
            val channelName = "Notificação de Clientes"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = channelName
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }

        // Cria uma intent para abrir o link no navegador
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // PendingIntents with different link URIs are distinct, and UPDATE_CURRENT refreshes one
        // that matches an existing intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Constrói a notificação
        val notificationBuilder = NotificationCompat.Builder(context, "notificacao_mobile_1")
            .setSmallIcon(R.drawable.ic_logo_futura_globo)
            .setContentTitle(titulo)
            .setContentText(mensagem)
            .setPriority(NotificationCompat.PRIORITY_HIGH) // Alta prioridade
            .setAutoCancel(true) // A notificação desaparece quando o usuário toca nela
            .setContentIntent(pendingIntent) // Abre o link no navegador ao clicar

        // Exibe a notificação
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    fun exibirNotificacaoTexto(
        context: Context,
        titulo: String,
        mensagem: String
    ) {
        val notificationId = System.currentTimeMillis().toInt()

        // Cria um canal de notificação (necessário para Android 8.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "notificacao_mobile_1"
            val channelName = "Notificação de Clientes"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = channelName
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }

        // Cria uma intent para abrir a MainView
        val intent = Intent(context, MainView::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Constrói a notificação
        val notificationBuilder = NotificationCompat.Builder(context, "notificacao_mobile_1")
            .setSmallIcon(R.drawable.ic_logo_futura_globo)
            .setContentTitle(titulo)
            .setContentText(mensagem)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true) // A notificação desaparece quando o usuário toca nela

        // Exibe a notificação
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Returns null on any exception and also when the response has no body, so callers treat null
     * as "nothing fetched" rather than as an empty list.
     */
    suspend fun getNotificacoes(clienteID: Int, dataHora: String): List<Notificacao>? {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                // The token is fetched inside the same IO block, so the first call here may also
                // perform the login request.
                val call = endpoint.getNotificacoesCliente(clienteID.toString(), "3201", dataHora, getTokenBearer())
                val response = call.execute()
                response.body()
            } catch (e: Exception) {
                Log.e("error", e.message.toString())
                null
            }
        }
    }

    /**
     * Converts epoch seconds to a local calendar date. A time stored yesterday at 23:00 gives
     * true, while one stored earlier today gives false, so fetching happens at most once per day
     * while a fetch succeeds.
     */
    fun isUltDataBeforeToday(ultData: Float): Boolean {
        val data = java.time.Instant.ofEpochSecond(ultData.toLong())
        val today = LocalDate.now()
        return data.atZone(java.time.ZoneId.systemDefault())
            .toLocalDate()
            .isBefore(today)
    }

    /**
     * Whole seconds are used, so the milliseconds field is always 000; for example, epoch 0 in a
     * UTC zone gives "01.01.1970 00:00:00.000".
     */
    fun formatDateFromFloat(timestamp: Float): String {
        val instant = Instant.ofEpochSecond(timestamp.toLong())
        val zoneId = ZoneId.systemDefault()
        val dateTime = LocalDateTime.ofInstant(instant, zoneId)
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss.SSS")
        return dateTime.format(formatter)
    }

    /**
     * Starts its own coroutine and returns at once; the network parts switch to IO inside
     * getNotificacoes and getTokenBearer.
     */
    fun execute() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.Main) {
                // With no stored value the default is now minus one day, so the first run always
                // passes the date check and fetches the last 24 hours.
                val ultData =
                    FuncoesUteis.getSharedPreferences().getFloat(
                        "notificacao_cliente",
                        LocalDateTime.now().minusDays(1)
                            .atZone(ZoneId.systemDefault()).toEpochSecond().toFloat()
                    )

                if (isUltDataBeforeToday(ultData)) {
                    getNotificacoes(clienteID, formatDateFromFloat(ultData))?.let { notificacoes ->
                        notificacoes.forEach {
                            // Types other than 0, 1 and 2 produce no notification but still count
                            // as processed, because the timestamp below is saved anyway.
                            when (it.tipo.toInt()) {
                                // Texto
                                0 -> exibirNotificacaoTexto(context, it.assunto, it.mensagem)
                                // Imagem
                                1 -> exibirNotificacaoComImagem(
                                    context, it.assunto, it.mensagem, it.imagem
                                )

                                // Link
                                2 -> exibirNotificacaoLink(context, it.assunto, it.mensagem, it.link)
                            }
                        }

                        // Saved only when the fetch returned a list; after a failed request the
                        // old time stays, so the next execute on a later day retries from the same
                        // point.
                        FuncoesUteis.setFloatSharedPreferences(
                            "notificacao_cliente",
                            Instant.now().epochSecond.toFloat()
                        )
                    }
                }
            }
        }
    }

    /**
     * Works on the IO dispatcher and returns whatever token is cached; if the login throws before
     * the first token is stored, it returns the empty string.
     */
    private suspend fun getTokenBearer(): String {
        return withContext(Dispatchers.IO) {
            try {
                if (tokenBearer == "") {
                    val call = endpoint.setDadosLogin(userApi, passwordApi)
                    val response = call.execute()

                    val loginData: DadosLogin? = response.body()

                    // Once set, the field is no longer empty, so later calls skip the login even
                    // if the body was null.
                    tokenBearer = "bearer ${loginData?.access_token}"
                }
            } catch (ex: Exception) {
                Log.e("teste", ex.message.toString())
            }
            tokenBearer
        }
    }

}
