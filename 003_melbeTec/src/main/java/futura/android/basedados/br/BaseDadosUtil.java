/*
 * Builds SQL WHERE fragments as strings, and converts entities to and from JSON files. Each
 * SetFiltro* overload formats one condition on a column and passes it to SetFiltro, which appends
 * it to the caller's filter. Callers grow a filter by passing each result back in as FiltroBase.
 * The JSON methods get the ORMEntityHelper for the object's class from the BaseDados singleton,
 * and the disk methods wrap objectToJson and jsonToObject with file output and input.
 */
package futura.android.basedados.br;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.basedados.br.sistema.BaseCadastro;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;

public class BaseDadosUtil {
	public static String SetFiltro(String NovoFiltro,String FiltroBase) {
		return SetFiltro(NovoFiltro, FiltroBase, false);
	}
	/**
	 * Joins the new condition onto the base filter; for example, base "a = 1" with new "b = 2"
	 * gives "a = 1 and (b = 2)", or "a = 1 or (b = 2)" when poremFiltroBase is true. A null or
	 * blank base gives "(b = 2)". Only the new condition is parenthesised, so the base text keeps
	 * whatever precedence it already had.
	 */
	public static String SetFiltro(String NovoFiltro,String FiltroBase,Boolean poremFiltroBase) {
		if (FiltroBase != null) {
			if (FiltroBase.trim().length()!=0) {
				// poremFiltroBase is auto-unboxed here, so a null Boolean throws
				// NullPointerException; the shorter overloads pass false.
				if (poremFiltroBase) {
					FiltroBase = FiltroBase + " or (" + NovoFiltro + ")";
				} else {
					FiltroBase = FiltroBase + " and (" + NovoFiltro + ")";
				}
			} else {
				FiltroBase = "(" + NovoFiltro + ")";
			}
		} else {
			FiltroBase = "(" + NovoFiltro + ")";
		}
		return FiltroBase;		
	}
	
	/**
	 * IGUAL and DIFERENTE compare exactly, while COMECANDO, TERMINANDO and CONTENDO build like
	 * patterns with % on the open side or sides.
	 */
	public enum FiltroStringTipo {
		IGUAL,
		COMECANDO,
		TERMINANDO,
		CONTENDO,
		DIFERENTE
	} 
	public enum FiltroIntegerTipo {
		IGUAL,
		MAIOR,
		MENOR,
		DIFERENTE
	}
	public enum FiltroDataTipo {
		IGUAL,
		MAIOR,
		MENOR,
		MAIOR_OU_IGUAL,
		MENOR_OU_IGUAL
	}
	public static String SetFiltroString(String Campo,String FiltroBase,String Valor,FiltroStringTipo Tipo) {
		return SetFiltroString(Campo, FiltroBase, Valor, Tipo,false);
	}
	/**
	 * Doubling each single quote keeps the value inside its SQL string literal; for example,
	 * d'agua becomes d''agua.
	 */
	private static String escaparLiteral(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}
	/**
	 * Example: Campo "nome", Valor "ab" and COMECANDO give nome like 'ab%'. Any % or _ inside
	 * Valor is not escaped, so it still acts as a like wildcard.
	 */
	public static String SetFiltroString(String Campo,String FiltroBase,String Valor,FiltroStringTipo Tipo,Boolean poremFiltroBase) {
		String Filtro = "";
		Valor = escaparLiteral(Valor);
		switch(Tipo) {
		case IGUAL:
			Filtro = Campo + " = '" + Valor + "'";
			break;
		case COMECANDO:
			Filtro = Campo + " like '"+ Valor +"%'";
			break;
		case TERMINANDO:
			Filtro = Campo + " like '%"+ Valor + "'";
			break;
		case CONTENDO:
			Filtro = Campo + " like '%"+ Valor + "%'";
			break;
		case DIFERENTE:
			Filtro = Campo + " <> '" + Valor + "'";
			break;
		}
		return SetFiltro(Filtro, FiltroBase, poremFiltroBase); 	
	}
	public static String SetFiltroInteger(String Campo,String FiltroBase,Integer Valor,FiltroIntegerTipo Tipo) {
		return SetFiltroInteger(Campo, FiltroBase, Valor, Tipo, false);
	}
	/**
	 * The value is concatenated without quotes, so a null Valor produces the text null, as in
	 * "campo = null".
	 */
	public static String SetFiltroInteger(String Campo,String FiltroBase,Integer Valor,FiltroIntegerTipo Tipo,Boolean poremFiltroBase) {
		String Filtro = "";
		switch(Tipo) {
		case IGUAL:
			Filtro = Campo + " = " + Valor;
			break;
		case MAIOR:
			Filtro = Campo + " > "+ Valor;
			break;
		case MENOR:
			Filtro = Campo + " < "+ Valor;
			break;
		case DIFERENTE:
			Filtro = Campo + " <> " + Valor;
			break;
		}
		return SetFiltro(Filtro, FiltroBase, poremFiltroBase);
	}
	public static String SetFiltroData(String Campo,String FiltroBase,Date Valor,FiltroDataTipo Tipo) {
		return SetFiltroData(Campo, FiltroBase, Valor, Tipo, false);
	}
	public static String SetFiltroData(String Campo,String FiltroBase,Date Valor,FiltroDataTipo Tipo,Boolean poremFiltroBase) {
		String Filtro = "";
		// Backslashes are not pattern letters, so SimpleDateFormat keeps them as literal
		// separators and writes a zero-padded year\month\day text. The comparisons only follow
		// date order if the column stores the same text format.
		SimpleDateFormat df = new SimpleDateFormat("yyyy\\MM\\dd");
		switch(Tipo) {
		case IGUAL:
			Filtro = Campo + " = '" + df.format(Valor) + "'";
			break;
		case MAIOR:
			Filtro = Campo + " > '"+ df.format(Valor) + "'";
			break;
		case MENOR:
			Filtro = Campo + " < '"+ df.format(Valor) + "'";
			break;
		case MAIOR_OU_IGUAL:
			Filtro = Campo + " >= '"+ df.format(Valor) + "'";
			break;
		case MENOR_OU_IGUAL:
			// This is the last case, so the missing break changes nothing.
			Filtro = Campo + " <= '"+ df.format(Valor) + "'";
		}
		return SetFiltro(Filtro, FiltroBase, poremFiltroBase);
	}

