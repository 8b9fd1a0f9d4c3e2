/*
 * Drives a screen that creates, views or edits a ProdutoLista, with a general tab and an items tab
 * hosted by a ViewPager. onCreate restores or builds the shared list, the current item, the
 * operation and both fragments. On a first start only, it applies type defaults and then loads or
 * initialises the list according to the operation in the starting intent. The fragments read this
 * state back through the ListaEtiquetaCadastroListener getters. Items arrive by typed entry, from
 * the product grid dialog through mIProdutoGradeResult, and from batch barcode capture through
 * onCapture. Saving validates on the UI thread, writes through ProdutoListaDB in a background task
 * and returns the saved id to the caller.
 */
package br.com.syrotix.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.syrotix.barcodereader.parcelable.BarcodeReaderProdutoParcelable;
import br.com.syrotix.barcodereader.ui.cameraNew.VendaBarcodeCaptureActivity;
import br.com.syrotix.bd.produto.ProdutoListaDB;
import br.com.syrotix.controle.ControleActivityFuturaMobile;
import br.com.syrotix.fragment.produtolista.ProdutoListaCadastroGeralFrag;
import br.com.syrotix.fragment.produtolista.ProdutoListaCadastroItensFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ListaEtiquetaCadastroListener;
import br.com.syrotix.model.produto.ProdutoLista;
import br.com.syrotix.model.produto.ProdutoListaItem;
import br.com.syrotix.produtograde.IProdutoGradeListener;
import br.com.syrotix.produtograde.IProdutoGradeResult;
import br.com.syrotix.produtograde.ProdutoGradeDialog;
import br.com.syrotix.produtograde.ProdutoGradeItemParcelable;

import com.google.android.material.tabs.TabLayout;

import futura.android.application.br.ExceptionRes;
import futura.android.dialog.SubMenuDialog;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.produto.ProdutoCodigoCaixa;
import melbeTec.utils.CustomAsyncTask;

import java.util.ArrayList;

public class ListaEtiquetaCadastroView extends NavigationDrawerView implements ListaEtiquetaCadastroListener, MenuItem.OnMenuItemClickListener, VendaBarcodeCaptureActivity.OnArrayCaptureListener, ProdutoListaItem.onNewProduto
{
    /**
     * Decides whether the save action is offered; setEnabled sets it and getEnabled recomputes it
     * from mOperacao. It is not among the saved objects, so after a recreation it starts false
     * until one of those runs.
     */
    private boolean mEnabled;
    /**
     * Kept as fields so the pager adapter hands out these same instances and setEnabled can reach
     * them; they are carried across recreation through putFragment and popFragment.
     */
    private ProdutoListaCadastroGeralFrag mGeralFrag;
    private ProdutoListaCadastroItensFrag mItensFrag;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * The list being edited, shared with the fragments through getProdutoLista and with the first
     * item through the IProdutoListaListener set in onCreate.
     */
    private ProdutoLista mLista;
    /**
     * The item currently being entered; onNovoItemDigitacao replaces it, so it always refers to
     * the most recently created item, including inside addVenda.
     */
    private ProdutoListaItem mListaItem;

    // Guarda o estado de enabled dos fragments entre recriações da activity
    private Controle mControle;

    // Gerencia os fragments
    private static final String FRAGMENT_GERAL = "fragment_geral";
    /**
     * Keys for putFragment and popFragment; onSaveObjects and onCreate must use the same strings,
     * or a fragment comes back null and a new empty one is created.
     */
    private static final String FRAGMENT_ITENS = "fragment_itens";

    // Menu selecionado
    private SubMenuDialog.SubMenuTipo mOperacao;

    // Objetos persistentes
    private static final String OBJECT_LISTA = "object_lista";
    /**
     * Keys for putObject and popObject; every key written in onSaveObjects has a matching pop in
     * onCreate.
     */
    private static final String OBJECT_LISTA_ITEM = "object_lista_item";
    private static final String OBJECT_OPERACAO = "object_operacao";
    private static final String ENABLED_CONTROL = "enabled_control";

