/*
 * Activity hosting the lookup settings fragment. It loads or restores one Parametros object and
 * keeps it across recreation. Unlike the other settings screens, voltar here only navigates back
 * and does not save the object.
 */
package br.com.syrotix.view;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import br.com.syrotix.fragment.configuracoes.ConfiguracaoConsultaFrag;
import br.com.syrotix.genericmodel.R;

import futura.android.geral.Tipos;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.model.geral.Parametros;

public class ConfiguracaoConsultaView extends NavigationDrawerView implements ConfiguracaoConsultaFrag.Listener{

	private static final String OBJECT_PARAMETROS = "object_parametros";
	protected Parametros mParametros;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On recreation, the copy written by onSaveObjects is restored before any fallback load.
		if (hasSavedInstance()) {
			mParametros = (Parametros) popObject(OBJECT_PARAMETROS);
		}
		// Fallback order: ParametrosDB.LoadParametros, then Parametros.getInstace() if that
		// returns null.
		if (mParametros == null) {
			mParametros = ParametrosDB.getInstance().LoadParametros(this);
			if (mParametros == null) {
				mParametros = Parametros.getInstace();
			}
		}

		// PDV mode locks the drawer closed, hides nav_view and turns off the toggle indicator.
		if (getParametros().getModoOperacao() == Tipos.OperacaoSistema.PDV){
			((DrawerLayout)findViewById(R.id.drawerlayout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			findViewById(R.id.nav_view).setVisibility(View.GONE);
			toggle.setDrawerIndicatorEnabled(false);
		}
	}

	public Parametros getParametros(){
		return mParametros;
	}

	/**
	 * Clears focus and returns without writing anything through ParametrosDB. The destination is
	 * PDVConfiguracaoView in PDV mode and ConfiguracaoView otherwise.
	 */
	@Override
	protected void voltar() {
		clearFocus();

		if (getParametros().getModoOperacao() == Tipos.OperacaoSistema.PDV){
			voltarActivity(PDVConfiguracaoView.class);
		}else {
			voltarActivity(ConfiguracaoView.class);
		}
	}

	@Override
	protected void onSaveObjects() {
		putObject(OBJECT_PARAMETROS, mParametros);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_configuracao_consulta;
	}
}