	public static String SetFiltroData(String Campo,String FiltroBase,Date DataInicial,Date DataFinal) {
		return SetFiltroData(Campo, FiltroBase, DataInicial, DataFinal, false);
	}

	/**
	 * between includes both ends. Both dates must be non-null, because format is called on each of
	 * them.
	 */
	public static String SetFiltroData(String Campo,String FiltroBase,Date DataInicial,Date DataFinal,Boolean poremFiltroBase) {
		String Filtro="";

		SimpleDateFormat df = new SimpleDateFormat("yyyy\\MM\\dd");
		Filtro = Campo + " between '" + df.format(DataInicial) + "' and '" + df.format(DataFinal) + "'";

		return SetFiltro(Filtro,FiltroBase, poremFiltroBase);
	}

	public static String SetFiltroIntegerIn(String Campo,String FiltroBase,Integer[] Valores) {
		return SetFiltroIntegerIn(Campo, FiltroBase, Valores,new Boolean(false));
	}
	public static String SetFiltroIntegerIn(String Campo,String FiltroBase,Integer[] Valores,Boolean poremFiltroBase) {
		return SetFiltroIntegerIn(Campo, FiltroBase, Valores, false, poremFiltroBase);
	}

	public static String SetFiltroIntegerNotIn(String Campo,String FiltroBase,Integer[] Valores) {
		return SetFiltroIntegerNotIn(Campo, FiltroBase, Valores,new Boolean(false));
	}
	public static String SetFiltroIntegerNotIn(String Campo,String FiltroBase,Integer[] Valores,Boolean poremFiltroBase) {
		return SetFiltroIntegerIn(Campo, FiltroBase, Valores, true, poremFiltroBase);
	}

