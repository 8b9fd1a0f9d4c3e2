package melbeTec.geral;

// Token e código do cliente da licença em uso, preenchidos na importação dos dados
public class DadosCliente {

    /**
     * These values are static and shared by the whole process. They stay null and 0 until set and
     * are lost when the process ends.
     */
    private static String mToken;
    private static int mIdCliente;

    public static String getToken() {
        return mToken;
    }

    public static void setToken(String pToken) {
        mToken = pToken;
    }

    public static int getIdCliente() {
        return mIdCliente;
    }

    public static void setIdCliente(int pIdCliente) {
        mIdCliente = pIdCliente;
    }
}
