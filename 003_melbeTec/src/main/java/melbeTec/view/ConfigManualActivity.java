/*
 * Takes the server address, port and client code from the user, stores them in the parameters and
 * opens the main activity. The save handler validates the fields in order and marks the first
 * empty one. The same address and port fill both the remote and the local server fields, with the
 * preferred server set to local only.
 */
package melbeTec.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.MobileApp;
import futura.android.mensage.br.MensagemView;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.model.geral.Parametros;

// Configuração manual do servidor do ERP (token "cfgmanual"): endereço, porta e código do cliente da licença,
// gravados nos parâmetros; a licença do cliente continua checada na tela principal
public class ConfigManualActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEdIp;
    private EditText mEdPorta;
    private EditText mEdIdCliente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_manual);

        mEdIp = findViewById(R.id.ConfigManual_edServidorIp);
        mEdPorta = findViewById(R.id.ConfigManual_edServidorPorta);
        mEdIdCliente = findViewById(R.id.ConfigManual_edIdCliente);
        findViewById(R.id.ConfigManual_btnSalvar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String ip = mEdIp.getText().toString().trim();
        String porta = mEdPorta.getText().toString().trim();
        String idCliente = mEdIdCliente.getText().toString().trim();

        // Validation stops at the first bad field and sets its error text.
        if (ip.length() == 0) {
            FuncoesUteis.setTextViewError(mEdIp, R.string.informe_servidor_ip);
            return;
        }
        if (porta.length() == 0) {
            FuncoesUteis.setTextViewError(mEdPorta, R.string.informe_servidor_porta);
            return;
        }
        // A client code of 0 counts as missing.
        if (idCliente.length() == 0 || Integer.parseInt(idCliente) == 0) {
            FuncoesUteis.setTextViewError(mEdIdCliente, R.string.informe_servidor_id_cliente);
            return;
        }

        try {
            // Parameters are loaded before the shared instance is read, edited and saved back as a
            // whole.
            ParametrosDB.getInstance().LoadParametros(this);
            Parametros parametros = Parametros.getInstace();
            parametros.setServidor_ip(ip);
            parametros.setServidor_iplocal(ip);
            parametros.setServidor_porta(Integer.valueOf(porta));
            parametros.setServidor_portalocal(Integer.valueOf(porta));
            parametros.setServidor_Preferencial(ReplicadorConfig.ServidorPreferencial.SOMENTE_LOCAL);
            parametros.setServidor_Id_Cliente(Integer.valueOf(idCliente));
            parametros.setUsaConfigServidor(true);
            ParametrosDB.getInstance().save(this, parametros);

            // Finishing first keeps this screen out of the back stack once the main activity
            // opens.
            finish();
            startActivity(new Intent(this, MobileApp.getInstance().getMainActivityClass()));
        } catch (Exception e) {
            // A save error leaves the screen open with the typed values.
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }
}
