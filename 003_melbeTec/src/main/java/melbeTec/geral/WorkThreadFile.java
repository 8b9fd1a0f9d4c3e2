/*
 * Keeps the order being typed so it can be resumed, one copy per file name from getNomeArquivo,
 * shared by every instance through the static map. init must run first: it either merges what was
 * saved under the name into the given order or discards it. After that, each change goes through
 * salvar, which registers the instance and, when file writing is on, posts gravar. Reads through
 * ler prefer the registered instance over the file. A single background executor receives all
 * writes and deletions, so they run in the order they were queued.
 */
package melbeTec.geral;

import android.os.Handler;
import android.os.Looper;

import futura.android.application.br.MobileApp;

import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.model.pedido.PedidoItem_Helper;
import melbeTec.model.pedido.Pedido_Helper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Guarda em memória e em arquivo (numa thread de trabalho) o pedido em digitação, para retomá-lo depois;
// o pedido é lido como está na hora de ler ou gravar (as quantidades mudam depois de o item entrar), na thread
// principal, onde os itens mudam; só a escrita do arquivo fica na de trabalho
public abstract class WorkThreadFile {

    public enum WtfOrigin {
        PEDIDO, CATALOGO
    }

    /**
     * One thread for every subclass, so a deletion queued by limpar after a write always runs
     * after that write, and the reverse.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    /**
     * File name to the last instance that saved under it. Both the main thread and the executor
     * use it, always while holding a lock on the map itself.
     */
    private static final Map<String, WorkThreadFile> sMemoria = new HashMap<String, WorkThreadFile>();

    protected Pedido mPedido;
    /**
     * When false, salvar only registers the instance in memory and nothing reaches the file.
     */
    protected boolean mGravarArquivo;
    /**
     * True only while carregar fills the order; any salvar in that time returns at once, so a
     * half-loaded order is never stored.
     */
    private boolean mCarregando;

    protected WorkThreadFile(boolean pGravarArquivo) {
        mGravarArquivo = pGravarArquivo;
    }

    /**
     * Both the file name under the app's files directory and the key in sMemoria, so instances
     * returning the same name replace each other.
     */
    protected abstract String getNomeArquivo();

    /**
     * With pTransferencia, the saved data (the registered instance first, else the file) is merged
     * into pPedido, and nothing happens if there is none. Otherwise, the memory entry and the file
     * for this name are dropped.
     */
    public void init(Pedido pPedido, boolean pTransferencia) throws Exception {
        mPedido = pPedido;
        if (pTransferencia) {
            JSONObject dados = ler(getNomeArquivo());
            if (dados != null) {
                carregar(pPedido, dados);
            }
        } else {
            limpar(getNomeArquivo());
        }
    }

    /**
     * Saves the whole current order held in mPedido; the item is expected to be in it already.
     */
    public void addItem(PedidoItem pItem) {
        salvar();
    }

    public void removeItem(PedidoItem pItem) {
        salvar();
    }

    /**
     * From here on, serialization reads this order.
     */
    public void updatePedido(Pedido pPedido) {
        mPedido = pPedido;
        salvar();
    }

    /**
     * The file stays, so a later ler falls back to its content.
     */
    protected void clearMemoryOnly() {
        synchronized (sMemoria) {
            sMemoria.remove(getNomeArquivo());
        }
    }

