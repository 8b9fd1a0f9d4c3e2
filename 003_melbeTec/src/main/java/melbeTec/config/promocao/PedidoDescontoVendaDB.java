/*
 * Holds the automatic sale discount rules in memory as one shared instance and applies them to
 * order items. PedidoDescontoLoader fills five lists: global, variety, per-product, multi-product
 * and the multi-product entries. For one item, aplicarDesconto tries per-product rules first, then
 * global rules, and clears an automatic discount that no longer applies; with a listener it then
 * checks whether the whole order should change price table. aplicarDescontoMulti applies
 * multi-product rules across all items and recalculates the order. While either method runs,
 * mAplicando makes aplicarDesconto return at once, so a recalculation started by a discount cannot
 * override it. vigente decides whether a rule is in effect by status, company, dates, hours and
 * weekdays.
 */
package melbeTec.config.promocao;

import android.app.Activity;
import android.database.Cursor;

import futura.android.basedados.br.BaseDados;
import futura.android.geral.Tipos;

import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.pedido.Pedido;
import melbeTec.model.pedido.PedidoItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

// Descontos de venda automáticos (pedido_desconto): carrega em memória e aplica aos itens do pedido
public class PedidoDescontoVendaDB {

    public interface IProgress {
        void OnProgressUpdate(int value, int count);
    }

    /**
     * Receives the price table the whole order should switch to.
     */
    public interface OnPedidoDescontoVariedadeListener {
        void aplicarTabelaDesconto(Integer pTabelaId);
    }

    /**
     * Public; cleared after the first successful load.
     */
    public static boolean mFirstTimeRunning = true;
    /**
     * While true, getInstance(Activity) starts no load.
     */
    private static boolean sLoading = false;
    private static PedidoDescontoVendaDB sInstance;

    /**
     * Start empty, so no rule applies before the first load; each successful load replaces every
     * list at once.
     */
    private ArrayList<PedidoDescontoB> mDescontoGlobal = new ArrayList<PedidoDescontoB>();
    private ArrayList<PedidoDescontoB> mDescontoGlobalVariedade = new ArrayList<PedidoDescontoB>();
    private ArrayList<PedidoDescontoB> mDescontoProduto = new ArrayList<PedidoDescontoB>();
    private ArrayList<PedidoDescontoB> mDescontoMultiProduto = new ArrayList<PedidoDescontoB>();
    private ArrayList<PedidoDescontoItemB> mDescontoItemMultiProduto = new ArrayList<PedidoDescontoItemB>();

    /**
     * Re-entry guard shared by aplicarDesconto and aplicarDescontoMulti.
     */
    private boolean mAplicando = false;

    private PedidoDescontoVendaDB() {
    }

    /**
     * Synchronized so that only one instance is created.
     */
    public static synchronized PedidoDescontoVendaDB getInstance() {
        if (sInstance == null) {
            sInstance = new PedidoDescontoVendaDB();
        }
        return sInstance;
    }

    public static synchronized PedidoDescontoVendaDB getInstance(Activity pActivity) {
        // Starts a load, unless sLoading is set, and returns at once, so the previous rules stay
        // in use until OnSucess.
        getInstance().carregar(pActivity);
        return sInstance;
    }

    public static void SetLoading(boolean pLoading) {
        sLoading = pLoading;
    }

