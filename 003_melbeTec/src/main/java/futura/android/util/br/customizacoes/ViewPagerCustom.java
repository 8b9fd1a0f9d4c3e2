package futura.android.util.br.customizacoes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// ViewPager sem troca de página pelo gesto: a tela muda de página somente por setCurrentItem
public class ViewPagerCustom extends ViewPager
{
    public ViewPagerCustom(Context context) {
        super(context);
    }

    public ViewPagerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Touches are never intercepted, so the page's own children still receive them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Touches are not consumed, so swipes never move the pager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
