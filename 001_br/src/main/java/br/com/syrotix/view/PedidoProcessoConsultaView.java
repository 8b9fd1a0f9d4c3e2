/*
 * Base screen for querying orders on the server and showing the result as cards. On first start it
 * builds the query with criarConsulta and opens the filter dialog. Confirming the filters leads to
 * onSetFiltro, which runs consultar. The finish listener set on the query then pulls the rows with
 * getResultado and refreshes the list. The query, the chosen filter fields and the last rows live
 * together in Controle, which is stored with putObject and restored with popObject across
 * recreation. A tap on a card, or a QR code that matches a row's id or order number, goes to
 * onClickPedido. Subclasses can use abrirProcesso to fetch a process from the server and open its
 * screen.
 */
package br.com.syrotix.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposPedido;

import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.dialog.FiltrosDialog;
import melbeTec.model.geral.Parametros;
import melbeTec.replicador.controle.ControleReplicacao;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

/**
 * Base das consultas de pedidos no servidor (conferência, separação, entrega e retira na loja):
 * lista em cartões os pedidos da consulta, abre os filtros e repassa o toque no pedido.
 */
public abstract class PedidoProcessoConsultaView<T extends ControleReplicacao> extends NavigationDrawerView implements FiltrosDialog.FiltrosDialogListener
{
    /**
     * Key under which Controle is stored and restored across recreation.
     */
    private static final String OBJECT_CONTROLE = "object_controle";
    /**
     * Request code that tells onActivityResult the result comes from the QR reader.
     */
    private static final int REQUEST_QRCODE = 1;

    /**
     * Groups everything that must survive recreation into one object. The rows start empty, so the
     * adapter shows nothing before the first query.
     */
    private static class Controle
    {
        private ControleReplicacao mConsulta;
        private FiltrosDialog.Campos mFiltroCampos;
        private ArrayList<HashMap<String, String>> mResultado = new ArrayList<>();
    }

    private Controle mControle;
    private RecyclerView mRecyclerView;

    // Nova consulta, com os filtros padrão
    protected abstract T criarConsulta() throws Exception;

    protected abstract FiltrosDialog criarFiltros(T pConsulta, View pView);

    protected abstract void consultar(T pConsulta) throws Exception;

    protected abstract ArrayList<HashMap<String, String>> getResultado(T pConsulta);

    protected abstract void onClickPedido(HashMap<String, String> pRegistro);

    // Leitor de QR code do pedido (devolve o código em QR_CODE_VALUE_RETURN); null: sem leitura
    protected Class<?> getQrCodeActivity()
    {
        return null;
    }

