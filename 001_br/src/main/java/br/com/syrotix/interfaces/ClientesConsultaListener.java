/*
 * Callbacks for a clicked list item, with the usual AdapterView arguments, and for a finished
 * query.
 */
package br.com.syrotix.interfaces;

import android.view.View;
import android.widget.AdapterView;

public interface ClientesConsultaListener {

        void onItemClick(AdapterView<?> parent, View view, int position, long id);

        void onConsultaCompleta();
}
