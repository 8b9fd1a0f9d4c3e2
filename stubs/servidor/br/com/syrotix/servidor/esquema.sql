-- Servidor substituto (stand-in) do ERP: esquema H2. As tabelas replicadas têm os mesmos nomes e colunas
-- que o app cria (DataBaseFuturaMobile, com "_id" chamado "id" como no servidor); sem chaves estrangeiras.
-- change_tablet (registro de alterações para a sincronização) e produto_saldo (estoque) são só do servidor.

create table change_tablet (
    id integer auto_increment primary key,
    base_origem varchar(2) not null,
    table_name varchar(100) not null,
    pk_field varchar(100) not null,
    pk_value varchar(100) not null,
    type_operation char(1) not null,
    data_hora timestamp default current_timestamp not null
);

create table produto_saldo (
    fk_empresa integer not null,
    fk_produto integer not null,
    saldo numeric(15,3) default 0 not null,
    primary key (fk_empresa, fk_produto)
);

create table sys_usuario (
    id integer not null,
    fk_funcionario integer,
    nome varchar(30),
    senha varchar(30),
    tipo integer,
    status smallint,
    new_senha varchar(50),
    new_salt varchar(9),
    new_tipo_senha integer,
    new_codigo_validacao varchar(50),
    codigo_validacao varchar(50),
    primary key (id),
    unique (nome)
);

create table tabela_preco (
    id integer not null,
    descricao varchar(20),
    status integer,
    primary key (id)
);

create table fatura_prazo (
    id integer not null,
    descricao varchar(30),
    tipo integer,
    status smallint,
    tipo_conta smallint,
    valor_minimo numeric(15,5) default 0 not null,
    primary key (id)
);

create table tipo_pedido (
    id integer not null,
    tipo integer,
    descricao varchar(50),
    observacao_pedido_tablet varchar(300),
    gera_estoque char(1) default 'N' not null,
    primary key (id)
);

create table cadastro (
    id integer not null,
    log integer not null default 0,
    fk_vendedor integer,
    fk_representante integer,
    fk_tabela_preco integer,
    fk_empresa integer,
    fk_transportadora integer,
    fk_regiao integer,
    fk_fatura_prazo integer,
    chk_contabilidade char(1) default 'N' not null,
    chk_cliente char(1) default 'N' not null,
    chk_funcionario char(1) default 'N' not null,
    chk_fornecedor char(1) default 'N' not null,
    chk_transportadora char(1) default 'N' not null,
    chk_empresa char(1) default 'N' not null,
    chk_vendedor char(1) default 'N' not null,
    chk_ecommerce char(1) default 'N' not null,
    fisica_juridica char(1) default 'J' not null,
    contribuinte_icms smallint,
    regime_apuracao_icms smallint,
    cnpj_cpf varchar(18),
    inscricao_rg varchar(20),
    inscricao_municipal varchar(15),
    inscricao_suframa varchar(15),
    razao_social varchar(80),
    fantasia varchar(80),
    e_mail varchar(50),
    e_mail_alternativo varchar(50),
    observacao varchar(300),
    status smallint,
    status_aprovacao smallint,
    data_hora_aprovacao timestamp,
    observacao_aprovacao varchar(300),
    fk_usuario_aprovacao integer,
    fk_usuario integer,
    tipo_vendedor smallint,
    tipo_cobranca smallint,
    frete_por_conta smallint,
    limite_venda_valor numeric(15,2) default 0 not null,
    limite_desconto_percentual numeric(15,5) default 0 not null,
    pedido_desconto numeric(15,4) default 0 not null,
    site varchar(150),
    data_cadastro timestamp not null,
    codigo_integracao varchar(80) default null,
    contato_id integer,
    desconto_flex_maximo numeric(15,5) default 0,
    primary key (id)
);

