package br.com.syrotix.barcodereader.ui.cameraNew;

import android.app.Activity;

import br.com.syrotix.barcodereader.parcelable.BarcodeReaderConferenciaItemParcelable;
import br.com.syrotix.genericmodel.R;

import java.util.ArrayList;

// Conferência pela câmera dos itens de uma venda ou de uma entrega (a origem dá o título da tela)
public class ConferenciaVendaBarcodeCaptureActivity extends ConferenciaBarcodeCaptureActivity {

    public enum OriginToComeBack {
        /**
         * Each origin only picks the string resource used as the screen title.
         */
        CONFERENCIA_VENDA(R.string.tipos_processo_conferencia), CONFERENCIA_ENTREGA(R.string.tipos_processo_conferencia_entrega);

        private final int mTitulo;

        OriginToComeBack(int titulo) {
            mTitulo = titulo;
        }
    }

    public static void execute(Activity activity, OnArrayCaptureListener listener, ArrayList<BarcodeReaderConferenciaItemParcelable> itens, OriginToComeBack origem) {
        abrir(activity, ConferenciaVendaBarcodeCaptureActivity.class, listener, itens, activity.getString(origem.mTitulo));
    }
}
