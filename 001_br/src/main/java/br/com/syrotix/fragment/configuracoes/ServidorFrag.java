/*
 * Shows and edits server connection and local-authentication settings held in a Parametros object
 * that the host activity supplies through Listener. onActivityCreated fetches that object and
 * registers a callback that shows or hides the remote and local next-server blocks according to
 * the preferred-server choice. It then wires the build tap counter and binds each field to a
 * Parametros property, most of them two-way. Because the activity shares the Parametros instance,
 * edits made here land directly in its properties. Ten quick taps on the build text switch the app
 * into development mode.
 */
package br.com.syrotix.fragment.configuracoes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.EditTextTextPropertyInteger;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.SwitchCheckedPropertyBoolean;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ApplicationContext;
import futura.android.firebase.FirebaseAnalyticsController;
import futura.android.mensage.br.MensagemView;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.InfoUtility;

import melbeTec.model.geral.Parametros;

public class ServidorFrag extends Fragment {

    /**
     * Null until onActivityCreated gets it from the host; the bindings and the visibility callback
     * all read this same instance.
     */
    private Parametros mParametros;
    /**
     * Time of the previous build tap in milliseconds. Starting at 0 makes the first tap always
     * look late, so counting starts at 1.
     */
    private long mUltimoClick = 0;
    /**
     * Number of consecutive build taps, each no more than CLICK_BUILD_INTERVALO after the one
     * before.
     */
    private int mCountClick = 0;
    //cliques necessários para ativar a versão de desenvolvimento
    private static final int CLICK_BUILD_QUANTIDADE = 10;
    //Intervalo máximo entre cliques (ms) para continuar a contagem
    private static final int CLICK_BUILD_INTERVALO = 700;


    /**
     * The host activity must implement this; onActivityCreated casts getActivity() to it to obtain
     * the settings to edit.
     */
    public interface Listener {
        Parametros onGetParametros();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.conf_frag_servidor, container, false);

        // Marks the screen with [TESTE] at once if development mode is already on, before any
        // binding runs.
        updateTextViewDesenvolvimento(((TextView) view.findViewById(R.id.sfc_txtDesenvolvimento)));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without the interface there is no Parametros to bind, so the fragment shows an error and
        // sets up neither the tap counter nor any binding.
        if (!(getActivity() instanceof ServidorFrag.Listener)) {
            MensagemView.show(getActivity(), "Interface ServidorFrag.Listener não implementada.", MensagemView.MensageTipo.ERRO);
            return;
        }

        mParametros = ((ServidorFrag.Listener) getActivity()).onGetParametros();

        mParametros.setOnChangeUsaConfiguracaoServidorListener(new Parametros.OnChangeServidorPreferencial() {

            @Override
            public void onChange() {
                // The callback can fire while no view exists, and then it does nothing.
                if (getView() != null) {

                    // The remote block is visible only for REMOTO or SOMENTE_REMOTO; the check
                    // below widens this for LOCAL.
                    getView().findViewById(R.id.sfc_lyProximoServidor).setVisibility(
                            mParametros.getServidor_Preferencial() != ReplicadorConfig.ServidorPreferencial.REMOTO
                                    && mParametros.getServidor_Preferencial() != ReplicadorConfig.ServidorPreferencial.SOMENTE_REMOTO
                                    ? View.GONE
                                    : View.VISIBLE
                    );

                    getView().findViewById(R.id.sfc_lyProximoServidorLocal).setVisibility(
                            mParametros.getServidor_Preferencial() == ReplicadorConfig.ServidorPreferencial.LOCAL ||
                                    mParametros.getServidor_Preferencial() == ReplicadorConfig.ServidorPreferencial.SOMENTE_LOCAL
                                    ? View.VISIBLE
                                    : View.GONE);

                    // Net effect: LOCAL and REMOTO show both blocks, SOMENTE_LOCAL shows only the
                    // local block, SOMENTE_REMOTO shows only the remote one, and any other value
                    // hides both. The two ternaries above set the exclusive cases, and this branch
                    // overrides them for the two non-exclusive modes.
                    if (
                            mParametros.getServidor_Preferencial() == ReplicadorConfig.ServidorPreferencial.LOCAL ||
                                    mParametros.getServidor_Preferencial() == ReplicadorConfig.ServidorPreferencial.REMOTO) {
                        getView().findViewById(R.id.sfc_lyProximoServidorLocal).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.sfc_lyProximoServidor).setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        // Both steps call getView(), which is available by now because onCreateView has returned
        // the inflated layout.
        iniciaComponentes();
        dataBinding();
    }

    /**
     * Fills the build title with the device serial number and hooks the build text up to the
     * development-mode tap counter.
     */
    private void iniciaComponentes() {

        ((TextView) getView().findViewById(R.id.sfc_txtInfoBuild_Titulo)).
                setText(new InfoUtility(ApplicationContext.get()).getDeviceSerieNumber());

        getView().findViewById(R.id.sfc_txtInfoBuild).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBuild();
            }
        });


    }

