/*
 * Models one item of a reposicao record as an ORM-mapped row of reposicao_item. It holds the
 * parent id, a product, a quantity and an integration code in TrackableField wrappers. A product
 * is chosen from user text through setCarregarProdutoByType, which picks a lookup by id, barcode,
 * reference or a two-step combination according to the Parametros setting. Each lookup reloads the
 * single ProdutoLoockup in place through CarregarProduto and then re-applies its barcode id. Id,
 * barcode and reference lookups run only while the record is BROWSING, failures are rethrown
 * except while LOADING, and Validar enforces the quantity range.
 */
package br.com.syrotix.model.produto;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.produtograde.IProdutoGradeListener;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.geral.Parametros;
import melbeTec.model.produto.ProdutoCodigoBarra;
import melbeTec.model.produto.ProdutoLoockup;

@ORMTable(TableName = "reposicao_item")
public class ReposicaoItem extends BaseCadastro {
	@ORMField(PrimaryKey = true,FieldName = "_id",Tipo= ORMField.BaseDadosFieldTipo.INTEGER)
	TrackableField<Integer> Id;

	@ORMField(ForeignKey = true, FieldName = "fk_reposicao",Tipo= ORMField.BaseDadosFieldTipo.INTEGER)
	TrackableField<Integer> Reposicao ;

	/**
	 * Holds a ProdutoLoockup from construction onward; a product id of 0 means no product is
	 * chosen, which the product getters report as null.
	 */
	@ORMField(ForeignKey = true, FieldName = "fk_produto",Tipo= ORMField.BaseDadosFieldTipo.INTEGER)
	TrackableField<ProdutoLoockup> Produto;

	@ORMField(ForeignKey = true, FieldName = "fk_codigo_barra",Tipo= ORMField.BaseDadosFieldTipo.INTEGER)
	TrackableField<ProdutoCodigoBarra> Produto_cod_barra;

	@ORMField(FieldName = "quantidade",Tipo= ORMField.BaseDadosFieldTipo.INTEGER)
	TrackableField<Integer> Quantidade;

	@ORMField(CodigoIntegracao = true,FieldName = "codigo_integracao", Tamanho = 80,Tipo= ORMField.BaseDadosFieldTipo.STRING)
	TrackableField<String> Codigo_Integracao;

	onNewProduto OnNewProduto=null;

	/**
	 * Optional; when set, a failed barcode or reference lookup is first offered to
	 * showDialogProdutoGrade, and the error is raised only if that returns false.
	 */
	protected IProdutoGradeListener mProdutoGradeDialogListener;
	public void setProdutoGradeDialogListener(IProdutoGradeListener listener) {
		this.mProdutoGradeDialogListener =listener;
	}


	public ReposicaoItem()
	{
		super();
		Id = new TrackableField<Integer>(0);
		Reposicao = new TrackableField<Integer>(null);
		Produto = new TrackableField<ProdutoLoockup>(new ProdutoLoockup());
		Produto_cod_barra = new TrackableField<ProdutoCodigoBarra>(new ProdutoCodigoBarra());
		Quantidade = new TrackableField<Integer>(0);
		Codigo_Integracao = new TrackableField<String>(null);
		// A new item starts with a quantity of 1, set after the field is created at 0.
		Quantidade.set(1);
	}

	public Integer getId(){
		return Id.get();
	}
	public void setId(Integer newId){
		Id.set(newId);
	}

	public Integer getReposicaoInteger(){
		return Reposicao.get();
	}
	public void setReposicaoInteger(Integer newValue){
		Reposicao.set(newValue);
	}

	public ProdutoLoockup getProduto(){
		// Returns null instead of the empty placeholder when no product is loaded, so the ORM
		// helper writes a missing product as null.
		if(Produto.get().getId()==0)return null;
		return Produto.get();
	}

	public Integer getProdutoInteger(){
		if(Produto.get().getId()==0)return null;
		return Produto.get().getId();
	}

	public String getProdutoDescricao(){
		if(Produto.get().getId()==0)return null;
		return Produto.get().getDescricao();
	}

	public String getProdutoCodigoBarra(){
		if(Produto.get().getId()==0)return null;
		return Produto.get().getCodigoBarra();
	}

	public String getProdutoCodigoReferencia(){
		if(Produto.get().getId()==0)return null;
		return Produto.get().getReferencia();
	}