    /**
     * Registering happens at once, but serializing and writing are deferred. If limpar or another
     * instance changes the entry before gravar runs, gravar returns without writing.
     */
    private void salvar() {
        if (mCarregando || mPedido == null) {
            return;
        }
        final String nomeArquivo = getNomeArquivo();
        synchronized (sMemoria) {
            sMemoria.put(nomeArquivo, this);
        }
        if (mGravarArquivo) {
            // Even on the main thread, post only queues the call, so the order is serialized after
            // the current message finishes.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    gravar(nomeArquivo, WorkThreadFile.this);
                }
            });
        }
    }

    /**
     * Produces {"pedido": {...}, "itens": [...]}, with items in getPedidoItens order. Checked
     * exceptions become RuntimeException, so a failure reaches the caller (gravar or ler).
     */
    private JSONObject serializar() {
        try {
            JSONObject dados = new JSONObject();
            dados.put("pedido", new Pedido_Helper().toJson(mPedido));
            JSONArray itens = new JSONArray();
            PedidoItem_Helper itemHelper = new PedidoItem_Helper();
            for (PedidoItem item : mPedido.getPedidoItens()) {
                itens.put(itemHelper.toJson(item));
            }
            dados.put("itens", itens);
            return dados;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Overwrites pPedido's fields from "pedido", which must exist since getJSONObject throws
     * otherwise. Each entry of "itens" is appended as a new item linked to pPedido, and existing
     * items are kept. Calcular runs once after all items are in. The finally clears the flag even
     * when parsing throws, and the exception goes on to init.
     */
    private void carregar(Pedido pPedido, JSONObject pDados) throws Exception {
        mCarregando = true;
        try {
            new Pedido_Helper().fromJson(pDados.getJSONObject("pedido"), pPedido);
            JSONArray itens = pDados.optJSONArray("itens");
            PedidoItem_Helper itemHelper = new PedidoItem_Helper();
            // A missing "itens" array loads only the order header.
            for (int i = 0; itens != null && i < itens.length(); i++) {
                PedidoItem item = new PedidoItem();
                itemHelper.fromJson(itens.getJSONObject(i), item);
                item.setOnCalculo(pPedido);
                final Pedido pedido = pPedido;
                item.setPedido(new PedidoItem.IPedidoListener() {
                    @Override
                    public Pedido ongetPedido() {
                        return pedido;
                    }
                });
                pPedido.getPedidoItens().add(item);
            }
            pPedido.Calcular();
        } finally {
            mCarregando = false;
        }
    }

    private static File getArquivo(String pNomeArquivo) {
        return new File(MobileApp.getInstance().getAppContext().getFilesDir(), pNomeArquivo);
    }

    /**
     * Runs on the main thread. The instance check and the serialization happen under the same
     * lock, so the snapshot always belongs to the instance still registered. Only the byte write
     * goes to the executor.
     */
    private static void gravar(final String pNomeArquivo, WorkThreadFile pPedidoWTF) {
        final JSONObject pDados;
        synchronized (sMemoria) {
            if (sMemoria.get(pNomeArquivo) != pPedidoWTF) {
                return;
            }
            pDados = pPedidoWTF.serializar();
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Opening the stream truncates the file, so each write replaces the whole
                    // content. Failures are only printed.
                    FileOutputStream saida = new FileOutputStream(getArquivo(pNomeArquivo));
                    try {
                        saida.write(pDados.toString().getBytes("UTF-8"));
                    } finally {
                        saida.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The memory copy is serialized at the moment of the call, so it includes changes whose file
     * write is still pending. A missing file, or any read or parse error, gives null.
     */
    protected static JSONObject ler(String pNomeArquivo) {
        synchronized (sMemoria) {
            if (sMemoria.containsKey(pNomeArquivo)) {
                return sMemoria.get(pNomeArquivo).serializar();
            }
        }
        File arquivo = getArquivo(pNomeArquivo);
        if (!arquivo.exists()) {
            return null;
        }
        try {
            // The buffer is sized from the file length. The loop is needed because read may return
            // fewer bytes than asked, and -1 ends it.
            byte[] conteudo = new byte[(int) arquivo.length()];
            FileInputStream entrada = new FileInputStream(arquivo);
            try {
                int lidos = 0;
                while (lidos < conteudo.length) {
                    int n = entrada.read(conteudo, lidos, conteudo.length - lidos);
                    if (n < 0) {
                        break;
                    }
                    lidos += n;
                }
            } finally {
                entrada.close();
            }
            return new JSONObject(new String(conteudo, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * False both when nothing is saved and when the saved order has no items.
     */
    protected static boolean existe(String pNomeArquivo) {
        JSONObject dados = ler(pNomeArquivo);
        if (dados == null) {
            return false;
        }
        JSONArray itens = dados.optJSONArray("itens");
        return itens != null && itens.length() > 0;
    }

    /**
     * The memory entry goes at once, while the deletion waits behind any queued writes.
     */
    protected static void limpar(final String pNomeArquivo) {
        synchronized (sMemoria) {
            sMemoria.remove(pNomeArquivo);
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // If a save registered the name again after limpar, the file is left in place.
                synchronized (sMemoria) {
                    if (sMemoria.containsKey(pNomeArquivo)) {
                        return;
                    }
                }
                getArquivo(pNomeArquivo).delete();
            }
        });
    }
}
