/*
 * Keeps one lazily created item per screen class, each holding named objects. popObject removes
 * what it returns, so each stored object is read once, and a missing name yields null.
 */
package futura.android.controle;

import java.util.HashMap;

// Registro das telas da aplicação: um item por classe de tela, com objetos passados entre telas
public class ControleActivity {

    public static class ActivityItem {

        private final HashMap<String, Object> mObjetos = new HashMap<String, Object>();

        public void putObject(String name, Object object) {
            mObjetos.put(name, object);
        }

        public Object popObject(String name) {
            return mObjetos.remove(name);
        }
    }

    private final HashMap<Class, ActivityItem> mItens = new HashMap<Class, ActivityItem>();

    /**
     * Subclasses can override this to supply their own item type to getItem.
     */
    protected ActivityItem createActivityItem() {
        return new ActivityItem();
    }

    public synchronized ActivityItem getItem(Class activityClass) {
        ActivityItem item = mItens.get(activityClass);
        if (item == null) {
            item = createActivityItem();
            mItens.put(activityClass, item);
        }
        return item;
    }
}
