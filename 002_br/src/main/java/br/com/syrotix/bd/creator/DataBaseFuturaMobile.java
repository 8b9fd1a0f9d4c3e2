/*
 * Defines, as SQL text, the whole SQLite schema of the FuturaMobile database and the steps that
 * move an installed copy from one version to the next. CREATE_TABLE builds the newest schema in
 * one pass for a fresh install. getScriptsUpdate maps each version number from 2 to 149 to the
 * ordered statements that bring a database to that version, and getBdVersao reports 149 as the
 * top. Many tables carry a log column plus insert, update and delete triggers that append an 'I',
 * 'U' or 'D' row to the change table when log is 1; isTabelasLog names those tables, and
 * getMestreDetalhe says which child tables are grouped under which parent through
 * change.pk_master_value. The remaining methods report the database name, the client suffix, the
 * drop list and the lists of tables to receive and to import.
 */
package br.com.syrotix.bd.creator;

import futura.android.basedados.br.createdb.BaseDadosConstantes;

import melbeTec.model.geral.ParametrosTipos;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.geral.DadosCliente;

import java.util.ArrayList;
import java.util.HashMap;

// Holds the database name and version, plus the SQL statements for the update scripts
// of the cadastro and produto_lista_item tables.
public class DataBaseFuturaMobile implements BaseDadosConstantes
{	
	/**
	 * Holds the same text that getBdNome returns, but getBdNome returns its own literal rather
	 * than this field, so renaming the database means editing both places.
	 */
	private static final String DATABASE_NAME = "FuturaMobile";
	/**
	 * Same value, -1, that getErroComando returns as a literal; the two are kept equal by hand,
	 * not by one reading the other.
	 */
	public static final int COMMAND_ERROR = -1;


	/**
	 * Equals the literal returned by getBdVersao and the highest key that getScriptsUpdate puts in
	 * its map. Adding a schema version means adding a new map entry and raising all three values
	 * together.
	 */
	private static final int DATABASE_VERSION = 149;
	
	// Update 113
	//
	// Cadastro
	//
	public static final String UPDATE_113_TRIGGER_CADASTRO_AI =
				"CREATE TRIGGER cadastro_ai"+
				"\t\t\tafter insert on cadastro"+
				"\t\t\tfor each row when (new.log = 1)"+
				"\t\t\tbegin"+
				"\t\t\tinsert into change"+
				"\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"\t\t\t       values"+
				"\t\t\t            (null, 'cadastro','_id',new._id,'I', null);"+
				"\t\t\tend;";

	/**
	 * Delete counterpart of the insert trigger above. A deleted row has no new values, so it tests
	 * old.log and records old._id with type 'D'. pk_master_value is null because cadastro is
	 * itself a master table in getMestreDetalhe, not a detail of another table.
	 */
	public static final String UPDATE_113_TRIGGER_CADASTRO_AD =
				"CREATE TRIGGER cadastro_ad"+
				"\t\t\tafter delete on cadastro"+
				"\t\t\tfor each row when (old.log = 1)"+
				"\t\t\tbegin"+
				"\t\t\t   insert into change"+
				"\t\t\t        \t  (_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"\t\t\t         values"+
				"\t\t\t              (null, 'cadastro','_id',old._id,'D', null);"+
				"\t\t\tend;";

	/**
	 * Fires after each update whose new row has log = 1 and records the row's _id with type 'U'.
	 * An update that sets log to 0 writes nothing to change, even if other columns change in the
	 * same statement.
	 */
	public static final String UPDATE_113_TRIGGER_CADASTRO_AU =
				"CREATE TRIGGER cadastro_au"+
				"\t\t\tafter update on cadastro"+
				"\t\t\tfor each row when (new.log = 1)"+
				"\t\t\tbegin  "+
				"\t\t\tinsert into change"+
				"\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"\t\t\t       values"+
				"\t\t\t            (null, 'cadastro','_id',new._id,'U', null);"+
				"\t\t\tend;";

	/**
	 * Shape of cadastro after version 113: the version-20 columns plus fk_transportadora,
	 * fk_regiao, fk_fatura_prazo and the approval columns, with table-level foreign keys to
	 * tabela_preco, regiao and fatura_prazo. It has no desconto_flex_maximo or contato_id;
	 * versions 117 and 143 add those with ALTER TABLE. getScriptsUpdate writes an equivalent
	 * statement inline for version 113, so editing this constant does not change what an upgrade
	 * runs.
	 */
	public static final String UPDATE_113_CREATE_TABLE_CADASTRO =
				"\tcreate table cadastro("+
				"  _id\t\t\t\t\t\tinteger not null,"+
				"  log  \t\t\t\t\t\tinteger not null default 0,"+
				"  fk_vendedor \t\t\t\tinteger,"+
				"  fk_representante \t\t\tinteger,"+
				"  fk_tabela_preco \t\t\tinteger,"+
				"  fk_empresa \t\t\t\tinteger,"+
				"  fk_transportadora\t\t\tinteger,"+
				"  fk_regiao        \t\t\tinteger,"+
				"  fk_fatura_prazo \t\t    integer,"+
				"  chk_contabilidade \t\t\tchar(1) default 'N'  not null,"+
				"  chk_cliente \t\t\t\tchar(1) default 'N'  not null,"+
				"  chk_funcionario \t\t\tchar(1) default 'N'  not null,"+
				"  chk_fornecedor \t\t\tchar(1) default 'N'  not null,"+
				"  chk_transportadora \t\tchar(1) default 'N'  not null,"+
				"  chk_empresa \t\t\t\tchar(1) default 'N'  not null,"+
				"  chk_vendedor \t\t\t\tchar(1) default 'N'  not null,"+
				"  chk_ecommerce\t\t\t\tchar(1) default 'N'  not null,"+
				"  fisica_juridica \t\t\tchar(1) default 'J'  not null,"+
				"  contribuinte_icms \t\t\tsmallint,"+
				"  regime_apuracao_icms \t\tsmallint,"+
				"  cnpj_cpf \t\t\t\t\tvarchar(18),"+
				"  inscricao_rg \t\t\t\tvarchar(20),"+
				"  inscricao_municipal \t\tvarchar(15),"+
				"  inscricao_suframa \t\t\tvarchar(15),"+
				"  razao_social \t\t\t\tvarchar(80),"+
				"  fantasia \t\t\t\t\tvarchar(80),"+
				"  e_mail \t\t\t\t\tvarchar(50),"+
				"  e_mail_alternativo \t\tvarchar(50),"+
				"  observacao \t\t\t\tvarchar(300),"+
				"  status \t\t\t\t\tsmallint,"+
				"  status_aprovacao           smallint,"+
				"  data_hora_aprovacao        timestamp,"+
				"  observacao_aprovacao       varchar(300),"+
				"  fk_usuario_aprovacao       integer,"+
				"  fk_usuario                 integer,"+
				"  tipo_vendedor \t\t\t\tsmallint,"+
				"  tipo_cobranca \t\t\t\tsmallint,"+
				"  frete_por_conta \t\t\tsmallint,"+
				"  limite_venda_valor \t\tnumeric(15,2) default 0 not null,"+
				"  limite_desconto_percentual numeric(15,5) default 0 not null,"+
				"  pedido_desconto \t\t\tnumeric(15,4) default 0 not null,"+
				"  site \t\t\t\t\t\tvarchar(150),"+
				"  data_cadastro \t\t\t\ttimestamp not null,"+
				"  codigo_integracao varchar(80) default null,"+
				"  constraint pk_cadastro primary key (_id),"+
				"\tconstraint fk_cadastro_4   foreign key (fk_tabela_preco)  references tabela_preco (_id) on update cascade on delete set null,"+
				"\tconstraint fk_cadastro_5   foreign key (fk_regiao)        references regiao       (_id) on update cascade,"+
				" constraint fk_cadastro_6   foreign key (fk_fatura_prazo)  references fatura_prazo (_id) on update cascade on delete set null);";

	/**
	 * Copies every column of cadastro_old into the rebuilt table by name and keeps each row's own
	 * log value. The upper-case DATA_HORA_APROVACAO, OBSERVACAO_APROVACAO and FK_USUARIO_APROVACAO
	 * match the lower-case columns because SQLite column names are case-insensitive. It has to run
	 * after the rename and before cadastro_old is dropped.
	 */
	public static final String UPDATE_113_IMPORTAR_CADASTRO =
				"insert into cadastro("+
				" _id, log, fk_vendedor, fk_representante, fk_tabela_preco, fk_empresa, fk_transportadora, "+
				" fk_regiao, fk_fatura_prazo, chk_contabilidade, chk_cliente, chk_funcionario, "+
				" chk_fornecedor, chk_transportadora, chk_empresa, chk_vendedor, chk_ecommerce, "+
				" fisica_juridica, contribuinte_icms, regime_apuracao_icms, cnpj_cpf, inscricao_rg, "+
				" inscricao_municipal, inscricao_suframa, razao_social, fantasia, e_mail, e_mail_alternativo, "+
				" observacao, status, status_aprovacao, data_hora_aprovacao, observacao_aprovacao, "+
				" fk_usuario_aprovacao, fk_usuario, tipo_vendedor, tipo_cobranca, frete_por_conta, "+
				" limite_venda_valor, limite_desconto_percentual, pedido_desconto, site, data_cadastro, "+
				" codigo_integracao) select "+
				" _id, log, fk_vendedor, fk_representante, fk_tabela_preco, fk_empresa, fk_transportadora, "+
				" fk_regiao, fk_fatura_prazo, chk_contabilidade, chk_cliente, chk_funcionario, "+
				" chk_fornecedor, chk_transportadora, chk_empresa, chk_vendedor, chk_ecommerce, "+
				" fisica_juridica, contribuinte_icms, regime_apuracao_icms, cnpj_cpf, inscricao_rg, "+
				" inscricao_municipal, inscricao_suframa, razao_social, fantasia, e_mail, e_mail_alternativo, "+
				" observacao, status, status_aprovacao, DATA_HORA_APROVACAO, OBSERVACAO_APROVACAO, "+
				" FK_USUARIO_APROVACAO, fk_usuario, tipo_vendedor, tipo_cobranca, frete_por_conta, "+
				" limite_venda_valor, limite_desconto_percentual, pedido_desconto, site, data_cadastro, "+
				" codigo_integracao from cadastro_old;";
	
	
	
	// Update 20
	//
	// Cadastro
	//
	public static final String UPDATE_20_TRIGGER_CADASTRO_AI =
			"\t\t\tCREATE TRIGGER cadastro_ai"+
			"\t\t\tafter insert on cadastro"+
			"\t\t\tfor each row when (new.log = 1)"+
			"\t\t\tbegin"+
			"\t\t\tinsert into change"+
			"\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
			"\t\t\t       values"+
			"\t\t\t            (null, 'cadastro','_id',new._id,'I', null);"+
			"\t\t\tend;";

	/**
	 * Delete trigger as recreated by the version-20 rebuild. It has the same effect as the
	 * version-113 one: when the removed row had log = 1 it records old._id with type 'D' and no
	 * master value.
	 */
	public static final String UPDATE_20_TRIGGER_CADASTRO_AD =
					"\t\t\tCREATE TRIGGER cadastro_ad"+
					"\t\t\tafter delete on cadastro"+
					"\t\t\tfor each row when (old.log = 1)"+
					"\t\t\tbegin"+
					"\t\t\t   insert into change"+
					"\t\t\t        \t  (_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
					"\t\t\t         values"+
					"\t\t\t              (null, 'cadastro','_id',old._id,'D', null);"+
					"\t\t\tend;";

	/**
	 * Update trigger for the version-20 rebuild. Because it tests new.log, a bulk update that runs
	 * before this trigger exists records nothing. For that reason the upgrade sets log = 1 on
	 * every row first and creates the triggers afterwards.
	 */
	public static final String UPDATE_20_TRIGGER_CADASTRO_AU =
					"\t\t\tCREATE TRIGGER cadastro_au"+
					"\t\t\tafter update on cadastro"+
					"\t\t\tfor each row when (new.log = 1)"+
					"\t\t\tbegin  "+
					"\t\t\tinsert into change"+
					"\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
					"\t\t\t       values"+
					"\t\t\t            (null, 'cadastro','_id',new._id,'U', null);"+
					"\t\t\tend;";

	/**
	 * Version-20 shape of cadastro. contribuinte_icms is declared smallint so it can hold the
	 * numeric codes computed into contribuinte_icms_1; before this version the upgrade compared it
	 * with 'S' and 'N'. Only the tabela_preco foreign key is declared here; fk_regiao and
	 * fk_fatura_prazo arrive in versions 41 and 93.
	 */
	public static final String UPDATE_20_CREATE_TABLE_CADASTRO =
				"create table cadastro("+
				"  _id\t\t\t\t\t\tinteger not null,"+
				"  log  \t\t\t\t\t\tinteger not null default 0,"+
				"  fk_vendedor \t\t\t\tinteger,"+
				"  fk_representante \t\t\tinteger,"+
				"  fk_tabela_preco \t\t\tinteger,"+
				"  fk_empresa \t\t\t\tinteger,"+
				"  chk_contabilidade \t\t\tchar(1) default 'N'  not null,"+
				"  chk_cliente \t\t\t\tchar(1) default 'N'  not null,"+
				"  chk_funcionario \t\t\tchar(1) default 'N'  not null,"+
				"  chk_fornecedor \t\t\tchar(1) default 'N'  not null,"+
				"  chk_transportadora \t\tchar(1) default 'N'  not null,"+
				"  chk_empresa \t\t\t\tchar(1) default 'N'  not null,"+
				"  chk_vendedor \t\t\t\tchar(1) default 'N'  not null,"+
				"  chk_ecommerce\t\t\t\tchar(1) default 'N'  not null,"+
				"  fisica_juridica \t\t\tchar(1) default 'J'  not null,"+
				"  contribuinte_icms \t\t\tsmallint,"+
				"  regime_apuracao_icms \t\tsmallint,"+
				"  cnpj_cpf \t\t\t\t\tvarchar(18),"+
				"  inscricao_rg \t\t\t\tvarchar(20),"+
				"  inscricao_municipal \t\tvarchar(15),"+
				"  inscricao_suframa \t\t\tvarchar(15),"+
				"  razao_social \t\t\t\tvarchar(80),"+
				"  fantasia \t\t\t\t\tvarchar(80),"+
				"  e_mail \t\t\t\t\tvarchar(50),"+
				"  e_mail_alternativo \t\tvarchar(50),"+
				"  observacao \t\t\t\tvarchar(300),"+
				"  status \t\t\t\t\tsmallint,"+
				"  tipo_vendedor \t\t\t\tsmallint,"+
				"  tipo_cobranca \t\t\t\tsmallint,"+
				"  frete_por_conta \t\t\tsmallint,"+
				"  limite_venda_valor \t\tnumeric(15,2) default 0 not null,"+
				"  limite_desconto_percentual numeric(15,5) default 0 not null,"+
				"  pedido_desconto \t\t\tnumeric(15,4) default 0 not null,"+
				"  site \t\t\t\t\t\tvarchar(150),"+
				"  data_cadastro \t\t\t\ttimestamp not null,"+
				"  codigo_integracao varchar(80) default null,"+
				"  constraint pk_cadastro primary key (_id),"+
				"\tconstraint fk_cadastro_4   foreign key (fk_tabela_preco)  references tabela_preco (_id) on update cascade on delete set null);";

	/**
	 * Copy step for the version-20 rebuild. It writes the constant 0 into log for every row and
	 * fills contribuinte_icms from contribuinte_icms_1, the column set to 1, 2 or 9 just before
	 * the rename. Columns are matched by position between the insert list and the select list.
	 */
	public static final String UPDATE_20_IMPORTAR_CADASTRO =
			     "insert into cadastro("+
				 "_id, log, fk_vendedor, fk_representante, fk_tabela_preco, fk_empresa, chk_contabilidade, "+
				 "chk_cliente, chk_funcionario, chk_fornecedor, chk_transportadora, chk_empresa, chk_vendedor, "+
				 "chk_ecommerce, fisica_juridica, contribuinte_icms,regime_apuracao_icms, cnpj_cpf, inscricao_rg, "+
				 "inscricao_municipal, inscricao_suframa, razao_social, fantasia, e_mail,"+
				 "e_mail_alternativo, observacao, status, status_aprovacao, tipo_vendedor, tipo_cobranca, "+
				 "frete_por_conta, limite_venda_valor,limite_desconto_percentual, pedido_desconto, site, "+
				 "data_cadastro, codigo_integracao) select "+
				 "_id, "+
				 "0, "+
				 "fk_vendedor, "+
				 "fk_representante, "+
				 "fk_tabela_preco, "+
				 "fk_empresa, "+
				 "chk_contabilidade, "+
				 "chk_cliente, "+
				 "chk_funcionario, "+
				 "chk_fornecedor, "+
				 "chk_transportadora, "+
				 "chk_empresa, "+
				 "chk_vendedor, "+
				 "chk_ecommerce, "+
				 "fisica_juridica, "+
				 "contribuinte_icms_1,"+
				 "regime_apuracao_icms, "+
				 "cnpj_cpf, "+
				 "inscricao_rg, "+
				 "inscricao_municipal, "+
				 "inscricao_suframa, "+
				 "razao_social, "+
				 "fantasia, "+
				 "e_mail,"+
				 "e_mail_alternativo, "+
				 "observacao, "+
				 "status, "+
				 "status_aprovacao, "+
				 "tipo_vendedor, "+
				 "tipo_cobranca, "+
				 "frete_por_conta, "+
				 "limite_venda_valor,"+
				 "limite_desconto_percentual, "+
				 "pedido_desconto, "+
				 "site, "+
				 "data_cadastro, "+
				 "codigo_integracao from cadastro_old;";

	
	// Update 36
	//
	// produto_lista_item
	// 
		public static final String UPDATE_36_TRIGGER_PRODUTO_LISTA_ITEM_AI =
			"\t\t\tCREATE TRIGGER produto_lista_item_ai"+
			"\t\t\tafter insert on produto_lista_item"+
			"\t\t\tfor each row when (new.log = 1)"+
			"\t\t\tbegin"+
			"\t\t\tinsert into change"+
			"\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
			"\t\t\t       values"+
			"\t\t\t            (null, 'produto_lista_item','_id',new._id,'I', new.fk_produto_lista);"+
			"\t\t\tend;";

	/**
	 * Delete trigger for produto_lista_item. Besides the item's own _id it stores
	 * old.fk_produto_lista as pk_master_value, so a removed item can still be grouped under its
	 * list, which matches the produto_lista entry in getMestreDetalhe.
	 */
	public static final String UPDATE_36_TRIGGER_PRODUTO_LISTA_ITEM_AD =
					"\t\t\tCREATE TRIGGER produto_lista_item_ad"+
					"\t\t\tafter delete on produto_lista_item"+
					"\t\t\tfor each row when (old.log = 1)"+
					"\t\t\tbegin"+
					"\t\t\t   insert into change"+
					"\t\t\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
					"\t\t\t         values"+
					"\t\t\t            (null, 'produto_lista_item','_id',old._id,'D', old.fk_produto_lista);"+
					"\t\t\tend;";

	/**
	 * Update trigger for list items. It stores new.fk_produto_lista, so an update that moves an
	 * item to another list leaves a change row that points at the new parent, not the old one.
	 */
	public static final String UPDATE_36_TRIGGER_PRODUTO_LISTA_ITEM_AU =
					"\t\t\tCREATE TRIGGER produto_lista_item_au"+
					"\t\t\tafter update on produto_lista_item"+
					"\t\t\tfor each row when (new.log = 1)"+
					"\t\t\tbegin  "+
					"\t\t\tinsert into change"+
					"\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
					"\t\t\t       values"+
					"\t\t\t            (null, 'produto_lista_item','_id',new._id,'U', new.fk_produto_lista);"+
					"\t\t\tend;";		
		
	
	
	/**
	 * Rebuilt produto_lista_item for version 36. The only column that differs from the version-13
	 * table is quantidade, which goes from integer to numeric(15,5) not null default 0 so that
	 * fractional quantities can be held.
	 */
	public static final String UPDATE_36_CREATE_TABLE_PRODUTO_LISTA_ITEM =
					"create table produto_lista_item ("+
					"  _id\t\t\t\tinteger not null,"+
					"  log \t\t\t\tinteger not null default 0,"+
					"  codigo_integracao  varchar(80) default null,"+
					"  fk_produto_lista       integer,"+
					"  fk_produto             integer,"+
					"  fk_produto_cod_barra   integer,"+
					"  quantidade             numeric(15,5) not null default 0,"+
					"  constraint pk_produto_lista_item primary key (_id)"+
					"\t constraint fk_pk_produto_lista_item_1 foreign key(fk_produto_lista) references produto_lista(_id) on delete cascade on update cascade,"+
					"\t constraint fk_pk_produto_lista_item_2 foreign key(fk_produto) references produto(_id) on delete set null on update cascade,"+
					"\t constraint fk_pk_produto_lista_item_3 foreign key(fk_produto_cod_barra) references produto_codigo_barra(_id) on delete set null on update cascade"+
					");";					 

	/**
	 * Copies the old item rows with log forced to 0 and quantidade cast to numeric(15,5). For
	 * example, an old integer quantity 3 becomes 3 under the new type. The upgrade then sets log
	 * to 1 on every row before it recreates the triggers, so the copy leaves no entries in change.
	 */
	public static final String UPDATE_36_IMPORTAR_PRODUTO_LISTA_ITEM =
					"insert into produto_lista_item("+
					"_id,"+
					"log,"+
					"codigo_integracao,"+
					"fk_produto_lista, "+
					"fk_produto ,"+
					"fk_produto_cod_barra,"+
					"quantidade"+
					")"+
					"select "+
					"_id  ,"+
					"0, "+
					"codigo_integracao,"+
					"fk_produto_lista,"+
					"fk_produto ,"+
					"fk_produto_cod_barra,"+
					"cast(quantidade as numeric(15,5))"+
					" from produto_lista_item_old;";


    /**
     * Statements for a fresh install, run in array order. Each trigger and index comes after the
     * table it names. SQLite does not require a referenced table to exist when a foreign key is
     * declared, so cadastro can name fatura_prazo, which is created further down. The PRODUTO and
     * PRODUTO_GRADE triggers embed ProdutoLoockup.ProdutoStatus ordinals when the class loads, so
     * reordering that enum changes this SQL. getCriacaoTabelas returns this array object itself.
     */
    private static final String CREATE_TABLE[]  = new String[]{

        // change  ====================================================================================
		"	create table change"+
		"	("+
        "	  _id integer not null ,"+
        "		  table_name varchar(100),"+
        "		  pk_field   varchar(100),"+
        "		  pk_value   varchar(100),"+
        "		  pk_master_value varchar(100),"+
		"		  type_operation char(1),"+
		"		  constraint pk_sys_usuario primary key (_id)"+
		"	);",

		// sys_usuario  ====================================================================================
		" 	create table sys_usuario"+
		"	( "+
		"		  _id integer not null,"+
		"       fk_funcionario integer,"+
		"		  nome varchar(30),"+
		"		  senha varchar(30),"+
		"		  tipo integer,"+
		"		  status smallint,"+
        "       new_senha varchar(50),"+
        "       new_salt varchar(9),"+
        "       new_tipo_senha integer,"+
        "		  new_codigo_validacao varchar(50),"+
        "	       codigo_validacao varchar(50),"+
		"		  constraint pk_sys_usuario primary key (_id),"+
		"		  constraint ind_sys_usuario_2 unique (nome),"+
		"		  constraint fk_sys_usuario foreign key (fk_funcionario) references cadastro(_id) on update cascade on delete set null"+
		"		);",

		// sys_modulo  ====================================================================================
		"		create table sys_modulo"+
		"		("+
		"		  _id integer not null,"+
		"		  descricao varchar(80) not null,"+
		"		  modulo varchar(50),"+
		"		  web_modulo varchar(50),"+
		"		  tipo smallint,"+
		"		  grupo smallint,"+
		"		  subgrupo smallint,"+
		"		  constraint pk_sys_modulo primary key (_id)"+
		"		);",

		// sys_usuario_modulo  ====================================================================================
		"  create table sys_usuario_modulo"+
		"		("+
		"		  _id integer not null,"+
		"		  fk_usuario integer not null,"+
		"		  fk_modulo integer not null,"+
		"		  permissao smallint,"+
		"		  constraint pk_sys_usuario_modulo   primary key (_id),"+
		"		  constraint fk_sys_usuario_modulo_1 foreign key (fk_usuario) references sys_usuario (_id) on update cascade on delete cascade,"+
		"		  constraint fk_sys_usuario_modulo_2 foreign key (fk_modulo) references sys_modulo (_id) on update cascade on delete cascade"+
		"		);",

        // layout  ====================================================================================
        		"create table layout ("+
                "                                _id                      integer not null,"+
                "       tipo                     smallint,"+
                "               descricao                varchar(50),"+
                "            quant_linhas             integer,"+
                "                quant_colunas            integer,"+
                "                quant_lpp                smallint,            "+
                "    fonte                    smallint,            "+
                "    largura                  numeric(15,2),          "+
                "    comprimento              numeric(15,2),          "+
                "    ordem                    smallint,               "+
                "constraint pk_layout primary key (_id)"+
                "     );                                               ",


        "create table layout_ordem ("+
                "    	  _id        integer not null,"+
				"       fk_layout  integer,"+
				"              secao      smallint,        "+
        "     ordem      smallint,"+
                "   constraint pk_layout_ordem   primary key (_id),"+
        "       constraint fk_layout_ordem_1 foreign key (fk_layout) references layout (_id) on update cascade on delete cascade"+
        ");",

        "create table layout_item ("+
        "                              _id                    integer not null,"+
        "                   fk_layout              integer,"+
        "                            tipocampo              smallint,"+
        "                            secao                  smallint,"+
        "                            linha                  integer,"+
        "                            coluna                 integer,"+
        "                            descricao              varchar(50),"+
        "                            campo                  varchar(200),"+
        "                            tamanho_maximo         integer,"+
        "                            imprime                char(1) default 'N' not null ,"+
        "       fonte                  smallint,                            "+
        "    opcao                  smallint,"+
        "    constraint pk_layout_item   primary key (_id),"+
        "       constraint fk_layout_ordem_1 foreign key (fk_layout) references layout (_id) on update cascade on delete cascade"+
        ");"+
        "                                                         ",


		//tabela_preco  ====================================================================================
		"		create table tabela_preco"+
		"		("+
		"		  _id integer not null,"+
		"		  descricao varchar(20),"+
		"		  status integer,"+
		"		  constraint pk_tabela_preco primary key (_id)"+
		"		);",

		//produto_cor  ====================================================================================
		"		create table produto_cor"+
		"		("+
		"		  _id integer not null,"+
		"		  codigo varchar(15),"+
		"		  descricao varchar(20),"+
		"		  constraint pk_produto_cor primary key (_id)"+
		"		);",

		//produto_especificacao  ====================================================================================
		"		create table produto_especificacao"+
		"		("+
		"		  _id integer not null,"+
		"		  descricao varchar(50),"+
		"		  constraint pk_produto_especificacao primary key (_id)"+
		"		);",

		//_produto_unidade  ====================================================================================
		"		create table produto_unidade"+
		"		("+
		"		  _id integer not null,"+
		"		  descricao varchar(25),"+
		"		  sigla varchar(6),"+
		"		  utiliza_balanca char(1) default 'N'  not null,"+
		"		  constraint pk_produto_unidade primary key (_id)"+
		"		);",

        //_produto_marca  ====================================================================================
		"		create table produto_marca"+
		"		("+
		"		  _id integer not null,"+
		"		  descricao varchar(50),"+
		"		  codigo integer,"+
		"		  constraint pk_produto_marca primary key (_id)"+
		"		);",

        //_produto_grupo  ====================================================================================
		"		create table produto_grupo"+
		"		("+
		"		  _id integer not null,"+
		"		  descricao varchar(30),"+
		"		  foto varchar(100),"+
		"		  constraint pk_produto_grupo primary key (_id)"+
		"		);",

        //_produto_subgrupo  ====================================================================================
		"		create table produto_subgrupo"+
		"		("+
		"		  _id integer not null,"+
		"		  fk_produto_grupo integer,"+
		"		  descricao varchar(30),"+
		"		  foto varchar(100),"+
		"		  constraint pk_produto_subgrupo  primary key (_id),"+
		"		  constraint fk_produto_subgrupo1 foreign key (fk_produto_grupo) references produto_grupo (_id) on update cascade on delete cascade"+
		"		  	"+
		"		);",

//		produto_tamanho  ====================================================================================
				"		create table produto_tamanho"+
						"		("+
						"		  _id integer not null,"+
						"		  tamanho varchar(15),"+
						"		  constraint pk_produto_tamanho primary key (_id)"+
						"		);",

		//produto  ====================================================================================
				"		create table produto"+
						"		("+
						"		  _id integer not null,"+
						"		  fk_produto_subgrupo integer,"+
						"		  fk_produto_unidade integer,"+
						"		  fk_produto_unidade_2 integer,"+
						"		  fk_produto_marca integer,"+
						"		  fk_produto_cor integer,"+
						"		  fk_produto_tamanho integer,"+
						"		  fk_produto_especificacao integer,"+
						"		  codigo_peso integer,"+
						"		  referencia varchar(50),"+
						"		  descricao varchar(80),"+
                        "        valor_minimo_venda numeric(15,5) default 0 not null,"+
                        "        qtde_minima_venda numeric(15,3) default 0 not null,"+
                        "        qtde_maxima_venda numeric(15,3) default 0 not null,"+
						"		  tipo smallint,"+
						"		  status integer,"+
                        "	      status_mobile smallint default 0,"+
						"		  observacao varchar(1000),"+
						"		  estoque_maximo numeric(15,3)	 default 0	 not null,"+
						"		  itens_caixa numeric(18,5)," +
                        "       embalagem_quant_itens numeric(15,3)," +
						"		  data_cadastro date,"+
						"		  fator_conversao_tipo smallint,"+
                        "       fator_conversao numeric(18, 5) default 0   not null,"+
						"		  desconto_maximo  numeric(15,5) default 0	 not null,"+
						"		  peso_bruto numeric(15,3)	 default 0	 not null,"+
						"		  peso_liquido numeric(15,3)	 default 0	 not null,"+
						"		  custo numeric(15,5) default 0	 not null,"+
						"		  custo_medio numeric(15,5)	 default 0	 not null,"+
						"		  custo_dolar numeric(15,5)	 default 0	 not null,"+
						"		  cubagem numeric(15,3)	 default 0	 not null,"+
						"		  custo_ultimo numeric(15,5)	 default 0	 not null,"+
						"		  utiliza_balanca_peso char(1) default 'N' not null,"+
                        "		  site_utiliza char(1) default 'N' not null,"+
                        "		  desconto_flex_maximo  numeric(15,5) default 0	 not null,"+

		"		  constraint pk_produto    primary key (_id),"+
		"		  constraint unq_produto_1 unique (codigo_peso),"+
		"		  constraint unq_produto_2 unique (referencia),"+
		"		  constraint fk_produto_1  foreign key (fk_produto_subgrupo)      references produto_subgrupo "+
		"		(_id) on update cascade on delete set null,"+
		"		  constraint fk_produto_2  foreign key (fk_produto_unidade)       references produto_unidade"+
		"		(_id) on update cascade on delete set null,"+
		"		  constraint fk_produto_3  foreign key (fk_produto_unidade_2) "+
		"		  references produto_unidade "+
		"		(_id) on update cascade on delete set null,"+
		"		  constraint fk_produto_4  foreign key (fk_produto_marca) "+
		"		      references produto_marca 			"+
		"			(_id) on update cascade on delete set null,"+
		"		  constraint fk_produto_5  foreign key (fk_produto_cor) "+
		"		      references produto_cor 				"+
		"			(_id) on update cascade on delete set null,"+
		"		  constraint fk_produto_6  foreign key (fk_produto_tamanho)       references produto_tamanho "+
		"		(_id) on update cascade on delete set null,"+
		"		  constraint fk_produto_7  foreign key (fk_produto_especificacao) references produto_especificacao "+
		"	(_id) on update cascade on delete set null"+
		"		);",

                "	CREATE TRIGGER PRODUTO_AU"+
                "	AFTER UPDATE ON PRODUTO"+
                "	BEGIN" +
                "	update produto" +
                "	set status = (case WHEN ((new.status = "+ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()+") and (new.status_mobile = "+ProdutoLoockup.ProdutoStatus.ATIVO.ordinal()+"))" +
                "	then "+ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()+
                "	else new.status_mobile" +
                "	end)"+
                "	where _id = new._id;"+
                "	end",


                "	CREATE TRIGGER PRODUTO_AI"+
                        "	AFTER INSERT ON PRODUTO"+
                        "	BEGIN" +
                        "	update produto" +
                        "	set status = (case WHEN ((status = "+ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()+") and (new.status_mobile = "+ProdutoLoockup.ProdutoStatus.ATIVO.ordinal()+"))" +
                        "	then "+ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()+
                        "	else new.status_mobile" +
                        "	end)"+
                        "	where _id = new._id;"+
                        "	end",


//		produto_codigo_barra  ====================================================================================
						"		create table produto_codigo_barra"+
						"		("+
						"		  _id integer not null,"+
						"		  fk_produto integer not null,"+
						"		  codigo_barra varchar(50) not null,"+
                        "         cod_bar_caixa char(1) default 'N' not null,"+
						"		  constraint pk_produto_codigo_barra primary key (_id),"+
						"		  constraint unq_produto_codigo_barra_1 unique   (codigo_barra),"+
						"		  constraint fk_produto_codigo_barra_1  foreign key (fk_produto) references produto (_id) on update cascade on delete cascade"+
							"		);",

                //		produto_preco  ====================================================================================
                "		create table produto_preco"+
                        "		("+
                        "		  _id integer not null,"+
                        "		  fk_produto integer not null,"+
                        "		  fk_tabela_preco integer not null,"+
                        "		  lucro  numeric(15,5)	 default 0	 not null,"+
                        "		  valor  numeric(15,5)	 default 0	 not null,"+
                        "		  constraint pk_produto_preco 	primary key (_id),"+
                        "		  constraint fk_produto_preco_1 foreign key (fk_produto) references produto (_id) on update cascade on delete cascade,"+
                        "		  constraint fk_produto_preco_2 foreign key (fk_tabela_preco) references tabela_preco (_id) on update cascade on delete cascade"+
                        "		);",





//		produto_imagem  ====================================================================================
						"		create table produto_imagem"+
						"		("+
						"		_id 		integer not null,"+
						"         log integer not null default 0,"+
						" 		fk_produto 	integer,"+
						"		 	foto 	    varchar(300),"+
						"		 	foto_low 	    varchar(300),"+
						"		 	data_hora 	datetime,"+
						"		 	principal 	char(1) default 'N'  not null,"+
						"      	constraint pk_produto_imagem primary key (_id),"+
						" 		constraint fk_produto_imagem foreign key (fk_produto) references produto (_id) on update cascade on delete cascade"+
						"		);" ,

		        "create table regiao ( "+
				 "  _id integer not null, "+
				 "  descricao varchar(50), "+
				 "  constraint pk_regiao primary key (_id) );",
                // cadastro  ====================================================================================
                "	create table cadastro"+
                        "("+
                        "  _id			   		    		  			integer not null,"+
                        "  log  		   		      				    integer not null default 0," +
                        "  fk_vendedor 		     				    	integer,"+
                        "  fk_representante 	     		 				integer,"+
                        "  fk_tabela_preco 		     					integer,"+
                        "  fk_empresa 		 			     			integer,"+
                        "  fk_transportadora							integer,"+
                        "  fk_regiao        							integer,"+
                        "  fk_fatura_prazo 		 						integer,"+

                        "  chk_contabilidade 				            char(1) default 'N'  not null,"+
                        "  chk_cliente 						            char(1) default 'N'  not null,"+
                        "  chk_funcionario 						        char(1) default 'N'  not null,"+
                        "  chk_fornecedor 						        char(1) default 'N'  not null,"+
                        "  chk_transportadora 						    char(1) default 'N'  not null,"+
                        "  chk_empresa 						            char(1) default 'N'  not null,"+
                        "  chk_vendedor 						            char(1) default 'N'  not null,"+
						"  chk_ecommerce								char(1) default 'N'  not null,"+
                        "  fisica_juridica 						        char(1) default 'J'  not null,"+

                        "  contribuinte_icms 				       			smallint,"+
                        "  regime_apuracao_icms 					   		smallint,"+

                        "  cnpj_cpf 						            		varchar(18),"+
                        "  inscricao_rg 							    	varchar(20),"+
                        "  inscricao_municipal 							    varchar(15),"+
                        "  inscricao_suframa 						        varchar(15),"+
                        "  razao_social 						            varchar(80),"+
                        "  fantasia 						               	varchar(80),"+

						"  e_mail 											varchar(50),"+
						"  e_mail_alternativo 								varchar(50),"+
						"  observacao 										varchar(300),"+
						"  status 											smallint,"+
                        "  status_aprovacao                                 smallint,"+
                        "  data_hora_aprovacao                              timestamp,"+
                        "  observacao_aprovacao                             varchar(300),"+
                        "  fk_usuario_aprovacao                             integer,"+
                        "  fk_usuario                                       integer,"+

						"  tipo_vendedor 					           		smallint,"+
						"  tipo_cobranca 								    smallint,"+

						"  frete_por_conta 						            smallint," +

                        "  limite_venda_valor 					     		numeric(15,2) default 0 not null,"+

						"  limite_desconto_percentual 		        		numeric(15,5) default 0 not null,"+
						"  pedido_desconto 							        numeric(15,4) default 0 not null,"+

						"  site 						            		varchar(150),"+
						"  data_cadastro 								    timestamp not null,"+
						"  codigo_integracao varchar(80) default null,"+
						" contato_id                 integer,"+
						"  desconto_flex_maximo  numeric(15,5) default 0,"+

                        "  constraint pk_cadastro primary key (_id),"+
						"	constraint fk_cadastro_4   foreign key (fk_tabela_preco)  references tabela_preco (_id) on update cascade on delete set null,"+
						"	constraint fk_cadastro_5   foreign key (fk_regiao)        references regiao       (_id) on update cascade, "+
                "constraint fk_cadastro_6   foreign key (fk_fatura_prazo)  references fatura_prazo (_id) on update cascade on delete set null"+
                ");",

				"			CREATE TRIGGER cadastro_ai"+
				"			after insert on cadastro"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'cadastro','_id',new._id,'I', null);"+
				"			end;",



