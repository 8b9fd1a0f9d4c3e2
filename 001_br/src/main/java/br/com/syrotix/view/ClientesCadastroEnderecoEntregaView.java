/*
 * Screen for creating, viewing or editing one delivery address, shown as the only tab of a
 * ViewPager. The customer and address live in static fields that Inicializar sets before launch,
 * so they outlive a recreation of the screen without being saved. onCreate takes the operation and
 * action type from saved state or the intent, builds or restores the fragment and pager, and
 * finally runs carregarOperacao. Saving either adds the address to the customer in memory or
 * writes it to the database and returns its id. Leaving an editable screen asks for confirmation
 * and then cancelar rolls the address back.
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

import br.com.syrotix.fragment.clientes.ClientesCadastroEnderecoEntregaCadastroFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ClientesCadastroEnderecoEntregaListener;

import com.google.android.material.tabs.TabLayout;

import futura.android.dialog.SubMenuDialog;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.CadastroEnderecoDB;
import melbeTec.model.geral.Cadastro;
import melbeTec.model.geral.CadastroEndereco;
import melbeTec.model.geral.CadastroEndereco_Helper;

import org.json.JSONObject;

public class ClientesCadastroEnderecoEntregaView extends NavigationDrawerView implements MenuItem.OnMenuItemClickListener, ClientesCadastroEnderecoEntregaListener {

    // CONSTANTES

    public static String CLIENTE_CADASTRO_ENTREGA_ID_EXTRA_NAME = "cadastro_endereco_view";

    // CONSTANTES - (FIM)

    // TRANSIENT

    private static CadastroEndereco sCadastroEndereco;
    /**
     * Static, so it is shared by every instance and kept across recreation; it is not written to
     * the saved state.
     */
    private static Cadastro sCadastro;
    /**
     * JSON snapshot of the address taken when EDITAR starts, used by cancelar to restore an
     * address whose id is still 0.
     */
    private static JSONObject sCadastroEnderecoOriginal;

    // TRANSIENT - (FIM)

    // SAVED_OBJECT

    private static final String OBJECT_OPERACAO = "object_operacao";
    /**
     * Keys for putObject/popObject and putFragment/popFragment; onCreate reads back exactly what
     * onSaveObjects writes.
     */
    private static final String OBJECT_ACAO_TIPO = "object_acao_tipo";

    private static final String FRAGMENT_ENDERECO = "fragment_endereco";

    // SAVED_OBJECT - (FIM)

    private SubMenuDialog.SubMenuTipo operacao;
    private AcaoTipo acaoTipo;
    /**
     * Set only by setEnabled; when false, onCreateOptionsMenu shows no save item.
     */
    private boolean mEnabled;

    private ClientesCadastroEnderecoEntregaCadastroFrag cadastroEnderecoFrag;

    /**
     * The {@link androidx.viewpager.widget.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link androidx.fragment.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    /**
     * Must run before the screen opens in VISUALIZAR or EDITAR, since salvar and cancelar
     * dereference the address; only NOVO creates one when none is given.
     */
    public static void Inicializar(Cadastro cadastro, CadastroEndereco cadastroEndereco)
    {
        sCadastro = cadastro;
        sCadastroEndereco = cadastroEndereco;
    }

    // MÉTODOS - CICLO DE VIDA

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved values win over the intent; the intent is read only for values still null.
        if (hasSavedInstance()) {
            operacao = (SubMenuDialog.SubMenuTipo) popObject(OBJECT_OPERACAO);
            acaoTipo = (AcaoTipo) popObject(OBJECT_ACAO_TIPO);

            cadastroEnderecoFrag = (ClientesCadastroEnderecoEntregaCadastroFrag) popFragment(FRAGMENT_ENDERECO);
        }

        if (operacao == null) {
            // The intent carries the enum ordinal, defaulting to VISUALIZAR; an ordinal outside
            // the enum's range throws here.
            operacao = SubMenuDialog.SubMenuTipo.values()[getIntent().getIntExtra("operacao", SubMenuDialog.SubMenuTipo.VISUALIZAR.ordinal())];
        }

        if (acaoTipo == null)
            acaoTipo = AcaoTipo.values()[getIntent().getIntExtra("acao_tipo", AcaoTipo.CADASTRO_CLIENTE.ordinal())];

        // Reusing the restored fragment keeps the pager and setEnabled working on the same
        // instance.
        if (cadastroEnderecoFrag == null)
            cadastroEnderecoFrag = new ClientesCadastroEnderecoEntregaCadastroFrag();

        // Create the adapter that will return a fragment for each
        // section of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.ViewPagerPadraoCadastroView_vpPrincipal);

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = (TabLayout)findViewById(R.id.ViewPagerPadraoCadastroView_tabLayout);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Setting the adapter after setupWithViewPager lets the TabLayout build its single tab
        // from getPageTitle.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Runs last because setEnabled needs cadastroEnderecoFrag to be non-null.
        carregarOperacao();
    }

    @Override
    protected void onSaveObjects() {
        putObject(OBJECT_ACAO_TIPO, acaoTipo);
        putObject(OBJECT_OPERACAO, operacao);

        putFragment(FRAGMENT_ENDERECO, cadastroEnderecoFrag);
    }

    // MÉTODOS - CICLO DE VIDA - FIM

    // EVENTOS

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no menu, so a disabled screen has no way to save.
        if (!mEnabled)
            return false;

        getMenuInflater().inflate(R.menu.menu_cadastro, menu);

        MenuItem menuSalvar = menu.findItem(R.id.menu_cadastro_salvar);
        menuSalvar.setOnMenuItemClickListener(this);

        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menu_cadastro_salvar) {
            salvar();
        }

        // Returns false so the click is not marked as consumed here.
        return false;
    }

    // EVENTOS - FIM

    // MÉTODOS

    private void salvar()
    {
        try
        {
            clearFocus();

            // On this screen the CEP is not validated but the description is.
            sCadastroEndereco.setValidarCEP(false);
            sCadastroEndereco.setValidarDescricao(true);

            // For CADASTRO_CLIENTE nothing is written to the database; NOVO appends the address to
            // the customer, while EDITAR has already changed the passed-in object in place.
            if (acaoTipo == AcaoTipo.CADASTRO_CLIENTE)
            {
                // Valida o cadastro de endereço de entrega
                sCadastroEndereco.Validar();

                if (operacao == SubMenuDialog.SubMenuTipo.NOVO) {
                    // Adiciona novo endereço de entrega ao cliente
                    sCadastro.AddEnderecoEntrega(sCadastroEndereco);
                }
            }
            else
            {
                // The id read next is the one the address holds after save.
                new CadastroEnderecoDB().save(sCadastroEndereco);

                // Associa o id do endereço de entrega a intent de resultado
                getIntent().putExtra(CLIENTE_CADASTRO_ENTREGA_ID_EXTRA_NAME, sCadastroEndereco.getId().intValue());
                setResult(RESULT_OK, getIntent());
            }

            // Reached only when no step threw; on any exception the message is shown and the
            // screen stays open.
            voltar();
        }
        catch (Exception e)
        {
            MensagemView.show(this, e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    private void carregarOperacao()
    {
        switch (operacao)
        {
            case NOVO:

                try
                {
                    // A blank ENTREGA address is created only on the first creation and only when
                    // none was passed in, so a recreated screen keeps the one being typed.
                    if (!hasSavedInstance() && sCadastroEndereco == null)
                    {
                        sCadastroEndereco = new CadastroEndereco();
                        sCadastroEndereco.setTipo_endereco(CadastroEndereco.CadastroEnderecoTipo.ENTREGA);
                    }

                    setEnabled(true);
                }
                catch (Exception e)
                {
                    MensagemView.show(this, FuncoesUteis.formatDoisPontos(R.string.erro_inserir, e.getMessage()), MensagemView.MensageTipo.ERRO);
                }

                break;

            case VISUALIZAR:

                setEnabled(false);

                break;

            case EDITAR:

                try
                {
                    // The snapshot is taken only on first creation; after a recreation it would
                    // capture already-edited values.
                    if (!hasSavedInstance())
                        sCadastroEnderecoOriginal = new CadastroEndereco_Helper().toJson(sCadastroEndereco);
                }
                catch (Exception e)
                {
                    MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }

                setEnabled(true);

                break;

            // Any other operation leaves the screen disabled and reports an unexpected operation.
            default:

                setEnabled(false);

                MensagemView.show(this, R.string.Operacao_Nao_Prevista, MensagemView.MensageTipo.ERRO);

                break;
        }
    }

    private void setEnabled(boolean enabled)
    {
        mEnabled = enabled;

        // DIGITACAO_PEDIDO always makes the fragment editable: in VISUALIZAR with that type the
        // fields are enabled (true || false) but mEnabled stays false, so no save item appears.
        cadastroEnderecoFrag.setEnabled((acaoTipo == AcaoTipo.DIGITACAO_PEDIDO) || enabled);
    }

    // MÉTODOS - FIM

    @Override
    public Cadastro getCadastro() {
        return sCadastro;
    }

    @Override
    public CadastroEndereco getCadastroEndereco() {
        return sCadastroEndereco;
    }

    @Override
    public void onBackPressed() {

        // Viewing exits at once; other operations exit only after the user confirms, running
        // cancelar before the normal back handling.
        if (operacao == SubMenuDialog.SubMenuTipo.VISUALIZAR)
            super.onBackPressed();
        else
        {
            DialogInterface.OnClickListener onClickConfirmarListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelar();
                    ClientesCadastroEnderecoEntregaView.super.onBackPressed();
                }
            };

            FuncoesUteis.Confirmacao(R.string.cancelar_cadastro, R.string.cancelar_cadastro_confirmacao, this, onClickConfirmarListener, null);
        }
    }

    private void cancelar()
    {
        try
        {
            if (acaoTipo == AcaoTipo.CADASTRO_CLIENTE)
            {
                // Only EDITAR under CADASTRO_CLIENTE is rolled back; a NOVO address was never
                // added to the customer because salvar did not run.
                if (operacao == SubMenuDialog.SubMenuTipo.EDITAR)
                {
                    // A nonzero id means the address exists in the database and is reloaded from
                    // it; id 0 means it was never stored, so it is reset and refilled from the
                    // JSON snapshot.
                    if (sCadastroEndereco.getId() != 0)
                        sCadastroEndereco.LoadDB(sCadastroEndereco.getId());
                    else
                    {
                        sCadastroEndereco.SetDefault();
                        new CadastroEndereco_Helper().fromJson(sCadastroEnderecoOriginal, sCadastroEndereco);
                    }
                }
            }
            else
                setResult(RESULT_OK, getIntent());
        }
        catch (Exception e)
        {
            MensagemView.show(this, FuncoesUteis.formatDoisPontos(R.string.erro_cancelar, e.getMessage()), MensagemView.MensageTipo.ERRO);
        }
    }

    public enum AcaoTipo
    {
        CADASTRO_CLIENTE,
        DIGITACAO_PEDIDO
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_viewpager_padrao_cadastro_view;
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Only page 0 exists, so every other position has no title.
            if (position != 0)
                return null;

            return getString(R.string.Endereco_Entrega).toUpperCase(FuncoesUteis.getLocale());
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the single fragment created or restored in onCreate.
            if (position == 0)
                return cadastroEnderecoFrag;
            else
                return null;
        }

        @Override
        public int getCount() {
            // One page: the delivery address form.
            return 1;
        }
    }
}
