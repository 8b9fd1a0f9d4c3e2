/*
 * Contract for one entity type's mapping: table and query names, cursor reading, primary key
 * access, ContentValues binding and JSON conversion. BaseDadosUtil obtains instances per class and
 * uses toJson and fromJson.
 */
package futura.android.basedados.br.orm;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

public interface ORMEntityHelper<T> {
    String getTableName();
    String getSqlConsulta();
    void readFromCursor(Cursor cursor, T objeto, boolean ohShopActive) throws Exception;
    String getPrimaryKeyColumnName();
    Object getPrimaryKeyValue(T objeto);
    void setPrimaryKeyValue(T objeto,long primarykey);
    void bindToContentValues(ContentValues values,T objeto) throws Exception;
    JSONObject toJson(T objeto) throws Exception;
    void fromJson(JSONObject jsonObject,T objeto) throws Exception;
    String getClassAsString(T objeto) throws Exception;
}
