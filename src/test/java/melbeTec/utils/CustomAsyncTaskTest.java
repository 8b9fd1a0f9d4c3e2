/*
 * Checks how CustomAsyncTask calls its listener when onPreExecute throws. The listener appends a
 * mark to mPassos for each call, so the final string records which calls ran and in what order.
 */
package melbeTec.utils;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.TesteFuturaMobile;

@RunWith(RobolectricTestRunner.class)
public class CustomAsyncTaskTest extends TesteFuturaMobile {

    /**
     * Shared by all the listener's callbacks, and empty until one of them runs.
     */
    private final StringBuilder mPassos = new StringBuilder();

    // O erro no preparo: só o erro é avisado; o trabalho em segundo plano não roda e não há sucesso
    @Test
    public void erroNoPreparoCancelaATarefa() throws Exception {
        CustomAsyncTask.execute(abrirTela(AppCompatActivity.class, null), "", new CustomAsyncTask.CustomAsyncTaskListener() {
            public void onPreExecute() {
                throw new IllegalStateException("preparo");
            }

            public void doInBackground() {
                mPassos.append("fundo;");
            }

            public void onPostExecute() {
                mPassos.append("fim;");
            }

            public void onSucesso() {
                mPassos.append("sucesso;");
            }

            public void onErro(Exception e) {
                mPassos.append("erro ").append(e.getMessage()).append(";");
            }
        });
        // Two pauses give any background or post-execute step time to run before the check, so
        // their absence from mPassos means something.
        pausa();
        pausa();

        assertEquals("erro preparo;", mPassos.toString());
    }
}
