package br.com.syrotix.produtograde;

// Chamado pelo item ao digitar uma referência de produto com grade: abre a escolha da grade
public interface IProdutoGradeListener {
    boolean showDialogProdutoGrade(String pProdutoCodigoBarra);
}
