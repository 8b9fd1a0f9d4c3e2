/*
 * Opens the product reading screen over a reposição's items with no price table. The title is the
 * company name, followed by " - " and the requester, and then a new line with the date and time,
 * each added only when present.
 */
package br.com.syrotix.barcodereader.ui.cameraNew;

import android.app.Activity;

import br.com.syrotix.barcodereader.parcelable.BarcodeReaderReposicaoParcelable;

import futura.android.util.br.Formatadores;

// Leitura pela câmera dos produtos de uma reposição; o cabeçalho mostra empresa, solicitante e data
public class ReposicaoBarcodeCaptureActivity extends VendaBarcodeCaptureActivity {

    public static void execute(Activity activity, OnArrayCaptureListener listener, BarcodeReaderReposicaoParcelable reposicao) {
        // With all three fields the title reads company - requester on the first line and the
        // formatted date and time on the second.
        String titulo = reposicao.getEmpresaFantasia();
        if (reposicao.getSolicitadorNome() != null)
            titulo += " - " + reposicao.getSolicitadorNome();
        if (reposicao.getDataHora() != null)
            titulo += "\n" + Formatadores.getInstance().formatadorDataHoraMinuto().format(reposicao.getDataHora());
        abrir(activity, ReposicaoBarcodeCaptureActivity.class, listener, reposicao.getReposicaoItens(), null, titulo);
    }
}
