/*
 * Creates an instance of the destination class through its no-argument constructor and fills it
 * from the source by reflection. For each public non-static one-argument setX of the destination
 * it looks for a public non-static getX or isX on the source and copies the value when the
 * getter's type, after boxing primitives, is assignable to the setter's. Properties without a
 * match keep the destination's defaults.
 */
package melbeTec.geral;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

// Copia as propriedades de mesmo nome (getX/isX -> setX) de um objeto para uma nova instância da classe destino
public class Mapper {

    public static <T> T map(Object pOrigem, Class<T> pDestino) throws Exception {
        T result = pDestino.newInstance();

        // A null source yields the new instance untouched.
        if (pOrigem == null)
            return result;

        for (Method setter : pDestino.getMethods()) {
            if (!setter.getName().startsWith("set") || setter.getParameterTypes().length != 1 || Modifier.isStatic(setter.getModifiers()))
                continue;

            Method getter = getGetter(pOrigem.getClass(), setter.getName().substring(3));
            // E.g. int getIdade into setIdade(Integer) passes, as int boxes to Integer; Integer
            // getIdade into setIdade(long) is skipped, as Long is not assignable from Integer.
            if (getter == null || !isCompativel(getter.getReturnType(), setter.getParameterTypes()[0]))
                continue;

            Object valor = getter.invoke(pOrigem);
            // A null cannot be passed to a primitive parameter, so the destination's default
            // stays.
            if (valor == null && setter.getParameterTypes()[0].isPrimitive())
                continue;

            setter.invoke(result, valor);
        }

        return result;
    }

    private static Method getGetter(Class<?> pClasse, String pPropriedade) {
        // get is tried before is, so getAtivo wins over isAtivo when both exist.
        for (String prefixo : new String[]{"get", "is"}) {
            try {
                Method getter = pClasse.getMethod(prefixo + pPropriedade);
                // A void or static method with that name is passed over and the next prefix tried.
                if (getter.getReturnType() != void.class && !Modifier.isStatic(getter.getModifiers()))
                    return getter;
            } catch (NoSuchMethodException e) {
                // sem getter com este prefixo
            }
        }
        return null;
    }

    private static boolean isCompativel(Class<?> pOrigem, Class<?> pDestino) {
        return box(pDestino).isAssignableFrom(box(pOrigem));
    }

    private static Class<?> box(Class<?> pClasse) {
        if (!pClasse.isPrimitive())
            return pClasse;
        if (pClasse == boolean.class) return Boolean.class;
        if (pClasse == int.class) return Integer.class;
        if (pClasse == long.class) return Long.class;
        if (pClasse == float.class) return Float.class;
        if (pClasse == double.class) return Double.class;
        if (pClasse == short.class) return Short.class;
        if (pClasse == byte.class) return Byte.class;
        if (pClasse == char.class) return Character.class;
        return pClasse;
    }
}
