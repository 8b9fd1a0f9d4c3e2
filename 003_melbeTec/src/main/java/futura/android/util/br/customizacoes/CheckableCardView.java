/*
 * Card that keeps its own checked flag and exposes it through the drawable state, so a state-list
 * background can paint checked cards differently. setChecked, toggle and isChecked all go through
 * mChecked, and onCreateDrawableState reads it each time the state is refreshed.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.cardview.widget.CardView;

// CardView marcável: o estado state_checked entra no drawable state (fundo de item separado)
public class CheckableCardView extends CardView implements Checkable
{
    private static final int[] ESTADO_MARCADO = {android.R.attr.state_checked};

    private boolean mChecked;

    public CheckableCardView(Context context) {
        super(context);
    }

    public CheckableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshing only on a real change avoids rebuilding the drawable state when the same
        // value is set again.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked in the
        // returned array.
        int[] vEstado = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked)
            mergeDrawableStates(vEstado, ESTADO_MARCADO);
        return vEstado;
    }
}
