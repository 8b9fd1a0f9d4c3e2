/*
 * Shows the totals of the cash register open on this terminal and records its closing. A caller
 * starts it with execute, which parks the listener in a static field. onCreate loads the register
 * and sums its caixa_item rows. The close button saves the closing user and time and, when a
 * network is available, sends the register through replication. Both ways out, concluirSucesso and
 * concluirErro, take the listener from the static field and clear it before calling it, so a
 * stored listener is called at most once.
 */
package melbeTec.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCaixa;
import br.com.syrotix.lib.tipo.TiposComum;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.CaixaDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.geral.ControleCaixa;
import melbeTec.model.geral.Caixa;
import melbeTec.replicador.controle.ControleReplicacaoEnvioRegistro;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Fechamento do caixa aberto no terminal: totais dos movimentos do caixa e gravação do fechamento
public class CaixaFechamentoActivity extends BaseActivity
{
	/**
	 * Caller's callback: onSucesso once the closing is saved, whether or not it was sent; onErro
	 * when no open register could be loaded or the user backs out before closing.
	 */
	public interface Listener
	{
		void onSucesso();
		void onErro(Exception e);
	}
	
	/**
	 * Handed from execute to the activity it starts. Being static, a second execute before
	 * completion replaces the first listener, and completion sets it back to null.
	 */
	private static Listener sListener;
	
	protected Caixa mCaixa;
	protected float mTotalVendas;
	protected float mTotalEntradas;
	protected float mTotalSaidas;
	protected float mSaldo;
	/**
	 * Set by either completion path, so onBackPressed stops turning back into a cancellation.
	 */
	private boolean mConcluido;
	
	public static void execute(Activity pActivity, Listener pListener)
	{
		execute(pActivity, CaixaFechamentoActivity.class, pListener);
	}
	
