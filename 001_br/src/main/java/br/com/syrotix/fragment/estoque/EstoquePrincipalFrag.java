/*
 * Lets the user pick a product, loads its stock quantity and storage location from the server, and
 * sends edits to sale price, quantity and location back. onActivityCreated takes the shared
 * Estoque model from the host activity, wires the buttons, binds the text fields to model
 * properties and wraps the focus listeners of the three editable fields. loadProduto records the
 * baseline price and, for a new product, calls buscaEstoque, whose success callback records the
 * baseline quantity and location and the loaded product id. When a field loses focus, its value is
 * compared with its baseline, and a sync indicator view is shown or hidden.
 * enviarDadosParaServidor validates the data behind each visible indicator, then runs a chain of
 * three replication tasks that ends by clearing the record.
 */
package br.com.syrotix.fragment.estoque;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.ui.EditTextTextPropertyFloat;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.controleacesso.FuturaMobileModulo;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.EstoqueListener;
import br.com.syrotix.replicador.controle.ControleReplicacaoConsultaEstoque;
import br.com.syrotix.replicador.controle.ControleReplicacaoEstoque;
import br.com.syrotix.replicador.controle.ControleReplicacaoLocalEstoque;
import br.com.syrotix.replicador.controle.ControleReplicacaoPreco;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.OperacaoTipo;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable.ReplicacaoFinalizada;
import br.com.syrotix.view.EstoqueProdutoMaisInfoView;

import futura.android.application.br.ExceptionRes;
import futura.android.consulta.dinamica.br.DinamicaConsultaView.DinamicaConsultaResult;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.Estoque;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.utils.TaskQueue;
import melbeTec.view.ConsultaView;
import melbeTec.view.ProdutoBarcodeCaptureActivity;
import melbeTec.view.ProdutoBarcodeCaptureActivity.OnCaptureListener;

/**
 * Acts as click handler for the lookup, barcode and update buttons, as receiver of lookup picks
 * through OnResult, and as long-click handler that opens the product details screen.
 */
public class EstoquePrincipalFrag extends Fragment implements View.OnClickListener, DinamicaConsultaResult, View.OnLongClickListener {
    /**
     * Replication controllers are created once in onActivityCreated and reused; buscaEstoque and
     * the send tasks replace their completion callbacks on every use.
     */
    private ControleReplicacaoConsultaEstoque mConsultaEstoque;
    private ControleReplicacaoEstoque mEnvioEstoque;
    private ControleReplicacaoPreco mEnvioPreco;
    private ControleReplicacaoLocalEstoque mEnvioLocalEstoque;
    /**
     * Model shared with the host activity; the text fields are bound to its properties, so reads
     * here see what the user typed once the binders have pushed it.
     */
    private Estoque mEstoque;
    /**
     * Quantity returned by the last successful stock query; null means nothing is loaded, which
     * keeps the quantity indicator hidden.
     */
    private Float mEstoqueAtual;
    /**
     * Location returned by the last successful stock query, compared as trimmed text when the
     * location field loses focus.
     */
    private String mLocalEstoque;
    /**
     * Sale price set by loadProduto, used as the baseline for the price indicator.
     */
    private Float mUnitValorAtual;
    private OnCalcEstoque mOnCalcEstoque;
    /**
     * Product id whose stock query last succeeded, or 0; sending is refused when the model's
     * product differs from it.
     */
    private int mProdutoCarregadoID;
    /**
     * Profit percentage computed by validarValorUnitario and sent with the new price.
     */
    private Float mLucro;
    /**
     * True while a stock query is running, so buscaEstoque does not start a second one.
     */
    private boolean isBusy;
    /**
     * Product id the running query was started for, checked in its callback to detect a product
     * change in the meantime.
     */
    private int mProdutoConsultaID;

    public EstoquePrincipalFrag() {
        isBusy = false;
    }

    /**
     * The callback runs only after a stock query succeeds for the product still in the model.
     */
    public void setOnCalcEstoque(OnCalcEstoque calcEstoque) {
        mOnCalcEstoque = calcEstoque;
    }

    public interface OnCalcEstoque {
        void onLoadProdutoCompleto();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.frag_estoque, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Controllers are built here, so the methods that use them must not run before this point.
        mConsultaEstoque = new ControleReplicacaoConsultaEstoque();
        mEnvioEstoque = new ControleReplicacaoEstoque();
        mEnvioPreco = new ControleReplicacaoPreco();
        mEnvioLocalEstoque = new ControleReplicacaoLocalEstoque();

