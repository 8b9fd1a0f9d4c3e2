package futura.android.basedados.br.exception;

// Erro de regra do sistema Futura
public class FuturaException extends Exception {

    /**
     * The message is plain text, unlike ExceptionRes, which resolves a resource.
     */
    public FuturaException(String message) {
        super(message);
    }
}
