/*
 * Runs the product catalog screen, where a seller browses categories and products in three pager
 * tabs (categories, products, cart), sets quantities, and turns the chosen items into a saved
 * order. Everything that must survive recreation is kept in one nested Controle object, saved with
 * the three fragments in onSaveObjects and restored in onCreate. The fragments reach that state
 * and report user actions through this activity's listener callbacks. Product searches run either
 * locally through ProdutoConsultaDB on a background task or, when the filter dialog turns paging
 * on, against the server in pages that are appended to one MatrixCursor. Cart items exist twice,
 * as PedidoItemParcelable entries for the lists and as PedidoItem entries in the Pedido, and
 * quantity changes pass a stock check before both are updated. Finishing saves the Pedido, opens
 * PedidoVendaView and closes this screen.
 */
package br.com.syrotix.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import solvorio.trackable.TrackableField;

import br.com.syrotix.cachemanager.ActivityCacheManager;
import br.com.syrotix.controle.ControleActivityFuturaMobile;
import br.com.syrotix.dialog.CatalogoFiltrosDialog;
import br.com.syrotix.fragment.catalogo.CatalogoCarrinhoFrag;
import br.com.syrotix.fragment.catalogo.CatalogoCategoriaFrag;
import br.com.syrotix.fragment.catalogo.CatalogoProdutoFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.parcelable.PedidoItemParcelable;
import br.com.syrotix.replicador.consulta.CatalogoProdutoConsultaServidor;

import com.lanronia.javaandroid.TJSONArray;
import com.google.android.material.tabs.TabLayout;

import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.BaseDadosUtil;
import futura.android.dialog.SubMenuDialog;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.ScrollAwareFABBehavior;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.bd.pedido.PedidoDB;
import melbeTec.bd.produto.ProdutoConsultaDB;
import melbeTec.bd.produto.ProdutoDB;
import melbeTec.bd.produto.ProdutoGrupoConsultaDB;
import melbeTec.bd.produto.ProdutoKitDB;
import melbeTec.config.promocao.PedidoDescontoVendaDB;
import melbeTec.config.promocao.consulta.PedidoPromocaoConsultaDB;
import melbeTec.dialog.FiltrosDialog;
import melbeTec.geral.CatalogoWTF;
import melbeTec.geral.ControleCaixa;
import melbeTec.geral.WorkThreadFile;
import melbeTec.model.geral.CadastroLoockup;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.model.pedido.PedidoItemTravaValorQtde;
import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoKit;
import melbeTec.model.produto.ProdutoKitItem;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.replicador.controle.ControleReplicacaoGetRegistros;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.utils.CustomAsyncTask;
import melbeTec.utils.GenericUtils;
import melbeTec.view.ProdutoBarcodeCaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Serves as the listener for the filter dialog, the three catalog fragments, the pager, barcode
 * capture and the order's price-table, company and customer change events, so each of those parts
 * works on the shared Controle only through the callbacks below.
 */
