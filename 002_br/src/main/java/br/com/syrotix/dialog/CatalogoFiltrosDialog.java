/*
 * Filter dialog for the product catalog, built on FiltrosDialog. loadFiltro copies the current
 * filters from a ProdutoConsultaDB into the fields, onClick opens a lookup for each field through
 * showPesquisa, and setFiltro writes the chosen IDs back into the same query before notifying the
 * listener. validarFiltro rejects an empty price table, and limparFiltro resets the fields to the
 * default table. The paging checkbox is kept in CamposEspecificosCatalogo, not in the query.
 */
package br.com.syrotix.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import br.com.syrotix.R;

import futura.android.application.br.ExceptionRes;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.produto.ProdutoConsultaDB;
import melbeTec.dialog.FiltrosDialog;
import melbeTec.model.geral.Parametros;

// Filtros do catálogo: pesquisa, tabela de preço, grupo, subgrupo, marca, cor, tamanho e a consulta paginada no servidor
public class CatalogoFiltrosDialog extends FiltrosDialog implements View.OnClickListener
{
	/**
	 * Each entry pairs a field view and a string resource with a table and column name;
	 * FiltrosDialog gets the array through onGetCamposComum.
	 */
	private static FiltrosDialog.Campo [] CAMPOS_COMUM =
	{
		new FiltrosDialog.Campo(R.id.DialogCatalogoFiltros_tvEmpresa, R.string.Empresa, "cadastro", "fantasia"),
		new FiltrosDialog.Campo(R.id.DialogCatalogoFiltros_tvTabelaPreco, R.string.catalogo_tabela_preco, "tabela_preco", "descricao"),
		new FiltrosDialog.Campo(R.id.DialogCatalogoFiltros_tvGrupo, R.string.catalogo_grupo, "produto_grupo", "descricao"),
		new FiltrosDialog.Campo(R.id.DialogCatalogoFiltros_tvSubGrupo, R.string.catalogo_subgrupo, "produto_subgrupo", "descricao"),
		new FiltrosDialog.Campo(R.id.DialogCatalogoFiltros_tvMarca, R.string.catalogo_marca, "produto_marca", "descricao"),
		new FiltrosDialog.Campo(R.id.DialogCatalogoFiltros_tvCor, R.string.catalogo_cor, "produto_cor", "descricao"),
		new FiltrosDialog.Campo(R.id.DialogCatalogoFiltros_tvTamanho, R.string.catalogo_tamanho, "produto_tamanho", "tamanho")
	};

	/**
	 * Subclass so the paging flag travels with FiltrosDialog's own field state; it is read back by
	 * a cast in getCamposEspecificosCatalogo.
	 */
	private static class CamposEspecificosCatalogo extends FiltrosDialog.CamposEspecificos
	{
		private boolean mUsaPaginacao;
	}