	public String getProdutoString(){
		if(Produto.get().getId()==0)return null;
		return Produto.get().getId().toString();
	}
	/**
	 * Parses a numeric product id and loads it, ignoring an empty string. On a parse or load
	 * failure outside LOADING, change notices for fk_produto and fk_codigo_barra are raised with
	 * the ids still held before the error is rethrown; for example "abc" fails in Integer.valueOf.
	 */
	public void setProdutoString(String valor) throws Exception {
		try
		{
			if(valor.equals(""))return;
			setProdutoInteger(Integer.valueOf(valor));
		}
		catch(Exception ex)
		{
			Log.e("PedidoItem", "LoadProduto",ex);
			if(getState()!=BaseCadastroState.LOADING){
				fieldOnChange("fk_produto",Produto.get().getId());
				fieldOnChange("fk_codigo_barra",Produto.get().getCodigoBarraID());
				throw ex;
			}
		}
	}

	/**
	 * Loads a product from user-entered text using the key kind configured in Parametros; an empty
	 * string leaves the item unchanged.
	 */
	public void setCarregarProdutoByType(String valor) throws Exception {
		if (valor.equals(""))
			return;
		switch (Parametros.getInstace().getProdutoCodigoTipos()) {
			case ID:
				Integer id = 0;
				try {
					id = Integer.valueOf(valor);
				} catch (Exception ex3) {
					// Non-numeric text or an id too large for an int, such as 3000000000, ends
					// here as one resource-message error.
					throw new ExceptionRes(R.string.valor_maior_permitido_campos_id);
				}
				setProdutoInteger(id);
				break;
			case CODIGO_BARRA:
				setProdutoCodigoBarra(valor);
				break;
			case REFERENCIA:
				setProdutoCodigoReferencia(valor);
				break;
			case CODIGO_BARRA_REFERENCIA:
				setProdutoCodigoBarraReferencia(valor);
				break;
			case REFERENCIA_CODIGO_BARRA:
				setProdutoReferenciaCodigoBarra(valor);
				break;
		}
	}

	/**
	 * Returns the value shown for the configured key kind. The combined kinds show the key they
	 * try first: the reference for REFERENCIA_CODIGO_BARRA and the barcode for
	 * CODIGO_BARRA_REFERENCIA. The result is null when no product is loaded.
	 */
	public String getCarregarProdutoByType() {
			switch(Parametros.getInstace().getProdutoCodigoTipos()){
				case ID:
					return getProdutoString();
				case CODIGO_BARRA:
					return getProdutoCodigoBarra();
				case REFERENCIA:
					return getProdutoCodigoReferencia();
				case REFERENCIA_CODIGO_BARRA:
					return getProdutoCodigoReferencia();
				case CODIGO_BARRA_REFERENCIA:
					return getProdutoCodigoBarra();
			}
			return null;
		}

	/**
	 * Tries the reference first and falls back to the barcode only when the reference lookup
	 * throws; a failure of the barcode lookup propagates.
	 */
	private void setProdutoReferenciaCodigoBarra(String valor) throws Exception {
		try {
			setProdutoCodigoReferencia(valor);
		}catch (Exception ex){
			setProdutoCodigoBarra(valor);
		}
	}

	/**
	 * Mirror of setProdutoReferenciaCodigoBarra: barcode first, reference only if the barcode
	 * lookup throws.
	 */
	private void setProdutoCodigoBarraReferencia(String valor) throws Exception {
		try {
			setProdutoCodigoBarra(valor);
		}catch (Exception ex){
			setProdutoCodigoReferencia(valor);
		}
	}

	/**
	 * Loads the product by id only while BROWSING and does nothing in any other state. A false
	 * result from CarregarProduto becomes produto_nao_encontrado, and a successful load re-applies
	 * the loaded product's barcode id.
	 */
	public void setProdutoInteger(Integer newValue) throws Exception {
		if(getState()==BaseCadastroState.BROWSING){
			try
			{
				if(getProdutoInteger()==null||!(getProdutoInteger() == newValue)){
					if(!Produto.get().CarregarProduto(newValue,null,null,null,null,getState()))throw new ExceptionRes(R.string.produto_nao_encontrado);
					setProduto_cod_barraInteger(Produto.get().getCodigoBarraID());
				}
			}
			catch(Exception ex)
			{
				Log.e("ReposicaoItem", "LoadProduto", ex);
				if(getState()!=BaseCadastroState.LOADING){
					throw ex;
				}
			}
		}
	}

