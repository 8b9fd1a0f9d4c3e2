package melbeTec.config.promocao;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import java.sql.Time;
import java.util.Date;

import org.json.JSONObject;

public final class PedidoDesconto_Helper implements ORMEntityHelper<PedidoDesconto> {

	@Override
	public void bindToContentValues (ContentValues objValores, final PedidoDesconto obj)
			throws Exception {
		objValores.put("_id", obj.getId());
		objValores.put("status", obj.getStatusInteger());
		objValores.put("tipo", obj.getTipoInteger());
		objValores.put("fk_empresa", obj.getEmpresaInteger());
		objValores.put("trtb_fk_tabela_origem", obj.getTrocaTabelaTabelaPrecoOrigemInteger());
		objValores.put("trtb_fk_tabela_destino", obj.getTrocaTabelaTabelaPrecoDestinoInteger());
		objValores.put("fk_tabela_preco_desconto", obj.getTabelaPrecoDescontoInteger());
		objValores.put("fk_tabela_preco_variedade", obj.getTabelaPrecoVariedadeInteger());
		objValores.put("fk_tabela_origem_variedade", obj.getTabelaOrigemVariedadeInteger());
		objValores.put("fk_tabela_orgm_xvalor", obj.getTrocaTabelaXValorOrigemInteger());
		objValores.put("fk_tabela_dstn_xvalor", obj.getTrocaTabelaXValorDestinoInteger());
		objValores.put("fk_produto", obj.getProdutoInteger());
		if (obj.getDataInicio() == null) {
			objValores.putNull("data_inicio");
		} else {
			objValores.put("data_inicio", FuncoesUteis.fastFormatDate(obj.getDataInicio()));
		}
		if (obj.getDataFinal() == null) {
			objValores.putNull("data_final");
		} else {
			objValores.put("data_final", FuncoesUteis.fastFormatDate(obj.getDataFinal()));
		}
		objValores.put("levex_quant_leve", obj.getLeveXQuantLeve());
		objValores.put("levex_quant_pague", obj.getLeveXQuantPague());
		objValores.put("acimax_quantidade", obj.getAcimaXQuantidade());
		objValores.put("quantidade_variedade", obj.getQuantidadeVariedadeInteger());
		objValores.put("acimax_desconto", obj.getAcimaXDesconto());
		objValores.put("trtb_quantidade", obj.getTrocaTabelaQuantidade());
		objValores.put("ecommerce_desconto", obj.getECommerceDesconto());
		objValores.put("produto_desconto", obj.getProdutoDesconto());
		objValores.put("valor_xvalor", obj.getValorXValor());
		if (obj.getHoraInicial() == null) {
			objValores.putNull("hora_inicial");
		} else {
			objValores.put("hora_inicial", FuncoesUteis.fastFormatTime(obj.getHoraInicial()));
		}
		if (obj.getHoraFinal() == null) {
			objValores.putNull("hora_final");
		} else {
			objValores.put("hora_final", FuncoesUteis.fastFormatTime(obj.getHoraFinal()));
		}
		objValores.put("utiliza_semanal", (obj.getUtilizaSemanal()) ? "S" : "N");
		objValores.put("chk_domingo", (obj.getUtilizaDomingo()) ? "S" : "N");
		objValores.put("chk_segunda", (obj.getUtilizaSegunda()) ? "S" : "N");
		objValores.put("chk_terca", (obj.getUtilizaTerca()) ? "S" : "N");
		objValores.put("chk_quarta", (obj.getUtilizaQuarta()) ? "S" : "N");
		objValores.put("chk_quinta", (obj.getUtilizaQuinta()) ? "S" : "N");
		objValores.put("chk_sexta", (obj.getUtilizaSexta()) ? "S" : "N");
		objValores.put("chk_sabado", (obj.getUtilizaSabado()) ? "S" : "N");
	}

