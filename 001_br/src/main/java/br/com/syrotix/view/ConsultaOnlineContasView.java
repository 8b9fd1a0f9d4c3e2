/*
 * Abstract screen that starts an online accounts query, where each subclass fixes the account
 * origin through getContaOrigem. A ConsultaOnlineContasControle holds the query state. It is
 * restored from saved state or created with that origin, exposed to listeners through getControle,
 * and stored again in onSaveObjects. The floating button runs consultar, which checks the date
 * range, lets the controller fill an Intent for ConsultaOnLineView, and starts it.
 */
package br.com.syrotix.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import br.com.syrotix.consulta.online.controle.ConsultaOnlineContasControle;
import br.com.syrotix.consulta.online.view.ConsultaOnLineView;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ConsultaOnlineContasListener;
import br.com.syrotix.lib.tipo.TiposComum;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import futura.android.application.br.ExceptionRes;
import futura.android.mensage.br.MensagemView;

abstract public class ConsultaOnlineContasView extends NavigationDrawerView
                                            implements ConsultaOnlineContasListener {

    /**
     * Key used both by onSaveObjects and by onCreate, so the controller survives recreation only
     * while both use it.
     */
    private static final String OBJECT_CONTROLE = "object_controle";
    private ConsultaOnlineContasControle cnsControle;
    private FloatingActionButton btnConsultar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (hasSavedInstance()) {
            cnsControle = (ConsultaOnlineContasControle) popObject(OBJECT_CONTROLE);
        }
        // The origin is set only on a newly created controller; a restored one keeps the value it
        // had.
        if (cnsControle == null) {
            cnsControle = new ConsultaOnlineContasControle();
            cnsControle.setOrigem(getContaOrigem());
        }

        // The title is the contas_x string formatted with the origin's toString.
        setTitle(getString(R.string.contas_x, getContaOrigem().toString()));

        btnConsultar = (FloatingActionButton) findViewById(R.id.ConsultaOnlineContas_btnConsultar);
        btnConsultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultar();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consulta_online_contas;
    }

    @Override
    protected void onSaveObjects() {
        putObject(OBJECT_CONTROLE, cnsControle);
    }

    /**
     * Clears the current focus before the controller's dates are read.
     */
    private void consultar() {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        Intent intent = new Intent(this, ConsultaOnLineView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        try{
            // Dates must be both set or both empty. Start null with end set raises
            // preencha_data_inicial, and end null with start set raises preencha_data_final. Both
            // null passes on to gerar.
            if(cnsControle.getDataIni() == null
                    && cnsControle.getDataFim() != null){
                throw new ExceptionRes(R.string.preencha_data_inicial);
            }
            if(cnsControle.getDataFim() == null
                    && cnsControle.getDataIni() != null){
                throw new ExceptionRes(R.string.preencha_data_final);
            }
            // gerar fills the intent and is given the concrete subclass. startActivity runs only
            // if gerar throws nothing.
            cnsControle.gerar(intent, this.getClass());
            startActivity(intent);
        }catch(Exception e){
            Log.e(this.getClass().getSimpleName(), "consultar", e);
            MensagemView.show(this, e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    protected void onPause() {
        // Sets the slide animations for the transition away from this screen before the superclass
        // pause runs.
        overridePendingTransition(R.anim.trans_slide_in_left, R.anim.trans_slide_out_right);
        super.onPause();
    }

    @Override
    public ConsultaOnlineContasControle getControle() {
        return cnsControle;
    }

    @Override
    abstract public TiposComum.ContaOrigem getContaOrigem();
}
