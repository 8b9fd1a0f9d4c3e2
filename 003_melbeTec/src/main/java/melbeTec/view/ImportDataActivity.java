/*
 * Runs the data import for the token passed in the token extra, then opens the main activity. It
 * does so when the import succeeds and also when it fails, once the user dismisses the error.
 */
package melbeTec.view;

import android.content.Intent;
import android.os.Bundle;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.MobileApp;
import futura.android.mensage.br.MensagemView;

import melbeTec.importardados.ImportarDados;
import melbeTec.importardados.ImportarDadosConfig;

// Importação dos dados pelo token de 5 dígitos (API de nuvem, ImportarDados); ao fim abre a tela principal
public class ImportDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_data);

        // Runs only on first creation: after a recreation such as a rotation the bundle is
        // non-null and the import is not started again.
        if (savedInstanceState == null) {
            importar(getIntent().getStringExtra("token"));
        }
    }

    private void importar(String pToken) {
        ImportarDadosConfig config = new ImportarDadosConfig();
        config.getTokenConfig().setToken(pToken);
        // Marks the import as coming from a data token.
        config.setOrigem(ImportarDadosConfig.Origem.TOKEN_DADOS);

        ImportarDados.execute(this, config, new ImportarDados.ImportarDadosListener() {
            @Override
            public void onSucesso() {
                abrirPrincipal();
            }

            @Override
            public void onErro(String msgErro) {
                MensagemView.show(ImportDataActivity.this, msgErro, MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK() {
                    @Override
                    public void OnClickOK() {
                        abrirPrincipal();
                    }
                });
            }
        });
    }

    /**
     * Finishes before starting the main activity, so back does not return to this screen.
     */
    private void abrirPrincipal() {
        finish();
        startActivity(new Intent(this, MobileApp.getInstance().getMainActivityClass()));
    }
}
