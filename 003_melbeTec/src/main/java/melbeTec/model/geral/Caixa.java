/*
 * Holds a cash session record: id, company, terminal, opening and closing users, opening and
 * closing timestamps, an integration code, and an in-memory list of items. Each foreign key is
 * held as a loaded lookup object rather than a bare id. The Integer setters load that object by id
 * through LoadDB, and the Integer getters return null when its id is 0. The company and terminal
 * setters reject unknown ids by throwing ExceptionRes, but in the LOADING state they only log, so
 * reading stored rows does not fail. The user setters never throw.
 */
package melbeTec.model.geral;

import android.util.Log;

import solvorio.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.orm.ORMField;
import futura.android.basedados.br.orm.ORMTable;
import futura.android.basedados.br.sistema.BaseCadastro;

import melbeTec.model.pedido.CaixaItem;

import java.util.ArrayList;
import java.util.Date;

@ORMTable(TableName = "caixa")
public class Caixa extends BaseCadastro
{
    
        /**
         * Starts at 0; Caixa_Helper.setPrimaryKeyValue writes the database id back through setId.
         */
        @ORMField(FieldName = "_id" , Tipo = ORMField.BaseDadosFieldTipo.INTEGER, PrimaryKey = true)
        private TrackableField<Integer> Id = new TrackableField<Integer>(0);
        public Integer getId()
        {
            return Id.get();
        }
        public void setId(Integer value)
        {
            Id.set(value);
        }
        
