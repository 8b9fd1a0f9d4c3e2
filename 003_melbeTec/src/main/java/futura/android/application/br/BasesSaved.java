/*
 * Keeps a process-wide static list of saved bases, each with a name and a description. delete
 * removes every entry whose description equals the given text.
 */
package futura.android.application.br;

import java.util.ArrayList;
import java.util.Iterator;

// Bases de dados salvas no aparelho (nome do arquivo e descrição exibida)
public class BasesSaved {

    public static final ArrayList<BasesSaved> mBasesSaveds = new ArrayList<BasesSaved>();

    private String mName;
    private String mBaseDescription;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getBaseDescription() {
        return mBaseDescription;
    }

    public static void delete(String baseDescription) {
        for (Iterator<BasesSaved> it = mBasesSaveds.iterator(); it.hasNext(); ) {
            BasesSaved base = it.next();
            // Entries with a null description are never removed, and the iterator's remove keeps
            // the loop valid while it deletes.
            if ((base.mBaseDescription != null) && base.mBaseDescription.equals(baseDescription)) {
                it.remove();
            }
        }
    }
}