    private void carregar(Activity pActivity) {
        if (sLoading) {
            return;
        }
        PedidoDescontoLoader.execute(new PedidoDescontoLoader.IDescontoLoaderProgress() {
            @Override
            public void OnSucess(ArrayList<PedidoDescontoB> ListaPedidoDescontoB,
                                 ArrayList<PedidoDescontoB> ListaPedidoDescontoVariedadeB,
                                 ArrayList<PedidoDescontoB> ListaPedidoDescontoProdutoB,
                                 ArrayList<PedidoDescontoB> ListaPedidoDescontoMultiProdutoB,
                                 ArrayList<PedidoDescontoItemB> ListaPedidoDescontoItemMultiProdutoB) {
                // The lists are swapped for the loader's new lists.
                mDescontoGlobal = ListaPedidoDescontoB;
                mDescontoGlobalVariedade = ListaPedidoDescontoVariedadeB;
                mDescontoProduto = ListaPedidoDescontoProdutoB;
                mDescontoMultiProduto = ListaPedidoDescontoMultiProdutoB;
                mDescontoItemMultiProduto = ListaPedidoDescontoItemMultiProdutoB;
                mFirstTimeRunning = false;
            }

            // After an error, the rules loaded before stay in use.
            @Override
            public void OnError(Exception e) {
            }
        }, pActivity);
    }

    public void aplicarDesconto(Pedido pPedido, PedidoItem pItem, OnPedidoDescontoVariedadeListener pListener) {
        // Returns without changes on re-entry or when the order, item or product is missing.
        if (mAplicando || pPedido == null || pItem == null || pItem.getProduto() == null) {
            return;
        }
        mAplicando = true;
        try {
            boolean aplicado = false;
            // The first per-product rule for this product that applies wins. Global rules are
            // tried only when none applied.
            for (PedidoDescontoB desconto : mDescontoProduto) {
                if (igual(desconto.getFk_produto(), pItem.getProdutoInteger()) && vigente(desconto, pPedido)
                        && aplicarItem(desconto, pItem)) {
                    aplicado = true;
                    break;
                }
            }
            // Global rules are checked in list order, and the loop stops at the first one that
            // applies.
            for (int i = 0; !aplicado && i < mDescontoGlobal.size(); i++) {
                PedidoDescontoB desconto = mDescontoGlobal.get(i);
                if (vigente(desconto, pPedido) && aplicarItem(desconto, pItem)) {
                    aplicado = true;
                }
            }
            // No rule applied, but the item still carries an earlier automatic discount, so it is
            // removed.
            if (!aplicado && pItem.getPedidoDescontoAutoInteger() != null) {
                // a troca de tabela que não vale mais devolve o item à tabela de origem e ao preço dela
                if (pItem.getDescontoAutoTipo() == ParametrosTipos.PedidoDescontoTipo.TrocaTabela) {
                    Integer origem = pItem.getPedidoDescontoAuto().getTrocaTabelaTabelaPrecoOrigemInteger();
                    Float preco = getPreco(origem, pItem.getProdutoInteger());
                    // If the origin table has no price, the table and price stay as they are, but
                    // the discount id and percent are still cleared.
                    if (preco != null) {
                        pItem.setTabelaPrecoInteger(origem);
                        pItem.setUnitValor(preco);
                    }
                }
                pItem.setPedidoDescontoAutoInteger(0);
                pItem.setDescontoPercentual(0f);
            }

            // A null listener skips the order-wide table check.
            if (pListener != null) {
                aplicarTabelaPedido(pPedido, pListener);
            }
        } catch (Exception e) {
            // Rethrown unchecked, keeping only the message.
            throw new RuntimeException(e.getMessage());
        } finally {
            // Reset even on failure, so later calls are not blocked.
            mAplicando = false;
        }
    }

    public void aplicarDescontoMulti(Pedido pPedido) {
        if (pPedido == null) {
            return;
        }
        // o desconto posto no item recalcula o pedido, que reaplicaria ao item só as regras dele e tiraria este
        mAplicando = true;
        try {
            for (PedidoDescontoB desconto : mDescontoMultiProduto) {
                // Skips rules not in effect and rules whose percent is zero or missing.
                if (!vigente(desconto, pPedido) || valor(desconto.getMulti_desconto_variavel()) <= 0) {
                    continue;
                }
                ArrayList<PedidoItem> itens = new ArrayList<PedidoItem>();
                float quantidade = 0;
                // Gathers the items the rule covers and adds up their quantities. For example, if
                // a rule needs 10 and covered items have 4 and 7, the total is 11 ≥ 10, so both
                // items get the discount.
                for (PedidoItem item : pPedido.getPedidoItens()) {
                    if (item.getProduto() != null && itemMultiProduto(desconto, item.getProdutoInteger())) {
                        itens.add(item);
                        quantidade += valor(item.getQuantidade());
                    }
                }
                if (itens.isEmpty() || quantidade < valor(desconto.getMulti_quantidade())) {
                    continue;
                }
                for (PedidoItem item : itens) {
                    // Every covered item gets the same percent, whatever its own quantity.
                    definirDesconto(desconto, item, desconto.getMulti_desconto_variavel());
                }
            }
            // Recalculated once after all rules, while the guard is still set.
            pPedido.Calcular();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            mAplicando = false;
        }
    }

