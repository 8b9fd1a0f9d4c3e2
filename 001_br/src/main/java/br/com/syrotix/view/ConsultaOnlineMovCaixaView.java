/*
 * Screen that starts an online cash-movement query. A ConsultaOnlineMovCaixaControle holds the
 * query state: onCreate restores it from saved state or creates a new one, getControle exposes it
 * to listeners, and onSaveObjects stores it again. The floating button calls consultar, which has
 * the controller fill an Intent for ConsultaOnLineView and starts it.
 */
package br.com.syrotix.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import br.com.syrotix.consulta.online.controle.ConsultaOnlineMovCaixaControle;
import br.com.syrotix.consulta.online.view.ConsultaOnLineView;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ConsultaOnlineMovCaixaListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import futura.android.mensage.br.MensagemView;

public class ConsultaOnlineMovCaixaView extends NavigationDrawerView
                                        implements ConsultaOnlineMovCaixaListener {

    private static final String OBJECT_CONTROLE = "object_controle";
    private ConsultaOnlineMovCaixaControle cnsControle;
    private FloatingActionButton btnConsultar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (hasSavedInstance()) {
            cnsControle = (ConsultaOnlineMovCaixaControle) popObject(OBJECT_CONTROLE);
        }
        // A new controller is made only when none was restored from saved state.
        if (cnsControle == null) {
            cnsControle = new ConsultaOnlineMovCaixaControle();
        }

        iniciaComponentes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consulta_online_mov_caixa;
    }

    @Override
    protected void onSaveObjects() {
        putObject(OBJECT_CONTROLE, cnsControle);
    }

    private void iniciaComponentes(){
        btnConsultar = (FloatingActionButton) findViewById(R.id.ConsultaOnlineMovCaixa_btnConsultar);
        btnConsultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultar();
            }
        });
    }

    private void consultar() {
        // Clears the current focus before the controller fills the intent.
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        Intent intent = new Intent(this, ConsultaOnLineView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // There are no date checks here. Any exception from gerar or startActivity is logged and
        // its message shown, and the results screen is not opened.
        try{
            cnsControle.gerar(intent, this.getClass());
            startActivity(intent);
        }catch(Exception e){
            Log.e("ConsultaOnlineMov", "consultar", e);
            MensagemView.show(this, e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    protected void onPause() {
        // Applies the slide animations before the superclass pause.
        overridePendingTransition(R.anim.trans_slide_in_left, R.anim.trans_slide_out_right);
        super.onPause();
    }

    @Override
    public ConsultaOnlineMovCaixaControle getControle() {
        return cnsControle;
    }

}
