package br.com.syrotix.produtograde;

import java.util.ArrayList;

// Retorno da escolha da grade: itens com quantidade ou cancelamento
public interface IProdutoGradeResult {
    void addVenda(ArrayList<ProdutoGradeItemParcelable> pItens);

    void onCancel();
}
