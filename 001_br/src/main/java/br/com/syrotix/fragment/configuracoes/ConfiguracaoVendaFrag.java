/*
 * Shows and edits the sales settings held by a Parametros object that the host activity supplies
 * through the nested Listener interface. When the activity is created, the fragment registers
 * itself with Parametros, loads the server settings for the device's configured mobile
 * configuration id, sets which controls are enabled, and then binds each spinner and switch
 * two-way to a named Parametros property. The controls are editable only while
 * getUsaConfigServidor is false. An exception anywhere in that setup is caught and shown as an
 * error message, and the steps after the failing one do not run.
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
import solvorio.ui.SpinnerObjectPropertyInteger;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.SwitchCheckedPropertyBoolean;
import solvorio.ui.UiBinder;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos.CalculoEstoqueVendaTipo;
import melbeTec.model.geral.ParametrosTipos.DescontoTipo;
import melbeTec.model.geral.ParametrosTipos.ModeloItensDigitacaoTipo;
import melbeTec.model.geral.ParametrosTipos.OrigemDadosTipo;
import melbeTec.model.geral.ParametrosTipos.PermiteMeiaCaixaTipo;
import melbeTec.model.geral.ParametrosTipos.PrecoCustoVendaTipo;
import melbeTec.model.geral.ParametrosTipos.ProdutoCodigoTipo;
import melbeTec.model.geral.ParametrosTipos.VendaDescontoTipo;
import melbeTec.model.pedido.PedidoItemTravaValorQtde.TravaQuantidadeMaximaVendaTipo;
import melbeTec.model.pedido.PedidoItemTravaValorQtde.TravaQuantidadeMinimaVendaTipo;
import melbeTec.model.pedido.PedidoItemTravaValorQtde.TravaValorMinimoVendaTipo;

/**
 * Implements several callback interfaces so it can register itself with Parametros and with the
 * device instance; OnResult, onClick and onChange have empty bodies here, so those callbacks do
 * nothing on this screen.
 */
public class ConfiguracaoVendaFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, Parametros.IOnChangeUsaConfiguracaoServidorListener, BaseCadastro.FieldOnChangeListener {

    /**
     * The host activity must implement this, because onActivityCreated casts getActivity() to it
     * to get the Parametros the bindings work on.
     */
    public interface Listener {
        Parametros onGetParametros();
    }

    /**
     * Obtained from the activity in onActivityCreated and used by every later step; it stays null
     * if the Listener check fails, which is why onDestroy tests it.
     */
    private Parametros mParametros;
    /**
     * View id read from the launching intent's "Component" extra; 0 means no control is asked to
     * take focus.
     */
    private int mComponent;
    private Integer mCfgServidorIdOriginal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_configuracao_venda, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Checked before the cast below, so a host without Listener ends in the catch block's
            // error message instead of a ClassCastException.
            if (!(getActivity() instanceof ConfiguracaoVendaFrag.Listener))
                throw new Exception("Interface ConfiguracaoVendaFrag.Listener não implementada.");

            mParametros = ((ConfiguracaoVendaFrag.Listener) getActivity()).onGetParametros();
            mCfgServidorIdOriginal = mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger();
            // Both registrations happen before any binding, so changes made later through the
            // bound controls can reach this fragment.
            mParametros.setOnChangeConfiguracaoServidorListener(this);
            mParametros.getInstanceDispositivo().addFieldOnChangeListener(this);

            // Loads the server instance for the device's configured mobile configuration id; this
            // comes before iniciaComponentes because HabilitaCampos there reads
            // getUsaConfigServidor.
            mParametros.getInstanceServidor().LoadDB(mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger());

