/*
 * Wraps the views of the venda_cadastro_item layout, whose root is a ScrollView, so callers reach
 * each widget through a typed final field instead of repeated lookups. Control enters through
 * inflate, which builds the hierarchy from the layout resource, or through bind when the hierarchy
 * already exists. Both paths end in bind, which resolves every required child by id in a fixed
 * order. Bind calls the private constructor only after every lookup has succeeded, so each
 * instance holds a complete set of non-null views. A missing child aborts bind with a
 * NullPointerException naming that child's resource.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

/**
 * Instances keep references to the views of one inflated hierarchy and add no state of their own
 * beyond those references, all of which are final.
 */
public final class VendaCadastroItemBinding implements ViewBinding {
  /**
   * The same object as VendaCadastroItemScroll, because bind casts the root itself instead of
   * searching for it by id; getRoot hands it out.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final TextView TextView03;

  @NonNull
  public final TextView TextView04;

  @NonNull
  public final TextView TextView06;

  @NonNull
  public final TextView TextView07;

  @NonNull
  public final TextView TextViewReferencia;

  /**
   * Exposed as a Button only; the binding attaches no listener, so any click handling must be set
   * by the caller.
   */
  @NonNull
  public final Button VendaCadastroItemBtnVoltar;

  /**
   * This and the following EditText fields only expose the widgets; the binding never reads,
   * writes or validates their text.
   */
  @NonNull
  public final EditText VendaCadastroItemEdAcrescimo;

  @NonNull
  public final EditText VendaCadastroItemEdAcrescimoPerc;

  @NonNull
  public final EditText VendaCadastroItemEdDesconto;

  @NonNull
  public final EditText VendaCadastroItemEdDescontoPerc;

  @NonNull
  public final EditText VendaCadastroItemEdObservacao;

  @NonNull
  public final EditText VendaCadastroItemEdQuantidade;

  @NonNull
  public final EditText VendaCadastroItemEdValorUnit;

  @NonNull
  public final EditText VendaCadastroItemEdVlCBS;

  @NonNull
  public final EditText VendaCadastroItemEdVlFCPST;

  @NonNull
  public final EditText VendaCadastroItemEdVlFrete;

  @NonNull
  public final EditText VendaCadastroItemEdVlIBSMun;

  @NonNull
  public final EditText VendaCadastroItemEdVlIBSUF;

  @NonNull
  public final EditText VendaCadastroItemEdVlICMSST;

  @NonNull
  public final EditText VendaCadastroItemEdVlIPI;

  @NonNull
  public final EditText VendaCadastroItemEdVlIS;

  @NonNull
  public final EditText VendaCadastroItemEdVlSeguro;

  /**
   * Typed as a TextView, unlike the EditText fields around it, so callers get only TextView
   * methods on it.
   */
  @NonNull
  public final TextView VendaCadastroItemEdVlValorLiquido;

  @NonNull
  public final Gallery VendaCadastroItemImgGll;

  @NonNull
  public final LinearLayout VendaCadastroItemLyPrincipal;

  /**
   * Shares its object with rootView, so scrolling or resizing through this field acts on the root
   * returned by getRoot.
   */
  @NonNull
  public final ScrollView VendaCadastroItemScroll;

  @NonNull
  public final TextView VendaCadastroItemTvCodigoBarra;

  @NonNull
  public final TextView VendaCadastroItemTvDescricao;

  @NonNull
  public final TextView VendaCadastroItemTvID;

  @NonNull
  public final TextView VendaCadastroItemTvReferencia;

  @NonNull
  public final TextView VendaCadastroItemTvSequencia;

  @NonNull
  public final TextView VendaCadastroItemTvTabelaPreco;

  @NonNull
  public final TextView VendaCadastroItemTvTotalBruto;

  @NonNull
  public final TextView VendaCadastroItemTvVendedor;

  @NonNull
  public final TextView textView1;

