/*
 * Connects the views of the dialog_lixeira_filtros layout to typed fields, so callers can reach
 * four LinearLayout rows and four TextViews without repeated lookups. inflate builds the view tree
 * from the layout and hands its root to bind. bind resolves each required id and either constructs
 * the binding or throws, naming the first id it could not find. Instances never change after
 * construction, and getRoot returns the top LinearLayout to place into a dialog.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

public final class DialogLixeiraFiltrosBinding implements ViewBinding {
  /**
   * The top of the inflated tree; bind casts the view it is given to LinearLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four row containers followed by four text views, each found by id in bind; none can be null
   * once an instance exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final LinearLayout DialogLixeiraFiltrosLyCadastro;

  @NonNull
  public final LinearLayout DialogLixeiraFiltrosLyDataFim;

  @NonNull
  public final LinearLayout DialogLixeiraFiltrosLyDataIni;

  @NonNull
  public final LinearLayout DialogLixeiraFiltrosLyEmpresa;

  @NonNull
  public final TextView DialogLixeiraFiltrosTvCadastro;

  @NonNull
  public final TextView DialogLixeiraFiltrosTvDataFin;

  @NonNull
  public final TextView DialogLixeiraFiltrosTvDataIni;

  @NonNull
  public final TextView DialogLixeiraFiltrosTvEmpresa;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private DialogLixeiraFiltrosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout DialogLixeiraFiltrosLyCadastro,
      @NonNull LinearLayout DialogLixeiraFiltrosLyDataFim,
      @NonNull LinearLayout DialogLixeiraFiltrosLyDataIni,
      @NonNull LinearLayout DialogLixeiraFiltrosLyEmpresa,
      @NonNull TextView DialogLixeiraFiltrosTvCadastro,
      @NonNull TextView DialogLixeiraFiltrosTvDataFin,
      @NonNull TextView DialogLixeiraFiltrosTvDataIni,
      @NonNull TextView DialogLixeiraFiltrosTvEmpresa) {
    this.rootView = rootView;
    this.DialogLixeiraFiltrosLyCadastro = DialogLixeiraFiltrosLyCadastro;
    this.DialogLixeiraFiltrosLyDataFim = DialogLixeiraFiltrosLyDataFim;
    this.DialogLixeiraFiltrosLyDataIni = DialogLixeiraFiltrosLyDataIni;
    this.DialogLixeiraFiltrosLyEmpresa = DialogLixeiraFiltrosLyEmpresa;
    this.DialogLixeiraFiltrosTvCadastro = DialogLixeiraFiltrosTvCadastro;
    this.DialogLixeiraFiltrosTvDataFin = DialogLixeiraFiltrosTvDataFin;
    this.DialogLixeiraFiltrosTvDataIni = DialogLixeiraFiltrosTvDataIni;
    this.DialogLixeiraFiltrosTvEmpresa = DialogLixeiraFiltrosTvEmpresa;
  }

  /**
   * The view to pass to a dialog or setContentView; it is the same object that was given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout parameters; the caller adds getRoot()
   * wherever it belongs.
   */
  @NonNull
  public static DialogLixeiraFiltrosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLixeiraFiltrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that inflate returns the layout's own root rather
    // than parent, which is what bind needs; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_lixeira_filtros, parent, false);
    // Attaching is done by hand afterwards to honour the caller's flag.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLixeiraFiltrosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error path, leaving id
    // holding the id that failed. Lookups run in field order, so only the first missing view is
    // reported; for example, if both tvCadastro and tvEmpresa are absent, only tvCadastro is
    // named.
    missingId: {
      id = R.id.DialogLixeiraFiltros_lyCadastro;
      LinearLayout DialogLixeiraFiltrosLyCadastro = ViewBindings.findChildViewById(rootView, id);
      if (DialogLixeiraFiltrosLyCadastro == null) {
        break missingId;
      }

      id = R.id.DialogLixeiraFiltros_lyDataFim;
      LinearLayout DialogLixeiraFiltrosLyDataFim = ViewBindings.findChildViewById(rootView, id);
      if (DialogLixeiraFiltrosLyDataFim == null) {
        break missingId;
      }

      id = R.id.DialogLixeiraFiltros_lyDataIni;
      LinearLayout DialogLixeiraFiltrosLyDataIni = ViewBindings.findChildViewById(rootView, id);
      if (DialogLixeiraFiltrosLyDataIni == null) {
        break missingId;
      }

      id = R.id.DialogLixeiraFiltros_lyEmpresa;
      LinearLayout DialogLixeiraFiltrosLyEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (DialogLixeiraFiltrosLyEmpresa == null) {
        break missingId;
      }

      id = R.id.DialogLixeiraFiltros_tvCadastro;
      TextView DialogLixeiraFiltrosTvCadastro = ViewBindings.findChildViewById(rootView, id);
      if (DialogLixeiraFiltrosTvCadastro == null) {
        break missingId;
      }

      id = R.id.DialogLixeiraFiltros_tvDataFin;
      TextView DialogLixeiraFiltrosTvDataFin = ViewBindings.findChildViewById(rootView, id);
      if (DialogLixeiraFiltrosTvDataFin == null) {
        break missingId;
      }

      id = R.id.DialogLixeiraFiltros_tvDataIni;
      TextView DialogLixeiraFiltrosTvDataIni = ViewBindings.findChildViewById(rootView, id);
      if (DialogLixeiraFiltrosTvDataIni == null) {
        break missingId;
      }

      id = R.id.DialogLixeiraFiltros_tvEmpresa;
      TextView DialogLixeiraFiltrosTvEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (DialogLixeiraFiltrosTvEmpresa == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded.
      return new DialogLixeiraFiltrosBinding((LinearLayout) rootView,
          DialogLixeiraFiltrosLyCadastro, DialogLixeiraFiltrosLyDataFim,
          DialogLixeiraFiltrosLyDataIni, DialogLixeiraFiltrosLyEmpresa,
          DialogLixeiraFiltrosTvCadastro, DialogLixeiraFiltrosTvDataFin,
          DialogLixeiraFiltrosTvDataIni, DialogLixeiraFiltrosTvEmpresa);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
