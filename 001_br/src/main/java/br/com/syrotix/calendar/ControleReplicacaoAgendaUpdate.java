package br.com.syrotix.calendar;

import br.com.syrotix.replicador.controle.ControleReplicacao;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

// Atualiza no servidor (UpdateAgenda) a situação de um evento da agenda com a localização do aparelho
public class ControleReplicacaoAgendaUpdate extends ControleReplicacao {

    // situação do evento, enviada pela sua posição
    public enum Status {
        AGENDADO,
        INICIADO,
        FINALIZADO,
        CANCELADO
    }

    /**
     * All fields are final: one object per update.
     */
    private final int mEventId;
    /**
     * Latitude and longitude are sent as given, with no parsing or range check here.
     */
    private final String mLatitude;
    private final String mLongitude;
    private final Status mStatus;

    public ControleReplicacaoAgendaUpdate(int pEventId, String pLatitude, String pLongitude, Status pStatus) {
        // The type tells the replicator which operation to run with this object.
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.UPDATE_AGENDA);
        mEventId = pEventId;
        mLatitude = pLatitude;
        mLongitude = pLongitude;
        mStatus = pStatus;
    }

    public int getEventId() {
        return mEventId;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public Status getStatus() {
        return mStatus;
    }
}
