/*
 * Shows a catalog side menu made of three panels stacked in one RelativeLayout: a group panel (a
 * fixed list of highlight entries plus the category list), a subgroup panel and a promotions
 * panel. At first only the group panel is visible. All lists read cursors kept in the
 * CatalogoView.Controle that the host activity hands over, so that state outlives the view and is
 * used to restore the right panel in onActivityCreated. Choosing a category loads its subgroup
 * cursor and slides to the subgroup panel, and each back button clears the matching cursor before
 * sliding back. Choosing a subgroup or a promotion is passed to the activity through Listener,
 * which also supplies the bitmap cache used when promotion images are loaded in the background.
 */
package br.com.syrotix.fragment.catalogo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.view.CatalogoView;

import futura.android.mensage.br.MensagemView;
import futura.android.mensage.br.MensagemView.MensageTipo;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.produto.ProdutoConsultaDB.CatalogoDestaque;
import melbeTec.bd.produto.ProdutoSubGrupoConsultaDB;
import melbeTec.config.promocao.consulta.PedidoPromocaoConsultaDB;
import melbeTec.model.geral.Parametros;

import me.grantland.widget.AutofitTextView;

public class CatalogoCategoriaFrag extends Fragment implements View.OnClickListener {
    /**
     * Shared catalog state taken from the activity: current type, current category text and the
     * category, subgroup and promotion cursors the adapters read.
     */
    private CatalogoView.Controle mControle;

