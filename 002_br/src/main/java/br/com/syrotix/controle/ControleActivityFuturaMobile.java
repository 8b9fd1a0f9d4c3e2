/*
 * Defines the app's navigation table and the gates that run before some screens open, on top of
 * the generic ControleActivity. Each AppMenuItem ties a menu id to an access module, a root
 * activity, chains of follow-up activities, a Tipo, a close-on-back flag and an optional
 * ValidacaoAcesso. The order-entry and catalogue gates read the Status of the tracked item for
 * their root screen through MobileApp's ControleActivity. If that item is NORMAL and an order is
 * still being typed, they ask whether to resume it instead of granting access. The cash-control
 * gate hands the decision to ControleCaixa, and the order gate runs it before its own check.
 */
package br.com.syrotix.controle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import br.com.syrotix.R;
import br.com.syrotix.consulta.online.view.ConsultaOnLineView;
import br.com.syrotix.controleacesso.FuturaMobileModulo;
import br.com.syrotix.produtoimagem.ProdutoImagemActivity;
import br.com.syrotix.view.AparenciaView;
import br.com.syrotix.view.CatalogoVendaView;
import br.com.syrotix.view.CatalogoView;
import br.com.syrotix.view.ClientesCadastroEnderecoEntregaView;
import br.com.syrotix.view.ClientesCadastroView;
import br.com.syrotix.view.ClientesConsultaView;
import br.com.syrotix.view.ConfiguracaoView;
import br.com.syrotix.view.EstoqueProdutoMaisInfoView;
import br.com.syrotix.view.EstoqueView;
import br.com.syrotix.view.ListaDeVendasView;
import br.com.syrotix.view.ListaEscolarView;
import br.com.syrotix.view.LixeiraView;
import br.com.syrotix.view.MainView;
import br.com.syrotix.view.PedidoConferenciaConsultaView;
import br.com.syrotix.view.PedidoConferenciaEntregaConsultaView;
import br.com.syrotix.view.PedidoConferenciaEntregaView;
import br.com.syrotix.view.PedidoConferenciaVendaConsultaView;
import br.com.syrotix.view.PedidoConferenciaVendaView;
import br.com.syrotix.view.PedidoConferenciaView;
import br.com.syrotix.view.PedidoEntregaPropriaEntregaConsultaView;
import br.com.syrotix.view.PedidoEntregaPropriaEnvioConsultaView;
import br.com.syrotix.view.PedidoEntregaPropriaEnvioView;
import br.com.syrotix.view.PedidoEntregaPropriaEscolhaView;
import br.com.syrotix.view.PedidoEntregaPropriaView;
import br.com.syrotix.view.PedidoEntregaTranspEntregaConsultaView;
import br.com.syrotix.view.PedidoEntregaTranspEnvioConsultaView;
import br.com.syrotix.view.PedidoEntregaTranspEnvioView;
import br.com.syrotix.view.PedidoEntregaTranspEscolhaView;
import br.com.syrotix.view.PedidoEntregaTranspView;
import br.com.syrotix.view.PedidoRetiraLojaConsultaView;
import br.com.syrotix.view.PedidoRetiraLojaView;
import br.com.syrotix.view.PedidoSeparacaoConsultaView;
import br.com.syrotix.view.PedidoSeparacaoView;
import br.com.syrotix.view.PedidoVendaConsultaView;
import br.com.syrotix.view.PedidoVendaLogView;
import br.com.syrotix.view.PedidoVendaProdutoMaisInfoView;
import br.com.syrotix.view.PedidoVendaView;
import br.com.syrotix.view.ProdutoBalancoMaisInfoView;
import br.com.syrotix.view.ProdutoCompraInteligenteMaisInfoView;
import br.com.syrotix.view.ProdutoImagemCameraMaisInfoView;
import br.com.syrotix.view.ProdutoListaBalancoCadastroView;
import br.com.syrotix.view.ProdutoListaBalancoConsultaView;
import br.com.syrotix.view.ProdutoListaCompraInteligenteCadastroView;
import br.com.syrotix.view.ProdutoListaCompraInteligenteConsultaView;
import br.com.syrotix.view.ProdutoListaEtiquetaCadastroView;
import br.com.syrotix.view.ProdutoListaEtiquetaConsultaView;
import br.com.syrotix.view.ProdutoListaMaisInfoView;
import br.com.syrotix.view.ProdutoMaisInfoView;
import br.com.syrotix.view.ProdutoReposicaoMaisInfoView;
import br.com.syrotix.view.ReplicacaoView;
import br.com.syrotix.view.ReposicaoCadastroView;
import br.com.syrotix.view.ReposicaoConsultaView;
import br.com.syrotix.view.ServidorView;