        @ORMField(FieldName = "fk_empresa" , Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
        private TrackableField<CadastroLoockup> Empresa = new TrackableField(new CadastroLoockup());
        public Integer getEmpresaInteger()
        {
         if ((Empresa.get() == null) || (Empresa.get().getId() == 0))
         return null;
      else 
         return Empresa.get().getId();
        }
        /**
         * Loads the lookup by id, then also requires chk_empresa to be set and the status to be
         * ATIVO.
         */
        public void setEmpresaInteger(Integer value) throws Exception
        {
     try
     {
         if (!Empresa.get().LoadDB(value))
         {
             throw new ExceptionRes(R.string.empresa_nao_encontrada);
         }
         // A company that exists but is not flagged or not active is cleared with LoadDB(0) before
         // the error, so the lookup does not keep the rejected record. While LOADING, it is kept
         // as loaded.
         if (!Empresa.get().getChk_empresa() || (Empresa.get().getStatus() != TiposCadastro.CadastroStatus.ATIVO))
         {
             if (getState() != BaseCadastroState.LOADING)
             {
                 Empresa.get().LoadDB(0);
                 throw new ExceptionRes(R.string.empresa_nao_encontrada);
             }
         }
     }
     catch (Exception ex)
     {
         Log.e("Caixa", "LoadEmpresa", ex);
         if (getState() != BaseCadastroState.LOADING)
         {
             throw ex;
         }
     }   }
    
     public String getEmpresaFantasia()
      {
         if ((Empresa.get() == null) || (Empresa.get().getId() == 0))
         return null;
      else
         return Empresa.get().getFantasia();
      }
        
        @ORMField(FieldName = "fk_terminal" , Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
        private TrackableField<Terminal> Terminal = new TrackableField(new Terminal());
       public Integer getTerminalInteger()
        {
         if ((Terminal.get() == null) || (Terminal.get().getId() == 0))
         return null;
      else 
         return Terminal.get().getId();
        }
        /**
         * Same pattern as setEmpresaInteger, but it only checks that the terminal exists: no
         * status test and no reset on failure.
         */
        public void setTerminalInteger(Integer value) throws Exception
        {
     try
     {
         if (!Terminal.get().LoadDB(value))
         {
             throw new ExceptionRes(R.string.terminal_nao_encontrado);
         }
     }
     catch (Exception ex)
     {
         Log.e("Caixa", "LoadTerminal", ex);
         if (getState() != BaseCadastroState.LOADING)
         {
             throw ex;
         }
     }   }
        public Integer getCodTerminal()
        {
            if ((Terminal.get() == null) || (Terminal.get().getId() == 0))
            return null;
            else 
            return Terminal.get().getCodTerminal();
        }
        
        @ORMField(FieldName = "fk_abertura_usuario" , Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
        private TrackableField<Usuario> UsuarioAbertura = new TrackableField(new Usuario());
        public Integer getUsuarioAberturaInteger()
        {
            if ((UsuarioAbertura.get() == null) || (UsuarioAbertura.get().getId() == 0))
            return null;
            else 
            return UsuarioAbertura.get().getId();
        }
        /**
         * LoadDB's result is not checked and any exception is only logged, so this setter never
         * throws, whatever the state.
         */
        public void setUsuarioAberturaInteger(Integer value)
        {
     try
     {
         UsuarioAbertura.get().LoadDB(value);
     }
     catch (Exception ex)
     {
         Log.e("Caixa", "LoadUsuarioAbertura", ex);
     }            
        }
        public String getUsuarioAberturaNome()
        {
      if ((UsuarioAbertura.get() == null) || (UsuarioAbertura.get().getId() == 0))
         return null;
      else
         return UsuarioAbertura.get().getNome();
      
        }
        
         @ORMField(FieldName = "fk_fechamento_usuario" , Tipo = ORMField.BaseDadosFieldTipo.INTEGER, ForeignKey = true)
        private TrackableField<Usuario> UsuarioFechamento = new TrackableField(new Usuario());
        public Integer getUsuarioFechamentoInteger()
        {
          if ((UsuarioFechamento.get() == null) || (UsuarioFechamento.get().getId() == 0))
                return null;
            else 
                return UsuarioFechamento.get().getId();

        }
        /**
         * Same non-throwing load as setUsuarioAberturaInteger, for the closing user.
         */
        public void setUsuarioFechamentoInteger(Integer value)
        {
     try
     {
         UsuarioFechamento.get().LoadDB(value);
     }
     catch (Exception ex)
     {

         Log.e("Caixa", "LoadUsuarioFechamento", ex);
     }   }

       public String getUsuarioFechamentoNome()
        {
       if ((UsuarioFechamento.get() == null) || (UsuarioFechamento.get().getId() == 0))
         return null;
      else 
         return UsuarioFechamento.get().getNome();
     }
        @ORMField(FieldName = "abertura_data_hora" , Tipo = ORMField.BaseDadosFieldTipo.DATETIME)
        private TrackableField<Date> Data_hora_abertura = new TrackableField(null);
        public Date getData_hora_abertura()
        {
            return Data_hora_abertura.get();
        }
        public void setData_hora_abertura(Date value)
         {
            Data_hora_abertura.set(value);
        }
        
        @ORMField(FieldName = "fechamento_data_hora" , Tipo = ORMField.BaseDadosFieldTipo.DATETIME)
        private TrackableField<Date> Data_hora_fechamento = new TrackableField(null);
        public Date getData_hora_fechamento()
        {
            return Data_hora_fechamento.get();
        }
        public void setData_hora_fechamento(Date value)
         {
            Data_hora_fechamento.set(value);
        }
        
        /**
         * Caixa_Helper.bindToContentValues fills this with an uppercased UUID when it is null or
         * empty, and writes that value back here.
         */
        @ORMField(CodigoIntegracao = true, FieldName = "codigo_integracao" , Tipo = ORMField.BaseDadosFieldTipo.STRING, Tamanho = 80)
        private TrackableField<String> Codigo_Integracao = new TrackableField(null);
        public String getCodigo_Integracao()
        {
            return Codigo_Integracao.get();
        }
        public void setCodigo_Integracao(String value)
         {
            Codigo_Integracao.set(value);
        }
    
        /**
         * Kept only in memory: Caixa_Helper neither reads nor writes these items. getCaixaItens
         * returns the list itself, so callers that modify it change this entity's items.
         */
        private final ArrayList<CaixaItem> mCaixaItens = new ArrayList();
        public ArrayList<CaixaItem> getCaixaItens(){
            return mCaixaItens;
        }
        public void addCaixaItem(CaixaItem menuItem)
        {
           mCaixaItens.add(menuItem);
        }
}
