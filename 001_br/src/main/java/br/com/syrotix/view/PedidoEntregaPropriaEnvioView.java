/*
 * Builds one own-vehicle shipment for the orders passed in the "pedidos" extra. One page lists the
 * orders, and the other holds the general data of a PedidoEntrega: vehicle, forecast date and
 * shipment number. Both fragments read the rows and that PedidoEntrega through getPedidos and
 * getPedidoEntrega, so the activity owns the shared state and saves and restores it together with
 * the fragments. The floating button validates the shipment and asks the server to generate it for
 * all the order ids, closing the screen on success. Going back asks for confirmation first.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import br.com.syrotix.fragment.movimentacao.PedidoEntregaPropriaEnvioGeralFrag;
import br.com.syrotix.fragment.movimentacao.PedidoEntregaPropriaEnvioPedidosFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoEntregaPropriaListener;

import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONNumber;

import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.pedido.PedidoEntrega;
import melbeTec.replicador.controle.ControleReplicacaoGerarPedidoEnvio;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.HashMap;

// Envio por veículo próprio dos pedidos escolhidos na consulta: veículo, previsão e número do envio
public class PedidoEntregaPropriaEnvioView extends NavigationDrawerView implements PedidoEntregaPropriaListener
{
    private static final String FRAGMENT_PEDIDOS = "fragment_pedidos";
    private static final String FRAGMENT_GERAL = "fragment_geral";
    private static final String OBJECT_PEDIDOS = "object_pedidos";
    private static final String OBJECT_PEDIDO_ENTREGA = "object_pedido_entrega";

    private PedidoEntregaPropriaEnvioPedidosFrag mPedidosFrag;
    private PedidoEntregaPropriaEnvioGeralFrag mGeralFrag;
    private ArrayList<HashMap<String, String>> mPedidos;
    private PedidoEntrega mPedidoEntrega;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (hasSavedInstance())
        {
            mPedidosFrag = (PedidoEntregaPropriaEnvioPedidosFrag) popFragment(FRAGMENT_PEDIDOS);
            mGeralFrag = (PedidoEntregaPropriaEnvioGeralFrag) popFragment(FRAGMENT_GERAL);
            mPedidos = (ArrayList<HashMap<String, String>>) popObject(OBJECT_PEDIDOS);
            mPedidoEntrega = (PedidoEntrega) popObject(OBJECT_PEDIDO_ENTREGA);
        }

        // The list is read from the intent only when nothing was restored, so restored state takes
        // priority over the extra.
        if (mPedidos == null)
            mPedidos = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("pedidos");

        // A new shipment is always own-vehicle and belongs to the logged user's employee. If that
        // lookup throws, the message is shown and the screen stays open without the employee set.
        if (mPedidoEntrega == null)
        {
            mPedidoEntrega = new PedidoEntrega();
            mPedidoEntrega.setTipoControleEntrega(Tipos.ControleEntrega.VEICULO_PROPRIO);
            try
            {
                mPedidoEntrega.setFk_FuncionarioInteger(ControleAcesso.getInstance().getUser_current().getFk_funcionario());
            }
            catch (Exception e)
            {
                MensagemView.show(this, e.getMessage(), MensagemView.MensageTipo.ERRO);
            }
        }

        if (mPedidosFrag == null)
            mPedidosFrag = new PedidoEntregaPropriaEnvioPedidosFrag();

        if (mGeralFrag == null)
            mGeralFrag = new PedidoEntregaPropriaEnvioGeralFrag();

        // Two pages: the orders and the general shipment data.
        PaginasFragmentosAdapter.montar(this, mPedidosFrag, R.string.Pedidos, mGeralFrag, R.string.Geral);

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                salvar();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Leaving happens only through the confirmation dialog. Its confirm button sets
        // RESULT_CANCELED and then runs the normal back behaviour; the other button has no
        // listener attached.
        FuncoesUteis.Confirmacao(R.string.cancelar_entrega, R.string.cancelar_pedido_entrega_envio_confirmacao, this, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                setResult(RESULT_CANCELED);
                PedidoEntregaPropriaEnvioView.super.onBackPressed();
            }
        }, null);
    }

    @Override
    protected void onSaveObjects()
    {
        putFragment(FRAGMENT_PEDIDOS, mPedidosFrag);
        putFragment(FRAGMENT_GERAL, mGeralFrag);
        putObject(OBJECT_PEDIDOS, mPedidos);
        putObject(OBJECT_PEDIDO_ENTREGA, mPedidoEntrega);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.pedido_entrega_view;
    }

    @Override
    public PedidoEntrega getPedidoEntrega()
    {
        return mPedidoEntrega;
    }

    @Override
    public ArrayList<HashMap<String, String>> getPedidos()
    {
        return mPedidos;
    }

    private void salvar()
    {
        // Focus is cleared before the shipment values are validated and read.
        clearFocus();
        try
        {
            // ValidarInfo throws on invalid data. The catch below shows the message, and no server
            // call is made.
            mPedidoEntrega.ValidarInfo(false);

            // Each "id" must be numeric for Integer.valueOf, the same rule as in the query screen.
            TJSONArray pedidos = new TJSONArray();
            for (HashMap<String, String> pedido : mPedidos)
                pedidos.add(new TJSONNumber(Integer.valueOf(pedido.get("id"))));

            ControleReplicacaoGerarPedidoEnvio envio = new ControleReplicacaoGerarPedidoEnvio();
            envio.setPedidosArray(pedidos);
            envio.setDataPrevisao(mPedidoEntrega.getDataPrevisao());
            envio.setNroEnvio(mPedidoEntrega.getNroEnvio());
            envio.setFuncionarioId(mPedidoEntrega.getFk_FuncionarioInteger());
            envio.setTipoControleEntrega(mPedidoEntrega.getTipoControleEntregaInteger());
            // A shipment with no vehicle sends 0 as the vehicle id.
            envio.setVeiculoId(mPedidoEntrega.getFk_VeiculoInteger() == null ? 0 : mPedidoEntrega.getFk_VeiculoInteger());
            envio.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
            {
                @Override
                public void OnSucesso()
                {
                    // On success the screen simply closes, without setting a result.
                    PedidoEntregaPropriaEnvioView.this.finish();
                }

                @Override
                public void OnErro(String pMensagem)
                {
                    MensagemView.show(PedidoEntregaPropriaEnvioView.this, pMensagem, MensagemView.MensageTipo.ERRO);
                }
            });
            envio.execute(this);
        }
        catch (Exception e)
        {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }
}
