/*
 * Runs the sales-order (Pedido) screen for creating, editing or viewing an order, spread over four
 * tabbed fragments in a ViewPager. onCreate restores or builds the Pedido, the current PedidoItem,
 * the model callbacks and the fragments, then picks the operation from the intent, loads or starts
 * the order, enables or disables every tab and binds the order total. The fragments reach the
 * shared order and item through the PedidoVendaListener getters, while the models call back here
 * for calculation, price-table, client and order-type changes. Saving from the menu waits for any
 * running calculation and then validates and persists in a background task. Barcode scans are
 * grouped and added in bulk.
 */
package br.com.syrotix.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.UiBinder;

import br.com.syrotix.barcodereader.parcelable.BarcodeReaderProdutoParcelable;
import br.com.syrotix.barcodereader.ui.cameraNew.VendaBarcodeCaptureActivity;
import br.com.syrotix.controle.ControleActivityFuturaMobile;
import br.com.syrotix.fragment.movimentacao.AbsPedidoVendaCadastroItensFrag;
import br.com.syrotix.fragment.movimentacao.PedidoVendaCadastroEntregaFrag;
import br.com.syrotix.fragment.movimentacao.PedidoVendaCadastroGeralFrag;
import br.com.syrotix.fragment.movimentacao.PedidoVendaCadastroItensFactory;
import br.com.syrotix.fragment.movimentacao.PedidoVendaCadastroOutrasInfoFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoVendaListener;
import br.com.syrotix.parcelable.PedidoItemParcelable;
import br.com.syrotix.parcelable.PedidoParcelable;
import br.com.syrotix.produtograde.IProdutoGradeListener;
import br.com.syrotix.produtograde.IProdutoGradeResult;
import br.com.syrotix.produtograde.ProdutoGradeDialog;
import br.com.syrotix.produtograde.ProdutoGradeItemParcelable;
import br.com.syrotix.replicador.controle.ControleReplicacaoConsultaEstoque;

import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONObject;
import com.google.android.material.tabs.TabLayout;

import futura.android.application.br.ExceptionRes;
import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.exception.FuturaException;
import futura.android.basedados.br.sistema.BaseCadastro.BaseCadastroState;
import futura.android.dialog.SubMenuDialog;
import futura.android.dialog.SubMenuDialog.SubMenuTipo;
import futura.android.mensage.br.MensagemView;
import futura.android.mensage.br.MensagemView.MensageTipo;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.PedidoDB;
import melbeTec.config.promocao.PedidoDescontoVendaDB;
import melbeTec.controle.ControleEstoqueVenda;
import melbeTec.controle.ControleEstoqueVenda.CalculoEstoqueConfirmacaoListener;
import melbeTec.controle.ControleEstoqueVenda.CalculoEstoqueListener;
import melbeTec.geral.PedidoWTF;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos.OrigemDadosTipo;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.Pedido.DecisionHandler;
import melbeTec.model.pedido.Pedido.OnCalculoListener;
import melbeTec.model.pedido.Pedido.OnPedidoCadastroChange;
import melbeTec.model.pedido.Pedido.OnPedidoTabelaPrecoChange;
import melbeTec.model.pedido.Pedido.OnTipoPedidoChange;
import melbeTec.model.pedido.Pedido.PedidoAviso;
import melbeTec.model.pedido.Pedido.PedidoConfirmacao;
import melbeTec.model.pedido.Pedido.PedidoItemRepetidoListener;
import melbeTec.model.pedido.Pedido.PedidoItemTravaListener;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.model.pedido.PedidoItem.PedidoItemListener;
import melbeTec.model.pedido.PedidoItem.onNewProduto;
import melbeTec.model.produto.ProdutoCodigoCaixa;
import melbeTec.replicador.controle.ControleReplicacaoGetRegistros;
import melbeTec.replicador.core.ReplicadorSincronoRunnable.ReplicacaoFinalizada;
import melbeTec.utils.CustomAsyncTask;
import melbeTec.view.ProdutoBarcodeCaptureActivity;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Implements the callback interfaces of the Pedido and PedidoItem models, the two barcode capture
 * activities and the fragments. This lets all of them report to this one activity, which holds the
 * only mPedido and mPedidoItem they work on.
 */
public class PedidoVendaView extends NavigationDrawerView implements OnPedidoCadastroChange, OnPedidoTabelaPrecoChange, OnCalculoListener, onNewProduto, PedidoVendaListener, MenuItem.OnMenuItemClickListener, VendaBarcodeCaptureActivity.OnArrayCaptureListener, ProdutoBarcodeCaptureActivity.OnCaptureListener, OnTipoPedidoChange {

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    /**
     * The four tab fragments are kept as fields so the pager adapter returns these exact instances
     * and onSaveObjects can store them for restoration.
     */
    private PedidoVendaCadastroGeralFrag mGeralFrag;
    private AbsPedidoVendaCadastroItensFrag mItensFrag;
    private PedidoVendaCadastroOutrasInfoFrag mOutrasInfoFrag;
    private PedidoVendaCadastroEntregaFrag mEntregaFrag;

    /**
     * Keys for onSaveObjects and the restore branch of onCreate; each put must use the same key as
     * its pop or the value comes back null and is rebuilt.
     */
    private final static String OBJECT_PEDIDO = "object_pedido";
    private final static String OBJECT_PEDIDO_ITEM = "object_pedido_item";
    private final static String OBJECT_PEDIDO_ITEM_REPETIDO = "object_pedido_item_repetido";
    private final static String OBJECT_OPERACAO = "object_operacao";

    private final static String FRAGMENT_GERAL = "fragment_geral";
    private final static String FRAGMENT_ITENS = "fragment_itens";
    private final static String FRAGMENT_OUTRAS_INFO = "fragment_outras_info";
    private final static String FRAGMENT_ENTREGA = "fragment_entrega";