create table cadastro_endereco (
    id integer not null,
    log integer not null default 0,
    fk_cadastro integer,
    descricao varchar(80),
    tipo_endereco smallint,
    cep varchar(8),
    tipo varchar(25),
    logradouro varchar(70),
    numero integer,
    complemento varchar(30),
    bairro varchar(50),
    cidade varchar(50),
    uf varchar(2),
    pais varchar(25),
    fone varchar(15),
    fax varchar(15),
    celular varchar(15),
    taxa_entrega numeric(15,3) default 0 not null,
    ramal smallint,
    contato varchar(30),
    observacao varchar(300),
    fone_outro varchar(15),
    contato_email varchar(100),
    nextel varchar(20),
    celular_operadora integer,
    fone_outro_operadora integer,
    codigo_integracao varchar(80) default null,
    fk_uf_municipio_ibge integer,
    fk_paises integer,
    whatsapp varchar(15),
    primary key (id)
);

create table produto (
    id integer not null,
    fk_produto_subgrupo integer,
    fk_produto_unidade integer,
    fk_produto_unidade_2 integer,
    fk_produto_marca integer,
    fk_produto_cor integer,
    fk_produto_tamanho integer,
    fk_produto_especificacao integer,
    codigo_peso integer,
    referencia varchar(50),
    descricao varchar(80),
    valor_minimo_venda numeric(15,5) default 0 not null,
    qtde_minima_venda numeric(15,3) default 0 not null,
    qtde_maxima_venda numeric(15,3) default 0 not null,
    tipo smallint,
    status integer,
    status_mobile smallint default 0,
    observacao varchar(1000),
    estoque_maximo numeric(15,3) default 0 not null,
    itens_caixa numeric(18,5),
    embalagem_quant_itens numeric(15,3),
    data_cadastro date,
    fator_conversao_tipo smallint,
    fator_conversao numeric(18, 5) default 0 not null,
    desconto_maximo numeric(15,5) default 0 not null,
    peso_bruto numeric(15,3) default 0 not null,
    peso_liquido numeric(15,3) default 0 not null,
    custo numeric(15,5) default 0 not null,
    custo_medio numeric(15,5) default 0 not null,
    custo_dolar numeric(15,5) default 0 not null,
    cubagem numeric(15,3) default 0 not null,
    custo_ultimo numeric(15,5) default 0 not null,
    utiliza_balanca_peso char(1) default 'N' not null,
    site_utiliza char(1) default 'N' not null,
    desconto_flex_maximo numeric(15,5) default 0 not null,
    primary key (id),
    unique (codigo_peso),
    unique (referencia)
);

create table produto_codigo_barra (
    id integer not null,
    fk_produto integer not null,
    codigo_barra varchar(50) not null,
    cod_bar_caixa char(1) default 'N' not null,
    primary key (id),
    unique (codigo_barra)
);

create table produto_preco (
    id integer not null,
    fk_produto integer not null,
    fk_tabela_preco integer not null,
    lucro numeric(15,5) default 0 not null,
    valor numeric(15,5) default 0 not null,
    primary key (id)
);

create table produto_estoque (
    id integer not null,
    fk_empresa integer,
    fk_produto integer not null,
    estoque_minimo Numeric(15,2),
    local_estoque varchar(50),
    recontagem_data_hora timestamp,
    recontagem_status smallint default 0 not null,
    primary key (id)
);