        // Baselines start empty, so no sync indicator can appear before a product is loaded.
        limparVariaveis();

        try {
            // The host activity must implement EstoqueListener; otherwise the exception is caught
            // below and shown, and the fragment is left without bindings or listeners.
            if (getActivity() instanceof EstoqueListener)
                mEstoque = ((EstoqueListener) getActivity()).getEstoque();
            else
                throw new Exception("Interface EstoqueListener não implementada!");

            iniciaComponentes();
            dataBinding();
            // onExit must run after dataBinding because it wraps whatever focus listener each
            // field already has, keeping that earlier behaviour.
            onExit();
            setFocusCodBarra();
        } catch (Exception ex) {
            Log.e(this.getClass().getSimpleName().toString(), "onActivityCreated", ex);
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    private void dataBinding() {
        // Se coletor, o produto é digitado como texto
        if (Parametros.getInstace().getProdutoDigitacaoTipos() == ParametrosTipos.DispositivoTipo.COLETOR) {
            ((EditText) getView().findViewById(R.id.EstoquePrincipalProduto_EditText)).setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // The product field writes to CarregarProdutoByType. isProdutoVazio clears focus and reads
        // the product id before and after, so it depends on this binding updating the model at
        // that moment.
        UiBinder.bind(new EditTextTextPropertyString((EditText) getView().findViewById(R.id.EstoquePrincipalProduto_EditText), Property.OnBlinding.FOCUS, true)
                , mEstoque
                , "CarregarProdutoByType"
                , BindingMode.TWO_WAY);

        // The description is one-way, from model to view only, so it cannot be edited back into
        // the model.
        UiBinder.bind(getView(), R.id.EstoquePrincipalDescricao_EditText, "Text", mEstoque, "ProdutoDescricao", BindingMode.ONE_WAY);
        // Price uses the configured decimal places and quantity uses the quantity decimal places;
        // both write back to the model.
        UiBinder.bind(new EditTextTextPropertyFloat((EditText) getView().findViewById(R.id.EstoquePrincipalValor_EditText), Parametros.getInstace().getCasasDecimais())
                , mEstoque
                , "UnitValor"
                , BindingMode.TWO_WAY);


        UiBinder.bind(new EditTextTextPropertyFloat((EditText) getView().findViewById(R.id.EstoqueAtual_EditText), Parametros.getInstace().getCasasDecimaisQuantidade())
                , mEstoque
                , "Estoque"
                , BindingMode.TWO_WAY);


        UiBinder.bind(new EditTextTextPropertyString((EditText) getView().findViewById(R.id.EstoqueLocal_EditText))
                , mEstoque
                , "LocalEstoque"
                , BindingMode.TWO_WAY);
    }

    private void iniciaComponentes() {
        if (Parametros.getInstace().getProdutoDigitacaoTipos() == ParametrosTipos.DispositivoTipo.COLETOR) {
            ((EditText) getView().findViewById(R.id.EstoquePrincipalProduto_EditText)).setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Sets the hint from the configured code type; the switch has no default, so any other
        // value leaves the layout's hint.
        switch (Parametros.getInstace().getProdutoCodigoTipos()) {
            case CODIGO_BARRA:
                ((EditText) getView().findViewById(R.id.EstoquePrincipalProduto_EditText)).setHint(R.string.CodigoDeBarras);
                break;
            case REFERENCIA:
                ((EditText) getView().findViewById(R.id.EstoquePrincipalProduto_EditText)).setHint(R.string.Ref);
                break;
            case ID:
                ((EditText) getView().findViewById(R.id.EstoquePrincipalProduto_EditText)).setHint(R.string.ID);
                break;
            case CODIGO_BARRA_REFERENCIA:
                ((EditText) getView().findViewById(R.id.EstoquePrincipalProduto_EditText)).setHint(R.string.CodigoBarrasReferencia);
                break;
            case REFERENCIA_CODIGO_BARRA:
                ((EditText) getView().findViewById(R.id.EstoquePrincipalProduto_EditText)).setHint(R.string.ReferenciaCodigoBarras);
                break;
        }


        ((EditText) getView().findViewById(R.id.EstoquePrincipalProduto_EditText)).setImeOptions(EditorInfo.IME_ACTION_NEXT);
        ((EditText) getView().findViewById(R.id.EstoquePrincipalProduto_EditText)).
                setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT)
                            getView().findViewById(R.id.EstoquePrincipalValor_EditText).requestFocus();
                        return false;
                    }
                });

