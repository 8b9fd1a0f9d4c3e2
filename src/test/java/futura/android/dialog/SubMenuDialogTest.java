package futura.android.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import futura.android.br.R;

import br.com.syrotix.TesteFuturaMobile;

@RunWith(RobolectricTestRunner.class)
public class SubMenuDialogTest extends TesteFuturaMobile {

    private SubMenuDialog.SubMenuTipo mEscolhido;
    private long mIdEscolhido;

    @Test
    public void escolherOpcaoDevolveOpcaoEIdAoCallback() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.FuturaLight);
        controller.setup();

        SubMenuDialog submenu = new SubMenuDialog();
        submenu.setOnSubMenuClick(new SubMenuDialog.OnSubMenuClick() {
            @Override
            public void SubMenuClick(SubMenuDialog.SubMenuTipo pTipo, long pId) {
                mEscolhido = pTipo;
                mIdEscolhido = pId;
            }
        });
        submenu.setCancelar(true);
        submenu.setVisualizar(true);
        submenu.setExcluir(true);
        submenu.setEditar(true);
        submenu.show(activity, 42, SubMenuDialog.DialogDescricaoView.PEDIDO_ITEM);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lista = dialogo.getListView();
        ListAdapter adapter = lista.getAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals(activity.getString(R.string.submenu_visualizar), adapter.getItem(0).toString());
        assertEquals(activity.getString(R.string.submenu_editar), adapter.getItem(1).toString());
        assertEquals(activity.getString(R.string.submenu_excluir), adapter.getItem(2).toString());
        assertEquals(activity.getString(R.string.submenu_cancelar), adapter.getItem(3).toString());
        assertNull(mEscolhido);

        lista.performItemClick(adapter.getView(2, null, lista), 2, adapter.getItemId(2));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SubMenuDialog.SubMenuTipo.EXCLUIR, mEscolhido);
        assertEquals(42L, mIdEscolhido);
        assertFalse(dialogo.isShowing());
    }
}
