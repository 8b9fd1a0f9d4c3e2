/*
 * Compound form field that inflates a layout with a key text input, an auto-fit result text, a
 * search button, an auxiliary view and a focus line. The constructors all run initView. initView
 * looks up the children, turns off their state saving and applies the optional XML attributes. It
 * also forwards clicks on the auxiliary view to this view. Callers reach the children through the
 * getters and set text directly. Two setEnabled overloads switch the inputs either through a
 * shared helper or one child at a time.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import futura.android.br.R;
import futura.android.util.br.FuncoesUteis;

import me.grantland.widget.AutofitTextView;

public class Getlookup extends LinearLayout
{
    public static final float LINE_FOCUS_HEIGHT_FOCUSED = 2.5f;
    public static final float LINE_FOCUS_HEIGHT_NOT_FOCUSED = 1.5f;

    private TextInputLayout mTextInputLayout;

    private EditText mEditText;
    private LinearLayout mLineFocus;
    /**
     * Read from the longClickEnabled XML attribute; false when the view is built from code or the
     * attribute is absent.
     */
    private boolean mLongClickEnabled;

    private AutofitTextView mResultTextView;
    private ImageView mSearchButton;
    private View mAuxView;


    public Getlookup(Context context) {
        super(context);
        initView(context, null);
    }

    public Getlookup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public Getlookup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.new_get_lookup, this, true);

        mTextInputLayout = findViewById(R.id.newgetlookup_key_textinputlayout);
        mEditText = findViewById(R.id.newgetlookup_key_edittext);
        mResultTextView = findViewById(R.id.newgetlookup_result_textview);
        mSearchButton = findViewById(R.id.newgetlookup_search_button);
        mAuxView = findViewById(R.id.newgetlookup_aux_view);
        mLineFocus = findViewById(R.id.mLineFocus);

        // With saving off, restoring an activity cannot copy one instance's text into another that
        // reuses the same child ids; owners must restore the values themselves.
        mTextInputLayout.setSaveEnabled(false);
        mEditText.setSaveEnabled(false);
        mResultTextView.setSaveEnabled(false);

        // Only XML inflation supplies attrs; the one-argument constructor keeps the layout's
        // defaults and leaves mLongClickEnabled false.
        if(attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.Getlookup);
            try {


                mLongClickEnabled = styledAttributes.getBoolean(R.styleable.Getlookup_longClickEnabled, false);
                String textViewText = styledAttributes.getString(R.styleable.Getlookup_textViewText);
                String editTextHint = styledAttributes.getString(R.styleable.Getlookup_editTextHint);

                // Defaults to 15; setTextSize(float) reads the value as scaled pixels, so 15
                // becomes 15sp.
                float textSizeEditText = styledAttributes.getFloat(R.styleable.Getlookup_textSizeEditText, 15);

                if(textViewText != null)
                    mResultTextView.setText(textViewText);

                if(editTextHint != null)
                    mTextInputLayout.setHint(editTextHint);

                mEditText.setTextSize(textSizeEditText);

            }finally {
                // Recycled in finally so the TypedArray is released even when a read throws.
                styledAttributes.recycle();
            }

        }

        // performClick on this view fires the OnClickListener set on the Getlookup itself, so the
        // whole area reacts like one control.
        mAuxView.setOnClickListener(view -> this.performClick());

        // Needed so this view accepts clicks, including the ones forwarded from the auxiliary
        // view.
        setClickable(true);
    }

    public TextInputLayout getTextInputLayout() {
        return this.mTextInputLayout;
    }
    public AutofitTextView getAutoFitTextViewResult() {
        return mResultTextView;
    }

    public ImageView getSearchButton(){
        return this.mSearchButton;
    }

    public View getAuxView() {
        return mAuxView;
    }

    public EditText getEditText(){
        return this.mEditText;
    }

    public LinearLayout getLineFocus(){
        return this.mLineFocus;
    }

    public void setEditTextText(String text){
            mEditText.setText(text);
    }

    public String getEditTextText(){
        return mEditText.getText().toString();
    }

    public String getAutoFitTextViewText(){
        return mResultTextView.getText().toString();
    }

    public void setAutoFitTextViewText(String text){
        mResultTextView.setText(text);
    }

    /**
     * Not an override: a boxed argument such as Boolean.TRUE picks this overload and delegates to
     * FuncoesUteis, while a primitive true or false picks the override below.
     */
    public void setEnabled(Boolean enabled){
        FuncoesUteis.SetEnableAllItens(this,enabled);
    }

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        mTextInputLayout.setEnabled(enabled);
        mEditText.setEnabled(enabled);
        mSearchButton.setEnabled(enabled);
        mAuxView.setEnabled(enabled);
    }

    /**
     * Forces the result text view to be measured again, for example after its container width
     * changed; the null check skips it if the view was never found.
     */
    public void setWidthAutoFitLayout(){
        if(mResultTextView != null){
            mResultTextView.requestLayout();
        }
    }


}
