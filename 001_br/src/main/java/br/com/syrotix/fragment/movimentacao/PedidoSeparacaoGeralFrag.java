/*
 * Shows the general data of one order separation as a read-only form. In onActivityCreated the
 * separation is taken from the host activity, which must implement PedidoSeparacaoListener.
 * dataBinding then sets the separation's state to LOADING and ties each view to one of its
 * properties through UiBinder, with every binding ONE_WAY so values flow only from the model to
 * the screen. Finally setEnabled disables every view under the fragment root.
 */
package br.com.syrotix.fragment.movimentacao;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoSeparacaoListener;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.model.pedido.PedidoSeparacao;

import java.text.DateFormat;

public class PedidoSeparacaoGeralFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * The object returned by the activity's getPedidoSeparacao, bound by reference and never
     * copied here.
     */
    private PedidoSeparacao mSeparacao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the fragment framework attaches the returned view.
        return inflater.inflate(R.layout.fragment_pedidos_separacao_geral, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The order matters: mSeparacao must be set before dataBinding reads it, and views are
            // disabled last, after the bindings exist.
            if (getActivity() instanceof PedidoSeparacaoListener) {
                //Obtém a separação da activity
                mSeparacao = ((PedidoSeparacaoListener) getActivity()).getPedidoSeparacao();

                //Inicia os compenentes
                iniciaComponentes();

                //Associar os campos
                dataBinding();

                //Estado da tela
                setEnabled(false);
            } else {
                // Thrown only to reach the catch, which logs the error and shows its message;
                // nothing is bound, and the views stay as inflated.
                throw new Exception("Interface PedidoSeparacaoListener não implementada!");
            }
        }catch (Exception er){
            Log.e(this.getClass().getSimpleName().toString(), "onActivityCreated", er);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(er), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Disables all views under the fragment root through SetEnableAllItens. The getView null check
     * makes a call before the view exists, or after it is gone, do nothing.
     */
    public void setEnabled(boolean isEnabled){
        if(getView() != null) {
            FuncoesUteis.SetEnableAllItens(getView(), false);
        }
    }

    private void dataBinding(){
        // The separation is put in the LOADING state before any binding is registered.
        mSeparacao.setState(BaseCadastro.BaseCadastroState.LOADING);

        DateFormat formatadorData = DateFormat.getDateInstance(DateFormat.SHORT, FuncoesUteis.getLocale());

        // These bindings find the view by id in the activity's view tree, so each id must be
        // present in this fragment's layout while the fragment is attached. ToStringConverter
        // turns the integer into text.
        UiBinder.bind(
                getActivity(),
                R.id.pedido_id,
                "Text",
                mSeparacao,
                "PedidoInteger",
                BindingMode.ONE_WAY,
                new ToStringConverter());

        UiBinder.bind(
                getActivity(),
                R.id.pedido_status,
                "Text",
                mSeparacao,
                "Status",
                BindingMode.ONE_WAY,
                new ToStringConverter());
        // Status and PedidoStatus go to two separate text views, each converted with toString.
        UiBinder.bind(
                getActivity(),
                R.id.pedido_status_detalhe,
                "Text",
                mSeparacao,
                "PedidoStatus",
                BindingMode.ONE_WAY,
                new ToStringConverter());
        UiBinder.bind(
                getActivity(),
                R.id.pedido_nro_pedido,
                "Text",
                mSeparacao,
                "PedidoNroPedido",
                BindingMode.ONE_WAY,
                new ToStringConverter());

        //Empresa
        UiBinder.bind(
                new AutofitTextViewTextPropertyInteger((Getlookup) this.getView().findViewById(R.id.lkp_empresa),
                        Property.OnBlinding.FOCUS),
                mSeparacao,
                "PedidoEmpresaInteger",
                BindingMode.ONE_WAY);

        // A second binding on the same lookup puts PedidoEmpresa into the lookup's text, while the
        // previous one carries the numeric PedidoEmpresaInteger.
        UiBinder.bind(
                getActivity(),
                R.id.lkp_empresa,
                "AutoFitTextViewText",
                mSeparacao,
                "PedidoEmpresa",
                BindingMode.ONE_WAY);

        //Cliente
        UiBinder.bind(
                new AutofitTextViewTextPropertyInteger((Getlookup) this.getView().findViewById(R.id.lkp_pedido_cliente),
                        Property.OnBlinding.FOCUS),
                mSeparacao,
                "PedidoClienteInteger",
                BindingMode.ONE_WAY);

        // Same pairing as for the company: PedidoClienteInteger holds the id, and PedidoCliente
        // fills the lookup's text.
        UiBinder.bind(
                getActivity(),
                R.id.lkp_pedido_cliente,
                "AutoFitTextViewText",
                mSeparacao,
                "PedidoCliente",
                BindingMode.ONE_WAY);

        //Separação
        UiBinder.bind(
                getActivity(),
                R.id.edittext_nro_separacao,
                "Text",
                mSeparacao,
                "NroSeparacao",
                BindingMode.ONE_WAY,
                new ToStringConverter());

        // The start date and time are formatted with the shared date-time formatter from
        // Formatadores rather than the plain toString of the value.
        UiBinder.bind(
                getActivity(),
                R.id.edittext_inicio,
                "Text",
                mSeparacao,
                "DataHoraInicio",
                BindingMode.ONE_WAY,
                new ToStringConverter(Formatadores.getInstance().formatadorDataHora()));
    }

    private void iniciaComponentes(){
    }

    @Override
    public void OnResult(Object objetoRetono, Integer viewOrigem) {
    }
}
