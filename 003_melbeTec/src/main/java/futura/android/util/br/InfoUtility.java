package futura.android.util.br;

import android.content.Context;
import android.provider.Settings;

// Informações do aparelho mostradas na tela de configuração do servidor
public class InfoUtility
{
    private final Context mContext;

    public InfoUtility(Context pContext) {
        mContext = pContext;
    }

    // Número de série do aparelho (ANDROID_ID: o Build.SERIAL não é mais liberado aos aplicativos)
    public String getDeviceSerieNumber() {
        String vSerie = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns an empty string instead of null, so callers can show or compare the value
        // directly.
        return vSerie != null ? vSerie.toUpperCase() : "";
    }
}
