/*
 * Converts CadastroEndereco address records to and from the "cadastro_endereco" table, Android
 * Cursor rows, ContentValues, a semicolon-marked text dump and org.json objects. The class
 * implements ORMEntityHelper, so callers reach these methods through that interface.
 * bindToContentValues and readFromCursor share the column names used here, so a column renamed in
 * one must be renamed in the other, in getClassAsString and in the JSON pair. Text written to the
 * database or the dump is trimmed and upper-cased, and an empty integration code gets a generated
 * UUID. toJson and fromJson instead copy values unchanged.
 */
package melbeTec.model.geral;

import android.content.ContentValues;
import android.database.Cursor;

import futura.android.basedados.br.orm.ORMEntityHelper;
import futura.android.util.br.FuncoesUteis;

import org.json.JSONObject;

/**
 * Holds no fields; every method works only on the table name, its arguments and
 * FuncoesUteis.GetUUID, so one instance can serve any number of CadastroEndereco objects.
 */
public final class CadastroEndereco_Helper implements ORMEntityHelper<CadastroEndereco> {

    @Override
    public String getTableName() {
        return "cadastro_endereco";
    }

    @Override
    public String getSqlConsulta() {
        return "";
    }

    @Override
    public String getPrimaryKeyColumnName() {
        // Must equal the "_id" key that bindToContentValues writes and readFromCursor, toJson and
        // fromJson read, or key lookups and stored rows would refer to different columns.
        return "_id";
    }

    @Override
    public Object getPrimaryKeyValue(CadastroEndereco objeto) {
        // Returns the int id boxed as an Object, as the interface's return type requires.
        return objeto.getId();
    }

    @Override
    public void setPrimaryKeyValue(CadastroEndereco objeto, long valorPK) {
        // Narrows the long key to int; a key above Integer.MAX_VALUE wraps, so 2147483648 would be
        // stored on the object as -2147483648.
        objeto.setId((int) valorPK);
    }

    @Override
    public void bindToContentValues(ContentValues values, CadastroEndereco objeto) throws Exception {

        // Builds one ContentValues entry per column, with keys matching the column names that
        // readFromCursor looks up.
        values.put("_id", objeto.getId());
        values.put("fk_cadastro", objeto.getFk_cadastroInteger());
        // Each text column follows the same rule: a non-null value is trimmed and upper-cased, and
        // null is passed through as a null entry. For example " rua das flores " is stored as "RUA
        // DAS FLORES". toUpperCase() with no argument uses the device's default locale.
        values.put("descricao", objeto.getDescricao() != null ? objeto.getDescricao().trim().toUpperCase() : objeto.getDescricao());
        values.put("tipo_endereco", objeto.getTipo_enderecoInteger());
        values.put("cep", objeto.getCep() != null ? objeto.getCep().trim().toUpperCase() : objeto.getCep());
        values.put("tipo", objeto.getTipo() != null ? objeto.getTipo().trim().toUpperCase() : objeto.getTipo());
        values.put("logradouro", objeto.getLogradouro() != null ? objeto.getLogradouro().trim().toUpperCase() : objeto.getLogradouro());
        // numero is numeric and is stored exactly as the getter returns it, with no normalization.
        values.put("numero", objeto.getNumero());
        values.put("complemento", objeto.getComplemento() != null ? objeto.getComplemento().trim().toUpperCase() : objeto.getComplemento());
        values.put("bairro", objeto.getBairro() != null ? objeto.getBairro().trim().toUpperCase() : objeto.getBairro());
        values.put("cidade", objeto.getCidade() != null ? objeto.getCidade().trim().toUpperCase() : objeto.getCidade());
        values.put("uf", objeto.getUf() != null ? objeto.getUf().trim().toUpperCase() : objeto.getUf());
        values.put("pais", objeto.getPais() != null ? objeto.getPais().trim().toUpperCase() : objeto.getPais());
        values.put("fone", objeto.getFone() != null ? objeto.getFone().trim().toUpperCase() : objeto.getFone());
        values.put("fax", objeto.getFax() != null ? objeto.getFax().trim().toUpperCase() : objeto.getFax() );
        values.put("celular", objeto.getCelular() != null ? objeto.getCelular().trim().toUpperCase() : objeto.getCelular());
        // Coded fields such as the phone carrier go through the *Integer getters, so the column
        // holds the integer code and not text.
        values.put("celular_operadora", objeto.getCelular_operadoraInteger());
        values.put("ramal", objeto.getRamal());
        values.put("contato", objeto.getContato() != null ? objeto.getContato().trim().toUpperCase() : objeto.getContato());
        values.put("observacao", objeto.getObservacao() != null ? objeto.getObservacao().trim().toUpperCase() : objeto.getObservacao());
        values.put("fone_outro", objeto.getFone_outro() != null ? objeto.getFone_outro().trim().toUpperCase() : objeto.getFone_outro());
        values.put("fone_outro_operadora", objeto.getFone_outro_operadoraInteger());
        values.put("contato_email", objeto.getContato_email() != null ? objeto.getContato_email().trim().toUpperCase() : objeto.getContato_email());
        values.put("nextel", objeto.getNextel() != null ? objeto.getNextel().trim().toUpperCase() : objeto.getNextel());
        String codigoIntegracao = objeto.getCodigo_Integracao();
        if(codigoIntegracao == null || codigoIntegracao.isEmpty()){
            codigoIntegracao = FuncoesUteis.GetUUID();
            objeto.setCodigo_Integracao(codigoIntegracao != null ? codigoIntegracao.trim().toUpperCase() : codigoIntegracao);
        }
        // Both branches reach this point with the final code, so the column always gets the
        // trimmed, upper-cased form of whatever is on objeto or was just generated.
        values.put("codigo_integracao", codigoIntegracao != null ? codigoIntegracao.trim().toUpperCase() : codigoIntegracao);
        // The delivery fee is stored as the float the getter returns, with no rounding.
        values.put("taxa_entrega", objeto.getTaxaEntrega());
        values.put("fk_uf_municipio_ibge", objeto.getMunicipioIBGEInteger());
        values.put("fk_paises", objeto.getPaisesInteger());
        values.put("whatsapp", objeto.getWhatsApp() != null ? objeto.getWhatsApp().trim().toUpperCase() : objeto.getWhatsApp());
    }

