/*
 * Lets the user review and edit carrier shipments for a batch of orders before sending them.
 * onCreate builds one ControleEntrega per order from the intent extras. Each order is paired with
 * the shipments already recorded in the "entregas" JSON, and a fresh editable shipment is added
 * where needed. A two-page pager shows the order list first; editarPedido, reached through
 * PedidoEntregaTranspListener, opens one order's shipments on the second page. The concluir button
 * serializes every order's shipments with retornaArray and hands them to a replication task, which
 * closes the screen on success. The order list and both fragments are stored in onSaveObjects and
 * taken back on recreation.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.syrotix.fragment.movimentacao.PedidoEntregaTranspEnvioItensFrag;
import br.com.syrotix.fragment.movimentacao.PedidoEntregaTranspEnvioPedidosFrag;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoEntregaTranspListener;

import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONObject;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import futura.android.basedados.br.BaseDados;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.ViewPagerCustom;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.pedido.PedidoEntrega;
import melbeTec.replicador.controle.ControleReplicacaoGerarPedidoEnvioTransportadora;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;

public class PedidoEntregaTranspEnvioView extends NavigationDrawerView implements PedidoEntregaTranspListener{
	private static final String FRAGMENT_ITEM = "fragment_item";
	private static final String FRAGMENT_PEDIDO = "fragment_pedido";
	private static final String OBJECT_PEDIDO_COMPLETO = "object_pedido";
	private FloatingActionButton mButtonConcluir,mButtonVoltar;
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	private SectionsPagerAdapter mSectionsPagerAdapter;
	private ViewPagerCustom mViewPager;
	private ArrayList<ControleEntrega> mPedidosCompleto;
	private PedidoEntregaTranspEnvioPedidosFrag mPedidosFrag;
	private PedidoEntregaTranspEnvioItensFrag mItensFrag;
	/**
	 * Pool for the single random uppercase letter appended to generated shipment numbers; see
	 * retornaPedidoEntregaNovo.
	 */
	public static final String DATA = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	 
	
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// After recreation the fragments and the order list come back from the saved state, so the
		// intent is not parsed again below.
		if(hasSavedInstance()){
			mItensFrag = (PedidoEntregaTranspEnvioItensFrag) popFragment(FRAGMENT_ITEM);
			mPedidosFrag = (PedidoEntregaTranspEnvioPedidosFrag) popFragment(FRAGMENT_PEDIDO);
			mPedidosCompleto = (ArrayList<ControleEntrega>) popObject(OBJECT_PEDIDO_COMPLETO);
		
		}			
		mButtonConcluir = (FloatingActionButton) findViewById(R.id.buttonConcluir);
		mButtonVoltar = (FloatingActionButton) findViewById(R.id.buttonVoltar);
		mButtonVoltar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				voltarPrincipal();
			}
		});
		mButtonConcluir.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				salvar();
				
			}
		});
		// Only on a first start: "entregas" is a JSON string of recorded shipments per order and
		// "pedidos" is a list of order maps. Any failure is shown as an error and leaves
		// mPedidosCompleto either null or filled only as far as preencherEntregas got.
		if(mPedidosCompleto == null){
			try{
				JSONArray array = new JSONArray(getIntent().getStringExtra("entregas"));
				preencherEntregas(new TJSONArray(array),(ArrayList<HashMap<String, String>>) getIntent().getExtras().get("pedidos"));
			}catch(Exception e){
				MensagemView.show(this,e.getMessage(), MensagemView.MensageTipo.ERRO);
			}
		}
		
		if(mItensFrag == null)
			mItensFrag = new PedidoEntregaTranspEnvioItensFrag();
		
		if (mPedidosFrag == null)
			mPedidosFrag = new PedidoEntregaTranspEnvioPedidosFrag();
		
		// The order of this list fixes the page positions, with orders at 0 and shipments at 1,
		// matching SectionsPagerAdapter.getItem; all navigation uses indexOf on it.
		mFragments.add(mPedidosFrag);
		mFragments.add(mItensFrag);
		
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		
		mViewPager = (ViewPagerCustom) findViewById(R.id.container);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		// Keeps both pages' fragments alive while off screen, so shipment edits on the second page
		// survive while the user is on the first.
		mViewPager.setOffscreenPageLimit(Integer.MAX_VALUE );
		
		
		// A fresh screen opens on the order list; a recreated one is left on whatever page the
		// pager comes back on.
		if(!hasSavedInstance())mViewPager.setCurrentItem(mFragments.indexOf(mPedidosFrag));	
		
	}

	
	
	

	/**
	 * Returns from the shipment page to the order list and shows the concluir button again, which
	 * editarPedido hid.
	 */
	private void voltarPrincipal(){
		mButtonConcluir.show();
		mViewPager.setCurrentItem(mFragments.indexOf(mPedidosFrag));
	}
	
	/**
	 * Builds a blank, editable carrier shipment. Its number is the current time in milliseconds
	 * plus one random letter, so millis 1234 and letter K give "1234K". A non-empty order id
	 * triggers a lookup of the carrier in the order's fk_transportadora, while an empty id skips
	 * the lookup and leaves the carrier unset. Lookup and user failures are reported, but the
	 * shipment is still returned.
	 */
	private PedidoEntrega retornaPedidoEntregaNovo(String idPedido){
		PedidoEntrega pedidoEntrega = new PedidoEntrega();
		pedidoEntrega.setTipoControleEntrega(Tipos.ControleEntrega.TRANSPORTADORA);
        Random random = new Random ();
        pedidoEntrega.setNroEnvio(
        		String.valueOf(System.currentTimeMillis()) +
                DATA.charAt (random.nextInt (DATA.length ()))
        );
        
        if(!idPedido.isEmpty()){
			try {
				Integer fk_trasp = Integer.valueOf(BaseDados.getInstance().getLoockup(idPedido, "pedido", "_id", "fk_transportadora", null));
				pedidoEntrega.setFk_TransportadoraInteger(fk_trasp);
			} catch (Exception e) {
				 // A failed lookup, such as a missing or non-numeric value, is only logged; the
				 // carrier stays unset and retornaArray later sends 0 for it.
				 Log.e(getClass().toString(), e.getMessage(), e);
			}
        	
        }
        
        
        
        
        
        try {
			pedidoEntrega.setFk_FuncionarioInteger(ControleAcesso.getInstance().getUser_current().getFk_funcionario());
		} catch (Exception e) {
			
			MensagemView.show(this,e.getMessage(), MensagemView.MensageTipo.ERRO);
		}
        
        
        return pedidoEntrega;
	}
	
	/**
	 * Rebuilds mPedidosCompleto from the order maps and the recorded-shipment JSON. Orders and
	 * JSON entries are matched by comparing the map's "id" and the entry's "pedidoid" as integers,
	 * so "012" matches 12. A matched entry with gerar_novo_envio "S" first gets a blank shipment,
	 * then one read-only shipment for each element of its itens. A non-numeric id or an unparsable
	 * date throws out of this method to onCreate.
	 */
	private void preencherEntregas(TJSONArray array,ArrayList<HashMap<String,String>> hashs) throws Exception{
		mPedidosCompleto = new ArrayList<ControleEntrega>();
		// Recorded forecast dates are parsed in the locale's short date style, while retornaArray
		// formats them with the fixed pattern dd/MM/yyyy.
		DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, FuncoesUteis.getLocale());
		
		for (HashMap<String,String> hash : hashs) {
			mPedidosCompleto.add(new ControleEntrega(hash)); 
		}
		
		
		for(ControleEntrega controleEntrega : mPedidosCompleto){
			for(int i=0;i < array.size();i++){
				Integer idPedido = Integer.valueOf(array.getAsJsonObject(i).getString("pedidoid"));
				if(Integer.valueOf(controleEntrega.mHash.get("id")).equals(idPedido)){
					String novo = array.getAsJsonObject(i).getString("gerar_novo_envio");
					TJSONArray itensArray = array.getAsJsonObject(i).getJSONArray("itens");
					
					// The blank shipment is made with an empty id, so it gets no carrier lookup.
					if(novo.equals("S")){
						controleEntrega.mPedidos.add(retornaPedidoEntregaNovo(""));
					}
					
					if(itensArray != null){
						for(int y = 0;y<itensArray.size();y++){
							PedidoEntrega pedidoEntrega = new PedidoEntrega();
							pedidoEntrega.setTipoControleEntrega(Tipos.ControleEntrega.TRANSPORTADORA);
					        Random random = new Random ();
					        pedidoEntrega.setNroEnvio(
					        		String.valueOf(System.currentTimeMillis()) +
					                DATA.charAt (random.nextInt (DATA.length ()))
					        );
					        try {
								pedidoEntrega.setFk_FuncionarioInteger(ControleAcesso.getInstance().getUser_current().getFk_funcionario());
							} catch (Exception e) {
								
								MensagemView.show(this,e.getMessage(), MensagemView.MensageTipo.ERRO);
							}
					        // Shipments from the JSON take their forecast date, number and carrier
					        // from the record and are marked not editable; nro_envio replaces the
					        // generated number.
					        pedidoEntrega.setDataPrevisao(format.parse(itensArray.getAsJsonObject(y).getString("data_previsao")));
					        pedidoEntrega.setNroEnvio(itensArray.getAsJsonObject(y).getString("nro_envio"));
					        pedidoEntrega.setFk_TransportadoraInteger(Integer.valueOf(itensArray.getAsJsonObject(y).getString("fk_transportadora")));
					        pedidoEntrega.setEditavel(false);
					        
							 
							controleEntrega.mPedidos.add(pedidoEntrega);
						}
					
					}
				}
				
			}
		}
		
		// Every order ends with at least one shipment: an order with none after matching gets a
		// blank one whose carrier comes from the order. For example, order 6 with no JSON entry
		// ends with one editable shipment.
		for(ControleEntrega controleEntrega : mPedidosCompleto){
			if(controleEntrega.mPedidos.size() == 0)
				controleEntrega.mPedidos.add(retornaPedidoEntregaNovo(controleEntrega.mHash.get("id")));
		}
		

	
		
	}
	 

	@Override
	public void onBackPressed() {
		// On the shipment page Back only returns to the order list; on the order list it asks for
		// confirmation and, if accepted, ends the screen with RESULT_CANCELED.
		if(mViewPager.getCurrentItem() == mFragments.indexOf(mItensFrag)){
			voltarPrincipal();
		} else{
			FuncoesUteis.Confirmacao(R.string.cancelar_entrega, R.string.cancelar_pedido_entrega_envio_confirmacao, this, new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
					setResult(RESULT_CANCELED);
					// Calls the superclass directly because going through this override would open
					// the dialog again.
					PedidoEntregaTranspEnvioView.super.onBackPressed();
				}
			},null);
		}
		
	}
	 
	/**
	 * Stores what onCreate pops back on recreation; the keys must match the ones popped there.
	 */
	@Override
	protected void onSaveObjects() {
		putFragment(FRAGMENT_ITEM, mItensFrag);
		putFragment(FRAGMENT_PEDIDO, mPedidosFrag);
		
		putObject(OBJECT_PEDIDO_COMPLETO, mPedidosCompleto);		
		
	}


	@Override
	public int getLayoutId() {
		return R.layout.pedido_entrega_transp_envio_view;
	}
	
	
	/**
	 * Maps page 0 to the order list and page 1 to the shipment editor; any other position yields
	 * null, and the page count follows mFragments.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = mPedidosFrag;
				break;
			case 1:
				fragment = mItensFrag;
				break;
			}

			return fragment;
		}

		public int getCount() {
			return mFragments.size();
		}

		public CharSequence getPageTitle(int position) {
			String titulo = null;
			switch (position) {
			case 0:
				titulo = getString(R.string.Pedidos)
						.toUpperCase(FuncoesUteis.getLocale());
				break;

			case 1:
				titulo = getString(R.string.OutrasInfo)
						.toUpperCase(FuncoesUteis.getLocale());
				break;
			}

			return titulo;
		}
	}
	/**
	 * Gives the fragments the shared order list itself, not a copy, so they work on the same
	 * ControleEntrega objects this screen later serializes.
	 */
	@Override
	public ArrayList<ControleEntrega> getPedidos() {
		return mPedidosCompleto;
	}
	/**
	 * Switches to the shipment page and loads the chosen order's shipment list into it. The
	 * concluir button stays hidden until voltarPrincipal, so saving only starts from the order
	 * list.
	 */
	@Override
	public void editarPedido(ControleEntrega controleEntrega) {
		
		mViewPager.setCurrentItem(mFragments.indexOf(mItensFrag));
		mItensFrag.carregaPedido(controleEntrega.mPedidos);
		mButtonConcluir.hide();
	}
	
	
	
	/**
	 * Serializes every order as pedidoid plus itens. Each item carries funcionarioid, dataprevisao
	 * as dd/MM/yyyy, dataenvio set to now, nroenvio, and transportadoraid, which is 0 when no
	 * carrier is set. ValidarInfo(false) runs on each shipment first. Any exception from it or
	 * from building the JSON is shown and null is returned, which makes salvar stop without
	 * sending.
	 */
	private TJSONArray retornaArray(){
		try{
			TJSONArray array = new TJSONArray();
			for (ControleEntrega controleEntrega : mPedidosCompleto) {
				TJSONObject objeto = new TJSONObject();
				TJSONArray array2 = new TJSONArray();
				
				objeto.addPairs("pedidoid", controleEntrega.mHash.get("id"));
				objeto.addPairs("pedidoid", controleEntrega.mHash.get("id"));
				
				for (PedidoEntrega listener2 : controleEntrega.mPedidos) {
					listener2.ValidarInfo(false);
					TJSONObject objeto2 = new TJSONObject();
					objeto2.addPairs("funcionarioid",listener2.getFk_FuncionarioInteger().intValue());	
					objeto2.addPairs("dataprevisao",new SimpleDateFormat("dd/MM/yyyy",FuncoesUteis.getLocale()).format(listener2.getDataPrevisao()));
					objeto2.addPairs("dataenvio",Formatadores.getInstance().formatadorDataHora().format(new Date()));
					objeto2.addPairs("nroenvio",listener2.getNroEnvio());
					objeto2.addPairs("transportadoraid",listener2.getFk_TransportadoraInteger() != null ? listener2.getFk_TransportadoraInteger() : 0);
					array2.add(objeto2);
				}
				objeto.addPairs("itens",array2);
				array.add(objeto);
			}
			
			return array;
		}catch(Exception e){
			MensagemView.show(this,e.getMessage(), MensagemView.MensageTipo.ERRO);
			return null;
		}
	}
	
	/**
	 * Sends all shipments through the replication task. On success the screen finishes; on failure
	 * the task's message is shown and the screen stays open with its data.
	 */
	private void salvar(){   
		clearFocus();
		try{
		
			ControleReplicacaoGerarPedidoEnvioTransportadora controleReplicacaoGerarPedidoEnvioTransportadora =
					new ControleReplicacaoGerarPedidoEnvioTransportadora();
			
			
			TJSONArray pedidosArray = retornaArray();
			if(pedidosArray == null)
				return;
			controleReplicacaoGerarPedidoEnvioTransportadora.setPedidosArray(pedidosArray);
			
			controleReplicacaoGerarPedidoEnvioTransportadora.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
				
				@Override
				public void OnSucesso() {
					PedidoEntregaTranspEnvioView.this.finish();
				}
				
				public void OnErro(String pMensagem) {
					MensagemView.show(PedidoEntregaTranspEnvioView.this, pMensagem,MensagemView.MensageTipo.ERRO);
					
				}
			});
			controleReplicacaoGerarPedidoEnvioTransportadora.execute(this);
			
		}catch(Exception e){
			MensagemView.show(this,e.getMessage(), MensagemView.MensageTipo.ERRO);
		}
		
		 
		
	}
	
	
	/**
	 * One order and its shipments: mHash is the order map from the intent, whose "id" is used for
	 * matching and sending, and mPedidos holds the shipments shown on the second page. The
	 * constructor keeps the given map itself, not a copy.
	 */
	public static class ControleEntrega{
		public HashMap<String, String> mHash = new HashMap<String, String>();
		public ArrayList<PedidoEntrega> mPedidos = new ArrayList<PedidoEntrega>(); 	
		
		public ControleEntrega(HashMap<String, String> hash){
			mHash = hash;
		}
	}
}
