/*
 * Lists the saved databases and lets the user open one, delete one or add a new one. The activity
 * binds a RecyclerView to BasesAdapter, which reads the static list BasesSaved.mBasesSaveds
 * directly and shows one extra row at the end for adding a database. Opening a row switches
 * MobileApp to that database and reloads Parametros before starting MainView. Deleting a row is
 * confirmed in a dialog, removes the database file and the saved entry, then redraws the list
 * through notifyDataSetChanged.
 */
package br.com.syrotix.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.bd.creator.DataBaseFuturaMobile;
import br.com.syrotix.genericmodel.R;

import futura.android.application.br.BasesSaved;
import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.createdb.BaseDadosConstantes;
import futura.android.basedados.br.createdb.BaseDadosCriador;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;

public class BaseSelectorView extends AppCompatActivity {

    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FuncoesUteis.exibirActionOverflowMenu(this);
        FuncoesUteis.setViewScreen(this, R.layout.activity_base_selector_view, FuncoesUteis.getOrientation(this));

        mRecyclerView = (RecyclerView) findViewById(R.id.rvBaseSelector_list);

        // The adapter holds no list of its own, so any change to BasesSaved.mBasesSaveds shows
        // only after a notify call.
        BasesAdapter mAdapter = new BasesAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Called after a deletion. It rebinds every row, which also re-creates the click listeners
     * with up-to-date positions.
     */
    public void notifyDataSetChanged()
    {
        if (mRecyclerView.getAdapter() != null)
            mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public class BasesAdapter extends RecyclerView.Adapter<BasesAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout mLinear;
            public ViewHolder(LinearLayout v) {
                super(v);
                mLinear = v;
            }
        }

        // Create new views (invoked by the layout manager)
        @Override
        public BasesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
            // create a new view
            LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_base_selector_view, parent, false);
            BasesAdapter.ViewHolder vh = new BasesAdapter.ViewHolder(v);
            return vh;
        }

        /**
         * Example: with two saved bases, positions 0 and 1 show those bases and position 2 is the
         * add row.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The last position is the "add database" entry; the others are the saved bases

            if (position == BasesSaved.mBasesSaveds.size()) {
                // This BasesSaved is never stored and only carries the label for the add row.
                BasesSaved mBasesSaved = new BasesSaved();
                mBasesSaved.setName(getString(R.string.BaseSelector_addDB));

                ImageView imageDelete = (ImageView) holder.mLinear.findViewById(R.id.ivBaseSelector_Remove);
                imageDelete.setImageResource(R.drawable.ic_plus_circle);
                holder.mLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(BaseSelectorView.this, LoginTokenActivity.class));
                    }
                });
                TextView textName = (TextView) holder.mLinear.findViewById(R.id.tvBaseSelector_Name);
                textName.setText(mBasesSaved.getName());

                // The add row hides the remove icon, so it cannot be deleted.
                holder.mLinear.findViewById(R.id.ivBaseSelector_Remove).setVisibility(View.GONE);

                return;
            }
            TextView textView = (TextView) holder.mLinear.findViewById(R.id.tvBaseSelector_Name);
            textView.setText(BasesSaved.mBasesSaveds.get(position).getBaseDescription());
            // Rows are recycled, so a holder last used for the add row still has the icon hidden
            // and must show it again.
            holder.mLinear.findViewById(R.id.ivBaseSelector_Remove).setVisibility(View.VISIBLE);

            // The listeners capture the final position. After a deletion the later rows shift, and
            // only a full rebind makes their listeners point at the right entry.
            holder.mLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The switch is keyed by the base description. Any failure along this
                        // chain, including Class.forName not finding MainView, is caught and shown
                        // as a toast.
                        MobileApp.getInstance().changeDB(BasesSaved.mBasesSaveds.get(position).getBaseDescription());

                        BaseDados.getInstance();
                        Parametros.getInstace().LoadDB(1);

                        Class clazz = Class.forName("br.com.syrotix.view.MainView");
                        Intent intent = new Intent(BaseSelectorView.this, clazz);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(BaseSelectorView.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });

            holder.mLinear.findViewById(R.id.ivBaseSelector_Remove).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        // The entry's name is compared with the suffix of the database now open.
                        // Deleting that one is refused.
                        final String dbSelect = BasesSaved.mBasesSaveds.get(position).getName();

                        // The database currently in use cannot be deleted
                        if (dbSelect.equals(BaseDados.getInstance().getDbConstante().getDbSufix())) {
                            MensagemView.show(BaseSelectorView.this, getString(R.string.baseDados2ser), MensagemView.MensageTipo.ERRO);
                            return;
                        }

                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // A fresh set of constants with this suffix gives the file
                                    // name of the database to delete, without touching the open
                                    // one.
                                    BaseDadosConstantes dbConstante = new DataBaseFuturaMobile();
                                    dbConstante.setBdSufix(BasesSaved.mBasesSaveds.get(position).getName());

                                    BaseDadosCriador.DeleteDatabase(getBaseContext(), dbConstante.getBdNome());

                                    // The saved entry is removed by description only after the
                                    // file is deleted. If DeleteDatabase throws, the entry stays.
                                    BasesSaved.delete(BasesSaved.mBasesSaveds.get(position).getBaseDescription());

                                    notifyDataSetChanged();
                                } catch (Exception ex) {
                                    Toast.makeText(BaseSelectorView.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        };

                        DialogInterface.OnClickListener onClickCancelarListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        };

                        FuncoesUteis.Confirmacao(R.string.confirmacao, R.string.deseja_deletar_base, BaseSelectorView.this, onClickListener, onClickCancelarListener);

                    } catch (Exception e) {
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One more than the saved count for the add row. With no saved bases, only the add row
            // is shown.
            return BasesSaved.mBasesSaveds.size() + 1;
        }
    }

}
