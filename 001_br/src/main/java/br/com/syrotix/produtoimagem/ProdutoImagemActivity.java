/*
 * Android screen that finds a product by typed, scanned or searched code, shows its details, lists
 * its images in a horizontal row, and lets the user take new photos and upload images not yet
 * sent. All product state sits in a Controle object holding a ProdutoImagemCamera; onCreate
 * restores or creates it, binds the detail views to its Produto, then attaches the image adapter.
 * Code entry, barcode capture and search results all go through setProdutoCodigoBarra, which loads
 * the product and refreshes the list. After the camera succeeds or an upload finishes, reload
 * refills the same Produto instance from the database and redraws the images.
 */
package br.com.syrotix.produtoimagem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import solvorio.BindingMode;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.produtograde.IProdutoGradeListener;
import br.com.syrotix.produtograde.IProdutoGradeResult;
import br.com.syrotix.produtograde.ProdutoGradeDialog;
import br.com.syrotix.produtograde.ProdutoGradeItemParcelable;
import br.com.syrotix.produtoimagem.camerafactory.CameraActivity;
import br.com.syrotix.replicador.controle.ControleReplicacaoProdutoCameraImagem;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;
import br.com.syrotix.view.NavigationDrawerView;
import br.com.syrotix.view.ProdutoImagemCameraMaisInfoView;

import com.bumptech.glide.Glide;

import futura.android.application.br.ExceptionRes;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.produto.ProdutoDB;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.view.ConsultaView;
import melbeTec.view.ProdutoBarcodeCaptureActivity;

import java.util.ArrayList;

