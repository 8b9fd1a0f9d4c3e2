/*
 * Reads and writes a named property of any object through public methods found by reflection: getX
 * or isX to read, and a one-argument setX to write. The constructor resolves both methods once and
 * sets propertyType from the getter's return type, or else from the setter's parameter. It then
 * installs a getter and a setter that call those methods on the stored object. Values being
 * written first go through ajustar, which converts numbers, enums and text toward the setter's
 * parameter type. Exceptions thrown inside the target's own methods surface as
 * InvocationException, with the original as cause.
 */
package solvorio.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Propriedade "X" de um objeto lida por getX()/isX() e gravada por setX(...), por reflexão
public class ReflectedProperty<T> extends Property<T> {

    // Erro lançado pelo próprio getX()/setX(): a causa é a exceção original
    public static class InvocationException extends RuntimeException {
        public InvocationException(Throwable causa) {
            // The message is copied from the cause, so getMessage() returns the target method's
            // own text.
            super(causa.getMessage(), causa);
        }
    }

    private final Object mObjeto;
    private final String mNome;

    public ReflectedProperty(final Object objeto, final String nome) {
        super();
        if (objeto == null) {
            throw new IllegalArgumentException("Objeto nulo para a propriedade " + nome);
        }
        mObjeto = objeto;
        mNome = nome;
        final Method leitor = acharLeitor(objeto.getClass(), nome);
        // The getter's return type is passed so that an overloaded setX matching it wins. For
        // example, with getX() returning int and both setX(int) and setX(String) present,
        // setX(int) is chosen.
        final Method gravador = acharGravador(objeto.getClass(), nome, leitor != null ? leitor.getReturnType() : null);
        // One of the two methods is enough. A read-only or write-only property just lacks the
        // other half, and getValue or setValue then throws UnsupportedOperationException.
        if ((leitor == null) && (gravador == null)) {
            throw new IllegalArgumentException("Propriedade " + nome + " não encontrada em " + objeto.getClass().getName());
        }
        tornarAcessivel(leitor);
        tornarAcessivel(gravador);
        this.propertyType = (leitor != null) ? leitor.getReturnType() : gravador.getParameterTypes()[0];

        if (leitor != null) {
            this.getter = new Function<T>() {
                @SuppressWarnings("unchecked")
                public T evaluate() {
                    return (T) invocar(leitor);
                }
            };
        }
        if (gravador != null) {
            final Class<?> tipo = gravador.getParameterTypes()[0];
            this.setter = new Action<T>() {
                public void invoke(T value) {
                    Object valor = ajustar(value, tipo);
                    // A primitive parameter cannot take null, so the write is dropped. This covers
                    // plain null and also an out-of-range enum index that ajustar turned into
                    // null; writing null to setCount(int) keeps the old count.
                    if ((valor == null) && tipo.isPrimitive()) {
                        return;
                    }
                    invocar(gravador, valor);
                }
            };
        }
    }

    public Object getObjeto() {
        return mObjeto;
    }

    public String getNome() {
        return mNome;
    }

