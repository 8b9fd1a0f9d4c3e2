/*
 * Empty Fragment subclass; it adds no fields, methods or behavior to Fragment.
 */
package br.com.syrotix.fragment.movimentacao;

import androidx.fragment.app.Fragment;

public class PedidoVendaCadastroItensBase extends Fragment {

}
