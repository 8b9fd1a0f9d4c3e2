/*
 * Shows and edits the commercial details of one customer record (a Cadastro) that the host
 * activity supplies through ClientesCadastroListener. Once the activity exists, the fragment wires
 * the click handlers and spinner adapters, binds the lookups and spinners to the record's
 * properties through UiBinder, and fills a read-only text with the customer's sales groups from a
 * SQL query. It then applies the stored enabled flag. Clicking a lookup opens a ConsultaView
 * search with this fragment as the receiver, and OnResult writes the chosen code back into the
 * record. Two buttons start a new order or open an online query of this customer's sales from the
 * last six months.
 */
package br.com.syrotix.fragment.clientes;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.SpinnerValuePropertyInteger;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.consulta.online.view.ConsultaOnLineView;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ClientesCadastroListener;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.view.PedidoVendaView;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.dialog.SubMenuDialog;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.geral.PedidoWTF;
import melbeTec.model.geral.Cadastro;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.view.ConsultaView;

import java.util.Calendar;

public class ClientesCadastroOutrasInfoFrag extends Fragment implements android.view.View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult{

    /**
     * Record edited here, taken from the host activity; the bindings, the sales group query,
     * setEnabled and both intents all read it, so it must be set before any of them runs.
     */
    private Cadastro  cadastro;
    /**
     * Holds the cursor returned by the sales group query in DataBinding.
     */
    private Cursor cursor;
    /**
     * Last requested enabled state; keeping it lets a setEnabled call made before the view exists
     * be applied later by onActivityCreated.
     */
    private boolean enabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_clientes_cadastrooutrasinfo, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The host must implement ClientesCadastroListener; otherwise the exception is logged
            // and shown as an error, and nothing below runs, so no listeners or bindings are set.
            if (getActivity() instanceof ClientesCadastroListener) {
                cadastro = ((ClientesCadastroListener) getActivity()).onGetCadastro();
            } else throw new Exception("Interface ClientesCadastroListener não implementada!");

