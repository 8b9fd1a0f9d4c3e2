package br.com.syrotix.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import futura.android.dialog.SubMenuDialog;

/**
 * Consulta de registros salvos no aparelho que abre o escolhido (visualizar ou editar, pelo submenu) ou um novo
 * (botão dado em {@link #setBotaoNovo}) no cadastro da subclasse, com a operação e o id
 */
public abstract class ConsultaCadastroView extends NavigationDrawerView implements SubMenuDialog.OnSubMenuClick {

    /**
     * Subclasses return the cadastro activity opened for new, view and edit.
     */
    protected abstract Class<?> getCadastroClass();

    /**
     * The new button opens the cadastro with id 0.
     */
    protected void setBotaoNovo(int pBotaoId) {
        findViewById(pBotaoId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abrirCadastro(SubMenuDialog.SubMenuTipo.NOVO, 0);
            }
        });
    }

    protected void abrirCadastro(SubMenuDialog.SubMenuTipo pOperacao, long pId) {
        Intent intent = new Intent(this, getCadastroClass());
        // Sent as the enum ordinal, so reordering SubMenuTipo changes which operation the cadastro
        // receives.
        intent.putExtra("operacao", pOperacao.ordinal());
        // Sent as an int extra: a long id beyond int range keeps only its low 32 bits.
        intent.putExtra("id", (int) pId);
        startActivity(intent);
    }

    /**
     * Offers view and edit for the clicked row's adapter id; the choice comes back in
     * SubMenuClick.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubMenuDialog subMenu = new SubMenuDialog();
        subMenu.setVisualizar(true);
        subMenu.setEditar(true);
        subMenu.setOnSubMenuClick(this);
        subMenu.show(this, id, null);
    }

    @Override
    public void SubMenuClick(SubMenuDialog.SubMenuTipo pTipo, long pId) {
        abrirCadastro(pTipo, pId);
    }
}
