package futura.android.replicador.br.controle;

// Registro enviado ao servidor na replicação síncrona: a tabela e o id que o registro tem no servidor
public class ReplicadorLogEnvio {
    /**
     * Both fields are final, so an instance never changes after construction.
     */
    private final String mTableName;
    private final int mIDNew;

    public ReplicadorLogEnvio(String pTableName, int pChangeID, int pIDNew, char pAcao) {
        mTableName = pTableName;
        mIDNew = pIDNew;
    }

    public String getTableName() {
        return mTableName;
    }

    public int getIDNew() {
        return mIDNew;
    }
}
