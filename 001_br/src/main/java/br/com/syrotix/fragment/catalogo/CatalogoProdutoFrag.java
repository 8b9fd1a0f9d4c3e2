/*
 * Shows catalogue products in a RecyclerView, as a single column or a two-column grid, taking all
 * data from the host Activity through Listener. setModoExibicao picks the layout manager and
 * installs a new CatalogoAdapter, whose constructor stores itself in mAdapter so the notify
 * methods reach it. Outside the cart, rows come from the listener's cursor, with a filter chip
 * header at position 0 whenever a filter is active. Every quantity change goes through
 * setQuantidade, which adds, updates or removes the order item via the listener.
 */
package br.com.syrotix.fragment.catalogo;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import solvorio.trackable.TrackableField;

import br.com.syrotix.dialog.CatalogoProdutoDialog;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.parcelable.PedidoItemParcelable;
import br.com.syrotix.view.CatalogoView;
import br.com.syrotix.view.ProdutoMaisInfoView;

import futura.android.basedados.br.BaseDados;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.produto.ProdutoConsultaDB;
import melbeTec.model.geral.CadastroLoockup;
import melbeTec.model.pedido.Pedido;
import melbeTec.utils.GenericUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lista de produtos do catálogo (cursor da consulta ou itens do pedido no carrinho) com a quantidade de cada um
 */
public class CatalogoProdutoFrag extends Fragment
{
	/**
	 * Cached on first read from the listener and replaced by setModoExibicao.
	 */
	private CatalogoView.ModoExibicao mModoExibicao;
	/**
	 * Set by each CatalogoAdapter's constructor, so it is null until the first adapter is built
	 * and always points at the most recent one.
	 */
	private CatalogoAdapter           mAdapter;

	/**
	 * Implemented by the host Activity, which getListener obtains by casting getActivity(). The
	 * fragment holds no product or order data of its own.
	 */
	public interface Listener
	{
		Cursor onGetCursor();

		void onCloseFiltro(ProdutoConsultaDB.Filtro pFiltro);

		ArrayList<PedidoItemParcelable> onGetPedidoItens();

		ProdutoConsultaDB onGetProdutoConsultaDB();

		CatalogoView.ModoExibicao onGetModoExibicao();

		void onSetDestaque(ProdutoConsultaDB.CatalogoDestaque pDestaque);

		PedidoItemParcelable onGetPedidoItem(int pProdutoId);

		void onRemoveProduto(PedidoItemParcelable pPedidoItem);

		void onAddProduto(PedidoItemParcelable pPedidoItem);

		void onSetProdutoQuantidade(PedidoItemParcelable pPedidoItem, float pQuantidade, boolean pValidar);

		void onSetProdutoQuantidade(PedidoItemParcelable pPedidoItem, float pQuantidade, boolean pValidar, CatalogoView.onQuantityFinished pConclusao);

		Pedido onGetPedido();

		TrackableField<CadastroLoockup> onGetCadastro();

		void onConsultar(ArrayList<Integer> pIds);

		Integer getTabelaPrecoInteger();

		String getTabelaPrecoDescricao();

		void setTabelaPrecoInteger(Integer pTabelaPrecoId);

		void setTabelaPrecoInteger(Integer pTabelaPrecoId, boolean pIrParaProdutos);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_catalogo_produto, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Applying the display mode first gives the RecyclerView its layout manager and adapter
		// before the scroll listener is attached.
		setModoExibicao(getModoExibicao());

		RecyclerView vRecyclerView = getView().findViewById(R.id.recyclerview_produto);
		if (vRecyclerView == null)
			return;