            // IniciaComponentes runs first so the spinners already hold their enum lists when
            // DataBinding binds their values; setEnabled comes last because it reads cadastro and
            // the finished view.
            IniciaComponentes();
            DataBinding();
            setEnabled(this.enabled);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName().toString(),
                    "onActivityCreated", e);
            MensagemView.show(this.getActivity(), FuncoesUteis
                            .getExceptionMessage(e),
                    MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * The record is in LOADING for the whole binding pass and is put back in BROWSING by the
     * finally block even when a bind or the query throws; exceptions are only printed, so one
     * failing bind leaves the fields after it unbound.
     */
    private void DataBinding() {


        cadastro.setState(BaseCadastro.BaseCadastroState.LOADING);
        try {
            // Each lookup gets two bindings: a TWO_WAY one between its integer code and the
            // Getlookup, through AutofitTextViewTextPropertyInteger, and a ONE_WAY one from a
            // descriptive property to its AutoFitTextViewText. For the seller these are
            // VendedorInteger and VendedorFantasia.
            UiBinder.bind(new AutofitTextViewTextPropertyInteger(
                            (Getlookup) getView().findViewById(R.id.txtCadastroOutrasInfo_Vendedor)), cadastro,
                    "VendedorInteger", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(), R.id.txtCadastroOutrasInfo_Vendedor,
                    "AutoFitTextViewText", cadastro, "VendedorFantasia",
                    BindingMode.ONE_WAY);

            UiBinder.bind(new AutofitTextViewTextPropertyInteger(
                            (Getlookup) getView().findViewById(R.id.txtCadastroOutrasInfo_Representante)), cadastro,
                    "RepresentanteInteger", BindingMode.TWO_WAY);
            UiBinder.bind(getActivity(),
                    R.id.txtCadastroOutrasInfo_Representante, "AutoFitTextViewText",
                    cadastro, "RepresentanteFantasia", BindingMode.ONE_WAY);

            UiBinder.bind(getActivity(),
                    R.id.txtCadastroOutrasInfo_TabelaPreco, "AutoFitTextViewText",
                    cadastro, "TabelaPrecoDescricao", BindingMode.ONE_WAY);
            UiBinder.bind(new AutofitTextViewTextPropertyInteger(
                            (Getlookup) getView().findViewById(R.id.txtCadastroOutrasInfo_TabelaPreco)),
                    cadastro, "TabelaPrecoInteger", BindingMode.TWO_WAY);

            UiBinder.bind(getActivity(),
                    R.id.txtCadastroOutrasInfo_FaturaPrazo,
                    "AutoFitTextViewText", cadastro, "FaturaPrazoDescricao",
                    BindingMode.ONE_WAY);
            UiBinder.bind(new AutofitTextViewTextPropertyInteger(
                            (Getlookup) getView().findViewById(R.id.txtCadastroOutrasInfo_FaturaPrazo)), cadastro,
                    "FaturaPrazoInteger", BindingMode.TWO_WAY);

            UiBinder.bind(getActivity(), R.id.txtCadastroOutrasInfo_Transportadora, "AutoFitTextViewText", cadastro, "TransportadoraFantasia", BindingMode.ONE_WAY);
            // Only this lookup passes Property.OnBlinding.FOCUS to its wrapper; the other lookups
            // use the single-argument constructor.
            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.txtCadastroOutrasInfo_Transportadora)
                            , Property.OnBlinding.FOCUS), cadastro, "TransportadoraInteger"
                    , BindingMode.TWO_WAY);

            UiBinder.bind(getActivity(), R.id.txtCadastroOutrasInfo_Regiao, "AutoFitTextViewText", cadastro, "RegiaoDescricao", BindingMode.ONE_WAY);
            UiBinder.bind(new AutofitTextViewTextPropertyInteger((Getlookup) getView().findViewById(R.id.txtCadastroOutrasInfo_Regiao)), cadastro, "RegiaoInteger", BindingMode.TWO_WAY);

            // Descrições dos grupos de venda do cliente, separadas por vírgula
            String SQL = "select "
                    + " group_concat(grup.descricao, ',')descricao"
                    + " from cadastro_grupo_venda grup"
                    + " inner join cadastro_grupo_venda_item grupi on (grupi.fk_cadastro_grupo_venda = grup._id)"
                    + " where grupi.fk_cadastro = ?"
                    + " and grupi.tipo = ? "
                    + "; ";

            // The parameters are the customer id and the ordinal of GrupoVendaTipo.CLIENTE, so
            // only group links of the client type count, and reordering that enum changes which
            // rows match. group_concat folds every matching group into one row, for example groups
            // A and B give "A,B".
            cursor = BaseDados.getInstance().select(SQL, new String[]{
                    String.valueOf(cadastro.getId()),
                    String.valueOf(ParametrosTipos.GrupoVendaTipo.CLIENTE.ordinal())});

            // The group text is written straight into the EditText and is not bound to the record;
            // setEnabled keeps this field disabled whatever flag it receives.
            if(cursor != null){
                ((EditText)this.getView().findViewById(R.id.txtCadastroOutrasInfo_GrupoVendaDescricao)).setText(
                        cursor.getString(cursor.getColumnIndex("descricao")));
            }


            // The charge type and freight spinners bind TWO_WAY to Tipo_cobrancaInteger and
            // Frete_por_contaInteger, using the adapters set in IniciaComponentes.
            UiBinder.bind(new SpinnerValuePropertyInteger(
                            (Spinner) getView().findViewById(R.id.spnCadastroOutrasInfo_TipoCobranca)), cadastro,
                    "Tipo_cobrancaInteger", BindingMode.TWO_WAY);
            UiBinder.bind(new SpinnerValuePropertyInteger(
                            (Spinner) getView().findViewById(R.id.spnCadastroOutrasInfo_TpFrete)), cadastro,
                    "Frete_por_contaInteger", BindingMode.TWO_WAY);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cadastro.setState(BaseCadastro.BaseCadastroState.BROWSING);
        }
    }

    /**
     * Returns without doing anything when the view is absent. Otherwise the six lookups and two
     * buttons all share this fragment's onClick, which tells them apart by view id.
     */
    private void IniciaComponentes(){

        if(this.getView() == null){
            return;
        }

        ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_Vendedor)).setOnClickListener(this);
        ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_Representante)).setOnClickListener(this);
        ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_Transportadora)).setOnClickListener(this);
        ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_Regiao)).setOnClickListener(this);
        ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_TabelaPreco)).setOnClickListener(this);
        ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_FaturaPrazo)).setOnClickListener(this);
        getView().findViewById(R.id.btnCadastroOutrasInfo_NovaVende).setOnClickListener(this);
        getView().findViewById(R.id.btnCadastroOutrasInfo_ConsultaVendas).setOnClickListener(this);

        // Each spinner lists every constant of its enum in declaration order and shows each
        // constant's toString text.
        ArrayAdapter<TiposComum.CobrancaTipoPreferencial> adpTipoCobranca =
                new ArrayAdapter<TiposComum.CobrancaTipoPreferencial>(getActivity(),
                        android.R.layout.simple_spinner_item,
                        TiposComum.CobrancaTipoPreferencial.values());
        adpTipoCobranca
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) getView().findViewById(R.id.spnCadastroOutrasInfo_TipoCobranca))
                .setAdapter(adpTipoCobranca);


        ArrayAdapter<TiposPedido.PedidoFretePorConta> adpTipoFretePorConta =
                new ArrayAdapter<TiposPedido.PedidoFretePorConta>(getActivity(),
                        android.R.layout.simple_spinner_item,
                        TiposPedido.PedidoFretePorConta.values());
        adpTipoFretePorConta
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) getView().findViewById(R.id.spnCadastroOutrasInfo_TpFrete))
                .setAdapter(adpTipoFretePorConta);
    }

    /**
     * The flag is stored first so it survives a call made before the view exists. The whole tree
     * is switched with FuncoesUteis, and then individual views are overridden: both sales buttons
     * need a saved record, the group text stays disabled, and with BloquearDadosPadrao set four
     * lookups and their inner EditTexts stay disabled even when enabled is true.
     */
    public void setEnabled(boolean enabled) {

        this.enabled = enabled;

        if(getView() == null){
            return;
        }

        FuncoesUteis.SetEnableAllItens(getView(), enabled);

        // A record whose id is 0 or less has not been saved, so a new customer with id 0 gets both
        // buttons disabled even in edit mode.
        getView().findViewById(R.id.btnCadastroOutrasInfo_ConsultaVendas)
                .setEnabled(cadastro.getId() > 0);
        getView().findViewById(R.id.btnCadastroOutrasInfo_NovaVende)
                .setEnabled((cadastro.getId() > 0));
        ((EditText) getView().findViewById(R.id.txtCadastroOutrasInfo_GrupoVendaDescricao)).setEnabled(false);
        if (melbeTec.model.geral.Parametros.getInstace().getBloquearDadosPadrao()) {
            ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_TabelaPreco)).setEnabled(false);
            ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_FaturaPrazo)).setEnabled(false);
            ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_Vendedor)).setEnabled(false);
            ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_Representante)).setEnabled(false);

            ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_TabelaPreco)).getEditText().setEnabled(false);
            ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_FaturaPrazo)).getEditText().setEnabled(false);
            ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_Vendedor)).getEditText().setEnabled(false);
            ((Getlookup)getView().findViewById(R.id.txtCadastroOutrasInfo_Representante)).getEditText().setEnabled(false);
        }
        // When disabling, focus is cleared from whatever view in the activity holds it.
        if (enabled == false && getActivity().getCurrentFocus() != null){
            getActivity().getCurrentFocus().clearFocus();
        }
        // With the defaults locked, the seller, representative, price table and payment term
        // lookups are disabled, so focus goes to the carrier lookup, which stays editable.
        if (melbeTec.model.geral.Parametros.getInstace().getBloquearDadosPadrao() && enabled){
            ((Getlookup) getView().findViewById(R.id.txtCadastroOutrasInfo_Transportadora)).requestFocus();
        }
    }

    /**
     * The seller and representative lookups open the same ConsultaVendedor search, told apart by
     * INTERNO and EXTERNO. Every search gets the clicked view and this fragment, and its answer
     * comes back through OnResult keyed by that view's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCadastroOutrasInfo_Vendedor:{
                ConsultaView.ConsultaVendedor(v, getActivity(), TiposCadastro.CadastroTipoVendedor.INTERNO, this);
                break;
            }
            case R.id.txtCadastroOutrasInfo_Representante:{
                ConsultaView.ConsultaVendedor(v, getActivity(), TiposCadastro.CadastroTipoVendedor.EXTERNO, this);
                break;
            }
            case R.id.txtCadastroOutrasInfo_TabelaPreco:{
                ConsultaView.TabelaPreco(v, getActivity(), this);
                break;
            }
            case R.id.txtCadastroOutrasInfo_FaturaPrazo:{
                ConsultaView.FaturaPrazo(v, getActivity(), this);
                break;
            }
            case R.id.txtCadastroOutrasInfo_Transportadora:{
                ConsultaView.ConsultaTransportadora(v, getActivity(), this);
                break;
            }
            case R.id.txtCadastroOutrasInfo_Regiao:{
                ConsultaView.ConsultaRegiao(v, getActivity(), this);
                break;
            }
            case R.id.btnCadastroOutrasInfo_NovaVende:{
                abrirNovaVenda();
                break;
            }
            case R.id.btnCadastroOutrasInfo_ConsultaVendas:{
                abrirUltimasVendas();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only one order can be in entry at a time: if PedidoWTF reports one, a toast is shown and
     * nothing opens. Otherwise PedidoVendaView starts with the customer id and the NOVO ordinal as
     * the operation.
     */
    private void abrirNovaVenda(){
        if(PedidoWTF.existePedidoEmDigitacao()){
            Toast.makeText(this.getActivity(), R.string.pedido_edicao_existente,
                    Toast.LENGTH_LONG).show();
        } else {
            Intent it = new Intent(this.getActivity(), PedidoVendaView.class);
            it.putExtra("nova_venda_cliente_id", cadastro.getId());
            it.putExtra("operacao", SubMenuDialog.SubMenuTipo.NOVO.ordinal());
            startActivity(it);
        }
    }

    private void abrirUltimasVendas(){
        Intent it = null;
        it = new Intent(this.getActivity(), ConsultaOnLineView.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try{
            Calendar dataAtual = Calendar.getInstance();
            // The cutoff is six months before now; Calendar.add clamps the day, so on the 31st it
            // lands on the last day of a shorter target month.
            dataAtual.add(Calendar.MONTH, -6);
            dataAtual.getTimeInMillis();
            dataAtual.getTime();
            // The extras carry the VENDAS query type, the calling activity's class name, the
            // customer id under consulta_tipo and the cutoff in milliseconds under consulta_data.
            it.putExtra("consulta_cliente", ConsultaOnLineView.ConsultaOnlineTipo.VENDAS);
            it.putExtra("consulta_activity", getActivity().getClass().getName());
            it.putExtra("consulta_tipo", cadastro.getId());
            it.putExtra("consulta_data", dataAtual.getTimeInMillis());
            startActivity(it);
        } catch (Exception e) {
            Log.e("CnsOnlineVendasView", "consultar", e);
            MensagemView.show(this.getActivity(), e.getMessage(),
                    MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Callback from the ConsultaView searches: id is the id of the lookup view that started the
     * search, and value is cast to Integer, so a value of any other type throws and is shown as an
     * error. After the record is updated, focus moves to that lookup's EditText.
     */
    public void OnResult(Object value, Integer id) {
        try {
            // id is unboxed for the switch, so a null id throws a NullPointerException that the
            // catch below reports; an id outside these six cases changes nothing in the record.
            switch (id) {
                case R.id.txtCadastroOutrasInfo_Vendedor:{
                    cadastro.setVendedorInteger((Integer) value);
                    break;
                }
                case R.id.txtCadastroOutrasInfo_Representante:{
                    cadastro.setRepresentanteInteger((Integer) value);
                    break;
                }
                case R.id.txtCadastroOutrasInfo_Regiao:{
                    cadastro.setRegiaoInteger((Integer) value);
                    break;
                }
                case R.id.txtCadastroOutrasInfo_TabelaPreco:{
                    cadastro.setTabelaPrecoInteger((Integer) value);
                    break;
                }
                case R.id.txtCadastroOutrasInfo_FaturaPrazo:{
                    cadastro.setFaturaPrazoInteger((Integer) value);
                    break;
                }
                case R.id.txtCadastroOutrasInfo_Transportadora:{
                    cadastro.setTransportadoraInteger((Integer) value);
                    break;
                }

                default:
                    break;
            }

            ((Getlookup)getView().findViewById(id)).getEditText().requestFocus();

        } catch (Exception e) {
            MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

}
