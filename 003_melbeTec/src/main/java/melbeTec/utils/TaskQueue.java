package melbeTec.utils;

// Fila de tarefas assincronas: cada tarefa chama runNextTask() quando termina; ao fim da fila o listener
// recebe onSucesso, e uma tarefa que lanca excecao encerra a fila com onErro.
public class TaskQueue {

    public interface Listener {
        void onSucesso();

        void onErro(Exception pException);
    }

    public static abstract class Task {
        private TaskQueue mFila;

        public abstract void onExecute() throws Exception;

        public void runNextTask() {
            mFila.executar();
        }
    }

    private final Listener mListener;
    private final Task[] mTarefas;
    private int mProxima = 0;

    private TaskQueue(Listener pListener, Task[] pTarefas) {
        mListener = pListener;
        mTarefas = pTarefas;
    }

    public static void executeTaskQueue(Listener pListener, Task... pTarefas) {
        new TaskQueue(pListener, pTarefas).executar();
    }

    /**
     * Runs one task per call. The next task starts only when the current one calls runNextTask(),
     * so a task that never calls it stalls the queue and the listener is never told.
     */
    private void executar() {
        if (mProxima >= mTarefas.length) {
            if (mListener != null)
                mListener.onSucesso();
            return;
        }
        // The index advances before onExecute, so a runNextTask() made inside onExecute moves to
        // the next task instead of rerunning this one.
        Task lTarefa = mTarefas[mProxima++];
        lTarefa.mFila = this;
        try {
            lTarefa.onExecute();
        } catch (Exception e) {
            if (mListener != null)
                mListener.onErro(e);
        }
    }
}