    /**
     * Receives the products chosen in the grid dialog and is passed to every
     * ProdutoGradeDialog.show call. It is rebuilt in onCreate because it captures this activity
     * instance.
     */
    private IProdutoGradeResult mIProdutoGradeResult;

    /**
     * Wraps the fragment enabled flag in an object so it can pass through putObject and popObject;
     * a new instance starts with false.
     */
    public class Controle
    {
        public boolean mEnabled;
    }

    /**
     * Order matters. Restored objects are popped first, anything still null is then created, and
     * the pager is built from whichever fragment instances exist. Type defaults and the
     * operation-specific load run only on a first start, because a restored list already carries
     * that state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (hasSavedInstance())
        {
            mLista = (ProdutoLista)popObject(OBJECT_LISTA);
            mListaItem = (ProdutoListaItem)popObject(OBJECT_LISTA_ITEM);
            mOperacao = (SubMenuDialog.SubMenuTipo)popObject(OBJECT_OPERACAO);
            mGeralFrag = (ProdutoListaCadastroGeralFrag)popFragment(FRAGMENT_GERAL);
            mItensFrag = (ProdutoListaCadastroItensFrag)popFragment(FRAGMENT_ITENS);
            mControle = (Controle)popObject(ENABLED_CONTROL);
        }

        mIProdutoGradeResult = new IProdutoGradeResult()
        {
            @Override
            public void addVenda(ArrayList<ProdutoGradeItemParcelable> itens)
            {
                // Each grid entry becomes its own item because onNovoItemDigitacao replaces
                // mListaItem, so after the loop mListaItem is the last entry added. A failure on
                // one entry shows an error and the loop continues with the next.
                for (ProdutoGradeItemParcelable item : itens)
                {
                    // Instancia novo item da grade
                    mListaItem = onNovoItemDigitacao();

                    try
                    {
                        mListaItem.setProdutoInteger(item.getId());
                        mListaItem.setQuantidade(item.getQuantidade());

                        mLista.AddItem(mListaItem);

                        mItensFrag.atualizarDataBindingProduto();
                        mItensFrag.setVisibleCardViewItens();
                    }
                    catch (Exception e)
                    {
                        MensagemView.show(ListaEtiquetaCadastroView.this, e.getMessage(), MensagemView.MensageTipo.ERRO);
                    }
                }
            }

            @Override
            public void onCancel()
            {

            }
        };

        // These defaults cover a first start and any key that came back empty from the saved
        // state.
        if (mControle == null)
        {
            mControle = new Controle();
        }

        if (mLista == null)
            mLista = new ProdutoLista();

        // Unlike onNovoItemDigitacao, this first item gets activity, list and grid listeners, but
        // no Novo() call and no onNewProduto listener.
        if (mListaItem == null)
        {
            mListaItem = new ProdutoListaItem();
            mListaItem.setActivity(new ProdutoListaItem.IActivityListener()
            {
                @Override
                public Activity ongetActivity()
                {
                    return ListaEtiquetaCadastroView.this;
                }
            });
            mListaItem.setProdutoLista(new ProdutoListaItem.IProdutoListaListener()
            {
                @Override
                public ProdutoLista ongetProdutoLista()
                {
                    return mLista;
                }
            });
            mListaItem.setProdutoGradeDialogListener(new IProdutoGradeListener()
            {

                @Override
                public boolean showDialogProdutoGrade(String referencia)
                {
                    return ProdutoGradeDialog.show(ListaEtiquetaCadastroView.this, ProdutoGradeDialog.ProdutoGradePesquisaTipo.DIGITACAO_ITENS, referencia, mLista.getTabelaPrecoInteger(), mIProdutoGradeResult);
                }
            });
        }

        // The intent carries the operation as an ordinal that indexes SubMenuTipo.values()
        // directly; with no "operacao" extra it falls back to VISUALIZAR.
        if (mOperacao == null)
            mOperacao = SubMenuDialog.SubMenuTipo.values()[getStartingIntent().getIntExtra("operacao", SubMenuDialog.SubMenuTipo.VISUALIZAR.ordinal())];

        if (mGeralFrag == null)
            mGeralFrag = new ProdutoListaCadastroGeralFrag();

        if (mItensFrag == null)
            mItensFrag = new ProdutoListaCadastroItensFrag();

        iniciacomponents();

        // Skipped after recreation because the restored list and operation are already set, and
        // loading from ProdutoListaDB or calling Novo would act on the restored list again.
        if (!hasSavedInstance())
        {
            setProdutoListaTipo();

            VerificaParametrosInicializacao();
        }

        // This runs after VerificaParametrosInicializacao, so the general tab ends with the flag
        // held in mControle (false for a fresh Controle) rather than the value setEnabled passed a
        // moment earlier.
        mGeralFrag.setEnabled(mControle.mEnabled);
    }

    /**
     * Called by the base class when state is saved; each value written here is read back under the
     * same key in onCreate.
     */
    @Override
    protected void onSaveObjects()
    {
        putObject(OBJECT_LISTA, mLista);
        putObject(OBJECT_LISTA_ITEM, mListaItem);
        putObject(OBJECT_OPERACAO, mOperacao);
        putFragment(FRAGMENT_GERAL, mGeralFrag);
        putFragment(FRAGMENT_ITENS, mItensFrag);
        putObject(ENABLED_CONTROL, mControle);
    }

