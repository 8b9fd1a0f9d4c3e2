/*
 * Base activity that applies the app locale, keeps state across recreation and provides an
 * in-window overlay for progress, confirmations and short messages. On save it stamps the process
 * id into the Bundle and writes the starting intent into a per-class ControleActivity store, where
 * the open MensagemView data is also kept. onCreate trusts saved state only when the process id
 * matches, and onStart shows the stored message again. The overlay is built on first use and
 * attached to the content view, and after that it is only shown or hidden. Each overlay method
 * posts to the UI thread and returns without effect once the activity is finishing or destroyed.
 */
package melbeTec.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import futura.android.application.br.MobileApp;
import futura.android.br.R;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.controle.ControleActivity;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import java.util.List;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity implements MensagemView.OnMensagemListener {

    private static final String OBJECT_MESSAGEVIEW_DADOS = "object_messageview_dados";
    private static final String OBJECT_START_INTENT = "object_starting_intent";
    private static final String PID = "saved_instance_state_pid";
    /**
     * Time in milliseconds of the last progress text accepted by showProgressoRapido, used for its
     * 100 ms throttle.
     */
    private Long mLastUpdate = new Long(0000);

    /**
     * Last value seen by onWindowFocusChanged; it starts true, so isQualquerDialogAberto does not
     * report a dialog before the first focus event.
     */
    protected boolean mHasFocus = true;
    /**
     * True only when onCreate received a Bundle that this same process saved.
     */
    private boolean mSavedInstance;
    /**
     * Data of the message currently shown, mirrored into the ControleActivity store so it can be
     * shown again after recreation.
     */
    private MensagemView.MensagemDados mMensagemViewDados;
    /**
     * The intent this activity was started with; after recreation it comes from the store rather
     * than from getIntent.
     */
    private Intent mStartingIntent;
    /**
     * Overlay root, null until construirEInjetarOverlay runs, which also sets the progress bar,
     * text, icon and button fields below.
     */
    private FrameLayout mOverlayProgresso;
    private ProgressBar mProgressBarOverlay;

    private TextSwitcher mTextoSwitcher;
    private ImageView mIconeMensagem;

    private LinearLayout mContainerBotoes;
    private Button mBtnSim;
    private Button mBtnNao;
    private Button mBtnNeutro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inicializa o Crashlytics apenas se NÃO for debug e NÃO for desenvolvimento
        if (!FuncoesUteis.isDebugBuild() && !FuncoesUteis.isVersaoDesenvolvimento()) {
            MobileApp.getInstance().onSetCrashlytics(this);
        }

        // Must run before the branch below, which reads the flag through hasSavedInstance.
        setSavedInstance(savedInstanceState);

        // State saved by the same process is restored normally. A missing Bundle, or one from an
        // earlier process, is replaced by null, so fragments and view state from that process are
        // not rebuilt, and getIntent is used instead.
        if (hasSavedInstance()) {
            super.onCreate(savedInstanceState);
            mStartingIntent = (Intent) popObject(OBJECT_START_INTENT);
        } else {
            mStartingIntent = getIntent();
            super.onCreate(null);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced before the activity loads any resources, so every string
        // and layout resolves with FuncoesUteis.getLocale().
        super.attachBaseContext(updateBaseContextLocale(newBase));
    }

    private Context updateBaseContextLocale(Context context) {
        Locale locale = FuncoesUteis.getLocale();
        // The JVM default locale is set too, so locale-dependent formatting matches the resources.
        Locale.setDefault(locale);

        // From Android N a new configuration context is returned; older versions change the shared
        // Resources in place and keep the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResourcesLocale(context, locale);
        }

        return updateResourcesLocaleLegacy(context, locale);
    }

    @SuppressWarnings("deprecation")
    private Context updateResourcesLocale(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private Context updateResourcesLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Salva o PID do processo atual para verificar se é a mesma instância
        outState.putInt(PID, android.os.Process.myPid());

        // The subclass hook runs first, so its putObject calls land in the same store as the
        // intent saved next.
        onSaveObjects();
        putObject(OBJECT_START_INTENT, mStartingIntent);
        // Any DinamicaConsultaView opened for this activity is closed before the framework state
        // is written.
        DinamicaConsultaView.getInstance().fechar(this);

        super.onSaveInstanceState(outState);
    }

    /**
     * Hook for subclasses to store extra objects with putObject while state is being saved; empty
     * by default.
     */
    protected void onSaveObjects() {

    }

    @Override
    public void OnMensagemViewShow(MensagemView.MensagemDados mensagemDados) {
        mMensagemViewDados = mensagemDados;
        // Kept in the ControleActivity store as well as the field, because the field is lost when
        // the activity is recreated.
        putObject(OBJECT_MESSAGEVIEW_DADOS, mMensagemViewDados);
    }

    @Override
    public void OnMensagemViewClose() {
        mMensagemViewDados = null;
        popObject(OBJECT_MESSAGEVIEW_DADOS);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A message that was open before recreation is read back from the store and shown again,
        // and then the field is cleared.
        mMensagemViewDados = (MensagemView.MensagemDados) popObject(OBJECT_MESSAGEVIEW_DADOS);
        if (mMensagemViewDados != null) {
            MensagemView.show(this, mMensagemViewDados.mTexto, mMensagemViewDados.mTipo,
                    mMensagemViewDados.mOnClickOK);
            mMensagemViewDados = null;
        }
    }

    // Método auxiliar para definir o estado
    private void setSavedInstance(Bundle inBundle) {
        // For example, if the Bundle saved process id 1234 and the current process is 1234, the
        // flag is true. After the process is killed the new id differs. A Bundle without the key
        // reads 0, which gives false.
        mSavedInstance = (inBundle != null) && (inBundle.getInt(PID, 0) == android.os.Process.myPid());
    }

    protected boolean hasSavedInstance() {
        return mSavedInstance;
    }

    protected void putObject(String name, Object object) {
        getControleActivity().putObject(name, object);
    }

    protected Object popObject(String name) {
        return getControleActivity().popObject(name);
    }

    protected ControleActivity.ActivityItem getControleActivity() {
        // The store item is chosen by activity class, so all instances of the same class share one
        // set of keys.
        return getControleActivity(this.getClass());
    }

    protected ControleActivity.ActivityItem getControleActivity(Class activityClass) {
        return MobileApp.getInstance().getControleActivity().getItem(activityClass);
    }

    protected void putFragment(String fragmentKey, Fragment fragment) {
        // Only the fragment's tag is stored, and popFragment finds the fragment again by that tag
        // in the support fragment manager.
        putObject(fragmentKey, fragment.getTag());
    }

    protected Fragment popFragment(String fragmentKey) {
        return getSupportFragmentManager().findFragmentByTag((String) popObject(fragmentKey));
    }

    public Intent getStartingIntent() {
        return mStartingIntent;
    }

    public void setStartingIntent(Intent aStartingIntent) {
        mStartingIntent = aStartingIntent;
    }

    public void clearFocus() {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
    }

    public void exibirErroFinishActivity(final Exception exception) {
        // The error text comes from FuncoesUteis.getExceptionMessage. The activity closes only
        // after the user presses OK.
        MensagemView.show(this,
                FuncoesUteis.getExceptionMessage(exception),
                MensagemView.MensageTipo.ERRO,
                new MensagemView.OnMensageClickOK() {
                    @Override
                    public void OnClickOK() {
                        BaseActivity.this.finish();
                    }
                });
    }

    //região Componentes visuais em-tela
    public void showProgressoRapido(final String mensagem) {
        long agora = System.currentTimeMillis();
        // Calls within 100 ms of the last accepted one are dropped unless the text contains
        // "100%". For example, with an accept at t=1000, a "45%" call at 1050 is ignored, but a
        // "100%" call at 1050 is shown, so the final state is never skipped.
        if (agora - mLastUpdate < 100 && !mensagem.toLowerCase().contains("100%")) {
            return;
        }
        mLastUpdate = agora;

        // The view work is posted to the UI thread, so callers on other threads can use this
        // method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) return;

                if (mOverlayProgresso == null) {
                    construirEInjetarOverlay();
                }

                // The same views serve progress, confirmation and message modes, so progress mode
                // turns the spinner on and hides the buttons and icon that the other modes may
                // have left visible.
                if (mProgressBarOverlay != null) mProgressBarOverlay.setVisibility(View.VISIBLE);
                if (mContainerBotoes != null) mContainerBotoes.setVisibility(View.GONE);
                if (mTextoSwitcher != null) mTextoSwitcher.setText(mensagem);
                if (mIconeMensagem != null) mIconeMensagem.setVisibility(View.GONE);

                mOverlayProgresso.setVisibility(View.VISIBLE);
                // bringToFront keeps the overlay above views added to the content view after it.
                mOverlayProgresso.bringToFront();
                // Focus is taken from the view that held it while the overlay covers the screen.
                clearFocus();
            }
        });
    }

    public void hideProgressoRapido() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) return;

                // Views are only hidden and stay attached, so the next show reuses them without
                // building them again.
                if (mContainerBotoes != null && mContainerBotoes.getVisibility() == View.VISIBLE)
                    mContainerBotoes.setVisibility(View.GONE);
                if (mIconeMensagem != null && mIconeMensagem.getVisibility() == View.VISIBLE)
                    mIconeMensagem.setVisibility(View.GONE);
                if (mProgressBarOverlay != null && mProgressBarOverlay.getVisibility() == View.VISIBLE)
                    mProgressBarOverlay.setVisibility(View.GONE);
                if (mOverlayProgresso != null && mOverlayProgresso.getVisibility() == View.VISIBLE)
                    mOverlayProgresso.setVisibility(View.GONE);
            }
        });
    }

    public void mostrarConfirmacaoRapida(final String titulo, final String mensagem, final Runnable onSim, final Runnable onNao, final Runnable onNeutro, final String textoBtnNeutro) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) return;
                if (mOverlayProgresso == null) construirEInjetarOverlay();

                // Confirmation mode hides the spinner and icon and shows the Sim and Nao buttons.
                if (mProgressBarOverlay != null) mProgressBarOverlay.setVisibility(View.GONE);
                if (mIconeMensagem != null) mIconeMensagem.setVisibility(View.GONE);
                if (mContainerBotoes != null) {
                    mContainerBotoes.setVisibility(View.VISIBLE);
                    if (mBtnSim != null) {
                        mBtnSim.setVisibility(View.VISIBLE);
                        mBtnSim.setEnabled(true);
                        // The text is reset because mostrarMensagemRapida changes this button to
                        // Ok. Each call replaces the listeners, so callbacks from an earlier
                        // dialog cannot run.
                        mBtnSim.setText(R.string.sim);
                        mBtnSim.setOnClickListener(v -> {
                            // The button disables itself on the first tap, so a double tap cannot
                            // run the callback twice; it is enabled again on the next show.
                            mBtnSim.setEnabled(false);
                            hideProgressoRapido();
                            if (onSim != null) onSim.run();
                        });
                    }
                    if (mBtnNao != null) {
                        mBtnNao.setVisibility(View.VISIBLE);
                        mBtnNao.setEnabled(true);
                        mBtnNao.setOnClickListener(v -> {
                            mBtnNao.setEnabled(false);
                            hideProgressoRapido();
                            if (onNao != null) onNao.run();
                        });
                    }
                }

                // A non-empty title is put on its own line above the message, for example
                // "Excluir" and "Confirma?" become "Excluir\nConfirma?". A null or empty title
                // leaves only the message.
                String msgFinal = (titulo != null && !titulo.isEmpty()) ? titulo + "\n" + mensagem : mensagem;
                if (mTextoSwitcher != null) mTextoSwitcher.setText(msgFinal);

                if (mBtnNeutro != null) {
                    // The neutral button is shown only when its text has something other than
                    // whitespace; otherwise it is hidden.
                    if (textoBtnNeutro != null && !textoBtnNeutro.trim().isEmpty()) {
                        mBtnNeutro.setText(textoBtnNeutro);
                        mBtnNeutro.setVisibility(View.VISIBLE);
                        mBtnNeutro.setEnabled(true);
                        mBtnNeutro.setOnClickListener(v -> {
                            mBtnNeutro.setEnabled(false);
                            hideProgressoRapido();
                            if (onNeutro != null) onNeutro.run();
                        });
                    } else {
                        mBtnNeutro.setVisibility(View.GONE);
                    }
                }

                mOverlayProgresso.setVisibility(View.VISIBLE);
                mOverlayProgresso.bringToFront();
                clearFocus();
            }
        });
    }

    public void mostrarMensagemRapida(String titulo, String mensagem, int iconResId, final Runnable acaoOk) {
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) return;
            if (mOverlayProgresso == null) construirEInjetarOverlay();

            mOverlayProgresso.setVisibility(View.VISIBLE);
            mOverlayProgresso.bringToFront();

            // The spinner, button container and text switcher are used here without null checks,
            // because construirEInjetarOverlay has just set them or set them earlier.
            mProgressBarOverlay.setVisibility(View.GONE);
            if (mIconeMensagem != null) {
                // An iconResId of 0 means no icon, so the icon view is hidden.
                if (iconResId != 0) {
                    mIconeMensagem.setImageResource(iconResId);
                    mIconeMensagem.setVisibility(View.VISIBLE);
                } else {
                    mIconeMensagem.setVisibility(View.GONE);
                }
            }

            mContainerBotoes.setVisibility(View.VISIBLE);
            // Only the Sim button is kept, relabelled Ok, so this works as a single-button
            // message.
            if (mBtnNao != null) mBtnNao.setVisibility(View.GONE);
            if (mBtnNeutro != null) mBtnNeutro.setVisibility(View.GONE);

            if (mBtnSim != null) {
                mBtnSim.setVisibility(View.VISIBLE);
                mBtnSim.setEnabled(true);
                mBtnSim.setText(R.string.Ok);
                mBtnSim.setOnClickListener(null);
                mBtnSim.setOnClickListener(v -> {
                    mBtnSim.setEnabled(false);
                    hideProgressoRapido();
                    if (acaoOk != null) acaoOk.run();
                });
            }

            // This method always puts the title on the line above the message, unlike
            // mostrarConfirmacaoRapida, which drops an empty title.
            String msgFinal = titulo + "\n" + mensagem;
            mTextoSwitcher.setText(msgFinal);

            clearFocus();
        });
    }

    private void construirEInjetarOverlay() {
        mOverlayProgresso = new FrameLayout(this);
        mOverlayProgresso.setBackgroundColor(Color.parseColor("#33000000"));
        // A clickable, focusable full-screen layer takes the touches, so the views under it cannot
        // be used while it is visible.
        mOverlayProgresso.setClickable(true);
        mOverlayProgresso.setFocusable(true);
        // The high elevation draws the overlay above sibling views that have lower elevation.
        mOverlayProgresso.setElevation(100);

        LinearLayout boxPrincipal = new LinearLayout(this);
        boxPrincipal.setOrientation(LinearLayout.VERTICAL);
        boxPrincipal.setPadding(40, 30, 40, 30);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#EE323232"));
        shape.setCornerRadius(25f);
        boxPrincipal.setBackground(shape);

        LinearLayout linhaTexto = new LinearLayout(this);
        linhaTexto.setOrientation(LinearLayout.HORIZONTAL);
        linhaTexto.setGravity(Gravity.CENTER_VERTICAL);

        mProgressBarOverlay = new ProgressBar(this, null, android.R.attr.progressBarStyleSmall);
        mProgressBarOverlay.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));

        // Injeção do TextSwitcher com animação de fade
        mTextoSwitcher = new TextSwitcher(this);
        // The factory builds the TextViews that the TextSwitcher alternates between. The fade
        // animations play each time the text changes.
        mTextoSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(BaseActivity.this);
                t.setTextColor(Color.WHITE);
                t.setTextSize(15);
                t.setGravity(Gravity.CENTER_VERTICAL);
                t.setPadding(20, 0, 0, 0);
                return t;
            }
        });
        mTextoSwitcher.setInAnimation(this, android.R.anim.fade_in);
        mTextoSwitcher.setOutAnimation(this, android.R.anim.fade_out);

        mIconeMensagem = new ImageView(this);
        mIconeMensagem.setVisibility(View.GONE);
        mIconeMensagem.setPadding(0, 0, 20, 0);

        // Left to right: spinner, icon, text. Each mode shows only the parts it needs.
        linhaTexto.addView(mProgressBarOverlay);
        linhaTexto.addView(mIconeMensagem);
        linhaTexto.addView(mTextoSwitcher);

        boxPrincipal.addView(linhaTexto);

        mContainerBotoes = new LinearLayout(this);
        mContainerBotoes.setOrientation(LinearLayout.HORIZONTAL);
        mContainerBotoes.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContainerBotoes.setPadding(0, 30, 0, 0);
        mContainerBotoes.setVisibility(View.GONE);

        mBtnNeutro = new Button(this, null, android.R.attr.borderlessButtonStyle);
        mBtnNeutro.setTextColor(Color.parseColor("#AAAAAA"));
        mBtnNeutro.setVisibility(View.GONE);

        Space espacador = new Space(this);
        // The spacer has weight 1 and takes the free width, so the neutral button sits on the left
        // and Nao and Sim sit on the right.
        espacador.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.0f));

        mBtnNao = new Button(this, null, android.R.attr.borderlessButtonStyle);
        mBtnNao.setText(R.string.nao);
        mBtnNao.setTextColor(Color.parseColor("#FF5252"));

        mBtnSim = new Button(this, null, android.R.attr.borderlessButtonStyle);
        mBtnSim.setText(R.string.sim);
        mBtnSim.setTextColor(Color.parseColor("#4CAF50"));

        mContainerBotoes.addView(mBtnNeutro);
        mContainerBotoes.addView(espacador);
        mContainerBotoes.addView(mBtnNao);
        mContainerBotoes.addView(mBtnSim);

        boxPrincipal.addView(mContainerBotoes);

        // The message box spans the width minus the margins and is anchored at the bottom centre
        // of the overlay.
        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
        );
        boxParams.setMargins(40, 0, 40, 100);

        // The overlay is added to the activity's content frame at full size, so it covers all the
        // activity's content.
        mOverlayProgresso.addView(boxPrincipal, boxParams);
        ((ViewGroup) this.findViewById(android.R.id.content)).addView(mOverlayProgresso,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    //endregion

    public boolean isQualquerDialogAberto() {
        if (!mHasFocus) {
            // Se não tem foco, a própria Activity já está "congelada", tratando como se fosse um diálogo
            return true;
        }

        // Pede ao gerenciador de Fragmentos a lista de todos os Fragmentos ativos na tela
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null) {
            // Only fragments of this activity's support fragment manager are checked, not
            // fragments nested in their child managers.
            for (Fragment fragment : fragments) {
                // Se o Fragmento for um DialogFragment
                if (fragment instanceof DialogFragment) {
                    DialogFragment dialogFragment = (DialogFragment) fragment;

                    // Verifica se a Dialog (a janelinha flutuante) está visível para o usuário
                    if (dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
                        return true; // ENCONTROU UM DIÁLOGO ABERTO!
                    }
                }
            }
        }

        return false; // Nenhum diálogo encontrado
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Stored for isQualquerDialogAberto, which counts lost window focus as an open dialog.
        mHasFocus = hasFocus;
    }

}
