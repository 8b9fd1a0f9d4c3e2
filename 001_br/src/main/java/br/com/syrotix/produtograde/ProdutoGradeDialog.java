/*
 * Shows a modal list of the items in a product grid, loaded by reference and price table, and
 * hands the items the user picks to an IProdutoGradeResult listener. show() builds one dialog,
 * keeps it in a static field and calls carregaGrade(). carregaGrade() fills mProdutoGrade from
 * ProdutoGradeDB and builds mProdutoGradeList, a list of parcelables that matches it index by
 * index, then shows the dialog. Showing the dialog can start loadEstoque(), which queues one stock
 * query per item and then refreshes the adapter. The adapter binds each row by position to both
 * structures and routes quantity changes through addQuantidade or setQuantidade, which apply the
 * stock policy from Parametros.
 */
package br.com.syrotix.produtograde;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.replicador.controle.ControleReplicacaoConsultaEstoque;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

import futura.android.application.br.ExceptionRes;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.utils.GenericUtils;
import melbeTec.utils.TaskQueue;
import melbeTec.view.BaseActivity;

import java.util.ArrayList;

public class ProdutoGradeDialog
{
	/**
	 * The most recently created dialog. show() checks it to avoid a duplicate, and the listeners
	 * and loadEstoque read their state through it rather than through this.
	 */
	private static ProdutoGradeDialog sIntance;
	
	private final Dialog mDialog;
	private final Integer mTabelaPreco;
	private final RecyclerView  mRecyclerView;
	private final Activity      mActivity;
	private final String		mReferencia;
	private final IProdutoGradeResult mProdutoGradeReturnsListener;
	/**
	 * Becomes true once loadEstoque starts, which stops onShow from starting the load again. While
	 * it is true, the stock label in each row is visible.
	 */
	private boolean			    mCalculoEstoque;
	
	private ProdutoGrade        mProdutoGrade;
	/**
	 * Holds one entry per grid item, in the same order as mProdutoGrade, carrying id, sale price,
	 * barcode, chosen quantity and loaded stock.
	 */
	private ArrayList<ProdutoGradeItemParcelable> mProdutoGradeList;
	private ProdutoGradePesquisaTipo mProdutoGradePesquisaTipo;
	
	public enum ProdutoGradePesquisaTipo
	{
		DIGITACAO_ITENS,
		BARCODE,
		APENAS_UM_PRODUTO
	}
	
