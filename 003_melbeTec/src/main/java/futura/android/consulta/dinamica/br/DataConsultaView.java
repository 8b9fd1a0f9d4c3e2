/*
 * Shows a date picker starting at the given year, month and day, and hands the chosen date to the
 * callback.
 */
package futura.android.consulta.dinamica.br;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

// Consulta de data: DatePickerDialog sobre a activity que devolve a data escolhida
public class DataConsultaView {

    public interface onResultDate {
        void OnSetDate(Date date);
    }

    public void Show(Activity pActivity, int pAno, int pMes, int pDia, final onResultDate pResult) {
        DatePickerDialog dialog = new DatePickerDialog(pActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendario = Calendar.getInstance();
                // clear zeroes the time fields, so the result is local midnight. The month stays
                // zero-based, as both DatePicker and Calendar use it.
                calendario.clear();
                calendario.set(year, month, dayOfMonth);
                if (pResult != null)
                    pResult.OnSetDate(calendario.getTime());
            }
        }, pAno, pMes, pDia);
        dialog.show();
    }
}
