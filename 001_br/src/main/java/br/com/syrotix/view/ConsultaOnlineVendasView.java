/*
 * Screen that gathers criteria for an online sales lookup in a ConsultaOnlineVendasControle and
 * hands them to ConsultaOnLineView. The controller survives recreation through putObject and
 * popObject, and getControle exposes that same instance through the ConsultaOnlineVendasListener
 * interface. When the activity is opened with extras, it runs the query at once. If a client id is
 * among the extras, it first sets a six-month window for that client. Every query, whether from
 * the button or from the extras, goes through consultar, which lets the controller fill the
 * outgoing intent before starting it.
 */
package br.com.syrotix.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import br.com.syrotix.consulta.online.controle.ConsultaOnlineVendasControle;
import br.com.syrotix.consulta.online.view.ConsultaOnLineView;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ConsultaOnlineVendasListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import futura.android.mensage.br.MensagemView;

import melbeTec.model.geral.Parametros;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class ConsultaOnlineVendasView extends NavigationDrawerView implements ConsultaOnlineVendasListener {

    public static final String CONSULTA_ONLINE_PERIODO_OPTION = "consulta_online_periodo_option";
    public static final String CONSULTA_ONLINE_CLIENTE_ID = "consulta_online_cliente_id";

    private final static String OBJECT_CONTROLE = "object_controle";

    /**
     * Initialized when the object is built so getControle never returns null, even before
     * onCreate; onCreate may replace it with the restored instance.
     */
    private ConsultaOnlineVendasControle cnsControle = new ConsultaOnlineVendasControle();
    private FloatingActionButton btnConsultar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The null check that follows covers a restore that yields no controller, so a fresh one
        // is created instead.
        if (hasSavedInstance())
            cnsControle = (ConsultaOnlineVendasControle) popObject(OBJECT_CONTROLE);
        if (cnsControle == null)
            cnsControle = new ConsultaOnlineVendasControle();
        // The start date is reset to today on every create, including after a restore; the
        // client-id branch below may replace it again.
        cnsControle.setDataIni(new Date());

        btnConsultar = findViewById(R.id.btnConsultarOnLineVendas);
        btnConsultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultar();
            }
        });

        // Any extras trigger an immediate query. Exceptions while setting filters or querying are
        // only printed, and the screen stays open.
        if(getIntent().getExtras() != null){
            try {
                if(getIntent().hasExtra(CONSULTA_ONLINE_CLIENTE_ID)) {
                    // The window runs six months back from now, and Calendar.add rolls the year
                    // when needed, so a start in February lands in August of the year before.
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.MONTH, -6);
                    Date dataIni = cal.getTime();
                    getControle().setDataIni(dataIni);
                    getControle().setDataFim(new Date());

                    getControle().setClienteInteger(getIntent().getExtras().getInt(CONSULTA_ONLINE_CLIENTE_ID));
                }
                // The company filter comes from the global Parametros singleton and is applied
                // whether or not a client id was passed.
                getControle().setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());
                consultar();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveObjects() {

        putObject(OBJECT_CONTROLE, cnsControle);
    }

    private void consultar() {

        if (getCurrentFocus() != null)
            getCurrentFocus().clearFocus();

        Intent intent = new Intent(this, ConsultaOnLineView.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The caller's consulta_activity and consulta_cliente extras are forwarded unchanged, so
        // the results screen gets the same context.
        intent.putExtra("consulta_activity", getIntent().getStringExtra("consulta_activity"));
        intent.putExtra("consulta_cliente", (Serializable) getIntent().getSerializableExtra("consulta_cliente"));

        try {

            // gerar fills the intent from the controller's criteria and may throw. On failure the
            // results screen is not started, and the exception message is shown as an error
            // instead.
            getControle().gerar(intent, getIntent().getStringExtra("consulta_activity"));

            startActivity(intent);

        } catch (Exception ex) {

            Log.e("CnsOnlineVendasView", "consultar", ex);
            MensagemView.show(this, ex.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Applies the slide animation to the transition that pauses this screen, such as opening
        // the results screen.
        overridePendingTransition(R.anim.trans_slide_in_left, R.anim.trans_slide_out_right);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consulta_online_vendas_view;
    }

    @Override
    public ConsultaOnlineVendasControle getControle() {
        return cnsControle;
    }
}