	protected static void execute(Activity pActivity, Class<? extends CaixaFechamentoActivity> pClasse, Listener pListener)
	{
		sListener = pListener;
		pActivity.startActivity(new Intent(pActivity, pClasse));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caixa_fechamento);
		setTitle(R.string.caixa_fechamento);
		((Button) findViewById(R.id.CaixaFechamento_btnFechar)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				fecharCaixa();
			}
		});
		// A load failure ends the flow through concluirErro instead of leaving a screen with no
		// register.
		try
		{
			carregarCaixa();
		}
		catch (Exception e)
		{
			concluirErro(e);
		}
	}
	
	protected void carregarCaixa() throws Exception
	{
		ControleCaixa.loadCaixaEmAberto(this);
		int caixaId = ControleCaixa.getConfig().getCaixaId();
		mCaixa = new Caixa();
		// Id 0, an id not found in the database and a register that already has a closing user all
		// count as no open register.
		if (caixaId == 0 || !mCaixa.LoadDB(caixaId) || mCaixa.getUsuarioFechamentoInteger() != null)
		{
			throw new ExceptionRes(R.string.nenhum_caixa_aberto);
		}
		calcularTotais(caixaId);
		exibirTotais();
	}
	
	private void calcularTotais(int pCaixaId) throws Exception
	{
		mTotalVendas = 0f;
		mTotalEntradas = 0f;
		mTotalSaidas = 0f;
		// selectOrThrow devolve o cursor já na primeira linha, ou null sem linhas
		Cursor cursor = BaseDados.getInstance().selectOrThrow(
				"select tipo_pagamento, entrada_saida, sum(valor) from caixa_item where fk_caixa = ? group by tipo_pagamento, entrada_saida",
				new String[]{String.valueOf(pCaixaId)});
		if (cursor != null)
		{
			try
			{
				do
				{
					// Each row is one payment type and direction with its summed value. Rows whose
					// type equals the VENDA ordinal go to vendas, with outgoing ones subtracted.
					// Other rows go to saídas when outgoing, else to entradas. E.g. (VENDA, in,
					// 100), (VENDA, out, 10), (other, in, 50), (other, out, 20) give vendas 90,
					// entradas 50, saídas 20 and saldo 120.
					boolean saida = cursor.getInt(1) == TiposCaixa.TipoMovimento.SAIDA.ordinal();
					float valor = cursor.getFloat(2);
					if (cursor.getInt(0) == TiposComum.TipoCaixaItem.VENDA.ordinal())
					{
						mTotalVendas += saida ? -valor : valor;
					}
					else if (saida)
					{
						mTotalSaidas += valor;
					}
					else
					{
						mTotalEntradas += valor;
					}
				}
				while (cursor.moveToNext());
			}
			finally
			{
				cursor.close();
			}
		}
		// With no rows the cursor is null and every total, the balance included, stays 0.
		mSaldo = mTotalVendas + mTotalEntradas - mTotalSaidas;
	}
	
	private void exibirTotais()
	{
		// The terminal field is blank when its code is null, and the opening line adds " - user"
		// only when the opening user's name is known.
		Formatadores f = Formatadores.getInstance();
		((TextView) findViewById(R.id.CaixaFechamento_txtTerminal)).setText(mCaixa.getCodTerminal() == null ? "" : String.valueOf(mCaixa.getCodTerminal()));
		((TextView) findViewById(R.id.CaixaFechamento_txtAbertura)).setText(
				f.formataDataHora(mCaixa.getData_hora_abertura()) + (mCaixa.getUsuarioAberturaNome() == null ? "" : " - " + mCaixa.getUsuarioAberturaNome()));
		((TextView) findViewById(R.id.CaixaFechamento_txtVendas)).setText(f.formataMoeda(mTotalVendas));
		((TextView) findViewById(R.id.CaixaFechamento_txtEntradas)).setText(f.formataMoeda(mTotalEntradas));
		((TextView) findViewById(R.id.CaixaFechamento_txtSaidas)).setText(f.formataMoeda(mTotalSaidas));
		((TextView) findViewById(R.id.CaixaFechamento_txtSaldo)).setText(f.formataMoeda(mSaldo));
	}
	
	protected void fecharCaixa()
	{
		try
		{
			// Permission is checked before the register is changed. The closing is then saved
			// locally before any network step, so it stands even if sending fails.
			if (!ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_AbrirFecharCaixa))
			{
				throw new ExceptionRes(R.string.acesso_negado_fechar_caixa);
			}
			mCaixa.setUsuarioFechamentoInteger(ControleAcesso.getInstance().getUser_current().getId());
			mCaixa.setData_hora_fechamento(FuncoesUteis.getCurrentDate());
			CaixaDB.save(mCaixa);
			if (!FuncoesUteis.isConnectedToNetWork(this))
			{
				concluirSucesso();
				return;
			}
			enviarCaixaFechamento();
		}
		catch (Exception e)
		{
			// Errors only show a message; the activity stays open, so the user can try again.
			MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
		}
	}
	
	private void enviarCaixaFechamento()
	{
		final ControleReplicacaoEnvioRegistro envio = new ControleReplicacaoEnvioRegistro();
		envio.buscaCaixa(mCaixa.getId());
		// Both error callbacks warn the user and then still end as success, since the closing is
		// already saved.
		envio.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizadaExtended()
		{
			@Override
			public void OnSucesso()
			{
				concluirSucesso();
			}
			
			@Override
			public void OnErro(String pMensagem)
			{
				avisarEnvioPosterior();
			}
			
			@Override
			public void OnErroConexao()
			{
				avisarEnvioPosterior();
			}
		});
		envio.execute(this);
	}
	
	private void avisarEnvioPosterior()
	{
		MensagemView.show(this, R.string.erro_conexao_dados_sincronizados_posteriormente, MensagemView.MensageTipo.AVISO, new MensagemView.OnMensageClickOK()
		{
			@Override
			public void OnClickOK()
			{
				concluirSucesso();
			}
		});
	}
	
	private void concluirSucesso()
	{
		mConcluido = true;
		Listener listener = sListener;
		sListener = null;
		finish();
		if (listener != null)
		{
			listener.onSucesso();
		}
	}
	
	private void concluirErro(Exception pException)
	{
		mConcluido = true;
		Listener listener = sListener;
		sListener = null;
		// With a listener the caller handles the error and the activity finishes at once; without
		// one the message is shown and the activity finishes on OK.
		if (listener != null)
		{
			finish();
			listener.onErro(pException);
		}
		else
		{
			MensagemView.show(this, FuncoesUteis.getExceptionMessage(pException), MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK()
			{
				@Override
				public void OnClickOK()
				{
					finish();
				}
			});
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back before completion, while a caller is waiting, reports a user cancellation through
		// onErro; otherwise back behaves normally.
		if (!mConcluido && sListener != null)
		{
			concluirErro(new ExceptionRes(R.string.operacao_cancelada_usuario));
			return;
		}
		super.onBackPressed();
	}
}
