/*
 * Shared screen for choosing orders to send. A server query fills one page, and addRemoveLista or
 * scanned codes toggle rows in the marked list that Controle keeps. The floating button sends the
 * marked ids to the server for a check, and only when none is refused does the subclass's
 * abrirEnvio run. Controle holds the query, the marked rows and the filter fields, and it is saved
 * and restored together with both page fragments, so a recreated screen keeps its marks and its
 * result. Subclasses choose the delivery type, build both fragments, redraw them in atualizar and
 * decide what the sending step opens.
 */
package br.com.syrotix.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import br.com.syrotix.dialog.replicacao.consulta.venda.PedidoControleEntregaFiltrosDialog;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.replicador.consulta.PedidoControleEntregaConsultaServidor;

import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONNumber;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.dialog.FiltrosDialog;
import melbeTec.model.geral.Parametros;
import melbeTec.replicador.controle.ControleReplicacaoVerificarPedidoEntregaArray;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.HashMap;

// Base das consultas de pedidos a enviar (veículo próprio, transportadora): marca os pedidos da consulta,
// confere no servidor se podem ser enviados e abre o envio deles
public abstract class PedidoEntregaEnvioConsultaView extends NavigationDrawerView implements FiltrosDialog.FiltrosDialogListener
{
    /**
     * Keys under which the state and both fragments are saved across recreation. REQUEST_QRCODE
     * tags the scanner launch, so onActivityResult reacts only to that result.
     */
    private static final String OBJECT_CONTROLE = "object_controle";
    private static final String FRAGMENT_PRINCIPAL = "fragment_principal";
    private static final String FRAGMENT_PEDIDO = "fragment_pedido";
    private static final int REQUEST_QRCODE = 1;

    /**
     * State kept across recreation: the server query with its filters and result, the marked rows
     * and the filter dialog fields.
     */
    public static class Controle
    {
        public PedidoControleEntregaConsultaServidor mConsulta = new PedidoControleEntregaConsultaServidor();
        /**
         * Marked orders, in the order they were marked, each a result row map. addRemoveLista and
         * the scan path both check selecionado before adding, so each "id" appears at most once.
         */
        public ArrayList<HashMap<String, String>> mPedidos = new ArrayList<>();
        private FiltrosDialog.Campos mFiltroCampos;
    }

    protected Controle mControle;
    /**
     * The fragments are created once and kept through save and restore, which lets atualizar cast
     * them to the subclass's own fragment types.
     */
    protected Fragment mPrincipalFrag;
    protected Fragment mPedidoFrag;

    /**
     * Its ordinal goes both into the query filter and into the check call, so the listed orders
     * and the checked orders share one delivery type.
     */
    protected abstract TiposPedido.TipoEntregaTipo getTipoEntrega();

    protected abstract Fragment criarPrincipalFrag();

    protected abstract Fragment criarPedidoFrag();

    // Atualiza as listas dos pedidos da consulta e dos marcados
    protected abstract void atualizar();

    // Abre o envio dos pedidos marcados, já conferidos no servidor
    protected abstract void abrirEnvio(TJSONArray pPedidos);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (hasSavedInstance())
        {
            mControle = (Controle) popObject(OBJECT_CONTROLE);
            mPrincipalFrag = popFragment(FRAGMENT_PRINCIPAL);
            mPedidoFrag = popFragment(FRAGMENT_PEDIDO);
        }

        // Nothing was restored, so a new query starts with defaults: this delivery type, orders
        // still to send, the current company (0 when none is set), the last 10 days up to today,
        // and priority -1.
        if (mControle == null)
        {
            mControle = new Controle();
            mControle.mConsulta.setpTipoEntregaTipo(getTipoEntrega().ordinal());
            mControle.mConsulta.setpEnviando(true);
            mControle.mConsulta.setpEmpresaId(Parametros.getInstace().getEmpresaInteger() == null ? 0 : Parametros.getInstace().getEmpresaInteger());
            mControle.mConsulta.setpPeriodoInicial(FuncoesUteis.getDateRetroativo(10));
            mControle.mConsulta.setpPeriodoFinal(FuncoesUteis.getCurrentDate());
            mControle.mConsulta.setpPrioridade(-1);
        }

