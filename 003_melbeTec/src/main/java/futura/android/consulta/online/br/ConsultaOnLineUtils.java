package futura.android.consulta.online.br;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Utilitários das consultas feitas no servidor do ERP
public class ConsultaOnLineUtils {

    private ConsultaOnLineUtils() {}

    // Data como literal SQL do servidor ('aaaa-mm-dd'), pronta para entrar num filtro
    public static String getDateStr(Date pData) {
        // Locale.US keeps ASCII digits whatever the device language. A new formatter per call
        // avoids sharing a SimpleDateFormat, which is not thread-safe.
        return "'" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(pData) + "'";
    }
}