        getView().findViewById(R.id.EstoquePrincipalProduto_ImageButton).setOnClickListener(this);
        getView().findViewById(R.id.EstoquePrincipalBarcode_ImageButton).setOnClickListener(this);
        // A long click on the lookup button or on the description opens the details screen; a
        // short click on the lookup button opens a search.
        getView().findViewById(R.id.EstoquePrincipalProduto_ImageButton).setOnLongClickListener(this);
        getView().findViewById(R.id.EstoquePrincipalDescricao_EditText).setOnLongClickListener(this);

        getView().findViewById(R.id.EstoqueAtualizar_ImageButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.EstoquePrincipalProduto_ImageButton:
                // The lookup matches the code type, and the combined types use their first kind:
                // barcode-first searches by barcode, reference-first by reference. The choice
                // returns through OnResult with this button's id.
                switch (Parametros.getInstace().getProdutoCodigoTipos()) {
                    case CODIGO_BARRA:
                        ConsultaView.Produto(v, getActivity(), this);
                        break;
                    case REFERENCIA:
                        ConsultaView.ProdutoReferencia(v, getActivity(), this);
                        break;
                    case ID:
                        ConsultaView.ProdutoId(v, getActivity(), this);
                        break;
                    case CODIGO_BARRA_REFERENCIA:
                        ConsultaView.Produto(v, getActivity(), this);
                        break;
                    case REFERENCIA_CODIGO_BARRA:
                        ConsultaView.ProdutoReferencia(v, getActivity(), this);
                        break;
                }
                break;

            case R.id.EstoquePrincipalBarcode_ImageButton:
                // Capture runs only if the host implements OnCaptureListener, and the captured
                // code is delivered to the activity, not to this fragment; otherwise the click
                // does nothing.
                if (getActivity() instanceof OnCaptureListener)
                    ProdutoBarcodeCaptureActivity.execute(getActivity(), (OnCaptureListener) getActivity());
                break;

            case R.id.EstoqueAtualizar_ImageButton:
                enviarDadosParaServidor();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int i = v.getId();
        // Returns true to consume the long click for the two product views; other views get false
        // so their default handling runs.
        if (i == R.id.EstoquePrincipalProduto_ImageButton || i == R.id.EstoquePrincipalDescricao_EditText) {
            if (mEstoque.getProdutoInteger() == null) {
                MensagemView.show(getActivity(), R.string.necessario_selecionar_produto, MensagemView.MensageTipo.AVISO);
            } else {
                Intent intent = new Intent(getActivity(), EstoqueProdutoMaisInfoView.class);
                intent.putExtra("produto_id", mEstoque.getProdutoInteger());
                startActivity(intent);
            }

            return true;
        }

        return false;
    }