	public CatalogoFiltrosDialog(Activity pActivity, FiltrosDialog.FiltrosDialogListener pListener, ProdutoConsultaDB pConsulta, View pViewLoad)
	{
		// getCamposEspecificosCatalogo casts the specific fields back to
		// CamposEspecificosCatalogo, so this instance must be of that type.
		super(pActivity, pListener, pConsulta, pViewLoad, R.layout.dialog_catalogo_filtros, new CamposEspecificosCatalogo());

		// When the parameters block default data, the price table row is disabled, so its lookup
		// cannot be opened by touch.
		findViewById(R.id.DialogCatalogoFiltros_lyTabelaPreco).setEnabled(!Parametros.getInstace().getBloquearDadosPadrao());
		findViewById(R.id.DialogCatalogoFiltros_lyTabelaPreco).setOnClickListener(this);
		findViewById(R.id.DialogCatalogoFiltros_lyGrupo).setOnClickListener(this);
		findViewById(R.id.DialogCatalogoFiltros_lySubGrupo).setOnClickListener(this);
		findViewById(R.id.DialogCatalogoFiltros_lyMarca).setOnClickListener(this);
		findViewById(R.id.DialogCatalogoFiltros_lyCor).setOnClickListener(this);
		findViewById(R.id.DialogCatalogoFiltros_lyTamanho).setOnClickListener(this);
		((CheckBox) findViewById(R.id.DialogCatalogoFiltros_ckPaginacao)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton pButton, boolean pChecked)
			{
				// Only the holder changes here; the query is not touched, and callers read the
				// flag through isUsaPaginacao.
				getCamposEspecificosCatalogo().mUsaPaginacao = pChecked;
			}
		});

		// Runs after every view is wired, so the fields start from the query's current filters.
		loadFiltro();
	}

	public ProdutoConsultaDB getProdutoConsultaDB()
	{
		return (ProdutoConsultaDB) mConsulta;
	}

	private CamposEspecificosCatalogo getCamposEspecificosCatalogo()
	{
		return (CamposEspecificosCatalogo) getCampos().getCamposEspecificos();
	}

	// empresa do pedido: a do estoque na consulta paginada no servidor
	public void setEmpresa(Integer pEmpresaId, String pEmpresaFantasia)
	{
		// Sets both the ID and the shown name, so the company field needs no lookup.
		setRegistroId(R.id.DialogCatalogoFiltros_tvEmpresa, pEmpresaId);
		setRegistroDescricao(R.id.DialogCatalogoFiltros_tvEmpresa, pEmpresaFantasia);
	}

	public boolean isUsaPaginacao()
	{
		return getCamposEspecificosCatalogo().mUsaPaginacao;
	}

	@Override
	public void onClick(View pView)
	{
		// super.onClick runs first for every click; the switch then opens the lookup for this
		// dialog's own rows, and ids not listed here do nothing more.
		super.onClick(pView);

		switch (pView.getId())
		{
		case R.id.DialogCatalogoFiltros_lyTabelaPreco:
			// An empty condition lists every row of the table.
			showPesquisa(getCampoByID(R.id.DialogCatalogoFiltros_tvTabelaPreco), "", false);
			break;

		case R.id.DialogCatalogoFiltros_lyGrupo:
			showPesquisa(getCampoByID(R.id.DialogCatalogoFiltros_tvGrupo), "", false);
			break;

		case R.id.DialogCatalogoFiltros_lySubGrupo:
			// The subgroup search is narrowed to the chosen group: group 12 gives
			// "fk_produto_grupo = 12". With no group the condition is empty and all subgroups are
			// listed.
			Integer vGrupoId = getRegistroId(R.id.DialogCatalogoFiltros_tvGrupo);
			showPesquisa(getCampoByID(R.id.DialogCatalogoFiltros_tvSubGrupo), vGrupoId == null ? "" : "fk_produto_grupo = " + vGrupoId, false);
			break;

		case R.id.DialogCatalogoFiltros_lyMarca:
			showPesquisa(getCampoByID(R.id.DialogCatalogoFiltros_tvMarca), "", false);
			break;

		case R.id.DialogCatalogoFiltros_lyCor:
			showPesquisa(getCampoByID(R.id.DialogCatalogoFiltros_tvCor), "", false);
			break;

		case R.id.DialogCatalogoFiltros_lyTamanho:
			showPesquisa(getCampoByID(R.id.DialogCatalogoFiltros_tvTamanho), "", false);
			break;
		}
	}

	@Override
	protected FiltrosDialog.Campo[] onGetCamposComum()
	{
		return CAMPOS_COMUM;
	}

	@Override
	protected void loadFiltro()
	{
		super.loadFiltro();

		ProdutoConsultaDB vConsulta = getProdutoConsultaDB();
		try
		{
			setPesquisa(vConsulta.getPesquisa());
			setCampoValor(getCampoByID(R.id.DialogCatalogoFiltros_tvTabelaPreco), vConsulta.getTabelaPrecoId());
			setCampoValor(getCampoByID(R.id.DialogCatalogoFiltros_tvGrupo), vConsulta.getGrupoId());
			// Only the first subgroup in the query is shown; an empty list leaves the field empty.
			setCampoValor(getCampoByID(R.id.DialogCatalogoFiltros_tvSubGrupo), vConsulta.getSubGrupos().isEmpty() ? null : vConsulta.getSubGrupos().get(0));
			setCampoValor(getCampoByID(R.id.DialogCatalogoFiltros_tvMarca), vConsulta.getMarca());
			setCampoValor(getCampoByID(R.id.DialogCatalogoFiltros_tvCor), vConsulta.getCorId());
			setCampoValor(getCampoByID(R.id.DialogCatalogoFiltros_tvTamanho), vConsulta.getTamanhoId());
		}
		catch (Exception e)
		{
			// Any failure is shown as an error message, and the fields after the failing line keep
			// their old values.
			MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
		}
	}

	@Override
	protected void limparFiltro()
	{
		super.limparFiltro();

		try
		{
			// Clearing restores the default price table instead of null, because validarFiltro
			// rejects an empty one.
			setCampoValor(getCampoByID(R.id.DialogCatalogoFiltros_tvTabelaPreco), Parametros.getInstace().getTabelaPrecoPadraoInteger());
			setCampoValor(getCampoByID(R.id.DialogCatalogoFiltros_tvGrupo), null);
			setCampoValor(getCampoByID(R.id.DialogCatalogoFiltros_tvSubGrupo), null);
			setCampoValor(getCampoByID(R.id.DialogCatalogoFiltros_tvMarca), null);
			setCampoValor(getCampoByID(R.id.DialogCatalogoFiltros_tvCor), null);
			setCampoValor(getCampoByID(R.id.DialogCatalogoFiltros_tvTamanho), null);
		}
		catch (Exception e)
		{
			// A failure is only logged, and the paging box below is still unchecked.
			Log.e(getClass().getSimpleName(), "limparFiltro", e);
		}
		((CheckBox) findViewById(R.id.DialogCatalogoFiltros_ckPaginacao)).setChecked(false);
	}

	@Override
	protected void validarFiltro() throws Exception
	{
		super.validarFiltro();

		// The price table is the one required filter; without it the error string is thrown as
		// ExceptionRes.
		if (getRegistroId(R.id.DialogCatalogoFiltros_tvTabelaPreco) == null)
			throw new ExceptionRes(R.string.catalogo_informe_tabela_preco);
	}

	/**
	 * Syncs the checkbox with the stored paging flag.
	 */
	@Override
	protected void onSetCamposEspecificos()
	{
		((CheckBox) findViewById(R.id.DialogCatalogoFiltros_ckPaginacao)).setChecked(getCamposEspecificosCatalogo().mUsaPaginacao);
	}

	@Override
	protected void setFiltro()
	{
		ProdutoConsultaDB vConsulta = getProdutoConsultaDB();
		vConsulta.setPesquisa(getPesquisa());
		vConsulta.setTabelaPrecoId(getRegistroId(R.id.DialogCatalogoFiltros_tvTabelaPreco));
		vConsulta.setGrupoId(getRegistroId(R.id.DialogCatalogoFiltros_tvGrupo));
		// A chosen subgroup sets one subgroup; with none, the SUBGRUPO filter is removed instead
		// of being set to null.
		if (getRegistroId(R.id.DialogCatalogoFiltros_tvSubGrupo) != null)
			vConsulta.setSubgrupoId(getRegistroId(R.id.DialogCatalogoFiltros_tvSubGrupo));
		else
			vConsulta.removerFiltro(ProdutoConsultaDB.Filtro.SUBGRUPO);
		vConsulta.setMarca(getRegistroId(R.id.DialogCatalogoFiltros_tvMarca));
		vConsulta.setCorId(getRegistroId(R.id.DialogCatalogoFiltros_tvCor));
		vConsulta.setTamanhoId(getRegistroId(R.id.DialogCatalogoFiltros_tvTamanho));

		// The listener may be null; the query is updated either way.
		if (mListener != null)
			mListener.onSetFiltro();
	}

	@Override
	public boolean isSearchViewVisible()
	{
		return true;
	}
}
