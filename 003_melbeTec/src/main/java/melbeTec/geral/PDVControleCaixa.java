/*
 * Runs the caixa (cash register) control flow for PDV order settlement by overriding steps of the
 * inherited ControleCaixa. execute starts the flow only when the global Parametros enable
 * settlement with a PDV caixa type; otherwise it reports success at once. The steps chain through
 * callbacks: the terminal dialog yields a code, consultarTerminal looks it up on the server, and
 * its result leads to opening-date validation and the opening screen. The PDV closing activity
 * then either reopens a pending caixa or ends the flow.
 */
package melbeTec.geral;

import android.app.Activity;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.geral.Tipos;

import melbeTec.dialog.TerminalCadastroDialog;
import melbeTec.model.geral.Parametros;
import melbeTec.replicador.consulta.TerminalConsultaServidor;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.utils.GenericUtils;
import melbeTec.view.CaixaFechamentoActivity;
import melbeTec.view.PDVCaixaFechamentoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PDVControleCaixa extends ControleCaixa
{
    protected PDVControleCaixa(Activity pActivity, Listener pListener) throws Exception
    {
        super(pActivity, pListener);
    }

    public static void execute(Activity pActivity, Listener pListener)
    {
        try
        {
            // Both conditions are required: if settlement is disabled, or its type is anything
            // other than the two PDV caixa modes, the listener gets success without any caixa
            // checks.
            if ((Parametros.getInstace().getPedidoBaixaUtiliza()) &&
                ((Parametros.getInstace().getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA) || (Parametros.getInstace().getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA_MULTIDIAS)))
            {
                GenericUtils.lockOrientationChange(pActivity);
                new PDVControleCaixa(pActivity, pListener).executeControleCaixa();
            }
            else
            {
                onSucesso(pActivity, pListener);
            }
        }
        catch (Exception ex)
        {
            onErro(pActivity, pListener, ex);
        }
    }

    private void continuarFluxo() throws Exception
    {
        // A pending caixa takes precedence. If no caixa is open, the opening date is validated
        // before the opening screen is shown. If one is already open, only its opening user is
        // checked.
        if (existeCaixaPendente())
        {
            exibirCaixaPendente();
        }
        else if (!existeCaixaEmAberto())
        {
            validarDataAbertura();
            exibirCaixaAbertura();
        }
        else
        {
            validarUsuarioAbertura();
        }
    }

    @Override
    protected void consultarTerminal(final int pCodTerminal)
    {
        final TerminalConsultaServidor consulta = new TerminalConsultaServidor();
        consulta.setEmpresaId(mEmpresaId);
        consulta.setCodTerminal(pCodTerminal);
        consulta.setActivity(mActivity);
        consulta.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
        {
            @Override
            public void OnSucesso()
            {
                try
                {
                    ArrayList<HashMap<String, String>> result = consulta.getResultado();

                    // A null or empty result means the server has no terminal with this code, so
                    // it is sent for registration; otherwise the existing terminal is shown. Both
                    // paths then go on to the opening date check and the opening screen.
                    if ((result == null) || (result.size() == 0))
                        enviarCadastroTerminal(pCodTerminal);
                    else
                        exibirTerminalExistente();

                    existeTerminalCadastrado();
                    validarDataAbertura();
                    exibirCaixaAbertura();
                }
                catch (Exception ex)
                {
                    onErro(ex);
                }
            }

            @Override
            public void OnErro(String pMsg)
            {
                // Server failures arrive only as a message, so they are wrapped in an Exception to
                // take the same error path as local failures.
                onErro(new Exception(pMsg));
            }
        });

        consulta.consultar();
    }

    @Override
    protected void exibirTerminalCadastro() throws Exception
    {
        TerminalCadastroDialog.show(mActivity, new TerminalCadastroDialog.Listener()
        {
            @Override
            public void onGetCodTerminal(int pCodTerminal)
            {
                consultarTerminal(pCodTerminal);
            }

            @Override
            public void onCancel()
            {
                // Cancelling reports the cancellation through onErro and then restarts
                // executeControleCaixa, so the user is taken back to the start of the flow.
                PDVControleCaixa.this.onErro(new ExceptionRes(R.string.operacao_cancelada_usuario));

                try
                {
                    executeControleCaixa();
                }
                catch (Exception ex)
                {
                    PDVControleCaixa.this.onErro(ex);
                }
            }
        });
    }

    @Override
    protected void exibirCaixaFechamento()
    {
        PDVCaixaFechamentoActivity.execute(mActivity, new CaixaFechamentoActivity.Listener()
        {
            @Override
            public void onSucesso()
            {
                try
                {
                    // After closing, a pending caixa leads straight into opening a new one;
                    // otherwise the whole control flow ends in success.
                    if (mCaixaPendente)
                        exibirCaixaAbertura();
                    else
                        PDVControleCaixa.this.onSucesso();
                }
                catch (Exception ex)
                {
                    PDVControleCaixa.this.onErro(ex);
                }
            }

            @Override
            public void onErro(Exception pException)
            {
                PDVControleCaixa.this.onErro(pException);
            }
        });
    }
}