import futura.android.application.br.MobileApp;
import futura.android.controle.ControleActivity;
import futura.android.util.br.FuncoesUteis;

import melbeTec.controleacesso.ModuloAcesso;
import melbeTec.geral.CatalogoWTF;
import melbeTec.geral.ControleCaixa;
import melbeTec.geral.PedidoWTF;
import melbeTec.view.CaixaFechamentoActivity;
import melbeTec.view.CaixaMovimentoActivity;
import melbeTec.view.PedidoVendaPagamentoView;

/**
 * Extends the generic controller by supplying ActivityItemFuturaMobile objects from
 * createActivityItem. It also keeps one instance flag, mCatalogoPedidoGerado, next to the static
 * menu table.
 */
public class ControleActivityFuturaMobile extends ControleActivity
{
    /**
     * Value held by each ActivityItemFuturaMobile. The catalogue and order gates only check for a
     * pending order while the tracked item is NORMAL. When it is EDICAO they skip the dialog and
     * grant access directly.
     */
    public enum Status
    {
        NORMAL, EDICAO
    }

    /**
     * Kind of screen a menu entry opens. Every entry in ITEMS is PADRAO except the four entries
     * that open ConsultaOnLineView, which are CONSULTA_ONLINE.
     */
    public enum Tipo
    {
        PADRAO,
        CONSULTA_ONLINE
    }

    /**
     * Receives the outcome of a ValidacaoAcesso. The answer may arrive later, for example from a
     * ControleCaixa callback, so callers must not assume it has arrived when onValidar returns.
     */
    public interface ValidacaoAcessoListener
    {
        void onAcessoConcedido();

        /**
         * Carries the exception from the failing step so the caller can report it. In the shown
         * gates it is the exception ControleCaixa passes to onErro, forwarded unchanged.
         */
        void onAcessoNegado(Exception e);
    }

    /**
     * Gate run before a menu entry's activity is opened. It is abstract rather than a
     * lambda-friendly interface, and each instance here is a stateless static singleton, so one
     * object can serve every menu entry that uses it.
     */
    public static abstract class ValidacaoAcesso
    {
        /**
         * Implementations may call the listener at once, later, or not at all. The listener may be
         * null, and every shown implementation checks for that before calling it.
         */
        public abstract void onValidar(Activity pActivity, ValidacaoAcessoListener pListener);
    }

