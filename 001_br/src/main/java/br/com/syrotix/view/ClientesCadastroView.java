/*
 * Shows a customer record across six pager tabs (summary, main data, billing address, delivery
 * address, other info, negativação) and opens it for viewing, editing or creation depending on the
 * intent. One shared Cadastro and CadastroDB are exposed to other code through
 * ClientesCadastroListener, and salvar persists that Cadastro. The record, the DB object, the
 * operation, the enabled flag and all six fragments are saved in onSaveObjects and restored at the
 * start of onCreate, so a recreated activity keeps its state. setEnabled switches every fragment
 * between editable and read-only, and mEnabled also decides whether the save menu appears.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.syrotix.controle.ControleActivityFuturaMobile;
import br.com.syrotix.fragment.clientes.ClientesCadastroCadastroFrag;
import br.com.syrotix.fragment.clientes.ClientesCadastroEnderecoEntregaFrag;
import br.com.syrotix.fragment.clientes.ClientesCadastroEnderecoFaturaFrag;
import br.com.syrotix.fragment.clientes.ClientesCadastroNegativacaoFrag;
import br.com.syrotix.fragment.clientes.ClientesCadastroOutrasInfoFrag;
import br.com.syrotix.fragment.clientes.ClientesCadastroResumoFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ClientesCadastroListener;

import com.google.android.material.tabs.TabLayout;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.dialog.SubMenuDialog;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.CadastroDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.model.geral.Cadastro;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.view.ClienteGrupoVendaView;

/**
 * Classe responsável por executar o cadastro de clientes
 */
public class ClientesCadastroView extends NavigationDrawerView implements MenuItem.OnMenuItemClickListener, ClientesCadastroListener {

    /**
     * Intent extra holding the ordinal of a SubMenuDialog.SubMenuTipo value, not its name.
     */
    public final static String OPERACAO_EXTRA_NAME = "operacao";
    /**
     * Read as the customer to load on entry, and written back as the result extra with the saved
     * customer's id.
     */
    public final static String CLIENTE_ID_EXTRA_NAME = "id";
    /**
     * Optional phone number; used only by the NOVO operation to prefill the billing address phone.
     */
    public final static String CLIENTE_TELEFONE_EXTRA_NAME = "telefone";
    /**
     * When nonzero, this id replaces the one under CLIENTE_ID_EXTRA_NAME and forces the EDITAR
     * operation.
     */
    public static final String CLIENTE_ID_OPEN = "cliente_id_open";
    /**
     * Keys under which onSaveObjects stores objects and fragments, and under which onCreate reads
     * them back.
     */
    private static final String OBJECT_CADASTRO = "object_cadastro";
    private static final String OBJECT_CADASTRO_DB = "object_cadastro_db";
    private static final String OBJECT_OPERACAO = "object_operacao";
    private static final String OBJECT_ENABLED = "object_enabled";
    private static final String FRAGMENT_CADASTRO = "fragment_cadastro";
    private static final String FRAGMENT_ENDERECO_FATURA = "fragment_endereco_fatura";
    private static final String FRAGMENT_ENDERECO_ENTREGA = "fragment_endereco_entrega";
    private static final String FRAGMENT_OUTRAS_INFO = "fragment_outras_info";
    private static final String FRAGMENT_RESUMO_CADASTRO = "fragment_resumo";
    private static final String FRAGMENT_NEGATIVACAO = "fragment_negativacao";
    private static final Integer GRUPO_VENDA_ID = 1;

    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * True while the record can be edited; it decides the save menu and is pushed to every
     * fragment by setEnabled.
     */
    private boolean mEnabled;
    private ClientesCadastroResumoFrag cadastroResumo;
    private ClientesCadastroCadastroFrag cadastroFrag;
    private ClientesCadastroEnderecoFaturaFrag enderecoFaturaFrag;
    private ClientesCadastroEnderecoEntregaFrag enderecoEntregaFrag;
    private ClientesCadastroOutrasInfoFrag outrasInfoFrag;
    private ClientesCadastroNegativacaoFrag negativacaoFrag;
    private Cadastro cadastro;
    private CadastroDB cadastroDB;
    private SubMenuDialog.SubMenuTipo operacao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, the state is restored from what onSaveObjects stored; anything still null
        // afterwards is created fresh below.
        if (hasSavedInstance()) {
            this.cadastro = (Cadastro) popObject(OBJECT_CADASTRO);
            this.cadastroDB = (CadastroDB) popObject(OBJECT_CADASTRO_DB);
            this.operacao = (SubMenuDialog.SubMenuTipo) popObject(OBJECT_OPERACAO);
            Boolean enabled = (Boolean) popObject(OBJECT_ENABLED);
            this.mEnabled = enabled != null && enabled;
            this.cadastroFrag = (ClientesCadastroCadastroFrag) popFragment(FRAGMENT_CADASTRO);
            this.enderecoFaturaFrag = (ClientesCadastroEnderecoFaturaFrag) popFragment(FRAGMENT_ENDERECO_FATURA);
            this.enderecoEntregaFrag = (ClientesCadastroEnderecoEntregaFrag) popFragment(FRAGMENT_ENDERECO_ENTREGA);
            this.outrasInfoFrag = (ClientesCadastroOutrasInfoFrag) popFragment(FRAGMENT_OUTRAS_INFO);
            this.cadastroResumo = (ClientesCadastroResumoFrag) popFragment(FRAGMENT_RESUMO_CADASTRO);
            this.negativacaoFrag = (ClientesCadastroNegativacaoFrag) popFragment(FRAGMENT_NEGATIVACAO);
        }
        if (this.cadastro == null) {
            this.cadastro = new Cadastro();
        }

