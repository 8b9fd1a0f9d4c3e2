/*
 * Wraps each subclass's layout inside a shared drawer layout, sets up the toolbar and navigation
 * drawer, and routes menu selections and back navigation through the static ITEMS table. onCreate
 * inflates the subclass layout as the drawer's first child. It then either attaches a toggle and
 * fills the header, or locks the drawer closed. On every resume the menu's visibility, checked
 * state and in-progress markers are refreshed from permissions and from each item's owner status.
 * Back navigation walks ITEMS and their sub-activity groups to choose the previous screen,
 * carrying mOnResultExtras and VOLTAR_EXTRA_NAME so the target plays the reverse transition.
 */
package br.com.syrotix.view;

import static br.com.syrotix.controle.ControleActivityFuturaMobile.ITEMS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.syrotix.consulta.online.view.ConsultaOnLineItemView;
import br.com.syrotix.consulta.online.view.ConsultaOnLineView;
import br.com.syrotix.controle.ControleActivityFuturaMobile;
import br.com.syrotix.controle.ControleActivityFuturaMobile.AppMenuItem;
import br.com.syrotix.controleacesso.FuturaMobileModulo;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.replicador.controle.ControleReplicacaoAtualizacao;

import com.google.android.material.navigation.NavigationView;

import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;
import futura.android.geral.Tipos;
import futura.android.util.br.FuncoesUteis;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.dialog.LoginDialog;
import melbeTec.geral.ControleCaixa;
import melbeTec.geral.PedidoWTF;
import melbeTec.model.geral.Parametros;
import melbeTec.view.ImageCompatView;

/**
 * Abstract class que serve para esconder a implementação
 * do Navegation Drawer das Activites que herdarem dela.
 *
 * As activites devem implementar o getLayoutId() para dizer qual 
 * XML deve ser inflado. 
 */