				"			CREATE TRIGGER cadastro_au"+
				"			after update on cadastro"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'cadastro','_id',new._id,'U', null);"+
				"			end;",



				"			CREATE TRIGGER cadastro_ad"+
				"			after delete on cadastro"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	  (_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			         values"+
				"			              (null, 'cadastro','_id',old._id,'D', null);"+
				"			end;",




				//cadastro_endereco
				"create table cadastro_endereco("+
                "  _id integer not null,"+
				"  log integer not null default 0,"+
                "  fk_cadastro integer,"+

                "  descricao varchar(80),"+
                "  tipo_endereco smallint,"+
                "  cep varchar(8),"+
                "  tipo varchar(25),"+
                "  logradouro varchar(70),"+
                "  numero integer,"+
                "  complemento varchar(30),"+
                "  bairro varchar(50),"+
                "  cidade varchar(50),"+
                "  uf varchar(2),"+
                "  pais varchar(25),"+
                "  fone varchar(15),"+
                "  fax varchar(15),"+
                "  celular varchar(15),"+
                "  taxa_entrega numeric(15,3) default 0 not null,"+
                "  ramal smallint,"+
                "  contato varchar(30),"+
                "  observacao varchar(300),"+
                "  fone_outro varchar(15),"+
                "  contato_email varchar(100),"+
                "  nextel varchar(20),"+
                "  celular_operadora integer,"+
                "  fone_outro_operadora integer," +
				"  codigo_integracao varchar(80) default null,"+
				"  fk_uf_municipio_ibge integer,"+
				" fk_paises integer,"+
				" whatsapp varchar(15),"+
				"  constraint pk_cadastro_endereco primary key (_id),"+
                "  constraint fk_cadastro_endereco_1 foreign key (fk_cadastro) references cadastro (_id) on update cascade on delete cascade"+
                ");",



				"			CREATE TRIGGER cadastro_endereco_ai"+
				"			after insert on cadastro_endereco"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			       values"+
				"			            (null, 'cadastro_endereco','_id',new._id,'I', new.fk_cadastro);"+
				"			end;",



				"			CREATE TRIGGER cadastro_endereco_au"+
				"			after update on cadastro_endereco"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			       values"+
				"			            (null, 'cadastro_endereco','_id',new._id,'U', new.fk_cadastro);"+
				"			end;",



				"			CREATE TRIGGER cadastro_endereco_ad"+
				"			after delete on cadastro_endereco"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			         values"+
				"			            (null, 'cadastro_endereco','_id',old._id,'D', old.fk_cadastro);"+
				"			end;",


				//TIPO PEDIDO
                "create table tipo_pedido("+
                "  _id integer not null,"+
                "  tipo integer,"+
                "  descricao varchar(50),"+
                "  observacao_pedido_tablet varchar(300),"+
				"  gera_estoque char(1) default 'N'  not null,"+

                "  constraint pk_tipo_pedido primary key (_id)" +
                ");",

				//fatura_prazo
				"create table fatura_prazo"+
				"		("+
				"		 _id            integer not null,"+
				"		 descricao      varchar(30),"+
				"		 tipo           integer,"+
				"		 status         smallint,"+
				"		 tipo_conta     smallint,"+
				"	      valor_minimo   numeric(15,5) 	default	0 not null,"+
				"		 constraint pk_fatura_prazo primary key (_id)"+
				"		);",


		//produto_estoque  ====================================================================================
		"		create table produto_estoque"+
				"		("+
				"		  _id integer not null,"+
				"		  fk_empresa integer,"+
				"       fk_produto integer not null,"+
				"       estoque_minimo Numeric(15,2),"+
				"       local_estoque varchar(50),"+
				"       recontagem_data_hora timestamp,"+
				"       recontagem_status smallint default 0 not null,"+
				"		  constraint pk_produto_estoque primary key (_id),"+
				"		  constraint fk_produto_estoque_1 foreign key (fk_empresa) references cadastro (_id) on update cascade on delete set null,"+
				"		  constraint fk_produto_estoque_2 foreign key (fk_produto) references produto (_id) on update cascade on delete cascade"+
				"		);",

				//sys_controle_entrega_tipo	====================================================================================
				"		create table sys_controle_entrega_tipo"+
						"		("+
						"		  _id integer not null,"+
						"		  descricao varchar(80),"+
						"		  tipo smallint default 0,"+
						"		  constraint pk_sys_controle_entrega_tipo primary key (_id)"+
						"		);",

				//pedido promocao

				"create table pedido_promocao ("+
				"										_id integer,"+
				"										descricao varchar(80),"+
				"										data_cadastro date,"+
				"										fk_empresa integer,"+
				"										fk_usuario integer,"+
				"										status smallint default 0,"+
				"										data_inicial date,"+
				"										data_final   date,"+
				"										foto_low varchar(100),"+
				"										foto varchar(100),"+
				"										foto_extensao  varchar(5),"+
				"										constraint pk_pedido_promocao primary key (_id),"+
				"										constraint fk_pedido_promocao_1 foreign key (fk_empresa) references cadastro (_id) on update cascade on delete cascade,"+
				"			constraint fk_pedido_promocao_2 foreign key (fk_usuario) references sys_usuario (_id) on update cascade on delete cascade);		",

				//-- pedido_desconto ========================

				"create table pedido_desconto("+
                        "  _id integer not null,"+
                        "                         tipo smallint default 0,"+
                        "                         fk_empresa integer,"+
                        "                         fk_pedido_promocao integer,"+
						"			       fk_tabela_preco_variedade integer,  "+
						"	       fk_tabela_origem_variedade integer,"+
						"	       fk_tabela_orgm_xvalor integer,  "+
						"	       fk_tabela_dstn_xvalor integer,  "+
						"	       fk_tabela_preco_desconto integer,"+
						"                         quantidade_variedade integer     default  0,"+
                        "                         data_inicio date,"+
                        "                         data_final date,"+
                        "                         levex_quant_leve integer default 0,"+
                        "                         levex_quant_pague integer default 0,"+
                        "                         acimax_quantidade integer default 0,"+
                        "                         acimax_desconto numeric(15,5) default 0,"+
                        "                         trtb_fk_tabela_origem integer,"+
                        "                         trtb_fk_tabela_destino integer,"+
                        "                         trtb_quantidade numeric(15,5) default 0,"+
                        "                         fk_produto integer,"+
                        "                         status smallint default 0,"+
						"                         ecommerce_desconto numeric(15,5) default 0,"+
						"                        produto_desconto numeric(15,5) default 0,"+
                        "                        valor_xvalor numeric(15,5) default 0,"+
						"                         hora_inicial time,"+
						"                         hora_final time,"+
						"                         utiliza_semanal char(1) default 'N',"+
						"                         chk_domingo char(1) default 'N',              "+
						"                         chk_segunda char(1) default 'N',"+
						"                         chk_terca char(1) default 'N',"+
						"                         chk_quarta char(1) default 'N',"+
						"                         chk_quinta char(1) default 'N',"+
						"                         chk_sexta char(1) default 'N',"+
						"                         chk_sabado char(1) default 'N',"+
						"                         multi_quantidade numeric(15,5) default 0,"+
						"                         multi_desconto_variavel numeric(15,5) default 0,"+

						"                         uuid varchar(80),"+

                        "                         constraint pk_pedido_desconto primary key (_id),"+
                        "                       constraint fk_pedido_desconto_1  foreign key (fk_empresa) references cadastro (_id) on update cascade,"+
                        "               constraint fk_pedido_desconto_4  foreign key (trtb_fk_tabela_origem) references tabela_preco (_id) on update cascade, "+
                        "               constraint fk_pedido_desconto_5  foreign key (trtb_fk_tabela_destino) references tabela_preco (_id) on update cascade,"+
                        "               constraint fk_pedido_desconto_6  foreign key (fk_produto) references produto (_id) on update cascade,"+
                        "                       constraint fk_pedido_desconto_8  foreign key (fk_pedido_promocao) references pedido_promocao (_id) on update cascade on delete cascade,"+
						"       constraint fk_pedido_desconto_9  foreign key (fk_tabela_preco_variedade) references tabela_preco (_id) on update cascade,"+
						"   constraint fk_pedido_desconto_10 foreign key (fk_tabela_origem_variedade) references tabela_preco (_id) on update cascade,"+
						"  constraint fk_pedido_desconto_11 foreign key (fk_tabela_orgm_xvalor) references tabela_preco (_id) on update cascade,"+
						"       constraint fk_pedido_desconto_12 foreign key (fk_tabela_dstn_xvalor) references tabela_preco (_id) on update cascade,"+
						"      constraint fk_pedido_desconto_13 foreign key (fk_tabela_preco_desconto) references tabela_preco (_id) on update cascade"+
						");",


		//pedido
		"create table pedido("+
				"  _id 					integer not null,"+
				"  log 					integer not null default 0,"+
				"  fk_empresa 		 	integer ,"+
				"  fk_tipo_pedido 		integer ,"+
				"  fk_cadastro 		 	integer ,"+
				"  fk_vendedor 		 	integer ,"+
				"  fk_vendedor_externo	integer ,"+
				"  fk_transportadora  	integer ,"+
				"  fk_usuario_ped 		integer ,"+
				"  fk_ultimo_usuario_edicao   integer ,"+
				"  fk_cadastro_endereco	    integer ,"+
				"  fk_fatura_prazo 		    integer ,"+
				"  fk_tabela_preco            integer ,"+
				"  ifood_referencia           varchar(500), "+
				" nro_ficha 				varchar(12),"+
				"  nro_pedido 		 	varchar(20) not null,"+
				"  seu_nro_pedido 		varchar(20),"+
				"  origem 				smallint,"+
				"  status 		 		smallint,"+
				"  situacao     	        smallint,"+
				"  frete_por_conta 		smallint,"+
				"  finalidade_nfe 		smallint,"+
				"  gourmet_tipo 	 	    smallint,"+
				"  pedido_baixa_tipo 	    smallint,"+
				"	 baixa_mobile    		char(1) default 'N' not null,"+
				"  pedido_nro_vias integer ,"+
				"  observacao 			varchar(500),"+
				"  data_emissao 			date,"+
				"  data_previsao 		 	date,"+
				"  data_saida_entrada 	date,"+
				"  data_cancelamento 						datetime,"+
				"  fk_usuario_ped_cancelamento 	integer,"+
				"  motivo_cancelamento 						varchar(300), "+
				" processo_atual integer default 0 not null,"+
				" processo_status integer default 1 not null,"+
				"  total_produto 		 	numeric(15,2) default 0 not null,"+
				"  total_desconto 		 numeric(15,2) default 0 not null,"+
				"  total_acrescimo 		 numeric(15,2) default 0 not null,"+
				"  total_pedido 		 	numeric(15,2) default 0 not null,"+
				"  total_ipi 			 	numeric(15,2) default 0 not null,"+
				"  total_subs_trib_base 	numeric(15,2) default 0 not null,"+
				"  total_subs_trib_valor 	numeric(15,2) default 0 not null,"+
				"  total_comissao 		 numeric(15,2) default 0 not null,"+
				"  total_frete 		 	numeric(15,2) default 0 not null,"+
				"  dispesas_diversas 		numeric(15,2) default 0 not null,"+
				"  total_icms 			 	numeric(15,2) default 0 not null,"+
				"  total_seguro 		 	numeric(15,2) default 0 not null,"+

                "  total_fcp_base 									numeric(15,2) default 0 not null,"+
                "  total_fcp_valor									numeric(15,2) default 0 not null,"+
                "  total_fcp_st_base 								numeric(15,2) default 0 not null,"+
                "  total_fcp_st_valor 								numeric(15,2) default 0 not null,"+

				"  total_rtc_base 								    numeric(15,2) default 0 not null,"+
				"  total_cbs     	 								    numeric(15,2) default 0 not null,"+
                "  total_ibs_uf 										numeric(15,2) default 0 not null,"+
                "  total_ibs_mun       								numeric(15,2) default 0 not null,"+
                "  total_isel 										    numeric(15,2) default 0 not null,"+
				"  codigo_integracao      varchar(80) default null,"+
				"  contato								varchar(100),"+
				"  total_flex  numeric(15,2) default 0	 not null,"+
				"  prioridade_entrega  smallint,"+
				"  quantidade_volume   integer,"+
				"  especie             varchar(15),"+
				"	 total_peso_bruto    numeric(15,3) default 0 not null,"+
				"  total_peso_liquido  numeric(15,5) default 0 not null,"+
				" fk_sys_controle_entrega_tipo 	 integer ,"+
				"  link_acompanhamento varchar(100),"+
				" entrega_status smallint,"+
				" controle_itens integer default -1 not null,"+

				"  constraint pk_pedido primary key (_id),"+
				"  constraint fk_pedido_1 foreign key (fk_empresa) references cadastro (_id) on update cascade on delete set null,"+
				"  constraint fk_pedido_2 foreign key (fk_tipo_pedido) references tipo_pedido (_id) on update cascade on delete set null,"+
				"  constraint fk_pedido_3 foreign key (fk_cadastro) references cadastro (_id) on update cascade on delete set null,"+
				"  constraint fk_pedido_4 foreign key (fk_vendedor) references cadastro (_id) on update cascade on delete set null,"+
				"  constraint fk_pedido_5 foreign key (fk_vendedor_externo) references cadastro (_id) on update cascade on delete set null,"+
				"  constraint fk_pedido_6 foreign key (fk_usuario_ped) references sys_usuario (_id) on update cascade on delete set null,"+
				"  constraint fk_pedido_7 foreign key (fk_cadastro_endereco) references cadastro_endereco (_id) on update cascade on delete set null,"+
				"  constraint fk_pedido_8 foreign key (fk_fatura_prazo) references fatura_prazo (_id) on update cascade on delete set null,"+
				"  constraint fk_pedido_9 foreign key (fk_tabela_preco) references tabela_preco (_id) on update cascade on delete set null,"+
				" constraint fk_pedido_10 foreign key (fk_transportadora) references cadastro (_id) on update cascade on delete set null"+
				" constraint fk_pedido_11 foreign key (fk_sys_controle_entrega_tipo) references sys_controle_entrega_tipo (_id) on update cascade on delete set null"+

				");",


		"			CREATE TRIGGER pedido_ai"+
				"			after insert on pedido"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			       values"+
				"			            (null, 'pedido','_id',new._id,'I', null);"+
				"			end;",



				"			CREATE TRIGGER pedido_au"+
				"			after update on pedido"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			       values"+
				"			            (null, 'pedido','_id',new._id,'U', null);"+
				"			end;",


				"			CREATE TRIGGER pedido_ad"+
				"			after delete on pedido"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			         values"+
				"			            (null, 'pedido','_id',old._id,'D', null);"+
				"			end;",

		//PEDIDO ITEM
		"create table pedido_item (" +
				"  _id				integer not null," +
				"  log 				integer not null default 0," +
				"  fk_pedido 		integer not null," +
				"  fk_produto 		integer not null," +
				"  fk_codigo_barra	integer," +
				"  fk_tabela_preco 	integer," +
				"  fk_vendedor        integer," +
				"  sequencia 			integer," +

				"  observacao         varchar(300)," +

				"  valor_unitario 		numeric(15,5) default 0 not null," +
				"  quantidade 			numeric(15,3) default 0 not null," +
				"  valor_desconto 		numeric(15,2) default 0 not null," +
				"  valor_acrescimo 		numeric(15,2) default 0 not null," +
				"  valor_ipi 			numeric(15,2) default 0 not null," +
				"  percentual_ipi 		numeric(15,2) default 0 not null," +
				"  iva_percentual 		numeric(15,2) default 0 not null," +
				"  subs_trib_base 		numeric(15,2) default 0 not null," +
				"  subs_trib_valor 		numeric(15,2) default 0 not null," +
				"  valor_comissao 		numeric(15,2) default 0 not null," +
				"  percentual_comissao 	numeric(15,2) default 0 not null," +

				//impostos
				"  percentual_icms		numeric(15,2) default 0 not null," +
				"  valor_icms 			numeric(15,2) default 0 not null," +

				"  frete_valor 			numeric(15,2) default 0 not null," +
				"  seguro_valor 		numeric(15,2) default 0 not null," +

                "  fcp_base 									numeric(15,2) default 0 not null,"+
                "  fcp_aliquota 								numeric(15,2) default 0 not null,"+
                "  fcp_valor 									numeric(15,2) default 0 not null,"+

                "  fcp_st_base 									numeric(15,2) default 0 not null,"+
                "  fcp_st_aliquota 								numeric(15,2) default 0 not null,"+
                "  fcp_st_valor 								numeric(15,2) default 0 not null,"+

				"  rtc_base 								    numeric(15,2) default 0 not null,"+
				"  cbs_valor 								    numeric(15,2) default 0 not null,"+
                "  ibs_uf_valor 								    numeric(15,2) default 0 not null,"+
                "  ibs_mun_valor 								numeric(15,2) default 0 not null,"+
                "  isel_valor 								    numeric(15,2) default 0 not null,"+

				"  codigo_integracao varchar(80) default null,"+
				"  tipo_desconto smallint default 0,"+
				"  valor_flex  numeric(15,2) default 0	 not null,"+
				"  desc_auto_tipo smallint default 0,"+
				"  fk_desc_auto 	integer,"+
				"  quantidade_conf_entrega 		numeric(15,3) default 0 not null," +

				"  constraint pk_pedido_item primary key (_id)," +
				"  constraint fk_pedido_item_1 foreign key (fk_pedido) references pedido (_id) on update cascade on delete cascade," +
				"  constraint fk_pedido_item_2 foreign key (fk_produto) references produto (_id) on update cascade on delete set null," +
				"  constraint fk_pedido_item_3 foreign key (fk_codigo_barra) references produto_codigo_barra (_id) on update cascade on delete set null," +
				"  constraint fk_pedido_item_4 foreign key (fk_tabela_preco) references tabela_preco (_id) on update cascade on delete set null," +
				"  constraint fk_pedido_item_5 foreign key (fk_vendedor) references cadastro (_id) on update cascade on delete set null" +
				" constraint fk_pedido_item_6 foreign key (fk_desc_auto) references pedido_desconto (_id) on update cascade on delete set null"+
				");",

			"create table produto_conversao(" +
            "   _id integer not null," +
            "   fk_produto integer," +
            "   fk_produto_unidade integer," +
            "   operacao smallint," +
            "   fator smallint numeric(15,5) default 0 not null," +
							"	fator_conversao numeric(15,5) default 0 not null,"+

							"  uuid varchar(80),"+

							"constraint pk_produto_conversao primary key (_id)," +
            "constraint fk_produto_conversao_1 foreign key (fk_produto) references produto (_id) on update cascade on delete cascade," +
            "constraint fk_produto_conversao_2 foreign key (fk_produto_unidade) references produto_unidade (_id) on update cascade on delete cascade"+
            ");",

				"			CREATE TRIGGER pedido_item_ai"+
				"			after insert on pedido_item"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'pedido_item','_id',new._id,'I', new.fk_pedido);"+
				"			end;",



				"			CREATE TRIGGER pedido_item_au"+
				"			after update on pedido_item"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'pedido_item','_id',new._id,'U', new.fk_pedido);"+
				"			end;",


				"			CREATE TRIGGER pedido_item_ad"+
				"			after delete on pedido_item"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			         values"+
				"			            (null, 'pedido_item','_id',old._id,'D', old.fk_pedido);"+
				"			end;",

				//produto_codigo_caixa  ====================================================================================
				"create table produto_codigo_caixa ("+
                "     _id                 integer  not null ,                                                                                                               "+
                "fk_produto          integer ,                                                                                                                         "+
                "fk_cod_bar_caixa    integer,                                                                                                                          "+
                "fk_cod_bar_produto  integer,                                                                                                                          "+
                "fk_unidade_caixa    integer,                                                                                                                          "+
                "operacao            smallint default 0,                                                                                                        "+
                "fator_conversao     numeric(15,3)	 default 0	 not null,                                                                                        "+
                "constraint pk_produto_codigo_caixa    primary key (_id),                                                                                              "+
                                        "constraint unq_produto_un_1 unique (fk_cod_bar_caixa),                                                                                                "+
                                              "constraint fk_prod_cod_cx_1  foreign key (fk_produto)     			references produto 						(_id) on update cascade on delete set null,  "+
                                                        "constraint fk_prod_cod_cx_2  foreign key (fk_cod_bar_caixa)       	references produto_codigo_barra		(_id) on update cascade on delete set null,  "+
                                                            "constraint fk_prod_cod_cx_3  foreign key (fk_cod_bar_produto) 	  	references produto_codigo_barra 	(_id) on update cascade on delete set null,  "+
                                                            "constraint fk_prod_cod_cx_4  foreign key (fk_unidade_caixa) 	    references produto_unidade 			(_id) on update cascade on delete set null); ",



                //configuracao_mobile ====================================================================================
		"create table configuracao_mobile("+
				"_id  integer not null,"+

                "fk_tabela_preco            integer,"+
                "fk_tipo_pedido_venda       integer,"+
                "fk_empresa                 integer,"+
                "fk_cliente                 integer,"+
                "fk_vendedor                integer,"+
                "fk_vendedor_externo        integer,"+
                "fk_mini_impressora_layout  integer,"+

                "descricao                  varchar(80),"+
                "status                     smallint default 0 not null, "+
                "multi_empresa              char(1) default 'S' not null,"+
                "controla_usuario           varchar(1), "+
                "reautenticar_usuario       char(1) default 'N'  not null, "+
                "receber_imagens  varchar(1),"+
                "venda_digita_quantidade  varchar(1),"+
                "venda_digita_valor varchar(1),"+
                "conferencia_digita_quantidade char(1) default 'N' not null,"+
                "funcionario_vendedor  varchar(1),"+
                "notificacao_sem_rede    varchar(1),"+
                "bloquear_dados_padrao    varchar(1),"+
                "casas_decimais   integer,"+
                "casas_decimais_quantidade  integer,"+
                "origem_dados            smallint, "+
                "tipo       smallint default 0,"+
                "calculo_estoque_venda   smallint, "+
                "utiliza_autenticacao_local  char(1) default 'N' not null, "+
                "autenticacao_local_usuario  varchar(100), "+

                "autenticacao_local_senha  varchar(100),"+
                "vendedor_modulo_utiliza        char(1) default 'N' not null,"+
                "token  varchar(12),"+
                "configuracao_tipo smallint default 0 not null,"+
                "usuario_vendedor    smallint,"+
                "desconto                 smallint,"+
                "utiliza_codigo_caixa        char(1) default 'N' not null,"+
                "cpf_cnpj_nulo        char(1) default 'N' not null,"+
                "valida_vendedor        char(1) default 'N' not null,"+
                "valida_vendedor_externo        char(1) default 'N' not null, "+
                "utiliza_cb_formatado 	char(1) default 'N'  not null, "+
                "cb_valor_ini        	integer, "+
                "cb_valor_fim        	integer, "+
                "cb_peso_ini         	integer, "+
                "venda_modelo_digitacao      smallint default 0 not null, "+
                "cb_peso_fim   			integer,"+
                "cb_codigoprod_ini		integer,"+
                "cb_codigoprod_fim 		integer,"+
                "tipo_venda_desconto smallint default 0,"+
                "agrupamento_produto char(1) default 'N',"+
                "vendedor_visualiza_cliente smallint default 0,"+
                "vendedor_visualiza_venda smallint default 0,"+
                "balanco_ajuste_auto         char(1) default 'N'  not null, "+
                "produto_codigo_tipo smallint,"+
                "preco_custo_venda smallint,"+
                "pedido_baixa_utiliza char(1) default 'N' not null,"+
                "pedido_baixa_tipo smallint,"+
                "pedido_baixa_automatica smallint not null default 0,"+
                "controle_troca_operador char(1) default 'N' not null,"+
                "utiliza_vendedor_externo char(1) default 'N' not null, "+
                "trava_valor_minimo_venda  integer not null default 0, "+
                "trava_qtde_minima_venda   integer not null default 0, "+
                "trava_qtde_maxima_venda   integer not null default 0, "+
                "permite_meia_caixa        integer not null default 0, "+
                "utiliza_aprovacao_cliente integer not null default 0, "+
                "controle_caixa char(1) default 'N' not null, "+
                "tipo_lista_padrao smallint not null default 0, "+
                "ordem_lista smallint not null default 0, "+
                "avisa_item_repetido_venda char(1) default 'N', "+
                "imprime_doc_auxiliar char(1) default 'N', "+
                "utiliza_sistema_flex char(1) default 'N', "+
                "fk_tabela_preco_flex integer, "+
                "limite_desconto_flex smallint default 0, "+
                "tipo_desconto_flex smallint default 0, "+
                "permite_desconto_normal_flex char(1) default 'N', "+
                "controla_processo_venda smallint default 0, "+
                "lancar_itens_kit smallint default 0, "+
                "modo_operacao smallint default 0,"+
				"lembrar_escolha_operacao char(1) default 'N' not null,"+

		"constraint pk_configuracao_mobile primary key (_id),"+
                "constraint fk_configuracao_mobile_1 foreign key(fk_tabela_preco) references tabela_preco(_id) on delete set null on update cascade,"+
                "constraint fk_configuracao_mobile_2 foreign key(fk_tipo_pedido_venda) references tipo_pedido(_id) on delete set null on update cascade,"+
                "constraint fk_configuracao_mobile_3 foreign key(fk_empresa) references cadastro(_id) on delete set null on update cascade,"+
                "constraint fk_configuracao_mobile_4 foreign key(fk_cliente) references cadastro(_id) on delete set null on update cascade,"+
                "constraint fk_configuracao_mobile_5 foreign key(fk_vendedor) references cadastro(_id) on delete set null on update cascade,"+
                "constraint fk_configuracao_mobile_6 foreign key(fk_vendedor_externo) references cadastro(_id) on delete set null on update cascade,"+
                "constraint fk_configuracao_mobile_7 foreign key(fk_tabela_preco_flex) references tabela_preco(_id) on delete set null on update cascade,"+
                "constraint fk_configuracao_mobile_8 foreign key(fk_mini_impressora_layout) references layout(_id) on delete set null on update cascade"+
                ");",



        //  parametros ====================================================================================
		"		create table parametros( "+
				"				_id                         integer         not null, "+

				"				servidor_ip                 varchar(100)    not null default  '127.0.0.1', "+
				"				servidor_iplocal            varchar(100)    not null default  '127.0.0.1', "+
				"				servidor_porta              integer         not null default  8080, "+
				"				servidor_portalocal         integer         not null default  8080, "+
				"				servidor_user			    varchar(100),			 "+
				"				servidor_password	        varchar(100),			 "+
				"				servidor_preferencial  	    integer		   not null default  0, "+
				"				servidor_id_cliente 	    integer,					 "+


                "				fk_tabela_preco	        integer,"+
                "				     			fk_usuario					    integer,					 "+
                "				fk_tipo_pedido_venda        integer,"+
                "				     			fk_empresa					    integer,					 "+
                "				fk_cliente					    integer,					 "+
                "				fk_vendedor					    integer,					 "+
                "				fk_vendedor_externo		        integer,					 "+
                "				fk_configuracao_mobile			integer,					 "+
                "				fk_mini_impressora_layout       integer,					 "+

                "              utiliza_codigo_caixa        char(1) default 'N' not null,"+
                "             venda_modelo_digitacao      smallint default 0 not null,"+
                "             utiliza_autenticacao_local  char(1) default 'N' not null, "+
                "             autenticacao_local_usuario  varchar(100), "+
                "             autenticacao_local_senha  varchar(100),"+
                "             controla_processo_venda smallint default 0,"+
                " "+
                "             tipo                        smallint default 0, "+
                "             cpf_cnpj_nulo               char(1) default 'N' not null, "+
                "             valida_vendedor             char(1) default 'N' not null,"+

				"             valida_vendedor_externo        char(1) default 'N' not null, "+

				"             multi_empresa         		char(1) default 'N'  not null ,"+
				"				controla_usuario		    char(1) default 'N'  not null ,"+
				"             reautenticar_usuario        char(1) default 'N'  not null ,"+
				"				envio_sincrono			    char(1) default 'N'  not null ,"+
				"				receber_imagens			    char(1) default 'N'  not null ,"+
				"				venda_digita_quantidade	    char(1) default 'N'  not null ,"+
				"				venda_digita_valor		    char(1) default 'N'  not null , "+
				"             balanco_ajuste_auto         char(1) default 'N'  not null,  "+

				"              vendedor_modulo_utiliza     char(1) default 'N' not null, "+
				"	            utiliza_cb_formatado 	char(1) default 'N'  not null, "+
				"            utiliza_vendedor_externo char(1) default 'N' not null, "+


				"	            cb_valor_ini        	integer, "+
				"	            cb_valor_fim        	integer, "+
				"	            cb_peso_ini         	integer, "+
				"	            cb_peso_fim   			integer, "+
				"	            cb_codigoprod_ini		integer, "+
				"	            cb_codigoprod_fim 		integer, "+

				"             impressora_bluetooth_tipo integer  default 0  not null, "+
				"             utiliza_impressora_bluetooth char(1) default 'N' not null, "+
				"             impressora_bluetooth_nome varchar(100), "+
                "             fk_layout_futura_mobile integer , "+
				"             fk_layout_lista_escolar integer , "+
                "             fk_layout_movimentacao_caixa_mobile integer , "+
				"             trava_valor_minimo_venda    integer not null default 0, "+
				"             trava_qtde_minima_venda     integer not null default 0, "+
				"             trava_qtde_maxima_venda     integer not null default 0, "+
				"             permite_meia_caixa          integer not null default 0, "+
				"             utiliza_aprovacao_cliente   integer not null default 0, "+
				"				conferencia_digita_quantidade char(1) default 'N'  not null ,"+
				"             mostrar_imagem_cardapio char(1) default 'S' not null, "+
				"				funcionario_vendedor	    char(1) default 'N'  not null ,"+
				"				notificacao_sem_rede  	    char(1) default 'N'  not null ,"+
				"				bloquear_dados_padrao  	    char(1) default 'N'  not null ,"+
				"				vendedor_visualiza_cliente smallint default 0 ,"+
				"				vendedor_visualiza_venda   smallint default 0 ,"+
				"				pedido_baixa_utiliza        char(1) default 'N'  not null ,"+
				"             usa_config_servidor         char(1) default 'N'  not null ,"+
				"             controle_troca_operador     char(1) default 'N'  not null ,"+
				"             controle_caixa              char(1) default 'N'  not null ,"+

				"				casas_decimais			    integer, "+
				"				casas_decimais_quantidade   integer,"+
				"				pedido_baixa_nro_caixa	    integer,"+
				"				produto_digitacao_tipo	    integer,"+
				"				produto_codigo_tipo		    integer,"+
				"				origem_dados         	    integer,"+
				"				orientacao				    integer,"+
				"				calculo_estoque_venda	    integer,"+
				"				build 					    integer, "+
			"			usuario_vendedor 		    smallint, "+
			"				tipo_venda_desconto         smallint default 0,"+
			"				agrupamento_produto         char(1) default 'N',"+
			"				tema                 	    integer		   not null default  0, "+
                "              tipo_leitor_codigo_barras   integer        not null default 0,"+
				"				desconto              	    integer		   not null default  "+ ParametrosTipos.DescontoTipo.NAO.ordinal()+","+
                "              preco_custo_venda           smallint, "+
                "             pedido_baixa_tipo           smallint, "+
                "             pedido_baixa_automatica     smallint not null default 0, "+
                "             tipo_lista_padrao           smallint not null default 0, "+
                "             ordem_lista                 smallint not null default 0, "+
                "             avisa_item_repetido_venda   char(1) default 'N', "+
                "             imprime_doc_auxiliar        char(1) default 'N', "+
				"             atualizacao_endereco_esp    integer not null default  0,"+
                "             utiliza_sistema_flex char(1) default 'N', "+
                "             fk_tabela_preco_flex integer, "+
                "             limite_desconto_flex smallint default 0, "+
                "             tipo_desconto_flex smallint default 0, "+
                "             permite_desconto_normal_flex char(1) default 'N', "+
                "             lancar_itens_kit smallint default 0, "+
                "             modo_operacao smallint default 0,"+
				"             lembrar_escolha_operacao char(1) default 'N' not null,"+


		"				constraint pk_parametros primary key(_id),"+
				"				constraint fk_parametros_1 foreign key(fk_tabela_preco) references tabela_preco(_id) on delete set null on update cascade,"+
				"				constraint fk_parametros_2 foreign key(fk_usuario) references sys_usuario(_id) on delete set null on update cascade,"+
                "				constraint fk_parametros_3 foreign key(fk_tipo_pedido_venda) references tipo_pedido(_id) on delete set null on update cascade,"+
                "				constraint fk_parametros_4 foreign key(fk_empresa) references cadastro(_id) on delete set null on update cascade,"+
                "				constraint fk_parametros_5 foreign key(fk_cliente) references cadastro(_id) on delete set null on update cascade,"+
                "				constraint fk_parametros_6 foreign key(fk_vendedor) references cadastro(_id) on delete set null on update cascade,"+
                "				constraint fk_parametros_7 foreign key(fk_vendedor_externo) references cadastro(_id) on delete set null on update cascade,"+
                "				constraint fk_parametros_8 foreign key(fk_configuracao_mobile) references configuracao_mobile(_id) on delete set null on update cascade,"+

                "             constraint fk_parametros_9 foreign key (fk_layout_futura_mobile) references layout (_id) on delete set null on update cascade,"+
				"             constraint fk_parametros_10 foreign key (fk_layout_lista_escolar) references layout (_id) on delete set null on update cascade,"+
				"             constraint fk_parametros_11 foreign key(fk_tabela_preco_flex) references tabela_preco(_id) on delete set null on update cascade,"+
				"             constraint fk_parametros_12 foreign key(fk_mini_impressora_layout) references layout(_id) on delete set null on update cascade,"+
                "             constraint fk_parametros_13 foreign key(fk_layout_movimentacao_caixa_mobile) references layout(_id) on delete set null on update cascade"+

                "				);",

				// controle replicacao ====================================================================================
				"create table controle_replicacao ("+
						"  _id integer	 not null	,"+
						"   origem 			 varchar(2)	,"+
						"   origem_imagem   	 varchar(2)	,"+
						"   inc_ultimo  		 integer,"+
						"    tt_table_name 		 varchar(50),"+
						"   tt_id		  		 integer,"+
						"  	 constraint ind_controle_replicacao unique (origem),"+
						" constraint ind_controle_replicacao_img unique (origem_imagem),"+
				"  constraint pk_controle_replicacao primary key (_id) );",

				// produto_ctl_est ====================================================================================
				"create table produto_ctl_est(" +
						"_id integer not null," +
						"descricao varchar(80)," +
						"fk_produto_master integer," +
						"tipo_custo  smallint,"+
						"constraint pk_produto_lista primary key (_id)," +
						"constraint fk_produto_ctl_est_1 foreign key(fk_produto_master) references produto(_id) on delete cascade" +
						");",

				// produto_ctl_est_item ====================================================================================
				"create table produto_ctl_est_item(" +
						"_id integer not null," +
						"fk_produto_ctl_est integer not null," +
						"fk_produto integer not null," +
						"operacao integer not null," +
						"fator_conversao  numeric(15,5) not null default 0," +

						"constraint pk_produto_ctl_est_item primary key (_id)," +
						"constraint pk_produto_ctl_est_item_1 foreign key(fk_produto_ctl_est) references produto_ctl_est(_id) on delete cascade," +
						"constraint pk_produto_ctl_est_item_2 foreign key(fk_produto) references produto(_id) on delete cascade" +
						");",

				//produto_lista ====================================================================================
				"create table produto_lista ("+
						"	  _id				integer not null,"+
						"	  log 				integer not null default 0,"+
						"  codigo_integracao  varchar(80) default null,"+
						"  fk_usuario         integer,"+
						"  fk_empresa         integer,"+
						"  fk_tabela_preco    integer,"+
						"  descricao          varchar,"+
						"  tipo               smallint,"+
						"  data_hora          timestamp,"+
						"  status  			integer not null default 0,"+
						"  desconto_percentual  numeric(15,5) not null default 0,"+
						"  constraint pk_produto_lista primary key (_id)," +
						 " constraint fk_produto_lista_1 foreign key(fk_usuario) references sys_usuario(_id) on delete set null on update cascade" +
						 " constraint fk_produto_lista_2 foreign key(fk_empresa) references cadastro(_id) on delete set null on update cascade"+
						");",

				"			CREATE TRIGGER produto_lista_ai"+
				"			after insert on produto_lista"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'produto_lista','_id',new._id,'I', null);"+
				"			end;",



				"			CREATE TRIGGER produto_lista_au"+
				"			after update on produto_lista"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'produto_lista','_id',new._id,'U', null);"+
				"			end;",



				"			CREATE TRIGGER produto_lista_ad"+
				"			after delete on produto_lista"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			         values"+
				"			            (null, 'produto_lista','_id',old._id,'D', null);"+
				"			end;",


				//produto_lista_item ====================================================================================
				"create table produto_lista_item ("+
						"	  _id				integer not null,"+
						"	  log 				integer not null default 0,"+
						"  codigo_integracao  varchar(80) default null,"+

						"  fk_produto_lista       integer,"+
						"  fk_produto             integer,"+
						"  fk_produto_cod_barra   integer,"+
						"  quantidade             numeric(15,5) not null default 0,"+
						"  constraint pk_produto_lista_item primary key (_id)," +
						" constraint fk_pk_produto_lista_item_1 foreign key(fk_produto_lista) references produto_lista(_id) on delete cascade on update cascade," +
						" constraint fk_pk_produto_lista_item_2 foreign key(fk_produto) references produto(_id) on delete set null on update cascade," +
						" constraint fk_pk_produto_lista_item_3 foreign key(fk_produto_cod_barra) references produto_codigo_barra(_id) on delete set null on update cascade"+
						");",


				"			CREATE TRIGGER produto_lista_item_ai"+
				"			after insert on produto_lista_item"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'produto_lista_item','_id',new._id,'I', new.fk_produto_lista);"+
				"			end;",



				"			CREATE TRIGGER produto_lista_item_au"+
				"			after update on produto_lista_item"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'produto_lista_item','_id',new._id,'U', new.fk_produto_lista);"+
				"			end;",



				"			CREATE TRIGGER produto_lista_item_ad"+
				"			after delete on produto_lista_item"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			         values"+
				"			            (null, 'produto_lista_item','_id',old._id,'D', old.fk_produto_lista);"+
				"			end;",


								//reposicao ====================================================================================
								"			create table reposicao ("+
								"  _id               integer not null,"+
								"  log 			   integer not null default 0,"+

								"  fk_solicitador    integer,"+
								"  fk_repositor      integer,"+
								"  fk_empresa        integer,"+
								"  data_hora         timestamp,"+
								"  status            smallint,"+
								"  codigo_integracao varchar(80) default null,"+
								"  constraint pk_reposicao   primary key(_id),"+
								"  constraint fk_reposicao_1 foreign key(fk_solicitador) references sys_usuario (_id) on delete set null on update cascade,"+
								"  constraint fk_reposicao_2 foreign key(fk_repositor)   references sys_usuario (_id) on delete set null on update cascade,"+
								"  constraint fk_reposicao_3 foreign key(fk_empresa)     references cadastro    (_id) on delete set null on update cascade"+
						");",



								"			CREATE TRIGGER reposicao_ai"+
								"			after insert on reposicao"+
								"			for each row when (new.log = 1)"+
								"			begin"+
								"			insert into change"+
								"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
								"			       values"+
								"			            (null, 'reposicao','_id',new._id,'I', null);"+
								"			end;",



								"			CREATE TRIGGER reposicao_au"+
								"			after update on reposicao"+
								"			for each row when (new.log = 1)"+
								"			begin"+
								"			insert into change"+
								"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
								"			       values"+
								"			            (null, 'reposicao','_id',new._id,'U', null);"+
								"			end;",



								"			CREATE TRIGGER reposicao_ad"+
								"			after delete on reposicao"+
								"			for each row when (old.log = 1)"+
								"			begin"+
								"			insert into change"+
								"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
								"			       values"+
								"			            (null, 'reposicao','_id',old._id,'D', null);"+
								"			end;",


								// reposicao_item ====================================================================================
								"           create table reposicao_item ("+
								"  _id               integer not null,"+
								"  log 			   integer not null default 0,"+

								"  fk_reposicao      integer not null,"+
								"  fk_produto        integer not null,"+
								"  fk_codigo_barra   integer,"+
								"  quantidade        numeric(15,3) default 0 not null,"+
								"  codigo_integracao varchar(80),"+
								"  constraint pk_reposicao_item   primary key(_id),"+
								"  constraint fk_reposicao_item_1 foreign key(fk_reposicao) references reposicao(_id) on update cascade on delete cascade,"+
								"  constraint fk_reposicao_item_2 foreign key(fk_produto)   references produto  (_id) on update cascade on delete set null"+

						");",



								"			CREATE TRIGGER reposicao_item_ai"+
								"			after insert on reposicao_item"+
								"			for each row when (new.log = 1)"+
								"			begin"+
								"			insert into change"+
								"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
								"			       values"+
								"			            (null, 'reposicao_item','_id',new._id,'I', new.fk_reposicao);"+
								"			end;",




								"			CREATE TRIGGER reposicao_item_au"+
								"			after update on reposicao_item"+
								"			for each row when (new.log = 1)"+
								"			begin  "+
								"			insert into change"+
								"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
								"			       values"+
								"			            (null, 'reposicao_item','_id',new._id,'U', new.fk_reposicao);"+
								"			end;",


								"			CREATE TRIGGER reposicao_item_ad"+
								"			after delete on reposicao_item"+
								"			for each row when (old.log = 1)"+
								"			begin"+
								"			insert into change"+
								"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
								"			       values"+
								"			            (null, 'reposicao_item','_id',old._id,'D', old.fk_reposicao);"+
								"			end;",




				//produto_kit
				" create table produto_kit("+
						"     _id             integer not null,"+
						"     log 			integer not null default 0,"+

						"     descricao       varchar(150),"+
						"  fk_produto      integer,"+
								"	  valor_unitario  numeric(15,5)	 default 0,"+
						"  constraint pk_produto_kit primary key (_id),"+
						"  constraint fk_produto_kit foreign key (fk_produto) references produto (_id) on update cascade );",



				//produto_kit_item
				" create table produto_kit_item ("+
						"     _id              integer not null,"+
						"     log 			   integer not null default 0,"+

						"     fk_produto_kit   integer,"+
						"     fk_produto       integer,"+
						"     quantidade       numeric(15,3)   default 0,"+
						"     valor_unitario   numeric(15,5)   default 0   not null,"+
						"     percentual_perda numeric(15,5)   default 0   not null,"+
						"constraint pk_produto_kit_item primary key (_id),"+
						"constraint fk_produto_kit_item_1  foreign key (fk_produto_kit) references produto_kit (_id) on update cascade on delete cascade,"+
						"constraint fk_produto_kit_item_2  foreign key (fk_produto) references produto (_id) on update cascade);",




				// cadastro_negativacao ====================================================================================
				"create table cadastro_negativacao ("+
						"   _id                integer not null,"+
						"   fk_cadastro        integer,"+
						"   fk_usuario         integer,"+
						"   operacao           smallint,"+
						"   data_hora          timestamp,"+
						"   observacao_tablet  varchar(300),"+
						"   constraint pk_cadastro_negativacao primary key (_id),"+
						"   constraint fk_cadastro_negativacao_1 foreign key (fk_cadastro) references cadastro    (_id) on delete cascade on update cascade,"+
						"   constraint fk_cadastro_negativacao_2 foreign key (fk_usuario)  references sys_usuario (_id));",


				//vale presente
				"create table vale_presente ("+
						" _id integer not null,"+
						" descricao varchar(80), "+
						"  fk_produto integer, "+
						" constraint pk_vale_presente primary key (_id),"+
						" constraint fk_produto_1 foreign key (fk_produto) references produto(_id) on update cascade on delete set null);",

		"CREATE INDEX IND_PRODUTO_PRECO_1 ON PRODUTO_PRECO (FK_PRODUTO);",
				"CREATE INDEX IND_CHANGE_1 ON CHANGE (PK_MASTER_VALUE);",
				"CREATE INDEX IND_SYS_USUARIO_1 ON SYS_USUARIO (FK_FUNCIONARIO);",
				"CREATE INDEX IND_SYS_USUARIO_MODULO_1 ON SYS_USUARIO_MODULO (FK_USUARIO);",
				"CREATE INDEX IND_SYS_USUARIO_MODULO_2 ON SYS_USUARIO_MODULO (FK_MODULO);",
				"CREATE INDEX IND_PRODUTO_CODIGO_BARRA_1 ON PRODUTO_CODIGO_BARRA (FK_PRODUTO);",
				"CREATE INDEX IND_PRODUTO_IMAGEM_1 ON PRODUTO_IMAGEM (FK_PRODUTO);",
				"CREATE INDEX IND_CADASTRO_ENDERECO_1 ON CADASTRO_ENDERECO (FK_CADASTRO);",
				"CREATE INDEX IND_PEDIDO_ITEM_1 ON PEDIDO_ITEM (FK_PEDIDO);",
				"CREATE INDEX IND_PRODUTO_LISTA_ITEM_1 ON PRODUTO_LISTA_ITEM (FK_PRODUTO_LISTA);",
				"CREATE INDEX IND_REPOSICAO_ITEM_1 ON REPOSICAO_ITEM (FK_REPOSICAO);",
				"CREATE INDEX IND_CADASTRO_NEGATIVACAO_1 ON CADASTRO_NEGATIVACAO (FK_CADASTRO);",
				"CREATE INDEX IND_CADASTRO_1 ON CADASTRO (FANTASIA);",
				"CREATE INDEX IND_CADASTRO_2 ON CADASTRO (RAZAO_SOCIAL);",


        // tipo_pagamento ====================================================================================
        "create table tipo_pagamento ("+
                "_id integer not null," +
                "venda_utiliza char(1) default 'N' not null,"+
                "venda_cadastra char(1) default 'N' not null,"+
                "descricao varchar(20),"+
                "tipo smallint,"+
                "status smallint default 0 not null,"+
                "constraint pk_tipo_pagamento primary key (_id)"+
                ");",


        // terminal ====================================================================================
        "create table terminal (" +
                "  _id integer not null,"+
                "  log integer not null default 0,"+
                "  cod_terminal integer,"+
                "  fk_empresa integer,"+
                "  constraint pk_terminal primary key (_id),"+
                "  constraint fk_terminal_1 foreign key (fk_empresa) references cadastro (_id) on update cascade on delete set null"+
                ");",

				"			CREATE TRIGGER terminal_ai"+
				"			after insert on terminal"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'terminal','_id',new._id,'I', null);"+
				"			end;",



				"			CREATE TRIGGER terminal_au"+
				"			after update on terminal"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'terminal','_id',new._id,'U', null);"+
				"			end;",



				"			CREATE TRIGGER terminal_ad"+
				"			after delete on terminal"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			         values"+
				"			            (null, 'terminal','_id',old._id,'D', null);"+
				"			end;",



				// caixa ====================================================================================
        "create table caixa (" +
                "  _id integer not null,"+
                "  log integer not null default 0,"+
                "  fk_empresa integer,"+
                "  fk_terminal integer,"+
                "  fk_abertura_usuario integer,"+
                "  fk_fechamento_usuario integer,"+
                "  abertura_data_hora timestamp,"+
                "  fechamento_data_hora timestamp,"+
                "  codigo_integracao varchar(80) default null,"+
                "  constraint pk_caixa primary key (_id),"+
                "  constraint fk_caixa_1  foreign key (fk_empresa) references cadastro (_id) on update cascade,"+
                "  constraint fk_caixa_2  foreign key (fk_abertura_usuario) references sys_usuario (_id),"+
                "  constraint fk_caixa_3  foreign key (fk_fechamento_usuario) references sys_usuario (_id),"+
                "  constraint fk_caixa_4  foreign key (fk_terminal) references terminal (_id)"+
                ");",

				"			CREATE TRIGGER caixa_ai"+
				"			after insert on caixa"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'caixa','_id',new._id,'I', null);"+
				"			end;",



				"			CREATE TRIGGER caixa_au"+
				"			after update on caixa"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'caixa','_id',new._id,'U', null);"+
				"			end;",



				"			CREATE TRIGGER caixa_ad"+
				"			after delete on caixa"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			         values"+
				"			            (null, 'caixa','_id',old._id,'D', null);"+
				"			end;",



        //caixa_item ====================================================================================
        "create table caixa_item (" +
                "  _id integer not null,"+
                "  log integer not null default 0,"+
                "  fk_caixa integer,"+
                "  fk_usuario integer,"+
                "  tipo_pagamento smallint,"+
                "  entrada_saida smallint," +
                "  fk_tipo_pagamento integer,"+
                "  fk_pedido integer,"+
                "  fk_cartao integer,"+
                "  valor numeric(15, 5) default 0 not null,"+
                "  historico varchar(50),"+
                "  data_hora datetime,"+
                "  nro_operacao integer,"+
                "  codigo_integracao varchar(80) default null,"+
                "  constraint pk_caixa_item primary key (_id),"+
                "  constraint fk_caixa_item_1 foreign key (fk_caixa) references caixa (_id) on update cascade on delete cascade,"+
                "  constraint fk_caixa_item_2 foreign key (fk_usuario) references sys_usuario (_id) on update cascade on delete set null,"+
                "  constraint fk_caixa_item_3 foreign key (fk_tipo_pagamento) references tipo_pagamento (_id) on update cascade on delete set null,"+
                "  constraint fk_caixa_item_4 foreign key (fk_pedido) references pedido (_id) on update cascade on delete set null"+
                ");",


				"			CREATE TRIGGER caixa_item_ai"+
				"			after insert on caixa_item"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'caixa_item','_id',new._id,'I', new.fk_caixa);"+
				"			end;",



				"			CREATE TRIGGER caixa_item_au"+
				"			after update on caixa_item"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'caixa_item','_id',new._id,'U', new.fk_caixa);"+
				"			end;",



				"			CREATE TRIGGER caixa_item_ad"+
				"			after delete on caixa_item"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			         values"+
				"			            (null, 'caixa_item','_id',old._id,'D', old.fk_caixa);"+
				"			end;",




				"			CREATE TRIGGER produto_imagem_ai"+
				"			after insert on produto_imagem"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			       values"+
				"			            (null, 'produto_imagem','_id',new._id,'I', new.fk_produto);"+
				"			end;",



				"			CREATE TRIGGER produto_imagem_au"+
				"			after update on produto_imagem"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			       values"+
				"			            (null, 'produto_imagem','_id',new._id,'U', new.fk_produto);"+
				"			end;",



				"			CREATE TRIGGER produto_imagem_ad"+
				"			after delete on produto_imagem"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			         values"+
				"			            (null, 'produto_imagem','_id',old._id,'D', old.fk_produto);"+
				"			end;",

								//produto_grade
		"		create table produto_grade"+
				"		("+
				"		 _id 		        integer not null,"+
				"    fk_produto_subgrupo integer,        "+
				"        descricao 	        varchar(80),     " +
				"        referencia 	        varchar(15),     "+
				"         tipo 	            smallint,        "+
				"         status 	            smallint,           "+
				"	      status_mobile       smallint default 0,"+
				"         guarnicoes integer,"+
				"         porcao_por_pessoa integer,"+
				"         tempo_preparo time,"+
				"         valor_nutricional  numeric(15,3)	 default 0	 not null,"+
				"         tipo_refeicao smallint,"+
				"		  descricao_prato varchar(300),"+
				"		  nome_prato varchar(300),"+
				"         exportar_garcom_digital char(1) default 'N' not null,"+
				" 		constraint pk_produto_grade_grade primary key (_id),"+
				"		  constraint fk_produto_grade_1     foreign key (fk_produto_subgrupo) references produto_subgrupo (_id) on update cascade on delete set null"+
				"		);",


			        	"CREATE TRIGGER PRODUTO_GRADE_AU"+
					"	AFTER UPDATE ON PRODUTO_GRADE"+
					"	BEGIN"+
                    "	update produto_grade" +
                    "	set status = (case WHEN ((new.status = "+ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()+") and (new.status_mobile = "+ProdutoLoockup.ProdutoStatus.ATIVO.ordinal()+"))" +
                    "	then "+ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()+
                    "	else new.status_mobile" +
                    "	end)"+
			    "			 where _id = new._id;"+
			    "			end",

		"CREATE TRIGGER PRODUTO_GRADE_AI"+
			    "	AFTER INSERT ON PRODUTO_GRADE"+
					"	BEGIN"+
					"	update produto_grade" +
					"	set status = (case WHEN ((status = "+ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()+") and (new.status_mobile = "+ProdutoLoockup.ProdutoStatus.ATIVO.ordinal()+"))" +
					"	then "+ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()+
					"	else new.status_mobile" +
					"	end)"+
					"			 where _id = new._id;"+
					"			end",


				//produto_grade_item
		"		create table produto_grade_item"+
				"		("+
				"		 _id 		                integer not null,"+
				"		 fk_produto                  integer,"+
				"		 fk_produto_grade            integer,"+
				"		 fk_produto_tamanho          integer,"+
				"		 fk_produto_cor              integer,"+
				"		 fk_produto_especificacao    integer,"+
				" 		constraint pk_produto_grade_item primary key (_id),"+
				" 		constraint fk_produto_grade_item_1 foreign key (fk_produto)               references produto (_id) on update cascade on delete cascade,"+
				" 		constraint fk_produto_grade_item_2 foreign key (fk_produto_grade)         references produto_grade (_id) on update cascade on delete cascade,"+
				" 		constraint fk_produto_grade_item_3 foreign key (fk_produto_tamanho)       references produto_tamanho (_id) on update cascade on delete cascade,"+
				" 		constraint fk_produto_grade_item_4 foreign key (fk_produto_cor)           references produto_cor (_id) on update cascade on delete cascade,"+
				" 		constraint fk_produto_grade_item_5 foreign key (fk_produto_especificacao) references produto_especificacao (_id) on update cascade on delete cascade"+
				"		);",



				//cadastro grupo venda
		"		create table cadastro_grupo_venda"+
				"		("+
				"		        _id integer not null,"+
                "		        descricao varchar(80),"+
				"		        codigo_integracao varchar(80),"+
                "		        constraint pk_cadastro_grupo_venda primary key (_id)"+
				"		);",

		//cadastro grupo venda item
		"		create table cadastro_grupo_venda_item"+
				"		("+
				"		        _id integer not null,"+
				"		        fk_cadastro_grupo_venda integer,"+
				"		        fk_cadastro integer,"+
				"		        tipo smallint default 0,"+
				"		        codigo_integracao varchar(80),"+
				"		        log integer not null default 0,"+
				"		        constraint cadastro_grupo_venda_item primary key (_id),"+
				"		        constraint fk_cadastro_grupo_venda_item_1 foreign key (fk_cadastro) references cadastro (_id) on update cascade on delete cascade,"+
				"		        constraint fk_cadastro_grupo_venda_item_2 foreign key (fk_cadastro_grupo_venda) references cadastro_grupo_venda (_id) on update cascade on delete cascade	"+
				"     );",



				"			CREATE TRIGGER cadastro_grupo_venda_item_ai"+
				"			after insert on cadastro_grupo_venda_item"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			       values"+
				"			            (null, 'cadastro_grupo_venda_item','_id',new._id,'I', new.fk_cadastro_grupo_venda);"+
				"			end;",



				"			CREATE TRIGGER cadastro_grupo_venda_item_au"+
				"			after update on cadastro_grupo_venda_item"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			       values"+
				"			            (null, 'cadastro_grupo_venda_item','_id',new._id,'U', new.fk_cadastro_grupo_venda);"+
				"			end;",



				"			CREATE TRIGGER cadastro_grupo_venda_item_ad"+
				"			after delete on cadastro_grupo_venda_item"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			         values"+
				"			            (null, 'cadastro_grupo_venda_item','_id',old._id,'D', old.fk_cadastro_grupo_venda);"+
				"			end;",



				//uf_municipio_ibge
		"			create table uf_municipio_ibge"+
				"			("+
				"			        _id integer not null,"+
				"			        uf varchar(2),"+
				"			        codigo_uf integer,"+
				"			        municipio varchar(50),"+
				"			        codigo_municipio integer,"+
				"			        constraint pk_uf_municipio_ibge primary key (_id)"+
				"			);",



				//paises
				"			create table paises"+
				"			("+
				"			        _id integer not null,"+
				"			        codigo integer,"+
				"			        descricao varchar(50),"+
				"			        constraint pk_paises primary key (_id)"+
				"			);",


