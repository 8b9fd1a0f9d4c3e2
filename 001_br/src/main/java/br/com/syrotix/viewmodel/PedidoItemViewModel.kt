/*
 * A member-less ViewModel whose user observable events come by delegation to
 * BaseUserObservableEventsImpl.
 */
package br.com.syrotix.viewmodel

import androidx.lifecycle.ViewModel
import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.BaseUserObservableEventsImpl

class PedidoItemViewModel : ViewModel(), BaseUserObservableEvents by BaseUserObservableEventsImpl() {

}
