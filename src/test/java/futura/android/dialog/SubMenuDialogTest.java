/*
 * Tests SubMenuDialog with all four options enabled and shown for id 42. The options are listed as
 * view, edit, delete, cancel, an order that differs from the order the setters are called.
 * Clicking one passes the option and the id to the callback and dismisses the dialog. The two
 * fields hold what the callback received.
 */
package futura.android.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import futura.android.br.R;

import br.com.syrotix.TesteFuturaMobile;

@RunWith(RobolectricTestRunner.class)
public class SubMenuDialogTest extends TesteFuturaMobile {

    private SubMenuDialog.SubMenuTipo mEscolhido;
    private long mIdEscolhido;

    @Test
    public void escolherOpcaoDevolveOpcaoEIdAoCallback() {
        AppCompatActivity activity = abrirTela(AppCompatActivity.class, null);

        SubMenuDialog submenu = new SubMenuDialog();
        submenu.setOnSubMenuClick(new SubMenuDialog.OnSubMenuClick() {
            @Override
            public void SubMenuClick(SubMenuDialog.SubMenuTipo pTipo, long pId) {
                mEscolhido = pTipo;
                mIdEscolhido = pId;
            }
        });
        // The setters are called in an order unlike the one listed, which shows that the dialog
        // fixes the order itself.
        submenu.setCancelar(true);
        submenu.setVisualizar(true);
        submenu.setExcluir(true);
        submenu.setEditar(true);
        // 42 is the id the callback must report back.
        submenu.show(activity, 42, SubMenuDialog.DialogDescricaoView.PEDIDO_ITEM);
        ociosa();

        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lista = dialogo.getListView();
        ListAdapter adapter = lista.getAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals(activity.getString(R.string.submenu_visualizar), adapter.getItem(0).toString());
        assertEquals(activity.getString(R.string.submenu_editar), adapter.getItem(1).toString());
        assertEquals(activity.getString(R.string.submenu_excluir), adapter.getItem(2).toString());
        assertEquals(activity.getString(R.string.submenu_cancelar), adapter.getItem(3).toString());
        // Still null, which proves that nothing fired before the click.
        assertNull(mEscolhido);

        // Position 2 is the delete option in the listed order. getView supplies a real row view
        // for the click.
        lista.performItemClick(adapter.getView(2, null, lista), 2, adapter.getItemId(2));
        ociosa();

        assertEquals(SubMenuDialog.SubMenuTipo.EXCLUIR, mEscolhido);
        assertEquals(42L, mIdEscolhido);
        // The dialog closes once an option is chosen.
        assertFalse(dialogo.isShowing());
    }
}
