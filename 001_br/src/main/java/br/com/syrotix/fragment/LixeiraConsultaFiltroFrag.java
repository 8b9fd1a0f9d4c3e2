/*
 * Shows the filter fields for a Lixeira query and keeps them in sync with a LixeiraConsulta object
 * through UiBinder. The host must call inicializar with the query object and a callback before the
 * fragment's activity is created, since onActivityCreated wires the views and bindings against
 * that object and then fires the callback once. Taps on the company and client names open lookup
 * dialogs whose choices come back through OnResult. Taps on the dates open date pickers that write
 * DataIni or DataFim, and the consult button fires the callback again.
 */
package br.com.syrotix.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.EditTextTextPropertyInteger;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lixeira.controle.LixeiraConsulta;
import br.com.syrotix.lixeira.controle.LixeiraControle;

import futura.android.consulta.dinamica.br.DataConsultaView;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.view.ConsultaView;

import java.util.Date;

public class LixeiraConsultaFiltroFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * Filter state shared with the caller. Every binding and click handler reads or writes it, so
     * it must be set by inicializar before onActivityCreated runs.
     */
    private LixeiraConsulta Consulta = null;

    private OnConsultaLixeiraFiltroFrag OnConsulta = null;

    public interface OnConsultaLixeiraFiltroFrag{
        void onConsulta();
    }

    public LixeiraConsultaFiltroFrag() {
        super();
    }

    public void inicializar(LixeiraConsulta pConsulta,OnConsultaLixeiraFiltroFrag pOnConsulta){
        this.Consulta    = pConsulta;
        this.OnConsulta  = pOnConsulta;
        try {
            //Preenche as informações padrão válidas para consulta
            Consulta.setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());
            Consulta.setStatusEnvio(LixeiraControle.StatusEnvioFiltro.TODOS);
        }catch (Exception e){
            Log.e("[LixeiraConsultaFrag]","[IniciaComponents]",e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.lixeira_filtro_consulta,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here. The spinner adapter is set in IniciaComponents before DataBinding
        // binds the spinner position, so the binding has items to select. Consultar then runs the
        // first query with the defaults.
        super.onActivityCreated(savedInstanceState);
        IniciaComponents();
        DataBinding();
        Consultar();
    }

    private void IniciaComponents(){
        try {
            //Seta eventos
            getView().findViewById(R.id.tv_nm_cliente).setOnClickListener(this);
            getView().findViewById(R.id.tv_nm_empresa).setOnClickListener(this);
            getView().findViewById(R.id.tv_data_inicial).setOnClickListener(this);
            getView().findViewById(R.id.tv_data_final).setOnClickListener(this);
            getView().findViewById(R.id.btn_consultar).setOnClickListener(this);

            //Preenche os Spinners
            ArrayAdapter<LixeiraControle.StatusEnvioFiltro> adapter = new ArrayAdapter<LixeiraControle.StatusEnvioFiltro>(getView().getContext(),android.R.layout.simple_spinner_item,LixeiraControle.StatusEnvioFiltro.values());
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((Spinner)getView().findViewById(R.id.spi_status)).setAdapter(adapter);
        } catch (Exception e) {
            Log.e("[LixeiraCnsFiltroFrag]","[IniciaComponents]",e);
        }
    }

    public void DataBinding() {
        // The code fields are two-way and commit on focus changes (OnBlinding.FOCUS). The name
        // labels are one-way and only display the Fantasia names the query resolves, and the date
        // labels are formatted with the shared date formatter.
        UiBinder.bind(new EditTextTextPropertyInteger((EditText) getView().findViewById(R.id.txt_empresa), Property.OnBlinding.FOCUS), Consulta,"EmpresaInteger", BindingMode.TWO_WAY);
        UiBinder.bind(this,R.id.tv_nm_empresa, "Text",Consulta,"EmpresaFantasia", BindingMode.ONE_WAY);
        UiBinder.bind(new EditTextTextPropertyInteger((EditText) getView().findViewById(R.id.txt_cliente), Property.OnBlinding.FOCUS), Consulta,"CadastroInteger", BindingMode.TWO_WAY);
        UiBinder.bind(this,R.id.tv_nm_cliente, "Text",Consulta,"CadastroFantasia", BindingMode.ONE_WAY);
        UiBinder.bind(this,R.id.tv_data_inicial, "Text",Consulta,"DataIni",BindingMode.ONE_WAY,new ToStringConverter(Formatadores.getInstance().formatadorData()));
        UiBinder.bind(this,R.id.tv_data_final, "Text",Consulta,"DataFim",BindingMode.ONE_WAY,new ToStringConverter(Formatadores.getInstance().formatadorData()));
        UiBinder.bind(new SpinnerPositionPropertyInteger((Spinner) getView().findViewById(R.id.spi_status)), Consulta,"StatusEnvioInteger",BindingMode.TWO_WAY);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.tv_nm_empresa:
                ConsultaView.ConsultaEmpresa(view,getActivity(),this);
                break;
            case R.id.tv_nm_cliente:
                ConsultaView.ConsultaCliente(view,getActivity(),this);
                break;
            case R.id.tv_data_inicial:
                // With no start date chosen yet, the picker opens on the current day. getYear()
                // counts from 1900, so 1900 is added to get the calendar year, while the
                // zero-based getMonth() is passed unchanged.
                Date Data = Consulta.getDataIni();
                if (Data == null){
                    Data = new Date(System.currentTimeMillis());
                }
                new DataConsultaView().Show(
                        getActivity(),
                        Data.getYear() + 1900,
                        Data.getMonth(),
                        Data.getDate(),
                        new DataConsultaView.onResultDate(){
                            @Override
                            public void OnSetDate(Date pData) {
                                Consulta.setDataIni(pData);
                            }
                        });
                break;
            case R.id.tv_data_final:
                // Reuses the Data variable declared in the previous case, because all cases share
                // the switch's scope.
                Data = Consulta.getDataFim();
                if (Data == null){
                    Data = new Date(System.currentTimeMillis());
                }
                new DataConsultaView().Show(
                        getActivity(),
                        Data.getYear() + 1900,
                        Data.getMonth(),
                        Data.getDate(),
                        new DataConsultaView.onResultDate(){
                            @Override
                            public void OnSetDate(Date pData) {
                                Consulta.setDataFim(pData);
                            }
                        });
                break;
            case R.id.btn_consultar:
                Consultar();
                break;
        }
    }

    public void Consultar(){
        // Clearing focus first makes the fields bound with OnBlinding.FOCUS push what was typed
        // into Consulta before onConsulta reads it.
        if (getActivity().getCurrentFocus() != null) {
            getActivity().getCurrentFocus().clearFocus();
        }
        if (OnConsulta!=null){
            OnConsulta.onConsulta();
        }
    }

    @Override
    public void OnResult(Object valor, Integer viewID) {
        try {
            switch (viewID){
                case R.id.tv_nm_empresa:
                    Consulta.setEmpresaInteger((Integer) valor);
                    getView().findViewById(R.id.txt_empresa).requestFocus();
                    break;
                case R.id.tv_nm_cliente:
                    Consulta.setCadastroInteger((Integer) valor);
                    getView().findViewById(R.id.txt_cliente).requestFocus();
                    break;
            }
        }catch (Exception e){
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }
}