    @Override
    public void readFromCursor(Cursor cursor, CadastroEndereco objeto, boolean valoresPadrao) throws Exception {

        // With valoresPadrao set, every field is reset to 0, 0F or "" and the method returns
        // before the cursor is read at all.
        if (valoresPadrao) {
            objeto.setId(0);
            objeto.setFk_cadastroInteger(0);
            objeto.setDescricao("");
            objeto.setTipo_enderecoInteger(0);
            objeto.setCep("");
            objeto.setTipo("");
            objeto.setLogradouro("");
            objeto.setNumero(0);
            objeto.setComplemento("");
            objeto.setBairro("");
            objeto.setCidade("");
            objeto.setUf("");
            objeto.setPais("");
            objeto.setFone("");
            objeto.setFax("");
            objeto.setCelular("");
            objeto.setCelular_operadoraInteger(0);
            objeto.setRamal(0);
            objeto.setContato("");
            objeto.setObservacao("");
            objeto.setFone_outro("");
            objeto.setFone_outro_operadoraInteger(0);
            objeto.setContato_email("");
            objeto.setNextel("");
            objeto.setCodigo_Integracao("");
            objeto.setTaxaEntrega(0F);
            objeto.setMunicipioIBGEInteger(0);
            objeto.setPaisesInteger(0);
            objeto.setWhatsApp("");
            return;
        }

        // One index variable is reused for every column lookup, and each lookup is by name, so the
        // column order of the query does not matter.
        int index;

        // getColumnIndex returns -1 when a column is not in the cursor's projection. That field is
        // then skipped and keeps its current value, so a query selecting only some columns fills
        // only those fields.
        index = cursor.getColumnIndex("_id");
        if (index != -1) {
            objeto.setId(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("fk_cadastro");
        if (index != -1) {
            objeto.setFk_cadastroInteger(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("descricao");
        if (index != -1) {
            objeto.setDescricao(cursor.getString(index));
        }

        index = cursor.getColumnIndex("tipo_endereco");
        if (index != -1) {
            objeto.setTipo_enderecoInteger(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("cep");
        if (index != -1) {
            objeto.setCep(cursor.getString(index));
        }

        index = cursor.getColumnIndex("tipo");
        if (index != -1) {
            objeto.setTipo(cursor.getString(index));
        }

        index = cursor.getColumnIndex("logradouro");
        if (index != -1) {
            objeto.setLogradouro(cursor.getString(index));
        }

        index = cursor.getColumnIndex("numero");
        if (index != -1) {
            objeto.setNumero(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("complemento");
        if (index != -1) {
            objeto.setComplemento(cursor.getString(index));
        }

        index = cursor.getColumnIndex("bairro");
        if (index != -1) {
            objeto.setBairro(cursor.getString(index));
        }

        index = cursor.getColumnIndex("cidade");
        if (index != -1) {
            objeto.setCidade(cursor.getString(index));
        }

        index = cursor.getColumnIndex("uf");
        if (index != -1) {
            objeto.setUf(cursor.getString(index));
        }

        index = cursor.getColumnIndex("pais");
        if (index != -1) {
            objeto.setPais(cursor.getString(index));
        }

        index = cursor.getColumnIndex("fone");
        if (index != -1) {
            objeto.setFone(cursor.getString(index));
        }

        index = cursor.getColumnIndex("fax");
        if (index != -1) {
            objeto.setFax(cursor.getString(index));
        }

        index = cursor.getColumnIndex("celular");
        if (index != -1) {
            objeto.setCelular(cursor.getString(index));
        }

        index = cursor.getColumnIndex("celular_operadora");
        if (index != -1) {
            objeto.setCelular_operadoraInteger(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("ramal");
        if (index != -1) {
            objeto.setRamal(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("contato");
        if (index != -1) {
            objeto.setContato(cursor.getString(index));
        }

        index = cursor.getColumnIndex("observacao");
        if (index != -1) {
            objeto.setObservacao(cursor.getString(index));
        }

        index = cursor.getColumnIndex("fone_outro");
        if (index != -1) {
            objeto.setFone_outro(cursor.getString(index));
        }

        index = cursor.getColumnIndex("fone_outro_operadora");
        if (index != -1) {
            objeto.setFone_outro_operadoraInteger(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("contato_email");
        if (index != -1) {
            objeto.setContato_email(cursor.getString(index));
        }

        index = cursor.getColumnIndex("nextel");
        if (index != -1) {
            objeto.setNextel(cursor.getString(index));
        }

        // A stored integration code is read back as-is. The UUID fallback exists only on the write
        // paths, so a NULL column here leaves the object without a generated code.
        index = cursor.getColumnIndex("codigo_integracao");
        if (index != -1) {
            objeto.setCodigo_Integracao(cursor.getString(index));
        }

        index = cursor.getColumnIndex("taxa_entrega");
        if (index != -1) {
            // taxa_entrega is read with getFloat to match the float setter used by the default
            // branch (0F) and by fromJson.
            objeto.setTaxaEntrega(cursor.getFloat(index));
        }

        index = cursor.getColumnIndex("fk_uf_municipio_ibge");
        if (index != -1) {
            objeto.setMunicipioIBGEInteger(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("fk_paises");
        if (index != -1) {
            objeto.setPaisesInteger(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("whatsapp");
        if (index != -1) {
            objeto.setWhatsApp(cursor.getString(index));
        }
    }


    /**
     * Produces a readable dump of the record, not a SQL statement: each value is turned into a
     * string ending in ";" and stored in a ContentValues, and the result is that container's
     * toString().
     */
    @Override
    public String getClassAsString(CadastroEndereco objeto) throws Exception {

        // This ContentValues is only a keyed container for the text and is never passed to the
        // database.
        ContentValues values = new ContentValues();

        values.put("_id", objeto.getId() + ";");
        values.put("fk_cadastro", objeto.getFk_cadastroInteger() + ";");
        // Unlike bindToContentValues, a null text field is left out entirely, so the dump shows no
        // key for it instead of a null entry.
        if(objeto.getDescricao() != null) values.put("descricao", objeto.getDescricao().trim().toUpperCase() + ";");
        values.put("tipo_endereco", objeto.getTipo_enderecoInteger() + ";");
        if(objeto.getCep() != null) values.put("cep", objeto.getCep().trim().toUpperCase() + ";");
        if(objeto.getTipo() != null) values.put("tipo", objeto.getTipo().trim().toUpperCase() + ";");
        if(objeto.getLogradouro() != null) values.put("logradouro", objeto.getLogradouro().trim().toUpperCase() + ";");
        // Numeric fields are always present; string concatenation turns numero 12 into "12;".
        values.put("numero", objeto.getNumero() + ";");
        if(objeto.getComplemento() != null) values.put("complemento", objeto.getComplemento().trim().toUpperCase() + ";");
        if(objeto.getBairro() != null) values.put("bairro", objeto.getBairro().trim().toUpperCase() + ";");
        if(objeto.getCidade() != null) values.put("cidade", objeto.getCidade().trim().toUpperCase() + ";");
        if(objeto.getUf() != null) values.put("uf", objeto.getUf().trim().toUpperCase() + ";");
        if(objeto.getPais() != null) values.put("pais", objeto.getPais().trim().toUpperCase() + ";");
        if(objeto.getFone() != null) values.put("fone", objeto.getFone().trim().toUpperCase() + ";");
        if(objeto.getFax() != null) values.put("fax", objeto.getFax().trim().toUpperCase() + ";");
        if(objeto.getCelular() != null) values.put("celular", objeto.getCelular().trim().toUpperCase() + ";");
        values.put("celular_operadora", objeto.getCelular_operadoraInteger() + ";");
        values.put("ramal", objeto.getRamal() + ";");
        if(objeto.getContato() != null) values.put("contato", objeto.getContato().trim().toUpperCase() + ";");
        if(objeto.getObservacao() != null) values.put("observacao", objeto.getObservacao().trim().toUpperCase() + ";");
        if(objeto.getFone_outro() != null) values.put("fone_outro", objeto.getFone_outro().trim().toUpperCase() + ";");
        values.put("fone_outro_operadora", objeto.getFone_outro_operadoraInteger() + ";");
        if(objeto.getContato_email() != null) values.put("contato_email", objeto.getContato_email().trim().toUpperCase() + ";");
        if(objeto.getNextel() != null) values.put("nextel", objeto.getNextel().trim().toUpperCase() + ";");
        // The UUID fallback here is only local: it is not written back to objeto, so two dumps of
        // an object without a code show two different codes, and neither matches what
        // bindToContentValues would store.
        String codigoIntegracao = objeto.getCodigo_Integracao();
        if(codigoIntegracao == null || codigoIntegracao.isEmpty()){
            codigoIntegracao = FuncoesUteis.GetUUID();
        }
        // Guards against GetUUID returning null, in which case the key is omitted like any other
        // null text.
        if(codigoIntegracao != null) values.put("codigo_integracao", codigoIntegracao.trim().toUpperCase() + ";");
        // Concatenating the float gives its Java text form, for example 5.5F becomes "5.5;".
        values.put("taxa_entrega", objeto.getTaxaEntrega() + ";");
        values.put("fk_uf_municipio_ibge", objeto.getMunicipioIBGEInteger() + ";");
        values.put("fk_paises", objeto.getPaisesInteger() + ";");
        if(objeto.getWhatsApp() != null) values.put("whatsapp", objeto.getWhatsApp().trim().toUpperCase() + ";");

        return values.toString();
    }

    /**
     * Copies fields into JSON unchanged, with no trimming, upper-casing or UUID fallback, so the
     * output can differ from what the database holds for the same object.
     */
    @Override
    public JSONObject toJson(CadastroEndereco objeto) throws Exception {

        JSONObject json = new JSONObject();
        json.put("_id", objeto.getId());
        json.put("fk_cadastro", objeto.getFk_cadastroInteger());
        // Android's JSONObject.put removes the key when the value is null, so a null text field is
        // absent from the JSON instead of appearing as JSON null.
        json.put("descricao", objeto.getDescricao());
        json.put("tipo_endereco", objeto.getTipo_enderecoInteger());
        json.put("cep", objeto.getCep());
        json.put("tipo", objeto.getTipo());
        json.put("logradouro", objeto.getLogradouro());
        json.put("numero", objeto.getNumero());
        json.put("complemento", objeto.getComplemento());
        json.put("bairro", objeto.getBairro());
        json.put("cidade", objeto.getCidade());
        json.put("uf", objeto.getUf());
        json.put("pais", objeto.getPais());
        json.put("fone", objeto.getFone());
        json.put("fax", objeto.getFax());
        json.put("celular", objeto.getCelular());
        json.put("celular_operadora", objeto.getCelular_operadoraInteger());
        json.put("ramal", objeto.getRamal());
        json.put("contato", objeto.getContato());
        json.put("observacao", objeto.getObservacao());
        json.put("fone_outro", objeto.getFone_outro());
        json.put("fone_outro_operadora", objeto.getFone_outro_operadoraInteger());
        json.put("contato_email", objeto.getContato_email());
        json.put("nextel", objeto.getNextel());
        json.put("codigo_integracao", objeto.getCodigo_Integracao());
        // The float widens to double through put(String, double), so 0.1F is written as
        // 0.10000000149011612. fromJson narrows it back to exactly 0.1F.
        json.put("taxa_entrega", objeto.getTaxaEntrega());
        json.put("fk_uf_municipio_ibge", objeto.getMunicipioIBGEInteger());
        json.put("fk_paises", objeto.getPaisesInteger());
        json.put("whatsapp", objeto.getWhatsApp());

        return json;
    }

    /**
     * Updates objeto in place from whatever keys the JSON carries. A field changes only when its
     * key is present and not JSON null, so partial JSON works as a patch and missing keys leave
     * existing values alone.
     */
    @Override
    public void fromJson(JSONObject json, CadastroEndereco objeto) throws Exception {

        if (json.has("_id") && !json.isNull("_id")) {
            // getInt throws JSONException when the value cannot be converted to an int, and the
            // method's throws clause passes that to the caller, so fields before the bad key are
            // already set while the rest are not.
            objeto.setId(json.getInt("_id"));
        }
        if (json.has("fk_cadastro") && !json.isNull("fk_cadastro")) {
            objeto.setFk_cadastroInteger(json.getInt("fk_cadastro"));
        }
        if (json.has("descricao") && !json.isNull("descricao")) {
            objeto.setDescricao(json.getString("descricao"));
        }
        if (json.has("tipo_endereco") && !json.isNull("tipo_endereco")) {
            objeto.setTipo_enderecoInteger(json.getInt("tipo_endereco"));
        }
        if (json.has("cep") && !json.isNull("cep")) {
            objeto.setCep(json.getString("cep"));
        }
        if (json.has("tipo") && !json.isNull("tipo")) {
            objeto.setTipo(json.getString("tipo"));
        }
        if (json.has("logradouro") && !json.isNull("logradouro")) {
            objeto.setLogradouro(json.getString("logradouro"));
        }
        if (json.has("numero") && !json.isNull("numero")) {
            objeto.setNumero(json.getInt("numero"));
        }
        if (json.has("complemento") && !json.isNull("complemento")) {
            objeto.setComplemento(json.getString("complemento"));
        }
        if (json.has("bairro") && !json.isNull("bairro")) {
            objeto.setBairro(json.getString("bairro"));
        }
        if (json.has("cidade") && !json.isNull("cidade")) {
            objeto.setCidade(json.getString("cidade"));
        }
        if (json.has("uf") && !json.isNull("uf")) {
            objeto.setUf(json.getString("uf"));
        }
        if (json.has("pais") && !json.isNull("pais")) {
            objeto.setPais(json.getString("pais"));
        }
        if (json.has("fone") && !json.isNull("fone")) {
            objeto.setFone(json.getString("fone"));
        }
        if (json.has("fax") && !json.isNull("fax")) {
            objeto.setFax(json.getString("fax"));
        }
        if (json.has("celular") && !json.isNull("celular")) {
            objeto.setCelular(json.getString("celular"));
        }
        if (json.has("celular_operadora") && !json.isNull("celular_operadora")) {
            objeto.setCelular_operadoraInteger(json.getInt("celular_operadora"));
        }
        if (json.has("ramal") && !json.isNull("ramal")) {
            objeto.setRamal(json.getInt("ramal"));
        }
        if (json.has("contato") && !json.isNull("contato")) {
            objeto.setContato(json.getString("contato"));
        }
        if (json.has("observacao") && !json.isNull("observacao")) {
            objeto.setObservacao(json.getString("observacao"));
        }
        if (json.has("fone_outro") && !json.isNull("fone_outro")) {
            objeto.setFone_outro(json.getString("fone_outro"));
        }
        if (json.has("fone_outro_operadora") && !json.isNull("fone_outro_operadora")) {
            objeto.setFone_outro_operadoraInteger(json.getInt("fone_outro_operadora"));
        }
        if (json.has("contato_email") && !json.isNull("contato_email")) {
            objeto.setContato_email(json.getString("contato_email"));
        }
        if (json.has("nextel") && !json.isNull("nextel")) {
            objeto.setNextel(json.getString("nextel"));
        }
        if (json.has("codigo_integracao") && !json.isNull("codigo_integracao")) {
            // A received integration code is stored as-is, without trimming, upper-casing or any
            // UUID fallback; those happen only when the object is later bound for the database.
            objeto.setCodigo_Integracao(json.getString("codigo_integracao"));
        }
        if (json.has("taxa_entrega") && !json.isNull("taxa_entrega")) {
            // JSON numbers come back as double and are narrowed to float, matching the float
            // getter and setter used by toJson and readFromCursor.
            objeto.setTaxaEntrega((float) json.getDouble("taxa_entrega"));
        }
        if (json.has("fk_uf_municipio_ibge") && !json.isNull("fk_uf_municipio_ibge")) {
            objeto.setMunicipioIBGEInteger(json.getInt("fk_uf_municipio_ibge"));
        }
        if (json.has("fk_paises") && !json.isNull("fk_paises")) {
            objeto.setPaisesInteger(json.getInt("fk_paises"));
        }
        if (json.has("whatsapp") && !json.isNull("whatsapp")) {
            // whatsapp is the last key handled, and it follows the same present-and-not-null rule
            // as every other field here.
            objeto.setWhatsApp(json.getString("whatsapp"));
        }
    }

}
