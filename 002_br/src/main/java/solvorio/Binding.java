/*
 * Keeps a view property and a model property in step through Trackable tracking. Reading the model
 * inside evaluate registers a tracker, and that tracker pushes the value to the view again
 * whenever the model notifies. In TWO_WAY, the view read is tracked as well, so a notice from the
 * view writes its value back to the model. Two flags stop each write from echoing back through the
 * other direction. Read and write failures are logged, and errors from writing back are shown on
 * the view.
 */
package solvorio;

import android.util.Log;

import solvorio.converters.ValueConverter;
import solvorio.trackable.Trackable;
import solvorio.utils.Property;
import solvorio.utils.ReflectedProperty;

// Liga a propriedade da view (alvo) à propriedade do modelo (origem): o modelo vai para a view quando muda;
// em TWO_WAY o valor da view volta ao modelo quando a view avisa (foco, alteração), e o erro do modelo é mostrado na view
public class Binding {

    private static final String TAG = "Binding";

    private final Property<Object> mAlvo;
    private final BindingMode mModo;
    private final ValueConverter mConversor;
    /**
     * The source is replaced by trocarOrigem, so methods copy it into a local once and use that
     * copy throughout.
     */
    private volatile Property<Object> mOrigem;
    private volatile Trackable.Tracker mTrackerOrigem;
    /**
     * Set while the view is being written, so the view's own notices during that write are
     * ignored.
     */
    private volatile boolean mGravandoAlvo;
    /**
     * Set while the model is being written, so the model's change notice does not push a
     * half-finished update to the view.
     */
    private volatile boolean mGravandoOrigem;

    /**
     * One tracker serves the whole life of the binding. Trackable holds trackers through weak
     * keys, so this field is what keeps the view registration alive.
     */
    private final Trackable.Tracker mTrackerAlvo = new Trackable.Tracker() {
        public void update() {
            atualizarOrigem();
        }
    };

    @SuppressWarnings("unchecked")
    public Binding(Property<?> alvo, Property<?> origem, BindingMode modo, ValueConverter conversor) {
        mAlvo = (Property<Object>) alvo;
        // A null mode falls back to ONE_WAY.
        mModo = (modo != null) ? modo : BindingMode.ONE_WAY;
        mConversor = conversor;
        // The view property is initialized before the first read or write in trocarOrigem.
        mAlvo.onInitialize();
        trocarOrigem(origem);
    }

    // Liga a view a outra propriedade (ou a outro objeto do modelo), como quando o item editado é trocado
    public void SetSourceProperty(Object model, String modelPropertyName) {
        trocarOrigem(new ReflectedProperty<Object>(model, modelPropertyName));
    }

    public BindingMode getMode() {
        return mModo;
    }

    @SuppressWarnings("unchecked")
    private void trocarOrigem(Property<?> origem) {
        mOrigem = (Property<Object>) origem;
        // Each source gets a new tracker. The old tracker can stay registered on the old model,
        // but the identity check turns it into a no-op.
        mTrackerOrigem = new Trackable.Tracker() {
            public void update() {
                if (this == mTrackerOrigem) {
                    atualizarAlvo();
                }
            }
        };
        // Pushes the current model value to the view at once, without waiting for a change.
        atualizarAlvo();
        if (mModo == BindingMode.TWO_WAY) {
            try {
                // This read exists only to register mTrackerAlvo with the view's notifier. A
                // failure, such as text that does not parse, is only logged.
                Trackable.evaluate(mTrackerAlvo, new Runnable() {
                    public void run() {
                        mAlvo.getValue();
                    }
                });
            } catch (RuntimeException e) {
                Log.w(TAG, "Leitura inicial da view: " + e.getMessage());
            }
        }
    }

    // Modelo -> view
    private void atualizarAlvo() {
        if (mGravandoOrigem) {
            return;
        }
        final Property<Object> origem = mOrigem;
        // A one-element array carries the value out of the anonymous Runnable, which cannot assign
        // a local variable.
        final Object[] lido = new Object[1];
        try {
            // Dependencies are registered again on every read, so a model property read under new
            // conditions is still tracked.
            Trackable.evaluate(mTrackerOrigem, new Runnable() {
                public void run() {
                    lido[0] = origem.getValue();
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "Erro ao ler o modelo", e);
            return;
        }
        Object valor = lido[0];
        Class<?> tipoAlvo = mAlvo.getType();
        // A converter takes precedence. Without one, an enum going to a numeric target becomes its
        // ordinal, so PedidoStatus.ABERTO shown in an Integer field becomes 1.
        if (mConversor != null) {
            valor = mConversor.convertToTarget(valor, tipoAlvo);
        } else if ((valor instanceof Enum) && (tipoAlvo != null)
                && Number.class.isAssignableFrom(ReflectedProperty.caixa(tipoAlvo))) {
            valor = ((Enum<?>) valor).ordinal();
        }
        mGravandoAlvo = true;
        try {
            mAlvo.setValue(valor);
        } catch (RuntimeException e) {
            Log.e(TAG, "Erro ao mostrar o valor na view", e);
        } finally {
            mGravandoAlvo = false;
        }
    }

    // View -> modelo (só em TWO_WAY, quando a view avisa)
    private void atualizarOrigem() {
        // In ONE_WAY, and while the view is being written, a notice from the view never reaches
        // the model.
        if (mGravandoAlvo || (mModo != BindingMode.TWO_WAY)) {
            return;
        }
        final Object[] lido = new Object[1];
        try {
            Trackable.evaluate(mTrackerAlvo, new Runnable() {
                public void run() {
                    lido[0] = mAlvo.getValue();
                }
            });
        } catch (RuntimeException e) {
            mostrarErro(e);
            return;
        }
        Object valor = lido[0];
        Property<Object> origem = mOrigem;
        boolean gravou = false;
        mGravandoOrigem = true;
        try {
            if (mConversor != null) {
                // The base converter's convertToSource throws UnsupportedOperationException. That
                // is caught below and shown on the view as an error.
                valor = mConversor.convertToSource(valor, origem.getType());
            }
            origem.setValue(valor);
            gravou = true;
        } catch (RuntimeException e) {
            mostrarErro(e);
        } finally {
            mGravandoOrigem = false;
        }
        if (gravou) {
            // o modelo pode ter ajustado o valor recebido
            atualizarAlvo();
        }
    }

    private void mostrarErro(Throwable erro) {
        Throwable causa = erro;
        // Unwraps reflection wrappers down to the first cause that is not one, so the message from
        // the model's own exception is what gets shown.
        while ((causa instanceof ReflectedProperty.InvocationException) && (causa.getCause() != null)) {
            causa = causa.getCause();
        }
        String mensagem = causa.getMessage();
        if (mensagem == null) {
            mensagem = causa.toString();
        }
        Log.w(TAG, mensagem);
        // Showing the error can change the view's text. The flag keeps that change from being
        // written back to the model.
        mGravandoAlvo = true;
        try {
            mAlvo.setErrorShow(mensagem);
        } finally {
            mGravandoAlvo = false;
        }
    }
}
