/*
 * Delivery screen from PedidoEntregaView with the shipment type set to own vehicle once the base
 * creation has run.
 */
package br.com.syrotix.view;

import android.os.Bundle;

import futura.android.geral.Tipos;

public class PedidoEntregaPropriaView extends PedidoEntregaView{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPedidoEntrega.setTipoControleEntrega(Tipos.ControleEntrega.VEICULO_PROPRIO);
	}

}
