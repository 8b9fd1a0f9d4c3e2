/*
 * Builds a new SimpleAdapter for a ListView each time the model pushes its list of row maps. It
 * converts in one direction only, from the model to the view.
 */
package solvorio.converters;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Transforma a lista de linhas do modelo (mapas coluna -> texto) no adapter de uma ListView
public class ListViewSimpleAdapterConverter extends ValueConverter {

    private final Context mContext;
    private final int mLayout;
    /**
     * Paired by index with mPara: the map key mDe[i] fills the view whose id is mPara[i].
     */
    private final String[] mDe;
    private final int[] mPara;

    public ListViewSimpleAdapterConverter(Context context, int layout, String[] de, int[] para) {
        mContext = context;
        mLayout = layout;
        mDe = de;
        mPara = para;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object convertToTarget(Object sourceValue, Class<?> targetType) {
        // A null list becomes an empty one, so the ListView gets an empty adapter instead of null.
        // A value that is not a List throws ClassCastException here, and Binding logs it.
        List<? extends Map<String, ?>> linhas = (sourceValue != null)
                ? (List<? extends Map<String, ?>>) sourceValue
                : new ArrayList<Map<String, ?>>();
        return new SimpleAdapter(mContext, linhas, mLayout, mDe, mPara);
    }
}
