/*
 * Behavior for a view inside a CoordinatorLayout that reacts to nested scrolling.
 * onStartNestedScroll subscribes only to vertical scrolls, onNestedScroll reads the consumed
 * distance to find the direction, and setVisible runs the scale animation. The (Context,
 * AttributeSet) constructor is the one CoordinatorLayout uses when the behavior is declared in a
 * layout attribute.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

// Comportamento do botão flutuante no CoordinatorLayout: some ao rolar a lista para baixo e volta ao rolar para cima
public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior<View>
{
    public ScrollAwareFABBehavior() {
        super();
    }

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int axes, int type) {
        // Returning false for horizontal-only scrolls means onNestedScroll is not called for them.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Only consumed distance is used, so overscroll at the list ends does not toggle the view.
        // Checking visibility first keeps the animation from restarting on every scroll step.
        if ((dyConsumed > 0) && (child.getVisibility() == View.VISIBLE))
            setVisible(child, false);
        else if ((dyConsumed < 0) && (child.getVisibility() != View.VISIBLE))
            setVisible(child, true);
    }

    // Mostra crescendo / esconde encolhendo (fica INVISIBLE para continuar recebendo a rolagem)
    public static void setVisible(final View pView, boolean pVisivel) {
        // Cancelling first stops a pending hide from running its end action, which would otherwise
        // make the view invisible right after it was shown.
        pView.animate().cancel();
        if (pVisivel) {
            pView.setVisibility(View.VISIBLE);
            pView.animate().scaleX(1f).scaleY(1f);
        } else {
            pView.animate().scaleX(0f).scaleY(0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    pView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
}
