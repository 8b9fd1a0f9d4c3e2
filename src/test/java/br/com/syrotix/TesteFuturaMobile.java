package br.com.syrotix;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.createdb.BaseDadosCriador;

// Os testes rodam no FuturaMobile, que abre a base na partida; a base aberta fica em campos estáticos,
// então cada teste a fecha e apaga ao terminar, para o próximo partir de uma base nova
public abstract class TesteFuturaMobile {

    @After
    public void fecharBase() throws Exception {
        BaseDados.getInstance("FuturaMobile").beforeDeleteDb("FuturaMobile");
        BaseDadosCriador.DeleteDatabase(RuntimeEnvironment.getApplication(), "FuturaMobile");
    }
}
