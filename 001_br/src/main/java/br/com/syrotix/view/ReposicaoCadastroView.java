/*
 * Edits, creates or views a stock replenishment (reposição) and its items across two tabs: general
 * data and items. The operation comes from the intent's "operacao" ordinal, or from saved state.
 * It decides whether the record is loaded by id or started new, and whether the fragments and the
 * save menu are enabled. Items arrive from three places: typed entry, which can open a product
 * grid dialog whose picks come back through mIProdutoGradeResult; barcode capture through
 * onCapture; and onNovoItemDigitacao, which the fragments use through the listener interface.
 * Saving validates on the UI thread, writes to the database in a background task, then returns the
 * new ids as result extras.
 */
package br.com.syrotix.view;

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
import br.com.syrotix.bd.produto.ReposicaoDB;
import br.com.syrotix.controle.ControleActivityFuturaMobile;
import br.com.syrotix.fragment.movimentacao.ReposicaoCadastroGeralFrag;
import br.com.syrotix.fragment.movimentacao.ReposicaoCadastroItensFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ReposicaoCadastroListener;
import br.com.syrotix.model.produto.Reposicao;
import br.com.syrotix.model.produto.ReposicaoItem;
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

public class ReposicaoCadastroView extends NavigationDrawerView implements ReposicaoCadastroListener, MenuItem.OnMenuItemClickListener, VendaBarcodeCaptureActivity.OnArrayCaptureListener, ReposicaoItem.onNewProduto {
    private static final String OBJECT_REPOSICAO = "object_reposicao";
    private static final String OBJECT_OPERACAO = "object_operacao";
    private static final String OBJECT_REPOSICAO_ITEM = "object_reposicao_item";

    private static final String FRAGMENT_GERAL = "fragment_geral";
    private static final String FRAGMENT_ITENS = "fragment_itens";

    /**
     * Receives the rows the user picks in the product grid dialog and turns each one into a
     * replenishment item.
     */
    private IProdutoGradeResult mIProdutoGradeResult;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /**
     * The item currently being typed. It is replaced each time onNovoItemDigitacao runs.
     */
    private ReposicaoItem mReposicaoItem;
    private Reposicao mReposicao;
    private SubMenuDialog.SubMenuTipo mOperacao;
    private ReposicaoCadastroGeralFrag mGeralFrag;
    private ReposicaoCadastroItensFrag mItensFrag;

    /**
     * Set by setEnabled. When false, onCreateOptionsMenu shows no menu, so saving is impossible.
     */
    private boolean mEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the record, current item, operation and fragments all come back from
        // saved state. This also makes verificaParametrosInicializacao skip reloading.
        if (hasSavedInstance()){
            mReposicao = (Reposicao) popObject(OBJECT_REPOSICAO);
            mReposicaoItem = (ReposicaoItem) popObject(OBJECT_REPOSICAO_ITEM);
            mOperacao = (SubMenuDialog.SubMenuTipo) popObject(OBJECT_OPERACAO);
            mGeralFrag = (ReposicaoCadastroGeralFrag) popFragment(FRAGMENT_GERAL);
            mItensFrag = (ReposicaoCadastroItensFrag) popFragment(FRAGMENT_ITENS);
        }

        if (mReposicao == null){
            mReposicao = new Reposicao();
        }

        mIProdutoGradeResult = new IProdutoGradeResult() {
            @Override
            public void addVenda(ArrayList<ProdutoGradeItemParcelable> Itens) {
                for(ProdutoGradeItemParcelable ProdutoGradeItem : Itens){

                    // Each picked grid row gets a fresh item. A failure on one row is reported,
                    // and the loop goes on with the next row.
                    mReposicaoItem = onNovoItemDigitacao();

                    try{
                        mReposicaoItem.setProdutoInteger(ProdutoGradeItem.getId());
                        // The grid quantity is rounded to a whole number, so 2.6 becomes 3 and 2.4
                        // becomes 2.
                        mReposicaoItem.setQuantidade(Math.round(ProdutoGradeItem.getQuantidade().floatValue()));
                        mReposicao.AddItem(mReposicaoItem);

                        mItensFrag.DataBinding();
                        mItensFrag.setVisibleCardViewItens();

                    }catch(Exception e){
                        MensagemView.show(ReposicaoCadastroView.this, e.getMessage(), MensagemView.MensageTipo.ERRO);
                    }

                }
            }

            @Override
            public void onCancel() {

            }
        };