create table pedido (
    id integer not null,
    log integer not null default 0,
    fk_empresa integer,
    fk_tipo_pedido integer,
    fk_cadastro integer,
    fk_vendedor integer,
    fk_vendedor_externo integer,
    fk_transportadora integer,
    fk_usuario_ped integer,
    fk_ultimo_usuario_edicao integer,
    fk_cadastro_endereco integer,
    fk_fatura_prazo integer,
    fk_tabela_preco integer,
    ifood_referencia varchar(500),
    nro_ficha varchar(12),
    nro_pedido varchar(20) not null,
    seu_nro_pedido varchar(20),
    origem smallint,
    status smallint,
    situacao smallint,
    frete_por_conta smallint,
    finalidade_nfe smallint,
    gourmet_tipo smallint,
    pedido_baixa_tipo smallint,
    baixa_mobile char(1) default 'N' not null,
    pedido_nro_vias integer,
    observacao varchar(500),
    data_emissao date,
    data_previsao date,
    data_saida_entrada date,
    data_cancelamento datetime,
    fk_usuario_ped_cancelamento integer,
    motivo_cancelamento varchar(300),
    processo_atual integer default 0 not null,
    processo_status integer default 1 not null,
    total_produto numeric(15,2) default 0 not null,
    total_desconto numeric(15,2) default 0 not null,
    total_acrescimo numeric(15,2) default 0 not null,
    total_pedido numeric(15,2) default 0 not null,
    total_ipi numeric(15,2) default 0 not null,
    total_subs_trib_base numeric(15,2) default 0 not null,
    total_subs_trib_valor numeric(15,2) default 0 not null,
    total_comissao numeric(15,2) default 0 not null,
    total_frete numeric(15,2) default 0 not null,
    dispesas_diversas numeric(15,2) default 0 not null,
    total_icms numeric(15,2) default 0 not null,
    total_seguro numeric(15,2) default 0 not null,
    total_fcp_base numeric(15,2) default 0 not null,
    total_fcp_valor numeric(15,2) default 0 not null,
    total_fcp_st_base numeric(15,2) default 0 not null,
    total_fcp_st_valor numeric(15,2) default 0 not null,
    total_rtc_base numeric(15,2) default 0 not null,
    total_cbs numeric(15,2) default 0 not null,
    total_ibs_uf numeric(15,2) default 0 not null,
    total_ibs_mun numeric(15,2) default 0 not null,
    total_isel numeric(15,2) default 0 not null,
    codigo_integracao varchar(80) default null,
    contato varchar(100),
    total_flex numeric(15,2) default 0 not null,
    prioridade_entrega smallint,
    quantidade_volume integer,
    especie varchar(15),
    total_peso_bruto numeric(15,3) default 0 not null,
    total_peso_liquido numeric(15,5) default 0 not null,
    fk_sys_controle_entrega_tipo integer,
    link_acompanhamento varchar(100),
    entrega_status smallint,
    controle_itens integer default -1 not null,
    primary key (id)
);

create table pedido_item (
    id integer not null,
    log integer not null default 0,
    fk_pedido integer not null,
    fk_produto integer not null,
    fk_codigo_barra integer,
    fk_tabela_preco integer,
    fk_vendedor integer,
    sequencia integer,
    observacao varchar(300),
    valor_unitario numeric(15,5) default 0 not null,
    quantidade numeric(15,3) default 0 not null,
    valor_desconto numeric(15,2) default 0 not null,
    valor_acrescimo numeric(15,2) default 0 not null,
    valor_ipi numeric(15,2) default 0 not null,
    percentual_ipi numeric(15,2) default 0 not null,
    iva_percentual numeric(15,2) default 0 not null,
    subs_trib_base numeric(15,2) default 0 not null,
    subs_trib_valor numeric(15,2) default 0 not null,
    valor_comissao numeric(15,2) default 0 not null,
    percentual_comissao numeric(15,2) default 0 not null,
    percentual_icms numeric(15,2) default 0 not null,
    valor_icms numeric(15,2) default 0 not null,
    frete_valor numeric(15,2) default 0 not null,
    seguro_valor numeric(15,2) default 0 not null,
    fcp_base numeric(15,2) default 0 not null,
    fcp_aliquota numeric(15,2) default 0 not null,
    fcp_valor numeric(15,2) default 0 not null,
    fcp_st_base numeric(15,2) default 0 not null,
    fcp_st_aliquota numeric(15,2) default 0 not null,
    fcp_st_valor numeric(15,2) default 0 not null,
    rtc_base numeric(15,2) default 0 not null,
    cbs_valor numeric(15,2) default 0 not null,
    ibs_uf_valor numeric(15,2) default 0 not null,
    ibs_mun_valor numeric(15,2) default 0 not null,
    isel_valor numeric(15,2) default 0 not null,
    codigo_integracao varchar(80) default null,
    tipo_desconto smallint default 0,
    valor_flex numeric(15,2) default 0 not null,
    desc_auto_tipo smallint default 0,
    fk_desc_auto integer,
    quantidade_conf_entrega numeric(15,3) default 0 not null,
    primary key (id)
);

