/*
 * Checks UiBinder's two-way binding between an EditText and a Cadastro model, with FOCUS as the
 * update trigger. Setup puts two fields in a real activity so focus can leave the bound one, and
 * starts a fresh Cadastro with Novo(). The first test shows model values reaching the field both
 * at bind time and after a later setter, and typed text reaching the model when focus leaves. The
 * second shows a value the model rejects: the field gets the error and is cleared, and the model
 * does not keep it.
 */
package solvorio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import melbeTec.model.geral.Cadastro;

import solvorio.BindingMode;
import solvorio.utils.Property;

import br.com.syrotix.TesteFuturaMobile;

@RunWith(RobolectricTestRunner.class)
public class UiBinderTest extends TesteFuturaMobile {

    private EditText mCampo;
    private EditText mOutroCampo;
    private Cadastro mCliente;

    @Before
    public void prepararTela() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        mCampo = new EditText(activity);
        // This second field only exists to take focus away from mCampo.
        mOutroCampo = new EditText(activity);
        layout.addView(mCampo);
        layout.addView(mOutroCampo);
        activity.setContentView(layout);

        mCliente = new Cadastro();
        mCliente.Novo();
    }

    // O usuário digita e sai do campo: o binding leva o texto ao modelo
    private void digitarESair(String texto) {
        // Focusing mCampo first makes the later move to mOutroCampo a real focus loss, which is
        // when a FOCUS binding copies the text.
        mCampo.requestFocus();
        mCampo.setText(texto);
        mOutroCampo.requestFocus();
    }

    @Test
    public void twoWayLevaDoModeloAoEditTextEDeVolta() {
        mCliente.setRazao_social("Mercado Bom Preço");
        // Binding copies the model's current value into the empty field right away.
        UiBinder.bind(new EditTextTextPropertyString(mCampo, Property.OnBlinding.FOCUS), mCliente, "Razao_social",
                BindingMode.TWO_WAY);
        assertEquals("Mercado Bom Preço", mCampo.getText().toString());

        // A plain setter call, with no new bind, must be enough to update the field.
        mCliente.setRazao_social("Padaria Pão Quente");
        assertEquals("Padaria Pão Quente", mCampo.getText().toString());

        digitarESair("Armazém Central");
        assertEquals("Armazém Central", mCliente.getRazao_social());
    }

    @Test
    public void erroDoModeloApareceNoCampoENaoGrava() {
        UiBinder.bind(new EditTextTextPropertyInteger(mCampo, Property.OnBlinding.FOCUS), mCliente, "EmpresaInteger",
                BindingMode.TWO_WAY);

        digitarESair("999");
        // getError returns a CharSequence, hence String.valueOf before comparing.
        assertEquals("Empresa não encontrada", String.valueOf(mCampo.getError()));
        assertEquals("", mCampo.getText().toString());
        // Only checks that 999 was not stored, since the value a new Cadastro starts with is not
        // asserted.
        assertNotEquals(Integer.valueOf(999), mCliente.getEmpresaInteger());
    }
}