        // This path only runs when nothing was restored. The item built here gets the grid dialog
        // listener but no new-product callback; onNovoItemDigitacao sets both.
        if (mReposicaoItem == null){
            mReposicaoItem = new ReposicaoItem();
            mReposicaoItem.setProdutoGradeDialogListener(new IProdutoGradeListener() {
                @Override
                public boolean showDialogProdutoGrade(String FiltroDigitado) {
                    return ProdutoGradeDialog.show(ReposicaoCadastroView.this, ProdutoGradeDialog.ProdutoGradePesquisaTipo.DIGITACAO_ITENS, FiltroDigitado, Parametros.getInstace().getTabelaPrecoPadraoInteger(), mIProdutoGradeResult);
                }
            });
        }

        if (mOperacao == null){
            // The extra holds the operation's ordinal in SubMenuTipo.values(). When it is absent,
            // the default is the ordinal of VISUALIZAR, which gives read-only viewing.
            mOperacao = SubMenuDialog.SubMenuTipo.values()[getIntent().getIntExtra("operacao", SubMenuDialog.SubMenuTipo.VISUALIZAR.ordinal())];
        }

        if (mGeralFrag == null){
            mGeralFrag = new ReposicaoCadastroGeralFrag();
        }

        if (mItensFrag == null){
            mItensFrag = new ReposicaoCadastroItensFrag();
        }

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.ViewPagerPadraoCadastroView_vpPrincipal);

        ((TabLayout) findViewById(R.id.ViewPagerPadraoCadastroView_tabLayout)).setupWithViewPager(mViewPager);
        ((TabLayout) findViewById(R.id.ViewPagerPadraoCadastroView_tabLayout)).setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        verificaParametrosInicializacao();
    }

    /**
     * Position 0 is the general data tab and position 1 is the items tab. Any other position gives
     * null.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch(position){
                case 0:
                    return mGeralFrag;
                case 1:
                    return mItensFrag;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return ReposicaoCadastroView.this.getString(R.string.Reposicao).toUpperCase(FuncoesUteis.getLocale());
                case 1:
                    return ReposicaoCadastroView.this.getString(R.string.Itens).toUpperCase(FuncoesUteis.getLocale());
            }
            return null;
        }
    }

    @Override
    protected void onSaveObjects() {
        // The fragments are saved too, so the restored screen reuses the same instances instead of
        // creating new ones.
        putObject(OBJECT_REPOSICAO, mReposicao);
        putObject(OBJECT_REPOSICAO_ITEM, mReposicaoItem);
        putObject(OBJECT_OPERACAO, mOperacao);
        putFragment(FRAGMENT_GERAL, mGeralFrag);
        putFragment(FRAGMENT_ITENS, mItensFrag);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no menu, which hides the save action in view mode or after an
        // unknown operation.
        if (!mEnabled){
            return false;
        }
        getMenuInflater().inflate(R.menu.menu_cadastro, menu);
        menu.findItem(R.id.menu_cadastro_salvar).setOnMenuItemClickListener(this);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_cadastro_salvar){
            gravarReposicao();
        }
        // Returns false whether or not the item was the save action.
        return false;
    }

    @Override
    public void onBackPressed() {
        // An open drawer and view-only mode both take the normal back behaviour. In editing modes,
        // leaving needs confirmation, because voltar drops unsaved changes.
        if (isDrawerOpen()){
            super.onBackPressed();
            return;
        }

        if (mOperacao == SubMenuDialog.SubMenuTipo.VISUALIZAR){
            super.onBackPressed();
            return;
        }

        FuncoesUteis.Confirmacao(R.string.cancelar_reposicao, R.string.cancelar_reposicao_confirmacao, ReposicaoCadastroView.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                voltar();
            }
        }, null);
    }

    /**
     * The record id comes from the "id" extra, defaulting to 0. Loading and marking the owner
     * controller as editing happen only on first creation. Enabling the fragments happens every
     * time, because the restored fragments need their state set again.
     */
    public void verificaParametrosInicializacao(){
        Integer Id = getIntent().getIntExtra("id", 0);
        switch(mOperacao){
            case EDITAR:
                if(!hasSavedInstance()){
                    carregarPedido(Id);
                    getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.EDICAO);
                }
                setEnabled(true);
                break;
            case VISUALIZAR:
                if(!hasSavedInstance()){
                    carregarPedido(Id);
                }
                setEnabled(false);
                break;
            case NOVO:
                try {
                    if(!hasSavedInstance()){
                        // Starts a new record. If this throws, setEnabled is skipped and the error
                        // is shown.
                        mReposicao.Novo();
                        getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.EDICAO);
                    }
                    setEnabled(true);
                } catch (Exception e) {
                    MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_inserir , e), MensagemView.MensageTipo.ERRO);
                }
                break;
            // Any operation other than edit, view or new leaves the screen disabled and reports
            // it.
            default:
                setEnabled(false);
                MensagemView.show(this, R.string.Operacao_Nao_Prevista, MensagemView.MensageTipo.ERRO);
                break;
        }
    }

    /**
     * Both fragments must already exist, because onCreate creates them before it calls this.
     */
    private void setEnabled(boolean Enabled){
        mEnabled = Enabled;
        mGeralFrag.setEnabled(mEnabled);
        mItensFrag.setEnabled(mEnabled);
    }

    /**
     * Fills the existing mReposicao in place from the database. A failure leaves it as it was and
     * shows the error.
     */
    private void carregarPedido(Integer Id){
        try {
            ReposicaoDB.getInstance().getReposicao(Id, mReposicao);
        } catch (Exception e) {
            Log.e("[PedidoVendaViewOld]", "[CarregaPedido]", e);
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_carregar_pedido , e), MensagemView.MensageTipo.ERRO);
        }
    }

    private void gravarReposicao(){
        try {
            // Clearing focus fires the focused view's focus-change handling before validation
            // reads the record.
            if(getCurrentFocus() != null){
                getCurrentFocus().clearFocus();
            }

            // Validar throwing stops the save before any background work starts. The message is
            // shown by the outer catch.
            mReposicao.Validar();

            CustomAsyncTask.execute(ReposicaoCadastroView.this, R.string.gravando_reposicao, new CustomAsyncTask.CustomAsyncTaskListener() {
                @Override
                public void onPreExecute() {}

                @Override
                public void doInBackground() throws Exception {
                    ReposicaoDB.getInstance().Save(mReposicao);
                }

                @Override
                public void onPostExecute() throws Exception {}

                @Override
                public void onSucesso() {
                    clearOnResultExtras();
                    // The caller receives the company id and record id. The "manutencao_cadastro"
                    // marker is passed back only when the incoming intent carried it.
                    getOnResultExtras().putInt("empresa_id", mReposicao.getEmpresaInteger());
                    getOnResultExtras().putInt("id", mReposicao.getId());

                    if (getIntent().hasExtra("manutencao_cadastro")){
                        getOnResultExtras().putBoolean("manutencao_cadastro", true);
                    }

                    ReposicaoCadastroView.this.voltar();
                }

                @Override
                public void onErro(Exception e) {
                    MensagemView.show(ReposicaoCadastroView.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }
            });
        } catch (Exception e) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Items marked as order entries are skipped. The quantity is cast to int, so any fraction is
     * dropped: 2.9 becomes 2. One failure stops the remaining captures and skips the items
     * refresh.
     */
    @Override
    public void onCapture(ArrayList<BarcodeReaderProdutoParcelable> Produtos) {
        try{
            for(int i = 0; i < Produtos.size(); i++){
                BarcodeReaderProdutoParcelable produtoBarcode = Produtos.get(i);
                ReposicaoItem reposicaoItem = new ReposicaoItem();
                if(!produtoBarcode.isPedido()){
                    reposicaoItem.Novo();
                    reposicaoItem.setProdutoInteger(produtoBarcode.getIdProduto());
                    reposicaoItem.setQuantidade((int) produtoBarcode.getQuantidade());
                    // Box conversion must run before AddItem so that the stored quantity is
                    // already in units.
                    atualizaCodigoCaixa(reposicaoItem);
                    mReposicao.AddItem(reposicaoItem);
                }
            }

            mItensFrag.setVisibleCardViewItens();

        } catch(Exception e){
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_inserir_item, e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Only applies when the box-code parameter is on and the product's barcode is a box code. The
     * barcode is then replaced by the unit product's barcode, and the quantity is converted by the
     * box factor. With factor 12, MULTIPLICACAO turns 3 into 36; DIVISAO turns 24 into 2, and 5
     * with factor 2 becomes 3 because 2.5 is rounded.
     */
    private void atualizaCodigoCaixa(ReposicaoItem ReposicaoItem) throws Exception{
        if(Parametros.getInstace().getUtilizaProdutoCodigoCaixa()){
            if(ReposicaoItem.getProduto().isCodigoCaixas(ReposicaoItem.getProduto().getCodigoBarra())){
                ProdutoCodigoCaixa ProdutoCodigoCaixa = ReposicaoItem.getProduto().getCodigoCaixa(ReposicaoItem.getProduto().getCodigoBarra());
                ReposicaoItem.getProduto().setCodigoBarra(ProdutoCodigoCaixa.getCodigoBarraProduto().getCodigoBarra());
                switch (ProdutoCodigoCaixa.getOperacao()){
                    case MULTIPLICACAO:
                        ReposicaoItem.setQuantidade(Math.round(ReposicaoItem.getQuantidade().intValue() * ProdutoCodigoCaixa.getFatorConversao().floatValue()));
                        break;
                    case DIVISAO:
                        ReposicaoItem.setQuantidade(Math.round(ReposicaoItem.getQuantidade().intValue() / ProdutoCodigoCaixa.getFatorConversao().floatValue()));
                        break;
                }
            }
        }
    }

    @Override
    public SubMenuDialog.SubMenuTipo getOperacao() {
        return mOperacao;
    }

    @Override
    public Reposicao getReposicao() {
        return mReposicao;
    }

    @Override
    public ReposicaoItem getReposicaoItem() {
        return mReposicaoItem;
    }

    /**
     * If Novo fails, the error is shown, but the item is still wired and returned. The new item is
     * also kept as the current one.
     */
    @Override
    public ReposicaoItem onNovoItemDigitacao(){
        mReposicaoItem = new ReposicaoItem();
        try {
            mReposicaoItem.Novo();
        } catch (Exception e) {
            MensagemView.show(this, FuncoesUteis.formatErro(R.string.erro_inserir , e), MensagemView.MensageTipo.ERRO);
        }
        mReposicaoItem.setOnNewProduto(this);
        mReposicaoItem.setProdutoGradeDialogListener(new IProdutoGradeListener() {
            @Override
            public boolean showDialogProdutoGrade(String FiltroDigitado) {
                return ProdutoGradeDialog.show(ReposicaoCadastroView.this, ProdutoGradeDialog.ProdutoGradePesquisaTipo.DIGITACAO_ITENS, FiltroDigitado, Parametros.getInstace().getTabelaPrecoPadraoInteger(), mIProdutoGradeResult);
            }
        });
        return mReposicaoItem;
    }

    @Override
    public void NovoProduto(ReposicaoItem ReposicaoItem) throws Exception {

    }

    /**
     * Rejects a reference or barcode with no matching product by throwing an error tied to a
     * string resource.
     */
    @Override
    public void ReferenciaNaoEncontrada(String Referencia, ReposicaoItem ReposicaoItem) throws Exception {
        throw new ExceptionRes(R.string.referencia_nao_encontrada);
    }

    @Override
    public void CodBarrasNaoEncontrado(String CodBarras, ReposicaoItem ReposicaoItem) throws Exception {
        throw new ExceptionRes(R.string.codigo_barra_nao_encontrado);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_viewpager_padrao_cadastro_view;
    }
}