  /**
   * Private so that bind is the only way to build an instance; many parameters share the TextView
   * type, so the compiler checks argument order here only by position and type.
   */
  private VendaCadastroItemBinding(@NonNull ScrollView rootView, @NonNull TextView TextView01,
      @NonNull TextView TextView02, @NonNull TextView TextView03, @NonNull TextView TextView04,
      @NonNull TextView TextView06, @NonNull TextView TextView07,
      @NonNull TextView TextViewReferencia, @NonNull Button VendaCadastroItemBtnVoltar,
      @NonNull EditText VendaCadastroItemEdAcrescimo,
      @NonNull EditText VendaCadastroItemEdAcrescimoPerc,
      @NonNull EditText VendaCadastroItemEdDesconto,
      @NonNull EditText VendaCadastroItemEdDescontoPerc,
      @NonNull EditText VendaCadastroItemEdObservacao,
      @NonNull EditText VendaCadastroItemEdQuantidade,
      @NonNull EditText VendaCadastroItemEdValorUnit, @NonNull EditText VendaCadastroItemEdVlCBS,
      @NonNull EditText VendaCadastroItemEdVlFCPST, @NonNull EditText VendaCadastroItemEdVlFrete,
      @NonNull EditText VendaCadastroItemEdVlIBSMun, @NonNull EditText VendaCadastroItemEdVlIBSUF,
      @NonNull EditText VendaCadastroItemEdVlICMSST, @NonNull EditText VendaCadastroItemEdVlIPI,
      @NonNull EditText VendaCadastroItemEdVlIS, @NonNull EditText VendaCadastroItemEdVlSeguro,
      @NonNull TextView VendaCadastroItemEdVlValorLiquido,
      @NonNull Gallery VendaCadastroItemImgGll,
      @NonNull LinearLayout VendaCadastroItemLyPrincipal, @NonNull ScrollView VendaCadastroItemScroll,
      @NonNull TextView VendaCadastroItemTvCodigoBarra,
      @NonNull TextView VendaCadastroItemTvDescricao, @NonNull TextView VendaCadastroItemTvID,
      @NonNull TextView VendaCadastroItemTvReferencia,
      @NonNull TextView VendaCadastroItemTvSequencia,
      @NonNull TextView VendaCadastroItemTvTabelaPreco,
      @NonNull TextView VendaCadastroItemTvTotalBruto,
      @NonNull TextView VendaCadastroItemTvVendedor, @NonNull TextView textView1) {
    // Each reference is stored as passed without null checks, since bind has already rejected
    // every missing view before calling.
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.TextView03 = TextView03;
    this.TextView04 = TextView04;
    this.TextView06 = TextView06;
    this.TextView07 = TextView07;
    this.TextViewReferencia = TextViewReferencia;
    this.VendaCadastroItemBtnVoltar = VendaCadastroItemBtnVoltar;
    this.VendaCadastroItemEdAcrescimo = VendaCadastroItemEdAcrescimo;
    this.VendaCadastroItemEdAcrescimoPerc = VendaCadastroItemEdAcrescimoPerc;
    this.VendaCadastroItemEdDesconto = VendaCadastroItemEdDesconto;
    this.VendaCadastroItemEdDescontoPerc = VendaCadastroItemEdDescontoPerc;
    this.VendaCadastroItemEdObservacao = VendaCadastroItemEdObservacao;
    this.VendaCadastroItemEdQuantidade = VendaCadastroItemEdQuantidade;
    this.VendaCadastroItemEdValorUnit = VendaCadastroItemEdValorUnit;
    this.VendaCadastroItemEdVlCBS = VendaCadastroItemEdVlCBS;
    this.VendaCadastroItemEdVlFCPST = VendaCadastroItemEdVlFCPST;
    this.VendaCadastroItemEdVlFrete = VendaCadastroItemEdVlFrete;
    this.VendaCadastroItemEdVlIBSMun = VendaCadastroItemEdVlIBSMun;
    this.VendaCadastroItemEdVlIBSUF = VendaCadastroItemEdVlIBSUF;
    this.VendaCadastroItemEdVlICMSST = VendaCadastroItemEdVlICMSST;
    this.VendaCadastroItemEdVlIPI = VendaCadastroItemEdVlIPI;
    this.VendaCadastroItemEdVlIS = VendaCadastroItemEdVlIS;
    this.VendaCadastroItemEdVlSeguro = VendaCadastroItemEdVlSeguro;
    this.VendaCadastroItemEdVlValorLiquido = VendaCadastroItemEdVlValorLiquido;
    this.VendaCadastroItemImgGll = VendaCadastroItemImgGll;
    this.VendaCadastroItemLyPrincipal = VendaCadastroItemLyPrincipal;
    this.VendaCadastroItemScroll = VendaCadastroItemScroll;
    this.VendaCadastroItemTvCodigoBarra = VendaCadastroItemTvCodigoBarra;
    this.VendaCadastroItemTvDescricao = VendaCadastroItemTvDescricao;
    this.VendaCadastroItemTvID = VendaCadastroItemTvID;
    this.VendaCadastroItemTvReferencia = VendaCadastroItemTvReferencia;
    this.VendaCadastroItemTvSequencia = VendaCadastroItemTvSequencia;
    this.VendaCadastroItemTvTabelaPreco = VendaCadastroItemTvTabelaPreco;
    this.VendaCadastroItemTvTotalBruto = VendaCadastroItemTvTotalBruto;
    this.VendaCadastroItemTvVendedor = VendaCadastroItemTvVendedor;
    this.textView1 = textView1;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ScrollView, so callers can use scroll
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root stays detached and the inflater does not apply the
   * layout_* attributes declared on the root element.
   */
  @NonNull
  public static VendaCadastroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it directly.
   */
  @NonNull
  public static VendaCadastroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than parent. A non-null parent still supplies layout params for that root,
    // and the explicit addView below performs the attach.
    View root = inflater.inflate(R.layout.venda_cadastro_item, parent, false);
    if (attachToParent) {
      // Adds root as the last child of parent, carrying the layout params the inflater generated
      // from parent.
      parent.addView(root);
    }
    // A layout lacking any required id fails inside bind, and by then the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a hierarchy built elsewhere as well as one from inflate. rootView must be a
   * ScrollView, or the casts near the end of the lookups throw a ClassCastException.
   */
  @NonNull
  public static VendaCadastroItemBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; on the first one missing, id holds its resource id.
    int id;
    // A break from anywhere inside this labeled block skips the return and lands on the
    // error-building lines after it. Leaving the block normally is impossible because its last
    // statement returns.
    missingId: {
      // Assigning id before each lookup keeps it equal to the view being searched when a break
      // fires. Example: if VendaCadastroItem_edQuantidade is absent, the first thirteen lookups
      // succeed and the fourteenth finds null. id still holds R.id.VendaCadastroItem_edQuantidade,
      // so the error names that resource.
      id = R.id.TextView01;
      // The generic result is cast to the declared type on assignment. A view of an unrelated type
      // under this id therefore raises a ClassCastException here, not the NullPointerException at
      // the end.
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = ViewBindings.findChildViewById(rootView, id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      TextView TextView03 = ViewBindings.findChildViewById(rootView, id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.TextView04;
      TextView TextView04 = ViewBindings.findChildViewById(rootView, id);
      if (TextView04 == null) {
        break missingId;
      }

      id = R.id.TextView06;
      TextView TextView06 = ViewBindings.findChildViewById(rootView, id);
      if (TextView06 == null) {
        break missingId;
      }

      id = R.id.TextView07;
      TextView TextView07 = ViewBindings.findChildViewById(rootView, id);
      if (TextView07 == null) {
        break missingId;
      }

      id = R.id.TextViewReferencia;
      TextView TextViewReferencia = ViewBindings.findChildViewById(rootView, id);
      if (TextViewReferencia == null) {
        break missingId;
      }

      // From here the R.id names contain an underscore that the field names omit. The lookup
      // depends only on the resource name, while the field name matters only to callers.
      id = R.id.VendaCadastroItem_btnVoltar;
      Button VendaCadastroItemBtnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemBtnVoltar == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edAcrescimo;
      EditText VendaCadastroItemEdAcrescimo = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdAcrescimo == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edAcrescimoPerc;
      EditText VendaCadastroItemEdAcrescimoPerc = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdAcrescimoPerc == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edDesconto;
      EditText VendaCadastroItemEdDesconto = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdDesconto == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edDescontoPerc;
      EditText VendaCadastroItemEdDescontoPerc = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdDescontoPerc == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edObservacao;
      EditText VendaCadastroItemEdObservacao = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdObservacao == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edQuantidade;
      EditText VendaCadastroItemEdQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdQuantidade == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edValorUnit;
      EditText VendaCadastroItemEdValorUnit = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdValorUnit == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edVlCBS;
      EditText VendaCadastroItemEdVlCBS = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdVlCBS == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edVlFCPST;
      EditText VendaCadastroItemEdVlFCPST = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdVlFCPST == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edVlFrete;
      EditText VendaCadastroItemEdVlFrete = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdVlFrete == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edVlIBSMun;
      EditText VendaCadastroItemEdVlIBSMun = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdVlIBSMun == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edVlIBSUF;
      EditText VendaCadastroItemEdVlIBSUF = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdVlIBSUF == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edVlICMSST;
      EditText VendaCadastroItemEdVlICMSST = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdVlICMSST == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edVlIPI;
      EditText VendaCadastroItemEdVlIPI = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdVlIPI == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edVlIS;
      EditText VendaCadastroItemEdVlIS = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdVlIS == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_edVlSeguro;
      EditText VendaCadastroItemEdVlSeguro = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdVlSeguro == null) {
        break missingId;
      }

      // Looked up as a TextView, so any TextView subclass under this id, an EditText included,
      // passes the cast.
      id = R.id.VendaCadastroItem_edVlValorLiquido;
      TextView VendaCadastroItemEdVlValorLiquido = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemEdVlValorLiquido == null) {
        break missingId;
      }

      // Gallery lookup; the binding sets no adapter, so the gallery is empty until a caller
      // supplies one.
      id = R.id.VendaCadastroItem_ImgGll;
      Gallery VendaCadastroItemImgGll = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemImgGll == null) {
        break missingId;
      }

      // Any LinearLayout subclass under this id satisfies the cast.
      id = R.id.VendaCadastroItem_lyPrincipal;
      LinearLayout VendaCadastroItemLyPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemLyPrincipal == null) {
        break missingId;
      }