	/**
	 * A null or empty array returns FiltroBase unchanged, which may be null, instead of producing
	 * an empty in (). Example: {3, 7} with notin gives "campo not in (3, 7)".
	 */
	private static String SetFiltroIntegerIn(String Campo,String FiltroBase,Integer[] Valores,boolean notin,Boolean poremFiltroBase) {
		String Filtro="";

		if ((Valores==null) || (Valores.length==0)) {
			return FiltroBase;
		}

		if (notin) {
			Filtro = Campo + " not in (";
		} else {
			Filtro = Campo + " in (";
		}

		for (int i=0;i < Valores.length;i++) {
			if (i>0) {
				Filtro = Filtro + ", ";
			}
			Filtro = Filtro + Valores[i];
		}
		Filtro = Filtro + ")";

		return SetFiltro(Filtro,FiltroBase, poremFiltroBase);

	}

	public static String SetFiltroIntegerIn(String Campo,String FiltroBase,ArrayList<Integer> Lista,Boolean poremFiltroBase) {
		return SetFiltroIntegerIn(Campo, FiltroBase, Lista, false, poremFiltroBase);
	}
	public static String SetFiltroIntegerIn(String Campo,String FiltroBase,ArrayList<Integer> Lista) {
		return SetFiltroIntegerIn(Campo, FiltroBase, Lista,new Boolean(false));
	}

	public static String SetFiltroIntegerNotIn(String Campo,String FiltroBase,ArrayList<Integer> Lista,Boolean poremFiltroBase) {
		return SetFiltroIntegerIn(Campo, FiltroBase, Lista, true, poremFiltroBase);
	}
	public static String SetFiltroIntegerNotIn(String Campo,String FiltroBase,ArrayList<Integer> Lista) {
		return SetFiltroIntegerNotIn(Campo, FiltroBase, Lista,new Boolean(false));
	}

	private static String SetFiltroIntegerIn(String Campo,String FiltroBase,ArrayList<Integer> ListaBase,boolean notin,Boolean poremFiltroBase) {
		// Copies the list into an Integer[] so it can reuse the array worker. A null list throws
		// here, unlike the null array check in that worker.
		Integer[] Lista=Arrays.copyOf(ListaBase.toArray(),ListaBase.toArray().length, Integer[].class);
		return SetFiltroIntegerIn(Campo,FiltroBase,Lista,notin,poremFiltroBase);
	}

	public static String SetFiltroEnumIn(String Campo,String FiltroBase,ArrayList<? extends Enum> Lista,Boolean poremFiltroBase) {
		return SetFiltroEnumIn(Campo, FiltroBase, Lista, false, poremFiltroBase);
	}
	public static String SetFiltroEnumIn(String Campo,String FiltroBase,ArrayList<? extends Enum> Lista) {
		return SetFiltroEnumIn(Campo, FiltroBase, Lista,new Boolean(false));
	}

	public static String SetFiltroEnumNotIn(String Campo,String FiltroBase,ArrayList<? extends Enum> Lista,Boolean poremFiltroBase) {
		return SetFiltroEnumIn(Campo, FiltroBase, Lista, true, poremFiltroBase);
	}
	public static String SetFiltroEnumNotIn(String Campo,String FiltroBase,ArrayList<? extends Enum> Lista) {
		return SetFiltroEnumNotIn(Campo, FiltroBase, Lista,new Boolean(false));
	}

	/**
	 * Matches on ordinal(), so the column must store ordinal positions, and reordering the enum's
	 * constants changes which rows match.
	 */
	public static String SetFiltroEnumIn(String Campo,String FiltroBase,ArrayList<? extends Enum> ListaBase,boolean notin,Boolean poremFiltroBase) {
		String Filtro="";

		if ((ListaBase==null) || (ListaBase.size()==0)) {
			return FiltroBase;
		}

		if (notin) {
			Filtro = Campo + " not in (";
		} else {
			Filtro = Campo + " in (";
		}

		for (int i=0;i < ListaBase.size();i++) {
			if (i>0) {
				Filtro = Filtro + ", ";
			}
			Filtro = Filtro + ListaBase.get(i).ordinal();
		}
		Filtro = Filtro + ")";

		return SetFiltro(Filtro,FiltroBase,poremFiltroBase);
	}
	public static String SetFiltroEnum(String Campo,String FiltroBase,Enum Valor) {
		return SetFiltroEnum(Campo, FiltroBase, Valor, new Boolean(false));
	}
	public static String SetFiltroEnum(String Campo,String FiltroBase,Enum Valor,Boolean poremFiltroBase) {
		return SetFiltroEnum(Campo, FiltroBase, Valor, false, poremFiltroBase);
	}
	/**
	 * A null Valor leaves the filter unchanged. Otherwise the ordinal is compared with = or <>
	 * through SetFiltroInteger.
	 */
	public static String SetFiltroEnum(String Campo,String FiltroBase,Enum Valor,boolean notequal,Boolean poremFiltroBase) {
		if (Valor==null) {
			return FiltroBase;
		}
		return SetFiltroInteger(Campo,FiltroBase,Valor.ordinal(),notequal?FiltroIntegerTipo.DIFERENTE:FiltroIntegerTipo.IGUAL,poremFiltroBase);
	}


