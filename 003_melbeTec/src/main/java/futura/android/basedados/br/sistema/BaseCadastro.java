/*
 * Base for record classes whose loading, saving, deleting and key access are delegated to the
 * shared BaseDados ORM. A state field reads LOADING while defaults are applied, and subclasses
 * report field changes to registered listeners through fieldOnChange. Save runs Validar first, so
 * an override that throws stops the write.
 */
package futura.android.basedados.br.sistema;

import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.orm.ORMEntityHelper;

import java.util.ArrayList;

// Base das classes de cadastro: carga, gravação e exclusão pelo ORM, estado e aviso de campos alterados
public abstract class BaseCadastro {

    public enum BaseCadastroState {
        BROWSING, LOADING, SAVING
    }

    public interface FieldOnChangeListener {
        void onChange(String pFiled, Object pValor);
    }

    /**
     * Starts as BROWSING. SetDefault switches it to LOADING only while the default fill runs.
     */
    private BaseCadastroState mState = BaseCadastroState.BROWSING;
    private final ArrayList<FieldOnChangeListener> mFieldOnChangeListeners = new ArrayList<FieldOnChangeListener>();

    public BaseCadastroState getState() {
        return mState;
    }

    public void setState(BaseCadastroState state) {
        mState = state;
    }

    public void SetDefault() {
        BaseCadastroState stateAnterior = getState();
        // The finally block restores the previous state even when the helper throws, and any
        // exception comes out wrapped in a RuntimeException.
        setState(BaseCadastroState.LOADING);
        try {
            ORMEntityHelper helper = BaseDados.getInstance().getHelperForClass(getClass());
            helper.readFromCursor(null, this, true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            setState(stateAnterior);
        }
    }

    // Prepara um registro novo com os valores padrão
    public void Novo() {
        SetDefault();
    }

    public void Validar() throws Exception {
    }

    public boolean LoadDB(Integer id) throws Exception {
        // A null or zero id loads nothing: defaults are applied and false is returned without
        // querying the database.
        if ((id == null) || (id == 0)) {
            SetDefault();
            return false;
        }
        return BaseDados.getInstance().ORMPopular(id, this);
    }

    public boolean LoadDB(String where) throws Exception {
        return BaseDados.getInstance().ORMPopular(where, this);
    }

    public void Save() throws Exception {
        Save(true);
    }

    public void Save(boolean validar) throws Exception {
        if (validar) {
            Validar();
        }
        BaseDados.getInstance().ORMSave(this);
    }

    public void Delete() throws Exception {
        BaseDados.getInstance().ORMDelete(this);
    }

    public Integer getPrimarykey() throws Exception {
        return BaseDados.getInstance().getOrmPrimaryKey(this);
    }

    public void setPrimarykey(Integer value) throws Exception {
        // A null key is stored as 0.
        BaseDados.getInstance().setOrmPrimaryKey(this, value == null ? 0 : value);
    }

    public void addFieldOnChangeListener(FieldOnChangeListener listener) {
        // A listener that is already registered is not added a second time.
        if (!mFieldOnChangeListeners.contains(listener)) {
            mFieldOnChangeListeners.add(listener);
        }
    }

    public void removeFieldOnChangeListener(FieldOnChangeListener listener) {
        mFieldOnChangeListeners.remove(listener);
    }

    // Chamado pelos setters das subclasses com o nome da coluna alterada
    protected void fieldOnChange(String campo, Object valor) {
        // Iterates over a copy so a listener can add or remove listeners during notification
        // without breaking the loop.
        for (FieldOnChangeListener listener : new ArrayList<FieldOnChangeListener>(mFieldOnChangeListeners)) {
            listener.onChange(campo, valor);
        }
    }
}