      // The root is used directly, with no lookup, and id is left unchanged, so this step never
      // takes the missing-view path. If the root is not a ScrollView, the cast throws here, but
      // only after the previous lookups have all succeeded.
      ScrollView VendaCadastroItemScroll = (ScrollView) rootView;

      id = R.id.VendaCadastroItem_tvCodigoBarra;
      TextView VendaCadastroItemTvCodigoBarra = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemTvCodigoBarra == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_tvDescricao;
      TextView VendaCadastroItemTvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemTvDescricao == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_tvID;
      TextView VendaCadastroItemTvID = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemTvID == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_tvReferencia;
      TextView VendaCadastroItemTvReferencia = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemTvReferencia == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_tvSequencia;
      TextView VendaCadastroItemTvSequencia = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemTvSequencia == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_tvTabelaPreco;
      TextView VendaCadastroItemTvTabelaPreco = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemTvTabelaPreco == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_tvTotalBruto;
      TextView VendaCadastroItemTvTotalBruto = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemTvTotalBruto == null) {
        break missingId;
      }

      id = R.id.VendaCadastroItem_tvVendedor;
      TextView VendaCadastroItemTvVendedor = ViewBindings.findChildViewById(rootView, id);
      if (VendaCadastroItemTvVendedor == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds does control reach the constructor call.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share the TextView
      // type, so a swap would still compile and bind a field to the wrong view.
      return new VendaCadastroItemBinding((ScrollView) rootView, TextView01, TextView02, TextView03,
          TextView04, TextView06, TextView07, TextViewReferencia, VendaCadastroItemBtnVoltar,
          VendaCadastroItemEdAcrescimo, VendaCadastroItemEdAcrescimoPerc, VendaCadastroItemEdDesconto,
          VendaCadastroItemEdDescontoPerc, VendaCadastroItemEdObservacao, VendaCadastroItemEdQuantidade,
          VendaCadastroItemEdValorUnit, VendaCadastroItemEdVlCBS, VendaCadastroItemEdVlFCPST,
          VendaCadastroItemEdVlFrete, VendaCadastroItemEdVlIBSMun, VendaCadastroItemEdVlIBSUF,
          VendaCadastroItemEdVlICMSST, VendaCadastroItemEdVlIPI, VendaCadastroItemEdVlIS,
          VendaCadastroItemEdVlSeguro, VendaCadastroItemEdVlValorLiquido, VendaCadastroItemImgGll,
          VendaCadastroItemLyPrincipal, VendaCadastroItemScroll, VendaCadastroItemTvCodigoBarra,
          VendaCadastroItemTvDescricao, VendaCadastroItemTvID, VendaCadastroItemTvReferencia,
          VendaCadastroItemTvSequencia, VendaCadastroItemTvTabelaPreco, VendaCadastroItemTvTotalBruto,
          VendaCadastroItemTvVendedor, textView1);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName
    // returns the full package:type/entry form, which for the case traced above ends in
    // id/VendaCadastroItem_edQuantidade.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view; lookups after it never run, so further missing ids
    // surface one at a time on later attempts.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
