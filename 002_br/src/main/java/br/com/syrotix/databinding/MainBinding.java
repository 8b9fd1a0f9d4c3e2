/*
 * Holds direct references to the views of the main layout so callers can reach them without
 * repeated lookups. A caller gets an instance in one of two ways: through either inflate method,
 * which both end in bind, or by passing an already inflated root view straight to bind. bind looks
 * up each view by ID under the root and builds the object through the private constructor. It
 * throws if any required view is absent, while seven views may be null because some layout
 * variants omit them. getRoot later hands back that same root view.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

/**
 * Every field is final and set exactly once, so a binding never reflects views added or replaced
 * under the root after bind ran; calling bind again on the root is the way to get fresh
 * references.
 */
public final class MainBinding implements ViewBinding {
  /**
   * The view that bind received; when an inflate method built the binding, it is the root of the
   * inflated layout, whether or not it was attached to a parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Nullable because bind fetches it without a presence check; code using this or the other two
   * column fields must test for null, since a layout variant lacking the ID yields null rather
   * than an exception.
   */
  @Nullable
  public final LinearLayout MainColuna1;

  @Nullable
  public final LinearLayout MainColuna2;

  @Nullable
  public final LinearLayout MainColuna3;

  @NonNull
  public final CardView MainCvUser;

  @NonNull
  public final LinearLayout MainLyCaixaRegistrosPendentes;

  @NonNull
  public final LinearLayout MainLyConsultaOnline;

  /**
   * Optional like the column fields; null when the inflated layout variant has no view with this
   * ID.
   */
  @Nullable
  public final LinearLayout MainLyFastModules;

  @NonNull
  public final LinearLayout MainLyIgnoringBatteryOptimizations;

  /**
   * Also optional, with the same null rule as the column fields.
   */
  @Nullable
  public final LinearLayout MainLyMain;

  @NonNull
  public final LinearLayout MainLyUser;

  @NonNull
  public final CardView MainMenuConsultaOnline;

  @NonNull
  public final ScrollView MainSvMain;

  @NonNull
  public final TextView MainTvUser;

  @NonNull
  public final TextView MainVersionTextview;

  /**
   * Typed as plain View rather than a specific widget, so any widget-specific call needs a cast;
   * optional, and null when the layout lacks this ID.
   */
  @Nullable
  public final View mainToolbar;

  @NonNull
  public final LinearLayout menuAparencia;

  @NonNull
  public final LinearLayout menuBalanco;

  @NonNull
  public final LinearLayout menuCatalogo;

  @NonNull
  public final LinearLayout menuCliente;

  @NonNull
  public final LinearLayout menuCompraInteligente;

  @NonNull
  public final LinearLayout menuConferencia;

  @NonNull
  public final LinearLayout menuConferenciaentrega;

  @NonNull
  public final LinearLayout menuConferenciaprocessovenda;

  @NonNull
  public final LinearLayout menuConsultaOnline;

  @NonNull
  public final CardView menuConsultaOnlineContasPagar;

  @NonNull
  public final CardView menuConsultaOnlineContasReceber;

  @NonNull
  public final CardView menuConsultaOnlineFuturaCeo;

  @NonNull
  public final CardView menuConsultaOnlineMovCaixa;

  @NonNull
  public final CardView menuConsultaOnlineVendas;

  @NonNull
  public final TextView menuControlecaixaDataHoraAbertura;

  @NonNull
  public final TextView menuControlecaixaNroCaixa;

  @NonNull
  public final TextView menuControlecaixaStatus;

  @NonNull
  public final CardView menuCvconferencia;

  @NonNull
  public final CardView menuCvconferenciaentrega;

  @NonNull
  public final CardView menuCvconferenciaprocessovenda;

  @NonNull
  public final CardView menuCventregapropria;

  @NonNull
  public final CardView menuCventregatransportadora;

  @NonNull
  public final CardView menuCvretira;

  @NonNull
  public final CardView menuCvseparacao;

  @NonNull
  public final LinearLayout menuEntregaPropria;

  @NonNull
  public final LinearLayout menuEntregaTransportadora;

  @NonNull
  public final LinearLayout menuEstoque;

  @NonNull
  public final LinearLayout menuFechamentoCaixa;

