/*
 * Runs a three-level drill-down screen. The user picks an escola, then one of its listas, then
 * edits that lista's product items, and the confirmed items go back to the activity that opened
 * the screen. The static execute method registers a one-shot broadcast receiver on the calling
 * activity and then starts this screen. The Confirmar button checks the items against the stock
 * rules and broadcasts them to that receiver. One Controle object holds the three server queries,
 * the selected ids, the current level and the item list, and it is saved and restored so a
 * recreated screen reopens at the same level. Each query's success callback refreshes the matching
 * RecyclerView adapter, which reads directly from Controle, and slides the panels. Back presses
 * walk the levels in reverse, and a lista can also be printed (through a server printer or
 * Bluetooth) or shared as a PDF.
 */
package br.com.syrotix.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.dialog.CatalogoProdutoDialog;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.parcelable.ListaProdutosParcelable;
import br.com.syrotix.replicador.consulta.ListaDeVendasConsultaServidor;
import br.com.syrotix.replicador.consulta.ListaDeVendasProdutosConsultaServidor;
import br.com.syrotix.replicador.consulta.ProdutosConsultaServidor;
import br.com.syrotix.replicador.controle.ControleReplicacaoCompartilhamentoLista;
import br.com.syrotix.replicador.controle.ControleReplicacaoImpressaoLista;

import futura.android.dialog.SubMenuDialog;
import futura.android.mensage.br.MensagemView;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bluetooth.BluetoothPrinter;
import melbeTec.bluetooth.BluetoothPrinterBuilder;
import melbeTec.bluetooth.BluetoothPrinterLayout;
import melbeTec.bluetooth.BluetoothPrinterLayoutListaEscolar;
import melbeTec.dialog.ListaImpressaoTipoDialog;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.replicador.controle.ControleReplicacaoGetImpressoras;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.utils.CustomAsyncTask;
import melbeTec.utils.GenericUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The layout comes from getLayoutId. State survives recreation through the onSaveObjects/putObject
 * pair and the hasSavedInstance/popObject pair used in onCreate.
 */
public class ListaEscolarView extends NavigationDrawerView
{
    /**
     * Extra key that carries the caller's empresa id into this screen; getEmpresaId reads it back
     * for every server query.
     */
    public static final String LISTA_ESCOLAR_EMPRESA_ID = "lista_escolar_empresa_id";
    /**
     * Broadcast action shared by the receiver that execute registers and the intent that the
     * Confirmar handler sends, so both sides must use this same constant.
     */
    private static final String LISTA_ESCOLAR_INTENT_FILTER = "lista_venda_intent_filter";
    /**
     * Key under which the Controle object is stored by onSaveObjects and read back in onCreate.
     */
    private static final String LISTA_ESCOLAR_CONTROLE_OBJECT = "lista_escolar_control_object";
    /**
     * Boolean flag kept on the calling activity's own Intent, so the receiver hands the result to
     * the listener at most once per execute call.
     */
    public static final String LISTA_ESCOLAR_EXECUTOU = "list_venda_executou";
    private RecyclerView mRecyclerViewEscola;
    private LinearLayoutManager mLinearLayoutManagerEscola;
    private RecyclerView mRecyclerViewListas;
    private LinearLayoutManager mLinearLayoutManagerListas;
    private RecyclerView mRecyclerViewProdutos;
    private LinearLayoutManager mLinearLayoutManagerProdutos;
    private ControleReplicacaoCompartilhamentoLista mControleReplicacaoCompartilhamentoLista;

    /**
     * TABELA_PRECO_ID of the most recently tapped lista card; visualizarLista copies it into
     * Controle. It lives outside Controle, so it is not part of the saved state.
     */
    private int mTabelaId;
    /**
     * Menu shown when a lista card is tapped; its single listener routes IMPRIMIR, EMAIL and
     * VISUALIZAR to imprimir, enviarPedidoPorEmail and visualizarLista with the tapped lista id.
     */
    private SubMenuDialog mSubMenuDialog;
    /**
     * Holds everything that must outlive recreation; it is created fresh on first start and popped
     * from saved objects afterwards.
     */
    private Controle mControle;

    /**
     * Callback for the caller of execute; it receives the item list exactly as it was broadcast,
     * including edited quantities and swapped products.
     */
    public interface IOnListaEscolar
    {
        void onFinish(ArrayList<ListaProdutosParcelable> pListaProdutos);
    }

    /**
     * Outcome of validaProdutos. Each path through that method calls at most one of these, either
     * after the whole walk or at the first blocking item.
     */
    public interface IOnValidaItensListaEscolar
    {
        void onSucesso();

        void onErro(String pMensage);
    }

    /**
     * Current panel. Each executeConsulta method sets it, onCreate uses it to pick which query to
     * resume, and onBackPressed uses it to decide how far to step back.
     */
    public enum ListaEscolarState
    {
        ESCOLAS, LISTAS, PRODUTOS,
    }

