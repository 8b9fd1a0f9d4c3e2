/*
 * Maps Reposicao to and from a ContentValues row, a cursor row, a semicolon-suffixed text form and
 * a JSON object for the reposicao table. The date-time travels as text, formatted by
 * FuncoesUteis.fastFormatDateTime and parsed by fastParseDateTime. The integration code is
 * generated when bindToContentValues or getClassAsString finds none. Reads go through the entity's
 * setters and skip any column or key that is absent.
 */
package br.com.syrotix.model.produto;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import java.util.Date;

import org.json.JSONObject;

public final class Reposicao_Helper implements ORMEntityHelper<Reposicao> {
	@Override
	public void bindToContentValues(ContentValues cvs, Reposicao obj) throws Exception {
		cvs.put("_id",obj.getId());
		cvs.put("fk_empresa",obj.getEmpresaInteger());
		cvs.put("fk_solicitador",obj.getSolicitadorInteger());
		cvs.put("fk_repositor",obj.getRepositorInteger());
		// A null date-time is stored as SQL NULL instead of being formatted.
		if(obj.getDataHora()==null)cvs.putNull("data_hora");
		else cvs.put("data_hora",FuncoesUteis.fastFormatDateTime(obj.getDataHora()));
		cvs.put("status",obj.getStatusInteger());
		String codigoIntegracao=obj.getCodigo_Integracao();
		// A missing integration code is replaced by a trimmed, upper-cased UUID, which is saved
		// back on the record before the row is written.
		if(codigoIntegracao==null||codigoIntegracao.isEmpty()){codigoIntegracao=FuncoesUteis.GetUUID().trim().toUpperCase();obj.setCodigo_Integracao(codigoIntegracao);}
		cvs.put("codigo_integracao",(codigoIntegracao==null?codigoIntegracao:codigoIntegracao.trim().toUpperCase()));
	}

	@Override
	public void readFromCursor(Cursor cr, Reposicao obj, boolean clear) throws Exception {
		// Clearing resets the ids and status to 0, the date-time to the epoch and the code to
		// empty, without reading the cursor.
		if(clear){
			obj.setId(0);
			obj.setEmpresaInteger(0);
			obj.setSolicitadorInteger(0);
			obj.setRepositorInteger(0);
			obj.setDataHora(new Date(0));
			obj.setStatusInteger(0);
			obj.setCodigo_Integracao("");
			return;
		}
		int _id=cr.getColumnIndex("_id");
		if(_id!=-1){
			obj.setId(cr.getInt(_id));
		}
		int empresaID=cr.getColumnIndex("fk_empresa");
		if(empresaID!=-1){
			obj.setEmpresaInteger(cr.getInt(empresaID));
		}
		int solicitadorID=cr.getColumnIndex("fk_solicitador");
		if(solicitadorID!=-1){
			obj.setSolicitadorInteger(cr.getInt(solicitadorID));
		}
		int requisitante=cr.getColumnIndex("fk_repositor");
		if(requisitante!=-1){
			obj.setRepositorInteger(cr.getInt(requisitante));
		}
		int data_hora=cr.getColumnIndex("data_hora");
		if(data_hora!=-1){
			String xData_hora=cr.getString(data_hora);
			// A NULL date column becomes new Date(0) instead of null. A record saved with no
			// date-time therefore reads back with the epoch.
			if(xData_hora!=null)obj.setDataHora(FuncoesUteis.fastParseDateTime(xData_hora));
			else obj.setDataHora(new Date(0));
		}
		int status=cr.getColumnIndex("status");
		if(status!=-1){
			obj.setStatusInteger(cr.getInt(status));
		}
		int codigo_integracao=cr.getColumnIndex("codigo_integracao");
		if(codigo_integracao!=-1){
			obj.setCodigo_Integracao(cr.getString(codigo_integracao));
		}

	}

	public String getTableName() {
		return "reposicao";
	}