    /**
     * Checks access rights, company, price table, price id and product in that order and throws
     * for the first that fails. It then derives the profit over cost: for cost 50 and price 80, 80
     * * 100 / 50 - 100 = 60. A cost of zero or less gives 100.
     */
    private void validarValorUnitario() throws Exception {
        try {
            if (!ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_AjustaValorVenda)) {
                throw new ExceptionRes(R.string.acesso_negado_ajuste_valor_venda);
            } else if (mEstoque.getEmpresaInteger() == null) {
                throw new ExceptionRes(R.string.empresa_nao_informada);
            } else if (mEstoque.getTabelaPrecoInteger() == null) {
                throw new ExceptionRes(R.string.tabela_preco_nao_informada);
            } else if (mEstoque.getProdutoPrecoID() == null || mEstoque.getProdutoPrecoID() == 0) {
                throw new ExceptionRes(R.string.preco_produto_nao_encontrado);
            } else if (mEstoque.getProdutoInteger() == null) {
                throw new ExceptionRes(R.string.produto_nao_informado);
            }

            Float lucro;

            lucro = 100F;
            if (mEstoque.getProdutoCusto() > 0)
                lucro = ((mEstoque.getUnitValor() * 100F) / mEstoque.getProdutoCusto()) - 100;

            if (mEstoque.getProdutoPrecoID() == null || mEstoque.getProdutoPrecoID() == 0) {
                throw new ExceptionRes(R.string.preco_produto_invalido);
            } else if (mEstoque.getUnitValor() == null) {
                throw new ExceptionRes(R.string.valor_venda_invalido);
            } else if (lucro == null) {
                throw new ExceptionRes(R.string.percentual_lucro_invalido);
            }

            mLucro = lucro;
        } catch (Exception ex) {
            // Rethrown as a plain Exception carrying only the message text, which the caller
            // shows.
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Requires the adjust-stock permission, a company, a current user with a non-zero id, a
     * quantity and a product; the first missing one is thrown.
     */
    protected void validarEstoque() throws Exception {
        try {
            if (!ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_AjustaEstoque)) {
                throw new ExceptionRes(R.string.acesso_negado_ajuste_estoque);
            } else if (mEstoque.getEmpresaInteger() == null) {
                throw new ExceptionRes(R.string.empresa_nao_informada);
            } else if (ControleAcesso.getInstance().getUser_current() == null ||
                    ControleAcesso.getInstance().getUser_current().getId() == null ||
                    ControleAcesso.getInstance().getUser_current().getId() == 0) {
                throw new ExceptionRes(R.string.usuario_padrao_ajuste_estoque);
            } else if (mEstoque.getEstoque() == null) {
                throw new ExceptionRes(R.string.necessario_calcular_estoque_ajuste);
            } else if (mEstoque.getProdutoInteger() == null) {
                throw new ExceptionRes(R.string.produto_nao_informado);
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Location changes need only a company and a product, with no access check.
     */
    protected void validarLocalEstoque() throws Exception {
        try {
            if (mEstoque.getEmpresaInteger() == null) {
                throw new ExceptionRes(R.string.empresa_nao_informada);
            } else if (mEstoque.getProdutoInteger() == null) {
                throw new ExceptionRes(R.string.produto_nao_informado);
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Called from the update button. It validates only the data whose sync indicator is visible,
     * then sends it; any exception from validation lands in the catch, which shows the message and
     * returns focus to the code field.
     */
    protected void enviarDadosParaServidor() {
        try {
            // If committing the focused field dropped the product, for example after the code was
            // erased, the model is cleared and nothing is sent.
            if (isProdutoVazio()) {
                //Cancelado a digitação do produto por CodeBar...
                mEstoque.LimparEstoque();
                return;
            }

            if (!isProdutoValido())
                return;

            // The product in the model must be the one whose stock was loaded. If the user typed
            // another code before its query returned, the indicators are hidden and an error is
            // shown.
            if (mProdutoCarregadoID != mEstoque.getProdutoInteger()) {
                limparImagensSync();
                throw new ExceptionRes(R.string.produto_nao_atualizado);
            }

            if (requireView().findViewById(R.id.produto_precosync).getVisibility() == View.VISIBLE)
                validarValorUnitario();

            if (requireView().findViewById(R.id.produto_estoquesync).getVisibility() == View.VISIBLE)
                validarEstoque();

            if (requireView().findViewById(R.id.produto_localestoquesync).getVisibility() == View.VISIBLE)
                validarLocalEstoque();


            // With all three indicators hidden there is nothing to send.
            if (requireView().findViewById(R.id.produto_precosync).getVisibility() == View.GONE &&
                    requireView().findViewById(R.id.produto_estoquesync).getVisibility() == View.GONE &&
                    requireView().findViewById(R.id.produto_localestoquesync).getVisibility() == View.GONE)
                throw new ExceptionRes(R.string.dados_nao_alterados);

            // The three tasks run in order. Each ends by calling runNextTask, either at once when
            // its indicator is hidden or from the replication callback on success and on error
            // alike, so a failed price send still lets the stock send run. The queue's own
            // listener does nothing.
            TaskQueue.executeTaskQueue(new TaskQueue.Listener() {
                @Override
                public void onSucesso() {
                }

                @Override
                public void onErro(Exception ex) {
                }
            }, new TaskQueue.Task() {
                @Override
                public void onExecute() throws Exception {
                    // Visibility is checked again when the task runs, not taken from the earlier
                    // validation.
                    if (requireView().findViewById(R.id.produto_precosync).getVisibility() == View.VISIBLE) {
                        mEnvioPreco.setProdutoPrecoID(mEstoque.getProdutoPrecoID());
                        mEnvioPreco.setValor(mEstoque.getUnitValor());
                        // Sends the profit percentage computed during validation together with the
                        // price id, the new value and the user.
                        mEnvioPreco.setPercentual(mLucro);
                        mEnvioPreco.setUsuarioId(ControleAcesso.getInstance().getUser_current().getId());
                        mEnvioPreco.setOnFinalizada(new ReplicacaoFinalizada() {
                            @Override
                            public void OnSucesso() {
                                runNextTask();
                            }

                            @Override
                            public void OnErro(String mensagem) {
                                runNextTask();
                            }
                        });

                        mEnvioPreco.execute(getActivity());
                        return;
                    }

                    runNextTask();
                }
            }, new TaskQueue.Task() {
                @Override
                public void onExecute() throws Exception {
                    if (requireView().findViewById(R.id.produto_estoquesync).getVisibility() == View.VISIBLE) {
                        mEnvioEstoque.setEmpresa(mEstoque.getEmpresaInteger());
                        mEnvioEstoque.setProduto(mEstoque.getProdutoInteger());
                        mEnvioEstoque.setUsuario(ControleAcesso.getInstance().getUser_current().getId());
                        mEnvioEstoque.setEstoque(mEstoque.getEstoque());
                        // AJUSTAR_ESTOQUE sends the typed quantity as the new stock value.
                        mEnvioEstoque.setTipo(OperacaoTipo.AJUSTAR_ESTOQUE);

                        mEnvioEstoque.setOnFinalizada(new ReplicacaoFinalizada() {
                            @Override
                            public void OnSucesso() {
                                runNextTask();
                            }

                            @Override
                            public void OnErro(String mensagem) {
                                runNextTask();
                            }
                        });

                        mEnvioEstoque.execute(getActivity());
                        return;
                    }

                    runNextTask();
                }
            }, new TaskQueue.Task() {
                @Override
                public void onExecute() throws Exception {
                    if (requireView().findViewById(R.id.produto_localestoquesync).getVisibility() == View.VISIBLE) {
                        mEnvioLocalEstoque.setEmpresa(mEstoque.getEmpresaInteger());
                        mEnvioLocalEstoque.setProduto(mEstoque.getProdutoInteger());
                        mEnvioLocalEstoque.setLocalEstoque(mEstoque.getLocalEstoque());
                        // The last task ends the chain by clearing the record instead of calling
                        // runNextTask, whatever the server replies.
                        mEnvioLocalEstoque.setOnFinalizada(new ReplicacaoFinalizada() {
                            @Override
                            public void OnSucesso() {
                                limparRegistro();
                            }

                            @Override
                            public void OnErro(String mensagem) {
                                limparRegistro();
                            }
                        });
                        mEnvioLocalEstoque.execute(getActivity());
                        return;
                    }

                    // Reached when the location is unchanged, so the record is cleared even if
                    // only price or quantity were sent.
                    limparRegistro();

                }
            });

        } catch (Exception ex) {
            setFocusCodBarra();
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }

    private void onExit() {
        // The listener already on the field is kept and called first, so the wrapper adds to it
        // rather than replacing it.
        final View.OnFocusChangeListener priceListener = requireView().findViewById(R.id.EstoquePrincipalValor_EditText).getOnFocusChangeListener();

        requireView().findViewById(R.id.EstoquePrincipalValor_EditText).setOnFocusChangeListener((v, hasFocus) -> {
            if (priceListener != null) {
                priceListener.onFocusChange(v, hasFocus);
            }

            if (!hasFocus) {
                String textoPreco = ((EditText) requireView().findViewById(R.id.EstoquePrincipalValor_EditText)).getText().toString().trim();
                // The text is read in Brazilian format: dots are removed as thousands separators
                // and the comma becomes the decimal point, so "1.234,50" becomes 1234.5. Empty
                // text counts as 0.
                float valorAtual = textoPreco.isEmpty() ? 0 : Float.parseFloat(textoPreco.replace(".", "").replace(",", "."));

                // The indicator shows only when a baseline exists and the value differs from it;
                // typing the original value back hides it again.
                if (mUnitValorAtual != null && valorAtual != mUnitValorAtual) {
                    requireView().findViewById(R.id.produto_precosync).setVisibility(View.VISIBLE);
                } else {
                    requireView().findViewById(R.id.produto_precosync).setVisibility(View.GONE);
                }
            }
        });

        final View.OnFocusChangeListener stockListener = requireView().findViewById(R.id.EstoqueAtual_EditText).getOnFocusChangeListener();

        requireView().findViewById(R.id.EstoqueAtual_EditText).setOnFocusChangeListener((v, hasFocus) -> {
            if (stockListener != null) {
                stockListener.onFocusChange(v, hasFocus);
            }

            if (!hasFocus) {
                String textoEstoque = ((EditText) requireView().findViewById(R.id.EstoqueAtual_EditText)).getText().toString().trim();
                // Same parsing as the price, compared with the quantity returned by the stock
                // query.
                float valorAtual = textoEstoque.isEmpty() ? 0 : Float.parseFloat(textoEstoque.replace(".", "").replace(",", "."));

                if (mEstoqueAtual != null && valorAtual != mEstoqueAtual) {
                    requireView().findViewById(R.id.produto_estoquesync).setVisibility(View.VISIBLE);
                } else {
                    requireView().findViewById(R.id.produto_estoquesync).setVisibility(View.GONE);
                }
            }
        });

        final View.OnFocusChangeListener localListener = requireView().findViewById(R.id.EstoqueLocal_EditText).getOnFocusChangeListener();

        requireView().findViewById(R.id.EstoqueLocal_EditText).setOnFocusChangeListener((v, hasFocus) -> {
            if (localListener != null) {
                localListener.onFocusChange(v, hasFocus);
            }

            if (!hasFocus) {
                String textoLocal = ((EditText) requireView().findViewById(R.id.EstoqueLocal_EditText)).getText().toString().trim();
                // The location is compared as exact, case-sensitive trimmed text.
                if (mLocalEstoque != null && !textoLocal.equals(mLocalEstoque)) {
                    requireView().findViewById(R.id.produto_localestoquesync).setVisibility(View.VISIBLE);
                } else {
                    requireView().findViewById(R.id.produto_localestoquesync).setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Runs at the end of the send chain. It tells the activity to clear its product, resets the
     * model and baselines, hides the indicators and returns focus to the code field. The cast
     * relies on the interface check made in onActivityCreated.
     */
    private void limparRegistro() {
        ((EstoqueListener) getActivity()).onLimparProduto();

        limparEstoque();
        limparImagensSync();

        getView().findViewById(R.id.EstoquePrincipalProduto_EditText).requestFocus();
    }

    /**
     * Starts a stock query for the model's company and product; both must be present and non-zero,
     * otherwise an error message is shown and nothing starts.
     */
    protected void buscaEstoque() {
        try {
            if (mEstoque.getEmpresaInteger() == null || mEstoque.getEmpresaInteger() == 0)
                throw new ExceptionRes(R.string.empresa_invalida);
            else if (mEstoque.getProdutoInteger() == null || mEstoque.getProdutoInteger() == 0)
                throw new ExceptionRes(R.string.digite_o_produto);

            mConsultaEstoque.setEmpresa(mEstoque.getEmpresaInteger());
            mConsultaEstoque.setProduto(mEstoque.getProdutoInteger());
            // The callback is replaced on every call, including calls made while a query is
            // already running.
            mConsultaEstoque.setOnFinalizada(new ReplicacaoFinalizada() {
                @Override
                public void OnSucesso() {
                    isBusy = false;
                    Integer produtoAtual = mEstoque.getProdutoInteger();
                    // If the product changed while the query was running, the reply is discarded
                    // and a new query starts. For example, a query for product 10 is running when
                    // product 12 is loaded: the call for 12 only swaps the callback. When 10's
                    // reply arrives, 12 != 10, so buscaEstoque runs again for 12, with isBusy
                    // already false.
                    if (produtoAtual == null || produtoAtual != mProdutoConsultaID) {
                        if (produtoAtual != null)
                            buscaEstoque();
                        return;
                    }

                    // Records the baselines the focus listeners compare against and copies them
                    // into the bound model so the fields show them.
                    mProdutoCarregadoID = mEstoque.getProdutoInteger();
                    mEstoqueAtual = mConsultaEstoque.getEstoque();
                    mEstoque.setEstoque(mEstoqueAtual);
                    mLocalEstoque = mConsultaEstoque.getLocalEstoque();
                    mEstoque.setLocalEstoque(mLocalEstoque);

                    if (mOnCalcEstoque != null)
                        mOnCalcEstoque.onLoadProdutoCompleto();

                    isBusy = false;
                }

                @Override
                public void OnErro(String mensagem) {
                    isBusy = false;
                    // Clearing the baselines keeps the quantity and location indicators hidden and
                    // makes sending fail the loaded-product check.
                    mEstoqueAtual = null;
                    mLocalEstoque = null;
                    mProdutoCarregadoID = 0;
                    MensagemView.show(getActivity(), getString(R.string.ErroConsultarEstoque), MensagemView.MensageTipo.ERRO);
                }
            });

            // Only one query runs at a time; the product it was started for is saved so the
            // callback can check it.
            if (!isBusy) {
                mProdutoConsultaID = mEstoque.getProdutoInteger();
                mConsultaEstoque.execute(getActivity());
                isBusy = true;
            }
        } catch (Exception ex) {
            MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(ex), MensagemView.MensageTipo.ERRO);
        }
    }


    /**
     * Clears both the model and this fragment's baselines; the sync indicators are left as they
     * are.
     */
    public void limparEstoque() {
        mEstoque.LimparEstoque();

        limparVariaveis();
    }

    /**
     * Resets the baselines and the loaded product id; mLucro, isBusy and mProdutoConsultaID keep
     * their values.
     */
    private void limparVariaveis() {
        mEstoqueAtual = null;
        mUnitValorAtual = null;
        mLocalEstoque = null;

        mProdutoCarregadoID = 0;
    }

    /**
     * Hides all three indicators, which makes enviarDadosParaServidor report that nothing changed.
     */
    public void limparImagensSync() {
        requireView().findViewById(R.id.produto_precosync).setVisibility(View.GONE);
        requireView().findViewById(R.id.produto_estoquesync).setVisibility(View.GONE);
        requireView().findViewById(R.id.produto_localestoquesync).setVisibility(View.GONE);
    }

    /**
     * With no product in the model, clears it, refocuses the code field and shows an error.
     */
    private boolean isProdutoValido() {
        if (mEstoque.getProdutoInteger() == null) {
            mEstoque.LimparEstoque();

            setFocusCodBarra();

            MensagemView.show(getActivity(), R.string.digite_o_produto, MensagemView.MensageTipo.ERRO);
            return false;
        }
        return true;
    }


    /**
     * Tells whether committing the focused field removed the product. For example, with product 10
     * loaded and the code erased, clearing focus leaves the product null and the result is true.
     * With no focused view, the result is false.
     */
    private boolean isProdutoVazio() {
        Activity activity = getActivity();
        View currentViewFocus = activity.getCurrentFocus();

        if (currentViewFocus == null) {
            return false;
        }

        Integer tempPropriedadeAntiga = mEstoque.getProdutoInteger();
        currentViewFocus.clearFocus();
        Integer tempPropriedadeNova = mEstoque.getProdutoInteger();

        return tempPropriedadeAntiga != null && tempPropriedadeNova == null;
    }

    public void setFocusCodBarra() {
        // Skips the call when the view is gone, since it can be called from asynchronous
        // callbacks.
        if (getView() == null)
            return;

        FuncoesUteis.exibirTeclado(getActivity(), ((EditText) getView().findViewById(R.id.EstoquePrincipalProduto_EditText)));
    }

    @Override
    public void OnResult(Object value, Integer idComponent) {
        try {
            switch (idComponent) {
                case R.id.EstoquePrincipalProduto_ImageButton:
                    mEstoque.setCarregarProdutoByType((String) value);
                    setFocusCodBarra();

                    break;
            }
        } catch (Exception ex) {
            MensagemView.show(getActivity(), ex.getMessage(), MensagemView.MensageTipo.ERRO);
        }
    }

    /**
     * Sets the baseline price, with 0 when the product has no sale value, and writes it into the
     * model. The stock is queried again only when the product differs from the last one loaded, so
     * reloading the same product keeps its indicators.
     */
    public void loadProduto(ProdutoLoockup produto) {
        mUnitValorAtual = produto.getValorVenda() == null ? 0F : produto.getValorVenda().floatValue();
        mEstoque.setUnitValor(mUnitValorAtual);

        if (mProdutoCarregadoID != produto.getId()) {
            limparImagensSync();
            buscaEstoque();
        }
    }

}
