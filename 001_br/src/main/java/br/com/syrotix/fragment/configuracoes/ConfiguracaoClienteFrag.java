/*
 * Edits the client options in the shared Parametros: the CpfCnpjNulo switch and the
 * AprovacaoClientes spinner. It follows the same setup order as the other settings screens. First
 * it gets the Parametros from the host, then registers listeners and loads the server instance for
 * the device's configuration id. After that it enables the controls and binds them two-way. Setup
 * errors are shown as a message, and the field listener is removed on destroy.
 */
package br.com.syrotix.fragment.configuracoes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.SwitchCheckedPropertyBoolean;
import solvorio.ui.UiBinder;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

public class ConfiguracaoClienteFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, Parametros.IOnChangeUsaConfiguracaoServidorListener, BaseCadastro.FieldOnChangeListener {

    public interface Listener {
        Parametros onGetParametros();
    }

    private Parametros mParametros;
    private int mComponent;
    private Integer mCfgServidorIdOriginal;

    public ConfiguracaoClienteFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_configuracao_cliente, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {

            if (!(getActivity() instanceof Listener)) {
                // The catch below turns this into an on-screen error and skips all binding.
                throw new Exception("Interface ConfiguracaoClienteFrag.Listener não implementada.");
            } else {
                mParametros = ((Listener) getActivity()).onGetParametros();
                mCfgServidorIdOriginal = mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger();

                mParametros.setOnChangeConfiguracaoServidorListener(this);
                mParametros.getInstanceDispositivo().addFieldOnChangeListener(this);
                // Runs before iniciaComponentes so the server settings are loaded when the enable
                // state is chosen.
                mParametros.getInstanceServidor().LoadDB(mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger());
            }

            iniciaComponentes();

            dataBinding();

        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    private void iniciaComponentes() {
        // Controls are editable only when the server configuration is not in use.
        HabilitaCampos(!mParametros.getUsaConfigServidor());

        // A non-zero "Component" view id, sent by the search screen, gets focus when this screen
        // opens.
        mComponent = getActivity().getIntent().getIntExtra("Component", 0);

        if (mComponent != 0) {
            getView().findViewById(mComponent).requestFocus();
        }
    }

    private void dataBinding() {

        mParametros.getInstanceDispositivo().getUsaConfigServidorTrackable().clearTrackers();

        UiBinder.bind(new SwitchCheckedPropertyBoolean((Switch) getView().findViewById(R.id.CpfCnpjNulo)), mParametros, "CpfCnpjNulo", BindingMode.TWO_WAY);

        Spinner swAprovacaoClientes = (Spinner) getView().findViewById(R.id.AprovacaoClientes);
        // Spinner positions follow the AprovacaoClientesTipo.values() order, and that position is
        // what the binding below stores as the integer.
        ArrayAdapter<ParametrosTipos.AprovacaoClientesTipo> adapterTipoBaixa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, ParametrosTipos.AprovacaoClientesTipo.values());
        adapterTipoBaixa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        swAprovacaoClientes.setAdapter(adapterTipoBaixa);
        UiBinder.bind(new SpinnerPositionPropertyInteger((Spinner) getView().findViewById(R.id.AprovacaoClientes)), mParametros, "AprovacaoClientesInteger", BindingMode.TWO_WAY);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void OnResult(Object data, Integer ID) {

    }

    @Override
    public void onChange(String cpProperty, Object value) {
    }

    /**
     * Both controls simply follow val. It returns early when the view no longer exists.
     */
    public void HabilitaCampos(boolean val) {
        if (getView() == null) {
            return;
        }

        getView().findViewById(R.id.CpfCnpjNulo).setEnabled(val);
        getView().findViewById(R.id.AprovacaoClientes).setEnabled(val);
    }

    @Override
    public void onDestroy() {
        // Guarded because mParametros is set only when the host implements Listener.
        if (mParametros != null) {
            mParametros.getInstanceDispositivo().removeFieldOnChangeListener(this);
        }
        super.onDestroy();
    }

}