    private Object invocar(Method metodo, Object... args) {
        try {
            return metodo.invoke(mObjeto, args);
        } catch (InvocationTargetException e) {
            // The target method's own exception is unwrapped into InvocationException; access
            // failures become a plain RuntimeException.
            throw new InvocationException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void tornarAcessivel(Method metodo) {
        if (metodo != null) {
            try {
                // If the method cannot be made accessible, the failure is ignored and the call is
                // tried as is. Any access error then surfaces from invocar as a RuntimeException.
                metodo.setAccessible(true);
            } catch (RuntimeException e) {
                // fica como está
            }
        }
    }

    private static Method acharLeitor(Class<?> classe, String nome) {
        // getX is tried before isX, so a property with both uses getX. Only public, parameterless
        // methods with a non-void result qualify.
        for (String prefixo : new String[]{"get", "is"}) {
            try {
                Method metodo = classe.getMethod(prefixo + nome);
                if (metodo.getReturnType() != void.class) {
                    return metodo;
                }
            } catch (NoSuchMethodException e) {
                // tenta o próximo prefixo
            }
        }
        return null;
    }

    // Entre os setX de um parâmetro, prefere o que aceita o tipo do getX
    private static Method acharGravador(Class<?> classe, String nome, Class<?> tipoLeitor) {
        Method escolhido = null;
        for (Method metodo : classe.getMethods()) {
            if (!metodo.getName().equals("set" + nome) || (metodo.getParameterTypes().length != 1)) {
                continue;
            }
            Class<?> tipo = metodo.getParameterTypes()[0];
            // Comparing boxed types lets setX(Integer) match an int getter and setX(Object) match
            // any getter. The first assignable method in getMethods order is returned at once.
            if ((tipoLeitor != null) && caixa(tipo).isAssignableFrom(caixa(tipoLeitor))) {
                return metodo;
            }
            // Without a getter match, the first candidate is kept and replaced once by a
            // non-primitive one, so setX(Integer) is preferred over setX(int).
            if ((escolhido == null) || (escolhido.getParameterTypes()[0].isPrimitive() && !tipo.isPrimitive())) {
                escolhido = metodo;
            }
        }
        return escolhido;
    }

    /**
     * Maps each primitive class to its wrapper; reference types and void come back unchanged.
     */
    public static Class<?> caixa(Class<?> tipo) {
        if (!tipo.isPrimitive()) {
            return tipo;
        }
        if (tipo == int.class) return Integer.class;
        if (tipo == boolean.class) return Boolean.class;
        if (tipo == float.class) return Float.class;
        if (tipo == double.class) return Double.class;
        if (tipo == long.class) return Long.class;
        if (tipo == short.class) return Short.class;
        if (tipo == byte.class) return Byte.class;
        if (tipo == char.class) return Character.class;
        return tipo;
    }

    // Ajusta o valor ao tipo pedido: número <-> enum (pela ordem), números entre si, texto
    public static Object ajustar(Object valor, Class<?> tipo) {
        if ((valor == null) || (tipo == null)) {
            return valor;
        }
        // Working on the boxed type makes int and Integer targets behave alike, and a value
        // already of that type is returned unchanged.
        Class<?> alvo = caixa(tipo);
        if (alvo.isInstance(valor)) {
            return valor;
        }
        if (alvo.isEnum() && (valor instanceof Number)) {
            Object[] constantes = alvo.getEnumConstants();
            int indice = ((Number) valor).intValue();
            // Numbers map to enum constants by ordinal. With two constants, 1 gives the second
            // one, while 2 or -1 gives null.
            return ((indice >= 0) && (indice < constantes.length)) ? constantes[indice] : null;
        }
        if ((valor instanceof Enum) && Number.class.isAssignableFrom(alvo)) {
            // An enum bound to a numeric target becomes its ordinal and then goes through the
            // numeric conversions below.
            valor = ((Enum<?>) valor).ordinal();
        }
        if (valor instanceof Number) {
            Number numero = (Number) valor;
            // Numbers are converted with the Number methods, so 3.9 to Integer gives 3 and 300 to
            // Byte gives 44.
            if (alvo == Integer.class) return numero.intValue();
            if (alvo == Float.class) return numero.floatValue();
            if (alvo == Double.class) return numero.doubleValue();
            if (alvo == Long.class) return numero.longValue();
            if (alvo == Short.class) return numero.shortValue();
            if (alvo == Byte.class) return numero.byteValue();
        }
        if ((alvo == String.class) || (alvo == CharSequence.class)) {
            // Any other value aimed at a text target uses toString. A value matching none of these
            // rules is returned as it is, and Method.invoke then throws IllegalArgumentException
            // if the types disagree.
            return valor.toString();
        }
        return valor;
    }
}
