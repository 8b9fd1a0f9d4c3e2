/*
 * Acts as the app's home screen. It builds the menu cards and an expandable online-query panel,
 * and it gates each card by the current user's access rights. onCreate sets up the layout, the
 * in-app update client, crash reporting and the minimum-version check, and registers a login
 * listener that refreshes the screen and resumes a pending activity. onStart asks for the required
 * permissions, and the permission callback sets PermicoesObrigatorias. onResume reads that flag
 * and then loads the parameters, syncs the server configuration and access control, and starts
 * replication; it opens the token screen when no parameters exist. Card clicks, and overflow items
 * whose ids appear in ControleActivityFuturaMobile.ITEMS, are routed through onClickMenu.
 */
package br.com.syrotix.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Observer;

import br.com.syrotix.cachemanager.ActivityCacheManager;
import br.com.syrotix.consulta.online.view.ConsultaOnLineView;
import br.com.syrotix.controle.ControleActivityFuturaMobile;
import br.com.syrotix.controle.ControleActivityFuturaMobile.Status;
import br.com.syrotix.controleacesso.FuturaMobileModulo;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.notificacaocliente.NotificacaoClienteUseCase;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.mensage.br.MensagemView.MensageTipo;
import futura.android.replicador.br.controle.ReplicadorManager;
import futura.android.sys.permissao.SysPermissaoControle;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.config.promocao.PedidoDescontoVendaDB;
import melbeTec.controle.ControleCNPJsLiberados;
import melbeTec.controle.GenericModelPendingActivityController;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModuloAcesso;
import melbeTec.controleterminal.ControleUsoTerminal;
import melbeTec.dialog.LoginDialog;
import melbeTec.geral.CatalogoWTF;
import melbeTec.geral.ControleCaixa;
import melbeTec.geral.ControleConfiguracaoServidor;
import melbeTec.geral.PedidoWTF;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.Usuario;
import melbeTec.replicador.api.interactor.ImportDataInteractor;
import melbeTec.replicador.api.interactor.MinVersionInteractor;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import io.sentry.Hint;
import io.sentry.SentryEvent;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Also listens for clicks on the main cards, which onClick sends to the same routing as the
 * overflow menu.
 */
