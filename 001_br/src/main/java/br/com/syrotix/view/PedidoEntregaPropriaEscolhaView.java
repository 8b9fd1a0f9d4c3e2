package br.com.syrotix.view;

import android.content.Intent;
import android.view.View;

import br.com.syrotix.genericmodel.R;

// Escolha da entrega própria: a mesma tela da transportadora, abrindo as consultas do veículo próprio
public class PedidoEntregaPropriaEscolhaView extends PedidoEntregaTranspEscolhaView {

	@Override
	public void onClick(View v) {
		// The Entregar button opens the deliver query. Any other clicked view opens the send
		// query.
		startActivity(new Intent(this, v.getId() == R.id.buttonEntregar ? PedidoEntregaPropriaEntregaConsultaView.class
				: PedidoEntregaPropriaEnvioConsultaView.class));
	}
}
