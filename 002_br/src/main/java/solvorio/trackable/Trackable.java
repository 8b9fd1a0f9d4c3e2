/*
 * Tracks which Tracker reads an object and calls them back when it changes. evaluate pushes a
 * tracker onto a per-thread stack while its action runs. Any track() call during that time
 * registers the tracker on top of the stack, and updateTrackers later calls update on every
 * registered tracker.
 */
package solvorio.trackable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

// Objeto observável: quem o lê dentro de evaluate() passa a ser avisado quando ele mudar
public class Trackable {

    public interface Tracker {
        void update();
    }

    /**
     * The stack is per thread. Nested evaluate calls attribute reads to the innermost tracker, and
     * reads made outside any evaluate register nothing.
     */
    private static final ThreadLocal<ArrayDeque<Tracker>> mTrackersAtivos = new ThreadLocal<ArrayDeque<Tracker>>() {
        @Override
        protected ArrayDeque<Tracker> initialValue() {
            return new ArrayDeque<Tracker>();
        }
    };

    /**
     * Weak keys let a tracker that nothing else references be collected and drop out of the set
     * automatically.
     */
    private final Set<Tracker> mTrackers = Collections.newSetFromMap(new WeakHashMap<Tracker, Boolean>());

    public static void evaluate(Tracker tracker, Runnable acao) {
        ArrayDeque<Tracker> pilha = mTrackersAtivos.get();
        pilha.push(tracker);
        try {
            acao.run();
        } finally {
            // Popping in finally keeps the stack balanced even when the action throws.
            pilha.pop();
        }
    }

    public void track() {
        Tracker atual = mTrackersAtivos.get().peek();
        if (atual != null) {
            synchronized (mTrackers) {
                mTrackers.add(atual);
            }
        }
    }

    // Esquece quem acompanhava este objeto (as telas refazem os seus bindings em seguida)
    public void clearTrackers() {
        synchronized (mTrackers) {
            mTrackers.clear();
        }
    }

    public void updateTrackers() {
        ArrayList<Tracker> lista;
        synchronized (mTrackers) {
            // Iterating over a copy lets a tracker's update add or clear trackers without a
            // concurrent modification error.
            lista = new ArrayList<Tracker>(mTrackers);
        }
        for (Tracker tracker : lista) {
            tracker.update();
        }
    }
}