public abstract class NavigationDrawerView extends BaseActivityFuturaMobile 
		implements NavigationView.OnNavigationItemSelectedListener {
 
	/**
	 * Set to true by voltarActivity on the intent it starts; onResume removes it once and plays
	 * the left-to-right exit animation.
	 */
	public static final String VOLTAR_EXTRA_NAME = "activity_voltar";
	 /**
	  * Extras that subclasses fill through getOnResultExtras and that voltarActivity copies into
	  * the intent it starts.
	  */
	 private Bundle mOnResultExtras;
 
	/**
     * Toggle do menu, que também esconde o teclado quando o menu é aberto ou fechado
     */
	protected ActionBarDrawerToggle toggle;
 
    /**
     * Retorna o ID que o XML do layout que será utilizado
     */
    public abstract int getLayoutId();
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes drawer_layout the content view, so drawerlayout, toolbar and nav_view must exist
        // in it before the findViewById calls below.
        FuncoesUteis.setViewScreen(this, R.layout.drawer_layout, FuncoesUteis.getOrientation(this));

        // Created here, so back navigation before onCreate has run would find it null.
        mOnResultExtras = new Bundle();
        // Injeta o novo layout dentro do Drawerlayout
        // Esse componente é o layout mais externo:
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
 
        // Coloca como primeiro filho o layout que é chamado nas Activites que 
        // extenderem dessa
        drawerLayout.addView(getLayoutInflater().inflate(getLayoutId(), drawerLayout, false), 0);
 
        /**
         * Injeta o ToolBar (menu no topo), onde são colocados o menu
         * (botão de três linhas e ícones da tela atual).
         */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar; the toggle below puts its menu button on it.
        setSupportActionBar(toolbar);
 
        // Subclasses return false from shouldEnableDrawer to get a locked, hidden drawer instead;
        // the toggle field then stays null.
        if (shouldEnableDrawer()) {
	        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawerlayout);
	        drawer.addDrawerListener(
	            toggle = new ActionBarDrawerToggle(
	                this, drawer, toolbar, R.string.AbrirMenuNavegacao, R.string.FecharMenuNavegacao) {
	            	// Executa ao fechar o menu
	                public void onDrawerClosed(View view) {
	                    super.onDrawerClosed(view);
	            		// Both opening and closing hide the soft keyboard using the decor view's
	            		// window token, so a keyboard left open by a field does not stay over the
	            		// menu.
	            		InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	
	                	if(getWindow().getDecorView().getRootView() != null)
	            			input.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0); 
	                    
	                }//onDrawerClosed
	                public void onDrawerOpened(View drawerView) {
	                	super.onDrawerOpened(drawerView);
	            		InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	
	                	if(getWindow().getDecorView().getRootView() != null)
	            			input.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0); 
	
	                }//onDrawerOpened

	            }//ActionBarDrawerToggle
	        );
	        // Aligns the toolbar icon with the drawer's current open or closed state.
	        toggle.syncState();
	 
	        /**
	         * O NavigationView é o painel que se visualiza ao abrir o menu.
	         */
	        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
	        navigationView.setNavigationItemSelectedListener(this);
	        // The header is filled only when the drawer is enabled.
	        setHeaderData(navigationView);
        }
        else {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawerlayout);
            // Locked closed so a swipe cannot open it, and the panel itself is hidden.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setVisibility(View.GONE);
        }
    }
    /**
     * Nome e e-mail
     */
    private void setHeaderData(NavigationView navigationView) {
        // Defaults shown when no user, trade name or e-mail is found, or when the try block below
        // throws before replacing them.
        String nomeHeader = "Empresa Exemplo";
        String email = "contato@empresa.example";
        String nome;
        String emailCadastro = "";
        boolean isUser = false;
    	Integer fk_funcionario = null;
    	Integer codigo_empresa = null;

    	try {
        	BaseDados db = BaseDados.getInstance();
	        Parametros parametros = Parametros.getInstace();

	        // A current user counts only when present and its id is not 0.
	        if(ControleAcesso.getInstance().getUser_current()!=null && !ControleAcesso.getInstance().getUser_current().getId().equals(0))
	        	isUser = true;

	        // Name choice: the user's name if there is a user, else the trade name when not blank,
	        // else the default.
	        codigo_empresa = parametros.getEmpresaInteger();

	        //Define o nome que será usado

    		if(isUser)
    			nome = ControleAcesso.getInstance().getUser_current().getNome();
    		else if(parametros.getEmpresaFantasia()!=null && !parametros.getEmpresaFantasia().trim().equals(""))
	            nome = parametros.getEmpresaFantasia();
    		else
    			nome = "Empresa Exemplo";

	        /**
	        * Define o e-mail que será usado
	        */

			//Verifica na tabela cadastro o email do funcionario
			if(isUser) {
				// E-mail choice: the employee record's e_mail in cadastro, then the company
				// record's, ignoring blank results; for example an employee 12 with a blank e-mail
				// and company 3 with an e-mail gives company 3's e-mail.
				fk_funcionario = ControleAcesso.getInstance().getUser_current().getFk_funcionario();
				if (fk_funcionario != null && fk_funcionario != 0){
					String lookup = db.getLoockup(String.valueOf(fk_funcionario), "cadastro", "_id", "e_mail", null);
					if (lookup != null && !lookup.trim().equals(""))
						emailCadastro = lookup;
				}
			}

			//Verifica na tabela cadastro o email da empresa
			if (emailCadastro.equals("") && codigo_empresa != null && codigo_empresa != 0) {
				String lookup = db.getLoockup(String.valueOf(codigo_empresa), "cadastro", "_id", "e_mail", null);
				if (lookup != null && !lookup.trim().equals(""))
					emailCadastro = lookup;
			}

			if (!emailCadastro.equals(""))
				email = emailCadastro;

			// Assigned last, so an exception earlier leaves the default name in the header.
			nomeHeader = nome;

    	} catch (Exception ex){
    		// Logged only; the header text is still set below with whatever values were reached.
    		Log.e("[NavigationDrawerView]", "setHeaderData", ex );
    	}
        ((TextView) navigationView.getHeaderView(0).findViewById(R.id.nav_nome)).setText(nomeHeader);
        ((TextView) navigationView.getHeaderView(0).findViewById(R.id.nav_email)).setText(email);
    }
 
    /**
     * Habilita ou desabilita os itens do menu conforme permissões e estado das activities
     */
	protected void atualizarOpcoesNavigationMenu() { 

		// For each ITEMS entry the menu item with the same id is fetched and used without a null
		// check, so every entry's id must exist in the nav_view menu; this runs on resume even
		// when the drawer is hidden.
		for (int i = 0; i < ITEMS.length; i++) {
			AppMenuItem item = ITEMS[i];
			
			MenuItem menu = ( (NavigationView) findViewById( R.id.nav_view ) ) .getMenu().findItem( item.getMenuItemId() );
			
			boolean concedido = !permissaoNegada( item );
			
			// Denied items are hidden; granted ones are shown and checked when this activity is
			// the item's own activity or one of its sub-activities.
			if( !concedido ) menu.setVisible( false ); else {
				
				menu.setVisible( true );
				
				boolean isActivity = isActivityAtual( item ) || isSubActivity( item ) || isSubActivityCnsOnline( item );
				
				menu.setChecked( isActivity );
				
				ControleActivityFuturaMobile.ActivityItemFuturaMobile activityData = getControleActivityOwner( item.getActivityClass() );
				
				// Shows the in-progress marker when the item's owner is in EDICAO status or, for
				// the sales order query item, an order is being entered.
				if( activityData.getStatus() == ControleActivityFuturaMobile.Status.EDICAO || existePedidoEmDigitacao( item.getActivityClass() ) ) 
					menu.setActionView( R.layout.nav_pedido_layout );
				else {
					menu.setActionView( null );
				}

				// Runs last, so its visibility rules override the setVisible(true) above.
				onSetMenuItem( 
						menu,
						item );
				
				
			} 
			
		}

    }//atualizarOpcoesNavigationMenu
	
    private boolean existePedidoEmDigitacao(Class<? extends Activity> activityClass) {
    	
    	// Only the sales order query item can report an order being entered.
    	return activityClass == PedidoVendaConsultaView.class && PedidoWTF.existePedidoEmDigitacao();
    	
    }//existePedidoEmDigitacao
	/**
	 * Retorna um item ou null
	 */
	private AppMenuItem getAppMenuItem() {
		
		// Matches only an item's main activity class; sub-activities and unlisted screens get
		// null.
		for (int i = 0; i < ITEMS.length; i++) if( getClass() == ITEMS[i].getActivityClass() ) return ITEMS[i];
		
		return null;
	}

	/**
	 * Para adicionar configuração
	 * @param menuItem item do menu
	 * @param appItem item da aplicação associado
	 */
	private void onSetMenuItem( MenuItem menuItem, AppMenuItem appItem )  {
		// PDV is shown only when sales process control is NAO, while inventory, order, return and
		// entry items follow the opposite rule; the PDV list item changes its title instead.
		switch ( menuItem.getItemId() ) {
			case R.id.nav_pdv:

				if( Parametros.getInstace().getControlaProcessoVenda().equals( Tipos.ControlaProcessoVenda.NAO ) )
					menuItem.setVisible( true );
				else
					menuItem.setVisible( false );

				break;
			case R.id.nav_inventario:
			case R.id.nav_pedido_cadastro:
			case R.id.nav_pedido:

			case R.id.nav_devolucao_compra_cadastro:
			case R.id.nav_devolucao_venda_cadastro:
			case R.id.nav_entrada_cadastro:

				if ( Parametros.getInstace().getControlaProcessoVenda().equals( Tipos.ControlaProcessoVenda.NAO ) )
					menuItem.setVisible( false );
				else
					menuItem.setVisible( true );

				break;
			case R.id.nav_listpdv:

				ControleActivityFuturaMobile.ActivityItemFuturaMobile activity = getControleActivityOwner( appItem.getActivityClass() );

				// NORMAL owner status keeps the PDV list label; any other status shows the
				// Lista_Imp label.
				if( activity.getStatus() == ControleActivityFuturaMobile.Status.NORMAL )
					menuItem.setTitle( R.string.label_listpdv );
				else
					menuItem.setTitle(R.string.Lista_Imp);

				break;
		}
	}

    /**
     * Verifica se o usuário atual não possui a permissão 
     * necessária para acessar o menu especificado.
     *
     * @return True se houver necessidade de permissão e não estiver autorizado
     */
	private boolean permissaoNegada( AppMenuItem item ) {
		
		// Denied when the item names a module the user lacks; the two cash items, if not already
		// denied, are also denied when cash control is off. Example: cash opening with permission
		// granted but isControlaCaixa false is denied.
		boolean permissaoNegada = item.getModuloAcesso() != null && !ControleAcesso.getInstance().permicao( item.getModuloAcesso() );
		
		if( !permissaoNegada && ( item.getMenuItemId() == R.id.nav_movimentofrentecaixa || item.getMenuItemId() == R.id.nav_abertura_caixa ) )
			return !ControleCaixa.isControlaCaixa();
		
		return permissaoNegada;
		
	}//permissaoNegada

    @Override
    public void onResume() {
        
    	if( getIntent().hasExtra( VOLTAR_EXTRA_NAME ) ) {
    	
    		// Removed so later resumes with the same intent do not replay the back animation.
    		getIntent().removeExtra( VOLTAR_EXTRA_NAME );
    		overridePendingTransition( R.anim.trans_activity_idle, R.anim.trans_activity_left_to_right );
    		
    	}

        // Refreshed on every resume, so status changes made by other screens show in the menu.
        atualizarOpcoesNavigationMenu();
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so onResume sees the extras of the latest delivery, such as
        // VOLTAR_EXTRA_NAME on a reused activity.
        setIntent(intent);
        super.onNewIntent(intent);
    }
 
    /**
     * Quando algum item do menu é selecionado.
     */
    @SuppressWarnings("unchecked")
	@Override
    public boolean onNavigationItemSelected(MenuItem item) {

            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
    		// The drawer is closed before the selected screen opens.
    		drawerLayout.closeDrawer(Gravity.START);

			// The selected id is matched against ITEMS; the four online-query ids open the query
			// screen with their type, others go to onOpenMenuItemActivity. Ids without an entry
			// open nothing, yet true is still returned.
			for ( int i = 0; i < ITEMS.length; i++ ) {
                final AppMenuItem itemCurrent = ITEMS[i];

                    if ( itemCurrent.getMenuItemId() == item.getItemId() ) {

                        switch (itemCurrent.getMenuItemId()) {

                            case R.id.menu_consulta_online_contas_pagar:
                                AbrirConsultaOnline(itemCurrent.getMenuItemId(), ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_PAGAR);
                                break;

                            case R.id.menu_consulta_online_contas_receber:
                                AbrirConsultaOnline(itemCurrent.getMenuItemId(), ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_RECEBER);
                                break;

                            case R.id.menu_consulta_online_mov_caixa:
                                AbrirConsultaOnline(itemCurrent.getMenuItemId(), ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_MOV_CAIXA);
                                break;

                            case R.id.menu_consulta_online_vendas:
                                AbrirConsultaOnline(itemCurrent.getMenuItemId(), ConsultaOnLineView.ConsultaOnlineTipo.VENDAS);
                                break;

                            default: {

                                onOpenMenuItemActivity( itemCurrent );
                            }

                        }
                    }
                }//for
        
        return true;
    }//onNavigationItemSelected

    /** Método para atualizar o sistema */
    private void atualizar() {
        ControleReplicacaoAtualizacao c = new ControleReplicacaoAtualizacao();
        c.setBuild(FuncoesUteis.getVersion(this));
        c.VerificacarAtualizacao(this);
    }
 
    /**
     * Quando o botão voltar do aparelho é pressionado.
     */
    @Override
    public void onBackPressed() {
        // The first back press only closes an open drawer; the next one navigates back.
        if (isDrawerOpen()) {
            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }

        voltar();
    }
	/**
	 * Exibe o login quando o controle de usuário está ativo e não há usuário logado.
	 */
    public void carregaControleAcesso() {
    	 // The login dialog appears only when user control is on and nobody is logged in.
    	 if (ControleAcesso.getInstance().isControla_user()  && ControleAcesso.getInstance().getUser_current() == null) {
    		 LoginDialog df = new LoginDialog();

			 // ids de layout do diálogo de login
			 df.ShowLogin( this, R.layout.activity_login, R.layout.activity_login_codigo_acesso, FuturaMobileModulo.SysModulo_FuturaMobile);
    	 }
    }
    
	public void finish() {
		
		// Closing resets the owner's status to NORMAL, which clears its in-progress marker, except
		// for activities past the first position in a sub-activity group.
		if( !isActivityTerceiroNivel() ) getControleActivityOwner().setStatus( ControleActivityFuturaMobile.Status.NORMAL );
        super.finish();
        
	}//finish
    /**
     * Abre a tela de token de login.
     */
    public void getToken() {
        startActivity(new Intent(this, LoginTokenActivity.class));
    }
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {

		// Intents with no component set are passed on unchanged.
		if (intent.getComponent() != null) {

			// Apart from the online query, QR code and signature screens, the image viewer gets
			// SINGLE_TOP added while every other explicit target has its flags replaced by
			// NEW_TASK, dropping flags the caller set.
			if ( !intent.getComponent().getClassName().equals( ConsultaOnLineView.class.getName() ) &&
					!intent.getComponent().getClassName().equals( QrCodePedidoActivity.class.getName() ) &&
					!intent.getComponent().getClassName().equals( QrCodePedidoListaActivity.class.getName() ) &&
					!intent.getComponent().getClassName().equals( QrCodePedidoConferenciaActivity.class.getName() ) &&
					!intent.getComponent().getClassName().equals( QrCodePedidoSeparacaoActivity.class.getName() ) &&
					!intent.getComponent().getClassName().equals( AssinaturaDigitalView.class.getName() )
			) {
				if ( intent.getComponent() != null && intent.getComponent().getClassName().equals( ImageCompatView.class.getName() ) )
					intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
				else
					intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			}

			// The right-to-left slide is used only when the caller supplied no options.
			if( options == null )
				options = ActivityOptionsCompat.makeCustomAnimation( this, R.anim.trans_activity_right_to_left, R.anim.trans_activity_idle ).toBundle();

		}//if

		super.startActivityForResult(intent, requestCode, options);
	}

	/**
     * Vai para o menu activity relativo à activity aberta.
     */
    @SuppressWarnings("unchecked")
	protected void voltar() {
		
		Class<?> mainViewClass = null;
		
		try {
			
			// Loaded by name; if the class cannot be found, back does nothing.
			mainViewClass = Class.forName( "br.com.syrotix.view.MainView" );
			
		} catch ( ClassNotFoundException e ) {
			
			e.printStackTrace();
			
			return;
		}
		
        // Online query screens return through getCnsOnlineViewClass instead of the ITEMS table.
        if (getClass() == ConsultaOnLineView.class || getClass() == ConsultaOnLineItemView.class ) {
            voltarActivity( getCnsOnlineViewClass() );
        }
        else {
        	
            // A main menu activity goes to MainView; a sub-activity at index 0 goes to its item's
            // main activity, and at index j to the one at j-1. Example: in group [A, B, C], C
            // returns to B and A to the main activity; unlisted screens go to MainView.
            for (int i = 0; i < ITEMS.length; i++) {

                AppMenuItem item = ITEMS[i];
                
                // Verifica se a activity atual é uma das principais do menu
                if (item.getActivityClass() == getClass()) {
                	voltarActivity( mainViewClass );
                	return;
                }
                
                // Percorre pelas subactivites
                if (item.getSubActivities() != null) {
                    for (int z = 0; z < item.getSubActivities().length; z++) {
                        for (int j = 0; j < item.getSubActivities()[z].length; j++) {
                            // Quando encontrar a activity percorrida, volta para a anterior do grupo
                            if (item.getSubActivities()[z][j] == getClass()) {
                                if (j == 0) {
                                    voltarActivity(item.getActivityClass());
                                    return;
                                } else {
                                	voltarActivity(item.getSubActivities()[z][j-1]);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            
            voltarActivity( mainViewClass );
            
        }
    }

	private Class<?> getCnsOnlineViewClass() {

        try {
            // The item view returns to the list view; the list view returns to the class named in
            // its parameters, falling back to MainView when that fails.
            return this instanceof ConsultaOnLineItemView ?
                    ConsultaOnLineView.class :
                    Class.forName( ( ( ConsultaOnLineView ) this ).getParametros().getCnsActivity() );

        } catch ( Exception e )  {
            Log.d( getClass().getSimpleName(), "getCnsOnlineViewClass" );
        } //catch

        return MainView.class;
	}

	/**
     * Inicializa uma nova activity (vindo de outra)
     * @param activityClass classe que será carregada e inicializada
     */
    protected void voltarActivity(Class<?> activityClass) {
        Intent it = new Intent(this, activityClass);
        // The extras go in first, so VOLTAR_EXTRA_NAME is always true even if the bundle holds
        // that key; startActivity passes through the startActivityForResult override, so its flag
        // and animation rules apply.
        it.putExtras(mOnResultExtras);
        it.putExtra(VOLTAR_EXTRA_NAME, true);
        startActivity(it);

        AppMenuItem itemCurrent = getAppMenuItem();

        // This screen finishes unless it is a main menu activity whose item says not to close on
        // back.
        if( itemCurrent == null || itemCurrent.isFecharAoVoltar()) finish();
    }
	
	/**
	 * True only when this class sits past index 0 in some sub-activity group.
	 */
	private boolean isActivityTerceiroNivel() {
		
		for ( int x = 0; x < ITEMS.length; x++ ) {
			
			Class<?> subItems[][] = ITEMS[x].getSubActivities();
			
			if ( subItems != null ) {
				
				for ( int y = 0; y < subItems.length; y++ )
					
					for ( int z = 0; z < subItems[y].length; z++ )
						
						if ( subItems[y][z] == getClass() && z > 0 ) return true;
				
			}
			
		}

		return false;
	}//isActivityTerceiroNivel
 
    public boolean isDrawerOpen() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        return drawerLayout.isDrawerOpen(Gravity.START);
    }
	/**
	 * Permite redefinir esta opção.
	 */
	protected boolean shouldEnableDrawer() {
		
		return true;
		
	}//shouldEnableDrawer
	
	protected ControleActivityFuturaMobile.ActivityItemFuturaMobile getControleActivityOwner() { 
		
		return getControleActivityOwner( getClass() ); 
		
	}//getControleActivityOwner
	
	/**
	 * Obtem o Owner da Activity associada ao AppMenuItem 
	 */
	protected ControleActivityFuturaMobile.ActivityItemFuturaMobile getControleActivityOwner( Class<? extends Activity> activityClass ) {
		
		AppMenuItem item;
		
		// The first ITEMS entry listing the class as a sub-activity or as its main activity gives
		// the owner, which is that entry's main activity's item, so sub-activities share its
		// status; unlisted classes get their own item.
		for( int x = 0; x < ITEMS.length; x++ ) {
			
			item = ITEMS[x];
			
			for( int y = 0; item.getSubActivities() != null && y < item.getSubActivities().length; y++ )
				
				for( int z = 0; z < item.getSubActivities()[y].length; z++ )
					
					if( item.getSubActivities()[y][z] == activityClass ) return ( ( ControleActivityFuturaMobile.ActivityItemFuturaMobile ) ( ( FuturaMobile ) ( MobileApp.getInstance() ) ).getControleActivity().getItem( item.getActivityClass() ) );
			
			if( item.getActivityClass() == activityClass ) return ( ( ControleActivityFuturaMobile.ActivityItemFuturaMobile ) ( ( FuturaMobile ) ( MobileApp.getInstance() ) ).getControleActivity().getItem( item.getActivityClass() ) );
			
		}
		
		return ( ( ControleActivityFuturaMobile.ActivityItemFuturaMobile ) ( ( FuturaMobile ) ( MobileApp.getInstance() ) ).getControleActivity().getItem( activityClass ) );
		
	}//getControleActivityOwner
	
    /**
     * Clears the extras that the next back navigation would carry.
     */
    public void clearOnResultExtras() { mOnResultExtras.clear(); }
    
    public Bundle getOnResultExtras() { return mOnResultExtras; }
 
}