    private boolean aplicarItem(PedidoDescontoB pDesconto, PedidoItem pItem) throws Exception {
        // A missing quantity counts as 0.
        float quantidade = valor(pItem.getQuantidade());
        switch (pDesconto.getTipo()) {
            case AcimaXDescontoY:
                // For example, with a threshold of 5, a quantity of 6 applies the discount and 4
                // does not.
                if (quantidade >= valor(pDesconto.getAcimax_quantidade())) {
                    return definirDesconto(pDesconto, pItem, pDesconto.getAcimax_desconto());
                }
                return false;
            case LeveXPagueY: {
                float leve = valor(pDesconto.getLevex_quant_leve());
                float pague = valor(pDesconto.getLevex_quant_pague());
                // Needs leve > 0, pague < leve and a quantity of at least leve; this also keeps
                // the division below from dividing by zero.
                if (leve <= 0 || pague >= leve || quantidade < leve) {
                    return false;
                }
                // Example: take 3 pay 2 with quantity 7 gives floor(7/3) = 2 sets × 1 free unit =
                // 2 units free, so 2 × 100 / 7 ≈ 28.57%.
                float gratis = (float) Math.floor(quantidade / leve) * (leve - pague);
                return definirDesconto(pDesconto, pItem, gratis * 100 / quantidade);
            }
            case Produto:
                return definirDesconto(pDesconto, pItem, pDesconto.getProduto_desconto());
            case TabelaPreco:
                // Applies only when the item already uses the rule's price table.
                if (igual(pItem.getTabelaPrecoInteger(), pDesconto.getFk_tabela_preco_desconto())) {
                    return definirDesconto(pDesconto, pItem, pDesconto.getProduto_desconto());
                }
                return false;
            case TrocaTabela:
                // o item já trocado por esta regra segue nela enquanto a quantidade alcança a da regra
                if ((igual(pItem.getTabelaPrecoInteger(), pDesconto.getTrtb_fk_tabela_origem())
                        || igual(pItem.getPedidoDescontoAutoInteger(), pDesconto.getId()))
                        && quantidade >= valor(pDesconto.getTrtb_quantidade())) {
                    // A missing or zero destination price leaves the item unchanged, and the rule
                    // does not count as applied. The rule changes the price, not the percent.
                    Float preco = getPreco(pDesconto.getTrtb_fk_tabela_destino(), pItem.getProdutoInteger());
                    if (preco != null && preco > 0) {
                        pItem.setTabelaPrecoInteger(pDesconto.getTrtb_fk_tabela_destino());
                        pItem.setUnitValor(preco);
                        pItem.setDescontoAutoTipo(pDesconto.getTipo());
                        pItem.setPedidoDescontoAutoInteger(pDesconto.getId());
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    private boolean definirDesconto(PedidoDescontoB pDesconto, PedidoItem pItem, Float pPercentual) throws Exception {
        // A null or non-positive percent means the rule does not count as applied.
        if (pPercentual == null || pPercentual <= 0) {
            return false;
        }
        // Writes only when the rule or the percent changed; Float.equals compares exact values.
        if (!igual(pItem.getPedidoDescontoAutoInteger(), pDesconto.getId()) || !pPercentual.equals(pItem.getDescontoPercentual())) {
            pItem.setDescontoAutoTipo(pDesconto.getTipo());
            pItem.setPedidoDescontoAutoInteger(pDesconto.getId());
            pItem.setDescontoPercentual(pPercentual);
        }
        return true;
    }

    private void aplicarTabelaPedido(Pedido pPedido, OnPedidoDescontoVariedadeListener pListener) {
        // Counts distinct products and adds up quantity × unit price as the order total.
        Set<Integer> produtos = new HashSet<Integer>();
        float total = 0;
        for (PedidoItem item : pPedido.getPedidoItens()) {
            produtos.add(item.getProdutoInteger());
            total += valor(item.getQuantidade()) * valor(item.getUnitValor());
        }
        // Variety rules come first; the first match sends its table and stops. For example, a rule
        // needing 3 is met by products A, B and C.
        for (PedidoDescontoB desconto : mDescontoGlobalVariedade) {
            if (vigente(desconto, pPedido)
                    && igual(pPedido.getTabelaPrecoInteger(), desconto.getFk_tabela_origem_variedade())
                    && valor(desconto.getQuantidade_variedade()) > 0
                    && produtos.size() >= valor(desconto.getQuantidade_variedade())) {
                pListener.aplicarTabelaDesconto(desconto.getFk_tabela_preco_variedade());
                return;
            }
        }
        // Otherwise, the first XValor rule whose value the total reaches sends its destination
        // table.
        for (PedidoDescontoB desconto : mDescontoGlobal) {
            if (desconto.getTipo() == ParametrosTipos.PedidoDescontoTipo.XValor && vigente(desconto, pPedido)
                    && igual(pPedido.getTabelaPrecoInteger(), desconto.getFk_tabela_orgm_xvalor())
                    && valor(desconto.getValor_xvalor()) > 0
                    && total >= valor(desconto.getValor_xvalor())) {
                pListener.aplicarTabelaDesconto(desconto.getFk_tabela_dstn_xvalor());
                return;
            }
        }
    }

    private boolean itemMultiProduto(PedidoDescontoB pDesconto, Integer pProdutoId) {
        // Looked up at most once per call, and only when a group, subgroup or brand entry needs
        // it.
        Integer[] classificacao = null;
        for (PedidoDescontoItemB item : mDescontoItemMultiProduto) {
            if (!igual(item.getFk_pedido_desconto(), pDesconto.getId())) {
                continue;
            }
            // PRODUTO entries compare the product id directly.
            if (item.getTipo() == Tipos.PedidoDescontoItemTipo.PRODUTO) {
                if (igual(item.getFk_produto(), pProdutoId)) {
                    return true;
                }
                continue;
            }
            if (classificacao == null) {
                classificacao = getClassificacao(pProdutoId);
            }
            switch (item.getTipo()) {
                case GRUPO:
                    // For these types, the entry's fk_produto is compared with the product's
                    // group, subgroup or brand id.
                    if (igual(item.getFk_produto(), classificacao[0])) return true;
                    break;
                case SUBGRUPO:
                    if (igual(item.getFk_produto(), classificacao[1])) return true;
                    break;
                case MARCA:
                    if (igual(item.getFk_produto(), classificacao[2])) return true;
                    break;
            }
        }
        return false;
    }

    private boolean vigente(PedidoDescontoB pDesconto, Pedido pPedido) {
        // Only active rules count.
        if (pDesconto.getStatus() != PedidoDesconto.PedidoDescontoStatus.Ativo) {
            return false;
        }
        // A company of null or 0 means the rule is valid for any company.
        if (pDesconto.getFk_empresa() != null && pDesconto.getFk_empresa() != 0
                && !igual(pDesconto.getFk_empresa(), pPedido.getEmpresaInteger())) {
            return false;
        }
        Calendar agora = Calendar.getInstance();
        // Valid from midnight of the start day.
        if (pDesconto.getData_inicio() != null && agora.getTime().before(inicioDia(pDesconto.getData_inicio()))) {
            return false;
        }
        if (pDesconto.getData_final() != null) {
            // The end day is inclusive. For example, an end date of the 10th rejects from 00:00 on
            // the 11th.
            Calendar fim = Calendar.getInstance();
            fim.setTime(inicioDia(pDesconto.getData_final()));
            fim.add(Calendar.DAY_OF_MONTH, 1);
            if (!agora.getTime().before(fim.getTime())) {
                return false;
            }
        }
        // The time window applies only when both times are set and differ. Both ends are inclusive
        // to the minute, so 08:00–12:00 accepts 12:00 but not 12:01.
        if (pDesconto.getHora_inicial() != null && pDesconto.getHora_final() != null
                && !pDesconto.getHora_inicial().equals(pDesconto.getHora_final())) {
            int minutos = agora.get(Calendar.HOUR_OF_DAY) * 60 + agora.get(Calendar.MINUTE);
            if (minutos < minutosDia(pDesconto.getHora_inicial()) || minutos > minutosDia(pDesconto.getHora_final())) {
                return false;
            }
        }
        // In weekly mode, today's flag must be TRUE; a null flag counts as no.
        if (Boolean.TRUE.equals(pDesconto.getUtiliza_semanal())) {
            Boolean dia;
            switch (agora.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY: dia = pDesconto.getChk_domingo(); break;
                case Calendar.MONDAY: dia = pDesconto.getChk_segunda(); break;
                case Calendar.TUESDAY: dia = pDesconto.getChk_terca(); break;
                case Calendar.WEDNESDAY: dia = pDesconto.getChk_quarta(); break;
                case Calendar.THURSDAY: dia = pDesconto.getChk_quinta(); break;
                case Calendar.FRIDAY: dia = pDesconto.getChk_sexta(); break;
                // The remaining case is Saturday.
                default: dia = pDesconto.getChk_sabado(); break;
            }
            return Boolean.TRUE.equals(dia);
        }
        return true;
    }

    /**
     * Midnight of the same date in the device's time zone.
     */
    private static java.util.Date inicioDia(java.util.Date pData) {
        Calendar c = Calendar.getInstance();
        c.setTime(pData);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Minutes since midnight; for example, 14:30 gives 870.
     */
    private static int minutosDia(java.util.Date pHora) {
        Calendar c = Calendar.getInstance();
        c.setTime(pHora);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    private static Float getPreco(Integer pTabelaId, Integer pProdutoId) throws Exception {
        Cursor cursor = BaseDados.getInstance().select("select valor from produto_preco where fk_tabela_preco = ? and fk_produto = ?",
                new String[]{String.valueOf(pTabelaId), String.valueOf(pProdutoId)});
        try {
            // Null when there is no row or the value is null; callers treat null as no price.
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getFloat(0) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static Integer[] getClassificacao(Integer pProdutoId) {
        // Result is [group, subgroup, brand]. The group comes through the subgroup's left join, so
        // a product with no subgroup gets a null group.
        Integer[] resultado = new Integer[3];
        Cursor cursor = null;
        try {
            cursor = BaseDados.getInstance().select(
                    "select s.fk_produto_grupo, p.fk_produto_subgrupo, p.fk_produto_marca from produto p"
                            + " left join produto_subgrupo s on (s._id = p.fk_produto_subgrupo) where p._id = ?",
                    new String[]{String.valueOf(pProdutoId)});
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < 3; i++) {
                    resultado[i] = cursor.isNull(i) ? null : cursor.getInt(i);
                }
            }
        } catch (Exception e) {
            // On a failure, the entries not yet filled stay null.
            return resultado;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultado;
    }

    private static boolean igual(Integer a, Integer b) {
        // Null matches nothing, not even another null.
        return a != null && a.equals(b);
    }

    private static float valor(Float pValor) {
        // Null counts as 0.
        return pValor == null ? 0f : pValor;
    }
}