	public void setProdutoCodigoBarra(String newValue) throws Exception {
		if(getState()==BaseCadastroState.BROWSING) {
			try {
				// Loads only when the value differs case-insensitively from the current barcode,
				// and skips the case of no current product with a blank value. For example,
				// current null with "  " does nothing, and current "ABC" with "abc" does nothing
				// as well.
				if ((getProdutoCodigoBarra() == null ||
						!getProdutoCodigoBarra().equalsIgnoreCase(newValue)) &&
						!(getProdutoCodigoBarra() == null && newValue.trim().equalsIgnoreCase(""))) {
					if (!Produto.get().CarregarProduto(null, newValue, null, null, null, getState()))
						throw new ExceptionRes(R.string.produto_nao_encontrado);
					setProduto_cod_barraInteger(Produto.get().getCodigoBarraID());
				}
			} catch (Exception ex) {
				// If the listener's showDialogProdutoGrade returns true, the error is swallowed
				// here. Otherwise, as when there is no listener, it is logged and rethrown unless
				// the state is LOADING.
				if (mProdutoGradeDialogListener != null) {
					if (mProdutoGradeDialogListener != null && !mProdutoGradeDialogListener.showDialogProdutoGrade(newValue)) {
						Log.e("ReposicaoItem", "LoadProduto", ex);
						if (getState() != BaseCadastroState.LOADING) {
							throw ex;
						}
					}
				} else {
					Log.e("ReposicaoItem", "LoadProduto", ex);
					if (getState() != BaseCadastroState.LOADING) {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Same flow as setProdutoCodigoBarra, but the value is compared with the product's reference
	 * and passed as the third CarregarProduto argument.
	 */
	public void setProdutoCodigoReferencia(String newValue) throws Exception {
		if(getState()==BaseCadastroState.BROWSING) {
			try {
				if ((getProdutoCodigoReferencia() == null ||
						!getProdutoCodigoReferencia().equalsIgnoreCase(newValue)) &&
						!(getProdutoCodigoReferencia() == null && newValue.trim().equalsIgnoreCase(""))) {
					if (!Produto.get().CarregarProduto(null, null, newValue, null, null, getState()))
						throw new ExceptionRes(R.string.produto_nao_encontrado);
					setProduto_cod_barraInteger(Produto.get().getCodigoBarraID());
				}
			} catch (Exception ex) {
				if (mProdutoGradeDialogListener != null) {
					if(mProdutoGradeDialogListener != null && !mProdutoGradeDialogListener.showDialogProdutoGrade(newValue)) {
						Log.e("ReposicaoItem", "LoadProduto", ex);
						if (getState() != BaseCadastroState.LOADING) {
							throw ex;
						}
					}
				} else {
					Log.e("ReposicaoItem", "LoadProduto", ex);
					if (getState() != BaseCadastroState.LOADING) {
						throw ex;
					}
				}
			}
		}
	}

	/**
	 * Read from the loaded product, so it follows every product load.
	 */
	public Integer getProduto_cod_barraInteger(){
		return Produto.get().getCodigoBarraID();
	}
	/**
	 * Loads the product by barcode id through the fifth CarregarProduto argument. Unlike the other
	 * product setters it runs in any state, including LOADING, where a failure is only logged.
	 */
	public void setProduto_cod_barraInteger(Integer newValue) throws Exception{
		if(getProduto_cod_barraInteger()==null||!(getProduto_cod_barraInteger() == newValue)){
			try
			{
				if(!Produto.get().CarregarProduto(null,null,null,null,newValue,getState()))throw new ExceptionRes(R.string.produto_nao_encontrado);
				if(getState()==BaseCadastroState.BROWSING)setProduto_cod_barraInteger(Produto.get().getCodigoBarraID());
			}
			catch(Exception ex)
			{
				Log.e("ReposicaoItem", "LoadProduto",ex);
				if(getState()!=BaseCadastroState.LOADING){
					throw ex;
				}
			}
		}
	}

	public Integer getQuantidade(){
		return Quantidade.get();
	}
	public void setQuantidade(Integer newValue){
		Quantidade.set(newValue);
	}

	public String getCodigo_Integracao(){
		return Codigo_Integracao.get();
	}
	public void setCodigo_Integracao(String newValue){
		Codigo_Integracao.set(newValue);
	}

	public void setOnNewProduto(onNewProduto newProduto){
		OnNewProduto=newProduto;
	}

	/**
	 * Callback set stored through setOnNewProduto; each method receives the item concerned.
	 */
	public interface onNewProduto{
		/**Executado quando não encontrou um produto baseado no código de barras.
		 * @param codbarras Código de barras não encontrado
		 * @param produtoPedido Item onde o código de barras não foi encontrado.
		 * @throws Exception
		 */
		void CodBarrasNaoEncontrado(String codbarras,ReposicaoItem produtoPedido) throws Exception;
		void ReferenciaNaoEncontrada(String referencia,ReposicaoItem produtoPedido) throws Exception;
		void NovoProduto(ReposicaoItem produtoPedido) throws Exception;
	}

	/**
	 * Runs the base checks first, then requires a quantity from 1 to 99999. A quantity of 0 fails
	 * with necessario_informar_quantidade, and 100000 fails with quantidade_maior_permitido.
	 */
	@Override
	public void Validar() throws Exception {
			super.Validar();
			if (getQuantidade() <= 0) {
				throw new ExceptionRes(R.string.necessario_informar_quantidade);
			}
			if(getQuantidade()>99999){
				throw new ExceptionRes(R.string.quantidade_maior_permitido);
			}
	}
}
