/*
 * Holds typed references to the views of the fragment_configuracao_view_padroes layout: seven
 * Getlookup views, four LinearLayout containers and three Switch toggles under a LinearLayout
 * root. Both inflate methods inflate that layout and pass the result to bind, which is also the
 * entry point for a view inflated elsewhere. bind looks up every child by id in a fixed order and
 * calls the private constructor only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id, so a returned instance has every field set.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

import futura.android.util.br.customizacoes.Getlookup;

public final class FragmentConfiguracaoViewPadroesBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; every public field refers to a view that bind found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Getlookup fields are public and final so callers read them directly; none is null once
   * constructed, because bind returns before construction on any missing id.
   */
  @NonNull
  public final Getlookup ConfiguracaoFragLkpCliente;

  @NonNull
  public final Getlookup ConfiguracaoFragLkpEmpresa;

  @NonNull
  public final Getlookup ConfiguracaoFragLkpTabelaPreco;

  @NonNull
  public final Getlookup ConfiguracaoFragLkpTipoPedido;

  @NonNull
  public final Getlookup ConfiguracaoFragLkpUsuarioPadrao;

  @NonNull
  public final Getlookup ConfiguracaoFragLkpVendedor;

  @NonNull
  public final Getlookup ConfiguracaoFragLkpVendedorExterno;

  /**
   * The containers are found like the other views; ConfiguracaoFragLyVendedorExterno is bound from
   * the id spelled ConfiguracaoFrag_LyVendedorExterno with a capital L, so the layout id must keep
   * that exact spelling.
   */
  @NonNull
  public final LinearLayout ConfiguracaoFragLyBloquearDadosPadrao;

  @NonNull
  public final LinearLayout ConfiguracaoFragLyLoginObrigatorio;

  @NonNull
  public final LinearLayout ConfiguracaoFragLyMultiEmpresa;

  @NonNull
  public final LinearLayout ConfiguracaoFragLyVendedorExterno;

  /**
   * The switches are plain android.widget.Switch views; reading or setting their checked state is
   * left to the code that holds this binding.
   */
  @NonNull
  public final Switch ConfiguracaoFragSwBloquearDadosPadrao;

  @NonNull
  public final Switch ConfiguracaoFragSwLoginObrigatorio;

  @NonNull
  public final Switch ConfiguracaoFragSwMultiEmpresa;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument; it
   * stores references and does no lookups itself.
   */
  private FragmentConfiguracaoViewPadroesBinding(@NonNull LinearLayout rootView,
      @NonNull Getlookup ConfiguracaoFragLkpCliente, @NonNull Getlookup ConfiguracaoFragLkpEmpresa,
      @NonNull Getlookup ConfiguracaoFragLkpTabelaPreco,
      @NonNull Getlookup ConfiguracaoFragLkpTipoPedido,
      @NonNull Getlookup ConfiguracaoFragLkpUsuarioPadrao,
      @NonNull Getlookup ConfiguracaoFragLkpVendedor,
      @NonNull Getlookup ConfiguracaoFragLkpVendedorExterno,
      @NonNull LinearLayout ConfiguracaoFragLyBloquearDadosPadrao,
      @NonNull LinearLayout ConfiguracaoFragLyLoginObrigatorio,
      @NonNull LinearLayout ConfiguracaoFragLyMultiEmpresa,
      @NonNull LinearLayout ConfiguracaoFragLyVendedorExterno,
      @NonNull Switch ConfiguracaoFragSwBloquearDadosPadrao,
      @NonNull Switch ConfiguracaoFragSwLoginObrigatorio,
      @NonNull Switch ConfiguracaoFragSwMultiEmpresa) {
    this.rootView = rootView;
    this.ConfiguracaoFragLkpCliente = ConfiguracaoFragLkpCliente;
    this.ConfiguracaoFragLkpEmpresa = ConfiguracaoFragLkpEmpresa;
    this.ConfiguracaoFragLkpTabelaPreco = ConfiguracaoFragLkpTabelaPreco;
    this.ConfiguracaoFragLkpTipoPedido = ConfiguracaoFragLkpTipoPedido;
    this.ConfiguracaoFragLkpUsuarioPadrao = ConfiguracaoFragLkpUsuarioPadrao;
    this.ConfiguracaoFragLkpVendedor = ConfiguracaoFragLkpVendedor;
    this.ConfiguracaoFragLkpVendedorExterno = ConfiguracaoFragLkpVendedorExterno;
    this.ConfiguracaoFragLyBloquearDadosPadrao = ConfiguracaoFragLyBloquearDadosPadrao;
    this.ConfiguracaoFragLyLoginObrigatorio = ConfiguracaoFragLyLoginObrigatorio;
    this.ConfiguracaoFragLyMultiEmpresa = ConfiguracaoFragLyMultiEmpresa;
    this.ConfiguracaoFragLyVendedorExterno = ConfiguracaoFragLyVendedorExterno;
    this.ConfiguracaoFragSwBloquearDadosPadrao = ConfiguracaoFragSwBloquearDadosPadrao;
    this.ConfiguracaoFragSwLoginObrigatorio = ConfiguracaoFragSwLoginObrigatorio;
    this.ConfiguracaoFragSwMultiEmpresa = ConfiguracaoFragSwMultiEmpresa;
  }

  /**
   * Returns the same LinearLayout that bind cast the root to, a narrower type than ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and stays detached;
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentConfiguracaoViewPadroesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfiguracaoViewPadroesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters and the attach happens in the explicit addView; if attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_configuracao_view_padroes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so the view is already in parent if bind then
    // throws.
    return bind(root);
  }

  @NonNull
  public static FragmentConfiguracaoViewPadroesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a null result that breaks out of this labelled
    // block leaves id holding the first missing view; for example, if lkpCliente is found but
    // lkpEmpresa is not, the message names ConfiguracaoFrag_lkpEmpresa, whatever else is also
    // missing.
    missingId: {
      id = R.id.ConfiguracaoFrag_lkpCliente;
      // findChildViewById searches rootView's descendants and returns null when nothing matches;
      // its generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException here.
      Getlookup ConfiguracaoFragLkpCliente = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLkpCliente == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_lkpEmpresa;
      Getlookup ConfiguracaoFragLkpEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLkpEmpresa == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_lkpTabelaPreco;
      Getlookup ConfiguracaoFragLkpTabelaPreco = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLkpTabelaPreco == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_lkpTipoPedido;
      Getlookup ConfiguracaoFragLkpTipoPedido = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLkpTipoPedido == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_lkpUsuarioPadrao;
      Getlookup ConfiguracaoFragLkpUsuarioPadrao = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLkpUsuarioPadrao == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_lkpVendedor;
      Getlookup ConfiguracaoFragLkpVendedor = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLkpVendedor == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_lkpVendedorExterno;
      Getlookup ConfiguracaoFragLkpVendedorExterno = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLkpVendedorExterno == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_lyBloquearDadosPadrao;
      LinearLayout ConfiguracaoFragLyBloquearDadosPadrao = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLyBloquearDadosPadrao == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_lyLoginObrigatorio;
      LinearLayout ConfiguracaoFragLyLoginObrigatorio = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLyLoginObrigatorio == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_lyMultiEmpresa;
      LinearLayout ConfiguracaoFragLyMultiEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLyMultiEmpresa == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_LyVendedorExterno;
      LinearLayout ConfiguracaoFragLyVendedorExterno = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLyVendedorExterno == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_swBloquearDadosPadrao;
      Switch ConfiguracaoFragSwBloquearDadosPadrao = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragSwBloquearDadosPadrao == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_swLoginObrigatorio;
      Switch ConfiguracaoFragSwLoginObrigatorio = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragSwLoginObrigatorio == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_swMultiEmpresa;
      Switch ConfiguracaoFragSwMultiEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragSwMultiEmpresa == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentConfiguracaoViewPadroesBinding((LinearLayout) rootView,
          ConfiguracaoFragLkpCliente, ConfiguracaoFragLkpEmpresa, ConfiguracaoFragLkpTabelaPreco,
          ConfiguracaoFragLkpTipoPedido, ConfiguracaoFragLkpUsuarioPadrao,
          ConfiguracaoFragLkpVendedor, ConfiguracaoFragLkpVendedorExterno,
          ConfiguracaoFragLyBloquearDadosPadrao, ConfiguracaoFragLyLoginObrigatorio,
          ConfiguracaoFragLyMultiEmpresa, ConfiguracaoFragLyVendedorExterno,
          ConfiguracaoFragSwBloquearDadosPadrao, ConfiguracaoFragSwLoginObrigatorio,
          ConfiguracaoFragSwMultiEmpresa);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