    /**
     * Gate for the catalogue. It grants access unless an unfinished catalogue order exists while
     * the catalogue item is in NORMAL status. In that case it shows a dialog that does the
     * navigation itself.
     */
    private static final ValidacaoAcesso VALIDACAO_ACESSO_CATALOGO = new ValidacaoAcesso()
    {
        @Override
        public void onValidar(final Activity pActivity, final ValidacaoAcessoListener pListener)
        {
            // The catalogue's status is read from the shared controller held by MobileApp, not
            // from pActivity. So the decision depends on the tracked CatalogoView item, whichever
            // screen opened the menu. The cast expects the type that createActivityItem returns.
            ControleActivityFuturaMobile.ActivityItemFuturaMobile activityItemFuturaMobile =
                    (ActivityItemFuturaMobile) MobileApp.getInstance().getControleActivity().getItem(CatalogoView.class);

            // Both conditions must hold to interrupt the flow. An item in EDICAO, or no pending
            // order, falls through to onAcessoConcedido.
            if (activityItemFuturaMobile.getStatus() == Status.NORMAL && CatalogoWTF.existePedidoEmDigitacao())
            {
                // Two click handlers are passed: the first resumes the pending order, the second
                // discards it. Both start CatalogoView themselves, so the caller's normal
                // navigation must not also run, which is why the method returns right after this
                // call.
                FuncoesUteis.Confirmacao(R.string.Pedido,
                               R.string.abrir_pedido_em_digitacao,
                                         pActivity,
                                         new DialogInterface.OnClickListener()
                                         {
                                             @Override
                                             public void onClick(DialogInterface dialog, int which)
                                             {
                                                 // Resume path. The boolean extra tells CatalogoView
                                                 // to continue the order in progress.
                                                 Intent intent = new Intent(pActivity, CatalogoView.class);
                                                 intent.putExtra("continuar_digitacao_catalogo_extra", true);
                                                 // NEW_TASK together with CLEAR_TASK makes the
                                                 // catalogue the root of a fresh task and removes the
                                                 // activities already in it. Going back therefore
                                                 // does not return to the screen that showed the
                                                 // dialog.
                                                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                 pActivity.startActivity(intent);
                                             }
                                         },
                                         new DialogInterface.OnClickListener()
                                         {
                                             @Override
                                             public void onClick(DialogInterface dialog, int which)
                                             {
                                                 // Discard path. The pending order is cleared before
                                                 // the catalogue starts, so the new screen does not
                                                 // find it again. The activity is stacked normally on
                                                 // top of pActivity, without the task-clearing flags.
                                                 CatalogoWTF.limparPedidoEmDigitacao();
                                                 pActivity.startActivity(new Intent(pActivity, CatalogoView.class));
                                             }
                                         });

                // On this path the listener receives neither callback. Opening the screen is left
                // entirely to the dialog buttons.
                return;
            }

            // Reached when no dialog is needed. A null listener simply means nobody is waiting for
            // the answer.
            if (pListener != null) pListener.onAcessoConcedido();
        }
    };

    /**
     * Gate that turns ControleCaixa's callback pair into the ValidacaoAcessoListener pair. It is
     * used directly by the cash-movement entry and as the first step of the order gate.
     */
    private static final ValidacaoAcesso VALIDACAO_ACESSO_CONTROLE_CAIXA = new ValidacaoAcesso()
    {
        @Override
        public void onValidar(final Activity activity,
                              final ValidacaoAcessoListener pListener)
        {
            // The result is asynchronous as far as this code shows. onValidar returns without
            // waiting, and only the ControleCaixa listener decides between granted and denied.
            ControleCaixa.execute(activity,
                                  new ControleCaixa.Listener()
                                  {
                                      @Override
                                      public void onSucesso()
                                      {
                                          if (pListener != null) pListener.onAcessoConcedido();
                                      }

                                      @Override
                                      public void onErro(Exception e)
                                      {
                                          // The exception from ControleCaixa is passed through
                                          // unchanged, so callers see the original cause.
                                          if (pListener != null) pListener.onAcessoNegado(e);
                                      }
                                  });
        }
    };