public class MainView extends BaseActivityFuturaMobile
implements View.OnClickListener {

    /**
     * Parameters loaded from ParametrosDB; null until a load succeeds. validaControleTerminal and
     * startPendingActivity dereference it, so they need a successful load first.
     */
    private Parametros f_Parametros;
    /**
     * Options menu captured in onCreateOptionsMenu; setOpcoesMenuActionBar depends on it already
     * being assigned.
     */
    private Menu mMenu;
    /**
     * Natural height of the online-query panel, measured by the global layout listener; 0 means it
     * has not been measured yet and triggers a new measure-and-collapse.
     */
    private int mCnsOnlineHeight;

    private SysPermissaoControle SysPermicao;
    /**
     * Stays false until the permission request reports success; onResume skips the whole
     * parameter, server and replication flow while it is false.
     */
    private Boolean PermicoesObrigatorias;

    /**
     * Stays null if the factory throws, so verificarAtualizacao returns early.
     */
    private AppUpdateManager appUpdateManager;

    /**
     * Replaced in onCreate by the leading four characters of the formatted release string; crash
     * reporting and the minimum-version check run only when the result differs from 2099.
     */
    private int majorVersion = 2099;

    /**
     * Request code passed to the Play update flow so its result can be told apart.
     */
    private final int MY_REQUEST_CODE = 9001;

    /**
     * Permission state is created here, so onStart can request permissions before anything else
     * runs.
     */
    public MainView() {
        this.PermicoesObrigatorias = false;
        this.SysPermicao = new SysPermissaoControle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure here only shows a toast; the rest of onCreate still runs, and update checks
        // are skipped later.
        try {
            appUpdateManager =
                    AppUpdateManagerFactory
                            .create(this);
        } catch (Exception ex) {
            Toast.makeText(this, "Erro ao inicializar atualização", Toast.LENGTH_LONG).show();
        }

        // formatarVersao keeps the first three dot-separated parts and normalizes them. The result
        // must start with four digits, or substring or parseInt throws.
        String januaryReleaseDate = "2026.06.01.1650103054";
        String newJanuaryReleaseDate = formatarVersao(januaryReleaseDate, 3);

        majorVersion = Integer.parseInt(newJanuaryReleaseDate.substring(0, 4));
        if (majorVersion != 2099) {
            String finalNewJanuaryReleaseDate = newJanuaryReleaseDate;
            // Registers crash reporting tagged with the formatted release. A trace and profile
            // sample rate of 0.001 keeps about one in a thousand transactions. The beforeSend hook
            // returns each event unchanged, so no event is filtered.
            SentryAndroid.init(this, (SentryAndroidOptions options) -> {
                options.setDsn("https://YOUR_SENTRY_KEY@sentry.example/22");
                options.setTracesSampleRate(0.001);
                options.setProfilesSampleRate(0.001);
                options.setRelease(finalNewJanuaryReleaseDate);
                options.setEnvironment("production");
                options.setBeforeSend(
                        (SentryEvent event, Hint hint) -> {
                            return event;

                        });
            });
        }

        // Runs before the layout is set because it only subscribes to LiveData; the observer fires
        // later, bound to this activity's lifecycle.
        setObservers();
        FuncoesUteis.setViewScreen(this, R.layout.activity_main, FuncoesUteis.getOrientation(this));
        FuncoesUteis.setToolbar(this, R.drawable.ic_logo_toolbar);
        FuncoesUteis.exibirActionOverflowMenu(this);

        // Must follow setViewScreen, since it looks up views in the inflated layout.
        criarMenusCnsOnline();

        setVersion();

        // The minimum-version check runs only for Play Store installs that already have
        // parameters; its error text comes back through the observer from setObservers.
        if (majorVersion != 2099) {
            if (FuncoesUteis.isInstalledFromPlayStore(this)) {
                f_Parametros = ParametrosDB.getInstance().LoadParametros(this);
                if (f_Parametros != null) {
                    MinVersionInteractor.Companion.getInstance().validateMinVersion();
                }
            }
        }

        // The listener is registered on the access-control singleton. After a login it refreshes
        // the user label, the card states and the options menu, then launches any pending
        // activity.
        ControleAcesso.getInstance().setOnLogin(new ControleAcesso.OnLoginListener() {
            @Override
            public void Onlogin(Usuario user) {
                updateUsuario();
                setOpcoesMenu();
                invalidateOptionsMenu();
                startPendingActivity();
            }
        });
    }

    /**
     * Splits on dots, keeps at most quantidadeMedator parts, and rewrites each through
     * Integer.parseInt, so leading zeros drop and any unparsable part becomes 0. For example,
     * "1.02.x.9" with 3 keeps [1, 02, x] and returns "1.2.0", and "1..2" returns "1.0.2".
     */
    private String formatarVersao(String versao, int quantidadeMedator) {

        List<String> partes = Arrays.asList(versao.split("\\."));

        List<String> partesFiltradas;

        // When there are fewer parts than requested, all parts are kept; nothing is padded.
        if (partes.size() > quantidadeMedator) {
            // subList returns a view of the split array's list rather than a copy, which is enough
            // here because that list is only read.
            partesFiltradas = partes.subList(0, quantidadeMedator);
        } else {
            partesFiltradas = partes;
        }

        List<String> novaListaDeStrings = new ArrayList<>();

        for (String numeroComoString : partesFiltradas) {
            try {
                int numero = Integer.parseInt(numeroComoString);
                String resultado = String.valueOf(numero);
                novaListaDeStrings.add(resultado);
            } catch (Exception ex) {
                novaListaDeStrings.add(String.valueOf(0));
            }
        }

        String versaoConvertida = String.join(".", novaListaDeStrings);

        return versaoConvertida;
    }

    /**
     * Writes the release label into tvVersion. The layout must already be set.
     */
    private void setVersion() {
        String januaryReleaseDate = "2026.06.01";

        TextView tv = findViewById(R.id.tvVersion);
        tv.setText("versão: " + januaryReleaseDate);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the permissions are checked again each time the activity comes
        // back to the foreground.
        VerificaPermicoesObrigatorias();

    }

    @Override
    public void onResume() {
        // abrirToken sets this extra before leaving. Removing it here makes the return transition
        // play only once, and onNewIntent keeps getIntent current.
        if (getIntent().hasExtra("activity_voltar")) {
            getIntent().removeExtra("activity_voltar");
            overridePendingTransition(R.anim.trans_activity_idle,
                    R.anim.trans_activity_left_to_right);
        }
        PedidoDescontoVendaDB.getInstance(this);

        setOpcoesMenu();

        // Parameter loading and replication wait for permissions. When no parameters exist yet,
        // the token screen opens instead.
        if (PermicoesObrigatorias) {
            f_Parametros = ParametrosDB.getInstance().LoadParametros(this);

            if (f_Parametros != null) {
                // Starts the server configuration sync. Its callbacks then reload access control
                // and the user label, and those steps also run right below.
                executeControleConfiguracaoServidor();
                carregaControleAcesso();
                updateUsuario();

                Log.d("executeFast", "ReplicadorManager");
                ReplicadorManager.getInstance(this)
                        .startReplication();
            } else {
                abrirToken();
            }
        }

        findViewById(R.id.Main_lyIgnoringBatteryOptimizations).setVisibility(View.GONE);

        // The cash-register panel appears only when order closing is in use. The switch then hides
        // the panel or chooses which of the number, status and opening-time rows to fill.
        if (Parametros.getInstace().getPedidoBaixaUtiliza()) {
            String caixaName = getString(R.string.Caixa);

            findViewById(R.id.menu_lyControlecaixa).setVisibility(View.VISIBLE);

            View lyCaixaRegistrosPendentes = findViewById(R.id.Main_lyCaixaRegistrosPendentes);
            lyCaixaRegistrosPendentes.setVisibility(ControleCaixa.existeRegistrosPendentes() ? View.VISIBLE : View.GONE);
            // After pending cash records are sent, visibility is checked again, so the row
            // disappears once nothing remains pending.
            lyCaixaRegistrosPendentes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ControleCaixa.enviarRegistrosPendentes(MainView.this, new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
                        @Override
                        public void OnSucesso() {
                            lyCaixaRegistrosPendentes.setVisibility(ControleCaixa.existeRegistrosPendentes() ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void OnErro(String descricao) {
                            MensagemView.show(MainView.this, descricao, MensageTipo.ERRO);
                        }
                    });
                }
            });

            String caixaStatus = "";
            String nroCaixa = "";
            String dataHoraAbertura = "";

            switch (Parametros.getInstace().getTipoPedidoBaixa()) {
                case FUTURA_SERVER:
                    // This type hides the whole panel again, even though it was just made visible
                    // above.
                    findViewById(R.id.menu_lyControlecaixa).setVisibility(View.GONE);
                    break;
                case PDV:
                    // PDV shows only the register number taken from the parameters; the status and
                    // opening-time rows stay hidden.
                    nroCaixa = String.format("%s %s", caixaName, Parametros.getInstace().getPedidoBaixaNroCaixa().toString());
                    findViewById(R.id.menu_Controlecaixa_Status).setVisibility(View.GONE);
                    findViewById(R.id.menu_Controlecaixa_DataHoraAbertura).setVisibility(View.GONE);
                    break;
                case PDV_CONTROLE_CAIXA:
                case PDV_CONTROLE_CAIXA_MULTIDIAS:
                    try {
                        // Both control-register types read the terminal from the cash
                        // configuration and resolve everything from the local database.
                        String idTerminal = String.valueOf(ControleCaixa.getConfig().getTerminalId());

                        String lookupTerminalResult = BaseDados.getInstance().getLoockup(idTerminal, "TERMINAL", "_ID", "COD_TERMINAL", "");
                        if (lookupTerminalResult != null) {
                            nroCaixa = String.format("%s %s", caixaName, lookupTerminalResult);
                        }

                        // The lookup is filtered on FECHAMENTO_DATA_HORA IS NULL. A null result
                        // means no open register, shown as closed. Otherwise the returned id is
                        // looked up again for its opening time.
                        lookupTerminalResult = BaseDados.getInstance().getLoockup(idTerminal, "CAIXA", "FK_TERMINAL", "_ID", "FECHAMENTO_DATA_HORA IS NULL");
                        if (lookupTerminalResult == null) {
                            caixaStatus = getString(R.string.fechado);
                        } else {
                            caixaStatus = getString(R.string.Aberto);
                            lookupTerminalResult = BaseDados.getInstance().getLoockup(lookupTerminalResult, "CAIXA", "_ID", "ABERTURA_DATA_HORA", "");
                            if (lookupTerminalResult != null) {
                                dataHoraAbertura = Formatadores.getInstance().formataDataHoraSqliteStringToDate(lookupTerminalResult);
                            }
                        }

                        findViewById(R.id.menu_Controlecaixa_Status).setVisibility(View.VISIBLE);
                        findViewById(R.id.menu_Controlecaixa_DataHoraAbertura).setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        // Any failure clears only the number; a status or time already computed is
                        // still written below.
                        nroCaixa = "";
                    }
                    break;
            }

            ((TextView) findViewById(R.id.menu_Controlecaixa_NroCaixa)).setText(nroCaixa);
            ((TextView) findViewById(R.id.menu_Controlecaixa_Status)).setText(caixaStatus);
            ((TextView) findViewById(R.id.menu_Controlecaixa_DataHoraAbertura)).setText(dataHoraAbertura);
        } else {
            findViewById(R.id.menu_lyControlecaixa).setVisibility(View.GONE);
        }
        // Checks for updates on every resume, after the screen state is built. super.onResume runs
        // last.
        verificarAtualizacao();
        super.onResume();
    }

    /**
     * Asynchronous: the listener fires after the Play query returns. Only an available update that
     * allows the IMMEDIATE type starts the blocking update flow; otherwise nothing happens.
     */
    private void verificarAtualizacao() {
        if (appUpdateManager == null) {
            return;
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                this,
                                MY_REQUEST_CODE
                        );
                    } catch (IntentSender.SendIntentException e) {
                        // A failure to launch the flow is only printed; the app keeps running
                        // without updating.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Each minimum-version error message is shown as a warning; pressing OK only closes it.
     */
    private void setObservers() {
        MinVersionInteractor.Companion.getInstance().getSimpleErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                MensagemView.show(MainView.this, s, MensageTipo.AVISO, new MensagemView.OnMensageClickOK() {
                    @Override
                    public void OnClickOK() {

                    }
                });
            }
        });
    }



    /**
     * Returns true until the import-done flag, under the key given by ImportDataInteractor, is
     * stored as true.
     */
    private boolean baseSemDados() {
        return !FuncoesUteis.getBooleanSharedpreferences(
                ImportDataInteractor.Companion.getInstance().getIMPORTDATA_SHAREDPREF_DONE());
    }

    /**
     * Syncs the device configuration with the server. Success and cancel both save the device
     * data, reload the parameters, then re-run access control and the user label; an error only
     * shows its message.
     */
    private void executeControleConfiguracaoServidor() {
        ControleConfiguracaoServidor.execute(this, f_Parametros.getInstanceDispositivo(), false, new ControleConfiguracaoServidor.Listener() {
            @Override
            public void onSucesso() {
                try {
                    f_Parametros.getInstanceDispositivo().Save(false);
                    ParametrosDB.getInstance().LoadParametros(MainView.this);
                    carregaControleAcesso();
                    updateUsuario();
                } catch (Exception ex) {
                    MensagemView.show(MainView.this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO);
                }
            }

            @Override
            public void onCancel() {
                try {
                    f_Parametros.getInstanceDispositivo().Save(false);
                    ParametrosDB.getInstance().LoadParametros(MainView.this);
                    carregaControleAcesso();
                    updateUsuario();
                } catch (Exception ex) {
                    MensagemView.show(MainView.this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO);
                }
            }

            @Override
            public void onErro(Exception ex) {
                MensagemView.show(MainView.this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO);
            }
        });
    }

    /**
     * Replaces the stored intent so onResume reads the extras of the newest launch, such as
     * activity_voltar.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * For each ITEMS entry that has a view in this layout, enables the view according to the
     * user's module permission. The cash opening and closing cards additionally need cash control
     * to be active. The online-query header is enabled when at least one permitted item is of the
     * CONSULTA_ONLINE type.
     */
    private void setOpcoesMenu() {
        boolean habilitaConsultaOnLine = false;
        boolean permicao;

        for (int i = 0; i < ControleActivityFuturaMobile.ITEMS.length; i++) {

            View view = findViewById(ControleActivityFuturaMobile.ITEMS[i].getMenuItemId());
            if (view != null) {
                permicao = ControleAcesso.getInstance().permicao(ControleActivityFuturaMobile.ITEMS[i].getModuloAcesso());
                if (permicao) {
                    if (FuncoesUteis.integerIn(ControleActivityFuturaMobile.ITEMS[i].getMenuItemId(), new int[] {
                            R.id.Main_cvAberturaCaixa,
                            R.id.Main_cvFechamentoCaixa
                    })) {
                        // A user may hold the permission and still see these two cards disabled
                        // when the register is not controlled.
                        setViewEnabled(view, ControleCaixa.isControlaCaixa());
                    } else {
                        setViewEnabled(view, true);
                    }

                } else {
                    setViewEnabled(view, false);
                }

                // Runs for permitted and denied items alike, so the editing badge reflects the
                // current state either way.
                atualizarMenuStatus(ControleActivityFuturaMobile.ITEMS[i], view);

                if (permicao) {
                    if (ControleActivityFuturaMobile.ITEMS[i].getTipo() == ControleActivityFuturaMobile.Tipo.CONSULTA_ONLINE) {
                        habilitaConsultaOnLine = true;
                    }
                }
            }
        }

        setViewEnabled(findViewById(R.id.menu_consulta_online), habilitaConsultaOnLine);

        // Resetting the height to 0 and the panel to wrap_content makes the global layout listener
        // measure it again and collapse it on the next layout pass. This keeps the stored height
        // right after items change.
        mCnsOnlineHeight = 0;
        LinearLayout lyConsultaOnline = (LinearLayout) findViewById(R.id.Main_lyConsultaOnline);
        lyConsultaOnline.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lyConsultaOnline.requestLayout();

        iniciaComponentesTelaPrincipal();
    }

    /**
     * Disabled views stay visible but fade to 20% opacity and stop taking clicks and focus.
     */
    private void setViewEnabled(
            final View pView,
            final boolean pEnabled
    ) {
        pView.setEnabled(pEnabled);
        pView.setClickable(pEnabled);
        pView.setFocusable(pEnabled);
        pView.setAlpha(pEnabled ? 1.0f : 0.2f);
    }

    /**
     * Reads the activity's status from the application's activity registry, which requires the
     * application object to be a FuturaMobile. The menu item view must be a ViewGroup, since it
     * serves as the inflation parent.
     */
    private void atualizarMenuStatus(
            final ControleActivityFuturaMobile.AppMenuItem pAppMenuItem,
            final View pMenuItem
    ) {
        Status status = ((ControleActivityFuturaMobile.ActivityItemFuturaMobile) ((FuturaMobile) MobileApp.getInstance()).getControleActivity()
                .getItem(pAppMenuItem.getActivityClass())).getStatus();

        // Any badge left by an earlier call is removed first, so repeated refreshes never stack
        // badges.
        View lyPrincipalEdicao = ((ViewGroup) pMenuItem.getParent()).findViewById(R.id.MenuItemEdicao_lyPrincipal);
        if (lyPrincipalEdicao != null) {
            ((ViewGroup) pMenuItem.getParent()).removeView(lyPrincipalEdicao);
        }

        // The badge is shown when the activity is in edit mode, or when an order or catalog is
        // being typed for the matching screen class.
        if ((status == Status.EDICAO)
                || existePedidoEmDigitacao(pAppMenuItem.getActivityClass())
                || existeCatalogoEmDigitacao(pAppMenuItem.getActivityClass())
        ) {
            LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflates against the item only for its layout params, with attach set to false, then
            // adds the badge to the item's parent.
            final View itemEdicao = inflater.inflate(R.layout.menu_item_edicao, (ViewGroup) pMenuItem, false);

            ((ViewGroup) pMenuItem.getParent()).addView(itemEdicao);
        }
    }

    /**
     * Only CatalogoView can report a catalog in progress; any other class returns false without
     * asking CatalogoWTF.
     */
    private boolean existeCatalogoEmDigitacao(final Class pClass) {
        return (pClass == CatalogoView.class) && CatalogoWTF.existePedidoEmDigitacao();
    }

    /**
     * Only PedidoVendaConsultaView can report an order in progress; any other class returns false.
     */
    private boolean existePedidoEmDigitacao(final Class pClass) {
        return (pClass == PedidoVendaConsultaView.class) && PedidoWTF.existePedidoEmDigitacao();
    }

    /**
     * Hides overflow entries whose module the current user lacks; ids missing from the menu are
     * skipped.
     */
    private void setOpcoesMenuActionBar() {
        MenuItem menuItem;

        for (int i = 0; i < ControleActivityFuturaMobile.ITEMS.length; i++) {
            menuItem = mMenu.findItem(ControleActivityFuturaMobile.ITEMS[i].getMenuItemId());
            if (menuItem != null) {
                menuItem.setVisible(ControleAcesso.getInstance().permicao(ControleActivityFuturaMobile.ITEMS[i].getModuloAcesso()));
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        mMenu = menu;

        // The logout entry is removed when user control is off, because there is no session to
        // end.
        if (!Parametros.getInstace().getControla_usuario()) {
            mMenu.removeItem(R.id.menu_Logout);
        }

        setOpcoesMenuActionBar();

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // Matches the support menu implementation by class name and calls its hidden
            // setOptionalIconsVisible through reflection, so overflow entries show their icons.
            // Any failure is only logged.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")){
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    Log.e("Main", "onPrepareOptionsPanel", e);
                }
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        try {
            // Ids handled by onClickMenu stop here. Logout is checked only when onClickMenu
            // reports no match.
            if (!onClickMenu(id)) {
                if (id == R.id.menu_Logout) {
                    // Logout closes all tracked activities and validates the operator change
                    // before ending the session. carregaControleAcesso then asks for a new login
                    // when user control is on and no user is current.
                    ActivityCacheManager.finishAllActivities();
                    ControleCaixa.validarTrocaOperador();
                    ControleAcesso.getInstance().logout();
                    carregaControleAcesso();
                }
            }
        } catch (Exception ex) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks this activity's intent so the return transition plays when onResume runs again.
     */
    public void abrirToken() {
        getIntent().putExtra("activity_voltar", true);

        Intent i = new Intent(MainView.this, TokenView.class);
        startActivity(i);

    }

    /**
     * A user with id 0 counts as no user; only a real user's name is written to Main_tvUser.
     */
    private void updateUsuario() {
        if ((ControleAcesso.getInstance().getUser_current() != null)
                && (!ControleAcesso.getInstance().getUser_current().getId().equals(0))) {
            findViewById(R.id.Main_cvUser).setVisibility(View.GONE);

            ((TextView)findViewById(R.id.Main_tvUser)).setText(ControleAcesso.getInstance().getUser_current().getNome());

        } else {
            findViewById(R.id.Main_cvUser).setVisibility(View.GONE);
        }
    }

    /**
     * The sales-process setting picks one card family. When it is NAO, only the simple conference
     * card follows its permission and the process cards fade out. In any other case, the reverse
     * applies. The same click listener is then bound to every card, each time the method runs.
     */
    public void iniciaComponentesTelaPrincipal(){
        if (Parametros.getInstace().getControlaProcessoVenda().equals(Tipos.ControlaProcessoVenda.NAO)) {
            setCardEnabledById(R.id.Main_cvFuturaMobileConferencia, ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_Conferencia));

            findViewById(R.id.Main_cvFuturaMobileConferenciaProcesso).setEnabled(false);
            findViewById(R.id.Main_cvFuturaMobileConferenciaProcesso).setClickable(false);
            findViewById(R.id.Main_cvFuturaMobileConferenciaProcesso).setFocusable(false);
            findViewById(R.id.Main_cvFuturaMobileConferenciaProcesso).setAlpha(0.2f);

            findViewById(R.id.Main_cvFuturaMobileSeparacao).setEnabled(false);
            findViewById(R.id.Main_cvFuturaMobileSeparacao).setClickable(false);
            findViewById(R.id.Main_cvFuturaMobileSeparacao).setFocusable(false);
            findViewById(R.id.Main_cvFuturaMobileSeparacao).setAlpha(0.2f);

            findViewById(R.id.Main_cvFuturaMobileConfEntrega).setEnabled(false);
            findViewById(R.id.Main_cvFuturaMobileConfEntrega).setClickable(false);
            findViewById(R.id.Main_cvFuturaMobileConfEntrega).setFocusable(false);
            findViewById(R.id.Main_cvFuturaMobileConfEntrega).setAlpha(0.2f);

            findViewById(R.id.Main_cvFuturaMobileRetiraLoja).setEnabled(false);
            findViewById(R.id.Main_cvFuturaMobileRetiraLoja).setClickable(false);
            findViewById(R.id.Main_cvFuturaMobileRetiraLoja).setFocusable(false);
            findViewById(R.id.Main_cvFuturaMobileRetiraLoja).setAlpha(0.2f);

            findViewById(R.id.Main_cvFuturaMobileBaixaEntregaPropria).setEnabled(false);
            findViewById(R.id.Main_cvFuturaMobileBaixaEntregaPropria).setClickable(false);
            findViewById(R.id.Main_cvFuturaMobileBaixaEntregaPropria).setFocusable(false);
            findViewById(R.id.Main_cvFuturaMobileBaixaEntregaPropria).setAlpha(0.2f);

            findViewById(R.id.Main_cvFuturaMobileBaixaEntregaTransportadora).setEnabled(false);
            findViewById(R.id.Main_cvFuturaMobileBaixaEntregaTransportadora).setClickable(false);
            findViewById(R.id.Main_cvFuturaMobileBaixaEntregaTransportadora).setFocusable(false);
            findViewById(R.id.Main_cvFuturaMobileBaixaEntregaTransportadora).setAlpha(0.2f);
        } else {
            findViewById(R.id.Main_cvFuturaMobileConferencia).setEnabled(false);
            findViewById(R.id.Main_cvFuturaMobileConferencia).setClickable(false);
            findViewById(R.id.Main_cvFuturaMobileConferencia).setFocusable(false);
            findViewById(R.id.Main_cvFuturaMobileConferencia).setAlpha(0.2f);

            setCardEnabledById(R.id.Main_cvFuturaMobileConferenciaProcesso, ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_ConferenciaProcesso));

            setCardEnabledById(R.id.Main_cvFuturaMobileSeparacao, ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_Separacao));

            setCardEnabledById(R.id.Main_cvFuturaMobileConfEntrega, ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_ConferenciaEntrega));

            setCardEnabledById(R.id.Main_cvFuturaMobileRetiraLoja, ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_RetiraLoja));

            setCardEnabledById(R.id.Main_cvFuturaMobileBaixaEntregaPropria, ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_EntregaPropria));

            setCardEnabledById(R.id.Main_cvFuturaMobileBaixaEntregaTransportadora, ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_EntregaTransportadora));
        }


        findViewById(R.id.Main_cvCatalogo).setOnClickListener(this);
        findViewById(R.id.Main_cvPedidoVenda).setOnClickListener(this);
        findViewById(R.id.Main_cvAberturaCaixa).setOnClickListener(this);
        findViewById(R.id.Main_cvFechamentoCaixa).setOnClickListener(this);
        findViewById(R.id.Main_cvAtualizacaoCatalogo).setOnClickListener(this);
        findViewById(R.id.Main_cvClientes).setOnClickListener(this);
        findViewById(R.id.Main_cvPedidoVendaDigitacao).setOnClickListener(this);
        findViewById(R.id.Main_cvMetas).setOnClickListener(this);
        findViewById(R.id.Main_cvPromocao).setOnClickListener(this);
        findViewById(R.id.Main_cvVisita).setOnClickListener(this);

        findViewById(R.id.Main_cvFuturaMobileConferencia).setOnClickListener(this);
        findViewById(R.id.Main_cvFuturaMobileConferenciaProcesso).setOnClickListener(this);
        findViewById(R.id.Main_cvFuturaMobileSeparacao).setOnClickListener(this);
        findViewById(R.id.Main_cvFuturaMobileConfEntrega).setOnClickListener(this);
        findViewById(R.id.Main_cvFuturaMobileRetiraLoja).setOnClickListener(this);
        findViewById(R.id.Main_cvFuturaMobileBaixaEntregaPropria).setOnClickListener(this);
        findViewById(R.id.Main_cvFuturaMobileBaixaEntregaTransportadora).setOnClickListener(this);

        findViewById(R.id.Main_cvEnviarReceber).setOnClickListener(this);
        findViewById(R.id.menu_consulta_online_contas_pagar).setOnClickListener(this);
        findViewById(R.id.menu_consulta_online_contas_receber).setOnClickListener(this);
        findViewById(R.id.menu_consulta_online_mov_caixa).setOnClickListener(this);
        findViewById(R.id.menu_consulta_online_vendas).setOnClickListener(this);

        findViewById(R.id.menu_consulta_online_futura_ceo).setOnClickListener(this);

        findViewById(R.id.Main_cvLicencas).setOnClickListener(this);
        findViewById(R.id.Main_cvTabelaPreco).setOnClickListener(this);
    }

    /**
     * Works like setViewEnabled but looks the card up by id, so the id must exist in the current
     * layout.
     */
    private void setCardEnabledById(
            final int pLayoutIdCardView,
            final boolean pEnabled
    ) {
        findViewById(pLayoutIdCardView).setEnabled(pEnabled);
        findViewById(pLayoutIdCardView).setClickable(pEnabled);
        findViewById(pLayoutIdCardView).setFocusable(pEnabled);
        findViewById(pLayoutIdCardView).setAlpha(pEnabled ? 1.0f : 0.2f);
    }

    /**
     * The global layout listener stays registered and acts only while mCnsOnlineHeight is 0. For
     * example, a first layout gives a panel height of 300, which is stored before the panel
     * collapses to 0; later passes do nothing until setOpcoesMenu resets the height.
     */
    private void criarMenusCnsOnline() {
        mCnsOnlineHeight = 0;
        final LinearLayout lyConsultaOnline = (LinearLayout) findViewById(R.id.Main_lyConsultaOnline);
        lyConsultaOnline.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mCnsOnlineHeight == 0) {
                    mCnsOnlineHeight = lyConsultaOnline.getHeight();

                    lyConsultaOnline.getLayoutParams().height = 0;
                    lyConsultaOnline.requestLayout();
                }
            }
        });

        findViewById(R.id.menu_consulta_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A height above 0 means the panel is open or opening, so a click closes it;
                // otherwise it expands to the stored natural height.
                if (lyConsultaOnline.getLayoutParams().height > 0) {
                    fecharCnsOnline(lyConsultaOnline);
                } else {
                    abrirCnsOnline(lyConsultaOnline, mCnsOnlineHeight);
                }
            }
        });
    }

    /**
     * Shows the login dialog when user control is on and no user is logged in; otherwise goes
     * straight to terminal validation.
     */
    public void carregaControleAcesso() {
        if (ControleAcesso.getInstance().isControla_user() && (ControleAcesso.getInstance().getUser_current() == null)) {
            LoginDialog loginDialog = new LoginDialog();

            loginDialog.ShowLogin(this, R.layout.activity_login, R.layout.activity_login_codigo_acesso, FuturaMobileModulo.SysModulo_FuturaMobile);
        } else {
            validaControleTerminal();
        }
    }

    /**
     * Needs f_Parametros loaded. A client id of 0 skips both the terminal-usage check and the CNPJ
     * authorization check.
     */
    private void validaControleTerminal() {
        if (f_Parametros.getServidor_Id_Cliente() != 0) {
            new ControleUsoTerminal(getSupportFragmentManager(), f_Parametros.getServidor_Id_Cliente(), false).validaUsoTerminal();
            new ControleCNPJsLiberados(this).execute();
        }
    }

    /**
     * Runs after a login. Resolves the activity requested by the starting intent, using
     * getModuloByClass to find the module that gates each class. Then it repeats the terminal and
     * CNPJ checks and, on Android 8 or later, the client notification use case.
     */
    private void startPendingActivity() {
        try {
            GenericModelPendingActivityController.startPendingActivity(
                    this,
                    getStartingIntent(),
                    new GenericModelPendingActivityController.Listener() {
                        @Override
                        public ModuloAcesso onGetModuloAcesso(Class pClass) {
                            return getModuloByClass(pClass);
                        }
                    }
            );
        } catch (Exception ex) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO);
        }


        // Reads f_Parametros without a null check, so a login must come after onResume has loaded
        // the parameters.
        if (f_Parametros.getServidor_Id_Cliente() != 0) {
            new ControleUsoTerminal(getSupportFragmentManager(), f_Parametros.getServidor_Id_Cliente(), false).validaUsoTerminal();

            new ControleCNPJsLiberados(this).execute();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new NotificacaoClienteUseCase(this, f_Parametros.getServidor_Id_Cliente(), false).execute();
        }
    }

    @Override
    public void onClick(View v) {
        // This one item leaves the app for the store; every other id goes through the ITEMS
        // routing.
        if (v.getId() == R.id.menu_consulta_online_futura_ceo) {
            abrirGooglePlay();
        } else {
            onClickMenu(v.getId());
        }
    }

    /**
     * Opens the store listing with the market scheme. When no app handles that scheme, it falls
     * back to the web store page.
     */
    private void abrirGooglePlay() {
        final String marketBaseUri = "market://details";
        final String appPackageName = "br.com.wmfutura.ceo";

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketBaseUri + "?id=" + appPackageName)));
        } catch (ActivityNotFoundException anf) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=br.com.wmfutura.ceo")));
        }

    }

    /**
     * Returns true only when the id matches an ITEMS entry; the first match ends the loop, so
     * duplicate ids are ignored. The four online-query ids open ConsultaOnLineView with their
     * query type, and any other match opens its item's activity.
     */
    private boolean onClickMenu(final int pResourceIdRButton) {
        boolean result = false;

        for (int indice = 0; indice < ControleActivityFuturaMobile.ITEMS.length; indice++) {
            if (ControleActivityFuturaMobile.ITEMS[indice].getMenuItemId() == pResourceIdRButton) {
                switch (pResourceIdRButton) {
                    case R.id.menu_consulta_online_contas_pagar : {
                        AbrirConsultaOnline(pResourceIdRButton, ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_PAGAR);
                        break;
                    }
                    case R.id.menu_consulta_online_contas_receber : {
                        AbrirConsultaOnline(pResourceIdRButton, ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_RECEBER);
                        break;
                    }
                    case R.id.menu_consulta_online_mov_caixa : {
                        AbrirConsultaOnline(pResourceIdRButton, ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_MOV_CAIXA);
                        break;
                    }
                    case R.id.menu_consulta_online_vendas : {
                        AbrirConsultaOnline(pResourceIdRButton, ConsultaOnLineView.ConsultaOnlineTipo.VENDAS);
                         break;
                    }
                    default: {
                        onOpenMenuItemActivity(getAppMenuItemById(pResourceIdRButton));
                    }
                }

                result = true;

                break;
            }
        }

        return result;
    }

    /**
     * Builds the permission list by API level. Write storage is added below Q and read storage
     * below TIRAMISU, while notifications are added from TIRAMISU on. For example, API 28 asks for
     * 9 permissions, API 30 for 8 and API 34 for 8.
     */
    public void VerificaPermicoesObrigatorias(){

        ArrayList<String> Permicoes = new ArrayList<String>();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Permicoes.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Permicoes.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        Permicoes.add(Manifest.permission.READ_PHONE_STATE);
        Permicoes.add(Manifest.permission.CAMERA);
        Permicoes.add(Manifest.permission.VIBRATE);
        Permicoes.add(Manifest.permission.READ_CONTACTS);
        Permicoes.add(Manifest.permission.WRITE_CONTACTS);

        Permicoes.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        Permicoes.add(Manifest.permission.ACCESS_FINE_LOCATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Permicoes.add(android.Manifest.permission.POST_NOTIFICATIONS);
        }

        // Success sets the flag that onResume checks. A refusal shows an error, and pressing OK
        // finishes the activity.
        SysPermicao.SolicitarPermissao(this, Permicoes, new SysPermissaoControle.OnPermissaoFinish(){
            @Override
            public void OnSucesso(){
                PermicoesObrigatorias = true;
            }

            @Override
            public void OnErro() {
                MensagemView.show(MainView.this, getString(R.string.ErroPermissoes), MensageTipo.ERRO, new MensagemView.OnMensageClickOK() {
                    @Override
                    public void OnClickOK(){
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the answer back to the permission controller, which matches the request code and
        // calls the OnSucesso or OnErro callback.
        SysPermicao.SetResult(requestCode, permissions, grantResults);
    }

    /**
     * Shrinks the view from its current height to 0 in 250 ms. For example, with a height of 300
     * and interpolated time 0.5, the height becomes 150.
     */
    private void fecharCnsOnline (
            final View pView
    ) {
        final int finalHeight = pView.getLayoutParams().height;

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame forces exactly 0, because integer truncation of the product may
                // not land on zero. A height of 0 is also what the header click reads as closed.
                pView.getLayoutParams().height = (interpolatedTime == 1) ?
                        0 :
                        (int)(finalHeight - finalHeight * interpolatedTime);
                pView.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(250);
        pView.startAnimation(a);
    }

    /**
     * Every launch that reaches this overload gets FLAG_ACTIVITY_NEW_TASK. When no options are
     * supplied, it also gets the right-to-left slide-in animation.
     */
    @Override
    public void startActivityForResult(
            final Intent pIntent,
            final int pRequestCode,
            final Bundle pBundle
    ) {
        pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        super.startActivityForResult(
                pIntent,
                pRequestCode,
                (pBundle == null) ?
                        ActivityOptionsCompat.makeCustomAnimation(this, R.anim.trans_activity_right_to_left, R.anim.trans_activity_idle).toBundle() :
                        pBundle
        );
    }

    /**
     * Grows the view from 0 to pHeight in 250 ms. For example, with pHeight 300 and interpolated
     * time 0.25, the height becomes 75. The last frame sets the exact target height.
     */
    public void abrirCnsOnline (
            final View pView,
            final int pHeight
    ) {
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    pView.getLayoutParams().height = pHeight;
                    pView.requestLayout();
                } else {
                    pView.getLayoutParams().height = (int)(pHeight * interpolatedTime);
                    pView.requestLayout();
                }

                // Scrolls the main scroll view to its bottom on every frame, so the expanding
                // panel stays in sight.
                findViewById(R.id.Main_scrollView).scrollTo(0, findViewById(R.id.Main_scrollView).getBottom());
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(250);
        pView.startAnimation(a);
    }

    /**
     * Sends the user to the home screen instead of calling super, so this activity is not finished
     * when Back is pressed.
     */
    @Override
    public void onBackPressed() {
        Intent sair = new Intent( Intent.ACTION_MAIN);
        sair.addCategory( Intent.CATEGORY_HOME );
        startActivity(sair);
    }
}