	/**
	 * Wraps the column in nested SQL replace calls. The innermost call removes single quotes, and
	 * each outer call maps one accented lowercase letter or ç to its plain letter.
	 * Accent-insensitive matching then works when the search text is plain too.
	 */
	public static String getCampoSemAcento(String campo) {
		return "replace("+
				 "replace("+
				  "replace("+
				   "replace("+ 
				    "replace("+
				     "replace("+
				      "replace("+
				       "replace("+
				        "replace("+
				         "replace("+
				          "replace("+
				           "replace("+campo+", '''',''), '\u00E1','a'), '\u00E3','a')"+
				          ", '\u00E2','a')"+
				         ", '\u00E9','e')"+
				        ", '\u00EA','e')"+
				       ", '\u00ED','i')"+
				      ", '\u00F3','o') "+
				     ",'\u00F5','o') "+
				    ",'\u00F4' ,'o')"+
				   ",'\u00FA','u')"+
				  ", '\u00E7' ,'c')";
	}
	
	/**
	 * A null object serialises to "{}", not to null, so callers always get JSON text back.
	 */
	public static <T> String objectToJson(T objeto) throws Exception {
		if (objeto==null) {
			return "{}";
		}
		Class classe = objeto.getClass();
		ORMEntityHelper helper = BaseDados.getInstance().getHelperForClass(classe);
		return helper.toJson(objeto).toString();
	}

	public static <T> T jsonToObject(String json,Class<T> classe) throws Exception {
		if ((json==null) || (json.trim().isEmpty())) {
			return null;
		}
		JSONObject jsonObject = new JSONObject(json);
		// The class needs a no-argument constructor that newInstance can reach, or this throws.
		T objeto = classe.newInstance();
		ORMEntityHelper helper = BaseDados.getInstance().getHelperForClass(classe);
		// While a BaseCadastro is in LOADING, BaseCadastroUtil.LoadForeginKey swallows failures to
		// find a foreign key. Partially valid JSON can therefore still be loaded.
		boolean ehcadastro=objeto instanceof BaseCadastro;
		if (ehcadastro) {
			((BaseCadastro)objeto).setState(BaseCadastro.BaseCadastroState.LOADING);
		}
		try {
			helper.fromJson(jsonObject, objeto);
		} finally {
			// The finally block sets the state to BROWSING even when fromJson throws.
			if (ehcadastro) {
				((BaseCadastro)objeto).setState(BaseCadastro.BaseCadastroState.BROWSING);
			}
		}

		return objeto;
	}

	public static <T> void saveJsonToDisk(T objeto,String path) throws Exception {
		String json = objectToJson(objeto);
		File file = new File(path);
		// Creates any missing parent directories before writing; a bare file name has no parent,
		// so this step is skipped.
		if ((file.getParentFile()!=null) && !file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		// FileWriter overwrites an existing file and uses the platform default charset.
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
			writer.write(json);
		}
	}

	public static <T> T loadJsonFromDisk(String path,Class<T> classe) throws Exception {
		File file = new File(path);
		// A missing file returns null and does not throw.
		if (!file.exists()) return null;
		StringBuilder sb = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String sCurrentLine;
			// readLine strips line terminators, so the lines are joined with no separator before
			// parsing.
			while ((sCurrentLine = reader.readLine()) != null) {
				sb.append(sCurrentLine);
			}
		}
		String json = sb.toString();
		return jsonToObject(json,classe);
	}
}
