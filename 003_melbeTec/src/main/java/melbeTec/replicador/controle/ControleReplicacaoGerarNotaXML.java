/*
 * Carries the JSON that describes a nota in and the XML text out, tagged GERAR_NOTA_XML.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONObject;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono getNotaFiscalXML: o XML da nota descrita em JSONIn volta em XMLFile
public class ControleReplicacaoGerarNotaXML extends ControleReplicacao {

    private TJSONObject JSONIn;

    /**
     * Declared as a String and null until setXMLFile stores a value.
     */
    private String XMLFile;

    public ControleReplicacaoGerarNotaXML() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GERAR_NOTA_XML);
    }

    public TJSONObject getJSONIn() {
        return JSONIn;
    }

    public void setJSONIn(TJSONObject pJSONIn) {
        this.JSONIn = pJSONIn;
    }

    public String getXMLFile() {
        return XMLFile;
    }

    public void setXMLFile(String pXMLFile) {
        this.XMLFile = pXMLFile;
    }
}
