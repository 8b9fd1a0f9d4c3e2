/*
 * Lists the names of paired Bluetooth devices and passes the tapped name to the listener given to
 * execute. The listener travels through a static field rather than through the Intent that starts
 * the activity.
 */
package melbeTec.bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import bluetooth.DispositivoBluetooth;

import br.com.syrotix.genericmodel.R;

import java.util.List;

// Escolha da impressora entre os aparelhos Bluetooth pareados; o nome escolhido volta ao ouvinte de execute()
public class BluetoothPrinterActivity extends Activity {

    public interface Listener {
        void onSelectNome(String nome);
    }

    private static Listener mListener;

    public static void execute(Activity pActivity, Listener pListener) {
        mListener = pListener;
        pActivity.startActivity(new Intent(pActivity, BluetoothPrinterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_printer);

        final List<String> nomes = DispositivoBluetooth.getPareados();
        ListView lista = (ListView) findViewById(R.id.lv_BluetoothPrinterDispositivos);
        // When no device is paired, the empty view is shown instead of the list.
        lista.setEmptyView(findViewById(R.id.txt_BluetoothPrinterSemDispositivos));
        lista.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, nomes));
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null)
                    mListener.onSelectNome(nomes.get(position));
                // The listener is cleared after one choice so a later screen cannot reuse it. A
                // screen left without any choice keeps it set.
                mListener = null;
                finish();
            }
        });
    }
}