create table caixa (
    id integer not null,
    log integer not null default 0,
    fk_empresa integer,
    fk_terminal integer,
    fk_abertura_usuario integer,
    fk_fechamento_usuario integer,
    abertura_data_hora timestamp,
    fechamento_data_hora timestamp,
    codigo_integracao varchar(80) default null,
    primary key (id)
);

create table caixa_item (
    id integer not null,
    log integer not null default 0,
    fk_caixa integer,
    fk_usuario integer,
    tipo_pagamento smallint,
    entrada_saida smallint,
    fk_tipo_pagamento integer,
    fk_pedido integer,
    fk_cartao integer,
    valor numeric(15, 5) default 0 not null,
    historico varchar(50),
    data_hora datetime,
    nro_operacao integer,
    codigo_integracao varchar(80) default null,
    primary key (id)
);

create table pedido_separacao (
    id integer not null,
    fk_pedido integer,
    data_hora_inicio timestamp,
    data_hora_fim timestamp,
    fk_usuario_digitacao integer,
    fk_usuario_separador integer,
    fk_separador integer,
    nro_separacao varchar(20),
    status smallint default 0,
    log integer not null default 1,
    primary key (id)
);

create table pedido_separacao_item (
    id integer not null,
    fk_pedido_separacao integer,
    fk_pedido_item integer,
    quantidade numeric(15,5) default 0 not null,
    separado char(1) default 'N' not null,
    primary key (id)
);

create table pedido_conferencia (
    id integer not null,
    fk_pedido integer,
    status smallint default 0,
    data_hora_inicio timestamp,
    data_hora_fim timestamp,
    fk_usuario integer,
    especie varchar(15),
    quantidade_volume integer,
    tipo smallint default 0,
    log integer not null default 0,
    primary key (id)
);

create table pedido_conferencia_item (
    id integer not null,
    fk_pedido_conferencia integer,
    fk_produto integer,
    sequencia_volume integer,
    quantidade numeric(15,3) default 0,
    quantidade_conf numeric(15,3) default 0,
    log integer not null default 0,
    primary key (id)
);

create table produto_lista (
    id integer not null,
    log integer not null default 0,
    codigo_integracao varchar(80) default null,
    fk_usuario integer,
    fk_empresa integer,
    fk_tabela_preco integer,
    descricao varchar,
    tipo smallint,
    data_hora timestamp,
    status integer not null default 0,
    desconto_percentual numeric(15,5) not null default 0,
    primary key (id)
);

create table produto_lista_item (
    id integer not null,
    log integer not null default 0,
    codigo_integracao varchar(80) default null,
    fk_produto_lista integer,
    fk_produto integer,
    fk_produto_cod_barra integer,
    quantidade numeric(15,5) not null default 0,
    primary key (id)
);

create table reposicao (
    id integer not null,
    log integer not null default 0,
    fk_solicitador integer,
    fk_repositor integer,
    fk_empresa integer,
    data_hora timestamp,
    status smallint,
    codigo_integracao varchar(80) default null,
    primary key (id)
);

create table reposicao_item (
    id integer not null,
    log integer not null default 0,
    fk_reposicao integer not null,
    fk_produto integer not null,
    fk_codigo_barra integer,
    quantidade numeric(15,3) default 0 not null,
    codigo_integracao varchar(80),
    primary key (id)
);

create table terminal (
    id integer not null,
    log integer not null default 0,
    cod_terminal integer,
    fk_empresa integer,
    primary key (id)
);

create table agenda (
    id integer not null,
    log integer not null default 0,
    fk_funcionario integer,
    fk_empresa integer,
    fk_cadastro integer,
    fk_usuario integer,
    fk_categoria integer,
    fk_pedido integer,
    caption varchar(255),
    start_age timestamp,
    finish timestamp,
    state integer,
    location varchar(255),
    observacao varchar(255),
    codigo_integracao varchar(80) default null,
    primary key (id)
);

create table produto_imagem (
    id integer not null,
    log integer not null default 0,
    fk_produto integer,
    foto varchar(300),
    foto_low varchar(300),
    data_hora datetime,
    principal char(1) default 'N' not null,
    primary key (id)
);

