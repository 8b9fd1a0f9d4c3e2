package futura.android.util.br;

import android.database.Cursor;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;

import futura.android.br.R;

// ViewBinder das listas de consulta: pinta as linhas alternadas (zebrado) e deixa o valor de cada coluna com onSetZebrado
public abstract class ViewBinderZebrado implements SimpleCursorAdapter.ViewBinder
{
    // Verdadeiro quando a coluna foi tratada; falso deixa o adaptador colocar o valor
    public abstract boolean onSetZebrado(View view, Cursor cursor, int columnIndex);

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        View vLinha = view;
        ViewParent vPai = vLinha.getParent();
        // Climbs from the cell to the direct child of the list, so the whole row gets the colour
        // and not only this cell.
        while ((vPai instanceof View) && !(vPai instanceof AdapterView)) {
            vLinha = (View) vPai;
            vPai = vLinha.getParent();
        }
        // Even cursor positions get one colour and odd ones the other. Every column of a row
        // repaints it with the same value.
        vLinha.setBackgroundResource(cursor.getPosition() % 2 == 0 ? R.color.zebrado_linha_par : R.color.zebrado_linha_impar);

        return onSetZebrado(view, cursor, columnIndex);
    }
}