  /**
   * The last optional field and the only FrameLayout in the binding; check for null before use.
   */
  @Nullable
  public final FrameLayout menuFlconferencia;

  @NonNull
  public final LinearLayout menuListaImpressao;

  @NonNull
  public final LinearLayout menuLixeira;

  @NonNull
  public final LinearLayout menuLyControlecaixa;

  @NonNull
  public final LinearLayout menuMovimentoCaixa;

  @NonNull
  public final LinearLayout menuProdutoImagem;

  @NonNull
  public final LinearLayout menuReposicao;

  @NonNull
  public final LinearLayout menuRetira;

  @NonNull
  public final LinearLayout menuSeparacao;

  @NonNull
  public final LinearLayout menuVendas;

  /**
   * Private, so bind is the only way to obtain an instance; it copies references without checks,
   * relying on bind to have already rejected missing required views. The argument order at the
   * call in bind must match this parameter list exactly, because many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private MainBinding(@NonNull View rootView, @Nullable LinearLayout MainColuna1,
      @Nullable LinearLayout MainColuna2, @Nullable LinearLayout MainColuna3,
      @NonNull CardView MainCvUser, @NonNull LinearLayout MainLyCaixaRegistrosPendentes,
      @NonNull LinearLayout MainLyConsultaOnline, @Nullable LinearLayout MainLyFastModules,
      @NonNull LinearLayout MainLyIgnoringBatteryOptimizations, @Nullable LinearLayout MainLyMain,
      @NonNull LinearLayout MainLyUser, @NonNull CardView MainMenuConsultaOnline,
      @NonNull ScrollView MainSvMain, @NonNull TextView MainTvUser,
      @NonNull TextView MainVersionTextview, @Nullable View mainToolbar,
      @NonNull LinearLayout menuAparencia, @NonNull LinearLayout menuBalanco,
      @NonNull LinearLayout menuCatalogo, @NonNull LinearLayout menuCliente,
      @NonNull LinearLayout menuCompraInteligente, @NonNull LinearLayout menuConferencia,
      @NonNull LinearLayout menuConferenciaentrega,
      @NonNull LinearLayout menuConferenciaprocessovenda, @NonNull LinearLayout menuConsultaOnline,
      @NonNull CardView menuConsultaOnlineContasPagar,
      @NonNull CardView menuConsultaOnlineContasReceber,
      @NonNull CardView menuConsultaOnlineFuturaCeo,
      @NonNull CardView menuConsultaOnlineMovCaixa, @NonNull CardView menuConsultaOnlineVendas,
      @NonNull TextView menuControlecaixaDataHoraAbertura,
      @NonNull TextView menuControlecaixaNroCaixa, @NonNull TextView menuControlecaixaStatus,
      @NonNull CardView menuCvconferencia, @NonNull CardView menuCvconferenciaentrega,
      @NonNull CardView menuCvconferenciaprocessovenda, @NonNull CardView menuCventregapropria,
      @NonNull CardView menuCventregatransportadora, @NonNull CardView menuCvretira,
      @NonNull CardView menuCvseparacao, @NonNull LinearLayout menuEntregaPropria,
      @NonNull LinearLayout menuEntregaTransportadora, @NonNull LinearLayout menuEstoque,
      @NonNull LinearLayout menuFechamentoCaixa, @Nullable FrameLayout menuFlconferencia,
      @NonNull LinearLayout menuListaImpressao, @NonNull LinearLayout menuLixeira,
      @NonNull LinearLayout menuLyControlecaixa, @NonNull LinearLayout menuMovimentoCaixa,
      @NonNull LinearLayout menuProdutoImagem, @NonNull LinearLayout menuReposicao,
      @NonNull LinearLayout menuRetira, @NonNull LinearLayout menuSeparacao,
      @NonNull LinearLayout menuVendas) {
    this.rootView = rootView;
    this.MainColuna1 = MainColuna1;
    this.MainColuna2 = MainColuna2;
    this.MainColuna3 = MainColuna3;
    this.MainCvUser = MainCvUser;
    this.MainLyCaixaRegistrosPendentes = MainLyCaixaRegistrosPendentes;
    this.MainLyConsultaOnline = MainLyConsultaOnline;
    this.MainLyFastModules = MainLyFastModules;
    this.MainLyIgnoringBatteryOptimizations = MainLyIgnoringBatteryOptimizations;
    this.MainLyMain = MainLyMain;
    this.MainLyUser = MainLyUser;
    this.MainMenuConsultaOnline = MainMenuConsultaOnline;
    this.MainSvMain = MainSvMain;
    this.MainTvUser = MainTvUser;
    this.MainVersionTextview = MainVersionTextview;
    this.mainToolbar = mainToolbar;
    this.menuAparencia = menuAparencia;
    this.menuBalanco = menuBalanco;
    this.menuCatalogo = menuCatalogo;
    this.menuCliente = menuCliente;
    this.menuCompraInteligente = menuCompraInteligente;
    this.menuConferencia = menuConferencia;
    this.menuConferenciaentrega = menuConferenciaentrega;
    this.menuConferenciaprocessovenda = menuConferenciaprocessovenda;
    this.menuConsultaOnline = menuConsultaOnline;
    this.menuConsultaOnlineContasPagar = menuConsultaOnlineContasPagar;
    this.menuConsultaOnlineContasReceber = menuConsultaOnlineContasReceber;
    this.menuConsultaOnlineFuturaCeo = menuConsultaOnlineFuturaCeo;
    this.menuConsultaOnlineMovCaixa = menuConsultaOnlineMovCaixa;
    this.menuConsultaOnlineVendas = menuConsultaOnlineVendas;
    this.menuControlecaixaDataHoraAbertura = menuControlecaixaDataHoraAbertura;
    this.menuControlecaixaNroCaixa = menuControlecaixaNroCaixa;
    this.menuControlecaixaStatus = menuControlecaixaStatus;
    this.menuCvconferencia = menuCvconferencia;
    this.menuCvconferenciaentrega = menuCvconferenciaentrega;
    this.menuCvconferenciaprocessovenda = menuCvconferenciaprocessovenda;
    this.menuCventregapropria = menuCventregapropria;
    this.menuCventregatransportadora = menuCventregatransportadora;
    this.menuCvretira = menuCvretira;
    this.menuCvseparacao = menuCvseparacao;
    this.menuEntregaPropria = menuEntregaPropria;
    this.menuEntregaTransportadora = menuEntregaTransportadora;
    this.menuEstoque = menuEstoque;
    this.menuFechamentoCaixa = menuFechamentoCaixa;
    this.menuFlconferencia = menuFlconferencia;
    this.menuListaImpressao = menuListaImpressao;
    this.menuLixeira = menuLixeira;
    this.menuLyControlecaixa = menuLyControlecaixa;
    this.menuMovimentoCaixa = menuMovimentoCaixa;
    this.menuProdutoImagem = menuProdutoImagem;
    this.menuReposicao = menuReposicao;
    this.menuRetira = menuRetira;
    this.menuSeparacao = menuSeparacao;
    this.menuVendas = menuVendas;
  }

  @Override
  @NonNull
  public View getRoot() {
    // No lookup happens here; the same instance is returned for the life of the binding.
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so layout attributes on
   * the root element are dropped until the caller adds the view somewhere with its own params.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit the
    // parent while still returning the layout's own root; inflating with attachment would return
    // the parent instead, and bind would then receive the wrong view as its root.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      // Attached by hand so that root, not parent, is what gets passed on to bind and later
      // returned by getRoot.
      parent.addView(root);
    }
    // Any required view missing from the inflated layout makes this call throw, so both inflate
    // methods can fail the same way bind does.
    return bind(root);
  }

  /**
   * Checks IDs in a fixed order and stops at the first missing required one, so only that single
   * ID is reported and later views are not looked up. For example, if Main_lyUser were absent, id
   * holds R.id.Main_lyUser when the break runs, and the exception names that resource even if
   * later views are missing too.
   */
  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Views that are absent from some layout variants are optional and not checked.
    int id;
    // The labelled block acts as a forward jump: each break missingId leaves the block and falls
    // through to the throw below it, while the success path returns from inside it.
    missingId: {
      // Optional lookups pass the ID directly and never assign id, so they can never be named in
      // the error, and a null result is kept as is and stored in the field.
      LinearLayout MainColuna1 = ViewBindings.findChildViewById(rootView, R.id.Main_coluna1);

      LinearLayout MainColuna2 = ViewBindings.findChildViewById(rootView, R.id.Main_coluna2);

      LinearLayout MainColuna3 = ViewBindings.findChildViewById(rootView, R.id.Main_coluna3);

      // id is set before each required lookup so that, when a break runs, it still holds the ID
      // that failed.
      id = R.id.Main_cvUser;
      CardView MainCvUser = ViewBindings.findChildViewById(rootView, id);
      if (MainCvUser == null) {
        break missingId;
      }

      id = R.id.Main_lyCaixaRegistrosPendentes;
      LinearLayout MainLyCaixaRegistrosPendentes = ViewBindings.findChildViewById(rootView, id);
      if (MainLyCaixaRegistrosPendentes == null) {
        break missingId;
      }

      id = R.id.Main_lyConsultaOnline;
      LinearLayout MainLyConsultaOnline = ViewBindings.findChildViewById(rootView, id);
      if (MainLyConsultaOnline == null) {
        break missingId;
      }

      // Optional, with no check, so a missing view here does not stop the remaining lookups.
      LinearLayout MainLyFastModules = ViewBindings.findChildViewById(rootView, R.id.Main_lyFastModules);

      id = R.id.Main_lyIgnoringBatteryOptimizations;
      LinearLayout MainLyIgnoringBatteryOptimizations = ViewBindings.findChildViewById(rootView, id);
      if (MainLyIgnoringBatteryOptimizations == null) {
        break missingId;
      }

      // Optional like the column lookups; null is passed on to the constructor unchanged.
      LinearLayout MainLyMain = ViewBindings.findChildViewById(rootView, R.id.Main_lyMain);

      id = R.id.Main_lyUser;
      LinearLayout MainLyUser = ViewBindings.findChildViewById(rootView, id);
      if (MainLyUser == null) {
        break missingId;
      }

      id = R.id.Main_menuConsultaOnline;
      CardView MainMenuConsultaOnline = ViewBindings.findChildViewById(rootView, id);
      if (MainMenuConsultaOnline == null) {
        break missingId;
      }

      id = R.id.Main_svMain;
      ScrollView MainSvMain = ViewBindings.findChildViewById(rootView, id);
      if (MainSvMain == null) {
        break missingId;
      }

      id = R.id.Main_tvUser;
      TextView MainTvUser = ViewBindings.findChildViewById(rootView, id);
      if (MainTvUser == null) {
        break missingId;
      }

      id = R.id.Main_version_textview;
      TextView MainVersionTextview = ViewBindings.findChildViewById(rootView, id);
      if (MainVersionTextview == null) {
        break missingId;
      }

      // Resolved as a generic View, so whatever widget the layout declares under this ID is
      // accepted without a type mismatch.
      View mainToolbar = ViewBindings.findChildViewById(rootView, R.id.main_toolbar);

      id = R.id.menu_aparencia;
      LinearLayout menuAparencia = ViewBindings.findChildViewById(rootView, id);
      if (menuAparencia == null) {
        break missingId;
      }

      id = R.id.menu_balanco;
      LinearLayout menuBalanco = ViewBindings.findChildViewById(rootView, id);
      if (menuBalanco == null) {
        break missingId;
      }

      id = R.id.menu_catalogo;
      LinearLayout menuCatalogo = ViewBindings.findChildViewById(rootView, id);
      if (menuCatalogo == null) {
        break missingId;
      }

      id = R.id.menu_cliente;
      LinearLayout menuCliente = ViewBindings.findChildViewById(rootView, id);
      if (menuCliente == null) {
        break missingId;
      }

      id = R.id.menu_compra_inteligente;
      LinearLayout menuCompraInteligente = ViewBindings.findChildViewById(rootView, id);
      if (menuCompraInteligente == null) {
        break missingId;
      }

      id = R.id.menu_conferencia;
      LinearLayout menuConferencia = ViewBindings.findChildViewById(rootView, id);
      if (menuConferencia == null) {
        break missingId;
      }

      id = R.id.menu_conferenciaentrega;
      LinearLayout menuConferenciaentrega = ViewBindings.findChildViewById(rootView, id);
      if (menuConferenciaentrega == null) {
        break missingId;
      }

      id = R.id.menu_conferenciaprocessovenda;
      LinearLayout menuConferenciaprocessovenda = ViewBindings.findChildViewById(rootView, id);
      if (menuConferenciaprocessovenda == null) {
        break missingId;
      }

      id = R.id.menu_consulta_online;
      LinearLayout menuConsultaOnline = ViewBindings.findChildViewById(rootView, id);
      if (menuConsultaOnline == null) {
        break missingId;
      }

      id = R.id.menu_consulta_online_contas_pagar;
      CardView menuConsultaOnlineContasPagar = ViewBindings.findChildViewById(rootView, id);
      if (menuConsultaOnlineContasPagar == null) {
        break missingId;
      }

      id = R.id.menu_consulta_online_contas_receber;
      CardView menuConsultaOnlineContasReceber = ViewBindings.findChildViewById(rootView, id);
      if (menuConsultaOnlineContasReceber == null) {
        break missingId;
      }

      id = R.id.menu_consulta_online_futura_ceo;
      CardView menuConsultaOnlineFuturaCeo = ViewBindings.findChildViewById(rootView, id);
      if (menuConsultaOnlineFuturaCeo == null) {
        break missingId;
      }

      id = R.id.menu_consulta_online_mov_caixa;
      CardView menuConsultaOnlineMovCaixa = ViewBindings.findChildViewById(rootView, id);
      if (menuConsultaOnlineMovCaixa == null) {
        break missingId;
      }

      id = R.id.menu_consulta_online_vendas;
      CardView menuConsultaOnlineVendas = ViewBindings.findChildViewById(rootView, id);
      if (menuConsultaOnlineVendas == null) {
        break missingId;
      }

      // These three text views are required like the surrounding containers; their position in the
      // sequence only decides which ID is reported when several are missing at once.
      id = R.id.menu_Controlecaixa_DataHoraAbertura;
      TextView menuControlecaixaDataHoraAbertura = ViewBindings.findChildViewById(rootView, id);
      if (menuControlecaixaDataHoraAbertura == null) {
        break missingId;
      }

      id = R.id.menu_Controlecaixa_NroCaixa;
      TextView menuControlecaixaNroCaixa = ViewBindings.findChildViewById(rootView, id);
      if (menuControlecaixaNroCaixa == null) {
        break missingId;
      }

      id = R.id.menu_Controlecaixa_Status;
      TextView menuControlecaixaStatus = ViewBindings.findChildViewById(rootView, id);
      if (menuControlecaixaStatus == null) {
        break missingId;
      }

      id = R.id.menu_cvconferencia;
      CardView menuCvconferencia = ViewBindings.findChildViewById(rootView, id);
      if (menuCvconferencia == null) {
        break missingId;
      }

      id = R.id.menu_cvconferenciaentrega;
      CardView menuCvconferenciaentrega = ViewBindings.findChildViewById(rootView, id);
      if (menuCvconferenciaentrega == null) {
        break missingId;
      }

      id = R.id.menu_cvconferenciaprocessovenda;
      CardView menuCvconferenciaprocessovenda = ViewBindings.findChildViewById(rootView, id);
      if (menuCvconferenciaprocessovenda == null) {
        break missingId;
      }

      id = R.id.menu_cventregapropria;
      CardView menuCventregapropria = ViewBindings.findChildViewById(rootView, id);
      if (menuCventregapropria == null) {
        break missingId;
      }

      id = R.id.menu_cventregatransportadora;
      CardView menuCventregatransportadora = ViewBindings.findChildViewById(rootView, id);
      if (menuCventregatransportadora == null) {
        break missingId;
      }

      id = R.id.menu_cvretira;
      CardView menuCvretira = ViewBindings.findChildViewById(rootView, id);
      if (menuCvretira == null) {
        break missingId;
      }

      id = R.id.menu_cvseparacao;
      CardView menuCvseparacao = ViewBindings.findChildViewById(rootView, id);
      if (menuCvseparacao == null) {
        break missingId;
      }

      id = R.id.menu_entrega_propria;
      LinearLayout menuEntregaPropria = ViewBindings.findChildViewById(rootView, id);
      if (menuEntregaPropria == null) {
        break missingId;
      }

      id = R.id.menu_entrega_transportadora;
      LinearLayout menuEntregaTransportadora = ViewBindings.findChildViewById(rootView, id);
      if (menuEntregaTransportadora == null) {
        break missingId;
      }

      id = R.id.menu_estoque;
      LinearLayout menuEstoque = ViewBindings.findChildViewById(rootView, id);
      if (menuEstoque == null) {
        break missingId;
      }

      id = R.id.menu_fechamento_caixa;
      LinearLayout menuFechamentoCaixa = ViewBindings.findChildViewById(rootView, id);
      if (menuFechamentoCaixa == null) {
        break missingId;
      }

      // The last optional lookup; the required checks continue after it unaffected by its result.
      FrameLayout menuFlconferencia = ViewBindings.findChildViewById(rootView, R.id.menu_flconferencia);

      id = R.id.menu_lista_impressao;
      LinearLayout menuListaImpressao = ViewBindings.findChildViewById(rootView, id);
      if (menuListaImpressao == null) {
        break missingId;
      }

      id = R.id.menu_lixeira;
      LinearLayout menuLixeira = ViewBindings.findChildViewById(rootView, id);
      if (menuLixeira == null) {
        break missingId;
      }

      id = R.id.menu_lyControlecaixa;
      LinearLayout menuLyControlecaixa = ViewBindings.findChildViewById(rootView, id);
      if (menuLyControlecaixa == null) {
        break missingId;
      }

      id = R.id.menu_movimento_caixa;
      LinearLayout menuMovimentoCaixa = ViewBindings.findChildViewById(rootView, id);
      if (menuMovimentoCaixa == null) {
        break missingId;
      }

      id = R.id.menu_produto_imagem;
      LinearLayout menuProdutoImagem = ViewBindings.findChildViewById(rootView, id);
      if (menuProdutoImagem == null) {
        break missingId;
      }

      id = R.id.menu_reposicao;
      LinearLayout menuReposicao = ViewBindings.findChildViewById(rootView, id);
      if (menuReposicao == null) {
        break missingId;
      }

      id = R.id.menu_retira;
      LinearLayout menuRetira = ViewBindings.findChildViewById(rootView, id);
      if (menuRetira == null) {
        break missingId;
      }

      id = R.id.menu_separacao;
      LinearLayout menuSeparacao = ViewBindings.findChildViewById(rootView, id);
      if (menuSeparacao == null) {
        break missingId;
      }

      id = R.id.menu_vendas;
      LinearLayout menuVendas = ViewBindings.findChildViewById(rootView, id);
      if (menuVendas == null) {
        break missingId;
      }

      // Reached only when all 46 required lookups succeeded; the seven optional views may still be
      // null here.
      return new MainBinding(rootView, MainColuna1, MainColuna2, MainColuna3, MainCvUser,
          MainLyCaixaRegistrosPendentes, MainLyConsultaOnline, MainLyFastModules,
          MainLyIgnoringBatteryOptimizations, MainLyMain, MainLyUser, MainMenuConsultaOnline,
          MainSvMain, MainTvUser, MainVersionTextview, mainToolbar, menuAparencia, menuBalanco,
          menuCatalogo, menuCliente, menuCompraInteligente, menuConferencia, menuConferenciaentrega,
          menuConferenciaprocessovenda, menuConsultaOnline, menuConsultaOnlineContasPagar,
          menuConsultaOnlineContasReceber, menuConsultaOnlineFuturaCeo, menuConsultaOnlineMovCaixa,
          menuConsultaOnlineVendas, menuControlecaixaDataHoraAbertura, menuControlecaixaNroCaixa,
          menuControlecaixaStatus, menuCvconferencia, menuCvconferenciaentrega,
          menuCvconferenciaprocessovenda, menuCventregapropria, menuCventregatransportadora,
          menuCvretira, menuCvseparacao, menuEntregaPropria, menuEntregaTransportadora,
          menuEstoque, menuFechamentoCaixa, menuFlconferencia, menuListaImpressao, menuLixeira,
          menuLyControlecaixa, menuMovimentoCaixa, menuProdutoImagem, menuReposicao, menuRetira,
          menuSeparacao, menuVendas);
    }
    // Reached only through a break, so id is always a value set just before a failed required
    // lookup; getResourceName turns it into the full resource name, in package:type/entry form,
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so it propagates out of bind and out of both inflate
    // methods without being declared by any of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