create table cadastro_grupo_venda (
    id integer not null,
    descricao varchar(80),
    codigo_integracao varchar(80),
    primary key (id)
);

create table cadastro_grupo_venda_item (
    id integer not null,
    fk_cadastro_grupo_venda integer,
    fk_cadastro integer,
    tipo smallint default 0,
    codigo_integracao varchar(80),
    log integer not null default 0,
    primary key (id)
);

-- Área estoque: fornecedores de cada produto; o principal tem principal = 'S' (como no ERP, sem distinguir maiúsculas)
create table produto_fornecedor (
    id integer not null,
    fk_produto integer,
    fk_fornecedor integer,
    principal varchar_ignorecase(1) default 'N' not null,
    primary key (id)
);

-- online (consultas on-line): contas a receber (origem 0) e a pagar (origem 1), como ConsultaOnLineParametros as consulta
create table conta (
    id integer not null,
    log integer not null default 0,
    origem smallint not null,
    fk_empresa integer,
    fk_cadastro integer,
    fk_vendedor integer,
    documento varchar(30),
    data_emissao date,
    data_vencimento date,
    valor numeric(15,2) default 0 not null,
    saldo numeric(15,2) default 0 not null,
    primary key (id)
);

-- vendas: o que o pagamento do PDV consulta (cliente consumidor da loja e convênio do cliente)
create table parametros (
    id integer not null,
    fk_cliente integer,
    primary key (id)
);

create table cadastro_crediario (
    id integer not null,
    fk_cadastro integer,
    trabalho_demitido char(1),
    empresa_conveniada char(1),
    fk_emprego integer,
    primary key (id)
);

-- clientes: o CEP chega do aparelho com a máscara do campo (99999-999)
alter table cadastro_endereco alter column cep set data type varchar(9);

-- clientes (lista escolar): escolas, séries e unidades das listas de venda
create table cadastro_escola (
    id integer not null,
    descricao varchar(80),
    primary key (id)
);

create table lista_escolar_serie (
    id integer not null,
    descricao varchar(50),
    primary key (id)
);

create table produto_unidade (
    id integer not null,
    sigla varchar(6),
    descricao varchar(30),
    primary key (id)
);

alter table produto_lista add column fk_cadastro_escola integer;
alter table produto_lista add column fk_serie integer;
alter table produto_lista add column ano integer;
alter table produto_lista_item add column percentual_desconto numeric(15,5) default 0 not null;
alter table produto_lista_item add column sequencia integer;

-- pedidos (entrega): os tipos de controle de entrega (tipo 0 veículo próprio, 1 transportadora)
create table sys_controle_entrega_tipo (
    id integer not null,
    descricao varchar(80),
    tipo smallint default 0,
    primary key (id)
);

-- vendas2: o histórico do pedido (log de situações) e as entregas e notas que a tela de log do pedido consulta
create table pedido_situacao (
    id integer not null,
    descricao varchar(60),
    primary key (id)
);

create table pedido_status_log (
    id integer not null,
    fk_pedido integer not null,
    fk_pedido_situacao integer,
    fk_usuario integer,
    data_hora timestamp,
    tipo smallint,
    status smallint,
    primary key (id)
);

create table pedido_entrega (
    id integer not null,
    fk_pedido_item integer not null,
    quantidade numeric(15,3) default 0 not null,
    status smallint default 0 not null,
    nro_envio varchar(20),
    primary key (id)
);

create table nota_fiscal (
    id integer not null,
    fk_pedido integer,
    nro_nota varchar(20),
    primary key (id)
);

-- balanço (contagem de estoque) do ERP, que não vai aos aparelhos: status 0 aberto, 1 encerrado; as listas de balanço
-- enviadas pelo aparelho somam os seus itens à contagem aberta da empresa da lista
create table balanco (
    id integer not null,
    fk_empresa integer,
    status smallint default 0 not null,
    primary key (id)
);

create table balanco_item (
    id integer not null,
    fk_balanco integer,
    fk_produto integer,
    quantidade numeric(15,5) default 0 not null,
    primary key (id)
);