//pedido_separacao
				"		create table pedido_separacao"+
				"		("+
				"		  _id integer not null,"+
				"		  fk_pedido integer,"+
				"       data_hora_inicio timestamp,"+
				"       data_hora_fim timestamp,"+
				"       fk_usuario_digitacao integer,"+
				"       fk_usuario_separador integer,"+
				"       fk_separador integer,"+
				"       nro_separacao varchar(20),"+
				"       status smallint default 0,"+
				"	      log integer not null default 1,"+
				"		  constraint pk_pedido_separacao primary key (_id),"+
				"		  constraint fk_pedido_separacao_1 foreign key (fk_pedido) references pedido (_id) on update cascade on delete cascade,"+
				"		  constraint fk_pedido_separacao_2 foreign key (fk_usuario_digitacao) references sys_usuario (_id),"+
				"		  constraint fk_pedido_separacao_3 foreign key (fk_usuario_separador) references sys_usuario (_id),"+
				"		  constraint fk_pedido_separacao_4 foreign key (fk_separador) references cadastro (_id)"+
				"		);",

				"			CREATE TRIGGER pedido_separacao_au"+
				"			after update on pedido_separacao"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )"+
				"			       values"+
				"			            (null, 'pedido_separacao','_id',new._id,'U', null);"+
				"			end;",

				//pedido_separacao_item
		"		create table pedido_separacao_item"+
				"		("+
				"		  _id integer not null,"+
				"		  fk_pedido_separacao integer,"+
				"		  fk_pedido_item integer,"+
				"       quantidade numeric(15,5) default 0 not null,"+
				" separado   char(1) default 'N'  not null,"+
				"		  constraint pk_pedido_separacao_item primary key (_id),"+
				"		  constraint fk_pedido_separacao_item_1 foreign key (fk_pedido_separacao) references pedido_separacao (_id) on update cascade on delete cascade,"+
				"		  constraint fk_pedido_separacao_item_2 foreign key (fk_pedido_item) references pedido_item (_id) on update cascade on delete cascade"+
				"		);",

		//pedido_conferencia
		"			create table pedido_conferencia"+
				"			("+
				"			  _id integer not null,"+
				"			  fk_pedido integer,"+
				"			  status smallint default 0,"+
				"			  data_hora_inicio timestamp,"+
				"			  data_hora_fim timestamp,"+
				"			  fk_usuario integer,"+
				"			  especie varchar(15),"+
				"			  quantidade_volume integer,"+
				"			  tipo smallint default 0,"+
				"	  			log integer not null default 0,"+
				"			  constraint pk_pedido_conferencia primary key (_id),"+
				"			  constraint fk_pedido_conferencia_1 foreign key (fk_pedido) references pedido (_id) on update cascade on delete cascade,"+
				"			  constraint fk_pedido_conferencia_2 foreign key (fk_usuario) references sys_usuario (_id)"+
				"			);",


				"			CREATE TRIGGER pedido_conferencia_ai"+
				"			after insert on pedido_conferencia"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'pedido_conferencia','_id',new._id,'I', new.fk_pedido);"+
				"			end;",



				"			CREATE TRIGGER pedido_conferencia_au"+
				"			after update on pedido_conferencia"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'pedido_conferencia','_id',new._id,'U', new.fk_pedido);"+
				"			end;",



				"			CREATE TRIGGER pedido_conferencia_ad"+
				"			after delete on pedido_conferencia"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			         values"+
				"			            (null, 'pedido_conferencia','_id',old._id,'D', old.fk_pedido);"+
				"			end;",




				//pedido_conferencia_item
		"			create table pedido_conferencia_item"+
				"			("+
				"			  _id integer not null,"+
				"			  fk_pedido_conferencia integer,"+
				"			  fk_produto integer,"+
				"			  sequencia_volume integer,"+
				"			  quantidade numeric(15,3) default 0,"+
				"			  quantidade_conf numeric(15,3) default 0,"+
				"	  			log integer not null default 0,"+
                "			  constraint pk_pedido_conferencia_item primary key (_id),"+
                "			  constraint fk_pedido_conferencia_item_1 foreign key (fk_pedido_conferencia) references pedido_conferencia (_id) on update cascade on delete cascade,"+
                "			  constraint fk_pedido_conferencia_item_2 foreign key (fk_produto) references produto (_id) on update cascade"+
				"			);",


				"			CREATE TRIGGER pedido_conferencia_item_ai"+
				"			after insert on pedido_conferencia_item"+
				"			for each row when (new.log = 1)"+
				"			begin"+
				"			insert into change"+
				"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'pedido_conferencia_item','_id',new._id,'I', null);"+
				"			end;",



				"			CREATE TRIGGER pedido_conferencia_item_au"+
				"			after update on pedido_conferencia_item"+
				"			for each row when (new.log = 1)"+
				"			begin  "+
				"			insert into change"+
				"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			       values"+
				"			            (null, 'pedido_conferencia_item','_id',new._id,'U', null);"+
				"			end;",



				"			CREATE TRIGGER pedido_conferencia_item_ad"+
				"			after delete on pedido_conferencia_item"+
				"			for each row when (old.log = 1)"+
				"			begin"+
				"			   insert into change"+
				"			        	(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				"			         values"+
				"			            (null, 'pedido_conferencia_item','_id',old._id,'D', null);"+
				"			end;",



				//cadastro veiculo
		"			create table cadastro_veiculo"+
				"			("+
				"			        _id integer not null,"+
				"			        fk_cadastro integer,"+
				"			        placa varchar(8),"+
				"			        modelo varchar(40),"+
				"			        descricao varchar(80),"+
				"			        status integer,"+
				"			        constraint pk_cadastro_veiculo primary key (_id),"+
				"			        constraint fk_cadastro_veiculo_1 foreign key (fk_cadastro) references cadastro (_id) on update cascade on delete cascade"+
				"			);",


				"create table pedido_desconto_item("+
                "  _id integer not null," +
                "           fk_pedido_desconto integer,"+
				"    fk_produto integer," +
				"		     codigo_barra varchar(50),"+
				"      descricao varchar(120),"+
				"       tipo smallint default 0," +
                "        constraint pk_pedido_desconto_item primary key (_id),"+
                "	constraint fk_pedido_desconto_item_1 foreign key (fk_pedido_desconto) references pedido_desconto (_id) on update cascade on delete cascade, "+
				" constraint fk_pedido_desconto_item_2 foreign key (fk_produto) references produto (_id) on update cascade);",



				"			create table agenda_categoria"+
				"			("+
				"			        _id integer not null,"+
				"			        descricao varchar(100),"+
				"			        cor_fundo integer,"+
				"			        constraint pk_agenda_categoria primary key (_id)"+
				"			);",

        //agenda ====================================================================================
        "create table agenda ("+
				"  _id integer not null,"+
				" log integer not null default 0,"+
                "  fk_funcionario integer,"+
                "  fk_empresa integer,"+
				"  fk_cadastro integer,"+
                "  fk_usuario integer,"+
				"  fk_categoria integer,"+
                "  fk_pedido integer,"+
                "  caption varchar(255),"+
                "  start_age timestamp,"+
                "  finish timestamp,"+
                "  state integer,"+
                "  location varchar(255),"+
                "  observacao varchar(255),"+
				"  codigo_integracao varchar(80) default null,"+
				"  constraint pk_agenda primary key (_id),"+
		"  constraint fk_agenda_1 foreign key (fk_funcionario) references cadastro (_id) on update cascade on delete cascade,"+
		"  constraint fk_agenda_2 foreign key (fk_empresa) references cadastro (_id) on update cascade on delete cascade,"+
		"  constraint fk_agenda_3 foreign key (fk_cadastro) references cadastro (_id) on update cascade on delete cascade, "+
		"  constraint fk_agenda_4 foreign key (fk_usuario) references sys_usuario (_id) on update cascade on delete cascade, "+
		"  constraint fk_agenda_5 foreign key (fk_pedido) references pedido (_id) on update cascade on delete cascade,"+
		"  constraint fk_agenda_6 foreign key (fk_categoria) references agenda_categoria (_id) on update cascade on delete cascade"+
				" );",


				"CREATE TRIGGER agenda_ai"+
				 			"			after insert on  agenda"+
				 			"			for each row when (new.log = 1)"+
				 			"			begin"+
				 			"			insert into change"+
				 			"			       		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				 			"			       values"+
				 			"			            (null, 'agenda','_id',new._id,'I', new.fk_pedido);"+
				 			"			end;",



				 			"			CREATE TRIGGER agenda_au"+
				 			"			after update on  agenda"+
				 			"			for each row when (new.log = 1)"+
				 			"			begin  "+
				 			"			insert into change"+
				 			"			   		(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				 			"			       values"+
				 			"			            (null, 'agenda','_id',new._id,'U', new.fk_pedido);"+
				 			"			end;",



				 			"			CREATE TRIGGER agenda_ad"+
				 			"			after delete on  agenda"+
				 			"			for each row when (old.log = 1)"+
				 			"			begin"+
				 			"			   insert into change"+
				 			"			        	  (_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )"+
				 			"			         values"+
							"			              (null, 'agenda','_id',old._id,'D', old.fk_pedido);"+
							"			end;"


    };

    /**
     * Each statement uses 'if exists', so it succeeds even when the table was never created. No
     * trigger or index is dropped here by name; SQLite removes a table's own triggers and indexes
     * when the table is dropped. The field is public and final, but the array elements can still
     * be replaced by any caller.
     */
    public static final String DROP_TABLE[]    = new String[]
    {
        "drop table   if exists sys_usuario",
        "drop table   if exists sys_modulo",
        "drop table   if exists sys_usuario_modulo",

        "drop table   if exists tabela_preco",

        "drop table   if exists produto_cor",
        "drop table   if exists produto_especificacao",

        "drop table   if exists produto_unidade",
        "drop table   if exists produto_marca",

        "drop table   if exists produto_grupo",
        "drop table   if exists produto_subgrupo",
        "drop table   if exists produto_tamanho",
        "drop table   if exists produto",
        "drop table   if exists produto_codigo_barra",
        "drop table   if exists produto_preco",
        "drop table   if exists produto_imagem",

        "drop table   if exists parametros",
        "drop table   if exists cadastro",
        "drop table   if exists cadastro_endereco",
        "drop table   if exists tipo_pedido",
        "drop table   if exists pedido",
        "drop table   if exists pedido_item",

        "drop table   if  exists change",
        "drop table   if exists controle_replicacao",
        "drop table   if exists cadastro_negativacao",
        "drop table   if exists regiao",

		"drop table   if exists tipo_pagamento",
		"drop table   if exists caixa_item",
		"drop table   if exists caixa",
		"drop table   if exists terminal",

        "drop table   if exists cadastro_grupo_venda",
        "drop table   if exists cadastro_grupo_venda_item",

		"drop table   if exists uf_municipio_ibge",
		"drop table   if exists paises"

    };

    /**
     * Returns a literal equal to DATABASE_NAME instead of reading the field, so the two must be
     * changed together.
     */
    public String getBdNome() {
        return "FuturaMobile";
    }

    /**
     * Hands out the private CREATE_TABLE array itself, not a copy. A caller that writes into it
     * changes what every later call returns.
     */
    public String [] getCriacaoTabelas() {
        return CREATE_TABLE;
    }

    /**
     * Returns the shared DROP_TABLE array, with the same aliasing as getCriacaoTabelas.
     */
    public String [] getDeleteTabelas() {
        return DROP_TABLE;
    }



        /**
         * Constrói Scripts de Update
         *
         * @return mapa da versão do banco para os scripts que a atualizam
         */
        public HashMap<Integer, ArrayList<String>> getScriptsUpdate() {

            // Builds a new map on every call. Key k holds the statements that bring a database to
            // version k, in the order they must run. Keys go from 2 to 149 with none missing, and
            // 149 equals getBdVersao; there is no key 1. A HashMap gives no key order, so
            // iterating its entries does not give version order; each version has to be fetched by
            // its number.
            HashMap<Integer, ArrayList<String>> map = new HashMap<>();

            // Version 2 adds orientacao to parametros. The column is nullable and has no default,
            // so existing rows read null until something writes it. The later rebuilds in versions
            // 44 and 103 copy it by name.
            ArrayList<String> scripts2 = new ArrayList<>();
            scripts2.add("alter table parametros add orientacao integer;");
            map.put(2, scripts2);

            // Version 3 creates fatura_prazo with only _id, descricao and tipo. status, tipo_conta
            // and valor_minimo are added in versions 24, 32 and 133, and CREATE_TABLE declares all
            // of them for fresh installs.
            ArrayList<String> scripts3 = new ArrayList<>();
            scripts3.add("create table fatura_prazo\t\t(\t\t _id integer not null,\t\t descricao varchar(30),\t\t tipo integer,\t\t constraint pk_fatura_prazo primary key (_id)\t\t);");
            // fatura_prazo is created first so this reference has a target. When foreign keys are
            // enabled, SQLite accepts REFERENCES on ADD COLUMN only if the new column defaults to
            // null, which holds because no default is given. Deleting a payment-term row then sets
            // the order's fk_fatura_prazo to null.
            scripts3.add("alter table pedido  add fk_fatura_prazo integer references fatura_prazo (_id) on update cascade on delete set null;");
            map.put(3, scripts3);

            // Version 4 adds two nullable integers, build and servidor_id_cliente. Both survive
            // the rebuilds of parametros in versions 44 and 103, because those copy them by name.
            ArrayList<String> scripts4 = new ArrayList<>();
            scripts4.add("alter table parametros add build integer ;");
            scripts4.add("alter table parametros add servidor_id_cliente integer ;");
            map.put(4, scripts4);

            // Version 5 adds a local server port and a preferred-server selector to parametros,
            // and seeds the local port from the existing port.
            ArrayList<String> scripts5 = new ArrayList<>();
            // An added column can be NOT NULL only because a non-null default is supplied. SQLite
            // fills 8080 into every existing row when the column appears.
            scripts5.add("alter table parametros add servidor_portalocal integer not null default  8080;");
            // The default 0 fills existing rows, so servidor_preferencial is never null after this
            // step.
            scripts5.add("alter table parametros add servidor_preferencial integer not null default   0;");
            // Runs after the column exists and overwrites the 8080 default with each row's current
            // servidor_porta. For example, a row with servidor_porta 9090 ends with
            // servidor_portalocal 9090 instead of 8080.
            scripts5.add("update parametros set servidor_portalocal = servidor_porta;");
            map.put(5, scripts5);

            // Version 6 adds chk_ecommerce to cadastro as a char(1) flag that defaults to 'N'.
            ArrayList<String> scripts6 = new ArrayList<>();
            scripts6.add("alter table cadastro add chk_ecommerce char(1) default 'N'  not null;");
            // The default has already given every existing row 'N'; this statement writes the same
            // value explicitly. As an update on cadastro it also fires any update trigger then on
            // the table for rows whose log is 1.
            scripts6.add("update cadastro set chk_ecommerce = 'N';");
            map.put(6, scripts6);

            // Version 7 adds pk_master_value to change, then drops and recreates the logging
            // triggers of cadastro, cadastro_endereco, pedido and pedido_item so that they fill
            // that column.
            ArrayList<String> scripts7 = new ArrayList<>();
            // The column has to exist before any of the recreated triggers fires, because every
            // one of them inserts into pk_master_value.
            scripts7.add("alter table change add pk_master_value varchar(100);");
            //Trigger- Cadastro
            scripts7.add("DROP TRIGGER cadastro_ai;");
            // Each trigger is dropped before it is recreated because trigger names are unique in
            // the schema, and CREATE TRIGGER with a name already in use fails. DROP TRIGGER
            // without IF EXISTS also fails when the trigger is missing, so this step expects the
            // earlier triggers to be present.
            scripts7.add("DROP TRIGGER cadastro_au;");
            scripts7.add("DROP TRIGGER cadastro_ad;");
            // cadastro is a master table, so its insert trigger stores null as pk_master_value and
            // only the row's own _id identifies the change.
            scripts7.add("\t\t\tCREATE TRIGGER cadastro_ai\t\t\tafter insert on cadastro\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'cadastro','_id',new._id,'I', null);\t\t\tend;");

            // Update trigger for cadastro. It tests new.log, so the row's log value after the
            // update decides whether the change is recorded.
            scripts7.add("\t\t\tCREATE TRIGGER cadastro_au\t\t\tafter update on cadastro\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'cadastro','_id',new._id,'U', null);\t\t\tend;");

            // Delete trigger for cadastro. It tests old.log and records old._id, the only values a
            // deleted row still has.
            scripts7.add("\t\t\tCREATE TRIGGER cadastro_ad\t\t\tafter delete on cadastro\t\t\tfor each row when (old.log = 1)\t\t\tbegin\t\t\t   insert into change\t\t\t        \t  (_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t         values\t\t\t              (null, 'cadastro','_id',old._id,'D', null);\t\t\tend;");

            //Trigger - Cadastro Endereço
            scripts7.add("DROP TRIGGER cadastro_endereco_ai;");
            // The same drop-then-create sequence for the three address triggers, which also need
            // their names free before they are recreated.
            scripts7.add("DROP TRIGGER cadastro_endereco_au;");
            scripts7.add("DROP TRIGGER cadastro_endereco_ad;");

            // Address rows store new.fk_cadastro as pk_master_value, so a change to an address can
            // be grouped with its cadastro row, as getMestreDetalhe lists it.
            scripts7.add("\t\t\tCREATE TRIGGER cadastro_endereco_ai\t\t\tafter insert on cadastro_endereco\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'cadastro_endereco','_id',new._id,'I',new.fk_cadastro);\t\t\tend;");

            // Update variant for addresses. It uses the new fk_cadastro, so moving an address to
            // another cadastro records the new owner.
            scripts7.add("\t\t\tCREATE TRIGGER cadastro_endereco_au\t\t\tafter update on cadastro_endereco\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )\t\t\t       values\t\t\t            (null, 'cadastro_endereco','_id',new._id,'U', new.fk_cadastro);\t\t\tend;");

            // Delete variant for addresses. It takes old.fk_cadastro, because the deleted row has
            // no new values.
            scripts7.add("\t\t\tCREATE TRIGGER cadastro_endereco_ad\t\t\tafter delete on cadastro_endereco\t\t\tfor each row when (old.log = 1)\t\t\tbegin\t\t\t   insert into change\t\t\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t         values\t\t\t            (null, 'cadastro_endereco','_id',old._id,'D', old.fk_cadastro);\t\t\tend;");

            //Trigger - Pedido
            scripts7.add("DROP TRIGGER pedido_ai;");
            // Order triggers, like the cadastro ones, keep pk_master_value null because pedido is
            // a master in getMestreDetalhe.
            scripts7.add("DROP TRIGGER pedido_au;");
            scripts7.add("DROP TRIGGER pedido_ad;");
            // Insert trigger for orders. It records new._id with type 'I' only when the inserted
            // order has log = 1.
            scripts7.add("\t\t\tCREATE TRIGGER pedido_ai\t\t\tafter insert on pedido\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )\t\t\t       values\t\t\t            (null, 'pedido','_id',new._id,'I', null);\t\t\tend;");

            // Update trigger for orders. Every later bulk update of pedido in this map fires it
            // for rows with log = 1, unless the same statement sets log to 0.
            scripts7.add("\t\t\tCREATE TRIGGER pedido_au\t\t\tafter update on pedido\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )\t\t\t       values\t\t\t            (null, 'pedido','_id',new._id,'U', null);\t\t\tend;");

            // Delete trigger for orders. It records the removed order's id when its log was 1.
            scripts7.add("\t\t\tCREATE TRIGGER pedido_ad\t\t\tafter delete on pedido\t\t\tfor each row when (old.log = 1)\t\t\tbegin\t\t\t   insert into change\t\t\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )\t\t\t         values\t\t\t            (null, 'pedido','_id',old._id,'D', null);\t\t\tend;");

            //Trigger - Pedido Item
            scripts7.add("DROP TRIGGER pedido_item_ai;");
            // Item triggers are replaced as well, so that each item change carries its order id.
            scripts7.add("DROP TRIGGER pedido_item_au;");
            scripts7.add("DROP TRIGGER pedido_item_ad;");

            // Items store new.fk_pedido as master value. For example, inserting item 7 of order 3
            // with log = 1 writes (null, 'pedido_item', '_id', 7, 'I', 3) into change.
            scripts7.add("\t\t\tCREATE TRIGGER pedido_item_ai\t\t\tafter insert on pedido_item\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'pedido_item','_id',new._id,'I', new.fk_pedido);\t\t\tend;");

            // Update variant for items. It uses new.fk_pedido, so an item moved to another order
            // is recorded under the new order.
            scripts7.add("\t\t\tCREATE TRIGGER pedido_item_au\t\t\tafter update on pedido_item\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'pedido_item','_id',new._id,'U', new.fk_pedido);\t\t\tend;");

            // Delete variant for items. It reads old.fk_pedido so the removed item is still
            // grouped under the order it belonged to.
            scripts7.add("\t\t\tCREATE TRIGGER pedido_item_ad\t\t\tafter delete on pedido_item\t\t\tfor each row when (old.log = 1)\t\t\tbegin\t\t\t   insert into change\t\t\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t         values\t\t\t            (null, 'pedido_item','_id',old._id,'D', old.fk_pedido);\t\t\tend;");

            map.put(7, scripts7);



            // Version 8 backfills pk_master_value for change rows that were written before version
            // 7. Those rows got a null in that column.
            ArrayList<String> scripts8 = new ArrayList<>();
            // pk_value is matched against pedido_item._id. For a change row with pk_value 7 whose
            // item belongs to order 3, pk_master_value becomes 3. If item 7 has since been
            // deleted, the subquery yields null and the column stays null. Rows that already hold
            // a non-empty value are not touched.
            scripts8.add("update change set pk_master_value = (select p.fk_pedido from pedido_item p where p._id = pk_value) where ( (pk_master_value is null) or (pk_master_value = '') ) and ( table_name='pedido_item' );");
            // The same backfill for address changes. It takes fk_cadastro from the address whose
            // _id equals pk_value and skips rows that already have a master value.
            scripts8.add("update change set pk_master_value = (select p.fk_cadastro from cadastro_endereco p where p._id = pk_value) where  ( (pk_master_value is null) or (pk_master_value = '') ) and (table_name='cadastro_endereco');");
            map.put(8, scripts8);



            // Version 9 runs the two version-8 backfills again. Because both touch only rows whose
            // pk_master_value is still null or empty, a second run can only fill rows the first
            // left empty.
            ArrayList<String> scripts9 = new ArrayList<>();
            scripts9.add("update change set pk_master_value = (select p.fk_pedido from pedido_item p where p._id = pk_value) where ( (pk_master_value is null) or (pk_master_value = '') ) and ( table_name='pedido_item' );");
            scripts9.add("update change set pk_master_value = (select p.fk_cadastro from cadastro_endereco p where p._id = pk_value) where  ( (pk_master_value is null) or (pk_master_value = '') ) and (table_name='cadastro_endereco');");
            map.put(9, scripts9);

            // Version 10 adds finalidade_nfe to pedido. The column has no default, so the next
            // statement gives existing orders 0 instead of null.
            ArrayList<String> scripts10 = new ArrayList<>();
            scripts10.add("alter table pedido add finalidade_nfe smallint;");
            // As an update on pedido, this fires pedido_au, which writes a 'U' row to change for
            // every order whose log is 1.
            scripts10.add("update pedido set finalidade_nfe = 0;");
            map.put(10, scripts10);


            // Version 11 adds two char(1) flags to parametros, each not null with default 'N', so
            // existing rows get 'N'.
            ArrayList<String> scripts11 = new ArrayList<>();
            scripts11.add("alter table parametros add funcionario_vendedor char(1) default 'N' not null;");
            scripts11.add("alter table parametros add notificacao_sem_rede char(1) default 'N' not null;");
            map.put(11, scripts11);

            // Version 12 adds codigo_integracao to the four tables whose triggers version 7
            // rebuilt. The column starts null in every existing row; the explicit "default null"
            // has the same effect as leaving the default out.
            ArrayList<String> scripts12 = new ArrayList<>();
            scripts12.add("alter table cadastro add codigo_integracao varchar(80) default null;");
            scripts12.add("alter table cadastro_endereco add codigo_integracao varchar(80) default null;");
            scripts12.add("alter table pedido add codigo_integracao varchar(80) default null;");
            scripts12.add("alter table pedido_item add codigo_integracao varchar(80) default null;");
            map.put(12, scripts12);

            // Version 13 introduces produto_lista and produto_lista_item with their logging
            // triggers. Each table is created before the triggers that are attached to it.
            ArrayList<String> scripts13 = new ArrayList<>();
            // This first produto_lista has no fk_empresa, status or desconto_percentual; versions
            // 23, 34 and 35 add them. SQLite accepts the unsized varchar for descricao because it
            // treats any varchar as TEXT.
            scripts13.add("create table produto_lista (  _id\t\t\t\tinteger not null,  log \t\t\t\tinteger not null default 0,  codigo_integracao  varchar(80) default null,  fk_usuario         integer,  fk_tabela_preco    integer,  descricao          varchar,  tipo               smallint,  data_hora          timestamp,  constraint pk_produto_lista primary key (_id),\t constraint fk_produto_lista_1 foreign key(fk_usuario) references sys_usuario(_id) on delete set null on update cascade);");


            // List triggers store null as master value, because produto_lista is the master of
            // produto_lista_item in getMestreDetalhe.
            scripts13.add("\t\t\tCREATE TRIGGER produto_lista_ai\t\t\tafter insert on produto_lista\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'produto_lista','_id',new._id,'I', null);\t\t\tend;");

            scripts13.add("\t\t\tCREATE TRIGGER produto_lista_au\t\t\tafter update on produto_lista\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'produto_lista','_id',new._id,'U', null);\t\t\tend;");

            scripts13.add("\t\t\tCREATE TRIGGER produto_lista_ad\t\t\tafter delete on produto_lista\t\t\tfor each row when (old.log = 1)\t\t\tbegin\t\t\t   insert into change\t\t\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t         values\t\t\t            (null, 'produto_lista','_id',old._id,'D', null);\t\t\tend;");

            // quantidade is an integer at this point. Version 36 rebuilds the table to make it
            // numeric(15,5).
            scripts13.add("create table produto_lista_item (  _id\t\t\t\tinteger not null,  log \t\t\t\tinteger not null default 0,  codigo_integracao  varchar(80) default null,  fk_produto_lista       integer,  fk_produto             integer,  fk_produto_cod_barra   integer,  quantidade             integer,  constraint pk_produto_lista_item primary key (_id),\t constraint fk_pk_produto_lista_item_1 foreign key(fk_produto_lista) references produto_lista(_id) on delete cascade on update cascade,\t constraint fk_pk_produto_lista_item_2 foreign key(fk_produto) references produto(_id) on delete set null on update cascade,\t constraint fk_pk_produto_lista_item_3 foreign key(fk_produto_cod_barra) references produto_codigo_barra(_id) on delete set null on update cascade);");

            // List items store new.fk_produto_lista as master value, which matches the
            // produto_lista entry in getMestreDetalhe.
            scripts13.add("\t\t\tCREATE TRIGGER produto_lista_item_ai\t\t\tafter insert on produto_lista_item\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'produto_lista_item','_id',new._id,'I', new.fk_produto_lista);\t\t\tend;");

            scripts13.add("\t\t\tCREATE TRIGGER produto_lista_item_au\t\t\tafter update on produto_lista_item\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'produto_lista_item','_id',new._id,'U', new.fk_produto_lista);\t\t\tend;");

            // Delete variant for list items. It keeps the parent list id through
            // old.fk_produto_lista.
            scripts13.add("\t\t\tCREATE TRIGGER produto_lista_item_ad\t\t\tafter delete on produto_lista_item\t\t\tfor each row when (old.log = 1)\t\t\tbegin\t\t\t   insert into change\t\t\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t         values\t\t\t            (null, 'produto_lista_item','_id',old._id,'D', old.fk_produto_lista);\t\t\tend;");

            map.put(13, scripts13);

            ArrayList<String> scripts14 = new ArrayList<>();
            // Version 14 adds calculo_estoque_venda as a nullable integer with no default. The
            // rebuilds in versions 44 and 103 carry it over by name.
            scripts14.add("alter table parametros add calculo_estoque_venda integer;");
            map.put(14, scripts14);

            ArrayList<String> scripts15 = new ArrayList<>();
            // Version 15 adds a photo path to produto_subgrupo. produto_grupo gets a column of the
            // same name and size in version 21.
            scripts15.add("alter table produto_subgrupo add foto varchar(100)");
            map.put(15, scripts15);

            ArrayList<String> scripts16 = new ArrayList<>();
            // Version 16 adds a char(1) flag to parametros that defaults to 'N' and cannot be
            // null.
            scripts16.add("alter table parametros add bloquear_dados_padrao char(1) default 'N' not null;");
            map.put(16, scripts16);

            ArrayList<String> scripts17 = new ArrayList<>();
            // Version 17 adds origem_dados as a nullable integer. configuracao_mobile receives its
            // own origem_dados when it is created in version 42.
            scripts17.add("alter table parametros add origem_dados integer;");
            map.put(17, scripts17);

            ArrayList<String> scripts18 = new ArrayList<>();
            // Version 18 adds a 300-character note to tipo_pedido. SQLite does not enforce varchar
            // lengths, so the size is only declared.
            scripts18.add("alter table tipo_pedido add observacao_pedido_tablet varchar(300);");
            map.put(18, scripts18);

            ArrayList<String> scripts19 = new ArrayList<>();
            // Version 19 adds gourmet_tipo to orders as a nullable smallint. Existing orders read
            // null.
            scripts19.add("alter table pedido add gourmet_tipo smallint;");
            map.put(19, scripts19);

            // Version 20 turns contribuinte_icms from an 'S'/'N' flag into a numeric code. It
            // first computes the code into a temporary column, then rebuilds cadastro with
            // contribuinte_icms declared smallint and filled from that column. contribuinte_icms_1
            // disappears when cadastro_old is dropped.
            ArrayList<String> scripts20 = new ArrayList<>();
            //Criar Campo de Contribuinte IE
            scripts20.add("alter table cadastro add contribuinte_icms_1 smallint;");

            //Passar valores para o novo campo
            scripts20.add("update cadastro set contribuinte_icms_1 = 1 where contribuinte_icms = 'S' and fisica_juridica = 'J' and ((inscricao_rg is not null) and (inscricao_rg <> 'ISENTO'))");
            // Second rule: a 'J' row marked 'S' that has no registration, or has 'ISENTO', gets 2.
            // SQLite reads the postfix isnull as IS NULL. This rule must run before 'ISENTO' is
            // cleared below. Example: 'S','J',null gives 2, while 'S','J','12345' gets 1 from the
            // rule above.
            scripts20.add("update cadastro set contribuinte_icms_1 = 2 where contribuinte_icms = 'S' and fisica_juridica = 'J' and((inscricao_rg isnull) or (inscricao_rg = 'ISENTO'))");
            // Any row with 'N' gets 9, whatever its other fields hold. Rows with 'S' and a
            // fisica_juridica other than 'J' match none of the three rules, so contribuinte_icms_1
            // stays null, and the copy below carries that null into contribuinte_icms.
            scripts20.add("update cadastro set contribuinte_icms_1 = 9 where contribuinte_icms = 'N'");
            // Clears the 'ISENTO' placeholder only after the rules above have used it to classify
            // rows.
            scripts20.add("update cadastro set inscricao_rg = null where inscricao_rg = 'ISENTO'");

            //Recriar campo Contribuinte
            scripts20.add("pragma foreign_keys=OFF");
            // The rename keeps the data available as cadastro_old for the copy. SQLite moves
            // triggers with a renamed table, which is why the three triggers are dropped next,
            // before new ones with the same names are created.
            scripts20.add("alter table cadastro rename to cadastro_old;");

            //Trigger- Cadastro
            scripts20.add("drop trigger cadastro_ai;");
            // After the rename these triggers are attached to cadastro_old, but they are still
            // dropped by their unchanged names.
            scripts20.add("drop trigger cadastro_au;");
            scripts20.add("drop trigger cadastro_ad;");

            // New cadastro with contribuinte_icms declared smallint. contribuinte_icms_1 has no
            // column here, so it is not carried over.
            scripts20.add("create table cadastro(  _id\t\t\t\t\t\tinteger not null,  log  \t\t\t\t\t\tinteger not null default 0,  fk_vendedor \t\t\t\tinteger,  fk_representante \t\t\tinteger,  fk_tabela_preco \t\t\tinteger,  fk_empresa \t\t\t\tinteger,  chk_contabilidade \t\t\tchar(1) default 'N'  not null,  chk_cliente \t\t\t\tchar(1) default 'N'  not null,  chk_funcionario \t\t\tchar(1) default 'N'  not null,  chk_fornecedor \t\t\tchar(1) default 'N'  not null,  chk_transportadora \t\tchar(1) default 'N'  not null,  chk_empresa \t\t\t\tchar(1) default 'N'  not null,  chk_vendedor \t\t\t\tchar(1) default 'N'  not null,  chk_ecommerce\t\t\t\tchar(1) default 'N'  not null,  fisica_juridica \t\t\tchar(1) default 'J'  not null,  contribuinte_icms \t\t\tsmallint,  regime_apuracao_icms \t\tsmallint,  cnpj_cpf \t\t\t\t\tvarchar(18),  inscricao_rg \t\t\t\tvarchar(20),  inscricao_municipal \t\tvarchar(15),  inscricao_suframa \t\t\tvarchar(15),  razao_social \t\t\t\tvarchar(80),  fantasia \t\t\t\t\tvarchar(80),  e_mail \t\t\t\t\tvarchar(50),  e_mail_alternativo \t\tvarchar(50),  observacao \t\t\t\tvarchar(300),  status \t\t\t\t\tsmallint,  tipo_vendedor \t\t\t\tsmallint,  tipo_cobranca \t\t\t\tsmallint,  frete_por_conta \t\t\tsmallint,  limite_venda_valor \t\tnumeric(15,2) default 0 not null,  limite_desconto_percentual numeric(15,5) default 0 not null,  pedido_desconto \t\t\tnumeric(15,4) default 0 not null,  site \t\t\t\t\t\tvarchar(150),  data_cadastro \t\t\t\ttimestamp not null,  codigo_integracao varchar(80) default null,  constraint pk_cadastro primary key (_id),\tconstraint fk_cadastro_4   foreign key (fk_tabela_preco)  references tabela_preco (_id) on update cascade on delete set null);");

            // The copy maps by position: the select's contribuinte_icms_1 lands in
            // contribuinte_icms and the constant 0 lands in log. The triggers do not exist yet at
            // this point, so the copy writes nothing to change.
            scripts20.add("insert into cadastro(_id, log, fk_vendedor, fk_representante, fk_tabela_preco, fk_empresa, chk_contabilidade, chk_cliente, chk_funcionario, chk_fornecedor, chk_transportadora, chk_empresa, chk_vendedor, chk_ecommerce, fisica_juridica, contribuinte_icms,regime_apuracao_icms, cnpj_cpf, inscricao_rg, inscricao_municipal, inscricao_suframa, razao_social, fantasia, e_mail,e_mail_alternativo, observacao, status, tipo_vendedor, tipo_cobranca, frete_por_conta, limite_venda_valor,limite_desconto_percentual, pedido_desconto, site, data_cadastro, codigo_integracao) select _id, 0, fk_vendedor, fk_representante, fk_tabela_preco, fk_empresa, chk_contabilidade, chk_cliente, chk_funcionario, chk_fornecedor, chk_transportadora, chk_empresa, chk_vendedor, chk_ecommerce, fisica_juridica, contribuinte_icms_1,regime_apuracao_icms, cnpj_cpf, inscricao_rg, inscricao_municipal, inscricao_suframa, razao_social, fantasia, e_mail,e_mail_alternativo, observacao, status, tipo_vendedor, tipo_cobranca, frete_por_conta, limite_venda_valor,limite_desconto_percentual, pedido_desconto, site, data_cadastro, codigo_integracao from cadastro_old;");

            // Marks every copied row as logged before the triggers are recreated. This bulk update
            // therefore adds no rows to change, while later edits are recorded.
            scripts20.add("update cadastro set log = 1;");

            // The recreated insert trigger is the same as the one version 7 created for cadastro.
            scripts20.add("\t\t\tCREATE TRIGGER cadastro_ai\t\t\tafter insert on cadastro\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'cadastro','_id',new._id,'I', null);\t\t\tend;");

            scripts20.add("\t\t\tCREATE TRIGGER cadastro_au\t\t\tafter update on cadastro\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'cadastro','_id',new._id,'U', null);\t\t\tend;");

            scripts20.add("\t\t\tCREATE TRIGGER cadastro_ad\t\t\tafter delete on cadastro\t\t\tfor each row when (old.log = 1)\t\t\tbegin\t\t\t   insert into change\t\t\t        \t  (_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t         values\t\t\t              (null, 'cadastro','_id',old._id,'D', null);\t\t\tend;");

            // cadastro_old is dropped only after the copy has read all of its rows.
            scripts20.add("drop table cadastro_old;");

            scripts20.add("pragma foreign_keys=ON");

            map.put(20, scripts20);

            ArrayList<String> scripts21 = new ArrayList<>();
            // Version 21 gives produto_grupo the same foto column that version 15 gave
            // produto_subgrupo.
            scripts21.add("alter table produto_grupo add foto varchar(100)");
            map.put(21, scripts21);

            // Version 22 adds the tables reposicao and reposicao_item with logging triggers. Items
            // record fk_reposicao as master value, which matches the reposicao entry in
            // getMestreDetalhe.
            ArrayList<String> scripts22 = new ArrayList<>();
            // reposicao's links to sys_usuario and cadastro use on delete set null. Removing a
            // user keeps the request and blanks the link.
            scripts22.add("\tcreate table reposicao (  _id               integer not null,  log \t\t\t   integer not null default 0,  fk_solicitador    integer,  fk_repositor      integer,  fk_empresa        integer,  data_hora         timestamp,  status            smallint,  codigo_integracao varchar(80) default null,  constraint pk_reposicao   primary key(_id),  constraint fk_reposicao_1 foreign key(fk_solicitador) references sys_usuario (_id) on delete set null on update cascade,  constraint fk_reposicao_2 foreign key(fk_repositor)   references sys_usuario (_id) on delete set null on update cascade,  constraint fk_reposicao_3 foreign key(fk_empresa)     references cadastro    (_id) on delete set null on update cascade);");

            // Header triggers store null as master value, since reposicao is itself a master.
            scripts22.add("\tCREATE TRIGGER reposicao_ai\tafter insert on reposicao\tfor each row when (new.log = 1)\tbegin\tinsert into change\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t       values\t            (null, 'reposicao','_id',new._id,'I', null);\tend;");

            scripts22.add("\tCREATE TRIGGER reposicao_au\tafter update on reposicao\tfor each row when (new.log = 1)\tbegin\tinsert into change\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t       values\t            (null, 'reposicao','_id',new._id,'U', null);\tend;");

            scripts22.add("\tCREATE TRIGGER reposicao_ad\tafter delete on reposicao\tfor each row when (old.log = 1)\tbegin\tinsert into change\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t       values\t            (null, 'reposicao','_id',old._id,'D', null);\tend;");

            // Items are deleted with their reposicao through on delete cascade on fk_reposicao.
            scripts22.add("    create table reposicao_item (  _id               integer not null,  log \t\t\t   integer not null default 0,  fk_reposicao      integer not null,  fk_produto        integer not null,  fk_codigo_barra   integer,  quantidade        numeric(15,3) default 0 not null,  codigo_integracao varchar(80),  constraint pk_reposicao_item   primary key(_id),  constraint fk_reposicao_item_1 foreign key(fk_reposicao) references reposicao(_id) on update cascade on delete cascade,  constraint fk_reposicao_item_2 foreign key(fk_produto)   references produto  (_id) on update cascade on delete set null);");

            // The item insert trigger stores new.fk_reposicao so item changes group under their
            // header.
            scripts22.add("\tCREATE TRIGGER reposicao_item_ai\tafter insert on reposicao_item\tfor each row when (new.log = 1)\tbegin\tinsert into change\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t       values\t            (null, 'reposicao_item','_id',new._id,'I', new.fk_reposicao);\tend;");

            scripts22.add("\tCREATE TRIGGER reposicao_item_au\tafter update on reposicao_item\tfor each row when (new.log = 1)\tbegin  \tinsert into change\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t       values\t            (null, 'reposicao_item','_id',new._id,'U', new.fk_reposicao);\tend;");

            // The delete variant reads old.fk_reposicao because the item row is gone.
            scripts22.add("\tCREATE TRIGGER reposicao_item_ad\tafter delete on reposicao_item\tfor each row when (old.log = 1)\tbegin\t   insert into change\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t         values\t            (null, 'reposicao_item','_id',old._id,'D', old.fk_reposicao);\tend;");
            map.put(22, scripts22);

            ArrayList<String> scripts23 = new ArrayList<>();
            // Version 23 adds fk_empresa to produto_lista as a plain nullable integer. The
            // statement has no trailing semicolon, which a single statement does not need.
            scripts23.add("alter table produto_lista add fk_empresa integer");
            map.put(23, scripts23);


            // Version 24 adds status to fatura_prazo.
            ArrayList<String> scripts24 = new ArrayList<>();
            scripts24.add("alter table fatura_prazo add status smallint");
            // The column has no default, so this update gives every existing payment term 0
            // instead of null.
            scripts24.add("update fatura_prazo set status = 0");
            map.put(24, scripts24);

            ArrayList<String> scripts25 = new ArrayList<>();
            // Version 25 adds usuario_vendedor to parametros as a nullable smallint.
            scripts25.add("alter table parametros add usuario_vendedor smallint");
            map.put(25, scripts25);

            ArrayList<String> scripts26 = new ArrayList<>();
            // Version 26 creates cadastro_negativacao. Its rows are deleted with their cadastro
            // through on delete cascade, and the sys_usuario reference declares no action.
            scripts26.add("   create table cadastro_negativacao ( _id                integer not null, fk_cadastro        integer, fk_usuario         integer, operacao           smallint, data_hora          timestamp, observacao_tablet  varchar(300), constraint pk_cadastro_negativacao primary key (_id), constraint fk_cadastro_negativacao_1 foreign key (fk_cadastro) references cadastro    (_id) on delete cascade on update cascade, constraint fk_cadastro_negativacao_2 foreign key (fk_usuario)  references sys_usuario (_id));");
            map.put(26, scripts26);

            ArrayList<String> scripts27 = new ArrayList<>();
            // Version 27 adds tema as not null default 0, so existing rows read 0.
            scripts27.add("alter table parametros add tema integer not null default 0");
            map.put(27, scripts27);

            ArrayList<String> scripts28 = new ArrayList<>();
            // Version 28 adds a scale flag to produto_unidade that defaults to 'N'.
            scripts28.add("alter table produto_unidade add utiliza_balanca char(1) default 'N'  not null;");
            map.put(28, scripts28);

            ArrayList<String> scripts29 = new ArrayList<>();
            // Version 29 adds a 300-character note to order items.
            scripts29.add("alter table pedido_item add observacao varchar(300);");
            map.put(29, scripts29);

            ArrayList<String> scripts30 = new ArrayList<>();
            // foto_low starts as varchar(100). Version 74 rebuilds produto_imagem with foto and
            // foto_low as varchar(300); SQLite does not enforce either length.
            scripts30.add("alter table produto_imagem add foto_low varchar(100);");
            map.put(30, scripts30);

            ArrayList<String> scripts31 = new ArrayList<>();
            // Version 31 adds fk_transportadora to cadastro as a plain integer. The version-113
            // rebuild keeps it in the same position.
            scripts31.add("alter table cadastro add fk_transportadora integer;");
            map.put(31, scripts31);

            ArrayList<String> scripts32 = new ArrayList<>();
            // Version 32 adds tipo_conta to fatura_prazo as a nullable smallint.
            scripts32.add("alter table fatura_prazo add tipo_conta smallint;");
            map.put(32, scripts32);

            ArrayList<String> scripts33 = new ArrayList<>();
            // Version 33 adds a 100-character contato to orders.
            scripts33.add("alter table pedido add contato varchar(100);");
            map.put(33, scripts33);

            ArrayList<String> scripts34 = new ArrayList<>();
            // Version 34 adds status to produto_lista as not null default 0, so every existing
            // list gets 0.
            scripts34.add("alter table produto_lista add  status integer not null default 0;");
            map.put(34, scripts34);

            ArrayList<String> scripts35 = new ArrayList<>();
            // Version 35 adds desconto_percentual with five decimal places. Existing lists get 0.
            scripts35.add("alter table produto_lista add desconto_percentual  numeric(15,5) not null default 0;");
            map.put(35, scripts35);

            // Version 36 rebuilds produto_lista_item to change quantidade to numeric(15,5). It
            // follows the same sequence as version 20: foreign keys off, rename, drop triggers,
            // create, copy, set log, recreate triggers, drop the old table, foreign keys on. The
            // UPDATE_36_* constants hold the same statements.
            ArrayList<String> scripts36 = new ArrayList<>();
            scripts36.add("pragma foreign_keys=OFF");

            // After the rename the item triggers move to produto_lista_item_old, which is why they
            // are dropped before the new table receives triggers with the same names.
            scripts36.add("alter table produto_lista_item rename to produto_lista_item_old;");

            scripts36.add("drop trigger produto_lista_item_ai;");
            scripts36.add("drop trigger produto_lista_item_au;");
            scripts36.add("drop trigger produto_lista_item_ad;");

            // The new table declares quantidade as numeric(15,5) not null default 0; all the other
            // columns keep their version-13 names and foreign keys.
            scripts36.add("create table produto_lista_item (  _id\t\t\t\tinteger not null,  log \t\t\t\tinteger not null default 0,  codigo_integracao  varchar(80) default null,  fk_produto_lista       integer,  fk_produto             integer,  fk_produto_cod_barra   integer,  quantidade             numeric(15,5) not null default 0,  constraint pk_produto_lista_item primary key (_id)\t constraint fk_pk_produto_lista_item_1 foreign key(fk_produto_lista) references produto_lista(_id) on delete cascade on update cascade,\t constraint fk_pk_produto_lista_item_2 foreign key(fk_produto) references produto(_id) on delete set null on update cascade,\t constraint fk_pk_produto_lista_item_3 foreign key(fk_produto_cod_barra) references produto_codigo_barra(_id) on delete set null on update cascade);");

            // The copy forces log to 0 and casts quantidade. An old integer 5 is stored as 5 under
            // the new numeric type.
            scripts36.add("insert into produto_lista_item(_id,log,codigo_integracao,fk_produto_lista, fk_produto ,fk_produto_cod_barra,quantidade)select _id  ,0, codigo_integracao,fk_produto_lista,fk_produto ,fk_produto_cod_barra,cast(quantidade as numeric(15,5)) from produto_lista_item_old;");

            // Sets every copied item to log = 1 while no trigger exists, so later edits are
            // recorded and the bulk update itself is not.
            scripts36.add("update produto_lista_item set log = 1;");

            // The recreated insert trigger again stores new.fk_produto_lista as master value.
            scripts36.add("\t\t\tCREATE TRIGGER produto_lista_item_ai\t\t\tafter insert on produto_lista_item\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'produto_lista_item','_id',new._id,'I', new.fk_produto_lista);\t\t\tend;");

            scripts36.add("\t\t\tCREATE TRIGGER produto_lista_item_au\t\t\tafter update on produto_lista_item\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'produto_lista_item','_id',new._id,'U', new.fk_produto_lista);\t\t\tend;");

            scripts36.add("\t\t\tCREATE TRIGGER produto_lista_item_ad\t\t\tafter delete on produto_lista_item\t\t\tfor each row when (old.log = 1)\t\t\tbegin\t\t\t   insert into change\t\t\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t         values\t\t\t            (null, 'produto_lista_item','_id',old._id,'D', old.fk_produto_lista);\t\t\tend;");

            // The old table is dropped only after its rows have been copied.
            scripts36.add("drop table produto_lista_item_old;");

            // Foreign keys go back on only after the old table is gone.
            scripts36.add("pragma foreign_keys=ON");

            map.put(36, scripts36);

            // Version 37 adds indexes on foreign-key columns and on change.pk_master_value. CREATE
            // INDEX without IF NOT EXISTS fails if an index with the same name already exists.
            // CREATE_TABLE creates the same indexes for fresh installs.
            ArrayList<String> scripts37 = new ArrayList<>();
            scripts37.add("CREATE INDEX IND_PRODUTO_PRECO_1 ON PRODUTO_PRECO (FK_PRODUTO);");
            // pk_master_value holds the parent key that the detail-table triggers write, so change
            // rows for one parent can be found through this index.
            scripts37.add("CREATE INDEX IND_CHANGE_1 ON CHANGE (PK_MASTER_VALUE);");
            scripts37.add("CREATE INDEX IND_SYS_USUARIO_1 ON SYS_USUARIO (FK_FUNCIONARIO);");
            scripts37.add("CREATE INDEX IND_SYS_USUARIO_MODULO_1 ON SYS_USUARIO_MODULO (FK_USUARIO);");
            scripts37.add("CREATE INDEX IND_SYS_USUARIO_MODULO_2 ON SYS_USUARIO_MODULO (FK_MODULO);");
            // Indexes barcodes by product; produto_codigo_barra already has a unique constraint on
            // codigo_barra itself.
            scripts37.add("CREATE INDEX IND_PRODUTO_CODIGO_BARRA_1 ON PRODUTO_CODIGO_BARRA (FK_PRODUTO);");
            scripts37.add("CREATE INDEX IND_PRODUTO_IMAGEM_1 ON PRODUTO_IMAGEM (FK_PRODUTO);");
            scripts37.add("CREATE INDEX IND_CADASTRO_ENDERECO_1 ON CADASTRO_ENDERECO (FK_CADASTRO);");
            // Indexes order items by order, the same column the item triggers copy into
            // pk_master_value.
            scripts37.add("CREATE INDEX IND_PEDIDO_ITEM_1 ON PEDIDO_ITEM (FK_PEDIDO);");
            // Indexes list items by their list, the key used for the produto_lista master entry.
            scripts37.add("CREATE INDEX IND_PRODUTO_LISTA_ITEM_1 ON PRODUTO_LISTA_ITEM (FK_PRODUTO_LISTA);");
            scripts37.add("CREATE INDEX IND_REPOSICAO_ITEM_1 ON REPOSICAO_ITEM (FK_REPOSICAO);");
            scripts37.add("CREATE INDEX IND_CADASTRO_NEGATIVACAO_1 ON CADASTRO_NEGATIVACAO (FK_CADASTRO);");
            map.put(37, scripts37);

            ArrayList<String> scripts38 = new ArrayList<>();
            // Version 38 indexes cadastro by fantasia and by razao_social, each in its own index.
            scripts38.add("CREATE INDEX IND_CADASTRO_1 ON CADASTRO (FANTASIA);");
            scripts38.add("CREATE INDEX IND_CADASTRO_2 ON CADASTRO (RAZAO_SOCIAL);");
            map.put(38, scripts38);

            // Version 39 adds new_senha, new_salt and new_tipo_senha to sys_usuario as nullable
            // columns. CREATE_TABLE declares the same three for fresh installs.
            ArrayList<String> scripts39 = new ArrayList<>();
            scripts39.add("alter table sys_usuario add new_senha varchar(50);");
            scripts39.add("alter table sys_usuario add new_salt varchar(9);");
            scripts39.add("alter table sys_usuario add new_tipo_senha integer;");
            map.put(39, scripts39);

            ArrayList<String> scripts40 = new ArrayList<>();
            // The default is the ordinal of ParametrosTipos.DescontoTipo.NAO, joined into the SQL
            // text when the map is built, so it follows that enum's order at that moment. NOT NULL
            // is allowed because the default is non-null.
            scripts40.add("alter table parametros add desconto integer not null default "+ParametrosTipos.DescontoTipo.NAO.ordinal());
            map.put(40, scripts40);


            ArrayList<String> scripts41 = new ArrayList<>();
            // Version 41 creates regiao first so that the column added next has a table to
            // reference.
            scripts41.add("create table regiao (   _id integer not null,   descricao varchar(50),   constraint pk_regiao primary key (_id) );");
            // The reference declares only on update cascade. The column has no default, which
            // satisfies SQLite's rule that a REFERENCES column added with ALTER TABLE must default
            // to null.
            scripts41.add("alter table cadastro add fk_regiao integer references regiao (_id) on update cascade;");
            map.put(41, scripts41);

            // Version 42 creates configuracao_mobile with foreign keys to tabela_preco,
            // tipo_pedido and cadastro, each on delete set null. Versions 44 and 103 rebuild it.
            ArrayList<String> scripts42 = new ArrayList<>();
            scripts42.add("create table configuracao_mobile(_id  integer not null,fk_tabela_preco integer,fk_tipo_pedido_venda integer,fk_empresa integer,fk_cliente integer,fk_vendedor integer,fk_vendedor_externo integer,usa_config_servidor varchar(1) default 'N' not null,controla_usuario  varchar(1),receber_imagens  varchar(1),venda_digita_quantidade  varchar(1),venda_digita_valor varchar(1),funcionario_vendedor  varchar(1),notificacao_sem_rede    varchar(1),bloquear_dados_padrao    varchar(1),casas_decimais   integer,casas_decimais_quantidade  integer,origem_dados            smallint,calculo_estoque_venda   smallint,usuario_vendedor    smallint,desconto                 smallint,constraint pk_configuracao_mobile primary key (_id),constraint fk_configuracao_mobile_1 foreign key(fk_tabela_preco) references tabela_preco(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_2 foreign key(fk_tipo_pedido_venda) references tipo_pedido(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_3 foreign key(fk_empresa) references cadastro(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_4 foreign key(fk_cliente) references cadastro(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_5 foreign key(fk_vendedor) references cadastro(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_6 foreign key(fk_vendedor_externo) references cadastro(_id) on delete set null on update cascade);");
            map.put(42, scripts42);

            ArrayList<String> scripts43 = new ArrayList<>();
            // Version 43 adds two nullable validation-code columns to sys_usuario, also present in
            // CREATE_TABLE.
            scripts43.add("alter table sys_usuario add new_codigo_validacao varchar(50); ");
            scripts43.add("alter table sys_usuario add codigo_validacao varchar(50); ");
            map.put(43, scripts43);

            // Version 44 rebuilds configuracao_mobile and parametros so that controla_usuario
            // holds 0 or 1 instead of 'N' or other text.
            ArrayList<String> scripts44 = new ArrayList<>();
            //Recriar Tabela Configuração
            scripts44.add("ALTER TABLE configuracao_mobile  RENAME TO configuracao_mobile_old;");
            // The new configuracao_mobile places usa_config_servidor after venda_digita_valor
            // instead of after fk_vendedor_externo. The insert below names its columns, so the
            // change of order does not shift any value.
            scripts44.add("create table configuracao_mobile(_id  integer not null,fk_tabela_preco integer,fk_tipo_pedido_venda integer,fk_empresa integer,fk_cliente integer,fk_vendedor integer,fk_vendedor_externo integer,controla_usuario  varchar(1),receber_imagens  varchar(1),venda_digita_quantidade  varchar(1),venda_digita_valor varchar(1),usa_config_servidor varchar(1) default 'N' not null,funcionario_vendedor  varchar(1),notificacao_sem_rede    varchar(1),bloquear_dados_padrao    varchar(1),casas_decimais   integer,casas_decimais_quantidade  integer,origem_dados            smallint,calculo_estoque_venda   smallint,usuario_vendedor    smallint,desconto                 smallint,constraint pk_configuracao_mobile primary key (_id),constraint fk_configuracao_mobile_1 foreign key(fk_tabela_preco) references tabela_preco(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_2 foreign key(fk_tipo_pedido_venda) references tipo_pedido(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_3 foreign key(fk_empresa) references cadastro(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_4 foreign key(fk_cliente) references cadastro(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_5 foreign key(fk_vendedor) references cadastro(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_6 foreign key(fk_vendedor_externo) references cadastro(_id) on delete set null on update cascade);");

            // controla_usuario becomes 0 when it was 'N' and 1 for anything else, null included,
            // because null = 'N' is not true and falls to ELSE. Example: 'N' gives 0, 'S' gives 1,
            // null gives 1. The column stays varchar(1), so under SQLite's TEXT affinity the
            // values are stored as '0' and '1'.
            scripts44.add("INSERT INTO configuracao_mobile(_id  \t\t\t\t\t\t                    \t,fk_tabela_preco \t\t\t                                                \t,fk_tipo_pedido_venda \t\t                                                \t,fk_empresa \t\t\t\t\t                                            \t,fk_cliente \t\t\t\t\t                                            \t,fk_vendedor \t\t\t\t                                                \t,fk_vendedor_externo \t\t                                                \t,controla_usuario  \t\t\t                                                \t,receber_imagens  \t\t\t                                                \t,venda_digita_quantidade \t                                                \t,venda_digita_valor \t\t\t                                            \t,usa_config_servidor \t\t                                                \t,funcionario_vendedor  \t\t                                                \t,notificacao_sem_rede    \t                                                \t,bloquear_dados_padrao    \t                                                \t,casas_decimais   \t\t\t                                                \t,casas_decimais_quantidade  \t                                            \t,origem_dados            \t                                                \t,calculo_estoque_venda   \t                                                \t,usuario_vendedor    \t\t                                                \t,desconto )                                                                                                                                               select \t                                                                     _id  \t\t\t\t\t\t                                                \t,fk_tabela_preco \t\t\t                                                \t,fk_tipo_pedido_venda \t\t                                                \t,fk_empresa \t\t\t\t\t                                            \t,fk_cliente \t\t\t\t\t                                            \t,fk_vendedor \t\t\t\t                                                \t,fk_vendedor_externo \t\t                                                \t,(case when controla_usuario = 'N' THEN 0 ELSE 1 END) controla_usuario        \t,receber_imagens  \t\t\t                                                \t,venda_digita_quantidade \t                                                \t,venda_digita_valor \t\t\t                                            \t,usa_config_servidor \t\t                                                \t,funcionario_vendedor  \t\t                                                \t,notificacao_sem_rede    \t                                                \t,bloquear_dados_padrao    \t                                                \t,casas_decimais   \t\t\t                                                \t,casas_decimais_quantidade  \t                                            \t,origem_dados            \t                                                \t,calculo_estoque_venda   \t                                                \t,usuario_vendedor    \t\t                                                \t,desconto                                                                   \tfrom configuracao_mobile_old;                                               ");


            // The old configuration table goes only after its rows are copied.
            scripts44.add("drop table configuracao_mobile_old");

            //Recriar Tabela Parâmetros
            scripts44.add("alter table parametros RENAME TO parametros_old;");
            // The new parametros declares controla_usuario as smallint not null default 0 and
            // keeps the desconto default taken from DescontoTipo.NAO. Columns added after this
            // version are appended by ALTER TABLE until version 103 rebuilds the table again.
            scripts44.add("\t\tcreate table parametros( \t\t\t\t_id                        integer         not null, \t\t\t\tservidor_ip                varchar(100)    not null default  '127.0.0.1', \t\t\t\tservidor_iplocal           varchar(100)    not null default  '127.0.0.1', \t\t\t\tservidor_porta             integer         not null default  8080, \t\t\t\tservidor_portalocal        integer         not null default  8080, \t\t\t\tservidor_user\t\t\t   varchar(100),\t\t\t \t\t\t\tservidor_password\t       varchar(100),\t\t\t \t\t\t\tservidor_preferencial  \t   integer\t\t   not null default  0, \t\t\t\tservidor_id_cliente \t   integer,\t\t\t\t\t \t\t\t\tfk_tabela_preco\t\t       integer, \t\t\t\t \t\t\t\tfk_usuario\t\t\t\t   integer,\t\t\t\t\t \t\t\t\tfk_tipo_pedido_venda       integer, \t\t\t\t \t\t\t\tfk_empresa\t\t\t\t   integer,\t\t\t\t\t \t\t\t\tfk_cliente\t\t\t\t   integer,\t\t\t\t\t \t\t\t\tfk_vendedor\t\t\t\t   integer,\t\t\t\t\t \t\t\t\tfk_vendedor_externo\t\t   integer,\t\t\t\t\t \t\t\t\tcontrola_usuario\t\t   smallint not null default 0,\t\t\t\tenvio_sincrono\t\t\t   char(1) default 'N'  not null ,\t\t\t\treceber_imagens\t\t\t   char(1) default 'N'  not null ,\t\t\t\tvenda_digita_quantidade\t   char(1) default 'N'  not null ,\t\t\t\tvenda_digita_valor\t\t   char(1) default 'N'  not null ,\t\t\t\tfuncionario_vendedor\t   char(1) default 'N'  not null ,\t\t\t\tnotificacao_sem_rede  \t   char(1) default 'N'  not null ,\t\t\t\tbloquear_dados_padrao  \t   char(1) default 'N'  not null ,\t\t\t\tcasas_decimais\t\t\t   integer,\t\t\t\tcasas_decimais_quantidade  integer,\t\t\t\tproduto_digitacao_tipo\t   integer,\t\t\t\tproduto_codigo_tipo\t\t   integer,\t\t\t\tcalculo_estoque_venda\t   integer,\t\t\t\torigem_dados         \t   integer,\t\t\t\torientacao\t\t\t\t   integer,\t\t\t\tbuild \t\t\t\t\t   integer, \t\t\tusuario_vendedor \t\t   smallint,\t\t\t\ttema                 \t   integer\t\t   not null default  0, \t\t\t\tdesconto              \t   integer\t\t   not null default  "
                    + ParametrosTipos.DescontoTipo.NAO.ordinal()
                    + ", \t\t\t\tconstraint pk_parametros primary key(_id),\t\t\t\tconstraint fk_parametros_1 foreign key(fk_tabela_preco) references tabela_preco(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_2 foreign key(fk_usuario) references sys_usuario(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_3 foreign key(fk_tipo_pedido_venda) references tipo_pedido(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_4 foreign key(fk_empresa) references cadastro(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_5 foreign key(fk_cliente) references cadastro(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_6 foreign key(fk_vendedor) references cadastro(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_7 foreign key(fk_vendedor_externo) references cadastro(_id) on delete set null on update cascade\t\t\t\t);");

            // The same 'N' to 0, otherwise 1 mapping for controla_usuario. Here the target is
            // smallint, so 0 and 1 are stored as integers. Every other column is copied unchanged
            // by name.
            scripts44.add("insert into parametros(                                              _id                                                                          ,servidor_ip                                                                 ,servidor_iplocal                                                            ,servidor_porta                                                              ,servidor_portalocal                                                         ,servidor_user\t\t\t                                                   ,servidor_password\t                                                       ,servidor_preferencial  \t                                                   ,servidor_id_cliente \t                                                       ,fk_tabela_preco\t\t                                                       ,fk_usuario\t\t\t\t                                                   ,fk_tipo_pedido_venda                                                        ,fk_empresa\t\t\t\t                                                   ,fk_cliente\t\t\t\t                                                   ,fk_vendedor\t\t\t\t                                                   ,fk_vendedor_externo\t\t                                                   ,controla_usuario\t\t                                                       ,envio_sincrono\t\t\t                                                   ,receber_imagens\t\t\t                                                   ,venda_digita_quantidade\t                                                   ,venda_digita_valor\t\t                                                   ,funcionario_vendedor\t                                                       ,notificacao_sem_rede  \t                                                   ,bloquear_dados_padrao  \t                                                   ,casas_decimais\t\t\t                                                   ,casas_decimais_quantidade                                                   ,produto_digitacao_tipo\t                                                   ,produto_codigo_tipo\t\t                                                   ,calculo_estoque_venda\t                                                   ,origem_dados         \t                                                   ,orientacao\t\t\t\t                                                   ,build \t\t\t\t\t                                                   ,usuario_vendedor \t\t                                                   ,tema                 \t                                                   ,desconto)                                                                   select                                                                                                                                                    _id                                                                          ,servidor_ip                                                                 ,servidor_iplocal                                                            ,servidor_porta                                                              ,servidor_portalocal                                                         ,servidor_user\t\t\t                                                   ,servidor_password\t                                                       ,servidor_preferencial  \t                                                   ,servidor_id_cliente \t                                                       ,fk_tabela_preco\t\t                                                       ,fk_usuario\t\t\t\t                                                   ,fk_tipo_pedido_venda                                                        ,fk_empresa\t\t\t\t                                                   ,fk_cliente\t\t\t\t                                                   ,fk_vendedor\t\t\t\t                                                   ,fk_vendedor_externo\t\t                                                   ,(case when controla_usuario = 'N' then 0 else 1 end  ) controla_usuario     ,envio_sincrono\t\t\t                                                   ,receber_imagens\t\t\t                                                   ,venda_digita_quantidade\t                                                   ,venda_digita_valor\t\t                                                   ,funcionario_vendedor\t                                                       ,notificacao_sem_rede  \t                                                   ,bloquear_dados_padrao  \t                                                   ,casas_decimais\t\t\t                                                   ,casas_decimais_quantidade                                                   ,produto_digitacao_tipo\t                                                   ,produto_codigo_tipo\t\t                                                   ,calculo_estoque_venda\t                                                   ,origem_dados         \t                                                   ,orientacao\t\t\t\t                                                   ,build \t\t\t\t\t                                                   ,usuario_vendedor \t\t                                                   ,tema                 \t                                                   ,desconto                                                                    from parametros_old;                                                         ");

            // The old parameters table is dropped after the copy.
            scripts44.add("drop table parametros_old;");

            map.put(44, scripts44);

            ArrayList<String> scripts45 = new ArrayList<>();
            // Version 45 adds reautenticar_usuario to both parametros and configuracao_mobile.
            // Many later versions add a setting to both tables in the same version, keeping their
            // column sets aligned.
            scripts45.add("alter table parametros add reautenticar_usuario char(1) default 'N' not null; ");
            scripts45.add("alter table configuracao_mobile add reautenticar_usuario char(1) default 'N' not null;");
            map.put(45, scripts45);

            ArrayList<String> scripts46 = new ArrayList<>();
            // vendedor_visualiza_clientes, defaulting to 'N', is the source from which version 103
            // derives the numeric vendedor_visualiza_cliente and vendedor_visualiza_venda columns.
            scripts46.add("alter table parametros add vendedor_visualiza_clientes char(1) default 'N'  not null;");
            scripts46.add("alter table configuracao_mobile add vendedor_visualiza_clientes char(1) default 'N'  not null;");
            map.put(46, scripts46);


            ArrayList<String> scripts47 = new ArrayList<>();
            // Version 47 adds produto_codigo_tipo to configuracao_mobile, where parametros already
            // had it, and preco_custo_venda to both tables.
            scripts47.add("alter table configuracao_mobile add produto_codigo_tipo integer;");
            scripts47.add("alter table configuracao_mobile add preco_custo_venda smallint;");
            scripts47.add("alter table parametros add preco_custo_venda smallint;");
            map.put(47, scripts47);

            ArrayList<String> scripts48 = new ArrayList<>();
            // Version 48 gives parametros its own usa_config_servidor, seeded from
            // configuracao_mobile by the next statement.
            scripts48.add("alter table parametros add usa_config_servidor char(1) default 'N' not null;");
            // coalesce yields 'N' when configuracao_mobile has no row. With several rows the
            // scalar subquery uses the first one SQLite returns. Every parametros row receives
            // that same value.
            scripts48.add("update parametros set usa_config_servidor = coalesce((select usa_config_servidor from configuracao_mobile), 'N');");
            map.put(48, scripts48);

            ArrayList<String> scripts49 = new ArrayList<>();
            // First pedido_desconto, without promotion, variety or price-table discount
            // references. Versions 50, 51, 73 and 85 add those, and version 89 rebuilds the table
            // with all of them plus uuid.
            scripts49.add("create table pedido_desconto(  _id integer not null,                         tipo smallint default 0,                      fk_empresa integer,                           data_inicio date,                             data_final date,                              levex_quant_leve integer default 0,           levex_quant_pague integer default 0,          acimax_quantidade integer default 0,          acimax_desconto numeric(15,5) default 0,      trtb_fk_tabela_origem integer,                trtb_fk_tabela_destino integer,               trtb_quantidade numeric(15,5) default 0,      fk_produto integer,                           status smallint default 0,                    ecommerce_desconto numeric(15,5) default 0,   produto_desconto numeric(15,5) default 0,     hora_inicial time,                            hora_final time,                              utiliza_semanal char(1) default 'N',          chk_domingo char(1) default 'N',              chk_segunda char(1) default 'N',              chk_terca char(1) default 'N',                chk_quarta char(1) default 'N',               chk_quinta char(1) default 'N',               chk_sexta char(1) default 'N',                chk_sabado char(1) default 'N',               constraint pk_pedido_desconto primary key (_id),  constraint fk_pedido_desconto_1 foreign key (fk_empresa) references cadastro (_id) on update cascade,                \t   constraint fk_pedido_desconto_4 foreign key (trtb_fk_tabela_origem) references tabela_preco (_id) on update cascade, \t   constraint fk_pedido_desconto_5 foreign key (trtb_fk_tabela_destino) references tabela_preco (_id) on update cascade,\t   constraint fk_pedido_desconto_6 foreign key (fk_produto) references produto (_id) on update cascade);                   ");

            map.put(49, scripts49);

            // Version 50 creates pedido_promocao before adding the pedido_desconto column that
            // references it, and adds tipo_venda_desconto and agrupamento_produto to both settings
            // tables.
            ArrayList<String> scripts50 = new ArrayList<>();

            // Deleting the referenced cadastro or sys_usuario row deletes the promotion through on
            // delete cascade.
            scripts50.add("create table pedido_promocao (\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t_id integer,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tdescricao varchar(80),\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tdata_cadastro date,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tfk_empresa integer,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tfk_usuario integer,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tstatus smallint default 0,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tdata_inicial date,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tdata_final   date,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tfoto_low varchar(100),\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tfoto varchar(100),\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tfoto_extensao  varchar(5),\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tconstraint pk_pedido_promocao primary key (_id),\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tconstraint fk_pedido_promocao_1 foreign key (fk_empresa) references cadastro (_id) on update cascade on delete cascade,\t\t\tconstraint fk_pedido_promocao_2 foreign key (fk_usuario) references sys_usuario (_id) on update cascade on delete cascade);\t\t");
            // With on delete cascade, discounts are removed with their promotion. The REFERENCES
            // clause is accepted on ADD COLUMN because the column defaults to null.
            scripts50.add("alter table pedido_desconto add fk_pedido_promocao integer references pedido_promocao(_id) on update cascade on delete cascade;");
            scripts50.add("alter table configuracao_mobile    add tipo_venda_desconto smallint default 0;  ");
            scripts50.add("alter table configuracao_mobile \tadd  agrupamento_produto char(1) default 'N';");
            scripts50.add("alter table parametros \t\t\tadd tipo_venda_desconto smallint default 0;");
            scripts50.add("alter table parametros \t\t\tadd  agrupamento_produto char(1) default 'N';");
            map.put(50, scripts50);

            ArrayList<String> scripts51 = new ArrayList<>();
            // Version 51 adds the variety price-table reference and a variety quantity defaulting
            // to 0.
            scripts51.add("alter table pedido_desconto add fk_tabela_preco_variedade integer references tabela_preco(_id) on update cascade;");
            scripts51.add("alter table pedido_desconto add quantidade_variedade integer default 0;");
            map.put(51, scripts51);

            ArrayList<String> scripts52 = new ArrayList<>();
            // Version 52 adds a char(1) flag defaulting to 'N' to both settings tables.
            scripts52.add("alter table parametros add conferencia_digita_quantidade char(1) default 'N' not null;");
            scripts52.add("alter table configuracao_mobile add conferencia_digita_quantidade char(1) default 'N' not null;");
            map.put(52, scripts52);

            // Version 53 adds the fcp columns: per-item base, rate and value for fcp and fcp_st,
            // and order totals of base and value for each. All are not null default 0, so existing
            // rows read zero.
            ArrayList<String> scripts53 = new ArrayList<>();
            scripts53.add("alter table pedido_item add fcp_base numeric(15,2) default 0 not null;");
            scripts53.add("alter table pedido_item add fcp_aliquota numeric(15,2) default 0 not null;");
            scripts53.add("alter table pedido_item add fcp_valor numeric(15,2) default 0 not null;");
            scripts53.add("alter table pedido_item add fcp_st_base numeric(15,2) default 0 not null;");
            scripts53.add("alter table pedido_item add fcp_st_aliquota numeric(15,2) default 0 not null;");
            scripts53.add("alter table pedido_item add fcp_st_valor numeric(15,2) default 0 not null;");

            // The order-level totals are added after the item columns; both sets start at 0 for
            // existing rows.
            scripts53.add("alter table pedido add total_fcp_base numeric(15,2) default 0 not null;");
            scripts53.add("alter table pedido add total_fcp_valor numeric(15,2) default 0 not null;");
            scripts53.add("alter table pedido add total_fcp_st_base numeric(15,2) default 0 not null;");
            scripts53.add("alter table pedido add total_fcp_st_valor numeric(15,2) default 0 not null;");
            map.put(53, scripts53);

            ArrayList<String> scripts54 = new ArrayList<>();
            // Version 54 adds origem_imagem to controle_replicacao. CREATE_TABLE declares it
            // unique for fresh installs.
            scripts54.add("alter table controle_replicacao add origem_imagem varchar(2);");
            map.put(54, scripts54);

            // Version 55 adds the pedido_baixa settings, creates tipo_pagamento and a first
            // caixa_item. That caixa_item has no log, fk_caixa or codigo_integracao yet; version
            // 63 adds them.
            ArrayList<String> scripts55 = new ArrayList<>();
            scripts55.add("alter table parametros add pedido_baixa_utiliza char(1) default 'N' not null;");
            scripts55.add("alter table parametros add pedido_baixa_tipo smallint");
            // pedido_baixa_nro_caixa goes to parametros only; configuracao_mobile receives only
            // the other two baixa settings.
            scripts55.add("alter table parametros add pedido_baixa_nro_caixa integer");
            scripts55.add("alter table configuracao_mobile add pedido_baixa_utiliza char(1) default 'N' not null;");
            scripts55.add("alter table configuracao_mobile add pedido_baixa_tipo smallint");
            // This first tipo_pagamento has no venda_cadastra or status; versions 58 and 75 add
            // them.
            scripts55.add("create table tipo_pagamento (_id integer not null,venda_utiliza char(1) default 'N' not null,descricao varchar(20),tipo smallint,constraint pk_tipo_pagamento primary key (_id));");
            // At this stage caixa_item references sys_usuario, tipo_pagamento and pedido, each on
            // delete set null, so removing any of them keeps the cash entry and blanks the link.
            scripts55.add("create table caixa_item (  _id integer not null,  fk_usuario integer,  tipo_pagamento smallint,  entrada_saida smallint,  fk_tipo_pagamento integer,  fk_pedido integer,  valor numeric(15, 5) default 0 not null,  historico varchar(50),  data_hora datetime,  nro_operacao integer,  constraint pk_caixa_item primary key (_id),  constraint fk_caixa_item_1 foreign key (fk_usuario) references sys_usuario (_id) on update cascade on delete set null,  constraint fk_caixa_item_2 foreign key (fk_tipo_pagamento) references tipo_pagamento (_id) on update cascade on delete set null,  constraint fk_caixa_item_3 foreign key (fk_pedido) references pedido (_id) on update cascade on delete set null);");
            map.put(55, scripts55);

            ArrayList<String> scripts56 = new ArrayList<>();
            scripts56.add("alter table pedido add pedido_baixa_tipo smallint;");
            // Version 56 adds pedido_baixa_tipo and a baixa_mobile flag to orders. The flag is not
            // null default 'N', so existing orders get 'N'.
            scripts56.add("alter table pedido add baixa_mobile char(1) default 'N' not null;");
            map.put(56, scripts56);

            ArrayList<String> scripts57 = new ArrayList<>();
            // Version 57 adds fk_cartao to cash entries as a plain integer with no declared
            // reference.
            scripts57.add("alter table caixa_item add fk_cartao integer;");
            map.put(57, scripts57);

            ArrayList<String> scripts58 = new ArrayList<>();
            // Version 58 adds a second char(1) flag to payment types, defaulting to 'N'.
            scripts58.add("alter table tipo_pagamento add venda_cadastra char(1) default 'N' not null;");
            map.put(58, scripts58);

            ArrayList<String> scripts59 = new ArrayList<>();
            // Version 59 adds fator_conversao with five decimals, default 0, and
            // fator_conversao_tipo, which stays null.
            scripts59.add("alter table produto add fator_conversao numeric(18, 5) default 0 not null;");
            scripts59.add("alter table produto add fator_conversao_tipo smallint;");
            map.put(59, scripts59);

            ArrayList<String> scripts60 = new ArrayList<>();
            // Version 60 adds percentual_ipi to items. Version 61 then fills it from existing
            // values.
            scripts60.add("alter table pedido_item add percentual_ipi numeric(15,2) default 0 not null;");
            map.put(60, scripts60);

            // Version 61 computes the IPI percentage of every existing item from its stored
            // amounts.
            ArrayList<String> scripts61 = new ArrayList<>();
            // percentual_ipi = valor_ipi * 100 / (quantidade * valor_unitario + valor_acrescimo +
            // frete_valor + seguro_valor). Example: quantity 2, unit 50, no extras and valor_ipi
            // 10 gives 10 * 100 / 100 = 10. When quantity times unit is 0 the result is 0 with no
            // division. The cast to double precision keeps SQLite from doing integer division.
            scripts61.add("update pedido_item set percentual_ipi = ((case when ((quantidade * valor_unitario)= 0) then 0   else ( (valor_ipi * 100)/ (((cast(quantidade * valor_unitario as double precision)) + valor_acrescimo) + frete_valor + seguro_valor ) ) end))");
            map.put(61, scripts61);

            ArrayList<String> scripts62 = new ArrayList<>();
            // Version 62 adds multi_empresa with default 'S' to both settings tables, so existing
            // rows get 'S'.
            scripts62.add("alter table parametros add multi_empresa char(1) default 'S' not null;");
            scripts62.add("alter table configuracao_mobile add multi_empresa char(1) default 'S' not null;");
            map.put(62, scripts62);

            // Version 63 adds terminal and caixa with logging triggers, then gives caixa_item log,
            // fk_caixa and codigo_integracao plus its triggers. terminal comes before caixa
            // because caixa references it.
            ArrayList<String> scripts63 = new ArrayList<>();
            //Tabela Terminal
            scripts63.add("create table terminal (  _id integer not null,  log integer not null default 0,  cod_terminal integer,  fk_empresa integer,  constraint pk_terminal primary key (_id),  constraint fk_terminal_1 foreign key (fk_empresa) references cadastro (_id) on update cascade on delete set null);");

            // Trigger
            scripts63.add("CREATE TRIGGER terminal_ai\tafter insert on terminal\tfor each row when (new.log = 1)\tbegin\tinsert into change\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t       values\t            (null, 'terminal','_id',new._id,'I', null);\tend;");

            // Terminal triggers store null as master value; terminal has no entry in
            // getMestreDetalhe.
            scripts63.add("CREATE TRIGGER terminal_au\tafter update on terminal\tfor each row when (new.log = 1)\tbegin  \tinsert into change\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t       values\t            (null, 'terminal','_id',new._id,'U', null);\tend;");

            // The delete trigger for terminal reads old.log and old._id.
            scripts63.add("CREATE TRIGGER terminal_ad\tafter delete on terminal\tfor each row when (old.log = 1)\tbegin\t   insert into change\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t         values\t            (null, 'terminal','_id',old._id,'D', null);\tend;");

            //Tabela Caixa
            scripts63.add("create table caixa (  _id integer not null,  log integer not null default 0,  fk_empresa integer,  fk_terminal integer,  fk_abertura_usuario integer,  fk_fechamento_usuario integer,  abertura_data_hora timestamp,  fechamento_data_hora timestamp,  codigo_integracao varchar(80) default null,  constraint pk_caixa primary key (_id),  constraint fk_caixa_1  foreign key (fk_empresa) references cadastro (_id) on update cascade,  constraint fk_caixa_2  foreign key (fk_abertura_usuario) references sys_usuario (_id),  constraint fk_caixa_3  foreign key (fk_fechamento_usuario) references sys_usuario (_id),  constraint fk_caixa_4  foreign key (fk_terminal) references terminal (_id));");

            // Trigger
            scripts63.add("CREATE TRIGGER caixa_ai\tafter insert on caixa\tfor each row when (new.log = 1)\tbegin\tinsert into change\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t       values\t            (null, 'caixa','_id',new._id,'I', null);\tend;");

            // caixa is the master of caixa_item in getMestreDetalhe, so its own triggers store no
            // master value.
            scripts63.add("CREATE TRIGGER caixa_au\tafter update on caixa\tfor each row when (new.log = 1)\tbegin  \tinsert into change\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t       values\t            (null, 'caixa','_id',new._id,'U', null);\tend;");

            // The delete trigger for caixa records the removed header when its log was 1.
            scripts63.add("CREATE TRIGGER caixa_ad\tafter delete on caixa\tfor each row when (old.log = 1)\tbegin\t   insert into change\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t         values\t            (null, 'caixa','_id',old._id,'D', null);\tend;");

            // log is added as not null default 0, so existing cash entries are not recorded in
            // change until log is set to 1.
            scripts63.add("alter table caixa_item add log integer not null default 0;");
            // fk_caixa is the value the caixa_item triggers store as master, grouping entries
            // under their caixa as getMestreDetalhe lists it.
            scripts63.add("alter table caixa_item add fk_caixa integer;");
            scripts63.add("alter table caixa_item add codigo_integracao varchar(80) default null;");

            //Trigger Caixa Item
            scripts63.add("CREATE TRIGGER caixa_item_ai\tafter insert on caixa_item\tfor each row when (new.log = 1)\tbegin\tinsert into change\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t       values\t            (null, 'caixa_item','_id',new._id,'I', new.fk_caixa);\tend;");

            // The update variant stores new.fk_caixa, so an entry moved to another caixa is
            // recorded under the new one.
            scripts63.add("CREATE TRIGGER caixa_item_au\tafter update on caixa_item\tfor each row when (new.log = 1)\tbegin  \tinsert into change\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t       values\t            (null, 'caixa_item','_id',new._id,'U', new.fk_caixa);\tend;");

            // The delete variant uses old.fk_caixa.
            scripts63.add("CREATE TRIGGER caixa_item_ad\tafter delete on caixa_item\tfor each row when (old.log = 1)\tbegin\t   insert into change\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t         values\t            (null, 'caixa_item','_id',old._id,'D', old.fk_caixa);\tend;");

            map.put(63, scripts63);

            // Declared as a raw ArrayList; it still goes into the map of ArrayList<String> through
            // an unchecked conversion and holds only strings.
            ArrayList scripts64 = new ArrayList<>();

            // status_mobile is added to produto with default 0 and then seeded from status.
            scripts64.add("alter table produto add status_mobile smallint default 0;");
            // This runs before PRODUTO_AU exists, so copying status into status_mobile does not
            // pass through the trigger's rule.
            scripts64.add("update produto set status_mobile = status;");

            // After any update to a product, status is rewritten: it stays INATIVO when the new
            // status is INATIVO and status_mobile is ATIVO; otherwise it takes status_mobile.
            // Example: status ATIVO with status_mobile INATIVO becomes INATIVO. With SQLite's
            // recursive triggers off, which is the default, the trigger's own update does not fire
            // it again.
            scripts64.add("CREATE TRIGGER PRODUTO_AU\tAFTER UPDATE ON PRODUTO\tBEGIN\tupdate produto\tset status = (case WHEN ((new.status = "
                    + ProdutoLoockup.ProdutoStatus.INATIVO.ordinal() + ") and (new.status_mobile = "
                    + ProdutoLoockup.ProdutoStatus.ATIVO.ordinal() + "))\tthen "
                    + ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()
                    + "\telse new.status_mobile\tend)\twhere _id = new._id;\tend");

            //Insert do Produto
            scripts64.add("\tCREATE TRIGGER PRODUTO_AI\tAFTER INSERT ON PRODUTO\tBEGIN\tupdate produto\tset status = (case WHEN ((status = "
                    + ProdutoLoockup.ProdutoStatus.INATIVO.ordinal() + ") and (new.status_mobile = "
                    + ProdutoLoockup.ProdutoStatus.ATIVO.ordinal() + "))\tthen "
                    + ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()
                    + "\telse new.status_mobile\tend)\twhere _id = new._id;\tend");

            // PRODUTO_AI applies the same rule after an insert. Its condition reads the
            // unqualified status, which inside the update is the inserted row's own status.
            map.put(64, scripts64);

            // Version 65 adds utiliza_cb_formatado, defaulting to 'N', and six nullable integer
            // start and end columns to both settings tables.
            ArrayList<String> scripts65 = new ArrayList<>();
            scripts65.add("alter table parametros add utiliza_cb_formatado \tchar(1) default 'N'  not null;");
            scripts65.add("alter table parametros add cb_valor_ini        \tinteger;");
            scripts65.add("alter table parametros add cb_valor_fim        \tinteger;");
            scripts65.add("alter table parametros add cb_peso_ini         \tinteger;");
            scripts65.add("alter table parametros add cb_peso_fim   \t\t\tinteger;");
            scripts65.add("alter table parametros add cb_codigoprod_ini\t\tinteger;");
            scripts65.add("alter table parametros add cb_codigoprod_fim \t\tinteger;");
            scripts65.add("alter table configuracao_mobile add utiliza_cb_formatado\tchar(1) default 'N'  not null;");
            scripts65.add("alter table configuracao_mobile add cb_valor_ini        \tinteger;");
            scripts65.add("alter table configuracao_mobile add cb_valor_fim        \tinteger;");
            scripts65.add("alter table configuracao_mobile add cb_peso_ini         \tinteger;");
            scripts65.add("alter table configuracao_mobile add cb_peso_fim   \t\t\tinteger;");
            scripts65.add("alter table configuracao_mobile add cb_codigoprod_ini\t\tinteger;");
            scripts65.add("alter table configuracao_mobile add cb_codigoprod_fim \t\tinteger;");
            map.put(65, scripts65);

            ArrayList<String> scripts66 = new ArrayList<>();
            // Version 66 adds a char(1) flag to both settings tables, defaulting to 'N'.
            scripts66.add("alter table parametros add controle_troca_operador char(1) default 'N' not null;");
            scripts66.add("alter table configuracao_mobile add controle_troca_operador char(1) default 'N' not null;");
            map.put(66, scripts66);

            ArrayList<String> scripts67 = new ArrayList<>();
            // Version 67 adds fk_tabela_preco to orders. The reference is accepted because the
            // column defaults to null.
            scripts67.add("alter table pedido add fk_tabela_preco integer references tabela_preco (_id) on update cascade on delete set null;");
            // Sets log to 0 in the same statement, so pedido_au's condition on new.log is false
            // and the backfill adds nothing to change. It also leaves every order with log 0.
            // fk_tabela_preco comes from one item chosen by limit 1 with no order by, so it is the
            // first item SQLite returns; orders without items get null.
            scripts67.add("update pedido set log = 0, fk_tabela_preco = (select pedido_item.fk_tabela_preco from pedido_item where pedido_item.fk_pedido = pedido._id limit 1 );");
            map.put(67, scripts67);

            ArrayList<String> scripts68 = new ArrayList<>();
            // Version 68 adds controle_caixa, defaulting to 'N', to both settings tables.
            scripts68.add("alter table parametros add controle_caixa char(1) default 'N' not null;");
            scripts68.add("alter table configuracao_mobile add controle_caixa char(1) default 'N' not null;");
            map.put(68, scripts68);

            ArrayList<String> scripts69 = new ArrayList<>();
            // Version 69 adds pedido_nro_vias; the default gives existing orders 0.
            scripts69.add("alter table pedido add pedido_nro_vias integer default 0;");
            map.put(69, scripts69);

            ArrayList<String> scripts70 = new ArrayList<>();
            // Version 70 adds the carrier reference to orders. Deleting the referenced cadastro
            // sets it to null.
            scripts70.add("alter table pedido add fk_transportadora integer references cadastro(_id) on update cascade on delete set null;");
            map.put(70, scripts70);

            ArrayList<String> scripts71 = new ArrayList<>();
            // Version 71 links parametros to a configuracao_mobile row and gives
            // configuracao_mobile a description and status. The reference column is added first,
            // while it is still empty.
            scripts71.add("alter table parametros add fk_configuracao_mobile integer references configuracao_mobile(_id) on update cascade on delete set null;");

            scripts71.add("alter table configuracao_mobile add descricao varchar(80);");
            // status is not null default 0, so an existing configuration row reads 0 before the
            // next statement checks it.
            scripts71.add("alter table configuracao_mobile add status smallint default 0 not null;");
            // Every parametros row is linked to configuration 1 only when that row exists with
            // status 0. Otherwise the subquery returns no row and fk_configuracao_mobile becomes
            // null.
            scripts71.add("update parametros set fk_configuracao_mobile = (select configuracao_mobile._id from configuracao_mobile where configuracao_mobile.status = 0 and _id = 1);");
            // SQLite reads a double-quoted word that names no column as a string literal, and that
            // is how "CONFIGURACAO PADRAO" becomes the description of row 1.
            scripts71.add("update configuracao_mobile set descricao = \"CONFIGURACAO PADRAO\" where _id = 1;");
            map.put(71, scripts71);

            ArrayList<String> scripts72 = new ArrayList<>();
            // Version 72 creates vale_presente. Deleting its product sets fk_produto to null.
            scripts72.add("create table vale_presente (  _id integer not null,  descricao varchar(80),   fk_produto integer,  constraint pk_vale_presente primary key (_id), constraint fk_produto_1 foreign key (fk_produto) references produto(_id) on update cascade on delete set null);");
            map.put(72, scripts72);

            ArrayList<String> scripts73 = new ArrayList<>();
            // Version 73 adds valor_xvalor and three more price-table references to
            // pedido_desconto. Each reference defaults to null, as ADD COLUMN requires.
            scripts73.add("alter table pedido_desconto add valor_xvalor numeric(15,5) default 0;");
            scripts73.add("alter table pedido_desconto add fk_tabela_origem_variedade integer references tabela_preco (_id) on update cascade;");
            scripts73.add("alter table pedido_desconto add fk_tabela_orgm_xvalor integer references tabela_preco (_id) on update cascade;");
            scripts73.add("alter table pedido_desconto add fk_tabela_dstn_xvalor integer references tabela_preco (_id) on update cascade;");
            map.put(73, scripts73);

            // Version 74 rebuilds produto_imagem with wider path columns and then adds log and the
            // logging triggers.
            ArrayList<String> scripts74 = new ArrayList<>();
            //Rename da Tabela
            scripts74.add("alter table produto_imagem rename to produto_imagem_old;");

            // The new table has no log column yet, so the select * below lines up with the old
            // table's columns; log is appended afterwards.
            scripts74.add("create table produto_imagem\t\t(  \t\t_id \t\tinteger not null,  \t\tfk_produto \tinteger,\t\t   \t\tfoto \t    varchar(300),\t   \t\tfoto_low \tvarchar(300),\t   \t\tdata_hora \tdatetime,\t\t   \t\tprincipal \tchar(1) default 'N'  not null,      \t\tconstraint pk_produto_imagem primary key (_id),  \t\tconstraint fk_produto_imagem foreign key (fk_produto) references produto (_id) on update cascade on delete cascade\t\t);");

            // insert ... select * maps by position. It needs produto_imagem_old to have exactly
            // these six columns in this order; a different column count makes the statement fail.
            scripts74.add("insert into produto_imagem select * from produto_imagem_old;");

            // The old table is removed once its rows are copied.
            scripts74.add("drop table produto_imagem_old;");

            // log is added after the copy, so every copied image gets log 0 and the triggers
            // created next record nothing for them.
            scripts74.add("alter table produto_imagem add log integer not null default 0;");

            //Triggers
            scripts74.add("CREATE TRIGGER produto_imagem_ai after insert on produto_imagem for each row when (new.log = 1) begin insert into change        \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )        values             (null, 'produto_imagem','_id',new._id,'I', new.fk_produto); end;");

            // Image triggers store fk_produto as master value, so image changes carry their
            // product id.
            scripts74.add("CREATE TRIGGER produto_imagem_au after update on produto_imagem for each row when (new.log = 1) begin insert into change    \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )        values             (null, 'produto_imagem','_id',new._id,'U', new.fk_produto); end;");

            // The delete variant reads old.fk_produto.
            scripts74.add("CREATE TRIGGER produto_imagem_ad after delete on produto_imagem for each row when (old.log = 1) begin    insert into change         \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )          values             (null, 'produto_imagem','_id',old._id,'D', old.fk_produto); end;");

            map.put(74, scripts74);


            ArrayList<String> scripts75 = new ArrayList<>();
            // Version 75 adds status to payment types with default 0.
            scripts75.add("alter table tipo_pagamento add status smallint default 0;");
            map.put(75, scripts75);

            ArrayList<String> scripts76 = new ArrayList<>();
            // Version 76 creates produto_grade with status and status_mobile, its two status
            // triggers, and produto_grade_item.
            scripts76.add("\t\tcreate table produto_grade\t\t(  \t\t_id \t\t        integer not null,    \t\t    fk_produto_subgrupo integer,              \t\tdescricao \t        varchar(80),          \t\treferencia \t        varchar(15),          \t\ttipo \t            smallint,             \t\tstatus \t            smallint,                    status_mobile       smallint default 0, \t\t    guarnicoes integer,         porcao_por_pessoa integer,         tempo_preparo time,         valor_nutricional  numeric(15,3)  default 0  not null,         tipo_refeicao smallint,\t\t    descricao_prato varchar(300),\t\t    nome_prato varchar(300),         exportar_garcom_digital char(1) default 'N' not null,  \t\tconstraint pk_produto_grade_grade primary key (_id),\t\t    constraint fk_produto_grade_1     foreign key (fk_produto_subgrupo) references produto_subgrupo (_id) on update cascade on delete set null\t\t);");

            // This update trigger tests old.status, the value before the update. Version 78 drops
            // it and recreates it testing new.status, as CREATE_TABLE does.
            scripts76.add("\tCREATE TRIGGER PRODUTO_GRADE_AU\tAFTER UPDATE ON PRODUTO_GRADE\tBEGIN\tupdate produto_grade\tset status = (case WHEN ((old.status = "
                    + ProdutoLoockup.ProdutoStatus.INATIVO.ordinal() + ") and (new.status_mobile = "
                    + ProdutoLoockup.ProdutoStatus.ATIVO.ordinal() + "))\tthen "
                    + ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()
                    + "\telse new.status_mobile\tend)\twhere _id = new._id;\tend");

            // The insert trigger follows the same rule as PRODUTO_AI, with INATIVO and ATIVO
            // ordinals taken from ProdutoLoockup.ProdutoStatus when the map is built.
            scripts76.add("\tCREATE TRIGGER PRODUTO_GRADE_AI\tAFTER INSERT ON PRODUTO_GRADE\tBEGIN\tupdate produto_grade\tset status = (case WHEN ((status = "
                    + ProdutoLoockup.ProdutoStatus.INATIVO.ordinal() + ") and (new.status_mobile = "
                    + ProdutoLoockup.ProdutoStatus.ATIVO.ordinal() + "))\tthen "
                    + ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()
                    + "\telse new.status_mobile\tend)\twhere _id = new._id;\tend");

            // produto_grade_item links produto to produto_grade, produto_tamanho, produto_cor and
            // produto_especificacao. Deleting any of those rows deletes the link row through on
            // delete cascade.
            scripts76.add("\tcreate table produto_grade_item\t\t(  \t\t_id \t\t                integer not null,         fk_produto                  integer,         fk_produto_grade            integer,         fk_produto_tamanho          integer,         fk_produto_cor              integer,         fk_produto_especificacao    integer,  \t\tconstraint pk_produto_grade_item primary key (_id),  \t\tconstraint fk_produto_grade_item_1 foreign key (fk_produto)               references produto (_id) on update cascade on delete cascade,  \t\tconstraint fk_produto_grade_item_2 foreign key (fk_produto_grade)         references produto_grade (_id) on update cascade on delete cascade,  \t\tconstraint fk_produto_grade_item_3 foreign key (fk_produto_tamanho)       references produto_tamanho (_id) on update cascade on delete cascade,  \t\tconstraint fk_produto_grade_item_4 foreign key (fk_produto_cor)           references produto_cor (_id) on update cascade on delete cascade,  \t\tconstraint fk_produto_grade_item_5 foreign key (fk_produto_especificacao) references produto_especificacao (_id) on update cascade on delete cascade\t\t);");


            map.put(76, scripts76);

            ArrayList<String> scripts77 = new ArrayList<>();
            // Version 77 adds balanco_ajuste_auto, defaulting to 'N', to both settings tables.
            scripts77.add("alter table parametros add balanco_ajuste_auto char(1) default 'N'  not null");
            scripts77.add("alter table configuracao_mobile add balanco_ajuste_auto char(1) default 'N'  not null");
            map.put(77, scripts77);

            // Raw ArrayList again; it goes into the map through an unchecked conversion and holds
            // only strings.
            ArrayList scripts78 = new ArrayList<>();

            // Both grade triggers are dropped so their names are free. The insert trigger comes
            // back with the same text, and the update trigger comes back testing new.status.
            scripts78.add("DROP TRIGGER PRODUTO_GRADE_AU;");
            scripts78.add("DROP TRIGGER PRODUTO_GRADE_AI;");

            //Update
            scripts78.add("\tCREATE TRIGGER PRODUTO_GRADE_AU\tAFTER UPDATE ON PRODUTO_GRADE\tBEGIN\tupdate produto_grade\tset status = (case WHEN ((new.status = "
                    + ProdutoLoockup.ProdutoStatus.INATIVO.ordinal() + ") and (new.status_mobile = "
                    + ProdutoLoockup.ProdutoStatus.ATIVO.ordinal() + "))\tthen "
                    + ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()
                    + "\telse new.status_mobile\tend)\twhere _id = new._id;\tend");

            //Insert
            scripts78.add("\tCREATE TRIGGER PRODUTO_GRADE_AI\tAFTER INSERT ON PRODUTO_GRADE\tBEGIN\tupdate produto_grade\tset status = (case WHEN ((status = "
                    + ProdutoLoockup.ProdutoStatus.INATIVO.ordinal() + ") and (new.status_mobile = "
                    + ProdutoLoockup.ProdutoStatus.ATIVO.ordinal() + "))\tthen "
                    + ProdutoLoockup.ProdutoStatus.INATIVO.ordinal()
                    + "\telse new.status_mobile\tend)\twhere _id = new._id;\tend");

            map.put(78, scripts78);



            ArrayList<String> scripts79 = new ArrayList<>();
            // Version 79 adds taxa_entrega to addresses with three decimals; existing addresses
            // get 0.
            scripts79.add("alter table cadastro_endereco add taxa_entrega numeric(15,3) default 0 not null;");
            map.put(79, scripts79);

            ArrayList<String> scripts80 = new ArrayList<>();
            // Version 80 adds mostrar_imagem_cardapio to parametros only, defaulting to 'S'.
            scripts80.add("alter table parametros add mostrar_imagem_cardapio char(1) default 'S' not null; ");
            map.put(80, scripts80);

            ArrayList<String> scripts81 = new ArrayList<>();
            // Version 81: existing orders get processo_atual 0 and processo_status 1, the two
            // declared defaults.
            scripts81.add(" alter table pedido add processo_atual integer not null default 0;");
            scripts81.add(" alter table pedido add processo_status  integer not null default 1 ;");
            map.put(81, scripts81);

            ArrayList<String> scripts82 = new ArrayList<>();
            // Version 82 adds utiliza_vendedor_externo, defaulting to 'N', to both settings
            // tables.
            scripts82.add("alter table parametros add utiliza_vendedor_externo char(1) default 'N' not null;");
            scripts82.add("alter table configuracao_mobile add utiliza_vendedor_externo char(1) default 'N' not null;");
            map.put(82, scripts82);

            ArrayList<String> scripts83 = new ArrayList<>();
            // Version 83 adds utiliza_codigo_caixa to both settings tables, a cod_bar_caixa flag
            // to barcodes, and the produto_codigo_caixa table.
            scripts83.add("alter table parametros add utiliza_codigo_caixa char(1) default 'N' not null;");
            scripts83.add("alter table configuracao_mobile add utiliza_codigo_caixa char(1) default 'N' not null;");
            // Existing barcodes get 'N' for cod_bar_caixa.
            scripts83.add("alter table produto_codigo_barra add cod_bar_caixa char(1) default 'N' not null;");
            // The unique constraint lets a produto_codigo_barra row appear as fk_cod_bar_caixa in
            // at most one entry, while several entries may leave it null, because SQLite's unique
            // treats nulls as distinct. All four references are on delete set null.
            scripts83.add("create table produto_codigo_caixa (     _id                 integer  not null ,                                                                                                               fk_produto          integer ,                                                                                                                         fk_cod_bar_caixa    integer,                                                                                                                          fk_cod_bar_produto  integer,                                                                                                                          fk_unidade_caixa    integer,                                                                                                                          operacao            smallint default 0 ,                                                                                                        fator_conversao     numeric(15,3)\t default 0\t not null,                                                                                        constraint pk_produto_codigo_caixa    primary key (_id),                                                                                              constraint unq_produto_un_1 unique (fk_cod_bar_caixa),                                                                                                constraint fk_prod_cod_cx_1  foreign key (fk_produto)     \t\t\treferences produto \t\t\t\t\t(_id) on update cascade on delete set null,   constraint fk_prod_cod_cx_2  foreign key (fk_cod_bar_caixa)       \treferences produto_codigo_barra\t\t(_id) on update cascade on delete set null,   constraint fk_prod_cod_cx_3  foreign key (fk_cod_bar_produto) \t  \treferences produto_codigo_barra \t(_id) on update cascade on delete set null,   constraint fk_prod_cod_cx_4  foreign key (fk_unidade_caixa) \t    references produto_unidade \t\t\t(_id) on update cascade on delete set null); ");
            map.put(83, scripts83);

            ArrayList<String> scripts84 = new ArrayList<>();
            // Version 84 adds minimum value and minimum quantity to produto, with matching trava
            // settings in both settings tables. The maximum-quantity pair follows in version 102.
            scripts84.add("alter table produto add valor_minimo_venda numeric(15,5) default 0 not null;");
            scripts84.add("alter table produto add qtde_minima_venda numeric(15,3) default 0 not null;");
            scripts84.add("alter table parametros             add trava_valor_minimo_venda integer not null default 0; ");
            scripts84.add("alter table configuracao_mobile    add trava_valor_minimo_venda integer not null default 0 ;");
            scripts84.add("alter table parametros             add trava_qtde_minima_venda integer not null default 0;");
            scripts84.add("alter table configuracao_mobile    add trava_qtde_minima_venda integer not null default 0 ;");
            map.put(84, scripts84);

            ArrayList<String> scripts85 = new ArrayList<>();
            // Version 85 adds the discount price-table reference, again nullable so ADD COLUMN
            // accepts it.
            scripts85.add("alter table pedido_desconto add fk_tabela_preco_desconto integer references tabela_preco (_id) on update cascade;");
            map.put(85, scripts85);

            ArrayList<String> scripts86 = new ArrayList<>();
            // Version 86 adds the Bluetooth printer type, flag and name to parametros only.
            scripts86.add("alter table parametros add impressora_bluetooth_tipo integer  default 0  not null;");
            scripts86.add("alter table parametros add utiliza_impressora_bluetooth char(1) default 'N' not null;");
            scripts86.add("alter table parametros add impressora_bluetooth_nome varchar(100) ;");
            map.put(86, scripts86);

            ArrayList<String> scripts87 = new ArrayList<>();
            // Version 87 creates layout and its two child tables. Each child row is removed with
            // its layout through on delete cascade.
            scripts87.add("create table layout (                                _id                      integer not null,       tipo                     smallint,               descricao                varchar(50),            quant_linhas             integer,                quant_colunas            integer,                quant_lpp                smallint,               fonte                    smallint,               largura                  numeric(15,2),          comprimento              numeric(15,2),          ordem                    smallint,               constraint pk_layout primary key (_id)          );                                               ");
            scripts87.add("create table layout_ordem (           _id        integer not null,      fk_layout  integer,               secao      smallint,              ordem      smallint,             constraint pk_layout_ordem primary key (_id),  constraint fk_layout_ordem foreign key (fk_layout) references layout (_id) on delete cascade on update cascade);");

            scripts87.add("create table layout_item (                               _id                    integer not null,                    fk_layout              integer,                             tipocampo              smallint,                            secao                  smallint,                            linha                  integer,                             coluna                 integer,                             descricao              varchar(50),                         campo                  varchar(200),                        tamanho_maximo         integer,                             imprime                char(1) default 'N' not null ,       fonte                  smallint,                            opcao                  smallint,                          constraint pk_layout_item primary key (_id),                constraint fk_layout_item_1 foreign key (fk_layout) references layout (_id) on delete cascade on update cascade );                                                          ");
            map.put(87, scripts87);

            ArrayList<String> scripts88 = new ArrayList<>();
            // fk_layout_futura_mobile is added with on delete cascade. The version-103 rebuild of
            // parametros redeclares it with on delete set null.
            scripts88.add("alter table parametros add fk_layout_futura_mobile integer references layout (_id) on delete cascade on update cascade;");
            map.put(88, scripts88);

            ArrayList<String> scripts89 = new ArrayList<>();

            // Version 89 rebuilds pedido_desconto so that the references added in versions 50, 51,
            // 73 and 85 become table-level foreign keys, and adds uuid.
            scripts89.add("alter table pedido_desconto rename to pedido_desconto_old; ");
            // The rebuilt table has every earlier column plus uuid, which is nullable.
            scripts89.add("create table pedido_desconto(  _id integer not null,                         tipo smallint default 0,                      fk_empresa integer,                           fk_pedido_promocao integer,\t\t\t       fk_tabela_preco_variedade integer,  \t       fk_tabela_origem_variedade integer,           fk_tabela_orgm_xvalor integer,  \t           fk_tabela_dstn_xvalor integer,  \t           fk_tabela_preco_desconto integer,             quantidade_variedade integer default 0,       data_inicio date,                             data_final date,                              levex_quant_leve integer default 0,           levex_quant_pague integer default 0,          acimax_quantidade integer default 0,          acimax_desconto numeric(15,5) default 0,      trtb_fk_tabela_origem integer,                trtb_fk_tabela_destino integer,               trtb_quantidade numeric(15,5) default 0,      fk_produto integer,                           status smallint default 0,                    ecommerce_desconto numeric(15,5) default 0,   produto_desconto numeric(15,5) default 0,     valor_xvalor numeric(15,5) default 0,         hora_inicial time,                            hora_final time,                              utiliza_semanal char(1) default 'N',          chk_domingo char(1) default 'N',              chk_segunda char(1) default 'N',              chk_terca char(1) default 'N',                chk_quarta char(1) default 'N',               chk_quinta char(1) default 'N',               chk_sexta char(1) default 'N',                chk_sabado char(1) default 'N',               uuid varchar(80),                             constraint pk_pedido_desconto primary key (_id),  constraint fk_pedido_desconto_1  foreign key (fk_empresa) references cadastro (_id) on update cascade,                \t      constraint fk_pedido_desconto_4  foreign key (trtb_fk_tabela_origem) references tabela_preco (_id) on update cascade, \t      constraint fk_pedido_desconto_5  foreign key (trtb_fk_tabela_destino) references tabela_preco (_id) on update cascade,\t      constraint fk_pedido_desconto_6  foreign key (fk_produto) references produto (_id) on update cascade,                        constraint fk_pedido_desconto_8  foreign key (fk_pedido_promocao) references pedido_promocao (_id) on update cascade on delete cascade,        constraint fk_pedido_desconto_9  foreign key (fk_tabela_preco_variedade) references tabela_preco (_id) on update cascade,    constraint fk_pedido_desconto_10 foreign key (fk_tabela_origem_variedade) references tabela_preco (_id) on update cascade,   constraint fk_pedido_desconto_11 foreign key (fk_tabela_orgm_xvalor) references tabela_preco (_id) on update cascade,        constraint fk_pedido_desconto_12 foreign key (fk_tabela_dstn_xvalor) references tabela_preco (_id) on update cascade,       constraint fk_pedido_desconto_13 foreign key (fk_tabela_preco_desconto) references tabela_preco (_id) on update cascade);");

            // Copies by name. uuid is not in the list, so it starts null for every existing
            // discount.
            scripts89.add("insert into pedido_desconto (_id, tipo, fk_empresa, data_inicio, data_final, levex_quant_leve, levex_quant_pague, acimax_quantidade, acimax_desconto, trtb_fk_tabela_origem, trtb_fk_tabela_destino, trtb_quantidade, fk_produto, status, ecommerce_desconto, produto_desconto, hora_inicial, hora_final, utiliza_semanal, chk_domingo, chk_segunda, chk_terca, chk_quarta, chk_quinta, chk_sexta, chk_sabado, fk_pedido_promocao, fk_tabela_preco_variedade, quantidade_variedade, valor_xvalor, fk_tabela_origem_variedade, fk_tabela_orgm_xvalor, fk_tabela_dstn_xvalor, fk_tabela_preco_desconto) select _id, tipo, fk_empresa, data_inicio, data_final, levex_quant_leve, levex_quant_pague, acimax_quantidade, acimax_desconto, trtb_fk_tabela_origem, trtb_fk_tabela_destino, trtb_quantidade, fk_produto, status, ecommerce_desconto, produto_desconto, hora_inicial, hora_final, utiliza_semanal, chk_domingo, chk_segunda, chk_terca, chk_quarta, chk_quinta, chk_sexta, chk_sabado, fk_pedido_promocao, fk_tabela_preco_variedade, quantidade_variedade, valor_xvalor, fk_tabela_origem_variedade, fk_tabela_orgm_xvalor, fk_tabela_dstn_xvalor, fk_tabela_preco_desconto from pedido_desconto_old;");
            // Dropped after the copy.
            scripts89.add("drop table pedido_desconto_old");

            map.put(89, scripts89);

            ArrayList<String> scripts90 = new ArrayList<>();
            // Version 90 adds tipo_lista_padrao as not null default 0 to both settings tables.
            scripts90.add("alter table parametros add tipo_lista_padrao smallint not null default 0 ;");
            scripts90.add("alter table configuracao_mobile add tipo_lista_padrao smallint not null default 0 ;");
            map.put(90, scripts90);

            ArrayList<String> scripts91 = new ArrayList<>();
            // Version 91 adds fk_layout_lista_escolar with on delete cascade. The version-103
            // rebuild redeclares it with on delete set null.
            scripts91.add("alter table parametros add fk_layout_lista_escolar integer references layout (_id) on delete cascade on update cascade;");
            map.put(91, scripts91);


            ArrayList<String> scripts92 = new ArrayList<>();
            // Version 92 adds cpf_cnpj_nulo and valida_vendedor to both settings tables with
            // default 'N'. The version-103 rebuilds declare them not null.
            scripts92.add("alter table parametros add cpf_cnpj_nulo char(1) default 'N';");
            scripts92.add("alter table configuracao_mobile add cpf_cnpj_nulo char(1) default 'N';");
            scripts92.add("alter table parametros add valida_vendedor char(1) default 'N';");
            scripts92.add("alter table configuracao_mobile add valida_vendedor char(1) default 'N';");
            map.put(92, scripts92);

            ArrayList<String> scripts93 = new ArrayList<>();
            // Version 93 adds fk_fatura_prazo to cadastro with on delete cascade. The version-113
            // rebuild declares it with on delete set null.
            scripts93.add("alter table cadastro add fk_fatura_prazo integer references fatura_prazo (_id) on delete cascade on update cascade;");
            map.put(93, scripts93);

            ArrayList<String> scripts94 = new ArrayList<>();
            // Version 94 creates produto_conversao. Its rows are deleted when their product or
            // their unit is deleted.
            scripts94.add("create table produto_conversao(   _id integer not null,   fk_produto integer,   fk_produto_unidade integer,   operacao smallint,   fator smallint numeric(15,5) default 0 not null,   fator_conversao numeric(15,5) default 0 not null,  uuid varchar(80),constraint pk_produto_conversao primary key (_id),constraint fk_produto_conversao_1 foreign key (fk_produto) references produto (_id) on update cascade on delete cascade,constraint fk_produto_conversao_2 foreign key (fk_produto_unidade) references produto_unidade (_id) on update cascade on delete cascade);");
            map.put(94, scripts94);

            ArrayList<String> scripts95 = new ArrayList<>();
            // Version 95 adds venda_modelo_digitacao, defaulting to 0, to both settings tables.
            scripts95.add("alter table parametros add venda_modelo_digitacao smallint default 0;");
            scripts95.add("alter table configuracao_mobile add venda_modelo_digitacao smallint default 0;");
            map.put(95, scripts95);

            ArrayList<String> scripts96 = new ArrayList<>();
            // Version 96 adds a tipo smallint, defaulting to 0, to both settings tables.
            scripts96.add("alter table parametros add tipo smallint default 0;");
            scripts96.add("alter table configuracao_mobile add tipo smallint default 0;");
            map.put(96, scripts96);

            ArrayList<String> scripts97 = new ArrayList<>();
            // Version 97 adds configuracao_tipo and a twelve-character token to
            // configuracao_mobile only.
            scripts97.add("alter table configuracao_mobile add configuracao_tipo smallint default 0;");
            scripts97.add("alter table configuracao_mobile add token  varchar(12);");
            map.put(97, scripts97);

            ArrayList<String> scripts98 = new ArrayList<>();
            // Version 98 adds avisa_item_repetido_venda, defaulting to 'N', to both settings
            // tables.
            scripts98.add("alter table parametros             add avisa_item_repetido_venda char(1) default 'N';");
            scripts98.add("alter table configuracao_mobile    add avisa_item_repetido_venda char(1) default 'N';");
            map.put(98, scripts98);

            ArrayList<String> scripts99 = new ArrayList<>();
            scripts99.add("alter table parametros             add vendedor_modulo_utiliza char(1) default 'N';");
            scripts99.add("alter table configuracao_mobile    add vendedor_modulo_utiliza char(1) default 'N';");
            // Version 99 also adds a per-item seller reference to pedido_item. Deleting the
            // referenced cadastro sets it to null.
            scripts99.add("alter table pedido_item add fk_vendedor integer references cadastro (_id) on delete set null on update cascade;");
            map.put(99, scripts99);

            ArrayList<String> scripts100 = new ArrayList<>();
            // Version 100 adds tipo_leitor_codigo_barras to parametros as not null default 0.
            scripts100.add("alter table parametros add tipo_leitor_codigo_barras   integer        not null default 0;");
            map.put(100, scripts100);

            ArrayList<String> scripts101 = new ArrayList<>();
            // Version 101 adds utiliza_autenticacao_local plus user and password columns to both
            // settings tables, each declared nullable here.
            scripts101.add("alter table parametros add utiliza_autenticacao_local char(1) default 'N';");
            scripts101.add("alter table configuracao_mobile add utiliza_autenticacao_local char(1) default 'N';");
            scripts101.add("alter table parametros add autenticacao_local_usuario varchar(100);");
            scripts101.add("alter table configuracao_mobile add autenticacao_local_usuario varchar(100);");
            scripts101.add("alter table parametros add autenticacao_local_senha varchar(100);");
            scripts101.add("alter table configuracao_mobile add autenticacao_local_senha varchar(100);");
            map.put(101, scripts101);

            ArrayList<String> scripts102 = new ArrayList<>();
            // Version 102 adds the maximum-quantity setting to both settings tables and
            // qtde_maxima_venda to produto, all defaulting to 0.
            scripts102.add("alter table parametros             add trava_qtde_maxima_venda integer not null default 0;");
            scripts102.add("alter table configuracao_mobile    add trava_qtde_maxima_venda integer not null default 0 ;");
            scripts102.add("alter table produto                add qtde_maxima_venda       numeric(15,3) default 0 not null;");
            map.put(102, scripts102);

            // Raw ArrayList holding only strings. Version 103 rebuilds configuracao_mobile and
            // then parametros.
            ArrayList scripts103 = new ArrayList<>();

            //Recriar Tabela Configuração
            scripts103.add("ALTER TABLE configuracao_mobile  RENAME TO configuracao_mobile_old;");

            // The rebuilt configuracao_mobile declares vendedor_visualiza_cliente and
            // vendedor_visualiza_venda as smallint in place of vendedor_visualiza_clientes.
            // usa_config_servidor is not part of the new table, so its values go with
            // configuracao_mobile_old; parametros keeps its own copy from version 48.
            scripts103.add("create table configuracao_mobile(_id  integer not null,fk_tabela_preco integer,fk_tipo_pedido_venda integer,fk_empresa integer,fk_cliente integer,fk_vendedor integer,fk_vendedor_externo integer,descricao varchar(80),status smallint default 0 not null, multi_empresa char(1) default 'S' not null,controla_usuario  varchar(1),reautenticar_usuario       char(1) default 'N'  not null, receber_imagens  varchar(1),venda_digita_quantidade  varchar(1),venda_digita_valor varchar(1),conferencia_digita_quantidade char(1) default 'N' not null,funcionario_vendedor  varchar(1),notificacao_sem_rede    varchar(1),bloquear_dados_padrao    varchar(1),casas_decimais   integer,casas_decimais_quantidade  integer,origem_dados            smallint, tipo       smallint default 0,calculo_estoque_venda   smallint, utiliza_autenticacao_local  char(1) default 'N' not null, autenticacao_local_usuario  varchar(100), autenticacao_local_senha  varchar(100),vendedor_modulo_utiliza        char(1) default 'N' not null,token  varchar(12),configuracao_tipo smallint default 0 not null,usuario_vendedor    smallint,desconto                 smallint,utiliza_codigo_caixa        char(1) default 'N' not null,cpf_cnpj_nulo        char(1) default 'N' not null,valida_vendedor        char(1) default 'N' not null, utiliza_cb_formatado \tchar(1) default 'N'  not null, cb_valor_ini        \tinteger, cb_valor_fim        \tinteger, cb_peso_ini         \tinteger, venda_modelo_digitacao      smallint default 0 not null, cb_peso_fim   \t\t\tinteger, cb_codigoprod_ini\t\tinteger, cb_codigoprod_fim \t\tinteger,tipo_venda_desconto smallint default 0,agrupamento_produto char(1) default 'N',vendedor_visualiza_cliente smallint default 0,vendedor_visualiza_venda   smallint default 0,balanco_ajuste_auto         char(1) default 'N'  not null, produto_codigo_tipo smallint,preco_custo_venda smallint,pedido_baixa_utiliza char(1) default 'N' not null,pedido_baixa_tipo smallint,controle_troca_operador char(1) default 'N' not null,utiliza_vendedor_externo char(1) default 'N' not null, trava_valor_minimo_venda integer not null default 0, trava_qtde_minima_venda integer not null default 0, trava_qtde_maxima_venda integer not null default 0, controle_caixa char(1) default 'N' not null, tipo_lista_padrao smallint not null default 0, avisa_item_repetido_venda char(1) default 'N', constraint pk_configuracao_mobile primary key (_id),constraint fk_configuracao_mobile_1 foreign key(fk_tabela_preco) references tabela_preco(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_2 foreign key(fk_tipo_pedido_venda) references tipo_pedido(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_3 foreign key(fk_empresa) references cadastro(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_4 foreign key(fk_cliente) references cadastro(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_5 foreign key(fk_vendedor) references cadastro(_id) on delete set null on update cascade,constraint fk_configuracao_mobile_6 foreign key(fk_vendedor_externo) references cadastro(_id) on delete set null on update cascade);");

            // vendedor_visualiza_clientes feeds both new columns: 'N' gives 0 to each, and
            // anything else, null included, gives 1. The aliases after each CASE do not need to
            // match the target names, because INSERT ... SELECT fills columns by position.
            scripts103.add("INSERT INTO configuracao_mobile(_id, fk_tabela_preco , fk_tipo_pedido_venda, fk_empresa, fk_cliente, fk_vendedor, fk_vendedor_externo, descricao, status, multi_empresa, controla_usuario,  reautenticar_usuario, receber_imagens, venda_digita_quantidade , venda_digita_valor , conferencia_digita_quantidade, funcionario_vendedor, notificacao_sem_rede, bloquear_dados_padrao, casas_decimais , casas_decimais_quantidade, origem_dados, tipo, calculo_estoque_venda, utiliza_autenticacao_local , autenticacao_local_usuario, autenticacao_local_senha , vendedor_modulo_utiliza , token , configuracao_tipo, usuario_vendedor , desconto  , utiliza_codigo_caixa  , cpf_cnpj_nulo , valida_vendedor  , utiliza_cb_formatado , cb_valor_ini, cb_valor_fim , cb_peso_ini, venda_modelo_digitacao  , cb_peso_fim, cb_codigoprod_ini, cb_codigoprod_fim , tipo_venda_desconto, agrupamento_produto, vendedor_visualiza_cliente, vendedor_visualiza_venda, balanco_ajuste_auto, produto_codigo_tipo, preco_custo_venda, pedido_baixa_utiliza , pedido_baixa_tipo, controle_troca_operador, utiliza_vendedor_externo , trava_valor_minimo_venda, trava_qtde_minima_venda, trava_qtde_maxima_venda, controle_caixa , tipo_lista_padrao , avisa_item_repetido_venda)                                select   _id    , fk_tabela_preco , fk_tipo_pedido_venda, fk_empresa, fk_cliente, fk_vendedor, fk_vendedor_externo, descricao, status, multi_empresa, controla_usuario,  reautenticar_usuario, receber_imagens, venda_digita_quantidade , venda_digita_valor , conferencia_digita_quantidade, funcionario_vendedor, notificacao_sem_rede, bloquear_dados_padrao, casas_decimais , casas_decimais_quantidade, origem_dados, tipo, calculo_estoque_venda, utiliza_autenticacao_local , autenticacao_local_usuario, autenticacao_local_senha , vendedor_modulo_utiliza , token , configuracao_tipo, usuario_vendedor , desconto  , utiliza_codigo_caixa  , cpf_cnpj_nulo , valida_vendedor  , utiliza_cb_formatado , cb_valor_ini, cb_valor_fim , cb_peso_ini, venda_modelo_digitacao  , cb_peso_fim, cb_codigoprod_ini, cb_codigoprod_fim , tipo_venda_desconto, agrupamento_produto, (case when vendedor_visualiza_clientes = 'N' THEN 0 ELSE 1 END) vendedor_visualiza_clientes, (case when vendedor_visualiza_clientes = 'N' THEN 0 ELSE 1 END) vendedor_visualiza_vendas, balanco_ajuste_auto, produto_codigo_tipo, preco_custo_venda, pedido_baixa_utiliza , pedido_baixa_tipo, controle_troca_operador, utiliza_vendedor_externo , trava_valor_minimo_venda, trava_qtde_minima_venda, trava_qtde_maxima_venda, controle_caixa , tipo_lista_padrao , avisa_item_repetido_venda \tfrom configuracao_mobile_old;          ");


            // The old configuration table is dropped after the copy.
            scripts103.add("drop table configuracao_mobile_old;");

            //Recriar Tabela Parâmetros
            scripts103.add("alter table parametros RENAME TO parametros_old;");

            // The rebuilt parametros declares fk_configuracao_mobile and both layout references
            // with on delete set null, plus every setting added since version 44. controla_usuario
            // returns to char(1) default 'N'; the copied 0 and 1 values are stored as text under
            // TEXT affinity.
            scripts103.add("\t\tcreate table parametros( \t\t\t\t_id                         integer         not null, \t\t\t\tservidor_ip                 varchar(100)    not null default  '127.0.0.1', \t\t\t\tservidor_iplocal            varchar(100)    not null default  '127.0.0.1', \t\t\t\tservidor_porta              integer         not null default  8080, \t\t\t\tservidor_portalocal         integer         not null default  8080, \t\t\t\tservidor_user\t\t\t    varchar(100),\t\t\t \t\t\t\tservidor_password\t        varchar(100),\t\t\t \t\t\t\tservidor_preferencial  \t    integer\t\t   not null default  0, \t\t\t\tservidor_id_cliente \t    integer,\t\t\t\t\t \t\t\t\tfk_tabela_preco\t\t        integer, \t\t\t\t \t\t\t\tfk_usuario\t\t\t\t    integer,\t\t\t\t\t \t\t\t\tfk_tipo_pedido_venda        integer, \t\t\t\t \t\t\t\tfk_empresa\t\t\t\t    integer,\t\t\t\t\t \t\t\t\tfk_cliente\t\t\t\t    integer,\t\t\t\t\t \t\t\t\tfk_vendedor\t\t\t\t    integer,\t\t\t\t\t \t\t\t\tfk_vendedor_externo\t\t    integer,\t\t\t\t\t \t\t\t\tfk_configuracao_mobile\t\tinteger,\t\t\t\t\t              utiliza_codigo_caixa        char(1) default 'N' not null,             venda_modelo_digitacao      smallint default 0 not null,             utiliza_autenticacao_local  char(1) default 'N' not null,             autenticacao_local_usuario  varchar(100),             autenticacao_local_senha  varchar(100),             tipo                        smallint default 0,             cpf_cnpj_nulo               char(1) default 'N' not null,             valida_vendedor             char(1) default 'N' not null,             multi_empresa         \t\tchar(1) default 'N'  not null ,\t\t\t\tcontrola_usuario\t\t    char(1) default 'N'  not null ,             reautenticar_usuario        char(1) default 'N'  not null ,\t\t\t\tenvio_sincrono\t\t\t    char(1) default 'N'  not null ,\t\t\t\treceber_imagens\t\t\t    char(1) default 'N'  not null ,\t\t\t\tvenda_digita_quantidade\t    char(1) default 'N'  not null ,\t\t\t\tvenda_digita_valor\t\t    char(1) default 'N'  not null ,             balanco_ajuste_auto         char(1) default 'N'  not null,              vendedor_modulo_utiliza     char(1) default 'N' not null,\t            utiliza_cb_formatado \tchar(1) default 'N'  not null,             utiliza_vendedor_externo char(1) default 'N' not null,\t            cb_valor_ini        \tinteger,\t            cb_valor_fim        \tinteger,\t            cb_peso_ini         \tinteger,\t            cb_peso_fim   \t\t\tinteger,\t            cb_codigoprod_ini\t\tinteger,\t            cb_codigoprod_fim \t\tinteger,             impressora_bluetooth_tipo integer  default 0  not null,             utiliza_impressora_bluetooth char(1) default 'N' not null,             impressora_bluetooth_nome varchar(100),             fk_layout_futura_mobile integer ,              fk_layout_lista_escolar integer ,              trava_valor_minimo_venda integer not null default 0,              trava_qtde_minima_venda integer not null default 0,              trava_qtde_maxima_venda integer not null default 0,\t\t\t\tconferencia_digita_quantidade char(1) default 'N'  not null ,             mostrar_imagem_cardapio char(1) default 'S' not null, \t\t\t\tfuncionario_vendedor\t    char(1) default 'N'  not null ,\t\t\t\tnotificacao_sem_rede  \t    char(1) default 'N'  not null ,\t\t\t\tbloquear_dados_padrao  \t    char(1) default 'N'  not null ,\t\t\t\tvendedor_visualiza_cliente smallint default 0 ,\t\t\t\tvendedor_visualiza_venda   smallint default 0 ,\t\t\t\tpedido_baixa_utiliza        char(1) default 'N'  not null ,             usa_config_servidor         char(1) default 'N'  not null ,             controle_troca_operador     char(1) default 'N'  not null ,             controle_caixa              char(1) default 'N'  not null ,\t\t\t\tcasas_decimais\t\t\t    integer,\t\t\t\tcasas_decimais_quantidade   integer,\t\t\t\tpedido_baixa_nro_caixa\t    integer,\t\t\t\tproduto_digitacao_tipo\t    integer,\t\t\t\tproduto_codigo_tipo\t\t    integer,\t\t\t\torigem_dados         \t    integer,\t\t\t\torientacao\t\t\t\t    integer,\t\t\t\tcalculo_estoque_venda\t    integer,\t\t\t\tbuild \t\t\t\t\t    integer, \t\t\tusuario_vendedor \t\t    smallint,\t\t\t\ttipo_venda_desconto         smallint default 0,\t\t\t\tagrupamento_produto         char(1) default 'N',\t\t\t\ttema                 \t    integer\t\t   not null default  0,              tipo_leitor_codigo_barras   integer        not null default 0,\t\t\t\tdesconto              \t    integer\t\t   not null default  "
                    + ParametrosTipos.DescontoTipo.NAO.ordinal()
                    + ",              preco_custo_venda           smallint,             pedido_baixa_tipo           smallint,             tipo_lista_padrao           smallint not null default 0,             avisa_item_repetido_venda   char(1) default 'N',\t\t\t\tconstraint pk_parametros primary key(_id),\t\t\t\tconstraint fk_parametros_1 foreign key(fk_tabela_preco) references tabela_preco(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_2 foreign key(fk_usuario) references sys_usuario(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_3 foreign key(fk_tipo_pedido_venda) references tipo_pedido(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_4 foreign key(fk_empresa) references cadastro(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_5 foreign key(fk_cliente) references cadastro(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_6 foreign key(fk_vendedor) references cadastro(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_7 foreign key(fk_vendedor_externo) references cadastro(_id) on delete set null on update cascade,\t\t\t\tconstraint fk_parametros_8 foreign key(fk_configuracao_mobile) references configuracao_mobile(_id) on delete set null on update cascade,             constraint fk_parametros_9 foreign key (fk_layout_futura_mobile) references layout (_id) on delete set null on update cascade,             constraint fk_parametros_10 foreign key (fk_layout_lista_escolar) references layout (_id) on delete set null on update cascade\t\t\t\t);");

            // Same mapping as the configuration copy: both vendedor_visualiza columns come from
            // vendedor_visualiza_clientes, 'N' to 0 and otherwise 1. Every other column is copied
            // by name.
            scripts103.add("INSERT INTO parametros(\t\t\t\t_id   ,\t\t\t\tservidor_ip   ,\t\t\t\tservidor_iplocal ,\t\t\t\tservidor_porta ,\t\t\t\tservidor_portalocal ,\t\t\t\tservidor_user,\t\t\t\tservidor_password,\t\t\t\tservidor_preferencial,\t\t\t\tservidor_id_cliente ,\t\t\t\tfk_tabela_preco,\t\t\t\tfk_usuario\t,\t\t\t\tfk_tipo_pedido_venda ,\t\t\t\tfk_empresa,\t\t\t\tfk_cliente\t,\t\t\t\tfk_vendedor\t,\t\t\t\tfk_vendedor_externo\t,\t\t\t\tfk_configuracao_mobile,             utiliza_codigo_caixa,             venda_modelo_digitacao ,             utiliza_autenticacao_local,             autenticacao_local_usuario,             autenticacao_local_senha ,             tipo ,             cpf_cnpj_nulo,             valida_vendedor  ,             multi_empresa ,\t\t\t\tcontrola_usuario,             reautenticar_usuario,\t\t\t\tenvio_sincrono,\t\t\t\treceber_imagens,\t\t\t\tvenda_digita_quantidade,\t\t\t\tvenda_digita_valor,             balanco_ajuste_auto,             vendedor_modulo_utiliza,\t            utiliza_cb_formatado \t,             utiliza_vendedor_externo,\t            cb_valor_ini        \t,\t            cb_valor_fim        \t,\t            cb_peso_ini         \t,\t            cb_peso_fim   \t\t\t,\t            cb_codigoprod_ini\t\t,\t            cb_codigoprod_fim \t\t,             impressora_bluetooth_tipo,             utiliza_impressora_bluetooth,             impressora_bluetooth_nome,             fk_layout_futura_mobile ,              fk_layout_lista_escolar,              trava_valor_minimo_venda ,               trava_qtde_minima_venda ,               trava_qtde_maxima_venda , \t\t\t\tconferencia_digita_quantidade,              mostrar_imagem_cardapio , \t\t\t\tfuncionario_vendedor, \t\t\t\tnotificacao_sem_rede , \t\t\t\tbloquear_dados_padrao, \t\t\t\tvendedor_visualiza_cliente, \t\t\t\tvendedor_visualiza_venda, \t\t\t\tpedido_baixa_utiliza ,              usa_config_servidor,              controle_troca_operador,              controle_caixa    , \t\t\t\tcasas_decimais\t, \t\t\t\tcasas_decimais_quantidade  , \t\t\t\tpedido_baixa_nro_caixa\t, \t\t\t\tproduto_digitacao_tipo, \t\t\t\tproduto_codigo_tipo, \t\t\t\torigem_dados   , \t\t\t\torientacao\t, \t\t\t\tcalculo_estoque_venda\t, \t\t\t\tbuild,  \t\t\t    usuario_vendedor , \t\t\t\ttipo_venda_desconto, \t\t\t\tagrupamento_produto, \t\t\t\ttema   \t,              tipo_leitor_codigo_barras \t, \t\t\t\tdesconto   \t,              preco_custo_venda\t,              pedido_baixa_tipo \t,              tipo_lista_padrao \t,              avisa_item_repetido_venda    )                                select  \t\t\t\t_id,  \t\t\t\tservidor_ip   ,\t\t\t\tservidor_iplocal ,\t\t\t\tservidor_porta ,\t\t\t\tservidor_portalocal ,\t\t\t\tservidor_user,\t\t\t\tservidor_password,\t\t\t\tservidor_preferencial,\t\t\t\tservidor_id_cliente ,\t\t\t\tfk_tabela_preco,\t\t\t\tfk_usuario\t,\t\t\t\tfk_tipo_pedido_venda ,\t\t\t\tfk_empresa,\t\t\t\tfk_cliente\t,\t\t\t\tfk_vendedor\t,\t\t\t\tfk_vendedor_externo\t,\t\t\t\tfk_configuracao_mobile,             utiliza_codigo_caixa,             venda_modelo_digitacao ,             utiliza_autenticacao_local,             autenticacao_local_usuario,             autenticacao_local_senha ,             tipo ,             cpf_cnpj_nulo,             valida_vendedor  ,             multi_empresa ,\t\t\t\tcontrola_usuario,             reautenticar_usuario,\t\t\t\tenvio_sincrono,\t\t\t\treceber_imagens,\t\t\t\tvenda_digita_quantidade,\t\t\t\tvenda_digita_valor,             balanco_ajuste_auto,             vendedor_modulo_utiliza,\t            utiliza_cb_formatado \t,             utiliza_vendedor_externo,\t            cb_valor_ini        \t,\t            cb_valor_fim        \t,\t            cb_peso_ini         \t,\t            cb_peso_fim   \t\t\t,\t            cb_codigoprod_ini\t\t,\t            cb_codigoprod_fim \t\t,             impressora_bluetooth_tipo,             utiliza_impressora_bluetooth,             impressora_bluetooth_nome,             fk_layout_futura_mobile ,              fk_layout_lista_escolar,              trava_valor_minimo_venda ,               trava_qtde_minima_venda ,               trava_qtde_maxima_venda , \t\t\t\tconferencia_digita_quantidade,              mostrar_imagem_cardapio , \t\t\t\tfuncionario_vendedor, \t\t\t\tnotificacao_sem_rede , \t\t\t\tbloquear_dados_padrao,              (case when vendedor_visualiza_clientes = 'N' THEN 0 ELSE 1 END) vendedor_visualiza_clientes,             (case when vendedor_visualiza_clientes = 'N' THEN 0 ELSE 1 END) vendedor_visualiza_vendas,\t\t\t\tpedido_baixa_utiliza ,              usa_config_servidor,              controle_troca_operador,              controle_caixa    , \t\t\t\tcasas_decimais\t, \t\t\t\tcasas_decimais_quantidade  , \t\t\t\tpedido_baixa_nro_caixa\t, \t\t\t\tproduto_digitacao_tipo, \t\t\t\tproduto_codigo_tipo, \t\t\t\torigem_dados   , \t\t\t\torientacao\t, \t\t\t\tcalculo_estoque_venda\t, \t\t\t\tbuild,  \t\t\tusuario_vendedor , \t\t\t\ttipo_venda_desconto, \t\t\t\tagrupamento_produto, \t\t\t\ttema   \t,              tipo_leitor_codigo_barras \t, \t\t\t\tdesconto   \t,              preco_custo_venda\t,              pedido_baixa_tipo \t,              tipo_lista_padrao \t,              avisa_item_repetido_venda   \tfrom parametros_old;          ");

            // The old parameters table goes last.
            scripts103.add("drop table parametros_old;");

            map.put(103, scripts103);

            ArrayList<String> scripts104 = new ArrayList<>();
            // Version 104 adds utiliza_aprovacao_cliente, not null default 0, to both settings
            // tables.
            scripts104.add("alter table parametros             add utiliza_aprovacao_cliente integer not null default 0;");
            scripts104.add("alter table configuracao_mobile    add utiliza_aprovacao_cliente integer not null default 0 ;");
            map.put(104, scripts104);

            ArrayList<String> scripts105 = new ArrayList<>();
            // Version 105 adds status_aprovacao to cadastro. The version-113 rebuild declares it
            // as a nullable smallint and copies the values.
            scripts105.add("alter table cadastro add status_aprovacao integer not null default 0 ;");
            map.put(105, scripts105);

            ArrayList<String> scripts106 = new ArrayList<>();
            // Version 106 creates cadastro_grupo_venda and its item table. Items are deleted with
            // either their cadastro or their group.
            scripts106.add("\t\tcreate table cadastro_grupo_venda\t\t(\t\t        _id integer not null,\t\t        descricao varchar(80),\t\t        codigo_integracao varchar(80),\t\t        constraint pk_cadastro_grupo_venda primary key (_id)\t\t);");
            scripts106.add("\t\tcreate table cadastro_grupo_venda_item\t\t(\t\t        _id integer not null,\t\t        fk_cadastro_grupo_venda integer,\t\t        fk_cadastro integer,\t\t        tipo smallint default 0,\t\t       codigo_integracao varchar(80),\t\tconstraint cadastro_grupo_venda_item primary key (_id),\t\tconstraint fk_cadastro_grupo_venda_item_1 foreign key (fk_cadastro) references cadastro (_id)on update cascade on delete cascade,\t\tconstraint fk_cadastro_grupo_venda_item_2 foreign key (fk_cadastro_grupo_venda) references cadastro_grupo_venda (_id) on update cascade on delete cascade);");
            map.put(106, scripts106);

            ArrayList<String> scripts107 = new ArrayList<>();
            // Version 107 writes the approval column names in upper case. SQLite column names are
            // case-insensitive, and the version-113 copy selects them under the same spelling.
            scripts107.add("alter table cadastro add DATA_HORA_APROVACAO        timestamp;");
            scripts107.add("alter table cadastro add OBSERVACAO_APROVACAO       varchar(300);");
            scripts107.add("alter table cadastro add FK_USUARIO_APROVACAO       integer;");
            map.put(107, scripts107);

            ArrayList<String> scripts108 = new ArrayList<>();
            // log is added before the triggers that test it. Existing items get 0 and stay
            // unrecorded until their log is set to 1.
            scripts108.add("alter table cadastro_grupo_venda_item add log integer not null default 0;");
            // Group items store new.fk_cadastro_grupo_venda as master value.
            scripts108.add("\t\t\tCREATE TRIGGER cadastro_grupo_venda_item_ai\t\t\tafter insert on cadastro_grupo_venda_item\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )\t\t\t       values\t\t\t            (null, 'cadastro_grupo_venda_item','_id',new._id,'I', new.fk_cadastro_grupo_venda);\t\t\tend;");

            scripts108.add("\t\t\tCREATE TRIGGER cadastro_grupo_venda_item_au\t\t\tafter update on cadastro_grupo_venda_item\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )\t\t\t       values\t\t\t            (null, 'cadastro_grupo_venda_item','_id',new._id,'U', new.fk_cadastro_grupo_venda);\t\t\tend;");

            // The delete variant takes old.fk_cadastro_grupo_venda.
            scripts108.add("\t\t\tCREATE TRIGGER cadastro_grupo_venda_item_ad\t\t\tafter delete on cadastro_grupo_venda_item\t\t\tfor each row when (old.log = 1)\t\t\tbegin\t\t\t   insert into change\t\t\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )\t\t\t         values\t\t\t            (null, 'cadastro_grupo_venda_item','_id',old._id,'D', old.fk_cadastro_grupo_venda);\t\t\tend;");

            map.put(108, scripts108);

            ArrayList<String> scripts109 = new ArrayList<>();
            // Version 109 adds fk_usuario to cadastro as a plain integer.
            scripts109.add("alter table cadastro add fk_usuario       integer;");
            map.put(109, scripts109);

            ArrayList<String> scripts110 = new ArrayList<>();
            // Version 110 creates the lookup tables uf_municipio_ibge and paises, then adds plain
            // integer columns pointing at them from cadastro_endereco.
            scripts110.add("create table uf_municipio_ibge\t\t\t(\t\t\t                _id integer not null,\t\t\t                uf varchar(2),\t\t\t                codigo_uf integer,\t\t\t                municipio varchar(50),\t\t\t                codigo_municipio integer,\t\t\t                constraint pk_uf_municipio_ibge primary key (_id)\t\t\t);");
            scripts110.add("        create table paises\t\t\t(\t\t\t                _id integer not null,\t\t\t                codigo integer,\t\t\t                descricao varchar(50),\t\t\t                constraint pk_paises primary key (_id)\t\t\t);");
            scripts110.add("alter table cadastro_endereco add fk_uf_municipio_ibge integer;");
            scripts110.add("alter table cadastro_endereco add fk_paises integer;");
            map.put(110, scripts110);

            ArrayList<String> scripts111 = new ArrayList<>();
            // Version 111 adds fk_ultimo_usuario_edicao to orders as a plain integer.
            scripts111.add("alter table pedido add fk_ultimo_usuario_edicao integer;");
            map.put(111, scripts111);

            ArrayList<String> scripts112 = new ArrayList<>();
            // Version 112 adds atualizacao_endereco_esp with default 0, then sets every existing
            // row to 1. A database that passes through this version reads 1, while a row inserted
            // later without a value reads 0.
            scripts112.add("alter table parametros add atualizacao_endereco_esp integer not null default   0;");
            scripts112.add("update parametros set atualizacao_endereco_esp = 1;");
            map.put(112, scripts112);

            // Version 113 rebuilds cadastro into the layout of UPDATE_113_CREATE_TABLE_CADASTRO,
            // following the version-20 sequence. The UPDATE_113_* constants hold the same
            // statements.
            ArrayList<String> scripts113 = new ArrayList<>();
            //Recriar Tabela Cadastro
            scripts113.add("PRAGMA foreign_keys=off;");
            // The rename keeps the rows available as cadastro_old. SQLite moves the triggers with
            // the table, so they are dropped by name next.
            scripts113.add("alter table cadastro rename to cadastro_old;");

            //Trigger- Cadastro
            scripts113.add("drop trigger cadastro_ai;");
            // The triggers must go before new ones with the same names are created on the new
            // table.
            scripts113.add("drop trigger cadastro_au;");
            scripts113.add("drop trigger cadastro_ad;");

            // New cadastro with table-level foreign keys to tabela_preco, regiao and fatura_prazo.
            // fatura_prazo now uses on delete set null.
            scripts113.add("\tcreate table cadastro(  _id\t\t\t\t\t\tinteger not null,  log  \t\t\t\t\t\tinteger not null default 0,  fk_vendedor \t\t\t\tinteger,  fk_representante \t\t\tinteger,  fk_tabela_preco \t\t\tinteger,  fk_empresa \t\t\t\tinteger,  fk_transportadora\t\t\tinteger,  fk_regiao        \t\t\tinteger,  fk_fatura_prazo \t\t    integer,  chk_contabilidade \t\t\tchar(1) default 'N'  not null,  chk_cliente \t\t\t\tchar(1) default 'N'  not null,  chk_funcionario \t\t\tchar(1) default 'N'  not null,  chk_fornecedor \t\t\tchar(1) default 'N'  not null,  chk_transportadora \t\tchar(1) default 'N'  not null,  chk_empresa \t\t\t\tchar(1) default 'N'  not null,  chk_vendedor \t\t\t\tchar(1) default 'N'  not null,  chk_ecommerce\t\t\t\tchar(1) default 'N'  not null,  fisica_juridica \t\t\tchar(1) default 'J'  not null,  contribuinte_icms \t\t\tsmallint,  regime_apuracao_icms \t\tsmallint,  cnpj_cpf \t\t\t\t\tvarchar(18),  inscricao_rg \t\t\t\tvarchar(20),  inscricao_municipal \t\tvarchar(15),  inscricao_suframa \t\t\tvarchar(15),  razao_social \t\t\t\tvarchar(80),  fantasia \t\t\t\t\tvarchar(80),  e_mail \t\t\t\t\tvarchar(50),  e_mail_alternativo \t\tvarchar(50),  observacao \t\t\t\tvarchar(300),  status \t\t\t\t\tsmallint,  status_aprovacao           smallint,  data_hora_aprovacao        timestamp,  observacao_aprovacao       varchar(300),  fk_usuario_aprovacao       integer,  fk_usuario                 integer,  tipo_vendedor \t\t\t\tsmallint,  tipo_cobranca \t\t\t\tsmallint,  frete_por_conta \t\t\tsmallint,  limite_venda_valor \t\tnumeric(15,2) default 0 not null,  limite_desconto_percentual numeric(15,5) default 0 not null,  pedido_desconto \t\t\tnumeric(15,4) default 0 not null,  site \t\t\t\t\t\tvarchar(150),  data_cadastro \t\t\t\ttimestamp not null,  codigo_integracao varchar(80) default null,  constraint pk_cadastro primary key (_id),\tconstraint fk_cadastro_4   foreign key (fk_tabela_preco)  references tabela_preco (_id) on update cascade on delete set null,\tconstraint fk_cadastro_5   foreign key (fk_regiao)        references regiao       (_id) on update cascade, constraint fk_cadastro_6   foreign key (fk_fatura_prazo)  references fatura_prazo (_id) on update cascade on delete set null);");

            // Copies every column by name and keeps each row's own log value for now.
            scripts113.add("insert into cadastro( _id, log, fk_vendedor, fk_representante, fk_tabela_preco, fk_empresa, fk_transportadora,  fk_regiao, fk_fatura_prazo, chk_contabilidade, chk_cliente, chk_funcionario,  chk_fornecedor, chk_transportadora, chk_empresa, chk_vendedor, chk_ecommerce,  fisica_juridica, contribuinte_icms, regime_apuracao_icms, cnpj_cpf, inscricao_rg,  inscricao_municipal, inscricao_suframa, razao_social, fantasia, e_mail, e_mail_alternativo,  observacao, status, status_aprovacao, data_hora_aprovacao, observacao_aprovacao,  fk_usuario_aprovacao, fk_usuario, tipo_vendedor, tipo_cobranca, frete_por_conta,  limite_venda_valor, limite_desconto_percentual, pedido_desconto, site, data_cadastro,  codigo_integracao) select  _id, log, fk_vendedor, fk_representante, fk_tabela_preco, fk_empresa, fk_transportadora,  fk_regiao, fk_fatura_prazo, chk_contabilidade, chk_cliente, chk_funcionario,  chk_fornecedor, chk_transportadora, chk_empresa, chk_vendedor, chk_ecommerce,  fisica_juridica, contribuinte_icms, regime_apuracao_icms, cnpj_cpf, inscricao_rg,  inscricao_municipal, inscricao_suframa, razao_social, fantasia, e_mail, e_mail_alternativo,  observacao, status, status_aprovacao, DATA_HORA_APROVACAO, OBSERVACAO_APROVACAO,  FK_USUARIO_APROVACAO, fk_usuario, tipo_vendedor, tipo_cobranca, frete_por_conta,  limite_venda_valor, limite_desconto_percentual, pedido_desconto, site, data_cadastro,  codigo_integracao from cadastro_old;");

            // Forces log to 1 on every row while no trigger exists, so this update writes nothing
            // to change.
            scripts113.add("update cadastro set log = 1;");

            // The recreated insert trigger matches UPDATE_113_TRIGGER_CADASTRO_AI.
            scripts113.add("CREATE TRIGGER cadastro_ai\t\t\tafter insert on cadastro\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'cadastro','_id',new._id,'I', null);\t\t\tend;");

            scripts113.add("CREATE TRIGGER cadastro_au\t\t\tafter update on cadastro\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'cadastro','_id',new._id,'U', null);\t\t\tend;");

            scripts113.add("CREATE TRIGGER cadastro_ad\t\t\tafter delete on cadastro\t\t\tfor each row when (old.log = 1)\t\t\tbegin\t\t\t   insert into change\t\t\t        \t  (_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t         values\t\t\t              (null, 'cadastro','_id',old._id,'D', null);\t\t\tend;");

            // cadastro_old is dropped only after the copy.
            scripts113.add("drop table cadastro_old;");
            // Re-enables foreign-key enforcement at the end of the rebuild.
            scripts113.add("PRAGMA foreign_keys=on;");

            map.put(113, scripts113);

            ArrayList<String> scripts114 = new ArrayList<>();
            // Version 114 adds permite_meia_caixa, not null default 0, to both settings tables.
            scripts114.add("alter table parametros             add permite_meia_caixa integer not null default 0;");
            scripts114.add("alter table configuracao_mobile    add permite_meia_caixa integer not null default 0;");
            map.put(114, scripts114);

            ArrayList<String> scripts115 = new ArrayList<>();
            // Version 115 adds pedido_baixa_automatica, not null default 0, to both settings
            // tables.
            scripts115.add("alter table parametros add pedido_baixa_automatica smallint not null default 0;");
            scripts115.add("alter table configuracao_mobile add pedido_baixa_automatica smallint not null default 0;");
            map.put(115, scripts115);

            ArrayList<String> scripts116 = new ArrayList<>();
            // Version 116 adds gera_estoque to tipo_pedido, defaulting to 'N'.
            scripts116.add("alter table tipo_pedido add gera_estoque char(1) default 'N'  not null;");
            map.put(116, scripts116);

            ArrayList<String> scripts117 = new ArrayList<>();
            // Version 117 adds the flex settings to both settings tables and desconto_flex_maximo
            // to produto and cadastro.
            scripts117.add("alter table configuracao_mobile add utiliza_sistema_flex char(1) default 'N';");
            scripts117.add("alter table configuracao_mobile add  limite_desconto_flex smallint default 0;");
            scripts117.add("alter table configuracao_mobile add  tipo_desconto_flex smallint default 0;");
            scripts117.add("alter table configuracao_mobile add  permite_desconto_normal_flex char(1) default 'N'; ");
            // The price-table reference defaults to null, which lets SQLite accept REFERENCES on
            // ADD COLUMN. Deleting the table sets it to null.
            scripts117.add("alter table configuracao_mobile add  fk_tabela_preco_flex integer references tabela_preco (_id) on delete set null on update cascade;");

            scripts117.add("alter table parametros add utiliza_sistema_flex char(1) default 'N';");
            scripts117.add("alter table parametros add  limite_desconto_flex smallint default 0;");
            scripts117.add("alter table parametros add  tipo_desconto_flex smallint default 0;");
            scripts117.add("alter table parametros add  permite_desconto_normal_flex char(1) default 'N'; ");
            scripts117.add("alter table parametros add  fk_tabela_preco_flex integer references tabela_preco (_id) on delete set null on update cascade;");

            // desconto_flex_maximo is not null default 0 on produto and cadastro, so existing rows
            // get 0.
            scripts117.add("alter table produto add desconto_flex_maximo  numeric(15,5) default 0\t not null;");
            scripts117.add("alter table cadastro add desconto_flex_maximo  numeric(15,5) default 0\t not null;");
            map.put(117, scripts117);

            ArrayList<String> scripts118 = new ArrayList<>();
            // Version 118 adds tipo_desconto and valor_flex to items and total_flex to orders,
            // each defaulting to 0.
            scripts118.add("alter table pedido_item add  tipo_desconto smallint default 0;");
            scripts118.add("alter table pedido_item add  valor_flex  numeric(15,2) default 0\t not null;");
            scripts118.add("alter table pedido add  total_flex  numeric(15,2) default 0\t not null;");
            map.put(118, scripts118);

            ArrayList<String> scripts119 = new ArrayList<>();
            // Version 119 adds ordem_lista, not null default 0, to both settings tables.
            scripts119.add("alter table parametros            add ordem_lista smallint not null default 0 ;");
            scripts119.add("alter table configuracao_mobile   add ordem_lista smallint not null default 0 ;");
            map.put(119, scripts119);

            ArrayList<String> scripts120 = new ArrayList<>();
            // Version 120 adds fk_mini_impressora_layout to both settings tables as a plain
            // integer.
            scripts120.add("alter table parametros            add fk_mini_impressora_layout integer;");
            scripts120.add("alter table configuracao_mobile   add fk_mini_impressora_layout integer;");
            map.put(120, scripts120);

            ArrayList<String> scripts121 = new ArrayList<>();
            // Version 121 creates sys_controle_entrega_tipo before the pedido column that
            // references it, and adds the delivery and weight columns to orders.
            scripts121.add("\t\tcreate table sys_controle_entrega_tipo\t\t(\t\t  _id integer not null,\t\t  descricao varchar(80),\t\t  tipo smallint default 0,\t\t  constraint pk_sys_controle_entrega_tipo primary key (_id)\t\t);");
            scripts121.add("alter table pedido add prioridade_entrega smallint;");
            scripts121.add("alter table pedido add quantidade_volume integer;");
            scripts121.add("alter table pedido add especie varchar(15);");
            scripts121.add("alter table pedido add total_peso_bruto   numeric(15,3) default 0 not null;");
            scripts121.add("alter table pedido add total_peso_liquido numeric(15,3) default 0 not null;");
            // The delivery-type reference is on delete set null and defaults to null, as ADD
            // COLUMN requires.
            scripts121.add("alter table pedido add fk_sys_controle_entrega_tipo integer references sys_controle_entrega_tipo(_id) on update cascade on delete set null;");
            map.put(121, scripts121);

            ArrayList<String> scripts122 = new ArrayList<>();
            // Version 122 adds link_acompanhamento to orders and creates produto_estoque,
            // pedido_separacao and pedido_separacao_item.
            scripts122.add("alter table pedido add link_acompanhamento varchar(100);");
            scripts122.add("\t\tcreate table produto_estoque\t\t(\t\t  _id integer not null,\t\t  fk_empresa integer,       fk_produto integer not null,       estoque_minimo Numeric(15,2),       local_estoque varchar(50),       recontagem_data_hora timestamp,       recontagem_status smallint default 0 not null,\t\t  constraint pk_produto_estoque primary key (_id),\t\t  constraint fk_produto_estoque_1 foreign key (fk_empresa) references cadastro (_id) on update cascade on delete set null,\t\t  constraint fk_produto_estoque_2 foreign key (fk_produto) references produto (_id) on update cascade on delete cascade\t\t);");
            // Separations are deleted with their order. Their three user and cadastro references
            // declare no action.
            scripts122.add("\t\tcreate table pedido_separacao\t\t(\t\t  _id integer not null,\t\t  fk_pedido integer,\t\t  data_hora_inicio timestamp,\t\t  data_hora_fim timestamp,\t\t  fk_usuario_digitacao integer,\t\t  fk_usuario_separador integer,\t\t  fk_separador integer,\t\t  nro_separacao varchar(20),\t\t  status smallint default 0,\t\t  constraint pk_pedido_separacao primary key (_id),\t\t  constraint fk_pedido_separacao_1 foreign key (fk_pedido) references pedido (_id) on update cascade on delete cascade,\t\t  constraint fk_pedido_separacao_2 foreign key (fk_usuario_digitacao) references sys_usuario (_id),\t\t  constraint fk_pedido_separacao_3 foreign key (fk_usuario_separador) references sys_usuario (_id),\t\t  constraint fk_pedido_separacao_4 foreign key (fk_separador) references cadastro (_id)\t\t);");
            // Separation items are deleted with their separation or with their order item.
            scripts122.add("\t\tcreate table pedido_separacao_item\t\t(\t\t  _id integer not null,\t\t  fk_pedido_separacao integer,\t\t  fk_pedido_item integer,\t\t  quantidade  numeric(15,5) default 0 not null,\t\t  constraint pk_pedido_separacao_item primary key (_id),\t\t  constraint fk_pedido_separacao_item_1 foreign key (fk_pedido_separacao) references pedido_separacao (_id) on update cascade on delete cascade,\t\t  constraint fk_pedido_separacao_item_2 foreign key (fk_pedido_item) references pedido_item (_id) on update cascade on delete cascade\t\t);");
            map.put(122, scripts122);

            ArrayList<String> scripts123 = new ArrayList<>();
            // Version 123 adds a separado flag to separation items, defaulting to 'N'.
            scripts123.add("alter table pedido_separacao_item add separado char(1) default 'N'  not null;");
            // log defaults to 1 here, so existing separations, and new ones inserted without a
            // value, count as logged.
            scripts123.add("alter table pedido_separacao add log integer not null default 1;");
            // pedido_separacao gets only an update trigger, so inserts and deletes of separations
            // write nothing to change.
            scripts123.add("CREATE TRIGGER pedido_separacao_au\t\t\tafter update on pedido_separacao\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value  )\t\t\t       values\t\t\t            (null, 'pedido_separacao','_id',new._id,'U', null);\t\t\tend;");
            map.put(123, scripts123);

            ArrayList<String> scripts124 = new ArrayList<>();

            // Version 124 creates pedido_conferencia and its item table, each with log defaulting
            // to 0 and the three logging triggers.
            scripts124.add("\t\t\tcreate table pedido_conferencia\t\t\t(\t\t\t  _id integer not null,\t\t\t  fk_pedido integer,\t\t\t  status smallint default 0,\t\t\t  data_hora_inicio timestamp,\t\t\t  data_hora_fim timestamp,\t\t\t  fk_usuario integer,\t\t\t  especie varchar(15),\t\t\t  quantidade_volume integer,\t\t\t  tipo smallint default 0,\t\t\t  log integer not null default 0,\t\t\t  constraint pk_pedido_conferencia primary key (_id),\t\t\t  constraint fk_pedido_conferencia_1 foreign key (fk_pedido) references pedido (_id) on update cascade on delete cascade,\t\t\t  constraint fk_pedido_conferencia_2 foreign key (fk_usuario) references sys_usuario (_id)\t\t\t);");
            // Conference headers store new.fk_pedido as master value, which ties them to their
            // order.
            scripts124.add("\t\t\tCREATE TRIGGER pedido_conferencia_ai\t\t\tafter insert on pedido_conferencia\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'pedido_conferencia','_id',new._id,'I', new.fk_pedido);\t\t\tend;");
            scripts124.add("\t\t\tCREATE TRIGGER pedido_conferencia_au\t\t\tafter update on pedido_conferencia\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'pedido_conferencia','_id',new._id,'U', new.fk_pedido);\t\t\tend;");
            scripts124.add("\t\t\tCREATE TRIGGER pedido_conferencia_ad\t\t\tafter delete on pedido_conferencia\t\t\tfor each row when (old.log = 1)\t\t\tbegin\t\t\t   insert into change\t\t\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t         values\t\t\t            (null, 'pedido_conferencia','_id',old._id,'D', old.fk_pedido);\t\t\tend;");
            scripts124.add("\t\t\tcreate table pedido_conferencia_item\t\t\t(\t\t\t  _id integer not null,\t\t\t  fk_pedido_conferencia integer,\t\t\t  fk_produto integer,\t\t\t  sequencia_volume integer,\t\t\t  quantidade numeric(15,3) default 0,\t\t\t  quantidade_conf numeric(15,3) default 0,\t\t\t  log integer not null default 0,\t\t\t  constraint pk_pedido_conferencia_item primary key (_id),\t\t\t  constraint fk_pedido_conferencia_item_1 foreign key (fk_pedido_conferencia) references pedido_conferencia (_id) on update cascade on delete cascade,\t\t\t  constraint fk_pedido_conferencia_item_2 foreign key (fk_produto) references produto (_id) on update cascade\t\t\t);");
            // Conference-item triggers store null as master value rather than the parent
            // conference id.
            scripts124.add("\t\t\tCREATE TRIGGER pedido_conferencia_item_ai\t\t\tafter insert on pedido_conferencia_item\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'pedido_conferencia_item','_id',new._id,'I', null);\t\t\tend;");
            scripts124.add("\t\t\tCREATE TRIGGER pedido_conferencia_item_au\t\t\tafter update on pedido_conferencia_item\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'pedido_conferencia_item','_id',new._id,'U', null);\t\t\tend;");
            scripts124.add("\t\t\tCREATE TRIGGER pedido_conferencia_item_ad\t\t\tafter delete on pedido_conferencia_item\t\t\tfor each row when (old.log = 1)\t\t\tbegin\t\t\t   insert into change\t\t\t        \t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t         values\t\t\t            (null, 'pedido_conferencia_item','_id',old._id,'D', null);\t\t\tend;");
            map.put(124, scripts124);

            ArrayList<String> scripts125 = new ArrayList<>();
            // Version 125 adds controla_processo_venda, defaulting to 0, to both settings tables.
            scripts125.add("alter table configuracao_mobile add controla_processo_venda smallint default 0;");
            scripts125.add("alter table parametros add controla_processo_venda smallint default 0;");
            map.put(125, scripts125);

            ArrayList<String> scripts126 = new ArrayList<>();
            // Version 126 adds a fifteen-character whatsapp column to addresses.
            scripts126.add("alter table cadastro_endereco add whatsapp varchar(15);");
            map.put(126, scripts126);

            ArrayList<String> scripts127 = new ArrayList<>();
            // Version 127 creates cadastro_veiculo, whose rows are deleted with their cadastro,
            // and adds entrega_status to orders.
            scripts127.add("\tcreate table cadastro_veiculo\t\t\t(\t\t\t        _id integer not null,\t\t\t        fk_cadastro integer,\t\t\t        placa varchar(8),\t\t\t        modelo varchar(40),\t\t\t        descricao varchar(80),\t\t\t        status integer,\t\t\t        constraint pk_cadastro_veiculo primary key (_id),\t\t\t        constraint fk_cadastro_veiculo_1 foreign key (fk_cadastro) references cadastro (_id) on update cascade on delete cascade\t\t\t);");
            scripts127.add("alter table pedido add entrega_status smallint;");
            map.put(127, scripts127);

            ArrayList<String> scripts128 = new ArrayList<>();
            // Version 128 adds the cash-movement layout reference with on delete set null.
            scripts128.add("alter table parametros add fk_layout_movimentacao_caixa_mobile integer references layout (_id) on delete set null on update cascade;");
            map.put(128, scripts128);


            ArrayList<String> scripts129 = new ArrayList<>();
            // Version 129 adds desc_auto_tipo with default 0 to items.
            scripts129.add("alter table pedido_item  add desc_auto_tipo smallint default 0;");
            // fk_desc_auto references pedido_desconto. Deleting a discount sets the link on its
            // items to null.
            scripts129.add("alter table pedido_item  add fk_desc_auto integer references pedido_desconto (_id) on delete set null on update cascade;");
            map.put(129, scripts129);

            ArrayList<String> scripts130 = new ArrayList<>();
            // Version 130 adds embalagem_quant_itens to produto as a nullable numeric.
            scripts130.add("alter table produto add embalagem_quant_itens numeric(15,3);");
            map.put(130, scripts130);

            ArrayList<String> scripts131 = new ArrayList<>();
            // Version 131 adds lancar_itens_kit, defaulting to 0, to both settings tables.
            scripts131.add("alter table configuracao_mobile add lancar_itens_kit smallint default 0;");
            scripts131.add("alter table parametros add lancar_itens_kit smallint default 0;");
            map.put(131, scripts131);

            ArrayList<String> scripts132 = new ArrayList<>();
            // Version 132 creates produto_kit. Its product reference has on update cascade and no
            // delete action.
            scripts132.add(" create table produto_kit(     _id             integer not null,     log \t\t\tinteger not null default 0,     descricao       varchar(150),     fk_produto      integer,     valor_unitario  numeric(15,5)\t default 0\t not null,     constraint pk_produto_kit primary key (_id),     constraint fk_produto_kit foreign key (fk_produto) references produto (_id) on update cascade );");

            // Kit items are deleted with their kit. The product reference declares only on update
            // cascade.
            scripts132.add(" create table produto_kit_item  (     _id              integer not null,     log \t\t\t integer not null default 0,     fk_produto_kit   integer,     fk_produto       integer,     quantidade       numeric(15,3)   default 0,     valor_unitario   numeric(15,5)   default 0   not null,     percentual_perda numeric(15,5)   default 0   not null,constraint pk_produto_kit_item primary key (_id),constraint fk_produto_kit_item_1  foreign key (fk_produto_kit) references produto_kit (_id) on update cascade on delete cascade,constraint fk_produto_kit_item_2  foreign key (fk_produto) references produto (_id) on update cascade);");
            map.put(132, scripts132);


            ArrayList<String> scripts133 = new ArrayList<>();
            // Version 133 adds valor_minimo to payment terms, not null default 0.
            scripts133.add("alter table fatura_prazo add valor_minimo numeric(15,5) default 0 not null;");
            map.put(133, scripts133);


            ArrayList<String> scripts134 = new ArrayList<>();
            // Version 134 adds resol_conflito_compra_int to both settings tables. Version 140
            // drops it again.
            scripts134.add("alter table configuracao_mobile add resol_conflito_compra_int smallint default 0;");
            scripts134.add("alter table parametros add resol_conflito_compra_int smallint default 0;");
            map.put(134, scripts134);

            ArrayList<String> scripts135 = new ArrayList<>();
            // Version 135 creates produto_ctl_est, which is deleted with its master product.
            scripts135.add("create table produto_ctl_est(_id integer not null,descricao varchar(80),fk_produto_master integer,tipo_custo  smallint,constraint pk_produto_lista primary key (_id),constraint fk_produto_ctl_est_1 foreign key(fk_produto_master) references produto(_id) on delete cascade);");

            // produto_ctl_est_item rows are deleted with their header or with their product.
            scripts135.add("create table produto_ctl_est_item(_id integer not null,fk_produto_ctl_est integer not null,fk_produto integer not null,operacao integer not null,fator_conversao  numeric(15,5) not null default 0,constraint pk_produto_ctl_est_item primary key (_id),constraint pk_produto_ctl_est_item_1 foreign key(fk_produto_ctl_est) references produto_ctl_est(_id) on delete cascade,constraint pk_produto_ctl_est_item_2 foreign key(fk_produto) references produto(_id) on delete cascade);");

            map.put(135, scripts135);

            ArrayList<String> scripts136 = new ArrayList<>();
            // Version 136 adds quantidade_conf_entrega to items. It is nullable here, since no
            // default or not null is given.
            scripts136.add("alter table pedido_item add quantidade_conf_entrega numeric(15,3);");
            map.put(136, scripts136);

            ArrayList<String> scripts137 = new ArrayList<>();
            // Version 137 adds two multi columns to pedido_desconto, defaulting to 0, and creates
            // pedido_desconto_item.
            scripts137.add("alter table pedido_desconto add multi_quantidade numeric(15,5) default 0;");
            scripts137.add("alter table pedido_desconto add multi_desconto_variavel numeric(15,5) default 0;");
            // Discount items are deleted with their discount. The product reference declares only
            // on update cascade.
            scripts137.add("create table pedido_desconto_item(  _id integer not null,           fk_pedido_desconto integer,     fk_produto integer,\t\t     codigo_barra varchar(50),       descricao varchar(120),         tipo smallint default 0,        constraint pk_pedido_desconto_item primary key (_id),  constraint fk_pedido_desconto_item_1 foreign key (fk_pedido_desconto) references pedido_desconto (_id) on update cascade on delete cascade,   constraint fk_pedido_desconto_item_2 foreign key (fk_produto) references produto (_id) on update cascade);");
            map.put(137, scripts137);

            ArrayList<String> scripts138 = new ArrayList<>();
            scripts138.add("alter table cadastro_veiculo add status integer;");
            map.put(138, scripts138);


            ArrayList<String> scripts139 = new ArrayList<>();
            // Version 139 adds imprime_doc_auxiliar, defaulting to 'N', to both settings tables.
            scripts139.add("alter table    parametros              add     imprime_doc_auxiliar    char(1) default 'N';");
            scripts139.add("alter table    configuracao_mobile     add     imprime_doc_auxiliar    char(1) default 'N';");
            map.put(139, scripts139);

            ArrayList<String> scripts140 = new ArrayList<>();
            // ALTER TABLE ... DROP COLUMN needs an SQLite build that supports it. It removes the
            // column that version 134 added.
            scripts140.add("alter table configuracao_mobile drop column resol_conflito_compra_int;");
            scripts140.add("alter table parametros drop column resol_conflito_compra_int;");
            map.put(140, scripts140);


            ArrayList<String> scripts141 = new ArrayList<>();
            // Version 141 adds controle_items to orders as not null, so existing orders get the
            // declared default of -1.
            scripts141.add("alter table pedido add controle_itens integer default -1 not null;");
            map.put(141, scripts141);


            ArrayList<String> scripts142 = new ArrayList<>();
            // Version 142 adds valida_vendedor_externo, defaulting to 'N', to both settings
            // tables.
            scripts142.add("alter table configuracao_mobile add valida_vendedor_externo char(1) default 'N';");
            scripts142.add("alter table parametros add valida_vendedor_externo char(1) default 'N';");
            map.put(142, scripts142);


            ArrayList<String> scripts143 = new ArrayList<>();
            // Version 143 adds contato_id to cadastro as a plain integer.
            scripts143.add("alter table cadastro add contato_id integer;");
            map.put(143, scripts143);


            ArrayList<String> scripts144 = new ArrayList<>();
            // Version 144 creates agenda without fk_categoria. The categories table comes in
            // version 145 and the column in version 146.
            scripts144.add("create table agenda (   _id integer not null,   log integer not null default 0,   fk_funcionario integer,   fk_empresa integer,   fk_cadastro integer,   fk_usuario integer,   fk_pedido integer,   caption varchar(255),   start_age timestamp,   finish timestamp,   state integer,   location varchar(255),   observacao varchar(255),   codigo_integracao varchar(80) default null,   constraint pk_agenda primary key (_id),   constraint fk_agenda_1 foreign key (fk_funcionario) references cadastro (_id) on update cascade on delete cascade,   constraint fk_agenda_2 foreign key (fk_empresa) references cadastro (_id) on update cascade on delete cascade,   constraint fk_agenda_3 foreign key (fk_cadastro) references cadastro (_id) on update cascade on delete cascade,   constraint fk_agenda_4 foreign key (fk_usuario) references sys_usuario (_id) on update cascade on delete cascade,   constraint fk_agenda_5 foreign key (fk_pedido) references pedido (_id) on update cascade on delete cascade );");

            // Agenda rows store new.fk_pedido as master value, matching the pedido entry in
            // getMestreDetalhe that lists agenda beside pedido_item.
            scripts144.add("CREATE TRIGGER agenda_ai\t\t\tafter insert on  agenda\t\t\tfor each row when (new.log = 1)\t\t\tbegin\t\t\tinsert into change\t\t\t       \t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'agenda','_id',new._id,'I', new.fk_pedido);\t\t\tend;");

            scripts144.add("CREATE TRIGGER agenda_au\t\t\tafter update on  agenda\t\t\tfor each row when (new.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'agenda','_id',new._id,'U', new.fk_pedido);\t\t\tend;");

            // The delete variant reads old.log and old.fk_pedido.
            scripts144.add("CREATE TRIGGER agenda_ad\t\t\tafter delete on  agenda\t\t\tfor each row when (old.log = 1)\t\t\tbegin  \t\t\tinsert into change\t\t\t   \t\t\t(_id,  table_name, pk_field , pk_value , type_operation, pk_master_value )\t\t\t       values\t\t\t            (null, 'agenda','_id',old._id,'D', old.fk_pedido);\t\t\tend;");

            map.put(144, scripts144);

            ArrayList<String> scripts145 = new ArrayList<>();
            // Version 145 creates agenda_categoria, so the column added next has a target.
            scripts145.add("\t\t\tcreate table agenda_categoria\t\t\t(\t\t\t        _id integer not null,\t\t\t        descricao varchar(100),\t\t\t        cor_fundo integer,\t\t\t        constraint pk_agenda_categoria primary key (_id)\t\t\t);");
            map.put(145, scripts145);

            ArrayList<String> scripts146 = new ArrayList<>();
            // Deleting a category deletes its agenda rows through on delete cascade.
            scripts146.add("alter table agenda add fk_categoria integer references agenda_categoria(_id) on update cascade on delete cascade;");
            map.put(146, scripts146);

            ArrayList<String> scripts147 = new ArrayList<>();
            // Version 147 adds modo_operacao, defaulting to 0, to both settings tables.
            scripts147.add("alter table configuracao_mobile add modo_operacao smallint default 0;");
            scripts147.add("alter table parametros add modo_operacao smallint default 0;");
            map.put(147, scripts147);

            ArrayList<String> scripts148 = new ArrayList<>();
            // Version 148 adds lembrar_escolha_operacao, not null default 'N', to both settings
            // tables.
            scripts148.add("alter table configuracao_mobile add lembrar_escolha_operacao char(1) default 'N' not null;");
            scripts148.add("alter table parametros add lembrar_escolha_operacao char(1) default 'N' not null;");
            map.put(148, scripts148);

            // Version 149, the top key, adds the rtc, cbs, ibs and isel columns to items and the
            // matching totals to orders, all not null default 0. CREATE_TABLE already declares
            // them for fresh installs.
            ArrayList<String> scripts149 = new ArrayList<>();
            scripts149.add("alter table pedido_item add rtc_base numeric(15,2) default 0 not null;");
            scripts149.add("alter table pedido_item add cbs_valor numeric(15,2) default 0 not null;");

            scripts149.add("alter table pedido_item add ibs_uf_valor numeric(15,2) default 0 not null;");
            scripts149.add("alter table pedido_item add ibs_mun_valor numeric(15,2) default 0 not null;");
            scripts149.add("alter table pedido_item add isel_valor numeric(15,2) default 0 not null;");

            scripts149.add("alter table pedido add total_rtc_base numeric(15,2) default 0 not null;");
            scripts149.add("alter table pedido add total_cbs numeric(15,2) default 0 not null;");

            scripts149.add("alter table pedido add total_ibs_uf numeric(15,2) default 0 not null;");
            scripts149.add("alter table pedido add total_ibs_mun numeric(15,2) default 0 not null;");
            scripts149.add("alter table pedido add total_isel numeric(15,2) default 0 not null;");
            map.put(149, scripts149);
            // Each call returns a new map, so changes a caller makes to it are not kept between
            // calls.
            return map;
        }



    // relaciona cada tabela mestre com suas tabelas de detalhe
    public HashMap<String, ArrayList<String>> getMestreDetalhe() {
        // Builds a new map on every call, from a master table name to the detail tables whose
        // change rows carry that master's key in pk_master_value. Looking up a name that is not a
        // key, such as produto, returns null.
        HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();

        // Both pedido_item and agenda write fk_pedido into pk_master_value, so their changes group
        // under the order.
        ArrayList<String> tabelasPedido = new ArrayList<String>();
        tabelasPedido.add("pedido_item");
        tabelasPedido.add("agenda");
        map.put("pedido", tabelasPedido);

        // cadastro_endereco triggers write fk_cadastro, which is the key used here.
        ArrayList<String> listaCadastro = new ArrayList<String>();
        listaCadastro.add("cadastro_endereco");
        map.put("cadastro", listaCadastro);

        ArrayList<String> listaProdutoLista = new ArrayList<String>();
        listaProdutoLista.add("produto_lista_item");
        map.put("produto_lista", listaProdutoLista);

        // reposicao_item triggers write fk_reposicao.
        ArrayList<String> listaReposicao = new ArrayList<String>();
        listaReposicao.add("reposicao_item");
        map.put("reposicao", listaReposicao);

        // caixa_item triggers write fk_caixa.
        ArrayList<String> listaCaixa = new ArrayList<String>();
        listaCaixa.add("caixa_item");
        map.put("caixa", listaCaixa);

        // produto_ctl_est_item has a not-null fk_produto_ctl_est and is deleted with its header
        // through on delete cascade.
        ArrayList<String> listaProdutoCtlEst = new ArrayList<String>();
        listaProdutoCtlEst.add("produto_ctl_est_item");
        map.put("produto_ctl_est", listaProdutoCtlEst);
        return map;
    }

    /**
     * Returns a new array of lower-case names on every call. It includes tables that
     * TabelasAImportar leaves out, such as pedido_separacao, pedido_conferencia,
     * pedido_conferencia_item, cadastro_veiculo and vale_presente.
     */
    public String[] TabelasAReceber() {
        return new String[]{"configuracao_mobile", "sys_usuario", "sys_modulo", "sys_usuario_modulo", "fatura_prazo",
                "tipo_pedido", "uf_municipio_ibge", "paises", "cadastro", "cadastro_endereco", "tabela_preco", "produto_tamanho",
                "produto_cor", "produto_especificacao", "produto_unidade", "produto_marca",
                "produto_grupo", "produto_subgrupo", "produto", "produto_codigo_barra", "produto_preco",
                "cadastro_negativacao", "regiao", "pedido_promocao", "pedido_desconto", "produto_imagem",
                "tipo_pagamento", "vale_presente", "produto_grade", "produto_grade_item", "produto_codigo_caixa", "layout",
                "layout_ordem", "layout_item", "produto_conversao", "cadastro_grupo_venda", "cadastro_grupo_venda_item",
                "sys_controle_entrega_tipo", "produto_estoque", "pedido_separacao", "pedido_conferencia", "pedido_conferencia_item",
                "cadastro_veiculo", "produto_kit", "produto_kit_item",

                "produto_ctl_est", "produto_ctl_est_item",

                "pedido_desconto_item", "agenda", "agenda_categoria"
                };

    }

    /**
     * Returns a new array of upper-case names on every call. It starts with the three layout
     * tables and puts CADASTRO before CADASTRO_ENDERECO and PRODUTO before its barcode and price
     * tables.
     */
    public String[] TabelasAImportar() {
        return new String[]{"LAYOUT",
                "LAYOUT_ORDEM",
                "LAYOUT_ITEM",
                "REGIAO",
                "TABELA_PRECO",
                "UF_MUNICIPIO_IBGE",
                "PAISES",
                "FATURA_PRAZO",
                "CADASTRO",
                "CADASTRO_ENDERECO",
                "SYS_USUARIO",
                "SYS_MODULO",
                "SYS_USUARIO_MODULO",
                "TIPO_PEDIDO",
                "PRODUTO_TAMANHO",
                "PRODUTO_COR",
                "PRODUTO_ESPECIFICACAO",
                "PRODUTO_UNIDADE",
                "PRODUTO_MARCA",
                "PRODUTO_GRUPO",
                "PRODUTO_SUBGRUPO",
                "PRODUTO",
                "PRODUTO_CODIGO_BARRA",
                "PRODUTO_PRECO",
                "CADASTRO_NEGATIVACAO",
                "PEDIDO_PROMOCAO",
                "PEDIDO_DESCONTO",
                "TIPO_PAGAMENTO",
                "CONFIGURACAO_MOBILE",
                "CADASTRO_GRUPO_VENDA",
                "CADASTRO_GRUPO_VENDA_ITEM",
                "PRODUTO_GRADE",
                "PRODUTO_GRADE_ITEM",
                "PRODUTO_CODIGO_CAIXA",
                "PRODUTO_CONVERSAO",
                "SYS_CONTROLE_ENTREGA_TIPO",
                "PRODUTO_ESTOQUE",
                "PRODUTO_KIT",
                "PRODUTO_KIT_ITEM",
                "PRODUTO_CTL_EST",
                "PRODUTO_CTL_EST_ITEM",
                "PEDIDO_DESCONTO_ITEM",
                "PRODUTO_IMAGEM",
                "AGENDA",
                "AGENDA_CATEGORIA"
        };


    }


    /**
     * Returns the literal -1 rather than COMMAND_ERROR; the two hold the same value.
     */
    public int getErroComando() {
        return -1;
    }

    /**
     * The argument is ignored, so getDbSufix is unaffected by any call to this method.
     */
    public void setBdSufix(String dbSufix) {
    }

    /**
     * Delegates to DadosCliente.getToken() on each call, so it returns the token as it is at that
     * moment.
     */
    public String getDbSufix() {
        return DadosCliente.getToken();
    }

    /**
     * Returns the literal 149, equal to DATABASE_VERSION and to the highest key in
     * getScriptsUpdate.
     */
    public int getBdVersao() {
        return 149;
    }


    /**
     * Case-insensitive linear search of a fixed list. Every table in the list has insert, update
     * and delete logging triggers in CREATE_TABLE. For example, "PEDIDO" returns true, and null
     * returns false because equalsIgnoreCase(null) is false.
     */
    public boolean isTabelasLog(String stNomeTabela) {
        // Sixteen table names; the array is rebuilt on every call.
        String[] itens = {"cadastro", "cadastro_endereco", "pedido", "pedido_item",
                "produto_lista", "produto_lista_item",
                "reposicao", "reposicao_item",
                "terminal", "caixa", "caixa_item", "agenda", "produto_imagem", "cadastro_grupo_venda_item",
                "pedido_conferencia", "pedido_conferencia_item"};
        for (String tabela : itens) {
            // Returns at the first name that matches, ignoring case.
            if (tabela.equalsIgnoreCase(stNomeTabela)) return true;
        }
        // Reached for any name not in the list, including null and the empty string.
        return false;
    }
}