	@Override
	public void readFromCursor (final Cursor leitor, PedidoDesconto obj, boolean defaultInit)
			throws Exception {
		int cpos;
		// Com defaultInit, apenas zera os campos sem ler o cursor
		if (defaultInit == true) {
			obj.setId(0);
			obj.setStatusInteger(0);
			obj.setTipoInteger(0);
			obj.setEmpresaInteger(0);
			obj.setTrocaTabelaTabelaPrecoOrigemInteger(0);
			obj.setTrocaTabelaTabelaPrecoDestinoInteger(0);
			obj.setTabelaPrecoDescontoInteger(0);
			obj.setTabelaPrecoVariedadeInteger(0);
			obj.setTabelaOrigemVariedadeInteger(0);
			obj.setTrocaTabelaXValorOrigemInteger(0);
			obj.setTrocaTabelaXValorDestinoInteger(0);
			obj.setProdutoInteger(0);
			obj.setDataInicio(new Date(0));
			obj.setDataFinal(new Date(0));
			obj.setLeveXQuantLeve(0);
			obj.setLeveXQuantPague(0);
			obj.setAcimaXQuantidade(0);
			obj.setQuantidadeVariedade(0);
			obj.setAcimaXDesconto(0F);
			obj.setTrocaTabelaQuantidade(0F);
			obj.setECommerceDesconto(0F);
			obj.setProdutoDesconto(0F);
			obj.setValorXValor(0F);
			obj.setHoraInicial(new Time(0));
			obj.setHoraFinal(new Time(0));
			obj.setUtilizaSemanal(false);
			obj.setUtilizaDomingo(false);
			obj.setUtilizaSegunda(false);
			obj.setUtilizaTerca(false);
			obj.setUtilizaQuarta(false);
			obj.setUtilizaQuinta(false);
			obj.setUtilizaSexta(false);
			obj.setUtilizaSabado(false);
		} else {
			cpos = leitor.getColumnIndex("_id");
			if (cpos != -1) {
				obj.setId(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("status");
			if (cpos != -1) {
				obj.setStatusInteger(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("tipo");
			if (cpos != -1) {
				obj.setTipoInteger(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("fk_empresa");
			if (cpos != -1) {
				obj.setEmpresaInteger(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("trtb_fk_tabela_origem");
			if (cpos != -1) {
				obj.setTrocaTabelaTabelaPrecoOrigemInteger(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("trtb_fk_tabela_destino");
			if (cpos != -1) {
				obj.setTrocaTabelaTabelaPrecoDestinoInteger(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("fk_tabela_preco_desconto");
			if (cpos != -1) {
				obj.setTabelaPrecoDescontoInteger(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("fk_tabela_preco_variedade");
			if (cpos != -1) {
				obj.setTabelaPrecoVariedadeInteger(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("fk_tabela_origem_variedade");
			if (cpos != -1) {
				obj.setTabelaOrigemVariedadeInteger(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("fk_tabela_orgm_xvalor");
			if (cpos != -1) {
				obj.setTrocaTabelaXValorOrigemInteger(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("fk_tabela_dstn_xvalor");
			if (cpos != -1) {
				obj.setTrocaTabelaXValorDestinoInteger(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("fk_produto");
			if (cpos != -1) {
				obj.setProdutoInteger(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("data_inicio");
			if (cpos != -1) {
				String cp = leitor.getString(cpos);
				if (cp != null) {
					obj.setDataInicio(FuncoesUteis.fastParseDate(cp));
				} else {
					obj.setDataInicio(new Date(0));
				}
			}
			cpos = leitor.getColumnIndex("data_final");
			if (cpos != -1) {
				String cp = leitor.getString(cpos);
				if (cp != null) {
					obj.setDataFinal(FuncoesUteis.fastParseDate(cp));
				} else {
					obj.setDataFinal(new Date(0));
				}
			}
			cpos = leitor.getColumnIndex("levex_quant_leve");
			if (cpos != -1) {
				obj.setLeveXQuantLeve(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("levex_quant_pague");
			if (cpos != -1) {
				obj.setLeveXQuantPague(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("acimax_quantidade");
			if (cpos != -1) {
				obj.setAcimaXQuantidade(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("quantidade_variedade");
			if (cpos != -1) {
				obj.setQuantidadeVariedade(leitor.getInt(cpos));
			}
			cpos = leitor.getColumnIndex("acimax_desconto");
			if (cpos != -1) {
				obj.setAcimaXDesconto(leitor.getFloat(cpos));
			}
			cpos = leitor.getColumnIndex("trtb_quantidade");
			if (cpos != -1) {
				obj.setTrocaTabelaQuantidade(leitor.getFloat(cpos));
			}
			cpos = leitor.getColumnIndex("ecommerce_desconto");
			if (cpos != -1) {
				obj.setECommerceDesconto(leitor.getFloat(cpos));
			}
			cpos = leitor.getColumnIndex("produto_desconto");
			if (cpos != -1) {
				obj.setProdutoDesconto(leitor.getFloat(cpos));
			}
			cpos = leitor.getColumnIndex("valor_xvalor");
			if (cpos != -1) {
				obj.setValorXValor(leitor.getFloat(cpos));
			}
			cpos = leitor.getColumnIndex("hora_inicial");
			if (cpos != -1) {
				String cp = leitor.getString(cpos);
				if (cp != null) {
					obj.setHoraInicial(new Time(FuncoesUteis.fastParseTime(cp).getTime()));
				} else {
					obj.setHoraInicial(new Time(0));
				}
			}
			cpos = leitor.getColumnIndex("hora_final");
			if (cpos != -1) {
				String cp = leitor.getString(cpos);
				if (cp != null) {
					obj.setHoraFinal(new Time(FuncoesUteis.fastParseTime(cp).getTime()));
				} else {
					obj.setHoraFinal(new Time(0));
				}
			}
			cpos = leitor.getColumnIndex("utiliza_semanal");
			if (cpos != -1) {
				String cp = leitor.getString(cpos);
				obj.setUtilizaSemanal((cp != null) && (cp.equalsIgnoreCase("S")));
			}
			cpos = leitor.getColumnIndex("chk_domingo");
			if (cpos != -1) {
				String cp = leitor.getString(cpos);
				obj.setUtilizaDomingo((cp != null) && (cp.equalsIgnoreCase("S")));
			}
			cpos = leitor.getColumnIndex("chk_segunda");
			if (cpos != -1) {
				String cp = leitor.getString(cpos);
				obj.setUtilizaSegunda((cp != null) && (cp.equalsIgnoreCase("S")));
			}
			cpos = leitor.getColumnIndex("chk_terca");
			if (cpos != -1) {
				String cp = leitor.getString(cpos);
				obj.setUtilizaTerca((cp != null) && (cp.equalsIgnoreCase("S")));
			}
			cpos = leitor.getColumnIndex("chk_quarta");
			if (cpos != -1) {
				String cp = leitor.getString(cpos);
				obj.setUtilizaQuarta((cp != null) && (cp.equalsIgnoreCase("S")));
			}
			cpos = leitor.getColumnIndex("chk_quinta");
			if (cpos != -1) {
				String cp = leitor.getString(cpos);
				obj.setUtilizaQuinta((cp != null) && (cp.equalsIgnoreCase("S")));
			}
			cpos = leitor.getColumnIndex("chk_sexta");
			if (cpos != -1) {
				String cp = leitor.getString(cpos);
				obj.setUtilizaSexta((cp != null) && (cp.equalsIgnoreCase("S")));
			}
			cpos = leitor.getColumnIndex("chk_sabado");
			if (cpos != -1) {
				String cp = leitor.getString(cpos);
				obj.setUtilizaSabado((cp != null) && (cp.equalsIgnoreCase("S")));
			}
		}
	}

	@Override
	public String getTableName () {
		return "pedido_desconto";
	}

	@Override
	public String getSqlConsulta () {
		return "";
	}

	@Override
	public String getPrimaryKeyColumnName () {
		return "_id";
	}

	@Override
	public Object getPrimaryKeyValue (final PedidoDesconto obj) {
		return obj.getId();
	}

	@Override
	public void setPrimaryKeyValue (final PedidoDesconto obj, long value) {
		obj.setId((int) value);
	}

	@Override
	public String getClassAsString (final PedidoDesconto obj) throws Exception {
		ContentValues objValores = new ContentValues();
		objValores.put("_id", obj.getId() + ";");
		objValores.put("status", obj.getStatusInteger() + ";");
		objValores.put("tipo", obj.getTipoInteger() + ";");
		objValores.put("fk_empresa", obj.getEmpresaInteger() + ";");
		objValores.put("trtb_fk_tabela_origem", obj.getTrocaTabelaTabelaPrecoOrigemInteger() + ";");
		objValores.put("trtb_fk_tabela_destino", obj.getTrocaTabelaTabelaPrecoDestinoInteger() + ";");
		objValores.put("fk_tabela_preco_desconto", obj.getTabelaPrecoDescontoInteger() + ";");
		objValores.put("fk_tabela_preco_variedade", obj.getTabelaPrecoVariedadeInteger() + ";");
		objValores.put("fk_tabela_origem_variedade", obj.getTabelaOrigemVariedadeInteger() + ";");
		objValores.put("fk_tabela_orgm_xvalor", obj.getTrocaTabelaXValorOrigemInteger() + ";");
		objValores.put("fk_tabela_dstn_xvalor", obj.getTrocaTabelaXValorDestinoInteger() + ";");
		objValores.put("fk_produto", obj.getProdutoInteger() + ";");
		if (obj.getDataInicio() == null) {
			objValores.putNull("data_inicio");
		} else {
			objValores.put("data_inicio", FuncoesUteis.fastFormatDate(obj.getDataInicio()) + ";");
		}
		if (obj.getDataFinal() == null) {
			objValores.putNull("data_final");
		} else {
			objValores.put("data_final", FuncoesUteis.fastFormatDate(obj.getDataFinal()) + ";");
		}
		objValores.put("levex_quant_leve", obj.getLeveXQuantLeve() + ";");
		objValores.put("levex_quant_pague", obj.getLeveXQuantPague() + ";");
		objValores.put("acimax_quantidade", obj.getAcimaXQuantidade() + ";");
		objValores.put("acimax_desconto", obj.getAcimaXDesconto() + ";");
		objValores.put("trtb_quantidade", obj.getTrocaTabelaQuantidade() + ";");
		objValores.put("ecommerce_desconto", obj.getECommerceDesconto() + ";");
		objValores.put("produto_desconto", obj.getProdutoDesconto() + ";");
		objValores.put("valor_xvalor", obj.getValorXValor() + ";");
		if (obj.getHoraInicial() == null) {
			objValores.putNull("hora_inicial");
		} else {
			objValores.put("hora_inicial", FuncoesUteis.fastFormatTime(obj.getHoraInicial()) + ";");
		}
		if (obj.getHoraFinal() == null) {
			objValores.putNull("hora_final");
		} else {
			objValores.put("hora_final", FuncoesUteis.fastFormatTime(obj.getHoraFinal()) + ";");
		}
		objValores.put("utiliza_semanal", ((obj.getUtilizaSemanal()) ? "S" : "N") + ";");
		objValores.put("chk_domingo", ((obj.getUtilizaDomingo()) ? "S" : "N") + ";");
		objValores.put("chk_segunda", ((obj.getUtilizaSegunda()) ? "S" : "N") + ";");
		objValores.put("chk_terca", ((obj.getUtilizaTerca()) ? "S" : "N") + ";");
		objValores.put("chk_quarta", ((obj.getUtilizaQuarta()) ? "S" : "N") + ";");
		objValores.put("chk_quinta", ((obj.getUtilizaQuinta()) ? "S" : "N") + ";");
		objValores.put("chk_sexta", ((obj.getUtilizaSexta()) ? "S" : "N") + ";");
		objValores.put("chk_sabado", ((obj.getUtilizaSabado()) ? "S" : "N") + ";");
		return objValores.toString();
	}

	@Override
	public JSONObject toJson (final PedidoDesconto obj) throws Exception {
		JSONObject o = new JSONObject();
		o.put("_id", obj.getId());
		o.put("status", obj.getStatusInteger());
		o.put("tipo", obj.getTipoInteger());
		o.put("fk_empresa", obj.getEmpresaInteger());
		o.put("trtb_fk_tabela_origem", obj.getTrocaTabelaTabelaPrecoOrigemInteger());
		o.put("trtb_fk_tabela_destino", obj.getTrocaTabelaTabelaPrecoDestinoInteger());
		o.put("fk_tabela_preco_desconto", obj.getTabelaPrecoDescontoInteger());
		o.put("fk_tabela_preco_variedade", obj.getTabelaPrecoVariedadeInteger());
		o.put("fk_tabela_origem_variedade", obj.getTabelaOrigemVariedadeInteger());
		o.put("quantidade_variedade", obj.getQuantidadeVariedadeInteger());
		o.put("fk_tabela_orgm_xvalor", obj.getTrocaTabelaXValorOrigemInteger());
		o.put("fk_tabela_dstn_xvalor", obj.getTrocaTabelaXValorDestinoInteger());
		o.put("fk_produto", obj.getProdutoInteger());
		if (obj.getDataInicio() == null) {
			o.put("data_inicio", JSONObject.NULL);
		} else {
			o.put("data_inicio", FuncoesUteis.fastFormatDate(obj.getDataInicio()));
		}
		if (obj.getDataFinal() == null) {
			o.put("data_final", JSONObject.NULL);
		} else {
			o.put("data_final", FuncoesUteis.fastFormatDate(obj.getDataFinal()));
		}
		o.put("levex_quant_leve", obj.getLeveXQuantLeve());
		o.put("levex_quant_pague", obj.getLeveXQuantPague());
		o.put("acimax_quantidade", obj.getAcimaXQuantidade());
		o.put("acimax_desconto", obj.getAcimaXDesconto());
		o.put("trtb_quantidade", obj.getTrocaTabelaQuantidade());
		o.put("ecommerce_desconto", obj.getECommerceDesconto());
		o.put("produto_desconto", obj.getProdutoDesconto());
		o.put("valor_xvalor", obj.getValorXValor());
		if (obj.getHoraInicial() == null) {
			o.put("hora_inicial", JSONObject.NULL);
		} else {
			o.put("hora_inicial", FuncoesUteis.fastFormatTime(obj.getHoraInicial()));
		}
		if (obj.getHoraFinal() == null) {
			o.put("hora_final", JSONObject.NULL);
		} else {
			o.put("hora_final", FuncoesUteis.fastFormatTime(obj.getHoraFinal()));
		}
		o.put("utiliza_semanal", obj.getUtilizaSemanal());
		o.put("chk_domingo", obj.getUtilizaDomingo());
		o.put("chk_segunda", obj.getUtilizaSegunda());
		o.put("chk_terca", obj.getUtilizaTerca());
		o.put("chk_quarta", obj.getUtilizaQuarta());
		o.put("chk_quinta", obj.getUtilizaQuinta());
		o.put("chk_sexta", obj.getUtilizaSexta());
		o.put("chk_sabado", obj.getUtilizaSabado());
		return o;
	}

	@Override
	public void fromJson (final JSONObject o, PedidoDesconto obj) throws Exception {
		if ((o.has("_id")) && (!o.isNull("_id"))) {
			obj.setId(o.getInt("_id"));
		}
		if ((o.has("status")) && (!o.isNull("status"))) {
			obj.setStatusInteger(o.getInt("status"));
		}
		if ((o.has("tipo")) && (!o.isNull("tipo"))) {
			obj.setTipoInteger(o.getInt("tipo"));
		}
		if ((o.has("fk_empresa")) && (!o.isNull("fk_empresa"))) {
			obj.setEmpresaInteger(o.getInt("fk_empresa"));
		}
		if ((o.has("trtb_fk_tabela_origem")) && (!o.isNull("trtb_fk_tabela_origem"))) {
			obj.setTrocaTabelaTabelaPrecoOrigemInteger(o.getInt("trtb_fk_tabela_origem"));
		}
		if ((o.has("trtb_fk_tabela_destino")) && (!o.isNull("trtb_fk_tabela_destino"))) {
			obj.setTrocaTabelaTabelaPrecoDestinoInteger(o.getInt("trtb_fk_tabela_destino"));
		}
		if ((o.has("fk_tabela_preco_desconto")) && (!o.isNull("fk_tabela_preco_desconto"))) {
			obj.setTabelaPrecoDescontoInteger(o.getInt("fk_tabela_preco_desconto"));
		}
		if ((o.has("fk_tabela_preco_variedade")) && (!o.isNull("fk_tabela_preco_variedade"))) {
			obj.setTabelaPrecoVariedadeInteger(o.getInt("fk_tabela_preco_variedade"));
		}
		if ((o.has("fk_tabela_origem_variedade")) && (!o.isNull("fk_tabela_origem_variedade"))) {
			obj.setTabelaOrigemVariedadeInteger(o.getInt("fk_tabela_origem_variedade"));
		}
		if ((o.has("quantidade_variedade")) && (!o.isNull("quantidade_variedade"))) {
			obj.setQuantidadeVariedade(o.getInt("quantidade_variedade"));
		}
		if ((o.has("fk_tabela_orgm_xvalor")) && (!o.isNull("fk_tabela_orgm_xvalor"))) {
			obj.setTrocaTabelaXValorOrigemInteger(o.getInt("fk_tabela_orgm_xvalor"));
		}
		if ((o.has("fk_tabela_dstn_xvalor")) && (!o.isNull("fk_tabela_dstn_xvalor"))) {
			obj.setTrocaTabelaXValorDestinoInteger(o.getInt("fk_tabela_dstn_xvalor"));
		}
		if ((o.has("fk_produto")) && (!o.isNull("fk_produto"))) {
			obj.setProdutoInteger(o.getInt("fk_produto"));
		}
		if ((o.has("data_inicio")) && (!o.isNull("data_inicio"))) {
			obj.setDataInicio(FuncoesUteis.fastParseDate(o.getString("data_inicio")));
		}
		if ((o.has("data_final")) && (!o.isNull("data_final"))) {
			obj.setDataFinal(FuncoesUteis.fastParseDate(o.getString("data_final")));
		}
		if ((o.has("levex_quant_leve")) && (!o.isNull("levex_quant_leve"))) {
			obj.setLeveXQuantLeve(o.getInt("levex_quant_leve"));
		}
		if ((o.has("levex_quant_pague")) && (!o.isNull("levex_quant_pague"))) {
			obj.setLeveXQuantPague(o.getInt("levex_quant_pague"));
		}
		if ((o.has("acimax_quantidade")) && (!o.isNull("acimax_quantidade"))) {
			obj.setAcimaXQuantidade(o.getInt("acimax_quantidade"));
		}
		if ((o.has("acimax_desconto")) && (!o.isNull("acimax_desconto"))) {
			obj.setAcimaXDesconto((float) o.getDouble("acimax_desconto"));
		}
		if ((o.has("trtb_quantidade")) && (!o.isNull("trtb_quantidade"))) {
			obj.setTrocaTabelaQuantidade((float) o.getDouble("trtb_quantidade"));
		}
		if ((o.has("ecommerce_desconto")) && (!o.isNull("ecommerce_desconto"))) {
			obj.setECommerceDesconto((float) o.getDouble("ecommerce_desconto"));
		}
		if ((o.has("produto_desconto")) && (!o.isNull("produto_desconto"))) {
			obj.setProdutoDesconto((float) o.getDouble("produto_desconto"));
		}
		if ((o.has("valor_xvalor")) && (!o.isNull("valor_xvalor"))) {
			obj.setValorXValor((float) o.getDouble("valor_xvalor"));
		}
		if ((o.has("hora_inicial")) && (!o.isNull("hora_inicial"))) {
			obj.setHoraInicial(
					new Time(FuncoesUteis.fastParseTime(o.getString("hora_inicial")).getTime()));
		}
		if ((o.has("hora_final")) && (!o.isNull("hora_final"))) {
			obj.setHoraFinal(
					new Time(FuncoesUteis.fastParseTime(o.getString("hora_final")).getTime()));
		}
		if ((o.has("utiliza_semanal")) && (!o.isNull("utiliza_semanal"))) {
			obj.setUtilizaSemanal(o.getBoolean("utiliza_semanal"));
		}
		if ((o.has("chk_domingo")) && (!o.isNull("chk_domingo"))) {
			obj.setUtilizaDomingo(o.getBoolean("chk_domingo"));
		}
		if ((o.has("chk_segunda")) && (!o.isNull("chk_segunda"))) {
			obj.setUtilizaSegunda(o.getBoolean("chk_segunda"));
		}
		if ((o.has("chk_terca")) && (!o.isNull("chk_terca"))) {
			obj.setUtilizaTerca(o.getBoolean("chk_terca"));
		}
		if ((o.has("chk_quarta")) && (!o.isNull("chk_quarta"))) {
			obj.setUtilizaQuarta(o.getBoolean("chk_quarta"));
		}
		if ((o.has("chk_quinta")) && (!o.isNull("chk_quinta"))) {
			obj.setUtilizaQuinta(o.getBoolean("chk_quinta"));
		}
		if ((o.has("chk_sexta")) && (!o.isNull("chk_sexta"))) {
			obj.setUtilizaSexta(o.getBoolean("chk_sexta"));
		}
		if ((o.has("chk_sabado")) && (!o.isNull("chk_sabado"))) {
			obj.setUtilizaSabado(o.getBoolean("chk_sabado"));
		}
	}

}
