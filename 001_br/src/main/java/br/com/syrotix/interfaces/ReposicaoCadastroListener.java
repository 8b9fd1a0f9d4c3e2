/*
 * Lets a caller read a Reposicao, a ReposicaoItem and a SubMenuTipo operation from the
 * implementer, and obtain another ReposicaoItem from onNovoItemDigitacao.
 */
package br.com.syrotix.interfaces;

import br.com.syrotix.model.produto.Reposicao;
import br.com.syrotix.model.produto.ReposicaoItem;

import futura.android.dialog.SubMenuDialog;

public interface ReposicaoCadastroListener {

        Reposicao getReposicao();

        ReposicaoItem onNovoItemDigitacao();

        ReposicaoItem getReposicaoItem();

        SubMenuDialog.SubMenuTipo getOperacao();
}
