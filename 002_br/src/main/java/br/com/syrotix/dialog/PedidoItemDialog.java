/*
 * Edits one PedidoItem of a Pedido in a Dialog. show stores the item, order and activity in fields
 * shared with the callbacks, then builds the dialog and binds its views to item properties through
 * UiBinder. It then registers two change listeners that run PedidoItemTravaValorQtde when
 * quantidade or valor_unitario changes. The back key and the Voltar button both clear focus and
 * run validarEstoque. The dialog closes only when the stock calculation reports onResult; on an
 * error it stays open and shows the message.
 */
package br.com.syrotix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.EditTextTextPropertyFloat;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.R;
import br.com.syrotix.controleacesso.FuturaMobileModulo;

import futura.android.application.br.MobileApp;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.controle.ControleEstoqueVenda;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;
import melbeTec.model.pedido.PedidoItemTravaValorQtde;

import java.text.DecimalFormat;

public class PedidoItemDialog implements View.OnClickListener
{
	/**
	 * Every call to show overwrites these fields, so callbacks always see the latest item, order
	 * and activity.
	 */
	Activity activity = null;
	Dialog pedidoItemView = null;
	PedidoItem pedidoItem = null;
	Pedido pedido = null;
	ControleEstoqueVenda cnsEstoque = null;
	
	public PedidoItemDialog()
	{
	}

