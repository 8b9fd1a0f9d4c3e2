/*
 * Static helpers used across the app, grouped in regions. They cover message text from resources
 * and exceptions, text cleanup, pt-BR dates and the fixed-position date strings stored in the
 * database, and the app's shared preferences. They also cover device and app queries, screen
 * setup, dialogs, keyboard and animations, and image and file handling. The fast format and parse
 * methods share appendNumero and one string layout, and the external test-file methods share one
 * path.
 */
package futura.android.util.br;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.MobileApp;
import futura.android.br.R;

import melbeTec.model.geral.Parametros;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.sql.Time;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

// Funções de uso geral: datas, textos, preferências, diálogos, teclado, animações e arquivos
public class FuncoesUteis {

    /**
     * Fixed pt-BR locale used for formatters, decimal symbols and case changes, whatever the
     * device language.
     */
    private static final Locale LOCALE = new Locale("pt", "BR");
    /**
     * Key in the app's shared preferences file, read by isVersaoDesenvolvimento.
     */
    private static final String PREF_VERSAO_DESENVOLVIMENTO = "versao_desenvolvimento";

    /**
     * Each constant carries the ActivityInfo orientation value that setViewScreen passes to
     * setRequestedOrientation.
     */
    public enum DisplayOrientacao {
        AUTOMATICO(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED),
        RETRATO(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
        PAISAGEM(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        private final int mValor;

        DisplayOrientacao(int valor) {
            mValor = valor;
        }

        public int getValor() {
            return mValor;
        }
    }

    // region Mensagens e textos

    public static String getString(int resId) {
        // Resolved through the application context, so it can be called without an activity.
        return ApplicationContext.get().getString(resId);
    }

    /**
     * Walks down the cause chain until it finds a non-blank message; the cause-equals-self check
     * stops a loop. With no message anywhere, it returns the simple class name of the last
     * exception visited. For example, a NullPointerException with no message and no cause gives
     * NullPointerException.
     */
    public static String getExceptionMessage(Throwable e) {
        String mensagem = e.getMessage();
        if ((mensagem == null) || mensagem.trim().isEmpty()) {
            if ((e.getCause() != null) && (e.getCause() != e)) {
                return getExceptionMessage(e.getCause());
            }
            return e.getClass().getSimpleName();
        }
        return mensagem;
    }

    public static String formatErro(int resId, Throwable e) {
        return formatDoisPontos(resId, getExceptionMessage(e));
    }

    /**
     * Resource text, a colon and a space, then the value; a null value appears as null.
     */
    public static String formatDoisPontos(int resId, Object valor) {
        return getString(resId) + ": " + valor;
    }

    public static String coalesce(String valor) {
        return valor == null ? "" : valor;
    }

    public static String SomenteNumeros(String valor) {
        // Keeps only the digits 0 to 9, so 12.345-67 becomes 1234567. Null stays null.
        return valor == null ? null : valor.replaceAll("[^0-9]", "");
    }

    public static String SomenteLetras(String valor) {
        // \p{L} keeps letters of any alphabet, accented ones included.
        return valor == null ? null : valor.replaceAll("[^\\p{L}]", "");
    }

    public static String getNumber(String telefone) {
        // Keeps digits and the plus sign. Unlike SomenteNumeros, a null argument throws
        // NullPointerException.
        return telefone.replaceAll("[^0-9+]", "");
    }

    public static String removerAcentos(String valor) {
        if (valor == null) {
            return null;
        }
        // NFD splits each accented letter into its base letter and a combining mark, and the marks
        // are then removed, so ação becomes acao.
        return Normalizer.normalize(valor, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Lowercases the whole text in pt-BR, then capitalizes each character right after whitespace.
     * Only whitespace starts a word, so bem-vindo amigo becomes Bem-vindo Amigo.
     */
    public static String toTitleCase(String valor) {
        if (valor == null) {
            return null;
        }
        StringBuilder resultado = new StringBuilder(valor.length());
        boolean inicioPalavra = true;
        for (char c : valor.toLowerCase(LOCALE).toCharArray()) {
            if (Character.isWhitespace(c)) {
                inicioPalavra = true;
                resultado.append(c);
            } else if (inicioPalavra) {
                resultado.append(Character.toUpperCase(c));
                inicioPalavra = false;
            } else {
                resultado.append(c);
            }
        }
        return resultado.toString();
    }

    public static boolean stringIn(String valor, String[] lista) {
        // Uses item.equals, so a null valor just gives false, but a null item in the array throws
        // NullPointerException.
        for (String item : lista) {
            if (item.equals(valor)) {
                return true;
            }
        }
        return false;
    }

    public static boolean integerIn(int valor, int[] lista) {
        for (int item : lista) {
            if (item == valor) {
                return true;
            }
        }
        return false;
    }

    public static String GetUUID() {
        return UUID.randomUUID().toString();
    }

    // endregion

    // region Locale e datas

    public static Locale getLocale() {
        return LOCALE;
    }

    public static DecimalFormatSymbols getDecimalFormatSymbols() {
        return DecimalFormatSymbols.getInstance(LOCALE);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * Keeps the current time of day; a negative dias moves the date forward.
     */
    public static Date getDateRetroativo(int dias) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -dias);
        return calendar.getTime();
    }

    public static boolean dateEquals(Date data1, Date data2) {
        // Two nulls are equal; one null is not.
        if ((data1 == null) || (data2 == null)) {
            return data1 == data2;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(data1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(data2);
        // Compares only the year and the day of year in the default time zone, so different times
        // on the same day are equal.
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR))
                && (c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR));
    }

    // Data no formato que o servidor (Delphi) espera nos filtros
    public static String formatDateDelphi(Date data) {
        if (data == null) {
            return "";
        }
        // Null gives an empty string.
        return new SimpleDateFormat("dd/MM/yyyy", LOCALE).format(data);
    }

    // Formatos gravados na base: yyyy\MM\dd, HH:mm:ss e yyyy\MM\dd HH:mm:ss (os de BaseDadosUtil.SetFiltroData e ReplicadorBaseCmd)
    public static String fastFormatDate(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        StringBuilder sb = new StringBuilder(10);
        appendNumero(sb, c.get(Calendar.YEAR), 4).append('\\');
        // Calendar months start at 0, hence the +1. appendNumero pads month 3 to 03 and day 5 to
        // 05.
        appendNumero(sb, c.get(Calendar.MONTH) + 1, 2).append('\\');
        appendNumero(sb, c.get(Calendar.DAY_OF_MONTH), 2);
        return sb.toString();
    }

    public static String fastFormatTime(Date hora) {
        Calendar c = Calendar.getInstance();
        c.setTime(hora);
        StringBuilder sb = new StringBuilder(8);
        appendNumero(sb, c.get(Calendar.HOUR_OF_DAY), 2).append(':');
        appendNumero(sb, c.get(Calendar.MINUTE), 2).append(':');
        appendNumero(sb, c.get(Calendar.SECOND), 2);
        return sb.toString();
    }

    public static String fastFormatDateTime(Date dataHora) {
        return fastFormatDate(dataHora) + " " + fastFormatTime(dataHora);
    }

    public static Date fastParseDate(String valor) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Fields are read by fixed position (0-3, 5-6, 8-9), so any one-character separator works,
        // backslash or dash alike. clear() leaves the time at midnight. Shorter text throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        c.set(Integer.parseInt(valor.substring(0, 4)), Integer.parseInt(valor.substring(5, 7)) - 1,
                Integer.parseInt(valor.substring(8, 10)));
        return c.getTime();
    }

