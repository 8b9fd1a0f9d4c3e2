package futura.android.application.br;

import android.content.Context;

// Exceção cuja mensagem é um recurso de texto, resolvido (e formatado com os argumentos) ao ser lida
public class ExceptionRes extends Exception {

    private final int mResId;
    private final Object[] mArgs;

    public ExceptionRes(int resId, Object... args) {
        super();
        mResId = resId;
        mArgs = args;
    }

    public int getResId() {
        return mResId;
    }

    /**
     * The message is resolved on each call, so it follows the current configuration. Without a
     * context it falls back to the id, e.g. "ExceptionRes #123".
     */
    @Override
    public String getMessage() {
        Context context = ApplicationContext.get();
        if (context == null) {
            return "ExceptionRes #" + mResId;
        }
        // With no arguments the raw string is returned. Otherwise the arguments fill its format
        // specifiers.
        if ((mArgs == null) || (mArgs.length == 0)) {
            return context.getString(mResId);
        }
        return context.getString(mResId, mArgs);
    }
}