    /**
     * Gate for order entry. It runs the cash-control gate first and then applies the same
     * pending-order check as the catalogue, but against PedidoWTF and the PedidoVendaConsultaView
     * item.
     */
    private static final ValidacaoAcesso VALIDACAO_ACESSO_PEDIDO = new ValidacaoAcesso()
    {
        @Override
        public void onValidar(final Activity pActivity, final ValidacaoAcessoListener pListener)
        {
            // Chaining means that a denial from ControleCaixa ends the flow before any order check
            // or dialog. The order check only runs inside onAcessoConcedido.
            VALIDACAO_ACESSO_CONTROLE_CAIXA.onValidar(pActivity,
                                                      new ValidacaoAcessoListener()
                                                      {
                                                          @Override
                                                          public void onAcessoConcedido()
                                                          {
                                                              // The tracked item looked up is the consultation
                                                              // screen, PedidoVendaConsultaView, which is the root
                                                              // activity of the sales menu entry. It is not the
                                                              // editing screen.
                                                              ControleActivityFuturaMobile.ActivityItemFuturaMobile activityItemFuturaMobile =
                                                                      (ActivityItemFuturaMobile) MobileApp.getInstance().getControleActivity().getItem(PedidoVendaConsultaView.class);

                                                              // For example, with an item in NORMAL status and an
                                                              // order in progress, the dialog is shown and the
                                                              // outer listener gets no callback. With EDICAO, or
                                                              // with no order in progress, the outer listener is
                                                              // granted access.
                                                              if (activityItemFuturaMobile.getStatus() == Status.NORMAL && PedidoWTF.existePedidoEmDigitacao())
                                                              {
                                                                  // The first handler resumes the order and the second
                                                                  // discards it. Both start an activity themselves, so
                                                                  // the outer listener is left uncalled.
                                                                  FuncoesUteis.Confirmacao(R.string.Pedido,
                                                                                           R.string.abrir_pedido_em_digitacao,
                                                                                           pActivity,
                                                                                           new DialogInterface.OnClickListener()
                                                                                           {
                                                                                               @Override
                                                                                               public void onClick(DialogInterface dialog, int which)
                                                                                               {
                                                                                                   // Resuming jumps straight into PedidoVendaView and
                                                                                                   // skips the consultation list. The extra asks that
                                                                                                   // screen to continue the order, and the flags make
                                                                                                   // it the root of a new, cleared task.
                                                                                                   Intent intent = new Intent(pActivity, PedidoVendaView.class);
                                                                                                   intent.putExtra("continuar_digitacao_pedido_extra", true);
                                                                                                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                                                   pActivity.startActivity(intent);
                                                                                               }
                                                                                           },
                                                                                           new DialogInterface.OnClickListener()
                                                                                           {
                                                                                               @Override
                                                                                               public void onClick(DialogInterface dialog, int which)
                                                                                               {
                                                                                                   // The discard path clears the pending order before
                                                                                                   // reopening the consultation list on top of the
                                                                                                   // current activity, so that list does not prompt
                                                                                                   // again.
                                                                                                   PedidoWTF.limparPedidoEmDigitacao();
                                                                                                   pActivity.startActivity(new Intent(pActivity, PedidoVendaConsultaView.class));
                                                                                               }
                                                                                           });

                                                                  return;
                                                              }

                                                              // Access is granted to the original caller only
                                                              // after both the cash check and the order check have
                                                              // passed.
                                                              if (pListener != null) pListener.onAcessoConcedido();
                                                          }

                                                          @Override
                                                          public void onAcessoNegado(Exception e)
                                                          {
                                                              // Forwards the cash-control denial with its
                                                              // exception, so the order gate fails in the same way
                                                              // as the cash gate.
                                                              if (pListener != null) pListener.onAcessoNegado(e);
                                                          }
                                                      });
        }
    };

    /**
     * Gate that always grants access, provided someone is listening. It has no condition of its
     * own.
     */
    private static final ValidacaoAcesso VALIDACAO_ACESSO_PRODUTO_IMAGEM = new ValidacaoAcesso()
    {
        @Override
        public void onValidar(final Activity activity,
                              final ValidacaoAcessoListener pListener)
        {
            // With a null listener nothing happens, which matches the null checks in the other
            // gates.
            if (pListener == null) return;
            pListener.onAcessoConcedido();
        }
    };