    // Aceita também só a data e o separador 'T'
    public static Date fastParseDateTime(String valor) {
        Calendar c = Calendar.getInstance();
        c.setTime(fastParseDate(valor));
        // Hours and minutes are read only when the text has at least 16 characters, and seconds
        // only when it has at least 19. Position 10 is never read, so its character does not
        // matter.
        if (valor.length() >= 16) {
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(valor.substring(11, 13)));
            c.set(Calendar.MINUTE, Integer.parseInt(valor.substring(14, 16)));
            if (valor.length() >= 19) {
                c.set(Calendar.SECOND, Integer.parseInt(valor.substring(17, 19)));
            }
        }
        return c.getTime();
    }

    public static Time fastParseTime(String valor) {
        Calendar c = Calendar.getInstance();
        // clear() puts the result on the epoch date, so only the time part carries meaning. Both
        // HH:mm and HH:mm:ss are accepted.
        c.clear();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(valor.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(valor.substring(3, 5)));
        if (valor.length() >= 8) {
            c.set(Calendar.SECOND, Integer.parseInt(valor.substring(6, 8)));
        }
        return new Time(c.getTimeInMillis());
    }

    private static StringBuilder appendNumero(StringBuilder sb, int numero, int digitos) {
        // Left-pads with zeros up to digitos but never truncates: 7 with 2 digits gives 07, and
        // 123 with 2 gives 123.
        String texto = String.valueOf(numero);
        for (int i = texto.length(); i < digitos; i++) {
            sb.append('0');
        }
        return sb.append(texto);
    }

    // endregion

    // region Preferências

    public static SharedPreferences getSharedPreferences() {
        // Every get and set helper below goes through this one file, whose name comes from
        // MobileApp. Setters use apply, so readers see the new value at once and it is saved to
        // disk later.
        return ApplicationContext.get().getSharedPreferences(MobileApp.getInstance().getSharedPreferencesName(),
                Context.MODE_PRIVATE);
    }

    public static String getStringSharedpreferences(String chave) {
        // Missing keys read as an empty string; the boolean and int readers default to false and
        // 0.
        return getSharedPreferences().getString(chave, "");
    }

    public static void setStringSharedPreferences(String chave, String valor) {
        getSharedPreferences().edit().putString(chave, valor).apply();
    }

    public static boolean getBooleanSharedpreferences(String chave) {
        return getSharedPreferences().getBoolean(chave, false);
    }

    public static void setBooleanSharedPreferences(String chave, boolean valor) {
        getSharedPreferences().edit().putBoolean(chave, valor).apply();
    }

    public static int getIntegerSharedPreferences(String chave) {
        return getSharedPreferences().getInt(chave, 0);
    }

    public static void setIntegerSharedPreferences(String chave, int valor) {
        getSharedPreferences().edit().putInt(chave, valor).apply();
    }

    public static void setFloatSharedPreferences(String chave, float valor) {
        getSharedPreferences().edit().putFloat(chave, valor).apply();
    }

    public static boolean isVersaoDesenvolvimento() {
        return getBooleanSharedpreferences(PREF_VERSAO_DESENVOLVIMENTO);
    }

    public static void setVersaoDesenvolvimento(boolean valor) {
        setBooleanSharedPreferences(PREF_VERSAO_DESENVOLVIMENTO, valor);
    }

    // endregion

    // region Aparelho e aplicação

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isDebugBuild() {
        // True when the installed app carries the debuggable flag, as debug builds do.
        return (ApplicationContext.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getVersion(Context context) {
        try {
            // The versionCode of this package, or 0 when the package manager cannot find it.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isInstalledFromPlayStore(Context context) {
        // Compares the installer package name with the Play Store's. Calling equals on the
        // constant keeps a null installer from throwing.
        return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    public static boolean isDispositivoTablet(Context context) {
        // Large and extra-large screen layouts both count as tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isConnectedToNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives false when there is no active network or the network lacks the internet
        // capability. It checks the capability, not whether a server is reachable.
        NetworkCapabilities capacidades = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return (capacidades != null) && capacidades.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isActivityRunning(Class<?> activityClass) {
        return ApplicationContext.isActivityAberta(activityClass);
    }

    public static void makeVibration(Context context, long milissegundos) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milissegundos);
        }
    }

    /**
     * A new generator is made per beep. The 150 ms tone is released on the main thread 300 ms
     * later, after it has finished, to free the audio resource.
     */
    public static void makeBeep() {
        final ToneGenerator tom = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        tom.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tom.release();
            }
        }, 300);
    }

    public static void reiniciarApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // The app's launch activity is restarted as a new task, and finishAffinity closes this
        // task's activities, so the user lands on the start screen.
        activity.startActivity(Intent.makeRestartActivityTask(intent.getComponent()));
        activity.finishAffinity();
    }

    /**
     * Erases all of this app's data; the system then ends the process.
     */
    public static void limparDadosApp() {
        ((ActivityManager) ApplicationContext.get().getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
    }

    // endregion

    // region Telas

    public static DisplayOrientacao getOrientation(Activity activity) {
        DisplayOrientacao orientacao = Parametros.getInstace().getOrientacao();
        // Orientation from Parametros, or AUTOMATICO when none is set.
        return orientacao == null ? DisplayOrientacao.AUTOMATICO : orientacao;
    }

    // O tema escolhido na Aparência (parâmetros) vale para cada tela aberta
    public static void setViewScreen(Activity activity, int layoutId, DisplayOrientacao orientacao) {
        // The theme must be set before setContentView so the layout is inflated with it.
        activity.setTheme(MobileApp.getInstance().getThemes());
        activity.setRequestedOrientation(orientacao.getValor());
        activity.setContentView(layoutId);
    }

    // A toolbar da tela (R.id.toolbar) como action bar, com o logo dado
    public static void setToolbar(AppCompatActivity activity, int logo) {
        // The layout must contain a view with id toolbar; otherwise setLogo throws
        // NullPointerException.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.setLogo(logo);
        activity.setSupportActionBar(toolbar);
    }

    // Mostra o menu de três pontos mesmo em aparelhos com tecla de menu
    public static void exibirActionOverflowMenu(Activity activity) {
        try {
            ViewConfiguration config = ViewConfiguration.get(activity);
            // Reflection on a hidden ViewConfiguration field; any failure is swallowed.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            // o aparelho não tem o campo: o menu já aparece
        }
    }

    public static void setAnimacaoAbrirActivity(Activity activity) {
        // overridePendingTransition only takes effect when called right after startActivity or
        // finish.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void setAnimacaoFecharActivity(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Not cancelable, so back or an outside touch cannot close it and the user must tap Yes or No.
     * A null listener just dismisses the dialog.
     */
    public static void Confirmacao(String titulo, String mensagem, Activity activity,
                                   DialogInterface.OnClickListener onSim, DialogInterface.OnClickListener onNao) {
        new AlertDialog.Builder(activity)
                .setTitle(titulo)
                .setMessage(mensagem)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .setPositiveButton(R.string.sim, onSim)
                .setNegativeButton(R.string.nao, onNao)
                .show();
    }

    public static void Confirmacao(int titulo, String mensagem, Activity activity,
                                   DialogInterface.OnClickListener onSim, DialogInterface.OnClickListener onNao) {
        Confirmacao(activity.getString(titulo), mensagem, activity, onSim, onNao);
    }

    public static void Confirmacao(int titulo, int mensagem, Activity activity,
                                   DialogInterface.OnClickListener onSim, DialogInterface.OnClickListener onNao) {
        Confirmacao(activity.getString(titulo), activity.getString(mensagem), activity, onSim, onNao);
    }

    public static void SetEnableAllItens(View view, boolean enabled) {
        // Recurses into every descendant, so a whole form can be disabled through its root.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) view;
            for (int i = 0; i < grupo.getChildCount(); i++) {
                SetEnableAllItens(grupo.getChildAt(i), enabled);
            }
        }
    }

    // Um clique na linha que contém um switch aciona o switch
    public static void setOnClickSwitch(ViewGroup grupo) {
        for (int i = 0; i < grupo.getChildCount(); i++) {
            View filho = grupo.getChildAt(i);
            if (filho instanceof CompoundButton) {
                final CompoundButton botao = (CompoundButton) filho;
                // The listener goes on the group that directly holds the button. If a group holds
                // several buttons, the last one found wins, and a disabled button is left alone.
                grupo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (botao.isEnabled()) {
                            botao.performClick();
                        }
                    }
                });
            } else if (filho instanceof ViewGroup) {
                setOnClickSwitch((ViewGroup) filho);
            }
        }
    }

    public static void setTextViewError(TextView textView, String mensagem) {
        // Shows the error on the field and moves focus there so the error is visible.
        textView.setError(mensagem);
        textView.requestFocus();
    }

    public static void setTextViewError(TextView textView, int mensagem) {
        setTextViewError(textView, textView.getContext().getString(mensagem));
    }

    public static void exibirTeclado(Activity activity, EditText editText) {
        // The view must have focus before showSoftInput will open the keyboard for it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void fecharTeclado(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so any view in the same window works.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // A primeira view entra pela direita e a segunda sai pela esquerda
    public static void slideViewFromRightToLeft(View entra, View sai) {
        slideView(entra, sai, 1);
    }

    // A primeira view entra pela esquerda e a segunda sai pela direita
    public static void slideViewFromLeftToRight(View entra, View sai) {
        slideView(entra, sai, -1);
    }

    private static void slideView(View entra, final View sai, int direcao) {
        // The width of the outgoing view's parent sets the distance. With direcao 1 and a 600 px
        // parent, entra starts at 600 and slides to 0 while sai slides to -600; -1 mirrors this. A
        // parent not yet laid out has width 0, so the views just swap without moving.
        float largura = ((View) sai.getParent()).getWidth();
        entra.setVisibility(View.VISIBLE);
        entra.setTranslationX(direcao * largura);
        entra.animate().translationX(0);
        sai.animate().translationX(-direcao * largura).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Hiding sai and resetting its translation afterwards leaves it ready to slide in
                // again later.
                sai.setVisibility(View.GONE);
                sai.setTranslationX(0);
            }
        });
    }

    public static void setAnimacaoScale(View view, float escala) {
        view.animate().scaleX(escala).scaleY(escala);
    }

    // Linha do leitor de código de barras subindo e descendo
    public static void setBarcodeLineAnimation(View linha) {
        // Moves from the top to 95% of the parent's height over 1.5 s, then back, forever.
        TranslateAnimation animacao = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.95f);
        animacao.setDuration(1500);
        animacao.setRepeatCount(Animation.INFINITE);
        animacao.setRepeatMode(Animation.REVERSE);
        linha.startAnimation(animacao);
    }

    public static void setIconColorAccent(View view) {
        if (view instanceof ImageView) {
            // Reads colorAccent from the view's theme, 0 when the theme does not define it, and
            // recycles the array right after. The color is applied to every ImageView in the tree;
            // SRC_IN keeps each icon's shape and replaces its colors.
            TypedArray atributos = view.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
            int cor = atributos.getColor(0, 0);
            atributos.recycle();
            ((ImageView) view).setColorFilter(cor, PorterDuff.Mode.SRC_IN);
        } else if (view instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) view;
            for (int i = 0; i < grupo.getChildCount(); i++) {
                setIconColorAccent(grupo.getChildAt(i));
            }
        }
    }

    // Área do componente de leitura em relação à view principal
    public static Rect getCameraRectArea(View componente, View principal) {
        int[] posComponente = new int[2];
        int[] posPrincipal = new int[2];
        componente.getLocationOnScreen(posComponente);
        principal.getLocationOnScreen(posPrincipal);
        // The difference of screen positions gives the component's rect in the main view's
        // coordinates. A component at (100, 300) sized 400 by 200, inside a main view at (0, 200),
        // gives Rect(100, 100, 500, 300).
        int left = posComponente[0] - posPrincipal[0];
        int top = posComponente[1] - posPrincipal[1];
        return new Rect(left, top, left + componente.getWidth(), top + componente.getHeight());
    }

    // endregion

    // region Imagens e arquivos

    public static String getBitmapBase64(Bitmap bitmap) {
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored; NO_WRAP keeps the text on one
        // line.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, saida);
        return Base64.encodeToString(saida.toByteArray(), Base64.NO_WRAP);
    }

    public static String getBitmapBase64(String caminho, Bitmap.CompressFormat formato, int qualidade) {
        Bitmap bitmap = BitmapFactory.decodeFile(caminho);
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        bitmap.compress(formato, qualidade, saida);
        // The decoded bitmap is recycled once compressed, freeing its pixels right away.
        bitmap.recycle();
        return Base64.encodeToString(saida.toByteArray(), Base64.NO_WRAP);
    }

    // Grava o conteúdo em base64 num arquivo da pasta da aplicação e devolve o caminho
    public static String base64toFile(String nomeArquivo, String base64) {
        // An existing file with that name is overwritten. An IOException is logged and gives null
        // instead of a path.
        File arquivo = new File(ApplicationContext.get().getExternalFilesDir(null), nomeArquivo);
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            saida.write(Base64.decode(base64, Base64.DEFAULT));
        } catch (IOException e) {
            Log.e("FuncoesUteis", "base64toFile", e);
            return null;
        }
        return arquivo.getAbsolutePath();
    }

    public static Bitmap getImagemRedimensionada(String caminho, int larguraMaxima, int alturaMaxima) {
        BitmapFactory.Options opcoes = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        opcoes.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(caminho, opcoes);
        int amostra = 1;
        // Doubles the sample size while halving again would still leave both sides at or above the
        // maxima. A 4000x3000 image with maxima 800x600 stops at 4 and decodes as 1000x750. A
        // smaller image decodes at full size.
        while ((opcoes.outWidth / (amostra * 2) >= larguraMaxima) && (opcoes.outHeight / (amostra * 2) >= alturaMaxima)) {
            amostra *= 2;
        }
        opcoes.inJustDecodeBounds = false;
        opcoes.inSampleSize = amostra;
        return BitmapFactory.decodeFile(caminho, opcoes);
    }

    private static File getExternalStoragePrivateFile(Context context) {
        // The create and the exists check both use this one path, so they always agree on the
        // file.
        return new File(context.getExternalFilesDir(null), "futura_mobile.tmp");
    }

    // Cria um arquivo de teste na área externa da aplicação para saber se ela pode ser usada
    public static void createExternalStoragePrivateFile(Context context) {
        File arquivo = getExternalStoragePrivateFile(context);
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            // Writes one byte. If that fails, the file is deleted so hasExternalStoragePrivateFile
            // reports false.
            saida.write(0);
        } catch (Exception e) {
            arquivo.delete();
        }
    }

    public static boolean hasExternalStoragePrivateFile(Context context) {
        return getExternalStoragePrivateFile(context).exists();
    }

    // endregion
}
