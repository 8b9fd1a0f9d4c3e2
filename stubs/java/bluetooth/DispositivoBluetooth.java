// Stand-in do dispositivo Bluetooth (a impressora pareada e o seu canal serial): conectar(nome) devolve o fluxo
// para onde o app escreve; guarda os bytes recebidos por aparelho para um teste os ler. Não há rádio aqui.
package bluetooth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DispositivoBluetooth {

    private static final Map<String, ByteArrayOutputStream> mPareados = new LinkedHashMap<>();

    private DispositivoBluetooth() {
    }

    // Pareia um aparelho (nome) com o "telefone"
    public static synchronized void parear(String pNome) {
        if (!mPareados.containsKey(pNome))
            mPareados.put(pNome, new ByteArrayOutputStream());
    }

    public static synchronized List<String> getPareados() {
        return new ArrayList<>(mPareados.keySet());
    }

    public static synchronized OutputStream conectar(String pNome) throws IOException {
        final ByteArrayOutputStream recebido = mPareados.get(pNome);
        if (recebido == null)
            throw new IOException("Dispositivo Bluetooth não pareado: " + pNome);
        return new OutputStream() {
            @Override
            public void write(int b) {
                synchronized (DispositivoBluetooth.class) {
                    recebido.write(b);
                }
            }
        };
    }

    public static synchronized byte[] getRecebido(String pNome) {
        ByteArrayOutputStream recebido = mPareados.get(pNome);
        return recebido == null ? new byte[0] : recebido.toByteArray();
    }

    public static synchronized void limpar() {
        mPareados.clear();
    }
}