    /**
     * Mirrors the last setEnabled call; onCreateOptionsMenu shows the save menu only while it is
     * true.
     */
    private boolean mEnabled;

    public static final String CONTINUAR_DIGITACAO_PEDIDO_EXTRA = "continuar_digitacao_pedido_extra";
    public static final String NOVA_VENDA_CLIENTE_ID = "nova_venda_cliente_id";
    public static final String EVENTO_ID = "evento_id";

    /**
     * Either restored or taken from the intent's "operacao" ordinal; it selects the branch in
     * verificaParametrosInicializacao and the back-button behaviour.
     */
    private SubMenuDialog.SubMenuTipo mOperacao;
    private Pedido mPedido;
    private PedidoItem mPedidoItem;

    private PedidoItemTravaListener mTravaListener;
    private PedidoItemRepetidoListener mPedidoItemRepetidoListener;

    /**
     * The same handler given to mPedido in onCreate, kept so onChangeTipoPedido can ask the user
     * through it; the setter below replaces only this field, not the one inside mPedido.
     */
    private Pedido.PedidoConfirmacao mPedidoConfirmacao;


    /**
     * Set when save is tapped while the order is still calculating; onCalculoFinished then calls
     * salvar again if the calculation had no error, and clears the flag in every case.
     */
    private boolean mClickGravar = false;

    protected ControleReplicacaoConsultaEstoque mConsultaEstoque;
    private PedidoVendaView.SectionsPagerAdapter mSectionsPagerAdapter;
    private IProdutoGradeResult mIProdutoGradeResult;
    /**
     * Last stock result returned by the server query in onChangeTipoPedido, one row per product
     * with ID_PRODUTO and SALDO.
     */
    private TJSONArray JsonEstoque;