    /**
     * Counts quick taps: a gap over 700 ms resets the count to 1, otherwise it grows by one. With
     * taps at 0, 500 and 1400 ms the count goes 1, 2, then back to 1, since the 900 ms gap exceeds
     * the limit.
     */
    private void onClickBuild() {

        long vTempo = System.currentTimeMillis();

        if (vTempo - mUltimoClick > CLICK_BUILD_INTERVALO)
            mCountClick = 1;
        else
            mCountClick++;

        mUltimoClick = vTempo;

        // Every tap from the tenth on, as long as taps keep coming within the interval, repeats
        // the switch: development mode on, analytics collection off, and the label refreshed to
        // [TESTE].
        if (mCountClick >= CLICK_BUILD_QUANTIDADE) {
            FuncoesUteis.setVersaoDesenvolvimento(true );
            FirebaseAnalyticsController.getInstance().setAnalyticsCollectionEnabled( false );
            updateTextViewDesenvolvimento(((TextView) getView().findViewById(R.id.sfc_txtDesenvolvimento)));
        }

    }

    private void dataBinding() {


        // Build is shown read-only, turned to text by ToStringConverter.
        UiBinder.bind(getActivity(), R.id.sfc_txtInfoBuild,
                "Text",
                mParametros, "Build", BindingMode.ONE_WAY, new ToStringConverter());


        UiBinder.bind(new EditTextTextPropertyString(
                        (EditText) getView().findViewById(R.id.sfc_txtServidor_ip)),
                mParametros, "Servidor_ip", BindingMode.TWO_WAY);

        UiBinder.bind(new EditTextTextPropertyInteger(
                        (EditText) getView().findViewById(R.id.sfc_txtServidor_porta)),
                mParametros, "Servidor_porta", BindingMode.TWO_WAY);

        UiBinder.bind(new EditTextTextPropertyString(
                        (EditText) getView().findViewById(R.id.sfc_txtServidor_iplocal)),
                mParametros, "Servidor_iplocal", BindingMode.TWO_WAY);

        // This field and the next three pass Property.OnBlinding.FOCUS, while ip, port and local
        // ip use the constructor without it.
        UiBinder.bind(new EditTextTextPropertyInteger(
                        (EditText) getView().findViewById(R.id.sfc_txtServidor_portalocal), Property.OnBlinding.FOCUS),
                mParametros, "Servidor_portalocal", BindingMode.TWO_WAY);


        UiBinder.bind(new EditTextTextPropertyString(
                        (EditText) getView().findViewById(R.id.sfc_txtServidor_user), Property.OnBlinding.FOCUS),
                mParametros, "Servidor_user", BindingMode.TWO_WAY);

        UiBinder.bind(new EditTextTextPropertyString(
                        (EditText) getView().findViewById(R.id.sfc_txtServidor_password), Property.OnBlinding.FOCUS),
                mParametros, "Servidor_password", BindingMode.TWO_WAY);

        UiBinder.bind(new EditTextTextPropertyInteger(
                        (EditText) getView().findViewById(R.id.sfc_txtServidor_idcliente), Property.OnBlinding.FOCUS),
                mParametros, "Servidor_Id_Cliente", BindingMode.TWO_WAY);

        //Senha para sincronização de usuários na autenticação local
        UiBinder.bind(new EditTextTextPropertyString(
                        (EditText) getView().findViewById(R.id.ct_txtConfiguracoes_autenticacaolocal_senha)),
                mParametros, "AutenticacaoLocalSenha", BindingMode.TWO_WAY);

        //login para sincronização de usuários na autenticação local
        UiBinder.bind(new EditTextTextPropertyString(
                        (EditText) getView().findViewById(R.id.ct_txtConfiguracoes_autenticacaolocal_usuario)),
                mParametros, "AutenticacaoLocalUsuario", BindingMode.TWO_WAY);

        UiBinder.bind(new SwitchCheckedPropertyBoolean(
                        (Switch) getView().findViewById(R.id.rddChkUtilizaAutenticacaoLocal)),
                mParametros, "UtilizaAutenticacaoLocal", BindingMode.TWO_WAY);

        // The adapter lists ServidorPreferencial.values() in declaration order, so spinner
        // position n is the nth constant. The adapter is attached before the position binding
        // below so that the position has items to point at.
        ArrayAdapter<ReplicadorConfig.ServidorPreferencial> vAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, ReplicadorConfig.ServidorPreferencial.values());
        vAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) getView().findViewById(R.id.fb_spTipo)).setAdapter(vAdapter);

        // Binds the spinner position to the integer form of the preferred server, so that integer
        // and the enum's declaration order have to agree.
        UiBinder.bind(new SpinnerPositionPropertyInteger
                        ((Spinner) getView().findViewById(R.id.fb_spTipo)),
                mParametros, "Servidor_PreferencialInteger", BindingMode.TWO_WAY);


        //habilitando e desabilitando conforme click no switch
        FuncoesUteis.setOnClickSwitch(((ViewGroup) getView().findViewById(R.id.ct_lyConfiguracoes_servidores)));
    }

    /**
     * Shows [TESTE] when development mode is on and empty text otherwise. It is called on creation
     * and again from the tenth quick tap onward.
     */
    private void updateTextViewDesenvolvimento( TextView vView ) {
        vView.setText( FuncoesUteis.isVersaoDesenvolvimento() ? "[TESTE]" : "" );
    }

}
