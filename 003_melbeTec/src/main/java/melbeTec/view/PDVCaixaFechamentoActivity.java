package melbeTec.view;

import android.app.Activity;

// Fechamento do caixa aberto a partir do PDV (mesma tela e regras do fechamento do caixa)
public class PDVCaixaFechamentoActivity extends CaixaFechamentoActivity
{
	public static void execute(Activity pActivity, Listener pListener)
	{
		// Passes its own class, so this subclass is the screen that opens, not
		// CaixaFechamentoActivity.
		execute(pActivity, PDVCaixaFechamentoActivity.class, pListener);
	}
}
