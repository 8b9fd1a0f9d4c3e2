/*
 * Lets the user enter a release code and turns it into the configuration for a data import. On
 * start it fills the code in from a text file at the external storage root and deletes that file.
 * It also wires two confirm buttons, the keyboard done action and the Enter key to onClick. The
 * older button path (enviarToken) runs a token replication, checks the result in validarToken,
 * maps the first JSON record into an ImportarDadosConfig through getValor, then runs ImportarDados
 * and opens the app's main activity. The newer path (newImportByToken) handles a few reserved
 * codes and hands five-character codes to ImportDataActivity.
 */
package melbeTec.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import br.com.syrotix.genericmodel.R;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.TJSONNumber;
import com.lanronia.javaandroid.TJSONObject;
import com.lanronia.javaandroid.TJSONString;
import com.lanronia.javaandroid.TJSONValue;
import com.google.android.material.button.MaterialButton;

import futura.android.application.br.ExceptionRes;
import futura.android.application.br.MobileApp;
import futura.android.mensage.br.MensagemView;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.util.br.FuncoesUteis;

import melbeTec.dialog.CpfCnpjDialog;
import melbeTec.importardados.ImportarDados;
import melbeTec.importardados.ImportarDadosConfig;
import melbeTec.replicador.controle.ControleReplicacaoEsqueciMeuToken;
import melbeTec.replicador.controle.ControleReplicacaoToken;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.utils.GenericUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import static futura.android.basedados.br.orm.ORMField.BaseDadosFieldTipo.SIMNAO_BOLLEAN;

public abstract class TokenActivity extends BaseActivity implements OnClickListener, OnKeyListener
{
    /**
     * Reserved code that, in either confirm path, opens ConfigManualActivity instead of contacting
     * the server.
     */
    protected static final String TOKEN_CFG_MANUAL = "cfgmanual";

    /**
     * Abstract hook that each concrete subclass must implement; nothing in this class calls it.
     */
    public abstract int getLogoResId();

    /**
     * Reads token.txt from the external storage root and returns its text joined without line
     * breaks. It throws if the file is missing or unreadable, and iniciarComponentes treats that
     * as having no token.
     */
    public String getToken() throws Exception
    {
        File sd = Environment.getExternalStorageDirectory();
        File file = new File(sd + File.separator + "token.txt");
        FileInputStream fis = new FileInputStream(file);
        String token = convertStreamToString(fis);
        fis.close();
        return token;
    }

    /**
     * Called after the file's code has been copied into the field. The boolean returned by delete
     * is not checked, so a delete that does not happen raises no exception here.
     */
    public void deleteToken() throws Exception
    {
        File sd = Environment.getExternalStorageDirectory();
        File file = new File(sd + File.separator + "token.txt");
        file.delete();
    }

    /**
     * Appends every line read from the stream with the line terminators dropped, e.g. "ab\ncd"
     * becomes "abcd". Closing the reader also closes the wrapped stream.
     */
    public String convertStreamToString(InputStream is) throws Exception
    {
        // employ the Buffered Reader approach
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder stringBuilder = new StringBuilder();
        String currentLine = null;
        while ((currentLine = reader.readLine()) != null)
        {
            stringBuilder.append(currentLine);
        }

        reader.close();
        return stringBuilder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token);

