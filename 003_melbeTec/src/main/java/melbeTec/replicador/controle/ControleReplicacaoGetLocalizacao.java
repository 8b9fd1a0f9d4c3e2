/*
 * Holds the inputs and the result of one GetLocalizacao request: a product key, a company key and
 * a location text. The constructor sets the operation type; everything else is plain getters and
 * setters.
 */
package melbeTec.replicador.controle;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono GetLocalizacao: a localização do produto na empresa
public class ControleReplicacaoGetLocalizacao extends ControleReplicacao {

    private int FkProduto;

    /**
     * The accessors keep the field's m prefix (getmFkEmpresa, setmFkEmpresa), unlike FkProduto, so
     * callers must use those exact names.
     */
    private int mFkEmpresa;

    /**
     * Null until setLocalizacao is called; the setter stores the given string unchanged.
     */
    private String Localizacao;

    public ControleReplicacaoGetLocalizacao() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_LOCALIZACAO);
    }

    public int getFkProduto() {
        return FkProduto;
    }

    public void setFkProduto(int pFkProduto) {
        this.FkProduto = pFkProduto;
    }

    public int getmFkEmpresa() {
        return mFkEmpresa;
    }

    public void setmFkEmpresa(int pFkEmpresa) {
        this.mFkEmpresa = pFkEmpresa;
    }

    public String getLocalizacao() {
        return Localizacao;
    }

    public void setLocalizacao(String pLocalizacao) {
        this.Localizacao = pLocalizacao;
    }
}
