/*
 * Shared singleton of pt-BR display formatters and text-to-number conversions. Date formatters are
 * created on each call. The SQLite conversion methods turn stored dates into display text through
 * the fast parsers in FuncoesUteis.
 */
package futura.android.util.br;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Formatos de exibição (pt-BR) de valores, datas e horas, e conversões de texto para número
public class Formatadores {

    /**
     * With pt-BR symbols, 1234.5 formats as 1.234,50.
     */
    private static final String MASCARA_MOEDA = "#,##0.00";

    private static Formatadores instance;

    private Formatadores() {
    }

    public static synchronized Formatadores getInstance() {
        if (instance == null) {
            instance = new Formatadores();
        }
        return instance;
    }

    /**
     * A new SimpleDateFormat per call, since that class is not safe to share across threads.
     */
    public SimpleDateFormat formatadorData() {
        return new SimpleDateFormat("dd/MM/yyyy", FuncoesUteis.getLocale());
    }

    public SimpleDateFormat formatadorDataHora() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", FuncoesUteis.getLocale());
    }

    public SimpleDateFormat formatadorDataHoraMinuto() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", FuncoesUteis.getLocale());
    }

    public String formataMoeda(double valor) {
        return formataMoeda(valor, MASCARA_MOEDA);
    }

    public String formataMoeda(double valor, String mascara) {
        return new DecimalFormat(mascara, FuncoesUteis.getDecimalFormatSymbols()).format(valor);
    }

    public String formataData(Date data) {
        return formatadorData().format(data);
    }

    public String formataHora(Date hora) {
        return new SimpleDateFormat("HH:mm:ss", FuncoesUteis.getLocale()).format(hora);
    }

    public String formataDataHora(Date dataHora) {
        return formatadorDataHora().format(dataHora);
    }

    // Data no formato gravado na base, para comparar em filtros
    public String formataDataSqlite(Date data) {
        return FuncoesUteis.fastFormatDate(data);
    }

    public String formataDataSqliteStringToDate(String dataSqlite) {
        if ((dataSqlite == null) || dataSqlite.trim().isEmpty()) {
            return "";
        }
        // A slash at index 2 means the text already starts with dd/, so it is returned as is.
        // Otherwise it must follow the stored yyyy?MM?dd layout.
        if (dataSqlite.indexOf('/') == 2) {
            return dataSqlite; // já formatada pela consulta ao servidor (FormatTipo.DATE)
        }
        return formataData(FuncoesUteis.fastParseDate(dataSqlite));
    }

    public String formataDataHoraSqliteStringToDate(String dataHoraSqlite) {
        if ((dataHoraSqlite == null) || dataHoraSqlite.trim().isEmpty()) {
            return "";
        }
        return formataDataHora(FuncoesUteis.fastParseDateTime(dataHoraSqlite));
    }

    /**
     * Null gives null. Malformed text throws NumberFormatException, unlike StringToFloat.
     */
    public Float FloatValueOf(String valor) {
        if (valor == null) {
            return null;
        }
        return Float.valueOf(valor);
    }

    // Aceita o número com vírgula decimal (1.234,56) ou com ponto (1234.56); ParseException quando não é número
    public Float StringToFloat(String valor) throws ParseException {
        // Null or blank text counts as zero.
        if ((valor == null) || valor.trim().isEmpty()) {
            return 0f;
        }
        try {
            if (valor.contains(",")) {
                // Dots are treated as thousands separators only when a comma is present, so
                // 1.234,56 becomes 1234.56. Without a comma, 1.234 reads as one point two three
                // four.
                return Float.valueOf(valor.trim().replace(".", "").replace(",", "."));
            }
            return Float.valueOf(valor.trim());
        } catch (NumberFormatException e) {
            // The offset is 0: the whole text is reported, not the failing position.
            throw new ParseException(valor, 0);
        }
    }

    // Verdadeiro quando o campo com máscara tem algum dígito digitado
    public boolean CampoSemMascaraValido(String valor) {
        // Null text gives false.
        String numeros = FuncoesUteis.SomenteNumeros(valor);
        return (numeros != null) && !numeros.isEmpty();
    }
}
