package solvorio.utils;

import java.util.ArrayList;
import java.util.List;

// Propriedade ligável: leitor, gravador e exibição de erro; as subclasses os preenchem
public class Property<T> {

    // Quando a view avisa o binding: ao perder o foco ou a cada alteração
    public enum OnBlinding {
        FOCUS,
        CHANGE
    }

    /**
     * A null getter or setter makes getValue or setValue throw; a null errorShow is silently
     * ignored.
     */
    protected Function<T> getter;
    protected Action<T> setter;
    protected Action<String> errorShow;
    protected Class<?> propertyType;

    // Bindings presos a esta propriedade: vivem enquanto a view (que segura a propriedade) viver
    private final List<Object> mVinculos = new ArrayList<Object>();

    public Property() {
    }

    public Function<T> getGetter() {
        return getter;
    }

    public Action<T> getSetter() {
        return setter;
    }

    public Action<String> getErrorShow() {
        return errorShow;
    }

    /**
     * Throws rather than returning null when the property cannot be read.
     */
    public T getValue() {
        if (getter == null) {
            throw new UnsupportedOperationException("Propriedade sem leitura");
        }
        return getter.evaluate();
    }

    public void setValue(T value) {
        if (setter == null) {
            throw new UnsupportedOperationException("Propriedade sem gravação");
        }
        setter.invoke(value);
    }

    public void setErrorShow(String mensagem) {
        if (errorShow != null) {
            errorShow.invoke(mensagem);
        }
    }

    public Class<?> getType() {
        return propertyType;
    }

    public void onInitialize() {
    }

    public void manter(Object vinculo) {
        // The list only grows; kept bindings are released only together with the property itself.
        synchronized (mVinculos) {
            mVinculos.add(vinculo);
        }
    }
}