    /**
     * Immutable description of one navigation entry. The fields are set once in the widest
     * constructor, and the shorter constructors only fill in defaults.
     */
    public static class AppMenuItem
    {
        /**
         * Resource id of the menu entry. It is the key that ties a menu click to this entry.
         */
        private final int mMenuItemId;
        /**
         * Access module required by the entry. It is null for the main menu, cash closing and cash
         * movement.
         */
        private final ModuloAcesso mModuloAcesso;
        private final Class mActivityClass;
        /**
         * Each row is one chain of activities reachable from mActivityClass. For the sales entry,
         * the rows share PedidoVendaView as their first element and then branch to a different
         * follow-up screen. Null means the entry has no follow-up activities.
         */
        private final Class[][] mSubActivities;
        private final Tipo mTipo;
        /**
         * Close-on-back flag. It defaults to true through the shorter constructors, and in ITEMS
         * only the catalogue entry sets it to false.
         */
        private final boolean mFecharAoVoltar;
        /**
         * Optional gate. It is null for every entry built with the four- or five-argument
         * constructors.
         */
        private final ValidacaoAcesso mValidacaoAcesso;

        /**
         * Shortest form: PADRAO type, close-on-back true and no gate.
         */
        public AppMenuItem(int menuItemId,
                           ModuloAcesso pModuloAcesso,
                           Class pActivityClass,
                           Class[][] pSubActivities)
        {
            this(menuItemId, pModuloAcesso, pActivityClass, pSubActivities, Tipo.PADRAO);
        }

        /**
         * Gives the same defaults as the shortest form, but lets the caller choose the Tipo, as
         * the online-consultation entries do.
         */
        public AppMenuItem(int menuItemId,
                           ModuloAcesso pModuloAcesso,
                           Class pActivityClass,
                           Class[][] pSubActivities,
                           Tipo pTipo)
        {
            this(menuItemId,
                 pModuloAcesso,
                 pActivityClass,
                 pSubActivities,
                 pTipo,
                 true,
                 null);
        }

        /**
         * Only this constructor can attach a ValidacaoAcesso or turn off close-on-back. No
         * argument is checked, so a null activity class or Tipo is stored as given.
         */
        public AppMenuItem(int pMenuItemId,
                           ModuloAcesso pModuloAcesso,
                           Class pActivityClass,
                           Class[][] pSubActivities,
                           Tipo pTipo,
                           boolean pFecharAoVoltar,
                           ValidacaoAcesso pValidacaoAcesso)
        {
            mMenuItemId = pMenuItemId;
            mModuloAcesso = pModuloAcesso;
            mActivityClass = pActivityClass;
            mSubActivities = pSubActivities;
            mTipo = pTipo;
            mFecharAoVoltar = pFecharAoVoltar;
            mValidacaoAcesso = pValidacaoAcesso;
        }

        public int getMenuItemId()
        {
            return mMenuItemId;
        }

        public ModuloAcesso getModuloAcesso()
        {
            return mModuloAcesso;
        }

        public Class getActivityClass()
        {
            return mActivityClass;
        }

        /**
         * Returns the stored array itself, with no copy. It may be null, and each row lists one
         * chain of activities.
         */
        public Class[][] getSubActivities()
        {
            return mSubActivities;
        }

        public Tipo getTipo()
        {
            return mTipo;
        }

        /**
         * True unless the entry was built with the seven-argument constructor and false. In ITEMS
         * that happens only for the catalogue.
         */
        public boolean isFecharAoVoltar()
        {
            return mFecharAoVoltar;
        }

        /**
         * Null means the entry opens without any gate. In ITEMS the gated entries are sales,
         * catalogue, cash movement and product image.
         */
        public ValidacaoAcesso getValidacaoAcesso()
        {
            return mValidacaoAcesso;
        }
    }

