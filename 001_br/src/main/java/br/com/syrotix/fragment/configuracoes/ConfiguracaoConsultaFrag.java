/*
 * Searches every setting described by ConfiguracaoInfo. Each edit of the search field rebuilds
 * mLista with the entries whose title or subtitle contains the typed text, ignoring case, and the
 * RecyclerView adapter shows that list. Tapping a result finds the matching entry again and starts
 * its screen, passing the entry's component id as the "Component" extra. The target settings
 * fragment uses that extra to focus the field.
 */
package br.com.syrotix.fragment.configuracoes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.controle.ConfiguracaoInfo;
import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;

import melbeTec.model.geral.Parametros;

import java.util.ArrayList;

public class ConfiguracaoConsultaFrag extends Fragment implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, Parametros.IOnChangeUsaConfiguracaoServidorListener, BaseCadastro.FieldOnChangeListener {

    public interface Listener {
    }

    /**
     * Filled by the search watcher and read by RegistrosAdapter. An empty list shows no rows.
     */
    private ArrayList<ConfiguracaoInfo.ParametrosEntry> mLista;

    public ConfiguracaoConsultaFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_configuracao_consulta, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts empty, so nothing is listed until the user types.
        mLista = new ArrayList<>();

        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerview);
        // The list's size doesn't depend on its content, which lets the RecyclerView skip relayout
        // on data changes.
        recyclerView.setHasFixedSize(true);
        // Turned off so the list scrolls together with its parent rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RegistrosAdapter());

        ((TextView) getView().findViewById(R.id.pesquisa)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skips the update when the fragment is no longer attached, since ConfiguracaoInfo
                // needs a context.
                Context context = getContext();
                if (context != null) {
                    // Normalised for matching. For example, "  Caixa " becomes "caixa", which
                    // matches the title "Controle de Caixa".
                    String pesquisa = ((TextView) getView().findViewById(R.id.pesquisa)).getText().toString().toLowerCase().trim();
                    // Cleared first so each edit replaces the results rather than adding to them;
                    // a blank query leaves the list empty.
                    mLista.clear();
                    if (!pesquisa.isEmpty()) {
                        for (ConfiguracaoInfo.ParametrosType parametrosType : ConfiguracaoInfo.getParametrosTypes(context)) {
                            for (ConfiguracaoInfo.ParametrosEntry parametro : parametrosType.getEntries()) {
                                // An entry matches on either its title or its subtitle, both
                                // lower-cased like the query.
                                if (parametro.getTitulo().toLowerCase().contains(pesquisa)
                                        || parametro.getSubTitulo().toLowerCase().contains(pesquisa)) {
                                    mLista.add(parametro);
                                }
                            }
                        }
                    }
                    RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerview);
                    // Refreshes the whole list, since the filter can add and remove any rows.
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });

        ((TextView) getView().findViewById(R.id.pesquisa)).setFocusable(true);
    }

    private static class RegistrosViewHolder extends RecyclerView.ViewHolder {

        private RegistrosViewHolder(View view) {
            super(view);
        }
    }

    private class RegistrosAdapter extends RecyclerView.Adapter<RegistrosViewHolder> {

        @Override
        public RegistrosViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new RegistrosViewHolder(mInflater.inflate(R.layout.listitem_configuracao_resumo, parent, false));
        }

        @Override
        public void onBindViewHolder(RegistrosViewHolder holder, int position) {
            ConfiguracaoInfo.ParametrosEntry parametro = mLista.get(position);

            ((TextView)holder.itemView.findViewById(R.id.titulo)).setText(parametro.getTitulo());
            ((TextView)holder.itemView.findViewById(R.id.subtitulo)).setText(parametro.getSubTitulo());

            // The tap handler is set on the row's divider view and reads the title and subtitle
            // text views found under it.
            holder.itemView.findViewById(R.id.divider).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String titulo = ((TextView)v.findViewById(R.id.titulo)).getText().toString();
                    String subTitulo = ((TextView)v.findViewById(R.id.subtitulo)).getText().toString();

                    // Matches by exact title and subtitle text. The first match in type order
                    // wins, and the return stops the search there.
                    for (ConfiguracaoInfo.ParametrosType parametrosType : ConfiguracaoInfo.getParametrosTypes(v.getContext())) {
                        for (ConfiguracaoInfo.ParametrosEntry parametro : parametrosType.getEntries()) {
                            if (titulo.equals(parametro.getTitulo())
                                    && subTitulo.equals(parametro.getSubTitulo())) {
                                // getFragment() supplies the class this Intent starts. The
                                // component id lets the opened screen focus that setting.
                                Intent it = new Intent(v.getContext(), parametrosType.getFragment());
                                it.putExtra("Component", parametro.getComponent());
                                v.getContext().startActivity(it);
                                return;
                            }
                        }
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // Guards against the adapter being asked for a count before mLista exists.
            if (mLista != null) {
                return mLista.size();
            } else {
                return 0;
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void OnResult(Object data, Integer ID) {

    }

    @Override
    public void onChange(String cpProperty, Object value) {
    }

    public void HabilitaCampos(boolean val) {
    }

}