    // Campo do resultado com o nome do cliente
    protected String getCampoCliente()
    {
        return "lkp_cadastro_fantasia";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // On recreation the saved query and rows are reused, so the server is not queried again.
        if (hasSavedInstance())
            mControle = (Controle) popObject(OBJECT_CONTROLE);

        // Also taken when no saved object was found, so a fresh query is built.
        if (mControle == null)
        {
            mControle = new Controle();
            try
            {
                mControle.mConsulta = criarConsulta();
            }
            catch (Exception e)
            {
                // sem a consulta a tela não tem o que mostrar: nada fica para a tela recriada, e o OK a fecha
                mControle = null;
                MensagemView.showErrorAndFinish(this, e);
                return;
            }
        }

        // Set on every onCreate, because the query can outlive the activity; this makes results
        // reach the current screen and not the one that first created the query.
        mControle.mConsulta.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {
            @Override
            public void OnSucesso()
            {
                // Replaces the whole row list and then redraws every card.
                mControle.mResultado = getResultado(getConsulta());
                mRecyclerView.getAdapter().notifyDataSetChanged();
                if (mControle.mResultado.isEmpty())
                    Toast.makeText(PedidoProcessoConsultaView.this, R.string.nenhum_registro_encontrado, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void OnErro(String pErro)
            {
                MensagemView.show(PedidoProcessoConsultaView.this, pErro, MensagemView.MensageTipo.ERRO);
            }
        });

        mRecyclerView = findViewById(R.id.recyclerView);
        // Phones get one column, tablets a two-column grid.
        if (!FuncoesUteis.isDispositivoTablet(this))
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        else
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(new PedidoAdapter());

        // Only a fresh start opens the filters, without animation. The query itself runs from
        // onSetFiltro.
        if (!hasSavedInstance())
            abrirFiltros(false);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // de volta do processo do pedido: atualiza a lista
        if (!mControle.mResultado.isEmpty())
            onSetFiltro();
    }

    @Override
    protected void onSaveObjects()
    {
        putObject(OBJECT_CONTROLE, mControle);
        super.onSaveObjects();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_pedido_conferencia_consulta;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.pedido_consulta, menu);
        // The QR action stays hidden unless the subclass supplies a reader activity.
        menu.findItem(R.id.action_qrcode).setVisible(getQrCodeActivity() != null);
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
            // The code read comes back in onActivityResult under REQUEST_QRCODE.
            startActivityForResult(new Intent(this, getQrCodeActivity()), REQUEST_QRCODE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Código lido: abre o pedido da consulta com esse id ou número
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled reading and a missing result.
        if (requestCode != REQUEST_QRCODE || resultCode != RESULT_OK || data == null)
            return;

        String codigo = data.getStringExtra(QrCodePedidoActivity.QR_CODE_VALUE_RETURN);
        // Searches only the rows already loaded, in order, and the first match opens. For example,
        // code "1234" opens the first row whose id or nro_pedido is "1234"; with no match a
        // warning is shown.
        for (HashMap<String, String> registro : mControle.mResultado)
        {
            if (codigo.equals(registro.get("id")) || codigo.equals(registro.get("nro_pedido")))
            {
                onClickPedido(registro);
                return;
            }
        }
        MensagemView.show(this, R.string.pedido_nao_encontrado_consulta, MensagemView.MensageTipo.AVISO);
    }

    private void abrirFiltros(boolean pAnimar)
    {
        // The dialog is built on the current query, so the filters chosen are applied to it.
        FiltrosDialog dialog = criarFiltros(getConsulta(), findViewById(R.id.action_filter));
        // False for the automatic first opening, true when opened from the menu.
        dialog.setAnimationOnShow(pAnimar);
        dialog.show();
    }

    @Override
    public void onSetFiltro()
    {
        try
        {
            // Results arrive through the OnSucesso and OnErro listener set in onCreate.
            consultar(getConsulta());
        }
        catch (Exception e)
        {
            // Shows only errors thrown while starting the query; failures reported by the
            // replication come through OnErro.
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public FiltrosDialog.Campos getFiltroCampos()
    {
        // The filter fields are kept in Controle so they survive recreation along with the query.
        return mControle.mFiltroCampos;
    }

    @Override
    public void setFiltroCampos(FiltrosDialog.Campos campos)
    {
        mControle.mFiltroCampos = campos;
    }

    @SuppressWarnings("unchecked")
    protected T getConsulta()
    {
        // The cast holds because mConsulta is only assigned from criarConsulta, which returns T.
        return (T) mControle.mConsulta;
    }

    protected int getEmpresaPadrao()
    {
        Integer empresa = Parametros.getInstace().getEmpresaInteger();
        // A missing company parameter becomes 0.
        return empresa == null ? 0 : empresa;
    }

    protected int getUsuarioID() throws Exception
    {
        // Can throw; abrirProcesso catches the exception and shows its message.
        return ControleAcesso.getInstance().getUser_current().getId();
    }

    protected static int getInteger(HashMap<String, String> pRegistro, String pCampo)
    {
        try
        {
            // Any failure gives 0: for example "12" gives 12, while a missing field (null) or
            // "abc" gives 0.
            return Integer.valueOf(pRegistro.get(pCampo));
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    // O processo do pedido (separação ou conferência) trazido do servidor pela classe de retorno dele: os seus
    // setters dos ids e do fim, o método que gera e o id do processo devolvido
    protected static class RetornoProcesso
    {
        private final IntConsumer mPedidoID, mProcessoID, mUsuarioID;
        private final Consumer<ReplicadorSincronoRunnable.ReplicacaoFinalizada> mFinalizada;
        private final Runnable mGerar;
        private final IntSupplier mProcessoRetornado;

        /**
         * Each argument binds one step of abrirProcesso to the subclass's server return class, so
         * this base class never needs that class's type.
         */
        protected RetornoProcesso(IntConsumer pPedidoID, IntConsumer pProcessoID, IntConsumer pUsuarioID,
                                  Consumer<ReplicadorSincronoRunnable.ReplicacaoFinalizada> pFinalizada, Runnable pGerar, IntSupplier pProcessoRetornado)
        {
            mPedidoID = pPedidoID;
            mProcessoID = pProcessoID;
            mUsuarioID = pUsuarioID;
            mFinalizada = pFinalizada;
            mGerar = pGerar;
            mProcessoRetornado = pProcessoRetornado;
        }
    }

    // Opção do submenu (0 iniciar, editar, visualizar) do registro: traz do servidor o processo (um novo ao iniciar)
    // e o abre na tela dele, na operação escolhida
    protected void abrirProcesso(HashMap<String, String> pRegistro, String pCampoProcesso, final int pOperacao, final Class<?> pView,
                                 final RetornoProcesso pRetorno)
    {
        try
        {
            // The inputs are set first: order id, then process id, then user, then the finish
            // callback. mGerar runs last, so the request starts only with everything in place.
            pRetorno.mPedidoID.accept(getInteger(pRegistro, "id"));
            // Operation 0 sends process id 0, which asks for a new process. Any other operation
            // sends the id read from the row's pCampoProcesso field.
            pRetorno.mProcessoID.accept(pOperacao == 0 ? 0 : getInteger(pRegistro, pCampoProcesso));
            pRetorno.mUsuarioID.accept(getUsuarioID());
            pRetorno.mFinalizada.accept(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
            {
                @Override
                public void OnSucesso()
                {
                    Intent intent = new Intent(PedidoProcessoConsultaView.this, pView);
                    // The id is read when the server answers, so the screen gets the returned
                    // process id and not the row's.
                    intent.putExtra("id", pRetorno.mProcessoRetornado.getAsInt());
                    intent.putExtra("operacao", pOperacao);
                    startActivity(intent);
                }

                @Override
                public void OnErro(String pErro)
                {
                    MensagemView.show(PedidoProcessoConsultaView.this, pErro, MensagemView.MensageTipo.ERRO);
                }
            });
            pRetorno.mGerar.run();
        }
        catch (Exception e)
        {
            // Covers getUsuarioID and any failure while the request is being started; failures the
            // server reports come through OnErro.
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    public class PedidoAdapter extends RecyclerView.Adapter<ViewHolder>
    {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflated without being attached; the RecyclerView attaches it.
            return new ViewHolder((CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_input_pedido, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            // Final, so the click listener opens the row bound here even after scrolling.
            final HashMap<String, String> registro = mControle.mResultado.get(position);
            CardView card = holder.mCardView;

            ((TextView) card.findViewById(R.id.textViewPedidoID)).setText(registro.get("id"));
            ((TextView) card.findViewById(R.id.textViewFantasia)).setText(registro.get(getCampoCliente()));
            ((TextView) card.findViewById(R.id.textViewData)).setText(registro.get("data_emissao"));
            ((TextView) card.findViewById(R.id.textViewNroPedido)).setText(registro.get("nro_pedido"));
            ((TextView) card.findViewById(R.id.textViewVencimento)).setText(registro.get("total_pedido"));
            ((TextView) card.findViewById(R.id.textViewEmpresa)).setText(registro.get("lkp_empresa"));

            // An unreadable field gives 0. Values outside the enum range leave the text blank: for
            // example, -1 or a value equal to the enum's count.
            int origem = getInteger(registro, "origem");
            ((TextView) card.findViewById(R.id.textViewOrigem)).setText(origem >= 0 && origem < TiposPedido.PedidoOrigem.values().length ? TiposPedido.PedidoOrigem.values()[origem].toString() : "");

            ((ImageView) card.findViewById(R.id.imageView)).setImageResource(R.drawable.ic_pedidos_white_36dp);
            // Set again on every bind, because holders are reused for other rows.
            card.findViewById(R.id.actionAbrir).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onClickPedido(registro);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return mControle.mResultado.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Kept so binding does not need to cast itemView.
         */
        public CardView mCardView;

        public ViewHolder(CardView v)
        {
            super(v);
            mCardView = v;
        }
    }
}