    /**
     * Inflated without a parent, so the root of fragment_catalogo_categoria is not given layout
     * params from container; onActivityCreated fills the view later.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_catalogo_categoria, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            if (!(getActivity() instanceof CatalogoProdutoFrag.Listener))
                throw new Exception("Interface CatalogoCategoriaFrag.Listener não implementada!");

            // The rest of this method dereferences mControle, so it must be fetched before the
            // panels are built or a panel is chosen.
            mControle = ((Listener) getActivity()).onGetControle();

            // The panels must exist before any setX call below, because those calls look up views
            // and adapters by id inside them.
            iniciaComponentes();

            // Restores the last screen from mControle: promotion type goes to the promotions
            // panel, no category goes to the group panel, and any other category reopens its
            // subgroup panel. Each is shown without animation.
            if (mControle.mTipo == CatalogoDestaque.PROMOCOES) {
                setPromocaoItem(false, mControle.mCategoria);

            } else if (mControle.mCategoria == null) {
                setGrupo(false);

            } else {
                // Passes 0 as the group id. The subgroup query with that id only runs when
                // mControle holds no subgroup cursor, so a kept cursor is reused as it is.
                setSubGrupo(0/*nulo*/, mControle.mCategoria, false);
            }

        } catch (Exception e) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensageTipo.ERRO);
        }
    }

    /**
     * Builds the three panels once and wires their adapters. Each is inflated with attachToRoot
     * false and then added, so it gets RelativeLayout params. Panels added later are drawn above
     * earlier ones.
     */
    private void iniciaComponentes() {
        RelativeLayout relativeLayout = getView().findViewById(R.id.relativeLayout);

        // adiciono o layout do grupo
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grupo = layoutInflater.inflate(R.layout.fragment_catalogo_categoria_grupo, relativeLayout, false);
        relativeLayout.addView(grupo);

        // adapter destaques
        RecyclerView recyclerViewDestaque = grupo.findViewById(R.id.recyclerView);
        // One row per CatalogoDestaque constant. It does not depend on any cursor.
        recyclerViewDestaque.setAdapter(new DestaqueAdapter());
        recyclerViewDestaque.setLayoutManager(new LinearLayoutManager(getContext()));

        RecyclerView recyclerView = grupo.findViewById(R.id.recyclerViewCategoria);
        recyclerView.setAdapter(new GrupoAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // adiciona o layout do subgrupo
        View subGrupo = layoutInflater.inflate(R.layout.fragment_catalogo_categoria_sub_grupo, relativeLayout, false);
        relativeLayout.addView(subGrupo);

        recyclerView = subGrupo.findViewById(R.id.recyclerViewSubGrupo);
        recyclerView.setAdapter(new SubGrupoAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // voltar de subgrupo
        subGrupo.findViewById(R.id.brnVoltarSubGrupo).setOnClickListener(this);

        // adiciona o layout de promocoes
        View promocoes = layoutInflater.inflate(R.layout.fragment_catalogo_categoria_promocao, relativeLayout, false);
        relativeLayout.addView(promocoes);

        // adapter
        RecyclerView recyclerViewPromocao = promocoes.findViewById(R.id.recyclerViewPromocao);
        recyclerViewPromocao.setAdapter(new PromocaoAdapter());
        recyclerViewPromocao.setLayoutManager(new LinearLayoutManager(getContext()));

        // voltar de promocao
        promocoes.findViewById(R.id.brnVoltarPromocao).setOnClickListener(this);

        // esconde subgrupo e promocoes
        subGrupo.setVisibility(View.GONE);
        // Only the group panel stays visible. setCategoria later toggles the subgroup or
        // promotions panel against layoutGrupo.
        promocoes.setVisibility(View.GONE);
    }

    /**
     * Passes R.id.recyclerView rather than the promotions list, so in setCategoria the PROMOCOES
     * branch takes its else path: the group panel is shown and the promotions panel hidden. mTipo
     * is left as it is.
     */
    public void setPromocao(boolean animacao, String promocao) {
        mControle.mCategoria = promocao;
        setCategoria(CatalogoDestaque.PROMOCOES, R.id.recyclerView, animacao);
    }

    /**
     * Opens the promotions panel for the given title. The promotion cursor is queried only when
     * mControle has none, so a restored cursor is not reloaded.
     */
    public void setPromocaoItem(boolean animacao, String promocao) {
        try {
            if (mControle.mCursorPromocoes == null) {
                loadPromocao();
            }

        } catch (Exception e) {
            // The query throws checked exceptions, which this method does not declare, so they are
            // rethrown unchecked.
            throw new RuntimeException(e);
        }

        // With R.id.recyclerViewPromocao the PROMOCOES branch shows the promotions panel and hides
        // layoutGrupo.
        setCategoria(CatalogoDestaque.PROMOCOES, R.id.recyclerViewPromocao, animacao);

        // toolbar
        TextView textViewToolbarTitle = getView().findViewById(R.id.textViewToolbarTitlePromocao);
        textViewToolbarTitle.setText(FuncoesUteis.toTitleCase(promocao));
    }

    /**
     * A null type sends setCategoria down its non-promotion path, which also clears
     * mControle.mTipo.
     */
    public void setGrupo(boolean animacao) {
        setCategoria(null, R.id.recyclerViewCategoria, animacao);
    }

    /**
     * Overload used by category clicks: the slide is always animated.
     */
    public void setSubGrupo(int idGrupo, String grupo) throws Exception {
        setSubGrupo(idGrupo, grupo, true);
    }

    /**
     * Stores the category first, so onActivityCreated can reopen this panel. The subgroup cursor
     * is loaded only if none is kept, which is why voltarSubGrupo clears it.
     */
    public void setSubGrupo(int idGrupo, String grupo, boolean animacao) throws Exception {
        mControle.mCategoria = grupo;

        // cria o cursor
        if (mControle.mCursorSubGrupo == null) {
            loadSubGrupo(idGrupo);
        }

        // toolbar
        TextView textViewToolbarTitle = getView().findViewById(R.id.textViewToolbarTitleSubGrupo);
        textViewToolbarTitle.setText(FuncoesUteis.toTitleCase(grupo));

        // Refreshes the subgroup list from the cursor just loaded and shows its panel.
        setCategoria(null, R.id.recyclerViewSubGrupo, animacao);
    }

    /**
     * Refreshes the list whose id is given, then shows the panel holding it and hides layoutGrupo,
     * or the reverse. Example: item R.id.recyclerViewSubGrupo with animacao true slides
     * relativeLayoutSubGrupo in from the right over layoutGrupo. Any other item with animacao true
     * slides layoutGrupo back from the left.
     */
    private void setCategoria(CatalogoDestaque catalogoDestaque, int item, boolean animacao) {
        // se a view nao existir
        if (getView() == null) {
            // Returns when the fragment has no view yet or no longer has one. Every step below
            // looks views up by id.
            return;
        }

        // recicla o adapter de grupo, promocao e subgrupo
        RecyclerView.Adapter adapter = ((RecyclerView) getView().findViewById(item)).getAdapter();
        // The adapters read their cursor from mControle on each bind, so a notify is enough to
        // show a swapped cursor.
        if (adapter != null)
            adapter.notifyDataSetChanged();

        // verifica o destaque
        if (catalogoDestaque != null) {
            // Only PROMOCOES has its own branch. Any other non-null type falls through to the
            // subgroup handling below.
            switch (catalogoDestaque) {
                case PROMOCOES:
                    if (animacao) {
                        if (item == R.id.recyclerViewPromocao)
                            FuncoesUteis.slideViewFromRightToLeft(getView().findViewById(R.id.relativeLayoutPromocao), getView().findViewById(R.id.layoutGrupo));
                        else
                            FuncoesUteis.slideViewFromLeftToRight(getView().findViewById(R.id.layoutGrupo), getView().findViewById(R.id.relativeLayoutPromocao));

                    } else {
                        if (item == R.id.recyclerViewPromocao) {
                            getView().findViewById(R.id.relativeLayoutPromocao).setVisibility(View.VISIBLE);
                            getView().findViewById(R.id.layoutGrupo).setVisibility(View.GONE);

                        } else {
                            getView().findViewById(R.id.layoutGrupo).setVisibility(View.VISIBLE);
                            getView().findViewById(R.id.relativeLayoutPromocao).setVisibility(View.GONE);
                        }
                    }
                    // Returns before the reset below, so promotion navigation keeps whatever mTipo
                    // was set.
                    return;
            }
        }
        // Leaving the promotion mode here stops onActivityCreated from reopening the promotions
        // panel.
        mControle.mTipo = null;

        // Same toggle as the promotion branch, but between the subgroup panel and layoutGrupo.
        if (animacao) {
            if (item == R.id.recyclerViewSubGrupo)
                FuncoesUteis.slideViewFromRightToLeft(getView().findViewById(R.id.relativeLayoutSubGrupo), getView().findViewById(R.id.layoutGrupo));
            else
                FuncoesUteis.slideViewFromLeftToRight(getView().findViewById(R.id.layoutGrupo), getView().findViewById(R.id.relativeLayoutSubGrupo));
        } else {
            if (item == R.id.recyclerViewSubGrupo) {
                getView().findViewById(R.id.relativeLayoutSubGrupo).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.layoutGrupo).setVisibility(View.GONE);

            } else {
                getView().findViewById(R.id.layoutGrupo).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.relativeLayoutSubGrupo).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the subgroup query for the given group and keeps the resulting cursor in mControle,
     * where SubGrupoAdapter reads it.
     */
    private void loadSubGrupo(int id) throws Exception {
        ProdutoSubGrupoConsultaDB produtoSubGrupoConsultaDB = new ProdutoSubGrupoConsultaDB();
        produtoSubGrupoConsultaDB.setGrupo(id);
        // setExisteProduto(true) is sent to the query object before Consulta runs.
        produtoSubGrupoConsultaDB.setExisteProduto(true);
        mControle.mCursorSubGrupo = produtoSubGrupoConsultaDB.Consulta();
    }

    /**
     * Queries the promotions for the company number taken from the Parametros singleton, and
     * stores the cursor for PromocaoAdapter.
     */
    private void loadPromocao() throws Exception {
        PedidoPromocaoConsultaDB pedidoPromocaoConsultaDB = new PedidoPromocaoConsultaDB();
        pedidoPromocaoConsultaDB.setEmpresaInteger(Parametros.getInstace().getEmpresaInteger());
        mControle.mCursorPromocoes = pedidoPromocaoConsultaDB.Consulta();
    }

    /**
     * Clearing the category and cursor makes onActivityCreated restore the group panel. The next
     * category click then queries its own subgroups rather than reusing these.
     */
    public void voltarSubGrupo(boolean animacao) {
        mControle.mCategoria = null;
        mControle.mCursorSubGrupo = null;

        setGrupo(animacao);
    }

    /**
     * Returns from the promotions panel to the group panel. Trace: mTipo becomes LANCAMENTOS, and
     * setPromocao leads to the PROMOCOES branch of setCategoria, which returns early, so mTipo
     * stays LANCAMENTOS.
     */
    public void voltarPromocao(boolean animacao) {
        mControle.mCategoria = null;
        mControle.mCursorPromocoes = null;
        mControle.mTipo = CatalogoDestaque.LANCAMENTOS;

        // setPromocao writes "" into mCategoria, which is not null, so a later onActivityCreated
        // takes the subgroup path rather than the group path.
        setPromocao(animacao, "");
    }

    /**
     * Lista de categoria
     */
    private abstract class CategoriaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the inflated item_catalogo_categoria row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout mLinearLayout;

            public ViewHolder(LinearLayout v) {
                super(v);
                mLinearLayout = v;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // define o adapter (view)
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalogo_categoria, parent, false);

            return new ViewHolder(linearLayout);
        }

        /**
         * Subclasses supply the cursor and the click action. The binding and row layout are shared
         * by the group and subgroup lists.
         */
        abstract public void onItemClick(int id, String grupo);

        abstract public Cursor onGetCursor();

        /**
         * Each row reads its "_id" and "descricao" columns. The cursor is moved to the row's
         * position first because one cursor serves all rows.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Cursor cursor = onGetCursor();

            if (cursor == null)
                return;

            // posiciona o cursor no item
            cursor.moveToPosition(position);
            // id and grupo are captured as finals here, so the click uses the values of the row as
            // it was bound, with no cursor move.
            final int id = cursor.getInt(cursor.getColumnIndex("_id"));
            final String grupo = cursor.getString(cursor.getColumnIndex("descricao"));

            // cria o componentes
            ViewHolder viewHolder = (ViewHolder) holder;
            LinearLayout linearLayout = viewHolder.mLinearLayout;

            // descricao
            TextView textViewDescricaoProduto = linearLayout.findViewById(R.id.linearLayoutGrupo);
            textViewDescricaoProduto.setText(FuncoesUteis.toTitleCase(grupo));

            // evento
            linearLayout.setOnClickListener(new View.OnClickListener() {
                // A new listener is set on each bind, so a recycled row always reports its current
                // item.
                @Override
                public void onClick(View v) {
                    onItemClick(id, grupo);
                }
            });
        }

        /**
         * A null cursor yields an empty list rather than an error.
         */
        @Override
        public int getItemCount() {
            if (onGetCursor() == null)
                return 0;
            else
                return onGetCursor().getCount();
        }
    }

    /**
     * Half-transparent placeholder. setImagem sets alpha back to 1 for real images because holders
     * are reused.
     */
    private void setIconeSemFoto(ImageView imageView) {
        imageView.setImageResource(R.drawable.ic_produto_sem_foto);
        imageView.setAlpha(0.5f);
    }

    /**
     * Shows a promotion image. The cache key is the file path plus "_PROMOCAO_" plus the prefix;
     * for "/f/a.jpg" and a null prefix the key is "/f/a.jpg_PROMOCAO_null". A cached bitmap is
     * shown at once; otherwise the file is decoded in an AsyncTask and then cached.
     */
    private void setImagem(final PromocaoAdapter.ViewHolder holderImagem, final int position, String caminhoImagemCache, String prefixoChaveFoto, final int maxWidth, final int maxHeight) {
        // chave para cache
        final String caminhoImagem;

        // A null path gives an empty key. The check below turns that into the placeholder icon.
        if (caminhoImagemCache == null) {
            caminhoImagem = "";

        } else {
            caminhoImagem = caminhoImagemCache + "_PROMOCAO_" + prefixoChaveFoto;
        }

        // The cache lookup happens before the empty-key check, so it also runs for the placeholder
        // case.
        Bitmap bitmap = ((CatalogoCategoriaFrag.Listener) getActivity()).onGetBitmapFromMemoryCache(caminhoImagem);

        if (caminhoImagem.trim().equals("")) {
            // icone
            setIconeSemFoto(holderImagem.mImageView);

        } else if (bitmap != null) {
            holderImagem.mImageView.setImageBitmap(bitmap);
            holderImagem.mImageView.setAlpha(1f);

        } else {
            // task de processamento assincrono
            AsyncTask<PromocaoAdapter.ViewHolder, Void, Bitmap> task = new AsyncTask<PromocaoAdapter.ViewHolder, Void, Bitmap>() {
                // Set in doInBackground. onPostExecute compares its mPosition, which may have
                // changed if the holder was rebound in the meantime.
                private PromocaoAdapter.ViewHolder viewHolder;

                @Override
                protected Bitmap doInBackground(PromocaoAdapter.ViewHolder... vh) {
                    viewHolder = vh[0];

                    // Both limits 0 mean a full-size decode. Every call in this file passes 0 and
                    // 0.
                    if (maxWidth == 0 && maxHeight == 0) {
                        Bitmap bitmap = BitmapFactory.decodeFile(caminhoImagemCache);
                        ((CatalogoCategoriaFrag.Listener) getActivity()).onAddBitmapToMemoryCache(caminhoImagem, bitmap);

                        return bitmap;
                    }

                    // Otherwise FuncoesUteis.getImagemRedimensionada is given the width and height
                    // limits. Either result is added to the activity cache under the same key.
                    Bitmap bitmap = FuncoesUteis.getImagemRedimensionada(caminhoImagemCache, maxWidth, maxHeight);
                    ((CatalogoCategoriaFrag.Listener) getActivity()).onAddBitmapToMemoryCache(caminhoImagem, bitmap);

                    return bitmap;
                }

                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);

                    // se a imagem nao esta mais no ponteiro nao aplica o bitmap
                    if (viewHolder.mPosition == position) {
                        // A recycled holder whose mPosition no longer matches is left alone, so a
                        // late image cannot land on another promotion's row.
                        holderImagem.mImageView.setAlpha(1.0f);
                        holderImagem.mImageView.setImageBitmap(bitmap);
                        holderImagem.mImageView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                    }
                }
            };

            // Runs the decode off the UI thread. AsyncTask.execute on the UI thread delivers
            // onPostExecute there.
            task.execute(holderImagem);
        }
    }

    /**
     * Lista de destaques
     */
    public class DestaqueAdapter extends RecyclerView.Adapter<DestaqueAdapter.ViewHolder> {
        /**
         * Holds the inflated item_catalogo_destaque row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout mLinearLayout;

            public ViewHolder(LinearLayout v) {
                super(v);
                mLinearLayout = v;
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // define o adapter (view)
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalogo_destaque, parent, false);

            return new ViewHolder(linearLayout);
        }

        /**
         * The click is handed to the activity as CatalogoProdutoFrag.Listener, not this fragment's
         * Listener.
         */
        private void onItemClick(CatalogoDestaque destaque) {
            CatalogoProdutoFrag.Listener listener = (CatalogoProdutoFrag.Listener) getActivity();
            listener.onSetDestaque(destaque);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            // Position indexes CatalogoDestaque.values(), so rows follow the enum's declaration
            // order. getItemCount keeps the index in range.
            final CatalogoDestaque catalogoDestaque = CatalogoDestaque.values()[position];

            // cria o componentes
            LinearLayout linearLayout = holder.mLinearLayout;

            // descricao
            TextView textViewDescricaoProduto = linearLayout.findViewById(R.id.textViewDescricaoProduto);
            textViewDescricaoProduto.setText(catalogoDestaque.getDescricao());

            // icone
            ImageView imageViewDescricaoProduto = linearLayout.findViewById(R.id.imageViewIcone);
            imageViewDescricaoProduto.setImageResource(catalogoDestaque.getListIconId());

            // evento
            holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(catalogoDestaque);
                }
            });
        }

        /**
         * One row for each enum constant.
         */
        @Override
        public int getItemCount() {
            return CatalogoDestaque.values().length;
        }
    }

    /**
     * Lista de categoria
     */
    public class GrupoAdapter extends CategoriaAdapter {
        /**
         * Lists the categories from mControle.mCursorCategorias. This fragment only reads that
         * cursor and never queries it.
         */
        public GrupoAdapter() {
        }

        /**
         * Opens the subgroup panel with animation. A query failure is shown as an error message
         * instead of being thrown.
         */
        @Override
        public void onItemClick(int id, String grupo) {
            try {
                setSubGrupo(id, grupo);

            } catch (Exception e) {
                MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensageTipo.ERRO);
            }

        }

        /**
         * A null cursor shows no rows (see getItemCount).
         */
        @Override
        public Cursor onGetCursor() {
            return mControle.mCursorCategorias;
        }
    }

    /**
     * Lista de categoria
     */
    public class SubGrupoAdapter extends CategoriaAdapter {
        /**
         * Lists the subgroups of the chosen category from the cursor loaded by loadSubGrupo.
         */
        public SubGrupoAdapter() {
        }

        /**
         * The subgroup choice is left to the activity. The panel stays as it is.
         */
        @Override
        public void onItemClick(int id, String grupo) {
            selectSubGrupo(id);
        }

        @Override
        public Cursor onGetCursor() {
            return mControle.mCursorSubGrupo;
        }
    }

    /**
     * Forwards to the activity through Listener.
     */
    private void selectSubGrupo(int id) {
        Listener listener = (Listener) getActivity();
        listener.onSelectSubGrupo(id);
    }

    /**
     * A null id is sent by the footer row "outras promocoes"; other rows send the promotion's _id.
     */
    public void selectPromocao(Integer id){
        Listener listener = (Listener) getActivity();
        listener.onSelectPromocao(id);
    }

    @Override
    public void onClick(View v) {
        // Both back buttons animate. Other view ids are ignored.
        switch (v.getId()) {
            case R.id.brnVoltarSubGrupo:
                voltarSubGrupo(true);
                break;

            case R.id.brnVoltarPromocao:
                voltarPromocao(true);
                break;
        }
    }

    /**
     * Lista de promocoes
     */
    public class PromocaoAdapter extends RecyclerView.Adapter<PromocaoAdapter.ViewHolder> {
        /**
         * Holds a promotion row. mImageView is looked up on each bind, not in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout mLinearLayout;
            /**
             * Position last bound to this holder. The async image load checks it before applying
             * its bitmap.
             */
            public int mPosition;
            public ImageView mImageView;

            public ViewHolder(LinearLayout v) {
                super(v);
                mLinearLayout = v;
            }
        }

        /**
         * Inflates one promotion row.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // define o adapter (view)
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalogo_categoria_promocao, parent, false);
            return new ViewHolder(linearLayout);
        }

        /**
         * Forwards the id or null to selectPromocao.
         */
        private void onItemClick(Integer id) {
            selectPromocao(id);
        }

        /**
         * The last position is a footer that opens all promotions. Example: with 3 promotions
         * getItemCount is 4, rows 0 to 2 show promotions and row 3 the footer.
         */
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // busca o cursor
            final Cursor cursor = mControle.mCursorPromocoes;

            // posicao usada para validar o carregamento assincrono da imagem
            holder.mPosition = position;

            // cria o componentes
            LinearLayout linearLayout = holder.mLinearLayout;

            // verifica se eh rodape
            if (getItemCount() == position + 1) {
                // The footer's values are fixed: a string resource title, an empty description, a
                // null click id and the placeholder image.
                if (cursor != null)
                    cursor.moveToPosition(position + 1);

                // titulo
                AutofitTextView textView = linearLayout.findViewById(R.id.textViewPromocaoTitulo);
                textView.setText(R.string.outras_promocoes);

                // descricao
                textView = linearLayout.findViewById(R.id.textViewPromocaoDescricao);
                textView.setText("");

                // clique
                linearLayout.findViewById(R.id.linearLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cursor != null)
                            cursor.moveToPosition(position + 1);

                        // null tells the activity that the footer, not a single promotion, was
                        // chosen.
                        onItemClick(null);
                    }
                });

                // imagem
                holder.mImageView = linearLayout.findViewById(R.id.imageView);
                holder.mImageView.setImageBitmap(null);

                // A null path gives an empty cache key, so setImagem shows the placeholder and
                // starts no task.
                setImagem(holder, position + 1, null, null, 0, 0);

                return;
            }

            // posiciona o cursor na promocao
            cursor.moveToPosition(position);

            // dados
            String dataInicial = Formatadores.getInstance().formataDataSqliteStringToDate(cursor.getString(cursor.getColumnIndex("data_inicial")));
            // Dates are read as SQLite text and converted by Formatadores to display form, then
            // put into the promocao_valida format string.
            String dataFinal = Formatadores.getInstance().formataDataSqliteStringToDate(cursor.getString(cursor.getColumnIndex("data_final")));
            String caminhoImagem = cursor.getString(cursor.getColumnIndex("foto"));

            // titulo
            AutofitTextView textView = linearLayout.findViewById(R.id.textViewPromocaoTitulo);
            textView.setText(cursor.getString(cursor.getColumnIndex("descricao")));

            // descricao
            textView = linearLayout.findViewById(R.id.textViewPromocaoDescricao);
            // promocao_valida gets two arguments: the start and end dates.
            textView.setText(String.format(getResources().getString(R.string.promocao_valida), dataInicial, dataFinal));

            // clique
            linearLayout.findViewById(R.id.linearLayout).setOnClickListener(new View.OnClickListener() {
                // The cursor is shared with every other bind, so it is moved to this row again
                // before _id is read at click time.
                @Override
                public void onClick(View v) {
                    // posiciona o cursor na promocao
                    cursor.moveToPosition(position);

                    final int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    onItemClick(id);
                }
            });

            // imagem
            holder.mImageView = linearLayout.findViewById(R.id.imageView);
            holder.mImageView.setImageBitmap(null);

            // The row's foto path is the image file and the base of the cache key.
            setImagem(holder, position, caminhoImagem, null, 0, 0);
        }

        /**
         * One more than the promotion count for the footer. With no cursor, only the footer is
         * shown.
         */
        @Override
        public int getItemCount() {
            if (mControle.mCursorPromocoes != null)
                return mControle.mCursorPromocoes.getCount() + 1;

            return 1;
        }
    }

    /**
     * Contract the host activity must implement. It owns the shared Controle and the bitmap cache,
     * and receives subgroup and promotion choices.
     */
    public interface Listener {
        void onSelectSubGrupo(int id);

        void onSelectPromocao(Integer id);

        /**
         * Called once in onActivityCreated. The fragment keeps and mutates the returned object.
         */
        CatalogoView.Controle onGetControle();

        // cache de bitmaps em memoria
        void onAddBitmapToMemoryCache(String key, Bitmap bitmap);

        /**
         * May return null for an uncached key. setImagem then decodes the file itself.
         */
        Bitmap onGetBitmapFromMemoryCache(String key);
    }
}