    public PedidoVendaView() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("[PedidoVendaViewDesempenho]", "[onCreate] - 1");
        super.onCreate(savedInstanceState);
        // After a restart, the order, current item, repeated-item listener, operation and
        // fragments come from the saved instance; everything still null below is created fresh.
        if (hasSavedInstance()) {
            mPedido = (Pedido) popObject(OBJECT_PEDIDO);
            mPedidoItem = (PedidoItem) popObject(OBJECT_PEDIDO_ITEM);
            mPedidoItemRepetidoListener = (PedidoItemRepetidoListener) popObject(OBJECT_PEDIDO_ITEM_REPETIDO);
            mOperacao = (SubMenuDialog.SubMenuTipo) popObject(OBJECT_OPERACAO);

            mGeralFrag = (PedidoVendaCadastroGeralFrag) popFragment(FRAGMENT_GERAL);
            mItensFrag = (AbsPedidoVendaCadastroItensFrag) popFragment(FRAGMENT_ITENS);
            mOutrasInfoFrag = (PedidoVendaCadastroOutrasInfoFrag) popFragment(FRAGMENT_OUTRAS_INFO);
            mEntregaFrag = (PedidoVendaCadastroEntregaFrag) popFragment(FRAGMENT_ENTREGA);
        }
        Log.d("[PedidoVendaViewDesempenho]", "[onCreate] - 2");
        // Receives products picked in the grid dialog. Each pick gets a fresh item from
        // onNovoItemDigitacao, which also replaces mPedidoItem, and is added to the order only if
        // it has a price.
        mIProdutoGradeResult = new IProdutoGradeResult() {
            @Override
            public void addVenda(ArrayList<ProdutoGradeItemParcelable> pArray) {
                for (ProdutoGradeItemParcelable item : pArray) {
                    mPedidoItem = onNovoItemDigitacao();
                    try {
                        mPedidoItem.setProdutoInteger(item.getId());
                        // Example: a grid product with no unit price (null or 0) refreshes the
                        // item binding and throws, so that pick is skipped and its message shown,
                        // while the loop goes on with the next pick.
                        if (mPedidoItem.getUnitValor() == null || mPedidoItem.getUnitValor().floatValue() == 0) {
                            mItensFrag.atualizarDataBindingProduto();
                            throw new FuturaException(FuncoesUteis.formatDoisPontos(R.string.insira_valor_produto, mPedidoItem.getProduto().getDescricao()));
                        }
                        mPedidoItem.setQuantidade(item.getQuantidade());
                        mPedidoItem.Validar();
                        mPedido.AddItem(mPedidoItem);
                        mItensFrag.setVisibleCardViewItens();
                        mItensFrag.atualizarDataBindingProduto();
                        mItensFrag.cancelarItem();
                    } catch (Exception ex) {
                        MensagemView.show(PedidoVendaView.this, ex.getMessage(), MensagemView.MensageTipo.ERRO);
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        };
        if (mOperacao == null) {
            // The extra must hold a valid SubMenuTipo ordinal; when it is absent, the screen opens
            // as VISUALIZAR.
            mOperacao = SubMenuDialog.SubMenuTipo.values()[getIntent().getIntExtra("operacao", SubMenuDialog.SubMenuTipo.VISUALIZAR.ordinal())];
        }
        // Rebuilt when missing and also after a restore, so the confirmation dialog it shows is
        // attached to this activity instance.
        if (mPedidoItemRepetidoListener == null || hasSavedInstance()) {
            mPedidoItemRepetidoListener = new PedidoItemRepetidoListener() {
                @Override
                public void adicionar(final PedidoItem pItem, final DecisionHandler decisionHandler) {
                    // The dialog is posted to the UI thread so adicionar can be called from any
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the positive button calls allow; the negative button has no
                            // listener, so on refusal the handler is never told anything.
                            FuncoesUteis.Confirmacao(R.string.item_repetido, getString(R.string.pedido_produto_repetido_confirmacao) + "\n" + pItem.getProduto().getId() + " - " + pItem.getProduto().getDescricao(), PedidoVendaView.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    decisionHandler.allow();
                                }
                            }, null);
                        }
                    });
                }
            };
        }
        Log.d("[PedidoVendaViewDesempenho]", "[onCreate] - 2");
        if (mPedido == null) {
            // The first constructor flag is true for NOVO, EDITAR or a resumed draft; the second
            // is true only for a resumed draft.
            mPedido = new Pedido((mOperacao == SubMenuTipo.NOVO || mOperacao == SubMenuTipo.EDITAR || getIntent().hasExtra(CONTINUAR_DIGITACAO_PEDIDO_EXTRA)) ? true : false, getIntent().hasExtra(CONTINUAR_DIGITACAO_PEDIDO_EXTRA));
        }
        {
            mPedido.setTravaListener(new PedidoItemTravaListener() {
                @Override
                public void onError(final String pMsg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MensagemView.show(PedidoVendaView.this, pMsg, MensageTipo.ERRO);
                        }
                    });
                }
            });
            // Yes calls allow and No calls deny on the handler. The same object is kept in
            // mPedidoConfirmacao for the stock check after an order-type change.
            PedidoConfirmacao confirmacao = new Pedido.PedidoConfirmacao() {
                @Override
                public void onConfirmacao(String mensagem, final DecisionHandler pDecisionHandler) {
                    FuncoesUteis.Confirmacao(R.string.Atencao, mensagem, PedidoVendaView.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            pDecisionHandler.allow();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pDecisionHandler.deny();
                        }
                    });
                }
            };
            mPedido.setPedidoConfirmacao(confirmacao);
            mPedidoConfirmacao = confirmacao;


            mPedido.setPedidoItemRepetidoListener(mPedidoItemRepetidoListener);
            Log.d("[PedidoVendaViewDesempenho]", "[onCreate] - 4");
            mPedido.setPedidoAviso(new PedidoAviso() {
                @Override
                public void onAviso(String mensagem) {
                    MensagemView.show(PedidoVendaView.this, mensagem, MensageTipo.AVISO);
                }
            });
        }

        if (mPedidoItem == null) {
            mPedidoItem = new PedidoItem();
        }

        // When the item's product filter needs the grid dialog, the dialog opens with the order's
        // current price table and sends its picks to mIProdutoGradeResult.
        mPedidoItem.setProdutoGradeDialogListener(new IProdutoGradeListener() {
            @Override
            public boolean showDialogProdutoGrade(String pFilterProduto) {
                return ProdutoGradeDialog.show(PedidoVendaView.this, ProdutoGradeDialog.ProdutoGradePesquisaTipo.DIGITACAO_ITENS, pFilterProduto, mPedido.getTabelaPrecoInteger(), mIProdutoGradeResult);
            }
        });
        Log.d("[PedidoVendaViewDesempenho]", "[onCreate] - 5");
        if (mGeralFrag == null) {
            mGeralFrag = new PedidoVendaCadastroGeralFrag();
        }

        if (mItensFrag == null) {
            try {
                // If the factory throws, only the error is shown and mItensFrag stays null.
                mItensFrag = PedidoVendaCadastroItensFactory.build();
            } catch (Exception ex) {
                MensagemView.show(this, ex.getMessage(), MensagemView.MensageTipo.ERRO);
            }
        }

        if (mOutrasInfoFrag == null) {
            mOutrasInfoFrag = new PedidoVendaCadastroOutrasInfoFrag();
        }

        if (mEntregaFrag == null) {
            mEntregaFrag = new PedidoVendaCadastroEntregaFrag();
        }


        mSectionsPagerAdapter = new PedidoVendaView.SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // Keeps all four pages alive offscreen so setEnabled and the item-tab refreshes always
        // reach a created fragment.
        mViewPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        if (!hasSavedInstance()) {
            // A fresh start opens on the items tab (position 1); after a restore the pager keeps
            // the page it had.
            mViewPager.setCurrentItem(1);
        }
        mClickGravar = false;
        // Order matters: loading and setEnabled need the fragments created above, listeners are
        // registered only after the order is loaded, and the total binding comes last.
        verificaParametrosInicializacao();
        iniciaComponentes();
        dataBinding();
    }

    /**
     * Switches the pager to the items tab; called after every finished calculation.
     */
    public void toPedidoItemFrag() {
        mViewPager.setCurrentItem(1);
    }

    /**
     * Replaces only this activity's copy of the handler; the one already set on mPedido in
     * onCreate is unchanged.
     */
    public void setPedidoConfirmacao(Pedido.PedidoConfirmacao mPedidoConfirmacao) {
        this.mPedidoConfirmacao = mPedidoConfirmacao;
    }

    public void setTravaListener(PedidoItemTravaListener mTravaListener) {
        this.mTravaListener = mTravaListener;
    }

    public AbsPedidoVendaCadastroItensFrag getItensFrag() {
        return mItensFrag;
    }


    /**
     * Stores exactly what onCreate pops back on a restart, under the same keys.
     */
    protected void onSaveObjects() {
        putObject(OBJECT_PEDIDO, mPedido);
        putObject(OBJECT_PEDIDO_ITEM, mPedidoItem);
        putObject(OBJECT_PEDIDO_ITEM_REPETIDO, mPedidoItemRepetidoListener);
        putObject(OBJECT_OPERACAO, mOperacao);

        putFragment(FRAGMENT_GERAL, mGeralFrag);
        putFragment(FRAGMENT_ITENS, mItensFrag);
        putFragment(FRAGMENT_OUTRAS_INFO, mOutrasInfoFrag);
        putFragment(FRAGMENT_ENTREGA, mEntregaFrag);
    }

    private void dataBinding() {
        // One-way binding of the order's TotalPedido to the tbTotalPedido text, formatted with the
        // configured decimal mask and the app's decimal symbols.
        UiBinder.bind(this, R.id.tbTotalPedido, "Text", mPedido, "TotalPedido", BindingMode.ONE_WAY, new ToStringConverter(new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())));
    }

    public void verificaParametrosInicializacao() {
        // The order id to open; 0 when the intent has no "id".
        Integer lIdSelecionado = getIntent().getIntExtra("id", 0);

        //pedido retomado da digitação: a operação depende de o pedido já ter id
        if (getIntent().hasExtra(CONTINUAR_DIGITACAO_PEDIDO_EXTRA)) {
            // A resumed draft decides the operation from the order itself. For example, an id of
            // 57 gives EDITAR, and a null or 0 id gives NOVO. The return skips the database load
            // in the switch.
            mOperacao = (mPedido.getId() != null && mPedido.getId() != 0) ? SubMenuTipo.EDITAR : SubMenuTipo.NOVO;
            getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.EDICAO);
            setEnabled(true);
            return;
        }

        switch (mOperacao) {
            case EDITAR:
                try {
                    // Only a first start loads from the database; after a restore mPedido already
                    // holds the user's unsaved state.
                    if (!hasSavedInstance()) {
                        carregarPedido(lIdSelecionado);
                        getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.EDICAO);
                        //Verifica se tem parceable
                        setPedidoParcelable();

                        //seta tabela preco padrão Se estiver pela ficha e não tiver tabela salva
                        if (getIntent().hasExtra("nro_ficha") && mPedido.getTabelaPrecoInteger() == null && Parametros.getInstace().getTabelaPrecoPadraoInteger() != null)
                            mPedido.setTabelaPrecoInteger(Parametros.getInstace().getTabelaPrecoPadraoInteger());


                    }
                    setEnabled(true);
                } catch (Exception e) {
                    MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_editar, e), MensagemView.MensageTipo.ERRO);
                }
                break;
            case VISUALIZAR:
                // Viewing loads the same way as editing but leaves every tab disabled.
                if (!hasSavedInstance()) {
                    carregarPedido(lIdSelecionado);
                }
                setEnabled(false);
                break;
            case NOVO:
                try {
                    if (!hasSavedInstance()) {
                        // Starts a blank order and, when the intent carries a client id other than
                        // 0, assigns that client.
                        mPedido.Novo();
                        getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.EDICAO);
                        int lClienteId = getIntent().getIntExtra(NOVA_VENDA_CLIENTE_ID, 0);
                        if (lClienteId != 0) {
                            mPedido.setCadastroInteger(lClienteId);
                        }
                    }
                    setEnabled(true);
                } catch (Exception e) {
                    MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_inserir, e), MensagemView.MensageTipo.ERRO);
                }
                break;
            // Any other operation disables the screen and reports it as unsupported.
            default:
                setEnabled(false);
                MensagemView.show(this, R.string.Operacao_Nao_Prevista, MensageTipo.ERRO);
                break;
        }
    }

    /**
     * Reads an int id from the "pedido_parcelable" extra (0 if it is not an int) and fills mPedido
     * from the database; a failure is logged and shown, not rethrown.
     */
    private void setPedidoParcelable() {
        //PEGA O ID DO PEDIDO DO EXTRA
        if (!getIntent().hasExtra("pedido_parcelable"))
            return;
        try {
            Integer lPedidoId = getIntent().getIntExtra("pedido_parcelable", 0);
            PedidoDB.getInstance().getPedido(lPedidoId, mPedido);
        } catch (Exception ex) {
            Log.e("[PedidoVendaViewDesempenho]", "[setPedidoParcelable]", ex);
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_carregar_pedido, ex), MensageTipo.ERRO);
            return;
        }
    }

    /**
     * Adds one new order item per parcelable item, taking the product id and quantity; any failure
     * in Novo, setProdutoInteger or AddItem stops the loop and propagates.
     */
    private void setPedidoItemParcelable(PedidoParcelable pedidoParcelable) throws Exception {
        for (int j = 0; j < pedidoParcelable.getPedidoItens().size(); j++) {
            PedidoItemParcelable pedidoItemParcelable = pedidoParcelable.getPedidoItens().get(j);
            PedidoItem pedidoItem = new PedidoItem();
            pedidoItem.Novo();
            pedidoItem.setProdutoInteger(pedidoItemParcelable.getId());
            pedidoItem.setQuantidade(pedidoItemParcelable.getQuantidade());
            mPedido.AddItem(pedidoItem);
        }
    }

    /**
     * Copies one Integer field by reflection. It takes the first method whose name matches
     * "get"+name on PedidoParcelable and "set"+name+"Integer" on Pedido, ignoring case, so
     * "Cadastro" pairs getCadastro with setCadastroInteger.
     */
    private void setCampo(String pNomeCampo, PedidoParcelable pedidoParcelable) {
        Method getMethod = null, setMethod = null;
        for (Method m : PedidoParcelable.class.getMethods()) {
            if (m.getName().equalsIgnoreCase("get" + pNomeCampo)) {
                getMethod = m;
                break;
            }
        }
        for (Method m : Pedido.class.getMethods()) {
            if (m.getName().equalsIgnoreCase("set" + pNomeCampo + "Integer")) {
                setMethod = m;
                break;
            }
        }
        try {
            Integer vValor = (Integer) getMethod.invoke(pedidoParcelable);
            // A null value throws here, as does a missing getter or setter, and the catch only
            // logs it, so the order field is left unchanged.
            vValor.intValue(); // valor nulo cai no catch
            setMethod.invoke(mPedido, vValor);

        } catch (Exception ex) {
            Log.e("[PedidoVendaViewDesempenho]", "[setCampo]", ex);
        }
    }

    /**
     * Pushes the editable state to all four fragments, which must all be non-null by now.
     */
    private void setEnabled(boolean pEnabled) {
        mEnabled = pEnabled;
        mGeralFrag.setEnabled(pEnabled);
        mItensFrag.setEnabled(pEnabled);
        mOutrasInfoFrag.setEnabled(pEnabled);
        mEntregaFrag.setEnabled(pEnabled);
    }

    /**
     * Fills the existing mPedido in place; errors are shown but swallowed, so the caller continues
     * with whatever was loaded.
     */
    private void carregarPedido(Integer pIdSelecionado) {
        try {
            PedidoDB.getInstance().getPedido(pIdSelecionado, mPedido);
        } catch (Exception ex) {
            Log.e("[PedidoVendaViewDesempenho]", "[CarregaPedido]", ex);
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_carregar_pedido, ex), MensagemView.MensageTipo.ERRO);
        }
    }


    private void iniciaComponentes() {
        // A ficha order with a non-blank number shows that number as the screen title.
        if (getIntent().hasExtra("nro_ficha") && mPedido.getNroFicha() != null && !mPedido.getNroFicha().trim().equalsIgnoreCase(""))
            setTitle(FuncoesUteis.formatDoisPontos(R.string.nro_ficha, mPedido.getNroFicha()));

        // Copies the order's price table to the current item immediately, so it starts in sync
        // before any change event arrives.
        mPedido.setOnTabelaPrecoChange(this);
        onTabelaPrecoChangeItem();
        mPedido.setOnCalculoListener(this);
        mPedido.setOnPedidoCadastroChangeListener(this);
        mPedido.setOnTipoPedidoChangeListener(this);
        mPedidoItem.setOnNewProduto(this);

    }

    /**
     * Returning false while disabled shows no options menu, so a viewed order has no save action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mEnabled)
            return false;
        getMenuInflater().inflate(R.menu.menu_cadastro, menu);
        MenuItem mi = menu.findItem(R.id.menu_cadastro_salvar);
        mi.setOnMenuItemClickListener(this);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_cadastro_salvar)
            salvar();
        return false;
    }

    /**
     * Saving runs in this order: defer if a calculation is running, refuse while an item is half
     * typed, apply multi discounts, validate, then persist in the background.
     */
    private void salvar() {
        try {
            clearFocus();
            mClickGravar = false;
            // The flag makes onCalculoFinished call salvar again once the calculation ends without
            // error.
            if (mPedido.isCalculoRunning()) {
                mClickGravar = true;
                return;
            }
            // A non-empty quantity field on the items tab means an item is still being entered, so
            // saving is refused until it is recorded or cancelled.
            EditText etQtd = mItensFrag.getView().findViewById(R.id.etQuantidade);
            String lQuantidade = etQtd.getText().toString().trim();
            if (!lQuantidade.equals(""))
                throw new ExceptionRes(R.string.gravar_cancelar_item_salvar_pedido);

            // Discounts are applied before Validar so validation sees the final values.
            PedidoDescontoVendaDB.getInstance().aplicarDescontoMulti(mPedido);

            mPedido.Validar();


            // Validation errors thrown above never reach this task; they go to the outer catch and
            // are shown without saving.
            CustomAsyncTask.execute(this, R.string.gravando_pedido, new CustomAsyncTask.CustomAsyncTaskListener() {
                @Override
                public void onPreExecute() {
                }

                @Override
                public void doInBackground() throws Exception {
                    int lEventoId = (getStartingIntent() != null ? getStartingIntent() : getIntent()).getIntExtra(EVENTO_ID, 0);
                    //Salva o pedido da forma padrão (localmente)
                    PedidoDB.getInstance().Save(mPedido);
                    PedidoWTF.limparPedidoEmDigitacao();
                }

                @Override
                public void onErro(Exception ex) {
                    MensagemView.show(PedidoVendaView.this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO);
                }

                @Override
                public void onSucesso() {
                    // The result extras give the caller the saved order's id and company, plus
                    // flags copied from whichever intent started this screen.
                    clearOnResultExtras();
                    getOnResultExtras().putInt("id", mPedido.getId());
                    getOnResultExtras().putInt("empresa_id", mPedido.getEmpresaInteger());
                    Intent intent;
                    if (getStartingIntent() != null)
                        intent = getStartingIntent();
                    else intent = getIntent();

                    if (intent.hasExtra("manutencao_venda"))
                        getOnResultExtras().putBoolean("manutencao_venda", true);
                    if (intent.hasExtra("nro_ficha"))
                        getOnResultExtras().putBoolean("nro_ficha", true);
                    // Also requested when a resumed draft already had a server-side id, for
                    // example id 120 greater than 0.
                    if (intent.hasExtra("abrir_pedido_servidor") || (intent.hasExtra(CONTINUAR_DIGITACAO_PEDIDO_EXTRA) && mPedido.getId() > 0))
                        getOnResultExtras().putBoolean("abrir_pedido_servidor", true);

                    // An order generated from the catalogue marks the catalogue screen as having
                    // produced an order and resets its status to NORMAL.
                    if (intent.hasExtra("gerar_pedido")) {
                        getOnResultExtras().putBoolean("gerar_pedido", true);
                        ControleActivityFuturaMobile.ActivityItemFuturaMobile lCatalogoItem = (ControleActivityFuturaMobile.ActivityItemFuturaMobile) MobileApp.getInstance().getControleActivity().getItem(CatalogoView.class);
                        ((ControleActivityFuturaMobile) MobileApp.getInstance().getControleActivity()).setCatalogoPedidoGerado(true);
                        lCatalogoItem.setStatus(ControleActivityFuturaMobile.Status.NORMAL);
                    }


                    voltar();
                }

                @Override
                public void onPostExecute() throws Exception {
                }

            });
        } catch (Exception ex) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; the order is untouched.
        if (isDrawerOpen()) {
            super.onBackPressed();
            return;
        }
        // Viewing leaves without asking; any editing operation asks before discarding the order.
        if (mOperacao == SubMenuTipo.VISUALIZAR) {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        } else {
            FuncoesUteis.Confirmacao(R.string.cancelar_pedido, R.string.cancelar_pedido_inclusao_confirmacao, this, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // When the order came from the catalogue, the caller gets its id and a cancel
                    // flag.
                    if (getIntent().hasExtra("from_catalogo")) {
                        clearOnResultExtras();
                        getOnResultExtras().putInt("id", mPedido.getId());
                        getOnResultExtras().putBoolean("cancelar_from_catalogo", true);
                    }
                    setResult(Activity.RESULT_CANCELED);
                    PedidoVendaView.super.onBackPressed();
                    // Clears the in-progress draft so it is not offered for resuming after the
                    // cancel.
                    PedidoWTF.limparPedidoEmDigitacao();
                }
            }, null);
        }
    }

    @Override
    public void onCalculoStarted() {
        // No progress dialog once the activity is finishing.
        if (isFinishing())
            return;
        showProgressoRapido(getString(R.string.calculando_total_pedido));
    }

    /**
     * Hides the progress dialog, refreshes the items tab and moves to it. It then either reports
     * the error or replays a save deferred by salvar.
     */
    @Override
    public void onCalculoFinished(String pErro) {
        hideProgressoRapido();
        getItensFrag().atualizarDataBindingProduto();
        getItensFrag().setVisibleCardViewItens();
        toPedidoItemFrag();
        if (pErro != null) {
            MensagemView.show(this, FuncoesUteis.formatDoisPontos(R.string.erro_calcular_total_pedido, pErro), MensageTipo.ERRO);
        } else if (mClickGravar) {
            salvar();
        }
        // Cleared in every case so a later calculation does not save without a new tap.
        mClickGravar = false;
    }

    @Override
    public void onTabelaPrecoChange() {
        // The current item always receives the new table first, even when the rest is skipped.
        onTabelaPrecoChangeItem();
        if (mPedidoItem.getTabelaPrecoInteger() == null)
            return;
        // A one-shot flag on the order suppresses the recalculation prompt for a single change and
        // is reset here.
        if (mPedido.getPulaConfirmacaoRecalculo()) {
            mPedido.setPulaConfirmacaoRecalculo(false);
        } else
            FuncoesUteis.Confirmacao(R.string.tabela_preco_alterada, R.string.tabela_preco_alterada_recalcular_pedido, this, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        mPedido.aplicarTabelaDesconto(mPedido.getTabelaPrecoInteger(), false);
                    } catch (Exception ex) {
                        MensagemView.show(PedidoVendaView.this, FuncoesUteis.formatErro(R.string.erro_calcular, ex), MensageTipo.ERRO);
                    }
                }
            }, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
    }

    public void onTabelaPrecoChangeItem() {
        mPedidoItem.setTabelaPrecoInteger(mPedido.getTabelaPrecoInteger());
    }

    @Override
    public void NovoProduto(PedidoItem pItem) throws Exception {
        mItensFrag.estoqueAutomatico(mPedidoItem);
    }

    @Override
    public void ReferenciaNaoEncontrada(String pReferencia, PedidoItem pItem) throws Exception {
        throw new ExceptionRes(R.string.referencia_nao_encontrada);
    }

    @Override
    public void CodBarrasNaoEncontrado(String pCodBarra, PedidoItem pItem) throws Exception {
        throw new ExceptionRes(R.string.codigo_barras_nao_encontrado);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pedido_venda;
    }

    @Override
    public PedidoItem onNovoItemDigitacao() {
        mPedidoItem = new PedidoItem();
        mPedidoItem.setProdutoGradeDialogListener(new IProdutoGradeListener() {
            @Override
            public boolean showDialogProdutoGrade(String pFilterProduto) {
                return ProdutoGradeDialog.show(PedidoVendaView.this, ProdutoGradeDialog.ProdutoGradePesquisaTipo.DIGITACAO_ITENS, pFilterProduto, mPedido.getTabelaPrecoInteger(), mIProdutoGradeResult);
            }
        });
        try {
            mPedidoItem.Novo();
        } catch (Exception ex) {
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_inserir, ex), MensageTipo.ERRO);
        }
        mPedidoItem.setTabelaPrecoInteger(mPedido.getTabelaPrecoInteger());
        //Utilizado para usar o controle de estoque automatico.
        mPedidoItem.setOnNewProduto(this);
        return mPedidoItem;
    }

    /**
     * These getters are how the tab fragments read the shared operation, order and current item.
     */
    @Override
    public SubMenuTipo onGetOperacao() {
        return mOperacao;
    }

    @Override
    public Pedido getPedido() {
        return mPedido;
    }

    @Override
    public PedidoItem getPedidoItem() {
        return mPedidoItem;
    }

    @Override
    public void onCapture(ArrayList<BarcodeReaderProdutoParcelable> pProdutos) {
        ArrayList<BarcodeReaderProdutoParcelable> lArray = new ArrayList<BarcodeReaderProdutoParcelable>();
        for (int i = 0; i < pProdutos.size(); i++) {
            final BarcodeReaderProdutoParcelable b = pProdutos.get(i);
            if( b.isPedido() ){
                continue;
            }
            final int lTam = lArray.size();
            boolean encontrado = false;
            for (int j = 0; j < lTam; j++) {
                BarcodeReaderProdutoParcelable v = lArray.get(j);
                if( v == null ){
                    break;
                }
                // With AgrupamentoProduto on, scans of the same product at the same value merge.
                // For example, A×1 at 10 plus A×2 at 10 gives A×3 at 10, while A at 10 and A at 12
                // stay separate. With the parameter off, each scan is its own line.
                if ( (v.getIdProduto() == b.getIdProduto() && v.getValor() == b.getValor()) && Parametros.getInstace().getAgrupamentoProduto()) {
                    encontrado = true;
                    float lQuant = v.getQuantidade();
                    lQuant += b.getQuantidade();
                    v.setQuantidade(lQuant);
                    break;
                }
            }
            if (!encontrado) {
                lArray.add(b);
            }
        }

        try {
            // The repeated-item prompt is turned off for the bulk insert; the finally restores it
            // even if insertion throws.
            mPedido.setPedidoItemRepetidoListener(null);
            try {
                inserirProdutosBarcode(lArray);
            } catch (Exception ex) {
                MensagemView.show(PedidoVendaView.this, FuncoesUteis.formatErro(R.string.erro_inserir, ex), MensageTipo.ERRO);
            }

        } finally {
            mPedido.setPedidoItemRepetidoListener(mPedidoItemRepetidoListener);
        }
    }

    private void atualizaCodigoCaixa(PedidoItem lItem) throws Exception {

        //Verifica se o operacao de código de barras da caixa
        if (Parametros.getInstace().getUtilizaProdutoCodigoCaixa() && lItem.getProduto().isCodigoCaixas(lItem.getProduto().getCodigoBarra())) {
            ProdutoCodigoCaixa lCodigoCaixa = lItem.getProduto().getCodigoCaixa(lItem.getProduto().getCodigoBarra());
            lItem.getProduto().setCodigoBarra(lCodigoCaixa.getCodigoBarraProduto().getCodigoBarra());
            switch (lCodigoCaixa.getOperacao()) {
                case MULTIPLICACAO:
                    lItem.setQuantidade(lItem.getQuantidade() * lCodigoCaixa.getFatorConversao());
                    break;
                case DIVISAO:
                    lItem.setQuantidade(lItem.getQuantidade() / lCodigoCaixa.getFatorConversao());
                    break;
            }
        }
    }

    /**
     * Consumes the list from the front; both the success and the error path remove the head, so
     * every entry is tried once and the loop ends.
     */
    private void inserirProdutosBarcode(ArrayList<BarcodeReaderProdutoParcelable> pProdutos) {
        while (pProdutos.size() > 0) {
            BarcodeReaderProdutoParcelable b = pProdutos.get(0);
            final PedidoItem lPedidoItem = new PedidoItem();
            mPedidoItem.setProdutoGradeDialogListener(new IProdutoGradeListener() {
                @Override
                public boolean showDialogProdutoGrade(String pFilterProduto) {
                    return ProdutoGradeDialog.show(PedidoVendaView.this, ProdutoGradeDialog.ProdutoGradePesquisaTipo.DIGITACAO_ITENS, pFilterProduto, mPedido.getTabelaPrecoInteger(), mIProdutoGradeResult);
                }
            });
            try {
                // The item is in the LOADING state while its product and price are filled, and the
                // finally always returns it to BROWSING.
                lPedidoItem.setState(BaseCadastroState.LOADING);
                lPedidoItem.Novo();
                lPedidoItem.carregarProduto(b.getIdProduto(), b.getCodBarra(), null, null, null, lPedidoItem.getState());
                lPedidoItem.getProduto().setCodigoBarraID(b.getIdCodBarra());
                lPedidoItem.getProduto().setCodigoBarra(b.getCodBarra());
                lPedidoItem.setTabelaPrecoInteger(mPedido.getTabelaPrecoInteger());

                try{
                    // The price table's price for the product is used only when the scan carries
                    // value 0 and a price is found. Otherwise, or if the lookup throws (for
                    // example, with no price table), the scanned value is used.
                    Float lVal = Formatadores.getInstance().FloatValueOf(BaseDados.getInstance().getLoockup(mPedido.getTabelaPrecoInteger().toString(),"PRODUTO_PRECO","FK_TABELA_PRECO","VALOR", "FK_PRODUTO = " + b.getIdProduto() ));
                    if(b.getValor() == 0 && lVal != null)
                        lPedidoItem.setUnitValor(lVal);
                    else lPedidoItem.setUnitValor(b.getValor());

                }catch(Exception e){
                    lPedidoItem.setUnitValor(b.getValor());
                }

                lPedidoItem.setQuantidade(b.getQuantidade());
                atualizaCodigoCaixa(lPedidoItem);
                pProdutos.remove(b);
                mPedido.AddItem(lPedidoItem, false);
            } catch (Exception ex) {
                // A failing scan is reported with its description and dropped; the remaining scans
                // still go in.
                MensagemView.show(PedidoVendaView.this, String.format("%s\n%s", getString(R.string.erro_adicionar_produto_x, b.getDescricao()), ex.getMessage()), MensageTipo.ERRO);
                pProdutos.remove(b);
            } finally {
                lPedidoItem.setState(BaseCadastroState.BROWSING);
            }
        }
        // One calculation for the whole batch. Afterwards each item is re-attached to the order's
        // calculation callback and the item list is refreshed.
        mPedido.executeCalculo(false);
        ArrayList<PedidoItem> cc = mPedido.getPedidoItens();
        for (int i = 0; i < cc.size(); i++) {
            cc.get(i).setOnCalculo(mPedido);
        }
        mPedido.SetListItens();
        mItensFrag.setVisibleCardViewItens();
    }

    @Override
    public boolean BeforeAddItem(PedidoItem pPedidoItem, PedidoItemListener pListener) {
        return true;
    }

    @Override
    public void onChangeCadastro() {
        try {
            // Each step has its own catch, so a missing transportadora does not stop the
            // price-table update.
            mPedido.setTransportadoraInteger(mPedido.getCadastro().getTransportadora());
        } catch (Exception e) { e.printStackTrace();}
        try {
            // Unless data comes from PARAMETROS, the client's own table is used; a client with
            // none (null or 0) gets the default table.
            if(Parametros.getInstace().getOrigemDados() != OrigemDadosTipo.PARAMETROS)
                if(mPedido.getCadastro().getTabelaPreco() == null || mPedido.getCadastro().getTabelaPreco() == 0)
                    mPedido.setTabelaPrecoInteger(Parametros.getInstace().getTabelaPrecoPadraoInteger());
                else
                    mPedido.setTabelaPrecoInteger(mPedido.getCadastro().getTabelaPreco());
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onCapture(String pCodigoBarra) {
        String descricao = getString(R.string.item_nao_encontrado_pedido);
        String lCodBarra = pCodigoBarra;
        for( PedidoItem lPedItem : mPedido.getPedidoItens()){
            try {
                lCodBarra = BaseDados.getInstance().getLoockup(pCodigoBarra , "produto_codigo_barra", "codigo_barra", "fk_produto", "");
                if(lPedItem.getProduto().getId().toString().equals(lCodBarra)){
                    descricao = getString(R.string.item_encontrado_sequencia_x, lPedItem.getSequencia());
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MensagemView.show(this, descricao, MensageTipo.AVISO);
    }

    @Override
    public void onChangeTipoPedido() {

        final ControleReplicacaoGetRegistros vGetRegistros = new ControleReplicacaoGetRegistros();
        ArrayList<Integer> idProduto = new ArrayList<Integer>();
        for( PedidoItem lItem : mPedido.getPedidoItens()){
            idProduto.add(lItem.getProdutoInteger());
        }
        // Builds a p.ID IN filter from the product ids of every item in the order.
        String whereproduto = BaseDadosUtil.SetFiltroIntegerIn("p.ID", "", idProduto);

        vGetRegistros.setSQL("select p.id ID_PRODUTO,(select saldo from SP_GET_PRODUTO_SALDO(" + mPedido.getEmpresaInteger().toString() + ",p.id)) SALDO from produto p where " + whereproduto);
        vGetRegistros.setOnFinalizada(new ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                try {
                    JsonEstoque = vGetRegistros.getResult();
                    // No rows means no balances to apply, and the stock check is skipped.
                    if(JsonEstoque.size() == 0)
                        return;
                    for (int i = 0; i < JsonEstoque.size(); i++) {
                        TJSONObject o = JsonEstoque.getJSONObject(i);
                        for( PedidoItem lItem: mPedido.getPedidoItens()){
                            // Every item with a matching product gets that row's SALDO as its
                            // stock, so repeated products all receive the same balance.
                            if(o.getInt("ID_PRODUTO").intValue() == lItem.getProdutoInteger().intValue())
                                lItem.setEstoque(o.getDouble("SALDO").floatValue());
                        }
                    }

                    new ControleEstoqueVenda().calcularEstoque(mPedido.getPedidoItens(), new CalculoEstoqueListener() {
                        @Override
                        public void onShowConfirmacao(CalculoEstoqueConfirmacaoListener pListener,String pMensagem) {
                            // With a handler, a denial or a stock error sets the order type back
                            // to 0. Without a handler, nothing is asked and the new type stays.
                            if( mPedidoConfirmacao != null ){
                                mPedidoConfirmacao.onConfirmacao(pMensagem, new Pedido.DecisionHandler() {
                                    @Override
                                    public void allow() {}
                                    @Override
                                    public void deny() {
                                        try {
                                            mPedido.setTipoPedidoInteger(0);
                                        }catch (Exception e){}
                                    }
                                });
                            }
                        }

                        @Override
                        public void onPreExecute() {}
                        @Override
                        public void onResult() {}

                        @Override
                        public void onError(final String pMensagem) {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MensagemView.show(PedidoVendaView.this, pMensagem, MensageTipo.ERRO);
                                    }
                                });
                                mPedido.setTipoPedidoInteger(0);
                            }catch (Exception e){}
                        }
                    });

                } catch (Exception ex) {
                    MensagemView.show(PedidoVendaView.this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO);
                }
            }
            @Override
            public void OnErro(String pErro) {
                // A failed server query only warns; the order type change is kept.
                MensagemView.show(PedidoVendaView.this, getString(R.string.pedido_calculo_estoque_aviso) + "\n" + pErro, MensageTipo.AVISO);
            }
        });
        vGetRegistros.execute(this);
    }

    /**
     * The argument must be the product id as a String; it is compared with each item's product id,
     * and the first match's sequence is shown.
     */
    public void localizarItemVenda(Object obj) {
        String descricao = getString(R.string.item_nao_encontrado_pedido);
        for( PedidoItem lPedItem : mPedido.getPedidoItens()){
            if(lPedItem.getProduto().getId().toString().equals((String) obj)){
                descricao = getString(R.string.item_encontrado_sequencia_x, lPedItem.getSequencia());
                break;
            }
        }
        MensagemView.show(this, descricao, MensageTipo.AVISO);
    }

    /**
     * Fixed mapping of pages 0 to 3 to the general, items, other-info and delivery fragments, with
     * titles upper-cased in the app's locale.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the activity's own fragment fields, so the pager shows the same instances
            // that setEnabled and onSaveObjects use.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = mGeralFrag;
                    break;
                case 1:
                    fragment = mItensFrag;
                    break;
                case 2:
                    fragment = mOutrasInfoFrag;
                    break;
                case 3:
                    fragment = mEntregaFrag;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.Pedido).toUpperCase(FuncoesUteis.getLocale());
                case 1:
                    return getString(R.string.Itens).toUpperCase(FuncoesUteis.getLocale());
                case 2:
                    return getString(R.string.OutrasInfo).toUpperCase(FuncoesUteis.getLocale());
                case 3:
                    return getString(R.string.Entrega).toUpperCase(FuncoesUteis.getLocale());
            }
            return null;
        }
    }
}