	public String getSqlConsulta() {
		return "";
	}

	public String getPrimaryKeyColumnName() {
		return "_id";
	}

	@Override
	public Object getPrimaryKeyValue(Reposicao obj) {
		return obj.getId();
	}

	@Override
	public void setPrimaryKeyValue(Reposicao obj, long value) {
		// The long row id is narrowed to int to fit the Integer key.
		obj.setId((int)value);
	}

	@Override
	public String getClassAsString(Reposicao obj) throws Exception {
		ContentValues cvs=new ContentValues();
		cvs.put("_id",obj.getId()+";" );
		cvs.put("fk_empresa",obj.getEmpresaInteger()+";" );
		cvs.put("fk_solicitador",obj.getSolicitadorInteger()+";" );
		cvs.put("fk_repositor",obj.getRepositorInteger()+";" );
		// In the text form a null date-time is put as null with no semicolon, while each other
		// value present gets one.
		if(obj.getDataHora()==null)cvs.putNull("data_hora");
		else cvs.put("data_hora",FuncoesUteis.fastFormatDateTime(obj.getDataHora())+";" );
		cvs.put("status",obj.getStatusInteger()+";" );
		String codigoIntegracao=obj.getCodigo_Integracao();
		// A generated code appears only in the text; the record itself keeps its missing code.
		if(codigoIntegracao==null||codigoIntegracao.isEmpty())codigoIntegracao=FuncoesUteis.GetUUID();
		if(codigoIntegracao!=null)cvs.put("codigo_integracao",codigoIntegracao.trim().toUpperCase()+";" );
		return cvs.toString();
	}

	@Override
	public JSONObject toJson(Reposicao obj) throws Exception {
		JSONObject cvs=new JSONObject();
		cvs.put("_id",obj.getId());
		cvs.put("fk_empresa",obj.getEmpresaInteger());
		cvs.put("fk_solicitador",obj.getSolicitadorInteger());
		cvs.put("fk_repositor",obj.getRepositorInteger());
		// JSONObject.NULL keeps the data_hora key present with an explicit null, since put with a
		// Java null would remove the key.
		if(obj.getDataHora()==null)cvs.put("data_hora",JSONObject.NULL);
		else cvs.put("data_hora",FuncoesUteis.fastFormatDateTime(obj.getDataHora()));
		cvs.put("status",obj.getStatusInteger());
		// Written as held, with no generation, so the key is dropped when the record has no code.
		cvs.put("codigo_integracao",obj.getCodigo_Integracao());
		return cvs;
	}

	@Override
	public void fromJson(JSONObject jsonObject, Reposicao obj) throws Exception {
		if(jsonObject.has("_id")&&!jsonObject.isNull("_id"))obj.setId(jsonObject.getInt("_id"));
		if(jsonObject.has("fk_empresa")&&!jsonObject.isNull("fk_empresa"))obj.setEmpresaInteger(jsonObject.getInt("fk_empresa"));
		if(jsonObject.has("fk_solicitador")&&!jsonObject.isNull("fk_solicitador"))obj.setSolicitadorInteger(jsonObject.getInt("fk_solicitador"));
		if(jsonObject.has("fk_repositor")&&!jsonObject.isNull("fk_repositor"))obj.setRepositorInteger(jsonObject.getInt("fk_repositor"));
		// The string must be in the form fastParseDateTime reads, the same form toJson writes.
		if(jsonObject.has("data_hora")&&!jsonObject.isNull("data_hora"))obj.setDataHora(FuncoesUteis.fastParseDateTime(jsonObject.getString("data_hora")));
		if(jsonObject.has("status")&&!jsonObject.isNull("status"))obj.setStatusInteger(jsonObject.getInt("status"));
		if(jsonObject.has("codigo_integracao")&&!jsonObject.isNull("codigo_integracao"))obj.setCodigo_Integracao(jsonObject.getString("codigo_integracao"));
	}
}
