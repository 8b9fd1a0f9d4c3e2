package br.com.syrotix.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.syrotix.genericmodel.R;

public class PedidoEntregaPropriaEscolhaView extends NavigationDrawerView implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		iniciaComponentes();

	}

	private void iniciaComponentes() {
		findViewById(R.id.buttonEntregar).setOnClickListener(this);
		findViewById(R.id.buttonEnviarTransp).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.buttonEntregar) {
			startActivity(new Intent(this, PedidoEntregaPropriaEntregaConsultaView.class));
		} else if (id == R.id.buttonEnviarTransp) {
			startActivity(new Intent(this, PedidoEntregaPropriaEnvioConsultaView.class));			
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.pedido_entrega_transp_escolha_view;
	}

}