        // Runs after setContentView because it looks up views by id in that layout.
        iniciarComponentes();
    }

    protected void iniciarComponentes()
    {

        String token = null;

        try
        {
            // Any failure while reading leaves token null, so the prefill block below is skipped.
            token = getToken();
        }
        catch (Exception E)
        {

        }

        findViewById(R.id.Token_btnOk).setOnClickListener(this);
        findViewById(R.id.Token_btnOkNew).setOnClickListener(this);

        // The forgot-code link starts the CNPJ dialog flow.
        findViewById(R.id.Token_tvEsqueciMeuToken).setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                esqueciMeuToken();
            }
        });


        EditText edToken = (EditText) findViewById(R.id.Token_edToken);
        edToken.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edToken.setOnEditorActionListener(new OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the done action submits. Returning false also lets the editor keep its
                // default handling.
                if( actionId == EditorInfo.IME_ACTION_DONE)
                {
                        // Routes to whichever path is active: the older button once it is visible,
                        // otherwise the newer one.
                        if(findViewById(R.id.Token_btnOk).getVisibility()== View.VISIBLE)
                            onClick(findViewById(R.id.Token_btnOk));
                        else
                            onClick(findViewById(R.id.Token_btnOkNew));

                }

                return false;
            }
        });


        // Only a non-empty code from the file is copied into the field before the file is deleted.
        // A delete error is shown as a message, but the method goes on.
        if (token != null && !token.equals(""))
        {
            edToken.setText(token);
            try
            {
                deleteToken();
            }
            catch (Exception e)
            {
                MensagemView.show(this, R.string.erro_deletar_arquivo_token, MensagemView.MensageTipo.ERRO);
            }
            onClick(edToken);
        }

    }


    /**
     * Asks for a CNPJ, then runs a replication. On success it shows both e-mail addresses the
     * release code was sent to, each on its own line. Exceptions thrown while opening the dialog
     * are caught and ignored.
     */
    protected void esqueciMeuToken()
    {
        try
        {
            CpfCnpjDialog.show(this, 0, R.string.informe_cnpj,new CpfCnpjDialog.CpfCnpjDialogListener()
            {
                @Override
                public void onSetCpfCnpj(String cnpj)
                {
                    // Declared final so the success callback can read the e-mails from this same
                    // controller after the run finishes.
                    final ControleReplicacaoEsqueciMeuToken vCtl = new ControleReplicacaoEsqueciMeuToken();
                    vCtl.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
                    {
                        @Override
                        public void OnErro(String pMsgErro)
                        {
                            MensagemView.show(TokenActivity.this, pMsgErro, MensagemView.MensageTipo.ERRO);
                        }

                        @Override
                        public void OnSucesso()
                        {
                            String email  = vCtl.getEmail();
                            String emailAlternativo = vCtl.getEmailAlternativo();

                            MensagemView.show(TokenActivity.this, FuncoesUteis.formatDoisPontos(R.string.codigo_liberacao_enviado_para, "\n" + email + "\n" + emailAlternativo), MensagemView.MensageTipo.AVISO);
                        }
                    });
                    // The callback and the CNPJ are set before execute, so the run has both when
                    // it starts.
                    vCtl.setCNPJ(cnpj);
                    vCtl.execute(TokenActivity.this);


                    }

                @Override
                public void onCancel()
                {
                }
            });
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onClick(View v)
    {
        // The older button goes through enviarToken, and any exception it throws, including the
        // empty-code ExceptionRes, is shown as an error message. The newer button reports problems
        // itself with toasts.
        if(v.getId()==R.id.Token_btnOk)
        {
            try
            {
                TextView edToken = (TextView) findViewById(R.id.Token_edToken);

                String token = edToken.getText().toString().trim();
                enviarToken(token);
            } catch (Exception e)
            {
                MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
            }
        }
        else if (v.getId() == R.id.Token_btnOkNew)
        {
            TextView edToken = (TextView) findViewById(R.id.Token_edToken);
            String token = edToken.getText().toString().trim();
            newImportByToken(token);
        }
    }

    /**
     * Checks the reserved codes first, in order. An empty code shows a toast, the manual-config
     * code opens that screen, "old" reveals the older confirm button and clears the field, and a
     * fixed development code turns on the development flag and its banner. Any other code of
     * exactly five characters after trimming, e.g. "12345", goes to ImportDataActivity; "1234" or
     * "123456" shows the invalid-code toast.
     */
    private void newImportByToken(String token)
    {
        if (token.equals(""))
            Toast.makeText(this, R.string.informe_codigo_liberacao, Toast.LENGTH_LONG).show();
        else if (token.equals(TOKEN_CFG_MANUAL))
        {
            try
            {
                executeConfigManual();
            }
            catch (Exception e)
            {
                // onClick cannot throw checked exceptions, so the failure is rethrown unchecked,
                // carrying only its message.
                throw new RuntimeException(e.getMessage());
            }
        }
        else if (token.equals("old"))
        {
            findViewById(R.id.Token_btnOk).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.Token_edToken)).setText("");
            return;
        }
        else if (token.equals("homologacao1313"))
        {
            FuncoesUteis.setVersaoDesenvolvimento(true);

            findViewById(R.id.activity_token_homologacao_text).setVisibility(View.VISIBLE);

            ((TextView)findViewById(R.id.Token_edToken)).setText("");

            return;
        }
        //quando o token tem 5 digitos é o novo formato
        else if (token.trim().length() == 5)
        {
            ((TextView)findViewById(R.id.Token_edToken)).setEnabled(false);
            ((MaterialButton)findViewById(R.id.Token_btnOk)).setEnabled(false);
            ((MaterialButton)findViewById(R.id.Token_btnOkNew)).setEnabled(false);

            // The code is passed as the "token" extra, and this screen is finished before the next
            // one starts.
            Intent it = new Intent(this, ImportDataActivity.class);
            it.putExtra("token", token);
            finish();
            startActivity(it);
        }
        else
            Toast.makeText(this, R.string.token_invalido, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Enter is consumed (returns true) and routed the same way as the keyboard done action;
        // other keys pass through unhandled.
        if (keyCode == KeyEvent.KEYCODE_ENTER)
        {
            if(findViewById(R.id.Token_btnOk).getVisibility()== View.VISIBLE)
                onClick(findViewById(R.id.Token_btnOk));
            else
                onClick(findViewById(R.id.Token_btnOkNew));
            return true;
        }
        return false;
    }

    @Override
    protected void onResume()
    {
        FuncoesUteis.setAnimacaoAbrirActivity(this);
        super.onResume();

        // Checked again on each resume so the development banner matches the flag, which the
        // reserved development code can switch on.
        if(FuncoesUteis.isVersaoDesenvolvimento())
        {
            findViewById(R.id.activity_token_homologacao_text).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.activity_token_homologacao_text).setVisibility(View.GONE);
        }

    }

    /**
     * An empty code throws a resource-backed exception that onClick displays, and the manual code
     * opens manual configuration. Anything else is sent to the server with no length check.
     */
    protected void enviarToken(String token) throws Exception
    {
        if (token.equals(""))
            throw new ExceptionRes(R.string.informe_codigo_liberacao);

        else if (token.equals(TOKEN_CFG_MANUAL))
            executeConfigManual();
        else
            executeImportarDados(token);
    }

    /**
     * Starts manual configuration, then finishes this screen so Back does not return to it.
     */
    protected void executeConfigManual() throws Exception
    {
        Intent it = new Intent(this, ConfigManualActivity.class);
        startActivity(it);
        finish();
    }

    /**
     * Runs a token replication; a replication error is shown inside a support message. On success
     * the result is validated, mapped into an ImportarDadosConfig and imported. Both import
     * outcomes finish this screen and open the app's main activity, on error only after the user
     * confirms the message.
     */
    protected void executeImportarDados(String token)
    {
        final ControleReplicacaoToken replicacaoToken = new ControleReplicacaoToken();
        replicacaoToken.setToken(token);
        replicacaoToken.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {

            @Override
            public void OnErro(String msgErro)
            {
                MensagemView.show(TokenActivity.this, getString(R.string.entre_contato_futura_sistemas_detalhes, msgErro), MensagemView.MensageTipo.ERRO);
            }

            @Override
            public void OnSucesso()
            {
                try
                {
                   // Throws a user-facing message when the result cannot be used, which skips the
                   // import; the catch below shows that message.
                   validarToken(replicacaoToken);

                    GenericUtils.lockOrientationChange(TokenActivity.this);

                    ImportarDadosConfig importarDadosConfig = getImportarDadosConfig(replicacaoToken);

                    ImportarDados.execute(TokenActivity.this, importarDadosConfig, new ImportarDados.ImportarDadosListener()
                    {
                        @Override
                        public void onSucesso()
                        {
                            TokenActivity.this.finish();
                            TokenActivity.this.startActivity(new Intent(TokenActivity.this, MobileApp.getInstance().getMainActivityClass()));
                        }

                        @Override
                        public void onErro(String msgErro)
                        {
                            MensagemView.show(TokenActivity.this, msgErro, MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK() {
                                @Override
                                public void OnClickOK() {
                                    TokenActivity.this.finish();
                                    TokenActivity.this.startActivity(new Intent(TokenActivity.this, MobileApp.getInstance().getMainActivityClass()));
                                }
                            });
                        }

                    });

                } catch (Exception e)
                {
                    MensagemView.show(TokenActivity.this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
                }
            }
        });
        // Called after the callback is attached, so the outcome is delivered to it.
        replicacaoToken.execute(this);
    }

    /**
     * Picks at most one message, checking in order. A null controller or null result gives a
     * connection error. A false return value uses the server's error text, or a generic text when
     * that is null or blank. A null or empty result list gives a not-found message that names the
     * token. Any message is thrown as a plain Exception; a true return with at least one record
     * passes.
     */
    protected void validarToken(ControleReplicacaoToken pControle) throws Exception
    {
        String msgErro = null;
        if (pControle == null || pControle.getRegistros() == null)
            msgErro = getString(R.string.impossivel_conectar) +"\n\n" + getString(R.string.entre_contato_futura_sistemas);
        else
        {
            DSProxy.TfOtr_ServerMethodsUnit.GetTokenConfigReturns registros = pControle.getRegistros();

            if (!registros.returnValue)
            {
                msgErro = registros.pErros;
                if (msgErro == null || msgErro.trim().equals(""))
                    msgErro = getString(R.string.nao_identificado) + "\n\n" + getString(R.string.entre_contato_futura_sistemas);
            }
            else if (registros.pResult == null || registros.pResult.size() == 0)
                msgErro = getString(R.string.codigo_liberacao_nao_encontrado) +
                        "\n\n" + getString(R.string.token) + ": " + pControle.getToken() +
                        "\n\n" + getString(R.string.contate_futura_sistemas_solicitar_codigo);
        }

        if (msgErro != null)
            throw new Exception(msgErro);
    }

    /**
     * Reads only the first record of the result, which validarToken has already checked exists.
     * The client id, user and password are written both to the top-level config and to its token
     * config.
     */
    protected ImportarDadosConfig getImportarDadosConfig(ControleReplicacaoToken pControle) throws Exception
    {
        DSProxy.TfOtr_ServerMethodsUnit.GetTokenConfigReturns registros = pControle.getRegistros();

        TJSONObject clientes = registros.pResult.getAsJsonObject(0);

        ImportarDadosConfig importarDadosConfig = new ImportarDadosConfig();

        importarDadosConfig.setClienteId((Integer)getValor(clientes, "SERVIDOR_ID_CLIENTE", Integer.class));
        importarDadosConfig.setUsuario((String)getValor(clientes, "SERVIDOR_USER", String.class));
        importarDadosConfig.setSenha((String)getValor(clientes, "SERVIDOR_PASSWORD",String.class));

        importarDadosConfig.getTokenConfig().setToken(pControle.getToken());
        importarDadosConfig.getTokenConfig().setIpRemoto((String)getValor(clientes, "SERVIDOR_IP", String.class));
        importarDadosConfig.getTokenConfig().setIpLocal((String)getValor(clientes, "SERVIDOR_IPLOCAL", String.class));
        importarDadosConfig.getTokenConfig().setPortaRemoto((Integer)getValor(clientes, "SERVIDOR_PORTA", Integer.class));
        importarDadosConfig.getTokenConfig().setPortaLocal((Integer)getValor(clientes, "SERVIDOR_PORTALOCAL", Integer.class));
        importarDadosConfig.getTokenConfig().setUsuario((String)getValor(clientes, "SERVIDOR_USER", String.class));
        importarDadosConfig.getTokenConfig().setSenha((String)getValor(clientes, "SERVIDOR_PASSWORD", String.class));
        // The class of this enum constant serves only as a tag telling getValor to turn an "S"/"N"
        // string into a Boolean.
        importarDadosConfig.getTokenConfig().setUsaAutenticacaoLocal((Boolean)getValor(clientes, "SERVIDOR_USA_AUT_LOCAL", SIMNAO_BOLLEAN.getClass()));
        importarDadosConfig.getTokenConfig().setUsuarioLocal((String)getValor(clientes, "SERVIDOR_USER_LOCAL", String.class));
        importarDadosConfig.getTokenConfig().setSenhaLocal((String)getValor(clientes, "SERVIDOR_PASSWORD_LOCAL", String.class));
        // Stored as an ordinal: 0 picks the first ServidorPreferencial constant, which is also the
        // result when the field is not a number. A value outside the constants' range throws
        // ArrayIndexOutOfBoundsException, which executeImportarDados catches and shows.
        int servidorPreferencial = (int)getValor(clientes, "SERVIDOR_PREFERENCIAL", Integer.class);
        importarDadosConfig.getTokenConfig().setServidorPreferencial(ReplicadorConfig.ServidorPreferencial.values()[servidorPreferencial]);
        importarDadosConfig.getTokenConfig().setIdCliente((Integer)getValor(clientes, "SERVIDOR_ID_CLIENTE", Integer.class));
        importarDadosConfig.getTokenConfig().setUsaConfigServidor((Boolean)getValor(clientes, "USA_CONFIG_SERVIDOR", SIMNAO_BOLLEAN.getClass()));

        // Marks the config as coming from token data.
        importarDadosConfig.setOrigem(ImportarDadosConfig.Origem.TOKEN_DADOS);

        return importarDadosConfig ;
    }

    /**
     * Converts one field according to the requested class. String returns the text, or "" for any
     * non-string, and Integer returns the number's intValue, or 0 for any non-number. The yes/no
     * tag returns true only for a string equal to "S" ignoring case, so "s" gives true while "N"
     * or a number gives false. Any other class, or an exception during conversion, yields null,
     * and the exception is logged.
     */
    protected Object getValor(TJSONObject pDados, String pNomeChave, Class<?> pClasse)
    {
            // The lookup sits outside the try, so an exception here reaches the caller instead of
            // producing null.
            TJSONValue jsonValue = pDados.get(pNomeChave).value;

            try
            {
                if (pClasse == String.class)
                {
                    if (jsonValue instanceof TJSONString)
                        return ((TJSONString) jsonValue).getValue();
                    else
                        return "";

                }
                else if (pClasse == Integer.class)
                {
                    if (jsonValue instanceof TJSONNumber)
                        return ((TJSONNumber) jsonValue).getValue().intValue();
                    else
                        return 0;
                }
                else if (pClasse == SIMNAO_BOLLEAN.getClass())
                {
                    if ((jsonValue instanceof TJSONString) && ((TJSONString) jsonValue).getValue().equalsIgnoreCase("S"))
                        return true;
                    else
                        return false;
                }

                return null;
            }
            catch (Exception e)
            {
                Log.e("ImportarDados", "getValor", e);

                return null;
            }
        }
}