	public void show(final Activity pView, PedidoItem panddoItem, Pedido pPedido, Boolean pEditar)
	{
		pedidoItem = panddoItem;
		pedido = pPedido;
		activity = pView;
		// A fresh ControleEstoqueVenda is created for each show.
		cnsEstoque = new ControleEstoqueVenda();
		
		// The back key is consumed by returning true, so the default cancel never happens and
		// closing goes through validarEstoque. Other keys return false without reaching the
		// Dialog's default handling.
		pedidoItemView = new Dialog(pView, MobileApp.getInstance().getThemes()) 
		{
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) 
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					clearFocus();
					validarEstoque();
					
					return true;
				}
				return false;
			}
		};
		
		pedidoItemView.setContentView(R.layout.venda_cadastro_item);
		// Touching outside does not cancel, leaving validarEstoque as the only way to close.
		pedidoItemView.setCanceledOnTouchOutside(false);
		
		// An alpha of 100 out of 255 gives a partly transparent black backdrop.
		ColorDrawable lColor = new ColorDrawable(Color.BLACK);
		lColor.setAlpha(100);
		
		pedidoItemView.getWindow().setBackgroundDrawable(lColor);
		pedidoItemView.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		
		// The content view is set above, so the views iniciaComponentes looks up already exist.
		iniciaComponentes(pEditar);
		pedidoItemView.show();
		
		this.pedidoItem.addFieldOnChangeListener(new BaseCadastro.FieldOnChangeListener()
		{
			@Override
			public void onChange(String pFiled, Object pValor)
			{
				// The field name is compared ignoring case.
				if (pFiled.equalsIgnoreCase("quantidade"))
				{
					PedidoItemTravaValorQtde.execute(pedidoItem, new PedidoItemTravaValorQtde.PedidoItemTravaValorQtdeListener()
					{
						@Override
						public void onTrava(String pMessage)
						{
							try
							{
								// The exception thrown next is caught by the catch right below, so
								// the net effect is that trocarQuantidade is turned off and
								// pMessage is shown as a warning.
								pedidoItem.setTrocarQuantidade(false);
								throw new Exception(pMessage);
							}
							catch (Exception e)
							{
								MensagemView.show(pView, pMessage, MensagemView.MensageTipo.AVISO);
							}
						}
						
						@Override
						public void onSucesso()
						{
							// A successful check allows quantity changes again.
							pedidoItem.setTrocarQuantidade(true);
						}
					});
				}
			}
		});
		
		this.pedidoItem.addFieldOnChangeListener(new BaseCadastro.FieldOnChangeListener()
		{
			@Override
			public void onChange(String pFiled, Object pValor)
			{
				// Same check as the quantity listener, but it toggles trocarValor when
				// valor_unitario changes.
				if (pFiled.equalsIgnoreCase("valor_unitario"))
				{
					PedidoItemTravaValorQtde.execute(pedidoItem, new PedidoItemTravaValorQtde.PedidoItemTravaValorQtdeListener()
					{
						@Override
						public void onTrava(String pMessage)
						{
							try
							{
								pedidoItem.setTrocarValor(false);
								throw new Exception(pMessage);
							}
							catch (Exception e)
							{
								MensagemView.show(pView, pMessage, MensagemView.MensageTipo.AVISO);
							}
						}
						
						@Override
						public void onSucesso()
						{
							pedidoItem.setTrocarValor(true);
						}
					});
				}
			}
		});
	}
	
	private void iniciaComponentes(Boolean pEditar)
	{
		// Enables or disables every view under lyPrincipal according to pEditar. Voltar is then
		// re-enabled, so even a read-only dialog can be closed.
		FuncoesUteis.SetEnableAllItens(pedidoItemView.findViewById(R.id.VendaCadastroItem_lyPrincipal), pEditar);
		
		((Button) pedidoItemView.findViewById(R.id.VendaCadastroItem_btnVoltar)).setOnClickListener(this);
		((Button) pedidoItemView.findViewById(R.id.VendaCadastroItem_btnVoltar)).setEnabled(true);
		
		ScrollView lScroll = (ScrollView) pedidoItemView.findViewById(R.id.VendaCadastroItem_Scroll);
		
		// ONE_WAY bindings show item values as text through ToStringConverter and never write
		// back.
		UiBinder.bind(lScroll, R.id.VendaCadastroItem_tvID, "Text", pedidoItem, "Id", BindingMode.ONE_WAY, new ToStringConverter());
		UiBinder.bind(lScroll, R.id.VendaCadastroItem_tvSequencia, "Text", pedidoItem, "Sequencia", BindingMode.ONE_WAY, new ToStringConverter());
		UiBinder.bind(lScroll, R.id.VendaCadastroItem_tvCodigoBarra, "Text", pedidoItem, "ProdutoCodigoBarra", BindingMode.ONE_WAY, new ToStringConverter());
		UiBinder.bind(lScroll, R.id.VendaCadastroItem_tvDescricao, "Text", pedidoItem, "ProdutoDescricao", BindingMode.ONE_WAY, new ToStringConverter());
		UiBinder.bind(lScroll, R.id.VendaCadastroItem_tvReferencia, "Text", pedidoItem, "ProdutoReferencia", BindingMode.ONE_WAY, new ToStringConverter());
		UiBinder.bind(lScroll, R.id.VendaCadastroItem_tvTabelaPreco, "Text", pedidoItem, "TabelaPrecoDescricao", BindingMode.ONE_WAY, new ToStringConverter());
		// Totals use the decimal mask from Parametros with the app's decimal symbols.
		UiBinder.bind(lScroll, R.id.VendaCadastroItem_tvTotalBruto, "Text", pedidoItem, "TotalUnitBruto",  BindingMode.ONE_WAY, new ToStringConverter(new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())));
		// Binds to whatever object getVendedor returns at this moment.
		UiBinder.bind(lScroll, R.id.VendaCadastroItem_tvVendedor, "Text", pedidoItem.getVendedor(), "Fantasia",  BindingMode.ONE_WAY, new ToStringConverter());
		
		// TWO_WAY numeric fields write edits back to the named item property, using the configured
		// number of decimal places.
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edQuantidade), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "Quantidade", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edValorUnit), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "UnitValor", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edAcrescimo), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "AcrescimoValor", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edAcrescimoPerc), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "AcrescimoPercentual", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edDesconto), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "DescontoValor", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edDescontoPerc), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "DescontoPercentual", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edVlFrete), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "FreteValor", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edVlIPI), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "IPIValor", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edVlICMSST), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "STValor", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edVlFCPST), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "FCPSTValor", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edVlCBS), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "CBSValor", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edVlIBSUF), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "IBSUFValor", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edVlIBSMun), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "IBSMunValor", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edVlIS), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "ISelValor", BindingMode.TWO_WAY);
		// Observacao is the only text field; it uses the FOCUS mode instead of a decimal count.
		UiBinder.bind(new EditTextTextPropertyString((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edObservacao), Property.OnBlinding.FOCUS), pedidoItem, "Observacao", BindingMode.TWO_WAY);
		UiBinder.bind(new EditTextTextPropertyFloat((EditText)lScroll.findViewById(R.id.VendaCadastroItem_edVlSeguro), Parametros.getInstace().getCasasDecimais().intValue()), pedidoItem, "SeguroValor", BindingMode.TWO_WAY);
		UiBinder.bind(lScroll, R.id.VendaCadastroItem_edVlValorLiquido, "Text", pedidoItem, "ValorUnitarioLiquido", BindingMode.ONE_WAY, new ToStringConverter(new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())));
		
		// These two fields run after SetEnableAllItens and override it: each is editable only when
		// pEditar is true and the user has the matching module permission. For example, if pEditar
		// is true but the quantity permission is missing, the quantity field stays disabled.
		lScroll.findViewById(R.id.VendaCadastroItem_edQuantidade).setEnabled(ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_DigitaQtdDetalhePedidoVenda) && pEditar);
		lScroll.findViewById(R.id.VendaCadastroItem_edValorUnit).setEnabled(ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_DigitaValorDetalhePedidoVenda) && pEditar);
	}
	
	@Override
	public void onClick(View v)
	{
		// Focus is dropped before the stock check, the same order as the back-key path.
		clearFocus();
		validarEstoque();
	}

	private void clearFocus()
	{
		// getCurrentFocus returns null when no view has focus, hence the check.
		View lView = pedidoItemView.getCurrentFocus();
		
		if (lView != null)
		{
			lView.clearFocus();
		}
	}
	
	private void validarEstoque()
	{
		// The stock result drives closing. A confirmation runs onConfirmacao only on the positive
		// button; its null negative listener leaves the dialog open. onResult dismisses the
		// dialog, and onError keeps it open with the message.
		cnsEstoque.calcularEstoque(pedidoItem, pedido, new ControleEstoqueVenda.CalculoEstoqueListener()
		{
			@Override
			public void onPreExecute()
			{
			}
			
			@Override
			public void onShowConfirmacao(final ControleEstoqueVenda.CalculoEstoqueConfirmacaoListener pListener, String pMessage)
			{
				FuncoesUteis.Confirmacao(R.string.confirmacao, pMessage, activity, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						pListener.onConfirmacao();
					}
				}, null);
			}
			
			@Override
			public void onResult()
			{
				pedidoItemView.dismiss();
			}
			
			@Override
			public void onError(String pMessagem)
			{
				MensagemView.show(activity, pMessagem, MensagemView.MensageTipo.ERRO);
			}
		});
	}
}
