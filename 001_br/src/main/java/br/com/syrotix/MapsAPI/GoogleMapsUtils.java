package br.com.syrotix.MapsAPI;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

// Rotas até o cliente: abre o endereço no app de mapas (ou no navegador) por uma URI do Google Maps
public class GoogleMapsUtils {

    public static void comoChegar(Activity pActivity, String pEndereco) {
        // Uri.encode escapes spaces, commas and accents in the address, so the whole address stays
        // in the single destination parameter.
        pActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + Uri.encode(pEndereco))));
    }
}