    /**
     * setupWithViewPager runs before setAdapter, and the TabLayout takes its tab titles from
     * SectionsPagerAdapter.getPageTitle once the pager receives the adapter.
     */
    private void iniciacomponents()
    {
        // Create the adapter that will return a fragment for each of the two
        // sections of the screen.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.ViewPagerPadraoCadastroView_vpPrincipal);

        TabLayout tabLayout = findViewById(R.id.ViewPagerPadraoCadastroView_tabLayout);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false keeps the options menu hidden, so a view-only screen shows no save
        // action; mEnabled must already be set when the menu is first created.
        if (!mEnabled)
            return false;

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cadastro, menu);

        // Adiciona as acoes no menu
        menu.findItem(R.id.menu_cadastro_salvar).setOnMenuItemClickListener(this);

        return true;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_viewpager_padrao_cadastro_view;
    }

    /**
     * Serves the two fragment instances held by the activity instead of building new ones.
     * Position 0 is the general tab and position 1 is the items tab, and getCount must stay in
     * step with those cases.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter
    {

        public SectionsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            switch (position)
            {
                case 0:
                    return mGeralFrag;
                case 1:
                    return mItensFrag;
                default:
                    return null;
            }
        }

        @Override
        public int getCount()
        {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {

            switch (position)
            {
                case 0:
                    // Titles are upper-cased with the locale from FuncoesUteis rather than the
                    // device default.
                    return getString(R.string.Geral).toUpperCase(FuncoesUteis.getLocale());
                case 1:
                    return getString(R.string.Itens).toUpperCase(FuncoesUteis.getLocale());
            }

            return null;
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Returning false leaves the click unconsumed, so the framework may still pass it on, for
        // example to onOptionsItemSelected.
        if (item.getItemId() == R.id.menu_cadastro_salvar)
            gravarProdutoLista();

        return false;
    }

    /**
     * VISUALIZAR loads the list and disables editing. NOVO initialises an empty list and EDITAR
     * loads one; both force the owner into EDICAO status and enable both fragments. Any other
     * operation disables editing and shows an error.
     */
    public void VerificaParametrosInicializacao()
    {
        // A missing "id" extra yields 0, which is passed to the loader unchanged.
        final Integer ID = this.getStartingIntent().getIntExtra("id", 0);

        switch (mOperacao)
        {
            case VISUALIZAR:
                if (!hasSavedInstance())
                {
                    CarregaProdutoLista(ID);
                }

                setEnabled(false);
                break;

            case NOVO:

                // If Novo or setTipo throws, setEnabled(true) is skipped, so the fragments keep
                // their previous state and an insertion error is shown.
                try
                {
                    if (!hasSavedInstance())
                    {
                        mLista.Novo();

                        // Força abrir direto em modo de edicao
                        getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.EDICAO);

                        mLista.setTipo(getTipo());
                    }

                    setEnabled(true);
                }
                catch (Exception ex)
                {
                    MensagemView.show(ListaEtiquetaCadastroView.this, FuncoesUteis.formatDoisPontos(R.string.erro_inserir, ex.getMessage()), MensagemView.MensageTipo.ERRO);
                }
                break;

            case EDITAR:
                if (!hasSavedInstance())
                {
                    CarregaProdutoLista(ID);

                    // Força abrir direto em modo de edicao
                    getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.EDICAO);
                }

                setEnabled(true);
                break;

            default:
                setEnabled(false);
                MensagemView.show(this, R.string.Operacao_Nao_Prevista, MensagemView.MensageTipo.ERRO);
                break;
        }
    }

    /**
     * Updates the menu flag and both fragments together; mControle.mEnabled is a separate flag,
     * changed only by setEnabledFrag.
     */
    private void setEnabled(boolean enabled)
    {
        mEnabled = enabled;

        mGeralFrag.setEnabled(enabled);
        mItensFrag.setEnabled(enabled);
    }

    /**
     * Exposes the flag held in mControle, which, unlike mEnabled, is saved and restored with the
     * activity.
     */
    public boolean getEnabledFrag()
    {
        return mControle.mEnabled;
    }

    public void setEnabledFrag(boolean enabled)
    {
        mControle.mEnabled = enabled;
    }

    /**
     * Derives the answer from the operation instead of returning the stored flag, and refreshes
     * mEnabled as a side effect: EDITAR or NOVO gives true, VISUALIZAR gives false.
     */
    @Override
    public boolean getEnabled()
    {
        mEnabled = mOperacao == SubMenuDialog.SubMenuTipo.NOVO || mOperacao == SubMenuDialog.SubMenuTipo.EDITAR;

        return mEnabled;
    }

    /**
     * Hands the existing mLista to the loader instead of assigning a new object, so the listeners
     * that return mLista keep the same reference. Errors are logged and shown rather than
     * rethrown.
     */
    private void CarregaProdutoLista(Integer id)
    {
        try
        {
            ProdutoListaDB.getInstance().getProdutoLista(id, mLista);
        }
        catch (Exception e)
        {
            Log.e("ProdutoListaView", "CarregaProdutoLista", e);
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_carregar_produtos, e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Sets the title from the list type. Only when the operation is NOVO does it apply that type's
     * defaults; a type not listed in the switch gets no defaults.
     */
    private void setProdutoListaTipo()
    {
        Bundle extras = getStartingIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so that case reads values()[0], while
        // onCreate uses VISUALIZAR's ordinal as its fallback.
        SubMenuDialog.SubMenuTipo menuTipo = SubMenuDialog.SubMenuTipo.values()[extras.getInt("operacao")];
        ProdutoLista.ProdutoListaTipo tipo = getTipo();

        this.setTitle(tipo.toString());

        switch (tipo)
        {
            case ETIQUETA:
                if (menuTipo == SubMenuDialog.SubMenuTipo.NOVO)
                    setDefaultEtiqueta();

                break;

            case BALANCO:
                if (menuTipo == SubMenuDialog.SubMenuTipo.NOVO)
                    setDefaultBalanco();

                break;

            case LISTACOMPRAMOBILE:
                if (menuTipo == SubMenuDialog.SubMenuTipo.NOVO)
                    setDefaultCompraInteligente();

                break;
        }
    }

    @Override
    public ProdutoLista.ProdutoListaTipo getTipo()
    {
        return null;
    }

    private void setDefaultEtiqueta()
    {
        mLista.setTipo(ProdutoLista.ProdutoListaTipo.ETIQUETA);
    }

    private void setDefaultBalanco()
    {
        mLista.setTipo(ProdutoLista.ProdutoListaTipo.BALANCO);
        // The default description is the fixed prefix followed by the localised type name;
        // Etiqueta sets no description.
        mLista.setDescricao("FUTURA MOBILE - " + getString(R.string.Balanco));
    }

    private void setDefaultCompraInteligente()
    {
        mLista.setTipo(ProdutoLista.ProdutoListaTipo.LISTACOMPRAMOBILE);
        mLista.setDescricao("FUTURA MOBILE - " + getString(R.string.LISTA_COMPRA_INTELIGENTE));
    }

    @Override
    public void onBackPressed()
    {
        // While the drawer is open, the base class handles back and the list is left untouched.
        if(isDrawerOpen())
        {
            super.onBackPressed();
            return;
        }

        if (mOperacao == SubMenuDialog.SubMenuTipo.VISUALIZAR)
        {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
        else
        {
            // Unsaved work needs confirmation; the null negative listener means declining only
            // closes the dialog and keeps the list on screen.
            FuncoesUteis.Confirmacao(R.string.Cancelar, R.string.cancelar_inclusao_registro_confirmacao, this, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    setResult(RESULT_CANCELED);
                    voltar();
                }
            }, null);
        }
    }

    @Override
    public ProdutoLista getProdutoLista()
    {
        return mLista;
    }

    @Override
    public ProdutoListaItem getProdutoListaItem()
    {
        return mListaItem;
    }

    @Override
    public SubMenuDialog.SubMenuTipo getOperacao()
    {
        return mOperacao;
    }

    /**
     * Builds a fresh item, initialises it with Novo, and wires this activity as its new-product
     * listener along with the grid dialog. If Novo fails, an error is shown, but the item is still
     * wired, stored and returned.
     */
    @Override
    public ProdutoListaItem onNovoItemDigitacao()
    {
        mListaItem = new ProdutoListaItem();

        try
        {
            mListaItem.Novo();
        }
        catch (Exception e)
        {
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_inserir, e), MensagemView.MensageTipo.ERRO);
        }

        mListaItem.setOnNewProduto(this);
        mListaItem.setProdutoGradeDialogListener(new IProdutoGradeListener()
        {

            @Override
            public boolean showDialogProdutoGrade(String referencia)
            {
                return ProdutoGradeDialog.show(ListaEtiquetaCadastroView.this, ProdutoGradeDialog.ProdutoGradePesquisaTipo.DIGITACAO_ITENS, referencia, mLista.getTabelaPrecoInteger(), mIProdutoGradeResult);
            }
        });

        return mListaItem;
    }

    public void gravarProdutoLista()
    {
        try
        {
            // Takes focus off any field still being edited before Validar checks the list and the
            // save starts.
            if (this.getCurrentFocus() != null)
                this.getCurrentFocus().clearFocus();

            // Validar throws on invalid data; that skips the background task, and the outer catch
            // shows the message.
            mLista.Validar();

            CustomAsyncTask.execute(this, R.string.gravando_registro,
                    new CustomAsyncTask.CustomAsyncTaskListener()
                    {

                        @Override
                        public void onPreExecute()
                        {}

                        @Override
                        public void doInBackground() throws Exception
                        {
                            // Runs off the UI thread; an exception here reaches onErro instead of
                            // the outer catch.
                            ProdutoListaDB.getInstance().Save(mLista);
                        }

                        @Override
                        public void onPostExecute() throws Exception
                        {}

                        @Override
                        public void onSucesso()
                        {
                            // Retorna o resultado para a activity pai
                            clearOnResultExtras();
                            // The caller receives the saved id, and the "manutencao_cadastro" flag
                            // is sent back only when the starting intent carried it.
                            getOnResultExtras().putInt("id", mLista.getId());
                            if(getStartingIntent().hasExtra("manutencao_cadastro"))
                               getOnResultExtras().putBoolean("manutencao_cadastro",true);
                            voltar();
                        }

                        @Override
                        public void onErro(Exception ex)
                        {
                            MensagemView.show(ListaEtiquetaCadastroView.this, FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
                        }
                    });
        }
        catch (Exception ex)
        {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    public void onCapture(ArrayList<BarcodeReaderProdutoParcelable> itens)
    {
        try
        {
            for (int i = 0; i < itens.size(); i++)
            {
                // Entries flagged as pedido are skipped. Each other entry is loaded by product id
                // and receives the scanned barcode and quantity before being merged into the list.
                BarcodeReaderProdutoParcelable item = itens.get(i);

                // Instancia novo item
                ProdutoListaItem listaItem = new ProdutoListaItem();

                // Pedidos não são capturados aqui
                if (item.isPedido())
                    continue;

                listaItem.Novo();

                // Carrega o produto
                listaItem.setProdutoInteger(item.getIdProduto());

                // Atualiza o código de barras
                listaItem.getProduto().setCodigoBarra(item.getCodBarra());

                // Atualiza a quantidade
                listaItem.setQuantidade(item.getQuantidade());

                // Em caso de configuração atualiza o código de barras caixa
                atualizaCodigoCaixa(listaItem);

                // Verifica se o item já existe.
                ProdutoListaItem produtoListaItemExistente = existeItem(listaItem);

                // atualizaCodigoCaixa runs before this lookup, so merged quantities are in units.
                // A product already in the list absorbs the new quantity instead of getting a
                // second row: 3 listed plus 2 captured leaves one item with 5, after which
                // mLista.setListItens() is called.
                if (produtoListaItemExistente != null)
                {
                    produtoListaItemExistente.setQuantidade(produtoListaItemExistente.getQuantidade() + listaItem.getQuantidade());
                    mLista.setListItens();
                }
                else
                    mLista.AddItem(listaItem);
            }

            // Atualiza o card view de itens
            mItensFrag.setVisibleCardViewItens();
        }
        catch (Exception ex)
        {
            // A failure aborts the remaining entries and skips the card refresh; items added
            // before it stay in the list.
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_inserir_item, ex), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Linear scan comparing product ids with equals; returns the first match, or null when no item
     * has that product.
     */
    private ProdutoListaItem existeItem(ProdutoListaItem produtoListaItem)
    {
        ArrayList<ProdutoListaItem> itens = mLista.getProdutoListaItens();

        for (int i = 0; i < itens.size(); i++)
        {
            ProdutoListaItem item = itens.get(i);

            if (item.getProdutoInteger().equals(produtoListaItem.getProdutoInteger()))
                return item;
        }

        return null;
    }

    /**
     * Only when the box-code parameter is on, a box barcode is swapped for the unit barcode and
     * the quantity is converted. With MULTIPLICACAO and factor 12, 2 boxes become 24; with DIVISAO
     * and factor 12, 24 becomes 2. Any other operation keeps the quantity.
     */
    private void atualizaCodigoCaixa(ProdutoListaItem item) throws Exception
    {
        // Se não utiliza produto caixa, retorna.
        if (!Parametros.getInstace().getUtilizaProdutoCodigoCaixa())
            return;

        // A barcode not registered as a box code leaves the item exactly as captured.
        if (item.getProduto().isCodigoCaixas(item.getProduto().getCodigoBarra()))
        {
            ProdutoCodigoCaixa produtoCodigoCaixa = item.getProduto().getCodigoCaixa(item.getProduto().getCodigoBarra());

            // Move o código de barras, de caixa para unitário
            item.getProduto().setCodigoBarra(produtoCodigoCaixa.getCodigoBarraProduto().getCodigoBarra());

            switch (produtoCodigoCaixa.getOperacao())
            {
                case MULTIPLICACAO:
                    item.setQuantidade(item.getQuantidade() * produtoCodigoCaixa.getFatorConversao());
                    break;

                case DIVISAO:
                    item.setQuantidade(item.getQuantidade() / produtoCodigoCaixa.getFatorConversao());
                    break;
            }
        }
    }

    @Override
    public void ReferenciaNaoEncontrada(String referencia, ProdutoListaItem item) throws Exception
    {
        // Reports an unknown reference as an exception carrying a string resource, so the lookup
        // that called it fails with that message.
        throw new ExceptionRes(R.string.referencia_nao_encontrada);
    }

    @Override
    public void CodBarrasNaoEncontrado(String codigoBarras, ProdutoListaItem item) throws Exception
    {
        // Same handling as an unknown reference, using the barcode-not-found message.
        throw new ExceptionRes(R.string.codigo_barra_nao_encontrado);
    }

    @Override
    public void NovoProduto(ProdutoListaItem item) throws Exception
    {

    }
}
