/*
 * Shows a list dialog of record actions chosen by boolean flags, and passes the picked action with
 * the caller's id to one listener. Each enum constant carries the string resource of its label or
 * title. The flags start false, so options must be enabled before show.
 */
package futura.android.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import futura.android.br.R;

import java.util.ArrayList;

// Pequeno diálogo de opções (visualizar, editar, excluir...) sobre um registro; a opção escolhida volta por OnSubMenuClick
public class SubMenuDialog {

    public enum SubMenuTipo {
        NOVO(R.string.submenu_novo),
        EDITAR(R.string.submenu_editar),
        VISUALIZAR(R.string.submenu_visualizar),
        EXCLUIR(R.string.submenu_excluir),
        ESTOQUE(R.string.submenu_estoque),
        IMPRIMIR(R.string.submenu_imprimir),
        EMAIL(R.string.submenu_email),
        CANCELAR(R.string.submenu_cancelar),
        NOVA_VENDA(R.string.submenu_nova_venda);

        private int mDescricao;

        SubMenuTipo(int pDescricao) {
            mDescricao = pDescricao;
        }

        public int getDescricao() {
            return mDescricao;
        }
    }

    /**
     * Titles that can be passed to show; each holds a string resource id.
     */
    public enum DialogDescricaoView {
        PEDIDO_ITEM(R.string.submenu_titulo_item),
        CLIENTE_ENTREGA(R.string.submenu_titulo_cliente_entrega),
        LISTA_ESCOLAR(R.string.submenu_titulo_lista_escolar);

        private int mTitulo;

        DialogDescricaoView(int pTitulo) {
            mTitulo = pTitulo;
        }

        public int getTitulo() {
            return mTitulo;
        }
    }

    /**
     * Receives the chosen action and the id that was given to show.
     */
    public interface OnSubMenuClick {
        void SubMenuClick(SubMenuTipo pTipo, long pId);
    }

    private OnSubMenuClick mOnSubMenuClick;
    /**
     * Each flag enables one option in show, and all of them start false.
     */
    private boolean mVisualizar;
    private boolean mEditar;
    private boolean mExcluir;
    private boolean mEstoque;
    private boolean mImprimir;
    private boolean mEMail;
    private boolean mCancelar;

    public void setOnSubMenuClick(OnSubMenuClick pOnSubMenuClick) {
        mOnSubMenuClick = pOnSubMenuClick;
    }

    public void setVisualizar(boolean pVisualizar) {
        mVisualizar = pVisualizar;
    }

    public void setEditar(boolean pEditar) {
        mEditar = pEditar;
    }

    public void setExcluir(boolean pExcluir) {
        mExcluir = pExcluir;
    }

    public void setEstoque(boolean pEstoque) {
        mEstoque = pEstoque;
    }

    public void setImprimir(boolean pImprimir) {
        mImprimir = pImprimir;
    }

    public void setEMail(boolean pEMail) {
        mEMail = pEMail;
    }

    public void setCancelar(boolean pCancelar) {
        mCancelar = pCancelar;
    }

    // Mostra as opções habilitadas; pId volta junto com a opção escolhida
    public void show(Activity pActivity, final long pId, DialogDescricaoView pDescricao) {
        // A null or finishing activity shows nothing.
        if (pActivity == null || pActivity.isFinishing())
            return;

        // Options are always added in this fixed order. NOVO and NOVA_VENDA are never added here,
        // and with no flag set the dialog has an empty list.
        final ArrayList<SubMenuTipo> vOpcoes = new ArrayList<SubMenuTipo>();
        if (mVisualizar) vOpcoes.add(SubMenuTipo.VISUALIZAR);
        if (mEditar) vOpcoes.add(SubMenuTipo.EDITAR);
        if (mExcluir) vOpcoes.add(SubMenuTipo.EXCLUIR);
        if (mEstoque) vOpcoes.add(SubMenuTipo.ESTOQUE);
        if (mImprimir) vOpcoes.add(SubMenuTipo.IMPRIMIR);
        if (mEMail) vOpcoes.add(SubMenuTipo.EMAIL);
        if (mCancelar) vOpcoes.add(SubMenuTipo.CANCELAR);

        // vDescricoes[i] labels vOpcoes[i], so the clicked index maps back to its action.
        CharSequence[] vDescricoes = new CharSequence[vOpcoes.size()];
        for (int i = 0; i < vOpcoes.size(); i++)
            vDescricoes[i] = pActivity.getString(vOpcoes.get(i).getDescricao());

        AlertDialog.Builder vBuilder = new AlertDialog.Builder(pActivity);
        // With no description, the dialog has no title.
        if (pDescricao != null)
            vBuilder.setTitle(pDescricao.getTitulo());
        vBuilder.setItems(vDescricoes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is read at click time, so one set after show is still used. With
                // none set, the click only closes the dialog.
                if (mOnSubMenuClick != null)
                    mOnSubMenuClick.SubMenuClick(vOpcoes.get(which), pId);
            }
        });
        // The dialog is built and displayed in one step, and no reference to it is kept.
        vBuilder.show();
    }
}