    /**
     * Registers a receiver on pActivity for this screen's result action, then starts the screen
     * with pEmpresaId as an extra. The listener runs later, when the Confirmar handler broadcasts
     * the items.
     */
    public static void execute(final Activity pActivity, Integer pEmpresaId, final IOnListaEscolar pListener)
    {
        // Anonymous receiver that captures pActivity and pListener; it runs on the calling
        // activity, not on this screen.
        final BroadcastReceiver tReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Unregistering first makes the receiver single use, so a later broadcast for this
                // action cannot reach this listener again.
                pActivity.unregisterReceiver(this);

                // A null intent is ignored. The flag check, together with setting it right after,
                // means that at most one delivery reaches the listener even if a broadcast is
                // handled twice.
                if ((intent != null) && (!pActivity.getIntent().getBooleanExtra(LISTA_ESCOLAR_EXECUTOU, false)))
                {
                    pActivity.getIntent().putExtra(LISTA_ESCOLAR_EXECUTOU, true);

                    // The listener runs only when the list extra is present; a broadcast without
                    // it still marks the run as done.
                    if (intent.hasExtra("lista_produtos_parcelable"))
                    {
                        if (pListener != null)
                            pListener.onFinish(intent.<ListaProdutosParcelable>getParcelableArrayListExtra("lista_produtos_parcelable"));
                    }
                }
            }
        };

        // The flag is reset before registering, so a true value left over from an earlier run on
        // the same calling activity does not block this run's result.
        pActivity.getIntent().putExtra(LISTA_ESCOLAR_EXECUTOU, false);

        // API 33 and up require an export flag for runtime receivers. RECEIVER_NOT_EXPORTED limits
        // delivery to this app's own broadcasts, which matches the setPackage call in the
        // Confirmar handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            pActivity.registerReceiver(tReceiver, new IntentFilter(LISTA_ESCOLAR_INTENT_FILTER), Context.RECEIVER_NOT_EXPORTED);
        else
            pActivity.registerReceiver(tReceiver, new IntentFilter(LISTA_ESCOLAR_INTENT_FILTER));

        // The empresa id is stored as an extra, and getEmpresaId reads it back with getInt.
        Intent tIntent = new Intent(pActivity, ListaEscolarView.class);
        tIntent.putExtra(LISTA_ESCOLAR_EMPRESA_ID, pEmpresaId);

        pActivity.startActivity(tIntent);
    }

    /**
     * Stores the current Controle before the superclass saves, so popObject in onCreate can
     * restore queries, selections and items.
     */
    @Override
    protected void onSaveObjects()
    {
        putObject(LISTA_ESCOLAR_CONTROLE_OBJECT, mControle);
        super.onSaveObjects();
    }

    /**
     * Chooses between restored and fresh state, wires the three lists and buttons, and then
     * resumes the query that belongs to the saved level.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // True only on a fresh start. It is passed to the query for the current level: ESCOLAS and
        // LISTAS use it to choose sliding versus direct visibility, and PRODUTOS with false skips
        // the server query and reuses the saved items.
        boolean pCriacaoOriginal;

        if (hasSavedInstance())
        {
            // The restored Controle brings back the queries with their results, the selected
            // escola, lista and price table, the item list and the level.
            mControle = (Controle) popObject(LISTA_ESCOLAR_CONTROLE_OBJECT);
            pCriacaoOriginal = false;
        }
        else
        {
            pCriacaoOriginal = true;
            mControle = new Controle();

            // A fresh start always begins at the escolas level with new query objects.
            mControle.mState = ListaEscolarState.ESCOLAS;

            mControle.mConsultaEscolas = new EscolaConsultaServidor();
            mControle.mConsultaListas = new ListaDeVendasConsultaServidor();
            mControle.mConsultaProdutos = new ListaDeVendasProdutosConsultaServidor();
        }

        // Each list has its own layout manager. The adapters hold no data of their own and read
        // Controle on every bind, so the atualiza methods only need to notify them.
        mLinearLayoutManagerEscola = new LinearLayoutManager(this);
        mLinearLayoutManagerListas = new LinearLayoutManager(this);
        mLinearLayoutManagerProdutos = new LinearLayoutManager(this);
        mRecyclerViewEscola = (RecyclerView) findViewById(R.id.ListaEscolarEscolaRecyclerView);
        mRecyclerViewEscola.setLayoutManager(mLinearLayoutManagerEscola);
        mRecyclerViewEscola.setAdapter(new EscolaAdapter());
        mRecyclerViewListas = (RecyclerView) findViewById(R.id.ListaEscolarListasRecyclerView);
        mRecyclerViewListas.setLayoutManager(mLinearLayoutManagerListas);
        mRecyclerViewListas.setAdapter(new ListasAdapter());
        mRecyclerViewProdutos = (RecyclerView) findViewById(R.id.ListaEscolarProdutosRecyclerView);
        mRecyclerViewProdutos.setLayoutManager(mLinearLayoutManagerProdutos);
        mRecyclerViewProdutos.setAdapter(new ProdutosAdapter());

        // Lista cards offer print, e-mail share and view; the chosen option arrives in
        // OnSubMenuClickListaEscolar.
        mSubMenuDialog = new SubMenuDialog();
        mSubMenuDialog.setImprimir(true);
        mSubMenuDialog.setEMail(true);
        mSubMenuDialog.setVisualizar(true);
        mSubMenuDialog.setOnSubMenuClick(OnSubMenuClickListaEscolar);
        // The print controllers are rebuilt on every onCreate, even after a restore, which
        // replaces the ones held in a restored Controle.
        mControle.mControleReplicacaoImpressao = new ControleReplicacaoImpressaoLista();
        mControle.mControleReplicacaoGetImpressoras = new ControleReplicacaoGetImpressoras();
        mControleReplicacaoCompartilhamentoLista = new ControleReplicacaoCompartilhamentoLista();

        // Confirmar and Imprimir stay hidden until a lista is opened; visualizarLista or a restore
        // to PRODUTOS makes them visible.
        findViewById(R.id.ListaEscolarProdutosConfirmar).setVisibility(View.GONE);
        findViewById(R.id.ListaEscolarProdutosConfirmar).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // validaProdutos removes items from the list it receives, so it gets a copy; the
                // untouched mArrayListParcelable is what gets broadcast.
                validaProdutos(new ArrayList<>(mControle.mArrayListParcelable), new IOnValidaItensListaEscolar()
                {
                    @Override
                    public void onSucesso()
                    {
                        // setPackage limits the broadcast to this app, where the receiver
                        // registered in execute picks it up; after that, voltar is called.
                        Intent tIntent = new Intent(LISTA_ESCOLAR_INTENT_FILTER);
                        tIntent.setPackage(getPackageName());
                        tIntent.putParcelableArrayListExtra("lista_produtos_parcelable", mControle.mArrayListParcelable);
                        sendBroadcast(tIntent);

                        voltar();
                    }

                    @Override
                    public void onErro(String pMensage)
                    {
                        // Shows the validation message, which is either the inactive-product
                        // summary or the first stock problem, and keeps the screen open so the
                        // user can adjust quantities.
                        MensagemView.show(ListaEscolarView.this, pMensage, MensagemView.MensageTipo.AVISO);
                    }
                });

            }
        });

        findViewById(R.id.ListaEscolarProdutosImprimir).setVisibility(View.GONE);
        findViewById(R.id.ListaEscolarProdutosImprimir).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // mListaId is set by visualizarLista and reset to null whenever the listas query
                // succeeds, so this warns until a lista is opened.
                if (mControle.mListaId != null)
                    imprimir(mControle.mListaId);
                else
                    MensagemView.show(ListaEscolarView.this, "Lista não selecionada", MensagemView.MensageTipo.AVISO);
            }
        });

        // Resumes the level saved in mState; a fresh start always takes the ESCOLAS branch.
        switch (mControle.mState)
        {
            case ESCOLAS:
                executeConsultaEscolas(pCriacaoOriginal);
                break;
            case LISTAS:
                executeConsultaListas(pCriacaoOriginal);
                break;
            case PRODUTOS:
                executeConsultaProdutos(pCriacaoOriginal);
                break;
        }
    }

    /**
     * Walks the items recursively, one head item per call, and ends with onSucesso when the list
     * is empty or with onErro at the first refusal. Example with policy AVISA: A (qty 2, stock 5)
     * passes silently; B (qty 3, stock 1) triggers a confirmation dialog; confirming removes B,
     * the list is empty, and onSucesso fires. The recursion depth equals the number of items.
     */
    private void validaProdutos(final ArrayList<ListaProdutosParcelable> pItens, final IOnValidaItensListaEscolar pListener)
    {
        // The inactive check runs only while the copy still holds every item, which is the first
        // call. Each later call has one item fewer and skips it.
        if (pItens.size() == mControle.mArrayListParcelable.size())
        {
            final ArrayList<String> tMensagemListaInativo = new ArrayList<String>();

            for (ListaProdutosParcelable tItem : pItens)
            {
                // Only inactive items with a quantity above zero block the run; an inactive item
                // left at zero passes.
                if ((tItem.getStatusMobile() == ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()) && (tItem.getQuantidade() > 0))
                {
                    tMensagemListaInativo.add(getString(R.string.produto_x_inativo, tItem.getDescricao()));
                }
            }
            if (tMensagemListaInativo.size() > 0)
            {
                // Each message gets its own leading newline, so all inactive products are reported
                // together in one error instead of one per run.
                String tMensagemFinal = "";
                for (int i = 0; i < tMensagemListaInativo.size(); i++)
                {
                    tMensagemFinal += "\n" + tMensagemListaInativo.get(i);
                }

                pListener.onErro(FuncoesUteis.formatDoisPontos(R.string.erro_adicionar_lista, tMensagemFinal));
                return;
            }
        }

        if (pItens.size() > 0)
        {
            // The stock policy is looked up only when the head item wants more than its stock. Any
            // other item, including one with quantity 0, is treated as NAO_VALIDA and simply
            // dropped.
            switch (pItens.get(0).getQuantidade() > 0 && pItens.get(0).getEstoque() < pItens.get(0).getQuantidade() ? Parametros.getInstace().getCalculoEstoqueVenda() : ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA)
            {
                case NAO_VALIDA:
                case SOMENTE_CALCULA:
                    // Removing the head and recursing moves the check to the next item.
                    pItens.remove(pItens.get(0));
                    validaProdutos(pItens, pListener);
                    break;
                case AVISA:
                    // The confirmation dialog is posted to the UI thread. The walk then continues
                    // from the dialog's confirm button, so validation finishes asynchronously in
                    // this case.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The message shows the head item's available stock, formatted as
                            // currency, and its description.
                            FuncoesUteis.Confirmacao(R.string.produto_sem_estoque, getString(R.string.lista_venda_estoque_confirmacao, Formatadores.getInstance().formataMoeda(pItens.get(0).getEstoque()), pItens.get(0).getDescricao())
                                    , ListaEscolarView.this, new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i)
                                        {
                                            // pItens.get(0) is still the item that was asked
                                            // about, because nothing else removes items while the
                                            // dialog is open.
                                            pItens.remove(pItens.get(0));
                                            validaProdutos(pItens, pListener);
                                        }
                                    }, new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i)
                                        {
                                            // Declining ends the whole validation; the items after
                                            // this one are not checked.
                                            pListener.onErro(getString(R.string.inclusao_cancelada));
                                        }
                                    });

                        }
                    });
                    break;
                case BLOQUEIA:
                    // The first item that is short of stock stops the walk under BLOQUEIA, and
                    // only that item is named.
                    pListener.onErro(getString(R.string.produto_x_sem_estoque, pItens.get(0).getDescricao()));
                    break;
            }
        }
        else
        {
            // Reached when every item has been removed by the walk, or when the list was empty
            // from the start.
            pListener.onSucesso();
        }
    }

    /**
     * Opens a lista's items from the sub-menu: it records the lista id and the price table taken
     * from the tapped card, queries the items with the slide animation, and shows the action
     * buttons.
     */
    private void visualizarLista(int pListaId)
    {
        mControle.mListaId = pListaId;
        mControle.mTabelaPrecoId = mTabelaId;

        executeConsultaProdutos(true);

        findViewById(R.id.ListaEscolarProdutosConfirmar).setVisibility(View.VISIBLE);
        findViewById(R.id.ListaEscolarProdutosImprimir).setVisibility(View.VISIBLE);
    }

    /**
     * Asks the share controller for the lista's file, then shares the returned path using the
     * method that fits the Android version.
     */
    private void enviarPedidoPorEmail(int pListaId)
    {
        mControleReplicacaoCompartilhamentoLista.setListaId(pListaId);
        mControleReplicacaoCompartilhamentoLista.setLayoutID(0);
        mControleReplicacaoCompartilhamentoLista.setInterface(new ControleReplicacaoCompartilhamentoLista.IOnDownloadCompleted()
        {
            @Override
            public void onSucess(String pCaminhoArquivo)
            {
                // Up to API 23 a plain file Uri can be shared. From API 24 on, exposing file Uris
                // to other apps raises FileUriExposedException, so a FileProvider content Uri is
                // used instead.
                if (FuncoesUteis.getAndroidVersion() <= 23)
                {
                    shareAPI23(pCaminhoArquivo);
                }
                else
                {
                    shareAPI24(pCaminhoArquivo);
                }
            }
        });
        // The callback is set before execute, so the completion handler is already in place when
        // the download finishes.
        mControleReplicacaoCompartilhamentoLista.execute(this);
    }

    /**
     * Sends the PDF directly as ACTION_SEND with a file Uri, with no chooser.
     */
    private void shareAPI23(String pCaminhoArquivo)
    {
        Uri tUri = Uri.fromFile(new File(pCaminhoArquivo));

        Intent tIntent = new Intent();
        tIntent.setAction(Intent.ACTION_SEND);
        tIntent.setType("application/pdf");
        tIntent.putExtra(Intent.EXTRA_STREAM, tUri);

        startActivity(tIntent);
    }

    private void shareAPI24(String pCaminhoArquivo)
    {
        File tPdfFile = new File(pCaminhoArquivo);

        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared with that authority; getUriForFile throws IllegalArgumentException if the file
        // is outside that provider's configured paths.
        Uri tPdfUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", tPdfFile);

        Intent tShareIntent = new Intent(Intent.ACTION_SEND);
        // A read grant is needed so the receiving app can open the content Uri.
        tShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        tShareIntent.putExtra(Intent.EXTRA_STREAM, tPdfUri);
        tShareIntent.setType("application/pdf");

        startActivity(Intent.createChooser(tShareIntent, getString(R.string.compartilhar_com)));
    }

    /**
     * Prints the lista on a Bluetooth printer in a background task. It stops with a warning when
     * no lista layout parameter is set. A connection failure and any task exception show the same
     * error through showError.
     */
    private void imprimirPedidoBluetooth(final Integer pID) throws Exception
    {
        // A one-element array lets the anonymous task assign the printer, because a captured local
        // variable must be effectively final.
        final BluetoothPrinter[] printer = new BluetoothPrinter[1];
        if (Parametros.getInstace().getLayoutListaEscolarInteger() == null)
        {
            MensagemView.show(this, R.string.layout_lista_escolar_nao_informado, MensagemView.MensageTipo.AVISO);
            return;
        }
        CustomAsyncTask.execute(this, R.string.imprimindo, new CustomAsyncTask.CustomAsyncTaskListener()
        {
            @Override
            public void doInBackground() throws Exception
            {
                // The printer name and type come from the global parameters; the builder is set up
                // on the background thread inside doInBackground.
                printer[0] = BluetoothPrinterBuilder.getInstance().setActivity(ListaEscolarView.this).setDeviceName(Parametros.getInstace().getImpressoraBluetoothNome())
                        .setPrinterDeviceType(Parametros.getInstace().getImpressoraBluetoothTipo()).setPrinterDeviceListener(new BluetoothPrinter.BluetoothPrinterListener()
                        {
                            @Override
                            public void onSucesso()
                            {

                            }

                            @Override
                            public void onBluetoothFail(String error)
                            {
                                showError(getString(R.string.erro_conectar_impressora_bluetooth));
                            }
                        }).build();
                // The print layout combines the printer, the configured lista layout number and
                // the lista id.
                BluetoothPrinterLayout bluetoothPrinterLayout = new BluetoothPrinterLayoutListaEscolar(printer[0], Parametros.getInstace().getLayoutListaEscolarInteger(), pID, ListaEscolarView.this);
                bluetoothPrinterLayout.print();
            }

            @Override
            public void onSucesso()
            {

            }

            @Override
            public void onErro(Exception pE)
            {
                showError(getString(R.string.erro_conectar_impressora_bluetooth));
            }

            @Override
            public void onPreExecute()
            {

            }

            @Override
            public void onPostExecute() throws Exception
            {

            }
        });
    }

    /**
     * Posts the message to the UI thread, because the Bluetooth callbacks that call it may run off
     * the main thread.
     */
    private void showError(final String pError)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                MensagemView.show(ListaEscolarView.this, pError, MensagemView.MensageTipo.ERRO);
            }
        });
    }

    /**
     * Dispatches sub-menu choices for the tapped lista. IMPRIMIR ignores id 0, and any exception
     * from the three actions is shown as an error message.
     */
    private SubMenuDialog.OnSubMenuClick OnSubMenuClickListaEscolar = new SubMenuDialog.OnSubMenuClick()
    {
        @Override
        public void SubMenuClick(final SubMenuDialog.SubMenuTipo pSubMenuTipo, final long pListaId)
        {
            try
            {
                switch (pSubMenuTipo)
                {
                    case IMPRIMIR:
                        // The long id is cast to int before it reaches the print, share and view
                        // methods.
                        if (pListaId != 0)
                            imprimir((int) pListaId);
                        break;
                    case EMAIL:
                        enviarPedidoPorEmail((int) pListaId);
                        break;
                    case VISUALIZAR:
                        visualizarLista((int) pListaId);
                        break;
                }
            }
            catch (Exception ex)
            {
                MensagemView.show(ListaEscolarView.this, FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
            }
        }
    };

    /**
     * Offers only the PEDIDO print type. A BLUETOOTH choice goes to imprimirPedidoBluetooth; any
     * other choice goes to imprimirLista with the printer and copy count picked in the dialog.
     */
    private void imprimir(final int pListaId)
    {
        ListaImpressaoTipoDialog.show(this, pListaId, new ListaImpressaoTipoDialog.PedidoImpressaoTipo[]{ListaImpressaoTipoDialog.PedidoImpressaoTipo.PEDIDO},
                new ListaImpressaoTipoDialog.Listener()
                {
                    @Override
                    public void onGetPedidoImpressaoTipo(ListaImpressaoTipoDialog.PedidoImpressaoTipo pPedidoImpressaoTipo, boolean pImprimirValorUnitario, final String pImpressora, ReplicadorConfig.ReplicadorTipoImpressao pReplicadorTipoImpressao, Integer pImpressaoNroVias, ReplicadorConfig.ReplicadorTipoPapel pReplicadorTipoPapel)
                    {
                        try
                        {
                            if (pPedidoImpressaoTipo == ListaImpressaoTipoDialog.PedidoImpressaoTipo.PEDIDO)
                            {
                                if (pReplicadorTipoImpressao == ReplicadorConfig.ReplicadorTipoImpressao.BLUETOOTH)
                                {
                                    imprimirPedidoBluetooth(pListaId);
                                }
                                else
                                    imprimirLista(pListaId, pImpressora, pReplicadorTipoImpressao, pImpressaoNroVias);
                            }
                        }
                        catch (Exception ex)
                        {
                            MensagemView.show(ListaEscolarView.this, FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
                        }
                    }

                    @Override
                    public void onErro(Exception pException)
                    {
                        MensagemView.show(ListaEscolarView.this, FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO);
                    }
                });
    }


    /**
     * Prints in two chained steps: first it runs the printer replication, and only from its
     * success does it configure and run the print job. An empty printer name reports ErroImpressao
     * without printing.
     */
    private void imprimirLista(final int pListaId, final String pImpressora, final ReplicadorConfig.ReplicadorTipoImpressao pTipoImpressao, final Integer pNroVias)
    {
        mControle.mControleReplicacaoGetImpressoras.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {
            @Override
            public void OnSucesso()
            {
                if (!pImpressora.equals(""))
                {
                    mControle.mControleReplicacaoImpressao.setListaId(pListaId);
                    mControle.mControleReplicacaoImpressao.setImpressora(pImpressora);
                    mControle.mControleReplicacaoImpressao.setNroVias(pNroVias);
                    mControle.mControleReplicacaoImpressao.setImpressaoTipo(pTipoImpressao);
                    // The fully qualified type is needed because this controller takes the
                    // br.com.syrotix ReplicacaoFinalizada, while the imported
                    // ReplicadorSincronoRunnable is the melbeTec one.
                    mControle.mControleReplicacaoImpressao.setOnFinalizada(new br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.ReplicacaoFinalizada()
                    {
                        @Override
                        public void OnErro(String pMensagem)
                        {
                            MensagemView.show(ListaEscolarView.this, getString(R.string.ErroImpressao), MensagemView.MensageTipo.ERRO);
                        }

                        @Override
                        public void OnSucesso()
                        {
                        }
                    });

                    // Runs the print job only after all its setters, so it uses this call's lista,
                    // printer, copies and type.
                    mControle.mControleReplicacaoImpressao.execute(ListaEscolarView.this);
                }
                else
                {
                    MensagemView.show(ListaEscolarView.this, getString(R.string.ErroImpressao), MensagemView.MensageTipo.ERRO);
                }
            }

            @Override
            public void OnErro(String pMensagem)
            {
                MensagemView.show(ListaEscolarView.this, getString(R.string.ErroImpressao), MensagemView.MensageTipo.ERRO);
            }
        });

        // Starts the chain; nothing is printed if the printer step calls OnErro.
        mControle.mControleReplicacaoGetImpressoras.execute(this);
    }


    /**
     * Applies the stock policy to a proposed new quantity before storing it. Example: stock 3, new
     * quantity 4. Under BLOQUEIA this shows a warning and keeps the old quantity; under AVISA it
     * asks for confirmation and stores 4 only on yes; under NAO_VALIDA or SOMENTE_CALCULA it
     * stores 4 at once.
     */
    public void validaEstoque(final ListaProdutosParcelable pParcelable, final float pQtdeNova, final TextView pTextView)
    {
        switch (Parametros.getInstace().getCalculoEstoqueVenda())
        {
            case NAO_VALIDA:
            case SOMENTE_CALCULA:
                addQtdeProduto(pParcelable, pQtdeNova, pTextView);
                return;
            case AVISA:
                // A quantity equal to the stock is accepted without asking.
                if (pParcelable.getEstoque() >= pQtdeNova)
                    addQtdeProduto(pParcelable, pQtdeNova, pTextView);
                else
                    FuncoesUteis.Confirmacao(R.string.produto_sem_estoque,
                            getString(R.string.lista_venda_estoque_confirmacao, Formatadores.getInstance().formataMoeda(pParcelable.getEstoque()), pParcelable.getDescricao()), this,
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {
                                    addQtdeProduto(pParcelable, pQtdeNova, pTextView);
                                }
                            }, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {

                                }
                            });
                break;
            case BLOQUEIA:
                if (pParcelable.getEstoque() < pQtdeNova)
                    MensagemView.show(this, getString(R.string.produto_x_sem_estoque, pParcelable.getDescricao()),
                            MensagemView.MensageTipo.AVISO);
                else
                    addQtdeProduto(pParcelable, pQtdeNova, pTextView);
                break;
        }
    }

    /**
     * Stores the quantity on the item object itself, which is the object in mArrayListParcelable,
     * so the change is part of the next broadcast. Whole numbers print without decimals (2.0 shows
     * as 2), and others go through formatarQuantidade (2.5).
     */
    public void addQtdeProduto(ListaProdutosParcelable pParcelable, float pQtdeNova, TextView pTextView)
    {
        // A null item is ignored; a null TextView still updates the stored quantity.
        if (pParcelable != null)
        {
            pParcelable.setQuantidade(pQtdeNova);
            if (pTextView != null)
            {
                if ((int) pQtdeNova == pQtdeNova)
                    pTextView.setText(String.valueOf((int) pQtdeNova));
                else
                    pTextView.setText(GenericUtils.formatarQuantidade(pQtdeNova));
            }
        }
    }

    /**
     * Each atualiza method redraws its whole list from Controle; the adapter null check guards
     * against calls before onCreate sets the adapters.
     */
    public void atualizaEscolas()
    {
        if (mRecyclerViewEscola.getAdapter() != null)
            mRecyclerViewEscola.getAdapter().notifyDataSetChanged();
    }

    public void atualizaListas()
    {
        if (mRecyclerViewListas.getAdapter() != null)
            mRecyclerViewListas.getAdapter().notifyDataSetChanged();
    }

    public void atualizaProdutos()
    {
        if (mRecyclerViewProdutos.getAdapter() != null)
            mRecyclerViewProdutos.getAdapter().notifyDataSetChanged();
    }

    /**
     * Sets the level before querying, so a back press or recreation during the query already
     * treats the screen as ESCOLAS.
     */
    private void executeConsultaEscolas(final boolean pAnimacao)
    {
        mControle.mState = ListaEscolarState.ESCOLAS;

        mControle.mConsultaEscolas.setEmpresa(getEmpresaId());
        mControle.mConsultaEscolas.setActivity(this);
        mControle.mConsultaEscolas.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {
            @Override
            public void OnSucesso()
            {
                atualizaEscolas();
                // The escola selection is cleared once the escolas are reloaded; a card tap sets
                // it again before the listas query.
                mControle.mEscolaId = null;

                // With animation the escolas panel slides in over the listas panel; otherwise
                // visibility is set directly, which is how a restored screen is shown.
                if (pAnimacao)
                    FuncoesUteis.slideViewFromRightToLeft(findViewById(R.id.ListaEscolarEscolaView), findViewById(R.id.ListaEscolarListasView));
                else
                {
                    findViewById(R.id.ListaEscolarEscolaView).setVisibility(View.VISIBLE);
                    findViewById(R.id.ListaEscolarListasView).setVisibility(View.GONE);
                }
            }

            @Override
            public void OnErro(String pMensagem)
            {
                // Query errors are shown with a prefix, and the current panels stay as they are.
                MensagemView.show(ListaEscolarView.this, FuncoesUteis.formatDoisPontos(R.string.erro_consultar_lista_escolar, pMensagem),
                        MensagemView.MensageTipo.ERRO);
            }
        });
        mControle.mConsultaEscolas.consultar();
    }

    /**
     * Loads the listas of mEscolaId, which an escola card sets just before calling this, filtered
     * to the lista-escolar type.
     */
    private void executeConsultaListas(final boolean pAnimacao)
    {
        mControle.mState = ListaEscolarState.LISTAS;

        mControle.mConsultaListas.setEmpresa(getEmpresaId());
        mControle.mConsultaListas.setEscola(mControle.mEscolaId);
        mControle.mConsultaListas.setTipoLista(TiposComum.TProdutoLista.PrLst_ListaEscolar);
        mControle.mConsultaListas.setActivity(this);
        mControle.mConsultaListas.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {
            @Override
            public void OnSucesso()
            {
                atualizaListas();
                // After the listas reload no lista is selected, so the Imprimir button warns until
                // visualizarLista runs.
                mControle.mListaId = null;

                if (pAnimacao)
                    FuncoesUteis.slideViewFromRightToLeft(findViewById(R.id.ListaEscolarListasView), findViewById(R.id.ListaEscolarProdutosView));
                else
                {
                    findViewById(R.id.ListaEscolarListasView).setVisibility(View.VISIBLE);
                    findViewById(R.id.ListaEscolarProdutosView).setVisibility(View.GONE);
                }
            }

            @Override
            public void OnErro(String pMensagem)
            {
                MensagemView.show(ListaEscolarView.this, FuncoesUteis.formatDoisPontos(R.string.erro_consultar_lista_escolar, pMensagem),
                        MensagemView.MensageTipo.ERRO);
            }
        });
        mControle.mConsultaListas.consultar();
    }

    /**
     * Converts each query row, keyed by column name, into an item. A value that cannot be parsed
     * propagates as an exception; executeConsultaProdutos catches it, and the item list is then
     * left unchanged.
     */
    private ArrayList<ListaProdutosParcelable> getResultadoToParcelable(ArrayList<HashMap<String, String>> pResultado) throws Exception
    {
        Formatadores formatadores = Formatadores.getInstance();

        ArrayList<ListaProdutosParcelable> tArrayList = new ArrayList<>();

        for (int i = 0; i < pResultado.size(); i++)
        {
            ListaProdutosParcelable produtosParcelable = new ListaProdutosParcelable();
            produtosParcelable.setCodBarra(pResultado.get(i).get("LKP_CODIGO_BARRA"));
            produtosParcelable.setDescricao(pResultado.get(i).get("LKP_PRODUTO"));
            // Integer.valueOf throws NumberFormatException if ID or STATUS_MOBILE is empty or not
            // numeric.
            produtosParcelable.setProdutoId(Integer.valueOf(pResultado.get(i).get("ID")));
            produtosParcelable.setValor(formatadores.StringToFloat(pResultado.get(i).get("PRECO")));
            produtosParcelable.setQuantidade(formatadores.StringToFloat(pResultado.get(i).get("QUANTIDADE")));
            produtosParcelable.setDescontoPercentual(formatadores.StringToFloat(pResultado.get(i).get("DESCONTO_PERCENTUAL")));
            produtosParcelable.setEstoque(formatadores.StringToFloat(pResultado.get(i).get("ESTOQUE")));
            produtosParcelable.setTabelaPrecoDescricao(pResultado.get(i).get("LKP_TABELA_PRECO"));
            produtosParcelable.setStatusMobile(Integer.valueOf(pResultado.get(i).get("STATUS_MOBILE")));
            // Items loaded from the lista start as not similar; only trocaProduto marks items as
            // similar, which changes their row color.
            produtosParcelable.setProdutoSimilar(false);
            // An empty SUBGRUPO_ID becomes -1, which the swap button reads as having no similar
            // products.
            if (!pResultado.get(i).get("SUBGRUPO_ID").isEmpty())
            {
                produtosParcelable.setSubgrupoId(Integer.valueOf(pResultado.get(i).get("SUBGRUPO_ID")));
            } else
            {
                produtosParcelable.setSubgrupoId(-1);//sem produtos similares
            }
            tArrayList.add(produtosParcelable);
        }

        return tArrayList;
    }

    /**
     * When pCriacaoOriginal is false (a restore), it only shows the products panel with the saved
     * items and does no server call. Otherwise it queries the items of mListaId at mTabelaPrecoId.
     */
    private void executeConsultaProdutos(final boolean pCriacaoOriginal)
    {
        mControle.mState = ListaEscolarState.PRODUTOS;

        // A restored screen already has mArrayListParcelable from the saved Controle, so querying
        // again would throw away quantity edits.
        if (!pCriacaoOriginal)
        {
            findViewById(R.id.ListaEscolarProdutosConfirmar).setVisibility(View.VISIBLE);
            findViewById(R.id.ListaEscolarProdutosImprimir).setVisibility(View.VISIBLE);
            findViewById(R.id.ListaEscolarProdutosView).setVisibility(View.VISIBLE);
            findViewById(R.id.ListaEscolarListasView).setVisibility(View.GONE);
        }
        else
        {
            mControle.mConsultaProdutos.setActivity(this);
            mControle.mConsultaProdutos.setmEmpresaId(getEmpresaId());
            mControle.mConsultaProdutos.setTabelaPrecoId(mControle.mTabelaPrecoId);
            mControle.mConsultaProdutos.setListaId(mControle.mListaId);
            mControle.mConsultaProdutos.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
            {
                @Override
                public void OnSucesso()
                {
                    try
                    {
                        // Replaces the whole item list, so any earlier edits to this lista are
                        // dropped.
                        mControle.mArrayListParcelable = getResultadoToParcelable(mControle.mConsultaProdutos.getResultado());
                        atualizaProdutos();
                        if (pCriacaoOriginal)
                            FuncoesUteis.slideViewFromRightToLeft(findViewById(R.id.ListaEscolarProdutosView), findViewById(R.id.ListaEscolarListasView));
                        else
                        {
                            findViewById(R.id.ListaEscolarProdutosView).setVisibility(View.VISIBLE);
                            findViewById(R.id.ListaEscolarListasView).setVisibility(View.GONE);
                        }
                    }
                    catch (Exception e)
                    {

                    }

                }

                @Override
                public void OnErro(String pMensagem)
                {
                    MensagemView.show(ListaEscolarView.this, FuncoesUteis.formatDoisPontos(R.string.erro_consultar_lista_escolar, pMensagem),
                            MensagemView.MensageTipo.ERRO);
                }
            });
            mControle.mConsultaProdutos.consultar();
        }
    }

    /**
     * Steps back one level: from ESCOLAS it closes the screen with RESULT_CANCELED, and from the
     * other levels it slides back to the previous panel without querying again.
     */
    @Override
    public void onBackPressed()
    {
        switch (mControle.mState)
        {
            case ESCOLAS:
                // Leaving here sends no broadcast, so the receiver registered in execute gets no
                // result from this screen.
                setResult(RESULT_CANCELED, new Intent());
                super.onBackPressed();
                break;
            case LISTAS:
                mControle.mState = ListaEscolarState.ESCOLAS;

                FuncoesUteis.slideViewFromLeftToRight(findViewById(R.id.ListaEscolarEscolaView), findViewById(R.id.ListaEscolarListasView));
                break;
            case PRODUTOS:
                mControle.mState = ListaEscolarState.LISTAS;

                // The action buttons are hidden when leaving the products panel, because they
                // apply only to an open lista.
                findViewById(R.id.ListaEscolarProdutosConfirmar).setVisibility(View.GONE);
                findViewById(R.id.ListaEscolarProdutosImprimir).setVisibility(View.GONE);
                FuncoesUteis.slideViewFromLeftToRight(findViewById(R.id.ListaEscolarListasView), findViewById(R.id.ListaEscolarProdutosView));
                break;
        }

    }


    /**
     * Shared state for the whole screen. The adapters, the validation and the print and query
     * callbacks all read and write these fields, and the whole object is saved and restored as
     * one.
     */
    public class Controle
    {
        public EscolaConsultaServidor mConsultaEscolas;
        public ListaDeVendasConsultaServidor mConsultaListas;
        public ListaDeVendasProdutosConsultaServidor mConsultaProdutos;
        /**
         * Items of the open lista; null until the first products query succeeds. Quantity edits
         * and swaps change it in place, and it is the list that gets broadcast.
         */
        private ArrayList<ListaProdutosParcelable> mArrayListParcelable;
        /**
         * Selected escola id, set by an escola card and cleared when the escolas reload.
         */
        private Integer mEscolaId;
        /**
         * Selected lista id, set by visualizarLista and cleared when the listas reload.
         */
        private Integer mListaId;
        /**
         * Price table used for the products query and for swaps; it is copied from mTabelaId when
         * a lista is opened.
         */
        private Integer mTabelaPrecoId;
        private ControleReplicacaoImpressaoLista mControleReplicacaoImpressao;
        private ControleReplicacaoGetImpressoras mControleReplicacaoGetImpressoras;
        private ListaEscolarState mState;
    }

    /**
     * Shows one card per escola query row; tapping a card stores its ID_ESCOLA and loads that
     * escola's listas.
     */
    public class EscolaAdapter extends RecyclerView.Adapter<EscolaViewHolder>
    {

        @NonNull
        @Override
        public EscolaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            return new EscolaViewHolder((CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lista_escolar_escola_cardview, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final EscolaViewHolder holder, int position)
        {
            final HashMap<String, String> resultado = mControle.mConsultaEscolas.getResultado().get(position);
            ((TextView) holder.mCardView.findViewById(R.id.LstEscValID)).setText(resultado.get("ID_ESCOLA"));
            ((TextView) holder.mCardView.findViewById(R.id.LstEscLkpEscola)).setText(resultado.get("LKP_ESCOLA"));

            holder.mCardView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    mControle.mEscolaId = Integer.valueOf(resultado.get("ID_ESCOLA"));

                    executeConsultaListas(true);

                    // Keeps the products actions hidden while moving to the listas level.
                    findViewById(R.id.ListaEscolarProdutosConfirmar).setVisibility(View.INVISIBLE);
                    findViewById(R.id.ListaEscolarProdutosImprimir).setVisibility(View.INVISIBLE);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // Reports zero rows until the escola query has produced a result.
            return ((mControle.mConsultaEscolas == null) || (mControle.mConsultaEscolas.getResultado() == null)) ? 0 : mControle.mConsultaEscolas.getResultado().size();
        }
    }

    public class EscolaViewHolder extends RecyclerView.ViewHolder
    {
        private CardView mCardView;

        public EscolaViewHolder(View itemView)
        {
            super(itemView);

            mCardView = (CardView) itemView;
        }
    }

    /**
     * Shows one card per lista row. A tap records that row's price table and opens the sub-menu
     * with the lista ID.
     */
    public class ListasAdapter extends RecyclerView.Adapter<ListasViewHolder>
    {

        @NonNull
        @Override
        public ListasViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            return new ListasViewHolder((CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lista_escolar_lista_cardview, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ListasViewHolder holder, int position)
        {
            final HashMap<String, String> resultado = mControle.mConsultaListas.getResultado().get(position);
            ((TextView) holder.mCardView.findViewById(R.id.LstListaID)).setText(resultado.get("ID"));
            ((TextView) holder.mCardView.findViewById(R.id.LstListaDescricao)).setText(resultado.get("DESCRICAO"));
            ((TextView) holder.mCardView.findViewById(R.id.LstListaAno)).setText(resultado.get("ANO"));
            ((TextView) holder.mCardView.findViewById(R.id.LstListaSerie)).setText(resultado.get("LKP_SERIE"));
            ((TextView) holder.mCardView.findViewById(R.id.LstListaTotal)).setText("R$: " + resultado.get("TOTAL_LIQUIDO"));
            holder.mCardView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // parseInt throws NumberFormatException if TABELA_PRECO_ID is empty or not
                    // numeric, and in that case the sub-menu is not shown.
                    mTabelaId = Integer.parseInt(resultado.get("TABELA_PRECO_ID"));
                    mSubMenuDialog.show(ListaEscolarView.this, Long.parseLong(resultado.get("ID")), SubMenuDialog.DialogDescricaoView.LISTA_ESCOLAR);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return ((mControle.mConsultaListas == null) || (mControle.mConsultaListas.getResultado() == null)) ? 0 : mControle.mConsultaListas.getResultado().size();
        }
    }

    public class ListasViewHolder extends RecyclerView.ViewHolder
    {
        private CardView mCardView;

        public ListasViewHolder(View itemView)
        {
            super(itemView);

            mCardView = (CardView) itemView;
        }
    }

    /**
     * Binds each item of mArrayListParcelable with four actions: decrease, increase through
     * validaEstoque, set a quantity through CatalogoProdutoDialog, and swap for a similar product.
     */
    public class ProdutosAdapter extends RecyclerView.Adapter<ProdutosViewHolder>
    {
        @NonNull
        @Override
        public ProdutosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            return new ProdutosViewHolder((FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lista_produto_item_vertical, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ProdutosViewHolder holder, final int position)
        {
            ((TextView) holder.mFrameLayout.findViewById(R.id.ListaProdutoItemCodigoBarras)).setText(mControle.mArrayListParcelable.get(position).getCodBarra());
            ((TextView) holder.mFrameLayout.findViewById(R.id.ListaProdutoItemDescricao)).setText(mControle.mArrayListParcelable.get(position).getDescricao());
            ((TextView) holder.mFrameLayout.findViewById(R.id.ProdutoTabelaPrecoDescricao)).setText(mControle.mArrayListParcelable.get(position).getTabelaPrecoDescricao());
            ((TextView) holder.mFrameLayout.findViewById(R.id.ListaProdutoItemPreco)).setText("R$: " + Formatadores.getInstance().formataMoeda(mControle.mArrayListParcelable.get(position).getValor()));

            // The listeners capture this item object, so their changes apply to the same instance
            // that the list and the broadcast hold.
            final ListaProdutosParcelable ProdutosParcelable = mControle.mArrayListParcelable.get(position);
            // These values are read once for display; the buttons read the live quantity again
            // when clicked.
            final float QuantidadeAtual = mControle.mArrayListParcelable.get(position).getQuantidade();
            final float QuantidadeEstoque = mControle.mArrayListParcelable.get(position).getEstoque();

            final Integer ProdutoID = mControle.mArrayListParcelable.get(position).getProdutoId();

            // Stock is shown for every policy except NAO_VALIDA.
            if (Parametros.getInstace().getCalculoEstoqueVenda() != ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA)
            {
                ((TextView) holder.mFrameLayout.findViewById(R.id.ProdutoEstoqueDisponivel)).setText(FuncoesUteis.formatDoisPontos(R.string.estoque_disponivel,
                        Formatadores.getInstance().formataMoeda(QuantidadeEstoque)));
                ((TextView) holder.mFrameLayout.findViewById(R.id.ProdutoEstoqueDisponivel)).setVisibility(View.VISIBLE);
            }
            else
            {
                ((TextView) holder.mFrameLayout.findViewById(R.id.ProdutoEstoqueDisponivel)).setVisibility(View.GONE);
            }
            // Uses the same whole-number rule as addQtdeProduto, so a freshly bound row and an
            // edited row look alike.
            if ((int) QuantidadeAtual == QuantidadeAtual)
                ((TextView) holder.mFrameLayout.findViewById(R.id.ListaProdutoItemQuantidade)).setText(String.valueOf((int) QuantidadeAtual));
            else
                ((TextView) holder.mFrameLayout.findViewById(R.id.ListaProdutoItemQuantidade)).setText(GenericUtils.formatarQuantidade(QuantidadeAtual));

            int color;
            //Muda cor se for produto similar
            if (mControle.mArrayListParcelable.get(position).getProdutoSimilar())
            {
                TypedArray typedArray = obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.colorPrimary});
                color = typedArray.getColor(0, 0);
            } else
            {
                TypedArray typedArray = obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.colorSecondary});
                color = typedArray.getColor(0, 0);
            }

            ((LinearLayout) holder.mFrameLayout.findViewById(R.id.ListaProdutoItemCodigoBarrasLinerLayout)).setBackgroundColor(color);

            holder.mFrameLayout.findViewById(R.id.ListaProdutoItemQuantidadeDiminuirImageView).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Decreasing stops at zero and skips the stock check, because it can only
                    // lower the quantity.
                    if (ProdutosParcelable.getQuantidade() > 0)
                        addQtdeProduto(ProdutosParcelable, ProdutosParcelable.getQuantidade() - 1, (TextView) holder.mFrameLayout.findViewById(R.id.ListaProdutoItemQuantidade));

                }
            });

            holder.mFrameLayout.findViewById(R.id.ListaProdutoItemQuantidadeAumentarImageView).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Increasing by one goes through the stock policy, which may warn, ask for
                    // confirmation or refuse.
                    validaEstoque(ProdutosParcelable, ProdutosParcelable.getQuantidade() + 1, (TextView) holder.mFrameLayout.findViewById(R.id.ListaProdutoItemQuantidade));
                }
            });

            holder.mFrameLayout.findViewById(R.id.ListaProdutoItemQuantidadeEditarImageView).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        CatalogoProdutoDialog.show(ListaEscolarView.this, ProdutoID, ProdutosParcelable.getDescricao(), ProdutosParcelable.getQuantidade(), new CatalogoProdutoDialog.CatalogoProdutoDialogListener()
                        {
                            @Override
                            public void onSetQuantidade(float pValue)
                            {

                                // Negative values are refused; zero is accepted and still passes
                                // through the stock policy.
                                if (pValue < 0)
                                {
                                    MensagemView.show(ListaEscolarView.this, R.string.quantidade_maior_que_zero, MensagemView.MensageTipo.AVISO);
                                }
                                else
                                    validaEstoque(ProdutosParcelable, pValue, (TextView) holder.mFrameLayout.findViewById(R.id.ListaProdutoItemQuantidade));
                            }
                        });
                    }
                    catch (Exception ex)
                    {
                        MensagemView.show(ListaEscolarView.this, FuncoesUteis.formatDoisPontos(R.string.erro_inserir_quantidade, ex.getMessage()),
                                MensagemView.MensageTipo.ERRO);
                    }
                }
            });

            holder.mFrameLayout.findViewById(R.id.ListaProdutoItemTrocaProdutoImageview).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // -1 comes from an empty SUBGRUPO_ID, for both loaded and swapped items.
                    if (ProdutosParcelable.getSubgrupoId() != -1)//se diferente, faz consulta para pegar produtos similares
                    {
                        try
                        {

                            // The ids of every item currently in the lista are passed to the
                            // similar-product dialog together with the price table and the
                            // subgrupo.
                            ArrayList<Integer> arrayListProdutos = new ArrayList<>();
                            for (int i = 0; i < mControle.mArrayListParcelable.size(); i++)
                            {
                                arrayListProdutos.add(mControle.mArrayListParcelable.get(i).getProdutoId());
                            }
                            if (!ListaEscolarProdutoSimilarDialog.show(ListaEscolarView.this, mControle.mTabelaPrecoId, ProdutosParcelable.getSubgrupoId(), arrayListProdutos, new ListaEscolarProdutoSimilarDialog.IListaEscolarProdutoSimilarResult()
                            {
                                @Override
                                public void OnSelectProduto(int pSelectProdutoId)
                                {
                                    try
                                    {
                                        // position was captured when the row was bound and names
                                        // the row whose item will be replaced.
                                        trocaProduto(position, pSelectProdutoId);
                                    }
                                    catch (Exception e)
                                    {
                                        Toast.makeText(ListaEscolarView.this, FuncoesUteis.formatDoisPontos(R.string.erro_trocar_produto, e.getMessage()), Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }))
                                Toast.makeText(ListaEscolarView.this, R.string.produtos_similares_nao_encontrados, Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    } else
                    {
                        Toast.makeText(ListaEscolarView.this, R.string.produto_sem_similares, Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

        @Override
        public int getItemCount()
        {
            return mControle.mArrayListParcelable == null ? 0 : mControle.mArrayListParcelable.size();
        }

        /**
         * Queries the chosen product at the current price table and, on success, replaces the item
         * at the given index. The new item copies quantity and discount from the old one, takes
         * its other fields from the first result row, and is marked as similar.
         */
        public void trocaProduto(final int pProdutoRemoverIndex, final int pProdutoAdicionarId) throws Exception
        {
            final ProdutosConsultaServidor consultaAux = new ProdutosConsultaServidor();
            final Formatadores formatadores = Formatadores.getInstance();
            consultaAux.setActivity(ListaEscolarView.this);
            consultaAux.setmEmpresaId(getEmpresaId());
            consultaAux.setTabelaPrecoId(mControle.mTabelaPrecoId);
            consultaAux.setProdutoId(pProdutoAdicionarId);
            consultaAux.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
            {
                @Override
                public void OnSucesso()
                {
                    // The old item is looked up by index when the query finishes, so the index
                    // must still point at the same row.
                    ListaProdutosParcelable tParcelableAntigo = mControle.mArrayListParcelable.get(pProdutoRemoverIndex);
                    ListaProdutosParcelable tNovo = new ListaProdutosParcelable();
                    tNovo.setProdutoId(pProdutoAdicionarId);
                    tNovo.setQuantidade(tParcelableAntigo.getQuantidade());
                    // Only the first result row is used; an empty result would throw
                    // IndexOutOfBoundsException here.
                    tNovo.setDescricao(consultaAux.getResultado().get(0).get("LKP_PRODUTO"));
                    tNovo.setCodBarra(consultaAux.getResultado().get(0).get("LKP_CODIGO_BARRA"));
                    try
                    {
                        tNovo.setValor(formatadores.StringToFloat(consultaAux.getResultado().get(0).get("PRECO")));
                        tNovo.setEstoque(formatadores.StringToFloat(consultaAux.getResultado().get(0).get("ESTOQUE")));

                        // The discount is carried over only when the old item has one; otherwise
                        // the new item keeps its default.
                        if (mControle.mArrayListParcelable.get(pProdutoRemoverIndex).getDescontoPercentual() != null)
                        {
                            tNovo.setDescontoPercentual(mControle.mArrayListParcelable.get(pProdutoRemoverIndex).getDescontoPercentual());
                        }

                    }
                    catch (ParseException e)
                    {
                        // A price or stock parse failure is only logged, and the item is still
                        // added without those values.
                        e.printStackTrace();
                    }

                    tNovo.setTabelaPrecoDescricao(consultaAux.getResultado().get(0).get("LKP_TABELA_PRECO"));
                    tNovo.setStatusMobile(Integer.valueOf(consultaAux.getResultado().get(0).get("STATUS_MOBILE")));

                    if (!consultaAux.getResultado().get(0).get("SUBGRUPO_ID").isEmpty())
                    {
                        tNovo.setSubgrupoId(Integer.valueOf(consultaAux.getResultado().get(0).get("SUBGRUPO_ID")));
                    } else
                    {
                        tNovo.setSubgrupoId(-1);//sem produtos similares
                    }

                    tNovo.setProdutoSimilar(true);

                    // Because the new item is appended at the end, the replacement moves to the
                    // bottom. Example: [A, B, C] with B at index 1 swapped for D becomes [A, B, C,
                    // D] after add and [A, C, D] after remove(1), since an int argument selects
                    // the index overload.
                    mControle.mArrayListParcelable.add(tNovo);
                    mControle.mArrayListParcelable.remove(pProdutoRemoverIndex);

                    atualizaProdutos();
                }

                @Override
                public void OnErro(String pMensagem)
                {
                    MensagemView.show(ListaEscolarView.this, FuncoesUteis.formatDoisPontos(R.string.erro_trocar_produto, pMensagem),
                            MensagemView.MensageTipo.ERRO);

                }
            });

            // The query runs asynchronously, and the list changes only inside its OnSucesso.
            consultaAux.consultar();
        }
    }

    public class ProdutosViewHolder extends RecyclerView.ViewHolder
    {
        private FrameLayout mFrameLayout;

        public ProdutosViewHolder(View itemView)
        {
            super(itemView);

            mFrameLayout = (FrameLayout) itemView;
        }
    }

    /**
     * Returns null when the intent has no extras or no empresa key; otherwise it returns the value
     * stored by execute.
     */
    public Integer getEmpresaId()
    {
        if ((getIntent().getExtras() != null) && (getIntent().hasExtra(LISTA_ESCOLAR_EMPRESA_ID)))
            return getIntent().getExtras().getInt(LISTA_ESCOLAR_EMPRESA_ID);
        else
            return null;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_listaescolar;
    }
}