public class CatalogoView extends NavigationDrawerView implements FiltrosDialog.FiltrosDialogListener, View.OnClickListener,
		CatalogoProdutoFrag.Listener, CatalogoCategoriaFrag.Listener, ViewPager.OnPageChangeListener,
		ProdutoBarcodeCaptureActivity.OnCaptureListener, Pedido.OnPedidoTabelaPrecoChange, Pedido.OnPedidoEmpresaChange,
		Pedido.OnPedidoCadastroChange, CatalogoCarrinhoFrag.CatalogoCarrinhoListener {
	
	public static final String			CONTINUAR_DIGITACAO_CATALOGO_EXTRA		= "continuar_digitacao_catalogo_extra";
	/**
	 * Int extra read by carregarParametrosInicializacao on a fresh start; any non-zero value is
	 * passed to onSelectPromocao, and the default of 0 means no promotion filter.
	 */
	public static final String			PROMOCAO_ID_EXTRA_NAME					= "promocao_id";
	public static final String			GERAR_PEDIDO                            = "gerar_pedido";

	/**
	 * Restored from saved state when it exists; otherwise loaded from ParametrosDB, and the
	 * Parametros singleton is used if that load returns null.
	 */
	protected              Parametros   mParametros								= null;
	/**
	 * Set to true on creation and whenever the order's company or customer changes.
	 */
	private boolean								 mAtualizarConsulta;
	
	/**
	 * Keys under which onSaveObjects stores the three fragments and onCreate reads them back with
	 * popFragment.
	 */
	private static final String FRAGMENT_CATEGORIA              = "fragment_categoria";
	private static final String FRAGMENT_PRODUTO                = "fragment_produto";
	private static final String FRAGMENT_CARRINHO               = "fragment_Carrinho";
	
	/**
	 * Keys for the Controle and Parametros objects kept with putObject and read back with
	 * popObject.
	 */
	private static final String OBJECT_CONTROLE                 = "object_controle";
	private static final String OBJECT_PARAMETROS               = "object_parametros";
	
	private CatalogoCategoriaFrag mCatalogoCategoriaFrag;
	private CatalogoProdutoFrag   mCatalogoProdutoFrag;
	private CatalogoCarrinhoFrag  mCatalogoCarrinhoFrag;
	/**
	 * Holds the search, the cursors, the cart lists, the Pedido and the image cache; a null value
	 * after onCreate's restore step means a first start, which triggers initPesquisa.
	 */
	private Controle              mControle;
	private CatalogoFiltrosDialog mDialogFiltros;
	/**
	 * Display modes in the order the menu button cycles through them, built by
	 * createModoExibicoes.
	 */
	private ArrayList<ModoExibicao> mModosExibicao;
	
	/**
	 * Sum of unit value times quantity over the kit component items, recomputed from zero on each
	 * kit quantity change; gerarPedido compares it with mQuantidadeKit times mValorKit to add a
	 * surcharge or discount.
	 */
	private float mvalorAdicionadoNosItens = 0;

	private float mQuantidadeKit;
	private float mValorKit;
	/**
	 * When true, rows from the next server page are appended to mCursorProdutosAcumulado instead
	 * of replacing it; carregarMaisProdutos sets it and every new search clears it.
	 */
	private boolean mAcumularProdutos = false;

	
	/**
	 * Result of the last server stock query made by validateStockQuantity.
	 */
	private TJSONArray mJsonEstoque;
	/**
	 * Order matters here: parameters first, then Controle and fragments, then the Pedido, then the
	 * views, because iniciarComponentes hands the fragment fields to the pager adapter and
	 * setModoExibicao writes into mControle and the product fragment.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(hasSavedInstance())
		{
			mParametros = (Parametros) popObject(OBJECT_PARAMETROS);
		}

		if (mParametros == null)
		{
			mParametros = ParametrosDB.getInstance().LoadParametros(this);

			if (mParametros == null)
			{
				mParametros = Parametros.getInstace();
			}
		}
		
		// Registers this activity for ActivityCacheManager; onDestroy removes it again.
		ActivityCacheManager.addActivity(this);
		
		mAtualizarConsulta = true;
		// On recreation the Controle and the three fragment instances come back from saved state;
		// any that are still null are created below.
		if(hasSavedInstance())
		{
			mControle = (Controle)popObject(OBJECT_CONTROLE);
			
			mCatalogoCategoriaFrag	= (CatalogoCategoriaFrag)popFragment(FRAGMENT_CATEGORIA);
			mCatalogoProdutoFrag	= (CatalogoProdutoFrag)popFragment(FRAGMENT_PRODUTO);
			mCatalogoCarrinhoFrag	= (CatalogoCarrinhoFrag)popFragment(FRAGMENT_CARRINHO);
		}
		
		if(mCatalogoCategoriaFrag == null)
			mCatalogoCategoriaFrag	= new CatalogoCategoriaFrag();
		if(mCatalogoProdutoFrag == null)
			mCatalogoProdutoFrag	= new CatalogoProdutoFrag();
		if(mCatalogoCarrinhoFrag == null)
			mCatalogoCarrinhoFrag	= new CatalogoCarrinhoFrag();
		// The cart listener is set on the fragment in both cases, whether it was just created or
		// restored.
		mCatalogoCarrinhoFrag.setListener(this);

		// A null Controle means no saved state was found, so the search objects, image cache,
		// promotions and categories are built from scratch.
		if(mControle == null)
		{
			mControle 	= new Controle();
			initPesquisa();
		}
		
		// Also runs when a restored Controle has no Pedido, so the order and its callbacks always
		// exist before the views are set up.
		if (mControle.mPedido == null)
		{
			initControlePedido();
		}
		
		iniciarComponentes();
		
		createModoExibicoes();
		
		if(hasSavedInstance())
		{
			setModoExibicao(mControle.mModoExibicao); //importante recuperar depois que utiliza o mControle, dentro de
														//CatalogoProdutoFrag
		}
		else
		{
			// Fresh start: the small list is the default mode, and the promotion extra in the
			// starting intent is applied once.
			setModoExibicao(ModoExibicao.LISTA_PEQUENA);
			carregarParametrosInicializacao();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Pairs with ActivityCacheManager.addActivity in onCreate.
		ActivityCacheManager.removeActivity(this);
		super.onDestroy();
	}
	
	/**
	 * Paging state for server searches: mLimite is the page size, mSkip the row offset of the next
	 * page, isLoading is cleared when a page arrives, and fimDosProdutos turns true once a page
	 * returns fewer than mLimite rows.
	 */
	private boolean                 mPaginacaoAtiva	 = false;
	private boolean                 isLoading         = false;
	private boolean                 fimDosProdutos    = false;
	/**
	 * True only while the clear-quantities menu action runs limpar, so Pedido.setLimparCatalogo
	 * receives true only on that path.
	 */
	private boolean                 catalogoLimpar    = false;
	private int                     mLimite           = 50;
	private int                     mSkip             = 0;
	/**
	 * Cursor that collects the stock-filtered rows of every page loaded since the last new search.
	 */
	private MatrixCursor            mCursorProdutosAcumulado;

	public boolean fimDosProdutos() {
		return fimDosProdutos;
	}

	public boolean isLoading() {
		return isLoading;
	}
	public void setLoading(boolean loading) {
		isLoading = loading;
	}

	/**
	 * Moves the offset forward by one page, for example from 0 to 50 and then to 100, and reruns
	 * the search in append mode without switching tabs.
	 */
	public void carregarMaisProdutos() {
		mSkip += mLimite;
		mAcumularProdutos = true;
		consultar(false);
	}

	public boolean isPaginacaoAtiva() {
		return mPaginacaoAtiva;
	}
	
	/**
	 * Creates the catalog's Pedido and wires its callbacks to dialogs on this screen, then sets
	 * customer, price table and company and copies any existing cart entries into it; any failure
	 * shows an error that closes the screen when confirmed.
	 */
	private void initControlePedido()
	{
		try
		{
			mControle.mPedido = new Pedido(true, true, WorkThreadFile.WtfOrigin.CATALOGO);
			// Lock failures reported by the order are shown to the user as error messages.
			mControle.mPedido.setTravaListener(new Pedido.PedidoItemTravaListener() {
				@Override
				public void onError(final String mensagem)
				{
					try
					{
						throw new Exception(mensagem);
					}
					catch (Exception e)
					{
						MensagemView.show(CatalogoView.this, mensagem, MensagemView.MensageTipo.ERRO);
					}
				}
			});
			// The order's confirmation requests become a yes/no dialog whose buttons call allow or
			// deny on the handler.
			mControle.mPedido.setPedidoConfirmacao(new Pedido.PedidoConfirmacao() {
				@Override
				public void onConfirmacao(String mensagem, final Pedido.DecisionHandler pDecisionHandler) {
					FuncoesUteis.Confirmacao(R.string.AtentoPadrao, mensagem, CatalogoView.this,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									pDecisionHandler.allow();
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									pDecisionHandler.deny();
								}
							});
				}
			});
			// A repeated product asks for confirmation on the UI thread; only the positive button
			// has a listener, so the handler's allow runs only when the user accepts.
			mControle.mPedido.setPedidoItemRepetidoListener(new Pedido.PedidoItemRepetidoListener()
			{
				@Override
				public void adicionar(final PedidoItem pItem, final Pedido.DecisionHandler decisionHandler)
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							FuncoesUteis.Confirmacao(
									R.string.item_repetido,
									getString(R.string.pedido_produto_repetido_confirmacao) + "\n"
											+ pItem.getProduto().getId() + " - "
											+ pItem.getProduto().getDescricao(),
									CatalogoView.this,
									new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface pDialog,
															int pWhich)
										{
											decisionHandler.allow();
										}
									}, null);
						}
					});
					
				}
			});
			mControle.mPedido.setPedidoAviso(new Pedido.PedidoAviso()
			{
				@Override
				public void onAviso(String mensagem)
				{
					MensagemView.show(CatalogoView.this, mensagem, MensagemView.MensageTipo.AVISO);
				}
			});
			
			// Novo runs after all callbacks are attached, so they are in place for anything the
			// new order reports.
			mControle.mPedido.Novo();

			// The stock validation mode is read once here and later decides the branches in
			// validateStockQuantity.
			mControle.mCalculoEstoque = Parametros.getInstace().getCalculoEstoqueVenda();

			// Counts local products; if the query fails the count stays 0. Above 60000 products
			// the search starts with the launches filter on.
			int qtdProdutos = 0;
			try
			{
				Cursor cursor = BaseDados.getInstance().select("select count(_id)contagem from produto", new String[0]);
				if (cursor != null)
				{
					qtdProdutos = cursor.getInt(cursor.getColumnIndexOrThrow("contagem"));
					cursor.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			if (qtdProdutos > 60000)
			{
				mControle.mConsulta.setLancamento(true);
			}
			// The customer is set on the order only when the loaded customer id is positive and
			// GenericUtils.clienteNegativado returns false for it.
			if(mControle.mCadastro.get().getId() > 0 && !GenericUtils.clienteNegativado(mControle.mCadastro.get().getId()))
			{
				mControle.mPedido.setCadastroInteger(mControle.mCadastro.get().getId());
			}
			mControle.mPedido.setTabelaPrecoInteger(mControle.mTabelaPreco);
			// Cart entries already held as parcelables are added to the new order one by one
			// through the same path the product list uses.
			for (PedidoItemParcelable item : mControle.mPedidoItens)
			{
				addProdutoParcelableToPedido(item);
			}
			onTabelaPrecoChange();
			getTotalPedido();
			mControle.mPedido.setOnTabelaPrecoChange(this);
			mControle.mPedido.setOnEmpresaChange(this);
			mControle.mPedido.setOnPedidoCadastroChangeListener(this);
			mControle.mPedido.setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());

		}
		catch (Exception ex)
		{
			Log.e("[CatalogoVendaView]", "[onCreate]", ex);
			MensagemView.show(CatalogoView.this, FuncoesUteis.getExceptionMessage(ex),
					MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK()
					{
						@Override
						public void OnClickOK()
						{
							finish();
						}
					});
		}
		finally
		{
			// Runs even after a failure: every item now in the order is copied into the parcelable
			// list as a new entry, and both lists are refreshed.
			if(mControle.mPedido.getPedidoItens().size() > 0)
			{
				for(int index=0; index < mControle.mPedido.getPedidoItens().size(); index++)
				{
					addPedidoItemToProdutoParcelable(mControle.mPedido.getPedidoItens().get(index));
				}
				mCatalogoProdutoFrag.notifyDataSetChanged();
				mCatalogoCarrinhoFrag.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Builds a cart entry from an order item, taking id, texts, price, quantity, units and
	 * conversion factor, plus the full and low photo from produto_imagem when a row exists; any
	 * failure is rethrown unchecked and nothing is added.
	 */
	private void addPedidoItemToProdutoParcelable(PedidoItem pItem)
	{
		PedidoItemParcelable item = new PedidoItemParcelable();
		try
		{
			item.setId(pItem.getProdutoInteger());
			item.setDescricao(pItem.getProdutoDescricao());
			item.setReferencia(pItem.getProdutoCodigoReferencia());
			item.setCodBarra(pItem.getProdutoCodigoBarra());
			item.setValor(pItem.getUnitValor());
			item.setQuantidade(pItem.getQuantidade());
			item.setUnidade1(pItem.getProdutoUnidade());
			item.setUnidade2(pItem.getProduto().getProdutoUnidade2().getDescricao());
			item.setFatorConversao(pItem.getProduto().getFatorConversao());
			String skSQLWhere = "";
			String[] imagem = BaseDados.getInstance().getLoockup(String.valueOf(pItem.getProdutoInteger()),
					"produto_imagem", "fk_produto", new String[] { "foto", "foto_low" },
					skSQLWhere);
			if (imagem != null)
			{
				item.setFoto(imagem[0]);
				item.setFotoLow(imagem[1]);
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		mControle.mPedidoItens.add(item);
	}
	
	private Float getTotalPedido()
	{
		Float total = mControle.mPedido.getTotalPedido();
		return total;
	}
	
	/**
	 * Only runs on a fresh start; a non-zero promotion id in the intent filters the catalog by
	 * that promotion.
	 */
	private void carregarParametrosInicializacao()
	{
		int promocaoId = getStartingIntent().getIntExtra(PROMOCAO_ID_EXTRA_NAME, 0);
		
		if (promocaoId != 0)
		{
			onSelectPromocao(promocaoId);
		}
	}
	
	@Override
	protected void onSaveObjects()
	{
		// State is stored before the superclass call, under the keys that onCreate reads back.
		putObject(OBJECT_CONTROLE, mControle);
		
		putFragment(FRAGMENT_CATEGORIA, mCatalogoCategoriaFrag);
		putFragment(FRAGMENT_PRODUTO, mCatalogoProdutoFrag);
		putFragment(FRAGMENT_CARRINHO, mCatalogoCarrinhoFrag);
		
		super.onSaveObjects();
	}

	/**
	 * Sets up the finish button and the three-page pager and opens on the products page without
	 * animation.
	 */
	private void iniciarComponentes()
	{
		findViewById(R.id.catalogo_finalizar).setOnClickListener(this);
		
		ViewPager vViewPager = findViewById(R.id.pager);
		PagerAdapter vPagerAdapter = new PagerAdapter(getSupportFragmentManager(), this);
		vViewPager.setAdapter(vPagerAdapter);
		
		TabLayout tabLayout = findViewById(R.id.tab_layout);
		tabLayout.setupWithViewPager(vViewPager);
		
		((ViewPager) findViewById(R.id.pager)).setCurrentItem(1, false);
		
		// A limit of 2 keeps all three pages alive next to whichever page is shown, so the same
		// fragment instances stay attached.
		vViewPager.setOffscreenPageLimit(2);
		vViewPager.addOnPageChangeListener(this);

		// Sets the cart badge size at once, without the scale animation.
		atualizarQuantidade(false);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();

		// mFiltroCampos is non-null only while the filter dialog was open, so after recreation the
		// dialog is reopened without its show animation.
		if(hasSavedInstance() && mControle.mFiltroCampos != null)
		{
			abrirFiltros(false);
		}
	}
	
	/**
	 * Builds the search state for a first start and loads the promotion and category cursors;
	 * loadCategorias runs last, so mCategoria and mTipo end up null.
	 */
	private void initPesquisa()
	{
		mControle.mPedidoItens = new ArrayList<PedidoItemParcelable>();
		mControle.mExisteProduto = false;
		mControle.mCategoria = null;
		mControle.mConsulta				= new ProdutoConsultaDB();
		mControle.mConsultaPromocao	= new PedidoPromocaoConsultaDB();
		mControle.mCadastro = new TrackableField<>(new CadastroLoockup());
		// The bitmap cache is sized in kilobytes at one eighth of the maximum heap; for a 256 MB
		// heap that is 262144 / 8 = 32768 KB, and a 4,000,000-byte bitmap counts as 3906 of those
		// units.
		mControle.mImagensCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024) / 8) {
			
			@Override
			protected int sizeOf(String key, Bitmap value)
			{
				return value.getByteCount()/1024;
			}
		};
		
		resetPesquisaFiltros();
		
		loadPromocoes(false);
		loadCategorias();
	}
	
	/**
	 * Marks promotions as the open category and type and queries the promotions for the
	 * parameters' company; with pDestacarCategoria the categories page also highlights the
	 * promotions entry.
	 */
	private void loadPromocoes(boolean pDestacarCategoria)
	{
		try
		{
			mControle.mCategoria 				= getString(R.string.Promocoes);
			mControle.mTipo 						= ProdutoConsultaDB.CatalogoDestaque.PROMOCOES;
			mControle.mConsultaPromocao.setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());
			mControle.mCursorPromocoes 	= mControle.mConsultaPromocao.Consulta();
			
			if (pDestacarCategoria)
			{
				// Destacar a categoria de promoções
				mCatalogoCategoriaFrag.setPromocaoItem(true, getString(R.string.Promocoes));
			}
		}
		catch(Exception ex)
		{
			MensagemView.show(CatalogoView.this, FuncoesUteis.formatDoisPontos(R.string.erro_consultar_promocoes, FuncoesUteis.getExceptionMessage(ex)), MensagemView.MensageTipo.ERRO);
		}
	}
	
	/**
	 * Clears the open category and type and queries only product groups that have products.
	 */
	private void loadCategorias()
	{
		try
		{
			mControle.mTipo 						= null;
			mControle.mCategoria 				= null;
			ProdutoGrupoConsultaDB consultaCategorias = new ProdutoGrupoConsultaDB();
			consultaCategorias.setExisteProduto(true);
			mControle.mCursorCategorias = consultaCategorias.Consulta();
		}
		catch(Exception ex)
		{
			MensagemView.show(CatalogoView.this, FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
		}
	}
	
	/**
	 * Rebuilds the default product search: active resale and finished products, including their
	 * grid variants, catalog flag and priced products only.
	 */
	private void resetPesquisaFiltros()
	{
		// The price table is read before limpaFiltro and put back afterwards; when none was set,
		// the parameters' default table is used.
		Integer tabelaPreco = mControle.mConsulta.getTabelaPrecoId();

		mControle.mConsulta.limpaFiltro();
		mControle.mConsulta.setOrdenacao(ProdutoConsultaDB.ProdutoCnsOrdem.DESCRICAO);
		mControle.mConsulta.setStatus(ProdutoLoockup.ProdutoStatus.ATIVO);
		mControle.mConsulta.addProdutoTipo(Produto.ProdutoTipo.REVENDA);
		mControle.mConsulta.addProdutoTipo(Produto.ProdutoTipo.REVENDA_GRADE);
		mControle.mConsulta.addProdutoTipo(Produto.ProdutoTipo.ACABADO);
		mControle.mConsulta.addProdutoTipo(Produto.ProdutoTipo.ACABADO_GRADE);
		mControle.mConsulta.setCatalogo(true);
		mControle.mConsulta.setSomenteComPreco(true);

		// Atualizar o mControle.mCadastro
		try
		{
			// Reloads the customer from the parameters' default client; a failure is only printed
			// and keeps the previous customer data.
			mControle.mCadastro.get().LoadDB(Parametros.getInstace().getClienteInteger());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if(tabelaPreco == null)
		{
			mControle.mConsulta.setTabelaPrecoId(Parametros.getInstace().getTabelaPrecoPadraoInteger());
		}
		else
		{
			mControle.mConsulta.setTabelaPrecoId(tabelaPreco);
		}
	}
	
	private void consultar()
	{
		consultar(true);
	}

	/**
	 * Runs the product search, optionally switching to the products page first. Paged server mode
	 * and local mode both deliver the cursor on the main thread and refresh the product and cart
	 * lists.
	 */
	private void consultar(boolean irParaProdutos)
	{
		try
		{
			if (irParaProdutos)
				((ViewPager) findViewById(R.id.pager)).setCurrentItem(1, true);

			if (mPaginacaoAtiva)
			{
				// Server mode: the current filters, the order's company, page size and offset go
				// to CatalogoProdutoConsultaServidor, and its result is turned into cursor rows on
				// a background task.
				final CatalogoProdutoConsultaServidor produtoConsultaServidor = new CatalogoProdutoConsultaServidor();
				produtoConsultaServidor.setProdutoConsultaDB(mControle.mConsulta);
				produtoConsultaServidor.setEmpresa(mControle.mPedido.getEmpresaInteger());
				produtoConsultaServidor.setLimit(mLimite);
				produtoConsultaServidor.setSkip(mSkip);
				produtoConsultaServidor.setActivity(this);
				produtoConsultaServidor.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
					@Override
					public void OnSucesso()
					{
						final ArrayList lista = produtoConsultaServidor.getResultado();

						CustomAsyncTask.execute(CatalogoView.this, "Atualizando produtos", new CustomAsyncTask.CustomAsyncTaskListener() {
							// linhas lidas em segundo plano, acrescentadas ao cursor na linha principal
							private final ArrayList<Object[]> mLinhas = new ArrayList<>();
							private String[] mColunas;

							@Override
							public void doInBackground() throws Exception
							{
								// Column order must match the Object[] built below; _id is the
								// column that getProdutoIndex and the cursor-based lists look up.
								String[] lineNames 							= new String[] { "_id", "referencia", "descricao", "status", "fator_conversao", "data_cadastro", "itens_caixa", "valor", "unidade1", "unidade2", "codigo_barra", "foto", "foto_low", "saldo" };
								mColunas = lineNames;
								
								for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
									HashMap item = (HashMap) iterator.next();

									// Blank or missing balances count as 0, and only products with
									// a positive balance become rows.
									String vSaldo = (String) item.get("SALDO");
									double saldo = 0d;
									if (vSaldo != null && !vSaldo.isEmpty()) {
										saldo = Double.parseDouble(vSaldo);
									}
									if (saldo > 0d) {
										mLinhas
												.add(new Object[]{item.get("ID"), item.get("REFERENCIA"),
														item.get("DESCRICAO"), item.get("STATUS"),
														item.get("FATOR_CONVERSAO"), item.get("DATA_CADASTRO"),
														item.get("ITENS_CAIXA"), item.get("VALOR"),
														item.get("UNIDADE1"), item.get("UNIDADE2"),
														item.get("CODIGO_BARRA"), item.get("FOTO"),
														item.get("FOTO_LOW"), item.get("SALDO")});
									}

								}
							}
							
							@Override
							public void onPreExecute()
							{
							}
							
							@Override
							public void onSucesso()
							{
								// A new cursor replaces the old one on a first page or whenever
								// append mode is off; otherwise this page's rows are added after
								// those already loaded.
								if (mCursorProdutosAcumulado == null || !mAcumularProdutos) {
									mCursorProdutosAcumulado = new MatrixCursor(mColunas);
								}
								for (Object[] linha : mLinhas) {
									mCursorProdutosAcumulado.addRow(linha);
								}
								mControle.mCursorProdutos = mCursorProdutosAcumulado;
								mCatalogoProdutoFrag.notifyDataSetChanged();
								mCatalogoCarrinhoFrag.notifyDataSetChanged();
								isLoading = false;
								// The end test uses the raw page size before stock filtering, so a
								// page of 50 rows with 10 at zero stock still counts as full and
								// paging goes on.
								if (lista.size() < mLimite)
								{
									fimDosProdutos = true;
								}
								// After the list lays out, when precisaCarregarMaisParaScroll
								// returns false the next page is requested at once, chaining loads
								// until it returns true or a short page ends the list.
								if (!fimDosProdutos) {
									mCatalogoProdutoFrag.getView().findViewById(R.id.recyclerview_produto).post(() -> {
										if (!mCatalogoProdutoFrag.precisaCarregarMaisParaScroll()) {
											carregarMaisProdutos();
										}
									});
								}
							}
							
							@Override
							public void onPostExecute() throws Exception
							{
							}
							
							@Override
							public void onErro(Exception pException)
							{
								MensagemView.show(CatalogoView.this, FuncoesUteis.formatErro(R.string.erro_ao_consultar, pException), MensagemView.MensageTipo.ERRO);
							}
						});
					}
					
					@Override
					public void OnErro(String pErro)
					{
						MensagemView.show(CatalogoView.this, "Erro ao consultar produtos: " + pErro, MensagemView.MensageTipo.ERRO);
					}
				});

				produtoConsultaServidor.consultar();
			} else {
				// Local mode: limit and skip are set to 0 before the query runs.
				mControle.mConsulta.setLimit(0);
				mControle.mConsulta.setSkip(0);
				CustomAsyncTask.execute(CatalogoView.this, "Carregando produtos", new CustomAsyncTask.CustomAsyncTaskListener() {
					// consultado em segundo plano, entregue às listas na linha principal, junto com o aviso de mudança
					private Cursor mCarregado;

					@Override
					public void doInBackground() throws Exception
					{
						mCarregado = mControle.mConsulta.Consulta();
					}
					
					@Override
					public void onPreExecute()
					{
					}
					
					@Override
					public void onSucesso()
					{
						mControle.mCursorProdutos = mCarregado;
						mCatalogoProdutoFrag.notifyDataSetChanged();
						mCatalogoCarrinhoFrag.notifyDataSetChanged();
					}
					
					@Override
					public void onPostExecute() throws Exception
					{
					}
					
					@Override
					public void onErro(Exception pException)
					{
						MensagemView.show(CatalogoView.this, FuncoesUteis.formatErro(R.string.erro_ao_consultar, pException), MensagemView.MensageTipo.ERRO);
					}
				});
			}
		}
		catch(Exception ex)
		{
			Log.e("[CatalogoView]", "[createItemList]", ex);
			MensagemView.show(CatalogoView.this, FuncoesUteis.formatErro(R.string.erro_ao_consultar, ex), MensagemView.MensageTipo.ERRO);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu pMenu)
	{
		getMenuInflater().inflate(R.menu.catalogo, pMenu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem pItem)
	{
		switch(pItem.getItemId())
		{
			// Steps to the next display mode and shows that mode's icon on the menu item.
			case R.id.menu_catalogo_visualizacao:
				setModoExibicao(getProximoModoExibicao(mControle.mModoExibicao));
				pItem.setIcon(mControle.mModoExibicao.getIconId());
				break;				
			case R.id.menu_catalogo_filtro:
				abrirFiltros();
				break;
			case R.id.menu_catalogo_codigo_barra:
				filtrarCodBarra();
				break;
			case R.id.menu_catalogo_limpar_quantidade:
			{
				FuncoesUteis.Confirmacao(R.string.LimparQuantidade, R.string.LimparQuantidadeConfirmacao, this, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pD, int pW)
					{
						// The flag is true only for the duration of this limpar call.
						catalogoLimpar = true;
						limpar();
						catalogoLimpar = false;
					}
				}, null);
			}
				break;
		}
		return false;
	}
	
	private void filtrarCodBarra()
	{
		ProdutoBarcodeCaptureActivity.execute(this, this);
	}
	
	private void limpar()
	{
		limpar(true);
	}
	
	/**
	 * Empties the cart in both lists, resets status, badge and search filters, refreshes both
	 * lists and scrolls the product list; the filters are reset without rerunning the search.
	 */
	private void limpar(boolean pMostrarMensagem)
	{
		mControle.mPedidoItens.clear();
		mControle.mPedido.setLimparCatalogo(catalogoLimpar);
		mControle.mPedido.LimpaItens();

		// Passing true lets atualizarStatusActivity clear only the in-memory copy when the order's
		// WTF is a CatalogoWTF.
		atualizarStatusActivity(true);
		atualizarQuantidade();

		resetPesquisaFiltros();

		mCatalogoProdutoFrag.notifyDataSetChanged();
		mCatalogoCarrinhoFrag.notifyDataSetChanged();
		mCatalogoProdutoFrag.scrollRecyclerView();

		if (pMostrarMensagem)
		{
			Toast vToast = Toast.makeText(this, R.string.LimpandoQuantidade, Toast.LENGTH_SHORT);
			vToast.show();
		}
	}
	

	
	/**
	 * Phones get small list and large list; tablets also get the grid mode between them.
	 */
	private void createModoExibicoes()
	{
		mModosExibicao = new ArrayList<>();
		mModosExibicao.add(ModoExibicao.LISTA_PEQUENA);

		if (FuncoesUteis.isDispositivoTablet(this))
			mModosExibicao.add(ModoExibicao.LISTA_GRID);
		
		mModosExibicao.add(ModoExibicao.LISTA_GRANDE);
	}
	
	/**
	 * Compares the enum ordinal with the list size but moves by list index. On a phone (small,
	 * large): small, ordinal 0 < 1, gives large; large, ordinal 2, wraps to small. On a tablet:
	 * small, grid, large, then back to small.
	 */
	private ModoExibicao getProximoModoExibicao(ModoExibicao pModoExibicao)
	{
		if(pModoExibicao.ordinal() < mModosExibicao.size() - 1)
			return mModosExibicao.get(mModosExibicao.indexOf(pModoExibicao) + 1);
		else
			return mModosExibicao.get(0);
	}

	/**
	 * Stores the mode in Controle so it survives recreation and passes it to the product fragment.
	 */
	private void setModoExibicao(ModoExibicao pModoExibicao)
	{
		mControle.mModoExibicao = pModoExibicao;
		mCatalogoProdutoFrag.setModoExibicao(mControle.mModoExibicao);		
	}
	
	private void abrirFiltros()
	{
		abrirFiltros(true);
	}
	
	/**
	 * Opens the filter dialog on the current search; the current price table is kept in
	 * mTabelaPreco first, so atualizarPreco can detect a change after filtering.
	 */
	private void abrirFiltros(boolean pAnimateOnShow)
	{
		mControle.mTabelaPreco	= mControle.mConsulta.getTabelaPrecoId();
		mDialogFiltros = new CatalogoFiltrosDialog(this, this, mControle.mConsulta, findViewById(R.id.menu_catalogo_filtro));
		mDialogFiltros.setEmpresa(mControle.mPedido.getEmpresaInteger(), mControle.mPedido.getEmpresaFantasia());
		// Field values kept from an earlier open dialog are restored, and the dialog's fields are
		// then kept in Controle until it is dismissed.
		if(mControle.mFiltroCampos != null)
			mDialogFiltros.setCampos(mControle.mFiltroCampos);

		mControle.mFiltroCampos = mDialogFiltros.getCampos();
		
		mDialogFiltros.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface)
			{
				mControle.mFiltroCampos = null;
			}
		});

		// The animated show is posted to the filter menu view, so it runs from the message queue
		// instead of inside this call.
		if(pAnimateOnShow)
			findViewById(R.id.menu_catalogo_filtro).post(() -> mDialogFiltros.show());
		else
		{
			mDialogFiltros.setAnimationOnShow(false);
			mDialogFiltros.show();
		}
	}
	
	/**
	 * Applied filters may switch paging on or off; prices are reconciled, paging state is reset to
	 * a first page, the load-more button is updated and the search reruns on the products page.
	 */
	@Override
	public void onSetFiltro()
	{
		if(mDialogFiltros != null)
			mPaginacaoAtiva = mDialogFiltros.isUsaPaginacao();

		atualizarPreco();
		mAcumularProdutos = false;
		mSkip = 0;
		mCursorProdutosAcumulado = null;
		isLoading = false;
		fimDosProdutos = false;
		mCatalogoProdutoFrag.atualizarBotaoCarregarMais(mPaginacaoAtiva);
		consultar();
	}

	/**
	 * Runs only when the search's price table differs from mTabelaPreco and is non-null and
	 * non-zero. Each cart product is repriced from produto_preco for the new table, and products
	 * with no price there are removed.
	 */
	private void atualizarPreco()
	{
		if (mControle.mConsulta.getTabelaPrecoId() != mControle.mTabelaPreco
				&& mControle.mConsulta.getTabelaPrecoId() != null && mControle.mConsulta.getTabelaPrecoId() != 0)
		{
			try
			{
				// Walks backwards because entries may be removed during the walk; removing index 2
				// of 3 leaves indexes 0 and 1 where they were.
				for (int index = mControle.mPedidoItens.size() - 1; index >= 0; index--)
				{
					PedidoItemParcelable vPedidoItem = mControle.mPedidoItens.get(index);
					String vValor = BaseDados.getInstance().getLoockup(String.valueOf(vPedidoItem.getId()), "produto_preco",
							"fk_produto", "valor", "fk_tabela_preco = "
									+ String.valueOf(mControle.mConsulta.getTabelaPrecoId()));
					if (vValor == null || Float.parseFloat(vValor) == 0)
					{
						removePedidoItemByParcelable(vPedidoItem);
						onRemoveProduto(vPedidoItem);
					}
					else
					{
						vPedidoItem.setValor(Float.parseFloat(vValor));
						// The new price goes to every matching non-kit order item for that
						// product.
						for (PedidoItem vItem : mControle.mPedido.getPedidoItens())
						{
							if (vItem.getProduto().getId().equals(vPedidoItem.getId()) && !vItem.getIsKit())
								vItem.setUnitValor(vPedidoItem.getValor());
						}
					}
					// Entries with zero quantity are dropped from the cart list.
					if (vPedidoItem.getQuantidade() == 0)
					{
						onRemoveProduto(vPedidoItem);
					}
				}
			}
			catch (Exception e)
			{
				MensagemView.show(this, FuncoesUteis.formatDoisPontos(R.string.Erro, e.getMessage()), MensagemView.MensageTipo.ERRO);
			}
		}
	}
	
	@Override
	public void onClick(View v)
	{
		try
		{
			if(v.getId() == R.id.catalogo_finalizar)
			{
				prepareGerarPedido();
				
			}
		}
		catch(Exception ex)
		{
			MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
		}
		
	}
	
	/**
	 * Runs ControleCaixa first and generates the order only when it succeeds and the order has
	 * items.
	 */
	private void prepareGerarPedido()
	{
		ControleCaixa.execute(this, new ControleCaixa.Listener() {
			
			@Override
			public void onSucesso()
			{
				// The focused field loses focus before the order is read.
				if (getCurrentFocus() != null)
				{
					getCurrentFocus().clearFocus();
				}
				
				try
				{
					if(!mControle.mPedido.getPedidoItens().isEmpty()) {
						gerarPedido();
					}
				}
				catch (Exception e)
				{
					MensagemView.show(CatalogoView.this, e.getMessage(), MensagemView.MensageTipo.ERRO);
				}
			}
			
			@Override
			public void onErro(Exception pException)
			{
				MensagemView.show(CatalogoView.this, pException.getMessage(), MensagemView.MensageTipo.ERRO);
			}
		});
	}
	
	/**
	 * Reprices the cart, checks each item against PedidoItemTravaValorQtde, and stops without
	 * saving if any check fails or a product cannot be loaded, after showing a message for each
	 * failing item.
	 */
	private void gerarPedido()
	{
		atualizarPreco();

		// One-element arrays let the anonymous listener write the flag.
		final int[] pedidoId = { 0 };
		final boolean[] vErro = { false };
		
		for(PedidoItem vPedidoItem : mControle.mPedido.getPedidoItens())
		{
			try
			{
				Produto vProduto = new Produto();
				ProdutoDB.getInstance().LoadProduto(vPedidoItem.getProdutoInteger(), vProduto);
				// Items with zero quantity are sent as quantity 1.
				if (vPedidoItem.getQuantidade() == 0)
				{
					vPedidoItem.setQuantidade(1f);
				}
				PedidoItemTravaValorQtde.execute(vProduto, vPedidoItem.getQuantidade(), vPedidoItem.getUnitValor(),
						vPedidoItem.getUnitValor() * vPedidoItem.getQuantidade(), new PedidoItemTravaValorQtde.PedidoItemTravaValorQtdeListener() {
							@Override
							public void onTrava(String mensagem)
							{
								vErro[0] = true;
								MensagemView.show(CatalogoView.this, mensagem, MensagemView.MensageTipo.AVISO);
							}
							
							@Override
							public void onSucesso()
							{
								
							}
						});
			}
			catch (Exception e)
			{
				vErro[0] = true;
				MensagemView.show(this, e.getMessage(), MensagemView.MensageTipo.ERRO);
			}
		}
		
		if (vErro[0])
		{
			return;
		}
		try
		{
			// The kit surcharge or discount is applied only when kit value, component total and
			// kit quantity are all positive.
			if (mValorKit > 0 && mvalorAdicionadoNosItens > 0 && mQuantidadeKit > 0)
			{
				setDescontoPedidoKit(mQuantidadeKit, mValorKit, mvalorAdicionadoNosItens);
			}
			
			PedidoDB.getInstance().Save(mControle.mPedido);
			pedidoId[0] = mControle.mPedido.getId();
		}
		catch(Exception ex)
		{
			MensagemView.show(CatalogoView.this, FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
			return;
		}
		
		// Recalculation runs after the save, before the edit screen opens.
		mControle.mPedido.executeCalculo();
		
		// Opens the saved order in PedidoVendaView in edit mode, marked as coming from the
		// catalog.
		Intent vIntent = new Intent(this, PedidoVendaView.class);
		vIntent.putExtra("id", pedidoId[0]);
		vIntent.putExtra("operacao", SubMenuDialog.SubMenuTipo.EDITAR.ordinal());
		vIntent.putExtra("manutencao_venda", true);
		vIntent.putExtra("from_catalogo", true);
		startActivity(vIntent);

		// Sets the shared catalog-order flag and returns this screen's status to NORMAL.
		ControleActivityFuturaMobile.ActivityItemFuturaMobile activityItemFuturaMobile = (ControleActivityFuturaMobile.ActivityItemFuturaMobile) MobileApp.getInstance().getControleActivity().getItem(CatalogoView.class);
		((ControleActivityFuturaMobile) MobileApp.getInstance().getControleActivity()).setCatalogoPedidoGerado(true);
		activityItemFuturaMobile.setStatus(ControleActivityFuturaMobile.Status.NORMAL);
		
		mControle.mPedidoItens.clear();
		// With the list empty and false passed, the stored in-progress catalog order is cleared
		// through CatalogoWTF.limparPedidoEmDigitacao.
		atualizarStatusActivity(false);
		finish();
	}

	@Override
	public void onResume()
	{

		// The flag set by gerarPedido is used once: it is turned off and the cart is cleared
		// without the toast.
		if (((ControleActivityFuturaMobile)MobileApp.getInstance().getControleActivity()).isCatalogoPedidoGerado())
		{
			((ControleActivityFuturaMobile)MobileApp.getInstance().getControleActivity()).setCatalogoPedidoGerado(false);
			limpar(false);
		}

		super.onResume();
	}
	
	/**
	 * Atualiza o status (ControleActivityFuturaMobile.Status) da atividade com base nos itens existentes
	 */
	private void atualizarStatusActivity(boolean pLimparPedidoMemoria) {
		// With items the screen is marked EDICAO; with none it is marked NORMAL and the
		// in-progress order is cleared, either only in memory (true passed and the WTF is a
		// CatalogoWTF) or through limparPedidoEmDigitacao.
		boolean vExisteProduto = mControle.mPedidoItens.size() > 0;
		
		if(vExisteProduto) {
			getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.EDICAO);
		} else {
			getControleActivityOwner().setStatus(ControleActivityFuturaMobile.Status.NORMAL);

			if (!pLimparPedidoMemoria || !(mControle.mPedido.getPedidoWTF() instanceof CatalogoWTF))
				CatalogoWTF.limparPedidoEmDigitacao();
			else
				((CatalogoWTF)mControle.mPedido.getPedidoWTF()).clearMemoryOnlyPublic();
		}
		
		// The navigation menu is rebuilt only when the cart switches between empty and non-empty.
		if (vExisteProduto != mControle.mExisteProduto) {
			atualizarOpcoesNavigationMenu();
		}
		
		mControle.mExisteProduto = vExisteProduto;
	}
	
	@Override
	public Controle onGetControle()
	{
		return mControle;
	}
	
	/**
	 * Adds the subgroup to the search, resets paging to a first page and shows the products page.
	 */
	@Override
	public void onSelectSubGrupo(int pSubGrupoId)
	{
		mControle.mConsulta.addSubgrupoId(pSubGrupoId);
		mAcumularProdutos = false;
		mSkip = 0;
		mCursorProdutosAcumulado = null;
		isLoading = false;
		fimDosProdutos = false;
		consultar();		
	}

	/**
	 * A null id asks for other promotions; when addPromocaoId returns false an error is shown and
	 * no search runs.
	 */
	@Override
	public void onSelectPromocao(Integer pPromocaoId)
	{
		if (pPromocaoId != null)
		{
			if (!mControle.mConsulta.addPromocaoId(pPromocaoId))
			{
				MensagemView.show(this, R.string.erro_carregar_promocao, MensagemView.MensageTipo.ERRO);
				return;
			}
		}
		else
			mControle.mConsulta.setOutrasPromocoes(true);
		mAcumularProdutos = false;
		mSkip = 0;
		mCursorProdutosAcumulado = null;
		isLoading = false;
		fimDosProdutos = false;
		consultar();

		if (mControle.mCursorProdutos == null || mControle.mCursorProdutos.getCount() == 0)
			Toast.makeText(this, R.string.nenhum_produto_encontrado, Toast.LENGTH_SHORT).show();

	}
	
	/**
	 * A price table id of 0 is reported as null.
	 */
	@Override
	public Integer getTabelaPrecoInteger()
	{
		if(mControle.mConsulta.getTabelaPrecoId() != 0)
			return mControle.mConsulta.getTabelaPrecoId();
		else
			return null;
	}
	
	@Override
	public void setTabelaPrecoInteger(Integer pTabelaPrecoId)
	{
		setTabelaPrecoInteger(pTabelaPrecoId, true);
	}

	/**
	 * atualizarPreco runs before mTabelaPreco is replaced, so it compares against the old table; a
	 * null old table counts as 0, so going from null to 3 reruns the search.
	 */
	@Override
	public void setTabelaPrecoInteger(Integer pTabelaPrecoId, boolean pIrParaProdutos)
	{
		mControle.mConsulta.setTabelaPrecoId(pTabelaPrecoId);
		atualizarPreco();
		int vTabelaPrecoIdAntigo = (mControle.mTabelaPreco != null) ? mControle.mTabelaPreco : 0;
		mControle.mTabelaPreco = pTabelaPrecoId;
		if(vTabelaPrecoIdAntigo != pTabelaPrecoId)
		{
			consultar(pIrParaProdutos);
		}		
	}
	
	@Override
	public String getTabelaPrecoDescricao()
	{
		if(mControle.mConsulta.getTabelaPrecoId() != 0)
			return mControle.mConsulta.getTabelaPrecoDescricao();
		else
			return null;
	}
	
	@Override
	public Cursor onGetCursor()
	{
		return mControle.mCursorProdutos;
	}
	
	@Override
	public ArrayList<PedidoItemParcelable> onGetPedidoItens()
	{
		return mControle.mPedidoItens;
	}

	@Override
	public ProdutoConsultaDB onGetProdutoConsultaDB()
	{
		return mControle.mConsulta;
	}

	@Override
	public ModoExibicao onGetModoExibicao()
	{
		return mControle.mModoExibicao;
	}
	
	@Override
	public Bitmap onGetBitmapFromMemoryCache(String pKey)
	{
		return mControle.mImagensCache.get(pKey);
	}
	
	/**
	 * Only the first bitmap stored for a key is kept; later ones for the same key are ignored.
	 */
	@Override
	public void onAddBitmapToMemoryCache(String pKey, Bitmap pBitmap)
	{
		if ((pKey != null) && (onGetBitmapFromMemoryCache(pKey) == null))
			mControle.mImagensCache.put(pKey, pBitmap);
	}
	
	/**
	 * Linear search of the cart list; returns the first entry for the product or null.
	 */
	@Override
	public PedidoItemParcelable onGetPedidoItem(int pProdutoId)
	{
		for(int index = 0; index < mControle.mPedidoItens.size(); index++)
		{
			PedidoItemParcelable item = mControle.mPedidoItens.get(index);
			if(item.getId() == pProdutoId)
				return item;
		}
		
		return null;
	}

	/**
	 * Removes the entry only from the cart list, not from the Pedido, then updates badge and
	 * status.
	 */
	@Override
	public void onRemoveProduto(PedidoItemParcelable pPedidoItem)
	{
		mControle.mPedidoItens.remove(pPedidoItem);
		atualizarQuantidade();
		atualizarStatusActivity(false);
	}

	/**
	 * Adds the entry to the cart list and to the Pedido, then updates badge and status.
	 */
	@Override
	public void onAddProduto(PedidoItemParcelable pParcelable)
	{
		mControle.mPedidoItens.add(pParcelable);
		addProdutoParcelableToPedido(pParcelable);
		atualizarQuantidade();
		atualizarStatusActivity(false);
	}
	
	/**
	 * Quantity validation is off while the item is added and is turned back on in finally, also
	 * after the early returns.
	 */
	private void addProdutoParcelableToPedido(PedidoItemParcelable pPedido)
	{
		PedidoItem item =  new PedidoItem();
		mControle.mPedido.setValidarQuantidade(false);
		try
		{
			// For a kit, when kit items are launched, one empty order item per component is added
			// with only its product id; prices and quantities are set later in
			// onSetProdutoQuantidade.
			if (Parametros.getInstace().getLancaItensKit() == Tipos.LancaItensKit.SIM && isKit(pPedido.getId()))
			{
				ProdutoKit vProdutoKit = new ProdutoKit();
				try
				{
					if(!ProdutoKitDB.getInstance().LoadProdutoKit(pPedido.getId(), vProdutoKit)) {
						MensagemView.show(this, getString(R.string.ErroConsultarKit), MensagemView.MensageTipo.ERRO);
						return;
					}
				}
				catch (Exception e)
				{
					MensagemView.show(this, e.getMessage(), MensagemView.MensageTipo.ERRO);
					return;
				}
				ArrayList<ProdutoKitItem> vProdutoKitItens = vProdutoKit.getProdutoKitItens();

				float vValorPedidoClicado = pPedido.getValor();
				float vQuantidadeKit = pPedido.getQuantidade();

				for (int index = 0; index < vProdutoKitItens.size(); index++)
				{
					ProdutoKitItem vProdutKitItem = vProdutoKitItens.get(index);

					try
					{
						PedidoItem vPedidoItemKit = new PedidoItem();

						vPedidoItemKit.setProdutoInteger(vProdutKitItem.getFkProduto());

						mControle.mPedido.AddItem(vPedidoItemKit);
					}
					catch (Exception e)
					{
						throw new RuntimeException(e);
					}
				}
			}
			else
			{
				try
				{
					// Plain product: the item is found by barcode and takes the entry's price and
					// quantity.
					item.setProdutoCodigoBarra(pPedido.getCodBarra(), true);
					item.setUnitValor(pPedido.getValor());
					item.setQuantidade(pPedido.getQuantidade());
				}
				catch (Exception e)
				{throw new RuntimeException(e);}

				mControle.mPedido.AddItem(item);
			}
		}
		finally
		{
			mControle.mPedido.setValidarQuantidade(true);
		}
	}

	/**
	 * Counts PRODUTO_KIT rows for the product whose joined product type is not ACABADO; a positive
	 * count means kit. Any failure, including a null lookup passed to Integer.parseInt, gives
	 * false.
	 */
	public boolean isKit(Integer pProdutoInteger)
	{
		boolean vIsKit = false;

		try
		{
			String vSkFrom 			= "PRODUTO_KIT K LEFT JOIN PRODUTO P ON P._ID = K.FK_PRODUTO";
			String vSkSQLWhere	= "P.TIPO <> " + Produto.ProdutoTipo.ACABADO.ordinal();

			int vQuantidadeItensExternos	= Integer.parseInt(BaseDados.getInstance().getLoockup(pProdutoInteger.toString(),
					vSkFrom, "FK_PRODUTO", "COUNT(*)", vSkSQLWhere));

			if (vQuantidadeItensExternos > 0)
				vIsKit = true;
		}
		catch (Exception ex)
		{
			// Falha na consulta: tratado como não sendo kit
		}

		return vIsKit;
	}

	/**
	 * Difference between quantity times kit value and the components' total: for 2 kits at 50 with
	 * components totalling 90 the difference is 10, added as surcharge; with a total of 110 it is
	 * -10, added as discount; 0 changes nothing.
	 */
	public void setDescontoPedidoKit(float vQuantidadeKit, float vValorItemKit, float vTotalGeralItensKitAdicionados)
	{
		float vDiferenca = (vQuantidadeKit * vValorItemKit) - vTotalGeralItensKitAdicionados;

		try
		{
			if (vDiferenca > 0)
			{
				mControle.mPedido.setTotalAcrescimo(mControle.mPedido.getTotalAcrescimo() + vDiferenca);
			}
			else if (vDiferenca < 0)
			{
				float vRes = vDiferenca * -1;
				mControle.mPedido.setTotalDesconto(mControle.mPedido.getTotalDesconto() + vRes);
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	public interface onValidateQuantity
	{
		void onSuccess();
		void onError();
	}

	/**
	 * Checks the server stock balance only when validation is enabled and the quantity does not
	 * decrease; going from 5 to 3 succeeds at once, while 5 to 5 is checked.
	 */
	private void validateStockQuantity(final int idProduto, final float quantidadeAtual, final float newQuantity, final onValidateQuantity validacao)
	{
		if (mControle.mCalculoEstoque != ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA && (newQuantity >= quantidadeAtual))
		{
			final ControleReplicacaoGetRegistros vGetRegistros = new ControleReplicacaoGetRegistros();
			
			// Asks the server for the balance of this product in the order's company through
			// SP_GET_PRODUTO_SALDO.
			vGetRegistros.setSQL("select p.id ID_PRODUTO,(select saldo from SP_GET_PRODUTO_SALDO("+mControle.mPedido.getEmpresaInteger().toString()+",p.id)) SALDO " +
					"from produto p " +
					"where p.ID = " + idProduto);
			
			
			vGetRegistros.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {

				@Override
				public void OnSucesso()
				{
					try
					{
						mJsonEstoque = vGetRegistros.getResult();

						// Each returned row calls back once; an empty result calls neither
						// callback.
						if (mJsonEstoque.size() != 0)
						{
							for (int index = 0; index < mJsonEstoque.size(); index++)
							{
								float vEstoqueCliente = mJsonEstoque.getJSONObject(index).getDouble("SALDO").floatValue();

								if (newQuantity > vEstoqueCliente)
								{
									// Over the balance, AVISA asks the user to confirm, BLOQUEIA
									// rejects with an error message, and other modes accept.
									switch (mControle.mCalculoEstoque)
									{
										case AVISA:
											FuncoesUteis.Confirmacao(R.string.produto_sem_estoque, getString(R.string.produtos_sem_estoque_erro_confirmar), CatalogoView.this, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface pDialog, int pWhich)
												{
													validacao.onSuccess();
												}
											}, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface pDialog, int pWhich)
												{
													validacao.onError();
												}
											});
											break;
										case BLOQUEIA:
											validacao.onError();
											MensagemView.show(CatalogoView.this, getString(R.string.produtos_sem_estoque_erro_bloquear), MensagemView.MensageTipo.ERRO);
											break;
										default:
											validacao.onSuccess();
											break;
									}
								} else
								{
									validacao.onSuccess();
								}
							}
						}
					}
					catch (Exception e)
					{
						MensagemView.show(CatalogoView.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
					}
				}

				@Override
				public void OnErro(String pErro)
				{
					// When the stock query fails, AVISA warns and continues, BLOQUEIA shows an
					// error that closes the screen when confirmed, and other modes return without
					// calling back.
					switch(mControle.mCalculoEstoque)
					{
						case AVISA:
							MensagemView.show(CatalogoView.this, getString(R.string.calculo_estoque_erro) + "\n" + pErro, MensagemView.MensageTipo.AVISO);
							validacao.onSuccess();
							return;
						case BLOQUEIA:
							break;
						default:
							return;
					}
					MensagemView.show(CatalogoView.this, getString(R.string.calculo_estoque_erro) + "\n" + pErro, MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK() {
						@Override
						public void OnClickOK()
						{
							finish();
						}
					});
				}
			});

			vGetRegistros.execute(CatalogoView.this);
		}
		else
		{
			validacao.onSuccess();
		}
	}

	/**
	 * Same as the four-argument version with a completion callback that does nothing.
	 */
	@Override
	public void onSetProdutoQuantidade(PedidoItemParcelable pPedidoParcelable, float pQuantidade,
									   boolean pValidar) {
		onSetProdutoQuantidade(pPedidoParcelable, pQuantidade, pValidar, new onQuantityFinished() {
			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * Finds the order item by equal unit value and product id, removes it from the order and the
	 * cart list and updates badge and status; with no match nothing changes.
	 */
	private void removePedidoItemByParcelable(PedidoItemParcelable vPedidoParcelable)
	{
		for(PedidoItem iPedidoItem : mControle.mPedido.getPedidoItens())
		{
			if((iPedidoItem.getUnitValor() == vPedidoParcelable.getValor()) && iPedidoItem.getProduto().getId().equals(vPedidoParcelable.getId()))
			{
				mControle.mPedido.RemoveItem(iPedidoItem);
				mControle.mPedidoItens.remove(vPedidoParcelable);
				atualizarQuantidade();
				atualizarStatusActivity(false);
				return;
			}
		}
	}
	
	/**
	 * Position of the product in the search's own cursor, used to refresh that row; when the
	 * product is not found, position 0 is returned.
	 */
	private int getProdutoIndex(int pProdutoUuid)
	{
		Cursor vCursor = mControle.mConsulta.getCnsCursor();

		if (vCursor != null && vCursor.moveToFirst())
		{
			do
			{
				if (vCursor.getInt(vCursor.getColumnIndex("_id")) == pProdutoUuid)
					return vCursor.getPosition();
			} while (vCursor.moveToNext());
		}

		return 0;
	}

	public interface onQuantityFinished {
		void onFinished();
	}
	/**
	 * Validates stock first, then updates the entry and the Pedido on success; on rejection the
	 * item is removed and the product row refreshed. The completion callback runs in both cases.
	 */
	@Override
	public void onSetProdutoQuantidade(PedidoItemParcelable pPedidoParcelable, float pQuantidade,
									   boolean pValidar, onQuantityFinished conclusao)
	{
		try
		{
			validateStockQuantity(pPedidoParcelable.getId(), pPedidoParcelable.getQuantidade(), pQuantidade, new onValidateQuantity() {
				@Override
				public void onSuccess()
				{
					pPedidoParcelable.setQuantidade(pQuantidade);
					ArrayList<PedidoItem> vItensKitRemovidosPorZerarQuantidade = new ArrayList<>();

					// Plain product: the first matching non-kit order item gets the new quantity,
					// its unit price is copied back to the entry, it is removed at zero, and the
					// sales discount is applied to it.
					if (!(Parametros.getInstace().getLancaItensKit() == Tipos.LancaItensKit.SIM && isKit(pPedidoParcelable.getId())))
					{
						for (PedidoItem iPedidoItem : mControle.mPedido.getPedidoItens())
						{
							if (iPedidoItem.getProduto().getId().equals(pPedidoParcelable.getId()) && !iPedidoItem.getIsKit())
							{
								PedidoItem vPedidoItem = iPedidoItem;

								try
								{
									vPedidoItem.setQuantidade(pQuantidade);
									pPedidoParcelable.setValor(vPedidoItem.getUnitValor());
								}
								catch (Exception e)
								{
									throw new RuntimeException(e);
								}
								
								if (vPedidoItem.getQuantidade() == 0)
								{
									mControle.mPedido.RemoveItem(vPedidoItem);
								}
								
								PedidoDescontoVendaDB.getInstance().aplicarDesconto(mControle.mPedido, vPedidoItem, null);
								break;
							}
						}
					}
					else
					{
						// Kit: the component total restarts from zero and the entry's value
						// becomes the kit value used in gerarPedido.
						mvalorAdicionadoNosItens = 0;
						mValorKit = pPedidoParcelable.getValor();

						for (PedidoItem iPedidoItem : mControle.mPedido.getPedidoItens())
						{
							try
							{
								ProdutoKit vProdutoKit = new ProdutoKit();
								try
								{
									if (!ProdutoKitDB.getInstance().LoadProdutoKit(pPedidoParcelable.getId(), vProdutoKit))
									{
										MensagemView.show(CatalogoView.this, getString(R.string.ErroConsultarKit),
												MensagemView.MensageTipo.ERRO);
										return;
									}
								}
								catch (Exception e)
								{
									MensagemView.show(CatalogoView.this, e.getMessage(), MensagemView.MensageTipo.ERRO);
									return;
								}
								ArrayList<ProdutoKitItem> vProdutoKitItens = vProdutoKit.getProdutoKitItens();

								float vValorPedidoClicado = pPedidoParcelable.getValor();
								float vQuantidadeKit = pPedidoParcelable.getQuantidade();
								// Fallback component price: kit value divided by kit quantity, for
								// example 30 / 3 = 10.
								float vValorUnitarioItemKit = vValorPedidoClicado / vQuantidadeKit;

								for (int index = 0; index < vProdutoKitItens.size(); index++)
								{
									ProdutoKitItem vProdutKitItem = vProdutoKitItens.get(index);

									if (iPedidoItem.getProduto().getId().equals(vProdutKitItem.getFkProduto()))
									{
										PedidoItem vPedidoItemKit = iPedidoItem;

										vPedidoItemKit.setProdutoInteger(vProdutKitItem.getFkProduto());

										// Component prices come from the parameters' default price
										// table, formatted with the decimal mask and read back
										// with a dot as separator; a positive price wins over the
										// fallback.
										String skSQLWhere = BaseDadosUtil.SetFiltroInteger("fk_tabela_preco", "",
												Parametros.getInstace().getTabelaPrecoPadraoInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
										Float vValorTabelaPrecoAtual = Formatadores.getInstance().FloatValueOf(
												BaseDados.getInstance().getLoockup(vProdutKitItem.getFkProduto().toString(), "produto_preco", "fk_produto", "valor",
														skSQLWhere));
										float vValor = vValorTabelaPrecoAtual;

										String vValorFormatado = Formatadores.getInstance().formataMoeda(vValorTabelaPrecoAtual, Parametros.getInstace().getCasasDecimaisMask());
										vValorFormatado = vValorFormatado.replace(",", ".");

										if (Float.parseFloat(vValorFormatado) > 0)
											vPedidoItemKit.setUnitValor(Float.parseFloat(vValorFormatado));
										else
											vPedidoItemKit.setUnitValor(vValorUnitarioItemKit);

										// Component quantity is its kit quantity times the new kit
										// quantity, for example 2 x 3 = 6.
										vPedidoItemKit.setQuantidade(vProdutKitItem.getQuantidade() * pQuantidade);
										vPedidoItemKit.setIsKit(true);

										if (vPedidoItemKit.getQuantidade() == 0)
										{
											// Zero-quantity components are collected and removed
											// after the loop, not during the for-each over the
											// order's items.
											vItensKitRemovidosPorZerarQuantidade.add(vPedidoItemKit);
										}
										
										PedidoDescontoVendaDB.getInstance()
												.aplicarDesconto(mControle.mPedido, vPedidoItemKit, null);

										mvalorAdicionadoNosItens += (vPedidoItemKit.getUnitValor() * vPedidoItemKit.getQuantidade());
									}
								}
							}
							catch (Exception e)
							{
								throw new RuntimeException(e);
							}
						}

						if (!vItensKitRemovidosPorZerarQuantidade.isEmpty())
						{
							for (PedidoItem vItem : vItensKitRemovidosPorZerarQuantidade)
							{
								mControle.mPedido.RemoveItem(vItem);
							}
						}
						
						mQuantidadeKit = pPedidoParcelable.getQuantidade();
					}

					// The product row is refreshed, and the cart row is reported removed at
					// quantity 0 and changed otherwise.
					mCatalogoProdutoFrag.notifyItemChanged(getProdutoIndex(pPedidoParcelable.getId()));
					if (pQuantidade == 0)
						mCatalogoCarrinhoFrag.notifyItemRemoved(mControle.mPedidoItens.indexOf(pPedidoParcelable));
					else
						mCatalogoCarrinhoFrag.notifyItemChanged(mControle.mPedidoItens.indexOf(pPedidoParcelable));

					conclusao.onFinished();
				}

				@Override
				public void onError()
				{
					removePedidoItemByParcelable(pPedidoParcelable);
					mCatalogoProdutoFrag.notifyItemChanged(getProdutoIndex(pPedidoParcelable.getId()));
					conclusao.onFinished();
				}
			});
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Looks up the product's price in the order's price table; a positive value is returned,
	 * otherwise the given value, also after a logged failure.
	 */
	private Float getValorAtualizado(Integer pProdutoId, Float pValorAtual)
	{
		try
		{
			Float vValorTabelaAtual = Formatadores.getInstance().FloatValueOf(BaseDados.getInstance()
					.getLoockup(mControle.mPedido.getTabelaPrecoInteger().toString(), "PRODUTO_PRECO", "FK_TABELA_PRECO", "VALOR", "FK_PRODUTO = " + pProdutoId));

			if (vValorTabelaAtual > 0)
			{
				return vValorTabelaAtual;
			}
			else
			{
				return pValorAtual;

			}

		}
		catch (Exception e)
		{
			Log.e(getClass().getSimpleName(), "getValorAtualizado", e);
		}

		return pValorAtual;
	}
	
	/**
	 * Promotions open with the category highlighted and launches run a launches search; any other
	 * highlight throws and shows as an error.
	 */
	@Override
	public void onSetDestaque(ProdutoConsultaDB.CatalogoDestaque pDestaque)
	{
		try
		{
			switch(pDestaque)
			{
				case PROMOCOES:
					loadPromocoes(true);
					break;
				case LANCAMENTOS:
					loadLancamentos();
					break;
				default:
					throw new Exception("Destaque não implementado: " + pDestaque);
			}

		}
		catch (Exception e)
		{
			MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
		}
		
	}
	
	// Limpar filtro
	@Override
	public void onCloseFiltro(ProdutoConsultaDB.Filtro pFiltro)
	{
		// Removes one filter, resets paging to a first page and reruns the search without changing
		// tabs.
		mControle.mConsulta.removerFiltro(pFiltro);
		mAcumularProdutos = false;
		mSkip = 0;
		mCursorProdutosAcumulado = null;
		isLoading = false;
		fimDosProdutos = false;
		consultar(false);
	}

	@Override
	public Pedido onGetPedido()
	{
		return mControle.mPedido;
	}

	@Override
	public TrackableField<CadastroLoockup> onGetCadastro() {
		return mControle.mCadastro;
	}

	/**
	 * The id list is not used; the current search reruns and shows the products page.
	 */
	@Override
	public void onConsultar(ArrayList<Integer> pListaIds) {
		consultar();
	}

	/**
	 * Turns on the launches filter, clears the highlight type, resets paging and searches.
	 */
	private void loadLancamentos() throws Exception
	{
		mControle.mConsulta.setLancamento(true);
		mControle.mTipo = null;
		mAcumularProdutos = false;
		mSkip = 0;
		mCursorProdutosAcumulado = null;
		isLoading = false;
		fimDosProdutos = false;
		consultar();
		if (mControle.mCursorProdutos == null || mControle.mCursorProdutos.getCount() == 0)
			Toast.makeText(this, R.string.nenhum_produto_encontrado, Toast.LENGTH_SHORT).show();
	}

	private void atualizarQuantidade() { atualizarQuantidade(true); }
	
	/**
	 * The badge shows the number of cart entries, not units; scale 0 hides it and 1 shows it, and
	 * the text is left as it was when the cart is empty.
	 */
	private void atualizarQuantidade(boolean pAnimar) {
		int vQuantidadeItens = mControle.mPedidoItens.size();
        float vScale = vQuantidadeItens > 0 ? 1 : 0;
		
		View vVolumeText = findViewById(R.id.catalogo_volume_text);
		TextView vVolumeTextValue = (TextView) findViewById(R.id.catalogo_volume_qtd);
		if (vQuantidadeItens > 0)
			vVolumeTextValue.setText(String.valueOf(vQuantidadeItens));
		
		if(pAnimar)
			FuncoesUteis.setAnimacaoScale(vVolumeText, vScale);
		else {
			vVolumeText.setScaleX(vScale);
			vVolumeText.setScaleY(vScale);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Status is updated before any navigation.
		atualizarStatusActivity(false);
		// On the categories page with a category open, back leaves promotions or the subgroup
		// inside the fragment; for launches, other types and other pages, the normal back runs.
		if (((ViewPager) findViewById(R.id.pager)).getCurrentItem() == 0 && mControle.mCategoria != null)
		{
			if (mControle.mTipo != null)
			{
				switch (mControle.mTipo)
				{
					case PROMOCOES:
						mCatalogoCategoriaFrag.voltarPromocao(true);
						break;
					case LANCAMENTOS:
					default:
						super.onBackPressed();
						break;
				}
			}
			else
				mCatalogoCategoriaFrag.voltarSubGrupo(true);
		}
		else
			super.onBackPressed();
	}
	
	@Override
	public void onPageScrolled(int i, float v, int i1) { }

	/**
	 * Shows the round cart button when the cart page is selected, the button is hidden and the
	 * cart has entries.
	 */
	@Override
	public void onPageSelected(int pPosition)
	{
		FrameLayout vVolumeRedondo = (FrameLayout) findViewById(R.id.catalogo_volume);
		
		ViewPager vViewPager = findViewById(R.id.pager);
		PagerAdapter vPagerAdapter = ((PagerAdapter)vViewPager.getAdapter());
		if( vPagerAdapter != null
				&& vPagerAdapter.getItem(pPosition) instanceof CatalogoCarrinhoFrag
				&& vVolumeRedondo.getVisibility() != View.VISIBLE
				&& mControle.mPedidoItens.size() > 0)
		{
			ScrollAwareFABBehavior.setVisible(vVolumeRedondo, true);
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) { }
	
	/**
	 * Pages 0, 1 and 2 return the activity's category, product and cart fragments, so the pager
	 * always shows the instances held in those fields.
	 */
	public class PagerAdapter extends FragmentPagerAdapter
	{
		public PagerAdapter(FragmentManager fm, Context context)
		{
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position)
		{
			switch(position)
			{
				case 0:
					return mCatalogoCategoriaFrag;
				case 1:
					return mCatalogoProdutoFrag;
				case 2:
				    return mCatalogoCarrinhoFrag;
			}
			return null;
		}
		
		@Override
		public int getCount() {return 3;}
		
		@Override
		public CharSequence getPageTitle(int position)
		{
			switch(position)
			{
				case 0:
					return getString(R.string.Categorias);
				case 1:
					return getString(R.string.Produtos);
				case 2:
					return getString(R.string.Carrinho);
			}
			return null;			
		}
	}

	@Override
	public void onCapture(String barcode)
	{
		// The barcode becomes the search text; the paging state is not reset here.
		mControle.mConsulta.setPesquisa(barcode);
		consultar();
	}

	@Override
	public void onTabelaPrecoChange()
	{
		// Applies the discount table of the order's current price table to the order.
		mControle.mPedido.aplicarTabelaDesconto(mControle.mPedido.getTabelaPrecoInteger(), false);
	}

	@Override
	public void onEmpresaChange()
	{
		mAtualizarConsulta = true;
	}

	@Override
	public void onChangeCadastro()
	{
		mAtualizarConsulta = true;
	}

	@Override
	public Controle onGetControleVenda()
	{
		return mControle;
	}

	@Override
	public Float onGetTotal()
	{
		return getTotalPedido();
	}
	
	@Override
	public int getLayoutId() { return R.layout.activity_catalogo; }
	
	/**
	 * Static nested class, so it holds no reference to the activity and can be stored with
	 * putObject across recreation.
	 */
	public static class Controle
	{
		public PedidoPromocaoConsultaDB	mConsultaPromocao;
		public Cursor										mCursorPromocoes;
		public Cursor										mCursorCategorias;
		
		public Cursor										mCursorSubGrupo;
		/**
		 * Non-null while a category or promotions is open on the categories page; onBackPressed
		 * reads it.
		 */
		public String										mCategoria;
		
		public Cursor										mCursorProdutos;
		/**
		 * Non-null only while the filter dialog is open; onDismiss clears it.
		 */
		public FiltrosDialog.Campos							mFiltroCampos;
		
		/**
		 * Cart entries shown in the lists, kept alongside the PedidoItem entries in mPedido.
		 */
		public ArrayList<PedidoItemParcelable>				mPedidoItens;
		public boolean										mExisteProduto;
		
		public ProdutoConsultaDB 							mConsulta;
		/**
		 * Price table last applied to the cart, compared with the search's table in
		 * atualizarPreco.
		 */
		public Integer										mTabelaPreco;
		public ModoExibicao									mModoExibicao;
		public Pedido 										mPedido;
		public LruCache<String, Bitmap>						mImagensCache;
		public ParametrosTipos.CalculoEstoqueVendaTipo		mCalculoEstoque;
		public ProdutoConsultaDB.CatalogoDestaque			mTipo;
		public TrackableField<CadastroLoockup> mCadastro;
	}
	
	/**
	 * Each mode pairs an item layout with a menu icon; getProximoModoExibicao reads the
	 * declaration order through ordinal.
	 */
	public static enum ModoExibicao
	{
		LISTA_PEQUENA(R.layout.catalogo_simple_item, R.drawable.catalogo_modo_exibicao_pequena_24dp),
		LISTA_GRID(R.layout.catalogo_item, R.drawable.catalogo_modo_exibicao_grid_24dp),
		LISTA_GRANDE(R.layout.catalogo_expanded_item, R.drawable.catalogo_modo_exibicao_grande_24dp);
		
		private final int mLayoutId;
		private final int mIconId;
		ModoExibicao(int pLayoutId, int pIconId)
		{
			mLayoutId	= pLayoutId;
			mIconId		= pIconId;
		}
		
		public int getIconId() { return mIconId; }
		public int getLayoutId() { return mLayoutId; }
	}
}