            // Order matters: the controls get their enabled state and the requested focus first,
            // and only then are they filled and bound by dataBinding.
            iniciaComponentes();
            dataBinding();

        } catch(Exception e) {
            // Any failure above, including a missing Listener or a bad focus id, is reported here,
            // and the remaining setup steps are skipped.
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public void OnResult(Object reference, Integer id) {

    }

    @Override
    public void onClick(View view) {

    }

    private void iniciaComponentes() {
        // Fields are disabled while the server configuration is in use, e.g. getUsaConfigServidor
        // true gives HabilitaCampos(false).
        HabilitaCampos(!mParametros.getUsaConfigServidor());

        // A caller can open this screen pointing at one setting by putting its view id in the
        // "Component" extra; the default 0 skips the focus step.
        mComponent = getActivity().getIntent().getIntExtra("Component", 0);

        // If the id is not in this layout, findViewById returns null and requestFocus throws;
        // onActivityCreated then catches it and dataBinding is never reached.
        if (mComponent != 0)
            getView().findViewById(mComponent).requestFocus();
    }

    private  void dataBinding() {
        // Clears the trackers on the device instance's UsaConfigServidor trackable before any new
        // binding is made below.
        mParametros.getInstanceDispositivo().getUsaConfigServidorTrackable().clearTrackers();

        Spinner spinnerModeloDigitacao = (Spinner) getView().findViewById(R.id.Spinner_ModeloDigitacao);
        // Every adapter in this method is built from an enum's values() in declaration order, so
        // spinner position n is the constant with ordinal n; e.g. picking the third entry gives
        // position 2.
        final ArrayAdapter<ModeloItensDigitacaoTipo> adapterModeloItensDigitacao = new ArrayAdapter<ModeloItensDigitacaoTipo>(getActivity(), android.R.layout.simple_spinner_item, ModeloItensDigitacaoTipo.values());
        adapterModeloItensDigitacao.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinnerModeloDigitacao.setAdapter(adapterModeloItensDigitacao);
        // Position-based binding: the integer property is tied to the selected position, so
        // reordering or inserting enum constants changes which setting a stored integer selects.
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerModeloDigitacao), mParametros, "VendaModeloDigitacaoInteger", BindingMode.TWO_WAY);

        Spinner spinnerOrigemDados = (Spinner) getView().findViewById(R.id.Spinner_OrigemDados);
        final ArrayAdapter<OrigemDadosTipo> adapterOrigemDados = new ArrayAdapter<OrigemDadosTipo>(getActivity(), android.R.layout.simple_spinner_item, OrigemDadosTipo.values());
        adapterOrigemDados.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOrigemDados.setAdapter(adapterOrigemDados);
        UiBinder.bind(new SpinnerPositionPropertyInteger((Spinner) getView().findViewById(R.id.Spinner_OrigemDados)), mParametros, "OrigemDadosInteger", BindingMode.TWO_WAY);

        Spinner spinnerProdCod = (Spinner) getView().findViewById(R.id.Spinner_ProdCod);
        final ArrayAdapter<ProdutoCodigoTipo> adapterProdCod = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, ProdutoCodigoTipo.values());
        adapterProdCod.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProdCod.setAdapter(adapterProdCod);

        // The property name is a string, so it must match a Parametros property exactly; the
        // compiler does not check it.
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerProdCod), mParametros, "ProdutoCodigoTiposInteger", BindingMode.TWO_WAY);

        // Each switch's checked state is bound two-way to a boolean property named by the string.
        UiBinder.bind(new SwitchCheckedPropertyBoolean(((Switch) getView().findViewById(R.id.Switch_DigitaQtd))), mParametros, "VendaQuantidadeDigita", BindingMode.TWO_WAY);
        UiBinder.bind(new SwitchCheckedPropertyBoolean(((Switch) getView().findViewById(R.id.Switch_DigitaValor))), mParametros, "VendaValorDigita", BindingMode.TWO_WAY);
        UiBinder.bind(new SwitchCheckedPropertyBoolean(((Switch) getView().findViewById(R.id.Switch_AvisaItemRepetidoVenda))), mParametros, "AvisaItemRepetidoVenda", BindingMode.TWO_WAY);
        UiBinder.bind(new SwitchCheckedPropertyBoolean(((Switch) getView().findViewById(R.id.Switch_ImprimeDocAuxiliar))), mParametros, "ImprimeDocAuxiliar", BindingMode.TWO_WAY);


        Spinner spinnerTravaValorMinimoVenda = (Spinner) getView().findViewById(R.id.Spinner_VendaTipoTravaValorMinimo);
        final ArrayAdapter<TravaValorMinimoVendaTipo> adapterTravaValorMinimoVenda = new ArrayAdapter<TravaValorMinimoVendaTipo>(getActivity(), android.R.layout.simple_spinner_item, TravaValorMinimoVendaTipo.values());
        adapterTravaValorMinimoVenda.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinnerTravaValorMinimoVenda.setAdapter(adapterTravaValorMinimoVenda);
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerTravaValorMinimoVenda), mParametros, "TravaValorMinimoVendaInteger", BindingMode.TWO_WAY);

        Spinner spinnerTravaQtdMinimoVenda = (Spinner) getView().findViewById(R.id.Spinner_VendaTipoTravaQtdMinima);
        final ArrayAdapter<TravaQuantidadeMinimaVendaTipo> adapterTravaQtdMinimoVenda = new ArrayAdapter<TravaQuantidadeMinimaVendaTipo>(getActivity(), android.R.layout.simple_spinner_item, TravaQuantidadeMinimaVendaTipo.values());
        adapterTravaQtdMinimoVenda.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinnerTravaQtdMinimoVenda.setAdapter(adapterTravaQtdMinimoVenda);
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerTravaQtdMinimoVenda), mParametros, "TravaQtdMinimaVendaInteger", BindingMode.TWO_WAY);

        Spinner spinnerTravaQtdMaximaVenda = (Spinner) getView().findViewById(R.id.Spinner_VendaTipoTravaQtdMaxima);
        final ArrayAdapter<TravaQuantidadeMaximaVendaTipo> adapterTravaQtdMaximoVenda = new ArrayAdapter<TravaQuantidadeMaximaVendaTipo>(getActivity(), android.R.layout.simple_spinner_item, TravaQuantidadeMaximaVendaTipo.values());
        adapterTravaQtdMaximoVenda.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinnerTravaQtdMaximaVenda.setAdapter(adapterTravaQtdMaximoVenda);
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerTravaQtdMaximaVenda), mParametros, "TravaQtdMaximaVendaInteger", BindingMode.TWO_WAY);


        Spinner spinnerMeiaCaixa = (Spinner) getView().findViewById(R.id.Spinner_PermiteMeiaCaixa);
        final ArrayAdapter<PermiteMeiaCaixaTipo> adapterMeiaCaixa = new ArrayAdapter<PermiteMeiaCaixaTipo>(getActivity(), android.R.layout.simple_spinner_item, PermiteMeiaCaixaTipo.values());
        adapterMeiaCaixa.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinnerMeiaCaixa.setAdapter(adapterMeiaCaixa);
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerMeiaCaixa), mParametros, "PermiteMeiaCaixaInteger", BindingMode.TWO_WAY);


        Spinner spinnerCalculoEstoque = (Spinner) getView().findViewById(R.id.Spinner_CalculoEstoque);
        final ArrayAdapter<CalculoEstoqueVendaTipo> adapterCalculoEstoque = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, CalculoEstoqueVendaTipo.values());
        adapterCalculoEstoque.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCalculoEstoque.setAdapter(adapterCalculoEstoque);
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerCalculoEstoque), mParametros, "CalculoEstoqueVendaInteger", BindingMode.TWO_WAY);

        Spinner spinnerTipoDescontoVenda = (Spinner) getView().findViewById(R.id.Spinner_TipoVendaDesconto);
        final ArrayAdapter<VendaDescontoTipo> adapterTipoDescontoVenda = new ArrayAdapter<VendaDescontoTipo>(getActivity(), android.R.layout.simple_spinner_item, VendaDescontoTipo.values());
        adapterTipoDescontoVenda.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTipoDescontoVenda.setAdapter(adapterTipoDescontoVenda);
        // Unlike the other spinners here, this one binds with SpinnerObjectPropertyInteger, which
        // goes through the selected VendaDescontoTipo item rather than its position.
        UiBinder.bind(new SpinnerObjectPropertyInteger(spinnerTipoDescontoVenda), mParametros, "TipoVendaDescontoInteger", BindingMode.TWO_WAY);

        Spinner spinnerDesconto = (Spinner) getView().findViewById(R.id.Spinner_Desconto);
        final ArrayAdapter<DescontoTipo> adapterDesconto = new ArrayAdapter<DescontoTipo>(getActivity(), android.R.layout.simple_spinner_item, DescontoTipo.values());
        adapterDesconto.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDesconto.setAdapter(adapterDesconto);

        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerDesconto), mParametros, "DescontoInteger", BindingMode.TWO_WAY);

        Spinner spinnerPrecoCusto = (Spinner) getView().findViewById(R.id.Spinner_PrecoCusto);
        final ArrayAdapter<PrecoCustoVendaTipo> adapterPrecoCusto = new ArrayAdapter<PrecoCustoVendaTipo>(getActivity(), android.R.layout.simple_spinner_item, PrecoCustoVendaTipo.values());
        adapterPrecoCusto.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinnerPrecoCusto.setAdapter(adapterPrecoCusto);
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerPrecoCusto), mParametros, "PrecoCustoVendaInteger", BindingMode.TWO_WAY);

        // CONTROLA PARAMETRO VENDA
        Spinner spinnerControlaProcesso = (Spinner) getView().findViewById(R.id.Spinner_ControlaProcessoVenda);
        final ArrayAdapter<Tipos.ControlaProcessoVenda> adapterControlaProcesso = new ArrayAdapter<Tipos.ControlaProcessoVenda>(getActivity(), android.R.layout.simple_spinner_item, Tipos.ControlaProcessoVenda.values());
        adapterControlaProcesso.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinnerControlaProcesso.setAdapter(adapterControlaProcesso);
        // Same pattern as above, using the Tipos.ControlaProcessoVenda enum and the custom
        // drop-down row layout.
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerControlaProcesso), mParametros, "ControlaProcessoVendaInteger", BindingMode.TWO_WAY);




        //LANÇA ITENS KIT
        Spinner spinnerLancaItensKit = (Spinner) getView().findViewById(R.id.SpinLancarItensKit);
        final ArrayAdapter<Tipos.LancaItensKit> adapterLancaItensKit = new ArrayAdapter<Tipos.LancaItensKit>(getActivity(), android.R.layout.simple_spinner_item, Tipos.LancaItensKit.values());
        adapterLancaItensKit.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        spinnerLancaItensKit.setAdapter(adapterLancaItensKit);
        // Last binding; any control added to this method should also be added to HabilitaCampos so
        // it follows the server-configuration lock.
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinnerLancaItensKit), mParametros, "LancaItensKitInteger", BindingMode.TWO_WAY);

    }

    /**
     * Enables or disables every control that dataBinding binds, as one set; it is public so it can
     * be called from outside this fragment's own setup.
     */
    public void HabilitaCampos(boolean bHabilita) {

        // Returns early when there is no view, such as before onCreateView or after the view is
        // destroyed, because each line below dereferences getView().
        if(getView() == null)
            return;

        getView().findViewById(R.id.Spinner_ModeloDigitacao).setEnabled(bHabilita);
        getView().findViewById(R.id.Spinner_OrigemDados).setEnabled(bHabilita);
        getView().findViewById(R.id.Spinner_ProdCod).setEnabled(bHabilita);

        getView().findViewById(R.id.Switch_DigitaQtd).setEnabled(bHabilita);
        getView().findViewById(R.id.Switch_DigitaValor).setEnabled(bHabilita);

        getView().findViewById(R.id.Spinner_VendaTipoTravaValorMinimo).setEnabled(bHabilita);
        getView().findViewById(R.id.Spinner_VendaTipoTravaQtdMinima).setEnabled(bHabilita);
        getView().findViewById(R.id.Spinner_VendaTipoTravaQtdMaxima).setEnabled(bHabilita);
        getView().findViewById(R.id.Spinner_PermiteMeiaCaixa).setEnabled(bHabilita);
        getView().findViewById(R.id.Spinner_Desconto).setEnabled(bHabilita);
        getView().findViewById(R.id.Spinner_TipoVendaDesconto).setEnabled(bHabilita);
        getView().findViewById(R.id.Spinner_CalculoEstoque).setEnabled(bHabilita);
        getView().findViewById(R.id.Spinner_PrecoCusto).setEnabled(bHabilita);
        getView().findViewById(R.id.Switch_AvisaItemRepetidoVenda).setEnabled(bHabilita);
        getView().findViewById(R.id.Switch_ImprimeDocAuxiliar).setEnabled(bHabilita);
        getView().findViewById(R.id.Spinner_ControlaProcessoVenda).setEnabled(bHabilita);
        getView().findViewById(R.id.SpinLancarItensKit).setEnabled(bHabilita);
    }

    @Override
    public void onChange(String propName, Object value) {

    }

    @Override
    public void onDestroy() {
        // mParametros is null when onActivityCreated failed before assigning it; otherwise the
        // field listener added there is removed here.
        if(mParametros != null)
            mParametros.getInstanceDispositivo().removeFieldOnChangeListener(this);
        super.onDestroy();
    }
}
