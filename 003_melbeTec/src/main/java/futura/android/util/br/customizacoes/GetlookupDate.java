/*
 * Compound date field that inflates its own layout into this LinearLayout and keeps the inner
 * TextView. Callers read or write the shown date as plain text. The outer view is made clickable,
 * so a click listener set by the screen covers the whole field.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import futura.android.br.R;

// Campo de data no estilo do Getlookup: mostra a data como texto; o clique (tratado pela tela) abre a escolha da data
public class GetlookupDate extends LinearLayout
{
    private TextView mTextView;

    public GetlookupDate(Context context) {
        super(context);
        initView(context);
    }

    public GetlookupDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GetlookupDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.get_lookup_date, this, true);
        mTextView = findViewById(R.id.getlookupdate_textview);
        // With state saving off, the framework does not restore this text after recreation, so the
        // screen has to set the date again.
        mTextView.setSaveEnabled(false);
        setClickable(true);
    }

    public String getTextViewText() {
        return mTextView.getText().toString();
    }

    public void setTextViewText(String text) {
        mTextView.setText(text);
    }
}
