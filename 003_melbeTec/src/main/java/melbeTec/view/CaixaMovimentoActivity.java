/*
 * Records a cash-in (suprimento) or cash-out (sangria) in the register open on this terminal.
 * onCreate closes the screen with an error when no register is open. The save button checks the
 * amount, fills a default description and saves one CaixaItem of type MOVIMENTO, paid in cash,
 * before finishing.
 */
package melbeTec.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCaixa;
import br.com.syrotix.lib.tipo.TiposComum;

import futura.android.application.br.ExceptionRes;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.geral.ControleCaixa;
import melbeTec.model.pedido.CaixaItem;

import java.text.ParseException;

// Movimento do caixa aberto: suprimento (entrada) ou sangria (saída) em dinheiro
public class CaixaMovimentoActivity extends BaseActivity
{
	private RadioButton mRbSuprimento;
	private EditText mEdValor;
	private EditText mEdHistorico;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caixa_movimento);
		setTitle(R.string.caixa_movimento);
		mRbSuprimento = findViewById(R.id.CaixaMovimento_rbSuprimento);
		mEdValor = findViewById(R.id.CaixaMovimento_edValor);
		mEdHistorico = findViewById(R.id.CaixaMovimento_edHistorico);
		((Button) findViewById(R.id.CaixaMovimento_btnSalvar)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				salvar();
			}
		});
		try
		{
			// Reloads the open-register configuration; id 0 means none is open, and the screen
			// then shows the error and closes.
			ControleCaixa.loadCaixaEmAberto(this);
			if (ControleCaixa.getConfig().getCaixaId() == 0)
			{
				throw new ExceptionRes(R.string.nenhum_caixa_aberto);
			}
		}
		catch (Exception e)
		{
			MensagemView.showErrorAndFinish(this, e);
		}
	}
	
	private void salvar()
	{
		try
		{
			Float valor;
			try
			{
				valor = Formatadores.getInstance().StringToFloat(mEdValor.getText().toString());
			}
			catch (ParseException e)
			{
				// Unparsable text becomes null, so it falls into the same invalid-amount error as
				// zero or a negative value.
				valor = null;
			}
			if (valor == null || valor <= 0)
			{
				throw new ExceptionRes(R.string.caixa_valor_invalido);
			}
			boolean suprimento = mRbSuprimento.isChecked();
			String historico = mEdHistorico.getText().toString().trim();
			if (historico.isEmpty())
			{
				// An empty description defaults to the upper-cased name of the movement, taken
				// from the string resources.
				historico = getString(suprimento ? R.string.caixa_suprimento : R.string.caixa_sangria).toUpperCase();
			}
			CaixaItem item = new CaixaItem();
			item.Novo();
			item.setFk_caixaInteger(ControleCaixa.getConfig().getCaixaId());
			item.setUsuarioInteger(ControleAcesso.getInstance().getUser_current().getId());
			item.setCaixaItemTipo(TiposComum.TipoCaixaItem.MOVIMENTO);
			// Checked suprimento means ENTRADA and anything else SAIDA; the payment type is always
			// cash.
			item.setMovimentoTipo(suprimento ? TiposCaixa.TipoMovimento.ENTRADA : TiposCaixa.TipoMovimento.SAIDA);
			item.setTipoPagamentoInteger(CaixaItem.getTipoPagamentoDinheiro());
			item.setValor(valor);
			item.setHistorico(historico);
			item.setDataHora(FuncoesUteis.getCurrentDate());
			item.Save();
			finish();
		}
		catch (Exception e)
		{
			// Errors keep the screen open with the typed values.
			MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
		}
	}
}