    /**
     * Fixed table of every menu entry, assigned once in the static block below. There are 28
     * entries, and several activity classes are shared: ConsultaOnLineView appears four times and
     * is told apart by menu id and module.
     */
    public static final AppMenuItem[] ITEMS;

    /**
     * Static initializers run in textual order. The ValidacaoAcesso constants are declared above
     * this block, so they are already set when ITEMS refers to them. Moving the block above them
     * would store null gates.
     */
    static
    {
        // Entries with no follow-up screens pass null for the sub-activities. For example, the two
        // delivery entries each have two chains, one for the dispatch consultation and form and
        // one for the delivery consultation and form. The sales, catalogue, cash-movement and
        // product-image entries use the seven-argument form so they can attach their gates.
        ITEMS = new AppMenuItem[]
                        {
                                new AppMenuItem(R.id.menu_navigation_menu_principal,
                                                null,
                                                MainView.class,
                                                null),

                                new AppMenuItem(R.id.menu_cliente,
                                                FuturaMobileModulo.SysModulo_Cliente,
                                                ClientesConsultaView.class, new Class[][]{{ClientesCadastroView.class, ClientesCadastroEnderecoEntregaView.class}}
                                ),

                                new AppMenuItem(R.id.menu_vendas,
                                                FuturaMobileModulo.SysModulo_Venda,
                                                PedidoVendaConsultaView.class,
                                                new Class[][]
                                                        {
                                                                {PedidoVendaView.class, PedidoVendaProdutoMaisInfoView.class, PedidoVendaPagamentoView.class},
                                                                {PedidoVendaView.class, PedidoVendaLogView.class},
                                                                {PedidoVendaView.class, ListaDeVendasView.class},
                                                                {PedidoVendaView.class, ListaEscolarView.class}
                                                        },
                                                Tipo.PADRAO,
                                                true,
                                                VALIDACAO_ACESSO_PEDIDO),

                                new AppMenuItem(R.id.menu_catalogo,
                                                FuturaMobileModulo.SysModulo_Catalago,
                                                CatalogoView.class,
                                                new Class[][]
                                                        {
                                                                {CatalogoVendaView.class},
                                                                {ProdutoMaisInfoView.class},
                                                        },
                                                Tipo.PADRAO,
                                                false,
                                                VALIDACAO_ACESSO_CATALOGO),

                                new AppMenuItem(R.id.menu_estoque,
                                                FuturaMobileModulo.SysModulo_Estoque,
                                                EstoqueView.class,
                                                new Class[][]
                                                        {
                                                                {EstoqueProdutoMaisInfoView.class},
                                                        }),

                                new AppMenuItem(R.id.menu_lista_impressao,
                                                FuturaMobileModulo.SysModulo_ListaImpressao,
                                                ProdutoListaEtiquetaConsultaView.class,
                                                new Class[][]
                                                        {
                                                                {ProdutoListaEtiquetaCadastroView.class, ProdutoListaMaisInfoView.class},
                                                        }),

                                new AppMenuItem(R.id.menu_reposicao,
                                                FuturaMobileModulo.SysModulo_Reposicao,
                                                ReposicaoConsultaView.class,
                                                new Class[][]
                                                        {
                                                                {ReposicaoCadastroView.class, ProdutoReposicaoMaisInfoView.class},
                                                        }),

                                new AppMenuItem(R.id.menu_balanco,
                                                FuturaMobileModulo.SysModulo_Balanco,
                                                ProdutoListaBalancoConsultaView.class,
                                                new Class[][]
                                                        {
                                                                {ProdutoListaBalancoCadastroView.class, ProdutoBalancoMaisInfoView.class},
                                                        }),

                                new AppMenuItem(R.id.menu_conferencia,
                                                FuturaMobileModulo.SysModulo_Conferencia,
                                                PedidoConferenciaConsultaView.class,
                                                new Class[][]
                                                        {
                                                                {PedidoConferenciaView.class},
                                                        }),

                                new AppMenuItem(R.id.menu_separacao,
                                                FuturaMobileModulo.SysModulo_Separacao,
                                                PedidoSeparacaoConsultaView.class,
                                                new Class[][]
                                                        {
                                                                {PedidoSeparacaoView.class},
                                                        }),

                                new AppMenuItem(R.id.menu_conferenciaprocessovenda,
                                                FuturaMobileModulo.SysModulo_ConferenciaProcesso,
                                                PedidoConferenciaVendaConsultaView.class,
                                                new Class[][]
                                                        {
                                                                {PedidoConferenciaVendaView.class},
                                                        }),

                                new AppMenuItem(R.id.menu_conferenciaentrega,
                                                FuturaMobileModulo.SysModulo_ConferenciaEntrega,
                                                PedidoConferenciaEntregaConsultaView.class,
                                                new Class[][]
                                                        {
                                                                {PedidoConferenciaEntregaView.class},
                                                        }),

                                new AppMenuItem(R.id.menu_retira,
                                                FuturaMobileModulo.SysModulo_RetiraLoja,
                                                PedidoRetiraLojaConsultaView.class,
                                                new Class[][]
                                                        {
                                                                {PedidoRetiraLojaView.class},
                                                        }),

                                new AppMenuItem(R.id.menu_entrega_propria,
                                               FuturaMobileModulo.SysModulo_EntregaPropria,
                                               PedidoEntregaPropriaEscolhaView.class,
                                               new Class[][]
                                                       {
                                                               { PedidoEntregaPropriaEnvioConsultaView.class,  PedidoEntregaPropriaEnvioView.class },
                                                               { PedidoEntregaPropriaEntregaConsultaView.class,  PedidoEntregaPropriaView.class },
                                                       }),

                                new AppMenuItem(R.id.menu_entrega_transportadora,
                                                FuturaMobileModulo.SysModulo_EntregaTransportadora,
                                                PedidoEntregaTranspEscolhaView.class,
                                                new Class[][]
                                                        {
                                                                { PedidoEntregaTranspEnvioConsultaView.class,  PedidoEntregaTranspEnvioView.class },
                                                                { PedidoEntregaTranspEntregaConsultaView.class,  PedidoEntregaTranspView.class },
                                                        }),

                                new AppMenuItem(R.id.menu_lixeira,
                                                FuturaMobileModulo.SysModulo_VendaLixeira,
                                                LixeiraView.class,
                                                null),

                                new AppMenuItem(R.id.menu_consulta_online_vendas,
                                                FuturaMobileModulo.SysModulo_CnsOnlineVendas,
                                                ConsultaOnLineView.class,
                                                null,
                                                Tipo.CONSULTA_ONLINE),

                                new AppMenuItem(R.id.menu_consulta_online_contas_receber,
                                                FuturaMobileModulo.SysModulo_CnsOnlineCtaReceber,
                                                ConsultaOnLineView.class,
                                                null,
                                                Tipo.CONSULTA_ONLINE),

                                new AppMenuItem(R.id.menu_consulta_online_contas_pagar,
                                                FuturaMobileModulo.SysModulo_CnsOnlineCtaPagar,
                                                ConsultaOnLineView.class,
                                                null,
                                                Tipo.CONSULTA_ONLINE),

                                new AppMenuItem(R.id.menu_consulta_online_mov_caixa,
                                                FuturaMobileModulo.SysModulo_CnsOnlineMovCaixa,
                                                ConsultaOnLineView.class,
                                                null,
                                                Tipo.CONSULTA_ONLINE),

                                new AppMenuItem(R.id.menu_aparencia,
                                                FuturaMobileModulo.SysModulo_Aparencia,
                                                AparenciaView.class,
                                                null),

                                new AppMenuItem(R.id.menu_configuracoes,
                                                FuturaMobileModulo.SysModulo_Parametros,
                                                ConfiguracaoView.class,
                                                null),

                                new AppMenuItem(R.id.menu_servidor,
                                                FuturaMobileModulo.SysModulo_Servidor,
                                                ServidorView.class,
                                                null),
                                new AppMenuItem(R.id.menu_replicacao,
                                                FuturaMobileModulo.SysModulo_Replicacao,
                                                ReplicacaoView.class,
                                                null),
                                new AppMenuItem(R.id.menu_fechamento_caixa,
                                                null,
                                                CaixaFechamentoActivity.class,
                                                null),
                                new AppMenuItem(R.id.menu_movimento_caixa,
                                                null,
                                                CaixaMovimentoActivity.class,
                                                null,
                                                Tipo.PADRAO,
                                                true,
                                                VALIDACAO_ACESSO_CONTROLE_CAIXA),
                                new AppMenuItem(R.id.menu_produto_imagem,
                                                FuturaMobileModulo.SysModulo_ProdutoImagem,
                                                ProdutoImagemActivity.class,
                                                new Class[][]
                                                        {
                                                                {ProdutoImagemCameraMaisInfoView.class},
                                                        },
                                                Tipo.PADRAO,
                                                true,
                                                VALIDACAO_ACESSO_PRODUTO_IMAGEM),
                                new AppMenuItem(R.id.menu_compra_inteligente,
                                                FuturaMobileModulo.SysModulo_CompraInteligente,
                                                ProdutoListaCompraInteligenteConsultaView.class,
                                                new Class[][]
                                                        {
                                                                {ProdutoListaCompraInteligenteCadastroView.class, ProdutoCompraInteligenteMaisInfoView.class},
                                                        }),
                        };
    }

