/*
 * Edits the filter of a LixeiraConsulta query through a dialog with four fields: company,
 * cadastro, start date and end date. The constructor wires the clickable rows and calls
 * loadFiltro, which copies the query's current values into the fields. Clicks open a picker
 * through showPesquisa, or a client lookup whose answer comes back through OnResult. validarFiltro
 * requires a company, and setFiltro writes the field values back to the query and notifies the
 * listener. limparFiltro empties the fields and restores the default company.
 */
package br.com.syrotix.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import br.com.syrotix.R;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lixeira.controle.LixeiraConsulta;

import futura.android.application.br.ExceptionRes;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.dialog.FiltrosDialog;
import melbeTec.model.geral.Parametros;
import melbeTec.view.ConsultaView;

public class LixeiraFiltrosDialog extends FiltrosDialog implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult
{
	/**
	 * Common fields, returned by onGetCamposComum and looked up by their TextView id through
	 * getCampoByID. Company and cadastro pick a record from "cadastro" shown by "fantasia". The
	 * two date fields have empty table and column names and a trailing true flag.
	 */
	private static FiltrosDialog.Campo [] CAMPOS_COMUM =
	{
		new FiltrosDialog.Campo(R.id.DialogLixeiraFiltros_tvEmpresa, R.string.Empresa, "cadastro", "fantasia"),
		new FiltrosDialog.Campo(R.id.DialogLixeiraFiltros_tvCadastro, R.string.Cadastro, "cadastro", "fantasia"),
		new FiltrosDialog.Campo(R.id.DialogLixeiraFiltros_tvDataFin, R.string.DataFim, "", "", true),
		new FiltrosDialog.Campo(R.id.DialogLixeiraFiltros_tvDataIni, R.string.DataInicial, "", "", true)
	};
	
	/**
	 * Has no members, so the base class gets a CamposEspecificos instance with nothing extra to
	 * manage.
	 */
	private static class CamposEspecificosLixeira extends FiltrosDialog.CamposEspecificos 
	{
	
	}

	public LixeiraFiltrosDialog(Activity pActivity, FiltrosDialog.FiltrosDialogListener pListener, LixeiraConsulta pLixeiraDB, View pViewLoad)
	{
		super(pActivity, pListener, pLixeiraDB, pViewLoad, R.layout.dialog_lixeira_filtros, new CamposEspecificosLixeira());
		
		// The company row is enabled only when the multi-company parameter is on.
		findViewById(R.id.DialogLixeiraFiltros_lyEmpresa).setEnabled(Parametros.getInstace().getMultiEmpresa());
		
		findViewById(R.id.DialogLixeiraFiltros_lyEmpresa).setOnClickListener(this);
		findViewById(R.id.DialogLixeiraFiltros_lyCadastro).setOnClickListener(this);
		findViewById(R.id.DialogLixeiraFiltros_lyDataIni).setOnClickListener(this);
		findViewById(R.id.DialogLixeiraFiltros_lyDataFim).setOnClickListener(this);
		
		// Runs after the listeners are attached, filling the fields from the LixeiraConsulta
		// passed in.
		loadFiltro();
	}
	
	public LixeiraConsulta getConsultaLixeiraDB()
	{
		return (LixeiraConsulta) mConsulta;
	}

