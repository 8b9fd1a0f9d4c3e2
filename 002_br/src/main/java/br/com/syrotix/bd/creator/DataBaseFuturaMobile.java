package br.com.syrotix.bd.creator;

import futura.android.basedados.br.createdb.BaseDadosConstantes;

// Holds the database name and version, plus the SQL statements for the update scripts
// of the cadastro and produto_lista_item tables.
public class DataBaseFuturaMobile implements BaseDadosConstantes
{	
	private static final String DATABASE_NAME = "FuturaMobile";
	public static final int COMMAND_ERROR = -1;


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
}
