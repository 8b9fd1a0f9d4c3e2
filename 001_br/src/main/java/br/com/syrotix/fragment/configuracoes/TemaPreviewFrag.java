/*
 * Shows a static preview of the main screen under a chosen theme and title, hiding the parts the
 * preview does not use. The caller sets both values through setTemaId and setTitulo before the
 * fragment is shown. Both are saved to the Bundle and read back when the fragment is recreated.
 */
package br.com.syrotix.fragment.configuracoes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.com.syrotix.genericmodel.R;

//Fragment somente para visualizar como seria o tema
public class TemaPreviewFrag extends Fragment {

    private static final String TEMA_ID = "tema_id";
    private static final String TITULO = "titulo";
    /**
     * Theme resource id; it stays at 0 if neither setTemaId nor a saved state supplies one.
     */
    private int mTemaId;
    private String mTitulo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (savedInstanceState != null)
            mTemaId = savedInstanceState.getInt(TEMA_ID);

        // Inflating through a ContextThemeWrapper makes the layout take its attributes from
        // mTemaId instead of the activity's own theme.
        LayoutInflater vTemaInflater = LayoutInflater.from(new ContextThemeWrapper(getActivity(), mTemaId));
        return vTemaInflater.inflate(R.layout.temas_preview, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is restored here rather than in onCreateView because it is first needed for
        // the toolbar below.
        if (savedInstanceState != null)
            mTitulo = savedInstanceState.getString(TITULO);

        final Toolbar vToolbarPreview = (Toolbar) getView().findViewById(R.id.toolbar);
        vToolbarPreview.setNavigationIcon(R.drawable.ic_menu);
        vToolbarPreview.setTitle(mTitulo);

        //ocultando o que não será usado na previa
        getView().findViewById(R.id.menu_lyControlecaixa).setVisibility(View.GONE);
        getView().findViewById(R.id.Main_lyIgnoringBatteryOptimizations).setVisibility(View.GONE);
        getView().findViewById(R.id.Main_lyConsultaOnline).setVisibility(View.GONE);
        getView().findViewById(R.id.Main_cvUser).setVisibility(View.GONE);

        //alterando a versao
        ((TextView) getView().findViewById(R.id.Main_txtVersao)).setText( "versao: 9999.99.99");
    }

    public void setTitulo(String mTitulo) {
        this.mTitulo = mTitulo;
    }

    public void setTemaId(int mTemaId) {
        this.mTemaId = mTemaId;
    }

    /**
     * Keeps both values so that a recreated fragment, which loses the fields set by the setters,
     * can rebuild the same preview.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(TITULO, mTitulo);
        outState.putInt(TEMA_ID, mTemaId);
        super.onSaveInstanceState(outState);
    }

}