	private ProdutoGradeDialog(Activity activity
	                         , ProdutoGradePesquisaTipo mProdutoGradePesquisaTipo
	                         , String referencia
	                         , Integer tabelaPreco
	                         , IProdutoGradeResult produtoGradeReturnsListener
	                         ) {
		mActivity						 = activity;
		mReferencia						 = referencia;
		this.mProdutoGradePesquisaTipo   = mProdutoGradePesquisaTipo;
		mProdutoGradeReturnsListener	 = produtoGradeReturnsListener;
		mTabelaPreco                     = tabelaPreco;
		mProdutoGradeList 				 = new ArrayList<>();
		
		
		View v = null;
		// APENAS_UM_PRODUTO uses a layout without the cancel, add and stock buttons, so their
		// listeners are only wired in the other modes.
		if(this.mProdutoGradePesquisaTipo == ProdutoGradePesquisaTipo.APENAS_UM_PRODUTO) {
			v = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_produto_grade_um_produto, null);
		} else {
			v = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_produto_grade, null);
			v.findViewById(R.id.DialogProdutoGrade_btnCancelar).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mDialog.dismiss();
					mProdutoGradeReturnsListener.onCancel();
				}
			});
			
			v.findViewById(R.id.DialogProdutoGrade_btnAdicionar).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					// Walks backwards so that each removal does not shift entries still to be
					// visited. For quantities [0, 2, 0], index 2 goes first, then index 0, which
					// leaves only the item with 2.
					for(int i = (mProdutoGradeList.size() - 1); i >= 0; i --) {
						if(mProdutoGradeList.get(i).getQuantidade() == 0) {
							mProdutoGradeList.remove(i);
						}
					}
					
					mProdutoGradeReturnsListener.addVenda(mProdutoGradeList);
					mDialog.dismiss();
				}
			});
			
			v.findViewById(R.id.DialogProdutoGrade_btnConsultarEstoque).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Clears the flag so the user can reload stock on demand. loadEstoque sets it
					// back to true right away.
					sIntance.mCalculoEstoque = false;
					loadEstoque();
				}
			});
		}
		
		mDialog = new Dialog(activity);
		// The back key and outside taps do not close the dialog, so it closes only through its
		// buttons or an item tap.
		mDialog.setCancelable(false);
		mRecyclerView = v.findViewById(R.id.DialogProdutoGradeRecyclerview);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
		// The adapter reads mProdutoGrade and mProdutoGradeList, which stay empty until
		// carregaGrade fills them.
		mRecyclerView.setAdapter(new ProdutoGradeItemAdapter());
		
		
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				mDialog.dismiss();
			}
		});
		
		mDialog.setOwnerActivity(activity);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(v);
		mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// Loads stock automatically when the dialog appears, unless the stock policy is
				// NAO_VALIDA or a load has already started.
				if(Parametros.getInstace().getCalculoEstoqueVenda() != ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA && ! sIntance.mCalculoEstoque) {
					loadEstoque();
				}
			}
		});
	}
	
	private void loadEstoque() {
		try {
			// A stock query needs a company. With none set, the ExceptionRes goes to the catch
			// below and is shown as an error before any task is queued.
			if(Parametros.getInstace().getEmpresaInteger() == null || Parametros.getInstace().getEmpresaInteger() == 0) {
				throw new ExceptionRes(R.string.calculo_estoque_empresa_padrao_nao_definida);
			}
			
			
			// Set before the queue runs so that a later onShow does not start a second load.
			sIntance.mCalculoEstoque = true;
			final boolean showMessage = false;
			BaseActivity baseActivity = null;
			if(mActivity instanceof BaseActivity) {
				baseActivity = (BaseActivity) mActivity;
			}
			
			final BaseActivity finalBaseActivity = baseActivity;
			
			// The first task shows the progress message and passes control on. Every later task
			// calls runNextTask only from its query callback, so the queries run one after
			// another, never in parallel.
			ArrayList<TaskQueue.Task> tasks = new ArrayList<>();
			tasks.add(new TaskQueue.Task() {
				@Override
				public void onExecute()
						throws Exception {
					if(finalBaseActivity != null) {
						finalBaseActivity.showProgressoRapido(mActivity.getString(R.string.caluando_estoque_produtos));
					}
					
					runNextTask();
				}
			});
			
			
			// The count is captured once for the progress text. With 5 items, the third task shows
			// "3 de 5".
			final int totalProdutos = mProdutoGradeList.size();
			for(int i = 0; i < totalProdutos ; i ++ ) {
				final int itemIndex = i;
				tasks.add(new TaskQueue.Task() {
					@Override
					public void onExecute()
							throws Exception {
						if(finalBaseActivity != null) {
							finalBaseActivity.showProgressoRapido(mActivity.getString(R.string.caluando_estoque_produtos) + "\n" + (itemIndex + 1) + " de " + totalProdutos);
						}
						final ControleReplicacaoConsultaEstoque consultaEstoque = new ControleReplicacaoConsultaEstoque();
						consultaEstoque.setEmpresa(Parametros.getInstace().getEmpresaInteger());
						consultaEstoque.setProduto(mProdutoGradeList.get(itemIndex).getId());
						consultaEstoque.setShowDialog(showMessage);
						consultaEstoque.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
							@Override
							public void OnSucesso() {
								// Stores the stock on the entry at the same index. The rows show
								// it only after the adapter refresh that runs when the queue
								// finishes.
								mProdutoGradeList.get(itemIndex).setEstoque(consultaEstoque.getEstoque());
								runNextTask();
							}
							
							@Override
							public void OnErro(String s) {
								// A failed query shows its message and the queue still moves on,
								// so one bad item does not stop the rest from loading.
								MensagemView.show(mActivity, s, MensagemView.MensageTipo.ERRO);
								runNextTask();
							}
						 });
						
						consultaEstoque.execute(mActivity);
					}
				});
    		}
			
			// When the queue completes, it hides the progress message and redraws every row so the
			// new stock values appear.
			TaskQueue.executeTaskQueue(new TaskQueue.Listener() {
				@Override
				public void onSucesso() {
					if(finalBaseActivity != null) {
						finalBaseActivity.hideProgressoRapido();
					}
					
					if(mRecyclerView.getAdapter() != null) {
						mRecyclerView.getAdapter().notifyDataSetChanged();
					}
				}
				
				@Override
				public void onErro(Exception e) {
					if(finalBaseActivity != null) {
						finalBaseActivity.hideProgressoRapido();
					}
					
					MensagemView.show(mActivity, e.getMessage(), MensagemView.MensageTipo.ERRO);
				}
			}, tasks.toArray(new TaskQueue.Task[0]));
			
		} catch (Exception e) {
			// Hides the progress message in case an exception happened after it was shown, then
			// reports the error.
			if (mActivity != null) {
				if(mActivity instanceof BaseActivity) {
					((BaseActivity)mActivity).hideProgressoRapido();
				}
				
				MensagemView.show(mActivity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
			}
		}
	}
	
	public static boolean show(Activity activity
	                         , ProdutoGradePesquisaTipo mProdutoGradePesquisaTipo
	                         , String referencia
	                         , Integer tabelaPreco
	                         , IProdutoGradeResult produtoGradeReturnsListener
	                         ) {
		
		// If a dialog from this class is already showing for the same activity, it returns true
		// without building another one.
		if( sIntance != null  &&
			sIntance.mDialog != null &&
			sIntance.mDialog.isShowing() &&
			activity != null &&
		    activity == sIntance.mDialog.getOwnerActivity() ) {
			return true;
		}
		
		// A missing reference or a null or zero price table returns true without building or
		// showing a dialog.
		if (referencia == null || referencia.equals("") || tabelaPreco == null || tabelaPreco == 0) {
			return true;
		}
		
		ProdutoGradeDialog produtoGradeDialog = new ProdutoGradeDialog(activity, mProdutoGradePesquisaTipo,referencia, tabelaPreco, produtoGradeReturnsListener);
		sIntance = produtoGradeDialog;
		
		// The result is carregaGrade's, which is true only when the grid loaded and has at least
		// one item.
		return sIntance.carregaGrade();
	}
	
	private boolean carregaGrade() {
		mProdutoGrade = new ProdutoGrade();
		Boolean carregouGrade = false;
		
		try {
			// LoadProdutoReferencia fills mProdutoGrade in place. A false result leaves the dialog
			// unshown, and the method returns false.
			if (ProdutoGradeDB.getInstance().LoadProdutoReferencia(sIntance.mReferencia, mProdutoGrade, mTabelaPreco)) {
				if (! mProdutoGrade.getGradeItensCount().equals(null) && mProdutoGrade.getGradeItensCount() != 0) {
					// Adds one parcelable per grid item in index order, so position i means the
					// same item in both structures. The quantity starts at the parcelable's
					// default value.
					for (int i = 0; i < mProdutoGrade.getGradeItensCount(); i++) {
						ProdutoGradeItem vGradeItem = mProdutoGrade.getProdutoGradeItemByIndex(i);
						ProdutoGradeItemParcelable vItem = new ProdutoGradeItemParcelable();
						vItem.setId(vGradeItem.getProdutoInteger());
						vItem.setPrecoVenda(vGradeItem.getProduto().getValorVenda());
						vItem.setCodigoBarras(vGradeItem.getProduto().getCodigoBarra());
						mProdutoGradeList.add(vItem);
					}
					// Showing the dialog fires the onShow listener, which may start the stock
					// load.
					mDialog.show();
					
					if(mRecyclerView.getAdapter() != null) {
						mRecyclerView.getAdapter().notifyDataSetChanged();
					}
					
					carregouGrade = true;
				}
			}
		} catch (Exception e) {
			// Any exception while loading is shown as an error, and the dialog stays hidden
			// because carregouGrade remains false.
			MensagemView.show(sIntance.mActivity, FuncoesUteis.formatErro(R.string.erro_carregar_grade, e), MensagemView.MensageTipo.ERRO);
		}
		
		return carregouGrade;
	}
	
	/**
	 * Binds grid items to rows. Every change to a quantity goes into mProdutoGradeList at the
	 * row's position, which is the list that the add button and single-item tap return.
	 */
	public class ProdutoGradeItemAdapter extends RecyclerView.Adapter<ProdutoGradeItemAdapter.GradeItemViewHolder> {
		@Override
		public ProdutoGradeItemAdapter.GradeItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			if(mProdutoGradePesquisaTipo == ProdutoGradePesquisaTipo.APENAS_UM_PRODUTO) {
				return new ProdutoGradeItemAdapter.GradeItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_produto_grade_item_um_produto, viewGroup, false));
			} else {
				return new ProdutoGradeItemAdapter.GradeItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_produto_grade_item, viewGroup, false));
			}
		}
		
		@Override
		public void onBindViewHolder(final GradeItemViewHolder holder , int position) {
			
			// The position indexes both mProdutoGrade and mProdutoGradeList, so their sizes must
			// match, as carregaGrade ensures.
			final ProdutoGradeItem vGradeItem = mProdutoGrade.getProdutoGradeItemByIndex(position);
			final Integer index =             position;
			// The holder points at the list entry itself, so reading the holder's quantity reads
			// the value stored in the list.
			holder.mProdutoGradeItemParcelable = mProdutoGradeList.get(index);
			
			
			mProdutoGradeList.get(index).setId(vGradeItem.getProdutoInteger());
			mProdutoGradeList.get(index).setQuantidade(holder.mProdutoGradeItemParcelable.getQuantidade());
			
			mProdutoGradeList.get(index).setPrecoVenda(vGradeItem.getProduto().getValorVenda());
			mProdutoGradeList.get(index).setCodigoBarras(vGradeItem.getProduto().getCodigoBarra());
			
			if(mProdutoGradePesquisaTipo == ProdutoGradePesquisaTipo.APENAS_UM_PRODUTO) {
				
				// In single-item mode, tapping a row returns a list holding only the entry equal
				// to this row's entry and closes the dialog.
				holder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_cvPrincipal).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ArrayList<ProdutoGradeItemParcelable> addVendaList = new ArrayList<ProdutoGradeItemParcelable>();
						
						for( ProdutoGradeItemParcelable item : mProdutoGradeList) {
							if(holder.mProdutoGradeItemParcelable.equals(item)) {
								addVendaList.add(item);
							}
						}
						
						mProdutoGradeReturnsListener.addVenda(addVendaList);
						mDialog.dismiss();
					}
				});
			} else {
				// Opens a quantity editor with the current quantity and stock. The value it
				// returns goes through setQuantidade, so it passes the same negative and stock
				// checks.
				holder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_lyQuantidade).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						
						try {
							
							
							ProdutoGradeQuantidadeDialog.show(mActivity
									, mProdutoGradeList.get(index).getId()
									, vGradeItem.getProduto().getDescricao()
									, mProdutoGradeList.get(index).getQuantidade()
									, mProdutoGradeList.get(index).getEstoque()
									, new ProdutoGradeQuantidadeDialog.ProdutoGradeDialogListener() {
										@Override
										public void onSetQuantidade(float qtd) {
											setQuantidade(holder, index, qtd);
										}
									});
						} catch (Exception e) {
							MensagemView.show(mActivity, e.getMessage(), MensagemView.MensageTipo.ERRO);
						}
					}
				});
				
				// Redraws the stored quantity through setQuantidade, so a recycled view never
				// keeps another row's number.
				setQuantidade(holder, index, mProdutoGradeList.get(index).getQuantidade());
				
				
				// Hides the stock label only when the policy is NAO_VALIDA and no load has
				// started. Once loaded, stock shows even under NAO_VALIDA.
				holder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_tvEstoque).setVisibility(Parametros.getInstace().getCalculoEstoqueVenda() == ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA && !sIntance.mCalculoEstoque ? View.GONE : View.VISIBLE);
				String estoqueDescricao = FuncoesUteis.formatDoisPontos(R.string.estoque, GenericUtils.formatarQuantidade(mProdutoGradeList.get(index).getEstoque()));
				
				holder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_btnAdd).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						addQuantidade(  holder , index, 1f);
					}
				});
				
				holder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_btnRemover).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The minus button does nothing while the quantity is zero or less.
						if(holder.mProdutoGradeItemParcelable.getQuantidade() > 0) {
							addQuantidade(holder, index, -1f);
						}
					}
				});
				
				TextView tvEstoque = (TextView) holder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_tvEstoque);
				tvEstoque.setText(estoqueDescricao);
			}
			
			((TextView) holder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_tvDescricao)).setText(vGradeItem.getProduto().getDescricao());
		}

		@Override
		public int getItemCount() {
			// The row count comes from the grid, not from mProdutoGradeList, so both must stay the
			// same length.
			return mProdutoGrade.getGradeItensCount();
		}
		
		/**
		 * Adds a delta to the current quantity under the stock policy. With stock 3, quantity 3
		 * and a delta of +1, the new total of 4 exceeds the stock: NAO_VALIDA and SOMENTE_CALCULA
		 * store 4, AVISA asks for confirmation first, and BLOQUEIA shows a warning and keeps 3.
		 */
		public void addQuantidade(GradeItemViewHolder pHolder, Integer pIndex, Float pQuantidade) {
			switch (Parametros.getInstace().getCalculoEstoqueVenda()) {
				case NAO_VALIDA    :
				case SOMENTE_CALCULA : {
					mProdutoGradeList.get(pIndex).setQuantidade(pHolder.mProdutoGradeItemParcelable.getQuantidade() + pQuantidade);
					TextView tvQuantidade = (TextView) pHolder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_tvQuantidade);
					tvQuantidade.setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex).getQuantidade()));
					return;
				}
				case AVISA : {
					if (mProdutoGradeList.get(pIndex).getEstoque() < pHolder.mProdutoGradeItemParcelable.getQuantidade() + pQuantidade) {
						final String msg = mActivity.getString(R.string.estoque_produto_x_confirmacao, GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex).getEstoque()));
						// The update happens only in the positive button's callback. The negative
						// button leaves the quantity and its label as they were.
						FuncoesUteis.Confirmacao(R.string.produto_sem_estoque, msg, mActivity, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
								
									mProdutoGradeList.get(pIndex).setQuantidade(pHolder.mProdutoGradeItemParcelable.getQuantidade() + pQuantidade);
									TextView tvQuantidade = (TextView) pHolder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_tvQuantidade);
									tvQuantidade.setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex).getQuantidade()));
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
								}
							});
						
						return;
					}
					
					mProdutoGradeList.get(pIndex).setQuantidade(pHolder.mProdutoGradeItemParcelable.getQuantidade() + pQuantidade);
					TextView tvQuantidade = (TextView) pHolder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_tvQuantidade);
					tvQuantidade.setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex).getQuantidade()));
					
					return;
				}
				case BLOQUEIA : {
					if (mProdutoGradeList.get(pIndex).getEstoque() < pHolder.mProdutoGradeItemParcelable.getQuantidade() + pQuantidade) {
						MensagemView.show(mActivity, R.string.produto_sem_estoque, MensagemView.MensageTipo.AVISO);
						return;
					}
					
					mProdutoGradeList.get(pIndex).setQuantidade(pHolder.mProdutoGradeItemParcelable.getQuantidade() + pQuantidade);
					TextView tvQuantidade = (TextView) pHolder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_tvQuantidade);
					tvQuantidade.setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex).getQuantidade()));
					
					return;
				}
			}
			
		}
		
		/**
		 * Sets an absolute quantity rather than a delta. A negative value is rejected before the
		 * policy check, and the stock rules match addQuantidade, comparing the stock with the new
		 * value itself.
		 */
		public void setQuantidade(GradeItemViewHolder pHolder, Integer pIndex, Float pQuantidade) {
			
			if(pQuantidade < 0) {
				MensagemView.show(mActivity, R.string.quantidade_maior_que_zero, MensagemView.MensageTipo.AVISO);
				return;
			}
			
			switch (Parametros.getInstace().getCalculoEstoqueVenda()) {
				case NAO_VALIDA    :
				case SOMENTE_CALCULA : {
					mProdutoGradeList.get(pIndex).setQuantidade(pQuantidade);
					TextView tvQuantidade = (TextView) pHolder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_tvQuantidade);
					tvQuantidade.setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex).getQuantidade()));
					return;
				}
				case AVISA : {
					if (mProdutoGradeList.get(pIndex).getEstoque() < pQuantidade) {
						final String msg = mActivity.getString(R.string.estoque_produto_x_confirmacao, GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex).getEstoque()));
						// Under AVISA, a value above the stock waits for the user to confirm.
						// Declining leaves the earlier quantity in place.
						FuncoesUteis.Confirmacao(R.string.produto_sem_estoque, msg, mActivity, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									
									mProdutoGradeList.get(pIndex).setQuantidade(pQuantidade);
									TextView tvQuantidade = (TextView) pHolder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_tvQuantidade);
									tvQuantidade.setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex).getQuantidade()));
								}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								return;
							}
						});
						
						return;
					}
					
					mProdutoGradeList.get(pIndex).setQuantidade(pQuantidade);
					TextView tvQuantidade = (TextView) pHolder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_tvQuantidade);
					tvQuantidade.setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex).getQuantidade()));
					
					return;
				}
				case BLOQUEIA : {
					// Under BLOQUEIA, a value above the stock is refused with a warning, and the
					// stored quantity does not change.
					if (mProdutoGradeList.get(pIndex).getEstoque() < pQuantidade) {
						MensagemView.show(mActivity, R.string.produto_sem_estoque, MensagemView.MensageTipo.AVISO);
						return;
					}
					
					mProdutoGradeList.get(pIndex).setQuantidade(pQuantidade);
					TextView tvQuantidade = (TextView) pHolder.mLinearLayout.findViewById(R.id.DialogProdutoGradeItem_tvQuantidade);
					tvQuantidade.setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex).getQuantidade()));
					
					return;
				}
			}
			
		}
		
		
		/**
		 * mLinearLayout is the row's root view cast to FrameLayout, so both row layouts must have
		 * a FrameLayout as their root. The parcelable created here is replaced with the list entry
		 * in onBindViewHolder.
		 */
		public class GradeItemViewHolder extends RecyclerView.ViewHolder {
			FrameLayout mLinearLayout;
			ProdutoGradeItemParcelable mProdutoGradeItemParcelable;
			
			public GradeItemViewHolder(View v) {
				super(v);
				mLinearLayout = (FrameLayout) v;
				mProdutoGradeItemParcelable = new ProdutoGradeItemParcelable();
			}
		}
	}
}
