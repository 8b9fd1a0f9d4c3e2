/*
 * Maps ReposicaoItem to and from a ContentValues row, a cursor row, a semicolon-suffixed text form
 * and a JSON object, using the column names of the entity's ORM annotations. Values are written
 * through the entity's getters, so an item without a product yields a null fk_produto. Values are
 * read back through its setters, so product ids trigger the product loads those setters perform.
 * An integration code is generated when bindToContentValues or getClassAsString finds none.
 */
package br.com.syrotix.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import org.json.JSONObject;

public final class ReposicaoItem_Helper implements ORMEntityHelper<ReposicaoItem> {
	@Override
	public void bindToContentValues(ContentValues cvs, ReposicaoItem obj) throws Exception {
		cvs.put("_id",obj.getId());
		cvs.put("fk_reposicao",obj.getReposicaoInteger());
		cvs.put("fk_produto",obj.getProdutoInteger());
		cvs.put("fk_codigo_barra",obj.getProduto_cod_barraInteger());
		cvs.put("quantidade",obj.getQuantidade());
		String codigoIntegracao=obj.getCodigo_Integracao();
		// A null or empty integration code is replaced by a new UUID, trimmed and upper-cased, and
		// written back to the item so the row and the object carry the same code.
		if(codigoIntegracao==null||codigoIntegracao.isEmpty()){codigoIntegracao=FuncoesUteis.GetUUID();if(codigoIntegracao!=null)obj.setCodigo_Integracao(codigoIntegracao.trim().toUpperCase());}
		cvs.put("codigo_integracao",(codigoIntegracao==null?codigoIntegracao:codigoIntegracao.trim().toUpperCase()));
	}

	@Override
	public void readFromCursor(Cursor cr, ReposicaoItem obj, boolean clear) throws Exception {
		// With clear set, the fields are reset to zero or empty and the cursor is not read at all.
		if(clear){
			obj.setId(0);
			obj.setReposicaoInteger(0);
			obj.setProdutoInteger(0);
			obj.setProduto_cod_barraInteger(0);
			obj.setQuantidade(0);
			obj.setCodigo_Integracao("");
			return;
		}
		// A column missing from the cursor gives index -1 and leaves that field untouched, so
		// partial projections can be read.
		int _id=cr.getColumnIndex("_id");
		if(_id!=-1){
			obj.setId(cr.getInt(_id));
		}
		int fk_reposicao=cr.getColumnIndex("fk_reposicao");
		if(fk_reposicao!=-1){
			obj.setReposicaoInteger(cr.getInt(fk_reposicao));
		}
		int fk_produto=cr.getColumnIndex("fk_produto");
		// setProdutoInteger loads the product, but only while the item is in BROWSING state.
		if(fk_produto!=-1){
			obj.setProdutoInteger(cr.getInt(fk_produto));
		}
		int procuto_cod_barra=cr.getColumnIndex("fk_codigo_barra");
		if(procuto_cod_barra!=-1){
			obj.setProduto_cod_barraInteger(cr.getInt(procuto_cod_barra));
		}
		int quantidade=cr.getColumnIndex("quantidade");
		if(quantidade!=-1){
			obj.setQuantidade(cr.getInt(quantidade));
		}
		int codigo_integracao=cr.getColumnIndex("codigo_integracao");
		if(codigo_integracao!=-1){
			obj.setCodigo_Integracao(cr.getString(codigo_integracao));
		}

	}

	public String getTableName() {
		return "reposicao_item";
	}

	public String getSqlConsulta() {
		return "";
	}

	public String getPrimaryKeyColumnName() {
		return "_id";
	}

	@Override
	public Object getPrimaryKeyValue(ReposicaoItem obj) {
		return obj.getId();
	}

	@Override
	public void setPrimaryKeyValue(ReposicaoItem obj, long value) {
		// The long row id is narrowed to int to fit the Integer key.
		obj.setId((int)value);
	}

	@Override
	public String getClassAsString(ReposicaoItem obj) throws Exception {
		// Builds a text form in which each value is followed by a semicolon, so a quantity of 3
		// becomes "3;". A code generated here appears only in the text and, unlike in
		// bindToContentValues, is not stored on the item.
		ContentValues cvs=new ContentValues();
		cvs.put("_id",obj.getId()+";" );
		cvs.put("fk_reposicao",obj.getReposicaoInteger()+";" );
		cvs.put("fk_produto",obj.getProdutoInteger()+";" );
		cvs.put("fk_codigo_barra",obj.getProduto_cod_barraInteger()+";" );
		cvs.put("quantidade",obj.getQuantidade()+";" );
		String codigoIntegracao=obj.getCodigo_Integracao();
		if(codigoIntegracao==null||codigoIntegracao.isEmpty())codigoIntegracao=FuncoesUteis.GetUUID();
		if(codigoIntegracao!=null)cvs.put("codigo_integracao",codigoIntegracao.trim().toUpperCase()+";" );
		return cvs.toString();
	}

	@Override
	public JSONObject toJson(ReposicaoItem obj) throws Exception {
		JSONObject cvs=new JSONObject();
		cvs.put("_id",obj.getId());
		cvs.put("fk_reposicao",obj.getReposicaoInteger());
		// org.json removes a key put with a Java null, so an item without a product has no
		// fk_produto key at all.
		cvs.put("fk_produto",obj.getProdutoInteger());
		cvs.put("fk_codigo_barra",obj.getProduto_cod_barraInteger());
		cvs.put("quantidade",obj.getQuantidade());
		cvs.put("codigo_integracao",obj.getCodigo_Integracao());
		return cvs;
	}

	@Override
	public void fromJson(JSONObject jsonObject, ReposicaoItem obj) throws Exception {
		// Keys that are absent or hold JSON null leave the matching field unchanged.
		if(jsonObject.has("_id")&&!jsonObject.isNull("_id"))obj.setId(jsonObject.getInt("_id"));
		if(jsonObject.has("fk_reposicao")&&!jsonObject.isNull("fk_reposicao"))obj.setReposicaoInteger(jsonObject.getInt("fk_reposicao"));
		if(jsonObject.has("fk_produto")&&!jsonObject.isNull("fk_produto"))obj.setProdutoInteger(jsonObject.getInt("fk_produto"));
		if(jsonObject.has("fk_codigo_barra")&&!jsonObject.isNull("fk_codigo_barra"))obj.setProduto_cod_barraInteger(jsonObject.getInt("fk_codigo_barra"));
		if(jsonObject.has("quantidade")&&!jsonObject.isNull("quantidade"))obj.setQuantidade(jsonObject.getInt("quantidade"));
		if(jsonObject.has("codigo_integracao")&&!jsonObject.isNull("codigo_integracao"))obj.setCodigo_Integracao(jsonObject.getString("codigo_integracao"));
	}
}
