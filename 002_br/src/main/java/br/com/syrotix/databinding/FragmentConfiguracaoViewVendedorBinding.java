/*
 * Holds typed references to the views of the fragment_configuracao_view_vendedor layout: four
 * LinearLayout containers, three Spinner pickers and four Switch toggles under a LinearLayout
 * root. Both inflate methods inflate that layout and hand it to bind, which also accepts a view
 * inflated elsewhere. bind finds every child by id in a fixed order and builds the instance only
 * when all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

public final class FragmentConfiguracaoViewVendedorBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; each public field points to a descendant of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The containers are read directly by callers and are never null on a constructed instance.
   */
  @NonNull
  public final LinearLayout ConfiguracaoFragLyUtilizaVendedorExterno;

  @NonNull
  public final LinearLayout ConfiguracaoFragLyVendedorExternoObrigatorio;

  @NonNull
  public final LinearLayout ConfiguracaoFragLyVendedorObrigatorio;

  @NonNull
  public final LinearLayout ConfiguracaoFragLyVendedorPorItem;

  /**
   * The three spinners are bound like the other views; filling their adapters and reading
   * selections is left to the code that holds this binding.
   */
  @NonNull
  public final Spinner ConfiguracaoFragSpUsuarioVendedor;

  @NonNull
  public final Spinner ConfiguracaoFragSpVendedorVisualiza;

  @NonNull
  public final Spinner ConfiguracaoFragSpVendedorVisualizaVendas;

  /**
   * Switch fields, also public and final; their checked state is not touched here.
   */
  @NonNull
  public final Switch ConfiguracaoFragSwUtilizaVendedorExterno;

  @NonNull
  public final Switch ConfiguracaoFragSwVendedorExternoObrigatorio;

  @NonNull
  public final Switch ConfiguracaoFragSwVendedorObrigatorio;

  @NonNull
  public final Switch ConfiguracaoFragSwVendedorPorItem;

  /**
   * Private, so only bind creates instances, after checking every argument for null.
   */
  private FragmentConfiguracaoViewVendedorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ConfiguracaoFragLyUtilizaVendedorExterno,
      @NonNull LinearLayout ConfiguracaoFragLyVendedorExternoObrigatorio,
      @NonNull LinearLayout ConfiguracaoFragLyVendedorObrigatorio,
      @NonNull LinearLayout ConfiguracaoFragLyVendedorPorItem,
      @NonNull Spinner ConfiguracaoFragSpUsuarioVendedor,
      @NonNull Spinner ConfiguracaoFragSpVendedorVisualiza,
      @NonNull Spinner ConfiguracaoFragSpVendedorVisualizaVendas,
      @NonNull Switch ConfiguracaoFragSwUtilizaVendedorExterno,
      @NonNull Switch ConfiguracaoFragSwVendedorExternoObrigatorio,
      @NonNull Switch ConfiguracaoFragSwVendedorObrigatorio,
      @NonNull Switch ConfiguracaoFragSwVendedorPorItem) {
    this.rootView = rootView;
    this.ConfiguracaoFragLyUtilizaVendedorExterno = ConfiguracaoFragLyUtilizaVendedorExterno;
    this.ConfiguracaoFragLyVendedorExternoObrigatorio = ConfiguracaoFragLyVendedorExternoObrigatorio;
    this.ConfiguracaoFragLyVendedorObrigatorio = ConfiguracaoFragLyVendedorObrigatorio;
    this.ConfiguracaoFragLyVendedorPorItem = ConfiguracaoFragLyVendedorPorItem;
    this.ConfiguracaoFragSpUsuarioVendedor = ConfiguracaoFragSpUsuarioVendedor;
    this.ConfiguracaoFragSpVendedorVisualiza = ConfiguracaoFragSpVendedorVisualiza;
    this.ConfiguracaoFragSpVendedorVisualizaVendas = ConfiguracaoFragSpVendedorVisualizaVendas;
    this.ConfiguracaoFragSwUtilizaVendedorExterno = ConfiguracaoFragSwUtilizaVendedorExterno;
    this.ConfiguracaoFragSwVendedorExternoObrigatorio = ConfiguracaoFragSwVendedorExternoObrigatorio;
    this.ConfiguracaoFragSwVendedorObrigatorio = ConfiguracaoFragSwVendedorObrigatorio;
    this.ConfiguracaoFragSwVendedorPorItem = ConfiguracaoFragSwVendedorPorItem;
  }

  /**
   * Returns the LinearLayout root, narrowed from ViewBinding's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static FragmentConfiguracaoViewVendedorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfiguracaoViewVendedorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout parameters, and
    // attaching happens in addView below, which throws a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.fragment_configuracao_view_vendedor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConfiguracaoViewVendedorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it holds the first view that was not found;
    // if the four containers are found but spUsuarioVendedor is not, the message names
    // ConfiguracaoFrag_spUsuarioVendedor.
    missingId: {
      id = R.id.ConfiguracaoFrag_lyUtilizaVendedorExterno;
      // findChildViewById returns null when no descendant has this id; a match of a different
      // class fails with ClassCastException on this assignment.
      LinearLayout ConfiguracaoFragLyUtilizaVendedorExterno = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLyUtilizaVendedorExterno == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_lyVendedorExternoObrigatorio;
      LinearLayout ConfiguracaoFragLyVendedorExternoObrigatorio = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLyVendedorExternoObrigatorio == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_lyVendedorObrigatorio;
      LinearLayout ConfiguracaoFragLyVendedorObrigatorio = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLyVendedorObrigatorio == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_lyVendedorPorItem;
      LinearLayout ConfiguracaoFragLyVendedorPorItem = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragLyVendedorPorItem == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_spUsuarioVendedor;
      Spinner ConfiguracaoFragSpUsuarioVendedor = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragSpUsuarioVendedor == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_spVendedorVisualiza;
      Spinner ConfiguracaoFragSpVendedorVisualiza = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragSpVendedorVisualiza == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_spVendedorVisualizaVendas;
      Spinner ConfiguracaoFragSpVendedorVisualizaVendas = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragSpVendedorVisualizaVendas == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_swUtilizaVendedorExterno;
      Switch ConfiguracaoFragSwUtilizaVendedorExterno = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragSwUtilizaVendedorExterno == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_swVendedorExternoObrigatorio;
      Switch ConfiguracaoFragSwVendedorExternoObrigatorio = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragSwVendedorExternoObrigatorio == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_swVendedorObrigatorio;
      Switch ConfiguracaoFragSwVendedorObrigatorio = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragSwVendedorObrigatorio == null) {
        break missingId;
      }

      id = R.id.ConfiguracaoFrag_swVendedorPorItem;
      Switch ConfiguracaoFragSwVendedorPorItem = ViewBindings.findChildViewById(rootView, id);
      if (ConfiguracaoFragSwVendedorPorItem == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentConfiguracaoViewVendedorBinding((LinearLayout) rootView,
          ConfiguracaoFragLyUtilizaVendedorExterno, ConfiguracaoFragLyVendedorExternoObrigatorio,
          ConfiguracaoFragLyVendedorObrigatorio, ConfiguracaoFragLyVendedorPorItem,
          ConfiguracaoFragSpUsuarioVendedor, ConfiguracaoFragSpVendedorVisualiza,
          ConfiguracaoFragSpVendedorVisualizaVendas, ConfiguracaoFragSwUtilizaVendedorExterno,
          ConfiguracaoFragSwVendedorExternoObrigatorio, ConfiguracaoFragSwVendedorObrigatorio,
          ConfiguracaoFragSwVendedorPorItem);
    }
    // The numeric id is turned into its package:type/entry resource name so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
