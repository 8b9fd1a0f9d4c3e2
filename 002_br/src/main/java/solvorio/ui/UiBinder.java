/*
 * Builds Binding objects between a view-side property and a model property reached by reflection
 * through ReflectedProperty. One path takes a ready widget Property. The other looks a view up by
 * id under a root View, Activity or Fragment and wraps one of the view's own reflected properties,
 * adding change notification for a TextView's Text in TWO_WAY mode. Each binding is anchored
 * either to the widget Property or to the view's tag list, so it stays reachable as long as the
 * view does.
 */
package solvorio.ui;

import android.app.Activity;
import android.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import futura.android.br.R;

import solvorio.Binding;
import solvorio.BindingMode;
import solvorio.converters.ValueConverter;
import solvorio.trackable.Trackable;
import solvorio.utils.Function;
import solvorio.utils.Property;
import solvorio.utils.ReflectedProperty;

// Liga widgets a propriedades do modelo. A propriedade "X" do modelo é getX()/setX(...); do lado da view vale
// uma Property de widget ou uma propriedade do próprio widget por nome ("Text", "Adapter", "AutoFitTextViewText")
public final class UiBinder {

    private UiBinder() {
    }

    public static <T> Binding bind(Property<T> targetProperty, Object model, String modelPropertyName, BindingMode mode) {
        return bind(targetProperty, model, modelPropertyName, mode, null);
    }

    public static <T> Binding bind(Property<T> targetProperty, Object model, String modelPropertyName, BindingMode mode,
                                   ValueConverter converter) {
        Binding binding = new Binding(UiProperty.make(targetProperty),
                new ReflectedProperty<Object>(model, modelPropertyName), mode, converter);
        // The widget Property, which its view already holds through prender, keeps the binding in
        // its own list, so the binding lives as long as that view.
        targetProperty.manter(binding);
        return binding;
    }

    public static Binding bind(View rootView, int viewId, String viewPropertyName, Object model, String modelPropertyName,
                               BindingMode mode) {
        return bind(rootView, viewId, viewPropertyName, model, modelPropertyName, mode, null);
    }

    public static Binding bind(View rootView, int viewId, String viewPropertyName, Object model, String modelPropertyName,
                               BindingMode mode, ValueConverter converter) {
        // A null root, such as the null that Fragment.getView() gives before the fragment's view
        // exists, fails here with the model property name in the message.
        if (rootView == null) {
            throw new IllegalArgumentException("View raiz nula no binding de " + modelPropertyName);
        }
        return ligar(rootView.findViewById(viewId), viewId, viewPropertyName, model, modelPropertyName, mode, converter);
    }

    private static Binding ligar(View view, int viewId, String viewPropertyName, Object model, String modelPropertyName,
                                 BindingMode mode, ValueConverter converter) {
        // A missing id is reported with the numeric id and the model property name, instead of
        // failing later on a null view.
        if (view == null) {
            throw new IllegalArgumentException("View " + viewId + " não encontrada no binding de " + modelPropertyName);
        }
        // Only TWO_WAY asks PropriedadeView to watch the text; in other modes the view property
        // reads and writes by reflection alone.
        PropriedadeView propriedade = new PropriedadeView(view, viewPropertyName, mode == BindingMode.TWO_WAY);
        Binding binding = new Binding(UiProperty.make(propriedade),
                new ReflectedProperty<Object>(model, modelPropertyName), mode, converter);
        // With no widget Property in between, the view itself holds the binding in its tag list.
        prender(view, binding);
        return binding;
    }

    // V, T e M só nomeiam o widget, o valor e o modo (os chamadores em Kotlin os dão explicitamente)
    public static <V extends View, T, M extends BindingMode> Binding bind(Activity activity, int viewId, String viewPropertyName,
                                                                        Object model, String modelPropertyName, M mode) {
        return ligar(activity.findViewById(viewId), viewId, viewPropertyName, model, modelPropertyName, mode, null);
    }

    public static <V extends View, T, M extends BindingMode> Binding bind(Activity activity, int viewId, String viewPropertyName,
                                                                        Object model, String modelPropertyName, M mode,
                                                                        ValueConverter converter) {
        return ligar(activity.findViewById(viewId), viewId, viewPropertyName, model, modelPropertyName, mode, converter);
    }

    public static Binding bind(Fragment fragment, int viewId, String viewPropertyName, Object model, String modelPropertyName,
                               BindingMode mode) {
        // Uses the fragment's current view as root, so it has to be called after that view exists;
        // before then the null root is rejected by the root-view overload.
        return bind(fragment.getView(), viewId, viewPropertyName, model, modelPropertyName, mode, null);
    }

    public static Binding bind(Fragment fragment, int viewId, String viewPropertyName, Object model, String modelPropertyName,
                               BindingMode mode, ValueConverter converter) {
        return bind(fragment.getView(), viewId, viewPropertyName, model, modelPropertyName, mode, converter);
    }

    // A view segura o objeto (binding ou propriedade): ele vive enquanto a view viver
    @SuppressWarnings("unchecked")
    static void prender(View view, Object objeto) {
        // All anchored objects of a view share one list stored under the R.id.solvorio_bindings
        // tag key, created on first use. Each call appends, so binding the same thing twice keeps
        // both entries.
        List<Object> presos = (List<Object>) view.getTag(R.id.solvorio_bindings);
        if (presos == null) {
            presos = new ArrayList<Object>();
            view.setTag(R.id.solvorio_bindings, presos);
        }
        presos.add(objeto);
    }

    // Propriedade do widget por nome; em TWO_WAY o texto de um TextView avisa a cada alteração
    private static class PropriedadeView extends ReflectedProperty<Object> {

        private final Trackable mNotifier = new Trackable();

        PropriedadeView(View view, String nome, boolean acompanhar) {
            super(view, nome);
            // Only a TextView's "Text" is watched; any other name or view type sends no
            // notifications.
            if (acompanhar && (view instanceof TextView) && "Text".equals(nome)) {
                // The reflected getter is wrapped, not replaced. Each read first calls track on
                // mNotifier and then delegates, and afterTextChanged calls updateTrackers on the
                // same Trackable.
                final Function<Object> leitor = this.getter;
                this.getter = new Function<Object>() {
                    public Object evaluate() {
                        mNotifier.track();
                        return leitor.evaluate();
                    }
                };
                ((TextView) view).addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    public void afterTextChanged(Editable s) {
                        mNotifier.updateTrackers();
                    }
                });
            }
        }
    }
}
