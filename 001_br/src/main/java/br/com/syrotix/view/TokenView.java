package br.com.syrotix.view;

import android.widget.ImageView;

import br.com.syrotix.genericmodel.R;

import melbeTec.view.TokenActivity;

// Tela de token do Futura Mobile (aberta por MainView.abrirToken): a TokenActivity com o logotipo do app
public class TokenView extends TokenActivity {

    @Override
    public int getLogoResId() {
        return R.drawable.ic_logo_futura;
    }

    /**
     * The logo is set before the base setup runs, and its image comes from getLogoResId, so
     * overriding that alone changes it.
     */
    @Override
    protected void iniciarComponentes() {
        ((ImageView) findViewById(R.id.Token_imgLogo)).setImageResource(getLogoResId());
        super.iniciarComponentes();
    }
}