        // Set on every creation, restored or not, so a finished query calls back into this
        // activity instance. A successful query only redraws the two pages.
        mControle.mConsulta.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {
            @Override
            public void OnSucesso()
            {
                atualizar();
            }

            @Override
            public void OnErro(String pErro)
            {
                MensagemView.show(PedidoEntregaEnvioConsultaView.this, pErro, MensagemView.MensageTipo.ERRO);
            }
        });

        // Restored fragments are reused; new ones come from the subclass.
        if (mPrincipalFrag == null)
            mPrincipalFrag = criarPrincipalFrag();

        if (mPedidoFrag == null)
            mPedidoFrag = criarPedidoFrag();

        // Two pages: the query result and the marked orders.
        PaginasFragmentosAdapter.montar(this, mPrincipalFrag, R.string.Pedidos, mPedidoFrag, R.string.Selecionados);

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                verificarPedidos();
            }
        });

        // Only a first start opens the filters, without animation. The query itself runs later,
        // from onSetFiltro.
        if (!hasSavedInstance())
            abrirFiltros(false);
    }

    @Override
    protected void onSaveObjects()
    {
        putObject(OBJECT_CONTROLE, mControle);
        putFragment(FRAGMENT_PRINCIPAL, mPrincipalFrag);
        putFragment(FRAGMENT_PEDIDO, mPedidoFrag);
        super.onSaveObjects();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.pedido_entrega_view;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.pedido_consulta, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_filter)
        {
            abrirFiltros(true);
            return true;
        }
        if (item.getItemId() == R.id.action_qrcode)
        {
            // The scanner returns a list of codes, which onActivityResult reads back.
            startActivityForResult(new Intent(this, QrCodePedidoListaActivity.class), REQUEST_QRCODE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Códigos lidos: marca os pedidos da consulta com esse id ou número
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_QRCODE || resultCode != RESULT_OK || data == null)
            return;

        // Each code is compared with both the "id" and the "nro_pedido" of every result row. A
        // matching row that is already marked is skipped, because addRemoveLista would unmark it.
        // Example: with codes ["15"], a row with id 15 and another row with nro_pedido 15 both get
        // marked, and each one redraws the pages.
        ArrayList<String> codigos = (ArrayList<String>) data.getSerializableExtra(QrCodePedidoListaActivity.QR_CODE_VALUE_RETURN);
        for (HashMap<String, String> registro : mControle.mConsulta.getResultado())
        {
            if ((codigos.contains(registro.get("id")) || codigos.contains(registro.get("nro_pedido"))) && !selecionado(registro))
                addRemoveLista(registro);
        }
    }

    /**
     * Matches by the "id" value rather than by map identity, so a row from a fresh query still
     * counts as marked when the same order was marked earlier.
     */
    private boolean selecionado(HashMap<String, String> pRegistro)
    {
        for (HashMap<String, String> pedido : mControle.mPedidos)
        {
            if (pedido.get("id").equals(pRegistro.get("id")))
                return true;
        }
        return false;
    }

    private void abrirFiltros(boolean pAnimar)
    {
        // The dialog edits the query's filters directly and is anchored to the filter menu item's
        // view.
        FiltrosDialog dialog = new PedidoControleEntregaFiltrosDialog(this, this, mControle.mConsulta, findViewById(R.id.action_filter));
        dialog.setAnimationOnShow(pAnimar);
        dialog.show();
    }

    @Override
    public void onSetFiltro()
    {
        try
        {
            // The result comes back through the finish callback set in onCreate, which calls
            // atualizar.
            mControle.mConsulta.consultar(this);
        }
        catch (Exception e)
        {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public FiltrosDialog.Campos getFiltroCampos()
    {
        return mControle.mFiltroCampos;
    }

    @Override
    public void setFiltroCampos(FiltrosDialog.Campos campos)
    {
        mControle.mFiltroCampos = campos;
    }

    public Controle getControle()
    {
        return mControle;
    }

    /**
     * Toggles a row. When no marked row has its "id", the row is added; otherwise every marked row
     * with that "id" is removed. In both cases both pages are redrawn afterwards.
     */
    public void addRemoveLista(HashMap<String, String> item)
    {
        if (!selecionado(item))
            mControle.mPedidos.add(item);
        else
        {
            for (int i = 0; i < mControle.mPedidos.size(); i++)
            {
                if (mControle.mPedidos.get(i).get("id").equals(item.get("id")))
                    mControle.mPedidos.remove(i--);
            }
        }

        atualizar();
    }

    // Confere no servidor se os pedidos marcados podem ser enviados; os recusados voltam com o motivo
    private void verificarPedidos()
    {
        // An empty selection stops here with a warning, so the server is never asked to check an
        // empty list.
        if (mControle.mPedidos.isEmpty())
        {
            MensagemView.show(this, R.string.selecione_pedido, MensagemView.MensageTipo.AVISO);
            return;
        }

        // Integer.valueOf needs every marked "id" to be numeric.
        TJSONArray pedidos = new TJSONArray();
        for (HashMap<String, String> pedido : mControle.mPedidos)
            pedidos.add(new TJSONNumber(Integer.valueOf(pedido.get("id"))));

        // The check uses the same company and delivery type as the query, in sending mode.
        final ControleReplicacaoVerificarPedidoEntregaArray verificar = new ControleReplicacaoVerificarPedidoEntregaArray();
        verificar.setPedidos(pedidos);
        verificar.setEmpresaID(mControle.mConsulta.getpEmpresaId());
        verificar.setTipoControleEntrega(getTipoEntrega().ordinal());
        verificar.setEnviando(true);
        verificar.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {
            @Override
            public void OnSucesso()
            {
                // A single refused order blocks the whole batch. Each refusal's "ERRO" text goes
                // on its own line of one error message, and nothing opens. Example: two refusals
                // give two lines, and trim drops the final newline.
                TJSONArray incorretos = verificar.getPedidosIncorretos();
                if (incorretos != null && incorretos.size() > 0)
                {
                    StringBuilder erros = new StringBuilder();
                    for (int i = 0; i < incorretos.size(); i++)
                        erros.append(incorretos.getAsJsonObject(i).getString("ERRO")).append("\n");
                    MensagemView.show(PedidoEntregaEnvioConsultaView.this, erros.toString().trim(), MensagemView.MensageTipo.ERRO);
                    return;
                }

                // Every order was accepted, so the subclass receives the check's id array.
                abrirEnvio(verificar.getPedidos());
            }

            @Override
            public void OnErro(String pErro)
            {
                MensagemView.show(PedidoEntregaEnvioConsultaView.this, pErro, MensagemView.MensageTipo.ERRO);
            }
        });
        // Starts the check; its outcome arrives through the callbacks above.
        verificar.execute(this);
    }
}
