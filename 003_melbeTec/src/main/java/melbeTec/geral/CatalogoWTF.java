package melbeTec.geral;

// Pedido do catálogo em digitação guardado em memória e, se pedido, em arquivo
public class CatalogoWTF extends WorkThreadFile {
    /**
     * The instance and the static helpers use the same file name, so existePedidoEmDigitacao
     * checks the file the instance writes.
     */
    private static final String ARQUIVO = "catalogo_digitacao.json";

    /**
     * By default the order is also written to the file.
     */
    public CatalogoWTF() {
        this(true);
    }

    public CatalogoWTF(boolean pGravarArquivo) {
        super(pGravarArquivo);
    }

    @Override
    protected String getNomeArquivo() {
        return ARQUIVO;
    }

    public void clearMemoryOnlyPublic() {
        clearMemoryOnly();
    }

    public static boolean existePedidoEmDigitacao() {
        return existe(ARQUIVO);
    }

    public static void limparPedidoEmDigitacao() {
        limpar(ARQUIVO);
    }
}