public class ProdutoImagemActivity extends NavigationDrawerView
        implements View.OnClickListener,
                ProdutoBarcodeCaptureActivity.OnCaptureListener,
                DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * Key under which onSaveObjects stores the Controle and onCreate pops it back, so both must
     * use this same constant.
     */
    private static final String PRODUTO_IMAGEM_CONTROLE = "produto_imagem_controle";

    /**
     * Holds the ProdutoImagemCamera across activity recreation; mActivity is not final because
     * onCreate points it at the current activity after a restore, so the grade dialog and its
     * messages never use a destroyed activity.
     */
    private static class Controle {

        private Activity mActivity;
        private final ProdutoImagemCamera mProdutoImagemCamera;

        public Controle(Activity activity){

            mActivity = activity;

            mProdutoImagemCamera = new ProdutoImagemCamera();

            // When the camera object asks for a grade choice on a barcode, this opens
            // ProdutoGradeDialog limited to a single product, using the default price table, and
            // returns the dialog's boolean result.
            mProdutoImagemCamera.setProdutoGradeDialogListener(
                    new IProdutoGradeListener() {

                        @Override
                        public boolean showDialogProdutoGrade(String pProdutoCodigoBarra) {

                            return ProdutoGradeDialog.show(
                                    mActivity,
                                    ProdutoGradeDialog.ProdutoGradePesquisaTipo.APENAS_UM_PRODUTO,
                                    pProdutoCodigoBarra,
                                    Parametros.getInstace().getTabelaPrecoPadraoInteger(),
                                    new IProdutoGradeResult() {

                                        @Override
                                        public void addVenda(ArrayList<ProdutoGradeItemParcelable> pItens) {
                                            try{

                                                // Loads the first chosen grade item by id and checks
                                                // its status afterwards; an empty item list makes
                                                // get(0) throw, and that error, like the
                                                // inactive-product ExceptionRes, is caught and shown
                                                // as an error message.
                                                mProdutoImagemCamera.setProdutoInteger(pItens.get(0).getId());

                                                if(mProdutoImagemCamera.getProduto().getStatus() == ProdutoLoockup.ProdutoStatus.INATIVO)
                                                    throw new ExceptionRes(R.string.produto_inativo);

                                            }catch (Exception ex){
                                                MensagemView.show(mActivity,
                                                        ex.getMessage(),
                                                        MensagemView.MensageTipo.ERRO);
                                            }
                                        }

                                        // Cancelling the grade dialog leaves the current product
                                        // unchanged.
                                        @Override
                                        public void onCancel() {

                                        }
                                    }
                            );
                        }
                    }
            );
        }

        public Produto getProduto(){
            return mProdutoImagemCamera.getProduto();
        }

        public ProdutoImagemCamera getProdutoImagemCamera() {
            return mProdutoImagemCamera;
        }
    }

    /**
     * Shared by every handler here; the Produto it returns is the object all one-way bindings and
     * the adapter read from.
     */
    private Controle mControle;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // On recreation the Controle saved by onSaveObjects is reused, keeping the loaded product
        // and its image list; otherwise a fresh one is built.
        if(hasSavedInstance())
            mControle = (Controle)popObject(PRODUTO_IMAGEM_CONTROLE);
        else
            mControle = new Controle(this);
        mControle.mActivity = this;

        // initComponents runs before dataBinding, so mRecyclerView is still null during the
        // bindings; notifyDataSetChanged checks for this.
        initComponents();

        dataBinding();
    }

    /**
     * Sets up the horizontal image strip; the adapter reads its item count and contents from the
     * Controle's Produto each time, so it stores no data of its own.
     */
    private void dataBinding() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView = (RecyclerView)findViewById(R.id.ProdutoImagem_rvListImage);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new ProdutoImageAdapter());
    }

    private void initComponents() {

        // On COLETOR devices the code field takes general text instead of the layout's input type.
        if(Parametros.getInstace().getProdutoDigitacaoTipos() == ParametrosTipos.DispositivoTipo.COLETOR)
            ((EditText)findViewById(R.id.ProdutoImagem_ivProdutoCodigo)).setInputType(InputType.TYPE_CLASS_TEXT);

        // Two-way binding between the code field and the property named ProdutoCodigoBarra; this
        // activity exposes getProdutoCodigoBarra and setProdutoCodigoBarra under that name.
        UiBinder.bind(
                new EditTextTextPropertyString(
                        (EditText)findViewById(R.id.ProdutoImagem_ivProdutoCodigo),
                        Property.OnBlinding.FOCUS,
                        true
                ),
                this, "ProdutoCodigoBarra", BindingMode.TWO_WAY
        );

        if(Parametros.getInstace().getProdutoDigitacaoTipos() == ParametrosTipos.DispositivoTipo.COLETOR)
            ((EditText)findViewById(R.id.ProdutoImagem_ivProdutoCodigo)).setInputType(InputType.TYPE_CLASS_TEXT);

        // The hint names the kind of code expected; a code type not listed here keeps the hint
        // from the layout.
        switch (Parametros.getInstace().getProdutoCodigoTipos()){
            case CODIGO_BARRA:
                ((EditText)findViewById(R.id.ProdutoImagem_ivProdutoCodigo)).setHint(R.string.CodigoDeBarras);
                break;
            case REFERENCIA:
                ((EditText)findViewById(R.id.ProdutoImagem_ivProdutoCodigo)).setHint(R.string.Ref);
                break;
            case ID:
                ((EditText)findViewById(R.id.ProdutoImagem_ivProdutoCodigo)).setHint(R.string.ID);
                break;
            case CODIGO_BARRA_REFERENCIA:
                ((EditText)findViewById(R.id.ProdutoImagem_ivProdutoCodigo)).setHint(R.string.CodigoBarrasReferencia);
                break;
            case REFERENCIA_CODIGO_BARRA:
                ((EditText)findViewById(R.id.ProdutoImagem_ivProdutoCodigo)).setHint(R.string.ReferenciaCodigoBarras);
                break;
        }

        ((EditText)findViewById(R.id.ProdutoImagem_ivProdutoCodigo)).setImeOptions(EditorInfo.IME_ACTION_NEXT);


        // These one-way bindings target the Produto object returned at this moment; reload passes
        // this same object to LoadProduto, so the text views stay tied to it.
        UiBinder.bind(
                this, R.id.ProdutoImagem_tvDescricao, "Text",
                mControle.getProduto(), "Descricao", BindingMode.ONE_WAY
        );

        UiBinder.bind(
                this, R.id.ProdutoImagem_tvId, "Text",
                mControle.getProduto(), "IdStr", BindingMode.ONE_WAY
        );

        UiBinder.bind(
                this, R.id.ProdutoImagem_tvCodigoBarra, "Text",
                mControle.getProduto(), "FirstProdutoCodigoBarras", BindingMode.ONE_WAY
        );

        UiBinder.bind(
                this, R.id.ProdutoImagem_tvCor, "Text",
                mControle.getProduto(), "ProdutoCorDescricao", BindingMode.ONE_WAY
        );

        UiBinder.bind(
                this, R.id.ProdutoImagem_tvEspecificao, "Text",
                mControle.getProduto(), "ProdutoEspecificacaoDescricao", BindingMode.ONE_WAY
        );

        UiBinder.bind(
                this, R.id.ProdutoImagem_tvTamanho, "Text",
                mControle.getProduto(), "ProdutoTamanhoDescricao", BindingMode.ONE_WAY
        );


        // All three buttons are handled by onClick in this class, switched on view id.
        findViewById(R.id.ProdutoImagem_btQrCode).setOnClickListener(this);
        findViewById(R.id.ProdutoImagem_btPesquisar).setOnClickListener(this);
        findViewById(R.id.ProdutoImagem_btCamera).setOnClickListener(this);
    }

    /**
     * Any failure, including the NullPointerException from a null code, is caught and shown as an
     * error; an empty string is ignored without loading or refreshing.
     */
    public void setProdutoCodigoBarra(String pProdutoCodigoBarra){

        try {

            if(pProdutoCodigoBarra.equals(""))
                return;

            // The camera object picks the lookup (barcode, reference or id) by its own configured
            // type; the list is refreshed only if this call does not throw.
            mControle.getProdutoImagemCamera().setCarregarProdutoByType(pProdutoCodigoBarra);
            notifyDataSetChanged();

        }catch(Exception e) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Skips refreshing when the RecyclerView or its adapter is not yet set, which is the case
     * while initComponents runs.
     */
    private void notifyDataSetChanged(){
        if(mRecyclerView != null && mRecyclerView.getAdapter() != null)
            mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Read side of the two-way binding: the field shows whatever code the camera object last
     * stored.
     */
    public String getProdutoCodigoBarra(){
        return mControle.getProdutoImagemCamera().getProdutoCodigoBarra();
    }

    /**
     * Saves the whole Controle under the shared key so onCreate can pop it back after recreation.
     */
    @Override
    protected void onSaveObjects() {
        putObject(PRODUTO_IMAGEM_CONTROLE, mControle);
    }

    @Override
    public int getLayoutId(){
        return R.layout.produto_imagem;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ProdutoImagem_btQrCode:

                // The class implements OnCaptureListener, so this check holds and the scanned code
                // always comes back to onCapture.
                if (this instanceof ProdutoBarcodeCaptureActivity.OnCaptureListener)
                    ProdutoBarcodeCaptureActivity.execute(this, (ProdutoBarcodeCaptureActivity.OnCaptureListener) this);

                break;

            case R.id.ProdutoImagem_btPesquisar:

                // The search screen follows the configured code type: both mixed types search by
                // their first-named kind, so CODIGO_BARRA_REFERENCIA uses barcode search and
                // REFERENCIA_CODIGO_BARRA uses reference search; OnResult handles the request code
                // equal to this button's id.
                switch (Parametros.getInstace().getProdutoCodigoTipos()){
                    case CODIGO_BARRA:
                        ConsultaView.Produto(v, this, this);
                        break;
                    case REFERENCIA:
                        ConsultaView.ProdutoReferencia(v, this, this);
                        break;
                    case ID:
                        ConsultaView.ProdutoId(v, this, this);
                        break;
                    case CODIGO_BARRA_REFERENCIA:
                        ConsultaView.Produto(v, this, this);
                        break;
                    case REFERENCIA_CODIGO_BARRA:
                        ConsultaView.ProdutoReferencia(v, this, this);
                        break;
                }

                break;

            case R.id.ProdutoImagem_btCamera:

                // A product id of 0 counts as no product loaded, so the camera is not opened and a
                // warning is shown instead.
                if(mControle.getProduto().getId() == 0){
                    MensagemView.show(this, R.string.necessario_selecionar_produto, MensagemView.MensageTipo.AVISO);
                    return;
                }

                CameraActivity.execute(
                        this,
                        mControle.getProduto().getId(),
                        new CameraActivity.Listener() {
                            @Override
                            public void onSuccess() {
                                // On success a new instance of this screen is started first, and
                                // only then are the product's pending images uploaded from this
                                // instance.
                                startActivity(
                                        new Intent(ProdutoImagemActivity.this, ProdutoImagemActivity.class)
                                );
                                enviarImagensPendentes();
                            }
                        }
                );
                break;
        }
    }

    @Override
    public void onCapture(String barcode) {

        try {
            // setProdutoCodigoBarra catches its own errors and skips empty codes; the following
            // call loads the product again by the same code.
            setProdutoCodigoBarra(barcode);
            mControle.getProdutoImagemCamera().setCarregarProdutoByType(barcode);
        } catch (Exception ex) {
            MensagemView.show(this, ex.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Uploads every pending image of the current product; it does nothing while no product is
     * loaded (id 0).
     */
    private void enviarImagensPendentes(){

        try{

            if(mControle.getProduto().getId() == 0)
                return;

            ControleReplicacaoProdutoCameraImagem pConsultaReplicaODBCControle = new ControleReplicacaoProdutoCameraImagem();

            pConsultaReplicaODBCControle.setProdutoId(mControle.getProduto().getId());

            // Both outcomes reload the product so the pending markers reflect what was sent; on
            // error the message is shown after the reload.
            pConsultaReplicaODBCControle.setOnFinalizada(
                    new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {

                        @Override
                        public void OnSucesso() {
                            reload();
                        }

                        @Override
                        public void OnErro(String mensagem) {

                            erroAoEnviar = true;
                            reload();

                            MensagemView.show(ProdutoImagemActivity.this, mensagem, MensagemView.MensageTipo.ERRO);
                        }
                    }
            );

            // erroAoEnviar is reset just before each upload starts and set only in the error
            // callback.
            erroAoEnviar = false;
            pConsultaReplicaODBCControle.execute(this);

        }catch(Exception e){
            MensagemView.show(this, e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Same flow as enviarImagensPendentes, but the replication control is also given one image id.
     */
    private void enviarImagemPendente(int pImagemId){

        try{

            ControleReplicacaoProdutoCameraImagem pConsultaReplicaODBCControle = new ControleReplicacaoProdutoCameraImagem();

            pConsultaReplicaODBCControle.setProdutoId(mControle.getProduto().getId());
            pConsultaReplicaODBCControle.setImagemId(pImagemId);

            pConsultaReplicaODBCControle.setOnFinalizada(
                    new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {

                        @Override
                        public void OnSucesso() {
                            reload();
                        }

                        @Override
                        public void OnErro(String mensagem) {

                            erroAoEnviar = true;
                            reload();

                            MensagemView.show(
                                    ProdutoImagemActivity.this,
                                    mensagem,
                                    MensagemView.MensageTipo.ERRO
                            );
                        }
                    }
            );

            erroAoEnviar = false;
            pConsultaReplicaODBCControle.execute(this);

        }catch(Exception e){
            MensagemView.show(this, e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Reloads the product by its current id into the same Produto instance the views are bound to,
     * then refreshes the image list so its count and thumbnails match the database.
     */
    private void reload(){

        try{

            ProdutoDB
                .getInstance()
                .LoadProduto(
                    mControle.getProdutoImagemCamera().getProduto().getId(),
                    mControle.getProdutoImagemCamera().getProduto()
                );

            notifyDataSetChanged();

        }catch(Exception e){
            MensagemView.show(this, e.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Only the search button's request code is handled, and pDados must be a String code; any
     * other type throws ClassCastException, which is caught and shown. Other request codes are
     * ignored.
     */
    @Override
    public void OnResult(Object pDados, Integer RequestCode) {

        try{

            switch(RequestCode){

                case R.id.ProdutoImagem_btPesquisar:
                    setProdutoCodigoBarra((String)pDados);
                    break;

            }

        }catch(Exception ex){
            MensagemView.show(this, ex.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Adapter over the Controle's Produto images; positions map directly to
     * getProdutoImagem(position).
     */
    public class ProdutoImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProdutoImagemViewHolder(
                    (ViewGroup) LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.produto_imagem_camera_item, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolderProduto((ProdutoImagemViewHolder)holder, position);
        }

        /**
         * An image id above zero counts as already sent, so the pending marker stays hidden and a
         * tap opens its details. For example, id 15 hides the marker and opens details for
         * (product id, 15), while id 0 shows the marker and a tap calls enviarImagemPendente(0).
         */
        private void bindViewHolderProduto(ProdutoImagemViewHolder holder, int position) {

            // Kept as final locals so the click listener uses the ids from this bind, not values
            // read at click time.
            final int idProduto = mControle.getProduto().getId();
            final int idImagem = mControle.getProduto().getProdutoImagem(position).getId();

            // The pending-upload marker is shown only for images not yet sent
            int visibility = View.GONE;

            if(!(idImagem > 0))
                visibility = View.VISIBLE;

            // The image view is looked up on every bind and cached in the holder for setImagem.
            holder.mImageView = (ImageView) holder
                    .mRootView
                    .findViewById(R.id.ProdutoImagemItemCamera_ivImagem);

            // Clears any bitmap left from the row's previous position before Glide loads the new
            // one.
            holder.mImageView.setImageBitmap(null);

            setImagem(holder, position);

            holder
                .mRootView
                .findViewById(R.id.ProdutoImagemItemCamera_ivEnvioPendente)
                .setVisibility(visibility);

            holder.mImageView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(idImagem > 0)
                                showProdutoMaisInfo(idProduto, idImagem);
                            else
                                enviarImagemPendente(idImagem);
                        }
                    }
            );
        }

        /**
         * A null image list counts as zero items, so the strip stays empty before a product is
         * loaded.
         */
        @Override
        public int getItemCount() {

            if(mControle.getProduto().getProdutoImagens() == null)
                return 0;

            return mControle.getProduto().getProdutoImagensCount();
        }

        /**
         * Holds the inflated item root; mImageView is filled in during binding, not here.
         */
        public class ProdutoImagemViewHolder extends RecyclerView.ViewHolder  {

            public ImageView mImageView;
            public ViewGroup mRootView;

            public ProdutoImagemViewHolder(ViewGroup pRootView) {
                super(pRootView);
                mRootView = pRootView;
            }
        }
    }

    /**
     * Written by the upload callbacks and reset before each upload starts.
     */
    private boolean erroAoEnviar = false;

    /**
     * Alpha is reset to fully opaque for the recycled view; the low-resolution photo is loaded
     * with the no-photo icon shown both while loading and if loading fails.
     */
    private void setImagem(ProdutoImageAdapter.ProdutoImagemViewHolder pViewHolder, int pPosition){

        pViewHolder.mImageView.setAlpha(1.0f);

        Glide.with(this)
            .load(mControle.getProduto().getProdutoImagem(pPosition).getFotoLow())
            .placeholder(R.drawable.ic_produto_sem_foto)
            .error(R.drawable.ic_produto_sem_foto)
            .into(pViewHolder.mImageView);
    }

    /**
     * Opens the detail screen for one sent image; it must read the extras under these exact keys,
     * produto_id and produto_imagem_id.
     */
    private void showProdutoMaisInfo(int pIdProduto, int pIdProdutoImagem){
        Intent intent = new Intent(this, ProdutoImagemCameraMaisInfoView.class);
        intent.putExtra("produto_id", pIdProduto);
        intent.putExtra("produto_imagem_id", pIdProdutoImagem);
        startActivity(intent);
    }
}