	@Override
	public void onClick(View pView)
	{
		// The base handler runs first; this switch then handles only this layout's row ids.
		super.onClick(pView);
		
		switch (pView.getId())
		{
		case R.id.DialogLixeiraFiltros_lyEmpresa:
			// The filter uses the ordinal of ATIVO, so reordering that enum changes the status
			// number in the SQL text.
			showPesquisa(getCampoByID(R.id.DialogLixeiraFiltros_tvEmpresa), "status = " + TiposCadastro.CadastroStatus.ATIVO.ordinal() + " and chk_empresa = 'S' ", false);
			break;
			
		case R.id.DialogLixeiraFiltros_lyCadastro:
			// The chosen client comes back asynchronously through OnResult, because this dialog is
			// passed as the callback.
			ConsultaView.ConsultaCliente(pView, getActivity(), this);
			
			break;
			
		case R.id.DialogLixeiraFiltros_lyDataIni:
			showPesquisa(getCampoByID(R.id.DialogLixeiraFiltros_tvDataIni));
			break;
			
		case R.id.DialogLixeiraFiltros_lyDataFim:
			showPesquisa(getCampoByID(R.id.DialogLixeiraFiltros_tvDataFin));
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void OnResult(Object pDataType, Integer pResult)
	{
		// pResult is unboxed for the switch, so it must not be null; only the cadastro row id is
		// handled.
		switch (pResult) 
		{
		case R.id.DialogLixeiraFiltros_lyCadastro:
			try
			{
				// pDataType is cast to Integer; any other type throws, and the error is shown to
				// the user instead of being propagated.
				setCampoValor(getCampoByID(R.id.DialogLixeiraFiltros_tvCadastro), (Integer)pDataType);
			}
			catch (Exception e)
			{
				MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
			}
			
			break;
		}
	}
	
	@Override
	protected FiltrosDialog.Campo[] onGetCamposComum()
	{
		return CAMPOS_COMUM;
	}

	@Override
	protected void limparFiltro()
	{
		super.limparFiltro();
		// The base reset runs first. Cadastro and both dates are then nulled, but the company is
		// not, because setEmpresaPadrao refills it below.
		getCampos().clear();
		
		try
		{
			setCampoValor(getCampoByID(R.id.DialogLixeiraFiltros_tvCadastro), null);
			setCampoValor(getCampoByID(R.id.DialogLixeiraFiltros_tvDataFin), null);
			setCampoValor(getCampoByID(R.id.DialogLixeiraFiltros_tvDataIni), null);
		}
		catch (Exception e)
		{
			// Failures here are only logged, whereas loadFiltro shows them to the user.
			Log.e(getClass().getSimpleName(), "limparFiltro", e);
		}
		
		setEmpresaPadrao();
	}
	
	/**
	 * Puts the configured company's id and fantasia into the company field, so the field
	 * validarFiltro requires is filled again after a clear.
	 */
	protected void setEmpresaPadrao()
	{
		setRegistroId(R.id.DialogLixeiraFiltros_tvEmpresa, Parametros.getInstace().getEmpresaInteger()); 			
		setRegistroDescricao(R.id.DialogLixeiraFiltros_tvEmpresa, Parametros.getInstace().getEmpresaFantasia());
	}

	@Override
	protected void loadFiltro()
	{
		super.loadFiltro();
		
		try
		{
			setCampoValor(getCampoByID(R.id.DialogLixeiraFiltros_tvCadastro), getConsultaLixeiraDB().getCadastroInteger());
			setCampoValor(getCampoByID(R.id.DialogLixeiraFiltros_tvEmpresa), getConsultaLixeiraDB().getEmpresaInteger());
			setCampoValor(getCampoByID(R.id.DialogLixeiraFiltros_tvDataFin), getConsultaLixeiraDB().getDataFim());
			setCampoValor(getCampoByID(R.id.DialogLixeiraFiltros_tvDataIni), getConsultaLixeiraDB().getDataIni());
		}
		catch (Exception e)
		{
			MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
		}
	}
	
	@Override
	protected void validarFiltro() throws Exception
	{
		super.validarFiltro();
	
		// A null company id aborts validation with the digite_a_empresa resource message.
		if (getRegistroId(R.id.DialogLixeiraFiltros_tvEmpresa) == null)
		{
			throw new ExceptionRes(R.string.digite_a_empresa);
		}
	}

	@Override
	protected void onSetCamposEspecificos()
	{
	}
	
	@Override
	protected void setFiltro() 
	{
		try
		{
			// Dates are read with getRegistroDate, and ids with getRegistroId. The listener is
			// notified only after all four values are stored; any exception skips the notification
			// and is only printed.
			getConsultaLixeiraDB().setCadastroInteger(getRegistroId(R.id.DialogLixeiraFiltros_tvCadastro));
			getConsultaLixeiraDB().setEmpresaInteger(getRegistroId(R.id.DialogLixeiraFiltros_tvEmpresa));
			getConsultaLixeiraDB().setDataIni(getRegistroDate(R.id.DialogLixeiraFiltros_tvDataIni));
			getConsultaLixeiraDB().setDataFim(getRegistroDate(R.id.DialogLixeiraFiltros_tvDataFin));
			
			if (mListener != null)
				mListener.onSetFiltro();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean isSearchViewVisible()
	{
		return false;
	}
}
