/*
 * Builds the AJUSTAR_LOCAL_ESTOQUE request. The caller sets company, product and the location
 * text, and getJsonIn turns them into the JSON object sent to the server.
 */
package br.com.syrotix.replicador.controle;

import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

import com.lanronia.javaandroid.TJSONNumber;
import com.lanronia.javaandroid.TJSONObject;
import com.lanronia.javaandroid.TJSONString;

// Grava no servidor o local de estoque (localização) de um produto numa empresa
public class ControleReplicacaoLocalEstoque extends ControleReplicacao {

    private Integer mEmpresa;
    private Integer mProduto;
    private String mLocalEstoque;

    public ControleReplicacaoLocalEstoque() {
        setTipo(ReplicadorSincronoRunnable.OperacaoTipo.AJUSTAR_LOCAL_ESTOQUE);
    }

    public void setEmpresa(Integer pEmpresa) {
        mEmpresa = pEmpresa;
    }

    public void setProduto(Integer pProduto) {
        mProduto = pProduto;
    }

    public void setLocalEstoque(String pLocalEstoque) {
        mLocalEstoque = pLocalEstoque;
    }

    // Parâmetro do SetLocalizacao: a linha de PRODUTO_ESTOQUE a gravar
    public TJSONObject getJsonIn() {
        // Keys are upper-case column names: FK_EMPRESA, FK_PRODUTO and LOCAL_ESTOQUE.
        TJSONObject json = new TJSONObject();
        json.addPairs("FK_EMPRESA", new TJSONNumber(mEmpresa));
        json.addPairs("FK_PRODUTO", new TJSONNumber(mProduto));
        // A null location is sent as an empty string, so the server always receives the field.
        json.addPairs("LOCAL_ESTOQUE", new TJSONString(mLocalEstoque == null ? "" : mLocalEstoque));
        return json;
    }
}