    /**
     * Builds an entry from a class name given as text, with the same defaults as the four-argument
     * constructor: PADRAO, close-on-back true, no sub-activities and no gate.
     */
    private static AppMenuItem createDynamicMenuItem(int menuItemId,
                                                     ModuloAcesso pModuloAcesso,
                                                     String pActivityClass)
    {
        Class clazz;

        try
        {
            // Class.forName needs the fully qualified name, for example a package-qualified view
            // class. It also loads and initializes that class if it is not loaded yet.
            clazz = Class.forName(pActivityClass);
        }
        catch (ClassNotFoundException e)
        {
            // A name that cannot be resolved gives null rather than an exception, so any caller
            // must check the result before using it.
            return null;
        }

        // Uses the raw Class found by reflection. Nothing checks that it is an Activity subclass.
        return new AppMenuItem(menuItemId,
                               pModuloAcesso,
                               clazz,
                               null);
    }

    /**
     * Per-instance flag, false at construction. It can be changed only through its setter, and
     * nothing here resets it.
     */
    private boolean mCatalogoPedidoGerado = false;

    /**
     * Tracked-activity record with one extra value. The pending-order gates read it through
     * getItem and cast it back to this type.
     */
    public static class ActivityItemFuturaMobile
            extends ActivityItem
    {
        /**
         * Starts as NORMAL, so a freshly created item lets the pending-order dialog appear until
         * something sets EDICAO.
         */
        private Status mStatus = Status.NORMAL;

        public Status getStatus()
        {
            return mStatus;
        }

        public void setStatus(Status pStatus)
        {
            mStatus = pStatus;
        }
    }

    /**
     * Factory hook of ControleActivity. Returning this subclass is what makes the casts in the
     * order and catalogue gates valid for items created this way.
     */
    @Override
    protected ActivityItem createActivityItem()
    {
        return new ActivityItemFuturaMobile();
    }

    /**
     * Returns the last value given to setCatalogoPedidoGerado, or false if it was never set.
     */
    public boolean isCatalogoPedidoGerado()
    {
        return mCatalogoPedidoGerado;
    }

    public void setCatalogoPedidoGerado(boolean pCatalogoPedidoGerado)
    {
        mCatalogoPedidoGerado = pCatalogoPedidoGerado;
    }
}
