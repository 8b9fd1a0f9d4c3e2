/*
 * Activity hosting the customer settings fragment. It loads or restores one Parametros object,
 * exposes it to the fragment through onGetParametros, and keeps it across recreation with
 * onSaveObjects and popObject. On voltar it persists the object and returns to the settings menu
 * that matches the operation mode. Every later method relies on onCreate having assigned
 * mParametros.
 */
package br.com.syrotix.view;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import br.com.syrotix.fragment.configuracoes.ConfiguracaoClienteFrag;
import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ApplicationContext;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.model.geral.Parametros;

public class ConfiguracaoClienteView extends NavigationDrawerView implements ConfiguracaoClienteFrag.Listener{

	private static final String OBJECT_PARAMETROS = "object_parametros";
	protected Parametros mParametros;
	private Tipos.PedidoBaixaTipo mBaixaTipo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the activity is being recreated, the object saved by onSaveObjects under the same
		// key is restored, so in-progress changes are kept.
		if (hasSavedInstance()) {
			mParametros = (Parametros) popObject(OBJECT_PARAMETROS);
		}
		// If nothing was restored, the object is read through ParametrosDB, and
		// Parametros.getInstace() is used when that read returns null.
		if (mParametros == null) {
			mParametros = ParametrosDB.getInstance().LoadParametros(this);
			if (mParametros == null) {
				mParametros = Parametros.getInstace();
			}
		}
		if (!hasSavedInstance()) {
			mBaixaTipo = mParametros.getTipoPedidoBaixa();
		}

		// PDV mode disables navigation from this screen: the drawer is locked closed, nav_view is
		// gone and the drawer indicator is off.
		if (getParametros().getModoOperacao() == Tipos.OperacaoSistema.PDV){
			((DrawerLayout)findViewById(R.id.drawerlayout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			findViewById(R.id.nav_view).setVisibility(View.GONE);
			toggle.setDrawerIndicatorEnabled(false);
		}
	}

	@Override
	protected void onSaveObjects() {
		putObject(OBJECT_PARAMETROS, mParametros);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_configuracao_cliente;
	}

	public Parametros getParametros(){
		return mParametros;
	}

	@Override
	public Parametros onGetParametros() {
		return getParametros();
	}

	/**
	 * Exit is allowed only after the save succeeds. On an exception the message is shown and the
	 * method returns without navigating.
	 */
	@Override
	protected void voltar() {
		clearFocus();
		try {
			ParametrosDB.getInstance().save(this, getParametros());
		} catch (Exception ex) {
			MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
			return;
		}

		// The reload result is discarded here; the check below still reads the edited mParametros.
		ParametrosDB.getInstance().LoadParametros(ApplicationContext.get());

		// Chooses the menu to return to: PDVConfiguracaoView in PDV mode, otherwise
		// ConfiguracaoView.
		if (getParametros().getModoOperacao() == Tipos.OperacaoSistema.PDV){
			voltarActivity(PDVConfiguracaoView.class);
		}else {
			voltarActivity(ConfiguracaoView.class);
		}	}
}