        if (this.cadastroDB == null) {
            this.cadastroDB = new CadastroDB();
        }
        if (this.operacao == null) {
            // A missing extra falls back to VISUALIZAR's ordinal; an integer outside the enum's
            // range throws ArrayIndexOutOfBoundsException from values().
            this.operacao = SubMenuDialog.SubMenuTipo.values()[getIntent().getIntExtra(OPERACAO_EXTRA_NAME, SubMenuDialog.SubMenuTipo.VISUALIZAR.ordinal())];
        }
        // All six fragments must exist before carregarOperacao runs, because setEnabled calls each
        // of them without a null check.
        if (this.cadastroResumo == null) {
            this.cadastroResumo = new ClientesCadastroResumoFrag();
        }
        if (this.cadastroFrag == null) {
            this.cadastroFrag = new ClientesCadastroCadastroFrag();
        }
        if (this.enderecoFaturaFrag == null) {
            this.enderecoFaturaFrag = new ClientesCadastroEnderecoFaturaFrag();
        }
        if (this.enderecoEntregaFrag == null) {
            this.enderecoEntregaFrag = new ClientesCadastroEnderecoEntregaFrag();
        }
        if (this.outrasInfoFrag == null) {
            this.outrasInfoFrag = new ClientesCadastroOutrasInfoFrag();
        }
        if (this.negativacaoFrag == null) {
            this.negativacaoFrag = new ClientesCadastroNegativacaoFrag();
        }
        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.ViewPagerPadraoCadastroView_vpPrincipal);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // A limit far above the six pages keeps every tab's fragment alive, so fields on tabs out
        // of view are not torn down while editing.
        mViewPager.setOffscreenPageLimit(99999);

        TabLayout tabLayout = findViewById(R.id.ViewPagerPadraoCadastroView_tabLayout);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Runs last because it may move the pager and enable the fragments created above.
        carregarOperacao();
    }

    @Override
    protected void onSaveObjects() {
        // Must mirror the keys read in onCreate; a key missing here leaves that field null on
        // recreation, and onCreate then builds a new, empty instance.
        putObject(OBJECT_CADASTRO, this.cadastro);
        putObject(OBJECT_CADASTRO_DB, this.cadastroDB);
        putObject(OBJECT_OPERACAO, this.operacao);
        putObject(OBJECT_ENABLED, this.mEnabled);
        putFragment(FRAGMENT_CADASTRO, this.cadastroFrag);
        putFragment(FRAGMENT_ENDERECO_FATURA, this.enderecoFaturaFrag);
        putFragment(FRAGMENT_ENDERECO_ENTREGA, this.enderecoEntregaFrag);
        putFragment(FRAGMENT_OUTRAS_INFO, this.outrasInfoFrag);
        putFragment(FRAGMENT_NEGATIVACAO, this.negativacaoFrag);
        putFragment(FRAGMENT_RESUMO_CADASTRO, this.cadastroResumo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the save menu hidden while the record is read-only.
        if (!mEnabled) {
            return false;
        }
        getMenuInflater().inflate(R.menu.menu_cadastro, menu);
        MenuItem item = menu.findItem(R.id.menu_cadastro_salvar);
        item.setOnMenuItemClickListener(this);
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed by the base class without asking to discard the record.
        if (isDrawerOpen()) {
            super.onBackPressed();
            return;
        }
        if (operacao == SubMenuDialog.SubMenuTipo.VISUALIZAR) {
            super.onBackPressed();
        } else {
            // Any operation other than VISUALIZAR asks for confirmation first; null is passed as
            // the second listener.
            FuncoesUteis.Confirmacao(R.string.cancelar_cadastro, R.string.cancelar_cadastro_confirmacao, ClientesCadastroView.this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Calls the base class directly so this override's confirmation is not shown
                    // again.
                    ClientesCadastroView.super.onBackPressed();
                }
            }, null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        cadastro.setEnderecoEntregaListItens();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-applies the stored flag on every start so restored or recreated fragments match the
        // activity's editable state.
        setEnabled(this.mEnabled);
    }

    /**
     * Carrega a tela do cadastro conforme a operacao solicitada
     */
    public void carregarOperacao() {
        // The starting intent is read on every call, so the operation chosen by CLIENTE_ID_OPEN
        // also applies after recreation. Example: id=5 and cliente_id_open=12 load customer 12 in
        // EDITAR mode.
        Integer id = getStartingIntent().getIntExtra(CLIENTE_ID_EXTRA_NAME, 0);
        String telefone = getStartingIntent().getStringExtra(CLIENTE_TELEFONE_EXTRA_NAME);
        Integer clienteIdCrm = getStartingIntent().getIntExtra(CLIENTE_ID_OPEN, 0);
        if (!clienteIdCrm.equals(0)) {
            id = clienteIdCrm;
            this.operacao = SubMenuDialog.SubMenuTipo.EDITAR;
        }

        switch (operacao) {
            case EDITAR:
                // Loads only on first creation and when not already editable; after recreation the
                // restored Cadastro is kept instead of reloading.
                if (!hasSavedInstance() && !mEnabled) {
                    if (ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_EditarCadastroCliente)) {
                        CarregaCadastro(id);
                        getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.EDICAO);
                        setEnabled(true);
                    } else {
                        // The denied-permission message is built by throwing ExceptionRes and
                        // showing the caught exception's text as an error.
                        try {
                            throw new ExceptionRes(R.string.permissao_negada_editar_cadastro_cliente);
                        } catch (Exception ex) {
                            MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
                        }
                    }
                }
                break;
            case VISUALIZAR:
                // The title suffix is added even on recreation, e.g. a title "Clientes" with id 42
                // becomes "Clientes: 42".
                if (!hasSavedInstance()) {
                    CarregaCadastro(id);
                }
                setTitle(getTitle() + ": " + id);
                setEnabled(false);
                break;
            case NOVO:
                try {
                    // Novo() and the phone prefill run only on first creation, so a restored
                    // record under edit is not reset.
                    if (!hasSavedInstance()) {
                        cadastro.Novo();
                        getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.EDICAO);
                        if (telefone != null) {
                            // The phone is stored with two leading spaces in front of the received
                            // value.
                            cadastro.getEnderecoFatura().setFone("  " + telefone);
                        }
                    }
                    setEnabled(true);
                    // Opens on tab 1, the main data page, instead of the summary page at 0.
                    mViewPager.setCurrentItem(1);

                } catch (Exception ex) {
                    // Any failure while starting a new record reverts the status, locks the screen
                    // and leaves through voltar once the message is confirmed.
                    getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.NORMAL);
                    setEnabled(false);
                    MensagemView.show(ClientesCadastroView.this, FuncoesUteis.formatDoisPontos(R.string.erro_inserir, ex.getMessage()), MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK() {
                        @Override
                        public void OnClickOK() {
                            ClientesCadastroView.this.voltar();
                        }
                    });
                }
                break;
            default:
                // Any other SubMenuTipo value leaves the screen read-only and reports it as
                // unexpected.
                setEnabled(false);
                MensagemView.show(this, R.string.Operacao_Nao_Prevista, MensagemView.MensageTipo.ERRO);
                break;
        }
    }

    /**
     * Carrega um cadastro para edicao/visualizacao
     *
     * @param id
     */
    public void CarregaCadastro(Integer id) {
        try {
            // getCadastro fills the passed Cadastro in place, and its boolean result becomes the
            // enabled state directly.
            setEnabled(cadastroDB.getCadastro(id, this.cadastro));

        } catch (Exception e) {
            // A failed load locks the screen and shows the ErroClientes text followed by the
            // exception message.
            setEnabled(false);
            MensagemView.show(this, String.valueOf(getText(R.string.ErroClientes)) + ' ' + e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Stores the flag and pushes it to all six fragments; this needs onCreate to have created them
     * first.
     */
    private void setEnabled(boolean enable) {
        mEnabled = enable;
        this.cadastroFrag.setEnabled(mEnabled);
        this.enderecoFaturaFrag.setEnabled(mEnabled);
        this.enderecoEntregaFrag.setEnabled(mEnabled);
        this.outrasInfoFrag.setEnabled(mEnabled);
        this.negativacaoFrag.setEnabled(mEnabled);
        this.cadastroResumo.setEnabled(mEnabled);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves with chk_cliente set to true, then either finishes at once or first makes sure the
     * customer belongs to a sales group.
     */
    private void salvar() {
        clearFocus();
        try {
            cadastro.setChk_cliente(true);
            this.cadastroDB.save(this.cadastro);

            // The grupo-de-vendas check runs only when one of the two visibility parameters is
            // based on sales groups; otherwise the save finishes directly.
            if (Parametros.getInstace().getVendedorVisualizaClientes() != ParametrosTipos.VisualizacaoVendedorTipo.GRUPO_VENDAS
                    && Parametros.getInstace().getVendedorVisualizaVendas() != ParametrosTipos.VisualizacaoVendasVendedorTipo.CLIENTE_GRUPO_VENDAS) {
                getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.NORMAL);
                clearOnResultExtras();
                getOnResultExtras().putInt(CLIENTE_ID_EXTRA_NAME, cadastro.getId());
                voltar();
            } else {
                // Looks for a sales group with an item pointing at this customer with tipo equal
                // to the CLIENTE ordinal; a null result means there is none.
                Object resultado = BaseDados.getInstance().select(
                        "select  grup._id from cadastro_grupo_venda grup " +
                                "inner join cadastro_grupo_venda_item grupi on (grupi.fk_cadastro_grupo_venda = grup._id) where grupi.fk_cadastro = ? and grupi.tipo = ? ;",
                        new String[]{
                                String.valueOf(cadastro.getId()),
                                String.valueOf(ParametrosTipos.GrupoVendaTipo.CLIENTE.ordinal())
                        }
                );
                if (resultado == null) {
                    // With no group, ClienteGrupoVendaView is opened and the activity stays open
                    // until its onFinish callback runs.
                    ClienteGrupoVendaView.execute(this, cadastro.getId(), new ClienteGrupoVendaView.IOnGrupoVenda() {
                        @Override
                        public void onFinish() {
                            // Each finish path runs the same four steps: status back to NORMAL,
                            // result extras cleared, the saved id put under CLIENTE_ID_EXTRA_NAME,
                            // then voltar.
                            getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.NORMAL);
                            clearOnResultExtras();
                            getOnResultExtras().putInt(CLIENTE_ID_EXTRA_NAME, cadastro.getId());
                            voltar();
                        }
                    });
                } else {
                    getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.NORMAL);
                    clearOnResultExtras();
                    getOnResultExtras().putInt(CLIENTE_ID_EXTRA_NAME, cadastro.getId());
                    voltar();
                }
            }
        } catch (Exception e) {
            // An exception from the save or the query only shows its message; the activity stays
            // open with its status unchanged.
            MensagemView.show(this, e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }


    public SubMenuDialog.SubMenuTipo getOperacao() {
        return operacao;
    }

    /**
     * Moving to tab 1 on EDITAR uses mViewPager, so this must only be called after onCreate.
     */
    public void setOperacao(SubMenuDialog.SubMenuTipo operacao) {
        if (operacao == SubMenuDialog.SubMenuTipo.EDITAR)
            mViewPager.setCurrentItem(1);
        this.operacao = operacao;

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the save item from menu_cadastro triggers salvar; false is returned in every case.
        if (item.getItemId() == R.id.menu_cadastro_salvar) {
            salvar();
        }
        return false;
    }


    @Override
    public int getLayoutId() {
        // This layout must contain the pager and tab layout ids that onCreate looks up.
        return R.layout.activity_viewpager_padrao_cadastro_view;
    }

    @Override
    public Cadastro onGetCadastro() {
        return cadastro;
    }

    @Override
    public CadastroDB onGetCadastroDB() {
        return cadastroDB;
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The positions here, getPageTitle's and getCount must stay in step; a position outside 0
         * to 5 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return cadastroResumo;

                case 1:
                    return cadastroFrag;
                case 2:
                    return enderecoFaturaFrag;
                case 3:
                    return enderecoEntregaFrag;
                case 4:
                    return outrasInfoFrag;
                case 5:
                    return negativacaoFrag;
            }

            return null;
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // Each tab title is its string resource upper-cased with the locale from
                    // FuncoesUteis.getLocale().
                    return getString(R.string.CadastroResumo).toUpperCase(FuncoesUteis.getLocale());
                case 1:
                    return getString(R.string.Cadastro).toUpperCase(FuncoesUteis.getLocale());
                case 2:
                    return getString(R.string.Endereco_Fatura).toUpperCase(FuncoesUteis.getLocale());
                case 3:
                    return getString(R.string.Endereco_Entrega).toUpperCase(FuncoesUteis.getLocale());
                case 4:
                    return getString(R.string.OutrasInfo).toUpperCase(FuncoesUteis.getLocale());
                case 5:
                    return getString(R.string.Negativacao).toUpperCase(FuncoesUteis.getLocale());
            }
            return null;
        }
    }

}
