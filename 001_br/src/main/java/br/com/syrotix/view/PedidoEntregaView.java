/*
 * Records the delivery of one order. onCreate loads the order named by the intent's "id" and
 * starts a delivery owned by the logged-in employee. It then shows two pages, the order's items
 * and the general data, whose fragments reach both objects through getPedido and getPedidoEntrega.
 * The button validates the delivery, marks every item as delivered in full, and sends it with the
 * signature and coordinates through a replication task, which closes the screen on success. The
 * order, the delivery and both fragments are kept across recreation by onSaveObjects.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.syrotix.fragment.movimentacao.PedidoEntregaGeralFrag;
import br.com.syrotix.fragment.movimentacao.PedidoEntregaPedidoFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoEntregaListener;
import br.com.syrotix.lib.tipo.TiposPedido;

import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONObject;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.PedidoDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoEntrega;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.replicador.controle.ControleReplicacaoGerarPedidoEntrega;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;

public class PedidoEntregaView extends NavigationDrawerView implements PedidoEntregaListener{
	private static final String FRAGMENT_GERAL = "fragment_geral";
	private static final String FRAGMENT_ITEM = "fragment_item";
	private static final String OBJECT_PEDIDO = "object_pedido";
	private static final String OBJECT_PEDIDO_ENTREGA = "object_pedido_entrega";
	
	private SectionsPagerAdapter mSectionsPagerAdapter;
	private ViewPager mViewPager;
	private TiposPedido.TipoEntregaTipo mTipoEntrega;
	private PedidoEntregaPedidoFrag mItensFrag;
	private PedidoEntregaGeralFrag mGeralFrag;
	/**
	 * Protected so subclasses can adjust the delivery after onCreate, as PedidoEntregaTranspView
	 * does; it is non-null once onCreate returns.
	 */
	protected PedidoEntrega mPedidoEntrega;
	private Pedido mPedido;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// On recreation the fragments, the order and the delivery are taken back, so the order is
		// not reloaded and the delivery keeps its edits.
		if(hasSavedInstance()){
			mGeralFrag = (PedidoEntregaGeralFrag) popFragment(FRAGMENT_GERAL);
			mItensFrag = (PedidoEntregaPedidoFrag) popFragment(FRAGMENT_ITEM);
			
			mPedido = (Pedido) popObject(OBJECT_PEDIDO);
			
			mPedidoEntrega = (PedidoEntrega) popObject(OBJECT_PEDIDO_ENTREGA);
		}
		
		FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				salvar();
			}
		});
		
		// A missing "id" extra gives 0, which is passed to carregarPedido as is.
		if(mPedido == null){
			int id = getIntent().getIntExtra("id", 0);
			carregarPedido(id);	
		}
		
		// mTipoEntrega is not saved, so it is always read from the intent's "tipo" extra.
		if(mTipoEntrega == null)
			mTipoEntrega = (TiposPedido.TipoEntregaTipo) getIntent().getSerializableExtra("tipo");

		// If getting the current employee fails, the error is shown but the delivery is still
		// created, without an employee.
		if(mPedidoEntrega == null){
			mPedidoEntrega  = new PedidoEntrega();
			try{
				mPedidoEntrega.setFk_FuncionarioInteger(
					ControleAcesso.getInstance().getUser_current().getFk_funcionario());
			}catch(Exception e){
				MensagemView.show(this,e.getMessage(), MensagemView.MensageTipo.ERRO);
			}
			
		}
		
		if(mGeralFrag == null)
			mGeralFrag = new PedidoEntregaGeralFrag();
			
		if(mItensFrag == null)
			mItensFrag = new PedidoEntregaPedidoFrag();

		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		mViewPager = (ViewPager) findViewById(R.id.container);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		TabLayout tabLayout = (TabLayout)findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(mViewPager);
		// Keeps both pages alive off screen so neither fragment loses its input when the user
		// switches tabs.
		mViewPager.setOffscreenPageLimit(Integer.MAX_VALUE );
		
		// A first opening lands on the general page, at position 1, rather than on the item list.
		if(!hasSavedInstance())mViewPager.setCurrentItem(1);		
		
	}

	/**
	 * Back always asks before leaving. Confirming ends the screen with RESULT_CANCELED through the
	 * superclass, since calling this override would only ask again.
	 */
	@Override
	public void onBackPressed() {
		FuncoesUteis.Confirmacao(R.string.cancelar_entrega, R.string.cancelar_pedido_entrega_confirmacao, this, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				setResult(RESULT_CANCELED);
				PedidoEntregaView.super.onBackPressed();
			}
		},null);
	}

	@Override
	protected void onSaveObjects() {		
		putFragment(FRAGMENT_GERAL, mGeralFrag);
		putFragment(FRAGMENT_ITEM, mItensFrag);
		
		putObject(OBJECT_PEDIDO, mPedido);
		
		putObject(OBJECT_PEDIDO_ENTREGA, mPedidoEntrega);
	}

	/**
	 * Fills a new Pedido from the database. On failure the error is logged and shown, and mPedido
	 * stays as the empty Pedido created first, not null.
	 */
	private void carregarPedido(Integer pPedidoID){		
		try{
			mPedido = new Pedido();
			PedidoDB.getInstance().getPedido(pPedidoID, mPedido);
		}catch(Exception e){
			Log.e("[PedidoEntregaView]", "[carregaPedido]", e);
			MensagemView.show(this,FuncoesUteis.formatErro(R.string.erro_carregar_pedido, e), MensagemView.MensageTipo.ERRO);
		}			
	}	

	
	
	@Override
	public Pedido getPedido() {
		return mPedido;
	}
	
	@Override
	public PedidoEntrega getPedidoEntrega() {
		return mPedidoEntrega;
	}

	/**
	 * Builds and sends the delivery. For own-vehicle deliveries, the general page's
	 * verificarLocalizacao runs before validation. ValidarInfo(true) is expected to throw on
	 * invalid data; any exception is shown and stops the send. Every item is sent with its full
	 * quantity and the ENTREGUE status.
	 */
	private void salvar(){   
		clearFocus();
		
		if(mPedidoEntrega.getTipoControleEntrega() == Tipos.ControleEntrega.VEICULO_PROPRIO)
			mGeralFrag.verificarLocalizacao();		
		
		try{
			 
			mPedidoEntrega.ValidarInfo(true);
		
			TJSONArray array = new TJSONArray();
			
			for (PedidoItem item : (ArrayList<PedidoItem>) (ArrayList) mPedido.getPedidoItens()) {
				TJSONObject objeto = new TJSONObject();
				objeto.addPairs("pItemID",item.getId().intValue());
				objeto.addPairs("pQuantidade",item.getQuantidade().floatValue());
				// The status is sent as the enum's ordinal, so reordering
				// Tipos.ControleEntregaStatus changes the number sent.
				objeto.addPairs("pStatus",Tipos.ControleEntregaStatus.ENTREGUE.ordinal());
				array.add(objeto);
			}	
			// Without a signature bitmap, an empty string is sent as the signature.
			String assinatura = "";
			if(mPedidoEntrega.getImagemBitmap() != null)
				assinatura =FuncoesUteis.getBitmapBase64(mPedidoEntrega.getImagemBitmap());
			ControleReplicacaoGerarPedidoEntrega controleReplicacaoGerarPedidoEntrega = 
					new ControleReplicacaoGerarPedidoEntrega();
			controleReplicacaoGerarPedidoEntrega.setPedidoID(mPedido.getId());
			controleReplicacaoGerarPedidoEntrega.setDataEntrega(mPedidoEntrega.getDataEntrega());
			controleReplicacaoGerarPedidoEntrega.setEntreguePara(mPedidoEntrega.getEntreguePara());
			controleReplicacaoGerarPedidoEntrega.setFuncionarioId(mPedidoEntrega.getFk_FuncionarioInteger());
			controleReplicacaoGerarPedidoEntrega.setTipoControleEntrega(mPedidoEntrega.getTipoControleEntregaInteger());
			controleReplicacaoGerarPedidoEntrega.setAssinatura64(assinatura);
			controleReplicacaoGerarPedidoEntrega.setPedidoItensArray(array);
			controleReplicacaoGerarPedidoEntrega.setLongitude(mPedidoEntrega.getLongitude());
			controleReplicacaoGerarPedidoEntrega.setLatitude(mPedidoEntrega.getLatitude());
			
			// Success closes the screen; an error only shows the message and leaves the screen
			// open so the user can try again.
			controleReplicacaoGerarPedidoEntrega.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
				
				@Override
				public void OnSucesso() {
					PedidoEntregaView.this.finish();
				}
				
				public void OnErro(String pMensagem) {
					MensagemView.show(PedidoEntregaView.this, pMensagem,MensagemView.MensageTipo.ERRO);
					
				}
			});
			controleReplicacaoGerarPedidoEntrega.execute(this);
		}catch(Exception e){
			MensagemView.show(this,e.getMessage(), MensagemView.MensageTipo.ERRO);
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.pedido_entrega_view;
	}	
	
	/**
	 * Page 0 is the item list and page 1 the general page; the count is fixed at 2, and any other
	 * position yields null.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = mItensFrag;
				break;
			case 1:
				fragment = mGeralFrag;
				break;				
			}

			return fragment;
		}

		public int getCount() {
			
			return 2;
		}

		public CharSequence getPageTitle(int position) {
			String titulo = null;
			switch (position) {
			case 0:
				titulo = getString(R.string.Pedido).toUpperCase(FuncoesUteis.getLocale());
				break;
			case 1:
				titulo = getString(R.string.Geral).toUpperCase(FuncoesUteis.getLocale());
				break;				
			}

			return titulo;
		}
	}
}
