/*
 * Binds the views of the fragment_ped_venda_cadastro_geral layout to typed final fields, so
 * callers can reach them without repeated lookups. Control flows from inflate to bind. The
 * one-argument inflate passes no parent and no attach. The three-argument inflate builds the view
 * tree and may add it to a parent. bind finds each child by resource id and hands them all to the
 * private constructor. If a required view is missing, binding stops with a NullPointerException
 * that names the first absent id; only textView16 may be absent. A finished binding holds view
 * references only and keeps no other state.
 */
package br.com.syrotix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.syrotix.R;

import futura.android.util.br.customizacoes.Getlookup;

/**
 * Instances are created only through bind, because the constructor is private. Every field is
 * assigned once there, so a binding stays tied to the single view tree it was built from. Holding
 * the binding keeps every referenced view reachable for as long as the binding itself is
 * reachable.
 */
public final class FragmentPedVendaCadastroGeralBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind passes the same object as
     * PedidoVendaCadastroGeralFragTabPedido, so the two fields always refer to one view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both image buttons are found by id in bind. The binding attaches no listeners to them, so
     * click handling belongs to the code that owns the binding.
     */
    @NonNull
    public final ImageButton PedidoVendaCadastroGeralFragBtnCompartilhar;

    @NonNull
    public final ImageButton PedidoVendaCadastroGeralFragBtnRegerar;

    /**
     * Required like the other views: if its id is absent, bind throws before any binding exists,
     * even though nothing in this class reads or changes the card.
     */
    @NonNull
    public final CardView PedidoVendaCadastroGeralFragCardLinkCompartilhamento;

    /**
     * These edit fields are only referenced here. The binding reads and writes no text, so parsing
     * and checking their values is left to the caller.
     */
    @NonNull
    public final EditText PedidoVendaCadastroGeralFragEdAcrescimo;

    /**
     * Typed only as View, unlike the EditText fields beside it, so code that needs text methods on
     * it must cast. bind accepts any view class under this id.
     */
    @NonNull
    public final View PedidoVendaCadastroGeralFragEdAcrescimoPerc;

    @NonNull
    public final EditText PedidoVendaCadastroGeralFragEdDesconto;

    /**
     * Unlike PedidoVendaCadastroGeralFragEdAcrescimoPerc, this one is typed EditText, so the view
     * under its id must be an EditText or a subclass of it.
     */
    @NonNull
    public final EditText PedidoVendaCadastroGeralFragEdDescontoPerc;

    @NonNull
    public final EditText PedidoVendaCadastroGeralFragEdVlFrete;

    @NonNull
    public final EditText PedidoVendaCadastroGeralFragEdVlSeguro;

    /**
     * Getlookup is the imported custom widget type. bind casts each lookup result to Getlookup, so
     * a view of a different class under one of these ids fails with a ClassCastException instead
     * of a null check.
     */
    @NonNull
    public final Getlookup PedidoVendaCadastroGeralFragGetlookupCadastro;

    @NonNull
    public final Getlookup PedidoVendaCadastroGeralFragGetlookupEmpresa;

    @NonNull
    public final Getlookup PedidoVendaCadastroGeralFragGetlookupTabelaPreco;

    @NonNull
    public final Getlookup PedidoVendaCadastroGeralFragGetlookupTipoPedido;

    @NonNull
    public final Getlookup PedidoVendaCadastroGeralFragGetlookupVendExterno;

    @NonNull
    public final Getlookup PedidoVendaCadastroGeralFragGetlookupVendedor;

    /**
     * Six LinearLayouts whose names match the six Getlookup fields. bind looks each one up by its
     * own id, so they are separate objects from the Getlookup views.
     */
    @NonNull
    public final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupCadastro;

    @NonNull
    public final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupEmpresa;

    @NonNull
    public final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupTabelaPreco;

    @NonNull
    public final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupTipoPedido;

    @NonNull
    public final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupVendExterno;

    @NonNull
    public final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupVendedor;

    /**
     * Not found by id: bind passes the root view in here, so this field and rootView are the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout PedidoVendaCadastroGeralFragTabPedido;

    /**
     * Required text views from the layout. The binding sets no text on any of them, leaving their
     * content to the caller.
     */
    @NonNull
    public final TextView PedidoVendaCadastroGeralFragTvCBS;

    @NonNull
    public final TextView PedidoVendaCadastroGeralFragTvFCPST;

    @NonNull
    public final TextView PedidoVendaCadastroGeralFragTvIBSMun;

    @NonNull
    public final TextView PedidoVendaCadastroGeralFragTvIBSUF;

    @NonNull
    public final TextView PedidoVendaCadastroGeralFragTvIPI;

    @NonNull
    public final TextView PedidoVendaCadastroGeralFragTvIS;

    @NonNull
    public final TextView PedidoVendaCadastroGeralFragTvST;

    @NonNull
    public final TextView PedidoVendaCadastroGeralFragTvTotalProduto;

    @NonNull
    public final TextView PedidoVendaCadastroGeralFragTxtLinkacompanhamento;

    /**
     * These two are required like the prefixed fields. Their resource ids have no prefix, and
     * their field names follow the ids as bind shows.
     */
    @NonNull
    public final TextView TxtTituloAcompanhamento;

    @NonNull
    public final TextView textView14;

    /**
     * The only nullable field. bind stores whatever the lookup returns without checking it, so
     * callers must test this field for null before use.
     */
    @Nullable
    public final TextView textView16;

    private FragmentPedVendaCadastroGeralBinding(@NonNull final LinearLayout rootView,
            @NonNull final ImageButton PedidoVendaCadastroGeralFragBtnCompartilhar,
            @NonNull final ImageButton PedidoVendaCadastroGeralFragBtnRegerar,
            @NonNull final CardView PedidoVendaCadastroGeralFragCardLinkCompartilhamento,
            @NonNull final EditText PedidoVendaCadastroGeralFragEdAcrescimo,
            @NonNull final View PedidoVendaCadastroGeralFragEdAcrescimoPerc,
            @NonNull final EditText PedidoVendaCadastroGeralFragEdDesconto,
            @NonNull final EditText PedidoVendaCadastroGeralFragEdDescontoPerc,
            @NonNull final EditText PedidoVendaCadastroGeralFragEdVlFrete,
            @NonNull final EditText PedidoVendaCadastroGeralFragEdVlSeguro,
            @NonNull final Getlookup PedidoVendaCadastroGeralFragGetlookupCadastro,
            @NonNull final Getlookup PedidoVendaCadastroGeralFragGetlookupEmpresa,
            @NonNull final Getlookup PedidoVendaCadastroGeralFragGetlookupTabelaPreco,
            @NonNull final Getlookup PedidoVendaCadastroGeralFragGetlookupTipoPedido,
            @NonNull final Getlookup PedidoVendaCadastroGeralFragGetlookupVendExterno,
            @NonNull final Getlookup PedidoVendaCadastroGeralFragGetlookupVendedor,
            @NonNull final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupCadastro,
            @NonNull final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupEmpresa,
            @NonNull final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupTabelaPreco,
            @NonNull final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupTipoPedido,
            @NonNull final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupVendExterno,
            @NonNull final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupVendedor,
            @NonNull final LinearLayout PedidoVendaCadastroGeralFragTabPedido,
            @NonNull final TextView PedidoVendaCadastroGeralFragTvCBS,
            @NonNull final TextView PedidoVendaCadastroGeralFragTvFCPST,
            @NonNull final TextView PedidoVendaCadastroGeralFragTvIBSMun,
            @NonNull final TextView PedidoVendaCadastroGeralFragTvIBSUF,
            @NonNull final TextView PedidoVendaCadastroGeralFragTvIPI,
            @NonNull final TextView PedidoVendaCadastroGeralFragTvIS,
            @NonNull final TextView PedidoVendaCadastroGeralFragTvST,
            @NonNull final TextView PedidoVendaCadastroGeralFragTvTotalProduto,
            @NonNull final TextView PedidoVendaCadastroGeralFragTxtLinkacompanhamento,
            @NonNull final TextView TxtTituloAcompanhamento, @NonNull final TextView textView14,
            @Nullable final TextView textView16) {
        this.rootView = rootView;
        this.PedidoVendaCadastroGeralFragBtnCompartilhar = PedidoVendaCadastroGeralFragBtnCompartilhar;
        this.PedidoVendaCadastroGeralFragBtnRegerar = PedidoVendaCadastroGeralFragBtnRegerar;
        this.PedidoVendaCadastroGeralFragCardLinkCompartilhamento = PedidoVendaCadastroGeralFragCardLinkCompartilhamento;
        this.PedidoVendaCadastroGeralFragEdAcrescimo = PedidoVendaCadastroGeralFragEdAcrescimo;
        this.PedidoVendaCadastroGeralFragEdAcrescimoPerc = PedidoVendaCadastroGeralFragEdAcrescimoPerc;
        this.PedidoVendaCadastroGeralFragEdDesconto = PedidoVendaCadastroGeralFragEdDesconto;
        this.PedidoVendaCadastroGeralFragEdDescontoPerc = PedidoVendaCadastroGeralFragEdDescontoPerc;
        this.PedidoVendaCadastroGeralFragEdVlFrete = PedidoVendaCadastroGeralFragEdVlFrete;
        this.PedidoVendaCadastroGeralFragEdVlSeguro = PedidoVendaCadastroGeralFragEdVlSeguro;
        this.PedidoVendaCadastroGeralFragGetlookupCadastro = PedidoVendaCadastroGeralFragGetlookupCadastro;
        this.PedidoVendaCadastroGeralFragGetlookupEmpresa = PedidoVendaCadastroGeralFragGetlookupEmpresa;
        this.PedidoVendaCadastroGeralFragGetlookupTabelaPreco = PedidoVendaCadastroGeralFragGetlookupTabelaPreco;
        this.PedidoVendaCadastroGeralFragGetlookupTipoPedido = PedidoVendaCadastroGeralFragGetlookupTipoPedido;
        this.PedidoVendaCadastroGeralFragGetlookupVendExterno = PedidoVendaCadastroGeralFragGetlookupVendExterno;
        this.PedidoVendaCadastroGeralFragGetlookupVendedor = PedidoVendaCadastroGeralFragGetlookupVendedor;
        this.PedidoVendaCadastroGeralFragLyGetlookupCadastro = PedidoVendaCadastroGeralFragLyGetlookupCadastro;
        this.PedidoVendaCadastroGeralFragLyGetlookupEmpresa = PedidoVendaCadastroGeralFragLyGetlookupEmpresa;
        this.PedidoVendaCadastroGeralFragLyGetlookupTabelaPreco = PedidoVendaCadastroGeralFragLyGetlookupTabelaPreco;
        this.PedidoVendaCadastroGeralFragLyGetlookupTipoPedido = PedidoVendaCadastroGeralFragLyGetlookupTipoPedido;
        this.PedidoVendaCadastroGeralFragLyGetlookupVendExterno = PedidoVendaCadastroGeralFragLyGetlookupVendExterno;
        this.PedidoVendaCadastroGeralFragLyGetlookupVendedor = PedidoVendaCadastroGeralFragLyGetlookupVendedor;
        this.PedidoVendaCadastroGeralFragTabPedido = PedidoVendaCadastroGeralFragTabPedido;
        this.PedidoVendaCadastroGeralFragTvCBS = PedidoVendaCadastroGeralFragTvCBS;
        this.PedidoVendaCadastroGeralFragTvFCPST = PedidoVendaCadastroGeralFragTvFCPST;
        this.PedidoVendaCadastroGeralFragTvIBSMun = PedidoVendaCadastroGeralFragTvIBSMun;
        this.PedidoVendaCadastroGeralFragTvIBSUF = PedidoVendaCadastroGeralFragTvIBSUF;
        this.PedidoVendaCadastroGeralFragTvIPI = PedidoVendaCadastroGeralFragTvIPI;
        this.PedidoVendaCadastroGeralFragTvIS = PedidoVendaCadastroGeralFragTvIS;
        this.PedidoVendaCadastroGeralFragTvST = PedidoVendaCadastroGeralFragTvST;
        this.PedidoVendaCadastroGeralFragTvTotalProduto = PedidoVendaCadastroGeralFragTvTotalProduto;
        this.PedidoVendaCadastroGeralFragTxtLinkacompanhamento = PedidoVendaCadastroGeralFragTxtLinkacompanhamento;
        this.TxtTituloAcompanhamento = TxtTituloAcompanhamento;
        this.textView14 = textView14;
        // textView16 may be stored as null. All other fields are non-null, because bind reaches
        // the constructor only after every required lookup has passed.
        this.textView16 = textView16;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
     * Every call returns the same instance.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * For use when no parent is known. The root is inflated without a parent, so layout attributes
     * on the root element are not resolved against any container, and the caller must add the root
     * to a hierarchy itself.
     */
    @NonNull
    public static FragmentPedVendaCadastroGeralBinding inflate(@NonNull
            final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because the method calls
     * parent.addView on it.
     */
    @NonNull
    public static FragmentPedVendaCadastroGeralBinding inflate(@NonNull
            final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates with attach set to false even when attaching is requested. The parent then only
        // supplies layout parameters for the root, and inflate returns the layout's own root. With
        // true here, inflate would return the parent instead, and bind would search and cast the
        // wrong tree.
        final View root = inflater.inflate(R.layout.fragment_ped_venda_cadastro_geral, parent, false);
        // Attaching is done by hand after inflation; addView appends the root as the last child of
        // parent.
        if(attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the freshly inflated root whether or not it was attached. If the layout
        // lacks a required view, this throws after the root may already have been added to parent.
        return bind(root);
    }

    /**
     * Can also be called directly on a view tree inflated elsewhere. The passed view is treated as
     * the layout root: it is cast to LinearLayout and stored both as rootView and as
     * PedidoVendaCadastroGeralFragTabPedido.
     */
    @NonNull
    public static FragmentPedVendaCadastroGeralBinding bind(@NonNull final View rootView) {
        // Each required view is looked up in turn; the first one missing leaves the block
        // with its id set, and that id is reported below.
        int id;
        // The labeled block lets every failed check share the one exception path that follows it.
        // A successful run returns from inside the block, so reaching the code after it always
        // means a required view was not found.
        missingId: {
            // id is assigned before each lookup, not after, so that when a null check breaks out,
            // id still holds the id just searched. For example, if only BtnRegerar is missing, the
            // first check passes, id is set to PedidoVendaCadastroGeralFrag_BtnRegerar, the lookup
            // returns null, and that id is reported.
            id = R.id.PedidoVendaCadastroGeralFrag_BtnCompartilhar;
            // findChildViewById returns null when no view under rootView has this id. The
            // assignment's type makes the result be cast to ImageButton, so a view of the wrong
            // class fails with a ClassCastException rather than returning null.
            final ImageButton PedidoVendaCadastroGeralFragBtnCompartilhar = ViewBindings.findChildViewById(rootView, id);
            // A null result ends the search at once. Views later in this sequence are never
            // checked, so only the first missing id in this order is reported, even when several
            // are absent.
            if (PedidoVendaCadastroGeralFragBtnCompartilhar == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_BtnRegerar;
            final ImageButton PedidoVendaCadastroGeralFragBtnRegerar = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragBtnRegerar == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_cardLinkCompartilhamento;
            final CardView PedidoVendaCadastroGeralFragCardLinkCompartilhamento = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragCardLinkCompartilhamento == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_edAcrescimo;
            final EditText PedidoVendaCadastroGeralFragEdAcrescimo = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragEdAcrescimo == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_edAcrescimoPerc;
            // Accepted as any View here, so this id passes the check whatever widget class the
            // layout uses for it.
            final View PedidoVendaCadastroGeralFragEdAcrescimoPerc = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragEdAcrescimoPerc == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_edDesconto;
            final EditText PedidoVendaCadastroGeralFragEdDesconto = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragEdDesconto == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_edDescontoPerc;
            final EditText PedidoVendaCadastroGeralFragEdDescontoPerc = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragEdDescontoPerc == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_edVlFrete;
            final EditText PedidoVendaCadastroGeralFragEdVlFrete = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragEdVlFrete == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_edVlSeguro;
            final EditText PedidoVendaCadastroGeralFragEdVlSeguro = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragEdVlSeguro == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_GetlookupCadastro;
            // The explicit cast does the same job as the inferred casts elsewhere. A null result
            // passes through a cast unchanged, so it still reaches the null check below.
            final Getlookup PedidoVendaCadastroGeralFragGetlookupCadastro = (Getlookup) ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragGetlookupCadastro == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_GetlookupEmpresa;
            final Getlookup PedidoVendaCadastroGeralFragGetlookupEmpresa = (Getlookup) ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragGetlookupEmpresa == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_GetlookupTabelaPreco;
            final Getlookup PedidoVendaCadastroGeralFragGetlookupTabelaPreco = (Getlookup) ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragGetlookupTabelaPreco == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_GetlookupTipoPedido;
            final Getlookup PedidoVendaCadastroGeralFragGetlookupTipoPedido = (Getlookup) ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragGetlookupTipoPedido == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_GetlookupVendExterno;
            final Getlookup PedidoVendaCadastroGeralFragGetlookupVendExterno = (Getlookup) ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragGetlookupVendExterno == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_GetlookupVendedor;
            final Getlookup PedidoVendaCadastroGeralFragGetlookupVendedor = (Getlookup) ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragGetlookupVendedor == null) {
                break missingId;
            }

            // The layouts are checked after all six Getlookup views. If a Getlookup and its
            // matching layout are both absent, the Getlookup id is the one reported.
            id = R.id.PedidoVendaCadastroGeralFrag_lyGetlookupCadastro;
            final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupCadastro = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragLyGetlookupCadastro == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_lyGetlookupEmpresa;
            final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupEmpresa = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragLyGetlookupEmpresa == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_lyGetlookupTabelaPreco;
            final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupTabelaPreco = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragLyGetlookupTabelaPreco == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_lyGetlookupTipoPedido;
            final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupTipoPedido = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragLyGetlookupTipoPedido == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_lyGetlookupVendExterno;
            final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupVendExterno = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragLyGetlookupVendExterno == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_lyGetlookupVendedor;
            final LinearLayout PedidoVendaCadastroGeralFragLyGetlookupVendedor = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragLyGetlookupVendedor == null) {
                break missingId;
            }

            // No lookup here: the root itself serves as this field, so it can never be missing.
            // The cast throws a ClassCastException if the root is not a LinearLayout, and it is
            // reached only after the lookups above have succeeded.
            final LinearLayout PedidoVendaCadastroGeralFragTabPedido = (LinearLayout) rootView;

            // The text views are checked in the order CBS, FCPST, IBSMun, IBSUF, IPI, IS, ST,
            // TotalProduto, and this order decides which one is named when several are missing.
            id = R.id.PedidoVendaCadastroGeralFrag_tvCBS;
            final TextView PedidoVendaCadastroGeralFragTvCBS = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragTvCBS == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_tvFCPST;
            final TextView PedidoVendaCadastroGeralFragTvFCPST = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragTvFCPST == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_tvIBSMun;
            final TextView PedidoVendaCadastroGeralFragTvIBSMun = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragTvIBSMun == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_tvIBSUF;
            final TextView PedidoVendaCadastroGeralFragTvIBSUF = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragTvIBSUF == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_tvIPI;
            final TextView PedidoVendaCadastroGeralFragTvIPI = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragTvIPI == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_tvIS;
            final TextView PedidoVendaCadastroGeralFragTvIS = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragTvIS == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_tvST;
            final TextView PedidoVendaCadastroGeralFragTvST = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragTvST == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_tvTotalProduto;
            final TextView PedidoVendaCadastroGeralFragTvTotalProduto = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragTvTotalProduto == null) {
                break missingId;
            }

            id = R.id.PedidoVendaCadastroGeralFrag_Txt_linkacompanhamento;
            final TextView PedidoVendaCadastroGeralFragTxtLinkacompanhamento = ViewBindings.findChildViewById(rootView, id);
            if (PedidoVendaCadastroGeralFragTxtLinkacompanhamento == null) {
                break missingId;
            }

            id = R.id.TxtTituloAcompanhamento;
            final TextView TxtTituloAcompanhamento = ViewBindings.findChildViewById(rootView, id);
            if (TxtTituloAcompanhamento == null) {
                break missingId;
            }

            // textView14 is the last required check. Once it passes, no later step can throw for a
            // missing view.
            id = R.id.textView14;
            final TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            // Optional view: may be absent from the layout.
            final TextView textView16 = ViewBindings.findChildViewById(rootView, R.id.textView16);

            // Reached only when all 32 required lookups have found a view. Arguments must stay in
            // the constructor's parameter order, because many share a type, and a swap would still
            // compile while binding fields to the wrong views.
            return new FragmentPedVendaCadastroGeralBinding((LinearLayout) rootView,
                    PedidoVendaCadastroGeralFragBtnCompartilhar, PedidoVendaCadastroGeralFragBtnRegerar,
                    PedidoVendaCadastroGeralFragCardLinkCompartilhamento,
                    PedidoVendaCadastroGeralFragEdAcrescimo, PedidoVendaCadastroGeralFragEdAcrescimoPerc,
                    PedidoVendaCadastroGeralFragEdDesconto, PedidoVendaCadastroGeralFragEdDescontoPerc,
                    PedidoVendaCadastroGeralFragEdVlFrete, PedidoVendaCadastroGeralFragEdVlSeguro,
                    PedidoVendaCadastroGeralFragGetlookupCadastro, PedidoVendaCadastroGeralFragGetlookupEmpresa,
                    PedidoVendaCadastroGeralFragGetlookupTabelaPreco, PedidoVendaCadastroGeralFragGetlookupTipoPedido,
                    PedidoVendaCadastroGeralFragGetlookupVendExterno, PedidoVendaCadastroGeralFragGetlookupVendedor,
                    PedidoVendaCadastroGeralFragLyGetlookupCadastro, PedidoVendaCadastroGeralFragLyGetlookupEmpresa,
                    PedidoVendaCadastroGeralFragLyGetlookupTabelaPreco, PedidoVendaCadastroGeralFragLyGetlookupTipoPedido,
                    PedidoVendaCadastroGeralFragLyGetlookupVendExterno, PedidoVendaCadastroGeralFragLyGetlookupVendedor,
                    PedidoVendaCadastroGeralFragTabPedido, PedidoVendaCadastroGeralFragTvCBS,
                    PedidoVendaCadastroGeralFragTvFCPST, PedidoVendaCadastroGeralFragTvIBSMun,
                    PedidoVendaCadastroGeralFragTvIBSUF, PedidoVendaCadastroGeralFragTvIPI,
                    PedidoVendaCadastroGeralFragTvIS, PedidoVendaCadastroGeralFragTvST,
                    PedidoVendaCadastroGeralFragTvTotalProduto, PedidoVendaCadastroGeralFragTxtLinkacompanhamento,
                    TxtTituloAcompanhamento, textView14, textView16);
        }
        // getResourceName turns the numeric id into its full package, type and entry name, so the
        // message is readable. If these resources do not know the id, that call throws its own
        // exception instead.
        final String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException whichever view was missing, so callers can tell which
        // id failed only from the message. No binding is created in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