		// paginação (consulta no servidor): carrega a próxima página ao chegar ao fim da lista
		vRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(@NonNull RecyclerView pRecyclerView, int dx, int dy)
			{
				// Fires only while scrolling down once the list cannot move further down, that is,
				// at the bottom. carregarMais filters out repeated calls.
				if (dy > 0 && !pRecyclerView.canScrollVertically(1))
					carregarMais();
			}
		});
		getView().findViewById(R.id.catalogo_carregar_mais).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				carregarMais();
			}
		});
		if (getActivity() instanceof CatalogoView)
			atualizarBotaoCarregarMais(((CatalogoView) getActivity()).isPaginacaoAtiva());
	}

	private Listener getListener()
	{
		// Requires the host to implement Listener. Any other Activity makes this cast throw
		// ClassCastException.
		return (Listener) getActivity();
	}

	private void carregarMais()
	{
		if (!(getActivity() instanceof CatalogoView))
			return;

		CatalogoView vCatalogo = (CatalogoView) getActivity();
		if (vCatalogo.isPaginacaoAtiva() && !vCatalogo.isLoading() && !vCatalogo.fimDosProdutos())
		{
			// Loading is set before the request starts, so later scroll events at the bottom are
			// turned away by the isLoading check while it stays true.
			vCatalogo.setLoading(true);
			vCatalogo.carregarMaisProdutos();
		}
	}

	public void atualizarBotaoCarregarMais(boolean pPaginacaoAtiva)
	{
		if (getView() != null && getView().findViewById(R.id.catalogo_carregar_mais) != null)
			getView().findViewById(R.id.catalogo_carregar_mais).setVisibility(pPaginacaoAtiva ? View.VISIBLE : View.GONE);
	}

	// falso quando a lista ainda não rola: a próxima página não viria pela rolagem
	public boolean precisaCarregarMaisParaScroll()
	{
		RecyclerView vRecyclerView = getView() == null ? null : (RecyclerView) getView().findViewById(R.id.recyclerview_produto);
		// A missing view or RecyclerView also counts as true.
		return vRecyclerView == null || vRecyclerView.canScrollVertically(1) || vRecyclerView.canScrollVertically(-1);
	}

	public boolean isCarrinho()
	{
		// With false, the adapter reads products from the cursor and may show the filter header. A
		// true result switches it to the listener's order items with no header.
		return false;
	}

	public CatalogoView.ModoExibicao getModoExibicao()
	{
		if (mModoExibicao == null && getActivity() instanceof Listener)
			mModoExibicao = getListener().onGetModoExibicao();
		return mModoExibicao;
	}

	public void setModoExibicao(CatalogoView.ModoExibicao pModoExibicao)
	{
		mModoExibicao = pModoExibicao;
		// The mode is kept even without a view. onActivityCreated applies it later through
		// getModoExibicao().
		if (getView() == null || pModoExibicao == null)
			return;

		final RecyclerView vRecyclerView = getView().findViewById(R.id.recyclerview_produto);
		if (vRecyclerView == null)
			return;

		if (pModoExibicao == CatalogoView.ModoExibicao.LISTA_GRID)
		{
			GridLayoutManager vGridLayoutManager = new GridLayoutManager(getActivity(), 2);
			vGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
			{
				@Override
				public int getSpanSize(int position)
				{
					// With filters shown, the header at position 0 spans both columns, and
					// products fill the rows below it two per row.
					return (((CatalogoAdapter) vRecyclerView.getAdapter()).isExibirFiltros() && position == 0) ? 2 : 1;
				}
			});
			vRecyclerView.setLayoutManager(vGridLayoutManager);
		}
		else
			vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// A fresh adapter on every mode change, so rows are inflated again with the new mode's
		// layout.
		vRecyclerView.setAdapter(new CatalogoAdapter());
	}

	public void notifyDataSetChanged()
	{
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
	}

	// pPosition: posição do produto no cursor
	public void notifyItemChanged(int pPosition)
	{
		if (mAdapter != null)
			mAdapter.notifyItemChanged(pPosition + (mAdapter.isExibirFiltros() ? 1 : 0));
	}

	public void notifyItemRemoved(int pPosition)
	{
		if (mAdapter != null)
			mAdapter.notifyItemRemoved(pPosition + (mAdapter.isExibirFiltros() ? 1 : 0));
	}

	public void scrollRecyclerView()
	{
		if (getView() != null && getView().findViewById(R.id.recyclerview_produto) != null)
			((RecyclerView) getView().findViewById(R.id.recyclerview_produto)).scrollToPosition(0);
	}

	/**
	 * Produtos: filtros ativos no topo (fora do carrinho) e um item por produto, com a quantidade no pedido
	 */
	public class CatalogoAdapter extends RecyclerView.Adapter<CatalogoAdapter.ViewHolder>
	{
		private static final int TIPO_FILTROS = 0;
		private static final int TIPO_PRODUTO = 1;

		public CatalogoAdapter()
		{
			// Registers this adapter in the fragment, so notifyDataSetChanged and the notifyItem
			// methods reach the one currently attached.
			mAdapter = this;
		}

		public class ViewHolder extends RecyclerView.ViewHolder
		{
			public ViewHolder(View pView)
			{
				super(pView);
			}
		}

		public boolean isExibirFiltros()
		{
			// The header never appears in cart mode, or when the host does not implement Listener.
			if (isCarrinho() || !(getActivity() instanceof Listener))
				return false;

			ProdutoConsultaDB vConsulta = getListener().onGetProdutoConsultaDB();
			// True when any filter is in use: non-blank search text, a subgroup, a promotion,
			// other promotions or launches. getFiltroDescricao returns null for blank search text.
			return vConsulta != null && (getFiltroDescricao(vConsulta, ProdutoConsultaDB.Filtro.PESQUISA) != null || !vConsulta.getSubGrupos().isEmpty()
					|| !vConsulta.getPromocoes().isEmpty() || vConsulta.isOutrasPromocoes() || vConsulta.isLancamento());
		}

		@Override
		public int getItemViewType(int position)
		{
			return (isExibirFiltros() && position == 0) ? TIPO_FILTROS : TIPO_PRODUTO;
		}

		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			// Product rows use the layout of the current display mode.
			int vLayoutId = viewType == TIPO_FILTROS ? R.layout.catalogo_filtros_item : getModoExibicao().getLayoutId();
			return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(vLayoutId, parent, false));
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position)
		{
			if (getItemViewType(position) == TIPO_FILTROS)
				bindFiltros((ChipGroup) holder.itemView.findViewById(R.id.catalogo_filtros));
			else if (isCarrinho())
				bindProduto(holder.itemView, getListener().onGetPedidoItens().get(position), null);
			else
			{
				Cursor vCursor = getListener().onGetCursor();
				// Removes the header offset. With filters shown, adapter position 1 reads cursor
				// row 0.
				vCursor.moveToPosition(position - (isExibirFiltros() ? 1 : 0));
				// The product id selects the matching order item. bindProduto treats null as a
				// product not yet in the order.
				bindProduto(holder.itemView, getListener().onGetPedidoItem(vCursor.getInt(vCursor.getColumnIndex("_id"))), vCursor);
			}
		}

		@Override
		public int getItemCount()
		{
			if (!(getActivity() instanceof Listener))
				return 0;

			if (isCarrinho())
				return getListener().onGetPedidoItens() == null ? 0 : getListener().onGetPedidoItens().size();

			Cursor vCursor = getListener().onGetCursor();
			// Cursor rows plus one for the header. A null cursor counts as zero rows.
			return (vCursor == null ? 0 : vCursor.getCount()) + (isExibirFiltros() ? 1 : 0);
		}

		private void bindFiltros(ChipGroup pChipGroup)
		{
			// Clears chips left from an earlier bind, since the holder may be recycled.
			pChipGroup.removeAllViews();
			// One chip per filter in use, in the order of Filtro's constants. Closing a chip hands
			// that filter back to the listener.
			for (final ProdutoConsultaDB.Filtro vFiltro : ProdutoConsultaDB.Filtro.values())
			{
				String vDescricao = getFiltroDescricao(getListener().onGetProdutoConsultaDB(), vFiltro);
				if (vDescricao == null)
					continue;

				Chip vChip = new Chip(pChipGroup.getContext());
				vChip.setText(vDescricao);
				vChip.setCloseIconVisible(true);
				vChip.setOnCloseIconClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						getListener().onCloseFiltro(vFiltro);
					}
				});
				pChipGroup.addView(vChip);
			}
		}

		// pCursor: linha do produto na consulta; nulo no carrinho (o item já está no pedido)
		private void bindProduto(View pView, final PedidoItemParcelable pItem, Cursor pCursor)
		{
			final int vProdutoId;
			final String vDescricao;
			String vCodigo;
			String vUnidade;
			String vFoto;
			float vValor;

			// Without a cursor every field comes from the order item, so pItem must not be null on
			// this path.
			if (pCursor == null)
			{
				vProdutoId = pItem.getId();
				vDescricao = pItem.getDescricao();
				vCodigo = pItem.getCodBarra();
				vUnidade = pItem.getUnidade1();
				vFoto = pItem.getFotoLow();
				vValor = pItem.getValor();
			}
			else
			{
				vProdutoId = pCursor.getInt(pCursor.getColumnIndex("_id"));
				vDescricao = pCursor.getString(pCursor.getColumnIndex("descricao"));
				vCodigo = pCursor.getString(pCursor.getColumnIndex("codigo_barra"));
				vUnidade = pCursor.getString(pCursor.getColumnIndex("unidade1"));
				vFoto = pCursor.getString(pCursor.getColumnIndex("foto_low"));
				// A product already in the order shows the order item's value instead of the
				// cursor's.
				vValor = pItem != null ? pItem.getValor() : pCursor.getFloat(pCursor.getColumnIndex("valor"));
			}
			// Built only for products outside the order. The click handlers below keep it to add
			// the product on the first increase.
			final PedidoItemParcelable vNovoItem = pItem != null ? null : novoItem(pCursor);

			((TextView) pView.findViewById(R.id.catalogo_item_descricao)).setText(vDescricao);
			((TextView) pView.findViewById(R.id.catalogo_item_codigo)).setText(vCodigo);
			((TextView) pView.findViewById(R.id.catalogo_item_valor)).setText(GenericUtils.formatarValor(vValor) + (vUnidade == null ? "" : " " + vUnidade));
			((TextView) pView.findViewById(R.id.catalogo_item_quantidade)).setText(GenericUtils.formatarQuantidade(pItem == null ? 0 : pItem.getQuantidade()));

			ImageView vImageView = pView.findViewById(R.id.catalogo_item_foto);
			// A blank path shows the placeholder at once. Otherwise Glide loads the local file,
			// tied to this fragment's lifecycle, and falls back to the same placeholder on error.
			if (vFoto == null || vFoto.trim().isEmpty())
				vImageView.setImageResource(R.drawable.ic_produto_sem_foto);
			else
				Glide.with(CatalogoProdutoFrag.this).load(new File(vFoto)).error(R.drawable.ic_produto_sem_foto).into(vImageView);

			pView.findViewById(R.id.catalogo_item_aumentar).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// For a product outside the order this asks for quantity 1, which
					// setQuantidade turns into adding vNovoItem.
					setQuantidade(pItem, vNovoItem, (pItem == null ? 0 : pItem.getQuantidade()) + 1);
				}
			});
			pView.findViewById(R.id.catalogo_item_diminuir).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Decreasing does nothing for a product outside the order.
					if (pItem != null)
						setQuantidade(pItem, null, pItem.getQuantidade() - 1);
				}
			});
			pView.findViewById(R.id.catalogo_item_quantidade).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						// The dialog opens with the current quantity, and its result follows the
						// same path as the plus button. Any exception from showing it is displayed
						// as an error message.
						CatalogoProdutoDialog.show(getActivity(), vProdutoId, vDescricao, pItem == null ? 0 : pItem.getQuantidade(),
								new CatalogoProdutoDialog.CatalogoProdutoDialogListener()
								{
									@Override
									public void onSetQuantidade(float pValue)
									{
										setQuantidade(pItem, vNovoItem, pValue);
									}
								});
					}
					catch (Exception e)
					{
						MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
					}
				}
			});
			pView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Tapping the row elsewhere opens the product details for this product id.
					Intent vIntent = new Intent(getActivity(), ProdutoMaisInfoView.class);
					vIntent.putExtra(ProdutoMaisInfoView.PRODUTO_ID_EXTRA_NAME, vProdutoId);
					startActivity(vIntent);
				}
			});
		}

		// produto fora do pedido: entra com quantidade zero e a quantidade passa pela validação de estoque
		private void setQuantidade(final PedidoItemParcelable pItem, PedidoItemParcelable pNovoItem, float pQuantidade)
		{
			final Listener vListener = getListener();
			if (pItem == null)
			{
				// A new product is added only for a positive quantity; zero or less is ignored.
				if (pQuantidade <= 0)
					return;
				vListener.onAddProduto(pNovoItem);
				// The item is added first with quantity zero, then set to the requested amount
				// with validation on.
				vListener.onSetProdutoQuantidade(pNovoItem, pQuantidade, true);
			}
			else if (pQuantidade <= 0)
			{
				// Dropping an existing item to zero or less first sets it to zero. Only when that
				// finishes is the item removed and the whole list redrawn.
				vListener.onSetProdutoQuantidade(pItem, 0, true, new CatalogoView.onQuantityFinished()
				{
					@Override
					public void onFinished()
					{
						vListener.onRemoveProduto(pItem);
						CatalogoProdutoFrag.this.notifyDataSetChanged();
					}
				});
			}
			else
				vListener.onSetProdutoQuantidade(pItem, pQuantidade, true);
		}

		/**
		 * Copies the current cursor row into a new order item. Every column named here must be in
		 * the cursor's projection.
		 */
		private PedidoItemParcelable novoItem(Cursor pCursor)
		{
			PedidoItemParcelable vItem = new PedidoItemParcelable();
			vItem.setId(pCursor.getInt(pCursor.getColumnIndex("_id")));
			vItem.setDescricao(pCursor.getString(pCursor.getColumnIndex("descricao")));
			vItem.setReferencia(pCursor.getString(pCursor.getColumnIndex("referencia")));
			vItem.setCodBarra(pCursor.getString(pCursor.getColumnIndex("codigo_barra")));
			vItem.setValor(pCursor.getFloat(pCursor.getColumnIndex("valor")));
			vItem.setUnidade1(pCursor.getString(pCursor.getColumnIndex("unidade1")));
			vItem.setUnidade2(pCursor.getString(pCursor.getColumnIndex("unidade2")));
			vItem.setFatorConversao(pCursor.getFloat(pCursor.getColumnIndex("fator_conversao")));
			vItem.setItensCaixa(pCursor.getFloat(pCursor.getColumnIndex("itens_caixa")));
			vItem.setFoto(pCursor.getString(pCursor.getColumnIndex("foto")));
			vItem.setFotoLow(pCursor.getString(pCursor.getColumnIndex("foto_low")));
			vItem.setQuantidade(0);
			return vItem;
		}
	}

	// texto do filtro ativo na consulta; nulo quando o filtro não está em uso
	private String getFiltroDescricao(ProdutoConsultaDB pConsulta, ProdutoConsultaDB.Filtro pFiltro)
	{
		ArrayList<String> vDescricoes = new ArrayList<>();
		switch (pFiltro)
		{
			case PESQUISA:
				if (pConsulta.getPesquisa() != null && !pConsulta.getPesquisa().trim().isEmpty())
					vDescricoes.add(pConsulta.getPesquisa().trim());
				break;
			case SUBGRUPO:
				for (Integer vSubGrupoId : pConsulta.getSubGrupos())
				{
					try
					{
						// Each subgroup id is looked up in produto_subgrupo by _id to get its
						// descricao. If the lookup throws, the bare id is shown instead.
						vDescricoes.add(BaseDados.getInstance().getLoockup(String.valueOf(vSubGrupoId), "produto_subgrupo", "_id", "descricao", ""));
					}
					catch (Exception e)
					{
						vDescricoes.add(String.valueOf(vSubGrupoId));
					}
				}
				break;
			case PROMOCAO:
				// Promotion descriptions come from the map values, followed by the fixed label
				// when other promotions are included.
				vDescricoes.addAll(pConsulta.getPromocoes().values());
				if (pConsulta.isOutrasPromocoes())
					vDescricoes.add(getString(R.string.outras_promocoes));
				break;
			case LANCAMENTO:
				if (pConsulta.isLancamento())
					vDescricoes.add(getString(R.string.catalogo_destaque_lancamentos));
				break;
		}
		// Parts are joined with a comma and a space. Two subgroups described as A and B give "A,
		// B", and no parts gives null.
		return vDescricoes.isEmpty() ? null : TextUtils.join(", ", vDescricoes);
	}
}
